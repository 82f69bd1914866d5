/*
 * Holds one selectable spec's id, name, image and is_new flag; being Serializable, a chosen spec
 * can be passed on as an Intent extra.
 */
package com.cyverel.mixboom.sdk.base.bean.ucenter;

import java.io.Serializable;

/**
 * A specification a prize can be taken in.
 */
public class ProductSpecBean implements Serializable {
    private int id;
    private String spec_name;
    private String product_image;
    private int is_new;

    public int getId() {
        return id;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public String getProduct_image() {
        return product_image;
    }

    public int getIs_new() {
        return is_new;
    }
}
