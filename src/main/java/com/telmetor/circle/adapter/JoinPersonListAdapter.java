/*
 * Shows one row for each ActivityMemberInfo, with an avatar and a user name. getView reuses a row
 * whose tag holds a ViewHolder, or else inflates and tags a new one, then fills it from the item
 * at that position. Counts and items are read straight from the list passed to the constructor.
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
import com.telmetor.circle.bean.ActivityMemberInfo;

import java.util.List;

public class JoinPersonListAdapter extends BaseAdapter {

    private ViewHolder holder;
    private Context context;
    private List<ActivityMemberInfo> joinPersonList;

    public JoinPersonListAdapter(Context context, List<ActivityMemberInfo> joinPersonList) {

        this.context = context;
        this.joinPersonList = joinPersonList;

    }

    @Override
    public int getCount() {
        return joinPersonList.size();
    }

    @Override
    public ActivityMemberInfo getItem(int i) {
        return joinPersonList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable if the list changes.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        // Only a row that already has a tag is reused; an untagged row is replaced by a new
        // inflation.
        if (view != null && view.getTag() != null) {

            holder = (ViewHolder)view.getTag();

        } else {

            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_join_activity_person, null);

            holder = new ViewHolder(view);

            view.setTag(holder);

        }

        // This uses the source image path, not a compressed one. A null or empty path falls back
        // to the default avatar drawable, given as a res URI built from its resource id.
        if(getItem(position).getSourceImagePath() != null && !getItem(position).getSourceImagePath().isEmpty()){

            holder.headPortraitIv.setImageURI(Uri.parse(getItem(position).getSourceImagePath()));

        }else{

            holder.headPortraitIv.setImageURI(new Uri.Builder().scheme("res")
                    .path(String.valueOf(R.drawable.img_head_user)).build());

        }

        // Joining with an empty string hands setText a String whatever type getUsername returns; a
        // null name appears as the text null.
        holder.memberNameTv.setText("" + getItem(position).getUsername());

        return view;
    }


    static class ViewHolder {
        @BindView(R.id.headPortraitIv)
        SimpleDraweeView headPortraitIv;
        @BindView(R.id.memberNameTv)
        TextView memberNameTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
