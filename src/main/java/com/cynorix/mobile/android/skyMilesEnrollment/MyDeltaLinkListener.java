/*
 * Receives the action string of a tapped account link.
 */
package com.cynorix.mobile.android.skyMilesEnrollment;

public interface MyDeltaLinkListener {
    void onMyDeltaSkyMileLinkClick(String action);
}
