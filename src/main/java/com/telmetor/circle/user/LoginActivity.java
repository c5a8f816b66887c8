/*
 * Logs a user in with a mobile number and password. onCreate fills the fields from intent extras,
 * then lets the last saved login name replace the mobile, and registers with UserManager for
 * account-state callbacks that onDestroy removes. login validates the input and posts it;
 * loginHandler parses a Result<User>, and initLoginInfo stores the user, saves the login name and
 * routes to the next screen based on loginType.
 */
package com.telmetor.circle.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.bean.Result;
import com.zenvitec.bean.User;
import com.zenvitec.manager.AppManager;
import com.zenvitec.manager.UserManager;
import com.zenvitec.ui.widget.ClearEditText;
import com.zenvitec.ui.widget.PwdEditText;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.StringUtils;
import com.zenvitec.utils.UIHelper;
import com.zenvitec.utils.Utils;
import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.MaineActivity;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.RequestCallback;
import com.telmetor.circle.http.SimpleHttp;

/**
 * Class function:登陆界面
 */

public class LoginActivity extends CircleActivity implements UserManager.onAccountStateChangeListener {

    /**
     * Values for loginType, read from the "loginType" extra; initLoginInfo picks its routing
     * branch by comparing against them.
     */
    public static final int LOGIN_RETURN = 101;
    public static final int LOGIN_CONFLICT = 102;
    public static final int LOGIN_MODIFY_PWD = 103;
    private static final String TAG = "LoginActivity";
    /**
     * Stays 0 when no extras arrive, which sends initLoginInfo into its default branch.
     */
    private int loginType = 0;

    @BindView(R.id.loginNameEt)
    ClearEditText loginNameEt;
    @BindView(R.id.passwordEt)
    PwdEditText passwordEt;
    @BindView(R.id.forgetPasswordTv)
    TextView forgetPasswordTv;
    @BindView(R.id.loginBtn)
    Button loginBtn;
    @BindView(R.id.registerTv)
    TextView registerTv ;
    /**
     * Set by login() and read later by initLoginInfo, after the response has arrived.
     */
    private String loginName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // getInt yields 0 when the "loginType" key is absent, matching the field's default.
        if(intent!=null&&intent.getExtras()!=null){
            loginType = intent.getExtras().getInt("loginType");
            String mobilde = intent.getStringExtra("mobile");
            String password = intent.getStringExtra("password");
            loginNameEt.setText(mobilde);
            passwordEt.setText(password);
        }

        // A non-empty saved name overwrites the mobile taken from the intent; the cursor is then
        // placed after its last character.
        String lastLoginName = MyApplication.getAppConfig().getString(
                "LAST_LOGIN_NAME");
        if (!TextUtils.isEmpty(lastLoginName)) {
            loginNameEt.setText(lastLoginName);
            loginNameEt.setSelection(lastLoginName.length());
        }

        UserManager.getInstance().addAccountStateChangeListener(this);

