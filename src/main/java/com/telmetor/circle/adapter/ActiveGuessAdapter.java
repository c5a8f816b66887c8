/*
 * Adapts a list of ActiveInfo passed in by the caller to rows of the same layout the activity list
 * uses. It shows the cover image, host avatar, start time, location, title and join count. It
 * extends BaseAdapter directly, so count, item and id lookups all read the list given to the
 * constructor. Unlike ActiveAdapter, it always shows the join count and ignores audit status and
 * the finished flag.
 */
package com.telmetor.circle.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telmetor.circle.R;
import com.telmetor.circle.bean.ActiveInfo;

import java.util.List;

public class ActiveGuessAdapter extends BaseAdapter {
    private List<ActiveInfo> activeInfos;
    private Context context;
    private ViewHolder holder;

    /**
     * Keeps the given list reference; getCount and getItem read it directly, so it must not be
     * null.
     */
    public ActiveGuessAdapter(List<ActiveInfo> activeInfos, Context context) {
        this.activeInfos = activeInfos;
        this.context = context;
    }

    @Override
    public int getCount() {
        return activeInfos.size();
    }

    @Override
    public ActiveInfo getItem(int position) {
        return activeInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view without a tag is inflated again, so the cast in the else branch always
        // finds a ViewHolder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_active_info_new, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ActiveInfo activeInfo = getItem(position);
        // A null or empty image address falls back to a bundled drawable, loaded through a "res"
        // URI built from its resource id.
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
        // A null or zero count shows as 0. For example, a null count gives the joined-count label
        // with 0.
        int num = 0;
        if (activeInfo.getJoinActivityPersonNum() != null && activeInfo.getJoinActivityPersonNum() != 0){
            num = activeInfo.getJoinActivityPersonNum();
        }
        holder.activeJoinNumTv.setText("已报名"+num+"人");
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
