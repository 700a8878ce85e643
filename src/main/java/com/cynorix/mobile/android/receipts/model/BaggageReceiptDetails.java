package com.cynorix.mobile.android.receipts.model;

import com.google.gson.annotations.Expose;

/**
 * Details of a baggage-fee receipt.
 */
public class BaggageReceiptDetails extends ReceiptDetailsWithEmd
{
    @Expose
    private String pnr;

    @Expose
    private String referenceId;

    public String getPnr()
    {
        return pnr;
    }

    public String getReferenceId()
    {
        return referenceId;
    }

    @Override
    public ReceiptType getReceiptType()
    {
        return ReceiptType.BAGGAGE;
    }
}
