/*
 * Validates a passport form held by a PassportInfoViewModel and then picks one field to take
 * focus. validate() runs every field check; each check reads a value from infoViewModel and writes
 * back a state and error text or visibility. identifyFocusableField() then reads those stored
 * states, clears every focus flag and sets the flag of one invalid field. The flags are exposed as
 * @Bindable getters, so layouts bound to this object can react to the change. The two names the
 * class delegates are checked by a NameValidationViewModel built over the same infoViewModel.
 */
package com.cynorix.mobile.android.profile.viewmodel;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil;
import com.cynorix.mobile.android.basemodule.commons.util.DeltaAndroidDateTimeUtils;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.util.InputValidator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Holds no form values of its own: every input and every error state lives on infoViewModel. The
 * only state kept here is the ten focus flags.
 */
public class PassportInfoValidationViewModel extends BaseObservable {


    /**
     * Shared with nameValidationViewModel: getters supply the values under test, and the state
     * setters receive each result for display.
     */
    private final PassportInfoViewModel infoViewModel;
    /**
     * Built in the constructor over the same infoViewModel, so first and last name results land on
     * the same object as the other fields.
     */
    private final NameValidationViewModel nameValidationViewModel;

    public PassportInfoValidationViewModel(PassportInfoViewModel infoViewModel) {
        this.infoViewModel = infoViewModel;
        this.nameValidationViewModel = new NameValidationViewModel(infoViewModel);
    }

    /**
     * Each check is stored in its own local before the && chain, so every field is checked and its
     * error shown even when an earlier one fails; a short-circuiting chain would leave later
     * fields without their error state.
     */
    public boolean validate() {
        boolean isValidFirstName = nameValidationViewModel.validateFirstName();
        boolean isValidLastName = nameValidationViewModel.validateLastName();
        boolean isValidMiddleName = validateMiddleName();
        boolean isValidPassportNumber = validatePassportNumber();
        boolean isValidGender = validateGender();
        boolean isValidCountry = validateCountryOfResidence();
        boolean isValidNationality = validateNationality();
        boolean isValidCountryOfIssuance = validateCountryOfIssuance();
        boolean isValidDob = validateDateOfBirth();
        boolean isValidExpiry = validateExpiryDate();

        // Must run after all checks above, because it reads the states they just stored rather
        // than checking the values again.
        identifyFocusableField();

        return isValidFirstName &&
                isValidLastName &&
                isValidMiddleName &&
                isValidPassportNumber &&
                isValidGender &&
                isValidCountry &&
                isValidNationality &&
                isValidCountryOfIssuance &&
                isValidDob &&
                isValidExpiry;
    }

    /**
     * Middle name is optional: null, empty or whitespace passes. Otherwise the whole value must
     * match VALID_NAME_PATTERN, so "Anne-Marie" passes and "J." fails on the period. The state
     * passed is 1 on success and 2 on failure, and 2 is what middleNameValidation later treats as
     * invalid.
     */
    private boolean validateMiddleName() {
        if (StringUtils.isNullOrWhitespace(infoViewModel.getMiddleName()) ||
                VALID_NAME_PATTERN.matcher(infoViewModel.getMiddleName()).matches()) {
            infoViewModel.setMiddleNameStateAndErrorText(1, R.string.empty_string);
            return true;
        } else {
            infoViewModel.setMiddleNameStateAndErrorText(2, R.string.invalid_middle_name_error);
            return false;
        }
    }

    /**
     * A blank number and a rejected number both store state 2 but with different messages; only
     * the middle branch returns true.
     */
    private boolean validatePassportNumber() {
        if (StringUtils.isNullOrWhitespace(infoViewModel.getNumber())) {
            infoViewModel.setPassportNumberStateAndErrorText(2, R.string.empty_passport_number_error);
        } else if (isPPNumberValid(infoViewModel.getNumber())) {
            infoViewModel.setPassportNumberStateAndErrorText(1, R.string.empty_string);
            return true;
        } else {
            infoViewModel.setPassportNumberStateAndErrorText(2, R.string.invalid_passport_number_error);
        }
        return false;
    }

