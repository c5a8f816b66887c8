/*
 * Checks the one-to-one chat screen with two IM clients in one process. The shared instance is the
 * app's client, and otherDevice is a separate client logged in as the other user. A message typed
 * and sent on screen must appear in the list and reach otherDevice. A message sent from
 * otherDevice must then appear under it. A user saved with no IM username must see the chat close
 * with a toast.
 */
package com.telmetor.circle.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import backend.BackendServer;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.Member;
import com.zenvitec.bean.User;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** One-to-one chat; the app user is logged in to chat with the IM account the backend gave at login. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    private BackendServer server;
    /**
     * A second EMClient, separate from getInstance(), stands for the other user's phone; tearDown
     * logs it out before the app's client.
     */
    private final EMClient otherDevice = new EMClient();

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
    }

    @After
    public void tearDown() {
        otherDevice.logout(false, null);
        EMClient.getInstance().logout(false, null);
        MyApplication.getInstance().logout();
        server.stop();
    }

    /**
     * Collects each adapter item's toString; the assertions expect the form "imUsername: text".
     */
    private static List<String> lines(ChatActivity chat) {
        ListAdapter rows = ((ListView) chat.findViewById(R.id.messageLv)).getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            out.add(rows.getItem(i).toString());
        }
        return out;
    }

    /**
     * Discards every callback; the test checks outcomes by reading the message lists instead.
     */
    private static final EMCallBack IGNORE = new EMCallBack() {
        public void onSuccess() {}
        public void onError(int code, String error) {}
        public void onProgress(int progress, String status) {}
    };

    @Test
    public void messagesGoBothWays() throws Exception {
        User me = Member.login(server, "13800000062");
        User other = Member.user(server, "13800000063");
        // otherDevice is logged in before anything is sent, so the first message has a receiver to
        // check.
        otherDevice.login(other.imUsername, other.imPassword, IGNORE);

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("userId", other.imUsername)).setup().get();
        // Opening the chat must have logged the shared client in as me's IM account.
        assertEquals(me.imUsername, EMClient.getInstance().getCurrentUser());
        ((EditText) chat.findViewById(R.id.messageEt)).setText("你好");
        chat.findViewById(R.id.sendBtn).performClick();
        // Running the main looper lets the send complete and the list refresh before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(me.imUsername + ": 你好"), lines(chat));
        // The other client's stored conversation with me must hold the sent text as its first
        // message.
        assertEquals("你好", otherDevice.chatManager().getAllMessages(me.imUsername).get(0).getText());

        otherDevice.chatManager().sendMessage(EMMessage.createTxtSendMessage("在的", me.imUsername), IGNORE);
        // Running the main looper delivers the incoming message to the screen.
        shadowOf(Looper.getMainLooper()).idle();
        // The incoming line is added after the sent one, so the list keeps send order.
        assertEquals(List.of(me.imUsername + ": 你好", other.imUsername + ": 在的"), lines(chat));
    }

    @Test
    public void withoutAnImAccountTheChatCloses() throws Exception {
        User me = Member.user(server, "13800000064");
        // The IM username is cleared before the login is saved, so the screen has no IM account to
        // log in with.
        me.imUsername = null;
        MyApplication.getInstance().saveLoginInfo(me);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("userId", "imx")).setup().get();
        // Running the main looper lets the screen react before isFinishing and the toast are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chat.isFinishing());
        assertEquals("暂时无法聊天", ShadowToast.getTextOfLatestToast());
    }
}
