/*
 * Displays interest tags as text chips, painting a green rounded background for tags whose
 * isSelected is 1 and a white one otherwise. getView reuses convertView through a tagged
 * ViewHolder bound by ButterKnife and inflates new rows from the stored Context. Selection lives
 * in each TagInfo, so a changed isSelected shows once the row is redrawn.
 */
package com.telmetor.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetor.circle.R;
import com.telmetor.circle.bean.TagInfo;

import java.util.List;

/**
 * 兴趣标签选择：isSelected为1的标签用绿色底显示
 */
public class TagSetAdapter extends BaseAdapter {

    private ViewHolder holder;
    private Context context;
    private List<TagInfo> tags;

    public TagSetAdapter(Context context, List<TagInfo> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public TagInfo getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tag_set, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TagInfo tagInfo = getItem(position);
        holder.tagTv.setText(tagInfo.getContent());
        // The null check avoids unboxing a null isSelected; null, 0 or any value other than 1 is
        // drawn unselected.
        if (tagInfo.getIsSelected() != null && tagInfo.getIsSelected() == 1) {
            holder.tagTv.setBackgroundResource(R.drawable.shape_corner_green);
        } else {
            // Both branches set a background, so a recycled view that was selected returns to
            // white.
            holder.tagTv.setBackgroundResource(R.drawable.shape_corner_white);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tagTv)
        TextView tagTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
