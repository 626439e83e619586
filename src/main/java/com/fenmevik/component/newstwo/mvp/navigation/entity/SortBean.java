/*
 * Pairs a column id with its new sort position; both fields are only written, through their
 * setters.
 */
package com.fenmevik.component.newstwo.mvp.navigation.entity;

/**
 * 栏目排序：栏目 id 与它的新序号
 */
public class SortBean {
    private String id;
    private int sort;

    public void setId(String id) {
        this.id = id;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
