package com.cynorix.mobile.android.receipts.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * A traveler of a multi-product receipt, with the receipts and documents bought for them.
 */
public class MultiProductPassenger implements ProguardJsonMappable
{
    @Expose
    private String name;

    @Expose
    private String skyMilesNumber;

    @Expose
    private List<Receipt> receipts;

    @Expose
    private List<Emd> emds;

    @Expose
    private Amount total;

    public String getName()
    {
        return name;
    }

    public String getSkyMilesNumber()
    {
        return skyMilesNumber;
    }

    public List<Receipt> getReceipts()
    {
        return receipts;
    }

    public List<Emd> getEmds()
    {
        return emds;
    }

    public Amount getTotal()
    {
        return total;
    }
}
