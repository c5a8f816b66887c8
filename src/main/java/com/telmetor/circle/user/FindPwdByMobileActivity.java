/*
 * Resets a password from a mobile number, an SMS verification code and a new password. Each of the
 * three fields has a listener that enables the submit button when checkOtherEt passes; mobileEt
 * and the others must already be assigned when super.onCreate returns, since the listeners are
 * attached right after it. The get-code button requests a code, and on success a background
 * RefreshVerifyThread counts down, posting each remaining second to RefreshVerifyHandler on the
 * main thread, which relabels the button and locks the mobile field until the count reaches 0.
 * Submitting validates the input, calls forgetPassword, and submitHandler closes the screen on
 * success.
 */
package com.telmetor.circle.user;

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

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.ui.widget.ClearEditText;
import com.zenvitec.utils.StringUtils;
import com.zenvitec.utils.UIHelper;
import com.zenvitec.utils.Utils;
import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.R;
import com.telmetor.circle.RequestCallback;
import com.telmetor.circle.http.SimpleHttp;

public class FindPwdByMobileActivity extends CircleActivity {


    /**
     * Length of the resend countdown in seconds; with one 1000 ms sleep per step, the thread posts
     * the values 59 down to 0.
     */
    private static final int RETRY_INTERVAL = 60;
    /**
     * Created in onCreate with no Looper argument, so it binds to the main thread's Looper and its
     * handleMessage may touch views.
     */
    RefreshVerifyHandler verifyHandle;
    ClearEditText mobileEt, codeEt, passwordEt;
    TextView getCodeBtn;
    Button submitBtn;
    /**
     * On success shows a toast and finishes the activity; on failure hides the dialog and shows
     * the server's errorMsg, leaving the form as typed.
     */
    private AsyncHttpResponseHandler submitHandler = new RequestCallback(){

        @Override
        public void requestSuccess(String resultString) {
            hiddenLoadingDialog();
            UIHelper.showSelfToast(FindPwdByMobileActivity.this, "找回密码成功");
            finish();
        }
        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            hiddenLoadingDialog();
            UIHelper.showSelfToast(FindPwdByMobileActivity.this, errorMsg);
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_pwd_by_mobile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(R.string.actionbar_title_find_pwd_by_mobile);
        verifyHandle = new RefreshVerifyHandler();
        // Re-checks the whole form only once the mobile text exceeds 10 characters, that is from
        // 11, the length checkOtherEt requires.
        mobileEt.setTextChangedListener(new ClearEditText.TextChangedListener() {

            @Override
            public void onTextChanged(CharSequence s) {

            }

            @Override
            public void afterTextChanged(CharSequence s) {
                if (s.length() > 10) {
                    if (checkOtherEt()) {
                        submitBtn.setEnabled(true);
                    } else {
                        submitBtn.setEnabled(false);
                    }
                }
            }
        });

        codeEt.setTextChangedListener(new ClearEditText.TextChangedListener() {

            @Override
            public void onTextChanged(CharSequence s) {

            }

            @Override
            public void afterTextChanged(CharSequence s) {
                // A length above 5 means at least 6 characters, matching checkOtherEt; anything
                // shorter disables submit directly without checking the other fields.
                if (s.length() > 5) {
                    if (checkOtherEt()) {
                        submitBtn.setEnabled(true);
                    } else {
                        submitBtn.setEnabled(false);
                    }
                } else {
                    submitBtn.setEnabled(false);
                }
            }
        });
        passwordEt.setTextChangedListener(new ClearEditText.TextChangedListener() {

            @Override
            public void onTextChanged(CharSequence s) {

            }

            @Override
            public void afterTextChanged(CharSequence s) {
                // Same 6-character threshold as the code field; here the length is untrimmed, as
                // in checkOtherEt.
                if (s.length() > 5) {
                    if (checkOtherEt()) {
                        submitBtn.setEnabled(true);
                    } else {
                        submitBtn.setEnabled(false);
                    }
                } else {
                    submitBtn.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        mobileEt = findViewById(R.id.mobileEt);
        codeEt = findViewById(R.id.codeEt);
        passwordEt = findViewById(R.id.passwordEt);
        getCodeBtn = findViewById(R.id.getCodeBtn);
        submitBtn = findViewById(R.id.submitBtn);

        getCodeBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * True only when all three hold: trimmed mobile at least 11 characters, untrimmed password at
     * least 6, trimmed code at least 6. Example: a code typed as "12345 " trims to length 5, so
     * the result is false.
     */
    private boolean checkOtherEt() {
        if (mobileEt.getText().toString().trim().length() < 11
                || passwordEt.getText().toString().length() < 6
                || codeEt.getText().toString().trim().length() < 6) {
            return false;
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued countdown ticks so the handler stops updating views. The thread ends within a
        // second once the activity is finishing.
        verifyHandle.removeMessages(1);
    }

    /**
     * Runs only after onClick's connectivity check. The code length is not rechecked here, so
     * submit relies on the listeners having enabled the button.
     */
    private void submit() {
        //手机号
        String mobile = mobileEt.getText().toString().trim();

        // validateMobile returns a non-empty message for an invalid number and empty text for a
        // valid one; it is called a second time to show that same message.
        if (!TextUtils.isEmpty(StringUtils.validateMobile(mobile))) {
            UIHelper.showSelfToast(this, StringUtils.validateMobile(mobile));
            return ;
        }

        String password = passwordEt.getText().toString();
        // Leading or trailing spaces are rejected instead of trimmed, so the password is sent
        // exactly as typed.
        if(password.startsWith(" ")||password.endsWith(" ")){
            UIHelper.showSelfToast(this, R.string.pwd_blank);
            return;
        }

        String validateCode = codeEt.getText().toString().trim();

        // The dialog's label is set before showing it because the same dialog also serves the
        // get-code request with a different text.
        loadingMsgTv.setText(R.string.loading);
        showLoadingDialog();
        SimpleHttp.User.forgetPassword(mobile, validateCode, password, submitHandler);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // No connection stops both buttons before any validation or request.
        if(!Utils.hasInternet(this)){
            UIHelper.showSelfToast(this, R.string.connect_error);
            return;
        }

        if (v.getId() == R.id.getCodeBtn) {
            //手机号
            String mobile = mobileEt.getText().toString().trim();

            if (!TextUtils.isEmpty(StringUtils.validateMobile(mobile))) {
                UIHelper.showSelfToast(this, StringUtils.validateMobile(mobile));
                return;
            }

            loadingMsgTv.setText(R.string.get_code);
            showLoadingDialog();
            SimpleHttp.User.getValidateCode(mobile, 1, getCodeHandler);
        } else if (v.getId() == R.id.submitBtn) {
            submit();
        }
    }

    /**
     * Every step checks isFinishing so a response that arrives after the user has left does not
     * touch the dialog or the views.
     */
    private AsyncHttpResponseHandler getCodeHandler = new RequestCallback() {

        @Override
        public void requestSuccess(String resultString) {

            if(!isFinishing()){
                hiddenLoadingDialog();

                if(!isFinishing()){
                    UIHelper.showSelfToast(FindPwdByMobileActivity.this, R.string.get_code_success);

                    if(codeEt!=null){
                        codeEt.requestFocus();
                    }
                    // Each successful request starts a new countdown thread. The button is
                    // disabled right away so no second countdown can start before the first tick.
                    getCodeBtn.setEnabled(false);
                    // The thread holds no reference that onDestroy cancels; it stops through its
                    // own isFinishing checks.
                    new Thread(new RefreshVerifyThread()).start();
                }
            }
        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            if(!isFinishing()){
                hiddenLoadingDialog();
                UIHelper.showSelfToast(FindPwdByMobileActivity.this, errorMsg);
            }
        }
    };

    // Counts the resend interval down once per second and posts the remaining seconds
    private class RefreshVerifyThread implements Runnable {
        /**
         * time starts at 60; each pass sleeps one second, decrements and then posts, so the first
         * message carries 59 and the last carries 0, after which the loop ends.
         */
        @Override
        public void run() {
            int time = RETRY_INTERVAL;
            while (time > 0 && !isFinishing()) {
                // A fresh Message is needed each pass because a sent Message belongs to the queue
                // and cannot be sent again.
                Message message = new Message();
                try {
                    Thread.sleep(1000);
                    time--;
                    message.what = 1;
                    message.arg1 = time;
                    if (!isFinishing() && verifyHandle != null) {
                        verifyHandle.sendMessage(message);
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * Handles only what == 1, whose arg1 holds the seconds left. At 0 it re-enables the button and
     * the mobile field; above 0 it shows the count in the button label and keeps the mobile field
     * disabled, so the number cannot change during the countdown.
     */
    private class RefreshVerifyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Skips every update once the activity is finishing or before the button
                    // exists.
                    if (getCodeBtn != null && !isFinishing()) {
                        SpannableStringBuilder getCode = new SpannableStringBuilder(
                                "| 获取验证码(" + msg.arg1 + "s)");
                        SpannableStringBuilder style = new SpannableStringBuilder(
                                "| " + msg.arg1 + "秒后,重新获取验证码!");
                        if (msg.arg1 < 10) {
                            style.setSpan(new ForegroundColorSpan(Color.RED), 0,
                                    2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            style.setSpan(new ForegroundColorSpan(Color.RED), 0,
                                    3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        if (msg.arg1 == 0) {
                            getCodeBtn.setEnabled(true);
                            getCodeBtn.setText("| 重新获取验证码");
                            mobileEt.setEnabled(true);
                        } else {
                            getCodeBtn.setEnabled(false);
                            getCodeBtn.setText(getCode);
                            mobileEt.setEnabled(false);
                        }
                    } else {
                        // This early return also skips super.handleMessage for that message.
                        return;
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    }

}
