/*
 * Holds the profile name and photo, three balances, a type, channel_sign and display_huawei_pay.
 * The balances are strings, so arithmetic needs parsing: Utils.str2Double("12.50") gives 12.5, and
 * a null or malformed value gives 0. Int fields read 0 when absent.
 */
package com.cyverel.mixboom.sdk.base.bean.usr;

/**
 * The user's profile and wallets (cash in RMB, coins, stars).
 */
public class UserInfoBean {
    private String nick_name;
    private String photo_url;
    private String rmb;
    private String coin_num;
    private String star_num;
    private int type;
    private String channel_sign;
    private int display_huawei_pay;

    public String getNick_name() {
        return nick_name;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public String getRmb() {
        return rmb;
    }

    public String getCoin_num() {
        return coin_num;
    }

    public String getStar_num() {
        return star_num;
    }

    public int getType() {
        return type;
    }

    public String getChannel_sign() {
        return channel_sign;
    }

    public int getDisplay_huawei_pay() {
        return display_huawei_pay;
    }
}
