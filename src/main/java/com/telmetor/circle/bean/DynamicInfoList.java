/*
 * Holds a public list of DynamicInfo posts and returns it unchanged from getList to satisfy
 * ListEntity.
 */
package com.telmetor.circle.bean;

import com.zenvitec.bean.ListEntity;

import java.util.List;

public class DynamicInfoList implements ListEntity<DynamicInfo> {
    public List<DynamicInfo> list;

    @Override
    public List<DynamicInfo> getList() {
        return list;
    }
}
