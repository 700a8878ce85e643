/*
 * Answers country-name and country-code lookups against a country list that is loaded once, on
 * first use, from the "airports.db" database and then cached in memory. Every public method first
 * calls initCountryCodesIfRequired, so callers need no setup step beyond construction, and every
 * later call reuses the same list. Lookups scan that list with CollectionUtilities.find and map
 * the match to the wanted field, passing null as the fallback value.
 */
package com.cynorix.mobile.android.profile.repository;

import android.content.Context;

import androidx.annotation.Nullable;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Transformer;
import com.cynorix.mobile.android.database.DatabaseHelper;
import com.cynorix.mobile.android.database.common.CountryCode;
import com.cynorix.mobile.android.payment.CountrySorter;

import java.util.List;

public class GeographicLocationRepository {

    /**
     * Null until the first lookup and never reset, so the database is read at most once per
     * instance.
     */
    private List<CountryCode> countryCodes;
    private final Context context;

    public GeographicLocationRepository(Context context) {
        this.context = context;
    }

    @Nullable
    public String getCountryName(String threeLetterCountryCode) {
        // Matching here ignores case, so "usa" and "USA" find the same entry, unlike the
        // two-letter and name lookups below, which use exact equals.
        initCountryCodesIfRequired();
        return CollectionUtilities.find(code -> code.getThreeLetterAlphaCode().equalsIgnoreCase(threeLetterCountryCode), countryCodes)
                .map(countryName(), null);
    }

    @Nullable
    public String getCountryNameFromTwoLetterCode(String twoLetterCountryCode){
        initCountryCodesIfRequired();
        return CollectionUtilities.find(code -> code.getTwoLetterAlphaCode().equals(twoLetterCountryCode), countryCodes)
                .map(countryName(), null);
    }

    public List<CountryCode> getCountryCodes() {
        initCountryCodesIfRequired();
        // Returns the cached list itself, so any change a caller makes to it also affects later
        // lookups.
        return countryCodes;
    }

    @Nullable
    public String getThreeLetterCountryCode(String countryName) {
        initCountryCodesIfRequired();
        return CollectionUtilities.find(code -> code.getCountryName().equals(countryName), countryCodes)
                .map(threeLetterCountryCode(), null);
    }

    private void initCountryCodesIfRequired() {
        if (countryCodes != null) return;
        // The helper is opened here and closed once the list is read; only the sorted list is
        // kept.
        DatabaseHelper databaseHelper = new DatabaseHelper(context, "airports.db");
        countryCodes = new CountrySorter(databaseHelper.getCountryCodesAlphabeticalOrder()).sort();
        databaseHelper.closeDatabase();
    }

    private Transformer<CountryCode, String> threeLetterCountryCode() {
        return CountryCode::getThreeLetterAlphaCode;
    }

    private Transformer<CountryCode, String> countryName() {
        return CountryCode::getCountryName;
    }
}
