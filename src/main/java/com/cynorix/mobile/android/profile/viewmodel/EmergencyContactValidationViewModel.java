/*
 * Validates the four emergency-contact fields held by an EmergencyContactViewModel: given name,
 * surname, country and phone number. The result of each check is written back to that model as a
 * field state. Name checks are delegated to a NameValidationViewModel built on the same contact
 * model. After every check has run, one field with an error is chosen to receive focus through the
 * bindable focusable flags.
 */
package com.cynorix.mobile.android.profile.viewmodel;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.BR;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;

public class EmergencyContactValidationViewModel extends BaseObservable {
    private boolean givenNameFocusable;
    private boolean surnameFocusable;
    private boolean phoneNumberFocusable;
    private boolean countryFocusable;
    private final NameValidationViewModel nameValidationViewModel;
    private final EmergencyContactViewModel emergencyContactViewModel;

    public EmergencyContactValidationViewModel(EmergencyContactViewModel emergencyContactViewModel) {
        this.emergencyContactViewModel = emergencyContactViewModel;
        nameValidationViewModel = new NameValidationViewModel(emergencyContactViewModel);
    }

    private boolean validateCountry() {
        boolean isValid = isCountryValid(emergencyContactViewModel.getCountry());
        // Country errors use view visibility rather than numeric states: VISIBLE means the error
        // is shown and GONE means the field is valid.
        emergencyContactViewModel.setCountryState(isValid ? View.GONE : View.VISIBLE);
        return isValid;
    }

    // Field states: 2 marks an error, 1 a valid entry; a number needs at least 7 characters.
    private boolean validatePhoneNumber() {
        boolean isValid = true;
        String enrolledPhoneNumber = emergencyContactViewModel.getPhoneNumber();
        // Whitespace-only input such as " " gets the "enter a phone number" message, while "12345"
        // (5 characters) gets the "valid phone number" message and "1234567" passes.
        if (StringUtils.isNullOrWhitespace(enrolledPhoneNumber)) {
            emergencyContactViewModel.setPhoneNumberState(2, R.string.enter_a_phone_number);
            isValid = false;
        } else if (enrolledPhoneNumber.length() >= 7) {
            emergencyContactViewModel.setPhoneNumberState(1, R.string.empty_string);
        } else {
            emergencyContactViewModel.setPhoneNumberState(2, R.string.enter_a_valid_phone_number);
            isValid = false;
        }
        return isValid;
    }

    public boolean validate() {
        // Each check is stored in its own variable instead of being chained with &&, so a failing
        // first name does not skip the later checks and every field still gets its state updated.
        boolean firstNameIsValid = nameValidationViewModel.validateFirstName();
        boolean lastNameIsValid = nameValidationViewModel.validateLastName();
        boolean isValidCountry = validateCountry();
        boolean isValidPhoneNumber = validatePhoneNumber();
        boolean isValid = firstNameIsValid && lastNameIsValid && isValidCountry && isValidPhoneNumber;
        // This must run after the checks, because it reads the states they just wrote.
        identifyFocusables();
        return isValid;
    }

    private boolean isCountryValid(String country) {
        // The placeholder "Select Country/Region", in any case, counts as no country chosen.
        return !StringUtils.isNullOrWhitespace(country) && !country.equalsIgnoreCase("Select Country/Region");
    }

    @Bindable
    public boolean isGivenNameFocusable() {
        return givenNameFocusable;
    }

    @Bindable
    public boolean isSurnameFocusable() {
        return surnameFocusable;
    }

    @Bindable
    public boolean isPhoneNumberFocusable() {
        return phoneNumberFocusable;
    }

    @Bindable
    public boolean isCountryFocusable() {
        return countryFocusable;
    }


    private void setGivenNameFocusable(boolean givenNameFocusable) {
        this.givenNameFocusable = givenNameFocusable;
        notifyPropertyChanged(BR.givenNameFocusable);
    }

    private void setSurnameFocusable(boolean surnameFocusable) {
        this.surnameFocusable = surnameFocusable;
        notifyPropertyChanged(BR.surnameFocusable);
    }

    private void setPhoneNumberFocusable(boolean phoneNumberFocusable) {
        this.phoneNumberFocusable = phoneNumberFocusable;
        notifyPropertyChanged(BR.phoneNumberFocusable);
    }

    private void setCountryFocusable(boolean countryFocusable) {
        this.countryFocusable = countryFocusable;
        notifyPropertyChanged(BR.countryFocusable);
    }

    private void identifyFocusables() {
        // All four flags are cleared and notified first, so focus left over from an earlier
        // validation is dropped and at most one flag ends up true.
        resetFocusable();
        // Fields are tried in screen order: given name, surname, phone, then country. State 2
        // marks an error, the same code validatePhoneNumber writes, so only the first failing
        // field gets focus.
        if (emergencyContactViewModel.getGivenNameState() == 2) {
            setGivenNameFocusable(true);
        } else if (emergencyContactViewModel.getSurnameState() == 2) {
            setSurnameFocusable(true);
        } else if (emergencyContactViewModel.getPhoneNumberState() == 2){
            setPhoneNumberFocusable(true);
        } else if (emergencyContactViewModel.getCountryState() == View.VISIBLE){
            setCountryFocusable(true);
        }
    }

    private void resetFocusable(){
        setGivenNameFocusable(false);
        setSurnameFocusable(false);
        setPhoneNumberFocusable(false);
        setCountryFocusable(false);
    }

}
