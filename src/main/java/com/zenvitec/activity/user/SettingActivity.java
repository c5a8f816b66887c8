/*
 * Drives a settings screen that shows the current user, the size of the image disk cache, the app
 * version and the push state. From it the user can log in or view their profile, clear the cache,
 * check for updates, toggle push, and log out. onCreate registers the activity with PushManager
 * and UserManager, and onDestroy removes it, so push-switch callbacks and account-change callbacks
 * keep the views current while the screen is alive. Logout clears local login state first, then
 * either exits the app at once or sends an exit request whose handler exits the app whatever the
 * response.
 */
package com.zenvitec.activity.user;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.R;
import com.zenvitec.base.BaseActivity;
import com.zenvitec.bean.Result;
import com.zenvitec.bean.User;
import com.zenvitec.bean.Version;
import com.zenvitec.manager.AppManager;
import com.zenvitec.manager.HttpManager;
import com.zenvitec.manager.ImageManager;
import com.zenvitec.manager.PushManager;
import com.zenvitec.manager.UpdateManager;
import com.zenvitec.manager.UserManager;
import com.zenvitec.update.UpdateActivity;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.FileUtils;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.StringUtils;
import com.zenvitec.utils.UIHelper;
import com.zenvitec.utils.Utils;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.nio.charset.Charset;

