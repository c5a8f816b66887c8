/*
 * Entry screen for choosing what to publish. The close icon simply finishes. The dynamic row opens
 * DynamicPublishActivity. Both activity rows open LaunchActveActivity: one only after a permission
 * check on the current user, the other with an "activeType" extra. Every route that opens another
 * screen also finishes this one, so back does not return here.
 */
package com.telmetor.circle.active;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvitec.utils.UIHelper;
import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.dynamic.DynamicPublishActivity;

/**
 * 发布活动或者发布动态 入口页面
 */

public class ActiveOrDynamicPublishActivity extends CircleActivity {

    @BindView(R.id.cancleIv)
    ImageView cancleIv;
    @BindView(R.id.dynamicRl)
    RelativeLayout dynamicRl;
    @BindView(R.id.timeActiveRl)
    RelativeLayout activeRl;
    @BindView(R.id.activeRl)
    RelativeLayout timeActiveRl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_or_dynamic_publish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * ButterKnife sends taps on the four listed ids here, and the base class onClick runs before
     * the switch.
     */
    @Override
    @OnClick({R.id.cancleIv, R.id.dynamicRl, R.id.activeRl, R.id.timeActiveRl})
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
            case R.id.activeRl:
                //判断当前user2的IsEnablePublicThemeActivity是否为1，如果为0，则提示无权限
                if (MyApplication.getInstance().getUser_2().getIsEnablePublicThemeActivity() == 1) {
                    intentToActivity(LaunchActveActivity.class);
                    finish();
                } else {
                    UIHelper.showSelfToast(this, "很抱歉，您没有权限发布主题活动!");
                }
                break;
            // This route skips the permission check and passes "activeType_Time", so
            // LaunchActveActivity can tell it apart from the route above, which sends no extra.
            case R.id.timeActiveRl:
                Intent intent = new Intent(ActiveOrDynamicPublishActivity.this, LaunchActveActivity.class);
                intent.putExtra("activeType", "activeType_Time");
                startActivity(intent);
                finish();
                break;


        }
    }
}
