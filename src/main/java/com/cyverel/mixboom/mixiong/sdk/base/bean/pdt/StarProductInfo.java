/*
 * Carries one star store product as read-only fields (id, product_name, product_image, star_num,
 * count_exchange); no setter or constructor here sets them. Being Serializable lets it go into a
 * Bundle whole.
 */
package com.cyverel.mixboom.mixiong.sdk.base.bean.pdt;

import java.io.Serializable;

/**
 * A product of the star store, priced in stars.
 */
public class StarProductInfo implements Serializable {
    private int id;
    private String product_name;
    private String product_image;
    private int star_num;
    private int count_exchange;

    public int getId() {
        return id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_image() {
        return product_image;
    }

    public int getStar_num() {
        return star_num;
    }

    public int getCount_exchange() {
        return count_exchange;
    }
}
