/*
 * Lets the passenger panel report when it starts closing and finishes opening.
 */
package com.cynorix.mobile.android.legacycsm.view;

public interface PassengerPanelCallback {
    void onPanelClosing();
    void onPanelOpened();
}
