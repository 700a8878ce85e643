/*
 * Hotel trip component. getLocation reads the exposed city's name instead of the base location,
 * returning null when city is absent, and getType is fixed to HOTEL.
 */
package com.cynorix.mobile.trips.domain;

import com.google.gson.annotations.Expose;

public class VacationHotel extends TripComponent {
    @Expose
    private City city;

    @Override
    public String getLocation() {
        return (city != null) ? City.getName(city) : null;
    }

    @Override
    public TripComponentType getType() {
        return TripComponentType.HOTEL;
    }

    private static class City{
        @Expose
        private String name;

        static String getName(City city) {
            return city.name;
        }
    }
}
