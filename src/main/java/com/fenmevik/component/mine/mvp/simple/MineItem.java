package com.fenmevik.component.mine.mvp.simple;

/** A row of the user's lists (comments, favourites, activities). */
public class MineItem {
    private String title;
    private String content;
    private String created_at;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }
}
