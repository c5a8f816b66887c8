/*
 * Shows one activity refund record. onCreate reads a refund id and an image URL from the launching
 * intent and shows the image right away. If the id is present, it then requests the refund
 * details. refundDetailHandler parses the reply into applyRefundInfo, and showRefundInfo copies
 * its fields into the bound views.
 */
package com.telmetor.circle.active;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.bean.Result;
import com.zenvitec.net.RequestCallback;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.UIHelper;
import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.R;
import com.telmetor.circle.bean.ApplyRefund;
import com.telmetor.circle.http.SimpleHttp;

/**
 * 活动退款详情
 */

public class ApplyRefundDetailActivity extends CircleActivity {

    @BindView(R.id.activeSdv)
    SimpleDraweeView activeSdv;

    @BindView(R.id.activeTitleTv)
    TextView activeTitleTv;

    @BindView(R.id.activeCostTv)
    TextView activeCostTv;
    @BindView(R.id.refoundCostTv)
    TextView refoundCostTv;
    @BindView(R.id.applyRefundTimeTv)
    TextView applyRefundTimeTv;
    @BindView(R.id.applyRemarkTv)
    TextView applyRemarkTv;
    @BindView(R.id.refoundStatusTv)
    TextView refoundStatusTv;

    /**
     * Set only by a successful detail request, and showRefundInfo runs only after it is found
     * non-null.
     */
    private ApplyRefund applyRefundInfo;
    private String activityRefundId;
    private String displayImage; //图片

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_refund_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setActionBarTitle("退款详情");
        // ApplyRefundListActivity puts both extras on its item click. A missing or empty id leaves
        // the screen with just a toast and sends no request.
        activityRefundId = intent.getStringExtra("activityRefundId");
        displayImage = intent.getStringExtra("displayImage");
        // The image is optional: a null or empty URL leaves the drawee view untouched.
        if (displayImage!=null && !displayImage.isEmpty()){
            activeSdv.setImageURI(Uri.parse(displayImage));
        }
        if (activityRefundId == null || activityRefundId.isEmpty()) {
            UIHelper.showSelfToast(this, "抱歉，没有找到该活动退款信息");

        } else {
            SimpleHttp.Mine.applyRefundDetail(activityRefundId, refundDetailHandler);
        }
    }

    /**
     * On success the handler hides the loading dialog, then shows the details or, if the reply
     * carries no data, a failure toast. On failure it shows the server's error message.
     */
    private AsyncHttpResponseHandler refundDetailHandler = new RequestCallback() {

        @Override
        public void requestSuccess(String resultString) {
            Result<ApplyRefund> result = FastJsonUtil.parseObject(resultString, new TypeReference<Result<ApplyRefund>>() {
            });
            hiddenLoadingDialog();
            applyRefundInfo = result.getData();
            if (applyRefundInfo == null) {
                UIHelper.showSelfToast(ApplyRefundDetailActivity.this, "获取活动退款详细信息失败");

            } else {
                showRefundInfo();
            }
        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            hiddenLoadingDialog();
            UIHelper.showSelfToast(ApplyRefundDetailActivity.this, errorMsg);
        }
    };

    private void showRefundInfo() {
        activeTitleTv.setText(applyRefundInfo.getTitle() + "");
        // The refund amount line repeats the join cost, so both lines always show the same figure.
        activeCostTv.setText("￥ " + applyRefundInfo.getJoinActivityCost());
        refoundCostTv.setText("退款金额：￥ " + applyRefundInfo.getJoinActivityCost());
        applyRefundTimeTv.setText("申请时间： " + applyRefundInfo.getApplyRefundTime());
        applyRemarkTv.setText("退款原因： " + applyRefundInfo.getApplyRemark());
        // Maps the audit status code to a label. Any other code, or null, leaves status empty, so
        // the line reads just "退款状态： ". For example, DICT_AUDIT_STATUS_APPROVED gives "审核通过".
        String status = "";
        if ("DICT_AUDIT_STATUS_PENDING_APPROVED".equals(applyRefundInfo.getRefundAuditStatusCode())) {
            status = "审核中";
        }
        if ("DICT_AUDIT_STATUS_APPROVED".equals(applyRefundInfo.getRefundAuditStatusCode())) {
            status = "审核通过";
        }
        if ("DICT_AUDIT_STATUS_DISAPPROVED".equals(applyRefundInfo.getRefundAuditStatusCode())) {
            status = "审核不通过";
        }
        refoundStatusTv.setText("退款状态： " + status);
    }
}
