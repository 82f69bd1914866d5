package com.cyverel.mixboom.sdk.base.bean.pmt;

/**
 * Answer of the Alipay order request.
 */
public class AliPayBean {
}
