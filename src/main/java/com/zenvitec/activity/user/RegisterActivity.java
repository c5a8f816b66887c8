/*
 * Registration screen where the user enters a username, a mobile number, a verification code for
 * that number, a password and its repeat, and ticks an agreement box. Field listeners and the
 * checkbox listener recompute whether submit is enabled, and the code button enables once the
 * mobile field holds 11 or more characters. A code request goes through HttpManager to
 * getCodeHandler; on success a background Runnable posts one message per second to
 * RefreshVerifyHandler, which shows a countdown and locks the code button and mobile field until
 * it reaches zero. Submitting validates locally, then posts through registerHandler, which on
 * success hands the username back through setResult and closes.
 */
package com.zenvitec.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.R;
import com.zenvitec.base.BaseActivity;
import com.zenvitec.bean.Result;
import com.zenvitec.bean.User;
import com.zenvitec.manager.HttpManager;
import com.zenvitec.ui.widget.ClearEditText;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.StringUtils;
import com.zenvitec.utils.UIHelper;
import com.zenvitec.utils.Utils;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.Charset;

public class RegisterActivity extends BaseActivity {
    ClearEditText usernameEt;
    ClearEditText mobileEt;
    ClearEditText passwordEt;
    ClearEditText codeEt;
    ClearEditText rePasswordEt;
    Button getCodeBtn;
    TextView msgTv;
    Button submitBtn;
    TextView protocolTv;
    CheckBox protocolCb;
    private static final int RETRY_INTERVAL = 30;
    /**
     * Created in onCreate; the countdown Runnable posts ticks to it and onDestroy clears its
     * pending ticks.
     */
    RefreshVerifyHandler verifyHandle;

