/*
 * Holds one live channel as parsed from a server response, with fields named as in the payload and
 * read through getters. No setters exist for the payload fields, so they can only be filled by
 * reflection during deserialization. The nested guide wraps a list of programmes. Each programme
 * also carries two transient view fields, which ZhiBoRoomFragment fills after loading.
 */
package com.fenmevik.moduletv.mvp.liveContent;

import java.util.List;

/** A live channel (type "tv" or "radio"): its stream (epg), H5 page and programme guide. */
public class TvProgram {
    private int id;
    private String title;
    private String type;
    private String cover;
    private String epg;
    private String share_url;
    private ProgramBean program;

    public int getId() { return id; }
    public String getTitle() { return title; }
    public String getType() { return type; }
    public String getCover() { return cover; }
    public String getEpg() { return epg; }
    public String getShare_url() { return share_url; }
    public ProgramBean getProgram() { return program; }

    public static class ProgramBean {
        /**
         * Can be null when the payload omits it; ZhiBoRoomFragment checks both program and list
         * before copying rows.
         */
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        /** One programme: play_time in ms, duration in s, status 1 past, 2 live, 3 not yet. */
        public static class ListBean {
            private int id;
            private String program_title;
            private long play_time;
            private long duration;
            private int program_status;
            /**
             * Not part of the serialized form; ZhiBoRoomFragment.setData sets it to the channel
             * type ("tv" or "radio") on every row.
             */
            private transient String bodyType;
            /**
             * Starts true only on the live row (status 2), then follows taps on rows that are not
             * status 3.
             */
            private transient boolean select;

            public int getId() { return id; }
            public String getProgram_title() { return program_title; }
            public long getPlay_time() { return play_time; }
            public long getDuration() { return duration; }
            public int getProgram_status() { return program_status; }
            public String getBodyType() { return bodyType; }
            public void setBodyType(String bodyType) { this.bodyType = bodyType; }
            public boolean isSelect() { return select; }
            public void setSelect(boolean select) { this.select = select; }
        }
    }
}
