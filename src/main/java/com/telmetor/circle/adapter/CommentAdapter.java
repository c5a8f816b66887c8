/*
 * Turns ActivityCommentData items into comment rows with an avatar, a user name, a publish time
 * and one styled text. getRealView reuses a tagged row's ViewHolder or inflates a new one. It then
 * builds the text as the comment in black, followed, for each reply, by a red clickable " 回复 name:
 * " prefix and the reply content. Tapping a prefix opens DynamicListActivity when the reply's
 * commentUserId equals the current user's id. Otherwise it opens HostDynamicListActivity with that
 * user's id and name as extras.
 */
package com.telmetor.circle.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvitec.adapter.ListBaseAdapter;
import com.zenvitec.utils.LogUtil;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.bean.ActivityCommentData;
import com.telmetor.circle.dynamic.DynamicListActivity;
import com.telmetor.circle.dynamic.HostDynamicListActivity;
import com.telmetor.circle.widget.TextViewFixTouchConsume;

public class CommentAdapter extends ListBaseAdapter<ActivityCommentData> {
    /**
     * Shared by all calls and overwritten each time, so it is valid only while getRealView binds
     * one row.
     */
    private ViewHolder holder;
    ActivityCommentData data;

    @Override
    public View getRealView(int position, View convertView, final ViewGroup parent) {
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_active_comment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LogUtil.debug("mDatas.size()="+mDatas.size()+"-------------position="+position);
        LogUtil.debug("mDatas.get(i)="+mDatas.get(position).toString()+"-------------position="+position);
        data = mDatas.get(position);
        if (data.getCompressHeadPortrait() != null && !data.getCompressHeadPortrait().isEmpty()) {
            holder.headPortraitIv.setImageURI(Uri.parse(data.getCompressHeadPortrait()));
        } else {
            // With no compressed portrait, the avatar is loaded through a res URI whose path is
            // the drawable's resource id.
            holder.headPortraitIv.setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.img_head_user)).build());
        }

        // Concatenating with "" displays "null" when the name or date text is null.
        holder.realNameTv.setText("" + data.getUsername());
        holder.publishTimeTv.setText("" + data.getPublishDateDescn());

        SpannableStringBuilder tv= new SpannableStringBuilder("");
        SpannableStringBuilder content= new SpannableStringBuilder(data.getContent());

        //第一句默认
        ForegroundColorSpan spanBlank = new ForegroundColorSpan(Color.BLACK);
        // The black span covers the whole comment. EXCLUSIVE_EXCLUSIVE keeps it from extending
        // onto text appended afterwards.
        content.setSpan(spanBlank, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.append(content);

        if(data.getContentData() != null && !data.getContentData().isEmpty()){
            // Each reply appends a prefix and then its content, in list order. For example, the
            // comment "Hi" with one reply by Ann saying "Ok" yields "Hi 回复 Ann: Ok", where only "
            // 回复 Ann: " is red and clickable.
            for(int i = 0 ; i < data.getContentData().size() ; i++){
                SpannableStringBuilder spanString = new SpannableStringBuilder(" 回复 "+ data.getContentData().get(i).getUsername()+ ": ");
                // Copied into final locals so each ClickableSpan keeps the user of its own reply.
                final String hostUsername = data.getContentData().get(i).getUsername();
                final String hostUserId = data.getContentData().get(i).getCommentUserId();
                spanString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Overriding updateDrawState drops the default underline and link styling.
                        // The red color comes from the ForegroundColorSpan added after this span.
                        ds.setUnderlineText(false);
                    }
                    @Override
                    public void onClick(View widget) {
                        // The tapped reply's commentUserId is compared with the logged-in user's
                        // id, and a null commentUserId throws at tap time.
                        if( hostUserId.equals( MyApplication.getInstance().getUser_2().getUserId())){
                            Intent mIntent = new Intent(parent.getContext(), DynamicListActivity.class);
                            parent.getContext().startActivity(mIntent);
                        }
                        else {
                            // For another user's profile, hostUserId and hostUsername are passed
                            // under those keys; the own-user branch passes no extras.
                            Intent mIntent = new Intent(parent.getContext(), HostDynamicListActivity.class);
                            Bundle bd = new Bundle();
                            bd.putString("hostUserId",hostUserId);
                            bd.putString("hostUsername",hostUsername);
                            mIntent.putExtras(bd);
                            parent.getContext().startActivity(mIntent);
                        }
                    }
                }, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                spanString.setSpan(span, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.append(spanString);
                SpannableStringBuilder tvcontent= new SpannableStringBuilder(data.getContentData().get(i).getContent());
                // Reply content gets no span, so it keeps the TextView's default color.
                tv.append(tvcontent);
            }
        }

        holder.commentTv.setText(tv);
        // The link movement method lets taps reach the ClickableSpan prefixes. setFocusable(false)
        // comes after it so the text view does not keep the focus that setting a movement method
        // can give it.
        holder.commentTv.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
        holder.commentTv.setFocusable(false);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.headPortraitIv)
        SimpleDraweeView headPortraitIv;
        @BindView(R.id.realNameTv)
        TextView realNameTv;
        @BindView(R.id.publishTimeTv)
        TextView publishTimeTv;
        @BindView(R.id.commentTv)
        TextViewFixTouchConsume commentTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
