/*
 * Returns both the new element total and the uncollected remainder, so one answer is enough to
 * update both counts on screen.
 */
package com.cyverel.mixboom.sdk.element;

/**
 * Answer of collecting elements: the new count and what is left uncollected.
 */
public class ElementTake {
    private String element;
    private String element_unreceived;

    public String getElement() {
        return element;
    }

    public String getElement_unreceived() {
        return element_unreceived;
    }
}
