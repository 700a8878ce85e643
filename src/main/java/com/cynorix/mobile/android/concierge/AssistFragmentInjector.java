package com.cynorix.mobile.android.concierge;

/**
 * Injects AssistFragment; the fragment component implements it.
 */
public interface AssistFragmentInjector {
    void injectAssistFragment(AssistFragment assistFragment);
}
