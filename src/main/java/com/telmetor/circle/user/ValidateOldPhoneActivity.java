/*
 * Verifies the current phone before the number is changed. Typing an 11+ character number enables
 * the code button. getCode checks the number, then requests an SMS code. On success, a background
 * countdown thread posts one message per second to RefreshVerifyHandler, which keeps the button
 * and number field locked until 0. submit sends the code and password only, not the mobile, to
 * editMobileValidate. A non-empty validateToken in the reply opens ExecuteMoblieActivity with that
 * token and finishes this screen; a failure only shows a toast.
 */
package com.telmetor.circle.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.bean.Result;
import com.zenvitec.ui.widget.PwdEditText;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.StringUtils;
import com.zenvitec.utils.UIHelper;
import com.zenvitec.utils.Utils;
import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.R;
import com.telmetor.circle.RequestCallback;
import com.telmetor.circle.bean.ValidateToken;
import com.telmetor.circle.http.SimpleHttp;

/**
 * 验证原手机号
 */
public class ValidateOldPhoneActivity extends CircleActivity {

  @BindView(R.id.mobileEt) EditText mobileEt;
  @BindView(R.id.codeEt) EditText codeEt;
  @BindView(R.id.getCodeTv) TextView getCodeTv;
  @BindView(R.id.submitBtn) Button submitBtn;
  @BindView(R.id.passwordEt) PwdEditText passwordEt;
  /**
   * Length of the countdown; with 60 the handler gets arg1 values 59 down to 0.
   */
  private static final int RETRY_INTERVAL = 60; //重试等待间隔(秒)
  /**
   * Created in onCreate on the main thread, so its messages are handled on the UI thread even when
   * the countdown thread sends them.
   */
  private RefreshVerifyHandler verifyHandle;

  private ValidateToken token;
  private String validateToken;

