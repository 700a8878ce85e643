package com.cynorix.mobile.services.core;

/**
 * Implementation of the base class payload for event messages.
 *
 */
public class DefaultTypedPayload extends TypedPayload {
    /**
     * For events that need only their type and carry no extra data.
     */
    public DefaultTypedPayload(String type) {
        super(type);
    }

}
