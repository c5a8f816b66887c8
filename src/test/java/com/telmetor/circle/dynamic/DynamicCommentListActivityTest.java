/*
 * Drives the comment screen of a dynamic. The app account posts a dynamic, reads its id back from
 * the detail endpoint and opens the screen with a count of 0. A blank comment must be refused, and
 * a real one must raise the count and show as the first row. Tapping that row must let a reply be
 * entered; the reply must show inline in the row text and be stored under the comment on the
 * server.
 */
package com.telmetor.circle.dynamic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Comment on a dynamic, then reply to that comment from its row. */
@RunWith(RobolectricTestRunner.class)
public class DynamicCommentListActivityTest {
    private BackendServer server;
    private Account me;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
        me = Account.app(server, "13800000042");
    }

    @After
    public void tearDown() {
        MyApplication.getInstance().logout();
        server.stop();
    }

    /**
     * Types into the latest dialog, confirms and runs the main looper; the caller must have opened
     * a dialog first.
     */
    private void say(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et)).setText(text);
        dialog.findViewById(R.id.confirmBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void commentThenReplyReachTheServerAndTheList() throws Exception {
        me.post("dynamic/doDynamic", "content", "今天爬山");
        String dynamicId = ((JSONObject) me.post("dynamic/detail", "hostUserId", me.userId, "pageNo", "1"))
                .getJSONArray("dynamicList").getJSONObject(0).getString("dynamicId");
        // commentNum seeds the count label, so it reads 评论0 before anything is posted.
        Intent intent = new Intent().putExtra("dynamicId", dynamicId).putExtra("commentNum", 0);
        DynamicCommentListActivity screen = Robolectric.buildActivity(DynamicCommentListActivity.class, intent).setup().get();
        TextView count = screen.findViewById(R.id.commentNumTv);
        ListView list = screen.findViewById(R.id.listview);
        assertEquals("评论0", count.getText().toString());

        // Opens the input dialog that say writes into.
        com.telmetor.circle.Views.tap(screen.findViewById(R.id.doCommentBtn));
        // Whitespace only is refused with a toast, and no comment is posted.
        say("  ");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        say("风景真好");
        // Waits on the success toast before checking the count, which moves only after the server
        // accepts.
        AppRun.waitFor(() -> "评论信息提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("评论1", count.getText().toString());
        AppRun.waitFor(() -> list.getChildCount() == 1);
        assertEquals("风景真好", ((TextView) list.getChildAt(0).findViewById(R.id.commentTv)).getText().toString());

        // Tapping the comment row opens a dialog for a reply to that comment rather than a new
        // comment.
        list.performItemClick(list.getChildAt(0), 0, 0);
        say("谢谢");
        // The reply is folded into the parent row's text after the comment and the replying user's
        // name, tester here.
        AppRun.waitFor(() -> ((TextView) list.getChildAt(0).findViewById(R.id.commentTv)).getText().toString()
                .equals("风景真好 回复 tester: 谢谢"));
        // The count includes replies: one comment plus one reply gives 2.
        assertEquals("评论2", count.getText().toString());
        JSONObject top = ((com.alibaba.fastjson.JSONArray) me.post("dynamic/getComment", "dynamicId", dynamicId,
                "pageNo", "1")).getJSONObject(0);
        // On the server the reply is kept in the comment's contentData array.
        assertEquals("谢谢", top.getJSONArray("contentData").getJSONObject(0).getString("content"));
    }
}
