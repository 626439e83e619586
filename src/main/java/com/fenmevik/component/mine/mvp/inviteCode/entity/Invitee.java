package com.fenmevik.component.mine.mvp.inviteCode.entity;

/** A user who entered my invitation code. */
public class Invitee {
    private String nickname;
    private String created_at;

    public String getNickname() {
        return nickname;
    }

    public String getCreated_at() {
        return created_at;
    }
}
