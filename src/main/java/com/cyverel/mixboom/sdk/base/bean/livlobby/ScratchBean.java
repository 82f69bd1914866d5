/*
 * Lobby entry for one scratch-card machine, extending TopBean with its device_id, title, room
 * image, int play_price and int new_spec.
 */
package com.cyverel.mixboom.sdk.base.bean.livlobby;

/**
 * A scratch-card machine of the lobby.
 */
public class ScratchBean extends TopBean {
    private String device_id;
    private String title;
    private String room_image;
    private int play_price;
    private int new_spec;

    public String getDevice_id() {
        return device_id;
    }

    public String getTitle() {
        return title;
    }

    public String getRoom_image() {
        return room_image;
    }

    public int getPlay_price() {
        return play_price;
    }

    public int getNew_spec() {
        return new_spec;
    }
}
