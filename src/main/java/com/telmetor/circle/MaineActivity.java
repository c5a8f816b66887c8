/*
 * Hosts a two-page pager (main page, mine page) that changes only through two radio buttons, which
 * also recolor their labels. On resume, an overlay is shown once while the app's first-login flag
 * is set, and the flag is cleared. Hiding the overlay through the know button or the add area asks
 * for location, camera and storage permissions on API 23 and later. onCreate starts push and
 * registers a receiver for "push_UMToken" broadcasts; the receiver uploads the Umeng registration
 * id to the server, and onDestroy unregisters it.
 */
package com.telmetor.circle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.bean.Result;
import com.zenvitec.manager.PushManager;
import com.zenvitec.ui.viewpager.ViewPager;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.umeng.message.UmengRegistrar;
import com.telmetor.circle.active.ActiveOrDynamicPublishOldActivity;
import com.telmetor.circle.active.LaunchActveActivity;
import com.telmetor.circle.adapter.MainFragmentAdapter;
import com.telmetor.circle.dynamic.DynamicPublishActivity;
import com.telmetor.circle.fragment.MainFragment;
import com.telmetor.circle.fragment.MineFragment;
import com.telmetor.circle.http.SimpleHttp;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

//左边是活动广场，右边是我的

public class MaineActivity extends CircleActivity {
    public static final String UM_DEVICE_TOKEN = "um_device_token"; //配置文件中用于取出保存的token

    @BindView(R.id.activeRb)RadioButton activeRb;
    @BindView(R.id.mineRb)RadioButton mineRb;
    @BindView(R.id.mainVp)ViewPager mainVp;

