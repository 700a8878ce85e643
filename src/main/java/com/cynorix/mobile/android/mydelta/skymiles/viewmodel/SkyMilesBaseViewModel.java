/*
 * Base type whose subclasses each decide whether they are visible.
 */
package com.cynorix.mobile.android.mydelta.skymiles.viewmodel;

public abstract class SkyMilesBaseViewModel {
    public abstract boolean isVisible();
}
