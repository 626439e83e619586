package com.fenmevik.component.mine.mvp.inviteCode.entity;

/** The user's invitation code, the points per invitee and the number invited. */
public class MyInviteCode {
    private String invitationCode;
    private int invitationPoint;
    private String userCount;

    public String getInvitationCode() {
        return invitationCode;
    }

    public int getInvitationPoint() {
        return invitationPoint;
    }

    public String getUserCount() {
        return userCount;
    }
}
