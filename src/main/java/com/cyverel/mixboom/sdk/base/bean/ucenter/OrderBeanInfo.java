/*
 * Holds one prize line of a gift order; only num has a setter, so a screen can change the count it
 * shows. add_time is seconds, so a Date needs add_time * 1000L.
 */
package com.cyverel.mixboom.sdk.base.bean.ucenter;

/**
 * A prize inside a gift order; add_time is in seconds.
 */
public class OrderBeanInfo {
    private int id;
    private String short_name;
    private String product_image;
    private int num;
    private long add_time;

    public int getId() {
        return id;
    }

    public String getShort_name() {
        return short_name;
    }

    public String getProduct_image() {
        return product_image;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public long getAdd_time() {
        return add_time;
    }
}
