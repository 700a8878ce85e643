/*
 * Contract for three section visibility values, each a View constant such as View.GONE.
 */
package com.cynorix.mobile.android.mydelta.skymiles.viewmodel;

public interface SkyMilesVisibilityRules {
    int getPrimaryVisibility();

    int getSecondaryVisibility();

    int getTertiaryVisibility();
}
