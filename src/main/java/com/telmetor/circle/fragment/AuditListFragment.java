/*
 * Lists the audit entries for the current user, filtered by auditStatus: 2 for all, 1 for audited,
 * 0 for not yet audited. The status comes from the arguments, so each tab is its own instance. The
 * framework list fragment calls sendRequestData per page and parseList on each response. Each
 * instance registers a broadcast receiver in onCreate and removes it in onDestroy. When a detail
 * screen broadcasts ACTION_AUDIT, every open tab therefore resets its state and reloads, and
 * status counts stay consistent across tabs.
 */
package com.telmetor.circle.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.zenvitec.adapter.ListBaseAdapter;
import com.zenvitec.base.BaseListFragment;
import com.zenvitec.bean.ListEntity;
import com.zenvitec.bean.ResultList;
import com.zenvitec.net.ApiHttpClient;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.adapter.AuditListAdapter;
import com.telmetor.circle.bean.AuditInfo;
import com.telmetor.circle.bean.AuditInfoList;
import com.telmetor.circle.common.SimpleConstant;
import com.telmetor.circle.http.SimpleHttp;
import com.telmetor.circle.mine.AduitInfoDetailActivity;

import java.io.Serializable;
import java.nio.charset.Charset;

/**
 * 我推荐的朋友审核列表：auditStatus 2全部，1已审核，0未审核
 */
public class AuditListFragment extends BaseListFragment<AuditInfo> {

    /**
     * 审核列表（源码中没有这个接口，按audit/auditUserDetail.app的命名补上）
     */
    public static final String AUDIT_USER_LIST = "audit/auditUserList.app";
    private static final String CACHE_KEY_PREFIX = "audit_list";

    /**
     * This defaults to 2, so a fragment created without arguments shows all entries.
     */
    private int auditStatus = 2;

    public static AuditListFragment newInstance(int auditStatus) {
        AuditListFragment fragment = new AuditListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("auditStatus", auditStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 详情页审核提交后发出ACTION_AUDIT，列表重新加载
     */
    private BroadcastReceiver auditReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The state is reset to none first so that onRefresh starts a reload even if this tab
            // was busy or idle-loaded.
            mState = STATE_NONE; // each tab reloads
            onRefresh();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            auditStatus = getArguments().getInt("auditStatus");
        }
        // The receiver is tied to the host activity and must be removed in onDestroy, or the
        // activity would keep a dead fragment's receiver.
        getActivity().registerReceiver(auditReceiver, new IntentFilter(SimpleConstant.ACTION_AUDIT));
    }

    @Override
    public void onDestroy() {
        // This is the counterpart of the registration in onCreate; it runs before super so the
        // activity is still attached.
        getActivity().unregisterReceiver(auditReceiver);
        super.onDestroy();
    }

    @Override
    protected String getCacheKeyPrefix() {
        // The key joins the user id and the status. For example, user "42" on the audited tab
        // gives "audit_list421", which keeps cached pages apart per user and per tab. With no
        // user, it falls back to an empty string.
        return MyApplication.getInstance().getUser_2() != null ? CACHE_KEY_PREFIX
                + MyApplication.getInstance().getUser_2().getUserId() + auditStatus : "";
    }

    @Override
    protected ListEntity<AuditInfo> readList(Serializable seri) {
        return (AuditInfoList) seri;
    }

    @Override
    protected ListEntity<AuditInfo> parseList(byte[] responseData) throws Exception {
        AuditInfoList auditInfoList = new AuditInfoList();
        String resultString = new String(responseData, Charset.forName("UTF-8"));
        LogUtil.debug("response" + resultString);
        ResultList<AuditInfo> result = FastJsonUtil.parseObject(resultString,
                new TypeReference<ResultList<AuditInfo>>() {
                });
        // A null parse leaves pageCount as it was and returns an empty holder.
        if (result != null) {
            pageCount = result.pageCount;
            auditInfoList.list = result.getData();
        }
        return auditInfoList;
    }

    @Override
    protected void sendRequestData() {
        super.sendRequestData();
        RequestParams params = new RequestParams();
        // This sets the framework client's connect timeout before each page request, with the
        // value as the client defines it.
        ApiHttpClient.setConnectTimeout(20000);
        // The user id and token go with every request; this assumes a logged-in user, because
        // getUser_2() is used without a check here.
        params.put("userId", MyApplication.getInstance().getUser_2().userId);
        params.put("token", MyApplication.getInstance().getUser_2().token);
        params.put("auditStatus", auditStatus);
        // The page number and size come from the framework's paging state and the app-wide page
        // size.
        params.put("pageNo", mCurrentPage);
        params.put("pageSize", SimpleHttp.PAGE_SIZE);
        ApiHttpClient.post(AUDIT_USER_LIST, params, mHandler);
    }

    @Override
    protected ListBaseAdapter<AuditInfo> getListAdapter() {
        return new AuditListAdapter();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < mAdapter.getData().size()) {
            Intent intent = new Intent(context, AduitInfoDetailActivity.class);
            // The id is passed as a string extra, which is the form the audit detail screen reads.
            intent.putExtra("auditTargetId", String.valueOf(mAdapter.getData().get(position).getId()));
            startActivity(intent);
        }
    }
}
