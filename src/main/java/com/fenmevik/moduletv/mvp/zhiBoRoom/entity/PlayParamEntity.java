/*
 * Immutable message that ZhiBoRoomFragment posts over EventBus: the constructor sets all six
 * values and getters read them. For the live stream it carries status 2 with play_time and
 * duration 0. For a tapped programme it carries that programme's values, with play_time already
 * converted to seconds.
 */
package com.fenmevik.moduletv.mvp.zhiBoRoom.entity;

/** What to play: status 1 a past programme (play_time, duration in s), 2 the live stream, 3 not yet on. */
public class PlayParamEntity {
    private final int status;
    private final String epg;
    private final long play_time;
    private final long duration;
    private final String title;
    private final String cover;

    public PlayParamEntity(int status, String epg, long play_time, long duration, String title, String cover) {
        this.status = status;
        this.epg = epg;
        this.play_time = play_time;
        this.duration = duration;
        this.title = title;
        this.cover = cover;
    }

    public int getStatus() { return status; }
    public String getEpg() { return epg; }
    public long getPlay_time() { return play_time; }
    public long getDuration() { return duration; }
    public String getTitle() { return title; }
    public String getCover() { return cover; }
}
