package com.cynorix.mobile.services.bean.ssrs;

import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The special services the trip's flights offer ("availableSsrResponse"): each flight with its
 * passengers and the services they may ask for.
 */
public class AvailableSSRResponse implements Serializable {
    @Expose
    private List<Flight> flights = new ArrayList<>();

    public List<Flight> getFlights() {
        return flights;
    }
}
