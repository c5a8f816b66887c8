/*
 * Changes the account's mobile number in two steps. First it requests an SMS code for the new
 * number. Then it submits that code together with the number and the validateToken passed in the
 * launching intent. Text watchers enable the code button once the number has more than 10
 * characters, and the submit button once the code has more than 5. A successful code request
 * starts a background countdown thread whose per-second messages reach a main-thread handler,
 * which locks the button and number field until the count reaches 0. A successful change writes
 * the new number into the cached user, saves it as the login info and closes the screen.
 */
package com.telmetor.circle.user;

import android.content.Intent;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.bean.User;
import com.zenvitec.utils.StringUtils;
import com.zenvitec.utils.UIHelper;
import com.zenvitec.utils.Utils;
import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.RequestCallback;
import com.telmetor.circle.http.SimpleHttp;

public class ExecuteMoblieActivity extends CircleActivity {
    /**
     * Countdown length in seconds; the thread sleeps one second per step.
     */
    private static final int RETRY_INTERVAL = 120;
    /**
     * Read from the launching intent and sent unchanged with the change request; stays null if the
     * intent lacks it.
     */
    private String validateToken;
    @BindView(R.id.mobileEt)
    EditText mobileEt;
    @BindView(R.id.codeEt)
    EditText codeEt;
    @BindView(R.id.getCodeBtn)
    TextView getCodeBtn;
    @BindView(R.id.submitBtn)
    Button submitBtn;
    /**
     * Created in onCreate on the main thread, so the countdown messages it receives are handled on
     * the main looper, where views may be updated.
     */
    private RefreshVerifyHandler verifyHandle;
    /**
     * Set by submit and read by the success handler, so the cached user gets the number that was
     * actually sent.
     */
    private String mobile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_execute_moblie;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            validateToken = intent.getStringExtra("validateToken");
        }
        setActionBarTitle("修改手机号");
        // Binding must come before the watchers are added, because they are attached to the bound
        // fields.
        ButterKnife.bind(this);
        verifyHandle = new RefreshVerifyHandler();

        mobileEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An 11-character number is the shortest that enables the button; a length of 10
                // leaves it disabled.
                if (editable.length() > 10) {
                    getCodeBtn.setEnabled(true);
                } else {
                    getCodeBtn.setEnabled(false);
                }
            }
        });
        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Re-evaluated only when the code text changes; it needs at least 6 code
                // characters and at least 11 trimmed number characters.
                if (editable.length() > 5 && mobileEt.getText().toString().trim().length() > 10) {
                    submitBtn.setEnabled(true);
                } else {
                    submitBtn.setEnabled(false);
                }
            }
        });


    }

    private void submit() {
        mobile = mobileEt.getText().toString().trim();
        // validateMobile yields an error message for an invalid number and empty text for a valid
        // one, so any non-empty result is shown and the request is skipped.
        if (!TextUtils.isEmpty(StringUtils.validateMobile(mobile))) {
            UIHelper.showSelfToast(ExecuteMoblieActivity.this, StringUtils.validateMobile(mobile));
            return;
        }
        String validateCode = codeEt.getText().toString().trim();
        // The shared loading dialog's caption is set per request: a loading text here, a
        // fetching-code text in getCode.
        loadingMsgTv.setText(R.string.loading);
        showLoadingDialog();
        SimpleHttp.User.editMobileExecute(validateCode, mobile, validateToken, executeMobileHandler);
    }

    private void getCode() {
        String mobile = mobileEt.getText().toString().trim();
        if (!TextUtils.isEmpty(StringUtils.validateMobile(mobile))) {
            UIHelper.showSelfToast(ExecuteMoblieActivity.this, StringUtils.validateMobile(mobile));
            return;
        }
        loadingMsgTv.setText(R.string.get_code);
        showLoadingDialog();
        SimpleHttp.User.getValidateCode(mobile, 4, getCodeHandler);
    }

    private AsyncHttpResponseHandler executeMobileHandler = new RequestCallback() {
        @Override
        public void requestSuccess(String resultString) {
            hiddenLoadingDialog();
            // Edits the cached user in place instead of parsing the reply, using the number stored
            // by submit.
            User user = MyApplication.getInstance().getUser_2();
            user.setMobile(mobile);
            MyApplication.getInstance().updateLoginInfo(user);
            UIHelper.showSelfToast(ExecuteMoblieActivity.this, "手机号修改成功");
            ExecuteMoblieActivity.this.finish();
        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            hiddenLoadingDialog();
            UIHelper.showSelfToast(ExecuteMoblieActivity.this, errorMsg);
        }
    };


    private AsyncHttpResponseHandler getCodeHandler = new RequestCallback() {
        @Override
        public void requestSuccess(String resultString) {
            // Skips all UI work once the activity is finishing, because the reply can arrive after
            // the screen has closed.
            if (!isFinishing()) {
                hiddenLoadingDialog();
                if (!isFinishing()) {
                    UIHelper.showSelfToast(ExecuteMoblieActivity.this, R.string.get_code_success);
                    if (codeEt != null) {
                        codeEt.requestFocus();
                    }
                    // Disabled at once so no second code can be requested while the countdown
                    // starts; the handler re-enables it when the count reaches 0.
                    getCodeBtn.setEnabled(false);
                    new Thread(new RefreshVerifyThread()).start();
                }
            }
        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            if (!isFinishing()) {
                hiddenLoadingDialog();
                UIHelper.showSelfToast(ExecuteMoblieActivity.this, errorMsg);
            }
        }
    };

    @Override
    @OnClick({R.id.getCodeBtn, R.id.submitBtn})
    public void onClick(View v) {
        super.onClick(v);
        // Offline taps show the connection error and start neither request.
        if (!Utils.hasInternet(ExecuteMoblieActivity.this)) {
            UIHelper.showSelfToast(ExecuteMoblieActivity.this, R.string.connect_error);
        } else {
            switch (v.getId()) {
                case R.id.submitBtn:
                    submit();
                    break;
                case R.id.getCodeBtn:
                    getCode();
                    break;
                default:
                    break;
            }
        }
    }

    // Sends the remaining seconds to the handler once per second, ending at 0
    private class RefreshVerifyThread implements Runnable {
        @Override
        public void run() {
            Message message;
            // Runs 120 one-second steps and sends 119 down to 0. The final 0 re-enables the
            // button. The loop ends once the activity starts finishing.
            int time = RETRY_INTERVAL;
            while (time > 0 && !isFinishing()) {
                message = new Message();
                try {
                    Thread.sleep(1000);
                    time--;
                    message.what = 1;
                    message.arg1 = time;
                    if (!isFinishing() && verifyHandle != null)
                        verifyHandle.sendMessage(message);
                } catch (InterruptedException e) {
                    // Restores the thread's interrupt status rather than discarding it.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }


    /**
     * Turns each countdown message into the code button's label showing the seconds left, for
     * example 119 on the first message. While the count is above 0 the button and the number field
     * stay disabled, so the number cannot change during the countdown. At 0 both are enabled again
     * and the button offers to fetch a new code.
     */
    private class RefreshVerifyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Drops the message once the views are unbound or the screen is finishing; the
                    // return also skips the superclass call.
                    if (getCodeBtn != null && !isFinishing()) {
                        SpannableStringBuilder style = new SpannableStringBuilder("| " + msg.arg1 + "秒后,重新获取验证码!");
                        SpannableStringBuilder getCode = new SpannableStringBuilder("| 获取验证码(" + msg.arg1 + "s)");
                        if (msg.arg1 < 10) {
                            style.setSpan(new ForegroundColorSpan(Color.RED), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            style.setSpan(new ForegroundColorSpan(Color.RED), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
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
                        return;
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
