/*
 * Carries one final flag, so subscribers all see the same outcome through isSuccess().
 */
package com.cyverel.mixboom.sdk.event;

/**
 * EventBus event posted when a payment ends; isSuccess() tells whether it was paid.
 */
public class PayEvent {
    private final boolean success;

    public PayEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
