package com.cynorix.mobile.services.bean.flightstatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A flight's position (the service's flightPositionTO): the airports it flies between and their
 * positions, where it is now (null when it is not flying), the route it has flown and the route
 * still planned.
 */
public class Fpos implements Serializable {
    private String originAirportCode;
    private String destinationAirportCode;
    private Position current;
    private int traveledRoutePosCount;
    private Position origin;
    private Position destination;
    private List<Position> traveledRoute = new ArrayList<>();
    private List<Position> plannedRoute = new ArrayList<>();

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

    /** The departure airport's position, null when the service sent none. */
    public Position getOrigin() {
        return origin;
    }

    public void setOrigin(Position origin) {
        this.origin = origin;
    }

    /** The arrival airport's position, null when the service sent none. */
    public Position getDestination() {
        return destination;
    }

    public void setDestination(Position destination) {
        this.destination = destination;
    }

    public List<Position> getTraveledRoute() {
        return traveledRoute;
    }

    public void setTraveledRoute(List<Position> traveledRoute) {
        this.traveledRoute = traveledRoute;
    }

    public List<Position> getPlannedRoute() {
        return plannedRoute;
    }

    public void setPlannedRoute(List<Position> plannedRoute) {
        this.plannedRoute = plannedRoute;
    }
}
