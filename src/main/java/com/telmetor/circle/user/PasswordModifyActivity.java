/*
 * Lets a signed-in user change the password by entering the old one and a new one. Text watchers
 * enable the submit button only while the input passes a length check and a non-empty check. A
 * click then checks connectivity, rejects passwords with leading or trailing spaces and asks for
 * confirmation before the request is sent. On success the login info is cleared, the open
 * activities are finished and the login page is opened, so the user signs in again with the new
 * password.
 */
package com.telmetor.circle.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.base.BaseActivity;
import com.zenvitec.manager.AppManager;
import com.zenvitec.utils.UIHelper;
import com.zenvitec.utils.Utils;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.RequestCallback;
import com.telmetor.circle.http.SimpleHttp;

/**
 * 修改密码
 */
public class PasswordModifyActivity extends BaseActivity {

    EditText oldPwdEt;
    EditText newPwdEt;
    Button submitBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_modify;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(R.string.actionbar_title_password_modify);
        // initView must already have assigned the fields at this point, since the watchers are
        // attached to them directly.
        oldPwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the field being edited must be longer than five characters, and the other
                // just has to be non-empty; with new "a", typing the old field up to "123456"
                // enables the button.
                if (s.length() > 5 && checkOtherEt()) {
                    submitBtn.setEnabled(true);
                } else {
                    submitBtn.setEnabled(false);
                }
            }
        });

        newPwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same rule from the other side: a new password of six or more characters,
                // such as "abcdef", enables the button when the old field holds anything.
                if (s.length() > 5 && checkOtherEt()) {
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
        oldPwdEt = findViewById(R.id.oldPwdEt);
        newPwdEt = findViewById(R.id.newPwdEt);
        submitBtn = findViewById(R.id.submitBtn);
        // The activity handles the submit click itself, through onClick below.
        submitBtn.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        super.initData();
    }


    /**
     * Checks only that both fields are non-empty; length is judged by the watchers, and only for
     * the field being edited.
     */
    private boolean checkOtherEt() {
        return !TextUtils.isEmpty(oldPwdEt.getText().toString()) && !TextUtils.isEmpty(newPwdEt.getText().toString());
    }

    private void submit() {
        final String oldPwd = oldPwdEt.getText().toString();
        final String newPwd = newPwdEt.getText().toString();

        // Spaces inside a password are accepted; only a leading or trailing space in either field
        // is rejected.
        if (oldPwd.startsWith(" ") || oldPwd.endsWith(" ") || newPwd.startsWith(" ") || newPwd.endsWith(" ")) {
            UIHelper.showSelfToast(this, R.string.pwd_blank);
        } else {
            // The request is sent only after the user confirms in this dialog, and the loading
            // dialog appears only then.
            UIHelper.showAlertDialog(PasswordModifyActivity.this, "密码修改成功后,需要重新登录,确认修改?", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingDialog();
                    SimpleHttp.User.editPassword(oldPwd, newPwd, submitHandler);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The connectivity check runs before the id dispatch, so when offline every click handled
        // here only shows the error.
        if (!Utils.hasInternet(this)) {
            UIHelper.showSelfToast(this, R.string.connect_error);
        } else {
            switch (v.getId()) {
                case R.id.submitBtn:
                    submit();
                    break;
            }
        }
    }

    /**
     * Created as a field initializer with the activity, so it exists before any submit can pass it
     * to the request.
     */
    private AsyncHttpResponseHandler submitHandler = new RequestCallback() {
        @Override
        public void requestSuccess(String resultString) {
            if (!isFinishing()) {
                hiddenLoadingDialog();
                UIHelper.showSelfToast(PasswordModifyActivity.this, "修改密码成功");
                // Login info is cleared and the open activities are finished before the login page
                // is started, with LOGIN_MODIFY_PWD telling that page why the user must sign in
                // again.
                MyApplication.getInstance().cleanLoginInfo();
                AppManager.getInstance().finishAllActivity();
                Bundle bundle = new Bundle();
                bundle.putInt("loginType", LoginActivity.LOGIN_MODIFY_PWD); // 密码修改成功, 需要重新登录
                intentToActivity(LoginActivity.class, bundle);
            }
        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            // Failure keeps the entered passwords and the enabled button and shows the server's
            // message, so the user can retry.
            if (!isFinishing()) {
                hiddenLoadingDialog();
                UIHelper.showSelfToast(PasswordModifyActivity.this, errorMsg);
            }
        }
    };


}
