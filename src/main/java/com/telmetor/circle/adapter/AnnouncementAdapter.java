/*
 * Shows announcements as list rows, each with the announcement's content and publish time.
 * getRealView reuses a row whose tag holds a ViewHolder, or inflates list_item_announcement and
 * tags it with a new holder. It then fills both text views from the mDatas entry at that position.
 */
package com.telmetor.circle.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvitec.adapter.ListBaseAdapter;
import com.telmetor.circle.R;
import com.telmetor.circle.bean.Announcement;

/**
 * 公告列表
 */
public class AnnouncementAdapter extends ListBaseAdapter<Announcement> {

    /**
     * Reassigned on every getRealView call to the holder of the row being bound.
     */
    private ViewHolder holder;

    @Override
    protected View getRealView(int position, View view, final ViewGroup viewGroup) {
        if (view != null && view.getTag() != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = getLayoutInflater(viewGroup.getContext()).inflate(R.layout.list_item_announcement, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        // Prefixing with an empty string makes a null content or time display as "null".
        holder.announcementTv.setText("" + mDatas.get(position).getContent());
        holder.announcementPublishTimeTv.setText("" + mDatas.get(position).getPublishTime());
        return view;
    }


    static class ViewHolder {
        @BindView(R.id.announcementTv)
        TextView announcementTv;
        @BindView(R.id.announcementPublishTimeTv)
        TextView announcementPublishTimeTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
