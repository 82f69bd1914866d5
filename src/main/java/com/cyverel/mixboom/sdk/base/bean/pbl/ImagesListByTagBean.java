/*
 * Holds one banner: image_url to show, a type string choosing the tap action, a remark, and
 * link_url or equipment_no as that action's target.
 */
package com.cyverel.mixboom.sdk.base.bean.pbl;

/**
 * A banner image and what tapping it opens: a link or a room (equipment_no).
 */
public class ImagesListByTagBean {
    private String image_url;
    private String type;
    private String remark;
    private String link_url;
    private String equipment_no;

    public String getImage_url() {
        return image_url;
    }

    public String getType() {
        return type;
    }

    public String getRemark() {
        return remark;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getEquipment_no() {
        return equipment_no;
    }
}
