/*
 * Collects a feedback message and a contact value and submits them together with the app's version
 * code. Both fields must be non-empty before the loading dialog appears and the request is sent.
 * On success the handler shows a toast and closes the screen. On failure it shows the server's
 * message and leaves the screen open so the user can retry.
 */
package com.telmetor.circle.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.bean.Result;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.UIHelper;
import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.R;
import com.telmetor.circle.RequestCallback;
import com.telmetor.circle.http.SimpleHttp;

public class FeedbackActivity extends CircleActivity {
	@BindView(R.id.feedbackEt)
	EditText feedbackEt;
	@BindView(R.id.mobileTv)
	EditText mobileTv;
	@BindView(R.id.submitBtn)
	Button submitBtn;

	/**
	 * Unlike the audit screen, neither callback checks isFinishing before touching the dialog.
	 */
	private AsyncHttpResponseHandler handler = new RequestCallback() {
		@Override
		public void requestSuccess(String resultString) {
			hiddenLoadingDialog();
			Result result = FastJsonUtil.parseObject(resultString, new TypeReference<Result<Object>>(){
			});
			UIHelper.showSelfToast(FeedbackActivity.this, R.string.activity_feedback_success);
			finish();
		}

		@Override
		public void requestFailure(String errorCode, String errorMsg) {
			hiddenLoadingDialog();
			UIHelper.showSelfToast(FeedbackActivity.this, errorMsg);
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_feedback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBarTitle(R.string.actionbar_title_feedback);
		feedbackEt.setHint(R.string.activity_content_hint);
	}

	@Override
	@OnClick({R.id.submitBtn, R.id.feedbackLl})
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
			case R.id.feedbackLl:
				// A tap on the surrounding feedbackLl layout only makes the text field focusable;
				// it does not request focus.
				feedbackEt.setFocusable(true);
				break;
			case R.id.submitBtn:
				String contact = mobileTv.getText().toString();
				String remark = feedbackEt.getText().toString();
				// The contact is checked first: if both fields are empty, only the contact message
				// appears. The break leaves the switch before the dialog is shown, so nothing is
				// sent.
				if (TextUtils.isEmpty(contact)) {
					UIHelper.showSelfToast(FeedbackActivity.this, R.string.activity_feedback_contact_empty);
					break;
				}

				// TextUtils.isEmpty is false for "   ", so text made only of spaces passes both
				// checks and is sent.
				if (TextUtils.isEmpty(remark)) {
					UIHelper.showSelfToast(FeedbackActivity.this, R.string.activity_feedback_remark_empty);
					break;
				}

				showLoadingDialog();
				// The numeric version code becomes a string, for example 12 becomes "12", for the
				// request.
				String versionNo = UIHelper.getVersionCode(FeedbackActivity.this) + "";
				SimpleHttp.System.doFeedback(remark, versionNo, contact, handler);

				break;
		}
	}

}