    private boolean isPPNumberValid(String number) {
        // All three InputValidator checks must pass for the number to be accepted.
        return !InputValidator.doesFailFiveRepeatingNumbersOrLettersTest(number) &&
                !InputValidator.doesStringFailSequentialTest(number, 7) &&
                InputValidator.isMeetsValidPassportLengthAndInputValues(number);
    }

    /**
     * The placeholder text counts as no choice, compared ignoring case. Unlike the text fields,
     * the result is stored as a visibility: GONE when valid, VISIBLE when not.
     */
    private boolean validateGender() {
        boolean validGender = !StringUtils.isNullOrWhitespace(infoViewModel.getGender()) &&
                !infoViewModel.getGender().equalsIgnoreCase(SELECT_GENDER_TEXT);

        infoViewModel.setGenderState(validGender ? View.GONE : View.VISIBLE);
        return validGender;
    }

    /**
     * All three country checks share isCountryValid and store visibility the same way gender does.
     */
    private boolean validateCountryOfResidence() {
        boolean validCountry = isCountryValid(infoViewModel.getCountryOfResidence());
        infoViewModel.setCountryOfResidenceState(validCountry ? View.GONE : View.VISIBLE);
        return validCountry;
    }

    private boolean validateNationality() {
        boolean validNationality = isCountryValid(infoViewModel.getCitizenship());
        infoViewModel.setNationalityState(validNationality ? View.GONE : View.VISIBLE);
        return validNationality;
    }

    private boolean validateCountryOfIssuance() {
        boolean validiIssueCountry = isCountryValid(infoViewModel.getIssuingCountry());
        infoViewModel.setCountryOfIssuanceState(validiIssueCountry ? View.GONE : View.VISIBLE);
        return validiIssueCountry;
    }

    /**
     * Blank and not-in-the-past fail with different messages. A birth date equal to today fails,
     * because dateIsBeforeToday excludes today.
     */
    private boolean validateDateOfBirth() {
        if (StringUtils.isNullOrWhitespace(infoViewModel.getDateOfBirthForDatePicker())) {
            infoViewModel.setDateOfBirthStateAndErrorText(R.string.invalid_date_error, 0);
            return false;
        } else if (!dateIsBeforeToday(infoViewModel.getDateOfBirthForDatePicker())) {
            infoViewModel.setDateOfBirthStateAndErrorText(R.string.dob_invalid, 0);
            return false;
        } else {
            infoViewModel.setDateOfBirthStateAndErrorText(R.string.empty_string, View.GONE);
            return true;
        }
    }

    /**
     * A blank date and one not strictly after today share one message. An expiry date equal to
     * today is rejected.
     */
    private boolean validateExpiryDate() {
        if (StringUtils.isNullOrWhitespace(infoViewModel.getExpirationDateForDatePicker()) ||
                !dateIsAfterToday(infoViewModel.getExpirationDateForDatePicker())) {
            infoViewModel.setExpiryDateStateAndErrorText(R.string.invalid_date_error, 0);
            return false;
        } else {
            infoViewModel.setExpiryDateStateAndErrorText(R.string.empty_string, View.GONE);
            return true;
        }
    }

    /**
     * Rejects null, blank and the placeholder option, ignoring case, so "select country/region"
     * also fails.
     */
    private boolean isCountryValid(String value) {
        return !StringUtils.isNullOrWhitespace(value) &&
                !value.equalsIgnoreCase(SELECT_COUNTRY_TEXT);
    }

    @Bindable
    public boolean isFirstNameFocusable() {
        return firstNameFocusable;
    }

    @Bindable
    public boolean isLastNameFocusable() {
        return lastNameFocusable;
    }

    @Bindable
    public boolean isMiddleNameFocusable() {
        return middleNameFocusable;
    }

    @Bindable
    public boolean isPassportNumberFocusable() {
        return passportNumberFocusable;
    }

    @Bindable
    public boolean isGenderFocusable() {
        return genderFocusable;
    }

    @Bindable
    public boolean isCountryOfResidenceFocusable() {
        return countryOfResidenceFocusable;
    }

    @Bindable
    public boolean isNationalityFocusable() {
        return nationalityFocusable;
    }

    @Bindable
    public boolean isCountryOfIssuanceFocusable() {
        return countryOfIssuanceFocusable;
    }

    @Bindable
    public boolean isDateOfBirthFocusable() {
        return dateOfBirthFocusable;
    }

