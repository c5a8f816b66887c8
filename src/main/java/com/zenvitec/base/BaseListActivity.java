/*
 * A ListView activity that loads a server list one page at a time. initView binds the list and
 * adapter and starts the first request. requestData reads the page cache when offline and
 * otherwise calls the subclass's sendRequestData, which must reply through mHandler. A successful
 * response is parsed by ParserTask on a background thread, saved to the page cache and merged into
 * the adapter. A failed response or failed parse falls back to CacheTask. Scrolling to the last
 * row while mState is STATE_NONE fetches the next page until noMore is set, and onResume refreshes
 * page one once the stored refresh time is older than getAutoRefreshTime.
 */
package com.zenvitec.base;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.R;
import com.zenvitec.adapter.ListBaseAdapter;
import com.zenvitec.bean.Entity;
import com.zenvitec.bean.ListEntity;
import com.zenvitec.bean.Result;
import com.zenvitec.manager.HttpManager;
import com.zenvitec.ui.widget.EmptyLayout;
import com.zenvitec.utils.CacheManager;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.StringUtils;
import com.zenvitec.utils.UIHelper;
import com.zenvitec.utils.Utils;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表（ListView）：进入和下拉刷新时请求第一页，滑到底部请求下一页，
 * 某页不足一页数据（或已到pageCount）时不再加载；数据按页缓存
 * @param <T>
 */
