/*
 * Holds a star-store order for display: product name and image, count, time string, delivery
 * state, address and tracking number. Unlike OrderBean, add_time is a String and there is no
 * setter, so the whole bean is read-only.
 */
package com.cyverel.mixboom.sdk.base.bean.ucenter;

/**
 * A star-store order. is_send: 0 not sent yet, 1 sent, 2 out of stock (the stars went back);
 * add_time is the order's time as the server writes it for display.
 */
public class StarOrderBean {
    private int id;
    private String product_name;
    private String product_image;
    private int num;
    private String add_time;
    /**
     * An absent is_send reads as 0, the same value as the not-sent state.
     */
    private int is_send;
    private String address;
    private String trace_no;

    public int getId() {
        return id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_image() {
        return product_image;
    }

    public int getNum() {
        return num;
    }

    public String getAdd_time() {
        return add_time;
    }

    public int getIs_send() {
        return is_send;
    }

    public String getAddress() {
        return address;
    }

    public String getTrace_no() {
        return trace_no;
    }
}
