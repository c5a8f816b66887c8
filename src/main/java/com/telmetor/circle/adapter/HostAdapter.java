/*
 * Fills list rows of HostData from mDatas with the host's avatar, username and a label giving how
 * many times they hosted, reusing each row's ViewHolder through its tag.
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
import com.telmetor.circle.bean.HostData;

public class HostAdapter extends ListBaseAdapter<HostData> {

    private ViewHolder holder;


    @Override
    protected View getRealView(final int position, View convertView, ViewGroup parent) {
        // Only a missing view or one without a tag is inflated anew; a tagged view keeps the
        // holder it already carries.
        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(parent.getContext()).inflate(
                    R.layout.list_item_host_data, null);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder) ;

        }else {
            holder = (ViewHolder)convertView.getTag() ;
        }

        // A null or empty compressed path falls back to the img_head_user drawable, given as a res
        // URI whose path is the resource id. Either way an image is set, so a recycled row does
        // not keep the previous host's picture.
        if(mDatas.get(position).getCompressImagePath() != null && !mDatas.get(position).getCompressImagePath().isEmpty()){
            holder.hostSdv.setImageURI(Uri.parse(mDatas.get(position).getCompressImagePath()));

        }else {
            holder.hostSdv.setImageURI(new Uri.Builder()
                    .scheme("res")
                    .path(String.valueOf(R.drawable.img_head_user))
                    .build());
        }
        // The count is wrapped in the label, e.g. a frequency of 3 gives "已主持3场".
        holder.hostActiveNumTv.setText("已主持" + mDatas.get(position).getFrequency() + "场");
        holder.hostUserNameTv.setText(mDatas.get(position).getHostUsername());
        return convertView;

    }

    /**
     * Three views bound in the constructor by ButterKnife.bind; a row lacking any of these ids
     * fails there.
     */
    static class ViewHolder {

        @BindView(R.id.hostSdv) SimpleDraweeView hostSdv ;
        @BindView(R.id.hostUserNameTv)  TextView hostUserNameTv ;
        @BindView(R.id.hostActiveNumTv)  TextView hostActiveNumTv ;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