public class SettingActivity extends BaseActivity implements PushManager.OnPushSwitchListener, UserManager.onAccountStateChangeListener {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_;
    }

    /**
     * View references assigned in initView; onCreate reads versionTv and cacheTv, so they must be
     * bound before it runs.
     */
    TextView userInfoTv, ringTv, vibrateTv, pushTv, cacheTv, versionTv, nofityTv;
    CheckBox ringSc, vibrateSc, pushSc, notifySc;
    Button clearCacheBtn, logoutBtn;
    ImageButton pushIb;
    LinearLayout ringLl, vibrateLl;
    //通知管理器
    protected NotificationManager notificationManager = null;
    /**
     * Copied from the current user in initData and left null when nobody is logged in; logout
     * treats an empty value as "skip the server call".
     */
    private String userId, token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(R.string.actionbar_title_setting);
        versionTv.setText(UIHelper.getVersionName(this));
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The shown size is the byte total of the image loader's disk-cache directory, formatted
        // by FileUtils for display.
        File cacheFile = ImageManager.getInstance().getImageLoader().getDiskCache().getDirectory();
        String cacheSize = FileUtils.getFileSize(FileUtils.getDirSize(cacheFile));
        cacheTv.setText(cacheSize);

        // Fills the user and push labels before the listeners are added, so later callbacks only
        // ever update an already initialised screen.
        initData();
        PushManager.getInstance().addPushSwitchListener(this);
        UserManager.getInstance().addAccountStateChangeListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        userInfoTv = (TextView) findViewById(R.id.userInfoTv);
        ringTv = (TextView) findViewById(R.id.ringTv);
        vibrateTv = (TextView) findViewById(R.id.vibrateTv);
        pushTv = (TextView) findViewById(R.id.pushTv);
        cacheTv = (TextView) findViewById(R.id.cacheTv);
        versionTv = (TextView) findViewById(R.id.versionTv);
        nofityTv = (TextView) findViewById(R.id.nofityTv);
        ringSc = (CheckBox) findViewById(R.id.ringSc);
        vibrateSc = (CheckBox) findViewById(R.id.vibrateSc);
        pushSc = (CheckBox) findViewById(R.id.pushSc);
        notifySc = (CheckBox) findViewById(R.id.notifySc);
        logoutBtn = (Button) findViewById(R.id.logoutBtn);
        clearCacheBtn = (Button) findViewById(R.id.clearCacheBtn);
        pushIb = (ImageButton) findViewById(R.id.pushIb);
        ringLl = (LinearLayout) findViewById(R.id.ringLl);
        vibrateLl = (LinearLayout) findViewById(R.id.vibrateLl);

        findViewById(R.id.userInfoLl).setOnClickListener(this);
        findViewById(R.id.clearCacheBtn).setOnClickListener(this);
        findViewById(R.id.versionBtn).setOnClickListener(this);
        findViewById(R.id.logoutBtn).setOnClickListener(this);
        findViewById(R.id.pushIb).setOnClickListener(this);

    }

    @Override
    protected void initData() {
        super.initData();
        if (UserManager.getInstance().getUser() != null) {
            userInfoTv.setText("当前用户：" + UserManager.getInstance().getUser().username);
            userId = UserManager.getInstance().getUser().userId;
            token = UserManager.getInstance().getUser().token;
        } else {
            userInfoTv.setText("当前用户：点击此处去登录");
        }

        // Shows the push state as it is when the screen opens; later changes arrive through the
        // boolean onSuccess and onFailure callbacks.
        pushIb.setImageResource(PushManager.getInstance().isOpen() ? R.drawable.switch_on : R.drawable.switch_off);
        pushTv.setText(PushManager.getInstance().isOpen() ? R.string.activity_setting_push_on : R.string.activity_setting_push_off);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from both managers so they stop calling back into a destroyed activity; the
        // update listener set by the version check is released as well.
        PushManager.getInstance().removePushSwitchListener(this);
        UserManager.getInstance().removeAccountStateChangeListener(this);
        UpdateManager.getInstance().unRegisterListener();
    }

    /**
     * 退出当前用户
     */
    void logout() {
        // Three paths. With no network, or with no stored credentials, the app exits without a
        // request. Otherwise doExit is sent and logoutHandler decides when to exit. cleanLoginInfo
        // has already run by now, but userId and token still hold the values captured in initData.
        if (!Utils.hasInternet(this)) {
            // Hides the loading dialog opened by the confirm action and exits on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hiddenLoadingDialog();
                    AppManager.getInstance().appExit(SettingActivity.this);
                }
            });
        } else if (StringUtils.isEmpty(userId) || StringUtils.isEmpty(token)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hiddenLoadingDialog();
                    AppManager.getInstance().appExit(SettingActivity.this);
                }
            });
        } else {
            HttpManager.CommonApi.doExit(this, userId, token, logoutHandler);
        }
    }

    @Override
    public void loginOut() {

    }

    @Override
    public void onLoading(boolean isOn) {
        // Shows the in-progress text for the state being switched to, while the switch image stays
        // unchanged until the result arrives.
        pushTv.setText(isOn ? R.string.activity_setting_push_on_ing : R.string.activity_setting_push_off_ing);
    }

    // 命令执行结果
    @Override
    public void onSuccess(boolean isOn) {
        // Updates the image and label together to match the state now in effect.
        pushIb.setImageResource(isOn ? R.drawable.switch_on : R.drawable.switch_off);
        pushTv.setText(isOn ? R.string.activity_setting_push_on : R.string.activity_setting_push_off);
    }

    @Override
    public void onFailure(boolean isOn) {
        // 执行失败
        pushTv.setText(isOn ? R.string.activity_setting_push_off : R.string.activity_setting_push_on);
        // The label line above restores the text of the state before the attempt; for example, a
        // failed switch-on shows "off" again plus the switch-on failure toast. The image was never
        // changed, so it still matches.
        UIHelper.showSelfToast(this, isOn ? R.string.activity_setting_push_on_failure : R.string.activity_setting_push_off_failure);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // A logged-out user is sent to LoginActivity with an empty Bundle; a logged-in user goes
        // to UserInfoActivity.
        if (v.getId() == R.id.userInfoLl) {
            if (!UserManager.getInstance().isLogin()) {
                intentToActivity(LoginActivity.class, new Bundle());
            } else {
                intentToActivity(UserInfoActivity.class);
            }
        } else if (v.getId() == R.id.clearCacheBtn) {
            ImageManager.getInstance().getImageLoader().clearDiskCache();
            // The label is set to a fixed "0KB" after clearing rather than measuring the directory
            // again.
            cacheTv.setText("0KB");
        } else if (v.getId() == R.id.versionBtn) {
            // Without a connection, the update check stops here with a toast and never opens the
            // loading dialog.
            if (!Utils.hasInternet(this)) {
                UIHelper.showSelfToast(this, "请打开网络连接");
                return;
            }
            loadingMsgTv.setText("正在检查更新...");
            showLoadingDialog();
            UpdateManager.getInstance().update(true, new UpdateManager.OnUpdateListener() {
                @Override
                public void onSuccess(Version version) {
                    // Both callbacks check isFinishing so that neither the dialog nor a new
                    // activity is touched after this screen has closed. On success, UpdateActivity
                    // receives the version and isForce set to true.
                    if (!isFinishing()) {
                        hiddenLoadingDialog();
                        Intent updateIntent = new Intent(SettingActivity.this, UpdateActivity.class);
                        updateIntent.putExtra("version", version);
                        updateIntent.putExtra("isForce", true);
                        startActivity(updateIntent);
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    if (!isFinishing()) {
                        hiddenLoadingDialog();
                        UIHelper.showSelfToast(SettingActivity.this, errorMsg);
                    }
                }
            });
        } else if (v.getId() == R.id.logoutBtn) {
            // With no logged-in user, logging out just exits the app, and no confirmation is
            // shown.
            if (!UserManager.getInstance().isLogin()) {
                AppManager.getInstance().appExit(this);
            } else {
                UIHelper.showAlertDialog(this, "您确定要退出当前账号，并关闭应用?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is made non-cancelable so the user cannot back out halfway.
                        // Notifications and local login info are cleared before the network call,
                        // so local state is logged out even if the request fails.
                        loadingDialog.setCancelable(false);
                        setMsgForLoading("正在退出...");
                        notificationManager.cancelAll();
                        UserManager.getInstance().cleanLoginInfo();
                        showLoadingDialog();
                        logout();
                    }
                });
            }
        } else if (v.getId() == R.id.pushIb) {
            if (!UserManager.getInstance().isLogin()) {
                UIHelper.showSelfToast(this, "你还未登录呢");
                return;
            }
            if (!Utils.hasInternet(this)) {
                UIHelper.showSelfToast(this, R.string.connect_error);
                return;
            }
            PushManager.getInstance().switchPush();
        }
    }

    /**
     * Each path that runs while the activity is not finishing ends in appExit. A server result
     * that is not OK is only logged, and the exit still happens.
     */
    AsyncHttpResponseHandler logoutHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            if (!isFinishing()) {
                hiddenLoadingDialog();
                // 登出完成,无论结果如何都关闭应用
                String responseContent = new String(responseBody, Charset.forName("UTF-8"));
                LogUtil.debug("response" + responseContent);

                Result<Object> result = FastJsonUtil.parseObject(responseContent, new TypeReference<Result<Object>>() {
                });
                // An unparseable body is passed to onFailure with a null error, and that path also
                // hides the dialog and exits.
                if (result == null) {
                    onFailure(statusCode, headers, responseBody, null);
                    return;
                }
                if (!result.OK()) {
                    LogUtil.debug("退出登录失败" + result.errorMsg);
                }
                AppManager.getInstance().appExit(SettingActivity.this);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            if (!isFinishing()) {
                if (!Utils.hasInternet(SettingActivity.this)) {
                }
                LogUtil.debug("退出APP失败");
                hiddenLoadingDialog();
                // A failed request still exits the app after hiding the dialog, so logout never
                // leaves the user stuck on this screen.
                AppManager.getInstance().appExit(SettingActivity.this);
            }
        }
    };

    @Override
    public void onSuccess(User user) {
        // An account-state change reloads the user label, the stored credentials and the push
        // state through initData.
        initData();
    }

    @Override
    public void onFailure(String errorMsg) {

    }
}
