package com.cynorix.mobile.android.booking.checkout.services.model.orderparameters;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * Contact and loyalty details of the purchaser.
 */
public class PaxInfo implements ProguardJsonMappable {

    @Expose
    private String firstName;

    @Expose
    private String lastName;

    @Expose
    private String frequentFlyerNumber;

    @Expose
    private String emailAddress;

    @Expose
    private String phoneNumber;

    private PaxInfo() {
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFrequentFlyerNumber() {
        return frequentFlyerNumber;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public static class Builder {

        private final PaxInfo built = new PaxInfo();

        public Builder withFirstName(String firstName) {
            built.firstName = firstName;
            return this;
        }

        public Builder withLastName(String lastName) {
            built.lastName = lastName;
            return this;
        }

        public Builder withFrequentFlyerNumber(String frequentFlyerNumber) {
            built.frequentFlyerNumber = frequentFlyerNumber;
            return this;
        }

        public Builder withEmailAddress(String emailAddress) {
            built.emailAddress = emailAddress;
            return this;
        }

        public Builder withPhoneNumber(String phoneNumber) {
            built.phoneNumber = phoneNumber;
            return this;
        }

        public PaxInfo build() {
            return built;
        }
    }
}
