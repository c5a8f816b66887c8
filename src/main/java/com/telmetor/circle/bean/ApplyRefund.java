/*
 * Holds one refund application record: its id, title and display image, the cost, the join and
 * application times, a remark and an audit status code. Every field is a String, including the
 * times and the cost, so the accessors pass text through without parsing or validation.
 */
package com.telmetor.circle.bean;

import com.zenvitec.bean.Entity;

import java.io.Serializable;

/**
 * Serializable; since every field is a String, an instance serializes without needing its field
 * types to implement anything further.
 */
public class ApplyRefund extends Entity implements Serializable {
    private String activityRefundId;
    private String title;
    private String displayImage;
    /**
     * Cost kept as text; a caller needing a number must parse it, and null stays null.
     */
    private String joinActivityCost;
    private String  joinTime;
    private String applyRefundTime;
    private  String applyRemark;
    /**
     * Kept as a raw code; this class has no mapping from it to display text.
     */
    private String refundAuditStatusCode;

    public String getActivityRefundId() {
        return activityRefundId;
    }

    public void setActivityRefundId(String activityRefundId) {
        this.activityRefundId = activityRefundId;
    }

    public String getApplyRefundTime() {
        return applyRefundTime;
    }

    public void setApplyRefundTime(String applyRefundTime) {
        this.applyRefundTime = applyRefundTime;
    }

    public String getApplyRemark() {
        return applyRemark;
    }

    public void setApplyRemark(String applyRemark) {
        this.applyRemark = applyRemark;
    }

    public String getDisplayImage() {
        return displayImage;
    }

    public void setDisplayImage(String displayImage) {
        this.displayImage = displayImage;
    }

    public String getJoinActivityCost() {
        return joinActivityCost;
    }

    public void setJoinActivityCost(String joinActivityCost) {
        this.joinActivityCost = joinActivityCost;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public String getRefundAuditStatusCode() {
        return refundAuditStatusCode;
    }

    public void setRefundAuditStatusCode(String refundAuditStatusCode) {
        this.refundAuditStatusCode = refundAuditStatusCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }



    /**
     * Lists all eight fields in declaration order, each in single quotes, so an unset field shows
     * as 'null'.
     */
    @Override
    public String toString() {
        return "ApplyRefund{" +
                "activityRefundId='" + activityRefundId + '\'' +
                ", title='" + title + '\'' +
                ", displayImage='" + displayImage + '\'' +
                ", joinActivityCost='" + joinActivityCost + '\'' +
                ", joinTime='" + joinTime + '\'' +
                ", applyRefundTime='" + applyRefundTime + '\'' +
                ", applyRemark='" + applyRemark + '\'' +
                ", refundAuditStatusCode='" + refundAuditStatusCode + '\'' +
                '}';
    }
}
