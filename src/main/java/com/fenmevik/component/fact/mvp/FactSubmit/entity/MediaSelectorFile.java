package com.fenmevik.component.fact.mvp.FactSubmit.entity;

/** A picked picture or video (a local file path; "default" is the add tile); duration in ms. */
public class MediaSelectorFile {
    public String path;
    public boolean isVideo;
    public long duration;

    public MediaSelectorFile(String path, boolean isVideo, long duration) {
        this.path = path;
        this.isVideo = isVideo;
        this.duration = duration;
    }
}
