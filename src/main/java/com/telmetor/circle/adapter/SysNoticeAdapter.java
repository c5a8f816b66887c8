/*
 * Renders system messages with title and publish time, greys the title of read ones, and in edit
 * mode shows a delete button on each row. It extends ListBaseAdapter, supplying getRealView and
 * reading rows from its mDatas list. setIsEdit switches the mode and redraws all rows; a delete
 * tap hands that row's SysNotice to the OnDeleteListener and removes nothing itself.
 */
package com.telmetor.circle.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvitec.adapter.ListBaseAdapter;
import com.telmetor.circle.R;
import com.telmetor.circle.bean.SysNotice;

/**
 * 系统消息列表；编辑模式下每行显示删除按钮，点击后交给OnDeleteListener
 */
public class SysNoticeAdapter extends ListBaseAdapter<SysNotice> {

    private ViewHolder holder;
    private boolean isEdit;
    private OnDeleteListener listener;

    public boolean isEdit() {
        return isEdit;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        // Redrawing is what shows or hides the delete buttons, since their visibility is set only
        // inside getRealView.
        notifyDataSetChanged();
    }

    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_sys_notice, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the anonymous click listener below can capture this row's notice.
        final SysNotice sysNotice = mDatas.get(position);
        holder.sysNoticeTitleTv.setText(sysNotice.getTitle());
        holder.sysNoticeTimeTv.setText(sysNotice.getPublishTime());
        // 已读的消息标题用灰色
        if (sysNotice.getIsView() == 1) {
            holder.sysNoticeTitleTv.setTextColor(parent.getContext().getResources().getColor(R.color.is_read_color));
        } else {
            // The unread colour is copied from the time TextView's colour list, so a recycled row
            // that was grey gets its normal colour back.
            holder.sysNoticeTitleTv.setTextColor(holder.sysNoticeTimeTv.getTextColors());
        }
        holder.sysNoticeDeleteBtn.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // A new listener is set on every bind, replacing the one from the view's previous row, so
        // a recycled button always acts on the notice it now shows.
        holder.sysNoticeDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is read at click time, so one set after the rows were drawn is still
                // used; with none set, the tap does nothing.
                if (listener != null) {
                    listener.delete(sysNotice);
                }
            }
        });
        return convertView;
    }

    public interface OnDeleteListener {
        void delete(SysNotice sysNotice);
    }

    static class ViewHolder {
        @BindView(R.id.sysNoticeTitleTv)
        TextView sysNoticeTitleTv;
        @BindView(R.id.sysNoticeTimeTv)
        TextView sysNoticeTimeTv;
        @BindView(R.id.sysNoticeDeleteBtn)
        Button sysNoticeDeleteBtn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
