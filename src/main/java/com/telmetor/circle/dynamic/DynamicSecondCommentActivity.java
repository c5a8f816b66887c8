/*
 * Shows one comment and its replies as a paged list and lets the user post a reply to it.
 * BaseListActivity drives paging, refresh and the adapter. sendRequestData asks for one page by
 * comment id, and parseList turns the JSON reply into a ListEntity, putting the parent comment
 * first on page one. A reply is sent with the dynamic, comment and reply-user ids taken from the
 * launching intent. On success the input is cleared and the list reloaded.
 */
package com.telmetor.circle.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.adapter.ListBaseAdapter;
import com.zenvitec.base.BaseListActivity;
import com.zenvitec.bean.ListEntity;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;
import com.telmetor.circle.R;
import com.telmetor.circle.RequestCallback;
import com.telmetor.circle.adapter.SecondCommentAdapter;
import com.telmetor.circle.bean.ActivityCommentData;
import com.telmetor.circle.bean.ActivityCommentDataList;
import com.telmetor.circle.bean.SecondComment;
import com.telmetor.circle.http.SimpleHttp;

import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.List;

public class DynamicSecondCommentActivity extends BaseListActivity<ActivityCommentData> {
  @BindView(R.id.activeCommentEt)
  EditText activeCommentEt;

  @BindView(R.id.doCommentBtn)
  Button doCommentBtn;

  private SecondCommentAdapter adapter;

  private ActivityCommentDataList activityCommentData;

  /**
   * Latest text sent as a reply, set in comment after trimming.
   */
  private String content;
  /**
   * The three ids are read from the launching intent in onCreate, and all of them go with every
   * reply.
   */
  private String dynamicId;
  private String commentId;
  private String replyUserId;
  private int commentCount;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_second_comment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    dynamicId = intent.getStringExtra("dynamicId");
    commentId = intent.getStringExtra("commentId");
    replyUserId = intent.getStringExtra("replyUserId");

    LogUtil.debug("dynamicId=" + dynamicId);
    LogUtil.debug("commentId=" + commentId);
    LogUtil.debug("replyUserId=" + replyUserId);

    setActionBarTitle("评论详情");
  }

  /**
   * Reloads the list each time the screen returns to the foreground, after first redrawing
   * whatever the adapter already holds.
   */
  @Override
  public void onResume() {
    super.onResume();
    if (mAdapter != null) {
      mAdapter.notifyDataSetChanged();
    }
    onRefresh();
  }

  @Override
  protected void sendRequestData() {
    super.sendRequestData();

    // commentId is read again from the intent, so each page request uses the value the screen was
    // launched with.
    commentId = getIntent().getStringExtra("commentId");

    SimpleHttp.Activity.dynamicGetCommentDetail(commentId, mCurrentPage, mHandler);
  }

  @Override
  protected ListEntity<ActivityCommentData> readList(Serializable serializable) {
    return (ActivityCommentDataList) serializable;
  }

  @Override
  protected ListEntity<ActivityCommentData> parseList(byte[] reponseData) throws Exception {
    // A fresh entity on each parse. When the result is null or not OK, it is returned without a
    // list set.
    activityCommentData = new ActivityCommentDataList();

    String resultString = new String(reponseData, Charset.forName("UTF-8"));
    LogUtil.debug("response" + resultString);
    com.zenvitec.bean.Result<SecondComment> result = FastJsonUtil.parseObject(resultString, new TypeReference<com.zenvitec.bean.Result<SecondComment>>() {
    });
    if (result == null) {
      return activityCommentData;
    }
    if (!result.OK()) {
      // A server-side error shows the server's message as a toast and yields an empty page.
      UIHelper.showSelfToast(this, result.errorMsg);
      return activityCommentData;
    }

    SecondComment secondComment = result.getData();
    List<ActivityCommentData> activeComments = secondComment.getSecondCommentList();

    // Only page one carries the parent comment, inserted at index 0 ahead of its replies; later
    // pages hold replies only.
    if (mCurrentPage == 1) {
      ActivityCommentData comment = secondComment.getComment();
      activeComments.add(0, comment);
    }

    this.activityCommentData.list = activeComments;
    return activityCommentData;
  }

  @Override
  protected ListBaseAdapter<ActivityCommentData> getListAdapter() {
    adapter = new SecondCommentAdapter();
    return adapter;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
  }

  private AsyncHttpResponseHandler commentHandler = new RequestCallback() {

    @Override
    public void requestSuccess(String resultString) {
      com.zenvitec.bean.Result result = FastJsonUtil.parseObject(resultString, new TypeReference<com.zenvitec.bean.Result<Object>>() {
      });
      // On success the dialog is closed, the input cleared and the list refreshed, so the new
      // reply appears.
      hiddenLoadingDialog();
      UIHelper.showSelfToast(DynamicSecondCommentActivity.this, "评论信息提交成功");
      activeCommentEt.setText("");
      onRefresh();
    }

    @Override
    public void requestFailure(String errorCode, String errorMsg) {
      hiddenLoadingDialog();
      // On failure the typed text is kept so the user can send it again.
      UIHelper.showSelfToast(DynamicSecondCommentActivity.this, errorMsg);
    }
  };

  private void comment() {
    content = activeCommentEt.getText().toString().trim();

    // The text is trimmed, so input made only of spaces counts as empty and nothing is sent.
    if (content == null || content.isEmpty()) {
      UIHelper.showSelfToast(DynamicSecondCommentActivity.this, "请输入评论后再行发表");
      return;
    }

    setMsgForLoading("发布中...");
    showLoadingDialog();
    // The loading dialog stays up until commentHandler reports success or failure.
    SimpleHttp.Activity.dynamicDoComment(dynamicId, commentId, content, replyUserId, commentHandler);
  }

  @OnClick(R.id.doCommentBtn)
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.doCommentBtn:
        comment();
        break;
    }
  }
}
