/*
 * Holds a room's device, actor, product, price, equipment code and two stream URLs; the class has
 * no accessors, so only reflection reaches its private fields.
 */
package com.cyverel.mixboom.sdk.base.bean.main;

/**
 * A doll machine room looked up by its equipment number. Its fields carry the names of
 * DollMachineBean's, which is built from it.
 */
public class RoominfoBean {
    private String device_id;
    private String actor_uid;
    private String product_id;
    private String product_name;
    private String product_image;
    private int play_price;
    private String equipment_code;
    private String live_url;
    private String backup_url;
}
