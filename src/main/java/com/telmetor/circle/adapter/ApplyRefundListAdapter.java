/*
 * Shows refund applications as list rows: activity image, title, application date, audit status
 * text with a matching icon, and the cost paid. getRealView recycles rows through a holder stored
 * in the view tag. It derives every shown value from the ApplyRefund at that position.
 */
package com.telmetor.circle.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvitec.adapter.ListBaseAdapter;
import com.telmetor.circle.R;
import com.telmetor.circle.bean.ApplyRefund;

public class ApplyRefundListAdapter extends ListBaseAdapter<ApplyRefund> {

    /**
     * Reassigned on each getRealView call to the holder of the row being bound.
     */
    private ViewHolder holder;


    @Override
    protected View getRealView(int position, View view, ViewGroup viewGroup) {

        if (view != null && view.getTag() != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_active_apply_refund, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        ApplyRefund data = mDatas.get(position);
        if (data.getDisplayImage() != null && !data.getDisplayImage().isEmpty()) {
            holder.activeSdv.setImageURI(Uri.parse(data.getDisplayImage()));
        } else {
            // With no image URL the view is explicitly cleared, so a recycled row does not keep
            // the previous item's image.
            holder.activeSdv.setImageURI((Uri) null);
        }

        // Keeps the first 10 characters, which for a value in yyyy-MM-dd HH:mm:ss form is the date
        // part. A shorter string throws StringIndexOutOfBoundsException.
        holder.applyRefundTimeTv.setText("申请时间：" + data.getApplyRefundTime().substring(0, 10));
        holder.applyRefundTittle.setText("" + data.getTitle());
        // Stays empty for any code outside the three below, giving "状态： " with nothing after it.
        // In that case the status icon is left as it was.
        String status = "";

        //审核中 / 已退款 / 退款失败

        if ("DICT_AUDIT_STATUS_PENDING_APPROVED".equals(data.getRefundAuditStatusCode())) {
            status = "审核中";
            holder.auditStatusIv.setImageResource(R.drawable.icon_is_auditing);
        }

        if ("DICT_AUDIT_STATUS_APPROVED".equals(data.getRefundAuditStatusCode())) {
            status = "已退款";
            holder.auditStatusIv.setImageResource(R.drawable.icon_refunded);
        }

        if ("DICT_AUDIT_STATUS_DISAPPROVED".equals(data.getRefundAuditStatusCode())) {
            status = "退款失败";
            holder.auditStatusIv.setImageResource(R.drawable.icon_refund_failed);
        }

        holder.refundAuditStatusTv.setText("状态： " + status);

        // Shows a yen sign and a fixed ".00" suffix, e.g. a cost of 50 displays as ￥50.00.
        holder.joinActivityCostTv.setText("￥" + data.getJoinActivityCost() + ".00");

        return view;
    }

    static class ViewHolder {

        @BindView(R.id.auditStatusIv)
        ImageView auditStatusIv;
        @BindView(R.id.activeSdv)
        SimpleDraweeView activeSdv;
        @BindView(R.id.applyRefundTittle)
        TextView applyRefundTittle;
        @BindView(R.id.applyRefundTimeTv)
        TextView applyRefundTimeTv;
        @BindView(R.id.refundAuditStatusTv)
        TextView refundAuditStatusTv;
        @BindView(R.id.joinActivityCostTv)
        TextView joinActivityCostTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
