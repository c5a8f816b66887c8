/*
 * Shows one activity comment with its replies as a paged list and lets the user post a reply to
 * it. The comment id, activity id and reply-target user id arrive as intent extras. The list base
 * class drives loading through sendRequestData, and parseList turns each response into a page. On
 * the first page, the parent comment is put in front of the replies. Posting goes through
 * comment() and commentHandler, which refreshes the list once the server accepts the reply.
 */
package com.telmetor.circle.active;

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
import com.zenvitec.bean.Result;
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

/**
 * 活动二级评论回复页面
 */
public class SecondCommentActivity extends BaseListActivity<ActivityCommentData> {
    /**
     * Input box for the reply text; it is cleared after a successful post.
     */
    @BindView(R.id.activeCommentEt)
    EditText activeCommentEt;
    @BindView(R.id.doCommentBtn)
    Button doCommentBtn;

    private SecondCommentAdapter adapter;
    /**
     * Comment whose replies are listed and answered; read from the intent both in onCreate and
     * before every page request.
     */
    private String commentId;
    /**
     * Page wrapper rebuilt on each parseList call and handed back to the base class as the parsed
     * page.
     */
    private ActivityCommentDataList activityCommentData;

    private String activityId;
    /**
     * Trimmed reply text, set by comment() just before it is sent.
     */
    private String content;
    private int commentCount;
    private String replyUserId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_second_comment;
    }

    /**
     * Stores the three intent extras that comment() later sends with a reply, then titles the
     * screen as the comment detail view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        activityId = intent.getStringExtra("activityId");
        commentId = intent.getStringExtra("commentId");
        replyUserId = intent.getStringExtra("replyUserId");
        LogUtil.debug("activityId=" + activityId);
        LogUtil.debug("commentId=" + commentId);
        LogUtil.debug("replyUserId=" + replyUserId);
        setActionBarTitle("评论详情");
    }

    /**
     * Refreshes on every return to the foreground, so replies posted elsewhere appear without a
     * manual reload.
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
        // Uses the intent value for each request, so every page is fetched for the comment the
        // screen was opened with.
        commentId = getIntent().getStringExtra("commentId");
        SimpleHttp.Activity.getCommentDetail(commentId, mCurrentPage, mHandler);
    }

    @Override
    protected ListEntity<ActivityCommentData> readList(Serializable seri) {
        return (ActivityCommentDataList) seri;
    }

    /**
     * Decodes the bytes as UTF-8 and parses them into a result that wraps one SecondComment. If
     * the result is null, the returned wrapper gets no list. If the server reports failure, its
     * message is shown as a toast and the wrapper also gets no list.
     */
    @Override
    protected ListEntity<ActivityCommentData> parseList(byte[] reponseData) throws Exception {
        activityCommentData = new ActivityCommentDataList();
        String resultString = new String(reponseData, Charset.forName("UTF-8"));
        LogUtil.debug("response" + resultString);
        Result<SecondComment> result = FastJsonUtil.parseObject(resultString,
                new TypeReference<Result<SecondComment>>() {
                });
        if (result == null) {
        } else if (!result.OK()) {
            UIHelper.showSelfToast(this, result.errorMsg);
        } else {
            SecondComment secondComment = result.getData();
            List<ActivityCommentData> activeComments = secondComment.getSecondCommentList();
            // Only the first page gets the parent comment at its head. For example, page 1 with
            // replies [r1, r2] becomes [comment, r1, r2], and page 2 stays [r3, r4].
            if (mCurrentPage == 1) {
                ActivityCommentData comment = secondComment.getComment();
                activeComments.add(0, comment);
            }
            activityCommentData.list = activeComments;
        }
        return activityCommentData;
    }

    @Override
    protected ListBaseAdapter<ActivityCommentData> getListAdapter() {
        // Keeps its own reference to the adapter and also returns it to the base class, which
        // stores it as mAdapter.
        adapter = new SecondCommentAdapter();
        return adapter;
    }

    /**
     * Rows do nothing when tapped; replying uses the input box instead.
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int index, long l_position) {
    }

    //=======================请求回调监听=========================
    private AsyncHttpResponseHandler commentHandler = new RequestCallback() {
        @Override
        public void requestSuccess(String resultString) {
            Result result = FastJsonUtil.parseObject(resultString, new TypeReference<Result<Object>>() {
            });
            hiddenLoadingDialog();
            UIHelper.showSelfToast(SecondCommentActivity.this, "评论信息提交成功");
            // Clearing the box before refreshing stops the same text from being sent twice.
            activeCommentEt.setText("");
            onRefresh();
        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            hiddenLoadingDialog();
            UIHelper.showSelfToast(SecondCommentActivity.this, errorMsg);
        }
    };

    /**
     * Empty or whitespace-only input shows a prompt and returns before any dialog or request
     * starts. Otherwise it shows a "publishing" dialog and posts the reply under the current
     * activity and comment, addressed to replyUserId.
     */
    private void comment() {
        content = activeCommentEt.getText().toString().trim();
        if (content == null || content.isEmpty()) {
            UIHelper.showSelfToast(this, "请输入评论后再行发表");
            return;
        }
        setMsgForLoading("发布中...");
        showLoadingDialog();
        SimpleHttp.Activity.doComment(activityId, commentId, content, replyUserId, commentHandler);
    }

    /**
     * Only the post button is wired here; any other id falls through and does nothing.
     */
    @Override
    @OnClick({R.id.doCommentBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.doCommentBtn:
                comment();
                break;
            default:
                break;
        }
    }
}