    /**
     * Parses the register reply as Result<User>; the success branch ends the activity, the other
     * branches leave the user on the form.
     */
    private AsyncHttpResponseHandler registerHandler = new AsyncHttpResponseHandler() {
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String resultString = new String(responseBody, Charset.forName("UTF-8"));
            LogUtil.debug("response" + resultString);
            Result<User> resultEntity = FastJsonUtil.parseObject(resultString, new TypeReference<Result<User>>() {
            });
            // A null parse result means the body did not parse into a Result, so it is routed to
            // onFailure, which hides the dialog and shows the generic network error.
            if (resultEntity == null) {
                onFailure(statusCode, headers, responseBody, null);
            } else if (!resultEntity.OK()) {
                hiddenLoadingDialog();
                UIHelper.showSelfToast(RegisterActivity.this, resultEntity.errorMsg);
            } else {
                User user = resultEntity.getData();
                Intent intent = new Intent();
                String toastStr = "注册成功";
                UIHelper.showSelfToast(RegisterActivity.this, toastStr);
                // A missing username is only logged; registration still counts as successful and
                // the intent is returned without the loginName extra.
                if (user == null || TextUtils.isEmpty(user.username)) {
                    LogUtil.debug("获取注册信息失败");
                } else {
                    intent.putExtra("loginName", user.username);
                }
                // -1 is Activity.RESULT_OK; the caller can read the optional "loginName" extra
                // from this intent.
                setResult(-1, intent);
                finish();
            }
        }

        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Skipping dialog and toast work once the activity is finishing avoids touching a
            // window that is going away.
            if (!RegisterActivity.this.isFinishing()) {
                hiddenLoadingDialog();
                UIHelper.showSelfToast(RegisterActivity.this, R.string.net_error);
            }
        }
    };
    /**
     * Handles the verification-code request; only a reply that parses and reports OK starts the
     * resend countdown.
     */
    private AsyncHttpResponseHandler getCodeHandler = new AsyncHttpResponseHandler() {
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            if (!RegisterActivity.this.isFinishing()) {
                RegisterActivity.this.hiddenLoadingDialog();
                String resultString = new String(responseBody, Charset.forName("UTF-8"));
                LogUtil.debug("response" + resultString);
                Result<Object> sysResponseResult = FastJsonUtil.parseObject(resultString, new TypeReference<Result<Object>>() {
                });
                if (sysResponseResult == null) {
                    onFailure(statusCode, headers, responseBody, null);
                } else if (!sysResponseResult.OK()) {
                    UIHelper.showSelfToast(RegisterActivity.this, sysResponseResult.errorMsg);
                } else if (!RegisterActivity.this.isFinishing()) {
                    UIHelper.showSelfToast(RegisterActivity.this, R.string.get_code_success);
                    if (RegisterActivity.this.codeEt != null) {
                        RegisterActivity.this.codeEt.requestFocus();
                    }
                    // Each successful reply starts its own countdown thread; the handler disables
                    // the code button on every tick until the count reaches zero.
                    new Thread(new RefreshVerifyThread()).start();
                }
            }
        }

        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            if (!RegisterActivity.this.isFinishing()) {
                RegisterActivity.this.hiddenLoadingDialog();
                UIHelper.showSelfToast(RegisterActivity.this, R.string.net_error);
            }
        }
    };

    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(R.string.actionbar_title_register);
        // The no-argument Handler binds to the calling thread's Looper, so creating it here makes
        // handleMessage run on the main thread where views may be changed.
        this.verifyHandle = new RefreshVerifyHandler();
        // These listeners dereference views assigned in initView, so those fields must already be
        // set when super.onCreate returns. This TextWatcher and the ClearEditText listener below
        // apply the same rule to the username.
        this.usernameEt.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // s.length() counts untrimmed text: "abcde " has 6 characters and passes here, but
                // checkOtherEt trims it to 5, so submit stays disabled.
                if (s.length() > 5 && RegisterActivity.this.checkOtherEt()) {
                    RegisterActivity.this.submitBtn.setEnabled(true);
                } else {
                    RegisterActivity.this.submitBtn.setEnabled(false);
                }
            }
        });
        this.usernameEt.setTextChangedListener(new ClearEditText.TextChangedListener() {
            public void onTextChanged(CharSequence s) {
            }

            public void afterTextChanged(CharSequence s) {
                if (s.length() > 5 && RegisterActivity.this.checkOtherEt()) {
                    RegisterActivity.this.submitBtn.setEnabled(true);
                } else {
                    RegisterActivity.this.submitBtn.setEnabled(false);
                }
            }
        });
        this.mobileEt.setTextChangedListener(new ClearEditText.TextChangedListener() {
            public void onTextChanged(CharSequence s) {
            }

            public void afterTextChanged(CharSequence s) {
                // More than 10 means at least 11 characters; the code button depends only on this
                // length, while submit still needs every other field through checkOtherEt.
                if (s.length() > 10) {
                    RegisterActivity.this.getCodeBtn.setEnabled(true);
                    if (RegisterActivity.this.checkOtherEt()) {
                        RegisterActivity.this.submitBtn.setEnabled(true);
                    } else {
                        RegisterActivity.this.submitBtn.setEnabled(false);
                    }
                } else {
                    RegisterActivity.this.getCodeBtn.setEnabled(false);
                    RegisterActivity.this.submitBtn.setEnabled(false);
                }
            }
        });
        // The code field runs the same check on both callbacks, so submit updates during typing as
        // well as after the edit.
        this.codeEt.setTextChangedListener(new ClearEditText.TextChangedListener() {
            public void onTextChanged(CharSequence s) {
                if (s.length() > 5 && RegisterActivity.this.checkOtherEt()) {
                    RegisterActivity.this.submitBtn.setEnabled(true);
                } else {
                    RegisterActivity.this.submitBtn.setEnabled(false);
                }
            }

            public void afterTextChanged(CharSequence s) {
                if (s.length() > 5 && RegisterActivity.this.checkOtherEt()) {
                    RegisterActivity.this.submitBtn.setEnabled(true);
                } else {
                    RegisterActivity.this.submitBtn.setEnabled(false);
                }
            }
        });
        this.passwordEt.setTextChangedListener(new ClearEditText.TextChangedListener() {
            public void onTextChanged(CharSequence s) {
            }

            public void afterTextChanged(CharSequence s) {
                if (s.length() > 5 && RegisterActivity.this.checkOtherEt()) {
                    RegisterActivity.this.submitBtn.setEnabled(true);
                } else {
                    RegisterActivity.this.submitBtn.setEnabled(false);
                }
            }
        });
        this.rePasswordEt.setTextChangedListener(new ClearEditText.TextChangedListener() {
            public void onTextChanged(CharSequence s) {
            }

            public void afterTextChanged(CharSequence s) {
                if (s.length() > 5 && RegisterActivity.this.checkOtherEt()) {
                    RegisterActivity.this.submitBtn.setEnabled(true);
                } else {
                    RegisterActivity.this.submitBtn.setEnabled(false);
                }
            }
        });
        // Unchecking always disables submit; checking enables it only when checkOtherEt, which
        // itself rereads isChecked, also passes.
        this.protocolCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && RegisterActivity.this.checkOtherEt()) {
                    RegisterActivity.this.submitBtn.setEnabled(true);
                } else {
                    RegisterActivity.this.submitBtn.setEnabled(false);
                }
            }
        });
    }

    protected void initView() {
        super.initView();
        this.usernameEt = (ClearEditText) findViewById(R.id.usernameEt);
        this.mobileEt = (ClearEditText) findViewById(R.id.mobileEt);
        this.codeEt = (ClearEditText) findViewById(R.id.codeEt);
        this.passwordEt = (ClearEditText) findViewById(R.id.passwordEt);
        this.rePasswordEt = (ClearEditText) findViewById(R.id.rePasswordEt);
        this.getCodeBtn = (Button) findViewById(R.id.getCodeBtn);
        this.submitBtn = (Button) findViewById(R.id.submitBtn);
        this.msgTv = (TextView) findViewById(R.id.msgTv);
        this.protocolTv = (TextView) findViewById(R.id.protocolTv);
        this.protocolCb = (CheckBox) findViewById(R.id.protocolCb);
        // The activity is the click listener for all three views, and onClick dispatches by view
        // id.
        this.getCodeBtn.setOnClickListener(this);
        this.submitBtn.setOnClickListener(this);
        this.protocolTv.setOnClickListener(this);
    }

    protected void initData() {
        super.initData();
    }

    /**
     * Trimmed lengths: username, password, repeat and code need at least 6 characters, mobile at
     * least 11, and the agreement box must be ticked. Every listener calls this, so after any edit
     * the submit state reflects all fields, not just the one that changed.
     */
    private boolean checkOtherEt() {
        return this.usernameEt.getText().toString().trim().length() >= 6 && this.passwordEt.getText().toString().trim().length() >= 6 && this.rePasswordEt.getText().toString().trim().length() >= 6 && this.codeEt.getText().toString().trim().length() >= 6 && this.mobileEt.getText().toString().trim().length() >= 11 && this.protocolCb.isChecked();
    }

    protected void onDestroy() {
        super.onDestroy();
        // Drops any countdown ticks still queued so none are handled after destruction.
        this.verifyHandle.removeMessages(1);
    }

    /**
     * The validators return empty text when the value is valid and a message otherwise; the first
     * failure is shown and stops submission. The code gets no local check beyond the length rule
     * that gates the button.
     */
    private void submitRegisterInfo() {
        String username = this.usernameEt.getText().toString().trim();
        String check = StringUtils.validateUsername(username);
        if (!TextUtils.isEmpty(check)) {
            UIHelper.showSelfToast(this, check);
            return;
        }
        String mobile = this.mobileEt.getText().toString().trim();
        check = StringUtils.validateMobile(mobile);
        if (!TextUtils.isEmpty(check)) {
            UIHelper.showSelfToast(this, check);
            return;
        }
        String code = this.codeEt.getText().toString().trim();
        // Passwords are not trimmed; a leading or trailing space is rejected outright, so "
        // secret1" shows pwd_blank rather than being sent as "secret1".
        String pwd = this.passwordEt.getText().toString().toString();
        String rePwd = this.rePasswordEt.getText().toString().toString();
        if (pwd.startsWith(" ") || rePwd.startsWith(" ") || pwd.endsWith(" ") || rePwd.endsWith(" ")) {
            UIHelper.showSelfToast(this, R.string.pwd_blank);
        } else if (pwd.equals(rePwd)) {
            this.loadingMsgTv.setText(R.string.loading);
            // A non-cancelable dialog keeps the user from dismissing it while the request runs;
            // registerHandler hides it on error.
            this.loadingDialog.setCancelable(false);
            showLoadingDialog();
            HttpManager.UserApi.register(this, mobile, username, code, pwd, this.registerHandler);
        } else {
            UIHelper.showSelfToast(this, R.string.activity_register_repwd_error);
        }
    }

    private void initializeContacts() {
    }

    public void onClick(View v) {
        super.onClick(v);
        // Connectivity is checked before the id dispatch, so any click, the agreement text
        // included, shows connect_error when offline.
        if (!Utils.hasInternet(this)) {
            UIHelper.showSelfToast(this, R.string.connect_error);
        } else if (v.getId() == R.id.protocolTv) {
        } else {
            if (v.getId() == R.id.getCodeBtn) {
                String mobile = this.mobileEt.getText().toString().trim();
                String check = StringUtils.validateMobile(mobile);
                // An empty check result means the mobile passed validation; the loading dialog
                // shows and the request goes out with the literal "3" as passed here.
                if (TextUtils.isEmpty(check)) {
                    this.loadingMsgTv.setText(R.string.get_code);
                    showLoadingDialog();
                    HttpManager.UserApi.getValidateCode(this, mobile, "3", this.getCodeHandler);
                    return;
                }
                UIHelper.showSelfToast(this, check);
                return;
            } else if (v.getId() == R.id.submitBtn) {
                submitRegisterInfo();
            }
        }
    }

    /**
     * Runs on the main thread and turns each tick into button, field and message state; what 1 is
     * the countdown tick.
     */
    private class RefreshVerifyHandler extends Handler {
        private RefreshVerifyHandler() {
        }

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Ticks can still arrive while the activity is closing, so they are ignored
                    // once views are gone or the activity is finishing.
                    if (RegisterActivity.this.getCodeBtn == null || RegisterActivity.this.isFinishing()) {
                        return;
                    }
                    SpannableStringBuilder style = new SpannableStringBuilder(msg.arg1 + "秒后,重新获取!");
                    // The colour span covers the number plus the character after it: arg1 = 7
                    // gives a one-digit number, so span 0..2; arg1 = 25 has two digits, so span
                    // 0..3.
                    if (msg.arg1 < 10) {
                        style.setSpan(new ForegroundColorSpan(-65536), 0, 2, 33);
                    } else {
                        style.setSpan(new ForegroundColorSpan(-65536), 0, 3, 33);
                    }
                    // The final tick re-enables the code button and mobile field and clears the
                    // countdown text.
                    if (msg.arg1 == 0) {
                        RegisterActivity.this.getCodeBtn.setEnabled(true);
                        RegisterActivity.this.mobileEt.setEnabled(true);
                        RegisterActivity.this.msgTv.setEnabled(true);
                        RegisterActivity.this.msgTv.setText("");
                        return;
                    }
                    // Every nonzero tick keeps the controls locked so the number cannot change and
                    // no new code is requested mid-countdown.
                    RegisterActivity.this.getCodeBtn.setEnabled(false);
                    RegisterActivity.this.mobileEt.setEnabled(false);
                    RegisterActivity.this.msgTv.setEnabled(false);
                    RegisterActivity.this.msgTv.setText(style);
                    return;
                default:
                    super.handleMessage(msg);
                    return;
            }
        }
    }

    /**
     * Background countdown; it only posts messages and never touches views itself.
     */
    private class RefreshVerifyThread implements Runnable {
        private RefreshVerifyThread() {
        }

        public void run() {
            // Sleeping before each decrement makes the first tick arrive after about one second
            // with arg1 = 29 and the last after about thirty seconds with arg1 = 0.
            int wait = 30;
            Message message;
            while (wait > 0) {
                // A fresh Message per pass is needed because a sent Message belongs to the queue
                // and may not be reused.
                message = new Message();
                try {
                    Thread.sleep(1000);
                    wait--;
                    message.what = 1;
                    message.arg1 = wait;
                    RegisterActivity.this.verifyHandle.sendMessage(message);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag; wait is not decremented on that pass, so the
                    // loop tries the same step again.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
