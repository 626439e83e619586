/*
 * Holds the parsed room-detail response: room-level values, the entries, and each entry's text,
 * images and video fields. It has getters only, so its fields are set while the response is
 * parsed, not by code here.
 */
package com.fenmevik.component.commonpage.mvp.liveroom.entity;

import java.util.List;

/** A live room: its viewer count and its entries (newest first). */
public class LiveRoomDetailEntity {
    private String id;
    private String title;
    /**
     * Kept as a string and passed on unchanged to the adapter's top holders.
     */
    private String view_count;
    private long created_at;
    private List<NewslistBean> newslist;

    public String getView_count() {
        return view_count;
    }

    public long getCreated_at() {
        return created_at;
    }

    public List<NewslistBean> getNewslist() {
        return newslist;
    }

    /**
     * One entry. It carries both a single thumb and a thumbs list, and both a video url string and
     * a nested video info object with a path and a thumb.
     */
    public static class NewslistBean {
        private String content;
        private long created_at;
        private String thumb;
        private List<String> thumbs;
        private String video_cdn;
        private VideoInfoBean video_info;

        public String getContent() {
            return content;
        }

        public long getCreated_at() {
            return created_at;
        }

        public String getThumb() {
            return thumb;
        }

        public List<String> getThumbs() {
            return thumbs;
        }

        public String getVideo_cdn() {
            return video_cdn;
        }

        public VideoInfoBean getVideo_info() {
            return video_info;
        }

        public static class VideoInfoBean {
            private String path;
            private String video_thumb;

            public String getPath() {
                return path;
            }

            public String getVideo_thumb() {
                return video_thumb;
            }
        }
    }
}
