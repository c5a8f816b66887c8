/*
 * Runs a paged, pull-to-refresh list screen that subclasses complete by supplying an adapter, a
 * network request, a response parser and a cache reader. The first load in initView, a tap on the
 * error layout, pull-down refresh and load-more all call requestData. Online, requestData sends
 * the request with the shared callback; offline, it may read the cached page on a background task
 * instead. A successful response is parsed off the UI thread, saved to the cache per page and
 * merged into the adapter, while failures fall back to the cache. The fields mCurrentPage, mState
 * and pageCount are shared by all these paths and decide whether items replace or extend the list
 * and whether load-more stays enabled.
 */
package com.zenvitec.base;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.zenvitec.R;
import com.zenvitec.adapter.BaseRefreshAdapter;
import com.zenvitec.bean.Entity;
import com.zenvitec.bean.ListEntity;
import com.zenvitec.bean.ResultList;
import com.zenvitec.net.RequestCallback;
import com.zenvitec.ui.refresh.RefreshDefaultHandler;
import com.zenvitec.ui.refresh.RefreshFrameLayout;
import com.zenvitec.ui.refresh.RefreshLayout;
import com.zenvitec.ui.refresh.loadmore.OnLoadMoreListener;
import com.zenvitec.ui.refresh.recyclerview.RecyclerAdapterWithHF;
import com.zenvitec.ui.widget.EmptyLayout;
import com.zenvitec.utils.CacheManager;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.StringUtils;
import com.zenvitec.utils.UIHelper;
import com.zenvitec.utils.Utils;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 列表
 * @param <T>
 */
public abstract class BaseRefreshActivity<T extends Entity> extends BaseActivity implements OnLoadMoreListener, RecyclerAdapterWithHF.OnItemClickListener {

    /**
     * Intent extra read in onCreate; if extras exist but lack this key, mCatalog becomes 0 instead
     * of keeping its default of 1.
     */
    public static final String BUNDLE_KEY_CATALOG = "BUNDLE_KEY_CATALOG";

    /**
     * 1-based page number that is also part of the cache key; refresh resets it to 1, loadMore
     * increments it, and a failed cache read on a later page decrements it again.
     */
    protected int mCurrentPage = 1;
    protected BaseRefreshAdapter<T> mAdapter;
    /**
     * Envelope from the last successful parse; its OK flag and errorMsg decide whether
     * executeOnLoadDataSuccess shows a toast.
     */
    protected ResultList mResult;

    /**
     * Set from each parsed response and 0 until the first one; setSwipeRefreshLoadedState compares
     * it with mCurrentPage.
     */
    protected int pageCount;
    protected RefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected EmptyLayout mErrorLayout;

    /**
     * Header/footer wrapper around mAdapter that is given to the RecyclerView; its item clicks
     * come back through onItemClick.
     */
    protected RecyclerAdapterWithHF adapter;
    protected int mCatalog = 1;
    /**
     * Stays -1 until a response has been parsed.
     */
    protected int totalCount = -1;

