/*
 * Lists the activities that belong to one theme, page by page, and opens an activity's detail
 * screen when a row is tapped. The theme id and name come from intent extras. The id filters each
 * page request, and the name becomes the screen title. Responses are parsed into pages of
 * ActiveInfo and shown through ActiveAdapter.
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
 * 主题活动列表页面
 */
public class ThemeActiveListActivity extends BaseListActivity<ActiveInfo> {
    private ListBaseAdapter<ActiveInfo> adapter;
    private String activityThemeId;
    private String activityThemeName;

    /**
     * Reads the extras and starts the first request before super.onCreate. The extras must be read
     * first, because sendRequestData needs activityThemeId to issue the request. If there is no
     * intent, both values stay null, so no request is made and the title is null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            activityThemeId = intent.getStringExtra("activityThemeId");
            activityThemeName = intent.getStringExtra("activityThemeName");
        }
        LogUtil.debug("activityThemeId=" + activityThemeId);
        LogUtil.debug("activityThemeName=" + activityThemeName);
        sendRequestData();
        super.onCreate(savedInstanceState);
        setActionBarTitle(activityThemeName);
    }

    @Override
    protected void sendRequestData() {
        if (activityThemeId != null)
            SimpleHttp.Activity.activityList(mCurrentPage, null, activityThemeId, mHandler);
        super.sendRequestData();
    }

    @Override
    protected ListEntity<ActiveInfo> readList(Serializable seri) {
        return (ActiveInfoList) seri;
    }

    @Override
    protected ListEntity<ActiveInfo> parseList(byte[] reponseData) throws Exception {
        ActiveInfoList ActiveInfos = new ActiveInfoList();
        String resultString = new String(reponseData, Charset.forName("UTF-8"));
        LogUtil.debug("response" + resultString);
        ResultList<ActiveInfo> result = FastJsonUtil.parseObject(resultString,
                new TypeReference<ResultList<ActiveInfo>>() {
                });
        if (result == null) {
        } else {
            if (result != null && result.OK() && result.getData() != null) {
                ActiveInfos.list = result.getData();
                LogUtil.debug("");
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
    public void onItemClick(AdapterView<?> arg0, View view, int index, long l_position) {
        ActiveInfo info = mAdapter.getItem(index);
        Intent intent = new Intent(ThemeActiveListActivity.this, ActiveInfoDetailActivity.class);
        intent.putExtra("activeId", info.getActiveId());
        startActivity(intent);
    }
}
