package com.cynorix.mobile.services.bean.weather;

import com.cynorix.mobile.services.bean.itineraries.Origin;

/**
 * Airport data struct for weather station.
 */
public class Airport extends Origin {

    /** The city the airport serves. */
    private String cityServe;

    public String getCityServe() {
        return cityServe;
    }

    public void setCityServe(String cityServe) {
        this.cityServe = cityServe;
    }
}
