package mapper;

import android.content.res.Resources;

import com.cynorix.mobile.android.basemodule.commons.models.Gender;
import com.cynorix.mobile.android.profile.repository.CountryCodeRepository;
import com.cynorix.mobile.android.profile.viewmodel.PassportInfoViewModel;
import com.cynorix.mobile.services.bean.passengerinfo.Name;
import com.cynorix.mobile.services.bean.passengerinfo.PassportData;
import com.cynorix.mobile.services.bean.passengerinfo.PassportResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns the passport form (PassportInfoViewModel) back into the PassportResponse the save calls send: country
 * names become the three-letter codes the response binder turned into names, the gender text becomes its
 * code, and the display dates become yyyy-MM-dd.
 */
public class PassportResponseMapper {

    /** Date forms the form holds: its display form, then the service form. */
    private static final String[] FORM_DATE_PATTERNS = {"MMM dd, yyyy", "yyyy-MM-dd"};
    private static final String SERVICE_DATE_PATTERN = "yyyy-MM-dd";

    private final CountryCodeRepository countryCodeRepository;
    private final Resources resources;

    public PassportResponseMapper(CountryCodeRepository countryCodeRepository, Resources resources) {
        this.countryCodeRepository = countryCodeRepository;
        this.resources = resources;
    }

    /**
     * The form's values as a PassportResponse. isMdcZero is the "zulu_passenger_info" state the save runs
     * under; the form's fields are the same either way.
     */
    public PassportResponse mapToRequest(PassportInfoViewModel viewModel, boolean isMdcZero) {
        Name name = new Name();
        name.setFirstName(viewModel.getFirstName());
        name.setMiddleName(viewModel.getMiddleName());
        name.setLastName(viewModel.getLastName());

        PassportData passportData = new PassportData();
        passportData.setNumber(viewModel.getPassportNumber());
        passportData.setExpirationDate(toServiceDate(viewModel.getExpirationDate()));
        passportData.setDateOfBirth(toServiceDate(viewModel.getDateOfBirthForDatePicker()));
        passportData.setIssuingCountry(countryCodeRepository.findThreeLetterCodeByCountryName(viewModel.getIssuingCountry()));
        passportData.setCitizenship(countryCodeRepository.findThreeLetterCodeByCountryName(viewModel.getNationality()));
        passportData.setCountryOfResidence(countryCodeRepository.findThreeLetterCodeByCountryName(viewModel.getSecondaryCountry()));
        passportData.setGenderCode(toGenderCode(viewModel.getGenderFullString()));
        passportData.setSwipedIndicator(viewModel.getSwipedIndicator());
        return new PassportResponse(name, passportData);
    }

    /** The localized full strings are loaded first, so fromFullString matches the text the form shows. */
    private String toGenderCode(String genderFullString) {
        Gender.genderListToFullStringsToDisplay(resources);
        Gender gender = Gender.fromFullString(genderFullString);
        return gender == null ? null : gender.abbreviation(resources);
    }

    /** A date in none of the form's patterns is sent as it stands. */
    private static String toServiceDate(String date) {
        if (date == null || date.trim().isEmpty()) {
            return date;
        }
        for (String pattern : FORM_DATE_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            try {
                Date parsed = format.parse(date.trim());
                return new SimpleDateFormat(SERVICE_DATE_PATTERN, Locale.US).format(parsed);
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return date;
    }
}
