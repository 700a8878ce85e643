/*
 * Contract for the two fare presenters: the views are set first, getFares starts a request whose
 * result goes to those views, and onDestroy disposes of the request.
 */
package com.cynorix.mobile.android.booking.flightbooking.legacy.presenter;

import com.cynorix.mobile.android.booking.flightbooking.legacy.interfaces.DralavikBookingView;
import com.cynorix.mobile.android.booking.flightbooking.legacy.interfaces.FareDetailsView;

public interface CabinFarePresenter {
    void getFares();
    void onDestroy();
    void setFareDetailsView(FareDetailsView fareDetailsView);
    void setDralavikBookingView(DralavikBookingView dralavikBookingView);
}
