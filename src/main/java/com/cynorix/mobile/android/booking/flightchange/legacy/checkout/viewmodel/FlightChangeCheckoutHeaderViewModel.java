/*
 * Fills the checkout table header with a TableHeader's title and text, and hides the departure
 * date and the header link.
 */
package com.cynorix.mobile.android.booking.flightchange.legacy.checkout.viewmodel;

import android.view.View;

import com.cynorix.mobile.android.booking.flightchange.legacy.FlightChangeHeaderBaseViewModel;
import com.cynorix.mobile.android.booking.flightchange.legacy.services.model.TableHeader;

public class FlightChangeCheckoutHeaderViewModel extends FlightChangeHeaderBaseViewModel {

    public FlightChangeCheckoutHeaderViewModel(TableHeader tableHeader) {
        // A null tableHeader throws here, since it is read straight away.
        headerTitle = tableHeader.getTitle();
        headerText = tableHeader.getHeaderText();
    }

    @Override
    public int getDepartureDateVisibility() {
        return View.GONE;
    }

    @Override
    public int getHeaderLinkVisibility() {
        return View.GONE;
    }
}
