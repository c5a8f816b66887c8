/*
 * Each test logs in a new member who starts with one unread system notice titled 欢迎加入, and it
 * counts unread notices through the backend endpoint. The first test opens the list, starts the
 * detail for result, waits for the text, and checks that the unread count drops to 0. It then
 * hands the detail's result back to the list and expects the title in the read color. The second
 * test switches the list to edit mode through the menu, deletes the notice after a confirm dialog,
 * and expects it gone and the unread count at 0.
 */
package com.telmetor.circle.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import backend.BackendServer;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.Member;
import com.zenvitec.bean.User;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Read a system notice (the welcome notice sent on registration); delete one in edit mode. */
@RunWith(RobolectricTestRunner.class)
public class SysNoticeActivityTest {
    private static final String MOBILE = "13800000044";
    private BackendServer server;
    private User me;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
        me = Member.login(server, MOBILE);
    }

    @After
    public void tearDown() {
        server.stop();
        MyApplication.getInstance().logout();
    }

    /** The server's count of my unread notices. */
    private int unread() throws Exception {
        // The count comes back under data.singleStr and is read as an int by getIntValue.
        return Member.post(server, me, "systemMessage/getUnreadSystemMessageCount", "")
                .getJSONObject("data").getIntValue("singleStr");
    }

    private static SysNoticeActivity openList() throws Exception {
        SysNoticeActivity list = Robolectric.buildActivity(SysNoticeActivity.class).setup().get();
        // The list loads from the server, so it is polled until the welcome title is on screen.
        AppRun.waitFor(() -> AppRun.texts(list).contains("欢迎加入"));
        return list;
    }

    private static TextView title(SysNoticeActivity list) {
        // Reads from the first laid-out row, so it works only while the list has at least one
        // child view.
        return ((ListView) list.findViewById(R.id.listview)).getChildAt(0).findViewById(R.id.sysNoticeTitleTv);
    }

    @Test
    public void openedNoticeShowsItsTextAndIsMarkedRead() throws Exception {
        assertEquals(1, unread());
        SysNoticeActivity list = openList();
        // Captures the unread title color to compare after the notice is read.
        int unread = title(list).getCurrentTextColor();
        ListView rows = list.findViewById(R.id.listview);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        // The list starts the detail for result, which is how it learns to repaint the row when
        // the detail returns.
        Intent toDetail = shadowOf(list).getNextStartedActivityForResult().intent;

        SysNoticeDetailsActivity detail = Robolectric.buildActivity(SysNoticeDetailsActivity.class, toDetail).setup().get();
        TextView content = detail.findViewById(R.id.contentTv);
        AppRun.waitFor(() -> content.getText().toString().startsWith("欢迎加入圈子"));
        assertEquals("欢迎加入", ((TextView) detail.findViewById(R.id.titleTv)).getText().toString());
        // Opening the detail alone marks the notice read on the server.
        assertEquals(0, unread());
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(detail.isFinishing());
        // The two activities were built separately, so the detail's result code and intent are
        // passed to the list by hand.
        shadowOf(list).receiveResult(toDetail, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(list.getResources().getColor(R.color.is_read_color), title(list).getCurrentTextColor());
        // Guards against the row having shown the read color from the start.
        assertTrue(unread != title(list).getCurrentTextColor());
    }

    @Test
    public void editModeDeletesANoticeAfterConfirming() throws Exception {
        assertEquals(1, unread());
        SysNoticeActivity list = openList();
        View delete = ((ListView) list.findViewById(R.id.listview)).getChildAt(0).findViewById(R.id.sysNoticeDeleteBtn);
        // Row delete buttons stay hidden until edit mode is on.
        assertEquals(View.GONE, delete.getVisibility());
        shadowOf(list).clickMenuItem(R.id.oneItem);
        shadowOf(Looper.getMainLooper()).idle();
        // Rows are redrawn after switching modes, so the button is looked up again instead of
        // reusing the old reference.
        delete = ((ListView) list.findViewById(R.id.listview)).getChildAt(0).findViewById(R.id.sysNoticeDeleteBtn);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirmBtn).performClick();
        AppRun.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppRun.texts(list).contains("欢迎加入"));
        // Deleting the unread notice also removes it from the server's unread count.
        assertEquals(0, unread());
    }
}
