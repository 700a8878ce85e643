/*
 * Orders country codes by moving United Kingdom and United States to the front through
 * CountryCode.reArrangeAtFirstPosition; the list is stored at construction and reordered on each
 * sort call.
 */
package com.cynorix.mobile.android.payment;

import com.cynorix.mobile.android.database.common.CountryCode;

import java.util.Arrays;
import java.util.List;

public class CountrySorter implements BaseCountrySorter{

    private static final String UNITED_KINGDOM = "United Kingdom";
    private static final String UNITED_STATES = "United States";
    private List<CountryCode> countryCodes;

    public CountrySorter(List<CountryCode> countriesList) {
        this.countryCodes = countriesList;
    }

    @Override
    public List<CountryCode> sort() {
        return CountryCode.reArrangeAtFirstPosition(countryCodes, Arrays.asList(UNITED_KINGDOM, UNITED_STATES));
    }

}
