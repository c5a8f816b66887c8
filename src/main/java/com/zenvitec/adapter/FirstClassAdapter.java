/*
 * The adapter for the first-level list of a two-level menu. Each row is the platform
 * simple_list_item_1 text showing the item name. The row at selectedPosition gets a white
 * background and every other row light gray. setSelectedPosition does not refresh the list, so the
 * caller must call notifyDataSetChanged to repaint the highlight.
 */
package com.zenvitec.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvitec.bean.FirstClassItem;

import java.util.List;

/**
 * 多级菜单左侧（一级）列表，选中项白底显示
 */
public class FirstClassAdapter extends BaseAdapter {

    private Context context;
    private List<FirstClassItem> list;
    /**
     * The first row is highlighted until another position is set.
     */
    private int selectedPosition = 0;

    public FirstClassAdapter(Context context, List<FirstClassItem> list) {
        this.context = context;
        this.list = list;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Only stores the position; rows repaint on the next notifyDataSetChanged.
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView nameTv = convertView.findViewById(android.R.id.text1);
        nameTv.setText(list.get(position).getName());
        // The background is set on every call because recycled row views would otherwise keep the
        // previous row's colour; 0xFFEEEEEE is an opaque light gray in ARGB.
        convertView.setBackgroundColor(position == selectedPosition ? Color.WHITE : 0xFFEEEEEE);
        return convertView;
    }
}
