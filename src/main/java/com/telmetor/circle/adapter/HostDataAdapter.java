/*
 * Feeds an AdapterView one row for each HostData entry, showing an avatar, the host's user name
 * and a frequency count. getView reuses a row that already carries a ViewHolder in its tag, or
 * else inflates a new row and tags it. It then fills the holder from the item at that position.
 * The holder field is overwritten on every call, so it is only meaningful inside the current
 * getView.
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
import com.zenvitec.utils.LogUtil;
import com.telmetor.circle.R;
import com.telmetor.circle.bean.HostData;

import java.util.List;

public class HostDataAdapter extends BaseAdapter {

    private ViewHolder holder;
    private Context context;
    /**
     * The constructor keeps the given reference, and getCount and getItem read this list directly.
     */
    private List<HostData> hostList;


    public HostDataAdapter(Context context, List<HostData> hostList) {
        this.context = context;
        this.hostList = hostList;
    }

    @Override
    public int getCount() {
        return hostList.size();
    }

    @Override
    public HostData getItem(int i) {
        return hostList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it does not follow an item if the list is reordered.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        // A recycled row without a tag is handled as if there were no row, and a fresh one is
        // inflated in its place.
        if (view != null && view.getTag() != null) {

            holder = (ViewHolder)view.getTag();

        } else {

            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_host_data_info, null);

            holder = new ViewHolder(view);

            view.setTag(holder);

        }

        // A null or empty compressed path falls back to the bundled default avatar. That avatar is
        // addressed as a res-scheme URI whose path is the drawable's resource id written as
        // decimal text.
        if(getItem(i).getCompressImagePath() != null && !getItem(i).getCompressImagePath().isEmpty()){

            holder.hostSdv.setImageURI(Uri.parse(getItem(i).getCompressImagePath()));

        } else{

            holder.hostSdv.setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.img_head_user)).build());

        }

        LogUtil.debug("position=" + i+"hostActiveNumTv" + getItem(i).getFrequency());

        // The frequency is joined between a fixed prefix and a fixed suffix to make the label.
        holder.hostActiveNumTv.setText("已主持" + getItem(i).getFrequency() +"场");
        holder.hostUserNameTv.setText(getItem(i).getHostUsername());

        return view;
    }


    static class ViewHolder {
        @BindView(R.id.hostSdv)
        SimpleDraweeView hostSdv;
        @BindView(R.id.hostUserNameTv)
        TextView hostUserNameTv;
        @BindView(R.id.hostActiveNumTv)
        TextView hostActiveNumTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
