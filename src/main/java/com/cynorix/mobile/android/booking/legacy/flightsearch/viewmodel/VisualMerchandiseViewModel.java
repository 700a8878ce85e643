/*
 * Turns a search result's fare types into one comma-separated string of fare names, and reports
 * whether the result has any fare types.
 */
package com.cynorix.mobile.android.booking.legacy.flightsearch.viewmodel;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.booking.flightsearch.model.FareType;
import com.cynorix.mobile.android.booking.flightsearch.model.SearchResultModel;

public class VisualMerchandiseViewModel {

    protected SearchResultModel searchResultModel;

    public VisualMerchandiseViewModel(SearchResultModel searchResultModel) {
        this.searchResultModel = searchResultModel;
    }

    public String getDelimitedFareTypes() {
        Iterable<FareType> fareTypes = CollectionUtils2.nullToEmpty(searchResultModel.getFareTypes());

        final StringBuilder sb = new StringBuilder();

        // Every name is written with a comma in front, e.g. ",Main,First" for two types, and
        // substring(1) then drops the first comma.
        CollectionUtils2.forEach((FareType fareType) -> sb.append(String.format("%s%s", ",", fareType.fareName)), fareTypes);

        return sb.substring(1);
    }

    public boolean isApplicable() {
        // True only for a fare type list that is not null and not empty.
        return searchResultModel.getFareTypes() != null && !searchResultModel.getFareTypes().isEmpty();
    }
}
