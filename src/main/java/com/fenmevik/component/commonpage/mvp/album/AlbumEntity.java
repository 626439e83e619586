/*
 * Holds one album for AlbumActivity: a title and share url for sharing, a comment count, a
 * favourite flag and an ordered list of pictures. Values are read only through getters.
 */
package com.fenmevik.component.commonpage.mvp.album;

import java.util.List;

/** A news item's pictures with their captions. */
public class AlbumEntity {
    private int id;
    private String title;
    private String share_url;
    private int comment_count;
    /**
     * Read via isFavourite as the favourite icon's initial selected state.
     */
    private boolean is_favourite;
    private List<Picture> pictures;

    public String getTitle() {
        return title;
    }

    public String getShare_url() {
        return share_url;
    }

    public int getComment_count() {
        return comment_count;
    }

    public boolean isFavourite() {
        return is_favourite;
    }

    public List<Picture> getPictures() {
        return pictures;
    }

    /**
     * One album page: url feeds the image, content the caption.
     */
    public static class Picture {
        private String url;
        private String content;

        public String getUrl() {
            return url;
        }

        public String getContent() {
            return content;
        }
    }
}
