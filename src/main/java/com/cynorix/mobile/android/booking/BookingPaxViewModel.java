/*
 * Abstract passenger view model for booking. It extends PaxViewModel with hooks to validate the
 * passenger's details, to raise the edit, upgrade-link and not-traveling events, and to receive
 * the flight product cart model.
 */
package com.cynorix.mobile.android.booking;

import com.cynorix.mobile.android.booking.checkout.services.model.FlightProductCartModel;
import com.cynorix.mobile.android.booking.checkout.viewmodel.PaxViewModel;

public abstract class BookingPaxViewModel extends PaxViewModel {
    public abstract boolean validatePassengerInformation();
    public abstract void invokePaxEditInformationEvent();
    public abstract void invokeUpgradeLinkEvent();
    public abstract void invokePaxNotTravelingEvent();
    public abstract void setFlightProductCartModel(FlightProductCartModel flightProductCartModel);
}
