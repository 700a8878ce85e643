package com.cynorix.mobile.android.booking.flightdetails.model;

import com.cynorix.mobile.android.core.domain.booking.flightdetails.DiscountsApplied;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TotalAmountDueModel;
import com.cynorix.mobile.android.core.domain.booking.legacy.flightsearch.CobrandBanner;
import com.google.gson.annotations.Expose;

/**
 * Prices of one fare: per passenger, for all passengers, and the original total.
 */
public class FarePriceModel {
    @Expose
    private PriceDetailModel totalPriceForOnePassenger;
    @Expose
    private PriceDetailModel totalPriceForAllPassengers;
    @Expose
    private TotalAmountDueModel originalTotalPrice;
    @Expose
    private DiscountsApplied discountApplied;
    @Expose
    private CobrandBanner cobrandBanner;

    public PriceDetailModel getTotalPriceForOnePassenger() {
        return totalPriceForOnePassenger;
    }

    public void setTotalPriceForOnePassenger(PriceDetailModel totalPriceForOnePassenger) {
        this.totalPriceForOnePassenger = totalPriceForOnePassenger;
    }

    public PriceDetailModel getTotalPriceForAllPassengers() {
        return totalPriceForAllPassengers;
    }

    public void setTotalPriceForAllPassengers(PriceDetailModel totalPriceForAllPassengers) {
        this.totalPriceForAllPassengers = totalPriceForAllPassengers;
    }

    public TotalAmountDueModel getOriginalTotalPrice() {
        return originalTotalPrice;
    }

    public void setOriginalTotalPrice(TotalAmountDueModel originalTotalPrice) {
        this.originalTotalPrice = originalTotalPrice;
    }

    public DiscountsApplied getDiscountApplied() {
        return discountApplied;
    }

    public void setDiscountApplied(DiscountsApplied discountApplied) {
        this.discountApplied = discountApplied;
    }

    public CobrandBanner getCobrandBanner() {
        return cobrandBanner;
    }

    public void setCobrandBanner(CobrandBanner cobrandBanner) {
        this.cobrandBanner = cobrandBanner;
    }

}
