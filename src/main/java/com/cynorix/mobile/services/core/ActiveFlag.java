package com.cynorix.mobile.services.core;

/**
 * Payload for broadcast events that need to represent a boolean flag.
 *
 */
public class ActiveFlag extends TypedPayload {
    private boolean active;

    /**
     * The type selects which bus subscribers receive this flag.
     */
    public ActiveFlag(String type) {
        super(type);
    }


    public void setActive(boolean active) {
        this.active = active;
    }
}
