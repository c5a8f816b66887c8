/*
 * Sign-up and payment screen for an event. It shows the title, photo, start time and fee passed in
 * the intent, and the sign button sends a sign-up request whose reply carries Alipay order data.
 * For on-site entries (sourceType 2), the reply ends with a toast. For online entries (sourceType
 * 1), PayUtils runs the payment; on success the order number is stored under PAY_INFO and the
 * server is polled through buyHandler and the CHECK_STATUS message. A confirmed payment clears
 * PAY_INFO and returns RESULT_OK with signSuccess set to 1.
 */
package com.telmetor.circle.active;

import alipay.PayUtils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.bean.Result;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;
import com.zenvitec.utils.Utils;
import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.RequestCallback;
import com.telmetor.circle.bean.Alipay;
import com.telmetor.circle.http.SimpleHttp;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.Charset;

public class AcitvitySignActivity extends CircleActivity {

    /**
     * Message id for the delayed payment-status recheck posted by buyHandler.
     */
    private static final int CHECK_STATUS = 102;

    private String title;
    private String activePhoto;
    private String activeStartTime;
    private String joinActivityCost;
    private String activeId;
    /**
     * A missing extra gives 0, which matches neither branch in singUpHandler, so a valid reply
     * then shows nothing further.
     */
    private Integer sourceType; // 1:在线 2：现场
    /**
     * Order data from the sign-up reply; the CHECK_STATUS recheck reads its order number later.
     */
    private Alipay alipay;

