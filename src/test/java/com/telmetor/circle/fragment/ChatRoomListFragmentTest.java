/*
 * Hosts ChatRoomListFragment in a bare FragmentActivity and checks keyword search, joining a room
 * by tapping it, and the buttons that open room creation and the list of joined rooms. One account
 * creates two rooms through the backend; a second account then logs in and does the searching and
 * joining. The join is checked three ways: the chat intent's extras, the chat SDK's current user
 * and the backend's joined-room list. tearDown signs out of the chat SDK as well as the app, so
 * the next test starts with no chat user.
 */
package com.telmetor.circle.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import backend.BackendServer;
import com.hyphenate.chat.EMClient;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.Member;
import com.telmetor.circle.bean.ChatRoomInfo;
import com.telmetor.circle.chat.CreateChatroomActivity;
import com.telmetor.circle.chat.JoinChatRoomListActivity;
import com.telmetor.circle.chat.ui.ChatActivity;
import com.zenvitec.bean.User;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The chat room list, searched by keyword; tapping a room joins it and opens its chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomListFragmentTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
    }

    @After
    public void tearDown() {
        EMClient.getInstance().logout(false, null);
        MyApplication.getInstance().logout();
        server.stop();
    }

    /**
     * Only ChatRoomInfo entries are collected, so any other rows the adapter holds do not count as
     * rooms.
     */
    private static List<String> names(ListView list) {
        ListAdapter rows = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) instanceof ChatRoomInfo) {
                out.add(((ChatRoomInfo) rows.getItem(i)).getName());
            }
        }
        return out;
    }

    @Test
    public void searchJoinAndOpenTheRoomChat() throws Exception {
        User owner = Member.user(server, "13800000065");
        Member.post(server, owner, "instantMessage/createChatroom", "name=周末爬山&memberNum=10&imageCode=1");
        Member.post(server, owner, "instantMessage/createChatroom", "name=读书会&memberNum=10&imageCode=2");
        User me = Member.login(server, "13800000066");

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatRoomListFragment rooms = ChatRoomListFragment.newInstance();
        // commitNow attaches the fragment at once, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, rooms).commitNow();
        ListView list = rooms.getView().findViewById(R.id.listview);
        // Both rooms must load before the search; otherwise the search result could not be told
        // apart from a partial first load.
        AppRun.waitFor(() -> names(list).size() == 2);

        ((EditText) rooms.getView().findViewById(R.id.searchChatRoomEt)).setText("读书");
        rooms.getView().findViewById(R.id.searchIv).performClick();
        AppRun.waitFor(() -> names(list).equals(List.of("读书会")));
        ChatRoomInfo room = (ChatRoomInfo) list.getAdapter().getItem(0);

        // The tap both joins the room and starts the chat screen, whose intent is captured next.
        list.performItemClick(null, 0, 0);
        Intent chat = AppRun.nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The intent carries chatType 2 and the room's chat-SDK id under the "userId" extra.
        assertEquals(2, chat.getIntExtra("chatType", 0));
        assertEquals(room.getImChatroomId(), chat.getStringExtra("userId"));
        // Joining also signs the chat SDK in as the searching account.
        assertEquals(me.imUsername, EMClient.getInstance().getCurrentUser());
        ChatActivity roomChat = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        // The detail button passes the backend's chat room id, which is a different value from the
        // chat-SDK id checked above.
        roomChat.findViewById(R.id.chatRoomDetailBtn).performClick();
        assertEquals(room.getChatRoomId(), AppRun.nextStarted().getStringExtra("chatroomId"));
        // The backend's joined list must now start with the room that was tapped.
        assertEquals("读书会", Member.post(server, me, "instantMessage/joinChatroomList", "pageNo=1&pageSize=10")
                .getJSONArray("data").getJSONObject(0).getString("name"));

        // Idling between the clicks lets each one register, the same way as in MainFragmentTest.
        shadowOf(Looper.getMainLooper()).idle();
        rooms.getView().findViewById(R.id.addIv).performClick();
        assertEquals(CreateChatroomActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        rooms.getView().findViewById(R.id.joinedChatroomIv).performClick();
        assertEquals(JoinChatRoomListActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }
}
