package com.cynorix.bridge;

/**
 * A hybrid page's side for native views: they raise the page's JavaScript events by name.
 */
public interface HybridEventListener {
    void onEvent(String jsEventBinder);

    void onEvent(String jsEventBinder, String[] extras);

    void resolvePendingRenders();
}
