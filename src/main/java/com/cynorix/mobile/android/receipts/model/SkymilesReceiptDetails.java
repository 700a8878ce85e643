/*
 * Receipt details carrying an EMD whose getReceiptType always returns one fixed ReceiptType
 * constant.
 */
package com.cynorix.mobile.android.receipts.model;

public class SkymilesReceiptDetails extends ReceiptDetailsWithEmd
{
    @Override
    public ReceiptType getReceiptType() {
        return ReceiptType.SKYMILES;
    }
}
