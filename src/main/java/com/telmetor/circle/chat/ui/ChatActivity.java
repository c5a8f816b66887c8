/*
 * Shows one chat with either a single user or a chat room, keyed by the "userId" extra. On create
 * it first makes sure the chat client is logged in, finishing at once if not. It then registers a
 * listener for incoming messages and, for a room, joins it before the first display. The refresh
 * runnable rebuilds the whole list from the client's stored conversation. It runs on the UI thread
 * after a join, after a successful send and after each incoming message. onDestroy removes the
 * listener, leaves the room and clears the static handle.
 */
package com.telmetor.circle.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageListener;
import com.zenvitec.utils.UIHelper;
import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.chat.ChatHelper;
import com.telmetor.circle.chat.ChatRoomDetailActivity;

import java.util.List;

/**
 * 聊天界面：extra "userId" is the other user's IM name or, with "chatType" 2, the IM chat room id
 * (the room is joined on open).
 */
public class ChatActivity extends CircleActivity {

    /**
     * A static handle to the open chat screen. It is cleared in onDestroy only if it still points
     * at this instance, so a newer screen's handle stays in place.
     */
    public static ChatActivity activityInstance;

    private String toChatUsername;
    private boolean isChatRoom;
    private ArrayAdapter<String> adapter;
    private EditText messageEt;

    /** Shows the conversation as kept by the chat service. */
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            adapter.clear();
            // Each run rebuilds the list from scratch, one "sender: text" row per stored message,
            // so rows are never duplicated however often it runs.
            for (EMMessage message : EMClient.getInstance().chatManager().getAllMessages(toChatUsername)) {
                adapter.add(message.getFrom() + ": " + message.getText());
            }
        }
    };

    private final EMCallBack callBack = new EMCallBack() {
        @Override
        public void onSuccess() {
            // Chat callbacks may arrive off the main thread, and the adapter may only be changed
            // on it.
            runOnUiThread(refresh);
        }

        @Override
        public void onError(int code, final String error) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UIHelper.showSelfToast(ChatActivity.this, error);
                }
            });
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    };

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // Whatever arrives, the whole conversation for toChatUsername is redrawn; the received
            // list itself is not read.
            runOnUiThread(refresh);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is set before the login check, so the handle exists even if the screen finishes
        // straight away.
        activityInstance = this;
        // NormalUserActivity opens this without checking the chat login.
        if (!ChatHelper.getInstance().isLoggedIn()) {
            UIHelper.showSelfToast(this, R.string.normal_user_activity_chat_disable);
            finish();
            return;
        }
        toChatUsername = getIntent().getStringExtra("userId");
        // A missing extra defaults to 1, meaning one-to-one chat; only 2 means a room.
        isChatRoom = getIntent().getIntExtra("chatType", 1) == 2;
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.messageLv)).setAdapter(adapter);
        messageEt = findViewById(R.id.messageEt);
        findViewById(R.id.sendBtn).setOnClickListener(this);
        View chatRoomDetailBtn = findViewById(R.id.chatRoomDetailBtn);
        chatRoomDetailBtn.setVisibility(isChatRoom ? View.VISIBLE : View.GONE);
        chatRoomDetailBtn.setOnClickListener(this);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        if (isChatRoom) {
            // For a room, the messages are first shown when the join succeeds; if it fails, an
            // error toast appears instead.
            EMClient.getInstance().chatroomManager().joinChatRoom(toChatUsername, callBack);
        } else {
            // For a one-to-one chat nothing needs joining, so stored messages are shown at once.
            refresh.run();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.sendBtn) {
            // Input is trimmed, so a message of spaces alone is never sent.
            String text = messageEt.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                EMMessage message = EMMessage.createTxtSendMessage(text, toChatUsername);
                if (isChatRoom) {
                    // Without this, the id would be sent to as a single user rather than as a
                    // room.
                    message.setChatType(EMMessage.ChatType.ChatRoom);
                }
                // The input is cleared before sending; if the send fails, only a toast remains and
                // the text is gone.
                messageEt.setText("");
                EMClient.getInstance().chatManager().sendMessage(message, callBack);
            }
        } else if (v.getId() == R.id.chatRoomDetailBtn) {
            // The callers store the server room id on MyApplication before opening a room chat.
            Intent intent = new Intent(this, ChatRoomDetailActivity.class);
            // The server-side room id and the chat-service room id are both passed on, since the
            // detail screen receives them as two separate extras.
            intent.putExtra("chatroomId", MyApplication.getInstance().getChatRoomId());
            intent.putExtra("imChatroomId", toChatUsername);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This stops a listener that outlives the screen from running refresh on a destroyed
        // activity.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        if (isChatRoom) {
            // Every room joined in onCreate is left here, so a closed screen does not stay in the
            // room.
            EMClient.getInstance().chatroomManager().leaveChatRoom(toChatUsername);
        }
        if (activityInstance == this) {
            activityInstance = null;
        }
    }
}
