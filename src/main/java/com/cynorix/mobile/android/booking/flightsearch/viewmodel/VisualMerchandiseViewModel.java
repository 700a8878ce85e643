/*
 * Reports whether a search result has fare types and joins their fare names into a comma-separated
 * string.
 */
package com.cynorix.mobile.android.booking.flightsearch.viewmodel;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.booking.flightsearch.model.FareType;
import com.cynorix.mobile.android.booking.flightsearch.model.SearchResultModel;

public class VisualMerchandiseViewModel {

    protected SearchResultModel searchResultModel;

    public VisualMerchandiseViewModel(SearchResultModel searchResultModel){
        this.searchResultModel = searchResultModel;
    }

    public String getDelimitedFareTypes() {
        Iterable<FareType> fareTypes = CollectionUtilities.neverNull(searchResultModel.getFareTypes());
        StringBuilder fareNames = new StringBuilder();
        // Every name gets a leading comma and substring(1) drops the first one, so "A", "B"
        // becomes ",A,B" and then "A,B". With no fare types, substring(1) throws
        // StringIndexOutOfBoundsException, which isApplicable can rule out first.
        CollectionUtilities.each(fareType -> fareNames.append(String.format("%s%s", ",", fareType.fareName)), fareTypes);
        return fareNames.substring(1);
    }

    public boolean isApplicable(){
        return searchResultModel.getFareTypes() != null && !searchResultModel.getFareTypes().isEmpty();
    }
}
