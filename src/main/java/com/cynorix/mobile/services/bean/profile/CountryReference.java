package com.cynorix.mobile.services.bean.profile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A country the forms offer: its two-letter code, its name and its telephone code. */
public class CountryReference implements Serializable {
    private final String countryCode;
    private final String countryName;
    private final String phoneCode;

    public CountryReference(String countryCode, String countryName, String phoneCode) {
        this.countryCode = countryCode;
        this.countryName = countryName;
        this.phoneCode = phoneCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    /** The names of the given countries, in their order. */
    public static List<String> getCountryNames(List<CountryReference> countries) {
        List<String> names = new ArrayList<>();
        for (CountryReference country : countries) {
            names.add(country.getCountryName());
        }
        return names;
    }

    /** The country of the given name (ignoring case), or null when none has it. */
    public static CountryReference countryFromCountryName(String countryName, List<CountryReference> countries) {
        for (CountryReference country : countries) {
            if (country.getCountryName() != null && country.getCountryName().equalsIgnoreCase(countryName)) {
                return country;
            }
        }
        return null;
    }
}
