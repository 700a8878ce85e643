package com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.CardBillingAddress;
import com.google.gson.annotations.Expose;

/**
 * Gson model that is also Parcelable, so a billing address can travel in an Intent or Bundle.
 */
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

    /**
     * Copies an order-parameter address, mapping street to line 1 and state to the subdivision
     * code. The argument must not be null.
     */
    public BillingAddress(CardBillingAddress billingAddress) {
        this.addressLine1Text = billingAddress.getStreetAddress();
        this.cityLocalityName = billingAddress.getCity();
        this.countryCode = billingAddress.getCountry();
        this.postalCode = billingAddress.getPostalCode();
        this.countrySubdivisionCode = billingAddress.getState();
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one order without
     * the other silently swaps values, for example city and country.
     */
    protected BillingAddress(Parcel in) {
        addressLine1Text = in.readString();
        cityLocalityName = in.readString();
        countryCode = in.readString();
        countrySubdivisionCode = in.readString();
        postalCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor: line 1, city, country, subdivision, postal
     * code.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addressLine1Text);
        dest.writeString(cityLocalityName);
        dest.writeString(countryCode);
        dest.writeString(countrySubdivisionCode);
        dest.writeString(postalCode);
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

    /**
     * Android needs this public static CREATOR to rebuild instances from a Parcel.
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
