package com.cynorix.mobile.android.mirivik.views;

/**
 * Hilt_BoardingStatusActivity casts the activity component to this type to inject BoardingStatusActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface BoardingStatusActivity_GeneratedInjector {
    void injectBoardingStatusActivity(BoardingStatusActivity instance);
}
