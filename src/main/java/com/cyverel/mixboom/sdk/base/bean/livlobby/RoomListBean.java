/*
 * One room of the home grid, with product, price, state and equipment type. It implements
 * Serializable so it can be written with Java serialization, for example into a Bundle.
 */
package com.cyverel.mixboom.sdk.base.bean.livlobby;

import java.io.Serializable;

/**
 * A room of the home grid. is_work 1 means it can be entered.
 */
public class RoomListBean implements Serializable {
    private String device_id;
    private String product_name;
    private String product_image;
    private int play_price;
    private int is_work;
    private int equipment_type;

    public String getDevice_id() {
        return device_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_image() {
        return product_image;
    }

    public int getPlay_price() {
        return play_price;
    }

    public int getIs_work() {
        return is_work;
    }

    public int getEquipment_type() {
        return equipment_type;
    }
}
