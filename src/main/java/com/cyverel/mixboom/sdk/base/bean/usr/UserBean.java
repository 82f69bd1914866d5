/*
 * Holds what sign-in returns: the access token, the numeric user id, the nickname and the avatar
 * string, all read-only.
 */
package com.cyverel.mixboom.sdk.base.bean.usr;

/**
 * A signed-in user: token and profile.
 */
public class UserBean {
    private String access_token;
    private int user_id;
    private String nick_name;
    private String avatar;

    public String getAccess_token() {
        return access_token;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getAvatar() {
        return avatar;
    }
}
