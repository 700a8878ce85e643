/*
 * Callback contract through which the dependency graph fills a WhatsNewActivity's injected fields.
 */
package com.cynorix.mobile.android.whatsnew;

public interface ActivityInjector {
    void inject(WhatsNewActivity whatsNewActivity);
}
