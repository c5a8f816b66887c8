/*
 * Lets the user send a feedback remark and an optional contact, posted along with the app version
 * name through HttpManager. A second button opens the phone dialer with a fixed number. Submitting
 * shows a loading dialog, which the response handler hides on both success and failure. A
 * successful reply closes the screen. A reply the server marks as failed shows its error message
 * and keeps the screen open.
 */
package com.zenvitec.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.R;
import com.zenvitec.base.BaseActivity;
import com.zenvitec.bean.Result;
import com.zenvitec.manager.HttpManager;
import com.zenvitec.ui.widget.ClearEditText;
import com.zenvitec.ui.widget.LengthVisibleEditText;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.Charset;

/**
 * 意见反馈
 */

public class FeedbackActivity extends BaseActivity {

    private static final int CONTENT_MAX_LENGTH = 255;

    @BindView(R.id.feedbackRemarkEt)
    LengthVisibleEditText feedbackRemarkEt;
    @BindView(R.id.contactEt)
    ClearEditText contactEt;
    @BindView(R.id.submitBtn)
    Button submitBtn;
    @BindView(R.id.serviceCallBtn)
    Button serviceCallBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @BindView fields and wires the @OnClick methods. The views are null until this
        // runs, so the setup below must follow it.
        ButterKnife.bind(this);

        setActionBarTitle(R.string.actionbar_title_feedback);

        feedbackRemarkEt.setMaxLength(CONTENT_MAX_LENGTH);
        feedbackRemarkEt.setHint(R.string.activity_content_hint);
        feedbackRemarkEt.setBackgroundColor(getResources().getColor(R.color.white));
        submitBtn.setText(R.string.activity_feedback_btn);
    }

    @OnClick(R.id.submitBtn)
    void submit() {
        String contactString = contactEt.getText().toString();
        String remarkString = feedbackRemarkEt.getText().toString();
        // Only the remark is required. An empty contact is sent as it is.
        if (TextUtils.isEmpty(remarkString)) {
            UIHelper.showSelfToast(FeedbackActivity.this, R.string.activity_feedback_remark_empty);
        }
        else {
            showLoadingDialog();
            HttpManager.CommonApi.doFeedback(FeedbackActivity.this, remarkString,
                    UIHelper.getVersionName(FeedbackActivity.this), contactString, handler);
        }
    }

    @OnClick(R.id.serviceCallBtn)
    void serviceCall() {
        // ACTION_DIAL only fills the number into the dialer and places no call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "10086"));
        startActivity(intent);
    }

    private AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int status, Header[] headers, byte[] responseBytes) {
            hiddenLoadingDialog();
            // Decodes the body as UTF-8 before parsing it into a Result.
            String response = new String(responseBytes, Charset.forName("UTF-8"));
            LogUtil.debug("response" + response);

            Result<Object> result = FastJsonUtil.parseObject(response,
                    new TypeReference<Result<Object>>(){});

            // A body that does not parse is handled like a network failure, so the user sees the
            // net_error toast.
            if (result == null) {
                onFailure(status, headers, responseBytes, null);
            }
            else {
                if (!result.OK()) {
                    UIHelper.showSelfToast(FeedbackActivity.this, result.errorMsg);
                }
                else {
                    UIHelper.showSelfToast(FeedbackActivity.this, R.string.activity_feedback_success);
                    FeedbackActivity.this.finish();
                }
            }
        }

        @Override
        public void onFailure(int status, Header[] headers, byte[] responseBytes, Throwable error) {
            hiddenLoadingDialog();
            UIHelper.showSelfToast(FeedbackActivity.this, R.string.net_error);
        }
    };
}
