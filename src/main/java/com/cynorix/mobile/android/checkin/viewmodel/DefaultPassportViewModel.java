package com.cynorix.mobile.android.checkin.viewmodel;

import android.content.Context;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.models.Gender;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.checkin.EmergencyContact;
import com.cynorix.mobile.android.checkin.TravelDocument;
import com.cynorix.mobile.android.profile.repository.CountryCodeRepository;
import com.cynorix.mobile.android.profile.viewmodel.PassportInfoViewModel;
import com.cynorix.mobile.android.profile.viewmodel.EmergencyContactViewModel;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

import java.util.Calendar;
import java.util.Locale;

/**
 * Both hooks return false: the eligibility notice stays hidden and canProceed asks for no
 * loyalty account.
 */
public class DefaultPassportViewModel extends PassportViewModel {

    public DefaultPassportViewModel(ResourceHelper resourceProvider) {
        super(resourceProvider);
    }

    @Override
    boolean isSkymilesRequired() {
        return false;
    }

    @Override
    protected boolean isPassengerEligible(Passenger passenger) {
        return false;
    }

    /**
     * The contact as the form holds it, kept for the next passenger's prefill
     * (EmergencyContactViewModel.fromEmergencyContact reads it back). The country stays the form's
     * country name; applyEmergencyContact converts it to a code for the passenger.
     */
    public static EmergencyContact toEmergencyContact(EmergencyContactViewModel emergencyContactViewModel) {
        EmergencyContact emergencyContact = new EmergencyContact();
        emergencyContact.setGivenName(emergencyContactViewModel.getFirstName());
        emergencyContact.setSurname(emergencyContactViewModel.getLastName());
        emergencyContact.setPhone(emergencyContactViewModel.getPhoneNumber());
        emergencyContact.setCountry(emergencyContactViewModel.getCountry());
        return emergencyContact;
    }

    /**
     * The passport as the form holds it, for the check-in travel documents requests: the form's
     * country names become three-letter codes, its shown dates (e.g. "Jan 05, 2030") ISO dates and
     * its gender text the gender code. saveToMyProfile is the traveller's answer to saving the
     * passport to the profile as well.
     */
    public static TravelDocument toTravelDocument(PassportInfoViewModel form, boolean saveToMyProfile) {
        Context context = DeltaApplication.getAppContext();
        CountryCodeRepository countries = new CountryCodeRepository(context);
        TravelDocument travelDocument = new TravelDocument();
        travelDocument.setFirstName(form.getFirstName());
        travelDocument.setMiddleName(form.getMiddleName());
        travelDocument.setLastName(form.getLastName());
        travelDocument.setDocumentType("PASSPORT");
        travelDocument.setDocumentNumber(form.getPassportNumber());
        travelDocument.setNumber(form.getPassportNumber());
        String issuingCountry = countries.findThreeLetterCodeByCountryName(form.getIssuingCountry());
        travelDocument.setIssueCountryCode(issuingCountry);
        travelDocument.setIssuingCountry(issuingCountry);
        travelDocument.setCitizenship(countries.findThreeLetterCodeByCountryName(form.getNationality()));
        travelDocument.setCountryOfResidence(countries.findThreeLetterCodeByCountryName(form.getSecondaryCountry()));
        travelDocument.setDateOfBirth(toIsoDate(form.getDateOfBirthForDatePicker()));
        travelDocument.setExpirationDate(toIsoDate(form.getExpirationDate()));
        Gender gender = Gender.fromFullString(form.getGenderFullString());
        travelDocument.setGenderCode(gender == null ? null : gender.abbreviation(context.getResources()));
        travelDocument.setSwipedIndicator(form.getSwipedIndicator());
        travelDocument.setSaveToMyProfile(saveToMyProfile);
        return travelDocument;
    }

    // A shown date back to yyyy-MM-dd; a value in no shown form is passed on as it is.
    private static String toIsoDate(String shownDate) {
        if (shownDate == null) {
            return null;
        }
        Calendar date = DateFormatter.parseCalendar(shownDate, "MMM d, yyyy", Locale.US);
        return date == null ? shownDate : DateFormatter.formatDate(date.getTime(), "yyyy-MM-dd");
    }
}
