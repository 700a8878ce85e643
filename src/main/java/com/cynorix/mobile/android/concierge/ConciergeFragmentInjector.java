package com.cynorix.mobile.android.concierge;

/**
 * Injects ConciergeFragment; the fragment component implements it.
 */
public interface ConciergeFragmentInjector {
    void injectConciergeFragment(ConciergeFragment conciergeFragment);
}
