/*
 * Signs a user in and decides where to go afterwards based on a loginType int read from the
 * launching intent. login() validates the input and hands the credentials to the UserManager
 * singleton. The outcome comes back through this activity's onSuccess and onFailure, because it is
 * registered as an account-state listener in onCreate and removed in onDestroy. In the
 * LOGIN_CONFLICT and LOGIN_MODIFY_PWD modes the back key and the action-bar home button are
 * swallowed, so the user cannot leave without logging in. It also holds callbacks for the social
 * SDK's share panel and platform authorization, and forwards activity results to that SDK.
 */
package com.zenvitec.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.R;
import com.zenvitec.base.BaseActivity;
import com.zenvitec.bean.Result;
import com.zenvitec.bean.User;
import com.zenvitec.manager.AppManager;
import com.zenvitec.manager.UserManager;
import com.zenvitec.ui.widget.PwdEditText;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;
import com.zenvitec.utils.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

/**
 * 登录页面，loginType 由启动的 Intent 传入：
 * LOGIN_RETURN 时登录后返回结果给发起页面；
 * LOGIN_CONFLICT 或 LOGIN_MODIFY_PWD 时屏蔽返回操作，并结束所有 Activity。
 */
public class LoginActivity extends BaseActivity implements UserManager.onAccountStateChangeListener {

    /**
     * Values passed as the "loginType" extra; any other value, including the default 0, takes the
     * plain flow.
     */
    public static final int LOGIN_RETURN = 101;
    public static final int LOGIN_CONFLICT = 102;
    public static final int LOGIN_MODIFY_PWD = 103;

    private static final String TAG = "LoginActivity";

    EditText loginNameEt;
    PwdEditText passwordEt;
    Button loginBtn;

