/*
 * Turns the ChatRoomInfo items of ListBaseAdapter into list rows showing a name, joined and
 * maximum member counts, a description and a join-state icon. getRealView inflates a row only when
 * no tagged view can be reused, and it keeps the row's ViewHolder in the view tag. It then fills
 * the holder's views from mDatas at the given position.
 */
package com.telmetor.circle.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvitec.adapter.ListBaseAdapter;
import com.telmetor.circle.R;
import com.telmetor.circle.bean.ChatRoomInfo;

public class ChatRoomListAdapter extends ListBaseAdapter<ChatRoomInfo> {
    /**
     * Overwritten on every getRealView call, so it refers to the row being bound only during that
     * call.
     */
    private ViewHolder holder;

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        // A recycled view without a tag is treated like no view, because the cast in the else
        // branch needs a ViewHolder tag.
        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.list_item_chat_room_info, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ChatRoomInfo chatRoomInfo = mDatas.get(position);

        holder.chatRoomName.setText(chatRoomInfo.getName());
        // Counts are concatenated into the labels. For example, memberNum 12 and maxMemberNum 50
        // give joinNumTv "已加入12人" and maxNumTv "/50人满员".
        holder.joinNumTv.setText("已加入" + chatRoomInfo.getMemberNum() + "人");
        holder.maxNumTv.setText("/" + chatRoomInfo.getMaxMemberNum() + "人满员");

        if (chatRoomInfo.getImageCode() != null && !chatRoomInfo.getImageCode().isEmpty()) {
            if ("1".equals(chatRoomInfo.getImageCode())) {

            }
            if ("2".equals(chatRoomInfo.getImageCode())) {

            }
            if ("3".equals(chatRoomInfo.getImageCode())) {

            }
            if ("4".equals(chatRoomInfo.getImageCode())) {

            }
            if ("5".equals(chatRoomInfo.getImageCode())) {

            }
            if ("6".equals(chatRoomInfo.getImageCode())) {

            }
        }

        holder.descnTv.setText(chatRoomInfo.getDescn());

        // Only isJoin equal to 1 selects chatroom_to_join. Any other value, including 0, selects
        // activity_pay_pitchon.
        if (chatRoomInfo.getIsJoin() == 1) {
            holder.isJoinIv.setImageResource(R.drawable.chatroom_to_join);
        } else {
            holder.isJoinIv.setImageResource(R.drawable.activity_pay_pitchon);
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.chatRoomBgSdv)
        SimpleDraweeView chatRoomBgSdv;
        @BindView(R.id.chatRoomName)
        TextView chatRoomName;
        @BindView(R.id.joinNumTv)
        TextView joinNumTv;
        @BindView(R.id.maxNumTv)
        TextView maxNumTv;
        @BindView(R.id.isJoinIv)
        ImageView isJoinIv;
        @BindView(R.id.descnTv)
        TextView descnTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
