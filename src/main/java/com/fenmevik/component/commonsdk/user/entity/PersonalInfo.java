/*
 * The login state that UserInfoContainer parses with Gson from stored JSON. Gson fills the fields
 * directly by name, so token, session_id and user need no setters, but the field names must match
 * the JSON keys.
 */
package com.fenmevik.component.commonsdk.user.entity;

/** The logged-in user as the server's login answer gives it: token, session id and the user. */
public class PersonalInfo {
    private String token;
    private String session_id;
    private UserBean user;

    public String getToken() {
        return token;
    }

    public String getSession_id() {
        return session_id;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * The user part of the login state. While logged out, UserInfoContainer.getUser returns a bare
     * new UserBean, so callers may get id 0 and null nickname, mobile and avatar.
     */
    public static class UserBean {
        private int id;
        private String nickname;
        private String mobile;
        private String avatar;
        private int usedInvitationCode;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getUsedInvitationCode() {
            return usedInvitationCode;
        }

        public void setUsedInvitationCode(int usedInvitationCode) {
            this.usedInvitationCode = usedInvitationCode;
        }
    }
}
