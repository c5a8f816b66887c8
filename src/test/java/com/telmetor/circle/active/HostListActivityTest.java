/*
 * Checks the hot-host list with two hosts, viewed while logged in as the second. The first host
 * has two open activities and the second has one. ListsSupport.rows waits until exactly two rows
 * are present. Tapping row 0 must start HostDynamicListActivity with that host's id and name as
 * extras. Row 1 must start DynamicListActivity instead.
 */
package com.telmetor.circle.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AbsListView;
import backend.BackendServer;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.dynamic.DynamicListActivity;
import com.telmetor.circle.dynamic.HostDynamicListActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Hot hosts: another host opens the host's page, my own entry opens my dynamics. */
@RunWith(RobolectricTestRunner.class)
public class HostListActivityTest {
    private BackendServer server;

    @After
    public void tearDown() {
        server.stop();
        MyApplication.getInstance().logout();
    }

    @Test
    public void listsTheHostsAndOpensTheirPages() throws Exception {
        server = AppRun.startBackend();
        String wang = Fixture.user(server, "13800000091", "老王");
        Fixture.user(server, "13800000092", "小李");
        Fixture.open(server, "13800000091", "西湖徒步", 30.25, 120.15);
        Fixture.open(server, "13800000091", "骑行", 30.25, 120.15);
        Fixture.open(server, "13800000092", "读书会", 30.25, 120.15);
        Fixture.logIn(server, "13800000092");
        HostListActivity list = Robolectric.buildActivity(HostListActivity.class).setup().get();
        AbsListView rows = ListsSupport.rows(list, 2);
        assertTrue(AppRun.texts(list).containsAll(java.util.List.of("热门主持人", "老王", "小李")));

        // Row 0 must be the other host: the extras checked below carry the first user's id and
        // name.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent host = AppRun.nextStarted();
        assertEquals(HostDynamicListActivity.class.getName(), host.getComponent().getClassName());
        assertEquals(wang, host.getStringExtra("hostUserId"));
        assertEquals("老王", host.getStringExtra("hostUsername"));
        // Row 1 starts a different screen from row 0, and the test checks only the target class
        // here, not any extras.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        assertEquals(DynamicListActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }
}
