/*
 * Holds one saved address: server id, recipient, phone, province, city, area, street line and
 * default flag. Being Serializable is what lets AddressEditActivity receive it as its
 * "AddressInfo" extra.
 */
package com.cyverel.mixboom.sdk.base.bean.ucenter;

import java.io.Serializable;

/**
 * A delivery address; is_default 1 marks the default one.
 */
public class AddressBean implements Serializable {
    /**
     * id is what AddressEditActivity sends to editAddress to name the address being changed.
     */
    private int id;
    private String accepter;
    private String mobile;
    private String province;
    private String city;
    private String area;
    private String address;
    private int is_default;

    public int getId() {
        return id;
    }

    public String getAccepter() {
        return accepter;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public int getIs_default() {
        return is_default;
    }
}
