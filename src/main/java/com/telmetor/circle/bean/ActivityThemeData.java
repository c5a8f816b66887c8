/*
 * Holds one activity theme as a plain bean: an id, a display name and an image path. Its accessors
 * store and return each value unchanged.
 */
package com.telmetor.circle.bean;

import com.zenvitec.bean.Entity;

/**
 * Extends Entity, like the other activity beans, rather than BaseBean.
 */
public class ActivityThemeData extends Entity {
    private String activityThemeId;
    private String themeImagePath;
    private String activityThemeName;

    public String getActivityThemeName() {
        return activityThemeName;
    }

    public void setActivityThemeName(String activityThemeName) {
        this.activityThemeName = activityThemeName;
    }

    public String getActivityThemeId() {
        return activityThemeId;
    }

    public void setActivityThemeId(String activityThemeId) {
        this.activityThemeId = activityThemeId;
    }

    public String getThemeImagePath() {
        return themeImagePath;
    }

    public void setThemeImagePath(String themeImagePath) {
        this.themeImagePath = themeImagePath;
    }

    /**
     * Prints the fields in declaration order (id, image path, name), which differs from the
     * accessor order; a null value appears as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "ActivityThemeData{" +
                "activityThemeId='" + activityThemeId + '\'' +
                ", themeImagePath='" + themeImagePath + '\'' +
                ", activityThemeName='" + activityThemeName + '\'' +
                '}';
    }
}
