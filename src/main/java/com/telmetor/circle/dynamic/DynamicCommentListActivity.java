/*
 * Shows the comments on one dynamic, whose id and comment count arrive as intent extras, as a
 * paged list from the base list activity. It lets the user post either a new comment or a reply to
 * a tapped comment. Both paths open the same edit-text dialog in comment, which sends the text
 * through commentHandler. On success the handler bumps the local count, updates its label and
 * reloads the list with onRefresh.
 */
package com.telmetor.circle.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.adapter.ListBaseAdapter;
import com.zenvitec.bean.ListEntity;
import com.zenvitec.bean.ResultList;
import com.zenvitec.ui.widget.EditTextDialog;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;
import com.telmetor.circle.R;
import com.telmetor.circle.RequestCallback;
import com.telmetor.circle.adapter.CommentAdapter;
import com.telmetor.circle.bean.ActivityCommentData;
import com.telmetor.circle.bean.ActivityCommentDataList;
import com.telmetor.circle.common.BaseListActivity;
import com.telmetor.circle.http.SimpleHttp;

import java.nio.charset.Charset;

/**
 * Activity only for Active comment list
 *
 */
public class DynamicCommentListActivity extends
		BaseListActivity<ActivityCommentData> {
	private ListBaseAdapter<ActivityCommentData> adapter;
	private String dynamicId;
	private Integer commentNum;
	@BindView(R.id.commentNumTv)
	TextView commentNumTv;

	@BindView(R.id.activeCommentRl)
	RelativeLayout activeCommentRl;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_second_comment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The extras are read before super.onCreate, so dynamicId and commentNum are already set
		// if the base setup starts a request.
		Intent intent = getIntent();
		dynamicId = intent.getStringExtra("dynamicId");
		// A missing extra yields 0, so the label starts at "评论0".
		commentNum = intent.getIntExtra("commentNum",0);
		LogUtil.debug("dynamicId=" + dynamicId);
		super.onCreate(savedInstanceState);
		// The input box is made unfocusable, so tapping it goes to onClick and opens the dialog
		// instead of the keyboard.
		findViewById(R.id.activeCommentEt).setFocusable(false);
	}

	@Override
	public void onResume() {
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back_black);
		super.onResume();
		this.setActionBarTitle("评论列表");
		commentNumTv.setText("评论"+commentNum);
		// Each resume reloads the comments from the server.
		onRefresh();
	}

	@Override
	protected void sendRequestData() {
		super.sendRequestData();
		// mCurrentPage picks which page of this dynamic's comments is fetched.
		SimpleHttp.Activity.dynamicGetComment(dynamicId, mCurrentPage, mHandler);
	}

	/**
	 * Replaced by a fresh instance on every parseList call.
	 */
	ActivityCommentDataList activityCommentData;
	/**
	 * Always returns a non-null list. It stays empty when parsing gives null, when the server
	 * reports failure (a toast shows errorMsg), or when the data is empty. Otherwise it holds the
	 * server's comments, so three comments log size=3.
	 */
	@Override
	protected ListEntity<ActivityCommentData> parseList(byte[] reponseData)
			throws Exception {
		activityCommentData = new ActivityCommentDataList();
		String response = new String(reponseData, Charset.forName("UTF-8"));
		LogUtil.debug("response" + response);
		ResultList<ActivityCommentData> result = FastJsonUtil.parseObject(
				response, new TypeReference<ResultList<ActivityCommentData>>() {
				});
		if (result == null) {
			return activityCommentData;
		}
		if (!result.OK()) {
			UIHelper.showSelfToast(this, result.errorMsg);
			return activityCommentData;
		}

		activityCommentData.list = result.getData();
		if (activityCommentData.getList().isEmpty()) {
			UIHelper.showSelfToast(this, result.errorMsg);
			return activityCommentData;
		}
		LogUtil.debug("activityCommentData.list.size=" + activityCommentData.getList().size());
		return activityCommentData;
	}

	@Override
	protected ListBaseAdapter<ActivityCommentData> getListAdapter() {
		adapter =  new CommentAdapter();
		return adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		LogUtil.debug("onItemClick()----->position=" + position);
		final String commentId ;
		final String replyUserId ;
			// The row position indexes the adapter's data. The tapped comment's id and author make
			// the new text a reply to it.
			commentId = mAdapter.getData().get(position).getCommentId();
			replyUserId = mAdapter.getData().get(position).getCommentUserId();
		comment(commentId,replyUserId);

	}

	/**
	 * A null commentId and replyUserId, as passed from onClick, post a top-level comment on the
	 * dynamic instead of a reply.
	 */
	private void comment(final String commentId,final String replyUserId)  {
		EditTextDialog editTextDialog = new EditTextDialog(this
		, "", "");
		editTextDialog.setCancelable(true);
		editTextDialog.setArgs("请输入评论内容", "", "");
		editTextDialog.setListener(new EditTextDialog.OnEdittListener() {
			@Override
			public void inputComplete(String value) {
				// Null or empty input is refused with a toast, and nothing is sent.
				if(null == value|| value.isEmpty()){
					UIHelper.showSelfToast(DynamicCommentListActivity.this,"请输入评论内容后再行发表");
					return;
				}
				loadingMsgTv.setText("正在发表...");
				showLoadingDialog();
				SimpleHttp.Activity.dynamicDoComment(dynamicId,commentId,value,replyUserId,commentHandler);

			}
		});
		// Input is capped at 255 characters.
		editTextDialog.setMaxLength(255);
		editTextDialog.show();
	}

	private String content;
	private AsyncHttpResponseHandler commentHandler = new RequestCallback(){
		@Override
		public void requestSuccess(String content) {
			com.zenvitec.bean.Result<Object> result = FastJsonUtil.parseObject(content,new TypeReference<com.zenvitec.bean.Result<Object>>() {});
			hiddenLoadingDialog();
			UIHelper.showSelfToast(DynamicCommentListActivity.this, "评论信息提交成功");
			// The count is raised locally rather than read back from the server, so 4 becomes
			// "评论5" before the reload.
			commentNum++;
			commentNumTv.setText("评论" + String.valueOf(commentNum));
			onRefresh();
		}

		@Override
		public void requestFailure(String errorCode, String errorMsg) {
			hiddenLoadingDialog();
			UIHelper.showSelfToast(DynamicCommentListActivity.this,
					errorMsg);
		}
	};

	@Override
	@OnClick({ R.id.activeCommentRl, R.id.activeCommentEt, R.id.doCommentBtn })
	public void onClick(View v) {
		// All three views lead to the same new top-level comment.
		switch (v.getId()) {
		case R.id.activeCommentRl:
		case R.id.activeCommentEt:
		case R.id.doCommentBtn:
			comment(null,null);
			break;
		default:
			break;
		}
	}

}
