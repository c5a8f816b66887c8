/*
 * Walks the blacklist flow across two screens against a local backend. The logged-in user blocks
 * another user from that user's page, and the blacklist screen then lists them. A leftward swipe
 * must reveal the row's menu, and tapping the row reopens the page. Unblocking there and handing
 * that page's result back to the blacklist screen must empty the list.
 */
package com.telmetor.circle.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import backend.BackendServer;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.Member;
import com.telmetor.circle.bean.UserData;
import com.telmetor.circle.user.NormalUserActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Blocking a user on their page puts them on the blacklist, whose row opens their page again. */
@RunWith(RobolectricTestRunner.class)
public class BlockListActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
    }

    @After
    public void tearDown() {
        MyApplication.getInstance().logout();
        server.stop();
    }

    @Test
    public void aBlockedUserIsListedAndOpensTheirPage() throws Exception {
        Member.login(server, "13800000056");
        Member.user(server, "13800000057");
        // The store record is written directly, so the nickname the list must show is known.
        server.store().userByMobile("13800000057").username = "阿乙";
        String other = server.store().userByMobile("13800000057").userId;

        NormalUserActivity page = Robolectric.buildActivity(NormalUserActivity.class,
                new Intent().putExtra("seeUserId", other)).setup().get();
        Button block = page.findViewById(R.id.blockBtn);
        // The block button is pressed only after the nickname is filled in, that is, after the
        // page has loaded the user.
        AppRun.waitFor(() -> ((TextView) page.findViewById(R.id.nicknameTv)).length() > 0);
        block.performClick();
        // The label switching to the unblock text shows that the block request has finished.
        AppRun.waitFor(() -> "取消拉黑".equals(block.getText().toString()));

        BlockListActivity list = Robolectric.buildActivity(BlockListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.listview);
        // The wait requires a UserData at position 0, not just any item, before the cast below.
        AppRun.waitFor(() -> rows.getAdapter().getCount() > 0 && rows.getAdapter().getItem(0) instanceof UserData);
        assertEquals("阿乙", ((UserData) rows.getAdapter().getItem(0)).getNickname());
        // Lays the rows out, so getChildAt(0) has a height to aim the touch at.
        shadowOf(Looper.getMainLooper()).idle();
        // The touch y is the middle of the first row, so every event stays on that row.
        float y = rows.getChildAt(0).getHeight() / 2f;
        // Down at x 250, moves to 150 and then 50, up at 50: a 200-pixel drag to the left, which
        // must open the row's menu rather than count as a tap.
        for (float[] at : new float[][] {{MotionEvent.ACTION_DOWN, 250}, {MotionEvent.ACTION_MOVE, 150}, {MotionEvent.ACTION_MOVE, 50}, {MotionEvent.ACTION_UP, 50}}) {
            rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, (int) at[0], at[1], y, 0));
        }
        // Advancing 300 ms of looper time lets the menu's movement run before translationX is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue("the swipe opens the row's menu", rows.getChildAt(0).getTranslationX() < 0);
        // A tap on position 0 with no view must still open the blocked user's page.
        rows.performItemClick(null, 0, 0);
        Intent next = AppRun.nextStarted();
        assertEquals(NormalUserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(other, next.getStringExtra("seeUserId"));
        NormalUserActivity again = Robolectric.buildActivity(NormalUserActivity.class, next).setup().get();
        Button unblock = again.findViewById(R.id.blockBtn);
        AppRun.waitFor(() -> "取消拉黑".equals(unblock.getText().toString()));
        unblock.performClick();
        AppRun.waitFor(() -> "拉黑".equals(unblock.getText().toString()));
        // Hands the reopened page's result code and data to the list as if it had returned, which
        // is what must make the list drop the row.
        shadowOf(list).receiveResult(next, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        assertEquals(0, rows.getAdapter().getCount()); // the user unblocked on their page leaves the list
    }
}
