package com.cynorix.mobile.android.booking.seatmap;

/**
 * Hilt_OnBoardUpdatesActivity casts the activity component to this type to inject OnBoardUpdatesActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface OnBoardUpdatesActivity_GeneratedInjector {
    void injectOnBoardUpdatesActivity(OnBoardUpdatesActivity instance);
}
