/*
 * Shows popular hosts in a grid. The base grid activity pages through them with sendRequestData
 * and parseList, and HostAdapter draws the cells. Tapping a host opens the current user's own
 * dynamic list when the host is that user. Otherwise it opens that host's dynamic list, passing
 * the host's id and name.
 */
package com.telmetor.circle.active;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.TypeReference;
import com.zenvitec.adapter.ListBaseAdapter;
import com.zenvitec.bean.ListEntity;
import com.zenvitec.bean.ResultList;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.adapter.HostAdapter;
import com.telmetor.circle.bean.HostData;
import com.telmetor.circle.bean.HostDataList;
import com.telmetor.circle.common.BaseListGridViewActivity;
import com.telmetor.circle.dynamic.DynamicListActivity;
import com.telmetor.circle.dynamic.HostDynamicListActivity;
import com.telmetor.circle.http.SimpleHttp;

import java.nio.charset.Charset;

/**
 * 热门主持人列表
 */
public class HostListActivity extends BaseListGridViewActivity<HostData> {

    private ListBaseAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("热门主持人");
    }

    @Override
    protected void sendRequestData() {
        super.sendRequestData();
        SimpleHttp.Activity.getHostList(mCurrentPage , mHandler);
    }


    @Override
    protected ListEntity<HostData> parseList(byte[] reponseData) throws Exception {
        // An empty HostDataList is returned whenever the reply fails to parse, is not OK or has no
        // data. The grid then gets no new items rather than null.
        HostDataList hostDataList = new HostDataList();
        String resultString = new String(reponseData, Charset.forName("UTF-8"));
        LogUtil.debug("response" + resultString);
        ResultList<HostData> result = FastJsonUtil.parseObject(resultString, new TypeReference<ResultList<HostData>>() {
        });
        if (result != null) {
            if (result != null && result.OK() && result.getData() != null) {
                hostDataList.list = result.getData();
                LogUtil.debug("");
                // The paging counts are logged only.
                LogUtil.debug("pageCount = " + result.pageCount + "/totalCount=" + result.totalCount);
            }
        }
        return hostDataList;
    }


    @Override
    protected ListBaseAdapter<HostData> getListAdapter() {
        adapter = new HostAdapter();
        return adapter;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HostData hostData = mAdapter.getData().get(position);
        // Compares the host id with the logged-in user's id from the application instance. For
        // example, host id "42" and user id "42" open DynamicListActivity with no extras.
        if (hostData.getHostUserId().equals(MyApplication.getInstance().getUser_2().getUserId())){
            intentToActivity(DynamicListActivity.class);
        }else {
            // Another host's screen gets that host's id and display name in a Bundle under
            // "hostUserId" and "hostUsername".
            Bundle bundle = new Bundle();
            bundle.putString("hostUserId",hostData.getHostUserId());
            bundle.putString("hostUsername",hostData.getHostUsername());
            intentToActivity(HostDynamicListActivity.class,bundle);
        }
    }
}
