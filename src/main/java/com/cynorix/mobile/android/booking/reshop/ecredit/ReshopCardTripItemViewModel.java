/*
 * Turns one original trip from a reshop credit model into a list row. The airport codes and cabin
 * text come from the trip, and the passenger count comes from the shared credit model. The
 * departure date is parsed and reformatted for display. Each getter reads the wrapped models on
 * every call, so nothing is cached.
 */
package com.cynorix.mobile.android.booking.reshop.ecredit;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.util.DeltaAndroidDateTimeUtils;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ViewModel;
import com.cynorix.mobile.android.booking.reshop.services.model.ReShopCreditModel;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopTripModel;

import java.util.Calendar;
import java.util.Date;

public class ReshopCardTripItemViewModel implements ViewModel {

    private final String multipleCabinLabel;
    private final ReshopTripModel reshopTripModel;
    private final ReShopCreditModel reshopECreditModel;

    public ReshopCardTripItemViewModel(ReshopTripModel reshopTripModel, ReShopCreditModel reshopECreditModel, String multipleCabinLabel) {
        this.reshopTripModel = reshopTripModel;
        this.reshopECreditModel = reshopECreditModel;
        this.multipleCabinLabel = multipleCabinLabel;
    }

    @Override
    public int layoutResId() {
        return R.layout.reshop_card_itinerary_item;
    }

    public String getOrigin() {
        return reshopTripModel.getOriginAirportCode();
    }

    public String getDestination() {
        return reshopTripModel.getDestinationAirportCode();
    }

    public String getTripCabinName() {
        // A trip flagged as spanning several cabins shows the label passed in by the caller in
        // place of its own brand name.
        return reshopTripModel.isMultipleCabins() ? multipleCabinLabel : reshopTripModel.getTripBrandName();
    }

    public String getPassengerCount() {
        // The count comes from the credit model, not the trip, so every row built from the same
        // credit shows the same number.
        return String.valueOf(reshopECreditModel.getPaxCount());
    }

    public String getPrettyDate() {
        // The departure string must have the date-time shape with a literal T between date and
        // time. A null result sends the display to the fallback below.
        Date schedule = DeltaAndroidDateTimeUtils.getDateFromFormattedDate(reshopTripModel.getScheduledDepartureDate(),
                "yyyy-MM-dd'T'HH:mm:ss");

        // Falls back to the current date when the departure date can't be parsed
        return DeltaAndroidDateTimeUtils.getSystemFormattedDate(schedule == null ? Calendar.getInstance().getTime() : schedule,
                131092);
    }

    @Override
    public int dataBindingVariable() {
        return 576;
    }
}
