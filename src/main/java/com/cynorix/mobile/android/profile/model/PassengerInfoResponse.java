package com.cynorix.mobile.android.profile.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Answer of getPaxInfo for a secure flight request. */
public class PassengerInfoResponse implements ProguardJsonMappable {
    @Expose
    @SerializedName("passengerInfoResponse")
    private PassengerInfoModel passengerInfoModel;

    public PassengerInfoModel getPassengerInfoModel() {
        return passengerInfoModel;
    }

    public static class PassengerInfoModel {
        @Expose
        private String status;
        @Expose
        private RetrieveSecureFlightResponse retrieveSecureFlightResponse;

        public String getStatus() {
            return status;
        }

        public RetrieveSecureFlightResponse getRetrieveSecureFlightResponse() {
            return retrieveSecureFlightResponse;
        }
    }

    public static class RetrieveSecureFlightResponse {
        @Expose
        @SerializedName("secureFlightPassengerData")
        private SecureFlightPassengerResponse secureFlightPassengerResponse;

        public SecureFlightPassengerResponse getSecureFlightPassengerResponse() {
            return secureFlightPassengerResponse;
        }
    }
}
