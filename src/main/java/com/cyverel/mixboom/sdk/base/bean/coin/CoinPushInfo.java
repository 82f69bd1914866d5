/*
 * Holds a coin pusher's play_coin, coin_per_gift and gift_times as the strings the server sends,
 * plus its current player as a UserBean, which stays null when absent.
 */
package com.cyverel.mixboom.sdk.base.bean.coin;

/**
 * A coin pusher's settings and the player on it.
 */
public class CoinPushInfo {
    private String device_id;
    private String play_coin;
    private String coin_per_gift;
    private String gift_times;
    private UserBean playing_user;

    public String getDevice_id() {
        return device_id;
    }

    public String getPlay_coin() {
        return play_coin;
    }

    public String getCoin_per_gift() {
        return coin_per_gift;
    }

    public String getGift_times() {
        return gift_times;
    }

    public UserBean getPlaying_user() {
        return playing_user;
    }
}
