/*
 * Collects a nickname and a gender from the user and submits them as a profile-completion request.
 * Tapping the gender field opens a one-column picker. The mask view behind the picker is shown and
 * hidden by the picker's status callbacks, and tapping the mask closes the picker. Choosing an
 * entry fills the field and sets the numeric sex value, which submitting requires along with a
 * non-empty nickname. A reply that carries user data refreshes the stored login info, opens
 * MaineActivity and closes this screen.
 */
package com.telmetor.circle.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.bean.Result;
import com.zenvitec.bean.User;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.UIHelper;
import com.zenvitec.utils.Utils;
import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.MaineActivity;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.RequestCallback;
import com.telmetor.circle.http.SimpleHttp;
import com.telmetor.circle.widget.CommonPickerView;
import com.telmetor.circle.widget.wheel.widget.OnePickerView;

import java.util.ArrayList;
import java.util.List;

public class ComplishBaseInfoActivity extends CircleActivity implements OnePickerView.OnSelectedListener {
    @BindView(R.id.realNameEt)
    EditText realNameEt;
    @BindView(R.id.realSexEt)
    EditText realSexEt;
    @BindView(R.id.submitBtn)
    Button submitBtn;
    @BindView(R.id.view_mask)
    View viewMask;
    @BindView(R.id.onePickerView)
    OnePickerView onePickerView;
    /**
     * Options handed to the picker; onSelected reads the chosen label back from this list by
     * index.
     */
    private List<String> sexData = new ArrayList<>();
    private String nickname;
    /**
     * Stays null until a gender is picked, which is how the submit step tells that no choice was
     * made.
     */
    private Integer sex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complish_base_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before setListeners, because that method dereferences the bound picker
        // and mask views.
        ButterKnife.bind(this);
        setActionBarTitle("完善信息");
        setListeners();
    }

    private void setListeners() {
        //设置选项监听

        onePickerView.setOnSelectedListener(this);
        viewMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onePickerView.isShow()) {
                    onePickerView.dismiss();
                }
            }
        });

        // Keeps the mask in step with the picker however it is opened or closed, so the mask
        // covers the screen only while the picker is up.
        onePickerView.setOnStatusListener(new CommonPickerView.onStatusListener() {
            @Override
            public void onShow() {
                viewMask.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDismiss() {
                viewMask.setVisibility(View.GONE);
            }
        });


    }

    @Override
    @OnClick({R.id.realSexEt, R.id.submitBtn})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.realSexEt:
                setSex();
                break;
            case R.id.submitBtn:
                complishBaseInfo();
                break;
            default:
                break;
        }
    }

    private void complishBaseInfo() {
        // The connectivity check comes first, so an offline tap shows the connection error without
        // validating the form.
        if (!Utils.hasInternet(ComplishBaseInfoActivity.this)) {
            UIHelper.showSelfToast(ComplishBaseInfoActivity.this, R.string.connect_error);
        } else {
            // Trimmed, so a name made only of spaces counts as empty and is rejected.
            nickname = realNameEt.getText().toString().trim();
            if (nickname == null || TextUtils.isEmpty(nickname)) {
                UIHelper.showSelfToast(ComplishBaseInfoActivity.this, "请输入昵称");
                return;
            }
            if (sex == null) {
                UIHelper.showSelfToast(ComplishBaseInfoActivity.this, "请选择性别");
                return;
            }
            // The loading dialog is hidden again in both the success and failure callbacks of the
            // handler.
            showLoadingDialog();
            SimpleHttp.User.perfectUserInfo(nickname, sex, handler);
        }
    }

    private AsyncHttpResponseHandler handler = new RequestCallback() {
        @Override
        public void requestSuccess(String resultString) {
            Result<User> result = FastJsonUtil.parseObject(resultString, new TypeReference<Result<User>>() {
            });
            hiddenLoadingDialog();
            User user = result.getData();
            // A reply without user data is reported as a failure and leaves the screen open for
            // another try.
            if (user == null) {
                UIHelper.showSelfToast(ComplishBaseInfoActivity.this, "信息完善失败");
            } else {
                UIHelper.showSelfToast(ComplishBaseInfoActivity.this, "信息完善成功");
                // Stores the returned user as the current login before navigating, so the next
                // screen sees the completed profile.
                MyApplication.getInstance().updateLoginInfo(user);
                intentToActivity(MaineActivity.class);
                finish();
            }
        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            hiddenLoadingDialog();
            UIHelper.showSelfToast(ComplishBaseInfoActivity.this, errorMsg);
        }
    };


    private void setSex() {
        // Cleared and refilled on every open, so repeated taps do not pile up duplicate entries;
        // the picker starts on index 0.
        sexData.clear();
        sexData.add("男");
        sexData.add("女");
        onePickerView.initData(sexData, 0);
        onePickerView.show();
    }

    @Override
    public void onSelected(int index, int type) {
        realSexEt.setText(sexData.get(index));
        // Male maps to 1 and any other label to 0, so picking index 1 (female) sets sex to 0.
        sex = "男".equals(sexData.get(index)) ? 1 : 0;
    }
}
