package com.cynorix.mobile.services.bean.gpm;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * The fare brands offered for money and for miles, in the order the search form lists them.
 */
public class FareFamilies implements ProguardJsonMappable {
    @Expose
    private List<Brand> money;
    @Expose
    private List<Brand> miles;

    public List<Brand> getMoney() {
        return money;
    }

    public List<Brand> getMiles() {
        return miles;
    }
}
