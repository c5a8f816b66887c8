package com.telmetor.circle.bean;

/**
 * One row of the job dictionary; level 1 is a trade, level 2 a job under the trade whose id is parentId.
 */
public class Job extends BaseData {
    private String id;
    private String name;
    private int level;
    private String parentId;
    private int sort;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
