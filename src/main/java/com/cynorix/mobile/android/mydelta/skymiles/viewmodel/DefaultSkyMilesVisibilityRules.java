/*
 * Visibility rules under which the primary, secondary and tertiary sections are all View.GONE in
 * every case.
 */
package com.cynorix.mobile.android.mydelta.skymiles.viewmodel;

import android.view.View;

public class DefaultSkyMilesVisibilityRules implements SkyMilesVisibilityRules {

    @Override
    public int getPrimaryVisibility() {
        return View.GONE;
    }

    @Override
    public int getSecondaryVisibility() {
        return View.GONE;
    }

    @Override
    public int getTertiaryVisibility() {
        return View.GONE;
    }
}
