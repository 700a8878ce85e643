package com.cynorix.mobile.android.booking.checkout.services.model;

/**
 * The corporate travel program a booking is made under, with the pricing discount type code the
 * cart names it by (see CheckoutResponseModel.getCorporateTravelType).
 */
public enum CorporateTravelType {
    CONCUR("CONCUR"),
    NUTRAVEL("NTVL"),
    STANDALONE_SME("SME"),
    TRIPLINK("TRIP");

    private final String pricingDiscountType;

    CorporateTravelType(String pricingDiscountType) {
        this.pricingDiscountType = pricingDiscountType;
    }

    public String getPricingDiscountType() {
        return pricingDiscountType;
    }
}
