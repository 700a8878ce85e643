/*
 * Carries the five strings of an on-time performance query: airline code, departure time, origin,
 * destination and flight number. Each field is marked with @Expose, so a Gson instance set to
 * honour that annotation includes it. The constructor is private, so instances come only from the
 * nested Builder. Each Builder setter writes through a package-level static assign helper and
 * returns the builder for chaining. Fields never set stay null.
 */
package com.cynorix.mobile.android.booking.flightdetails.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class OnTimePerformanceRequestModel implements ProguardJsonMappable {

    @Expose
    private String airlineCode;
    @Expose
    private String departTime;
    @Expose
    private String destinationCode;
    @Expose
    private String flightNumber;
    @Expose
    private String originCode;

    /**
     * Holds a single model from the moment the builder is created. Setters may be called in any
     * order and any number of times, and the last value written wins.
     */
    public static class Builder {

        private OnTimePerformanceRequestModel onTimePerformanceRequestModel = new OnTimePerformanceRequestModel();

        /**
         * Returns the builder's one instance rather than a copy. Calling build twice yields the
         * same object, and setters used after build still change it.
         */
        public OnTimePerformanceRequestModel build() {
            return onTimePerformanceRequestModel;
        }

        public Builder setAirlineCode(String airlineCode) {
            OnTimePerformanceRequestModel.assignAirlineCode(onTimePerformanceRequestModel, airlineCode);

            return this;
        }

        public Builder setDepartTime(String departTime) {
            OnTimePerformanceRequestModel.assignDepartTime(onTimePerformanceRequestModel, departTime);

            return this;
        }

        public Builder setDestinationCode(String destinationCode) {
            OnTimePerformanceRequestModel.assignDestinationCode(onTimePerformanceRequestModel, destinationCode);
            return this;
        }

        public Builder setFlightNumber(String flightNumber) {
            OnTimePerformanceRequestModel.assignFlightNumber(onTimePerformanceRequestModel, flightNumber);
            return this;
        }

        public Builder setOriginCode(String originCode) {
            OnTimePerformanceRequestModel.assignOriginCode(onTimePerformanceRequestModel, originCode);
            return this;
        }
    }

    /**
     * These static package-level helpers let the nested Builder, and other classes in this
     * package, write the private fields of a given instance. They do no validation, so null or
     * empty strings are stored as given.
     */
    static void assignAirlineCode(
            OnTimePerformanceRequestModel onTimePerformanceRequestModel, String airlineCode) {
        onTimePerformanceRequestModel.airlineCode = airlineCode;
    }

    static void assignDepartTime(
            OnTimePerformanceRequestModel onTimePerformanceRequestModel, String departTime) {
        onTimePerformanceRequestModel.departTime = departTime;
    }

    static void assignDestinationCode(
            OnTimePerformanceRequestModel onTimePerformanceRequestModel, String destinationCode) {
        onTimePerformanceRequestModel.destinationCode = destinationCode;
    }

    static void assignFlightNumber(
            OnTimePerformanceRequestModel onTimePerformanceRequestModel, String flightNumber) {
        onTimePerformanceRequestModel.flightNumber = flightNumber;
    }

    static void assignOriginCode(
            OnTimePerformanceRequestModel onTimePerformanceRequestModel, String originCode) {
        onTimePerformanceRequestModel.originCode = originCode;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getDepartTime() {
        return departTime;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getOriginCode() {
        return originCode;
    }

    /**
     * Private so that creation goes through Builder, which as a nested class may still call it.
     */
    private OnTimePerformanceRequestModel() {
    }
}