  @Override protected int getLayoutId() {
    return R.layout.activity_validate_old_phone;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    verifyHandle = new RefreshVerifyHandler();
    setActionBarTitle("修改手机号");
    mobileEt.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override public void afterTextChanged(Editable editable) {
        // Needs at least 11 characters; 10 or fewer disable the button again.
        if (editable.length() > 10) {
          getCodeTv.setEnabled(true);
        } else {
          getCodeTv.setEnabled(false);
        }
      }
    });

    codeEt.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override public void afterTextChanged(Editable editable) {
        // Needs a code of at least 6 characters and a mobile of at least 11; this is checked only
        // when the code text changes, not when the mobile changes.
        if (editable.length() > 5 && mobileEt.getText().toString().trim().length() > 10) {
          submitBtn.setEnabled(true);
        } else {
          submitBtn.setEnabled(false);
        }
      }
    });
  }

  /**
   * Only the password is checked for emptiness here; the code's length was already gated by
   * submitBtn's enabled state.
   */
  private void submit() {
    String password = passwordEt.getText().toString().trim();
    if (TextUtils.isEmpty(password)) {
      UIHelper.showSelfToast(this, "密码为空");
      return;
    }

    String validateCode = codeEt.getText().toString().trim();

    loadingMsgTv.setText(R.string.loading);
    showLoadingDialog();
    SimpleHttp.User.editMobileValidate(validateCode, password, validateMobileHandler);
  }

  /**
   * Parses the reply as Result<ValidateToken>; a null data object and an empty token both lead to
   * the same failure toast.
   */
  private AsyncHttpResponseHandler validateMobileHandler = new RequestCallback() {
    @Override public void requestSuccess(String resultString) {
      hiddenLoadingDialog();

      Result<ValidateToken> result = FastJsonUtil.parseObject(resultString, new TypeReference<Result<ValidateToken>>() {});
      token = result.getData();

      if (token == null) {
        UIHelper.showSelfToast(ValidateOldPhoneActivity.this, "验证原手机信息失败");
      } else {
        validateToken = token.getValidateToken();
        if (!TextUtils.isEmpty(validateToken)) {
          // The Intent only serves to build the Bundle passed to intentToActivity through
          // getExtras.
          Intent intent = new Intent();
          intent.putExtra("validateToken", validateToken);
          intentToActivity(ExecuteMoblieActivity.class, intent.getExtras());
          finish();
        } else {
          UIHelper.showSelfToast(ValidateOldPhoneActivity.this, "验证原手机信息失败");
        }
      }
    }

    @Override public void requestFailure(String errorCode, String errorMsg) {
      hiddenLoadingDialog();
      UIHelper.showSelfToast(ValidateOldPhoneActivity.this, errorMsg);
    }
  };

  /**
   * 获取验证码
   */
  private void getCode() {
    String mobile = mobileEt.getText().toString().trim();

    // validateMobile returns an error message for a bad number, and an empty result means the
    // number passed, so the message is computed twice only on failure.
    if (!TextUtils.isEmpty(StringUtils.validateMobile(mobile))) {
      UIHelper.showSelfToast(this, StringUtils.validateMobile(mobile));
    } else {
      loadingMsgTv.setText(R.string.get_code);
      showLoadingDialog();
      SimpleHttp.User.getValidateCode(mobile, 2, getCodeHandler);
    }
  }

  /**
   * Runs off the main thread: it sleeps one second, decrements, and sends the remaining seconds as
   * arg1. After 60 ticks the last message carries 0. It stops early once the activity is
   * finishing.
   */
  private class RefreshVerifyThread implements Runnable {
    @Override public void run() {
      int time = RETRY_INTERVAL;
      while (time > 0 && !isFinishing()) {
        // A fresh Message is built each pass, because a sent Message is owned by the queue and
        // can't be sent again.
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
          // restore interrupted state
          Thread.currentThread().interrupt();
        }
      }
    }
  }

  private class RefreshVerifyHandler extends Handler {
    @Override public void handleMessage(Message msg) {

      switch (msg.what) {
        case 1:
          // Messages can still arrive after the activity starts finishing or is unbound, so these
          // cases are skipped.
          if (getCodeTv == null || isFinishing()) return;
          SpannableStringBuilder msgBuilder = new SpannableStringBuilder("| " + msg.arg1 + "秒后,重新获取验证码!");
          SpannableStringBuilder getCode = new SpannableStringBuilder("| 获取验证码(" + msg.arg1 + "s)");

          if (msg.arg1 < 10) {
            msgBuilder.setSpan(new ForegroundColorSpan(Color.RED), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          } else {
            msgBuilder.setSpan(new ForegroundColorSpan(Color.RED), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          }

          //如果等待时间结束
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

  private AsyncHttpResponseHandler getCodeHandler = new RequestCallback() {
    @Override public void requestSuccess(String resultString) {
      // The checks before and after hiding the dialog keep a late reply from touching a closing
      // screen.
      if (isFinishing()) return;
      hiddenLoadingDialog();
      if (isFinishing()) return;
      UIHelper.showSelfToast(ValidateOldPhoneActivity.this, R.string.get_code_success);
      if (codeEt != null) codeEt.requestFocus();
      // Disabled right away, because the countdown's first message only comes one second later.
      getCodeTv.setEnabled(false);
      new Thread(new RefreshVerifyThread()).start();
    }

    @Override public void requestFailure(String errorCode, String errorMsg) {
      if (isFinishing()) return;
      hiddenLoadingDialog();
      UIHelper.showSelfToast(ValidateOldPhoneActivity.this, errorMsg);
    }
  };

  /**
   * Both buttons share one handler; with no connection neither request is sent.
   */
  @OnClick({R.id.getCodeTv, R.id.submitBtn}) @Override public void onClick(View view) {
    super.onClick(view);
    if (!Utils.hasInternet(this)) {
      UIHelper.showSelfToast(this, R.string.connect_error);
    } else {
      switch (view.getId()) {
        case R.id.submitBtn:
          submit();
          break;
        case R.id.getCodeTv:
          getCode();
          break;
        default:
          break;
      }
    }
  }
}
