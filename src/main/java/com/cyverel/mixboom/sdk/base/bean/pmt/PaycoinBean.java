/*
 * Holds seven strings a client payment call is built from (app and partner ids, prepay id, package
 * value, nonce, timestamp and signature); all are read-only and returned as received.
 */
package com.cyverel.mixboom.sdk.base.bean.pmt;

/**
 * Answer of a coin recharge order.
 */
public class PaycoinBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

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
