/*
 * Serializable holder for one indicator page: its intro text, an image resource id, a Bundle of
 * arguments, and a flag marking the last page. Each value is read and written through its own
 * getter and setter pair.
 */
package com.zenvitec.bean;

import android.os.Bundle;

import java.io.Serializable;

public class IndicatorInfo implements Serializable {

    private String introduce;
    private int imageResId;
    private Bundle args;
    /**
     * 是否是最后一个(进入按钮需要用的)
     */
    private boolean isLast;

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean aLast) {
        isLast = aLast;
    }

    public Bundle getArgs() {
        return args;
    }

    public void setArgs(Bundle args) {
        this.args = args;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

}
