package com.cynorix.mobile.services.core;

/**
 * This interface joins user-defined module events with bus-like subscriptions.
 */
public interface BusEvent {
    /**
     * Sets the internal event payload to the specified object.
     *
     * @param payload The data that the module expects to broadcast for the specific event.
     */
    void setPayload(Object payload);

    /**
     * Returns the internal type of the event.
     *
     * @return Event type as a string
     */
    String getType();

}
