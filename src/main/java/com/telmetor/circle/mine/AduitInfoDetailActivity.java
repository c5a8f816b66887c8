/*
 * Shows the details of one recommended friend awaiting review and lets the user pass or reject
 * that person. onCreate reads the "auditTargetId" extra and requests the record.
 * auditInfoDetailHandler stores the reply in auditInfo and fills the text views. The pass and
 * reject buttons act only once that record has arrived with a pending status; they set isPassAudit
 * to 1 or 0, and doAudit then submits it. A successful submit shows a toast, broadcasts
 * "ACTION_AUDIT" and closes the screen.
 */
package com.telmetor.circle.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.bean.Result;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.UIHelper;
import com.zenvitec.utils.Utils;
import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.R;
import com.telmetor.circle.RequestCallback;
import com.telmetor.circle.bean.AuditInfo;
import com.telmetor.circle.http.SimpleHttp;

/**
 * 推荐好友审核详情
 */
public class AduitInfoDetailActivity extends CircleActivity {
	@BindView(R.id.headPortraitIv)
	SimpleDraweeView headPortraitIv;
	@BindView(R.id.realnameTv)
	TextView realnameTv;
	@BindView(R.id.sexTv)
	TextView sexTv;
	@BindView(R.id.birthdayTv)
	TextView birthdayTv;
	@BindView(R.id.mobileTv)
	TextView mobileTv;
	@BindView(R.id.areaTv)
	TextView areaTv;
	@BindView(R.id.nicknameTv)
	TextView nicknameTv;
	@BindView(R.id.jobTv)
	TextView jobTv;
	@BindView(R.id.incomeTv)
	TextView incomeTv;
	@BindView(R.id.passRl)
	RelativeLayout passRl;
	@BindView(R.id.noPassRl)
	RelativeLayout noPassRl;

	private AsyncHttpResponseHandler auditInfoDetailHandler = new RequestCallback() {
		@Override
		public void requestSuccess(String resultString) {
			hiddenLoadingDialog();
			Result<AuditInfo> result = FastJsonUtil.parseObject(resultString, new TypeReference<Result<AuditInfo>>(){
			});

			// The reply can arrive after the user has left, so the record is stored and shown only
			// while the activity is still active.
			if (!isFinishing()) {
				auditInfo = result.getData();
				showAduitInfo();
			}
		}

		@Override
		public void requestFailure(String errorCode, String errorMsg) {
			// The failure path checks isFinishing before touching the dialog and showing the
			// toast, like the success path.
			if (!isFinishing()) {
				hiddenLoadingDialog();
				UIHelper.showSelfToast(AduitInfoDetailActivity.this, errorMsg);
			}
		}
	};

	private AuditInfo auditInfo;
	private Integer isPassAudit;
	private String auditRemark;
	/**
	 * Empty intent returned as the result, set in onCreate.
	 */
	private Intent intent = new Intent();
	private String auditTargetId;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_aduit_info_detail;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBarTitle("我推荐的朋友-详细信息");
		// Set before any request is made, so RESULT_OK reaches the caller however the screen is
		// left, even after a failed load or the back key.
		setResult(RESULT_OK, this.intent);

		// This local shadows the intent field, so it reads the launching intent and leaves the
		// result intent untouched.
		Intent intent = getIntent();
		if (intent != null) {
			auditTargetId = intent.getStringExtra("auditTargetId");
		}

		// Without a network no request is sent, auditInfo stays null, and both audit buttons then
		// do nothing.
		if (!Utils.hasInternet(this)) {
			UIHelper.showSelfToast(this, R.string.connect_error);
		} else {
			showLoadingDialog();
			SimpleHttp.Mine.auditUserDetail(auditTargetId, auditInfoDetailHandler);
		}
	}

	private AsyncHttpResponseHandler doAuditHandler = new RequestCallback() {
		@Override
		public void requestSuccess(String resultString) {
			hiddenLoadingDialog();
			Result result = FastJsonUtil.parseObject(resultString, new TypeReference<Result<Object>>(){
			});
			UIHelper.showSelfToast(AduitInfoDetailActivity.this, "审核信息提交成功");
			// Sent to whatever receivers are registered for "ACTION_AUDIT"; the screen then
			// finishes, keeping the RESULT_OK set in onCreate.
			Intent intent = new Intent("ACTION_AUDIT");
			sendBroadcast(intent);
			finish();
		}

		@Override
		public void requestFailure(String errorCode, String errorMsg) {
			if (!isFinishing()) {
				hiddenLoadingDialog();
				UIHelper.showSelfToast(AduitInfoDetailActivity.this, errorMsg);
			}
		}
	};

	private void showAduitInfo() {
		// The picture is loaded only for a non-empty address; a null or "" value leaves the view
		// as the layout drew it.
		if (auditInfo.getHeadPortrait() != null && !auditInfo.getHeadPortrait().isEmpty()) {
			headPortraitIv.setImageURI(Uri.parse(auditInfo.getHeadPortrait()));
		}
		realnameTv.setText(auditInfo.getRealName());
		// Only the exact string "1" shows 男; "2", null or any other value shows 女.
		sexTv.setText("1".equals(auditInfo.getSex()) ? "男" : "女");
		mobileTv.setText(auditInfo.getMobile());
		areaTv.setText(auditInfo.getAreaName());
		jobTv.setText(auditInfo.getJob());
		birthdayTv.setText(auditInfo.getBirthday());
		nicknameTv.setText(auditInfo.getNickname());
		incomeTv.setText(auditInfo.getMonthSalaryRange());
	}

	private void doAudit() {
		if (!Utils.hasInternet(this)) {
			UIHelper.showSelfToast(this, R.string.connect_error);
		} else {
			showLoadingDialog();
			// isPassAudit must be set before this call, which the button handler does.
			SimpleHttp.Mine.doAudit(auditTargetId, isPassAudit, auditRemark, doAuditHandler);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	@OnClick({R.id.auditPassBtn, R.id.auditNoPassBtn})
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.auditPassBtn:
				// The record must be loaded and still have the status code
				// "DICT_AUDIT_STATUS_PENDING_APPROVED"; otherwise the tap is ignored, so an
				// already reviewed person cannot be submitted again.
				if (auditInfo != null && "DICT_AUDIT_STATUS_PENDING_APPROVED".equals(auditInfo.getAuditStatusCode())) {
					isPassAudit = 1;
					doAudit();
				}
				break;
			case R.id.auditNoPassBtn:
				if (auditInfo != null && "DICT_AUDIT_STATUS_PENDING_APPROVED".equals(auditInfo.getAuditStatusCode())) {
					isPassAudit = 0;
					doAudit();
				}
				break;
		}
	}
}
