/*
 * Exposes a public list of ActivityCommentData through ListEntity.getList, returned as is, with no
 * setter.
 */
package com.telmetor.circle.bean;

import com.zenvitec.bean.ListEntity;

import java.util.List;

public class ActivityCommentDataList implements ListEntity<ActivityCommentData> {

    public List<ActivityCommentData> list ;


    @Override
    public List<ActivityCommentData> getList() {
        return list;
    }
}
