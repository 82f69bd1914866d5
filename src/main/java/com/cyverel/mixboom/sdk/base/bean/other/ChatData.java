/*
 * Carries one chat line through plain getters and setters: the sender as nickname and user_id, the
 * text in content, a type string and a talking_type number, plus settable message and date_time
 * strings.
 */
package com.cyverel.mixboom.sdk.base.bean.other;

/**
 * A chat message of a room.
 */
public class ChatData {
    private String type;
    private String nickname;
    private String content;
    /**
     * As an int, user_id reads 0 when deserialized data leaves it out, so 0 cannot be told apart
     * from a missing sender.
     */
    private int user_id;
    private String message;
    private String date_time;
    private int talking_type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public int getTalking_type() {
        return talking_type;
    }

    public void setTalking_type(int talking_type) {
        this.talking_type = talking_type;
    }
}
