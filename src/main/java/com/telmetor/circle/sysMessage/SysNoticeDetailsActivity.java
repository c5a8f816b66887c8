/*
 * Shows one system message in the web view of DetailsActivity by POSTing userId and msgId to
 * viewUrl. Both values come from saved state after a recreation, or from the launching intent
 * otherwise. Once a page finishes loading, leaving through back or home returns RESULT_OK, which
 * the list screen uses to mark the notice as viewed.
 */
package com.telmetor.circle.sysMessage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.zenvitec.utils.UIHelper;
import com.zenvitec.utils.Utils;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.common.DetailsActivity;

import org.apache.http.util.EncodingUtils;

public class SysNoticeDetailsActivity extends DetailsActivity {

    private String msgId;
    private String viewUrl;

    /**
     * Becomes true only in onWebViewFinished and decides whether backFinish reports RESULT_OK.
     */
    private boolean isRead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        setActionBarTitle("系统消息详情");
        // After a recreation the saved values win, so the intent is not read again.
        if (savedInstanceState != null) {
            msgId = savedInstanceState.getString("msgId");
            viewUrl = savedInstanceState.getString("viewUrl");
        } else {
            Intent intent = getIntent();
            if (intent != null && intent.getExtras() != null) {
                msgId = intent.getExtras().getString("msgId");
                viewUrl = intent.getExtras().getString("viewUrl");
            }
        }

        // Only shows a warning; initData still runs without a connection.
        if (!Utils.hasInternet(this)) {
            UIHelper.showSelfToast(this, R.string.connect_error);
        }

        initData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("msgId", msgId);
        outState.putString("viewUrl", viewUrl);
    }

    @Override
    protected void initData() {
        // Loads nothing when viewUrl is empty or the web view is absent, so isRead stays false.
        if (!TextUtils.isEmpty(viewUrl) && detailsWv != null) {
            String params = "userId=" + MyApplication.getInstance().getUser_2().userId + "&msgId=" + msgId;
            detailsWv.postUrl(viewUrl, EncodingUtils.getBytes(params, "base64"));

        }
    }

    @Override
    protected void onWebViewFinished() {
        super.onWebViewFinished();
        isRead = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // backFinish sets the result before super handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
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
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Without a finished page no result is set, so the caller's RESULT_OK branch does not run.
     */
    private void backFinish() {
        Intent intent = new Intent();
        if(isRead) {
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
