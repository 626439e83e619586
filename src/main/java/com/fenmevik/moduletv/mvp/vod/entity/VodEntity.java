/*
 * Bean for one programme, filled by deserialization and read by the list (id, title), the row
 * holder (title, cover) and the detail page (title, video_url).
 */
package com.fenmevik.moduletv.mvp.vod.entity;

/** A programme on demand. */
public class VodEntity {
    private int id;
    private String title;
    private String cover;
    private String video_url;

    public int getId() { return id; }
    public String getTitle() { return title; }
    public String getCover() { return cover; }
    public String getVideo_url() { return video_url; }
}
