/*
 * Insurance product whose reserved dates are the inherited getDateRange of effectivityDate and
 * expiryDate, and whose support number is the vendor's phone number, or null when no vendor is
 * set.
 */
package com.cynorix.mobile.services.bean.itineraries;

import com.google.gson.annotations.Expose;

public class TravelInsurance extends BaseProduct {

    @Expose
    protected String effectivityDate;

    @Expose
    protected String expiryDate;

    @Override
    public String getReservedDates() {
        return getDateRange(effectivityDate, expiryDate);
    }

    @Override
    public String getVendorSupportPhoneNumber() {
        Vendor vendor = getVendor();
        return vendor != null ? vendor.getPhoneNumber() : null;
    }

}
