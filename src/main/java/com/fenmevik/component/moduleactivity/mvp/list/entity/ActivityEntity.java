/*
 * Holds one activity as the server returns it inside BaseEntity. The class has getters only and no
 * setters, so its fields are filled in by deserialization.
 */
package com.fenmevik.component.moduleactivity.mvp.list.entity;

/** One activity: times in seconds; status 0 not started, 1 open; is_signup 1 when signed up. */
public class ActivityEntity {
    private int id;
    private String title;
    private String thumb;
    private String content;
    /**
     * Both times are in seconds, not milliseconds, so multiply by 1000 before building a
     * java.util.Date from them.
     */
    private long start_time;
    private long end_time;
    private int status;
    /**
     * Compare this flag with 1. Any other value means the user has not signed up.
     */
    private int is_signup;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getContent() {
        return content;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public int getStatus() {
        return status;
    }

    public int getIs_signup() {
        return is_signup;
    }
}
