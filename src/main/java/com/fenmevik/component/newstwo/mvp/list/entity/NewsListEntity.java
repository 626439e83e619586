/*
 * Models a column's response: a linked list of blocks plus cover and logo images. Blocks, their
 * subblocks and their items all implement ViewTypeItem, so any of them can be placed in
 * NewsAdapter's list, where each reports a number that picks the layout. Each block also carries a
 * setting holding a url and a group of params. Only display_type, cover, the subblock type and
 * hasHead have setters; every other field has only a getter.
 */
package com.fenmevik.component.newstwo.mvp.list.entity;

import com.fenmevik.component.commonres.base.adapter.ViewTypeItem;

import java.util.LinkedList;
import java.util.List;

/**
 * 栏目数据：区块列表，封面和 logo
 */
public class NewsListEntity {
    private LinkedList<BlockBean> block;
    private String cover;
    private String logo;

    public LinkedList<BlockBean> getBlock() {
        return block;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * As a row: a header (types 32, 72) or the whole block.
     */
    public static class BlockBean implements ViewTypeItem {
        private String id;
        private String type;
        private String name;
        /**
         * NewsAdapter lists these titles in a block row, and SubjectNewsAdapter uses the first
         * one's thumb.
         */
        private LinkedList<ItemsBean> items;
        private List<SubblockBean> subblock;
        private SettingBean setting;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public LinkedList<ItemsBean> getItems() {
            return items;
        }

        public List<SubblockBean> getSubblock() {
            return subblock;
        }

        public SettingBean getSetting() {
            return setting;
        }

        @Override
        public int getViewType() {
            // Constant-first equals keeps a null type from throwing. Null, or any type other than
            // 32 and 72, gives 101. For example, "32" gives 100, the header layout, and "5" gives
            // 101, the block layout that lists item titles.
            return "32".equals(type) || "72".equals(type) ? 100 : 101;
        }

        /**
         * display_type: "2" big image, "3" three images, "4" video, "14" simple, "666" card; other: title with image.
         */
        public static class ItemsBean implements ViewTypeItem {
            private String id;
            private String title;
            private String display_type;
            private String type;
            private String thumb;
            private List<String> thumbs;
            private String source;
            private String created_at;
            private String url;
            private String video_url;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getDisplay_type() {
                return display_type;
            }

            /**
             * Changing display_type changes getViewType, and so the layout NewsAdapter picks.
             */
            public void setDisplay_type(String display_type) {
                this.display_type = display_type;
            }

            public String getType() {
                return type;
            }

            public String getThumb() {
                return thumb;
            }

            public List<String> getThumbs() {
                return thumbs;
            }

            public String getSource() {
                return source;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getUrl() {
                return url;
            }

            public String getVideo_url() {
                return video_url;
            }

            @Override
            public int getViewType() {
                // A switch on a null String throws NullPointerException, so null is mapped to ""
                // and lands on default. For example, "3" gives 3, the three-image layout, while
                // null or "7" gives 1, the normal layout. These numbers are the ones
                // NewsAdapter.getLayoutId switches on.
                switch (display_type == null ? "" : display_type) {
                    case "2": return 2;
                    case "3": return 3;
                    case "4": return 4;
                    case "14": return 14;
                    case "666": return 666;
                    default: return 1;
                }
            }
        }

        public static class SubblockBean implements ViewTypeItem {
            private String id;
            private String name;
            private String type;
            private LinkedList<ItemsBean> items;
            /**
             * False unless set; NewsAdapter shows the head text only when it is true.
             */
            private boolean hasHead;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public LinkedList<ItemsBean> getItems() {
                return items;
            }

            public boolean isHasHead() {
                return hasHead;
            }

            public void setHasHead(boolean hasHead) {
                this.hasHead = hasHead;
            }

            @Override
            public int getViewType() {
                // Always 102, which NewsAdapter lays out like a block: a name followed by item
                // titles.
                return 102;
            }
        }

        /**
         * A block's setting: a url with a group of string params.
         */
        public static class SettingBean {
            private String url;
            private ParamsBean params;

            public String getUrl() {
                return url;
            }

            public ParamsBean getParams() {
                return params;
            }

            public static class ParamsBean {
                private String id;
                private String service_cid;
                private String region;
                private String attribute;
                private String is_grade;

                public String getId() {
                    return id;
                }

                public String getService_cid() {
                    return service_cid;
                }

                public String getRegion() {
                    return region;
                }

                public String getAttribute() {
                    return attribute;
                }

                public String getIs_grade() {
                    return is_grade;
                }
            }
        }
    }
}
