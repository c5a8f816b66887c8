/*
 * Runs new-user registration: the user requests an SMS code for a mobile number, enters it with a
 * password, registers, and is then logged in automatically. Field listeners enable the get-code
 * and submit controls as text is typed. A successful code request starts a background countdown
 * thread, and its ticks reach the UI through a Handler that disables re-requesting until zero. The
 * submit path chains three HTTP callbacks: register, then login with the stored mobile and
 * password, then saving the login and moving to the profile screen. Any "action_login" broadcast,
 * including the ones this screen sends itself, finishes the activity.
 */
package com.telmetor.circle.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.bean.Result;
import com.zenvitec.bean.User;
import com.zenvitec.manager.HttpManager;
import com.zenvitec.ui.widget.ClearEditText;
import com.zenvitec.ui.widget.PwdEditText;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.StringUtils;
import com.zenvitec.utils.UIHelper;
import com.zenvitec.utils.Utils;
import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.http.SimpleHttp;
import com.telmetor.circle.http.SimpleHttpLove;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.Charset;

/**
 * 注册界面
 */

public class RegisterActivity extends CircleActivity {

    /**
     * Length of the countdown in seconds; the worker sleeps one second per tick, so the button
     * stays locked for 120 ticks.
     */
    private final static int RETRY_INTERVAL = 120;//重新获取验证码间隔时间

    @BindView(R.id.mobileEt)
    ClearEditText mobileEt;
    @BindView(R.id.codeEt)
    EditText codeEt;
    @BindView(R.id.getCodeTv)
    TextView getCodeTv;
    @BindView(R.id.passwordEt)
    PwdEditText passwordEt;
    @BindView(R.id.submitBtn)
    Button submitBtn;
    @BindView(R.id.useAgreementTv)
    TextView useAgreementTv;
    @BindView(R.id.backLoginTv)
    TextView backLoginTv;

    /**
     * Captured in submitRegisterInfo and reused by the automatic login after registration
     * succeeds, so they must hold the values that were actually registered.
     */
    private String mobile = "";
    private String password = "";

    private User user;
    /**
     * Created in onCreate on the main thread, so messages posted from the countdown thread are
     * handled on the UI thread, where views may be touched.
     */
    RefreshVerifyHandler verifyHandle;// 刷新界面倒数获取验证码数。

    IntentFilter intentFilter;
    LoginReceiver loginReceiver;
    /**
     * Set only when a code request succeeds; onDestroy interrupts it so the countdown stops with
     * the screen.
     */
    private Thread verifyThread;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("新用户申请");
        verifyHandle = new RefreshVerifyHandler();
        intentFilter = new IntentFilter();
        intentFilter.addAction("action_login");
        loginReceiver = new LoginReceiver();
        // Registered here and unregistered in onDestroy; because this screen also broadcasts
        // "action_login", it finishes itself through this receiver.
        registerReceiver(loginReceiver, intentFilter);
        setListeners();
        mobileEt.setTextChangedListener(new ClearEditText.TextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s) {

            }

