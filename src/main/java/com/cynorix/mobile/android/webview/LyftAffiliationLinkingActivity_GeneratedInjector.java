package com.cynorix.mobile.android.webview;

/**
 * Hilt_LyftAffiliationLinkingActivity casts the activity component to this type to inject LyftAffiliationLinkingActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface LyftAffiliationLinkingActivity_GeneratedInjector {
    void injectLyftAffiliationLinkingActivity(LyftAffiliationLinkingActivity instance);
}
