package com.cynorix.mobile.android.booking.checkout.services.model.orderparameters;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * Billing address of a card held in the profile.
 */
public class CardBillingAddress implements ProguardJsonMappable {

    @Expose
    private String streetAddress;

    @Expose
    private String city;

    @Expose
    private String state;

    @Expose
    private String postalCode;

    @Expose
    private String country;

    private CardBillingAddress() {
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getCountry() {
        return country;
    }

    public static class Builder {

        private final CardBillingAddress built = new CardBillingAddress();

        public Builder withStreetAddress(String streetAddress) {
            built.streetAddress = streetAddress;
            return this;
        }

        public Builder withCity(String city) {
            built.city = city;
            return this;
        }

        public Builder withState(String state) {
            built.state = state;
            return this;
        }

        public Builder withPostalCode(String postalCode) {
            built.postalCode = postalCode;
            return this;
        }

        public Builder withCountry(String country) {
            built.country = country;
            return this;
        }

        public CardBillingAddress build() {
            return built;
        }
    }
}
