/*
 * Renders activity comments as list rows. Each row shows the commenter's avatar, name and publish
 * time, then one text block: the comment in black, followed by each reply, whose name prefix is
 * red and tappable. getView recycles rows through a holder kept in the view's tag and rebuilds the
 * spannable text for every position. It installs a link movement method so the spans receive taps.
 * Tapping a prefix opens the user's own dynamic list when the replier's id matches the logged-in
 * user; otherwise it opens the host list with the replier's id and name.
 */
package com.telmetor.circle.adapter;

import android.content.Context;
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
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvitec.utils.LogUtil;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.bean.ActivityCommentData;
import com.telmetor.circle.dynamic.DynamicListActivity;
import com.telmetor.circle.dynamic.HostDynamicListActivity;
import com.telmetor.circle.widget.TextViewFixTouchConsume;

import java.util.List;

/**
 * Adapter for the comment list on the activity info page
 */

public class ActiveInfoCommentAdapter extends BaseAdapter {
    /**
     * Kept by reference from the constructor, so getCount and getItem always read the caller's
     * current list contents.
     */
    private List<ActivityCommentData> mDatas;

    private Context context;

    /**
     * Item of the position last bound. getView overwrites it on every call, so it means something
     * only during that call.
     */
    ActivityCommentData data;

    /**
     * Holder of the row last bound, reassigned on each getView call.
     */
    private CommentAdapter.ViewHolder holder;

    public ActiveInfoCommentAdapter(Context context, List<ActivityCommentData> data) {
        this.context = context;
        mDatas = data;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public ActivityCommentData getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when items before it are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View view, final ViewGroup viewGroup) {
        // A recycled row is reused only if its tag carries a holder. Otherwise a fresh row is
        // inflated, and its holder is built and stored in the tag for later reuse.
        if (view != null && view.getTag() != null) {
            holder = (CommentAdapter.ViewHolder) view.getTag();
        } else {
            // Inflating with a null parent means any layout_* attributes on the row layout's root
            // are ignored.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_active_comment, null);
            holder = new CommentAdapter.ViewHolder(view);
            view.setTag(holder);
        }
        LogUtil.debug("mDatas.size()=" + mDatas.size() + "-------------position=" + position);
        LogUtil.debug("mDatas.get(i)=" + mDatas.get(position).toString() + "-------------position=" + position);
        data = mDatas.get(position);
        LogUtil.debug("data.getCompressHeadPortrait()=" + data.getCompressHeadPortrait());
        // A null or empty avatar URL falls back to the bundled default head image, addressed by
        // its resource id through Fresco's local-resource scheme.
        if (data.getCompressHeadPortrait() != null && !data.getCompressHeadPortrait().isEmpty()) {
            holder.headPortraitIv.setImageURI(Uri.parse(data.getCompressHeadPortrait()));
        } else {
            holder.headPortraitIv.setImageURI(new Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME).path(String.valueOf(R.drawable.img_head_user)).build());
        }
        // Prefixing with an empty string makes a null name display as the text "null".
        holder.realNameTv.setText("" + data.getUsername());
        holder.publishTimeTv.setText("" + data.getPublishDateDescn());

        // Accumulates the whole comment block: the comment first, then every reply appended in
        // list order.
        SpannableStringBuilder tv = new SpannableStringBuilder("");

        //发表的评论
        SpannableStringBuilder content = new SpannableStringBuilder(data.getContent());

        ForegroundColorSpan span = new ForegroundColorSpan(Color.BLACK);
        // The black span covers exactly the comment's characters. EXCLUSIVE_EXCLUSIVE keeps it
        // from spreading over text appended later, and append copies the span into tv.
        content.setSpan(span, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.append(content);

        //评论下的回复,逐条追加
        if (data.getContentData() != null && !data.getContentData().isEmpty()) {

            // Each reply adds " 回复 name: " followed by its content. For example, comment "Nice"
            // with one reply from A saying "ok" gives "Nice 回复 A: ok".
            for (int i = 0; i < data.getContentData().size(); i++) {

                SpannableStringBuilder spanString = new SpannableStringBuilder(
                        " 回复 " + data.getContentData().get(i).getUsername() + ": ");
                // Copied into final locals so the click span made in this iteration captures this
                // reply's name and id.
                final String hostUsername = data.getContentData().get(i).getUsername();
                final String hostUserId = data.getContentData().get(i).getCommentUserId();
                spanString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Only a match with the logged-in user's id opens the user's own list,
                        // which gets no extras. Any other id opens the host list, with hostUserId
                        // and hostUsername in the bundle.
                        if (hostUserId.equals(MyApplication.getInstance().getUser_2().getUserId())) {
                            Intent intent = new Intent(viewGroup.getContext(), DynamicListActivity.class);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(viewGroup.getContext(), HostDynamicListActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("hostUserId", hostUserId);
                            bundle.putString("hostUsername", hostUsername);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    }


                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Overriding without calling super drops both the underline and the link
                        // color ClickableSpan would apply, so the red span below alone decides the
                        // color.
                        ds.setUnderlineText(false);
                    }
                }, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                spanString.setSpan(redSpan, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.append(spanString);

                // Reply content gets no color span of its own, so it keeps the TextView's default
                // text color.
                SpannableStringBuilder tvcontent = new SpannableStringBuilder(data.getContentData().get(i).getContent());

                tv.append(tvcontent);
            }
        }
        holder.commentTv.setText(tv);
        // ClickableSpans receive taps only through a link movement method; the widget's
        // LocalLinkMovementMethod dispatches touches to the spans in tv.
        holder.commentTv.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
        // setMovementMethod makes the TextView focusable. Turning focus off again keeps it from
        // taking focus away from the list row.
        holder.commentTv.setFocusable(false);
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
        TextViewFixTouchConsume commentTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
