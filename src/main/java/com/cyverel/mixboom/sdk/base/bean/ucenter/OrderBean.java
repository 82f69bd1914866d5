/*
 * Holds a prize order as the order screens need it: product and spec names and images, count,
 * time, delivery state, order kind, exchange values, delivery address and tracking number. Only
 * num has a setter, so it is the one value that can change in place; every other value stays as
 * the deserialized data set it. Serializable lets an order travel as an Intent extra.
 */
package com.cyverel.mixboom.sdk.base.bean.ucenter;

import java.io.Serializable;

/**
 * A prize order. is_send is the delivery state (0 not sent yet, 2 and 3 out of stock);
 * order_type 2 is a scratch prize, 3 a popcorn prize. add_time is in seconds.
 */
public class OrderBean implements Serializable {
    private int id;
    private int product_id;
    private String product_name;
    private String short_name;
    private String product_image;
    private String spec_name;
    private String spec_product_image;
    private int num;
    /**
     * add_time is seconds, so a Date needs add_time * 1000L; for example, 1 becomes 1000 ms.
     */
    private long add_time;
    private int is_send;
    private int order_type;
    /**
     * The exchange values are doubles, so an amount of 5 prints as "5.0" unless it is formatted
     * first.
     */
    private double exchange_coin;
    private double exchange_star;
    private String accepter;
    private String mobile;
    private String address;
    private String trace_no;

    public int getId() {
        return id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getShort_name() {
        return short_name;
    }

    public String getProduct_image() {
        return product_image;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public String getSpec_product_image() {
        return spec_product_image;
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

    public int getIs_send() {
        return is_send;
    }

    public int getOrder_type() {
        return order_type;
    }

    public double getExchange_coin() {
        return exchange_coin;
    }

    public double getExchange_star() {
        return exchange_star;
    }

    public String getAccepter() {
        return accepter;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getTrace_no() {
        return trace_no;
    }
}