        setListeners();
    }

    private void setListeners() {

        loginBtn.setOnClickListener(this);
        forgetPasswordTv.setOnClickListener(this);
        registerTv.setOnClickListener(this);



    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Checks only that both fields are non-empty without trimming, so a password of only spaces
     * passes here.
     */
    private boolean checkOtherEt() {
        if (TextUtils.isEmpty(loginNameEt.getText().toString())
                || TextUtils.isEmpty(passwordEt.getText().toString())) {
            return false;
        }

        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserManager.getInstance().removeAccountStateChangeListener(this);
    }

    /**
     * Routes by loginType: LOGIN_RETURN broadcasts, sets RESULT_OK and finishes; LOGIN_MODIFY_PWD
     * and LOGIN_CONFLICT close all activities through AppManager and open MaineActivity; any other
     * value broadcasts and opens MaineActivity when getIsFinishedRequire is 1, otherwise
     * ComplishBaseInfoActivity.
     */
    private void initLoginInfo(User user,String currServerTime) {

        MyApplication.getInstance().saveLoginInfo(user);

        // Stores an empty string instead of null so the next onCreate's isEmpty check simply skips
        // it.
        MyApplication.getAppConfig().setString("LAST_LOGIN_NAME",
                TextUtils.isEmpty(loginName) ? "" : loginName);


        if (loginType == LOGIN_RETURN) {
            // "action_login" is the action LoginOrRegistActivity's receiver listens for, and it
            // finishes on receiving it.
            sendBroadcast(new Intent("action_login"));
            setResult(RESULT_OK);
            finish();
        } else if (loginType == LOGIN_MODIFY_PWD||loginType == LOGIN_CONFLICT) {
            AppManager.getInstance().finishAllActivity();
            intentToActivity(MaineActivity.class);
            finish();
        } else {
            sendBroadcast(new Intent("action_login"));
            if (user.getIsFinishedRequire() == 1) {
                intentToActivity(MaineActivity.class);
            } else {
                intentToActivity(ComplishBaseInfoActivity.class);
            }
            finish();
        }

    }

    private AsyncHttpResponseHandler loginHandler = new RequestCallback() {

        @Override
        public void requestSuccess(String resultString) {
            hiddenLoadingDialog();
            Result<User> result = FastJsonUtil.parseObject(resultString,
                    new TypeReference<Result<User>>() {
                    });

            // The dialog is already hidden above, so a destroyed activity skips only the parsing
            // result handling and routing.
            if (!isDestroy()) {

                User user = result.getData();

                // A response that parses but carries no user counts as a failed login.
                if (user == null) {
                    hiddenLoadingDialog();
                    UIHelper.showSelfToast(LoginActivity.this,
                            R.string.login_failure_msg);
                } else {
                    initLoginInfo(user,result.currServerTime);
                    long time = System.currentTimeMillis();
                }
            }
        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            if (!isDestroy()) {
                hiddenLoadingDialog();
                UIHelper.showSelfToast(LoginActivity.this, errorMsg);
            }
        }
    };


    /**
     * Checks run in this order: connectivity, empty name, mobile format, empty password, then
     * leading or trailing spaces; the first failure shows its toast and stops.
     */
    private void login() {
        if(!Utils.hasInternet(this)){
            UIHelper.showSelfToast(this, R.string.connect_error);
            return;
        }

        loginName = loginNameEt.getText().toString().trim();

        if (TextUtils.isEmpty(loginName)) {
            UIHelper.showSelfToast(this, "请输入手机号");
            return;
        }


        //手机号
        if (!TextUtils.isEmpty(StringUtils.validateMobile(loginName)) ) {
            UIHelper.showSelfToast(this, StringUtils.validateMobile(loginName));
            return ;
        }

        String password = passwordEt.getText().toString();

        if (TextUtils.isEmpty(password)) {
            UIHelper.showSelfToast(this, "请输入密码");
            return;
        }

        if(password.startsWith(" ")||password.endsWith(" ")){
            UIHelper.showSelfToast(this, R.string.pwd_blank);
            return;
        }

        // The dialog is made non-cancelable so it stays up until loginHandler hides it.
        loadingDialog.setCancelable(false);
        loadingMsgTv.setText("登录中...");
        showLoadingDialog();
        SimpleHttp.User.login(loginName, password, loginHandler);
    }

    /**
     * Only RESULT_OK with request code 12 is handled; a non-empty "loginName" extra replaces the
     * login field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode == RESULT_OK) {
            if (requestCode == 12) {
                String loginName = intent.getStringExtra("loginName");
                if(!TextUtils.isEmpty(loginName)){
                    loginNameEt.setText(loginName);
                }
            }
        }
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.registerTv:
                intentToActivity(RegisterActivity.class);
                break;
            case R.id.forgetPasswordTv:
                intentToActivity(FindPwdByMobileActivity.class);
                break;
            case R.id.loginBtn:
                login();
                break;
        }
    }

    /**
     * UserManager callback: hides the loading dialog; no routing happens here.
     */
    @Override
    public void onSuccess(User user) {
        hiddenLoadingDialog();
    }

    /**
     * UserManager callback: hides the dialog and shows the failure message.
     */
    @Override
    public void onFailure(String errorMsg) {
        hiddenLoadingDialog();
        UIHelper.showSelfToast(LoginActivity.this, errorMsg);
    }

    @Override
    public void loginOut() {

    }
}
