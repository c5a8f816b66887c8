/*
 * Pairs a list of ActivityThemeData with a list of HostData in one Entity, with plain accessors
 * that store and return the list references directly and no checks on either.
 */
package com.telmetor.circle.bean;

import com.zenvitec.bean.Entity;

import java.util.List;

public class HostAndActiveTheme extends Entity {
    private List<ActivityThemeData> activityThemeList;
    private List<HostData> hostList;

    public List<ActivityThemeData> getActivityThemeList() {
        return activityThemeList;
    }

    public void setActivityThemeList(List<ActivityThemeData> activityThemeList) {
        this.activityThemeList = activityThemeList;
    }

    public List<HostData> getHostList() {
        return hostList;
    }

    public void setHostList(List<HostData> hostList) {
        this.hostList = hostList;
    }

    @Override
    public String toString() {
        // Each list prints through List.toString, so its entries use their own toString text, and
        // a null list prints as null.
        return "HostAndActiveTheme{" +
                "activityThemeList=" + activityThemeList +
                ", hostList=" + hostList +
                '}';
    }
}
