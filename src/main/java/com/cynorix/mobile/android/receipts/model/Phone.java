package com.cynorix.mobile.android.receipts.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * A vendor's phone number.
 */
public class Phone implements ProguardJsonMappable
{
    @Expose
    private String areaCode;

    @Expose
    private String number;

    public String getAreaCode()
    {
        return areaCode;
    }

    public String getNumber()
    {
        return number;
    }
}
