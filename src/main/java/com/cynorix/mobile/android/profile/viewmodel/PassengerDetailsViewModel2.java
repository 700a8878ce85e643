/*
 * Validates a passenger passport details form whose values and per-field states live in a
 * PassportInfoViewModel, then decides which single field the UI should focus. validateAll checks
 * the date of birth and expiration date first, and checks the other fields only when the birth
 * date passes; each check writes error text, visibility and ControlState back into the provider.
 * runFocusRules then reads the provider's state getters, clears all ten focus flags, and raises
 * the flag of the first rule in a fixed order whose condition holds. First and last name checks go
 * through a NameFieldsValidator that shares the same provider and NameValidator. Date parsing
 * accepts two US-locale patterns.
 */
package com.cynorix.mobile.android.profile.viewmodel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil;
import com.cynorix.mobile.android.basemodule.commons.util.NameValidator;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.util.InputValidator;
import com.cynorix.mobile.android.util.LocationUtils;
import com.cynorix.mobile.library.compose.definitions.controls.ControlState;
import resources.Strings;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PassengerDetailsViewModel2 extends BaseObservable {
    private final PassportInfoViewModel fieldsProvider;
    private final NameValidator utils;
    private final NameFieldsValidator dateValidator;
    private boolean dateOfBirthFocusable;
    private boolean firstNameFocusable;
    private boolean genderFocusable;
    private boolean lastNameFocusable;
    private boolean middleNameFocusable;
    private boolean dateOfBirthFocusableFlag;
    private boolean prefixFocusable;
    private boolean suffixFocusable;
    private boolean countryFocusable;
    private boolean contactFocusable;

    /**
     * Rejects blank input and the country picker placeholder, compared ignoring case; for example
     * "select country/region" fails and "Canada" passes.
     */
    private boolean isValidValue(String field){
        if (StringUtils2.isBlank(field) || field.equalsIgnoreCase("Select Country/Region")) {
            return false;
        }
        return true;
    }

    /**
     * These visibility getters read flags written by setters with other names: isFirstNameVisible
     * by setPrefixFocusable, isLastNameVisible by setSuffixFocusable, isSuffixVisible by
     * setCountryFocusable and isCountryVisible by setSuffixFocusableFlag.
     */
    @Bindable
    public boolean isFirstNameVisible(){
        return dateOfBirthFocusableFlag;
    }

    @Bindable
    public boolean isLastNameVisible() {
        return prefixFocusable;
    }

    @Bindable
    public boolean isSuffixVisible() {
        return suffixFocusable;
    }

    @Bindable
    public boolean isCountryVisible() {
        return countryFocusable;
    }

    @Bindable
    public boolean isContactVisible() {
        return contactFocusable;
    }



    public PassengerDetailsViewModel2(PassportInfoViewModel fieldsProvider, NameValidator utils){
        this.fieldsProvider = fieldsProvider;
        this.utils = utils;
        // The NameFieldsValidator shares this provider and name validator, and validateAll uses it
        // for the first and last name checks.
        this.dateValidator = new NameFieldsValidator(fieldsProvider, utils);
    }

    public boolean validateAll(){
        // Date of birth and expiration are checked on every call, so their error displays refresh
        // even when the rest of the form is skipped.
        boolean dateOfBirthIsValid = validateDateOfBirth();
        validateExpirationDate();
        boolean isFormValid = dateOfBirthIsValid;
        // The remaining fields are only checked once the date of birth is valid
        if(dateOfBirthIsValid){
            boolean firstNameIsValid = dateValidator.validateFirstName();
            boolean lastNameIsValid = dateValidator.validateLastName();
            boolean middleNameIsValid = validateMiddleName();
            // validateLastName checks the passport number, validateSuffix the secondary country,
            // validatePrefix the nationality and validateCountry the issuing country, matching the
            // local variable names more than the method names.
            boolean passportNumberIsValid = validateLastName();
            boolean genderIsValid = validateGender();
            boolean issuingCountryIsValid = validateSuffix();
            boolean nationalityIsValid = validatePrefix();
            boolean expirationIsValid = validateCountry();
            // Focus is chosen only after every check has written its state, because each rule
            // reads the provider's state at the moment the rule is built.
            runFocusRules();
            isFormValid = firstNameIsValid && lastNameIsValid && middleNameIsValid && passportNumberIsValid && genderIsValid && issuingCountryIsValid && nationalityIsValid && expirationIsValid;

        } else {
            // With an invalid birth date the other fields keep the states earlier runs left. For
            // example, if getFirstNameState() still returns 2 from an earlier run, the first name
            // takes focus over the birth date, because its rule comes first in the list.
            runFocusRules();
        }
        return isFormValid;
    }

    // Focuses the first field in this order whose state shows an error
    void runFocusRules() {
        // Clearing every flag first means at most one flag is true after the rules run, and none
        // when no rule applies.
        resetFocusable();
        List<FocusRule> focusRules = new ArrayList<>();
        // Each rule's condition is evaluated here as the rule is built, so all ten state getters
        // are read even though only the first applicable rule runs.
        focusRules.add(firstNameFocusRule());
        focusRules.add(middleNameFocusRule());
        focusRules.add(lastNameFocusRule());
        focusRules.add(genderFocusRule());
        focusRules.add(dateOfBirthFocusRule());
        focusRules.add(passportNumberFocusRule());
        focusRules.add(contactFocusRule());
        focusRules.add(prefixFocusRule());
        focusRules.add(suffixFocusRule());
        focusRules.add(countryFocusRule());
        Optional<FocusRule> focusRule = CollectionUtils2.findOptional(FocusRule::isApplicable, focusRules);
        if(focusRule.isPresent()) focusRule.get().runIfInvalid();
    }

    /**
     * Each setter notifies its property, so this sends ten notifications even when the flags were
     * already false.
     */
    private void resetFocusable() {
        setFirstNameFocusable(false);
        setMiddleNameFocusable(false);
        setLastNameFocusable(false);
        setSuffixFocusableFlag(false);
        setGenderFocusable(false);
        setPrefixFocusable(false);
        setSuffixFocusable(false);
        setCountryFocusable(false);
        setDateOfBirthFocusable(false);
        setContactFocusable(false);
    }

    // Name and passport number states use 2 for an error; the other fields use a shown (0) error
    @NonNull
    private FocusRule passportNumberFocusRule() {
        // A passport number error raises the flag written by setSuffixFocusableFlag, which
        // isCountryVisible reports.
        return new FocusRule(fieldsProvider.getPassportNumberState() == 2, this::enableSuffixOnly);
    }
    private void enableSuffixOnly() {
        setSuffixFocusableFlag(true);
    }

    @NonNull
    private FocusRule genderFocusRule() {
        return new FocusRule(fieldsProvider.getGenderState() == 0, this::focusGender);
    }

    @NonNull
    private FocusRule lastNameFocusRule() {
        return new FocusRule(fieldsProvider.getLastNameState() == 2, this::focusLastName);
    }

    @NonNull
    private FocusRule middleNameFocusRule() {
        return new FocusRule(fieldsProvider.getMiddleNameState() == 2, this::focusMiddleName);
    }

    @NonNull
    private FocusRule contactFocusRule() {
        // Uses the expiration date state to raise the contact flag that isContactVisible reports.
        return new FocusRule(fieldsProvider.getExpirationDateState() == 0, this::enableContactFocus);
    }
    private void enableContactFocus() {
        setContactFocusable(true);
    }

    @NonNull
    private FocusRule suffixFocusRule() {
        // An issuing country error raises, through setSuffixFocusable, the flag that
        // isLastNameVisible reports.
        return new FocusRule(fieldsProvider.getIssuingCountryState() == 0, this::enableSuffixFocus);
    }
    private void enableSuffixFocus() {
        setSuffixFocusable(true);
    }

    @NonNull
    private FocusRule prefixFocusRule() {
        // An expiration state of 0 raises, through setPrefixFocusable, the flag that
        // isFirstNameVisible reports; validateCountry is the method here that calls
        // setExpirationState.
        return new FocusRule(fieldsProvider.getExpirationState() == 0, this::enablePrefixFocus);
    }
    private void enablePrefixFocus() {
        setPrefixFocusable(true);
    }

    @NonNull
    private FocusRule countryFocusRule() {
        // A nationality error raises, through setCountryFocusable, the flag that isSuffixVisible
        // reports.
        return new FocusRule(fieldsProvider.getNationalityState() == 0, this::enableCountryFocus);
    }
    private void enableCountryFocus() {
        setCountryFocusable(true);
    }

    @NonNull
    private FocusRule dateOfBirthFocusRule() {
        return new FocusRule(fieldsProvider.getDateOfBirthState() == 0, this::focusDateOfBirth);
    }
    private void focusDateOfBirth() {
        setDateOfBirthFocusable(true);
    }


    @NonNull
    private FocusRule firstNameFocusRule() {
        return new FocusRule(fieldsProvider.getFirstNameState() == 2, this::focusFirstName);
    }
    private void focusFirstName() {
        setFirstNameFocusable(true);
    }
    private void focusMiddleName() {
        setMiddleNameFocusable(true);
    }

    private void focusLastName() {
        setLastNameFocusable(true);
    }

    private void focusGender() {
        setGenderFocusable(true);
    }

    private void setDateOfBirthFocusable(boolean dateOfBirthFocusable) {
        this.dateOfBirthFocusable = dateOfBirthFocusable;
        notifyPropertyChanged(211);
    }

    private void setFirstNameFocusable(boolean firstNameFocusable) {
        this.firstNameFocusable = firstNameFocusable;
        notifyPropertyChanged(321);
    }

    private void setGenderFocusable(boolean genderFocusable) {
        this.genderFocusable = genderFocusable;
        notifyPropertyChanged(363);
    }

    private void setLastNameFocusable(boolean lastNameFocusable) {
        this.lastNameFocusable = lastNameFocusable;
        notifyPropertyChanged(424);
    }

    private void setMiddleNameFocusable(boolean middleNameFocusable) {
        this.middleNameFocusable = middleNameFocusable;
        notifyPropertyChanged(449);
    }

    private void setPrefixFocusable(boolean prefixFocusable) {
        this.dateOfBirthFocusableFlag = prefixFocusable;
        notifyPropertyChanged(179);
    }

    private void setSuffixFocusable(boolean suffixFocusable) {
        this.prefixFocusable = suffixFocusable;
        notifyPropertyChanged(475);
    }

    private void setContactFocusable(boolean contactFocusable) {
        this.contactFocusable = contactFocusable;
        notifyPropertyChanged(272);
    }

    private void setCountryFocusable(boolean countryFocusable) {
        this.suffixFocusable = countryFocusable;
        notifyPropertyChanged(177);
    }

    private void setSuffixFocusableFlag(boolean suffixOnlyFocusable) {
        this.countryFocusable = suffixOnlyFocusable;
        notifyPropertyChanged(520);
    }

    /**
     * The expiration date must parse and fall on a day after today, as isDateOfBirthValid decides;
     * blank, unparseable, today's or earlier input shows the required-date error with VISIBLE and
     * ERROR. For example, yesterday's date fails.
     */
    private boolean validateExpirationDate() {
        boolean expirationDateValid;
        if(StringUtils2.isBlank(fieldsProvider.getExpirationDate()) || !isDateOfBirthValid(fieldsProvider.getExpirationDate())){
            fieldsProvider.setExpirationDateStateAndErrorText(StringResources.dateRequiredError, View.VISIBLE);
            fieldsProvider.setExpirationDateStatus(StringResources.dateRequiredError, ControlState.ERROR);
            expirationDateValid = false;
        } else {
            fieldsProvider.setExpirationDateStateAndErrorText(Strings.emptyText, View.GONE);
            fieldsProvider.setExpirationDateStatus(Strings.emptyText, ControlState.NORMAL);
            expirationDateValid = true;
        }
        return expirationDateValid;
    }

    private boolean validateCountry() {
        // The issuing country result is written to the provider's expiration state and expiration
        // control state: GONE and NORMAL when valid, VISIBLE and ERROR otherwise.
        boolean expirationValid = isValidValue(fieldsProvider.getIssuingCountry());
        fieldsProvider.setExpirationState(expirationValid ? View.GONE: View.VISIBLE);
        fieldsProvider.setExpirationControlState(expirationValid ? ControlState.NORMAL : ControlState.ERROR);
        return expirationValid;
    }

    private boolean validateSuffix() {
        // The secondary country is checked with the same placeholder rule, and the result is
        // written to the issuing country state pair.
        boolean issuingCountryValid = isValidValue(fieldsProvider.getSecondaryCountry());
        fieldsProvider.setIssuingCountryState(issuingCountryValid ? View.GONE: View.VISIBLE);
        fieldsProvider.setIssuingCountryControlState(issuingCountryValid ? ControlState.NORMAL : ControlState.ERROR);
        return issuingCountryValid;
    }

    private boolean validatePrefix() {
        boolean nationalityValid = isValidValue(fieldsProvider.getNationality());
        fieldsProvider.setNationalityState(nationalityValid ? View.GONE: View.VISIBLE);
        fieldsProvider.setNationalityControlState(nationalityValid ? ControlState.NORMAL : ControlState.ERROR);
        return  nationalityValid;
    }

    private boolean validateMiddleName() {
        boolean middleNameValid;
        // The NameValidator decides what an optional middle name allows; the middle name state
        // uses 2 for an error and 1 for none, and the passport number status carries the middle
        // name message.
        if(!utils.isOptionalNameValid(fieldsProvider.getMiddleName())){
            fieldsProvider.setMiddleNameStateAndErrorText(2, StringResources.invalidMiddleNameError);
            fieldsProvider.setPassportNumberStatus(ControlState.ERROR, StringResources.invalidMiddleNameError);
            middleNameValid = false;
        } else {
            fieldsProvider.setMiddleNameStateAndErrorText(1, Strings.emptyText);
            fieldsProvider.setPassportNumberStatus(ControlState.NORMAL, Strings.emptyText);
            middleNameValid = true;
        }
        return middleNameValid;
    }

    private boolean validateLastName() {
        boolean passportNumberValid = true;
        // Only blankness is checked here; the length, repeat and sequence rules of
        // isPassportNumberValid are not applied. State 2 on failure is what
        // passportNumberFocusRule looks for, and the gender status receives the passport message.
        if(StringUtils2.isBlank(fieldsProvider.getPassportNumber())){
            fieldsProvider.setPassportNumberStateAndErrorText(2, StringResources.passportNumberRequiredError);
            fieldsProvider.setGenderStatus(ControlState.ERROR, StringResources.passportNumberRequiredError);
            passportNumberValid = false;
        } else {
            fieldsProvider.setPassportNumberStateAndErrorText(1, Strings.emptyText);
            fieldsProvider.setGenderStatus(ControlState.NORMAL, Strings.emptyText);
        }
        return passportNumberValid;
    }

    private boolean validateGender() {
        // The gender picker placeholder "Select Gender" counts as no selection, compared ignoring
        // case; the result is written to the gender state and to the passport number control
        // state.
        boolean genderValid = !StringUtils2.isBlank(fieldsProvider.getGenderFullString()) && !"Select Gender".equalsIgnoreCase(fieldsProvider.getGenderFullString());
        fieldsProvider.setGenderState(genderValid ? View.GONE : View.VISIBLE);
        fieldsProvider.setPassportNumberControlState(genderValid ? ControlState.NORMAL: ControlState.ERROR);
        return genderValid;
    }

    private boolean validateDateOfBirth() {
        boolean dobValid = true;
        // Blank input gives the required-date error; otherwise the date must parse and fall
        // strictly before today, so today's date, a future date or unparseable text gives the
        // invalid birth date error.
        if(StringUtils2.isBlank(fieldsProvider.getDateOfBirthForDatePicker())){
            fieldsProvider.setDateOfBirthStateAndErrorText(StringResources.dateRequiredError, View.VISIBLE);
            fieldsProvider.setDateOfBirthStatus(StringResources.dateRequiredError, ControlState.ERROR);
            dobValid = false;
        } else if(!dateIsBeforeToday(fieldsProvider.getDateOfBirthForDatePicker())){
            fieldsProvider.setDateOfBirthStateAndErrorText(StringResources.invalidDateOfBirthError, View.VISIBLE);
            fieldsProvider.setDateOfBirthStatus(StringResources.invalidDateOfBirthError, ControlState.ERROR);
            dobValid = false;
        } else {
            fieldsProvider.setDateOfBirthStateAndErrorText(Strings.emptyText, View.GONE);
            fieldsProvider.setDateOfBirthStatus(Strings.emptyText, ControlState.NORMAL);

        }
        return dobValid;
    }

    public boolean isSelectedCountry(String country) {
        // Matching is handed to LocationUtils, which compares against the issuing country.
        return LocationUtils.isCountryMatch(country, fieldsProvider.getIssuingCountry());
    }

    public boolean dateIsBeforeToday(String date) {
        // Tries "MMM dd, yyyy" and then "dd MMM yyyy", both in US locale so English month names
        // parse whatever the device locale; for example "Mar 04, 1990" and "04 Mar 1990" both
        // parse.
        Calendar calendarDate = DateFormatter.parseCalendar(date, "MMM dd, yyyy", Locale.US);
        if(calendarDate == null){
            calendarDate = DateFormatter.parseCalendar(date, "dd MMM yyyy", Locale.US);
        }
        // The isToday check excludes today even when the parsed time compares before the current
        // instant; unparseable text returns false.
        return calendarDate != null && calendarDate.before(Calendar.getInstance()) && !DateUtil.isToday(calendarDate);
    }

    /**
     * Returns true only for a parsed date after today, because both today and earlier days are
     * rejected; validateExpirationDate relies on it. For example, "Jan 05, 2000" gives false.
     */
    public boolean isDateOfBirthValid(String dob){
        Calendar calendarDate = DateFormatter.parseCalendar(dob, "MMM dd, yyyy", Locale.US);
        if(calendarDate == null){
            calendarDate = DateFormatter.parseCalendar(dob, "dd MMM yyyy", Locale.US);
        }
        if(calendarDate != null && !DateUtil.isToday(calendarDate) && !dateIsBeforeToday(dob)){
            return true;
        } else {
            return false;
        }
    }

    @Bindable
    public boolean isDateOfBirthFocusable() {
        return dateOfBirthFocusable;
    }

    @Bindable
    public boolean isFirstNameFocusable(){
        return firstNameFocusable;
    }

    @Bindable
    public boolean isGenderFocusable(){
        return genderFocusable;
    }

    @Bindable
    public boolean isLastNameFocusable(){return lastNameFocusable;}

    @Bindable
    public boolean isMiddleNameFocusable(){
        return middleNameFocusable;
    }


    /**
     * Pairs a condition fixed at construction with the action that raises one field's focus flag;
     * runIfInvalid runs the action without checking the condition, so callers test isApplicable
     * first, as runFocusRules does.
     */
    private static class FocusRule {
        private final boolean applies;
        private final InvalidFieldCallback onInvalid;

        private interface InvalidFieldCallback {
            void onInvalidField();
        }

        FocusRule(final boolean applies, final InvalidFieldCallback onInvalid) {
            this.applies = applies;
            this.onInvalid = onInvalid;
        }

        boolean isApplicable() {
            return applies;
        }

        void runIfInvalid() {
            onInvalid.onInvalidField();
        }

    }

    /**
     * A passport number passes when it has no run of five repeated characters, no 7-long sequence and the length
     * and characters a passport number allows (the passport form's rule).
     */
    public boolean isPassportNumberValid(String passportNumber) {
        return !InputValidator.doesFailFiveRepeatingNumbersOrLettersTest(passportNumber) &&
                !InputValidator.doesStringFailSequentialTest(passportNumber, 7) &&
                InputValidator.isMeetsValidPassportLengthAndInputValues(passportNumber);
    }
}
