/*
 * Lists users as rows inflated from list_item_favorite, showing compressed avatar, nickname, age
 * and area. getRealView reuses a row whose tag holds a ViewHolder or inflates and tags a new one.
 * It then fills the four views from the UserData at that position.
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
import com.telmetor.circle.bean.UserData;

public class BlockAdapter extends ListBaseAdapter<UserData> {

    private ViewHolder holder;

    @Override
    protected View getRealView(int position, View view, ViewGroup viewGroup) {
        if (view != null && view.getTag() != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = getLayoutInflater(viewGroup.getContext()).inflate(R.layout.list_item_favorite, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        UserData userData = mDatas.get(position);
        holder.nicknameTv.setText(userData.getNickname());
        // The age is followed by 岁, e.g. 25 displays as 25岁.
        holder.ageTv.setText(userData.getAge()+"岁");
        holder.areaNameTv.setText(userData.getAreaName());
        // A null URL clears the image instead of being parsed, since Uri.parse throws on null.
        String headPortrait = userData.getCompressHeadPortrait();
        // Setting the URI on every bind, even to null, keeps a recycled row from showing the
        // previous user's avatar.
        holder.headPortraitIv.setImageURI(headPortrait == null ? null : Uri.parse(headPortrait));
        return view;
    }

    /**
     * Row widget holder; ButterKnife fills its annotated fields when the constructor runs.
     */
    static class ViewHolder {
        @BindView(R.id.headPortraitIv)
        SimpleDraweeView headPortraitIv;
        @BindView(R.id.nicknameTv)
        TextView nicknameTv;
        @BindView(R.id.ageTv)
        TextView ageTv;
        @BindView(R.id.areaNameTv)
        TextView areaNameTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
