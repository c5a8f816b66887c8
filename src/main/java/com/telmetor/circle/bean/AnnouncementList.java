/*
 * Exposes a public list of Announcement as a ListEntity; getList returns it as is.
 */
package com.telmetor.circle.bean;

import com.zenvitec.bean.ListEntity;

import java.util.List;

public class AnnouncementList implements ListEntity<Announcement> {

    public List<Announcement> list ;


    @Override
    public List<Announcement> getList() {
        return list;
    }
}
