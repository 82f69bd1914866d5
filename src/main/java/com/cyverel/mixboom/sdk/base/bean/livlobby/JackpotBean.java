/*
 * Lobby entry for one jackpot, extending TopBean with an int jackpot_id, a title and a cover
 * image.
 */
package com.cyverel.mixboom.sdk.base.bean.livlobby;

/**
 * A jackpot (a group of doll machines sharing a prize pool).
 */
public class JackpotBean extends TopBean {
    private int jackpot_id;
    private String title;
    private String cover_image;

    public int getJackpot_id() {
        return jackpot_id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover_image() {
        return cover_image;
    }
}