    @Bindable
    public boolean isExpiryDateFocusable() {
        return expiryDateFocusable;
    }

    /**
     * Placeholder entry of the gender picker; matching it means no gender has been picked.
     */
    private static final String SELECT_GENDER_TEXT = "Select Gender";

    /**
     * Public, unlike the gender text, so other classes can use the same placeholder.
     */
    public static final String SELECT_COUNTRY_TEXT = "Select Country/Region";


    /**
     * Focus flags: after identifyFocusableField at most one of these is true.
     */
    private boolean firstNameFocusable;

    private boolean lastNameFocusable;

    private boolean middleNameFocusable;

    private boolean passportNumberFocusable;

    private boolean genderFocusable;

    private boolean countryOfResidenceFocusable;

    private boolean nationalityFocusable;

    private boolean countryOfIssuanceFocusable;

    private boolean dateOfBirthFocusable;

    private boolean expiryDateFocusable;

    /**
     * Allows only ASCII letters, ampersand, hyphen, apostrophe and whitespace. The star also
     * allows an empty string, though validateMiddleName handles blanks first.
     */
    private static final Pattern VALID_NAME_PATTERN = Pattern.compile("^([a-zA-Z\\&\\-'\\s]*)$");

    /**
     * Each setter fires a change notice even when the value is unchanged, so a flag set to true
     * again still reaches the view.
     */
    private void setFirstNameFocusable(boolean firstNameFocusable) {
        this.firstNameFocusable = firstNameFocusable;
        notifyPropertyChanged(316);
    }

    private void setLastNameFocusable(boolean lastNameFocusable) {
        this.lastNameFocusable = lastNameFocusable;
        notifyPropertyChanged(416);
    }

    private void setMiddleNameFocusable(boolean middleNameFocusable) {
        this.middleNameFocusable = middleNameFocusable;
        notifyPropertyChanged(445);
    }

    private void setPassportNumberFocusable(boolean passportNumberFocusable) {
        this.passportNumberFocusable = passportNumberFocusable;
        notifyPropertyChanged(519);
    }

    private void setGenderFocusable(boolean genderFocusable) {
        this.genderFocusable = genderFocusable;
        notifyPropertyChanged(364);
    }

    private void setCountryOfResidenceFocusable(boolean countryOfResidenceFocusable) {
        this.countryOfResidenceFocusable = countryOfResidenceFocusable;
        notifyPropertyChanged(186);
    }

    private void setNationalityFocusable(boolean nationalityFocusable) {
        this.nationalityFocusable = nationalityFocusable;
        notifyPropertyChanged(476);
    }

    private void setCountryOfIssuanceFocusable(boolean countryOfIssuanceFocusable) {
        this.countryOfIssuanceFocusable = countryOfIssuanceFocusable;
        notifyPropertyChanged(184);
    }

    private void setDateOfBirthFocusable(boolean dateOfBirthFocusable) {
        this.dateOfBirthFocusable = dateOfBirthFocusable;
        notifyPropertyChanged(212);
    }

    private void setExpiryDateFocusable(boolean expiryDateFocusable) {
        this.expiryDateFocusable = expiryDateFocusable;
        notifyPropertyChanged(268);
    }

    // Gives focus to the first invalid field, in on-screen order.
    void identifyFocusableField() {
        // Clearing first keeps focus from an earlier run from staying on a field that is now
        // valid.
        resetFocusable();

        // List order sets the focus priority and differs from the order in validate(): passport
        // number, for example, ranks after date of birth.
        List<FieldValidation> fieldValidations = new ArrayList<>();
        fieldValidations.add(firstNameValidation());
        fieldValidations.add(middleNameValidation());
        fieldValidations.add(lastNameValidation());
        fieldValidations.add(genderValidation());
        fieldValidations.add(dateOfBirthValidation());
        fieldValidations.add(passportNumberValidation());
        fieldValidations.add(expiryDateValidation());
        fieldValidations.add(countryOfResidenceValidation());
        fieldValidations.add(nationalityValidation());
        fieldValidations.add(countryOfIssuanceValidation());

        // Only the found entry's callback runs. So if both middle name and passport number are
        // invalid, only middleNameFocusable becomes true.
        Optional<FieldValidation> validationError = CollectionUtilities.find(FieldValidation::isInvalid, fieldValidations);
        if (validationError.isPresent()) {
            validationError.get().onInvalidField();
        }
    }

