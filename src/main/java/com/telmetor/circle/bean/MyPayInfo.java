/*
 * Holds one payment record with its time, explanation, type code and amount, all as strings;
 * toString prints the four fields.
 */
package com.telmetor.circle.bean;

import com.zenvitec.bean.Entity;

/**
 * One payment record; type "0" is an expense, "1" an income.
 */
public class MyPayInfo extends Entity {
    private String time;
    private String explain;
    /**
     * Compared as a string code; "0" and "1" are the documented values, and nothing here rejects
     * any other.
     */
    private String type;
    /**
     * Kept as a string, so it must be parsed before any arithmetic; no currency or number format
     * is fixed here.
     */
    private String amount;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "MyPayInfo{" +
                "time='" + time + '\'' +
                ", explain='" + explain + '\'' +
                ", type='" + type + '\'' +
                ", amount='" + amount + '\'' +
                '}';
    }
}
