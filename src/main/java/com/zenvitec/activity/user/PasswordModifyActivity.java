/*
 * Lets a signed-in user change their password: three input fields gate the submit button, one
 * checkbox masks or unmasks all three, and submitting validates the input locally, asks for
 * confirmation, then sends the old and new password to the server. onCreate attaches listeners to
 * views that initView assigns, so those fields must already be set when it runs. The shared
 * submitHandler handles the reply. On success it clears stored login data, finishes every activity
 * AppManager tracks and opens LoginActivity, so the user must sign in again with the new password.
 */
package com.zenvitec.activity.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.R;
import com.zenvitec.base.BaseActivity;
import com.zenvitec.bean.Result;
import com.zenvitec.manager.AppManager;
import com.zenvitec.manager.HttpManager;
import com.zenvitec.manager.UserManager;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;
import com.zenvitec.utils.Utils;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.Charset;

public class PasswordModifyActivity extends BaseActivity {

    EditText oldPwdEt;
    EditText newPwdEt;
    EditText reNewPwdEt;
    Button submitBtn;
    TextView forgetTv;
    CheckBox showPwdCb;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_modify;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(R.string.actionbar_title_password_modify);
        // Each of the three watchers enables the button only when the field just edited has at
        // least 6 characters and all three fields are non-empty. The other two fields are checked
        // only for being non-empty. For example, old "abc123", new "x" and repeat "x" enable it
        // when the old field is the one edited last.
        oldPwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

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
        // Sets the same transformation method on all three fields at once, so they are always
        // shown or masked as a group. HideReturnsTransformationMethod shows the characters as
        // plain text.
        showPwdCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    oldPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    newPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    reNewPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    oldPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    newPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    reNewPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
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
                if (s.length() > 5 && checkOtherEt()) {
                    submitBtn.setEnabled(true);
                } else {
                    submitBtn.setEnabled(false);
                }
            }
        });
        reNewPwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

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
    }

    @Override
    protected void initView() {
        super.initView();
        oldPwdEt = (EditText) findViewById(R.id.oldPwdEt);
        newPwdEt = (EditText) findViewById(R.id.newPwdEt);
        reNewPwdEt = (EditText) findViewById(R.id.reNewPwdEt);
        submitBtn = (Button) findViewById(R.id.submitBtn);
        forgetTv = (TextView) findViewById(R.id.forgetTv);
        showPwdCb = (CheckBox) findViewById(R.id.showPwdCb);
        // Only the submit button is wired to this activity's onClick here; the text and checkbox
        // listeners are attached in onCreate.
        submitBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    /**
     * Returns true only when none of the three fields is empty. It does not check length, which
     * each watcher checks only for its own field.
     */
    private boolean checkOtherEt() {
        return !TextUtils.isEmpty(oldPwdEt.getText().toString()) && !TextUtils.isEmpty(newPwdEt.getText().toString()) && !TextUtils.isEmpty(reNewPwdEt.getText().toString());
    }

    private void submit() {
        final String oldPwd = oldPwdEt.getText().toString();
        final String newPwd = newPwdEt.getText().toString();
        final String reNewPwd = reNewPwdEt.getText().toString();
        // Rejects the input if any of the three values has a leading or trailing space, so a value
        // such as " abc123" is refused with a toast rather than sent.
        if (oldPwd.startsWith(" ") || oldPwd.endsWith(" ") || newPwd.startsWith(" ") || newPwd.endsWith(" ") || reNewPwd.startsWith(" ") || reNewPwd.endsWith(" ")) {
            UIHelper.showSelfToast(this, R.string.pwd_blank);
            return;
        }
        // Only the new password and its repeat are compared; the repeat is never sent to the
        // server.
        if (!newPwd.equals(reNewPwd)) {
            UIHelper.showSelfToast(this, R.string.activity_register_repwd_error);
            return;
        }
        // The request is sent only from the dialog's confirm callback. The final locals captured
        // above carry the values, so edits made to the fields while the dialog is open do not
        // change what is sent.
        UIHelper.showAlertDialog(this, "密码修改成功后,需要重新登录,确认修改?", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                HttpManager.UserApi.editPassword(PasswordModifyActivity.this, oldPwd, newPwd, submitHandler);
            }
        });
    }

    /**
     * Shared response handler for the password request. Both callbacks return at once when the
     * activity is finishing, before hiding the loading dialog.
     */
    private AsyncHttpResponseHandler submitHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            if (isFinishing()) {
                return;
            }
            hiddenLoadingDialog();
            String resultString = new String(responseBody, Charset.forName("UTF-8"));
            LogUtil.debug("response" + resultString);
            Result<Object> result = FastJsonUtil.parseObject(resultString, new TypeReference<Result<Object>>() {
            });
            // A body that cannot be parsed is routed to onFailure with a null error, so it
            // produces the same generic network-error toast as a failed request.
            if (result == null) {
                onFailure(statusCode, headers, responseBody, null);
                return;
            }
            // A parsed result that is not OK shows the server's errorMsg and keeps the user on
            // this screen with the fields intact.
            if (!result.OK()) {
                UIHelper.showSelfToast(PasswordModifyActivity.this, result.errorMsg);
                return;
            }
            UIHelper.showSelfToast(PasswordModifyActivity.this, "修改密码成功");
            //清除登陆信息
            UserManager.getInstance().cleanLoginInfo();
            //销毁所有界面
            AppManager.getInstance().finishAllActivity();
            //启动登陆界面
            Bundle args = new Bundle();
            // Login data is cleared and the tracked activities are finished before LoginActivity
            // is started with the loginType extra set to 103.
            args.putInt("loginType", 103);
            intentToActivity(LoginActivity.class, args);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            if (isFinishing()) {
                return;
            }
            hiddenLoadingDialog();
            UIHelper.showSelfToast(PasswordModifyActivity.this, R.string.net_error);
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The connectivity check runs before both branches, so without a connection neither the
        // forgot link nor the submit button does more than show this toast.
        if (!Utils.hasInternet(this)) {
            UIHelper.showSelfToast(this, R.string.connect_error);
            return;
        }
        if (v.getId() == R.id.forgetTv) {
            //清除登陆信息
            UserManager.getInstance().cleanLoginInfo();
            //启动登陆页面
            intentToActivity(LoginActivity.class);
            //销毁所有界面
            AppManager.getInstance().finishAllActivity();
        } else if (v.getId() == R.id.submitBtn) {
            submit();
        }
    }

}
