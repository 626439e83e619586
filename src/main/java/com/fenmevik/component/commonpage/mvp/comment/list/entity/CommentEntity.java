/*
 * Read-only record of one comment: id, text, author nickname, avatar image source and creation
 * time as a string. The comment adapters display these fields as received.
 */
package com.fenmevik.component.commonpage.mvp.comment.list.entity;

/** One comment of an item, as the server sends it. */
public class CommentEntity {
    private int id;
    private String content;
    private String nickname;
    private String avatar;
    private String created_at;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreated_at() {
        return created_at;
    }
}
