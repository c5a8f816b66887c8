/*
 * Fills one row of the activity list for each ActiveInfo in the list base class's data. Each row
 * shows a cover image, the host avatar, start time, location, title and one status line. Rows are
 * reused through a ViewHolder kept in the view's tag. The status line is picked from the audit
 * status, the join count and the finished flag, in that order, and a later rule overwrites an
 * earlier one.
 */
package com.telmetor.circle.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvitec.adapter.ListBaseAdapter;
import com.telmetor.circle.R;
import com.telmetor.circle.bean.ActiveInfo;

public class ActiveAdapter extends ListBaseAdapter<ActiveInfo> {
    /**
     * Holder for the row being filled; it is replaced on every getRealView call and is not tied to
     * any one row.
     */
    private ViewHolder holder;

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        // A recycled view without a tag is treated like a missing view and inflated again, so the
        // cast in the else branch always finds a ViewHolder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.list_item_active_info_new, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ActiveInfo activeInfo = mDatas.get(position);
        // A null or empty image address falls back to a bundled drawable, loaded through a "res"
        // URI whose path is the resource id.
        if (activeInfo.getDisplayImage() != null && !activeInfo.getDisplayImage().isEmpty()) {
            holder.activePhotoSdv.setImageURI(Uri.parse(activeInfo.getDisplayImage()));
        }else {
            holder.activePhotoSdv.setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.defalut_active_pic)).build());
        }

        if (activeInfo.getCompressImagePath() != null && !activeInfo.getCompressImagePath().isEmpty()){
            holder.hostHeadSdv.setImageURI(Uri.parse(activeInfo.getCompressImagePath()));
        }else {
            holder.hostHeadSdv.setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.img_head_user)).build());
        }

        // Concatenating with "" turns each value into text whatever its type.
        holder.activeStartTimeTv.setText("" + activeInfo.getActivityStartTime());
        holder.activeLocationTv.setText("" + activeInfo.getPublishLocation());
        holder.activeTitleTv.setText("" + activeInfo.getTitle());

        // A null or zero count both show as 0.
        int num = 0;
        if (activeInfo.getJoinActivityPersonNum() != null && activeInfo.getJoinActivityPersonNum() != 0){
            num = activeInfo.getJoinActivityPersonNum();
        }

        // Pending-approval, pending-confirm and disapproved statuses replace the count with a
        // status label. Confirmed shows the count only when the finished flag is null or 0. Any
        // other status sets nothing here. When there is no status at all, the count is shown.
        if (activeInfo.getActivityAuditStatus() != null && !activeInfo.getActivityAuditStatus().isEmpty()){
            if ("DICT_ACTIVITY_STATUS_PENDING_APPROVED".equals(activeInfo.getActivityAuditStatus())){
                holder.activeJoinNumTv.setText("待审核");
            }
            if ("DICT_ACTIVITY_STATUS_PENDING_CONFIRM".equals(activeInfo.getActivityAuditStatus())){
                holder.activeJoinNumTv.setText("待确认");
            }
            if ("DICT_ACTIVITY_STATUS_DISAPPROVED".equals(activeInfo.getActivityAuditStatus())){
                holder.activeJoinNumTv.setText("审核不通过");
            }
            if ("DICT_ACTIVITY_STATUS_CONFIRMED".equals(activeInfo.getActivityAuditStatus())){
                if (activeInfo.getIsFinish() != null){
                    if (activeInfo.getIsFinish() == 0){
                        holder.activeJoinNumTv.setText("已报名"+num+"人");
                    }
                }else {
                    holder.activeJoinNumTv.setText("已报名"+num+"人");
                }

            }
        }else {
            holder.activeJoinNumTv.setText("已报名"+num+"人");
        }
        // This runs last, so a finished activity always reads as ended. For example, a
        // pending-approval activity with isFinish 1 first gets the pending label, then is
        // overwritten with ended.
        if (activeInfo.getIsFinish() != null && activeInfo.getIsFinish() == 1){
            holder.activeJoinNumTv.setText("已结束");
        }
        return convertView;
    }

    /**
     * Holds the row's views; the constructor fills the annotated fields from the given row view.
     */
    static class ViewHolder {
        @BindView(R.id.activeStartTimeTv)
        TextView activeStartTimeTv;
        @BindView(R.id.activeLocationTv)
        TextView activeLocationTv;
        @BindView(R.id.activePhotoSdv)
        SimpleDraweeView activePhotoSdv;
        @BindView(R.id.activeTitleTv)
        TextView activeTitleTv;
        @BindView(R.id.hostHeadSdv)
        SimpleDraweeView hostHeadSdv;
        @BindView(R.id.activeJoinNumTv)
        TextView activeJoinNumTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
