package com.cyverel.mixboom.sdk.base.bean.pmt;

/**
 * Answer of a coin recharge order.
 */
public class PaycoinBean {
}