    /**
     * Stays 0 when the intent has no extras; getInt also yields 0 when the key is absent.
     */
    private int loginType = 0;
    private String loginName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(R.string.actionbar_title_login);
        // Must be set before onActivityResult, which forwards to it unconditionally.
        mShareAPI = UMShareAPI.get(getApplicationContext());
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            loginType = intent.getExtras().getInt("loginType");
        }
        //添加上次登录用户名到登录框
        List<User> users = UserManager.getInstance().getLoginUsers();
        if (users != null && !users.isEmpty()) {
            // The first stored user is treated as the last one to log in; its name is prefilled
            // and the cursor placed at its end.
            User user = users.get(0);
            if (user != null && !TextUtils.isEmpty(user.username)) {
                loginNameEt.setText(user.username);
                loginNameEt.setSelection(user.username.length());
            }
        }

        // Paired with the removal in onDestroy; while registered, UserManager's login outcome
        // arrives in onSuccess or onFailure below.
        UserManager.getInstance().addAccountStateChangeListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        loginNameEt = (EditText) findViewById(R.id.loginNameEt);
        passwordEt = (PwdEditText) findViewById(R.id.passwordEt);
        loginBtn = (Button) findViewById(R.id.loginBtn);
        loginBtn.setOnClickListener(this);
        findViewById(R.id.registerBtn).setOnClickListener(this);
        findViewById(R.id.forgetTv).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * True when both fields are non-empty without trimming, so a name made only of spaces counts.
     */
    private boolean checkOtherEt() {
        return !TextUtils.isEmpty(loginNameEt.getText().toString())
                && !TextUtils.isEmpty(passwordEt.getText().toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserManager.getInstance().removeAccountStateChangeListener(this);
    }

    /**
     * LOGIN_RETURN broadcasts "action_login", returns RESULT_OK to the caller and closes. The
     * conflict and modify-password modes instead close every activity through AppManager without
     * broadcasting. Any other mode broadcasts and closes.
     */
    private void initLoginInfo(User user, String currServerTime) {

        if (loginType == LOGIN_RETURN) {
            sendBroadcast(new Intent("action_login"));
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        } else if (loginType == LOGIN_MODIFY_PWD || loginType == LOGIN_CONFLICT) {
            AppManager.getInstance().finishAllActivity();
        } else {
            sendBroadcast(new Intent("action_login"));
            finish();
        }
    }

    //请求用户登录
    private void login() {

        if (!Utils.hasInternet(LoginActivity.this)) {
            UIHelper.showSelfToast(LoginActivity.this, R.string.connect_error);
            return;
        }

        // The name is trimmed but the password is not, so a password with a leading or trailing
        // space is rejected below rather than altered.
        loginName = loginNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(loginName)) {
            UIHelper.showSelfToast(LoginActivity.this, "请输入用户名");
            return;
        }

        String password = passwordEt.getText().toString();
        if (TextUtils.isEmpty(password)) {
            UIHelper.showSelfToast(LoginActivity.this, "请输入密码");
            return;
        }
        if (password.startsWith(" ") || password.endsWith(" ")) {
            UIHelper.showSelfToast(LoginActivity.this, R.string.pwd_blank);
            return;
        }

        // Not cancelable, so the dialog stays until onSuccess or onFailure hides it.
        loadingDialog.setCancelable(false);
        loadingMsgTv.setText("登录中...");
        showLoadingDialog();
        UserManager.getInstance().login(LoginActivity.this, loginName, password);
    }

    /**
     * Parses the response like the other handlers; an unparseable body goes to onFailure, which
     * only logs, and the user is shown nothing.
     */
    AsyncHttpResponseHandler logoutHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            hiddenLoadingDialog();
            String response = new String(responseBody, Charset.forName("UTF-8"));
            LogUtil.debug("response" + response);
            Result<Object> result = FastJsonUtil.parseObject(response, new TypeReference<Result<Object>>() {
            });

            if (result == null) {
                onFailure(statusCode, headers, responseBody, null);
                return;
            }

            if (!result.OK()) {
                LogUtil.debug("退出登录失败" + result.errorMsg);
            }
            LogUtil.debug("退出登录成功" + result.errorMsg);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            LogUtil.debug("退出APP失败");
        }
    };

    private UMShareAPI mShareAPI = null;
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            // WEIXIN_FAVORITE is matched by enum name so it gets a favorite toast instead of the
            // shared one.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(LoginActivity.this, platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(LoginActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(LoginActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(LoginActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * auth callback interface
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(getApplicationContext(), "Authorize succeed", Toast.LENGTH_SHORT).show();
            // The authorization data arrives as a string map and is only logged here.
            LogUtil.debug(TAG, "user info:" + data.toString());
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "Authorize fail", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * delete auth callback interface
     */
    private UMAuthListener umdelAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(getApplicationContext(), "delete Authorize succeed", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "delete Authorize fail", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "delete Authorize cancel", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the social SDK first, since its authorization flows finish
        // through onActivityResult; request code 12 is the registration screen launched from
        // onClick.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 12) {
            // The registration screen may return the new account name in "loginName"; it is
            // prefilled only when non-empty.
            String loginName = data.getStringExtra("loginName");
            if (!TextUtils.isEmpty(loginName)) {
                loginNameEt.setText(loginName);
            }
        }
    }

    //如果是冲突或修改密码，屏蔽返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // && binds tighter than ||, so back is consumed (true) only in the conflict or
        // modify-password modes; with loginType 101 the key goes to super.onKeyDown.
        return keyCode == KeyEvent.KEYCODE_BACK && (loginType == LOGIN_CONFLICT || loginType == LOGIN_MODIFY_PWD) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The action-bar home button is swallowed in the same two modes as the back key.
            case android.R.id.home:
                if (loginType == LOGIN_CONFLICT || loginType == LOGIN_MODIFY_PWD) {
                    return true;
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showShareMenu() {
        String body = "友盟微社区sdk，多终端一社区，为您的app添加社区就是这么简单";
        String topic = "友盟微社区";
        // Opens the share panel with six platforms; the results go to umShareListener.
        new ShareAction(this).setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                .withTitle(topic)
                .withText(body + "——来自友盟分享面板")
                .withMedia(new UMImage(this, "http://dev.umeng.com/images/tab2_1.png"))
                .withTargetUrl("https://wsq.umeng.com/")
                .setCallback(umShareListener)
                .open();
    }

    private void thirdLogin() {
        SHARE_MEDIA platform = SHARE_MEDIA.QQ;
        // Requests QQ profile info; the outcome is reported to umAuthListener.
        mShareAPI.getPlatformInfo(LoginActivity.this, platform, umAuthListener);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.loginBtn) {
            login();
        } else if (v.getId() == R.id.forgetTv) {
            intentToActivity(FindPwdByMobileActivity.class);
        } else if (v.getId() == R.id.registerBtn) {
            // Request code 12 must match the check in onActivityResult.
            intentForResult(RegisterActivity.class, 12);
        }
    }

    @Override
    public void onSuccess(User user) {

        hiddenLoadingDialog();

        // Only LOGIN_RETURN goes through initLoginInfo; every other mode opens the user-info
        // screen and closes this one without the broadcast.
        if (loginType == LOGIN_RETURN) {
            initLoginInfo(user, null);
            return;
        }
        intentToActivity(UserInfoActivity.class);
        finish();
    }

    @Override
    public void onFailure(String errMsg) {
        hiddenLoadingDialog();
        // errMsg comes from UserManager and is shown as-is.
        UIHelper.showSelfToast(LoginActivity.this, errMsg);
    }

    /**
     * Logout notifications are ignored on this screen.
     */
    @Override
    public void loginOut() {
    }
}
