/*
 * Groups the search-criteria data read from JSON: fare brands priced in miles and in money, the
 * passenger defaults and the originating request.
 */
package com.cynorix.mobile.android.booking.flightbooking.model.defaultsandlookups;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.util.List;

public class SearchCriteria implements ProguardJsonMappable {

    /**
     * Both fare-brand lists start null and stay null when the JSON leaves them out, so readers
     * must handle null as well as empty.
     */
    @Expose
    private List<FareBrandsByMile> fareBrandsByMiles = null;
    @Expose
    private List<FareBrandsByMoney> fareBrandsByMoney = null;
    @Expose
    private PaxDefaults paxDefaults;
    @Expose
    private SearchCriteriaRequest request;

    public List<FareBrandsByMile> getFareBrandsByMiles() {
        return fareBrandsByMiles;
    }

    public void setFareBrandsByMiles(List<FareBrandsByMile> fareBrandsByMiles) {
        this.fareBrandsByMiles = fareBrandsByMiles;
    }

    public List<FareBrandsByMoney> getFareBrandsByMoney() {
        return fareBrandsByMoney;
    }

    public void setFareBrandsByMoney(List<FareBrandsByMoney> fareBrandsByMoney) {
        this.fareBrandsByMoney = fareBrandsByMoney;
    }

    /**
     * paxDefaults and request have getters but no setters, so code outside this class can only
     * read them.
     */
    public PaxDefaults getPaxDefaults() {
        return paxDefaults;
    }

    public SearchCriteriaRequest getRequest() {
        return request;
    }
}
