package com.cynorix.mobile.services.bean.flightstatus.models;

import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;

/**
 * The body of a flight status lookup of one leg (flight number, departure date and airports), with
 * what to include (inbound flight, amenities, performance, position, the plane's next flight).
 */
public class FlightStatusByLegRequestBody {

    private RequestInfo requestInfo;
    private String todayDate;
    private String legDepartureDate;
    private String legDepartureAirportCode;
    private String legArrivalAirportCode;
    private String flightNumber;
    private Boolean retrieveInboundFlightStatus;
    private String airlineCode;
    private Boolean retrieveAmenities;
    private String amenitiesCabinCode;
    private Boolean retrieveFlightPerformance;
    private Boolean retrieveFlightPosition;
    private Boolean limitByAirportCodes;
    private Boolean retrieveFlightUsingSamePlane;

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }

    public void setRequestInfo(RequestInfo requestInfo) {
        this.requestInfo = requestInfo;
    }

    public String getTodayDate() {
        return todayDate;
    }

    public String getLegDepartureDate() {
        return legDepartureDate;
    }

    public String getLegDepartureAirportCode() {
        return legDepartureAirportCode;
    }

    public String getLegArrivalAirportCode() {
        return legArrivalAirportCode;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public Boolean getRetrieveInboundFlightStatus() {
        return retrieveInboundFlightStatus;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public Boolean getRetrieveAmenities() {
        return retrieveAmenities;
    }

    public String getAmenitiesCabinCode() {
        return amenitiesCabinCode;
    }

    public Boolean getRetrieveFlightPerformance() {
        return retrieveFlightPerformance;
    }

    public Boolean getRetrieveFlightPosition() {
        return retrieveFlightPosition;
    }

    public Boolean getLimitByAirportCodes() {
        return limitByAirportCodes;
    }

    public Boolean getRetrieveFlightUsingSamePlane() {
        return retrieveFlightUsingSamePlane;
    }

    public static class Builder {
        private final FlightStatusByLegRequestBody body = new FlightStatusByLegRequestBody();

        public Builder withTodayDate(String todayDate) {
            body.todayDate = todayDate;
            return this;
        }

        public Builder withLegDepartureDate(String legDepartureDate) {
            body.legDepartureDate = legDepartureDate;
            return this;
        }

        public Builder withLegDepartureAirportCode(String legDepartureAirportCode) {
            body.legDepartureAirportCode = legDepartureAirportCode;
            return this;
        }

        public Builder withLegArrivalAirportCode(String legArrivalAirportCode) {
            body.legArrivalAirportCode = legArrivalAirportCode;
            return this;
        }

        public Builder withFlightNumber(String flightNumber) {
            body.flightNumber = flightNumber;
            return this;
        }

        public Builder withRetrieveInboundFlightStatus(Boolean retrieveInboundFlightStatus) {
            body.retrieveInboundFlightStatus = retrieveInboundFlightStatus;
            return this;
        }

        public Builder withAirlineCode(String airlineCode) {
            body.airlineCode = airlineCode;
            return this;
        }

        public Builder withRetrieveAmenities(Boolean retrieveAmenities) {
            body.retrieveAmenities = retrieveAmenities;
            return this;
        }

        public Builder withAmenitiesCabinCode(String amenitiesCabinCode) {
            body.amenitiesCabinCode = amenitiesCabinCode;
            return this;
        }

        public Builder withRetrieveFlightPerformance(Boolean retrieveFlightPerformance) {
            body.retrieveFlightPerformance = retrieveFlightPerformance;
            return this;
        }

        public Builder withRetrieveFlightPosition(Boolean retrieveFlightPosition) {
            body.retrieveFlightPosition = retrieveFlightPosition;
            return this;
        }

        public Builder withLimitByAirportCodes(Boolean limitByAirportCodes) {
            body.limitByAirportCodes = limitByAirportCodes;
            return this;
        }

        public Builder withRetrieveFlightUsingSamePlane(Boolean retrieveFlightUsingSamePlane) {
            body.retrieveFlightUsingSamePlane = retrieveFlightUsingSamePlane;
            return this;
        }

        public FlightStatusByLegRequestBody build() {
            return body;
        }
    }
}
