/*
 * Second-level menu entry whose id and name are fixed by the constructor.
 */
package com.zenvitec.bean;

/**
 * 二级菜单项
 */
public class SecondClassItem {

    private int id;
    private String name;

    public SecondClassItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
