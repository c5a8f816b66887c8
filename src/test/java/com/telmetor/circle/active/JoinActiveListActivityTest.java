/*
 * Checks the joined-activities list. One host opens two activities, the second user signs up for
 * only the first, and the app logs in as that user. The list must show the joined title and not
 * the other. Tapping the row must start ActiveInfoDetailActivity with the joined id in "activeId".
 */
package com.telmetor.circle.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AbsListView;
import backend.BackendServer;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The activities I joined, each opening its detail. */
@RunWith(RobolectricTestRunner.class)
public class JoinActiveListActivityTest {
    private BackendServer server;

    @After
    public void tearDown() {
        server.stop();
        MyApplication.getInstance().logout();
    }

    @Test
    public void listsTheActivitiesIJoined() throws Exception {
        server = AppRun.startBackend();
        Fixture.user(server, "13800000071", "老王");
        Fixture.user(server, "13800000072", "小李");
        String joined = Fixture.open(server, "13800000071", "西湖徒步", 30.25, 120.15);
        Fixture.open(server, "13800000071", "骑行", 30.25, 120.15);
        // Only this sign-up links the second user to an activity, so the other activity must stay
        // off the list.
        Fixture.post(server, "13800000072", "activity/signUp", "activityId=" + joined);
        Fixture.logIn(server, "13800000072");
        JoinActiveListActivity list = Robolectric.buildActivity(JoinActiveListActivity.class).setup().get();
        // Waiting for exactly one row already fails if the unjoined activity is also listed.
        AbsListView rows = ListsSupport.rows(list, 1);
        assertTrue(AppRun.texts(list).containsAll(java.util.List.of("我参与的活动", "西湖徒步")));
        assertFalse(AppRun.texts(list).contains("骑行"));

        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent detail = AppRun.nextStarted();
        assertEquals(ActiveInfoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(joined, detail.getStringExtra("activeId"));
        // The detail intent from this list must carry no "auditStatus" value.
        assertNull(detail.getStringExtra("auditStatus"));
    }
}
