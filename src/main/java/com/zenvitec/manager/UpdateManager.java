/*
 * Asks the server whether a newer app version exists and then either reports the answer to a
 * caller or opens UpdateActivity. Both update overloads store isForce and the listener in fields
 * of the singleton and then send the same request through the shared versionHandler. The response
 * is therefore handled with whatever settings the most recent call left behind. If a listener is
 * set, it gets the outcome. Otherwise a forced check always shows the activity, and a normal check
 * shows it only when hasUpdate is 1 and the version has not been ignored.
 */
package com.zenvitec.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.R;
import com.zenvitec.bean.Result;
import com.zenvitec.bean.Version;
import com.zenvitec.update.UpdateActivity;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.Charset;

public class UpdateManager {

    /**
     * Public status codes for callers; the handler below does not use them itself.
     */
    public static final int UPDATE_SUCCESS = 1;
    public static final int UPDATE_PROGRESS = 2;
    public static final int UPDATE_CANCEL = 3;
    public static final int UPDATE_FAILURE = 4;

    /**
     * 网络错误
     */
    public static final int UPDATE_FAILURE_NET = 6;

    private static UpdateManager updateManager;
    private static final String TAG = UpdateManager.class.getSimpleName();

    public interface OnUpdateListener {
        void onSuccess(Version version);

        void onFailure(String error);
    }

    private OnUpdateListener updateListener;
    /**
     * Read when the singleton is constructed, so it is null if AppManager has no context at that
     * point.
     */
    private Context context = AppManager.getInstance().getAppContext();
    private boolean isForce;

    public static synchronized UpdateManager getInstance() {
        if (updateManager == null) {
            updateManager = new UpdateManager();
        }
        return updateManager;
    }

    /**
     * Later responses go to this listener, and the activity is not opened by this class.
     */
    public void update(boolean isForce, OnUpdateListener listener) {
        this.isForce = isForce;
        this.updateListener = listener;
        HttpManager.CommonApi.updateVersion(null, UIHelper.getVersionName(context), UIHelper.getVersionCode(context), versionHandler);
    }

    /**
     * Clearing the listener makes a pending response take the no-listener path, which may open
     * UpdateActivity.
     */
    public void unRegisterListener() {
        if (updateListener != null) {
            updateListener = null;
        }
    }

    /**
     * Clears any previous listener so that the response itself decides whether to show
     * UpdateActivity.
     */
    public void update(boolean isForce) {
        this.isForce = isForce;
        this.updateListener = null;
        HttpManager.CommonApi.updateVersion(null, UIHelper.getVersionName(context), UIHelper.getVersionCode(context), versionHandler);
    }


    AsyncHttpResponseHandler versionHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String response = new String(responseBody, Charset.forName("UTF-8"));
            LogUtil.debug("response" + response);
            // A parse that yields no result, or a result without data, falls to the parse-error
            // branch even when the server marked it as failed.
            Result<Version> result = FastJsonUtil.parseObject(response, new TypeReference<Result<Version>>() {
            });
            if (result != null && result.getData() != null) {
                // A result that has data but is not OK reports the server's errorMsg to the
                // listener.
                if (!result.OK()) {
                    if (updateListener != null) {
                        updateListener.onFailure(result.errorMsg);
                    }
                } else {
                    Version version = result.getData();
                    if (updateListener != null) {
                        updateListener.onSuccess(version);
                    } else if (isForce) {
                        //show dialog
                        Intent intent = new Intent(context, UpdateActivity.class);
                        intent.putExtra("version", version);
                        // NEW_TASK is required because the activity is started from an application
                        // context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("isForce", true);
                        context.startActivity(intent);
                    } else {
                        if (version.hasUpdate == 1) {
                            AppConfig config = AppConfig.getAppConfig(context);
                            String ignoreVersionNo = config.getString("KEY_IGNORE_VERSION_NO");
                            // The update is shown unless the user stored this exact versionNo as
                            // ignored; for example, an ignored value of "2.1" suppresses 2.1 but
                            // not 2.2.
                            if (TextUtils.isEmpty(ignoreVersionNo) || !ignoreVersionNo.equals(version.versionNo)) {
                                Intent intent = new Intent(context, UpdateActivity.class);
                                intent.putExtra("version", version);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        }
                    }
                }
            } else {
                if (updateListener != null) {
                    updateListener
                            .onFailure(context.getResources().getString(R.string.error_data_parse));
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            if (updateListener != null) {
                // HTTP failures reach the listener with an empty message, and nothing happens when
                // no listener is set.
                updateListener.onFailure("");
            }

        }
    };

}
