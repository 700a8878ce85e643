/*
 * Validates an emergency contact form held in a shared EmergencyContactViewModel and then moves
 * focus to one field. validate checks first and last name through a NameFieldsValidator, then
 * country and phone number here. Every check writes its own error or normal state, even when an
 * earlier check failed. After all checks have run, updateFocus clears the four focus flags and
 * sets at most one, chosen from the form's resulting state. Each focus setter raises a property
 * change so bound views update.
 */
package com.cynorix.mobile.android.profile.viewmodel;

import android.view.View;

import androidx.databinding.BaseObservable;

import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.commons.util.NameValidator;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.library.compose.definitions.controls.ControlState;

import sharedresources.StringIds;

public class PhoneViewModel extends BaseObservable {

    private final EmergencyContactViewModel form;
    private final NameFieldsValidator validator;
    private boolean emailFocusable;
    private boolean nameFocusable;
    private boolean phoneNumberFocusable;
    private boolean countryFocusable;

    public PhoneViewModel(EmergencyContactViewModel form, NameValidator weakNameValidator) {
        this.form = form;
        validator = new NameFieldsValidator(form, weakNameValidator);
    }

    private void updateFocus() {
        // All flags are cleared first so at most one is true afterwards; the checks run in a fixed
        // order and the first match returns, so earlier fields take priority over later ones.
        resetFocusable();

        if (form.getFirstNameTextRes() == 2) {
            setEmailFocusable(true);
            return;
        } else if (form.getLastNameTextRes() == 2) {
            setNameFocusable(true);
            return;
        } else if (form.getPhoneNumberState() == 2) {
            setPhoneNumberFocusable(true);
            return;
        } else if (form.getPhoneNumberVisibility() == View.VISIBLE) {
            setCountryFocusable(true);
        }
    }

    private boolean isValidCountry(String country) {
        // An empty value, or the "Select Country/Region" prompt in any letter case, counts as no
        // country chosen.
        return !StringUtils2.isEmpty(country) && !country.equalsIgnoreCase("Select Country/Region");
    }

    private void setCountryFocusable(boolean countryFocusable) {
        this.countryFocusable = countryFocusable;
        notifyPropertyChanged(176);
    }

    private void setEmailFocusable(boolean emailFocusable) {
        this.emailFocusable = emailFocusable;
        notifyPropertyChanged(374);
    }

    private void setNameFocusable(boolean nameFocusable) {
        this.nameFocusable = nameFocusable;
        notifyPropertyChanged(662);
    }

    private boolean validateCountry() {
        boolean isValidCountry = isValidCountry(form.getCountry());
        // An invalid country pairs VISIBLE with ERROR, and a valid one pairs GONE with NORMAL;
        // updateFocus later reads this visibility.
        form.setPhoneNumberVisibility(isValidCountry ? View.GONE : View.VISIBLE);
        form.setCountryState(isValidCountry ? ControlState.NORMAL : ControlState.ERROR);
        return isValidCountry;
    }

    private boolean validatePhoneNumber() {
        String phoneNumber = form.getPhoneNumber();

        // An empty number gets the required message, and fewer than 7 characters gets the invalid
        // message: "12345" fails and "1234567" passes, because length counts every character,
        // including spaces or symbols.
        if (StringUtils2.isEmpty(phoneNumber)) {
            form.setPhoneNumberTextRes(2, StringResources.phoneNumberRequired);
            form.setPhoneNumberStateAndText(ControlState.ERROR, StringResources.phoneNumberRequired);
            return false;
        } else if (phoneNumber.length() < 7) {
            form.setPhoneNumberTextRes(2, StringResources.phoneNumberInvalid);
            form.setPhoneNumberStateAndText(ControlState.ERROR, StringResources.phoneNumberInvalid);
            return false;
        }

        // On success, both the text resource and the state are set back to the default message,
        // which clears an error left by an earlier failed attempt.
        form.setPhoneNumberTextRes(1, StringIds.defaultMessage);
        form.setPhoneNumberStateAndText(ControlState.NORMAL, StringIds.defaultMessage);
        return true;
    }

    private void resetFocusable() {
        setEmailFocusable(false);
        setNameFocusable(false);
        setPhoneNumberFocusable(false);
        setCountryFocusable(false);
    }

    private void setPhoneNumberFocusable(boolean phoneNumberFocusable) {
        this.phoneNumberFocusable = phoneNumberFocusable;
        notifyPropertyChanged(542);
    }

    public boolean validate() {
        // Each result is stored before the results are combined, so && short-circuiting cannot
        // skip a later check and leave its stale state on screen.
        boolean isFirstNameValid = validator.validateFirstName();
        boolean isLastNameValid = validator.validateLastName();
        boolean isCountryValid = validateCountry();
        boolean isPhoneNumberValid = validatePhoneNumber();

        boolean isValid = isFirstNameValid && isLastNameValid && isCountryValid && isPhoneNumberValid;
        // Runs only after every check has written its state, because the focus choice reads that
        // state.
        updateFocus();
        return isValid;
    }
}
