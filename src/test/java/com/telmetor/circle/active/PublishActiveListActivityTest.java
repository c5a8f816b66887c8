/*
 * Drives the published-activities screen against a local backend. Two users are created, the other
 * user opens an activity, and the logged-in user launches one through Fixture.launch. The screen
 * is expected to list only the logged-in user's own entry under its title. Tapping that row must
 * start the detail screen with the activity's id and the audit status the store holds for it. The
 * options menu must start the launch screen.
 */
package com.telmetor.circle.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AbsListView;
import backend.BackendServer;
import backend.Store;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The activities I published, each opening its detail with its audit status; the menu launches a new one. */
@RunWith(RobolectricTestRunner.class)
public class PublishActiveListActivityTest {
    /**
     * Assigned inside the test itself; tearDown stops it and then clears the app login, so the
     * next test starts logged out.
     */
    private BackendServer server;

    @After
    public void tearDown() {
        server.stop();
        MyApplication.getInstance().logout();
    }

    @Test
    public void listsMyActivitiesAndOpensThemWithTheirStatus() throws Exception {
        server = AppRun.startBackend();
        Fixture.user(server, "13800000061", "老王");
        Fixture.user(server, "13800000062", "小李");
        // This activity belongs to someone else, so it exists in the backend but the list below is
        // expected to leave it out.
        Fixture.open(server, "13800000062", "别人的活动", 30.25, 120.15);
        String pending = Fixture.launch(server, "13800000061", "待审核的活动", 0, 30.25, 120.15);
        Fixture.logIn(server, "13800000061");
        PublishActiveListActivity list = Robolectric.buildActivity(PublishActiveListActivity.class).setup().get();
        // One row is expected: the logged-in user's own launched activity.
        AbsListView rows = ListsSupport.rows(list, 1);
        assertTrue(AppRun.texts(list).containsAll(java.util.List.of("我发布的活动", "待审核的活动")));

        // Row 0 is the launched activity, so the started intent must carry its id under activeId
        // and the store's pending-approval status under auditStatus.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent detail = AppRun.nextStarted();
        assertEquals(ActiveInfoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(pending, detail.getStringExtra("activeId"));
        assertEquals(Store.PENDING_APPROVED, detail.getStringExtra("auditStatus"));

        // The menu item is clicked through the shadow, because no visible view stands for it.
        shadowOf(list).clickMenuItem(R.id.oneItem);
        assertEquals(LaunchActveActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }
}
