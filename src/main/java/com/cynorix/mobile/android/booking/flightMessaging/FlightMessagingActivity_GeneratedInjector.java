package com.cynorix.mobile.android.booking.flightMessaging;

/**
 * Hilt_FlightMessagingActivity casts the activity component to this type to inject FlightMessagingActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface FlightMessagingActivity_GeneratedInjector {
    void injectFlightMessagingActivity(FlightMessagingActivity instance);
}
