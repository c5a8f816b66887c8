/*
 * Wraps ActivityMemberInfo records as a ListEntity; unlike ActiveInfoList, its list is private and
 * set only through setList.
 */
package com.telmetor.circle.bean;

import com.zenvitec.bean.ListEntity;

import java.util.List;

public class ActivityMemberInfoList implements ListEntity<ActivityMemberInfo> {

    private List<ActivityMemberInfo>list;
    @Override
    public List<ActivityMemberInfo> getList() {
        return list;
    }

    public void setList(List<ActivityMemberInfo> list) {
        this.list = list;
    }
}
