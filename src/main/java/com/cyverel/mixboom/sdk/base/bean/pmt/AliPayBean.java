/*
 * Carries only the order_id string returned for a new Alipay order.
 */
package com.cyverel.mixboom.sdk.base.bean.pmt;

/**
 * Answer of the Alipay order request.
 */
public class AliPayBean {
    private String order_id;

    public String getOrder_id() {
        return order_id;
    }
}
