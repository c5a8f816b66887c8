/*
 * Exercises the all-comments screen of one activity, opened with the activity id in "activeId".
 * The host posts a comment through the backend, then the app logs in as the second user. Tapping
 * the comment field raises a dialog, and confirming text there must add a second row. Clicking row
 * 1 raises another dialog whose text is posted as a reply. The reply is then read from the
 * backend's getComment data. The type helper always works on the newest dialog, so each tap must
 * come right before its typing.
 */
package com.telmetor.circle.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import backend.BackendServer;
import com.alibaba.fastjson.JSONObject;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** All comments: the list of an activity's comments, a new comment and a reply from it. */
@RunWith(RobolectricTestRunner.class)
public class CommentListActivityTest {
    private BackendServer server;

    @After
    public void tearDown() {
        server.stop();
        MyApplication.getInstance().logout();
    }

    @Test
    public void listsTheCommentsAndPostsANewOneAndAReply() throws Exception {
        server = AppRun.startBackend();
        Fixture.user(server, "13800000031", "老王");
        Fixture.user(server, "13800000032", "小李");
        String id = Fixture.open(server, "13800000031", "西湖徒步", 30.25, 120.15);
        Fixture.post(server, "13800000031", "activity/doComment", "activityId=" + id + "&content=ok");
        Fixture.logIn(server, "13800000032");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class).putExtra("activeId", id);
        CommentListActivity list = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
        ListView rows = list.findViewById(R.id.listview);
        // Loading is asynchronous, so the test waits until the adapter holds the one seeded
        // comment. It then drains the main looper so the row views exist before their texts are
        // read.
        AppRun.waitFor(() -> rows.getAdapter().getCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppRun.texts(list).containsAll(java.util.List.of("全部评论", "老王", "ok")));

        com.telmetor.circle.Views.tap(list.findViewById(R.id.activeCommentEt));
        type("我也去");
        // The new comment counts as accepted only once the adapter reloads to two rows.
        AppRun.waitFor(() -> rows.getAdapter().getCount() == 2);
        assertEquals("评论信息提交成功", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets the reloaded rows be laid out, so getChildAt(1) returns a real row
        // view for the click.
        rows.performItemClick(rows.getChildAt(1), 1, 0);
        type("欢迎");
        // The second toast is the one shown after the reply, so the backend is read only after the
        // reply has gone through.
        AppRun.waitFor(() -> ShadowToast.shownToastCount() == 2);
        // The reply is looked up under the comment at index 1 of the backend's data, as the first
        // entry of its contentData.
        JSONObject reply = Fixture.post(server, "13800000032", "activity/getComment", "activityId=" + id)
                .getJSONArray("data").getJSONObject(1).getJSONArray("contentData").getJSONObject(0);
        assertEquals("欢迎", reply.getString("content"));
        // The reply must name the host's userId as replyUserId.
        assertEquals(server.store().userByMobile("13800000031").userId, reply.getString("replyUserId"));
    }

    /**
     * Fills the EditText of the most recent dialog and presses its confirm button. It does not
     * idle the looper, so callers wait for the outcome themselves.
     */
    private static void type(String text) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(com.zenvitec.R.id.et)).setText(text);
        dialog.findViewById(com.zenvitec.R.id.confirmBtn).performClick();
    }
}
