package com.zenvitec.bean;

/**
 * 带编号的实体，列表分页去重时按编号比较
 */
public abstract class Entity extends BaseBean {

    private static final long serialVersionUID = 1L;

    protected int id;

    public int getId() {
        return id;
    }

    /** For the JSON parser: list rows carry their id. */
    public void setId(int id) {
        this.id = id;
    }
}
