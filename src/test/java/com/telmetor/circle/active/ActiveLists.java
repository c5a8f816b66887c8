/*
 * Shared setup for the activity list screen tests. Before each test a local backend starts.
 * Another account creates a confirmed theme activity and a confirmed instant one, then my account
 * creates its own confirmed theme activity. After each test it logs out and stops the server.
 * Subclasses read a screen's R.id.listview through titles and rowOpensDetail.
 */
package com.telmetor.circle.active;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import backend.BackendServer;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.Account;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;

/** For the activity list screens: my theme activity, another host's theme and instant activities, all confirmed. */
public abstract class ActiveLists {
    protected BackendServer server;
    protected Account me, other;
    protected String mine, othersTheme, othersInstant;

    @Before
    public void setUpActivities() throws Exception {
        server = AppRun.startBackend();
        other = Account.other(server, "13900000001");
        othersTheme = other.confirmedActivity("别人的主题", false);
        othersInstant = other.confirmedActivity("即时跑步", true);
        // me is made with Account.app and other with Account.other. mine is created after both of
        // other's activities.
        me = Account.app(server, "13800000060");
        mine = me.confirmedActivity("我的主题", false);
    }

    @After
    public void tearDownActivities() {
        MyApplication.getInstance().logout();
        server.stop();
    }

    /** Waits for the screen's list to show count rows; returns their titles. */
    protected static List<String> titles(Activity screen, int count) throws Exception {
        ListView list = screen.findViewById(R.id.listview);
        // Both counts must match. The adapter can hold the data before the ListView has laid out
        // children, and getChildAt below needs laid-out rows.
        AppRun.waitFor(() -> list.getAdapter().getCount() == count && list.getChildCount() == count);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.activeTitleTv)).getText().toString());
        }
        return out;
    }

    /** Taps a row and checks that it opens that activity's detail. */
    protected static void rowOpensDetail(Activity screen, int row, String activeId) throws Exception {
        ListView list = screen.findViewById(R.id.listview);
        // The row index is passed as both position and id.
        list.performItemClick(list.getChildAt(row), row, row);
        Intent detail = AppRun.nextStarted();
        assertEquals(ActiveInfoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the tapped row's activity id under "activeId".
        assertEquals(activeId, detail.getStringExtra("activeId"));
    }
}
