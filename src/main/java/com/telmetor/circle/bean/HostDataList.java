/*
 * Holds a public list of HostData entries and returns it unchanged from getList to satisfy
 * ListEntity.
 */
package com.telmetor.circle.bean;

import com.zenvitec.bean.ListEntity;

import java.util.List;

public class HostDataList implements ListEntity<HostData> {
    public List<HostData> list;

    @Override
    public List<HostData> getList() {
        return list;
    }
}
