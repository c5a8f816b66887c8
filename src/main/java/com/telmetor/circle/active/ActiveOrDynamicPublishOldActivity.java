/*
 * Older publish entry screen with the close, dynamic and activity choices but no permission check
 * and no time-based option. Close just finishes. Each of the other choices opens its next screen
 * and then finishes this one.
 */
package com.telmetor.circle.active;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.R;
import com.telmetor.circle.dynamic.DynamicPublishActivity;

/**
 * 发布活动或者发布动态 入口页面
 */

public class ActiveOrDynamicPublishOldActivity extends CircleActivity {

    @BindView(R.id.cancleIv)
    ImageView cancleIv;
    @BindView(R.id.dynamicRl)
    RelativeLayout dynamicRl;
    @BindView(R.id.activeRl)
    RelativeLayout activeRl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_or_dynamic_old_publish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * Handles the three listed ids after the base class onClick has run.
     */
    @Override
    @OnClick({R.id.cancleIv, R.id.dynamicRl, R.id.activeRl})
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.cancleIv:
                finish();
                break;
            case R.id.dynamicRl:
                intentToActivity(DynamicPublishActivity.class);
                finish();
                break;
            // Opens LaunchActveActivity with no extra and no check of the user.
            case R.id.activeRl:
                intentToActivity(LaunchActveActivity.class);
                finish();
                break;


        }
    }
}
