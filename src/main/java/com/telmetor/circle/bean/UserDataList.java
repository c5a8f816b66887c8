package com.telmetor.circle.bean;

import com.zenvitec.bean.ListEntity;

import java.util.List;

/**
 * Pairs with ListEntity; getList returns the public list field itself, which is null if never set.
 */
public class UserDataList implements ListEntity<UserData> {
    public List<UserData> list;

    @Override
    public List<UserData> getList() {
        return list;
    }
}
