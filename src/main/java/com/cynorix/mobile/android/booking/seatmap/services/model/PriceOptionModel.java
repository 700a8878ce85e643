package com.cynorix.mobile.android.booking.seatmap.services.model;

import androidx.annotation.Nullable;

/**
 * One way to pay for a seat in the seat product dialog (money or miles): the price per passenger
 * and the total for all passengers. Without a total, the per-passenger price stands as the total
 * of a single passenger.
 */
public class PriceOptionModel {

    private final String price;
    @Nullable
    private final String totalPrice;

    public PriceOptionModel(String price, @Nullable String totalPrice) {
        this.price = price;
        this.totalPrice = totalPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getTotalPrice() {
        return totalPrice != null ? totalPrice : price;
    }

    /** True when there is no total for all passengers, so the total shown is one passenger's. */
    public boolean isSingularTotal() {
        return totalPrice == null;
    }
}
