/*
 * Binds a list of activity themes to an AdapterView, each row showing the theme image and the
 * theme name. getView reuses convertView through a tagged ViewHolder whose views ButterKnife
 * binds, loads the image path as a URI into a SimpleDraweeView, and falls back to a bundled
 * default picture when the path is null or empty. Item ids are positions, so they change when the
 * list is reordered.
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
import com.telmetor.circle.bean.ActivityThemeData;

import java.util.List;

/**
 * 首页活动主题列表：主题图片和主题名
 */
public class ActivityThemeDataAdapter extends BaseAdapter {

    /**
     * Reassigned on every getView call; it refers only to the row most recently bound.
     */
    private ViewHolder holder;
    private List<ActivityThemeData> activityThemeList;
    private Context context;

    public ActivityThemeDataAdapter(List<ActivityThemeData> activityThemeList, Context context) {
        this.activityThemeList = activityThemeList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return activityThemeList.size();
    }

    @Override
    public ActivityThemeData getItem(int position) {
        return activityThemeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Untagged views are not reused, because their tag would not be a ViewHolder to cast.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_activity_theme_data, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ActivityThemeData activityThemeData = getItem(position);
        if (activityThemeData.getThemeImagePath() != null && !activityThemeData.getThemeImagePath().isEmpty()) {
            holder.themeImageSdv.setImageURI(Uri.parse(activityThemeData.getThemeImagePath()));
        } else {
            // Setting an image in both branches keeps a recycled row from showing the previous
            // theme's picture.
            holder.themeImageSdv.setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.defalut_active_pic)).build());
        }
        // The name is set unconditionally, so a reused row never keeps the previous theme's text;
        // a null name leaves the TextView empty.
        holder.activityThemeNameTv.setText(activityThemeData.getActivityThemeName());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.themeImageSdv)
        SimpleDraweeView themeImageSdv;
        @BindView(R.id.activityThemeNameTv)
        TextView activityThemeNameTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
