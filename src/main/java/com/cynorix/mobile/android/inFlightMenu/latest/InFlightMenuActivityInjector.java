package com.cynorix.mobile.android.inFlightMenu.latest;

/**
 * The activity component implements this so that Hilt_InFlightMenuActivity can inject the
 * in-flight menu screen's members.
 */
public interface InFlightMenuActivityInjector {
    void injectInFlightMenuActivity(InFlightMenuActivity inFlightMenuActivity);
}
