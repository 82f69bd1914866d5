/*
 * Holds one round's popcorn_id and periods strings with its integer stakes, result and coin
 * totals, all read-only.
 */
package com.cyverel.mixboom.sdk.base.bean.popcorn;

/**
 * One popcorn round of the user: stakes on sour (single) and sweet (doubleX), the result
 * (1 sour, 2 sweet) and the coins won or lost.
 */
public class PopcornRecordBean {
    private String popcorn_id;
    private String periods;
    private int single;
    private int doubleX;
    /**
     * An absent result reads as 0, which is neither the sour (1) nor the sweet (2) outcome.
     */
    private int result;
    private int win_coins;
    private int lose_coins;

    public String getPopcorn_id() {
        return popcorn_id;
    }

    public String getPeriods() {
        return periods;
    }

    public int getSingle() {
        return single;
    }

    public int getDoubleX() {
        return doubleX;
    }

    public int getResult() {
        return result;
    }

    public int getWin_coins() {
        return win_coins;
    }

    public int getLose_coins() {
        return lose_coins;
    }
}
