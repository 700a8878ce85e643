/*
 * Request body with four string fields (flight, departure date, origin and destination airport
 * codes). The fields are marked with Gson's `@Expose`, and the class has only getters, so values
 * are set once through the constructor or by Gson.
 */
package com.cynorix.mobile.android.mirivik.models;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class BoardingStatusRequest implements ProguardJsonMappable {

    @Expose
    private String flight;

    @Expose
    private String departDate;

    @Expose
    private String originAirportCode;

    @Expose
    private String destinationAirportCode;

    /**
     * No-argument constructor, leaving every field null until Gson or a caller fills them.
     */
    public BoardingStatusRequest() {
    }

    public BoardingStatusRequest(String flight, String departDate, String originAirportCode, String destinationAirportCode) {
        this.flight = flight;
        this.departDate = departDate;
        this.originAirportCode = originAirportCode;
        this.destinationAirportCode = destinationAirportCode;
    }

    public String getFlight() {
        return flight;
    }

    public String getDepartDate() {
        return departDate;
    }

    public String getOriginAirportCode() {
        return originAirportCode;
    }

    public String getDestinationAirportCode() {
        return destinationAirportCode;
    }

}
