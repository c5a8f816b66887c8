/*
 * Exposes a public list of AuditInfo records as a ListEntity, returned as is.
 */
package com.telmetor.circle.bean;

import com.zenvitec.bean.ListEntity;

import java.util.List;

public class AuditInfoList implements ListEntity<AuditInfo> {
    public List<AuditInfo> list ;


    @Override
    public List<AuditInfo> getList() {
        return list;
    }
}
