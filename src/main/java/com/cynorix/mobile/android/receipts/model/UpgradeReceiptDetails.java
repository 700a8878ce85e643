/*
 * Receipt details built from coupons whose getReceiptType always returns ReceiptType.UPGRADE.
 */
package com.cynorix.mobile.android.receipts.model;

public class UpgradeReceiptDetails extends MultiCouponReceiptDetails
{
    @Override
    public ReceiptType getReceiptType() {
        return ReceiptType.UPGRADE;
    }
}
