/*
 * Shows one page-by-page list of activities of kind 2. The framework list fragment drives it: it
 * calls sendRequestData for mCurrentPage with mHandler, passes the response bytes to parseList,
 * and restores cached pages through readList under the cache key prefix. parseList also updates
 * the framework's pageCount, which decides whether more pages exist. A tap on a row opens the
 * detail screen for that row's activeId.
 */
package com.telmetor.circle.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.TypeReference;
import com.zenvitec.adapter.ListBaseAdapter;
import com.zenvitec.base.BaseListFragment;
import com.zenvitec.bean.ListEntity;
import com.zenvitec.bean.ResultList;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.telmetor.circle.active.ActiveInfoDetailActivity;
import com.telmetor.circle.adapter.ActiveAdapter;
import com.telmetor.circle.bean.ActiveInfo;
import com.telmetor.circle.bean.ActiveInfoList;
import com.telmetor.circle.http.SimpleHttp;

import java.io.Serializable;
import java.nio.charset.Charset;

/**
 * 广场-个人活动（即时活动，activityKind为2）列表
 */
public class ActiveFragment extends BaseListFragment<ActiveInfo> {

    /**
     * The key has no user part, so every account on the device shares one cached copy of this
     * list.
     */
    private static final String CACHE_KEY_PREFIX = "personal_active_list";

    public static ActiveFragment newInstance() {
        return new ActiveFragment();
    }

    @Override
    protected String getCacheKeyPrefix() {
        return CACHE_KEY_PREFIX;
    }

    @Override
    protected ListEntity<ActiveInfo> readList(Serializable seri) {
        // Cached pages are stored as ActiveInfoList, so this cast matches what parseList returns.
        return (ActiveInfoList) seri;
    }

    @Override
    protected ListEntity<ActiveInfo> parseList(byte[] responseData) throws Exception {
        ActiveInfoList activeInfoList = new ActiveInfoList();
        String resultString = new String(responseData, Charset.forName("UTF-8"));
        LogUtil.debug("response" + resultString);
        ResultList<ActiveInfo> result = FastJsonUtil.parseObject(resultString,
                new TypeReference<ResultList<ActiveInfo>>() {
                });
        // If parsing yields null, an empty holder comes back and pageCount keeps its previous
        // value.
        if (result != null) {
            pageCount = result.pageCount;
            activeInfoList.list = result.getData();
        }
        return activeInfoList;
    }

    @Override
    protected void sendRequestData() {
        super.sendRequestData();
        // The 2 selects the activity kind; the page number comes from the framework's paging
        // state.
        SimpleHttp.Activity.activityList(2, mCurrentPage, mHandler);
    }

    @Override
    protected ListBaseAdapter<ActiveInfo> getListAdapter() {
        return new ActiveAdapter();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions past the data, such as a footer row, are ignored so get(position) cannot go
        // out of range.
        if (position < mAdapter.getData().size()) {
            Intent intent = new Intent(context, ActiveInfoDetailActivity.class);
            intent.putExtra("activeId", mAdapter.getData().get(position).getActiveId());
            startActivity(intent);
        }
    }
}
