package com.cyverel.mixboom.sdk.base.bean.pmt;

/**
 * Answer of an Alipay coin recharge order.
 */
public class PaycoinBeanAli {
}
