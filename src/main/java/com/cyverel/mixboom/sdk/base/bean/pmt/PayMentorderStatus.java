/*
 * gift_coin is a string, so it must be parsed before arithmetic; a missing value comes back as
 * null.
 */
package com.cyverel.mixboom.sdk.base.bean.pmt;

import java.io.Serializable;

/**
 * State of a recharge order; gift_coin is the red-packet bonus.
 */
public class PayMentorderStatus implements Serializable {
    private String gift_coin;

    public String getGift_coin() {
        return gift_coin;
    }
}
