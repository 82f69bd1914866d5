/*
 * Holds the user's rank, add_time for the period and the coins earned as a num string; rank reads
 * 0 when absent.
 */
package com.cyverel.mixboom.sdk.base.bean.ucenter;

/**
 * The user's rank in one match period and the coins it earned.
 */
public class PortRank {
    private int rank;
    private long add_time;
    private String num;

    public int getRank() {
        return rank;
    }

    public long getAdd_time() {
        return add_time;
    }

    public String getNum() {
        return num;
    }
}
