package com.cynorix.mobile.android.booking.checkout.services.model.amexformofpayment;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * A billing address as the Amex form of payment and the stored addresses carry it.
 */
public class AmexBillingAddress implements ProguardJsonMappable {

    @Expose
    private String addressLine1Text;

    @Expose
    private String addressLine2Text;

    @Expose
    private String cityLocalityName;

    @Expose
    private String countrySubdivisionCode;

    @Expose
    private String postalCode;

    public String getAddressLine1Text() {
        return addressLine1Text;
    }

    public String getAddressLine2Text() {
        return addressLine2Text;
    }

    public String getCityLocalityName() {
        return cityLocalityName;
    }

    public String getCountrySubdivisionCode() {
        return countrySubdivisionCode;
    }

    public String getPostalCode() {
        return postalCode;
    }
}
