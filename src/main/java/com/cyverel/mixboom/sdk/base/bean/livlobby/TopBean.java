/*
 * Holds the two values every lobby list row shares: itemType selects the row's view type and
 * itemTypePos points at the first item of its section, while subclasses add the row's own data.
 */
package com.cyverel.mixboom.sdk.base.bean.livlobby;

import java.io.Serializable;

/**
 * A row of the lobby recommendation list: its view type and the index of its section's first item.
 */
public class TopBean implements Serializable {
    private int itemType;
    private int itemTypePos;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getItemTypePos() {
        return itemTypePos;
    }

    public void setItemTypePos(int itemTypePos) {
        this.itemTypePos = itemTypePos;
    }
}
