/*
 * Wraps one server response: a status string, an error code and message, paging counts, the server
 * time and a typed data payload.
 */
package com.zenvitec.bean;

import android.text.TextUtils;

public class Result<T> extends BaseBean {
    private static final long serialVersionUID = 1L;
    public String status;
    public String errorCode;
    public int pageNo;
    public int pageSize;
    public int pageCount;
    public int totalCount;
    public String errorMsg;
    public T data;
    public String currServerTime;


    @Override
    public String toString() {
        return "Result [status=" + status + ", errorCode=" + errorCode
                + ", pageCount=" + pageCount + ", totalCount=" + totalCount
                + ", errorMsg=" + errorMsg + ", currServerTime=" + currServerTime
                + ", data=" + data + "]";
    }

    public T getData() {
        return data;
    }

    /**
     * True only when status is exactly "1"; a null or empty status gives false instead of
     * throwing.
     */
    public boolean OK() {
        return TextUtils.isEmpty(status) ? false : status.equals("1");
    }

}
