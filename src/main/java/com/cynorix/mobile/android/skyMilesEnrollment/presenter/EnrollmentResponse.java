/*
 * Gson model of an enrollment result: a SkyMiles number, a first name and an optional partial
 * error read from the JSON member partial; the has methods test those fields for null.
 */
package com.cynorix.mobile.android.skyMilesEnrollment.presenter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EnrollmentResponse {

    @Expose
    private String skymilesNumber;

    @SerializedName("partial")
    @Expose
    private PartialError partialError;

    @Expose
    private String firstName;

    public boolean hasSkymilesNumber() {
        return skymilesNumber != null;
    }

    public String getSkymilesNumber() {
        return skymilesNumber;
    }

    public boolean hasPartialError() {
        return partialError != null;
    }

    public String getPartialErrorMessage() {
        // Gives an empty string when no partial object came back, but null if the object lacked a
        // message.
        return hasPartialError() ? partialError.partialErrorMessage : "";
    }

    private class PartialError {
        @Expose
        private String partialErrorCode;

        @Expose
        private String partialErrorMessage;
    }

    public String getFirstName() {
        return firstName;
    }
}
