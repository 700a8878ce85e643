/*
 * Runs validation across the passenger form's five view models and moves focus to one failing
 * field. validatePassengerInfo first asks each view model to validate itself, skipping the
 * contact, corporate and infant-seated-with checks when their section is not VISIBLE. It then
 * calls identifyFocusableField, which clears every focus flag and sets one again on the field
 * picked from a list of FieldValidation entries. Each entry reads its field's state at the moment
 * it is built, so the validators must have run first. The combined result is true only if every
 * check passed.
 */
package com.cynorix.mobile.android.booking.passengerinformation.viewmodel;

import static android.view.View.VISIBLE;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;

import java.util.ArrayList;
import java.util.List;

public class PassengerInfoFieldValidations {
    /**
     * Each view model holds both the validation state read here and the focus flag set here; none
     * is null-checked, so all five must be supplied.
     */
    private PassengerInformationViewModel passengerInformationViewModel;
    private PassengerDateOfBirthViewModel passengerDateOfBirthViewModel;
    private PassengerContactInfoViewModel passengerContactInfoViewModel;
    private PassengerCorporateInfoViewModel passengerCorporateInfoViewModel;
    private InfantSeatedViewModel infantSeatedViewModel;

    public PassengerInfoFieldValidations(PassengerInformationViewModel passengerInformationViewModel,
                                         PassengerDateOfBirthViewModel passengerDateOfBirthViewModel,
                                         PassengerContactInfoViewModel passengerContactInfoViewModel,
                                         PassengerCorporateInfoViewModel passengerCorporateInfoViewModel,
                                         InfantSeatedViewModel infantSeatedViewModel) {
        this.passengerInformationViewModel = passengerInformationViewModel;
        this.passengerDateOfBirthViewModel = passengerDateOfBirthViewModel;
        this.passengerContactInfoViewModel = passengerContactInfoViewModel;
        this.passengerCorporateInfoViewModel = passengerCorporateInfoViewModel;
        this.infantSeatedViewModel = infantSeatedViewModel;
    }

    /**
     * Clears the focus flag on every field, then sets it on at most one: the FieldValidation that
     * findOptional returns from the list below. Nothing gains focus when no entry is invalid.
     */
    private void identifyFocusableField() {
        // Resetting first clears any focus flag left from an earlier pass before a new one is set.
        passengerInformationViewModel.resetPassengerInfoFocusable();
        passengerDateOfBirthViewModel.resetDateOfBirthFocusable();
        passengerContactInfoViewModel.resetContactInfoFocusable();
        passengerCorporateInfoViewModel.resetCorporateMemberInfoFocusable();
        infantSeatedViewModel.resetInfantSeatedWithFocusable();

        // Entries are added in a fixed order, which is the order findOptional sees them in when
        // choosing the field to focus.
        List<FieldValidation> fieldValidations = new ArrayList<>();

        fieldValidations.add(firstNameValidation());

        fieldValidations.add(middleNameValidation());

        fieldValidations.add(lastNameValidation());

        // Unlike the name entries, this one and the gender, date-of-birth and infant-seated-with
        // entries count a state of 0 as invalid; the name, phone, email and member number entries
        // count a state of 2.
        fieldValidations.add(duplicateNamesValidation());

        fieldValidations.add(genderValidation());

        fieldValidations.add(dateOfBirthValidation());

        fieldValidations.add(phoneNumberValidation());

        fieldValidations.add(emailValidation());

        fieldValidations.add(memberNumberValidation());

        fieldValidations.add(infantSeatedWithValidation());

        // Only invalid entries can match; if there are none, the Optional is empty and no callback
        // runs.
        Optional<FieldValidation> focusableField = CollectionUtils2.findOptional(FieldValidation::isInvalid, fieldValidations);

        if (focusableField.isPresent()) {
            focusableField.get().onInvalidField();
        }
    }

    @NonNull
    private FieldValidation infantSeatedWithValidation() {
        // Each factory evaluates the state immediately and captures it in the FieldValidation; the
        // lambda runs only if this entry is chosen, and it sets that field's focus flag to true.
        return new FieldValidation(infantSeatedViewModel.getInfantSeatedWithState() == 0,
                () -> infantSeatedViewModel.setInfantSeatedWithFocusable(true));
    }

