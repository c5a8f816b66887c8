/*
 * Lets a user reset a forgotten password with an SMS code sent to their mobile number. Text
 * listeners on the four fields enable the get-code and submit buttons once the lengths are
 * plausible. Clicks first check connectivity, then either request a code or validate the input and
 * send the reset request. A successful code request starts a background countdown thread that
 * posts one message per second to RefreshVerifyHandler, which runs on the UI thread and locks the
 * mobile field and get-code button until the count reaches zero. Both HTTP handlers parse the body
 * into a Result and treat an unparseable body like a network failure.
 */
package com.zenvitec.activity.user;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.R;
import com.zenvitec.base.BaseActivity;
import com.zenvitec.bean.Result;
import com.zenvitec.manager.HttpManager;
import com.zenvitec.ui.widget.ClearEditText;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.StringUtils;
import com.zenvitec.utils.UIHelper;
import com.zenvitec.utils.Utils;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.Charset;

/**用户通过手机验证码找回密码
 */
public class FindPwdByMobileActivity extends BaseActivity {

    /**
     * Assigned in initView; onCreate dereferences these right after super.onCreate, so they must
     * be bound by then.
     */
    ClearEditText mobileEt;
    ClearEditText codeEt;
    ClearEditText passwordEt;
    ClearEditText rePasswordEt;

    Button getCodeBtn;
    Button submitBtn;
    TextView msgTv;

    /**
     * Seconds the get-code button stays locked; the countdown thread posts arg1 values 29 down to
     * 0, one per second.
     */
    private static final int RETRY_INTERVAL = 30; //获取验证码间隔时间

    /**
     * Created in onCreate on the main thread, so its messages are handled on the UI thread and may
     * touch views.
     */
    RefreshVerifyHandler verifyHandle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_pwd_by_mobile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(R.string.actionbar_title_find_pwd_by_mobile);
        // Must exist before any code request succeeds, because the countdown thread posts to it.
        verifyHandle = new RefreshVerifyHandler();
        mobileEt.setTextChangedListener(new ClearEditText.TextChangedListener() {
            @Override
            public void onTextChanged(CharSequence text) {
            }

            @Override
            public void afterTextChanged(CharSequence editable) {
                // More than 10 characters, i.e. 11 or more, enables fetching a code, and submit is
                // re-evaluated against all four fields; a shorter number only disables the
                // get-code button.
                if (editable.length() > 10) {
                    getCodeBtn.setEnabled(true);
                    if (checkOtherEt()) {
                        submitBtn.setEnabled(true);
                    } else {
                        submitBtn.setEnabled(false);
                    }
                } else {
                    getCodeBtn.setEnabled(false);
                }
            }
        });

        codeEt.setTextChangedListener(new ClearEditText.TextChangedListener() {
            @Override
            public void onTextChanged(CharSequence text) {
            }

            @Override
            public void afterTextChanged(CharSequence editable) {
                // The field needs at least 6 raw characters here, and checkOtherEt also requires
                // at least 6 after trimming for every field, so "  1234" (6 raw, 4 trimmed) still
                // leaves submit disabled.
                if (editable.length() > 5 && checkOtherEt()) {
                    submitBtn.setEnabled(true);
                } else {
                    submitBtn.setEnabled(false);
                }
            }
        });

        passwordEt.setTextChangedListener(new ClearEditText.TextChangedListener() {
            @Override
            public void onTextChanged(CharSequence text) {
            }

            @Override
            public void afterTextChanged(CharSequence editable) {
                // Same gate as the code field: 6 or more characters here plus checkOtherEt passing
                // for all fields.
                if (editable.length() > 5 && checkOtherEt()) {
                    submitBtn.setEnabled(true);
                } else {
                    submitBtn.setEnabled(false);
                }
            }
        });

