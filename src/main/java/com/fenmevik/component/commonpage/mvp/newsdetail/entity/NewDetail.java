/*
 * Holds one article as the news_detail endpoint returns it inside a BaseEntity. The fields have no
 * setters, so they are filled only when the answer is parsed into this type, and the getters read
 * them back.
 */
package com.fenmevik.component.commonpage.mvp.newsdetail.entity;

import java.util.List;

/** A news article as the detail page shows it. */
public class NewDetail {
    private int id;
    private String title;
    private String intro;
    private String content;
    private String thumb;
    private String wap_url;
    private long created_at;
    private String referer_name;
    private String referer_author;
    private String author_name;
    private boolean can_comment;
    private boolean is_favourite;
    /**
     * has_video is kept as the server's int, and nothing here turns it into a flag.
     */
    private int has_video;
    private String video_cdn;
    /**
     * The getter returns this list itself, not a copy. It is null when the answer had no videos.
     */
    private List<VideosBean> videos;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getContent() {
        return content;
    }

    public String getThumb() {
        return thumb;
    }

    public String getWap_url() {
        return wap_url;
    }

    public long getCreated_at() {
        return created_at;
    }

    public String getReferer_name() {
        return referer_name;
    }

    public String getReferer_author() {
        return referer_author;
    }

    public String getAuthor_name() {
        return author_name;
    }

    /**
     * The booleans are read through canComment() and isFavourite(), not through get-prefixed
     * getters.
     */
    public boolean canComment() {
        return can_comment;
    }

    public boolean isFavourite() {
        return is_favourite;
    }

    public int getHas_video() {
        return has_video;
    }

    public String getVideo_cdn() {
        return video_cdn;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    /**
     * One entry of videos, which carries only the video's path.
     */
    public static class VideosBean {
        private String path;

        public String getPath() {
            return path;
        }
    }
}
