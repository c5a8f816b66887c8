/*
 * Loads one chat room's details from the server, shows them, and lets the user leave the room.
 * onCreate reads two ids from the intent: imChatroomId drives the detail request and chatroomId
 * the exit request. chatRoomHandler parses the reply into ChatRoomInfo, and showChatRoom fills the
 * text views and a member grid that shows at most 11 members until the "more" row is tapped. A
 * successful exit finishes both the open ChatActivity and this screen. Both requests are skipped
 * with a toast when there is no network, and otherwise show a loading dialog that the callbacks
 * hide.
 */
package com.telmetor.circle.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.bean.Result;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;
import com.zenvitec.utils.Utils;
import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.R;
import com.telmetor.circle.RequestCallback;
import com.telmetor.circle.adapter.ChatRoomMemberListAdapter;
import com.telmetor.circle.bean.ChatRoomInfo;
import com.telmetor.circle.bean.ChatroomMember;
import com.telmetor.circle.chat.ui.ChatActivity;
import com.telmetor.circle.http.SimpleHttp;
import com.telmetor.circle.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

//聊天室详情
public class ChatRoomDetailActivity extends CircleActivity {
    @BindView(R.id.chatRoomBackgroundSdv)
    SimpleDraweeView chatRoomBackgroundSdv;    //聊天室主题图
    @BindView(R.id.exitChatroomBtn)
    Button exitChatroomBtn;     //退出聊天室
    @BindView(R.id.chatRoomNameTv)
    TextView chatRoomNameTv;   //聊天室名称
    @BindView(R.id.chatRoomNoticeTv)
    TextView chatRoomNoticeTv; //聊天室公告


    @BindView(R.id.chatRoomJoinNumTv)
    TextView chatRoomJoinNumTv;     //聊天室成员数量
    @BindView(R.id.chatRoomMaxNumTv)
    TextView chatRoomMaxNumTv;      //聊天室最大成员数量
    @BindView(R.id.chatroomMemberGv)
    MyGridView chatroomMemberGv;    //聊天室成员信息
    @BindView(R.id.chatRoomMemberMoreRl)
    RelativeLayout chatRoomMemberMoreRl;    //更多成员
    @BindView(R.id.chatroomDescnTv)
    TextView chatroomDescnTv;    //聊天室描述

    /**
     * Used only for the exit request, while imChatroomId is used for the detail request.
     */
    private String chatRoomId; //聊天室id
    private ChatRoomInfo chatRoomInfo;
    private ChatRoomMemberListAdapter adapter;

    /**
     * memberAll holds every member; memberPart is what the grid shows first, either a copy of the
     * first 11 or the very same list as memberAll.
     */
    private List<ChatroomMember> memberAll;
    private List<ChatroomMember> memberPart;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_room_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("聊天室详情");

