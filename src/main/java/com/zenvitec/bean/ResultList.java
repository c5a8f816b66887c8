/*
 * Wraps one server response whose payload is an ArrayList, alongside the status, error, paging and
 * server time fields.
 */
package com.zenvitec.bean;

import android.text.TextUtils;

import java.util.ArrayList;

public class ResultList<T> extends BaseBean {
    private static final long serialVersionUID = 1L;
    public String status;
    public String errorCode;
    public int pageNo;
    public int pageSize;
    public int pageCount;
    public int totalCount;
    public String errorMsg;
    public String currServerTime;
    public ArrayList<T> data;

    @Override
    public String toString() {
        return "Result [status=" + status + ", errorCode=" + errorCode
                + ", errorMsg=" + errorMsg + ", currServerTime=" + currServerTime
                + ", data=" + data + "]";
    }

    public ArrayList<T> getData() {
        return data;
    }

    /**
     * True only when status equals "1"; a null or empty status yields false rather than an
     * exception.
     */
    public boolean OK() {
        return TextUtils.isEmpty(status) ? false : status.equals("1");
    }

}
