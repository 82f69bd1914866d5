/*
 * Holds an announcement's title and content text, both read-only through getters.
 */
package com.cyverel.mixboom.sdk.base.bean.pbl;

/**
 * A public announcement.
 */
public class AnnouncementBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
