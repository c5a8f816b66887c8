/*
 * Shows the user's real-name verification state. onCreate asks the server for the status. On
 * success the reply is parsed into a Result<RealNameAuth>, and showAduitInfo turns it into a title
 * and a help line. The verify button is made visible only when the review was rejected or the user
 * is not yet verified. Pressing it opens RealNameAuthenticationActivity and closes this screen.
 */
package com.telmetor.circle.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.bean.Result;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;
import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.R;
import com.telmetor.circle.RequestCallback;
import com.telmetor.circle.bean.RealNameAuth;
import com.telmetor.circle.http.SimpleHttp;

/**
 * 功能描述：实名认证状态
 */
public class RealNameAuthenticationStatusActivity extends CircleActivity {

    @BindView(R.id.authenticationHelpTv)
    TextView authenticationHelpTv;
    @BindView(R.id.authenticationBtn)
    Button authenticationBtn;
    @BindView(R.id.authenticationStatusTv)
    TextView authenticationStatusTv;

    private RealNameAuth realNameAuth;
    private String title;
    private String authenticationHelper;

    /**
     * The JSON is parsed before the finishing check, but the result is applied to the screen only
     * while the activity is still active.
     */
    private AsyncHttpResponseHandler authStatusHandler= new RequestCallback() {
        @Override
        public void requestSuccess(String resultString) {
            hiddenLoadingDialog();
            Result<RealNameAuth> result = FastJsonUtil.parseObject(resultString, new TypeReference<Result<RealNameAuth>>() {
            });
            if (!RealNameAuthenticationStatusActivity.this.isFinishing()) {
                realNameAuth = result.getData();
                showAduitInfo();
            }
        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            if (!RealNameAuthenticationStatusActivity.this.isFinishing()) {
                hiddenLoadingDialog();
                UIHelper.showSelfToast(RealNameAuthenticationStatusActivity.this, errorMsg);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name_authentication_status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SimpleHttp.User.getRealNameAuthStatus(authStatusHandler);
        setActionBarTitle("实名认证");
    }

    /**
     * The four checks are separate ifs rather than else-ifs, so the last one that matches decides
     * the text. For example, a DISAPPROVED status together with isRealNameAuthentication 0 ends up
     * showing the "you can choose to verify" line. If none match, title and authenticationHelper
     * keep their earlier values. The button is made visible here but is never hidden again.
     */
    private void showAduitInfo() {
        if ("DICT_AUDIT_STATUS_PENDING_APPROVED".equals(realNameAuth.getAuthAuditStatusCode())) {
            title = "审核中";
            LogUtil.debug("按钮不显示");
            authenticationHelper = "    您已提交了实名认证审核，请等待平台审核结果";
        }
        if ("DICT_AUDIT_STATUS_APPROVED".equals(realNameAuth.getAuthAuditStatusCode())) {
            title = "恭喜你";
            LogUtil.debug("按钮不显示");
            authenticationHelper = "    您已通过了实名认证审核，等待更多特权开放...";
        }
        if ("DICT_AUDIT_STATUS_DISAPPROVED".equals(realNameAuth.getAuthAuditStatusCode())) {
            title = "提示";
            LogUtil.debug("按钮显示");
            authenticationBtn.setVisibility(View.VISIBLE);
            authenticationHelper = "    您最近提交的实名认证没有通过审核，请重新提交";
        }
        if (realNameAuth.getIsRealNameAuthentication() == 0) {
            title = "提示";
            LogUtil.debug("按钮显示");
            authenticationBtn.setVisibility(View.VISIBLE);
            authenticationHelper = "    您可以选择进行实名认证，获取更多特权";
        }
        authenticationStatusTv.setText(title);
        authenticationHelpTv.setText(authenticationHelper);
    }

    /**
     * finish() after starting the form takes this status screen off the back stack.
     */
    @Override
    @OnClick(R.id.authenticationBtn)
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.authenticationBtn:
                intentToActivity(RealNameAuthenticationActivity.class);
                finish();
                break;
        }
    }
}
