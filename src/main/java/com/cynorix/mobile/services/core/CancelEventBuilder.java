/*
 * Event-bus payload carrying three independent flags: ready, enabled and selected. Each flag is
 * false until its setter is called. Subscribers to the payload's type read the flags back through
 * the matching is-getters.
 */
package com.cynorix.mobile.services.core;

/**
 * Payload for messages that are published/subscribed to via the event bus.
 *
 */
public class CancelEventBuilder extends TypedPayload {
    private boolean ready;
    private boolean enabled;
    private boolean selected;

    public CancelEventBuilder(String type) {
        super(type);
    }


    public boolean isSelected() {
        return selected;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
