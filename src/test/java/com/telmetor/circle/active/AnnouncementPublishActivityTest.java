/*
 * Drives the announcement flow end to end against an in-process backend started through AppRun.
 * Two users are registered, the first hosts an open activity, the second signs up for it, and the
 * app then logs in as the host. The host opens the activity's detail and picks the menu entry that
 * starts AnnouncementPublishActivity, and the test builds that screen from the captured intent. An
 * empty submission must leave the store unchanged. A padded text must be stored trimmed and must
 * reach the member's system messages.
 */
package com.telmetor.circle.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import backend.BackendServer;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.zenvitec.ui.widget.LengthVisibleEditText;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The host publishes an announcement from the detail screen's menu; members get a notice. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementPublishActivityTest {
    private BackendServer server;

    @After
    public void tearDown() {
        // Stops the backend and clears the saved login, so each test starts with no user logged
        // in.
        server.stop();
        MyApplication.getInstance().logout();
    }

    @Test
    public void hostPublishesAnAnnouncement() throws Exception {
        server = AppRun.startBackend();
        Fixture.user(server, "13800000051", "老王");
        Fixture.user(server, "13800000052", "小李");
        String id = Fixture.open(server, "13800000051", "西湖徒步", 30.25, 120.15);
        Fixture.post(server, "13800000052", "activity/signUp", "activityId=" + id);
        Fixture.logIn(server, "13800000051");
        ActiveInfoDetailActivity detail = ActiveInfoDetailActivityTest.open(id, null);
        // With the app logged in as the host, the detail's oneItem menu entry must start the
        // publish screen. Reusing the captured intent gives the publish screen the same extras the
        // detail sent.
        shadowOf(detail).clickMenuItem(R.id.oneItem);
        Intent intent = AppRun.nextStarted();
        assertEquals(AnnouncementPublishActivity.class.getName(), intent.getComponent().getClassName());

        AnnouncementPublishActivity publish = Robolectric.buildActivity(AnnouncementPublishActivity.class, intent).setup().get();
        LengthVisibleEditText text = publish.findViewById(R.id.announcementEt);
        // Submitting before any text is entered must not publish: the store's first activity still
        // has no announcements.
        shadowOf(publish).clickMenuItem(R.id.oneItem);
        assertTrue(server.store().activities().get(0).announcements.isEmpty());
        ((android.widget.EditText) text.findViewById(com.zenvitec.R.id.et)).setText("  下雨改期  ");
        // The entered text has surrounding spaces, and the assertion below expects it stored
        // without them.
        shadowOf(publish).clickMenuItem(R.id.oneItem);
        AppRun.waitFor(publish::isFinishing);
        assertEquals("活动公告发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals("下雨改期", server.store().activities().get(0).announcements.get(0)[0]);
        // The reply is serialized and searched as a whole, so the text may appear anywhere in the
        // signed-up member's system messages.
        assertTrue(com.alibaba.fastjson.JSON.toJSONString(Fixture.post(server, "13800000052",
                "systemMessage/getSystemMessage", "pageNo=1")).contains("下雨改期"));
    }
}
