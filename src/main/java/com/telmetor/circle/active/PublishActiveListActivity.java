/*
 * Lists the activities the current user has published, one page at a time, on top of
 * BaseListActivity's paging. sendRequestData asks the server for page mCurrentPage through
 * mHandler. parseList turns each UTF-8 JSON response into an ActiveInfoList for the base class,
 * and readList casts a serialized list back. Every resume refreshes the list, the menu item opens
 * the publish screen, and tapping a row opens that activity's detail.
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
import com.telmetor.circle.R;
import com.telmetor.circle.adapter.ActiveAdapter;
import com.telmetor.circle.bean.ActiveInfo;
import com.telmetor.circle.bean.ActiveInfoList;
import com.telmetor.circle.common.BaseListActivity;
import com.telmetor.circle.http.SimpleHttp;

import java.io.Serializable;
import java.nio.charset.Charset;

/**
 * 我发布活动列表的页面
 */
public class PublishActiveListActivity extends BaseListActivity<ActiveInfo> {

    private ListBaseAdapter<ActiveInfo> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("我发布的活动");
    }

    /**
     * 发送请求数据
     */
    @Override
    protected void sendRequestData() {
        super.sendRequestData();
        // The page sent is the base class's mCurrentPage; the response comes back through
        // mHandler.
        SimpleHttp.Mine.launchActivityList(mCurrentPage, mHandler);//请求获取活动列表
    }


    @Override
    public void onResume() {
        // Refreshes on every resume, so a newly published activity shows up after returning from
        // the publish screen.
        onRefresh();//刷新当前页面
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_normal_one, menu);
        MenuItem menuItem = menu.findItem(R.id.oneItem);
        menuItem.setTitle("发布活动");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.oneItem:
                intentToActivity(LaunchActveActivity.class);//跳转至发布活动页面
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected ListEntity<ActiveInfo> readList(Serializable seri) {
        // Assumes the stored object is an ActiveInfoList; any other type throws
        // ClassCastException.
        return (ActiveInfoList) seri;
    }

    @Override
    protected ListEntity<ActiveInfo> parseList(byte[] reponseData) throws Exception {
        ActiveInfoList ActiveInfos = new ActiveInfoList();
        // The response bytes are decoded as UTF-8 before being handed to fastjson.
        String resultString = new String(reponseData, Charset.forName("UTF-8"));
        LogUtil.debug("response" + resultString);
        ResultList<ActiveInfo> result = FastJsonUtil.parseObject(resultString, new TypeReference<ResultList<ActiveInfo>>() {
        });
        // A null or non-OK result, or null data, returns an ActiveInfoList whose list was never
        // set, instead of throwing.
        if (result != null && result != null && result.OK()) {
            if (result.getData() != null) {
                ActiveInfos.list = result.getData();
                LogUtil.debug("");
                LogUtil.debug("pageCount = " + result.pageCount + "/totalCount=" + result.totalCount);
            }
        }
        return ActiveInfos;
    }

    @Override
    protected ListBaseAdapter<ActiveInfo> getListAdapter() {
        // Kept in a field as well as returned to the base class.
        adapter = new ActiveAdapter();
        return adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Reads the row from the base class's adapter. The audit status travels with the id, so
        // the detail screen receives both.
        ActiveInfo info = mAdapter.getItem(i);
        Intent intent = new Intent(this,ActiveInfoDetailActivity.class);
        intent.putExtra("auditStatus",info.getActivityAuditStatus());//活动审核状态
        intent.putExtra("activeId",info.getActiveId());//活动ID
        startActivity(intent);//跳转到活动详情

    }
}