    /**
     * This field belongs to each instance, so every screen keeps its own state.
     */
    public int mState = STATE_NONE;
    public static final int STATE_NONE = 0;
    public static final int STATE_REFRESH = 1;
    public static final int STATE_LOADMORE = 2;
    public static final int STATE_PRESSNONE = 4;
    public static final int STATE_NOMORE = 3;
    /**
     * Error-layout state captured in onDestroy and reapplied at the end of initView; -1 means
     * nothing is stored.
     */
    protected int mStoreEmptyState = -1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_refresh_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
            mCatalog = bundle.getInt(BUNDLE_KEY_CATALOG, 0);
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        mErrorLayout = findViewById(R.id.errorLayout);
        // Retrying from the error layout starts again at page 1 in STATE_REFRESH, so
        // requestSuccess will also call onRefreshNetworkSuccess.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentPage = 1;
                mState = STATE_REFRESH;
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                requestData(true);
            }
        });

        // An adapter that already exists keeps its items, so no new request is made.
        if (mAdapter != null) {
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        } else {
            mAdapter = getListAdapter();
            // Returning false from requestDataIfViewCreated lets a subclass postpone the first
            // load; the error layout is then hidden.
            if (requestDataIfViewCreated()) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                mState = STATE_NONE;
                // The refresh flag is false here, so when offline with a cached page 1,
                // isReadCacheData allows the cached list to be shown.
                requestData(false);
            } else {
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        }

        adapter = new RecyclerAdapterWithHF(mAdapter);
        adapter.setOnItemClickListener(this);

        recyclerView.setLayoutManager(getLayoutManager());
        recyclerView.setAdapter(adapter);

        refreshLayout.setRefreshHandler(new RefreshDefaultHandler() {
            @Override
            public void onRefreshBegin(RefreshFrameLayout frame) {
                // Offline, the pull gesture only ends its animation and shows a toast; no request
                // is made and mCurrentPage is left as it was.
                if (!Utils.hasInternet(BaseRefreshActivity.this)) {
                    setSwipeRefreshLoadedState();
                    refreshLayout.refreshComplete();
                    UIHelper.showSelfToast(BaseRefreshActivity.this, R.string.connect_error);
                } else {
                    // mState is not changed here, so onRefreshNetworkSuccess runs for a pull-down
                    // refresh only if mState already holds STATE_REFRESH.
                    mCurrentPage = 1;
                    requestData(true);
                }
            }
        });


        refreshLayout.setOnLoadMoreListener(this);

        if (mStoreEmptyState != -1) {
            mErrorLayout.setErrorType(mStoreEmptyState);
        }

    }

    @Override
    public void onItemClick(RecyclerAdapterWithHF parent, RecyclerView.ViewHolder holder, int position) {
        LogUtil.debug("点击事件====="+position);
    }

    @Override
    public void onDestroy() {
        // The error state is captured before the tasks are cancelled so that initView can restore
        // it.
        mStoreEmptyState = mErrorLayout.getErrorState();
        // Cancelling both tasks means AsyncTask skips their onPostExecute, so they no longer
        // update views once the screen is destroyed.
        cancelReadCacheTask();
        cancelParserTask();
        super.onDestroy();
    }

    protected boolean requestDataIfViewCreated() {
        return true;
    }

    protected abstract BaseRefreshAdapter<T> getListAdapter();

    /**
     * Called on a background thread inside ParserTask; an exception makes the screen fall back to
     * the cached page.
     */
    protected abstract ListEntity<T> parseList(String result) throws Exception;

    protected abstract void sendRequestData(RequestCallback requestCallback);

    /**
     * Called on a background thread to turn the object read from the cache back into a list.
     */
    protected abstract ListEntity<T> readList(Serializable seri);

    /**
     * A null or empty prefix turns caching off, because getCacheKey then returns an empty key and
     * every cache step checks for it.
     */
    protected String getCacheKeyPrefix() {
        return null;
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * Each page has its own entry; for example, prefix "news" at page 3 gives "news_3".
     */
    private String getCacheKey() {
        return TextUtils.isEmpty(getCacheKeyPrefix()) ? "" : (new StringBuilder(getCacheKeyPrefix()).append("_").append(mCurrentPage).toString());
    }

    protected boolean needAutoRefresh() {
        return true;
    }

    @Override
    public void loadMore() {
        if (mAdapter != null) {
            if (!Utils.hasInternet(this)) {
                if (refreshLayout != null) {
                    LogUtil.debug("没有网络====");
                    setSwipeRefreshLoadedState();
                    refreshLayout.showFail(getResources().getString(R.string.connect_error_click));
                }
            } else {
                // The page is advanced before the request is made; if a later cache read returns
                // nothing, CacheTask moves it back.
                mCurrentPage++;
                requestData(false);
            }
        }
    }

    /**
     * The refresh flag only matters offline, where it decides whether page 1 may come from the
     * cache.
     */
    protected void requestData(boolean refresh) {
        String key = getCacheKey();
        if (!Utils.hasInternet(this)) {
            if (isReadCacheData(refresh)) {
                // If there is no cached entry for page 1, the network error layout is shown
                // instead of an empty list.
                if (mCurrentPage == 1 && !CacheManager.isExistDataCache(this, getCacheKey())) {
                    mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                } else {
                    readCacheData(key);
                }
            } else {
                if (mCurrentPage == 1) {
                    mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                }
            }
        } else {
            sendRequestData(callback);
        }
    }

    /**
     * Page 1 may come from the cache only when this is not a forced refresh; later pages only when
     * the entry exists and CacheManager does not report it as failed. For example, a retry from
     * the error layout at page 1 passes refresh true, so the result is false.
     */
    private boolean isReadCacheData(boolean refresh) {
        String key = getCacheKey();
        boolean isReadCacheData = false;
        if (!TextUtils.isEmpty(getCacheKey())) {
            if (CacheManager.isExistDataCache(this, key) && !refresh && mCurrentPage == 1) {
                isReadCacheData = true;
            } else if (CacheManager.isExistDataCache(this, key) && !CacheManager.isCacheDataFailure(this, key) && mCurrentPage != 1) {
                isReadCacheData = true;
            }
        }
        return isReadCacheData;
    }

    private boolean onTimeRefresh() {
        // The page-1 key is always used, whatever page is showing, because only page 1 stores the
        // time of the last refresh.
        String key = TextUtils.isEmpty(getCacheKeyPrefix()) ? "" : getCacheKeyPrefix() + "_" + 1;
        String lastRefreshTime = BaseApplication.getAppConfig().getString(key);
        String currTime = StringUtils.getCurTimeStr();
        long diff = StringUtils.calDateDifferent(lastRefreshTime, currTime);
        // The elapsed time since the stored page-1 timestamp is compared with
        // getAutoRefreshTime, in the unit StringUtils.calDateDifferent returns.
        return needAutoRefresh() && diff > getAutoRefreshTime();
    }

    /**
     * Subclasses override this to change the threshold; it is compared directly with the result of
     * calDateDifferent.
     */
    protected long getAutoRefreshTime() {
        return 5 * 60;
    }

    /**
     * One callback is shared by every request; both outcomes act on the current value of
     * mCurrentPage.
     */
    private RequestCallback callback = new RequestCallback() {
        @Override
        public void requestSuccess(String result) {
            // The timestamp is stored only for page 1, under the page-1 key, which is the key
            // onTimeRefresh reads.
            if (mCurrentPage == 1 && needAutoRefresh() && !TextUtils.isEmpty(getCacheKey())) {
                BaseApplication.getAppConfig().setString(getCacheKey(), StringUtils.getCurTimeStr());
            }
            if (mState == STATE_REFRESH) {
                onRefreshNetworkSuccess();
            }
            // Parsing runs off the UI thread, and a new response cancels any parse still running.
            executeParserTask(result);
        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            // On failure, the cached copy of the current page is read; CacheTask then shows either
            // those items or the error state.
            readCacheData(getCacheKey());
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if (onTimeRefresh()) {
            onRefresh();
        }
    }

    // get cache data
    private AsyncTask<String, Void, ListEntity<T>> mCacheTask;

    private void readCacheData(String cacheKey) {
        cancelReadCacheTask();
        // Only one cache read runs at a time; starting a new one cancels the previous one.
        mCacheTask = new CacheTask(this).execute(cacheKey);
    }

    private void cancelReadCacheTask() {
        if (mCacheTask != null) {
            mCacheTask.cancel(true);
            mCacheTask = null;
        }
    }

    private class CacheTask extends AsyncTask<String, Void, ListEntity<T>> {
        private final WeakReference<Context> mContext;

        private CacheTask(Context context) {
            mContext = new WeakReference<Context>(context);
        }

        @Override
        protected ListEntity<T> doInBackground(String... params) {
            // Runs on a worker thread; the context is held weakly so a pending read does not keep
            // the activity alive.
            Serializable seri = CacheManager.readObject(mContext.get(), params[0]);
            return seri == null ? null : readList(seri);
        }

        @Override
        protected void onPostExecute(ListEntity<T> list) {
            super.onPostExecute(list);
            if (list != null) {
                executeOnLoadDataSuccess(list.getList());
            } else {
                executeOnLoadDataError(null);
            }
            executeOnLoadFinish();
            // After a failed read on a later page, the page goes back by one, so the next loadMore
            // asks for the same page again. For example, a failed load of page 3 returns the page
            // to 2, and the next loadMore requests 3 again.
            if (list == null && mCurrentPage > 1)
                mCurrentPage--;
        }
    }

    // save cache data
    private class SaveCacheTask extends AsyncTask<Void, Void, Void> {
        /**
         * Held weakly so a pending save does not keep the activity alive; get() can return null
         * once the activity has been collected.
         */
        private final WeakReference<Context> mContext;
        private final Serializable seri;
        private final String key;

        private SaveCacheTask(Context context, Serializable seri, String key) {
            mContext = new WeakReference<Context>(context);
            this.seri = seri;
            this.key = key;
        }

        @Override
        protected Void doInBackground(Void... params) {
            CacheManager.saveObject(mContext.get(), seri, key);
            return null;
        }
    }

    /**
     * Returns true when any element has the same getId() result as enity; a null enity or an empty
     * list gives false.
     */
    protected boolean compareTo(List<? extends Entity> data, Entity enity) {
        int s = data.size();
        if (enity != null) {
            for (int i = 0; i < s; i++) {
                if (enity.getId() == data.get(i).getId())
                    return true;
            }
        }
        return false;
    }

    /**
     * Hook called from requestSuccess before parsing, only while mState is STATE_REFRESH.
     */
    protected void onRefreshNetworkSuccess() {
    }

    protected void executeOnLoadDataSuccess(List<T> data) {
        // A null list is treated as empty.
        if (data == null) data = new ArrayList<T>();
        // Even when the server reports an error, any items it returned are still shown after the
        // toast.
        if (mResult != null && !mResult.OK()) {
            UIHelper.showSelfToast(this, mResult.errorMsg);
        }
        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        if (mCurrentPage == 1)
            mAdapter.clear();
        // This runs after error type 4 is set, so an empty first page with a pageCount of 0 ends as
        // error type 3.
        if (mCurrentPage == 1 && pageCount == 0 && data.isEmpty())
            mErrorLayout.setErrorType(EmptyLayout.NODATA);
        try {
            if(data == null || data.isEmpty()) {
            }else {
                List<T> allData = mAdapter.getData();
                // The first batch after a clear goes through addData. Later batches merge: with
                // A,B,C shown and B,D arriving, removeAll leaves A,C and addAll gives A,C,B,D,
                // matched by the equals method of T.
                if(!allData.isEmpty()){
                    allData.removeAll(data);
                    allData.addAll(data);
                    mAdapter.notifyDataSetChanged();
                }else {
                    mAdapter.addData(data);
                }
            }
        } catch (Exception e) {
            // If the merge throws, the new items are simply appended.
            mAdapter.addData(data);
        }
    }

    protected void executeOnLoadDataError(String error) {
        // On page 1 with no cached entry, the full-screen error is shown; otherwise the existing
        // list stays and only the load-more footer shows the failure.
        if (mCurrentPage == 1 && !CacheManager.isExistDataCache(this, getCacheKey()))
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        else {
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            LogUtil.debug("网络失败");
            refreshLayout.showFail("");
            mAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Called after each result from the cache or the parser, so the refresh controls and mState
     * return to idle.
     */
    protected void executeOnLoadFinish() {
        setSwipeRefreshLoadedState();
        mState = STATE_NONE;
    }

    private void setSwipeRefreshLoadedState() {
        if (refreshLayout != null) {
            // On page 1, the pull animation ends and load-more is turned on again; on later pages,
            // the load-more footer completes. The pageCount checks then override this: with
            // pageCount 3, page 3 means no more pages and page 2 keeps load-more enabled, while a
            // pageCount of 0 leaves only this first step.
            if (mCurrentPage == 1) {
                refreshLayout.refreshComplete();
                refreshLayout.setLoadMoreEnable(true);
            } else
                refreshLayout.loadMoreComplete(true);
            if (mCurrentPage >= pageCount && pageCount >= 1)
                refreshLayout.loadMoreComplete(false);
            if (mCurrentPage < pageCount)
                refreshLayout.loadMoreComplete(true);

        }
    }

    /**
     * At most one parse runs at a time; executeParserTask cancels the previous one.
     */
    private ParserTask mParserTask;

    private void executeParserTask(String data) {
        cancelParserTask();
        mParserTask = new ParserTask(data);
        mParserTask.execute();
    }

    private void cancelParserTask() {
        if (mParserTask != null) {
            mParserTask.cancel(true);
            mParserTask = null;
        }
    }

    class ParserTask extends AsyncTask<Void, Void, String> {
        private final String resultString;
        private boolean parserError;
        private List<T> list;

        public ParserTask(String data) {
            this.resultString = data;
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                final ListEntity<T> data = parseList(resultString);
                // The same response is parsed a second time, as a generic envelope, to read the
                // paging fields and the OK flag.
                mResult = FastJsonUtil.parseObject(resultString, new TypeReference<ResultList<Object>>() {
                });
                pageCount = mResult.pageCount;
                totalCount = mResult.totalCount;

                // The save task is started from the UI thread, and its key is built from
                // mCurrentPage at the moment the Runnable runs.
                BaseRefreshActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(getCacheKey()))
                            new SaveCacheTask(BaseRefreshActivity.this, data, getCacheKey()).execute();
                    }
                });
                // If any step above throws, parserError is set and list stays null.
                list = data.getList();
            } catch (Exception e) {
                e.printStackTrace();
                parserError = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (parserError) {
                // A failed parse falls back to the cached copy of the current page, and
                // executeOnLoadFinish is then reached through CacheTask.
                readCacheData(getCacheKey());
            } else {
                executeOnLoadDataSuccess(list);
                executeOnLoadFinish();
            }
        }

    }

    /**
     * Records the id as read under prefFileName, then changes the title colour to the read colour
     * when a TextView is given.
     */
    protected void saveToReadedList(TextView tvTitle, String prefFileName, String id) {
        BaseApplication.putReadedPostList(prefFileName, id, "true");
        if (tvTitle != null)
            tvTitle.setTextColor(BaseApplication.resources().getColor(R.color.is_read_color));
    }

}
