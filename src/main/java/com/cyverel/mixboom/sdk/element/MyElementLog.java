/*
 * Pairs a date string with that day's element count, both kept as text.
 */
package com.cyverel.mixboom.sdk.element;

/**
 * The elements the user got on one day (date).
 */
public class MyElementLog {
    private String date;
    private String element;

    public String getDate() {
        return date;
    }

    public String getElement() {
        return element;
    }
}
