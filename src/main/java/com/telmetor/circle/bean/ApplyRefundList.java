/*
 * Exposes a public list of ApplyRefund records as a ListEntity, returned as is.
 */
package com.telmetor.circle.bean;

import com.zenvitec.bean.ListEntity;

import java.util.List;

public class ApplyRefundList implements ListEntity<ApplyRefund> {
    public List<ApplyRefund> list ;


    @Override
    public List<ApplyRefund> getList() {
        return list;
    }
}
