package com.cynorix.mobile.services.core;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Broadcasts events to any subscribers that have registered for the event type
 *
 */
public class EventBus implements EventDispatcher2 {

    // map keys are event type strings (observer pattern equivalent)
    private final HashMap<String, CopyOnWriteArrayList<BusSubscriber>> listeners =
            new HashMap<String, CopyOnWriteArrayList<BusSubscriber>>();
    /**
     * Set as the payload of every published event. It is the bus itself when no parent is given.
     */
    private EventDispatcher2 parent;

    /**
     * Initializes the bus instance and sets the parent of this bus. Without a
     * parent the bus is its own parent.
     */

    public EventBus() {
        this(null);
    }

    public EventBus(EventDispatcher2 parent) {
        this.parent = parent == null ? this : parent;
    }

    /**
     * Subscribes a listener to a broadcaster's channel for the given type of event.
     *
     * @param type     The event type to handle
     * @param listener The subscriber to the event.
     */
    public void subscribe(String type, BusSubscriber listener) {
        // The check and the insert run under one lock, so a listener is added at most once per
        // type, even with concurrent calls.
        synchronized (listeners) {
            if (isSubscribed(type, listener)) {
                return;
            }

            CopyOnWriteArrayList<BusSubscriber> typeListeners = listeners.get(type);

            if (typeListeners == null) {
                typeListeners = new CopyOnWriteArrayList<BusSubscriber>();
                listeners.put(type, typeListeners);
            }

            typeListeners.add(listener);
        }
    }

    /**
     * Publishes the given event to all subscribers listening for the given event type
     *
     * @param event The event containing the event metadata and payload.
     */
    public void publish(BusEvent event) {
        if (event == null) {
            return;
        }

        String type = event.getType();
        // This overwrites any payload the event carried, even when no one is subscribed to its
        // type.
        event.setPayload(parent);

        CopyOnWriteArrayList<BusSubscriber> typeListeners;
        // The lock covers only the lookup. The copy-on-write list lets delivery run unlocked, and
        // onEvent may subscribe or unsubscribe without disturbing the current delivery.
        synchronized (listeners) {
            typeListeners = listeners.get(type);
            if (typeListeners == null) {
                return;
            }
        }

        // Delivery is synchronous, on the publishing thread, in subscription order. An exception
        // from one subscriber stops delivery to the rest.
        for (BusSubscriber listener : typeListeners) {
            listener.onEvent(event);
        }
    }

    /**
     * Checks if the listener is subscribed to the event
     */
    public boolean isSubscribed(String type, BusSubscriber listener) {
        // The lock is reentrant, so subscribe and unsubscribe can call this while already holding
        // it.
        synchronized (listeners) {
            CopyOnWriteArrayList<BusSubscriber> typeListeners = listeners.get(type);
            return (typeListeners != null && typeListeners.contains(listener));
        }
    }

    /**
     * Removes a subscription related to the specified event type.
     */
    public void unsubscribe(String type, BusSubscriber listener) {
        synchronized (listeners) {
            if (!isSubscribed(type, listener)) {
                return;
            }

            CopyOnWriteArrayList<BusSubscriber> typeListeners = listeners.get(type);
            if (typeListeners == null) {
                return;
            }

            typeListeners.remove(listener);
            // Empty lists are dropped so the map keeps no type without subscribers.
            if (typeListeners.isEmpty()) {
                listeners.remove(type);
            }
        }
    }
}
