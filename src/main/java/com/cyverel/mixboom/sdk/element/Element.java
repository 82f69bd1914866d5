/*
 * Holds the element counts and their RMB value, all as strings; Utils.str2Double turns each into a
 * number, for example "3.5" to 3.5, and treats null or bad text as 0.
 */
package com.cyverel.mixboom.sdk.element;

/**
 * The user's elements: held, not yet collected, produced, total, and their value in RMB.
 */
public class Element {
    private String element;
    private String element_unreceived;
    private String element_output;
    private String element_all;
    private String rmb;

    public String getElement() {
        return element;
    }

    public String getElement_unreceived() {
        return element_unreceived;
    }

    public String getElement_output() {
        return element_output;
    }

    public String getElement_all() {
        return element_all;
    }

    public String getRmb() {
        return rmb;
    }
}
