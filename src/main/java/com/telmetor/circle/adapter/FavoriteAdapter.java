/*
 * Fills list rows of UserData from mDatas, showing nickname, age with a years suffix, area name
 * and compressed avatar. Each row's ViewHolder is kept in the row's tag for reuse.
 */
package com.telmetor.circle.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvitec.adapter.ListBaseAdapter;
import com.telmetor.circle.R;
import com.telmetor.circle.bean.UserData;

public class FavoriteAdapter extends ListBaseAdapter<UserData> {

    /**
     * Set to the row being filled; it is only used inside getRealView.
     */
    private ViewHolder holder;


    @Override
    protected View getRealView(final int position, View convertView, final ViewGroup parent) {
        // Views that are absent or untagged get a new layout and holder; tagged views reuse the
        // holder stored with setTag.
        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(parent.getContext()).inflate(
                    R.layout.list_item_favorite, null);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder) ;

        }else {
            holder = (ViewHolder)convertView.getTag() ;
        }

        final UserData userData = mDatas.get(position) ;
        holder.nicknameTv.setText(userData.getNickname());
        // The age is concatenated with the suffix, so an age of 25 shows as "25岁".
        holder.ageTv.setText(userData.getAge() + "岁") ;
        holder.areaNameTv.setText(userData.getAreaName()) ;
        // A null or empty compressed avatar path clears the image, leaving the view's placeholder.
        final String headPortrait = userData.getCompressHeadPortrait();
        holder.headPortraitIv.setImageURI(TextUtils.isEmpty(headPortrait) ? null : Uri.parse(headPortrait));

        return convertView;

    }

    /**
     * Four views bound by ButterKnife.bind; a row lacking any of these ids fails in the
     * constructor.
     */
    static class ViewHolder {
        @BindView(R.id.headPortraitIv) SimpleDraweeView headPortraitIv ;
        @BindView(R.id.nicknameTv) TextView nicknameTv ;
        @BindView(R.id.ageTv) TextView ageTv ;
        @BindView(R.id.areaNameTv) TextView areaNameTv ;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
