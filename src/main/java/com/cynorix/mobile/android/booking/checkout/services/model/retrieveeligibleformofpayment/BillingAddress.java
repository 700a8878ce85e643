/*
 * Carries a card's billing address, built in three ways: Gson fills it from JSON, the
 * CardBillingAddress constructor copies an order-parameter address, or the Builder sets it field
 * by field. It is also Parcelable, so it can be written to an Android Parcel and rebuilt from one,
 * with writeToParcel and the Parcel constructor sharing one fixed field order. Only getters read
 * it, and nothing outside the class changes it except a Builder that still holds the instance.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.CardBillingAddress;
import com.google.gson.annotations.Expose;

public class BillingAddress implements Parcelable, ProguardJsonMappable {

    @Expose
    private String addressLine1Text;

    @Expose
    private String cityLocalityName;

    @Expose
    private String countryCode;

    @Expose
    private String countrySubdivisionCode;

    @Expose
    private String postalCode;

    @Expose
    private String addressLine2Text;

    @Expose
    private String districtTownName;

    /**
     * Private and empty, for use by the Builder; Gson can also call a private no-argument
     * constructor when it reads JSON.
     */
    private BillingAddress() {
    }

    public BillingAddress(CardBillingAddress billingAddress) {
        this.addressLine1Text = billingAddress.getStreetAddress();
        this.cityLocalityName = billingAddress.getCity();
        this.countryCode = billingAddress.getCountry();
        this.postalCode = billingAddress.getPostalCode();
        this.countrySubdivisionCode = billingAddress.getState();
    }

    /**
     * Reads the seven strings back in the order writeToParcel wrote them; a null written by
     * writeString comes back as null.
     */
    protected BillingAddress(Parcel in) {
        addressLine1Text = in.readString();
        cityLocalityName = in.readString();
        countryCode = in.readString();
        countrySubdivisionCode = in.readString();
        postalCode = in.readString();
        addressLine2Text = in.readString();
        districtTownName = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds only strings and no file descriptors.
        return 0;
    }

    /**
     * The order here must match the Parcel constructor: line 1, city, country, subdivision, postal
     * code, line 2, district.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addressLine1Text);
        dest.writeString(cityLocalityName);
        dest.writeString(countryCode);
        dest.writeString(countrySubdivisionCode);
        dest.writeString(postalCode);
        dest.writeString(addressLine2Text);
        dest.writeString(districtTownName);
    }

    public String getAddressLine1Text() {
        return addressLine1Text;
    }

    public String getCityLocalityName() {
        return cityLocalityName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountrySubdivisionCode() {
        return countrySubdivisionCode;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getAddressLine2Text() {
        return addressLine2Text;
    }

    public String getDistrictTownName() {
        return districtTownName;
    }

    /** Builds an address field by field, as a stored card's address is sent back. */
    public static class Builder {

        /**
         * The one instance that every with-call fills; build returns this same object, so calls
         * made on the Builder after build still change an address already handed out.
         */
        private final BillingAddress address = new BillingAddress();

        public Builder withAddressLine1Text(String addressLine1Text) {
            address.addressLine1Text = addressLine1Text;
            return this;
        }

        public Builder withAddressLine2Text(String addressLine2Text) {
            address.addressLine2Text = addressLine2Text;
            return this;
        }

        public Builder withCityLocalityName(String cityLocalityName) {
            address.cityLocalityName = cityLocalityName;
            return this;
        }

        public Builder withCountryCode(String countryCode) {
            address.countryCode = countryCode;
            return this;
        }

        public Builder withCountrySubdivisionCode(String countrySubdivisionCode) {
            address.countrySubdivisionCode = countrySubdivisionCode;
            return this;
        }

        public Builder withPostalCode(String postalCode) {
            address.postalCode = postalCode;
            return this;
        }

        /**
         * No field is checked, and districtTownName has no with-method, so it stays null on any
         * built address.
         */
        public BillingAddress build() {
            return address;
        }
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild a Parcelable;
     * createFromParcel delegates to the Parcel constructor and newArray allocates an empty typed
     * array.
     */
    public static final Creator<BillingAddress> CREATOR = new Creator<BillingAddress>() {
        @Override
        public BillingAddress createFromParcel(Parcel in) {
            return new BillingAddress(in);
        }

        @Override
        public BillingAddress[] newArray(int size) {
            return new BillingAddress[size];
        }
    };

}
