/*
 * Holds three counts as boxed Integers with plain accessors: joined activities, published dynamics
 * and published activities.
 */
package com.telmetor.circle.bean;

import com.zenvitec.bean.BaseBean;

public class CentreInfo extends BaseBean{

    /**
     * Boxed, so a missing count is null rather than 0, and code that unboxes it for display must
     * check for null first.
     */
    private Integer joinActivityCount;
    private Integer publishDynamicCount;
    private Integer publishActivityCount;

    public Integer getJoinActivityCount() {
        return joinActivityCount;
    }

    public void setJoinActivityCount(Integer joinActivityCount) {
        this.joinActivityCount = joinActivityCount;
    }

    public Integer getPublishActivityCount() {
        return publishActivityCount;
    }

    public void setPublishActivityCount(Integer publishActivityCount) {
        this.publishActivityCount = publishActivityCount;
    }

    public Integer getPublishDynamicCount() {
        return publishDynamicCount;
    }

    public void setPublishDynamicCount(Integer publishDynamicCount) {
        this.publishDynamicCount = publishDynamicCount;
    }

    /**
     * Prints the three counts in declaration order; any count never set prints as null.
     */
    @Override
    public String toString() {
        return "CentreInfo{" +
                "joinActivityCount=" + joinActivityCount +
                ", publishDynamicCount=" + publishDynamicCount +
                ", publishActivityCount=" + publishActivityCount +
                '}';
    }
}
