/*
 * Checks the theme activity list against a local backend. One user opens an activity and launches
 * a second through Fixture.launch, then logs in. The screen, opened for a theme id and display
 * name, must show that name and the opened activity as its one expected row. Tapping the row must
 * start the detail screen carrying that activity's id.
 */
package com.telmetor.circle.active;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.RuntimeEnvironment;

/** The open activities of one theme, each opening its detail. */
@RunWith(RobolectricTestRunner.class)
public class ThemeActiveListActivityTest {
    private BackendServer server;

    @After
    public void tearDown() {
        server.stop();
        MyApplication.getInstance().logout();
    }

    @Test
    public void listsTheThemesActivities() throws Exception {
        server = AppRun.startBackend();
        Fixture.user(server, "13800000081", "老王");
        String id = Fixture.open(server, "13800000081", "西湖徒步", 30.25, 120.15);
        // Its id is not kept: this entry is expected to stay off the list, which is awaited with
        // one row.
        Fixture.launch(server, "13800000081", "未审核", 0, 30.25, 120.15);
        Fixture.logIn(server, "13800000081");
        // The screen reads the theme id and display name from these extras; the title check below
        // looks for the name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeActiveListActivity.class)
                .putExtra("activityThemeId", "T1").putExtra("activityThemeName", "户外运动");
        ThemeActiveListActivity list = Robolectric.buildActivity(ThemeActiveListActivity.class, intent).setup().get();
        AbsListView rows = ListsSupport.rows(list, 1);
        assertTrue(AppRun.texts(list).containsAll(java.util.List.of("户外运动", "西湖徒步")));

        // Row 0 must be the opened activity, so its id is the one passed on as activeId.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent detail = AppRun.nextStarted();
        assertEquals(ActiveInfoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("activeId"));
    }
}
