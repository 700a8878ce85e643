package com.cynorix.mobile.services.core;

/**
 * Base class for payloads that are interested in sending type messages to registered subscribers.
 *
 */
public class TypedPayload implements BusEvent {
    /**
     * EventBus.publish overwrites this with the bus's parent, so callers cannot pass their own
     * data through it.
     */
    protected Object payload;
    private String type;

    public TypedPayload(String type) {
        this.type = type;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public String getType() {
        return type;
    }
}
