/*
 * Holds an area's rowId and level as strings, read and written through plain getters and setters.
 */
package com.zenvitec.bean;

/**
 * 地区：level为级别，rowId为地区编号
 */
public class Area extends BaseBean {

    private static final long serialVersionUID = 1L;

    private String rowId;
    private String level;

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
