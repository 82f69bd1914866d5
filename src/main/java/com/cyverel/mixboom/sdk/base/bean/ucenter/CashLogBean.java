/*
 * Holds one cash entry's remark, time and amount string; add_time counts seconds, so a
 * java.util.Date needs add_time * 1000L.
 */
package com.cyverel.mixboom.sdk.base.bean.ucenter;

/**
 * A cash (RMB) wallet record; add_time is in seconds.
 */
public class CashLogBean {
    private String remark;
    private long add_time;
    private String num;

    public String getRemark() {
        return remark;
    }

    public long getAdd_time() {
        return add_time;
    }

    public String getNum() {
        return num;
    }
}
