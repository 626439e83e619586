package com.fenmevik.component.newstwo.mvp.navigation.entity;

/**
 * 顶部广告 (issue 6 fills it; NewsListService names it).
 */
public class AdvertTopBean {
}
