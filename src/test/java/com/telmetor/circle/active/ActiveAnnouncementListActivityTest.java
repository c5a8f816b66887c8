/*
 * Reaches ActiveAnnouncementListActivity the way a user does, through the detail screen of an
 * activity holding one announcement. It then checks who may use the list screen's publish menu
 * item. Setup creates a host and a member, has the host open an activity, and posts one
 * announcement with the text "rain". openFromDetail opens the detail, taps its announcement row,
 * skips started intents up to the list screen's, builds that screen and waits for one row. A
 * member's menu tap gives a no-permission toast and starts nothing. The host's tap starts
 * AnnouncementPublishActivity with the activity id.
 */
package com.telmetor.circle.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import backend.BackendServer;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Read an activity's announcements (from its detail screen); the host alone may open the announcement publisher from here. */
@RunWith(RobolectricTestRunner.class)
public class ActiveAnnouncementListActivityTest {
    private static final String HOST = "13800000041", ME = "13800000042";
    private BackendServer server;
    private String id;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
        Fixture.user(server, HOST, "老王");
        Fixture.user(server, ME, "小李");
        id = Fixture.open(server, HOST, "西湖徒步", 30.25, 120.15);
        // Posted through the backend as the host. Its text shows on both the detail and the list
        // screen, where the checks below look for it.
        Fixture.post(server, HOST, "activity/doAnnouncement", "activityId=" + id + "&content=rain");
    }

    @After
    public void tearDown() {
        server.stop();
        MyApplication.getInstance().logout();
    }

    private ActiveAnnouncementListActivity openFromDetail() throws Exception {
        ActiveInfoDetailActivity detail = ActiveInfoDetailActivityTest.open(id, null);
        assertTrue(AppRun.texts(detail).contains("rain"));
        detail.findViewById(R.id.activeAnnounceRl).performClick();
        Intent intent = AppRun.nextStarted();
        // Each nextStarted call consumes one started intent. Any intents queued before the list
        // screen's are dropped until its class matches.
        while (!ActiveAnnouncementListActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = AppRun.nextStarted();
        }
        ActiveAnnouncementListActivity list = Robolectric.buildActivity(ActiveAnnouncementListActivity.class, intent).setup().get();
        ListView rows = list.findViewById(R.id.listview);
        // One row, the announcement posted in setUp. The idle after it lets the rows lay out
        // before their texts are read.
        AppRun.waitFor(() -> rows.getAdapter().getCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void aMemberReadsTheAnnouncementsButMayNotPublish() throws Exception {
        Fixture.logIn(server, ME);
        ActiveAnnouncementListActivity list = openFromDetail();
        assertTrue(AppRun.texts(list).containsAll(java.util.List.of("活动公告列表", "rain")));
        // No toast yet, so the toast read after the menu tap can only come from that tap.
        assertEquals(0, ShadowToast.shownToastCount());
        shadowOf(list).clickMenuItem(R.id.oneItem);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("抱歉，您不是活动主持人，没有权限发布活动公告", ShadowToast.getTextOfLatestToast());
        // The refused tap queued no started activity.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theHostOpensThePublishScreen() throws Exception {
        Fixture.logIn(server, HOST);
        ActiveAnnouncementListActivity list = openFromDetail();
        shadowOf(list).clickMenuItem(R.id.oneItem);
        Intent publish = AppRun.nextStarted();
        assertEquals(AnnouncementPublishActivity.class.getName(), publish.getComponent().getClassName());
        // The publisher receives the activity id under the "activeId" extra.
        assertEquals(id, publish.getStringExtra("activeId"));
    }
}
