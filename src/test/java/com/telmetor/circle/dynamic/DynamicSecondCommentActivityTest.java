/*
 * Checks that a reply written on the second-level comment screen is stored under the comment the
 * screen was opened for. The other account posts a dynamic and a first-level comment through the
 * API, and the signed-in account reads the comment's id back. The screen is then opened with the
 * dynamic id, comment id and reply target as extras, and a shared helper from the active package
 * types and sends the reply. The result is read back from the comment detail endpoint.
 */
package com.telmetor.circle.dynamic;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import backend.BackendServer;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.Account;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Second-level comments of a dynamic comment: the comment heads its replies, and a reply is posted under it. */
@RunWith(RobolectricTestRunner.class)
public class DynamicSecondCommentActivityTest {
    private BackendServer server;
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

    /**
     * Index 0 is taken as the dynamic just posted, which relies on the detail list being newest
     * first.
     */
    private static String dynamicOf(Account s) throws Exception {
        s.post("dynamic/doDynamic", "content", "看日出");
        return ((JSONObject) s.post("dynamic/detail", "hostUserId", s.userId, "pageNo", "1"))
                .getJSONArray("dynamicList").getJSONObject(0).getString("dynamicId");
    }

    @Test
    public void replyGoesUnderTheComment() throws Exception {
        String id = dynamicOf(other);
        other.post("dynamic/doComment", "dynamicId", id, "content", "一起吗");
        String commentId = ((JSONArray) me.post("dynamic/getComment", "dynamicId", id, "pageNo", "1"))
                .getJSONObject(0).getString("commentId");
        Intent intent = new Intent().putExtra("dynamicId", id).putExtra("commentId", commentId)
                .putExtra("replyUserId", other.userId);
        DynamicSecondCommentActivity screen = Robolectric.buildActivity(DynamicSecondCommentActivity.class, intent).setup().get();
        // The reply is typed and sent by the helper shared with SecondCommentActivityTest, so both
        // screens are driven the same way.
        com.telmetor.circle.active.SecondCommentActivityTest.replyOnScreen(screen);
        JSONObject detail = (JSONObject) me.post("dynamic/getCommentDetail", "commentId", commentId, "pageNo", "1");
        // The first second-level entry must carry the signed-in account as its author, which shows
        // the reply went under this comment.
        assertEquals(me.userId, detail.getJSONArray("secondCommentList").getJSONObject(0).getString("commentUserId"));
    }
}
