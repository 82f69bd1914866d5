/*
 * Holds the fragments a user got from one order and device, the prize image, and the stars and
 * coins crushing them gives. Serializable lets the whole bean travel as an Intent extra.
 */
package com.cyverel.mixboom.sdk.base.bean.ucenter;

import java.io.Serializable;

/**
 * Prize fragments of one machine, and what crushing them gives.
 */
public class FragmentsBean implements Serializable {
    private String order_id;
    private String device_id;
    private String product_image;
    private int star_num;
    private int coin_num;

    public String getOrder_id() {
        return order_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getProduct_image() {
        return product_image;
    }

    public int getStar_num() {
        return star_num;
    }

    public int getCoin_num() {
        return coin_num;
    }
}
