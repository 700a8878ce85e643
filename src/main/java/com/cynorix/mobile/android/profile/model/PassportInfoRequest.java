package com.cynorix.mobile.android.profile.model;

import com.google.gson.annotations.Expose;

import org.simpleframework.xml.Element;

/** The airline and loyalty account whose passport is retrieved; the flag asks for an update. */
public class PassportInfoRequest {
    @Expose
    @Element(name = "airlineCode", required = false)
    private String airlineCode;

    @Expose
    @Element(name = "loyaltyAccountNumber", required = false)
    private String loyaltyAccountNumber;

    @Expose
    @Element(name = "updateFlag", required = false)
    private boolean updateFlag;

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getLoyaltyAccountNumber() {
        return loyaltyAccountNumber;
    }

    public boolean isUpdateFlag() {
        return updateFlag;
    }

    /** Writes into one instance; build() returns it. */
    public static class PassportInfoRequestBuilder {
        private final PassportInfoRequest request = new PassportInfoRequest();

        public PassportInfoRequestBuilder withAirlineCode(String airlineCode) {
            request.airlineCode = airlineCode;
            return this;
        }

        public PassportInfoRequestBuilder withLoyaltyAccountNumber(String loyaltyAccountNumber) {
            request.loyaltyAccountNumber = loyaltyAccountNumber;
            return this;
        }

        /** The SkyMiles number is the loyalty account number. */
        public PassportInfoRequestBuilder withSkyMilesNumber(String skyMilesNumber) {
            return withLoyaltyAccountNumber(skyMilesNumber);
        }

        public PassportInfoRequestBuilder withFlag(boolean updateFlag) {
            request.updateFlag = updateFlag;
            return this;
        }

        public PassportInfoRequestBuilder withUpdateFlag(boolean updateFlag) {
            return withFlag(updateFlag);
        }

        public PassportInfoRequest build() {
            return request;
        }
    }
}
