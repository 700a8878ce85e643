/*
 * Holds one country's alpha codes, name and dialing code as a record that Gson and Java
 * serialization can both handle, and turns lists of such records into data for a country picker.
 * The static helpers build string lists of three-letter codes or names, two of them headed by a
 * localized placeholder entry. Another helper reorders a list so that chosen countries come first,
 * matching them by name. The instance helpers render the name with a zero-padded dialing code.
 */
package com.cynorix.mobile.android.database.common;

import androidx.annotation.Nullable;

import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Matcher2;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Utility model object for Country Code.
 */
public class CountryCode implements Serializable
{
    /**
     * Kept fixed so that serialized instances stay readable after the class changes.
     */
    private static final long serialVersionUID = -2753551218889827140L;

    /**
     * When Gson is built to require Expose, only fields marked with it are read and written, and
     * the SerializedName values are the JSON keys.
     */
    @Expose
    @SerializedName("alpha_one_code")
    @Nullable
    private String oneLetterAlphaCode;

    @Expose
    @SerializedName("alpha_two_code")
    private String twoLetterAlphaCode;

    @Expose
    @SerializedName("alpha_three_code")
    private String threeLetterAlphaCode;

    @Expose
    @SerializedName("name")
    private String countryName;

    @Expose
    @SerializedName("phone_code")
    private String phoneCode;

    public CountryCode(String oneLetterAlphaCode, String twoLetterAlphaCode, String threeLetterAlphaCode, String countryName, String phoneCode)
    {
        // Values are stored through the setters and none are checked, so nulls pass straight
        // through.
        setOneLetterAlphaCode(oneLetterAlphaCode);
        setTwoLetterAlphaCode(twoLetterAlphaCode);
        setThreeLetterAlphaCode(threeLetterAlphaCode);
        setCountryName(countryName);
        setPhoneCode(phoneCode);
    }

    /**
     * Returns the placeholder string at index 0, then each three-letter code in input order. The
     * result is one longer than the input, so position i+1 holds countryCodes.get(i), and an empty
     * input yields just the placeholder.
     */
    public static List<String> getCountryCodes(List<CountryCode> countryCodes, ResourceHelper resourceHelper)
    {
        List<String> codes = new ArrayList<String>();
        codes.add(resourceHelper.getString(StringResources.countryListDefaultEntry));

        for (CountryCode code : countryCodes)
        {
            codes.add(code.getThreeLetterAlphaCode());
        }

        return codes;
    }

    /**
     * Same layout as getCountryCodes but with country names: the placeholder comes first, then the
     * names in input order.
     */
    public static List<String> getCountryNames(List<CountryCode> countryCodes, ResourceHelper resourceHelper)
    {
        List<String> countryNames = new ArrayList<String>();
        countryNames.add(resourceHelper.getString(StringResources.countryListDefaultEntry));

        for (CountryCode countryCode : countryCodes)
        {
            countryNames.add(countryCode.getCountryName());
        }

        return countryNames;
    }

    /**
     * Returns only the names in input order with no placeholder entry, so its indexes line up
     * one-to-one with the input.
     */
    public static List<String> getCountryNamesWithDefaultCountry(List<CountryCode> countryCodes)
    {
        List<String> countryNames = new ArrayList<String>();

        for (CountryCode countryCode : countryCodes)
        {
            countryNames.add(countryCode.getCountryName());
        }

        return countryNames;
    }

    /**
     * Works on a copy, so the caller's list is left untouched. Each preferred name in turn is
     * moved to its own index: [A, B, C, D] with preferred [D, B] becomes [D, A, B, C] after the
     * first step, then [D, B, A, C]. The first matching entry is taken without checking that one
     * was found, so each preferred name must exist in the list.
     */
    public static List<CountryCode> reArrangeAtFirstPosition(List<CountryCode> countryCodes, List<String> preferredCountries)
    {
        List<CountryCode> rearrangedCountries = new ArrayList<CountryCode>(countryCodes);

        for (int i = 0; i < preferredCountries.size(); i++)
        {
            CountryCode reArrangedCountry = CollectionUtils2.filterList(withName(preferredCountries.get(i)), rearrangedCountries).get(0);
            // remove uses Object equality, which CountryCode does not override, so the exact
            // instance that was found is removed before it is reinserted.
            rearrangedCountries.remove(reArrangedCountry);
            rearrangedCountries.add(i, reArrangedCountry);
        }

        return rearrangedCountries;
    }

    private static Matcher2<CountryCode> withName(final String countryName)
    {
        return new Matcher2<CountryCode>()
        {
            @Override
            public boolean match(CountryCode item)
            {
                // The comparison is exact and case-sensitive.
                return item.getCountryName().equals(countryName);
            }
        };
    }

    public String formatCountryInfo()
    {
        // For name "Canada" and phone code "1" this yields "Canada (001)".
        return getCountryName() + " (" + threeDigitCountryCode() + ")";
    }

    public String getCountryName()
    {
        return countryName;
    }

    public String getOneLetterAlphaCode()
    {
        return oneLetterAlphaCode;
    }

    public String getPhoneCode()
    {
        return phoneCode;
    }

    public String getThreeLetterAlphaCode()
    {
        return threeLetterAlphaCode;
    }

    public String getTwoLetterAlphaCode()
    {
        return twoLetterAlphaCode;
    }

    public void setCountryName(String countryName)
    {
        this.countryName = countryName;
    }

    public void setOneLetterAlphaCode(String oneLetterAlphaCode)
    {
        this.oneLetterAlphaCode = oneLetterAlphaCode;
    }

    public void setPhoneCode(String phoneCode)
    {
        this.phoneCode = phoneCode;
    }

    public void setThreeLetterAlphaCode(String threeLetterAlphaCode)
    {
        this.threeLetterAlphaCode = threeLetterAlphaCode;
    }

    public void setTwoLetterAlphaCode(String twoLetterAlphaCode)
    {
        this.twoLetterAlphaCode = twoLetterAlphaCode;
    }

    public String threeDigitCountryCode()
    {
        // Throws NumberFormatException if the phone code is null or not an integer.
        int countryCode = Integer.parseInt(getPhoneCode());
        // Pads to at least three digits: 44 becomes "044", while 1234 stays "1234".
        return String.format("%03d", countryCode);
    }
}
