/*
 * Feeds a list of activity members to an AdapterView, drawing each as one avatar. getView recycles
 * convertView through a ButterKnife-bound ViewHolder stored as its tag, then tries the compressed
 * image path, then the source path, then a bundled default head drawable. The list is read live,
 * so changes to it show after notifyDataSetChanged.
 */
package com.telmetor.circle.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telmetor.circle.R;
import com.telmetor.circle.bean.ActivityMemberInfo;

import java.util.List;

/**
 * 活动详情页已报名成员头像
 */
public class ActiveInfoJoinPersonAdapter extends BaseAdapter {

    /**
     * Holds only the holder of the latest getView call; it is reassigned on every call and carries
     * nothing between rows.
     */
    private ViewHolder holder;
    private Context context;
    private List<ActivityMemberInfo> joinPersonList;

    public ActiveInfoJoinPersonAdapter(Context context, List<ActivityMemberInfo> joinPersonList) {
        this.context = context;
        this.joinPersonList = joinPersonList;
    }

    @Override
    public int getCount() {
        return joinPersonList.size();
    }

    @Override
    public ActivityMemberInfo getItem(int position) {
        return joinPersonList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A view without a tag is treated as not built by this adapter and is replaced instead of
        // reused.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_join_person_avatar, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 优先用压缩头像，没有时用原图
        String path = getItem(position).getCompressImagePath();
        // An empty string counts like null: with the compressed path empty and the source path
        // set, the source image loads; with both empty, the default head is shown.
        if (path == null || path.isEmpty()) {
            path = getItem(position).getSourceImagePath();
        }
        if (path != null && !path.isEmpty()) {
            holder.joinPersonSdv.setImageURI(Uri.parse(path));
        } else {
            // Builds a res: URI whose path is the drawable id, which Fresco resolves as a local
            // resource.
            holder.joinPersonSdv.setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.img_head_user)).build());
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.joinPersonSdv)
        SimpleDraweeView joinPersonSdv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
