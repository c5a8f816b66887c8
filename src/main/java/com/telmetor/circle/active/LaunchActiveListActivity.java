/*
 * Shows the activities returned by SimpleHttp.Mine.launchActivityList as a paged list built on
 * BaseListActivity. sendRequestData asks for page mCurrentPage and sends the reply to the
 * inherited mHandler. parseList turns the raw bytes into an ActiveInfoList, and readList recovers
 * one from a Serializable. getListAdapter supplies the ActiveAdapter that draws the rows, and a
 * tap opens ActiveInfoDetailActivity for that row's id.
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
 * 我发布的活动activity
 */

public class LaunchActiveListActivity extends BaseListActivity<ActiveInfo> {
    /**
     * Set by getListAdapter; clicks read rows through the inherited mAdapter instead.
     */
    private ListBaseAdapter<ActiveInfo> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("我发布的活动");
    }

    @Override
    protected void sendRequestData() {
        // Whatever the base class does runs first, then the request for page mCurrentPage is sent
        // with mHandler as its reply target.
        super.sendRequestData();
        SimpleHttp.Mine.launchActivityList(mCurrentPage, mHandler);
    }

    @Override
    protected ListEntity<ActiveInfo> readList(Serializable seri) {
        // Throws ClassCastException if the stored object is not an ActiveInfoList.
        return (ActiveInfoList) seri;
    }


    @Override
    protected ListEntity<ActiveInfo> parseList(byte[] reponseData) throws Exception {
        // Created up front so a ListEntity is returned even when the reply fails the checks below.
        ActiveInfoList ActiveInfos = new ActiveInfoList();
        String resultString = new String(reponseData, Charset.forName("UTF-8"));
        LogUtil.debug("response" + resultString);
        ResultList<ActiveInfo> result = FastJsonUtil.parseObject(resultString, new TypeReference<ResultList<ActiveInfo>>() {
        });

        //todo 处理失败的情况
        if (result != null && result != null && result.OK() && result.getData() != null) {
            // The list is filled only when the reply parsed, reports OK and carries data; any
            // other reply returns the list field as the ActiveInfoList constructor left it.
            ActiveInfos.list = result.getData();
            LogUtil.debug("");
            LogUtil.debug("pageCount = " + result.pageCount + "/totalCount=" + result.totalCount);
        }

        return ActiveInfos;
    }

    @Override
    protected ListBaseAdapter<ActiveInfo> getListAdapter() {
        // A new ActiveAdapter is built on each call and also kept in the adapter field.
        adapter = new ActiveAdapter();
        return adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ActiveInfo info = mAdapter.getItem(position);
        Intent intent = new Intent(this, ActiveInfoDetailActivity.class);
        // The id travels under the extra key activeId, the same key NearByActiveListActivity uses
        // for the same screen.
        intent.putExtra("activeId", info.getActiveId());
        startActivity(intent);
    }
}
