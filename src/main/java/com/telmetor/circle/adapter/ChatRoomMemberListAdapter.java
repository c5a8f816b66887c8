/*
 * Turns a caller-supplied list of ChatroomMember into rows showing a name and a head portrait.
 * getView inflates a row only when convertView is null and stores the ViewHolder as its tag;
 * otherwise it reuses the tag. The portrait is loaded from the member's URL when one is present,
 * or else from a bundled drawable addressed by a res URI.
 */
package com.telmetor.circle.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.bean.ChatroomMember;

import java.util.List;

public class ChatRoomMemberListAdapter extends BaseAdapter {
    /**
     * The list is kept as passed, not copied, so getCount and getItem follow later changes to it.
     * A null list makes getCount throw.
     */
    private List<ChatroomMember> data;
    /**
     * Overwritten on every getView call, so it describes only the row currently being bound.
     */
    ViewHolder viewHolder;

    public ChatRoomMemberListAdapter(List<ChatroomMember> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ChatroomMember getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates through the application context rather than the parent's, and passes no
            // parent to the inflate call.
            convertView = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.list_item_chatroom_member, null);

            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ChatroomMember vip = data.get(position);

        // Prefixing "" shows the text "null" for a null real name instead of passing null to
        // setText.
        viewHolder.memberNameTv.setText("" + vip.getRealName());
        if (vip.getHeadPortrait() != null && !vip.getHeadPortrait().isEmpty()) {
            viewHolder.headPortraitIv.setImageURI(Uri.parse(vip.getHeadPortrait()));
        } else if("男".equals(vip.getSex())){
            viewHolder.headPortraitIv.setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.head_men)).build());
        }
        else{
            viewHolder.headPortraitIv.setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.head_men)).build());
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.headPortraitIv)
        SimpleDraweeView headPortraitIv;
        @BindView(R.id.memberNameTv)
        TextView memberNameTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
