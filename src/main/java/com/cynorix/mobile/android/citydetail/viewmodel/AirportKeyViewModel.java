package com.cynorix.mobile.android.citydetail.viewmodel;

/**
 * Decides whether the full-screen airport map offers its key (legend) button.
 */
public interface AirportKeyViewModel {

    /** A View visibility constant for the key button. */
    int getKeyVisibility();
}
