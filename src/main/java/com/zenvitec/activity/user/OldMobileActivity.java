/*
 * Runs the first step of a phone-number change. The current number arrives in the extra "mobile",
 * and the user requests a code and enters it with the account password. submit sends the code and
 * password through editMobileValidate. On success, the returned validateToken is passed in a
 * Bundle to NewMobileActivity, which is started with REQUST_CODE_CHANGE. When that screen returns
 * RESULT_OK, onActivityResult passes RESULT_OK on to this screen's caller and finishes, so both
 * screens close. The code countdown uses the same thread-and-handler pair as the new-number
 * screen, but it leaves the number field alone.
 */
package com.zenvitec.activity.user;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.R;
import com.zenvitec.base.BaseActivity;
import com.zenvitec.bean.Result;
import com.zenvitec.bean.ValidateInfo;
import com.zenvitec.manager.HttpManager;
import com.zenvitec.ui.widget.ClearEditText;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.StringUtils;
import com.zenvitec.utils.UIHelper;
import com.zenvitec.utils.Utils;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.Charset;

public class OldMobileActivity extends BaseActivity {
	private static final int RETRY_INTERVAL = 30; // 30s

	/**
	 * Request code used both when starting NewMobileActivity and when matching its reply in
	 * onActivityResult.
	 */
	public static int REQUST_CODE_CHANGE = 200;
	/**
	 * Filled from the "mobile" extra. It has no text listener, so only edits to the code or
	 * password re-evaluate the submit button.
	 */
	EditText mobileEt;
	ClearEditText codeEt;
	ClearEditText passwordEt;
	Button getCodeBtn;
	Button submitBtn;
	TextView msgTv;

	RefreshVerifyHandler verifyHandle;
	/**
	 * Sends arg1 = 29 down to 0, one tick per second, from a worker thread. A tick is skipped
	 * while the activity is finishing or the handler is null.
	 */
	private class RefreshVerifyThread implements Runnable {
		@Override
		public void run() {
			int time = RETRY_INTERVAL;
			while (time > 0) {
				Message message = new Message();
				try {
					Thread.sleep(1000);  // 1s
					time--;  //min value = 0
					message.what = 1;
					message.arg1 = time;
					if (!isFinishing() && null != verifyHandle)
						verifyHandle.sendMessage(message);
				} catch (InterruptedException e) {
					// 重新设置线程中断状态
					Thread.currentThread().interrupt();
				}
			}
		}
	}

