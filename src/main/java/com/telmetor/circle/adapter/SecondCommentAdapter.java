/*
 * Shows a comment thread in which position 0 is drawn as the main comment and every later position
 * as a reply. Both forms use one row layout that contains both sections, and getRealView shows one
 * section and hides the other. Items come from mDatas of ListBaseAdapter. A row is reused when its
 * tag holds a ViewHolder; otherwise a new one is inflated and tagged. In both forms the avatar
 * comes from the compressed head portrait, or from the default drawable when that is null or
 * empty.
 */
package com.telmetor.circle.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvitec.adapter.ListBaseAdapter;
import com.zenvitec.utils.LogUtil;
import com.telmetor.circle.R;
import com.telmetor.circle.bean.ActivityCommentData;

public class SecondCommentAdapter extends ListBaseAdapter<ActivityCommentData> {

    /**
     * Overwritten on each getRealView call; only valid for the row being drawn.
     */
    private ViewHolder holder;

    @Override
    public View getRealView(final int position, View view, ViewGroup viewGroup) {

        if (view != null && view.getTag() != null) {

            holder = (ViewHolder) view.getTag();

        } else {

            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_active_second_comment, null);
            holder = new ViewHolder(view);
            view.setTag(holder);

        }

        // Both sections are set on every call because a recycled row may last have been drawn in
        // the other form. For example, the row used for position 0 may be reused at position 7,
        // and it must then hide mainCommentLl.
        if (position == 0 ) {
            holder.mainCommentLl.setVisibility(View.VISIBLE);
            holder.replyCommentLl.setVisibility(View.GONE);

            LogUtil.debug("mDatas.size()=" + mDatas.size() + "-------------position=" + position);
            LogUtil.debug("mDatas.get(i)=" + mDatas.get(position).toString() + "-------------position=" + position);

            final ActivityCommentData model = mDatas.get(position);

            // A null or empty portrait path falls back to a res URI whose path is the default
            // drawable's resource id.
            if(model.getCompressHeadPortrait() != null && !model.getCompressHeadPortrait().isEmpty()){

                holder.headPortraitIv.setImageURI(Uri.parse(model.getCompressHeadPortrait()));

            } else{

                holder.headPortraitIv.setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.img_head_user)).build());

            }

            // Joining with an empty string gives setText a String whatever these getters return;
            // null values show as the text null.
            holder.realNameTv.setText("" + model.getUsername());
            holder.publishTimeTv.setText("" + model.getCommentTime());
            holder.commentTv.setText("" + model.getContent());

        } else {

            // Replies write their avatar, name and text into the reply section's own views. The
            // hidden main-section views keep whatever they held before.
            holder.mainCommentLl.setVisibility(View.GONE);
            holder.replyCommentLl.setVisibility(View.VISIBLE);

            LogUtil.debug("mDatas.size()=" + mDatas.size() + "-------------position=" + position);
            LogUtil.debug("mDatas.get(i)=" + mDatas.get(position).toString() + "-------------position=" + position);

            final ActivityCommentData model = mDatas.get(position);

            // The same fallback as the main comment, but applied to the reply section's avatar
            // view.
            if(model.getCompressHeadPortrait() != null && !model.getCompressHeadPortrait().isEmpty()){

                holder.commentHeadPortraitIv.setImageURI(Uri.parse(model.getCompressHeadPortrait()));

            } else{

                holder.commentHeadPortraitIv.setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.img_head_user)).build());

            }

            holder.commentRealNameTv.setText("" + model.getUsername());
            holder.replyCommentTv.setText("" + model.getContent());

        }

        return view;
    }

    static class ViewHolder {

        @BindView(R.id.headPortraitIv)
        SimpleDraweeView headPortraitIv;
        @BindView(R.id.realNameTv)
        TextView realNameTv;
        @BindView(R.id.publishTimeTv)
        TextView publishTimeTv;
        @BindView(R.id.commentTv)
        TextView commentTv;
        @BindView(R.id.mainCommentLl)
        LinearLayout mainCommentLl;

        @BindView(R.id.commentHeadPortraitIv)
        SimpleDraweeView commentHeadPortraitIv;
        @BindView(R.id.commentRealNameTv)
        TextView commentRealNameTv;
        @BindView(R.id.replyRealNameTv)
        TextView replyRealNameTv;
        @BindView(R.id.replyPublishTimeTv)
        TextView replyPublishTimeTv;
        @BindView(R.id.replyCommentTv)
        TextView replyCommentTv;
        @BindView(R.id.replyCommentLl)
        LinearLayout replyCommentLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
