/*
 * Shows a paged list of the activities hosted by the user whose id arrives in the launching
 * intent's extras under "hostUserId". The base list class drives the flow: sendRequestData asks
 * SimpleHttp for page mCurrentPage of that host's activities, parseList turns the UTF-8 JSON reply
 * into an ActiveInfoList, and readList restores a saved list by casting it. Tapping a row opens
 * ActiveInfoDetailActivity with that activity's id and audit status.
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
 * Description: 主持的活动列表
 */
public class HostedActiveListActivity extends BaseListActivity<ActiveInfo> {

    private ListBaseAdapter<ActiveInfo> adapter;
    private String hostUserId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the id is already filled in if base-class setup reaches
        // sendRequestData; Intent.getExtras returns null when the intent carries no extras, and
        // this call would then throw.
        hostUserId = getIntent().getExtras().getString("hostUserId");
        super.onCreate(savedInstanceState);
        setActionBarTitle("主持历程");
    }

    @Override
    protected void sendRequestData() {
        super.sendRequestData();
        SimpleHttp.Activity.activityList(mCurrentPage, hostUserId, mHandler);
    }

    @Override
    protected ListEntity<ActiveInfo> readList(Serializable seri) {
        // The Serializable must be an ActiveInfoList, or the cast throws ClassCastException.
        return (ActiveInfoList) seri;
    }

    @Override
    protected ListEntity<ActiveInfo> parseList(byte[] reponseData) throws Exception {
        ActiveInfoList ActiveInfos = new ActiveInfoList();
        String resultString = new String(reponseData, Charset.forName("UTF-8"));
        LogUtil.debug("response" + resultString);
        ResultList<ActiveInfo> result = (ResultList<ActiveInfo>) FastJsonUtil.parseObject(resultString, new TypeReference<ResultList<ActiveInfo>>() {
        });
        //返回值成功
        if (result != null && result != null && result.OK() && result.getData() != null) {
            // Reached only when parsing gave a result, the server reported OK and data is present;
            // otherwise ActiveInfos is returned with the list it was constructed with.
            ActiveInfos.list = result.getData();
            LogUtil.debug("");
            LogUtil.debug("pageCount = " + result.pageCount + "/totalCount=" + result.totalCount);
        }
        return ActiveInfos;
    }

    @Override
    protected ListBaseAdapter<ActiveInfo> getListAdapter() {
        // Each call builds a new ActiveAdapter and also keeps it in the adapter field.
        adapter = new ActiveAdapter();
        return adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ActiveInfo info = mAdapter.getItem(position);
        Intent intent = new Intent(this, ActiveInfoDetailActivity.class);
        // Only this screen passes the audit status; the joined-activities list opens the same
        // detail screen with the id alone.
        intent.putExtra("auditStatus", info.getActivityAuditStatus());
        intent.putExtra("activeId", info.getActiveId());
        startActivity(intent);
    }
}