    @NonNull
    private FieldValidation memberNumberValidation() {
        return new FieldValidation(passengerCorporateInfoViewModel.getMemberNumberState() == 2,
                () -> passengerCorporateInfoViewModel.setMemberNumberFocusable(true));
    }

    @NonNull
    private FieldValidation emailValidation() {
        return new FieldValidation(passengerContactInfoViewModel.getContactEmailState() == 2,
                () -> passengerContactInfoViewModel.setEmailFocusable(true));
    }

    @NonNull
    private FieldValidation phoneNumberValidation() {
        return new FieldValidation(passengerContactInfoViewModel.getPhoneNumberState() == 2,
                () -> passengerContactInfoViewModel.setPhoneNumberFocusable(true));
    }

    @NonNull
    private FieldValidation dateOfBirthValidation() {
        return new FieldValidation(passengerDateOfBirthViewModel.getDateOfBirthState() == 0,
                () -> passengerDateOfBirthViewModel.setDateOfBirthFocusable(true));
    }

    @NonNull
    private FieldValidation genderValidation() {
        return new FieldValidation(passengerDateOfBirthViewModel.getGenderState() == 0,
                () -> passengerDateOfBirthViewModel.setGenderFocusable(true));
    }

    @NonNull
    private FieldValidation duplicateNamesValidation() {
        return new FieldValidation(passengerInformationViewModel.getDuplicateNamesState() == 0,
                () -> passengerInformationViewModel.setDuplicateNamesFocusable(true));
    }

    @NonNull
    private FieldValidation lastNameValidation() {
        return new FieldValidation(passengerInformationViewModel.getLastNameState() == 2,
                () -> passengerInformationViewModel.setLastNameFocusable(true));
    }

    @NonNull
    private FieldValidation middleNameValidation() {
        return new FieldValidation(passengerInformationViewModel.getMiddleNameState() == 2,
                () -> passengerInformationViewModel.setMiddleNameFocusable(true));

    }

    @NonNull
    private FieldValidation firstNameValidation() {
        return new FieldValidation(passengerInformationViewModel.getFirstNameState() == 2,
                () -> passengerInformationViewModel.setFirstNameFocusable(true));
    }

    /**
     * Returns true only when every section passed. All six checks are stored in locals before the
     * final && so each validator runs and records its state even after an earlier one fails.
     * Short-circuiting would leave later fields without error states and stale for
     * identifyFocusableField.
     */
    public boolean validatePassengerInfo() {

        final boolean passengerInfoValidated = passengerInformationViewModel.validatePassengerInfo();

        final boolean duplicateNamesValidated = passengerInformationViewModel.validateDuplicateNames();

        final boolean passengerDobValidated = passengerDateOfBirthViewModel.validateDateOfBirthInfo();

        // A hidden section is counted as passed without calling its validator.
        final boolean passengerContactInfoValidated = passengerInformationViewModel.getPassengerContactInfoVisibility() == VISIBLE ?
                passengerContactInfoViewModel.validatePassengerContactInfo() : true;

        final boolean corporateInfoValidated = passengerInformationViewModel.getCorporateProgramInfoVisibility() == VISIBLE ?
                passengerCorporateInfoViewModel.validateCorporateMemberInfo() : true;

        final boolean infantSeatedWithValidated = infantSeatedViewModel.infantSeatedWithVisibility() == VISIBLE ?
                infantSeatedViewModel.validateInfantSeatedWithDetails() : true;

        // Must run after the validators above, since each FieldValidation reads the states they
        // just set.
        identifyFocusableField();

        return passengerInfoValidated && duplicateNamesValidated && passengerDobValidated && passengerContactInfoValidated
                && corporateInfoValidated && infantSeatedWithValidated;
    }

    /**
     * Pairs a snapshot of whether one field is invalid with the action that focuses that field.
     */
    private static class FieldValidation {
        private final boolean isInvalid;

        private final InvalidFieldValueCallback invalidFieldValueCallback;

        FieldValidation(boolean isInvalid, InvalidFieldValueCallback invalidFieldValueCallback) {
            this.isInvalid = isInvalid;
            this.invalidFieldValueCallback = invalidFieldValueCallback;
        }

        boolean isInvalid() {
            return isInvalid;
        }

        /**
         * Runs the focus action; called only for the entry chosen in identifyFocusableField.
         */
        void onInvalidField() {
            invalidFieldValueCallback.onInvalidField();
        }

        private interface InvalidFieldValueCallback {
            void onInvalidField();
        }
    }
}
