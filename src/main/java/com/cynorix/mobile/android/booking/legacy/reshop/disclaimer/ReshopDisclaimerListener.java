/*
 * Callback that receives the URL behind a tapped disclaimer link.
 */
package com.cynorix.mobile.android.booking.legacy.reshop.disclaimer;

public interface ReshopDisclaimerListener {
    void invokeDisclaimerLink(String url);
}
