/*
 * Lists the comments of one activity and lets the user post new comments or reply to existing
 * ones. The activity id comes from the intent. The base list activity pages through comments with
 * sendRequestData and parseList, and onResume refreshes the list each time the screen becomes
 * visible. Every post goes through one dialog in comment, which sends the text with an optional
 * comment id and reply-to user id. commentHandler hides the loading dialog, and on success
 * refreshes the list.
 */
package com.telmetor.circle.active;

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
import com.zenvitec.bean.Result;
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
 * 评论活动列表
 */
public class CommentListActivity extends BaseListActivity<ActivityCommentData> {
    @BindView(R.id.activeCommentRl)
    RelativeLayout activeCommentRl;
    @BindView(R.id.commentNumTv)
    TextView commentNumTv;

    private ListBaseAdapter<ActivityCommentData> adapter;
    /**
     * Holds the page most recently parsed; parseList replaces it on every call.
     */
    ActivityCommentDataList activityCommentData;
    private String activeId;
    private String content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_second_comment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // activeId is read before the base class's onCreate runs, so it is already set if that
        // setup sends the first request.
        activeId = getIntent().getStringExtra("activeId");
        LogUtil.debug("activeId=" + activeId);
        super.onCreate(savedInstanceState);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back_black);
        // With focus disabled, tapping the edit text reaches onClick and opens the comment dialog
        // instead of taking typed input in place.
        findViewById(R.id.activeCommentEt).setFocusable(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the list reloads from the first refresh each
        // time. The comment count view stays hidden here.
        commentNumTv.setVisibility(View.GONE);
        setActionBarTitle("全部评论");
        onRefresh();
    }

    @Override
    protected void sendRequestData() {
        super.sendRequestData();
        SimpleHttp.Activity.getComment(activeId, mCurrentPage, mHandler);
    }

    @Override
    protected ListEntity<ActivityCommentData> parseList(byte[] reponseData) throws Exception {
        activityCommentData = new ActivityCommentDataList();
        String resultString = new String(reponseData, Charset.forName("UTF-8"));
        LogUtil.debug("response" + resultString);
        ResultList<ActivityCommentData> result = FastJsonUtil.parseObject(resultString, new TypeReference<ResultList<ActivityCommentData>>() {
        });
        // A null parse result yields the empty list object rather than null.
        if (result == null) {
            return activityCommentData;
        }

        // A failed result toasts its error. An empty successful page also toasts result.errorMsg.
        if (!result.OK()) {
            UIHelper.showSelfToast(this, result.errorMsg);
        } else {
            activityCommentData.list = result.getData();
            if (activityCommentData.getList().isEmpty()) {
                UIHelper.showSelfToast(this, result.errorMsg);
            } else {
                LogUtil.debug("activityCommentData.list.size=" + activityCommentData.getList().size());
            }
        }
        return activityCommentData;
    }


    @Override
    protected ListBaseAdapter<ActivityCommentData> getListAdapter() {
        adapter = new CommentAdapter();
        return adapter;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, SecondCommentActivity.class);
        LogUtil.debug("onItemClick()----->position=" + position);
        // Tapping a comment replies to it by passing its commentId and its author's user id. The
        // bar below posts a top-level comment with both values null.
        comment(mAdapter.getData().get(position).getCommentId(), mAdapter.getData().get(position).getCommentUserId());
    }

    @Override
    @OnClick({R.id.activeCommentRl, R.id.activeCommentEt, R.id.doCommentBtn})
    public void onClick(View v) {
        // The bar, the edit text and the send button all open the same dialog for a new top-level
        // comment.
        switch (v.getId()) {
            case R.id.activeCommentRl:
            case R.id.activeCommentEt:
            case R.id.doCommentBtn:
                comment(null, null);
                break;
            default:
                break;
        }
    }


    /**
     * On success the handler toasts and refreshes without reading the parsed result, so the new
     * comment appears once the list reloads.
     */
    private AsyncHttpResponseHandler commentHandler = new RequestCallback() {

        @Override
        public void requestSuccess(String resultString) {
            Result result = FastJsonUtil.parseObject(resultString, new TypeReference<Result<Object>>() {
            });
            hiddenLoadingDialog();
            UIHelper.showSelfToast(CommentListActivity.this, "评论信息提交成功");
            onRefresh();
        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            hiddenLoadingDialog();
            UIHelper.showSelfToast(CommentListActivity.this, errorMsg);
        }
    };

    /**
     * commentId and replyUserId are final because the dialog listener captures them. Both null
     * means a top-level comment.
     */
    private void comment(final String commentId, final String replyUserId) {
        EditTextDialog editTextDialog = new EditTextDialog(this, "", "");
        editTextDialog.setCancelable(true);
        editTextDialog.setArgs("请输入评论内容", "", "");
        editTextDialog.setListener(new EditTextDialog.OnEdittListener() {
            @Override
            public void inputComplete(String s) {
                // Empty input only warns. The loading dialog and the request start only for
                // non-empty text, which the dialog caps at 255 characters.
                if (s == null || s.isEmpty()) {
                    UIHelper.showSelfToast(CommentListActivity.this, "请输入评论内容后再行发表");

                } else {
                    // The shared loading label is changed before the dialog shows, and
                    // commentHandler hides the dialog on either outcome.
                    loadingMsgTv.setText("正在发表...");
                    showLoadingDialog();
                    SimpleHttp.Activity.doComment(activeId, commentId, s, replyUserId, commentHandler);
                }
            }
        });
        editTextDialog.setMaxLength(255);
        editTextDialog.show();
    }

}
