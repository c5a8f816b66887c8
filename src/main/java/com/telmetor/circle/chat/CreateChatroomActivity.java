/*
 * Form for creating a chat room: the name comes from a text dialog, the description and member cap
 * from text fields, and the theme from a grid of six choices. Tapping a theme checks only that
 * cell and sets imageCode to its position counted from 1. createChatRoom reads the form, checks it
 * in a fixed order, and sends SimpleHttp.Message.createChatroom, and a successful reply shows a
 * toast and closes the screen.
 */
package com.telmetor.circle.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.bean.Result;
import com.zenvitec.ui.widget.EditTextDialog;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;
import com.zenvitec.utils.Utils;
import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.R;
import com.telmetor.circle.RequestCallback;
import com.telmetor.circle.adapter.ChatRoomThemeAdapter;
import com.telmetor.circle.bean.ImageData;
import com.telmetor.circle.http.SimpleHttp;

import java.util.ArrayList;

public class CreateChatroomActivity extends CircleActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.chatroomTitleTv)
    TextView chatroomTitleTv;      //交流小区标题
    @BindView(R.id.chatroomMaxNumEt)
    EditText chatroomMaxNumEt;      //最多人数
    @BindView(R.id.chatroomContentEt)
    EditText chatroomContentEt;    //话题文本
    @BindView(R.id.chatroomBackgroundGv)
    GridView chatroomBackgroundGv;   //话题图片
    @BindView(R.id.creatChatroomBtn)
    Button creatChatroomBtn;      //创建交流小区
    /**
     * The order of this list defines the theme codes: the first entry is code "1", the sixth is
     * "6".
     */
    private ArrayList<ImageData> imageDatas = new ArrayList<>();
    private ChatRoomThemeAdapter adapter;

    /**
     * These four values are filled from the form when the create button is tapped, except
     * imageCode, which is set by onItemClick.
     */
    private String name;
    private String descn;
    private Integer memberNum;
    private String imageCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_chatroom;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("创建聊天室");
        initImageData();
        initChatroomPic();
    }

    /**
     * Six themes are added in a fixed order; the loop at the end starts every one unchecked.
     */
    private void initImageData() {
        ImageData imageData = new ImageData();
        imageData.setTheme("购物");
        imageDatas.add(imageData);

        ImageData imageData1 = new ImageData();
        imageData1.setTheme("户外");
        imageDatas.add(imageData1);

        ImageData imageData2 = new ImageData();
        imageData2.setTheme("美食");
        imageDatas.add(imageData2);

        ImageData imageData3 = new ImageData();
        imageData3.setTheme("交友");
        imageDatas.add(imageData3);

        ImageData imageData4 = new ImageData();
        imageData4.setTheme("亲子");
        imageDatas.add(imageData4);

        ImageData imageData5 = new ImageData();
        imageData5.setTheme("运动");
        imageDatas.add(imageData5);

        for (int i = 0; i < imageDatas.size(); i++) {
            imageDatas.get(i).setIsChecked(0);
        }
    }

    private void initChatroomPic() {
        adapter = new ChatRoomThemeAdapter(imageDatas);
        chatroomBackgroundGv.setAdapter(adapter);
        // The activity itself handles cell taps in onItemClick.
        chatroomBackgroundGv.setOnItemClickListener(this);
    }


    @OnClick({R.id.chatroomTitleRl, R.id.creatChatroomBtn})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.chatroomTitleRl: //输入聊天室名称
                setChatroomTitle();
                break;
            case R.id.creatChatroomBtn: //创建聊天室
                createChatRoom();
                break;

        }


    }

    private void setChatroomTitle() {
        // The dialog caps input at 50 characters and writes the result to chatroomTitleTv, which
        // createChatRoom later reads as the room name.
        EditTextDialog editTextDialog = new EditTextDialog(CreateChatroomActivity.this, "", "");
        editTextDialog.setCancelable(true);
        editTextDialog.setArgs("聊天室标题", "(50字以内)", "");
        editTextDialog.setListener(new EditTextDialog.OnEdittListener() {
            @Override
            public void inputComplete(String content) {
                chatroomTitleTv.setText(content);
            }
        });
        editTextDialog.setMaxLength(50);
        editTextDialog.show();

    }

    private AsyncHttpResponseHandler createChatRoomHandler = new RequestCallback() {
        @Override
        public void requestSuccess(String resultString) {
            // Checks isFinishing so the dialog and toast are not shown on a screen that is already
            // closing.
            if(!isFinishing()){
                hiddenLoadingDialog();
                Result result = FastJsonUtil.parseObject(resultString,
                        new TypeReference<Result<Object>>() {});
                if(!isFinishing()){
                    UIHelper.showSelfToast(CreateChatroomActivity.this, "创建聊天室成功");
                    finish();
                }
            }
        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            if (!isDestroy()) {
                hiddenLoadingDialog();
                UIHelper.showSelfToast(CreateChatroomActivity.this, errorMsg);
            }
        }
    };

    private void createChatRoom() {
        name = chatroomTitleTv.getText().toString().trim();
        descn = chatroomContentEt.getText().toString().trim();
        // Empty or non-numeric text leaves memberNum null, which triggers the "set the member cap"
        // message below.
        try {
            memberNum = Integer.parseInt(chatroomMaxNumEt.getText().toString().trim());
        } catch (NumberFormatException e) {
            memberNum = null;
        }
        // Checks run in order: name, theme, member count, the cap of 100, then network, and the
        // first failing one shows its toast and stops.
        if (name == null || name.isEmpty()) {
            UIHelper.showSelfToast(this, "聊天室名称不能为空");
            return;
        }
        if (imageCode == null) {
            UIHelper.showSelfToast(this, "请设置聊天室主题");
            return;
        }
        if (memberNum == null || memberNum == 0) {
            UIHelper.showSelfToast(this, "请设置聊天室满员人数");
            return;
        }
        // A value such as 120 is rejected here, while 100 passes.
        if (memberNum > 100) {
            UIHelper.showSelfToast(this, "聊天室人数上限为100");
            return;
        }
        if (!Utils.hasInternet(this)) {
            UIHelper.showSelfToast(this, R.string.connect_error);
        } else {
            showLoadingDialog();
            SimpleHttp.Message.createChatroom(name,descn,memberNum,imageCode, createChatRoomHandler);
        }

    }


    /**
     * Tapping the third cell (i = 2) clears every check, checks that one and sets imageCode to
     * "3".
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        LogUtil.debug("onitemclick--position=" + i);
        for (int j = 0; j < imageDatas.size(); j++) {
            imageDatas.get(j).setIsChecked(0);
        }
        imageDatas.get(i).setIsChecked(1);
        imageCode = "" + (i + 1);
        // Redraws the grid so the new checked state appears.
        adapter.notifyDataSetChanged();

    }
}
