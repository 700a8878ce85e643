/*
 * Fills a PassportInfoViewModel from a passport response. It turns the three-letter country codes
 * in the passport data into country names through a CountryCodeRepository and also passes along
 * the repository's full country list.
 */
package com.cynorix.mobile.android.profile.presenter;

import com.cynorix.mobile.android.profile.repository.CountryCodeRepository;
import com.cynorix.mobile.android.profile.viewmodel.PassportInfoViewModel;
import com.cynorix.mobile.services.bean.passengerinfo.PassportResponse;

public class PassportResponseBinder
{
    private final CountryCodeRepository repository;

    public PassportResponseBinder(CountryCodeRepository repository)
    {
        this.repository = repository;
    }

    /**
     * The residence, citizenship and issuing country codes are looked up separately and match
     * ignoring case, so a code sent as "xyz" finds an entry stored as "XYZ".
     */
    public void bindPassportResponse(PassportInfoViewModel passportInfoViewModel, PassportResponse passportResponse)
    {
        passportInfoViewModel.populateFromPassport(
                passportResponse,
                repository.findCountryNameByThreeLetterCode(passportResponse.getPassportData().getCountryOfResidence()),
                repository.findCountryNameByThreeLetterCode(passportResponse.getPassportData().getCitizenship()),
                repository.findCountryNameByThreeLetterCode(passportResponse.getPassportData().getIssuingCountry()),
                repository.getCountryCodes());
    }
}
