/*
 * Holds a list of country codes and returns it with the entries for "United Kingdom" and "United
 * States" moved to the front, using CountryCode.reArrangeAtFirstPosition.
 */
package com.cynorix.mobile.android.payment;

import com.cynorix.mobile.android.database.common.CountryCode;

import java.util.Arrays;
import java.util.List;

public class CountryCodeSorter {

    private List<CountryCode> countryCodes;

    public CountryCodeSorter(List<CountryCode> countryCodes) {
        this.countryCodes = countryCodes;
    }

    public List<CountryCode> getPrioritizedCountryCodes(){
        // Recomputed on every call from the list that was passed to the constructor.
        return CountryCode.reArrangeAtFirstPosition(countryCodes, Arrays.asList("United Kingdom", "United States"));
    }
}