public abstract class BaseListActivity<T extends Entity> extends BaseActivity
        implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    protected ListView mListView;
    protected ListBaseAdapter<T> mAdapter;
    /**
     * Pages start at 1, and the current page is part of the cache key.
     */
    protected int mCurrentPage = 1;
    /**
     * The page count from the last parsed response; 0 means no limit is known.
     */
    protected int pageCount;
    /**
     * -1 means no stored state. onDestroy saves the error layout state here and initView reapplies
     * it on this instance.
     */
    protected int mStoreEmptyState = -1;
    /**
     * The response envelope from the last parse; it is set to null before cached data is shown, so
     * no server error is repeated for it.
     */
    protected Result<Object> mResult;
    /**
     * 已到最后一页
     */
    private boolean noMore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_list;
    }

    @Override
    protected void initView() {
        // 列表或网格（BaseListGridViewActivity）
        final AbsListView listView = findViewById(R.id.listview);
        // Only a ListView is stored in mListView; any other AbsListView leaves it null.
        if (listView instanceof ListView) {
            mListView = (ListView) listView;
        }
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        mErrorLayout = findViewById(R.id.errorLayout);
        // Tapping the error layout reloads the first page as a refresh.
        mErrorLayout.setOnLayoutClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                mCurrentPage = 1;
                mState = STATE_REFRESH;
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                requestData(true);
            }
        });
        // An adapter that already exists is reattached without a new request.
        if (mAdapter != null) {
            listView.setAdapter(mAdapter);
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        } else {
            mAdapter = getListAdapter();
            listView.setAdapter(mAdapter);
            // When this returns false, no load starts here and the subclass must start it.
            if (requestDataIfViewCreated()) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                mState = STATE_NONE;
                requestData(false);
            } else {
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        }
        // A stored state overrides the one just set above.
        if (mStoreEmptyState != -1) {
            mErrorLayout.setErrorType(mStoreEmptyState);
        }
    }

    @Override
    protected void onDestroy() {
        // The error state is saved and both tasks are cancelled; a cancelled AsyncTask does not
        // run onPostExecute, so neither task touches this activity afterwards.
        if (mErrorLayout != null) {
            mStoreEmptyState = mErrorLayout.getErrorState();
        }
        cancelReadCacheTask();
        cancelParserTask();
        super.onDestroy();
    }

    protected abstract ListBaseAdapter<T> getListAdapter();

    protected abstract ListEntity<T> parseList(byte[] data) throws Exception;

    /**
     * 读取缓存的列表，没有缓存功能的子类不必实现
     */
    protected ListEntity<T> readList(Serializable seri) {
        // Returning null makes every cache read report a load error.
        return null;
    }

    /**
     * 发送请求，子类用mCurrentPage和mHandler请求数据
     */
    protected void sendRequestData() {
    }

    protected boolean requestDataIfViewCreated() {
        return true;
    }

    /**
     * 第一页为空时是否显示“暂无数据”
     */
    protected boolean needShowEmptyNoData() {
        return true;
    }

    protected String getCacheKeyPrefix() {
        return null;
    }

    private String getCacheKey() {
        // The key is the prefix plus the page, for example news_3; with no prefix it is empty,
        // which turns off caching and refresh-time storage.
        return TextUtils.isEmpty(getCacheKeyPrefix()) ? "" : getCacheKeyPrefix() + "_" + mCurrentPage;
    }

    protected boolean needAutoRefresh() {
        return true;
    }

    protected long getAutoRefreshTime() {
        // Returns 300, which onTimeRefresh compares with the result of
        // StringUtils.calDateDifferent.
        return 5 * 60;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (onTimeRefresh()) {
            onRefresh();
        }
    }

    private boolean onTimeRefresh() {
        // Always uses the page-1 key, because mHandler stores the refresh time only for page 1.
        String key = TextUtils.isEmpty(getCacheKeyPrefix()) ? "" : getCacheKeyPrefix() + "_" + 1;
        String lastRefreshTime = BaseApplication.getAppConfig().getString(key);
        long diff = StringUtils.calDateDifferent(lastRefreshTime, StringUtils.getCurTimeStr());
        return needAutoRefresh() && diff > getAutoRefreshTime();
    }

    /**
     * 下拉刷新：重新请求第一页
     */
    @Override
    public void onRefresh() {
        // A refresh that is already running is not started again.
        if (mState == STATE_REFRESH) {
            return;
        }
        setSwipeRefreshLoading();
        mCurrentPage = 1;
        mState = STATE_REFRESH;
        requestData(true);
    }

    protected void requestData(boolean refresh) {
        String key = getCacheKey();
        // Online requests always go to the network; the cache is used then only after a failure.
        if (!Utils.hasInternet(this)) {
            if (isReadCacheData(refresh)) {
                readCacheData(key);
            } else {
                executeOnLoadDataError(null);
                executeOnLoadFinish();
            }
        } else {
            sendRequestData();
        }
    }

    private boolean isReadCacheData(boolean refresh) {
        String key = getCacheKey();
        if (TextUtils.isEmpty(key) || !CacheManager.isExistDataCache(this, key)) {
            return false;
        }
        // Page 1 is read from cache only when not refreshing, so an offline pull-to-refresh shows
        // an error. Later pages are read only when CacheManager does not report the cached entry
        // as failed.
        return mCurrentPage == 1 ? !refresh : !CacheManager.isCacheDataFailure(this, key);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // No loading more on an empty list, after the last page, or while another load runs.
        if (mAdapter == null || mAdapter.getCount() == 0 || noMore || mState != STATE_NONE) {
            return;
        }
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
            // The page is advanced before the request; executeOnLoadDataError steps it back on
            // failure.
            mCurrentPage++;
            mState = STATE_LOADMORE;
            requestData(false);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    protected AsyncHttpResponseHandler mHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            if (isDestroy()) {
                return;
            }
            // The refresh time is recorded only for page 1, under the same key that onTimeRefresh
            // reads.
            if (mCurrentPage == 1 && needAutoRefresh() && !TextUtils.isEmpty(getCacheKey())) {
                BaseApplication.getAppConfig().setString(getCacheKey(), StringUtils.getCurTimeStr());
            }
            if (mState == STATE_REFRESH) {
                onRefreshNetworkSuccess();
            }
            // Parsing runs off the main thread, and the list is updated in onPostExecute.
            executeParserTask(responseBody);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            if (isDestroy()) {
                return;
            }
            // On a network failure the current page is read from cache; CacheTask reports an error
            // when there is none.
            readCacheData(getCacheKey());
        }
    };

    protected void onRefreshNetworkSuccess() {
    }

    protected void executeOnLoadDataSuccess(List<T> data) {
        if (data == null) {
            // A null list counts as an empty page, which also sets noMore because 0 is less than
            // PAGE_SIZE.
            data = new ArrayList<T>();
        }
        // A response that is not OK shows its message but its list is still shown.
        if (mResult != null && !mResult.OK()) {
            UIHelper.showSelfToast(this, mResult.errorMsg);
        }
        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        // Page 1 replaces all rows; later pages are appended.
        if (mCurrentPage == 1) {
            mAdapter.clear();
        }
        // 重复的条目只保留新的一份
        List<T> allData = mAdapter.getData();
        // removeAll works by equals, and the new copies go to the end, so an item that reappears
        // on a later page moves down.
        allData.removeAll(data);
        allData.addAll(data);
        mAdapter.notifyDataSetChanged();
        // Recomputed on every success: with a PAGE_SIZE of 20, a page of 15 items ends paging, and
        // so does reaching page 3 when pageCount is 3.
        noMore = data.size() < HttpManager.PAGE_SIZE || (pageCount > 0 && mCurrentPage >= pageCount);
        if (mAdapter.getCount() == 0 && needShowEmptyNoData()) {
            mErrorLayout.setErrorType(EmptyLayout.NODATA);
        }
    }

    protected void executeOnLoadDataError(String error) {
        // Page 1 with no cache shows the full error screen; otherwise the current rows stay and a
        // toast is shown.
        if (mCurrentPage == 1 && !CacheManager.isExistDataCache(this, getCacheKey())) {
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else {
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            UIHelper.showSelfToast(this, R.string.connect_error);
            // Only pages after the first are stepped back.
            if (mCurrentPage > 1) {
                // 下次滑到底部时重新加载这一页
                mCurrentPage--;
            }
        }
    }

    protected void executeOnLoadFinish() {
        // Stops the pull-to-refresh indicator; every load path ends here.
        setSwipeRefreshLoaded();
    }

    private AsyncTask<String, Void, ListEntity<T>> mCacheTask;

    private void readCacheData(String cacheKey) {
        // Only one cache read runs at a time; a new one cancels the previous one.
        cancelReadCacheTask();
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
            // The object is read on a background thread; null means no cache for the key.
            Serializable seri = CacheManager.readObject(mContext.get(), params[0]);
            return seri == null ? null : readList(seri);
        }

        @Override
        protected void onPostExecute(ListEntity<T> list) {
            if (list != null) {
                // Cleared so that executeOnLoadDataSuccess does not show a server error for cached
                // data.
                mResult = null;
                executeOnLoadDataSuccess(list.getList());
            } else {
                executeOnLoadDataError(null);
            }
            // Runs after both success and error, so the refresh indicator always stops.
            executeOnLoadFinish();
        }
    }

    private class SaveCacheTask extends AsyncTask<Void, Void, Void> {
        private final Context mContext;
        private final Serializable seri;
        private final String key;

        private SaveCacheTask(Context context, Serializable seri, String key) {
            // The application context is held, so a pending save does not keep the activity.
            mContext = context.getApplicationContext();
            this.seri = seri;
            this.key = key;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The parsed ListEntity is passed in as the Serializable, so the cache holds the whole
            // parsed page under the page key.
            CacheManager.saveObject(mContext, seri, key);
            return null;
        }
    }

    private ParserTask mParserTask;

    private void executeParserTask(byte[] data) {
        // A newer response cancels a parse that is still running.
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

    private class ParserTask extends AsyncTask<Void, Void, ListEntity<T>> {
        private final byte[] responseData;
        private boolean parserError;

        private ParserTask(byte[] data) {
            this.responseData = data;
        }

        @Override
        protected ListEntity<T> doInBackground(Void... params) {
            try {
                // The body is parsed twice: once by the subclass for the list, and once as a
                // Result envelope for pageCount and the error message. An exception in either
                // marks the parse as failed.
                ListEntity<T> data = parseList(responseData);
                mResult = FastJsonUtil.parseObject(new String(responseData, Charset.forName("UTF-8")),
                        new TypeReference<Result<Object>>() {
                        });
                if (mResult != null) {
                    // pageCount and mResult are written on the background thread and read later on
                    // the main thread in executeOnLoadDataSuccess.
                    pageCount = mResult.pageCount;
                }
                return data;
            } catch (Exception e) {
                e.printStackTrace();
                parserError = true;
                return null;
            }
        }

        @Override
        protected void onPostExecute(ListEntity<T> data) {
            // A failed parse falls back to the cache just as a network failure does.
            if (parserError || data == null) {
                readCacheData(getCacheKey());
                return;
            }
            String key = getCacheKey();
            if (!TextUtils.isEmpty(key)) {
                // Saving runs in its own task; without a cache key nothing is saved.
                new SaveCacheTask(BaseListActivity.this, data, key).execute();
            }
            executeOnLoadDataSuccess(data.getList());
            executeOnLoadFinish();
        }
    }
}
