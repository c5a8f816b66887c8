/*
 * Runs the settings screen, which shows the app version, the current push-notification state and
 * the size of the image disk cache, and routes taps on its rows to handlers. Logout is the longest
 * path. It starts with a confirmation dialog, which clears the stored login info, shows a
 * non-cancellable loading dialog and logs out of the chat service. When the chat logout succeeds,
 * the server exit request is sent if there is network and credentials exist. Every branch ends in
 * a full app exit. The userId and token fields are read in onCreate so they survive the login info
 * being cleared before logout runs.
 */
package com.telmetor.circle.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.hyphenate.EMCallBack;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.bean.Result;
import com.zenvitec.bean.Version;
import com.zenvitec.manager.AppManager;
import com.zenvitec.update.UpdateActivity;
import com.zenvitec.utils.DataCleanManager;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;
import com.zenvitec.utils.Utils;
import com.umeng.message.PushAgent;
import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.RequestCallback;
import com.telmetor.circle.chat.ChatHelper;
import com.telmetor.circle.http.SimpleHttp;

/**
 * 设置
 */
public class SettingActivity extends CircleActivity {

    @BindView(R.id.pushSwitchRb)
    RadioButton pushSwitchRb;

    @BindView(R.id.clearCacheRl)
    RelativeLayout clearCacheRl;

    @BindView(R.id.cacheSizeTv)
    TextView cacheSizeTv;

    @BindView(R.id.feedbackRl)
    RelativeLayout feedbackRl;
    @BindView(R.id.versionInfoRl)
    RelativeLayout versionInfoRl;
    @BindView(R.id.versionInfoTv)
    TextView versionInfoTv;

    @BindView(R.id.loginOutBtn)
    Button loginOutBtn;

    /**
     * Push agent instance, fetched once in onCreate. It is the source of truth for the push
     * switch, both when the screen opens and when the switch is tapped.
     */
    private PushAgent mPushAgent;

    /**
     * Snapshot of the logged-in user's id and token, taken in onCreate. These stay null when no
     * user is logged in or no user object exists, which makes logout skip the server exit call.
     */
    private String userId;
    private String token;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("设置");
        versionInfoTv.setText("version" + UIHelper.getVersionName(this));
        // The user object is null-checked separately because being logged in does not by itself
        // guarantee it is present.
        if (MyApplication.getInstance().isLogin()
                && MyApplication.getInstance().getUser_2() != null) {
            userId = MyApplication.getInstance().getUser_2().userId;
            token = MyApplication.getInstance().getUser_2().token;
        }
        mPushAgent = PushAgent.getInstance(this);