            @Override
            public void afterTextChanged(CharSequence s) {
                // More than 10 characters, i.e. at least 11, enables requesting a code; with 10
                // characters both the get-code link and submit are disabled.
                if (s.length() > 10) {
                    getCodeTv.setEnabled(true);
                    if (checkOtherEt()) {
                        submitBtn.setEnabled(true);
                    } else {
                        submitBtn.setEnabled(false);
                    }
                } else {
                    getCodeTv.setEnabled(false);
                    submitBtn.setEnabled(false);
                }
            }
        });
        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both callbacks apply the same rule: submit needs a code of at least 6 characters
                // plus the checks in checkOtherEt.
                if (s.length() > 5 && checkOtherEt()) {
                    submitBtn.setEnabled(true);
                } else {
                    submitBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 5 && checkOtherEt()) {
                    submitBtn.setEnabled(true);
                } else {
                    submitBtn.setEnabled(false);
                }
            }
        });
        setListeners();
    }



    protected void setListeners() {
        getCodeTv.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        backLoginTv.setOnClickListener(this);
        useAgreementTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Requires at least 6 code characters and 11 mobile characters after trimming; the password is
     * not checked here but in submitRegisterInfo.
     */
    private boolean checkOtherEt() {
        return codeEt.getText().toString().trim().length() >= 6 && mobileEt.getText().toString().trim().length() >= 11;
    }



    @Override
    protected void onDestroy() {
        // Interrupting makes the sleeping countdown throw InterruptedException and return, so it
        // stops posting ticks.
        if (verifyThread != null) {
            verifyThread.interrupt();
        }
        // Drops ticks already queued so the handler does not update views after destruction.
        verifyHandle.removeMessages(1);
        // Any failure while unregistering is ignored so super.onDestroy still runs.
        try {
            unregisterReceiver(loginReceiver);
        }catch (Exception e){

        }
        super.onDestroy();
    }

    /**
     * Posts one what=1 message per second with the seconds left: the first after 1 s carries 119,
     * the last after 120 s carries 0.
     */
    private class RefreshVerifyThread implements Runnable {
        @Override
        public void run() {
            int time = RETRY_INTERVAL;
            while (time > 0) {
                Message message = new Message();
                try {
                    Thread.sleep(1000);
                    time--;
                    message.what = 1;
                    message.arg1 = time;
                    verifyHandle.sendMessage(message);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag before exiting, since catching the exception
                    // clears it.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    private class RefreshVerifyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Ticks may still arrive while the activity is closing; skipping them avoids
                    // touching views that are going away.
                    if (getCodeTv == null || isFinishing()) {
                        return;
                    }
                    //更改button状态
                    SpannableStringBuilder style = new SpannableStringBuilder("| " + msg.arg1+ "秒后,重新获取验证码!");
                    SpannableStringBuilder getCode = new SpannableStringBuilder("| 获取验证码" + "(" + msg.arg1 + "s)");
                    if (msg.arg1 < 10) {
                        style.setSpan(new ForegroundColorSpan(Color.RED), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        style.setSpan(new ForegroundColorSpan(Color.RED), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    // The zero tick ends the countdown: the code can be requested again and the
                    // mobile number edited again. While counting, the number is locked so it
                    // cannot change while a code is outstanding.
                    if (msg.arg1 == 0) {
                        getCodeTv.setEnabled(true);
                        getCodeTv.setText("| 重新获取验证码");
                        mobileEt.setEnabled(true);
                    } else {
                        getCodeTv.setEnabled(false);
                        getCodeTv.setText(getCode);
                        mobileEt.setEnabled(false);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Last step of the register-then-login chain: persists the user, records the mobile as the
     * last login name, broadcasts "action_login" (which also finishes this screen through its own
     * receiver) and opens the base-info screen.
     */
    private void initLoginInfo(User user, String currServerTime) {
        MyApplication.getInstance().saveLoginInfo(user);
        MyApplication.getAppConfig().setString("um_device_token", "");
        MyApplication.getAppConfig().setString("LAST_LOGIN_NAME", TextUtils.isEmpty(mobile) ? "" : mobile);
        sendBroadcast(new Intent("action_login"));
        intentToActivity(ComplishBaseInfoActivity.class);
        finish();
    }


    /**
     * Handles the register response. An unparseable body is routed to onFailure and shown as a
     * network error; a non-OK result shows the server's errorMsg; an OK result without data shows
     * a failure toast. Otherwise it starts the login request with the stored mobile and password.
     */
    private AsyncHttpResponseHandler registerHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            if (isFinishing()) {
                return;
            }
            hiddenLoadingDialog();
            String resultString = (new String(responseBody, Charset.forName("UTF-8")));
            LogUtil.debug("response" + resultString);

            Result<User> oneResult = FastJsonUtil.parseObject(resultString,
                    new TypeReference<Result<User>>() {
                    });

            if (oneResult == null) {
                onFailure(statusCode, headers, responseBody, null);
            } else {
                if (!oneResult.OK()) {
                    UIHelper.showSelfToast(RegisterActivity.this, oneResult.errorMsg);
                    return;
                }
                if (!isFinishing()) {
                    user = oneResult.getData();
                    if (user == null) {
                        UIHelper.showSelfToast(RegisterActivity.this, "注册失败");
                        return;
                    }

                    UIHelper.showSelfToast(RegisterActivity.this, "注册成功");

                    // The dialog was hidden above, so it is relabelled and shown again for the
                    // login request.
                    loadingMsgTv.setText("正在登陆...");
                    loadingDialog.setCancelable(false);
                    showLoadingDialog();
                    SimpleHttp.User.login(mobile, password,
                            loginHandler);

                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              byte[] responseBody, Throwable error) {
            if (isFinishing()) {
                return;
            }
            hiddenLoadingDialog();
            UIHelper.showSelfToast(RegisterActivity.this, R.string.net_error);

        }
    };

    /**
     * Handles the automatic login after registration. On success it records the returned mobile as
     * the last login name, broadcasts "ACTION_LOGIN_SUBMITED" and hands the user to initLoginInfo;
     * a non-OK result or missing data only shows a toast and leaves the user here.
     */
    private AsyncHttpResponseHandler loginHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String resultString = (new String(responseBody, Charset.forName("UTF-8")));
            LogUtil.debug("response" + resultString);
            LogUtil.debug("请求连接=" + getRequestURI());

            Result<User> oneResult = FastJsonUtil.parseObject(resultString,
                    new TypeReference<Result<User>>() {
                    });
            // Checked after parsing but before any UI work, so a destroyed activity does not show
            // dialogs or toasts.
            if (isDestroy()) {
                return;
            }
            if (oneResult == null) {
                onFailure(statusCode, headers, responseBody, null);
            } else {
                if (!oneResult.OK()) {
                    hiddenLoadingDialog();
                    UIHelper.showSelfToast(RegisterActivity.this, oneResult.errorMsg);
                    return;
                }
                User userLogin = oneResult.getData();
                if (userLogin == null) {
                    hiddenLoadingDialog();
                    UIHelper.showSelfToast(RegisterActivity.this, R.string.login_failure_msg);

                } else {
                    if (userLogin != null) {
                        MyApplication.getAppConfig().setString("LAST_LOGIN_NAME", TextUtils.isEmpty(userLogin.getMobile())?"":userLogin.getMobile());
                        Intent mIntent = new Intent();
                        mIntent.setAction("ACTION_LOGIN_SUBMITED");
                        sendBroadcast(mIntent);
                    }
                    hiddenLoadingDialog();
                    System.currentTimeMillis();

                    initLoginInfo(userLogin, oneResult.currServerTime);
                }
            }
        }

        // Network failure or an unparseable body: registration itself already succeeded, so the
        // user is sent to the login screen to sign in manually.
        @Override
        public void onFailure(int statusCode, Header[] headers,
                              byte[] responseBody, Throwable error) {
            if (isDestroy()) {
                return;
            }
            hiddenLoadingDialog();
            intentToActivity(LoginActivity.class);
            UIHelper.showSelfToast(RegisterActivity.this, "自动登录失败，请自行手动登录");
        }
    };

    /**
     * Handles the code request. An OK result focuses the code field, disables the get-code link
     * and starts the countdown thread; any failure only shows a toast and leaves the link enabled
     * for another try.
     */
    private AsyncHttpResponseHandler getCodeHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            if (isFinishing()) {
                return;
            }
            hiddenLoadingDialog();
            String resultString = (new String(responseBody, Charset.forName("UTF-8")));
            LogUtil.debug("response" + resultString);

            Result<Object> oneResult = FastJsonUtil.parseObject(resultString,
                    new TypeReference<Result<Object>>() {
                    });

            if (oneResult == null) {
                onFailure(statusCode, headers, responseBody, null);
            } else {
                if (!oneResult.OK()) {
                    UIHelper.showSelfToast(RegisterActivity.this, oneResult.errorMsg);
                    return;
                }
                if (!isFinishing()) {
                    UIHelper.showSelfToast(RegisterActivity.this, R.string.get_code_success);

                    if (codeEt != null) {
                        codeEt.requestFocus();
                    }

                    getCodeTv.setEnabled(false);
                    verifyThread = new Thread(new RefreshVerifyThread());
                    verifyThread.start();
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              byte[] responseBody, Throwable error) {
            if (isFinishing()) {
                return;
            }
            hiddenLoadingDialog();
            UIHelper.showSelfToast(RegisterActivity.this, R.string.net_error);

        }
    };


    /**
     * Validates input and sends the register request. validateMobile returns a non-empty message
     * for an invalid number and an empty one otherwise. The password is not trimmed: an empty one,
     * or one starting or ending with a space, is rejected with a toast. The code is not checked
     * here because the submit button is only enabled once it has 6 characters.
     */
    private void submitRegisterInfo() {
        mobile = mobileEt.getText().toString().trim();
        if (!TextUtils.isEmpty(StringUtils.validateMobile(mobile))) {
            UIHelper.showSelfToast(this, StringUtils.validateMobile(mobile));
        } else {
            String code = codeEt.getText().toString().trim();
            password = passwordEt.getText().toString();
            if (password.isEmpty()) {
                UIHelper.showSelfToast(this, "请设置密码");
                return;
            }

            if (password.startsWith(" ") || password.endsWith(" ")) {
                UIHelper.showSelfToast(this, R.string.pwd_blank);
                return;
            }
            loadingMsgTv.setText(R.string.loading);
            loadingDialog.setCancelable(false);
            showLoadingDialog();
            // The loading dialog is not cancellable, so it stays until registerHandler or
            // loginHandler hides it.
            SimpleHttp.User.register(mobile, code, password, registerHandler);
        }
    }

    /**
     * Every branch, including the agreement and back links, first requires a network connection.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (!Utils.hasInternet(this)) {
            UIHelper.showSelfToast(this, R.string.connect_error);
            return;
        }
        if(v.getId() == R.id.useAgreementTv){
            Intent intent = new Intent(this, ProtocolActivity.class);
            Bundle args = new Bundle();
            // The agreement page is loaded from the API base URL and shown by ProtocolActivity.
            args.putString("advUrl", HttpManager.API_URL + "user/registerProtocol.app");
            args.putString("title", getResources().getString(R.string.register_protocol_title));
            intent.putExtras(args);
            startActivity(intent);
        }
        else if (v.getId() == R.id.getCodeTv) {
            // A local copy is used, so the mobile field stays unchanged until submit.
            String mobile = mobileEt.getText().toString().trim();
            if (!TextUtils.isEmpty(StringUtils.validateMobile(mobile))) {
                UIHelper.showSelfToast(this, StringUtils.validateMobile(mobile));
            } else {
                loadingMsgTv.setText(R.string.get_code);
                showLoadingDialog();
                //获取验证码
                SimpleHttpLove.User.getValidateCode(mobile, 3, getCodeHandler);
            }

        } else if (v.getId() == R.id.submitBtn) {
            submitRegisterInfo();
        } else if (v.getId() == R.id.backLoginTv) {
            // Going back to login broadcasts "action_login", which finishes this screen through
            // its own receiver.
            Intent intent = new Intent("action_login");
            sendBroadcast(intent);
        }
    }

    /**
     * Closes this screen whenever "action_login" is broadcast, whoever sends it.
     */
    class LoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.debug("接收到广播");
           finish();
        }
    }
}