    @BindView(R.id.activePhotoSdv)
    SimpleDraweeView activePhotoSdv;
    @BindView(R.id.activeTitleTv)
    TextView activeTitleTv;
    @BindView(R.id.activeStartTimeTv)
    TextView activeStartTimeTv;
    @BindView(R.id.joinActivityCostTv)
    TextView joinActivityCostTv;
    @BindView(R.id.totalCostTv)
    TextView totalCostTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_acitvity_sign;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        activePhoto = intent.getStringExtra("activePhoto");
        activeStartTime = intent.getStringExtra("activeStartTime");
        joinActivityCost = intent.getStringExtra("joinActivityCost");
        activeId = intent.getStringExtra("activeId");
        sourceType = intent.getIntExtra("sourceType", 0);
        // 显示活动信息
        showActiveInfo();
    }

    private void showActiveInfo() {
        // A null or empty photo URL leaves the image view unchanged.
        if (activePhoto != null && !activePhoto.isEmpty()) {
            activePhotoSdv.setImageURI(Uri.parse(activePhoto));
        }
        activeTitleTv.setText(title);
        activeStartTimeTv.setText(activeStartTime);
        // The fee and total lines both show joinActivityCost with the yuan sign prefixed, e.g.
        // "30" becomes "￥30".
        joinActivityCostTv.setText("￥" + joinActivityCost);
        totalCostTv.setText("￥" + joinActivityCost);
    }

    private void activeSingUp() {
        if (!Utils.hasInternet(this)) {
            UIHelper.showSelfToast(this, R.string.connect_error);
        } else {
            // The dialog cannot be cancelled while the request runs; both reply paths in
            // singUpHandler hide it.
            loadingDialog.setCancelable(false);
            loadingMsgTv.setText("正在为您报名...");
            showLoadingDialog();
            SimpleHttp.Activity.signUp(this.activeId, singUpHandler);
        }
    }

    private AsyncHttpResponseHandler singUpHandler = new RequestCallback() {
        @Override
        public void requestSuccess(String resultString) {
            Result<Alipay> result = FastJsonUtil.parseObject(resultString, new TypeReference<Result<Alipay>>() {
            });
            hiddenLoadingDialog();
            alipay = result.getData();
            // A missing order object or an empty payment string is treated as a failed sign-up.
            if (alipay == null || TextUtils.isEmpty(alipay.getAlipayInfo())) {
                UIHelper.showSelfToast(AcitvitySignActivity.this, "生成报名信息失败，请重新报名");
            } else {
                // sourceType is unboxed here; value 2 takes no payment step.
                if (sourceType == 2) {
                    UIHelper.showSelfToast(AcitvitySignActivity.this, "报名成功，记得准时参与哦");
                } else if (sourceType == 1) {
                    PayUtils.newInstance().pay(AcitvitySignActivity.this, alipay.getAlipayInfo(), new PayUtils.OnPayListener() {
                        @Override
                        public void onSuccess() {
                            if (isFinishing())
                                return;
                            if (loadingMsgTv != null)
                                loadingMsgTv.setText("报名成功，正在支付...");
                            // The order number stays under PAY_INFO until a confirmed status check
                            // clears it.
                            MyApplication.getAppConfig().setString("PAY_INFO", alipay.getAlipayOrderNo());
                            // 查询交易是否完成，未完成时最多再重试两次
                            SimpleHttp.Activity.getIsFinishedAlipay(alipay.getAlipayOrderNo(), buyHandler);
                        }

                        @Override
                        public void onFailure(String resultStatus) {
                            // A payment failure only hides the dialog; no status check runs.
                            if (isFinishing())
                                return;
                            hiddenLoadingDialog();
                        }
                    });
                }
            }

        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            hiddenLoadingDialog();
            UIHelper.showSelfToast(AcitvitySignActivity.this, errorMsg);
        }
    };

    /**
     * Counts the rechecks already scheduled; at most two follow the first check.
     */
    private int validateCount = 0;
    AsyncHttpResponseHandler buyHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // The body is decoded as UTF-8 before it is parsed into a Result.
            String resultString = new String(responseBody, Charset.forName("UTF-8"));
            LogUtil.debug("response" + resultString);
            Result<Object> result = FastJsonUtil.parseObject(resultString, new TypeReference<Result<Object>>() {
            });
            // Replies that arrive after the screen has started finishing are dropped.
            if (isFinishing())
                return;
            // An unparseable reply goes through onFailure, which only hides the dialog.
            if (result == null) {
                onFailure(statusCode, headers, responseBody, null);
            } else if (!result.OK()) {
                // Example: the first not-OK reply raises the count to 1 and rechecks after 2000
                // ms, and the second raises it to 2. The third then shows the contact dialog, so
                // at most three checks run for this screen.
                if (validateCount < 2) {
                    validateCount++;
                    handler.sendEmptyMessageDelayed(CHECK_STATUS, 2000);
                } else {
                    handler.removeMessages(CHECK_STATUS);
                    hiddenLoadingDialog();
                    // Confirming the dialog closes the screen.
                    UIHelper.showAlertConfirmDialog(AcitvitySignActivity.this, "", "获取报名支付信息失败，请联系客服人员或稍后查询", false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
            } else {
                hiddenLoadingDialog();
                MyApplication.getAppConfig().setString("PAY_INFO", "");
                UIHelper.showSelfToast(AcitvitySignActivity.this, "报名缴费成功");
                // The caller receives RESULT_OK with signSuccess = 1.
                Intent intent = new Intent();
                intent.putExtra("signSuccess", 1);
                setResult(RESULT_OK, intent);
                finish();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            if (isFinishing())
                return;
            hiddenLoadingDialog();
        }
    };

    //消息处理
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CHECK_STATUS:
                    if (isFinishing())
                        return;
                    // Re-queries only while an order number is known.
                    if (alipay != null && !TextUtils.isEmpty(alipay.getAlipayOrderNo())) {
                        SimpleHttp.Activity.getIsFinishedAlipay(alipay.getAlipayOrderNo(), buyHandler);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removes a queued recheck so no new status request starts after the screen is
            // destroyed.
            handler.removeMessages(CHECK_STATUS);
        }
    }

    @OnClick(R.id.activitySignBtn)
    @Override
    public void onClick(View v) {
        // The base click handling runs before this switch; the binding class attaches this method
        // to the sign button.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activitySignBtn:
                activeSingUp();
                break;
            default:
                break;
        }
    }
}
