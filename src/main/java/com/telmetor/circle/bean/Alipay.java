/*
 * Carries two Alipay strings, an info string and an order number, stored and returned as given. It
 * extends BaseBean rather than Entity.
 */
package com.telmetor.circle.bean;

import com.zenvitec.bean.BaseBean;

public class Alipay  extends BaseBean {
    private String alipayInfo;
    private String alipayOrderNo;

    public String getAlipayInfo() {
        return alipayInfo;
    }

    public void setAlipayInfo(String alipayInfo) {
        this.alipayInfo = alipayInfo;
    }

    public String getAlipayOrderNo() {
        return alipayOrderNo;
    }

    public void setAlipayOrderNo(String alipayOrderNo) {
        this.alipayOrderNo = alipayOrderNo;
    }

    /**
     * Prints alipayInfo in full alongside the order number.
     */
    @Override
    public String toString() {
        return "Alipay{" +
                "alipayInfo='" + alipayInfo + '\'' +
                ", alipayOrderNo='" + alipayOrderNo + '\'' +
                '}';
    }
}
