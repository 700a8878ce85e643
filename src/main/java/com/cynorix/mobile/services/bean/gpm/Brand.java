package com.cynorix.mobile.services.bean.gpm;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * One fare brand of the fare families response: its id and the cabin name the fare spinners show.
 * The JSON names are the getters' names; no other file shows them.
 */
public class Brand implements ProguardJsonMappable {
    @Expose
    private String brandId;
    @Expose
    private String cabinName;

    public String getBrandId() {
        return brandId;
    }

    public String getCabinName() {
        return cabinName;
    }
}
