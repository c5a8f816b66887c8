/*
 * Wraps ActiveInfo records as a ListEntity; getList returns the public list field as is, null if
 * never set.
 */
package com.telmetor.circle.bean;

import com.zenvitec.bean.ListEntity;

import java.util.List;

public class ActiveInfoList implements ListEntity<ActiveInfo> {
    public List<ActiveInfo> list ;

    @Override
    public List<ActiveInfo> getList() {
        return list;
    }


    public void setList(List<ActiveInfo> list) {
        this.list = list;
    }
}
