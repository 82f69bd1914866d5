/*
 * Holds a prize's exchange_star value, exposed only through its getter.
 */
package com.cyverel.mixboom.mixiong.sdk.base.bean.pdt;

/**
 * A doll machine's prize.
 */
public class ProductInfo {
    private int exchange_star;

    public int getExchange_star() {
        return exchange_star;
    }
}