    /**
     * Each factory captures the invalid flag when called, taking the state stored at that moment.
     * The focus change is deferred to the callback.
     */
    private FieldValidation firstNameValidation() {
        return new FieldValidation(
                infoViewModel.getFirstNameState() == 2,
                () -> setFirstNameFocusable(true));
    }

    private FieldValidation middleNameValidation() {
        return new FieldValidation(
                infoViewModel.getMiddleNameState() == 2,
                () -> setMiddleNameFocusable(true));
    }

    private FieldValidation lastNameValidation() {
        return new FieldValidation(
                infoViewModel.getLastNameState() == 2,
                () -> setLastNameFocusable(true));
    }

    /**
     * Picker fields are judged invalid by VISIBLE, while text fields like the names are judged by
     * state 2, matching how each check stored its result.
     */
    private FieldValidation genderValidation() {
        return new FieldValidation(
                infoViewModel.getGenderState() == View.VISIBLE,
                () -> setGenderFocusable(true));
    }

    private FieldValidation dateOfBirthValidation() {
        return new FieldValidation(
                infoViewModel.getDateOfBirthState() == View.VISIBLE,
                () -> setDateOfBirthFocusable(true));
    }

    private FieldValidation passportNumberValidation() {
        return new FieldValidation(
                infoViewModel.getPassportNumberState() == 2,
                () -> setPassportNumberFocusable(true));
    }

    private FieldValidation expiryDateValidation() {
        return new FieldValidation(
                infoViewModel.getExpiryDateState() == View.VISIBLE,
                () -> setExpiryDateFocusable(true));
    }

    private FieldValidation countryOfResidenceValidation() {
        return new FieldValidation(
                infoViewModel.getCountryOfResidenceState() == View.VISIBLE,
                () -> setCountryOfResidenceFocusable(true));
    }

    private FieldValidation nationalityValidation() {
        return new FieldValidation(
                infoViewModel.getNationalityState() == View.VISIBLE,
                () -> setNationalityFocusable(true));
    }

    private FieldValidation countryOfIssuanceValidation() {
        return new FieldValidation(
                infoViewModel.getCountryOfIssuanceState() == View.VISIBLE,
                () -> setCountryOfIssuanceFocusable(true));
    }

    /**
     * Sets all ten flags false, each with its own change notice.
     */
    private void resetFocusable() {
        setFirstNameFocusable(false);
        setMiddleNameFocusable(false);
        setLastNameFocusable(false);
        setPassportNumberFocusable(false);
        setGenderFocusable(false);
        setCountryOfResidenceFocusable(false);
        setNationalityFocusable(false);
        setCountryOfIssuanceFocusable(false);
        setDateOfBirthFocusable(false);
        setExpiryDateFocusable(false);
    }

    /**
     * True only for a day strictly after today: the date must be neither today nor before today.
     * With today's date both tests reject it, so today yields false.
     */
    private boolean dateIsAfterToday(String expirationDateForDatePicker) {
        Calendar date = DeltaAndroidDateTimeUtils.getCalendarFromFormattedDate(expirationDateForDatePicker, "MMM dd, yyyy", Locale.US);
        return !DateUtil.isToday(date) && !dateIsBeforeToday(expirationDateForDatePicker);
    }

    /**
     * Parses the picker text with pattern "MMM dd, yyyy" in the US locale, for example "Mar 05,
     * 1990". A time earlier today is still before the current instant, so the isToday test is
     * needed to reject today.
     */
    private boolean dateIsBeforeToday(String dob) {
        Calendar date = DeltaAndroidDateTimeUtils.getCalendarFromFormattedDate(dob, "MMM dd, yyyy", Locale.US);
        return (date.before(Calendar.getInstance()) && !DateUtil.isToday(date));
    }

    /**
     * Pairs a snapshot of whether a field is invalid with the action that focuses it, so
     * identifyFocusableField can scan a list in one pass.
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

        void onInvalidField() {
            invalidFieldValueCallback.onInvalidField();
        }

        /**
         * Implemented by the lambdas in the factory methods above, each calling one focus setter
         * with true.
         */
        private interface InvalidFieldValueCallback {
            void onInvalidField();
        }

    }
}
