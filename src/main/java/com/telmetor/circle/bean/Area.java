/*
 * Holds one row of the region dictionary, linked to its parent row by parentId and ordered by the
 * int sort key. toString returns only the name, which widgets that render the object as text then
 * show.
 */
package com.telmetor.circle.bean;

/**
 * 省、市、区（level 为 1、2、3），本地以 KJDB 缓存；updateType 为增量同步的 A（新增）、U（修改）、D（删除）
 */
public class Area extends BaseData {
    private String id;
    private String rowId;
    private String parentId;
    private String name;
    private String level;
    private int sort;
    /**
     * Public and without a getter or setter, so it is read and written directly on the object.
     */
    public String updateType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * 选择器滚轮显示地区名称
     */
    @Override
    public String toString() {
        // Returns null when name is unset, so a widget rendering this area then has no name to
        // show.
        return name;
    }
}
