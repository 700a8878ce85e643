/*
 * View model that always reports itself as not visible.
 */
package com.cynorix.mobile.android.mydelta.skymiles.viewmodel;

public class DefaultSkyMilesViewModel extends SkyMilesBaseViewModel {
    @Override
    public boolean isVisible() {
        return false;
    }
}
