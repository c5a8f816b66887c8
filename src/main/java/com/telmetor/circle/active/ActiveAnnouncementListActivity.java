/*
 * Paged list of an event's announcements built on BaseListActivity. sendRequestData asks the
 * server for page mCurrentPage, and parseList turns the reply into an AnnouncementList for
 * AnnouncementAdapter. The list reloads on every resume. The single menu item opens the publish
 * screen only for the user whose id matches hostUserId.
 */
package com.telmetor.circle.active;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.TypeReference;
import com.zenvitec.adapter.ListBaseAdapter;
import com.zenvitec.bean.ListEntity;
import com.zenvitec.bean.ResultList;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.adapter.AnnouncementAdapter;
import com.telmetor.circle.bean.Announcement;
import com.telmetor.circle.bean.AnnouncementList;
import com.telmetor.circle.common.BaseListActivity;
import com.telmetor.circle.http.SimpleHttp;

import java.nio.charset.Charset;

public class ActiveAnnouncementListActivity extends BaseListActivity<Announcement> {

    private AnnouncementAdapter adapter;
    private String hostUserId;
    private String activeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so both ids are set before the base setup runs.
        Intent intent = getIntent();
        hostUserId = intent.getStringExtra("hostUserId");
        activeId = intent.getStringExtra("activeId");
        super.onCreate(savedInstanceState);
        setActionBarTitle("活动公告列表");

        LogUtil.debug("hostUserId="+hostUserId);
        LogUtil.debug("activeId="+activeId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen returns, for example after coming back from
        // AnnouncementPublishActivity.
        onRefresh();
    }

    /**
     * Tapping a row does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    protected void sendRequestData() {
        SimpleHttp.Activity.getAnnouncementList(activeId, mCurrentPage , mHandler);
        // The base method runs after the request has been sent.
        super.sendRequestData();
    }

    @Override
    protected ListEntity<Announcement> parseList(byte[] reponseData) throws Exception {
        // Starts empty, so a null or failed reply yields a page with no items.
        AnnouncementList data = new AnnouncementList();
        String resultString = new String(reponseData, Charset.forName("UTF-8"));
        LogUtil.debug("response" + resultString);
        ResultList<Announcement> result = FastJsonUtil.parseObject(resultString, new TypeReference<ResultList<Announcement>>() {
        });
        if (result != null) {
            if (!result.OK()) {
                // A not-OK reply shows the server's errorMsg and returns no items.
                UIHelper.showSelfToast(this, result.errorMsg);
            } else {
                data.list = result.getData();
                // An OK reply with no items also toasts errorMsg.
                if (data.getList().isEmpty()) {
                    UIHelper.showSelfToast(this, result.errorMsg);
                } else {
                    LogUtil.debug("data.list.size=" + data.getList().size());
                }
            }
        }
        return data;
    }


    @Override
    protected ListBaseAdapter<Announcement> getListAdapter() {
        // 实例化列表适配器
        adapter = new AnnouncementAdapter();
        return adapter;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_normal_one, menu);
        // 设置发布公告名称
        menu.findItem(R.id.oneItem).setTitle("发布公告");

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.oneItem:
                // 当前登录用户是否是活动主持人，若是则跳转到发布活动公告的界面，否则给出提示信息
                if (MyApplication.getInstance().getUser_2().getUserId().equals(hostUserId)) {
                    Intent intent = new Intent(this, AnnouncementPublishActivity.class);
                    intent.putExtra("activeId", activeId);
                    LogUtil.debug("activeId="+activeId);
                    startActivity(intent);

                } else {
                    UIHelper.showSelfToast(this, "抱歉，您不是活动主持人，没有权限发布活动公告");
                }

                break;

            default:
                break;
        }

        // The base class still receives every selected item, including the one handled above.
        return super.onOptionsItemSelected(item);
    }
}
