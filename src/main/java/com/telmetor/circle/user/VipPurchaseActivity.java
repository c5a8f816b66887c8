/*
 * Loads the VIP membership tiers from the server into a list and lets the user pick one. It then
 * requests a payment order for that tier, hands the order's payment string to PayUtils, and asks
 * the server whether the order is paid. The loading path runs from onCreate through vipHandler to
 * showVips. The purchase path runs from the button through doBuyVip, vipPurchaseHandler and the
 * PayUtils listener to buyHandler, and the Handler resends the status check after a delay when the
 * server does not yet confirm. The fields vips, vipSelected, alipay and validateCount carry state
 * between these asynchronous callbacks, so a purchase needs the tier list loaded first.
 */
package com.telmetor.circle.user;

import alipay.PayUtils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.bean.Result;
import com.zenvitec.bean.ResultList;
import com.zenvitec.manager.AppManager;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;
import com.zenvitec.utils.Utils;
import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.MainActivity;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.adapter.VipAdapter;
import com.telmetor.circle.bean.Alipay;
import com.telmetor.circle.bean.VIPInfo;
import com.telmetor.circle.http.SimpleHttp;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.Charset;
import java.util.List;

/**
 * Vip充值页
 */
public class VipPurchaseActivity extends CircleActivity {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.purchaseBtn)
    Button purchaseBtn;
    /**
     * Tier that doBuyVip will buy, which refuses to send a request while this is null. It is set
     * to the first tier when the list loads and replaced when a row is tapped.
     */
    private VIPInfo vipSelected;

    /**
     * Comes from the "restart" intent extra and defaults to 0. After a confirmed payment, 1 closes
     * every activity except MainActivity, 2 opens MainActivity and closes this screen, and any
     * other value just closes this screen.
     */
    private Integer restart;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_purchase;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("会员充值");
        restart = getIntent().getIntExtra("restart", 0);

        // This return also skips attaching the item click listener, and no tier list is requested,
        // so vips stays null.
        if (!Utils.hasInternet(this)) {
            UIHelper.showSelfToast(this, R.string.connect_error);
            return;
        }
        // Every vipHandler callback hides this dialog, whether the request succeeds or fails.
        showLoadingDialog();
        SimpleHttp.Mine.getVipInfo(vipHandler);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position <= vips.size() ) {
                    // A tapped row replaces the tier preselected by showVips.
                    vipSelected = vips.get(position);
                    LogUtil.debug("setOnItemClickListener--->" + position + "vipSelected =" + vipSelected);
                }
            }
        });

    }

    /**
     * Tiers from the last successful vipHandler response, and null until that response arrives.
     */
    private List<VIPInfo> vips;
    private AsyncHttpResponseHandler vipHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            hiddenLoadingDialog();
            String resultString = new String(responseBody, Charset.forName("UTF-8"));
            LogUtil.debug("response" + resultString);
            // A null parse result goes to onFailure, which only hides the dialog, so a body that
            // cannot be parsed shows the user no message.
            ResultList<VIPInfo> result = FastJsonUtil.parseObject(resultString, new TypeReference<ResultList<VIPInfo>>() {
            });
            if (result == null) {
                onFailure(statusCode, headers, responseBody, null);
            }
            else if (!result.OK()) {
                UIHelper.showSelfToast(VipPurchaseActivity.this, result.errorMsg);
            }
            else {
                vips = result.getData();
                if (vips == null) {
                    UIHelper.showSelfToast(VipPurchaseActivity.this, "获取会员种类信息失败");
                }
                else {
                    showVips();
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            if (!isFinishing()) {
                hiddenLoadingDialog();
            }
        }
    };

    private VipAdapter adapter;
    /**
     * Builds a new adapter over vips and preselects index 0, so a user who taps buy without
     * choosing gets the first tier. An empty list leaves vipSelected as it was.
     */
    private void showVips() {
        adapter = new VipAdapter(vips);
        listview.setAdapter(adapter);
        if (!vips.isEmpty()) {
            vipSelected = vips.get(0);
            listview.setSelection(0);
        }
    }

    /**
     * Order returned by the purchase request, kept in a field because the pay listener and the
     * delayed CHECK_STATUS message both read its order number later.
     */
    private Alipay alipay;

    private AsyncHttpResponseHandler vipPurchaseHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String resultString = new String(responseBody, Charset.forName("UTF-8"));
            LogUtil.debug("response" + resultString);
            LogUtil.debug("请求连接=" + getRequestURI());
            hiddenLoadingDialog();
            Result<Alipay> result = FastJsonUtil.parseObject(resultString, new TypeReference<Result<Alipay>>() {
            });
            // A null parse result is treated like a network failure, and onFailure shows the
            // net_error toast.
            if (result == null) {
                onFailure(statusCode, headers, responseBody, null);
            }
            else if (!result.OK()) {
                UIHelper.showSelfToast(VipPurchaseActivity.this, result.errorMsg);
            }
            else {

                alipay = result.getData();
                // Without a payment info string there is nothing to pass to PayUtils, so the user
                // is asked to tap buy again.
                if (alipay == null || TextUtils.isEmpty(alipay.getAlipayInfo())) {
                    UIHelper.showSelfToast(VipPurchaseActivity.this, "生成订单信息失败，请重新点击购买");
                }
                else {
                    String alipayInfo = alipay.getAlipayInfo();
                    PayUtils.newInstance().pay(VipPurchaseActivity.this,
                            alipayInfo,
                            new PayUtils.OnPayListener() {
                                @Override
                                public void onSuccess() {
                                    if (!isFinishing()) {
                                        if (loadingMsgTv != null) {
                                            loadingMsgTv.setText("支付中...");
                                        }
                                        // The order number is stored under PAY_INFO before the
                                        // server confirms payment. buyHandler resets it to "" only
                                        // on a successful check, so an unconfirmed order stays
                                        // recorded in the app config.
                                        MyApplication.getAppConfig().setString("PAY_INFO", alipay.getAlipayOrderNo());
                                        SimpleHttp.Mine.getIsFinishedAlipay(alipay.getAlipayOrderNo(), buyHandler);
                                    }
                                }

                                @Override
                                public void onFailure(String resultStatus) {
                                    if (!isFinishing()) {
                                        hiddenLoadingDialog();
                                    }
                                }
                            });
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            hiddenLoadingDialog();
            UIHelper.showSelfToast(VipPurchaseActivity.this, R.string.net_error);
        }
    };

    /**
     * Count of delayed re-checks already scheduled by buyHandler, capped at 2.
     */
    private int validateCount = 0;
    AsyncHttpResponseHandler buyHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String resultString = new String(responseBody, Charset.forName("UTF-8"));
            LogUtil.debug("response" + resultString);
            Result<Object> result = FastJsonUtil.parseObject(resultString, new TypeReference<Result<Object>>() {
            });
            // The body is parsed before this check, but nothing is shown or scheduled once the
            // activity is finishing.
            if (isFinishing())
                return;
            if (result == null) {
                onFailure(statusCode, headers, responseBody, null);
            }
            else if (!result.OK()) {
                // Traced case: the first reply that is not OK sees 0, sets the count to 1 and
                // checks again after 2000 ms. The second sees 1, sets 2 and checks again. The
                // third sees 2 and stops polling, so at most three status requests are made before
                // the alert.
                if (validateCount < 2) {
                    validateCount++;
                    handler.sendEmptyMessageDelayed(CHECK_STATUS, 2000);
                }
                else {
                    // Drops any check still queued before the alert is shown. The alert's button
                    // closes the screen.
                    handler.removeMessages(CHECK_STATUS);
                    hiddenLoadingDialog();
                    UIHelper.showAlertConfirmDialog(VipPurchaseActivity.this, "", "购买vip支付信息失败，请联系客服人员或稍后查询", false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
            }
            else {
                hiddenLoadingDialog();
                // Clears the stored order number only once the server confirms the payment.
                MyApplication.getAppConfig().setString("PAY_INFO", "");
                UIHelper.showSelfToast(VipPurchaseActivity.this, "支付购买成功");
                if (restart != null && 1 == restart) {
                    AppManager.getInstance().finishAllActivityBut(MainActivity.class);
                }
                else if (restart != null && 2 == restart) {
                    intentToActivity(MainActivity.class);
                    finish();
                }
                else {
                    finish();
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            if (!isFinishing()) {
                hiddenLoadingDialog();
            }
        }
    };

    /**
     * Message code that the delayed re-check uses to ask the server for the payment status again.
     */
    private static final int CHECK_STATUS = 102;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CHECK_STATUS:
                    // Skips the request when the screen is closing or no order number exists, so a
                    // late message does nothing.
                    if (!isFinishing() && alipay != null && !TextUtils.isEmpty(alipay.getAlipayOrderNo())) {
                        SimpleHttp.Mine.getIsFinishedAlipay(alipay.getAlipayOrderNo(), buyHandler);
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
            // Removes any pending status check so that buyHandler is not started after the
            // activity is destroyed.
            handler.removeMessages(CHECK_STATUS);
        }
    }

    @Override
    @OnClick({R.id.purchaseBtn})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.purchaseBtn :
                doBuyVip();
            break;
            default:
            break;
        }
    }

    /**
     * Checks the selection before the connection. On success it shows the dialog, which
     * vipPurchaseHandler hides.
     */
    private void doBuyVip() {
        if (vipSelected == null) {
            UIHelper.showSelfToast(this, "请正确选择VIP种类之后再行购买");
            return;
        }
        String vipInfoId = vipSelected.getVipInfoId();
        if (!Utils.hasInternet(this)) {
            UIHelper.showSelfToast(this, R.string.connect_error);
            return;
        }
        showLoadingDialog();
        SimpleHttp.Mine.doBuyVip(vipInfoId, vipPurchaseHandler);
    }
}
