package com.cyverel.mixboom.sdk.base.bean.pmt;

/**
 * Answer of a coin recharge order over any channel.
 */
public class PaycoinviaallchannelBean {
}
