package com.cynorix.mobile.services.core;

/**
 * An EventBus with a convenience method for posting events
 *
 */
public class EventPoster extends EventBus {
    /**
     * Publishes an event to the subscribers of its type.
     *
     * @param event The event to be published into a broadcaster's channel.
     */
    public void postEvent(BusEvent event) {
        // The same as publish. The payload becomes this bus, since the default constructor makes
        // it its own parent.
        publish(event);
    }
}
