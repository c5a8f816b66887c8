/*
 * Shows a paged list of the chat rooms the user has joined and opens a chat screen for the tapped
 * room. The base list activity drives paging: sendRequestData asks for page mCurrentPage with
 * mHandler as the callback. parseList turns the UTF-8 response body into entries and copies the
 * server's pageCount into inherited state. Tapping a row starts ChatActivity only when both the
 * application and the chat helper report a login. The room id goes into the application singleton,
 * and the room's IM id is passed as an extra.
 */
package com.telmetor.circle.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.TypeReference;
import com.zenvitec.adapter.ListBaseAdapter;
import com.zenvitec.bean.ListEntity;
import com.zenvitec.bean.ResultList;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.adapter.ChatRoomListAdapter;
import com.telmetor.circle.bean.ChatRoomInfo;
import com.telmetor.circle.bean.ChatRoomInfoList;
import com.telmetor.circle.chat.ui.ChatActivity;
import com.telmetor.circle.common.BaseListActivity;
import com.telmetor.circle.http.SimpleHttp;

import java.nio.charset.Charset;

/**
 * 加入的聊天室列表
 */
public class JoinChatRoomListActivity extends BaseListActivity<ChatRoomInfo> {
    /**
     * Holds the adapter most recently built by getListAdapter.
     */
    private ListBaseAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("我加入的聊天室");
    }

    /**
     * 当 Activity 进入 Resumed 状态时，其位于任务堆栈的顶端并从用户那里捕获输入。
     */
    @Override
    public void onResume() {
        super.onResume();

        // mAdapter may still be null if the base class has not built it yet; this redraws existing
        // rows on each resume without fetching again.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected ListEntity<ChatRoomInfo> parseList(byte[] responseBody) throws Exception {
        // Returned even when parsing yields null, so the caller gets an entity whose list stays at
        // its default instead of a null result.
        ChatRoomInfoList ChatRoomInfos = new ChatRoomInfoList();
        // Decoded explicitly as UTF-8 so the text does not depend on the platform default charset.
        String response = new String(responseBody,Charset.forName("UTF-8"));
        LogUtil.debug("response"+response);
        // The anonymous TypeReference subclass keeps the generic ChatRoomInfo type so fastjson can
        // build typed entries.
        ResultList<ChatRoomInfo> result = FastJsonUtil.parseObject(response,new TypeReference<ResultList<ChatRoomInfo>>(){});
        if (result != null){
            // Set only when parsing succeeds, so a null result leaves the previous page count in
            // place.
            pageCount = result.pageCount;
            ChatRoomInfos.list = result.getData();
        }
        return ChatRoomInfos;
    }

    @Override
    protected void sendRequestData() {
        // Base behavior runs first, then the request for the current page, whose reply arrives
        // through mHandler.
        super.sendRequestData();
        SimpleHttp.Message.joinChatroomList(mCurrentPage,mHandler);
    }

    @Override
    protected ListBaseAdapter<ChatRoomInfo> getListAdapter() {
        adapter = new ChatRoomListAdapter();
        return adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores positions past the loaded data; with 10 items, position 10 does nothing.
        if (position < mAdapter.getData().size()){
            // Guests fall through with no message, unlike the chat-login failure below.
            if (MyApplication.getInstance().isLogin()){//游客不能查看
                if (ChatHelper.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(JoinChatRoomListActivity.this, ChatActivity.class);
                    // The room id travels through the application singleton rather than the
                    // intent.
                    MyApplication.getInstance().setChatRoomId(mAdapter.getData().get(position).getChatRoomId());
                    intent.putExtra("chatType", 2);
                    // The userId extra carries the room's IM id, not a user id.
                    intent.putExtra("userId",mAdapter.getData().get(position).getImChatroomId());
                    startActivity(intent);
                }else {
                    UIHelper.showSelfToast(this,R.string.normal_user_activity_chat_disable);
                }
            }
        }
    }
}
