/*
 * Shows a paged list of suggested activities. The base list activity calls sendRequestData for
 * page mCurrentPage, and parseList turns each reply into an ActiveInfoList. readList restores a
 * saved page from a Serializable. Tapping an item opens ActiveInfoDetailActivity for that
 * activity's id.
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
 * 猜你喜欢的活动列表
 */
public class GuessYouLikeActiveActivity extends BaseListActivity<ActiveInfo> {


    private ListBaseAdapter<ActiveInfo> adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("猜你喜欢");
    }

    @Override
    protected void sendRequestData() {
        // Here the request goes out before the base class's sendRequestData runs. The other list
        // screens in these files call the base first.
        SimpleHttp.Activity.activityList(1, mCurrentPage , mHandler);
        super.sendRequestData();
    }

    @Override
    protected ListEntity<ActiveInfo> readList(Serializable seri) {
        // The cast requires the saved object to be an ActiveInfoList; any other Serializable
        // throws ClassCastException.
        return ((ActiveInfoList) seri);
    }

    @Override
    protected ListEntity<ActiveInfo> parseList(byte[] reponseData) throws Exception {
        // Stays empty unless the reply parses, reports OK and carries a non-null list. Otherwise
        // the base class receives an empty container, not null.
        ActiveInfoList ActiveInfos = new ActiveInfoList();
        String resultString = new String(reponseData, Charset.forName("UTF-8"));
        LogUtil.debug("response" + resultString);
        ResultList<ActiveInfo> result = FastJsonUtil.parseObject(resultString, new TypeReference<ResultList<ActiveInfo>>() {
        });
        if (result != null) {
            if (result != null && result.OK() && result.getData() != null) {
                ActiveInfos.list = result.getData();
                LogUtil.debug("");
                // pageCount and totalCount are only logged and are not used here.
                LogUtil.debug("pageCount = " + result.pageCount + "/totalCount=" + result.totalCount);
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the base adapter at the tapped position, and only its active id is
        // passed on as "activeId".
        ActiveInfo info = mAdapter.getItem(position);
        Intent intent = new Intent(this,ActiveInfoDetailActivity.class);
        intent.putExtra("activeId", info.getActiveId());
        startActivity(intent);
    }
}
