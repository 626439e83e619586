/*
 * Serializable, so a whole object can be passed as one route argument. It holds only the id,
 * title, thumb and url strings, and each stays null until its setter is called.
 */
package com.fenmevik.component.commonservice.doushortvideo;

import java.io.Serializable;

/**
 * A short video of the full-screen video list (route argument "dataSelected").
 */
public class DouShortVideoBean implements Serializable {
    private String id;
    private String title;
    private String thumb;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