        rePasswordEt.setTextChangedListener(new ClearEditText.TextChangedListener() {
            @Override
            public void onTextChanged(CharSequence text) {
            }

            @Override
            public void afterTextChanged(CharSequence editable) {
                if (editable.length() > 5 && checkOtherEt()) {
                    submitBtn.setEnabled(true);
                } else {
                    submitBtn.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        mobileEt = (ClearEditText) findViewById(R.id.mobileEt);
        codeEt = (ClearEditText) findViewById(R.id.codeEt);
        passwordEt = (ClearEditText) findViewById(R.id.passwordEt);
        rePasswordEt = (ClearEditText) findViewById(R.id.rePasswordEt);
        getCodeBtn = (Button) findViewById(R.id.getCodeBtn);
        submitBtn = (Button) findViewById(R.id.submitBtn);
        msgTv = (TextView) findViewById(R.id.msgTv);

        // The activity itself is the click listener; onClick dispatches on view id.
        getCodeBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * True only when every field, after trimming, meets its minimum: 11 characters for the mobile
     * number, 6 for the code and for both passwords. Only lengths are checked; content is
     * validated in onClick and submit.
     */
    private boolean checkOtherEt() {
        return mobileEt.getText().toString().trim().length() >= 11
                && passwordEt.getText().toString().trim().length() >= 6
                && rePasswordEt.getText().toString().trim().length() >= 6
                && codeEt.getText().toString().trim().length() >= 6;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops countdown ticks already queued so none are handled after destruction; the thread
        // itself also stops posting once isFinishing is true.
        verifyHandle.removeMessages(1);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Connectivity is checked before dispatching, so offline neither button does anything
        // beyond the toast.
        if (!Utils.hasInternet(FindPwdByMobileActivity.this)) {
            UIHelper.showSelfToast(FindPwdByMobileActivity.this, R.string.connect_error);
            return;
        }
        if (v.getId() == R.id.getCodeBtn) {
            String mobileStr = mobileEt.getText().toString().trim();
            // validateMobile returns an error message for an invalid number and an empty or null
            // result when valid; the message is shown as-is.
            if (!TextUtils.isEmpty(StringUtils.validateMobile(mobileStr))) {
                UIHelper.showSelfToast(FindPwdByMobileActivity.this, StringUtils.validateMobile(mobileStr));
                return;
            }
            loadingMsgTv.setText(R.string.get_code);
            // getCodeHandler hides this dialog in both the success and failure paths.
            showLoadingDialog();
            //发送验证码
            HttpManager.UserApi.getValidateCode(FindPwdByMobileActivity.this, mobileStr, "1", getCodeHandler);
        } else if (v.getId() == R.id.submitBtn) {
            submit();
        }
    }

    //提交之前验证输入信息，如果信息全都通过，则向服务器提交找回密码请求
    private void submit() {

        String mobileStr = mobileEt.getText().toString().trim();
        if (!TextUtils.isEmpty(StringUtils.validateMobile(mobileStr))) {
            UIHelper.showSelfToast(FindPwdByMobileActivity.this, StringUtils.validateMobile(mobileStr));
            return;
        }

        // Passwords are read without trimming, so a leading or trailing space is reported to the
        // user instead of being removed; "abc123 " is rejected.
        String pwdStr = passwordEt.getText().toString().toString();
        String rePwdStr = rePasswordEt.getText().toString().toString();
        if (pwdStr.startsWith(" ") || pwdStr.endsWith(" ")
                || rePwdStr.startsWith(" ") || rePwdStr.endsWith(" ")) {
            UIHelper.showSelfToast(FindPwdByMobileActivity.this, R.string.pwd_blank);
            return;
        }

        // The code is trimmed and not otherwise validated here; its length was only gated through
        // the submit button's enabled state.
        String codeStr = codeEt.getText().toString().trim();

        // Exact, case-sensitive comparison of the untrimmed strings.
        if (!pwdStr.equals(rePwdStr)) {
            UIHelper.showSelfToast(FindPwdByMobileActivity.this, R.string.activity_register_repwd_error);
            return;
        }

        loadingMsgTv.setText(R.string.loading);
        // submitHandler hides this dialog on every response.
        showLoadingDialog();
        //修改密码
        HttpManager.UserApi.forgetPassword(this, mobileStr, pwdStr, codeStr, submitHandler);
    }

    //找回密码请求的服务器响应
    private AsyncHttpResponseHandler submitHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            hiddenLoadingDialog();
            // The body is decoded as UTF-8 before JSON parsing into a Result with an Object
            // payload.
            String response = new String(responseBody, Charset.forName("UTF-8"));
            LogUtil.debug("response" + response);
            Result<Object> result = FastJsonUtil.parseObject(response, new TypeReference<Result<Object>>() {
            });

            // A body that doesn't parse is routed to onFailure with a null Throwable, so the user
            // sees the generic network error.
            if (result == null) {
                onFailure(statusCode, headers, responseBody, null);
                return;
            }
            if (!result.OK()) {
                UIHelper.showSelfToast(FindPwdByMobileActivity.this, result.errorMsg);
            } else {
                UIHelper.showSelfToast(FindPwdByMobileActivity.this, "找回密码成功");
                // On success the screen closes, returning to whichever screen opened it.
                finish();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            hiddenLoadingDialog();
            UIHelper.showSelfToast(FindPwdByMobileActivity.this, R.string.net_error);
        }
    };

    //获取验证码响应
    private AsyncHttpResponseHandler getCodeHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // The response can arrive after the user has left; returning early avoids touching a
            // closing activity's dialog and views.
            if (isFinishing()) {
                return;
            }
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
                UIHelper.showSelfToast(FindPwdByMobileActivity.this, result.errorMsg);
            } else {
                if (isFinishing()) {
                    return;
                }
                UIHelper.showSelfToast(FindPwdByMobileActivity.this, R.string.get_code_success);
                if (codeEt != null) {
                    codeEt.requestFocus();
                }
                // Starts the 30-second countdown on a new thread; each successful response starts
                // another one.
                new Thread(new RefreshVerifyThread()).start();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            if (isFinishing()) {
                return;
            }
            hiddenLoadingDialog();
            UIHelper.showSelfToast(FindPwdByMobileActivity.this, R.string.net_error);
        }
    };

    /**
     * Counts down from RETRY_INTERVAL off the UI thread, sleeping one second before each tick, so
     * ticks carry 29, 28, … 0 and the last arrives about 30 seconds after the code was sent.
     */
    private class RefreshVerifyThread implements Runnable {

        @Override
        public void run() {
            int time = RETRY_INTERVAL;
            while (time > 0) {
                // A fresh Message each iteration, because a message passed to sendMessage belongs
                // to the queue and must not be reused.
                Message msg = new Message();
                try {
                    Thread.sleep(1000);//线程暂停1秒
                    time--;
                    msg.what = 1;
                    msg.arg1 = time;
                    // Ticks are dropped once the activity is finishing, though the loop keeps
                    // counting to zero.
                    if (!isFinishing() && verifyHandle != null) {
                        verifyHandle.sendMessage(msg);
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();//代码中捕获了InterruptedException因此必须调用本方法
                }
            }
        }
    }

    /**
     * Renders each tick as "N秒后,重新获取!" in msgTv with the seconds in red, and locks the inputs
     * while N is above zero.
     */
    private class RefreshVerifyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (getCodeBtn == null || isFinishing()) {
                        return;
                    }
                    SpannableStringBuilder builder = new SpannableStringBuilder(msg.arg1 + "秒后,重新获取!");
                    // The red span covers the digits plus the following character: for arg1 = 9 it
                    // spans indices 0–2 ("9秒"), for arg1 = 25 it spans 0–3 ("25秒"). This assumes
                    // one or two digits.
                    if (msg.arg1 < 10) {
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                        builder.setSpan(redSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                        builder.setSpan(redSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // Tick 0 ends the countdown: the inputs are re-enabled and the message
                    // cleared, so builder is not shown on this path.
                    if (msg.arg1 == 0) {
                        mobileEt.setEnabled(true);
                        getCodeBtn.setEnabled(true);
                        msgTv.setEnabled(true);
                        msgTv.setText("");
                    } else {
                        //发送验证码后，不允许更改手机号、获取验证码按钮不可用、发送验证码也不可用
                        mobileEt.setEnabled(false);
                        getCodeBtn.setEnabled(false);
                        msgTv.setEnabled(false);
                        msgTv.setText(builder);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