    private int mCurrentItem = -1;
    /**
     * Page order is fixed by showView: index 0 is the main fragment and index 1 the mine fragment,
     * and onClick switches pages by these indices.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<Integer> tabNames = new ArrayList<>();
    private List<Integer> tabIcons = new ArrayList<>();
    private MainFragmentAdapter adapter;

    @BindView(R.id.addRl)RelativeLayout addRl;
    @BindView(R.id.knowBtn)Button knowBtn;
    @BindView(R.id.zzyRl)RelativeLayout zzyRl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_radiobutton;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because showView uses the bound pager and radio buttons.
        showView();

        //启动推送
        PushManager.getInstance().startPush();

        // The receiver lives from here until onDestroy, so a token broadcast that arrives while
        // this activity exists triggers an upload.
        intentFilter = new IntentFilter();
        intentFilter.addAction("push_UMToken");
        receiver = new PushReceiver();
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    private void showView(){
        fragments.add(MainFragment.newInstance());
        fragments.add(MineFragment.newInstance());
        // The pager gets a local adapter built over the fragment list, so the adapter field is not
        // what the pager holds.
        PagerAdapter adapter = new MainPagerAdapter(fragments, getSupportFragmentManager());
        mainVp.setAdapter(adapter);
        // With swiping off, pages change only in onClick, which keeps the red and black label
        // colors in step with the visible page.
        mainVp.setCanScroll(false);
        // A limit of 2 covers both pages, so neither fragment is torn down when the user switches
        // tabs.
        mainVp.setOffscreenPageLimit(2);
        // Checks the first tab to match the pager's starting item 0; the label colors stay as the
        // layout set them until a tab is clicked.
        activeRb.setChecked(true);
    }

    @Override
    protected void onResume() {
        // The flag is cleared as soon as the overlay is shown, so later resumes skip it even if
        // the user never dismissed it.
        if (MyApplication.getInstance().isFristLogin()){
            zzyRl.setVisibility(View.VISIBLE);
            MyApplication.getInstance().setFristLogin(false);
            LogUtil.debug("这遮罩层启用");
        }else{
            LogUtil.debug("这遮罩层未启用");
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick({R.id.mineRb, R.id.activeRb, R.id.addRl, R.id.knowBtn})
    @Override public void onClick(View v) {
        super.onClick(v);
        switch(v.getId()){
            case R.id.activeRb:
                // Passing false switches pages without the slide animation.
                mainVp.setCurrentItem(0,false);
                activeRb.setTextColor(Color.RED);
                mineRb.setTextColor(Color.BLACK);
                break;
            case R.id.mineRb:
                mineRb.setTextColor(Color.RED);
                activeRb.setTextColor(Color.BLACK);
                mainVp.setCurrentItem(1,false);
                break;
            // No break here, so after the publish screen opens, the overlay-hiding and permission
            // steps below also run.
            case R.id.addRl: // 跳转页面，随后继续执行取消遮罩层
                intentToActivity(ActiveOrDynamicPublishOldActivity.class);
            case R.id.knowBtn: // 取消遮罩层
                zzyRl.setVisibility(View.GONE);
                // 如果系统版本大于23
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Only fine location is checked; when it is missing, all three permissions are
                    // asked for in one request.
                    if (this.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                        this.requestPermissions(
                                new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"},
                                REQUEST_CODE_WRITE_CONTACTS);
                    }
                }
                break;
        }
    }

    private PopupWindow popwindow;
    private View view;
    /**
     * Builds the popup and its three click handlers on the first call only, then reuses them; each
     * show dims the activity window and the dismiss listener restores it.
     */
    private void showpopuwindow(){
        if(popwindow==null){
            view = LayoutInflater.from(this).inflate(R.layout.popwindow_add, null);
            popwindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ImageView cancleIv = view.findViewById(R.id.cancleIv);
            RelativeLayout dynamicRl = view.findViewById(R.id.dynamicRl);
            RelativeLayout activeRl = view.findViewById(R.id.activeRl);
            dynamicRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intentToActivity(DynamicPublishActivity.class);
                    popwindow.dismiss();
                }
            });
            activeRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intentToActivity(LaunchActveActivity.class);
                    popwindow.dismiss();

                }
            });
            cancleIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popwindow.dismiss();
                }
            });
        }
        // A background drawable is set so that outside touches can dismiss the popup.
        final ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
        popwindow.setBackgroundDrawable(cd);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole activity to 40% opacity while the popup is open; the dismiss listener
        // sets it back to 1.
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);
        popwindow.setOutsideTouchable(true);
        popwindow.setFocusable(true);
        popwindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Anchored at the bottom centre and stretched to full width by the preceding setWidth.
        popwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popwindow.update();
        // Set on every call, which replaces the previous listener with an equal one.
        popwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    private PushReceiver receiver;
    private IntentFilter intentFilter;
    @Override protected void onDestroy() {
        // unregisterReceiver throws when the receiver is not registered; the exception is
        // swallowed so that super.onDestroy still runs.
        try {
            unregisterReceiver(receiver);
        } catch(Exception e) {
        }
        super.onDestroy();
    }

    /**
     * Request code passed with the permission request in onClick.
     */
    private int REQUEST_CODE_WRITE_CONTACTS = 100;

    //================================监听接收后台推送注册完成函数===========================================

    /**
     * 推送注册完成后，上传设备token
     */
    class PushReceiver extends BroadcastReceiver {
        /**
         * The token is read from the Umeng registrar rather than from the intent, and a null or
         * empty id skips the upload.
         */
        @Override public void onReceive(Context context, Intent intent) {
            LogUtil.debug("接收推送注册完成到广播");
            final String umDeviceToken = UmengRegistrar.getRegistrationId(MaineActivity.this);
            if (umDeviceToken!=null && !umDeviceToken.isEmpty()){
                SimpleHttp.System.setUserUmDeviceToken(umDeviceToken, new AsyncHttpResponseHandler() {
                    @Override public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // The response body is decoded as UTF-8 before it is parsed as JSON into a
                        // generic Result.
                        String resultString = new String(responseBody,Charset.forName("UTF-8"));
                        LogUtil.debug("response" + resultString);
                        Result<Object> result = FastJsonUtil.parseObject(resultString,
                                new TypeReference<Result<Object>>() {});
                        // An unparseable response is routed to onFailure with a null error, so it
                        // is logged the same way as a transport failure.
                        if(result == null) {
                            this.onFailure(statusCode, headers, responseBody, null);
                        } else {
                            // The HTTP call succeeded, so OK() tells whether the server accepted
                            // the token.
                            if(result.OK()) {
                                LogUtil.debug("上传token成功");
                            }else {
                                LogUtil.debug("上传token失败");
                            }
                        }
                    }
                    // A failure is only logged; the token is uploaded again only when another
                    // broadcast arrives.
                    @Override public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        LogUtil.debug("上传token失败");
                      }
                });
            }
        }
    }
}
