/*
 * Stores one VIP option with an id, a name, and Integer currency, duration and check flag values,
 * extending BaseBean. Every field is a plain get and set pair with no checks, so the Integer
 * fields stay null until set.
 */
package com.telmetor.circle.bean;

import com.zenvitec.bean.BaseBean;

public class Vip extends BaseBean {
    private Integer currency;
    private String name;
    private String vipInfoId;
    private Integer duration;
    /**
     * Boxed Integer, so check for null before unboxing it to int or comparing it with a number.
     */
    private Integer isChecked;

    public Integer getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(Integer isChecked) {
        this.isChecked = isChecked;
    }

    public Integer getCurrency() {
        return currency;
    }

    public void setCurrency(Integer currency) {
        this.currency = currency;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVipInfoId() {
        return vipInfoId;
    }

    public void setVipInfoId(String vipInfoId) {
        this.vipInfoId = vipInfoId;
    }

    @Override
    public String toString() {
        return "Vip{" +
                "currency=" + currency +
                ", name='" + name + '\'' +
                ", vipInfoId='" + vipInfoId + '\'' +
                ", duration=" + duration +
                '}';
    }
}
