/*
 * Shows a paged list in a RecyclerView with pull-to-refresh and load-more, fetching each page
 * through the subclass's sendRequestData and falling back to a per-page disk cache. A successful
 * response is parsed off the main thread in ParserTask, which also starts SaveCacheTask and then
 * hands the items to executeOnLoadDataSuccess and executeOnLoadFinish. A failed request or a parse
 * error reads the cached page instead through CacheTask. mCurrentPage is the shared state that
 * picks the cache key, decides whether the adapter is cleared and decides how the refresh layout
 * is finished. Subclasses supply the adapter, parsing, cache decoding and the request, and may
 * change the cache prefix, layout manager and auto-refresh interval.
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
import com.zenvitec.adapter.BaseSwipeRefreshAdapter;
import com.zenvitec.bean.Entity;
import com.zenvitec.bean.ListEntity;
import com.zenvitec.bean.ResultList;
import com.zenvitec.net.RequestCallback;
import com.zenvitec.ui.refresh.RefreshDefaultHandler;
import com.zenvitec.ui.refresh.RefreshFrameLayout;
import com.zenvitec.ui.refresh.RefreshLayout;
import com.zenvitec.ui.refresh.loadmore.OnLoadMoreListener;
import com.zenvitec.ui.refresh.recyclerview.RecyclerAdapterWithHF;
import com.zenvitec.ui.swipe.util.Attributes;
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
 * 带下拉刷新、加载更多和缓存的列表基础activity
 *
 * @param <T> 列表项类型
 */
