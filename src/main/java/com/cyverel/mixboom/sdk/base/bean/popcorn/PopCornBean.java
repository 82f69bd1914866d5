/*
 * Extends TopBean so a popcorn machine can be one row of the lobby list; it adds the machine's id
 * and title, its product id and image, a cover image and a new_spec number.
 */
package com.cyverel.mixboom.sdk.base.bean.popcorn;

import com.cyverel.mixboom.sdk.base.bean.livlobby.TopBean;

/**
 * A popcorn game machine of the lobby.
 */
public class PopCornBean extends TopBean {
    private String popcorn_id;
    private String popcorn_title;
    private String product_id;
    private String product_image;
    private String cover_image;
    /**
     * new_spec is an int, so it reads 0 whenever the data leaves it out.
     */
    private int new_spec;

    public String getPopcorn_id() {
        return popcorn_id;
    }

    public String getPopcorn_title() {
        return popcorn_title;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_image() {
        return product_image;
    }

    public String getCover_image() {
        return cover_image;
    }

    public int getNew_spec() {
        return new_spec;
    }
}
