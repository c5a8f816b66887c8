/*
 * Shows a paged list of chat rooms from the server, filtered by a search keyword, and opens a
 * room's chat screen when an item is tapped. sendRequestData sends keyword and mCurrentPage, and
 * parseList turns the UTF-8 reply into list items and updates pageCount. A tap on a room already
 * joined opens ChatActivity at once. Any other room first goes through joinChatRoom, whose handler
 * opens ChatActivity on success. chatroomClicked carries the tapped room's IM id from onItemClick
 * to that handler, and keyword carries the search text from onClick to the next request.
 */
package com.telmetor.circle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.adapter.ListBaseAdapter;
import com.zenvitec.bean.ListEntity;
import com.zenvitec.bean.Result;
import com.zenvitec.bean.ResultList;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;
import com.zenvitec.utils.Utils;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.RequestCallback;
import com.telmetor.circle.adapter.ChatRoomListAdapter;
import com.telmetor.circle.bean.ChatRoomInfo;
import com.telmetor.circle.bean.ChatRoomInfoList;
import com.telmetor.circle.chat.ChatHelper;
import com.telmetor.circle.chat.CreateChatroomActivity;
import com.telmetor.circle.chat.JoinChatRoomListActivity;
import com.telmetor.circle.chat.ui.ChatActivity;
import com.telmetor.circle.common.BaseListFragment;
import com.telmetor.circle.http.SimpleHttp;

import java.nio.charset.Charset;

/**
 * A simple {@link Fragment} subclass. Use the {@link ChatRoomListFragment#newInstance} factory method
 * to create an instance of this fragment.
 */