public abstract class BaseRefreshSwipeActivity<T extends Entity> extends BaseActivity
        implements OnLoadMoreListener, RecyclerAdapterWithHF.OnItemClickListener {


    /**
     * Load states. Each screen keeps its own mState.
     */
    public final static int STATE_NONE = 0;
    public final static int STATE_REFRESH = 1;
    public final static int STATE_LOADMORE = 2;
    public final static int STATE_NOMORE = 3;
    public final static int STATE_PRESSNONE = 4;
    public static final String BUNDLE_KEY_CATALOG = "BUNDLE_KEY_CATALOG";
    /**
     * The success callback reads this only to compare it with STATE_REFRESH. The error-layout
     * click sets it to STATE_REFRESH, and the initial load and executeOnLoadFinish set it back to
     * STATE_NONE.
     */
    public int mState = STATE_NONE;
    protected RefreshLayout refreshLayout;
    protected EmptyLayout mErrorLayout;
    protected RecyclerView recyclerView;
    /**
     * Error-layout state saved in onDestroy and reapplied at the end of initView; -1 means nothing
     * was saved.
     */
    protected int mStoreEmptyState = -1;
    protected RecyclerAdapterWithHF adapter;
    /**
     * One-based page index; page 1 clears the adapter, controls the full-screen error and empty
     * views, and forms part of the cache key.
     */
    protected int mCurrentPage = 1;
    /**
     * Stays 1 when the intent has no extras, but becomes 0 when extras exist without
     * BUNDLE_KEY_CATALOG.
     */
    protected int mCatalog = 1;
    protected int totalCount = -1;
    /**
     * Filled from the parsed response in ParserTask; 0 means no paging info, which together with
     * an empty first page shows NODATA.
     */
    protected int pageCount;
    protected BaseSwipeRefreshAdapter<T> mAdapter;
    /**
     * Written on the ParserTask background thread and read on the main thread in
     * executeOnLoadDataSuccess.
     */
    protected ResultList mResult;
    /**
     * 异步加载数据task
     */
    private AsyncTask<String, Void, ListEntity<T>> mCacheTask;
    /**
     * Only the latest ParserTask is kept; starting one cancels the previous.
     */
    private ParserTask mParserTask;
    /**
     * One callback is shared by every request, so it reads mCurrentPage when the response arrives,
     * not when the request was sent.
     */
    private RequestCallback callback = new RequestCallback() {
        @Override
        public void requestSuccess(String resultString) {
            // 记录第一页的刷新时间，用于超时自动刷新
            if (mCurrentPage == 1 && needAutoRefresh() && !TextUtils.isEmpty(getCacheKey())) {
                // Stored under the page-1 cache key, which onTimeRefresh later reads to decide
                // whether the data is stale.
                BaseApplication.getAppConfig().setString(getCacheKey(), StringUtils.getCurTimeStr());
            }
            if (mState == STATE_REFRESH) {
                onRefreshNetworkSuccess();
            }

            // Runs for both refresh and load-more, so every response is parsed and cached the same
            // way.
            executeParserTask(resultString);
        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            // A failed request shows the cached copy of the current page; with no cache, CacheTask
            // reports the error and steps a load-more page back.
            readCacheData(getCacheKey());
        }
    };

    /**
     * 获得显示布局id
     *
     * @return
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_refresh_list;
    }

    /**
     * 交互参数
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle params = getIntent().getExtras();
        if (params != null)
            mCatalog = params.getInt(BUNDLE_KEY_CATALOG, 0);
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        mErrorLayout = findViewById(R.id.errorLayout);
        // Tapping the error view restarts from page 1 as a refresh, so the success callback also
        // fires onRefreshNetworkSuccess.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentPage = 1;
                mState = STATE_REFRESH;
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                requestData(true);
            }
        });
        // An adapter that already exists keeps its data, so no initial request is made.
        if (mAdapter != null) {
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        } else {
            mAdapter = getListAdapter();
            if (requestDataIfViewCreated()) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                mState = STATE_NONE;
                requestData(false);
            } else {
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        }
        mAdapter.setMode(Attributes.Mode.Single);
        // Wraps the list adapter to add header and footer support; item clicks come back through
        // onItemClick.
        adapter = new RecyclerAdapterWithHF(mAdapter);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(getLayoutManager());
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshHandler(new RefreshDefaultHandler() {
            @Override
            public void onRefreshBegin(RefreshFrameLayout frame) {

                // Without network the pull is ended at once, and the page number and list are left
                // unchanged.
                if (!Utils.hasInternet(BaseRefreshSwipeActivity.this)) {
                    setSwipeRefreshLoadedState();
                    refreshLayout.refreshComplete();
                    UIHelper.showSelfToast(BaseRefreshSwipeActivity.this, R.string.connect_error);
                    return;
                }
                // mState is left as it is here, so a pull refresh calls onRefreshNetworkSuccess
                // only if mState already holds STATE_REFRESH.
                mCurrentPage = 1;
                requestData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(this);
        if (mStoreEmptyState != -1)
            mErrorLayout.setErrorType(mStoreEmptyState);

    }


    /**
     * 列表单击事件
     *
     * @param adapter
     * @param vh
     * @param position
     */
    @Override
    public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
        LogUtil.debug("点击事件=====" + position);
    }


    @Override
    public void onDestroy() {
        // Saved before the tasks are cancelled. AsyncTask.cancel makes cancelled tasks skip
        // onPostExecute, so they won't touch views after destroy.
        mStoreEmptyState = mErrorLayout.getErrorState();
        cancelReadCacheTask();
        cancelParserTask();
        super.onDestroy();
    }

    /**
     * 当上拉需要加载更多数据时回调
     */
    @Override
    public void loadMore() {
        //如果adapter不为空
        if (mAdapter != null) {
            //判断是否有网络
            if (!Utils.hasInternet(this)) {
                // Offline, the page number is not advanced, and the footer shows a tap-to-retry
                // message.
                if (refreshLayout != null) {
                    LogUtil.debug("没有网络====");
                    setSwipeRefreshLoadedState();
                    refreshLayout.showFail(getResources().getString(R.string.connect_error_click));
                }
            } else {
                //设当前页数自增
                mCurrentPage++;
                // The page is advanced before the request, so the cache key and callbacks use the
                // new page; CacheTask steps it back if the page fails with no cache.
                requestData(false);
            }
        }
    }

    /**
     * 视图创建后是否立即请求数据
     *
     * @return
     */
    protected boolean requestDataIfViewCreated() {
        return true;
    }

    /**
     * 获的列表存储缓存的字段
     *
     * @return
     */
    protected String getCacheKeyPrefix() {
        // Returning null or empty turns caching off: getCacheKey returns "", and both saving and
        // the refresh-time record are skipped.
        return null;
    }


    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    private String getCacheKey() {
        // Example: prefix "news" on page 3 gives "news_3".
        return TextUtils.isEmpty(getCacheKeyPrefix()) ? "" : new StringBuilder(
                getCacheKeyPrefix()).append("_").append(mCurrentPage)
                .toString();
    }

    protected boolean needAutoRefresh() {
        return true;
    }

    protected void requestData(boolean refresh) {
        String key = getCacheKey();
        // Offline path: show cached data where isReadCacheData allows it, otherwise only page 1
        // shows the full-screen network error.
        if (!Utils.hasInternet(this)) {
            //判断是否读取数据
            if (isReadCacheData(refresh)) {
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
     * Page 1 uses any existing cache, whatever its age, but only on a non-forced load. Later pages
     * use the cache only when isCacheDataFailure reports false. Example: refresh=true on page 1
     * gives false.
     */
    private boolean isReadCacheData(boolean refresh) {
        boolean result = false;
        String key = getCacheKey();
        if (!TextUtils.isEmpty(getCacheKey())) {
            //如果缓存存在
            if (CacheManager.isExistDataCache(this, key)
                    //如果不是主动刷新，并且当前等于第1页
                    && !refresh && mCurrentPage == 1) {
                //可读缓存
                result = true;
            } else if (CacheManager.isExistDataCache(this, key)
                    && !CacheManager.isCacheDataFailure(this, key)
                    && mCurrentPage != 1) {
                result = true;
            }
        }
        return result;
    }


    private boolean onTimeRefresh() {
        // Always the page-1 key, matching the time recorded in the success callback.
        String key = TextUtils.isEmpty(getCacheKeyPrefix()) ? "" : getCacheKeyPrefix() + "_" + 1;
        String lastRefreshTime = BaseApplication.getAppConfig().getString(key);
        String currTime = StringUtils.getCurTimeStr();
        long diff = StringUtils.calDateDifferent(lastRefreshTime, currTime);
        // The default threshold is 300, compared with whatever calDateDifferent returns for the
        // two time strings.
        return needAutoRefresh() && diff > getAutoRefreshTime();
    }

    protected long getAutoRefreshTime() {
        return 60 * 5;
    }

    @Override
    public void onResume() {
        super.onResume();
        //执行超时数据更新
        if (onTimeRefresh())
            onRefresh();
    }

    /***
     * 读取缓存数据
     *
     * @param cacheKey
     */
    private void readCacheData(String cacheKey) {
        // Cancels any earlier read, so only the latest cache result reaches the list.
        cancelReadCacheTask();
        mCacheTask = new CacheTask(this).execute(cacheKey);
    }

    private void cancelReadCacheTask() {
        if (mCacheTask != null) {
            mCacheTask.cancel(true);
            mCacheTask = null;
        }
    }

    /***
     * 加载数据回调
     *
     * @param data List<T></>
     */
    protected void executeOnLoadDataSuccess(List<T> data) {
        // A null page becomes empty, so page 1 is still cleared and can show NODATA.
        if (data == null) {
            data = new ArrayList<T>();
        }
        // The server's error message is shown as a toast, but the received items are still
        // applied.
        if (mResult != null && !mResult.OK()) {
            UIHelper.showSelfToast(this, mResult.errorMsg);
        }
        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        if (mCurrentPage == 1)
            mAdapter.clear();
        if (mCurrentPage == 1 && pageCount == 0 && data.isEmpty()) {
            mErrorLayout.setErrorType(EmptyLayout.NODATA);
        }
        try {
            if (data != null && !data.isEmpty()) {
                List<T> allData = mAdapter.getData();
                // Merge: items equal to incoming ones (by T.equals) are removed, then the incoming
                // ones are appended. Example: existing [A,B,C] with incoming [B,D] gives
                // [A,C,B,D].
                if (!allData.isEmpty()) {
                    allData.removeAll(data);
                    allData.addAll(data);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.addData(data);
                }
            }
        } catch (Exception e) {
            // If the merge throws, the page is simply appended through addData.
            mAdapter.addData(data);
        }
    }

    /***
     * 比较列表中是否已有相同id的实例
     *
     * @param data List集合
     * @param enity 实例
     * @return
     */
    protected boolean compareTo(List<? extends Entity> data, Entity enity) {
        // Linear scan by getId; a null entity always gives false.
        int s = data.size();
        if (enity != null) {
            for (int i = 0; i < s; i++) {
                if (enity.getId() == data.get(i).getId()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Hook that runs on a refresh response before parsing starts.
     */
    protected void onRefreshNetworkSuccess() {

    }

    protected void executeOnLoadDataError(String error) {
        // Page 1 without cache shows the full-screen error. Otherwise the current list stays and
        // the footer shows a failure.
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
     * 所有加载结束后执行的方法
     */
    protected void executeOnLoadFinish() {
        // Runs after every parsed response and every cache read, so the refresh UI is never left
        // spinning.
        setSwipeRefreshLoadedState();
        mState = STATE_NONE;
    }

    /**
     * First ends the pull or the load-more. Then it decides whether more pages exist: with
     * pageCount 5, page 5 disables load-more and page 3 keeps it on. With pageCount 0 neither
     * check applies.
     */
    private void setSwipeRefreshLoadedState() {
        if (refreshLayout != null) {
            if (mCurrentPage == 1) {
                refreshLayout.refreshComplete();
                refreshLayout.setLoadMoreEnable(true);
            } else {
                refreshLayout.loadMoreComplete(true);
            }
            if (mCurrentPage >= pageCount && pageCount >= 1) {
                refreshLayout.loadMoreComplete(false);
            }

            if (mCurrentPage < pageCount) {
                refreshLayout.loadMoreComplete(true);
            }
        }
    }

    private void executeParserTask(String resultString) {
        cancelParserTask();
        mParserTask = new ParserTask(resultString);
        mParserTask.execute();
    }

    private void cancelParserTask() {
        if (mParserTask != null) {
            mParserTask.cancel(true);
            mParserTask = null;
        }
    }

    /**
     * @param textView 显示已读状态的控件
     * @param prefFileName 文件名
     * @param key 键
     */
    protected void saveToReadedList(TextView textView, String prefFileName, String key) {
        // Marks the key as read in the given preference file, then greys the text.
        BaseApplication.putReadedPostList(prefFileName, key, "true");
        //已读取状态
        if (textView != null)
            textView.setTextColor(BaseApplication.resources().getColor(R.color.is_read_color));
    }

    protected abstract BaseSwipeRefreshAdapter<T> getListAdapter();

    /**
     * 解析返回的数据结果
     *
     * @param resultString
     * @return
     * @throws
     */
    protected abstract ListEntity<T> parseList(String resultString) throws Exception;

    /**
     * 获取本地保存的数据
     *
     * @param seri 一个序列化的list
     * @return
     */
    protected abstract ListEntity<T> readList(Serializable seri);

    /**
     * 通过网络获取数据
     */
    protected abstract void sendRequestData(RequestCallback callback);


    /**
     * Parses on a background thread and keeps the result in fields that onPostExecute reads on the
     * main thread.
     */
    class ParserTask extends AsyncTask<Void, Void, String> {
        private final String resultString;
        private List<T> list;
        private boolean parserError;

        public ParserTask(String resultString) {
            this.resultString = resultString;
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // The subclass's parseList yields the items. The same string is parsed again into
                // ResultList for status and paging.
                ListEntity<T> data = parseList(resultString);
                mResult = FastJsonUtil.parseObject(resultString,
                        new TypeReference<ResultList<Object>>() {
                        });
                pageCount = mResult.pageCount;
                totalCount = mResult.totalCount;
                // The save is posted to the main thread because AsyncTask.execute must be called
                // there. The key is computed when the runnable runs.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(getCacheKey()))
                            new SaveCacheTask(BaseRefreshSwipeActivity.this, data, getCacheKey()).execute();
                    }
                });
                // A null ListEntity throws here and is handled as a parse error.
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
                // A parse failure falls back to the cached copy of the current page.
                readCacheData(getCacheKey());
            } else {
                executeOnLoadDataSuccess(list);
                executeOnLoadFinish();
            }
        }
    }

    /**
     * Reads the object stored under params[0] and converts it to a ListEntity with the subclass's
     * readList; null means nothing is cached.
     */
    private class CacheTask extends AsyncTask<String, Void, ListEntity<T>> {
        private final WeakReference<Context> mContext;

        private CacheTask(Context context) {
            mContext = new WeakReference<>(context);
        }

        @Override
        protected ListEntity<T> doInBackground(String... params) {
            Serializable seri = CacheManager.readObject(mContext.get(), params[0]);
            if (seri == null) {
                return null;
            } else {
                return readList(seri);
            }
        }

        @Override
        protected void onPostExecute(ListEntity<T> list) {
            super.onPostExecute(list);
            if (list != null) {
                executeOnLoadDataSuccess(list.getList());
            } else {
                // No cache: executeOnLoadDataError picks the full-screen or footer failure, and
                // executeOnLoadFinish still ends the refresh UI.
                executeOnLoadDataError(null);
            }
            executeOnLoadFinish();
            // 加载更多失败且无缓存时回退页码，下次加载同一页
            if (list == null && mCurrentPage > 1) {
                mCurrentPage--;
            }
        }
    }

    /**
     * Writes the parsed ListEntity under the page's cache key on a background thread.
     */
    private class SaveCacheTask extends AsyncTask<Void, Void, Void> {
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

}
