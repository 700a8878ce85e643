package com.cynorix.mobile.android;

/**
 * Hilt_WebPage casts the activity component to this type to inject WebPage; the component
 * (FragmentInjectors) implements it.
 */
public interface WebPage_GeneratedInjector {
    void injectWebPage(WebPage instance);
}
