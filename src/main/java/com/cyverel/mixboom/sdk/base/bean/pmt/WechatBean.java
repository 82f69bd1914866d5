package com.cyverel.mixboom.sdk.base.bean.pmt;

/**
 * Answer of the WeChat Pay order request.
 */
public class WechatBean {
}
