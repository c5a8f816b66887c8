/*
 * Holds the image path of one home-page banner, with a plain getter and setter and no further
 * logic.
 */
package com.telmetor.circle.bean;

import com.zenvitec.bean.BaseBean;

/**
 * One home banner image.
 */
public class Advertisement extends BaseBean {
    private String adviserImgPath;

    public String getAdviserImgPath() {
        return adviserImgPath;
    }

    public void setAdviserImgPath(String adviserImgPath) {
        this.adviserImgPath = adviserImgPath;
    }
}
