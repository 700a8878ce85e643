/*
 * Presents one original trip of a credit as a recycler row, combining airport codes and departure
 * date from the trip with the passenger count from the shared credit model. The row binds to its
 * layout through the variable id that dataBindingVariable returns. Each getter computes its text
 * on every call rather than caching it.
 */
package com.cynorix.mobile.android.booking.legacy.reshop.ecredit;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.booking.reshop.services.model.ReShopCreditModel;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopTripModel;

import java.util.Calendar;
import java.util.Date;

public class ReshopCardTripItemViewModel implements RecyclerComponent {

    private final ReshopTripModel reshopTripModel;
    private final ReShopCreditModel reshopECreditModel;
    /**
     * Shown in place of the brand name for trips that span several cabins; the constructor does
     * not require it to be non-null.
     */
    private final String multipleCabinLabel;

    public ReshopCardTripItemViewModel(@NonNull ReshopTripModel reshopTripModel, @NonNull ReShopCreditModel reshopECreditModel, String multipleCabinLabel) {
        this.reshopTripModel = reshopTripModel;
        this.reshopECreditModel = reshopECreditModel;
        this.multipleCabinLabel = multipleCabinLabel;
    }

    @Override
    public int dataBindingVariable() {
        return 581;
    }

    @Override
    public int layoutResId() {
        return ResourceIds2.reshop_ecredit_card_trip_info;
    }

    public String getDestination() {
        return reshopTripModel.getDestinationAirportCode();
    }

    public String getOrigin() {
        return reshopTripModel.getOriginAirportCode();
    }

    public String getPassengerCount() {
        // The count comes from the credit, so every row built from one credit shows the same
        // number.
        return String.valueOf(reshopECreditModel.getPaxCount());
    }

    public String getPrettyDate() {
        Date date = DateFormatter.parseDateWithPattern(reshopTripModel.getScheduledDepartureDate(), "yyyy-MM-dd'T'HH:mm:ss");
        // When the departure string does not parse to a date, the current time is formatted
        // instead, so the row never shows an empty date.
        if (date == null) {
            date = Calendar.getInstance().getTime();
        }
        return DateFormatter.formatDateWithStyle
                (
                        date,
                        131092
                );
    }

    public String getTripCabinName() {
        return reshopTripModel.isMultipleCabins() ? multipleCabinLabel : reshopTripModel.getTripBrandName();
    }
}
