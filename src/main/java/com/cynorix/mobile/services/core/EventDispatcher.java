/*
 * Process-wide EventBus singleton that broadcasts application events to their subscribers. The six
 * dispatch methods are identical: each only calls publish, so choosing one over another changes
 * nothing about delivery.
 */
package com.cynorix.mobile.services.core;

/**
 * Singleton event bus that broadcasts application-wide events
 * to the various event handlers.
 *
 */
public class EventDispatcher extends EventBus {
    public static EventDispatcher getInstance() {
        return SingletonHolder.instance;
    }

    public void dispatchOne(BusEvent event) {
        publish(event);
    }

    public void dispatchTwo(BusEvent event) {
        publish(event);
    }

    public void dispatchThree(BusEvent event) {
        publish(event);
    }

    public void dispatchFour(BusEvent event) {
        publish(event);
    }

    public void dispatchFive(BusEvent event) {
        publish(event);
    }

    public void dispatchSix(BusEvent event) {
        publish(event);
    }

    /**
     * The JVM initialises this holder class on its first access in getInstance, so the single
     * instance is created once and only when first needed.
     */
    private static class SingletonHolder {
        static EventDispatcher instance = new EventDispatcher();
    }
}
