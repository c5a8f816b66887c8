/*
 * Final step of a new-user application. It takes the registration details from the previous screen
 * through intent extras, collects the names and mobile numbers of two witnesses, checks them, and
 * sends everything in one SimpleHttp.User.submitApply request. A successful submission, or a tap
 * on the back-to-login view, sends the "action_login" broadcast and closes the screen.
 */
package com.telmetor.circle.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.bean.User;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.StringUtils;
import com.zenvitec.utils.UIHelper;
import com.zenvitec.utils.Utils;
import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.R;
import com.telmetor.circle.RequestCallback;
import com.telmetor.circle.http.SimpleHttp;

/**
 * 新用户申请：填写证明人信息
 */
public class WitnessActivity extends CircleActivity {
    @BindView(R.id.firstWitnessNameEt)
    EditText firstWitnessNameEt;
    @BindView(R.id.firstWitnessMobileEt)
    EditText firstWitnessMobileEt;
    @BindView(R.id.secondWitnessNameEt)
    EditText secondWitnessNameEt;
    @BindView(R.id.secondWitnessMobileEt)
    EditText secondWitnessMobileEt;
    @BindView(R.id.submitBtn)
    Button submitBtn;
    private User user;

    // 以下均为传递来的注册用户信息
    private String sex = "";
    private String mobile = "";
    private String job = "";
    private String portraitPath = "";
    /**
     * Replaced in onCreate by the intent's salary extras, which default to 1000 and 10000 when the
     * extra is missing.
     */
    private Integer minMonthSalary = null;
    private Integer maxMonthSalary = null;
    private String realName = "";
    private String IDcardNum = "";
    private String areaId = "";
    private String password = "";
    private String cardPositivePhoto = "";
    private String cardBackPhoto = "";

    private String firstWitnessName = "";
    private String firstWitnessMobile = "";
    private String secondWitnessName = "";
    private String secondWitnessMobile = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_witness;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null for a missing key, so any absent string extra replaces its
        // "" default with null.
        Intent intent = getIntent();
        if (intent != null) {
            mobile = intent.getStringExtra("mobile");
            LogUtil.debug("mobile = " + mobile);

            sex = intent.getStringExtra("sex");
            realName = intent.getStringExtra("realname");
            password = intent.getStringExtra("password");
            areaId = intent.getStringExtra("areaId");
            IDcardNum = intent.getStringExtra("IDcardNum");
            minMonthSalary = intent.getIntExtra("minMonthSalary", 1000);
            maxMonthSalary = intent.getIntExtra("maxMonthSalary", 10000);
            job = intent.getStringExtra("job");
            cardPositivePhoto = intent.getStringExtra("cardPositive");
            cardBackPhoto = intent.getStringExtra("cardBack");
        }
        setActionBarTitle("新用户申请");
    }

    /**
     * Checks run in a fixed order: first mobile, second mobile, first name, second name. The first
     * failure shows a toast and returns, so only one problem is reported per tap.
     */
    private void submit() {
        firstWitnessMobile = firstWitnessMobileEt.getText().toString().trim();
        firstWitnessName = firstWitnessNameEt.getText().toString().trim();
        secondWitnessMobile = secondWitnessMobileEt.getText().toString().trim();
        secondWitnessName = secondWitnessNameEt.getText().toString().trim();

        // A non-empty result from validateMobile is used as the error text after the witness
        // label, and an empty result means the number passed.
        if (!TextUtils.isEmpty(StringUtils.validateMobile(firstWitnessMobile))) {
            UIHelper.showSelfToast(this, "第一证明人" + StringUtils.validateMobile(firstWitnessMobile));

            return;
        }

        if (!TextUtils.isEmpty(StringUtils.validateMobile(secondWitnessMobile))) {
            UIHelper.showSelfToast(this, "第二证明人" + StringUtils.validateMobile(secondWitnessMobile));

            return;
        }

        if (TextUtils.isEmpty(firstWitnessName)) {
            UIHelper.showSelfToast(this, "第一证明人姓名为空");

            return;
        }

        if (TextUtils.isEmpty(secondWitnessName)) {
            UIHelper.showSelfToast(this, "第二证明人姓名为空");

            return;
        }

        submitUserInfo();
    }

    private void submitUserInfo() {
        if (!Utils.hasInternet(this)) {
            UIHelper.showSelfToast(this, R.string.connect_error);
            return;
        }
        showLoadingDialog();
        // Sends 1 only for "男". Any other value, null included, sends 0, and "男".equals(sex) does
        // not throw on null.
        int sexValue = "男".equals(sex) ? 1 : 0;
        LogUtil.debug("mobile = " + mobile);
        // Arguments are positional, so their order must match the submitApply parameter list
        // exactly.
        SimpleHttp.User.submitApply(mobile, password, "", IDcardNum,
            sexValue, realName, areaId, job,
            cardPositivePhoto, cardBackPhoto, firstWitnessName, firstWitnessMobile,
            secondWitnessName, secondWitnessMobile, minMonthSalary, maxMonthSalary,
            applyHandler);
    }

    private AsyncHttpResponseHandler applyHandler = new RequestCallback() {

        @Override
        public void requestSuccess(String result) {
            // On success the dialog is hidden, a toast is shown, the "action_login" broadcast is
            // sent, and the screen closes.
            hiddenLoadingDialog();
            UIHelper.showSelfToast(WitnessActivity.this, "个人申请信息提交成功");
            Intent intent = new Intent("action_login");
            sendBroadcast(intent);

            finish();
        }

        @Override
        public void requestFailure(String code, String msg) {
            hiddenLoadingDialog();
            // Shows the failure message passed to requestFailure and keeps the screen open so the
            // user can correct the input and submit again.
            UIHelper.showSelfToast(WitnessActivity.this, msg);
        }
    };

    /**
     * 指定控件的点击事件
     */
    @Override
    @OnClick({R.id.submitBtn, R.id.backLoginTv})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.submitBtn:
                submit();
                break;
            case R.id.backLoginTv:
                // Sends the same broadcast as a successful submission but submits nothing.
                Intent intent = new Intent("action_login");
                sendBroadcast(intent);

                finish();
            break;
            default:
            break;
        }
    }
}
