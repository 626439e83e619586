/*
 * Navigation menu response holding the chosen channels and the addable channels, each made of
 * plain string fields. The presenter copies sub into the tab list and other into the addable list.
 */
package com.fenmevik.component.newstwo.mvp.navigation.entity;

import java.util.List;

/**
 * 导航菜单：已订制的栏目 sub 和可订制的栏目 other
 */
public class MenuEntity {
    private List<SubBean> sub;
    private List<OtherBean> other;

    public List<SubBean> getSub() {
        return sub;
    }

    public List<OtherBean> getOther() {
        return other;
    }

    public static class SubBean {
        private String id;
        private String name;
        private String type;
        private String link_url;
        private String sort;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getLink_url() {
            return link_url;
        }

        public String getSort() {
            return sort;
        }
    }

    /**
     * Adds no fields, so an addable channel carries the same data as a tab.
     */
    public static class OtherBean extends SubBean {
    }
}
