/*
 * Recycler row model that copies a Flight's number, endpoints, status and cabin, plus its
 * departure date in long format, into immutable strings exposed through bindable getters. Equality
 * and hashing cover all six strings. So two summaries built from flights that show the same values
 * count as the same row, even if the Flight objects differ.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.receipts.model.Flight;

import java.util.Objects;

public class FlightSummaryViewModel extends BaseObservable implements RecyclerComponent {

    private final String flightNumber;
    private final String origin;
    private final String destination;
    private final String departureDate;
    private final String flightStatus;
    private final String cabin;

    /**
     * The departure date is formatted once here and stored as text, so the getter never formats it
     * again.
     */
    public FlightSummaryViewModel(Flight flight) {
        flightNumber = flight.getFlightNumber();
        origin = flight.getOrigin();
        destination = flight.getDestination();
        departureDate = DateFormatter.formatLongDate(flight.getDepartureDate());
        flightStatus = flight.getFlightStatus();
        cabin = flight.getCabin();
    }

    @Override
    public int layoutResId() {
        return ResourceIds2.list_item_detailed_flight_passenger;
    }

    @Override
    public int dataBindingVariable() {
        return 333;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class matching means a subclass instance never equals a FlightSummaryViewModel.
        if (o == null || getClass() != o.getClass()) return false;

        FlightSummaryViewModel that = (FlightSummaryViewModel) o;

        // Objects.equals treats two nulls as equal, so a value missing on both sides still
        // matches.
        if (!Objects.equals(flightNumber, that.flightNumber))
            return false;
        if (!Objects.equals(origin, that.origin))
            return false;
        if (!Objects.equals(destination, that.destination))
            return false;
        if (!Objects.equals(departureDate, that.departureDate))
            return false;
        if (!Objects.equals(flightStatus, that.flightStatus))
            return false;
        return Objects.equals(cabin, that.cabin);
    }

    @Bindable
    public String getCabin() {
        return cabin;
    }

    @Bindable
    public String getDepartureDate() {
        return departureDate;
    }

    @Bindable
    public String getDestination() {
        return destination;
    }

    @Bindable
    public String getFlightNumber() {
        return flightNumber;
    }

    @Bindable
    public String getOrigin() {
        return origin;
    }

    @Bindable
    public String getFlightStatus() {
        return flightStatus;
    }

    @Override
    public int hashCode() {
        // Starts from the flight number's hash, then for each further field computes 31 * result +
        // hash, using 0 for null; if all six fields are null the result is 0.
        int result = flightNumber != null ? flightNumber.hashCode() : 0;
        result = 31 * result + (origin != null ? origin.hashCode() : 0);
        result = 31 * result + (destination != null ? destination.hashCode() : 0);
        result = 31 * result + (departureDate != null ? departureDate.hashCode() : 0);
        result = 31 * result + (flightStatus != null ? flightStatus.hashCode() : 0);
        result = 31 * result + (cabin != null ? cabin.hashCode() : 0);
        return result;
    }
}