        if (mPushAgent.isEnabled()) {
            pushSwitchRb.setChecked(true);
        } else {
            pushSwitchRb.setChecked(false);
        }
        showCacheSize();
    }

    /**
     * Reads the size of Fresco's main disk cache and writes it to the cache label. Sizes of zero
     * or below show a fixed zero text; larger sizes are formatted by DataCleanManager.
     */
    private void showCacheSize() {
        long cacheSize = Fresco.getImagePipelineFactory().getMainDiskStorageCache().getSize();
        if (cacheSize <= 0) {
            cacheSizeTv.setText("0.00B");
        } else {
            String cache = DataCleanManager.getFormatSize(cacheSize);
            cacheSizeTv.setText(cache);
        }
    }

    /**
     * 意见反馈
     */
    private void feedback() {
        LogUtil.debug("MyApplication.getInstance().isLogin()=" + MyApplication.getInstance().isLogin());
        if (MyApplication.getInstance().isLogin()) {
            startActivity(new Intent(this, FeedbackActivity.class));
        }
    }

    /**
     * Second stage of logout, called after the login info has been cleared and the loading dialog
     * shown. The chat callbacks post their UI work through runOnUiThread rather than touching
     * views directly. Every outcome, whether success, chat failure or server failure, ends with
     * hiding the dialog and exiting the app.
     */
    private void logout() {
        ChatHelper.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                LogUtil.debug("主动退出，退出成功");
                if (Utils.hasInternet(SettingActivity.this)) {
                    // Without a captured id or token there is nothing to send to the server, so
                    // the app exits directly.
                    if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hiddenLoadingDialog();
                                AppManager.getInstance().appExit(SettingActivity.this);
                            }
                        });
                    } else {
                        // The exit itself happens in logoutHandler once the server answers,
                        // whether it succeeds or fails.
                        SimpleHttp.System.doExit(userId, token, logoutHandler);
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hiddenLoadingDialog();
                            AppManager.getInstance().appExit(SettingActivity.this);
                        }
                    });
                }
            }

            // A failed chat logout still exits the app, because the local login info is already
            // cleared at this point.
            @Override
            public void onError(int errorCode, String errorMsg) {
                LogUtil.debug("主动退出，退出失败" + errorCode + "信息" + errorMsg);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hiddenLoadingDialog();
                        if (!Utils.hasInternet(SettingActivity.this)) {
                        }
                        AppManager.getInstance().appExit(SettingActivity.this);
                    }
                });
            }

            @Override
            public void onProgress(int progress, String msg) {
                LogUtil.debug("主动退出，退出进度" + progress + "信息" + msg);
            }
        });
    }

    /**
     * Completes logout after the server exit request. The response body is not inspected, and
     * success and failure both hide the dialog and exit the app.
     */
    private AsyncHttpResponseHandler logoutHandler = new RequestCallback() {
        @Override
        public void requestSuccess(String resultString) {
            // Skipped once the activity is finishing, so the dialog is not touched on a closing
            // screen.
            if (!isFinishing()) {
                hiddenLoadingDialog();
                AppManager.getInstance().appExit(SettingActivity.this);
            }
        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            if (!isFinishing()) {
                if (!Utils.hasInternet(SettingActivity.this)) {
                }
                LogUtil.debug("退出APP失败");
                hiddenLoadingDialog();
                AppManager.getInstance().appExit(SettingActivity.this);
            }
        }
    };

    /**
     * 检查版本
     */
    private void checkVersion() {
        // Without network only a toast is shown and no request is made. Otherwise the loading
        // dialog stays up until versionHandler answers.
        if (!Utils.hasInternet(this)) {
            UIHelper.showSelfToast(this, "请打开网络连接");
        } else {
            loadingMsgTv.setText("正在检查更新...");
            showLoadingDialog();
            SimpleHttp.System.updateVersion(UIHelper.getVersionName(this), UIHelper.getVersionCode(this), versionHandler);
        }
    }


    /**
     * Parses the version-check response as Result<Version>. Missing data is routed into
     * requestFailure with the result's own error code and message. A hasUpdate value of 1 opens
     * UpdateActivity, and any other value shows an up-to-date toast.
     */
    private AsyncHttpResponseHandler versionHandler = new RequestCallback() {

        @Override
        public void requestSuccess(String resultString) {
            if (!isFinishing()) {
                hiddenLoadingDialog();
                Result<Version> result = FastJsonUtil.parseObject(resultString, new TypeReference<Result<Version>>() {
                });
                Version version = result.getData();
                if (version == null) {
                    requestFailure(result.errorCode, result.errorMsg);
                } else {
                    if (1 == version.hasUpdate) {
                        Intent updateIntent = new Intent(SettingActivity.this, UpdateActivity.class);
                        updateIntent.putExtra("version", version);
                        // The update screen is always opened with the force flag set to true from
                        // here.
                        updateIntent.putExtra("isForce", true);
                        startActivity(updateIntent);
                    } else {
                        UIHelper.showSelfToast(SettingActivity.this, "已是最新版本");
                    }
                }
            }
        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            if (!isFinishing()) {
                UIHelper.showSelfToast(SettingActivity.this, errorMsg);
                hiddenLoadingDialog();
            }
        }
    };


    /**
     * Click router for the five bound views. The base onClick runs first.
     */
    @Override
    @OnClick({R.id.pushSwitchRb, R.id.clearCacheRl, R.id.feedbackRl, R.id.versionInfoRl, R.id.loginOutBtn})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.pushSwitchRb:
                // The agent's state decides the toggle, not the button's checked state. The button
                // is then set to match, so a tap always flips push and keeps the button in sync.
                if (mPushAgent.isEnabled()) {
                    mPushAgent.disable();
                    pushSwitchRb.setChecked(false);
                } else {
                    mPushAgent.enable();
                    pushSwitchRb.setChecked(true);
                }
                break;
            case R.id.clearCacheRl:
                UIHelper.showAlertDialog(this, "提示", "清除缓存后会导致部分图片需要重新联网下载，确认清除缓存？", "取消", "确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImagePipeline imagePipeline = Fresco.getImagePipeline();
                        imagePipeline.clearCaches();
                        // Fresco's caches are cleared and the label is reset to zero directly,
                        // without re-reading the size.
                        cacheSizeTv.setText("0.00B");
                    }
                });


                break;
            case R.id.feedbackRl:
                feedback();
                break;
            case R.id.versionInfoRl:
                checkVersion();
                break;
            case R.id.loginOutBtn:
                // When no one is logged in, the app exits at once with no confirmation, and the
                // break skips the dialog.
                if (!MyApplication.getInstance().isLogin()) {
                    AppManager.getInstance().appExit(SettingActivity.this);
                    break;
                }
                UIHelper.showAlertDialog(this, "您确定要退出当前账号，并关闭应用?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Made non-cancellable so the user cannot dismiss the dialog while logout
                        // is in progress.
                        loadingDialog.setCancelable(false);
                        setMsgForLoading("正在退出...");


                        // Login info is cleared before the logout calls. This is why logout relies
                        // on the userId and token captured in onCreate.
                        MyApplication.getInstance().cleanLoginInfo();
                        showLoadingDialog();


                        logout();

                    }
                });
                break;
        }

    }

}
