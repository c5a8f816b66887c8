/*
 * Checks the chat room details screen reached from a room chat. One user creates a room, and the
 * logged-in user finds it in the room list and joins it. The app is then given the room's server
 * id, and the chat opens on the room's IM id. The details must show name, description, member
 * count and limit. The exit button must finish both details and chat, and once the chat is
 * destroyed the user must be gone from the IM room and from the backend's joined list.
 */
package com.telmetor.circle.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import backend.BackendServer;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.Member;
import com.telmetor.circle.chat.ui.ChatActivity;
import com.zenvitec.bean.User;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** From a room chat, the room details (name, members, size); leaving the room closes details and chat, and the chat leaves the IM room. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomDetailActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
    }

    @After
    public void tearDown() {
        // The IM session is closed first, then the app login, then the backend stops, so each test
        // starts with neither session.
        EMClient.getInstance().logout(false, null);
        MyApplication.getInstance().logout();
        server.stop();
    }

    @Test
    public void showsTheRoomAndLeavesIt() throws Exception {
        User owner = Member.user(server, "13800000069");
        // Form-encoded fields: memberNum 10 is the limit the details show as 10人, and descn is the
        // description shown there.
        Member.post(server, owner, "instantMessage/createChatroom", "name=读书会&descn=每周一本&memberNum=10&imageCode=2");
        User me = Member.login(server, "13800000070");
        JSONObject room = Member.post(server, me, "instantMessage/chatroomList", "pageNo=1&pageSize=10")
                .getJSONArray("data").getJSONObject(0);
        Member.post(server, me, "instantMessage/joinChatroom", "chatroomId=" + room.getString("chatRoomId"));
        // The chat receives only the IM id, so the server id that the details screen needs is
        // stored on the application beforehand.
        MyApplication.getInstance().setChatRoomId(room.getString("chatRoomId"));

        ActivityController<ChatActivity> screen = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("chatType", 2).putExtra("userId", room.getString("imChatroomId"))).setup();
        ChatActivity chat = screen.get();
        chat.findViewById(R.id.chatRoomDetailBtn).performClick();
        Intent next = AppRun.nextStarted();
        assertEquals(ChatRoomDetailActivity.class.getName(), next.getComponent().getClassName());

        ChatRoomDetailActivity detail = Robolectric.buildActivity(ChatRoomDetailActivity.class, next).setup().get();
        TextView name = detail.findViewById(R.id.chatRoomNameTv);
        AppRun.waitFor(() -> "读书会".equals(name.getText().toString()));
        assertEquals("每周一本", ((TextView) detail.findViewById(R.id.chatroomDescnTv)).getText().toString());
        // The owner and the logged-in user are the room's two members.
        assertEquals("2人", ((TextView) detail.findViewById(R.id.chatRoomJoinNumTv)).getText().toString());
        assertEquals("10人", ((TextView) detail.findViewById(R.id.chatRoomMaxNumTv)).getText().toString());

        detail.findViewById(R.id.exitChatroomBtn).performClick();
        AppRun.waitFor(detail::isFinishing);
        assertEquals("退出聊天室成功", ShadowToast.getTextOfLatestToast());
        // Leaving from the details screen must finish the chat underneath it as well.
        assertTrue(chat.isFinishing());
        screen.destroy();
        // Checked only after destroy, since the chat is expected to leave the IM room while it is
        // torn down.
        assertFalse(EMClient.getInstance().chatroomManager().getMembers(room.getString("imChatroomId")).contains(me.imUsername));
        assertTrue(Member.post(server, me, "instantMessage/joinChatroomList", "pageNo=1&pageSize=10")
                .getJSONArray("data").isEmpty());
    }
}
