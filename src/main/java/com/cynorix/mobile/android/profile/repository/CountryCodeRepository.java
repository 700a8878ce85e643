/*
 * Loads country codes once from a raw JSON resource at construction, then answers lookups between
 * country names, two-letter codes and three-letter codes. The list is parsed with Gson, sorted by
 * country name, and then passed through CountryCodeSorter's prioritization. The prioritized result
 * is the list that getCountryCodes and every find method use. Each find method returns a field of
 * the entry that matches its test.
 */
package com.cynorix.mobile.android.profile.repository;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Transformer;
import com.cynorix.mobile.android.basemodule.commons.util.AssetReader;
import com.cynorix.mobile.android.database.common.CountryCode;
import com.cynorix.mobile.android.database.common.CountryCodeList;
import com.cynorix.mobile.android.LayoutResourceIds;
import com.cynorix.mobile.android.payment.CountryCodeSorter;
import com.google.gson.Gson;

import java.util.List;

public class CountryCodeRepository
{
    /**
     * Assigned once in the constructor and never replaced; getCountryCodes returns this same list.
     */
    private List<CountryCode> countryCodes;

    public CountryCodeRepository(Context context)
    {
        initCountryCodes(context);
    }

    private void initCountryCodes(Context context)
    {
        List<CountryCode> codes = loadCountryCodes(context);
        // Prioritization is applied to the list that is already sorted by name.
        this.countryCodes = new CountryCodeSorter(codes).getPrioritizedCountryCodes();
    }

    private List<CountryCode> loadCountryCodes(Context context)
    {
        String json = AssetReader.readRawResource(context, LayoutResourceIds.countryCodes, false);
        CountryCodeList countryCodeList = new Gson().fromJson(json,
                CountryCodeList.class);

        List<CountryCode> list = countryCodeList.getCountryCodeList();
        // String.compareTo is case-sensitive, so names are ordered by character code and not by a
        // locale-aware collation.
        list.sort((a, b) -> a.getCountryName()
                .compareTo(b.getCountryName()));

        return list;
    }

    public List<CountryCode> getCountryCodes()
    {
        return countryCodes;
    }

    /**
     * The three-letter match ignores case, and the matching entry's country name is returned.
     */
    public String findCountryNameByThreeLetterCode(String threeLetterCode)
    {
        return CollectionUtils2.findOptional(code -> matchesThreeLetterCode(threeLetterCode, code), countryCodes)
                .map(countryNameExtractor(), null);
    }

    /**
     * Unlike the three-letter lookup, the two-letter match is case-sensitive, so "ab" does not
     * find an entry stored as "AB".
     */
    public String findCountryNameByTwoLetterCode(String twoLetterCode)
    {
        return CollectionUtils2.findOptional(code -> matchesTwoLetterCode(twoLetterCode, code), countryCodes)
                .map(countryNameExtractor(), null);
    }

    /**
     * Name matching ignores case, so a lower-case spelling of a stored country name still finds
     * its three-letter code.
     */
    public String findThreeLetterCodeByCountryName(String name)
    {
        return CollectionUtils2.findOptional(code -> matchesCountryName(name, code), countryCodes)
                .map(threeLetterCodeExtractor(), null);
    }

    private static boolean matchesThreeLetterCode(String threeLetterCode, CountryCode code)
    {
        // The entry's code is the receiver, so a null argument fails to match instead of throwing,
        // because equalsIgnoreCase(null) returns false.
        return code.getThreeLetterAlphaCode().equalsIgnoreCase(threeLetterCode);
    }

    private static boolean matchesTwoLetterCode(String twoLetterCode, CountryCode code)
    {
        return code.getTwoLetterAlphaCode().equals(twoLetterCode);
    }

    private static boolean matchesCountryName(String name, CountryCode code)
    {
        return code.getCountryName().equalsIgnoreCase(name);
    }

    /**
     * The find methods use these transformers to pull the returned field from the matching entry.
     */
    @NonNull
    private Transformer<CountryCode, String> countryNameExtractor()
    {
        return CountryCode::getCountryName;
    }

    @NonNull
    private Transformer<CountryCode, String> threeLetterCodeExtractor()
    {
        return CountryCode::getThreeLetterAlphaCode;
    }
}
