/*
 * Holds one profit entry's remark, time and amount string; add_time counts seconds, so a Date
 * needs add_time * 1000L.
 */
package com.cyverel.mixboom.sdk.element;

/**
 * An element profit record; add_time is in seconds.
 */
public class ElementProfitLog {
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
