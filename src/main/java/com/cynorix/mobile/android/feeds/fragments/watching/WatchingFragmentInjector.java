package com.cynorix.mobile.android.feeds.fragments.watching;

/**
 * Injects WatchingFragment; the fragment component implements it.
 */
public interface WatchingFragmentInjector {
    void injectWatchingFragment(WatchingFragment fragment);
}
