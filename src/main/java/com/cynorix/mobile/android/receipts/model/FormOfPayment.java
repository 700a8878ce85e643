package com.cynorix.mobile.android.receipts.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * How a receipt was paid: type, code, and whether it was paid with miles.
 */
public class FormOfPayment implements ProguardJsonMappable
{
    @Expose
    private String paymentType;

    @Expose
    private String paymentCode;

    @Expose
    private boolean milesPayment;

    public String getPaymentType()
    {
        return paymentType;
    }

    public String getPaymentCode()
    {
        return paymentCode;
    }

    public boolean isMilesPayment()
    {
        return milesPayment;
    }
}
