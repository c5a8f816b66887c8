/*
 * Exercises the second-level comment screen. setUp starts the backend and creates two accounts:
 * other acts only through the backend, and me is the account the screen runs as. In the test,
 * other opens an activity and comments on it, me reads back the comment id, and the screen opens
 * on that comment. replyOnScreen then drives the input, and the backend's comment detail must list
 * me as the author of the first reply. replyOnScreen takes any Activity, so it depends only on the
 * view ids it looks up.
 */
package com.telmetor.circle.active;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import backend.BackendServer;
import com.alibaba.fastjson.JSONArray;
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

/** Second-level comments of an activity comment: the comment heads its replies, and a reply is posted under it. */
@RunWith(RobolectricTestRunner.class)
public class SecondCommentActivityTest {
    private BackendServer server;
    /**
     * other posts the activity and the head comment; me is the user whose id must come back as
     * commentUserId on the reply.
     */
    private Account me, other;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
        other = Account.other(server, "13900000002");
        me = Account.app(server, "13800000072");
    }

    @After
    public void tearDown() {
        MyApplication.getInstance().logout();
        server.stop();
    }


    @Test
    public void replyGoesUnderTheComment() throws Exception {
        String id = other.confirmedActivity("周末徒步", false);
        other.post("activity/doComment", "activityId", id, "content", "一起吗");
        // The activity had no comments before, so the first entry on page 1 is the one just
        // posted.
        String commentId = ((JSONArray) me.post("activity/getComment", "activityId", id, "pageNo", "1"))
                .getJSONObject(0).getString("commentId");
        // The screen is given the activity, the comment being replied to and the user who wrote
        // it.
        Intent intent = new Intent().putExtra("activityId", id).putExtra("commentId", commentId)
                .putExtra("replyUserId", other.userId);
        SecondCommentActivity screen = Robolectric.buildActivity(SecondCommentActivity.class, intent).setup().get();
        replyOnScreen(screen);
        // Reads the reply back from the backend, so the check does not rest only on what the
        // screen drew.
        JSONObject detail = (JSONObject) me.post("activity/getCommentDetail", "commentId", commentId, "pageNo", "1");
        assertEquals(me.userId, detail.getJSONArray("secondCommentList").getJSONObject(0).getString("commentUserId"));
    }

    /** On a second-level comment screen showing the comment "一起吗": an empty reply is refused, "好啊" is listed under it. */
    public static void replyOnScreen(android.app.Activity screen) throws Exception {
        ListView list = screen.findViewById(R.id.listview);
        // The head comment is the only row at first; replies are expected after it at index 1 and
        // on.
        AppRun.waitFor(() -> list.getChildCount() == 1);
        assertEquals("一起吗", ((TextView) list.getChildAt(0).findViewById(R.id.commentTv)).getText().toString());

        EditText input = screen.findViewById(R.id.activeCommentEt);
        // Whitespace counts as empty: the click must raise the warning toast and add no row.
        input.setText("   ");
        screen.findViewById(R.id.doCommentBtn).performClick();
        // Running the main looper lets the toast from the click be posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入评论后再行发表", ShadowToast.getTextOfLatestToast());

        input.setText("好啊");
        screen.findViewById(R.id.doCommentBtn).performClick();
        // A second row appears once the reply is accepted; the input must then be cleared and the
        // reply text shown in that row.
        AppRun.waitFor(() -> list.getChildCount() == 2);
        assertEquals("评论信息提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", input.getText().toString());
        assertEquals("好啊", ((TextView) list.getChildAt(1).findViewById(R.id.replyCommentTv)).getText().toString());
    }
}
