/*
 * Holds a public list of SysNotice items and returns it unchanged from getList to satisfy
 * ListEntity.
 */
package com.telmetor.circle.bean;

import com.zenvitec.bean.ListEntity;

import java.util.List;

public class SysNoticeList implements ListEntity<SysNotice> {
    public List<SysNotice> list;

    @Override
    public List<SysNotice> getList() {
        return list;
    }
}
