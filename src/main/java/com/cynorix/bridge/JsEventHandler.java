package com.cynorix.bridge;

/**
 * A JavaScript event handler that a hybrid page binds to a view or an event name.
 */
public interface JsEventHandler {
    void invoke();

    void invoke(String[] extras);
}
