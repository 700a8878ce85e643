/*
 * Maps the defaults-and-lookups response: the search criteria and the passenger document lists,
 * which the presenter flattens into one list for the dralavik view.
 */
package com.cynorix.mobile.android.booking.flightbooking.legacy.model.defaultsandlookups;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModelList;
import com.google.gson.annotations.Expose;

import java.util.List;

public class DefaultsAndLookups implements ProguardJsonMappable {
    @Expose
    private SearchCriteria searchCriteria;
    /**
     * Each element is a list of dralavik models; order is kept when they are flattened.
     */
    @Expose
    private List<DralavikResponseModelList> accountableDocumentsForPassenger;

    public SearchCriteria getSearchCriteria() {
        return searchCriteria;
    }

    public void setSearchCriteria(SearchCriteria searchCriteria) {
        this.searchCriteria = searchCriteria;
    }

    public List<DralavikResponseModelList> getAccountableDocumentsForPassenger() {
        return accountableDocumentsForPassenger;
    }
}
