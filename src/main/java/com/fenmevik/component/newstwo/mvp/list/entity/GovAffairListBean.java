/*
 * Holds the category rows of a gov-affair list response. Each CategoryInfoBean is itself a list
 * row: it reports view type 103, which NewsAdapter shows in the card layout with name and icon,
 * and a tap opens its url in the web page.
 */
package com.fenmevik.component.newstwo.mvp.list.entity;

import com.fenmevik.component.commonres.base.adapter.ViewTypeItem;

import java.util.List;

/**
 * 政务服务列表（BLOCK52 的 setting.url 返回）
 */
public class GovAffairListBean {
    private List<CategoryInfoBean> categoryinfo;

    public List<CategoryInfoBean> getCategoryinfo() {
        return categoryinfo;
    }

    public static class CategoryInfoBean implements ViewTypeItem {
        private String id;
        private String name;
        private String icon;
        private String url;
        /** The type of the block the row came from. */
        private String displayType;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }

        public String getDisplayType() {
            return displayType;
        }

        public void setDisplayType(String displayType) {
            this.displayType = displayType;
        }

        /**
         * Fixed at 103, whatever displayType holds.
         */
        @Override
        public int getViewType() {
            return 103;
        }
    }
}
