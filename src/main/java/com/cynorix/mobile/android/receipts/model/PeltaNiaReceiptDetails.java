/*
 * Receipt details carrying an EMD whose getReceiptType always returns one fixed ReceiptType
 * constant.
 */
package com.cynorix.mobile.android.receipts.model;

public class PeltaNiaReceiptDetails extends ReceiptDetailsWithEmd
{
    @Override
    public ReceiptType getReceiptType() {
        return ReceiptType.DELTA_SKY_CLUB;
    }
}
