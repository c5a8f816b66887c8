/*
 * Entry screen offering login and registration. It registers a receiver for "action_login" in
 * onCreate and finishes when LoginActivity broadcasts that action after a successful login; it
 * also finishes on RESULT_OK for request code 101. The receiver is unregistered in onDestroy.
 */
package com.telmetor.circle.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.zenvitec.utils.LogUtil;
import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.R;

public class LoginOrRegistActivity extends CircleActivity implements View.OnClickListener {

    @BindView(R.id.loginRegistBackgroundIv)
    ImageView loginRegistBackgroundIv;
    @BindView(R.id.loginBtn)
    Button loginBtn;
    @BindView(R.id.registerBtn)
    Button registerBtn;

    LoginReceiver loginReceiver;
    IntentFilter intentFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        intentFilter = new IntentFilter();
        intentFilter.addAction("action_login");
        loginReceiver = new LoginReceiver();
        // Registered for the activity's whole lifetime; the matching unregisterReceiver is in
        // onDestroy.
        registerReceiver(loginReceiver,intentFilter);

        setListeners();

    }



    private void setListeners() {
        loginBtn.setOnClickListener(this);
        registerBtn.setOnClickListener(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_or_regist;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.loginBtn:
                intentToActivity(LoginActivity.class);
                break;
            case R.id.registerBtn:
                intentToActivity(RegisterActivity.class);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnIntent);
        // Both conditions are needed; any other result leaves this screen open.
        if(resultCode==RESULT_OK&&requestCode==101){
            finish();
        }
    }




    @Override
    protected void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the catch keeps that from stopping super.onDestroy.
        try {
            unregisterReceiver(loginReceiver);
        }catch(Exception e){}
        super.onDestroy();
    }

    /**
     * Inner (non-static) class, so finish() closes the enclosing activity as soon as the broadcast
     * arrives.
     */
    class LoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.debug("接收到广播");
            finish();
        }
    }
}
