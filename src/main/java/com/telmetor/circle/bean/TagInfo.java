/*
 * Stores a tag's content text, its tag code and an Integer selection flag in a BaseBean, with
 * plain accessors and a toString that prints all three.
 */
package com.telmetor.circle.bean;

import com.zenvitec.bean.BaseBean;

public class TagInfo extends BaseBean {
    private String content;
    private String tagCode;
    /**
     * Boxed Integer, so an unset flag reads as null rather than 0; check for null before unboxing
     * it to int.
     */
    private Integer isSelected;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Integer isSelected) {
        this.isSelected = isSelected;
    }

    public String getTagCode() {
        return tagCode;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    @Override
    public String toString() {
        return "TagInfo{" +
                "content='" + content + '\'' +
                ", tagCode='" + tagCode + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
