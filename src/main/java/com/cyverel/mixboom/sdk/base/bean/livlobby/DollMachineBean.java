/*
 * Lobby and room entry for one claw machine, extending TopBean with product, price, state,
 * equipment and stream data. Its price and flags arrive as ints.
 */
package com.cyverel.mixboom.sdk.base.bean.livlobby;

/**
 * A claw (doll) machine of the lobby. is_work 1 means it can be played; backup_url is the
 * stream used in the room.
 */
public class DollMachineBean extends TopBean {
    private String device_id;
    private String actor_uid;
    private String product_id;
    private String product_name;
    private String product_image;
    private int play_price;
    private int new_spec;
    /**
     * An int here, unlike the string is_work in PushCoinBean, so it is compared with the number 1.
     */
    private int is_work;
    private int equipment_type;
    private String equipment_code;
    private String live_url;
    private String backup_url;

    public String getDevice_id() {
        return device_id;
    }

    public String getActor_uid() {
        return actor_uid;
    }

    public String getProduct_id() {
        return product_id;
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

    public int getNew_spec() {
        return new_spec;
    }

    public int getIs_work() {
        return is_work;
    }

    public int getEquipment_type() {
        return equipment_type;
    }

    public String getEquipment_code() {
        return equipment_code;
    }

    public String getLive_url() {
        return live_url;
    }

    public String getBackup_url() {
        return backup_url;
    }

    /**
     * The only setter, so backup_url is the one value a caller can replace after parsing, for
     * example with another stream address.
     */
    public void setBackup_url(String backup_url) {
        this.backup_url = backup_url;
    }
}
