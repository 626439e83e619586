package com.fenmevik.component.mine.mvp.point.entity;

/** A point rule: what it is for, its points and what the user got from it today. */
public class UserTodayPointBean {
    private String name;
    private int point;
    private int today;

    public String getName() {
        return name;
    }

    public int getPoint() {
        return point;
    }

    public int getToday() {
        return today;
    }
}
