package com.cynorix.mobile.services.core;

/**
 * This interface joins user-defined module events with bus-like subscriptions.
 */
public interface BusSubscriber {
    /**
     * Called on the publishing thread. By then the event's payload is already set to the bus's
     * parent.
     */
    void onEvent(BusEvent event);
}
