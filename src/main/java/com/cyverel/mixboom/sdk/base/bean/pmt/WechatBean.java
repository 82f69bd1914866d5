/*
 * Holds the WeChat Pay order's order_id together with the app id, partner id, prepay id, package
 * value, nonce, timestamp and signature; it has PaycoinBean's fields with order_id added, all
 * read-only strings.
 */
package com.cyverel.mixboom.sdk.base.bean.pmt;

/**
 * Answer of the WeChat Pay order request.
 */
public class WechatBean {
    private String order_id;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getOrder_id() {
        return order_id;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
