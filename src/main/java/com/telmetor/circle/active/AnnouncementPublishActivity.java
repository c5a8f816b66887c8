/*
 * Lets the user post an announcement for one activity, whose id comes from the "activeId" extra.
 * The menu's single item, relabelled as publish, calls publishAnnouncement, which sends the
 * trimmed text to the server. announcementHandler then hides the loading dialog and either
 * finishes with a success toast or shows the server's error message. The text field is capped at
 * 255 characters in onCreate.
 */
package com.telmetor.circle.active;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.bean.Result;
import com.zenvitec.ui.widget.LengthVisibleEditText;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;
import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.R;
import com.telmetor.circle.RequestCallback;
import com.telmetor.circle.http.SimpleHttp;

public class AnnouncementPublishActivity extends CircleActivity {
    @BindView(R.id.announcementEt)
    LengthVisibleEditText announcementEt;
    /**
     * Trimmed text from the most recent publish attempt.
     */
    private String announcement;
    private String activeId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_announcement_publish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeId = getIntent().getStringExtra("activeId");
        LogUtil.debug("activeId=" + activeId);
        setActionBarTitle("发布公告");
        announcementEt.setMaxLength(255);
        announcementEt.setHint("说点什么吧");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_normal_one, menu);
        // Relabels the shared one-item menu. onOptionsItemSelected matches the same oneItem id.
        menu.findItem(R.id.oneItem).setTitle("发布");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.oneItem:
                publishAnnouncement();
                break;
        }
        // Every item, including oneItem, still reaches the base class after any publish has
        // started.
        return super.onOptionsItemSelected(item);
    }

    private void publishAnnouncement() {
        // Because of trim, text made only of spaces counts as empty.
        announcement = announcementEt.getText().toString().trim();
        // Empty input returns quietly, with no dialog, no request and no message.
        if (announcement == null || announcement.isEmpty()) {
            return;
        }
        // Either callback of announcementHandler hides the dialog shown here.
        showLoadingDialog();
        SimpleHttp.Activity.doAnnouncement(activeId, announcement, announcementHandler);
    }

    private AsyncHttpResponseHandler announcementHandler = new RequestCallback() {
        @Override
        public void requestSuccess(String resultString) {

            Result<Object> result = FastJsonUtil.parseObject(
                    resultString, new TypeReference<Result<Object>>() {
                    });
            hiddenLoadingDialog();
            // Shows the toast, then finishes to return to the previous screen.
            UIHelper.showSelfToast(AnnouncementPublishActivity.this, "活动公告发布成功");
            finish();

        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            hiddenLoadingDialog();
            // Shows the server's errorMsg unchanged and leaves the screen open, so the user can
            // edit the text and try again.
            UIHelper.showSelfToast(AnnouncementPublishActivity.this, errorMsg);
        }
    };

}
