package com.cynorix.mobile.android.receipts.model;

import com.google.gson.annotations.Expose;

/**
 * Details of a receipt made of coupons (seats, upgrades, service fees), with its total.
 */
public abstract class MultiCouponReceiptDetails extends ReceiptDetailsWithPassengers
{
    @Expose
    private Amount totalAmount;

    public Amount getTotalAmount()
    {
        return totalAmount;
    }
}
