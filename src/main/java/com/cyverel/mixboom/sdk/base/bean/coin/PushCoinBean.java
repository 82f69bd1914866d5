/*
 * Lobby entry for one coin pusher, extending TopBean with its room title, cover image, price, two
 * stream addresses and work flag.
 */
package com.cyverel.mixboom.sdk.base.bean.coin;

import com.cyverel.mixboom.sdk.base.bean.livlobby.TopBean;

/**
 * A coin pusher of the lobby. is_work "1" means it can be played.
 */
public class PushCoinBean extends TopBean {
    private String device_id;
    private String room_title;
    private String cover_image;
    private String play_price;
    /**
     * A string here, unlike the int is_work in DollMachineBean, so it is compared with the string
     * "1" rather than the number 1.
     */
    private String is_work;
    private String live_url;
    private String backup_url;
    private String play_video_code;

    public String getDevice_id() {
        return device_id;
    }

    public String getRoom_title() {
        return room_title;
    }

    public String getCover_image() {
        return cover_image;
    }

    public String getPlay_price() {
        return play_price;
    }

    public String getIs_work() {
        return is_work;
    }

    public String getLive_url() {
        return live_url;
    }

    public String getBackup_url() {
        return backup_url;
    }

    public String getPlay_video_code() {
        return play_video_code;
    }
}
