package com.fenmevik.component.commonpage.mvp.webview.entity;

/** A column as the ask-the-government page reads it: its type and link. */
public class NewsListEntity {
    private int type;
    private String link_url;

    public int getType() {
        return type;
    }

    public String getLink_url() {
        return link_url;
    }
}
