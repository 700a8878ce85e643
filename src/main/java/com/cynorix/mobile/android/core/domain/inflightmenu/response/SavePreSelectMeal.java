/*
 * Gson-mapped entry of the list held by SavePreSelectMealResponse, carrying flight, passenger,
 * meal and outcome strings plus an optional NetworkError. There are no setters or constructors, so
 * values come only from deserialization, and each getter returns the parsed value, or null when
 * the JSON lacked that key.
 */
package com.cynorix.mobile.android.core.domain.inflightmenu.response;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SavePreSelectMeal implements ProguardJsonMappable {

    @Expose
    private String carrierCode;

    @Expose
    private String legId;

    @Expose
    private String segmentId;

    @Expose
    @SerializedName("firstName")
    private String passengerFirstName;

    @Expose
    @SerializedName("lastName")
    private String passengerLastName;

    @Expose
    private String origin;

    @Expose
    private String destination;

    @Expose
    private String mealCode;

    @Expose
    private String status;

    @Expose
    private String message;

    @Expose
    private String recordLocator;

    /**
     * The nested error object is parsed by NetworkError's own mapping and stays null when the
     * payload has no error key.
     */
    @Expose
    private NetworkError error;

    public String getCarrierCode() {
        return carrierCode;
    }

    public String getDestination() {
        return destination;
    }

    public NetworkError getError() {
        return error;
    }

    public String getLegId() {
        return legId;
    }

    public String getMealCode() {
        return mealCode;
    }

    public String getMessage() {
        return message;
    }

    public String getOrigin() {
        return origin;
    }

    public String getPassengerFirstName() {
        return passengerFirstName;
    }

    public String getPassengerLastName() {
        return passengerLastName;
    }

    public String getRecordLocator() {
        return recordLocator;
    }

    public String getSegmentId() {
        return segmentId;
    }

    public String getStatus() {
        return status;
    }
}
