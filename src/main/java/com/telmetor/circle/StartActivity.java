/*
 * Splash screen that starts the app flow. After filtering out duplicate launches, it shows the
 * start layout and the version name, then posts a redirect message due in 4000 ms, which the skip
 * button can pre-empt. redirectTo either launches three guide pages or saves the current version
 * and routes directly. It launches the guide when no version name is stored or the stored name
 * differs from the running one. routeActivity then opens the main or login screen and finishes.
 * The isRedirectTo flag and the handler's queue are shared: onStop cancels the pending redirect
 * and clears the flag, so the next onResume redirects at once.
 */
package com.telmetor.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvitec.activity.welcome.IndicatorHelper;
import com.zenvitec.activity.welcome.OnIndicatorFinishListener;
import com.zenvitec.bean.IndicatorInfo;
import com.zenvitec.bean.User;
import com.zenvitec.manager.AppConfig;
import com.zenvitec.manager.AppManager;
import com.zenvitec.utils.StringUtils;
import com.zenvitec.utils.UIHelper;
import com.telmetor.circle.common.DataManager;
import com.telmetor.circle.user.LoginActivity;

import java.util.ArrayList;

import org.kymjs.kjframe.KJDB;

/**
 * 应用程序启动类：显示欢迎界面并跳转到主界面
 */
public class StartActivity extends Activity {
    private static final int REQUEST_CODE = 404;
    static final String[] PERMISSIONS = {"android.permission.CAMERA", "android.permission.READ_PHONE_STATE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    private KJDB kjdb;
    private String oldVersion; // 标记已运行的版本
    private int oldCode;
    private boolean needShowGuide = true;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 2 is the delayed redirect posted in onCreate; any other value is ignored.
            if (msg.what == 2) {
                redirectTo();
            }
        }

    };

    /**
     * Starts true so the first onResume does not redirect before the delay; onStop clears it and
     * redirectTo sets it again.
     */
    private boolean isRedirectTo = true;
    /*
    闪屏资源图片
     */
    private ImageView adIv;

    /*
    跳过按钮
     */
    Button skipBtn;

    RelativeLayout startRl;
    TextView versionTv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes when the system only brought an existing task to the front, so the splash flow
        // does not run a second time.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            // A launcher MAIN intent that arrives while other activities sit below this one
            // finishes the splash, leaving the existing screens in place instead of restarting the
            // flow.
            if (!isTaskRoot()) {
                Intent mainIntent = getIntent();
                String action = mainIntent.getAction();
                if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                    finish();
                    return;
                }
            }
            setContentView(R.layout.activity_start);
            // Version name and code from a previous run; an empty name sends redirectTo into the
            // guide branch.
            oldVersion = AppConfig.getAppConfig(this).getString("APP_VERSION");
            oldCode = AppConfig.getAppConfig(this).getInt("APP_CODE");


            kjdb = DataManager.getKJDB();
            skipBtn = findViewById(R.id.skipBtn);
            DataManager.getInstance().initAreaData();
            // Automatic redirect after 4000 ms, handled as message 2 by handler.
            handler.sendEmptyMessageDelayed(2, 4000);


            startRl = findViewById(R.id.start_rl);
            versionTv = findViewById(R.id.versionTv);

            skipBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Cancels the pending automatic redirect so the skip tap is the one that
                    // routes.
                    handler.removeMessages(2);

                    redirectTo();
                }
            });

            // Screen size in pixels is stored on the application object's width and height fields.
            WindowManager mWindowManager = getWindowManager();
            DisplayMetrics dm = new DisplayMetrics();
            mWindowManager.getDefaultDisplay().getMetrics(dm);
            ((MyApplication) getApplication()).width = dm.widthPixels;
            ((MyApplication) getApplication()).height = dm.heightPixels;

            versionTv.setText(UIHelper.getVersionName(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is false only after onStop has run, so returning to a stopped splash skips the
        // rest of the wait and redirects immediately.
        if (!isRedirectTo) {
            redirectTo();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stopping cancels the timer, so the redirect moves to onResume instead of firing while
        // the screen is hidden.
        isRedirectTo = false;
        handler.removeMessages(2);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the back key cannot close the splash.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 点击返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 不显示 actionBar
     */
    protected boolean hasActionBar() {
        return false;
    }

    /**
     * 重定向到主页面
     */
    private void redirectTo() {
        // Marks the redirect as done and drops any queued message, so the timer and a skip tap
        // cannot both route.
        isRedirectTo = true;
        // 移除消息队列
        handler.removeCallbacksAndMessages(null);

        //此处判断是否第一次启动 如果是那么要显示引导页
        if (StringUtils.isEmpty(oldVersion) || (needShowGuide && !oldVersion.equals(UIHelper.getVersionName(this)))) {
            ArrayList<IndicatorInfo> indicatorInfos = new ArrayList<>();
            // 设置初次登陆标识
            MyApplication.getInstance().setFristLogin(true);
            // 初始化
            IndicatorInfo indicatorInfo = new IndicatorInfo();
            indicatorInfo.setImageResId(R.drawable.img_wellcome_1);
            indicatorInfo.setIntroduce("第一页");
            indicatorInfos.add(indicatorInfo);
            IndicatorInfo indicatorInfo2 = new IndicatorInfo();
            indicatorInfo2.setImageResId(R.drawable.img_wellcome_2);
            indicatorInfo2.setIntroduce("第二页");
            indicatorInfos.add(indicatorInfo2);
            IndicatorInfo indicatorInfo3 = new IndicatorInfo();
            indicatorInfo3.setImageResId(R.drawable.img_wellcome_3);
            indicatorInfo3.setIntroduce("第三页");
            indicatorInfos.add(indicatorInfo3);

            // The helper shows the three pages, and the listener calls routeActivity when the
            // helper reports that the guide has finished.
            IndicatorHelper indicatorHelper = new IndicatorHelper();
            OnIndicatorFinishListener onIndicatorFinishListener = new OnIndicatorFinishListener() {
                @Override
                public void onIndicatorFinish() {
                    routeActivity();
                }
            };
            indicatorHelper.withActivity(this).withIndicatorInfos(indicatorInfos).withListener(onIndicatorFinishListener).start();
        } else {
            // 设置初次登陆标识
            MyApplication.getInstance().setFristLogin(false);
            // 更新应用版本信息
            AppConfig.getAppConfig(this).setString("APP_VERSION", UIHelper.getVersionName(this));
            // 更新数字版本号
            AppConfig.getAppConfig(this).setInt("APP_CODE", UIHelper.getVersionCode(this));

            routeActivity();
        }
        // Runs after this method has started the next screen or launched the guide.
        AppManager.getInstance().finishAllActivity();
    }

    /**
     * 路由登录页面，如果已经登录则直接进入主页面
     */
    private void routeActivity() {
        // A logged-in state with a null user starts no screen, but the splash still finishes
        // below.
        if (MyApplication.getInstance().isLogin()) {
            User user = MyApplication.getInstance().getUser_2();
            if (user != null) {
                startActivity(new Intent(StartActivity.this, MaineActivity.class));
            }
        } else {
            startActivity(new Intent(StartActivity.this, LoginActivity.class));
        }
        // finish runs in every case, so the splash does not stay behind the next screen.
        StartActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending redirect so none fires after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
