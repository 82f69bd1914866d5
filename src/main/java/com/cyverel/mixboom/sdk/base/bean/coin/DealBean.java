/*
 * Holds one recharge package and its id. The coin count and the price stay strings, so they must
 * be parsed before any arithmetic.
 */
package com.cyverel.mixboom.sdk.base.bean.coin;

/**
 * A recharge package: bean is the coin count, money the price.
 */
public class DealBean {
    private String id;
    private String bean;
    private String money;

    public String getId() {
        return id;
    }

    public String getBean() {
        return bean;
    }

    public String getMoney() {
        return money;
    }
}
