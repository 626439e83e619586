/*
 * Holds one point-history entry parsed from the server: a label, a point change that
 * MyPointHistoryHolder allows to be negative, and its creation time kept as text.
 */
package com.fenmevik.component.mine.mvp.point.entity;

/** One entry of the point history. */
public class UserPointHistory {
    private String name;
    private int point;
    private String created_at;

    public String getName() {
        return name;
    }

    public int getPoint() {
        return point;
    }

    public String getCreated_at() {
        return created_at;
    }
}
