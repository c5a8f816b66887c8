/*
 * Feeds a list of VIPInfo records to a list widget, one row per record, showing name, price and
 * duration. getView reuses a row whose tag holds a ViewHolder; otherwise it inflates
 * list_item_vip_info and binds a new holder through ButterKnife. The constructor keeps the given
 * list by reference, so later changes to that list show up in the rows.
 */
package com.telmetor.circle.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetor.circle.R;
import com.telmetor.circle.bean.VIPInfo;

import java.util.List;

public class VipAdapter extends BaseAdapter {
    private List<VIPInfo>vips;

    public VipAdapter(List<VIPInfo>vips){
        this.vips=vips;
    }

    @Override
    public int getCount() {
        return vips.size();
    }

    @Override
    public VIPInfo getItem(int i) {
        return vips.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the position rather than the record
        // when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled row without a tag is treated like no row and replaced by a fresh inflation.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_vip_info, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // The leading empty string turns the name into text, so a null name shows as "null".
        holder.vipTitleTv.setText("" + getItem(i).getName());
        // Example: a currency of 30 and a duration of 3 give "￥30.00" here and "3个月" below.
        holder.vipCurrencyTv.setText("￥" + getItem(i).getCurrency() + ".00");
        holder.vipDurationTv.setText(getItem(i).getDuration() + "个月");
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.vipTitleTv)
        TextView vipTitleTv;
        @BindView(R.id.vipCurrencyTv)
        TextView vipCurrencyTv;
        @BindView(R.id.vipDurationTv)
        TextView vipDurationTv;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
