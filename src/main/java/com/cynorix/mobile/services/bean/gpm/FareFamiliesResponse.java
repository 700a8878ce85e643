package com.cynorix.mobile.services.bean.gpm;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * Answer of the fareFamilies request (FareFamiliesApiClient).
 */
public class FareFamiliesResponse implements ProguardJsonMappable {
    @Expose
    private FareFamilies fareFamilies;

    public FareFamilies getFareFamilies() {
        return fareFamilies;
    }
}
