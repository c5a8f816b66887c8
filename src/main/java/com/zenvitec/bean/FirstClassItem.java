/*
 * Top-level menu entry set once in the constructor, with no setters. getSecondList returns the
 * same list that was passed in, so changes made through either reference are shared.
 */
package com.zenvitec.bean;

import java.util.ArrayList;

/**
 * 一级菜单项
 */
public class FirstClassItem {

    private int id;
    private String name;
    private ArrayList<SecondClassItem> secondList;

    public FirstClassItem(int id, String name, ArrayList<SecondClassItem> secondList) {
        this.id = id;
        this.name = name;
        this.secondList = secondList;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<SecondClassItem> getSecondList() {
        return secondList;
    }
}
