/*
 * A top advert entry; the presenter passes on the image of the first one only.
 */
package com.fenmevik.component.newstwo.mvp.navigation.entity;

/**
 * 首页顶部广告图
 */
public class AdvertTopBean {
    private String id;
    private String image;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
}
