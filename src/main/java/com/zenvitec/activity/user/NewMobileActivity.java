/*
 * Runs the second step of a phone-number change. The user enters a new number, asks for a
 * verification code for it, then submits the number and code together with the validateToken taken
 * from the launching Intent. Text listeners decide when the code and submit buttons are enabled,
 * and onClick sends either request through HttpManager, each with its own response handler. A
 * successful code request starts RefreshVerifyThread, which posts one tick per second to
 * RefreshVerifyHandler until the countdown reaches zero. A successful submit sets RESULT_OK and
 * finishes.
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

public class NewMobileActivity extends BaseActivity{
	/**
	 * Countdown length in seconds. The thread sends one tick per second, so the lock lasts this
	 * many ticks.
	 */
	private static final int RETRY_INTERVAL = 30; // 30s

	/**
	 * Read from the extra "validateToken" and sent unchanged with the new number. It stays null if
	 * the Intent has no extras.
	 */
	private String validateToken;

	ClearEditText mobileEt;
	ClearEditText codeEt;
	Button codeBtn;
	TextView msgTv;
	Button submitBtn;

	/**
	 * Checked for null by the worker thread before each post.
	 */
	RefreshVerifyHandler verifyHandle;
	/**
	 * Sleeps one second before each decrement, so it sends arg1 = 29, 28, ... 0, which is thirty
	 * ticks with 0 last. Once the activity is finishing, ticks are no longer sent, but the loop
	 * still runs to its end.
	 */
	private class RefreshVerifyThread implements Runnable {
		@Override
		public void run() {
			int time = RETRY_INTERVAL;
			while (time > 0) {
				// A new Message is built on every pass because a Message handed to sendMessage
				// belongs to the queue and must not be reused.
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
	 * Bound to the thread that builds it, which is the main thread because onCreate creates it, so
	 * it may touch views directly.
	 */
	private class RefreshVerifyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (null == codeBtn || isFinishing())
					return;
				// The label starts with the remaining seconds. The red span covers those digits
				// plus one more character: range 0..2 for 9, and range 0..3 for 25.
				SpannableStringBuilder style = new SpannableStringBuilder(
						msg.arg1 + "\u79d2\u540e,\u91cd\u65b0\u83b7\u53d6!");
				if (msg.arg1 < 10) {
					style.setSpan(new ForegroundColorSpan(Color.RED), 0, 2,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				} else {
					style.setSpan(new ForegroundColorSpan(Color.RED), 0, 3,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				// At 0, the number field, the code button and the label are unlocked and the label
				// is cleared. On every other tick they stay disabled, so the number cannot be
				// edited and no new code can be requested mid-countdown.
				if (msg.arg1 == 0) {
					mobileEt.setEnabled(true);
					codeBtn.setEnabled(true);
					msgTv.setEnabled(true);
					msgTv.setText("");
				} else {
					mobileEt.setEnabled(false);
					codeBtn.setEnabled(false);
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
		return R.layout.activity_new_mobile;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBarTitle(R.string.actionbar_title_mobile_modify_new);
		// Must exist before a code request can succeed, since the countdown posts to it. The views
		// used below must already be bound by initView at this point.
		verifyHandle = new RefreshVerifyHandler();
		mobileEt.setTextChangedListener(new ClearEditText.TextChangedListener() {
			@Override
			public void onTextChanged(CharSequence s) {

			}

			@Override
			public void afterTextChanged(CharSequence s) {
				// More than 10 characters (11 or more) enables the code button and re-evaluates
				// submit, because the code may already be filled in. Dropping below 11 locks only
				// the code button and leaves submit unchanged.
				if (s.length() > 10) {
					codeBtn.setEnabled(true);
					if (checkOtherEt()) {
						submitBtn.setEnabled(true);
					} else {
						submitBtn.setEnabled(false);
					}
				} else {
					codeBtn.setEnabled(false);
				}
			}
		});

		codeEt.setTextChangedListener(new ClearEditText.TextChangedListener() {
			@Override
			public void onTextChanged(CharSequence s) {

			}

			@Override
			public void afterTextChanged(CharSequence s) {
				// Submit needs at least 6 code characters and a non-empty number. For example, a
				// 6-character code with an empty number field keeps submit disabled.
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

		Intent intent = getIntent();
		if (intent != null && intent.getExtras() != null) {
			validateToken = intent.getExtras().getString("validateToken");
		}
	}

	@Override
	protected void initView() {
		super.initView();
		mobileEt = findViewById(R.id.mobileEt);
		codeEt = findViewById(R.id.codeEt);
		codeBtn =  findViewById(R.id.codeBtn);
		submitBtn =  findViewById(R.id.submitBtn);
		msgTv =  findViewById(R.id.msgTv);
	}

	@Override
	protected void initData() {
		super.initData();
	}

	/**
	 * Only checks that neither field is empty. Lengths are enforced by the listeners, and the
	 * number format is checked again in submit.
	 */
	private boolean checkOtherEt() {
		if (!TextUtils.isEmpty(mobileEt.getText().toString())
				&& !TextUtils.isEmpty(codeEt.getText().toString())) {
			return true;
		} else {
			return false;
		}
	}

	private AsyncHttpResponseHandler getCodeHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			if (isFinishing()) {
				return;
			}
			hiddenLoadingDialog();
			// Decodes the body as UTF-8 into a generic Result. A null parse is routed to
			// onFailure, which hides the dialog and shows the network-error toast.
			String str = new String(responseBody, Charset.forName("UTF-8"));
			LogUtil.debug("response" + str);
			Result<Object> result = FastJsonUtil.parseObject(str,new TypeReference<Result<Object>>(){});
			if (result == null) {
				this.onFailure(statusCode, headers, responseBody, null);
				return;
			}
			// A rejection shows the server's errorMsg and starts no countdown.
			if (!result.OK()) {
				UIHelper.showSelfToast(NewMobileActivity.this, result.errorMsg);
				return;
			} else {
				if (isFinishing()) {
					return;
				}
				UIHelper.showSelfToast(NewMobileActivity.this, R.string.get_code_success);
				if (codeEt != null)
					codeEt.requestFocus();
				// The countdown begins only after the server confirms the code was sent.
				new Thread(new RefreshVerifyThread()).start();
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			if (isFinishing()) {
				return;
			}
			hiddenLoadingDialog();
			UIHelper.showSelfToast(NewMobileActivity.this, R.string.net_error);
		}
	};

	private AsyncHttpResponseHandler submitHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			if (isFinishing()) {
				return;
			}
			hiddenLoadingDialog();
			String str = new String(responseBody,Charset.forName("UTF-8"));
			LogUtil.debug("response" + str);
			Result<Object> result = FastJsonUtil.parseObject(str,new TypeReference<Result<Object>>(){});
			if (result == null) {
				this.onFailure(statusCode, headers, responseBody, null);
				return;
			}
			if (!result.OK()) {
				UIHelper.showSelfToast(NewMobileActivity.this, result.errorMsg);
				return;
			} else {
				UIHelper.showSelfToast(NewMobileActivity.this, "修改成功");
				// The result is set before finish so the caller's onActivityResult sees success.
				setResult(Activity.RESULT_OK);
				finish();
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			if (isFinishing()) {
				return;
			}
			hiddenLoadingDialog();
			UIHelper.showSelfToast(NewMobileActivity.this, R.string.net_error);
		}
	};

	private void submit() {
		String mobile = mobileEt.getText().toString().trim();
		// validateMobile returns an error message for a bad number and an empty or null value for
		// a good one, and the message is shown as the toast. The code is not checked here; only
		// the button enabling guards it.
		if (!TextUtils.isEmpty(StringUtils.validateMobile(mobile))) {
			UIHelper.showSelfToast(NewMobileActivity.this, StringUtils.validateMobile(mobile));
			return;
		}
		String code = codeEt.getText().toString().trim();

		loadingMsgTv.setText(R.string.loading);
		showLoadingDialog();
		HttpManager.UserApi.editMobileExecute(NewMobileActivity.this, mobile, code, validateToken, submitHandler);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// When offline, neither request is sent and a toast is shown, whichever view was clicked.
		if (!Utils.hasInternet(NewMobileActivity.this)) {
			UIHelper.showSelfToast(NewMobileActivity.this, R.string.connect_error);
			return;
		}
		if (v.getId() == R.id.codeBtn) {
			String mobile = mobileEt.getText().toString().trim();
			if (!TextUtils.isEmpty(StringUtils.validateMobile(mobile))) {
				UIHelper.showSelfToast(NewMobileActivity.this, StringUtils.validateMobile(mobile));
				return;
			}
			loadingMsgTv.setText(R.string.get_code);
			showLoadingDialog();
			HttpManager.UserApi.getValidateCode(NewMobileActivity.this, mobile, "4", getCodeHandler);
		} else if (v.getId() == R.id.submitBtn) {
			submit();
		}
	}
}
