package com.cynorix.mobile.android.booking.flightbooking.presenter;

import com.cynorix.mobile.android.booking.flightbooking.legacy.interfaces.DralavikBookingView;
import com.cynorix.mobile.android.booking.flightbooking.interfaces.FareDetailsView;

/**
 * Contract shared by the fare-loading presenters. Callers set the views before getFares(), because
 * results are pushed to those views when the service answers.
 */
public interface CabinFarePresenter {
    /**
     * Set the view that will be updated when the fares service returns
     *
     * @param fareDetailsView  the Fare Details View that will be updated
     */
    void setFareDetailsView(FareDetailsView fareDetailsView);

    /**
     * Set the Edoc view that will have data displayed on it
     *
     * @param dralavikBookingView The View that will display Edoc data
     */
    void setDralavikBookingView(DralavikBookingView dralavikBookingView);

    /**
     * Start the call to the fares service
     *
     */
    void getFares();
}
