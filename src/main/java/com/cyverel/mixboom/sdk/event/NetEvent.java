/*
 * Carries one final flag, so an event cannot change after it is posted; subscribers read
 * isConnect() to react.
 */
package com.cyverel.mixboom.sdk.event;

/**
 * EventBus event posted when the network connection changes; isConnect() tells whether it is up.
 */
public class NetEvent {
    private final boolean connect;

    public NetEvent(boolean connect) {
        this.connect = connect;
    }

    public boolean isConnect() {
        return connect;
    }
}
