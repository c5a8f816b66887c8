/*
 * Drives the screen listing the signed-in account's own dynamics against a local backend that is
 * started for each test. setUp posts two dynamics through the account's API, builds the activity
 * and waits until both rows are laid out, so every test starts with "第二条" in row 0 and "第一条" in
 * row 1. Tests read row text with text() and compare the screen with the backend through likes(),
 * which asks the detail endpoint again on each call. tearDown logs the app out before it stops the
 * server.
 */
package com.telmetor.circle.dynamic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import backend.BackendServer;
import com.alibaba.fastjson.JSONObject;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.Account;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My dynamics (newest first, a row opens its comments) and liking one (once, with the count). */
@RunWith(RobolectricTestRunner.class)
public class DynamicListActivityTest {
    private BackendServer server;
    private Account me;
    private DynamicListActivity screen;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
        me = Account.app(server, "13800000040");
        me.post("dynamic/doDynamic", "content", "第一条");
        me.post("dynamic/doDynamic", "content", "第二条");
        screen = Robolectric.buildActivity(DynamicListActivity.class).setup().get();
        list = screen.findViewById(R.id.listview);
        // Both counts are awaited because text() reads laid-out child views, which appear only
        // after layout; a filled adapter alone is not enough.
        AppRun.waitFor(() -> list.getAdapter().getCount() == 2 && list.getChildCount() == 2);
    }

    @After
    public void tearDown() {
        MyApplication.getInstance().logout();
        server.stop();
    }

    /**
     * row is a child index among the visible views, not an adapter position, so this only reads
     * rows that are on screen.
     */
    private String text(int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void showsMyDynamicsNewestFirstAndARowOpensItsComments() throws Exception {
        assertEquals("第二条", text(0, R.id.dynamicContentTv));
        assertEquals("第一条", text(1, R.id.dynamicContentTv));
        assertEquals("tester", text(0, R.id.hostUserNameTv));
        // Row 1 holds the older post; the extra is checked against index 1 of the backend list,
        // which assumes the backend returns the same newest-first order.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent comments = AppRun.nextStarted();
        assertEquals(DynamicCommentListActivity.class.getName(), comments.getComponent().getClassName());
        JSONObject first = ((JSONObject) me.post("dynamic/detail", "hostUserId", me.userId, "pageNo", "1"))
                .getJSONArray("dynamicList").getJSONObject(1);
        assertEquals(first.getString("dynamicId"), comments.getStringExtra("dynamicId"));
    }

    @Test
    public void theHeartLikesOnceAndCountsIt() throws Exception {
        list.getChildAt(0).findViewById(R.id.fabulousIv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The count is checked right after idling the looper, before the backend is polled, so the
        // screen must raise it on its own; the waitFor below then checks that the server recorded
        // the like.
        assertEquals("1", text(0, R.id.fabulousNumTv));
        assertEquals("0", text(1, R.id.fabulousNumTv));
        AppRun.waitFor(() -> likes(0) == 1);

        // A second tap on the same heart must only show the toast, leaving the count at 1 both on
        // screen and on the server.
        list.getChildAt(0).findViewById(R.id.fabulousIv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("亲，您已经赞过了哦", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(0, R.id.fabulousNumTv));
        assertEquals(1, likes(0));
    }

    @Test
    public void aDynamicPublishedFromTheMenuShowsOnTop() throws Exception {
        // The menu item only has to start the publish screen; the third dynamic is posted through
        // the API, and RESULT_OK is handed back so the list reloads with it on top.
        shadowOf(screen).clickMenuItem(R.id.oneItem);
        Intent publish = AppRun.nextStarted();
        assertEquals(DynamicPublishActivity.class.getName(), publish.getComponent().getClassName());
        me.post("dynamic/doDynamic", "content", "第三条");
        shadowOf(screen).receiveResult(publish, android.app.Activity.RESULT_OK, null);
        AppRun.waitFor(() -> list.getAdapter().getCount() == 3);
        AppRun.waitFor(() -> "第三条".equals(text(0, R.id.dynamicContentTv)));
    }

    /**
     * The checked exception from post() is rethrown unchecked so that callers, the waitFor lambda
     * among them, need not declare it.
     */
    private int likes(int row) {
        try {
            return ((JSONObject) me.post("dynamic/detail", "hostUserId", me.userId, "pageNo", "1"))
                    .getJSONArray("dynamicList").getJSONObject(row).getIntValue("fabulousNum");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
