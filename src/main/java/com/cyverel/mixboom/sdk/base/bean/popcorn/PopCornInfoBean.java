/*
 * Gives a prize's short name and exchange_star, the star count it is exchanged for, as an int.
 */
package com.cyverel.mixboom.sdk.base.bean.popcorn;

/**
 * The prize of a popcorn machine.
 */
public class PopCornInfoBean {
    private String short_name;
    private int exchange_star;

    public String getShort_name() {
        return short_name;
    }

    public int getExchange_star() {
        return exchange_star;
    }
}
