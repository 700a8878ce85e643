/*
 * Turns one ReshopSegments entry into display strings for a row of the new-itinerary flight list.
 * All values are computed once in the constructor and kept in final fields, so the @Bindable
 * getters only return them and the row never changes after construction.
 */
package com.cynorix.mobile.android.booking.reshop.newitinerary;

import android.content.res.Resources;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ViewModel;
import com.cynorix.mobile.android.booking.expresscheckout.model.ReshopSegments;

public class ReshopNewItineraryPassengerFlightItemViewModel extends BaseObservable implements ViewModel {

    private final String flight;
    private final String origin;
    private final String destination;
    private final String cabinName;
    private final String seatNumber;
    private final String formattedPrice;


    /**
     * Every field except flight is wrapped in StringUtils.neverNull. segments.getFare() is used
     * without a null check, so the segment must carry a fare or construction throws.
     */
    public ReshopNewItineraryPassengerFlightItemViewModel(ReshopSegments segments, Resources resources) {
        flight = formattedFlight(resources,segments.getOperatingCarrier(), segments.getFlightNumber());
        origin = StringUtils.neverNull(segments.getOrigin());
        destination = StringUtils.neverNull(segments.getDestination());
        cabinName = resources.getString(R.string.reshop_new_itinerary_cabin_name, StringUtils.neverNull(segments.getCabinName()));
        seatNumber = StringUtils.neverNull(segments.getSeatNumber());
        formattedPrice = StringUtils.neverNull(segments.getFare().getFormattedPrice());
    }

    @Bindable
    public String getFlight() {
        return flight;
    }

    @Bindable
    public String getOrigin() {
        return origin;
    }

    @Bindable
    public String getDestination() {
        return destination;
    }

    @Bindable
    public String getCabinName() {
        return cabinName;
    }

    @Bindable
    public String getSeatNumber() {
        return seatNumber;
    }

    @Bindable
    public String getFormattedPrice() {
        return formattedPrice;
    }

    /**
     * Yields an empty string when either the carrier or the flight number is null. The parent
     * passenger view model then drops this row, since it filters out rows with an empty flight.
     */
    private String formattedFlight(Resources resources, String operatingCarrier, String flightNumber) {
        return operatingCarrier != null &&flightNumber != null ?
                resources.getString(R.string.reshop_new_itinerary_flight, operatingCarrier, flightNumber) : "";
    }

    /**
     * Id under which this view model is bound into its layout, as the ViewModel interface
     * requires.
     */
    @Override
    public int dataBindingVariable() {
        return 579;
    }

    @Override
    public int layoutResId() {
        return R.layout.reshop_new_itinerary_flight_item;
    }
}
