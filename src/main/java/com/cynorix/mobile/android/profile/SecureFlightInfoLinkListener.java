package com.cynorix.mobile.android.profile;

/**
 * Single-method callback. Implementations decide how to open the given url.
 */
public interface SecureFlightInfoLinkListener {
    /**
     * Invokes the secure flight info link
     * @param url the url of the link
     */
    void invokeSecureFlightInfoLink(String url);
}
