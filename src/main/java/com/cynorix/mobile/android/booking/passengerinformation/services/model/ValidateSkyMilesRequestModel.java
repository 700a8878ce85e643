package com.cynorix.mobile.android.booking.passengerinformation.services.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * The loyalty account to validate, with the traveler's name and the travel date.
 */
public class ValidateSkyMilesRequestModel implements ProguardJsonMappable {

    @Expose
    private String travelDate;

    @Expose
    private String frequentFlyerProgramCode;

    @Expose
    private String firstName;

    @Expose
    private String lastName;

    @Expose
    private String skyMilesNumber;

    @Expose
    private String suffix;

    public static class Builder {

        private final ValidateSkyMilesRequestModel built = new ValidateSkyMilesRequestModel();

        public Builder withTravelDate(String travelDate) {
            built.travelDate = travelDate;
            return this;
        }

        public Builder withFrequentFlyerProgramCode(String frequentFlyerProgramCode) {
            built.frequentFlyerProgramCode = frequentFlyerProgramCode;
            return this;
        }

        public Builder withFirstName(String firstName) {
            built.firstName = firstName;
            return this;
        }

        public Builder withLastName(String lastName) {
            built.lastName = lastName;
            return this;
        }

        public Builder withSkyMilesNumber(String skyMilesNumber) {
            built.skyMilesNumber = skyMilesNumber;
            return this;
        }

        public Builder withSuffix(String suffix) {
            built.suffix = suffix;
            return this;
        }

        public ValidateSkyMilesRequestModel build() {
            return built;
        }
    }
}