        Intent intent = getIntent();
        chatRoomId = intent.getStringExtra("chatroomId");
        imChatroomId = intent.getStringExtra("imChatroomId");
        // Without a network no request is made, so the views keep their layout defaults.
        if (!Utils.hasInternet(this)) {
            UIHelper.showSelfToast(this, R.string.connect_error);
        } else {
            showLoadingDialog();
            SimpleHttp.Message.chatroomDetail(imChatroomId, chatRoomHandler);
        }
    }

    private String imChatroomId;
    /**
     * Each callback checks isDestroy before touching views or the dialog, because the reply can
     * arrive after the activity is gone.
     */
    private AsyncHttpResponseHandler chatRoomHandler = new RequestCallback() {
        @Override
        public void requestSuccess(String resultString) {
            Result<ChatRoomInfo> result = FastJsonUtil
                    .parseObject(resultString, new TypeReference<Result<ChatRoomInfo>>() {
                    });
            if (!isDestroy()) {
                hiddenLoadingDialog();
                chatRoomInfo = result.getData();
                LogUtil.debug("chatRoomInfo= " + chatRoomInfo);
                // When the reply carries no data the views are left unfilled.
                if (chatRoomInfo != null) {
                    showChatRoom();
                }
            }
        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            if (!isDestroy()) {
                hiddenLoadingDialog();
                UIHelper.showSelfToast(ChatRoomDetailActivity.this, errorMsg);
            }
        }
    };

    private void showChatRoom() {
        // Concatenating with "" turns the value into a String before setText, so setText never
        // receives a null object.
        chatRoomNameTv.setText("" + chatRoomInfo.getName());
        chatRoomJoinNumTv.setText(chatRoomInfo.getMemberNum() + "人");
        chatRoomMaxNumTv.setText(chatRoomInfo.getMaxMemberNum() + "人");
        chatroomDescnTv.setText("" + chatRoomInfo.getDescn());
        if (chatRoomInfo.getImageCode() != null && !chatRoomInfo.getImageCode().isEmpty()) {
            if ("1".equals(chatRoomInfo.getImageCode())) {

            }
            if ("2".equals(chatRoomInfo.getImageCode())) {

            }
            if ("3".equals(chatRoomInfo.getImageCode())) {

            }
            if ("4".equals(chatRoomInfo.getImageCode())) {

            }
            if ("5".equals(chatRoomInfo.getImageCode())) {

            }
            if ("6".equals(chatRoomInfo.getImageCode())) {

            }
        }
        memberAll = chatRoomInfo.getMembers();
            // With 15 members, the first 11 are copied into memberPart and the "more" row stays
            // visible; with 8, the row is hidden and memberPart is memberAll itself.
            if (chatRoomInfo.getMembers().size() > 11) {
                memberPart = new ArrayList<>();
                for (int i = 0; i < 11; i++) {
                    memberPart.add(chatRoomInfo.getMembers().get(i));
                }
        } else {
                chatRoomMemberMoreRl.setVisibility(View.GONE);
                memberPart = memberAll;
            }
        // A new adapter is made on each call rather than updating an existing one.
        adapter = new ChatRoomMemberListAdapter(memberPart);
        chatroomMemberGv.setAdapter(adapter);

    }

    private void exitChatRoom() {
        if (!Utils.hasInternet(this)) {
            UIHelper.showSelfToast(this, R.string.connect_error);
        } else {
            showLoadingDialog();
            // The exit request uses chatRoomId, not the IM id used to load the details.
            SimpleHttp.Message.exitChatroom(chatRoomId, exitChatRoomHandler);
        }
    }

    private AsyncHttpResponseHandler exitChatRoomHandler = new RequestCallback() {
        @Override
        public void requestSuccess(String resultString) {
            if (!isFinishing()) {
                hiddenLoadingDialog();
                Result result = FastJsonUtil.parseObject(resultString,
                        new TypeReference<Result<Object>>() {});
                if(!isFinishing()){
                    UIHelper.showSelfToast(ChatRoomDetailActivity.this, "退出聊天室成功");
                    // ChatActivity.activityInstance must be set when this runs; closing it as well
                    // as this screen means the user does not return to the chat they just left.
                    ChatActivity.activityInstance.finish();
                    finish();
                }
            }
        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            if (!isDestroy()) {
                hiddenLoadingDialog();
                UIHelper.showSelfToast(ChatRoomDetailActivity.this, errorMsg);
            }
        }
    };

    /**
     * Both bound views route here; super.onClick runs first so the base class still sees every
     * click.
     */
    @OnClick({R.id.exitChatroomBtn, R.id.chatRoomMemberMoreRl})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.exitChatroomBtn:
               exitChatRoom();
                break;
            case R.id.chatRoomMemberMoreRl: //点击更多则显示所有成员
                // Swapping in an adapter over memberAll shows every member, and hiding the row
                // stops it from being tapped again.
                adapter = new ChatRoomMemberListAdapter(memberAll);
                chatroomMemberGv.setAdapter(adapter);
                chatRoomMemberMoreRl.setVisibility(View.GONE); //点击后隐藏
                break;

        }
    }
}
