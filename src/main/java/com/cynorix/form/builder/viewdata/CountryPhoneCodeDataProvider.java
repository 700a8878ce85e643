package com.cynorix.form.builder.viewdata;

import com.cynorix.form.builder.model.DropDownData;
import com.cynorix.form.builder.model.DropDownOption;
import com.cynorix.mobile.android.database.common.CountryCode;
import com.cynorix.mobile.android.profile.repository.CountryCodeRepository;

import java.util.ArrayList;
import java.util.List;

import dropdown.DropDownDataProvider;

/**
 * The country phone codes of a phone number field's drop-down, in the repository's prioritized
 * order. Each entry's code is the phone code (for example "44"), its label the country with its
 * three-digit code ("United Kingdom (044)"), and its option value the two-letter country code
 * ("GB") that phone number formatting needs.
 */
public class CountryPhoneCodeDataProvider implements DropDownDataProvider {

    private final CountryCodeRepository repository;

    public CountryPhoneCodeDataProvider(CountryCodeRepository repository) {
        this.repository = repository;
    }

    @Override
    public List<DropDownData> getData() {
        List<DropDownData> data = new ArrayList<>();
        for (CountryCode code : repository.getCountryCodes()) {
            // formatCountryInfo needs a numeric phone code; an entry without one shows its name.
            String phoneCode = code.getPhoneCode();
            String label = phoneCode != null && phoneCode.matches("\\d+") ? code.formatCountryInfo() : code.getCountryName();
            data.add(new DropDownOption(phoneCode, label, code.getTwoLetterAlphaCode()));
        }
        return data;
    }
}
