/*
 * Lists chat-room themes by name and shows a check mark on those whose isChecked is 1. Rows are
 * inflated from the parent's context, so no Context is stored, and are reused through a tagged
 * ViewHolder bound by ButterKnife. The check state is read from the ImageData items on each
 * getView, so a changed isChecked shows the next time that row is drawn.
 */
package com.telmetor.circle.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetor.circle.R;
import com.telmetor.circle.bean.ImageData;

import java.util.ArrayList;

/**
 * 聊天室主题选择：显示主题名，isChecked为1的主题显示选中标记
 */
public class ChatRoomThemeAdapter extends BaseAdapter {

    private ViewHolder holder;
    private ArrayList<ImageData> imageDatas;

    public ChatRoomThemeAdapter(ArrayList<ImageData> imageDatas) {
        this.imageDatas = imageDatas;
    }

    @Override
    public int getCount() {
        return imageDatas.size();
    }

    @Override
    public ImageData getItem(int position) {
        return imageDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_room_theme, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageData imageData = getItem(position);
        holder.themeNameTv.setText(imageData.getTheme());
        // isChecked is compared with null, so it is a reference type; the null check avoids an
        // unboxing NullPointerException, and null or any value other than 1 counts as unchecked.
        if (imageData.getIsChecked() != null && imageData.getIsChecked() == 1) {
            holder.themeCheckIv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the check mark's space, so rows do not shift width
            // when the selection changes.
            holder.themeCheckIv.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.themeNameTv)
        TextView themeNameTv;
        @BindView(R.id.themeCheckIv)
        ImageView themeCheckIv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