	/**
	 * Built in onCreate, so ticks are handled on the main thread and can update views.
	 */
	private class RefreshVerifyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (null == getCodeBtn || isFinishing())
					return;
				SpannableStringBuilder style = new SpannableStringBuilder(
						msg.arg1 + "\u79d2\u540e,\u91cd\u65b0\u83b7\u53d6!");
				// The red span covers the seconds digits plus the next character: 0..2 for one
				// digit, 0..3 for two.
				if (msg.arg1 < 10) {
					style.setSpan(new ForegroundColorSpan(Color.RED), 0, 2,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				} else {
					style.setSpan(new ForegroundColorSpan(Color.RED), 0, 3,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				// Only getCodeBtn and msgTv are toggled; the number field is never locked here.
				if (msg.arg1 == 0) {
					getCodeBtn.setEnabled(true);
					msgTv.setEnabled(true);
					msgTv.setText("");
				} else {
					getCodeBtn.setEnabled(false);
					msgTv.setEnabled(false);
					msgTv.setText(style);
				}
				break;
			}
			super.handleMessage(msg);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_old_mobile;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBarTitle(R.string.actionbar_title_mobile_modify_old);
		Intent intent = getIntent();
		// With no extras, the number field stays empty and must be typed by the user.
		Bundle data = intent.getExtras();
		verifyHandle = new RefreshVerifyHandler();
		if (data != null) {
			mobileEt.setText(data.getString("mobile"));
		}
		codeEt.setTextChangedListener(new ClearEditText.TextChangedListener() {
			@Override
			public void onTextChanged(CharSequence s) {

			}

			@Override
			public void afterTextChanged(CharSequence s) {
				// Needs at least 6 characters here and the full check in checkOtherEt. For
				// example, a 6-character code with a 5-character password keeps submit off.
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
		msgTv = findViewById(R.id.msgTv);

		getCodeBtn.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		super.initData();
	}

	/**
	 * Trims each field, then requires a number of at least 11 characters and a password and code
	 * of at least 6 each.
	 */
	private boolean checkOtherEt() {
		if (mobileEt.getText().toString().trim().length() >= 11
				&& passwordEt.getText().toString().trim().length() >= 6
				&& codeEt.getText().toString().trim().length() >= 6) {
			return true;
		}
		return false;
	}

	private AsyncHttpResponseHandler getCodeHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			if (isFinishing()) {
				return;
			}
			hiddenLoadingDialog();
			// Decodes the body as UTF-8 into a generic Result. A null parse is handled by
			// onFailure's network-error toast.
			String str = new String(responseBody, Charset.forName("UTF-8"));
			LogUtil.debug("response" + str);
			Result<Object> result = FastJsonUtil.parseObject(str,new TypeReference<Result<Object>>(){});
			if (result == null) {
				this.onFailure(statusCode, headers, responseBody, null);
				return;
			}
			if (!result.OK()) {
				UIHelper.showSelfToast(OldMobileActivity.this, result.errorMsg);
				return;
			} else {
				if (isFinishing()) {
					return;
				}
				UIHelper.showSelfToast(OldMobileActivity.this, R.string.get_code_success);
				if (codeEt != null)
					codeEt.requestFocus();
				// The countdown starts only after the server confirms the code.
				new Thread(new RefreshVerifyThread()).start();
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			if (isFinishing()) {
				return;
			}
			hiddenLoadingDialog();
			UIHelper.showSelfToast(OldMobileActivity.this, R.string.net_error);
		}
	};

	private AsyncHttpResponseHandler submitHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			hiddenLoadingDialog();
			String str = new String(responseBody, Charset.forName("UTF-8"));
			LogUtil.debug("response" + str);
			// Parsed as a Result carrying ValidateInfo. Its validateToken is the only field passed
			// on.
			Result<ValidateInfo> result = FastJsonUtil.parseObject(str,new TypeReference<Result<ValidateInfo>>(){});
			if (result == null) {
				this.onFailure(statusCode, headers, responseBody, null);
				return;
			}
			if (!result.OK()) {
				UIHelper.showSelfToast(OldMobileActivity.this, result.errorMsg);
				return;
			} else {
				ValidateInfo info = result.getData();
				// A successful reply without data does nothing further: the dialog is already
				// hidden and no toast appears.
				if (info != null) {
					Bundle bundle = new Bundle();
					bundle.putString("validateToken", info.validateToken);
					// Starts the new-number screen for a result. This screen stays open underneath
					// until that one reports back.
					intentForResult(NewMobileActivity.class, bundle, REQUST_CODE_CHANGE);
				}
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			hiddenLoadingDialog();
			UIHelper.showSelfToast(OldMobileActivity.this, R.string.net_error);
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnIntent);
		// Both the result code and the request code must match. A cancelled new-number screen
		// leaves this one open for another try.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUST_CODE_CHANGE) {
				LogUtil.debug("信息已变更");
				setResult(Activity.RESULT_OK);
				finish();
			}
		}
	}

	private void submit() {
		String mobile = mobileEt.getText().toString().trim();
		if (!TextUtils.isEmpty(StringUtils.validateMobile(mobile))) {
			UIHelper.showSelfToast(OldMobileActivity.this, StringUtils.validateMobile(mobile));
			return;
		}
		String code = codeEt.getText().toString().trim();
		// The password is not trimmed, so a leading or trailing space is rejected with a toast.
		// checkOtherEt trims, so such a password can still enable the button.
		String password = passwordEt.getText().toString();
		if (password.startsWith(" ") || password.endsWith(" ")) {
			UIHelper.showSelfToast(OldMobileActivity.this, R.string.pwd_blank);
			return;
		}
		loadingMsgTv.setText(R.string.loading);
		showLoadingDialog();
		// The number is validated but not sent; only the code and password go to
		// editMobileValidate.
		HttpManager.UserApi.editMobileValidate(OldMobileActivity.this, code, password, submitHandler);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// When offline, a click on either button only shows a toast.
		if (!Utils.hasInternet(OldMobileActivity.this)) {
			UIHelper.showSelfToast(OldMobileActivity.this, R.string.connect_error);
			return;
		}
		if (v.getId() == R.id.getCodeBtn) {
			String mobile = mobileEt.getText().toString().trim();
			if (!TextUtils.isEmpty(StringUtils.validateMobile(mobile))) {
				UIHelper.showSelfToast(OldMobileActivity.this, StringUtils.validateMobile(mobile));
				return;
			}
			loadingMsgTv.setText(R.string.get_code);
			showLoadingDialog();
			// Requests the code for the number in the field. getCodeHandler starts the countdown
			// on success.
			HttpManager.UserApi.getValidateCode(OldMobileActivity.this, mobile, "2", getCodeHandler);
		} else if (v.getId() == R.id.submitBtn) {
			submit();
		}
	}
}
