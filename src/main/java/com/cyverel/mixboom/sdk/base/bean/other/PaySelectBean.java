/*
 * Describes one recharge package: id names it, coin is the coin count as a long, and give and pay
 * are doubles for the bonus and the price.
 */
package com.cyverel.mixboom.sdk.base.bean.other;

/**
 * A recharge package as the pay-select grid shows it.
 */
public class PaySelectBean {
    private String id;
    private long coin;
    private double give;
    /**
     * A double holds prices with binary rounding, so 0.1 + 0.2 sums to 0.30000000000000004 and
     * needs formatting before display.
     */
    private double pay;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getCoin() {
        return coin;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }

    public void setGive(double give) {
        this.give = give;
    }

    public double getPay() {
        return pay;
    }

    public void setPay(double pay) {
        this.pay = pay;
    }
}
