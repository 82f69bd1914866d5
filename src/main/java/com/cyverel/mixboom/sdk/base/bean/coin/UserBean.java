/*
 * Gson target for a player's coin count, round, room head count, avatar, nickname and coins paid
 * out.
 */
package com.cyverel.mixboom.sdk.base.bean.coin;

/**
 * A player at a coin pusher, as the push-coin socket and the pay-coin answer send it.
 */
public class UserBean {
    private String coin_num;
    private String round_id;
    /**
     * users is the only int; every other value stays a string. A UserBean built without a user
     * object has users 0 and all strings null.
     */
    private int users;
    private String photo_url;
    private String nickname;
    private String coins_out;

    public String getCoin_num() {
        return coin_num;
    }

    public String getRound_id() {
        return round_id;
    }

    public int getUsers() {
        return users;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCoins_out() {
        return coins_out;
    }
}
