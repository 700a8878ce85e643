package com.cynorix.mobile.services.bean.flightstatus;

import java.io.Serializable;

/**
 * A flight's position (the service's flightPositionTO): the airports it flies between, where it is
 * now (null when it is not flying) and how many points of its travelled route are known.
 */
public class Fpos implements Serializable {
    private String originAirportCode;
    private String destinationAirportCode;
    private Position current;
    private int traveledRoutePosCount;

    /** A latitude and longitude. */
    public static class Position implements Serializable {
        private final double latitude;
        private final double longitude;

        public Position(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }

    public String getOriginAirportCode() {
        return originAirportCode;
    }

    public void setOriginAirportCode(String originAirportCode) {
        this.originAirportCode = originAirportCode;
    }

    public String getDestinationAirportCode() {
        return destinationAirportCode;
    }

    public void setDestinationAirportCode(String destinationAirportCode) {
        this.destinationAirportCode = destinationAirportCode;
    }

    public Position getCurrent() {
        return current;
    }

    public void setCurrent(Position current) {
        this.current = current;
    }

    public int getTraveledRoutePosCount() {
        return traveledRoutePosCount;
    }

    public void setTraveledRoutePosCount(int traveledRoutePosCount) {
        this.traveledRoutePosCount = traveledRoutePosCount;
    }
}
