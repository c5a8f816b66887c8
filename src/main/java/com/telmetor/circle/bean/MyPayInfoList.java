/*
 * Holds a public list of MyPayInfo items and returns it unchanged from getList to satisfy
 * ListEntity.
 */
package com.telmetor.circle.bean;

import com.zenvitec.bean.ListEntity;

import java.util.List;

public class MyPayInfoList implements ListEntity<MyPayInfo> {
    public List<MyPayInfo> list;

    @Override
    public List<MyPayInfo> getList() {
        return list;
    }
}
