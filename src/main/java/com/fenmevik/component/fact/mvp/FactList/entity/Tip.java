package com.fenmevik.component.fact.mvp.FactList.entity;

import java.util.List;

/** One fact (爆料): images are picture URLs, video a video URL or empty. */
public class Tip {
    private int id;
    private String title;
    private String content;
    private String created_at;
    private List<String> images;
    private String video;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public List<String> getImages() {
        return images;
    }

    public String getVideo() {
        return video;
    }
}
