/*
 * Shows the instant-activity list one page at a time. BaseListActivity drives paging through
 * sendRequestData. parseList turns each UTF-8 JSON reply into an ActiveInfoList, and readList
 * casts a stored Serializable back to that same type. Tapping a row opens ActiveInfoDetailActivity
 * with that row's id.
 */
package com.telmetor.circle.active;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.TypeReference;
import com.zenvitec.adapter.ListBaseAdapter;
import com.zenvitec.bean.ListEntity;
import com.zenvitec.bean.ResultList;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.telmetor.circle.adapter.ActiveAdapter;
import com.telmetor.circle.bean.ActiveInfo;
import com.telmetor.circle.bean.ActiveInfoList;
import com.telmetor.circle.common.BaseListActivity;
import com.telmetor.circle.http.SimpleHttp;

import java.io.Serializable;
import java.nio.charset.Charset;

/**
 * 即时活动列表页面
 */
public class ActiveNowLisActivity extends BaseListActivity<ActiveInfo> {
    /**
     * Holds the ActiveAdapter that getListAdapter gives to the base class. onItemClick reads rows
     * through the base class's mAdapter instead.
     */
    private ListBaseAdapter<ActiveInfo> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("即时活动");

    }

    @Override
    protected void sendRequestData() {
        // mCurrentPage is the base class's page counter. The reply goes to mHandler, so parsing
        // and list updates happen in the base class.
        SimpleHttp.Activity.activityList(2, mCurrentPage, mHandler);
        super.sendRequestData();
    }

    @Override
    protected ListEntity<ActiveInfo> readList(Serializable seri) {
        // Assumes seri is an ActiveInfoList. Any other type throws ClassCastException.
        return (ActiveInfoList) seri;
    }

    @Override
    protected ListEntity<ActiveInfo> parseList(byte[] reponseData) throws Exception {
        ActiveInfoList ActiveInfos = new ActiveInfoList();
        String resultString = new String(reponseData, Charset.forName("UTF-8"));
        LogUtil.debug("response" + resultString);

        ResultList<ActiveInfo> result = FastJsonUtil.parseObject(
                resultString, new TypeReference<ResultList<ActiveInfo>>() {
                });

        if (result != null) {
            if (result != null) {
                if (result.OK()) {
                    if (result.getData() != null) {
                        ActiveInfos.list = result.getData();
                        LogUtil.debug("");
                        LogUtil.debug("pageCount = " + result.pageCount
                                + "/totalCount=" + result.totalCount);
                    }
                }
            }
            LogUtil.debug("ActiveInfos" + ActiveInfos.toString());
        }
        return ActiveInfos;
    }

    @Override
    protected ListBaseAdapter<ActiveInfo> getListAdapter() {

        adapter = new ActiveAdapter();

        return adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Passes only the id, under the same "activeId" key that ActiveJoinedPersonListActivity
        // reads.
        ActiveInfo info = mAdapter.getItem(position);
        Intent intent = new Intent(this, ActiveInfoDetailActivity.class);
        intent.putExtra("activeId", info.getActiveId());
        startActivity(intent);
    }
}
