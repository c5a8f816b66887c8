/*
 * Checks the joined-room list. One user creates two rooms, and the logged-in user finds one of
 * them by keyword and joins only that one, so the list must show it first. Tapping the row must
 * start the chat with chatType 2 and the room's IM id under userId. It must also store the room's
 * server id on the application for the details screen.
 */
package com.telmetor.circle.chat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import backend.BackendServer;
import com.hyphenate.chat.EMClient;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.Member;
import com.telmetor.circle.bean.ChatRoomInfo;
import com.telmetor.circle.chat.ui.ChatActivity;
import com.zenvitec.bean.User;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rooms I joined; a row opens that room's chat and remembers its server id for the details. */
@RunWith(RobolectricTestRunner.class)
public class JoinChatRoomListActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
    }

    @After
    public void tearDown() {
        // Both the IM session and the app login are cleared before the backend stops.
        EMClient.getInstance().logout(false, null);
        MyApplication.getInstance().logout();
        server.stop();
    }

    @Test
    public void aJoinedRoomOpensItsChat() throws Exception {
        User owner = Member.user(server, "13800000067");
        Member.post(server, owner, "instantMessage/createChatroom", "name=读书会&memberNum=10&imageCode=2");
        Member.post(server, owner, "instantMessage/createChatroom", "name=周末爬山&memberNum=10&imageCode=1");
        User me = Member.login(server, "13800000068");
        // Of the two names only 读书会 contains the keyword 读书, so entry 0 is that room's server id.
        String roomId = Member.post(server, me, "instantMessage/chatroomList", "pageNo=1&pageSize=10&keyword=读书")
                .getJSONArray("data").getJSONObject(0).getString("chatRoomId");
        Member.post(server, me, "instantMessage/joinChatroom", "chatroomId=" + roomId);

        JoinChatRoomListActivity list = Robolectric.buildActivity(JoinChatRoomListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.listview);
        // The wait requires a ChatRoomInfo at position 0, not just any item, before the cast
        // below.
        AppRun.waitFor(() -> rows.getAdapter().getCount() > 0 && rows.getAdapter().getItem(0) instanceof ChatRoomInfo);
        ChatRoomInfo room = (ChatRoomInfo) rows.getAdapter().getItem(0);
        assertEquals("读书会", room.getName());

        rows.performItemClick(null, 0, 0);
        Intent chat = AppRun.nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(2, chat.getIntExtra("chatType", 0));
        // The chat is addressed by the room's IM id, not by its server id.
        assertEquals(room.getImChatroomId(), chat.getStringExtra("userId"));
        // The server id, not the IM id, is what must end up on MyApplication.
        assertEquals(roomId, MyApplication.getInstance().getChatRoomId());
    }
}
