/*
 * Pairs one ActivityCommentData with a list of further ActivityCommentData entries, extending
 * BaseBean, with plain accessors that store and return references directly.
 */
package com.telmetor.circle.bean;

import com.zenvitec.bean.BaseBean;

import java.util.List;

public class SecondComment extends BaseBean {
    private ActivityCommentData comment;
    private List<ActivityCommentData> secondCommentList;

    public ActivityCommentData getComment() {
        return comment;
    }

    public void setComment(ActivityCommentData comment) {
        this.comment = comment;
    }

    public List<ActivityCommentData> getSecondCommentList() {
        // Returns the stored list itself, so changes made through it also change this object.
        return secondCommentList;
    }

    public void setSecondCommentList(List<ActivityCommentData> secondCommentList) {
        this.secondCommentList = secondCommentList;
    }

    @Override
    public String toString() {
        return "SecondComment{" +
                "comment=" + comment +
                ", secondCommentList=" + secondCommentList +
                '}';
    }
}
