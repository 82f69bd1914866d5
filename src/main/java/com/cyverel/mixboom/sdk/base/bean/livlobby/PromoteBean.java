/*
 * Gson target for a promotion answer: a title and a link_url, both strings.
 */
package com.cyverel.mixboom.sdk.base.bean.livlobby;

/**
 * A promotion campaign answer.
 */
public class PromoteBean {
    private String title;
    private String link_url;

    public String getTitle() {
        return title;
    }

    public String getLink_url() {
        return link_url;
    }
}
