/*
 * Holds a public list of ChatRoomInfo items and returns it unchanged from getList to satisfy
 * ListEntity.
 */
package com.telmetor.circle.bean;

import com.zenvitec.bean.ListEntity;

import java.util.List;

public class ChatRoomInfoList implements ListEntity<ChatRoomInfo> {
    public List<ChatRoomInfo> list;

    @Override
    public List<ChatRoomInfo> getList() {
        return list;
    }
}
