/*
 * Declares one injection hook that fills a ChatInitiationFragment's dependencies.
 */
package com.cynorix.mobile.android.chat;

public interface ChatInitiationFragmentInjector {
    void inject(ChatInitiationFragment chatInitiationFragment);
}
