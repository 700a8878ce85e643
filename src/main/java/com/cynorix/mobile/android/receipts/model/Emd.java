package com.cynorix.mobile.android.receipts.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * An electronic miscellaneous document (bag fee, seat, Wi-Fi, ...) on a receipt, with its coupons.
 */
public class Emd implements ProguardJsonMappable
{
    @Expose
    public String emdType;

    @Expose
    private String documentNumber;

    @Expose
    private String description;

    @Expose
    private Total total;

    @Expose
    private List<Coupon> coupons;

    public String getDocumentNumber()
    {
        return documentNumber;
    }

    public String getDescription()
    {
        return description;
    }

    public Total getTotal()
    {
        return total;
    }

    public List<Coupon> getCoupons()
    {
        return coupons;
    }
}
