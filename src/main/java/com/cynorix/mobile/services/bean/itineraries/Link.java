/*
 * Holds the flights carried by a link and finds one by confirmation number.
 */
package com.cynorix.mobile.services.bean.itineraries;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class Link {

    @Expose
    private ArrayList<DeepLinkFlight> flights;

    public DeepLinkFlight getFlight(@NonNull String confirmationNumber) {
        // Returns the first exact, case-sensitive match or null. The flights list must be non-null
        // for the loop.
        for (DeepLinkFlight flight : flights) {
            if (confirmationNumber.equals(flight.getConfirmationNumber())) {
                return flight;
            }
        }

        return null;
    }

    public ArrayList<DeepLinkFlight> getFlights() {
        return flights;
    }

}
