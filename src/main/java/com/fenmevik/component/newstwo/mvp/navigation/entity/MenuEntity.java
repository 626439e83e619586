package com.fenmevik.component.newstwo.mvp.navigation.entity;

/**
 * 导航菜单 (issue 6 fills it; NewsListService names it).
 */
public class MenuEntity {
}
