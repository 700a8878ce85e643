package com.cynorix.mobile.android.booking.passengerinformation;

//Injector Interface for Dagger Hilt
public interface PassengerInformationActivity_GeneratedInjector {
    /**
     * Single entry point that fills every injected field on the given activity.
     */
    void injectPassengerInformationActivity(PassengerInformationActivity passengerInformationActivity);
}
