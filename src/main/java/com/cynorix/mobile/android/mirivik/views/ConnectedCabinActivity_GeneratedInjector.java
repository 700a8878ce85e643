/*
 * Hilt_ConnectedCabinActivity casts its component to this interface and calls inject on it.
 */
package com.cynorix.mobile.android.mirivik.views;

public interface ConnectedCabinActivity_GeneratedInjector {
    void inject(ConnectedCabinActivity activity);
}
