/*
 * Injection entry point that supplies the watching fragment's dependencies.
 */
package com.cynorix.mobile.android.feeds.fragments.watching.legacy;

public interface WatchingFragmentInjector {
    void inject(WatchingFragment watchingFragment);
}
