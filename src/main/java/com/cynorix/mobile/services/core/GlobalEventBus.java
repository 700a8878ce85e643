package com.cynorix.mobile.services.core;

/**
 * Singleton event bus that any part of the app can subscribe to.
 *
 */
public class GlobalEventBus extends EventBus {
    /**
     * Created eagerly at class load. emitEvent and broadcastEvent both just call publish, so they
     * behave the same.
     */
    private static GlobalEventBus instance = new GlobalEventBus();

    public static GlobalEventBus getInstance() {
        return instance;
    }

    public void emitEvent(BusEvent event) {
        publish(event);
    }

    public void broadcastEvent(BusEvent event) {
        publish(event);
    }
}
