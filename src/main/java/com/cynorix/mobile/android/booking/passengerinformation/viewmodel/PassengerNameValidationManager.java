/*
 * Validates the first, middle and last name held by a passenger view model and reports each result
 * back to it as a state and message. State 1 with no_error_message means valid. State 2 with a
 * field-specific error means invalid, which is the state PassengerInfoFieldValidations treats as
 * needing focus. Each method returns true only on the valid path.
 */
package com.cynorix.mobile.android.booking.passengerinformation.viewmodel;

import com.cynorix.mobile.android.basemodule.commons.util.NameValidator;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.StringResources;

import strings.StringIds;

public class PassengerNameValidationManager {

    private PassengerInfoBaseViewModel passengerInfoBaseViewModel;
    private final NameValidator nameFieldValidator;

    PassengerNameValidationManager(PassengerInfoBaseViewModel passengerInfoBaseViewModel, NameValidator nameFieldValidator) {
        this.passengerInfoBaseViewModel = passengerInfoBaseViewModel;
        this.nameFieldValidator = nameFieldValidator;
    }

    /**
     * An empty first name gets the required error, and a non-empty one that fails isNameValid gets
     * the invalid error; both paths fall through to return false.
     */
    boolean validateFirstName() {
        if (StringUtils2.isEmpty(passengerInfoBaseViewModel.getFirstName())) {
            passengerInfoBaseViewModel.onFirstNameValidation(2, StringResources.first_name_required_error);
        } else {
            if (nameFieldValidator.isNameValid(passengerInfoBaseViewModel.getFirstName())) {
                passengerInfoBaseViewModel.onFirstNameValidation(1, StringIds.no_error_message);
                return true;
            } else {
                passengerInfoBaseViewModel.onFirstNameValidation(2, StringResources.first_name_invalid_error);
            }
        }
        return false;
    }

    boolean validateLastName() {
        if (StringUtils2.isEmpty(passengerInfoBaseViewModel.getLastName())) {
            passengerInfoBaseViewModel.onLastNameValidation(2, StringResources.last_name_required_error);
        } else {
            // Last name uses isNameValidMinTwo instead of isNameValid, so it is checked by a
            // different rule than the first name.
            if (nameFieldValidator.isNameValidMinTwo(passengerInfoBaseViewModel.getLastName())) {
                passengerInfoBaseViewModel.onLastNameValidation(1, StringIds.no_error_message);
                return true;
            } else {
                passengerInfoBaseViewModel.onLastNameValidation(2, StringResources.last_name_invalid_error);
            }
        }
        return false;
    }

    /**
     * There is no emptiness check here: the middle name goes straight to isOptionalNameValid, so
     * it can get an invalid error but never a required one.
     */
    boolean validateMiddleName() {
        if (!nameFieldValidator.isOptionalNameValid(passengerInfoBaseViewModel.getMiddleName())) {
            passengerInfoBaseViewModel.onMiddleNameValidation(2, StringResources.middle_name_invalid_error);
            return false;
        } else {
            passengerInfoBaseViewModel.onMiddleNameValidation(1, StringIds.no_error_message);
            return true;
        }
    }
}
