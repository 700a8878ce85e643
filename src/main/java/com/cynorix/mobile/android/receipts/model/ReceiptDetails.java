package com.cynorix.mobile.android.receipts.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;

/**
 * Details of one receipt, read from JSON by Gson. Each kind says which it is.
 */
public abstract class ReceiptDetails implements ProguardJsonMappable
{
    public abstract ReceiptType getReceiptType();

    /** A model is valid when it says which kind of receipt it is. */
    public boolean isValid()
    {
        return getReceiptType() != null;
    }

    /** Whether the fields the details screen shows are all there; kinds with more needs override. */
    public boolean isComplete()
    {
        return true;
    }
}
