package com.cynorix.mobile.android.database.common;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * The country codes file (raw resource country_codes): {"countryCodeList": [ ...country codes ]}.
 */
public class CountryCodeList
{
    @Expose
    private List<CountryCode> countryCodeList = new ArrayList<>();

    /** The codes in file order; empty, never null, when the file lists none. */
    public List<CountryCode> getCountryCodeList()
    {
        return countryCodeList == null ? new ArrayList<>() : countryCodeList;
    }
}
