/*
 * Fills the create-room form one field at a time and presses create after each step, reading the
 * toast each press leaves. This shows every check failing in turn: name, theme, size present, and
 * size at most 100. With every field valid the screen must finish, and the creator's joined list
 * on the backend must hold the room with the entered values.
 */
package com.telmetor.circle.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import backend.BackendServer;
import com.alibaba.fastjson.JSONObject;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Creating a chat room checks name, theme and size in turn, then the creator is in the new room. */
@RunWith(RobolectricTestRunner.class)
public class CreateChatroomActivityTest {
    private BackendServer server;
    private User me;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
        me = Member.login(server, "13800000061");
    }

    @After
    public void tearDown() {
        MyApplication.getInstance().logout();
        server.stop();
    }

    /**
     * Clicks create and runs the main looper so any toast is posted, then returns the latest
     * toast, which can be an earlier one if this click raised none.
     */
    private static String create(CreateChatroomActivity screen) {
        screen.findViewById(R.id.creatChatroomBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void checksEachFieldThenCreatesTheRoom() throws Exception {
        CreateChatroomActivity screen = Robolectric.buildActivity(CreateChatroomActivity.class).setup().get();
        assertEquals("聊天室名称不能为空", create(screen));

        // The name is entered through a dialog rather than an inline field; the latest dialog is
        // the one this click opened.
        screen.findViewById(R.id.chatroomTitleRl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et)).setText("周末爬山");
        dialog.findViewById(R.id.confirmBtn).performClick();
        assertEquals("请设置聊天室主题", create(screen));

        GridView themes = screen.findViewById(R.id.chatroomBackgroundGv);
        // Theme position 4; the imageCode read back below is 5, one more than the position.
        themes.performItemClick(null, 4, 4);
        assertEquals("请设置聊天室满员人数", create(screen));
        EditText size = screen.findViewById(R.id.chatroomMaxNumEt);
        // 101 passes the presence check but exceeds the limit of 100; 100 itself is not tried
        // here.
        size.setText("101");
        assertEquals("聊天室人数上限为100", create(screen));

        size.setText("20");
        ((EditText) screen.findViewById(R.id.chatroomContentEt)).setText("一起去香山");
        // The success toast is read only after the screen finishes, not from this call's return
        // value.
        create(screen);
        AppRun.waitFor(screen::isFinishing);
        assertEquals("创建聊天室成功", ShadowToast.getTextOfLatestToast());
        // The creator has joined no other room, so entry 0 of the first page is the new room.
        JSONObject room = Member.post(server, me, "instantMessage/joinChatroomList", "pageNo=1&pageSize=10")
                .getJSONArray("data").getJSONObject(0);
        assertEquals("周末爬山", room.getString("name"));
        assertEquals("一起去香山", room.getString("descn"));
        assertEquals("5", room.getString("imageCode"));
        // maxMemberNum is read as a number, while imageCode is compared as a string.
        assertEquals(20, room.getIntValue("maxMemberNum"));
    }
}
