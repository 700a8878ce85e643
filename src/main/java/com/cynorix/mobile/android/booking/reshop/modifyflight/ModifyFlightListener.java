package com.cynorix.mobile.android.booking.reshop.modifyflight;

/**
 * Actions of the modify flight screen: starting the flight change, and opening the URL of a
 * tapped bullet link.
 */
public interface ModifyFlightListener {
    void startFlightChangeClick();

    void invokeBulletLink(String url);
}
