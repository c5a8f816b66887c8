/*
 * Shows the people who joined one activity. The id arrives as the "activeId" intent extra.
 * onCreate shows a loading dialog that cannot be cancelled and requests the member list.
 * memberListHandler then parses the reply into ActivityMemberInfo items and puts them on the list
 * view through a new JoinPersonListAdapter. Both callbacks hide the dialog, and that is the only
 * thing that releases the screen after loading.
 */
package com.telmetor.circle.active;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.bean.ResultList;
import com.zenvitec.net.RequestCallback;
import com.zenvitec.ui.widget.EmptyLayout;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;
import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.R;
import com.telmetor.circle.adapter.JoinPersonListAdapter;
import com.telmetor.circle.bean.ActivityMemberInfo;
import com.telmetor.circle.bean.ActivityMemberInfoList;
import com.telmetor.circle.http.SimpleHttp;

import java.util.List;

public class ActiveJoinedPersonListActivity extends CircleActivity {
    @BindView(R.id.errorLayout)
    EmptyLayout errorLayout;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private String activityId;
    private ActivityMemberInfoList activityMemberInfoList;
    private JoinPersonListAdapter adapter;
    private List<ActivityMemberInfo> joinPersonList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_joined_person_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the extra is absent. It is sent to the request unchanged.
        activityId = getIntent().getStringExtra("activeId");
        loadingMsgTv.setText("加载中...");
        showLoadingDialog();
        // With cancelling turned off, back cannot dismiss the dialog, so it stays until a callback
        // calls hiddenLoadingDialog.
        loadingDialog.setCancelable(false);
        if (activityMemberInfoList != null) {
            LogUtil.debug("activityMemberInfoList=" + activityMemberInfoList.getList().toString());
        }
        SimpleHttp.Activity.getActivityMemberList(activityId, memberListHandler);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Callback for the member-list request. Its methods touch this activity's views, so each one
     * checks the activity's state first.
     */
    private AsyncHttpResponseHandler memberListHandler = new RequestCallback() {
        @Override
        public void requestSuccess(String resultString) {
            // Hidden before parsing, so the dialog closes even when the reply carries no data.
            hiddenLoadingDialog();
            LogUtil.debug("response" + resultString);

            ResultList<ActivityMemberInfo> result = FastJsonUtil.parseObject(
                    resultString, new TypeReference<ResultList<ActivityMemberInfo>>() {
                    });

            // If the activity is finishing, or the reply has no data, the list view is left as it
            // was. Each good reply builds a fresh adapter instead of updating an old one.
            if (!isFinishing() && result.getData() != null) {
                joinPersonList = result.getData();
                LogUtil.debug("joinPersonList=" + joinPersonList.toString());
                LogUtil.debug("joinPersonList.seize()=" + joinPersonList.size());
                adapter = new JoinPersonListAdapter(ActiveJoinedPersonListActivity.this, joinPersonList);
                listview.setAdapter(adapter);
            }
        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            // Skips the dialog and the toast once the activity is destroyed. The toast shows a
            // fixed failure message and ignores errorCode and errorMsg.
            if (!isDestroy()) {
                hiddenLoadingDialog();
                UIHelper.showSelfToast(ActiveJoinedPersonListActivity.this, "获取加入活动的人员列表数据失败");
            }
        }
    };

}