public class ChatRoomListFragment extends BaseListFragment<ChatRoomInfo> {
    @BindView(R.id.addIv)
    ImageView addIv;
    @BindView(R.id.searchChatRoomEt)
    EditText searchChatRoomEt;
    @BindView(R.id.searchIv)
    ImageView searchIv;
    @BindView(R.id.joinedChatroomIv)
    ImageView joinedChatroomIv;
    private Unbinder unbinder;
    private ListBaseAdapter adapter;
    /**
     * Search text sent with every list request. It stays empty until the search icon is tapped,
     * and an empty box sends it empty again.
     */
    private String keyword = "";
    /**
     * IM chat room id of the most recently tapped item, read later by joinChatRoomHandler. A
     * second tap before the join reply arrives replaces it, so the handler opens the newer room.
     */
    private String chatroomClicked = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_room_list;
    }

    public static ChatRoomListFragment newInstance() {
        ChatRoomListFragment fragment = new ChatRoomListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public ChatRoomListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check skips the redraw while mAdapter has not been set. Otherwise the rows are
        // redrawn from their current data each time the screen resumes.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected ListEntity<ChatRoomInfo> parseList(byte[] responseData) throws Exception {
        // If the JSON parses to null, this fresh ChatRoomInfoList is returned with its list left
        // as constructed and pageCount unchanged.
        ChatRoomInfoList ChatRoomInfos = new ChatRoomInfoList();
        String resultString = new String(responseData, Charset.forName("UTF-8"));
        LogUtil.debug("response" + resultString);
        ResultList<ChatRoomInfo> result = FastJsonUtil.parseObject(resultString, new TypeReference< ResultList<ChatRoomInfo>>() {
        });
        if (result != null) {
            // Copies the server's page count into the inherited pageCount field.
            pageCount = result.pageCount;
            ChatRoomInfos.list = result.getData();
        }
        return ChatRoomInfos;
    }

    @Override
    protected void sendRequestData() {
        super.sendRequestData();
        // Sends the current keyword and page number; on the first load keyword is still empty.
        SimpleHttp.Message.chatroomList(keyword, mCurrentPage, mHandler);
    }

    @Override
    protected ListBaseAdapter<ChatRoomInfo> getListAdapter() {
        adapter = new ChatRoomListAdapter();
        return adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_chat_room_list, container, false);
        // Binds the annotated views and the OnClick method to this view. The returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinds before super.onDestroyView and clears the field, because a second unbind on the
        // same Unbinder throws IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions at or past the data size do not map to a room and are ignored.
        if (position < mAdapter.getData().size()) {
            ChatRoomInfo info = mAdapter.getItem(position);
            // Two ids are used: chatRoomId identifies the room for the join request and
            // setChatRoomId, while the IM id goes to ChatActivity under the userId extra.
            String chatRoomId = info.getChatRoomId();
            chatroomClicked = info.getImChatroomId();
            LogUtil.debug("chatroominfo=" + info);
            LogUtil.debug("chatroominfo.getImChartRoomId=" + chatroomClicked);
            // isJoin 1 opens the chat directly, and any other value sends a join request first.
            // When the app user is not logged in, the joined branch does nothing at all and shows
            // no message.
            if (info.getIsJoin() == 1) {
                if (MyApplication.getInstance().isLogin()) {
                    if (ChatHelper.getInstance().isLoggedIn()) {
                        Intent intent = new Intent(getActivity(), ChatActivity.class);
                        intent.putExtra("chatType", 2);
                        intent.putExtra("userId", chatroomClicked);
                        intent.putExtra("roomId", info.getChatRoomId());
                        MyApplication.getInstance().setChatRoomId(info.getChatRoomId());
                        startActivity(intent);
                    } else {
                        UIHelper.showSelfToast(getActivity(), R.string.normal_user_activity_chat_disable);
                    }
                }
            } else {
                // The room id is stored before the request so it is already set when the join
                // succeeds.
                MyApplication.getInstance().setChatRoomId(chatRoomId);
                joinChatRoom(chatRoomId);
            }

        }
    }

    /**
     * Without a connection only a toast is shown. Otherwise the loading indicator is shown, and
     * both handler callbacks hide it again.
     */
    private void joinChatRoom(String chatRoomId) {
        if (!Utils.hasInternet(getActivity())) {
            UIHelper.showSelfToast(getActivity(), R.string.connect_error);
        } else {
            showLoading();
            SimpleHttp.Message.joinChatroom(chatRoomId, joinChatRoomHandler);
        }
    }

    private AsyncHttpResponseHandler joinChatRoomHandler = new RequestCallback() {

        @Override
        public void requestSuccess(String resultString) {
            // The fragment may have been detached or its activity finished when the reply arrives,
            // so the UI is touched only while getActivity is non-null and not finishing.
            if (getActivity() != null && !getActivity().isFinishing()) {
                hideLoading();
                Result result = FastJsonUtil.parseObject(resultString, new TypeReference<Result<Object>>() {
                });
                if (!getActivity().isFinishing()) {
                    if (MyApplication.getInstance().isLogin()) {
                        if (ChatHelper.getInstance().isLoggedIn()) {
                            // Opens the room saved in chatroomClicked; the room id itself was
                            // already stored in onItemClick.
                            Intent intent = new Intent(getActivity(), ChatActivity.class);
                            intent.putExtra("chatType", 2);
                            intent.putExtra("userId", chatroomClicked);
                            startActivity(intent);
                        } else {
                            UIHelper.showSelfToast(getActivity(), R.string.normal_user_activity_chat_disable);
                        }
                    }
                }

            }
        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                hideLoading();
                UIHelper.showSelfToast(getActivity(), errorMsg);
            }
        }
    };

    @Override
    @OnClick({R.id.addIv, R.id.joinedChatroomIv, R.id.searchIv})
    public void onClick(View v) {
        super.onClick(v);
        // The add and joined icons open their activities. The search icon stores the trimmed text
        // and refreshes the list so the new keyword is sent.
        switch (v.getId()) {
            case R.id.addIv:
                intentToActivity(CreateChatroomActivity.class);
                break;
            case R.id.joinedChatroomIv:
                intentToActivity(JoinChatRoomListActivity.class);
                break;
            case R.id.searchIv:
                keyword = searchChatRoomEt.getText().toString().trim();
                onRefresh();
                break;
            default:
                break;
        }
    }


}
