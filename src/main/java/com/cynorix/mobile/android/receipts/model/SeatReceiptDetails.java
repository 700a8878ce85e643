/*
 * Receipt details built from coupons whose getReceiptType always returns ReceiptType.SEAT.
 */
package com.cynorix.mobile.android.receipts.model;

public class SeatReceiptDetails extends MultiCouponReceiptDetails
{
    @Override
    public ReceiptType getReceiptType() {
        return ReceiptType.SEAT;
    }
}
