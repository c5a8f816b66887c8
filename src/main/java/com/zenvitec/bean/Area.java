package com.zenvitec.bean;

/**
 * 省市区：level为级别（如"2"省、"3"市、"4"区），parentId为上级的rowId，sort为排序；
 * updateType为增量同步时的操作
 */
public class Area extends BaseBean {

    private static final long serialVersionUID = 1L;

    private String id;
    private String rowId;
    private String parentId;
    private String name;
    private String level;
    public Integer sort;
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
}
