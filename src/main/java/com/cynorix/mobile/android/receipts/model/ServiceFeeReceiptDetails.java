/*
 * Receipt details built from coupons whose getReceiptType always returns ReceiptType.SERVICE_FEE.
 */
package com.cynorix.mobile.android.receipts.model;

public class ServiceFeeReceiptDetails extends MultiCouponReceiptDetails
{
    @Override
    public ReceiptType getReceiptType() {
        return ReceiptType.SERVICE_FEE;
    }
}
