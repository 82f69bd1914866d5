/*
 * Holds one ranked player's rank, photo, nickname, customer id and score; num is a string, and
 * rank is an int that reads 0 when absent.
 */
package com.cyverel.mixboom.sdk.base.bean.ucenter;

/**
 * A row of a day's match ranking.
 */
public class Dailyportranking {
    private int rank;
    private String photo_url;
    private String nick_name;
    private String customer_id;
    private String num;

    public int getRank() {
        return rank;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getNum() {
        return num;
    }
}
