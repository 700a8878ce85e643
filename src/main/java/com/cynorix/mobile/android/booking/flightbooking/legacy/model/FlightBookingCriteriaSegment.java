/*
 * One leg of the serialized booking criteria: a departure date as an already formatted string,
 * origin, destination and an optional connection airport. All four fields are exposed to Gson and
 * cannot be changed after construction.
 */
package com.cynorix.mobile.android.booking.flightbooking.legacy.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class FlightBookingCriteriaSegment implements ProguardJsonMappable {
    @Expose
    private String departureDate;
    @Expose
    private String origin;
    @Expose
    private String destination;
    @Expose
    private String connectionAirport;

    /**
     * The annotations are not enforced. setMultiCityCriteria passes a null date for undated legs
     * and filters them out afterwards, and one-way and round-trip legs always pass a null
     * connection.
     */
    public FlightBookingCriteriaSegment(@NonNull String departureDate,
                                        @NonNull String origin,
                                        @NonNull String destination,
                                        @Nullable String connectionAirportCode) {
        this.departureDate = departureDate;
        this.origin = origin;
        this.destination = destination;
        this.connectionAirport = connectionAirportCode;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getOrigin() {
        return origin;
    }

    public String getDestination() {
        return destination;
    }

    public String getConnectionAirport() {
        return connectionAirport;
    }
}
