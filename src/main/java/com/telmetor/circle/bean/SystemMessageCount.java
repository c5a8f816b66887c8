/*
 * Wraps a single Integer value, singleStr, in a BaseBean; it is boxed, so it may be null and must
 * be checked before unboxing to int.
 */
package com.telmetor.circle.bean;

import com.zenvitec.bean.BaseBean;

public class SystemMessageCount extends BaseBean {
    private Integer singleStr;

    public Integer getSingleStr() {
        return singleStr;
    }

    public void setSingleStr(Integer singleStr) {
        this.singleStr = singleStr;
    }

    @Override
    public String toString() {
        return "SystemMessageCount{" +
                "singleStr=" + singleStr +
                '}';
    }
}
