/*
 * Declares one operation that returns country codes in an order each implementation chooses.
 */
package com.cynorix.mobile.android.payment;

import com.cynorix.mobile.android.database.common.CountryCode;

import java.util.List;

public interface BaseCountrySorter {
    public List<CountryCode> sort();

}
