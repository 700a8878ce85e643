/*
 * Carries the page name and cache key of the search criteria request; only the cache key has a
 * getter, and the presenter copies it onto the dralavik models.
 */
package com.cynorix.mobile.android.booking.flightbooking.legacy.model.defaultsandlookups;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class SearchCriteriaRequest implements ProguardJsonMappable {
    @Expose
    private String pageName;
    @Expose
    private String cacheKey;

    public String getCacheKey() {
        return cacheKey;
    }
}
