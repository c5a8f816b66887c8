/*
 * Shows member audit entries as rows with avatar, real name, sex and phone, plus a badge and a
 * background chosen by audit status. getRealView recycles rows via the holder in the view tag and
 * picks a default avatar by sex when there is no image URL. It then maps the status code to the
 * badge and background.
 */
package com.telmetor.circle.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvitec.adapter.ListBaseAdapter;
import com.zenvitec.utils.LogUtil;
import com.telmetor.circle.R;
import com.telmetor.circle.bean.AuditInfo;

public class AuditListAdapter extends ListBaseAdapter<AuditInfo> {

    private ViewHolder holder;

    @Override
    protected View getRealView(int position, View view, ViewGroup viewGroup) {

        if (view != null && view.getTag() != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = getLayoutInflater(viewGroup.getContext()).inflate(R.layout.list_item_audit, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        AuditInfo auditInfo = mDatas.get(position);

        // These fields are set on every bind, so a recycled row never keeps a previous entry's
        // text.
        holder.nameTv.setText(auditInfo.getRealName());
        holder.sexTv.setText(auditInfo.getSex());
        holder.phoneTv.setText(auditInfo.getMobile());

        // A null or empty URL falls back to a bundled avatar: "男" selects head_men, and any other
        // value, including null, selects head_women.
        if (auditInfo.getHeadPortrait() != null && !auditInfo.getHeadPortrait().isEmpty()) {
            holder.headPortraitIv.setImageURI(Uri.parse(auditInfo.getHeadPortrait()));
        } else {
            if ("男".equals(auditInfo.getSex())) {
                holder.headPortraitIv.setImageURI(new Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME).path(String.valueOf(R.drawable.head_men)).build());
            } else {
                holder.headPortraitIv.setImageURI(new Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME).path(String.valueOf(R.drawable.head_women)).build());
            }
        }

        LogUtil.debug("auditInfo="+auditInfo.toString());
        LogUtil.debug("auditInfo="+auditInfo.getAuditStatusCode());
        // Approved gives the pass badge on green, disapproved the fail badge on red, and pending
        // the waiting badge on white. Any other code sets neither, so the row keeps the badge and
        // background it had.
        if ("DICT_AUDIT_STATUS_APPROVED".equals(auditInfo.getAuditStatusCode())) {
            LogUtil.debug("审核通过");
            holder.isAuditIv.setImageResource(R.drawable.audited_pass);
            holder.backgroundLl.setBackgroundResource(R.drawable.shape_corner_green);
        }

        if ("DICT_AUDIT_STATUS_DISAPPROVED".equals(auditInfo.getAuditStatusCode())) {
            LogUtil.debug("审核不通过");
            holder.isAuditIv.setImageResource(R.drawable.audited_not_pass);
            holder.backgroundLl.setBackgroundResource(R.drawable.shape_corner_red);
        }

        if ("DICT_AUDIT_STATUS_PENDING_APPROVED".equals(auditInfo.getAuditStatusCode())) {
            LogUtil.debug("待审核");
            holder.isAuditIv.setImageResource(R.drawable.not_audit);
            holder.backgroundLl.setBackgroundResource(R.drawable.shape_corner_white);
        }

        return view;
    }

    /**
     * Row widget holder that ButterKnife fills from the generated binding when constructed.
     */
    static class ViewHolder {
        @BindView(R.id.headPortraitIv)
        SimpleDraweeView headPortraitIv;
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.sexTv)
        TextView sexTv;
        @BindView(R.id.phoneTv)
        TextView phoneTv;
        @BindView(R.id.isAuditIv)
        ImageView isAuditIv;
        @BindView(R.id.backgroundLl)
        LinearLayout backgroundLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
