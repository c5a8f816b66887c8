/*
 * Loads one system notice by the msgId passed in the intent and shows its title, publish time and
 * content. A loading dialog covers the request. Leaving through the hardware back key or the
 * action-bar home button calls backFinish, which returns RESULT_OK only if the notice was actually
 * displayed, so the list screen can mark it as viewed.
 */
package com.telmetor.circle.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.bean.Result;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.UIHelper;
import com.zenvitec.utils.Utils;
import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.R;
import com.telmetor.circle.RequestCallback;
import com.telmetor.circle.bean.SysNotice;
import com.telmetor.circle.http.SimpleHttp;

/**
 * 通知详情
 *
 */
public class SysNoticeDetailsActivity extends CircleActivity {
    private String msgId;

    @BindView(R.id.titleTv)
    TextView titleTv;

    @BindView(R.id.publishTimeTv)
    TextView publishTimeTv;

    @BindView(R.id.contentTv)
    TextView contentTv;

    private SysNotice notice;
    /**
     * Becomes true only once showNotice has filled in the views, and it decides the result code
     * returned on exit.
     */
    private boolean isRead;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sys_notice_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setActionBarTitle("通知详情");
        msgId = intent.getStringExtra("msgId");
        // With no network only a toast is shown; the request below is still sent.
        if (!Utils.hasInternet(this)) {
            UIHelper.showSelfToast(this, R.string.connect_error);
        }
        showLoadingDialog();
        SimpleHttp.SystemMessage.view(msgId, msgHandler);
    }

    /***
     * 获取通知详情回调
     */
    private AsyncHttpResponseHandler msgHandler = new RequestCallback() {
        @Override
        public void requestSuccess(String resultString) {
            hiddenLoadingDialog();
            Result<SysNotice> result = FastJsonUtil.parseObject(resultString, new TypeReference<Result<SysNotice>>() {
            });
            // The result is parsed before the finishing check, so the views are filled only while
            // the activity is still alive.
            if (!isFinishing()) {
                notice = result.getData();
                showNotice();
            }
        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            if (!isFinishing()) {
                hiddenLoadingDialog();
                UIHelper.showSelfToast(SysNoticeDetailsActivity.this, errorMsg);
            }
        }

    };

    /**
     * Concatenating each value with an empty string turns any type into text; a null field would
     * display as the text null.
     */
    private void showNotice() {
        isRead = true;
        titleTv.setText("" + notice.getTitle());
        publishTimeTv.setText("" + notice.getPublishTime());
        contentTv.setText("" + notice.getContent());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // backFinish sets the result and calls finish before the event is passed on to the base
        // class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 采用手机本身的返回键
            backFinish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                backFinish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Without the RESULT_OK set here, the caller receives Android's default canceled result and
     * leaves the item's viewed state unchanged.
     */
    private void backFinish() {
        Intent intent = new Intent();
        if (isRead) {
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
