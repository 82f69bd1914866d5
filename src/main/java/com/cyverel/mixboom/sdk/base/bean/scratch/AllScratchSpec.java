/*
 * Gives one scratch prize spec's name, image and is_new flag; is_new is an int and reads 0 when
 * absent.
 */
package com.cyverel.mixboom.sdk.base.bean.scratch;

/**
 * A prize specification of a scratch machine.
 */
public class AllScratchSpec {
    private String spec_name;
    private String product_image;
    private int is_new;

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
