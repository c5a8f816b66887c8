/*
 * Pages through the user's activity refund applications. The base list activity drives the paging:
 * sendRequestData asks for page mCurrentPage with the shared mHandler, and parseList turns each
 * reply's bytes into an ApplyRefundList. getListAdapter supplies the adapter that shows the items.
 * Tapping a row opens ApplyRefundDetailActivity with that refund's id and image.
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
import com.zenvitec.utils.UIHelper;
import com.telmetor.circle.R;
import com.telmetor.circle.adapter.ApplyRefundListAdapter;
import com.telmetor.circle.bean.ApplyRefund;
import com.telmetor.circle.bean.ApplyRefundList;
import com.telmetor.circle.common.BaseListActivity;
import com.telmetor.circle.http.SimpleHttp;

import java.nio.charset.Charset;

/**
 * 活动退款列表
 */


public class ApplyRefundListActivity extends BaseListActivity<ApplyRefund> {
    private ListBaseAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_refund_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("退款列表");
    }

    @Override
    protected void sendRequestData() {
        super.sendRequestData();
        // Sends the page number kept by the base class, after the base has done its own request
        // setup.
        SimpleHttp.Mine.applyRefundList(mCurrentPage , mHandler);
    }

    @Override
    protected ListEntity<ApplyRefund> parseList(byte[] reponseData) throws Exception {
        // This ApplyRefundList is returned on every path, even when parsing yields null or a
        // failed result, so the base class always gets a container.
        ApplyRefundList data = new ApplyRefundList();
        String resultString = new String(reponseData, Charset.forName("UTF-8"));
        LogUtil.debug("response" + resultString);
        ResultList<ApplyRefund> result = FastJsonUtil.parseObject(resultString, new TypeReference<ResultList<ApplyRefund>>() {
        });
        if (result!=null){
            // A failed result toasts its error message. A successful one with an empty list also
            // toasts result.errorMsg, whatever it holds for that page.
            if (!result.OK()){
                UIHelper.showSelfToast(ApplyRefundListActivity.this, result.errorMsg);
            }else {
                data.list = result.getData();
                if (data.getList().isEmpty()) {
                    UIHelper.showSelfToast(ApplyRefundListActivity.this, result.errorMsg);
                } else {
                    LogUtil.debug("data.list.size=" + data.getList().size());
                    LogUtil.debug("data" + data.toString());
                }
            }
        }
        return data;
    }

    @Override
    protected ListBaseAdapter<ApplyRefund> getListAdapter() {
        adapter = new ApplyRefundListAdapter();
        return adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.debug("点击了position= " + position);
        Intent intent = new Intent(this, ApplyRefundDetailActivity.class);
        // The id and image are the two extras the detail screen reads. The image lets that screen
        // show the picture before the details arrive.
        intent.putExtra("activityRefundId",mAdapter.getItem(position).getActivityRefundId());
        intent.putExtra("displayImage",mAdapter.getItem(position).getDisplayImage());
        startActivity(intent);
    }
}
