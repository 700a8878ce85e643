/*
 * Backs a passport entry and display form with three kinds of state: plain strings per field,
 * numeric field states and error-text ids exposed through @Bindable getters, and LiveData pairs
 * carrying field text, ControlState and error text. Server data enters through
 * populateFromPassport, which formats ISO dates and fills gaps with a placeholder. Scanned data
 * enters through populateFromScannable into the LiveData fields, or through storeFromScannable
 * into the plain strings. Both scan paths resolve country ids against the list stored by
 * populateFromPassport, so that call must come first. Validation is delegated to a
 * PassengerDetailsViewModel2 built around this instance, which reports results back through
 * callbacks such as onFirstNameValidation and setFirstNameState.
 */
package com.cynorix.mobile.android.profile.viewmodel;

import android.content.res.Resources;
import android.text.format.DateUtils;

import androidx.annotation.StringRes;
import androidx.databinding.Bindable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Transformer;
import com.cynorix.mobile.android.basemodule.commons.models.Gender;
import com.cynorix.mobile.android.basemodule.commons.scanner.model.PassportScannable;
import com.cynorix.mobile.android.basemodule.commons.scanner.model.ScannableResult;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil;
import com.cynorix.mobile.android.basemodule.commons.util.NameValidator;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.uikit.util.StringResource;
import com.cynorix.mobile.android.database.common.CountryCode;
import com.cynorix.mobile.library.compose.definitions.controls.ControlState;
import com.cynorix.mobile.services.bean.passengerinfo.Name;
import com.cynorix.mobile.services.bean.passengerinfo.PassportData;
import com.cynorix.mobile.services.bean.passengerinfo.PassportResponse;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ui.notice.NoticeBuilder;
import ui.notice.NoticeState;

import org.apache.commons.lang3.text.WordUtils;

import resources.StringIds;

public class PassportInfoViewModel extends NameFieldsViewModel {

    /**
     * Built in the constructor with this view model, so its validation results come back through
     * this class's state setters and callbacks.
     */
    private final PassengerDetailsViewModel2 validator;

    private String firstName;

    private String middleName;

    private String lastName;

    private String passportNumber;

    private String genderText;

    private String issuingCountry;

    private String nationality;

    private String secondaryCountry;

    /**
     * Holds the month-day-year text produced by isoExpirationFormatter or a scanned value;
     * expirationDisplay holds the abbreviated style from formatDateForDisplay.
     */
    private String expirationDate;

    private String expirationDisplay;

    private String dateOfBirth;

    /**
     * Like expirationDisplay, pushed into its LiveData field only by refreshDisplayDates or an
     * explicit setter.
     */
    private String dateOfBirthDisplay;

    /**
     * Taken from the passport, and set to "N" when manual entry is turned off.
     */
    private String swipedIndicator;

    /**
     * Set in populateFromPassport and null before it. It is the fallback for every missing value,
     * so it must be computed before those values.
     */
    private String unknownText;

    private int firstNameState = 1;

    private int lastNameState = 1;

    private int middleNameState = 1;

    private int passportNumberState = 1;

    private int genderState = 8;

    private int issuingCountryState = 8;

    private int nationalityState = 8;

    private int expirationState = 8;

    private int dateOfBirthState = 8;

    private int expirationDateState = 8;

    /**
     * Resource ids for bindable error text; DEFAULT_TEXT is the starting value.
     */
    private int firstNameErrorText = StringIds.DEFAULT_TEXT;

    private int lastNameErrorText = StringIds.DEFAULT_TEXT;

    private int middleNameErrorText = StringIds.DEFAULT_TEXT;

    private int passportNumberErrorText = StringIds.DEFAULT_TEXT;

    private int dateOfBirthErrorText = StringIds.DEFAULT_TEXT;

    private int expirationDateErrorText = StringIds.DEFAULT_TEXT;

    /**
     * Each control is a private MutableLiveData with a public LiveData view of the same object.
     * The ControlState setters use postValue, so they may be called off the main thread and take
     * effect on a later main-thread dispatch.
     */
    private final MutableLiveData<ControlState> firstNameControl =
        new MutableLiveData<>(ControlState.NORMAL);
    public LiveData<ControlState> firstNameControlData = firstNameControl;

    private final MutableLiveData<ControlState> lastNameControl =
        new MutableLiveData<>(ControlState.NORMAL);
    public LiveData<ControlState> lastNameControlData = lastNameControl;

    private final MutableLiveData<ControlState> middleNameControl =
        new MutableLiveData<>(ControlState.NORMAL);
    public LiveData<ControlState> middleNameControlData = middleNameControl;

    private final MutableLiveData<ControlState> genderControl =
        new MutableLiveData<>(ControlState.NORMAL);
    public LiveData<ControlState> genderControlData = genderControl;

    private final MutableLiveData<ControlState> passportNumberControl =
        new MutableLiveData<>(ControlState.NORMAL);
    public LiveData<ControlState> passportNumberControlData = passportNumberControl;

    private final MutableLiveData<ControlState> issuingCountryControl =
        new MutableLiveData<>(ControlState.NORMAL);
    public LiveData<ControlState> issuingCountryControlData = issuingCountryControl;

    private final MutableLiveData<ControlState> nationalityControl =
        new MutableLiveData<>(ControlState.NORMAL);
    public LiveData<ControlState> nationalityControlData = nationalityControl;

    private final MutableLiveData<ControlState> expirationControl =
        new MutableLiveData<>(ControlState.NORMAL);
    public LiveData<ControlState> expirationControlData = expirationControl;

    private final MutableLiveData<ControlState> dateOfBirthControl =
        new MutableLiveData<>(ControlState.NORMAL);
    public LiveData<ControlState> dateOfBirthControlData = dateOfBirthControl;

    private final MutableLiveData<ControlState> expirationDateControl =
        new MutableLiveData<>(ControlState.NORMAL);
    public LiveData<ControlState> expirationDateControlData = expirationDateControl;

    /**
     * Error-text ids stream alongside the control states and are also posted asynchronously.
     */
    private final MutableLiveData<Integer> firstNameErrorTextSource =
        new MutableLiveData<>(StringIds.DEFAULT_TEXT);

    public LiveData<Integer> firstNameErrorTextData = firstNameErrorTextSource;

    private final MutableLiveData<Integer> lastNameErrorTextSource =
            new MutableLiveData<>(StringIds.DEFAULT_TEXT);

    public LiveData<Integer> lastNameErrorTextData = lastNameErrorTextSource;

    private final MutableLiveData<Integer> middleNameErrorTextSource =
            new MutableLiveData<>(StringIds.DEFAULT_TEXT);

    public LiveData<Integer> middleNameErrorTextData = middleNameErrorTextSource;

    private final MutableLiveData<Integer> genderErrorTextSource =
            new MutableLiveData<>(StringIds.DEFAULT_TEXT);

    public LiveData<Integer> genderErrorTextData = genderErrorTextSource;

    private final MutableLiveData<Integer> dateOfBirthErrorTextSource =
            new MutableLiveData<>(StringIds.DEFAULT_TEXT);

    public LiveData<Integer> dateOfBirthErrorTextData = dateOfBirthErrorTextSource;

    private final MutableLiveData<Integer> expirationDateErrorTextSource =
            new MutableLiveData<>(StringIds.DEFAULT_TEXT);

    public LiveData<Integer> expirationDateErrorTextData = expirationDateErrorTextSource;

    /**
     * Text fields are written with setValue, which LiveData requires to run on the main thread.
     */
    private final MutableLiveData<String> firstNameField = new MutableLiveData<>("");
    public LiveData<String> firstNameFieldData = firstNameField;

    private final MutableLiveData<String> middleNameField = new MutableLiveData<>("");
    public LiveData<String> middleNameFieldData = middleNameField;

    private final MutableLiveData<String> lastNameField = new MutableLiveData<>("");
    public LiveData<String> lastNameFieldData = lastNameField;

    private final MutableLiveData<String> passportNumberField = new MutableLiveData<>("");
    public LiveData<String> passportNumberFieldData = passportNumberField;

    /**
     * Unlike the other text fields, the two date fields start with no value until set.
     */
    private final MutableLiveData<String> expirationDateField = new MutableLiveData<>();
    public LiveData<String> expirationDateFieldData = expirationDateField;

    private final MutableLiveData<String> dateOfBirthField = new MutableLiveData<>();
    public LiveData<String> dateOfBirthFieldData = dateOfBirthField;

    private final MutableLiveData<String> genderField = new MutableLiveData<>("");
    public LiveData<String> genderFieldData = genderField;

    private final MutableLiveData<String> issuingCountryField = new MutableLiveData<>("");
    public LiveData<String> issuingCountryFieldData = issuingCountryField;

    private final MutableLiveData<String> nationalityField = new MutableLiveData<>("");
    public LiveData<String> nationalityFieldData = nationalityField;

    private final MutableLiveData<String> secondaryCountryField = new MutableLiveData<>("");
    public LiveData<String> secondaryCountryFieldData = secondaryCountryField;

    /**
     * No initial value, so observers receive nothing until manual entry is first set or cleared.
     */
    private final MutableLiveData<Boolean> manualEntryEnabled = new MutableLiveData<>();
    public LiveData<Boolean> manualEntryEnabledData = manualEntryEnabled;

    private Resources resources;

    private Name name;

    /**
     * Set only by populateFromPassport; findCountryName streams it, so scanning before that call
     * fails.
     */
    private List<CountryCode> countries;

    /**
     * Set true by clearFields and never cleared in this class.
     */
    public boolean fieldsReset;

    /**
     * Only half of isPassportScanningEnabled; the feature flag must also be on.
     */
    private boolean scanningEnabled;

    private final PassportDateValidator dateValidator = new PassportDateValidator();

    public PassportInfoViewModel(
            Resources resources,
            NameValidator nameValidator
    )  {
        this.resources = resources;
        // Passing this lets the validator push results back into this view model's state.
        this.validator = new PassengerDetailsViewModel2(this, nameValidator);
    }

    /**
     * Null or blank input is returned unchanged. Otherwise the date-time pattern is tried first
     * and the date-only pattern second, and the result is formatted as month, day and year in the
     * US locale.
     */
    private final Transformer<String, String> isoExpirationFormatter = date -> {
        if (StringUtils2.isNullOrBlank(date)) {
            return date;
        }

        Calendar parsedDate = DateFormatter.parseCalendar(date, "yyyy-MM-dd'T'HH:mm:ss", Locale.US);

        // A date-only string such as "2030-05-17" fails the first pattern, so it is parsed by the
        // second one.
        if (parsedDate == null) {
            parsedDate = DateFormatter.parseCalendar(date, "yyyy-MM-dd", Locale.US);
        }

        return DateUtil.formatMonthDayYear(parsedDate.getTime(), Locale.US);
    };

    /**
     * Delegates to the static formatDateForDisplay, which produces the abbreviated display form
     * used for both display dates.
     */
    private final Transformer<String, String> isoDateOfBirthFormatter = date -> formatDateForDisplay(date);

    /**
     * A null name becomes the placeholder; capitalizeFully lowercases each word and then
     * uppercases its first letter, so "MARY ANN" becomes "Mary Ann".
     */
    private String capitalizeName(String name) {
        return WordUtils.capitalizeFully(Optional.fromNullable(name).or(unknownText));
    }

    // A one-letter id matches the one-letter code; any id may match the three-letter code.
    private static boolean matchesCountry(String id, CountryCode country) {
        return id.length() == 1 &&
                country.getOneLetterAlphaCode() != null &&
                country.getOneLetterAlphaCode().equals(id) ||
                country.getThreeLetterAlphaCode().equals(id);
    }

    @Bindable
    public int getExpirationDateState() {
        return expirationDateState;
    }

    public boolean isPassportNumberValid(String passportNumber) {
        return !StringUtils2.isNullOrBlank(passportNumber) && validator.isPassportNumberValid(passportNumber);
    }

    /**
     * The range runs from the current calendar year to twenty years after it, and is read at each
     * call.
     */
    public PassportDateOfBirthState getExpirationYearRange() {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int maxExpirationYear = currentYear + 20;
        return new PassportDateOfBirthState(currentYear, maxExpirationYear, true);
    }

    /**
     * The last name is not included. With a middle name the result is first and middle joined by a
     * space; otherwise map falls back to the first name alone. Needs populateFromPassport to have
     * set name.
     */
    public String getFullName() {
        if (name.getFirstName() == null) {
            return unknownText;
        }

        return WordUtils.capitalizeFully(
                Optional.fromNullable(name.getMiddleName())
                        .map(middleName -> formatWithFirstName(middleName), name.getFirstName())
        );
    }

    private String formatWithFirstName(String middleName) {
        return String.format("%s %s", name.getFirstName(), middleName);
    }

    @Bindable
    public StringResource getFirstNameErrorText() {
        return new StringResource(firstNameErrorText);
    }

    /**
     * Like the other plain-string getters, maps null or empty to "" so bindings never receive
     * null.
     */
    public String getIssuingCountry() {
        return StringUtils2.isNullOrEmpty(issuingCountry) ? "" : issuingCountry;
    }

    @Bindable
    public StringResource getLastNameErrorText() {
        return new StringResource(lastNameErrorText);
    }

    @Bindable
    public StringResource getMiddleNameErrorText() {
        return new StringResource(middleNameErrorText);
    }

    /**
     * The notice is visible exactly when the "new_passport_info" flag is on.
     */
    public NoticeState getPassportInfoConfig() {
        boolean isNewPassportInfoEnabled = DeltaApplication.environmentsManager.isFeatureEnabled("new_passport_info");

        return new NoticeBuilder().setVisible(isNewPassportInfoEnabled).getState();
    }

    @Bindable
    public int getNationalityState() {
        return nationalityState;
    }

    public String getPassportNumber() {
        return StringUtils2.isNullOrEmpty(passportNumber) ? "" : passportNumber;
    }

    @Bindable
    public StringResource getPassportNumberErrorText() {
        return new StringResource(passportNumberErrorText);
    }

    @Bindable
    public int getPassportNumberState() {
        return passportNumberState;
    }

    public boolean isPassportScanningEnabled() {
        return DeltaApplication.getEnvironmentsManager().isFeatureEnabled("passport_scanning_android") && scanningEnabled;
    }

    public PassportDateValidator getDateValidator() {
        return dateValidator;
    }

    public String getSwipedIndicator() {
        return swipedIndicator;
    }

    public PassengerDetailsViewModel2 getValidator() {
        return validator;
    }

    /**
     * Stores name and countries for later use by getFullName and the scan methods, then fills
     * every plain field. The placeholder is resolved first because each later line falls back to
     * it.
     */
    public void populateFromPassport(PassportResponse passportResponse, String secondaryCountry,
                                     String passportNationality, String passportIssuingCountry,
                                     List<CountryCode> countries) {
        PassportData passport = passportResponse.getPassportData();
        name = passportResponse.getName();
        this.countries = countries;

        // Verified data uses a dedicated placeholder for missing values; unverified data uses
        // DEFAULT_TEXT.
        unknownText = resources.getString(
                passport.isPassportDataVerified() ? ResourceIds3.VERIFIED_PLACEHOLDER : StringIds.DEFAULT_TEXT
        );

        // The same source date yields two strings: expirationDate in month-day-year form and
        // expirationDisplay in the abbreviated display form.
        expirationDate = WordUtils.capitalizeFully(Optional.fromNullable(passport.getExpirationDate())
                .map(isoExpirationFormatter, unknownText));

        expirationDisplay = WordUtils.capitalizeFully(Optional.fromNullable(passport.getExpirationDate())
                .map(isoDateOfBirthFormatter, unknownText));

        swipedIndicator = passport.getSwipedIndicator();

        // First and middle names get no placeholder, so a null stays null here and the getters
        // turn it into "".
        firstName = WordUtils.capitalizeFully(name.getFirstName());

        middleName = WordUtils.capitalizeFully(name.getMiddleName());

        // A null last name becomes the placeholder; the outer capitalizeFully repeats the same
        // transformation and does not change the result.
        lastName = WordUtils.capitalizeFully(capitalizeName(name.getLastName()));

        // The passport number is kept as given, without capitalization.
        this.passportNumber =
                Optional.fromNullable(passport.getNumber()).or(unknownText);

        Gender gender = Gender.fromAbbreviation(passport.getGenderCode());
        // A gender code that fromAbbreviation does not recognize yields the placeholder instead of
        // a gender name.
        genderText = gender != null ? gender.fullString(resources) : unknownText;
        nationality = WordUtils.capitalizeFully(capitalizeName(passportNationality));
        this.secondaryCountry = WordUtils.capitalizeFully(capitalizeName(secondaryCountry));
        dateOfBirth = WordUtils.capitalizeFully(Optional.fromNullable(passport.getDateOfBirth())
                .map(isoExpirationFormatter, unknownText));
        dateOfBirthDisplay = WordUtils.capitalizeFully(Optional.fromNullable(passport.getDateOfBirth())
                .map(isoDateOfBirthFormatter, unknownText));
        issuingCountry = WordUtils.capitalizeFully(capitalizeName(passportIssuingCountry));
    }

    /**
     * Pushes the stored display strings into the two date LiveData fields; this uses setValue, so
     * call it on the main thread.
     */
    public void refreshDisplayDates() {
        setExpirationDateDisplay(expirationDisplay);
        setDateOfBirthFieldValue(dateOfBirthDisplay);
    }

    /**
     * Empties every text field, including both dates, and marks the form as reset.
     */
    public void clearFields() {
        fieldsReset = true;
        firstNameField.setValue("");
        middleNameField.setValue("");
        lastNameField.setValue("");
        passportNumberField.setValue("");
        genderField.setValue("");
        issuingCountryField.setValue("");
        secondaryCountryField.setValue("");
        nationalityField.setValue("");
        dateOfBirthField.setValue("");
        expirationDateField.setValue("");
        // Posted rather than set, so the value arrives on a later dispatch; a setValue(true) made
        // right after this on the main thread would be overwritten by this false.
        manualEntryEnabled.postValue(false);
    }

    /**
     * Turning manual entry off also marks the data as not swiped and clears all fields; turning it
     * on leaves the fields untouched.
     */
    public void setManualEntryEnabled(boolean manualEntry) {
        if (!manualEntry) {
            setSwipedIndicator("N");
            clearFields();
        }
        manualEntryEnabled.setValue(manualEntry);
    }

    public void setPassportScanningEnabled(boolean isEnabled) {
        this.scanningEnabled = isEnabled;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    /**
     * The same store-then-notify pattern is used by each numeric state setter below.
     */
    public void setExpirationState(int expirationState) {
        this.expirationState = expirationState;
        notifyPropertyChanged(178);
    }

    public void setExpirationControlState(ControlState controlState) {
        expirationControl.postValue(controlState);
    }

    public void setSecondaryCountry(String secondaryCountry) {
        this.secondaryCountry = secondaryCountry;
    }

    public void setIssuingCountryState(int issuingCountryState) {
        this.issuingCountryState = issuingCountryState;
        notifyPropertyChanged(180);
    }

    public void setIssuingCountryControlState(ControlState controlState) {
        issuingCountryControl.postValue(controlState);
    }

    /**
     * Validator callback: both values are posted, so the control and its error text update on the
     * main thread.
     */
    @Override
    public void setFirstNameState(ControlState controlState, @StringRes int errorMessage) {
        firstNameControl.postValue(controlState);
        firstNameErrorTextSource.postValue(errorMessage);
    }

    public void setDateOfBirthDisplay(String dateOfBirthDisplay) {
        this.dateOfBirthDisplay = dateOfBirthDisplay;
    }

    @Override
    public void setLastNameState(ControlState controlState, @StringRes int errorMessage) {
        lastNameControl.postValue(controlState);
        lastNameErrorTextSource.postValue(errorMessage);
    }

    public void setDateOfBirthStatus(@StringRes int errorMessage, ControlState controlState) {
        dateOfBirthControl.postValue(controlState);
        dateOfBirthErrorTextSource.postValue(errorMessage);
    }

    @Bindable
    public int getDateOfBirthErrorText() {
        return dateOfBirthErrorText;
    }

    /**
     * Returns the month-day-year form, not dateOfBirthDisplay.
     */
    public String getDateOfBirthForDatePicker() {
        return dateOfBirth;
    }

    @Bindable
    public int getDateOfBirthState() {
        return dateOfBirthState;
    }

    @Override
    public String getFirstName() {
        return StringUtils2.isNullOrEmpty(firstName) ? "" : firstName;
    }

    @Bindable
    public int getFirstNameState() {
        return firstNameState;
    }

    public String getGenderFullString() {
        return genderText;
    }

    @Bindable
    public int getGenderState() {
        return genderState;
    }

    @Override
    public String getLastName() {
        return StringUtils2.isNullOrEmpty(lastName) ? "" : lastName;
    }

    @Bindable
    public int getLastNameState() {
        return lastNameState;
    }

    public String getMiddleName() {
        return StringUtils2.isNullOrEmpty(middleName) ? "" : middleName;
    }

    @Bindable
    public int getMiddleNameState() {
        return middleNameState;
    }

    public void setDateOfBirthFieldValue(String dateOfBirth) {
        dateOfBirthField.setValue(dateOfBirth);
    }

    /**
     * Only these seven controls are disabled; date-of-birth, expiration-date and issuing-country
     * controls keep their current state.
     */
    public void disableAllFields() {
        firstNameControl.postValue(ControlState.DISABLED);
        middleNameControl.postValue(ControlState.DISABLED);
        lastNameControl.postValue(ControlState.DISABLED);
        passportNumberControl.postValue(ControlState.DISABLED);
        genderControl.postValue(ControlState.DISABLED);
        nationalityControl.postValue(ControlState.DISABLED);
        expirationControl.postValue(ControlState.DISABLED);
    }

    /**
     * Resets nine controls to NORMAL, including both date controls; the issuing-country control is
     * not changed.
     */
    public void enableAllFields() {
        firstNameControl.postValue(ControlState.NORMAL);
        middleNameControl.postValue(ControlState.NORMAL);
        lastNameControl.postValue(ControlState.NORMAL);
        passportNumberControl.postValue(ControlState.NORMAL);
        dateOfBirthControl.postValue(ControlState.NORMAL);
        expirationDateControl.postValue(ControlState.NORMAL);
        genderControl.postValue(ControlState.NORMAL);
        nationalityControl.postValue(ControlState.NORMAL);
        expirationControl.postValue(ControlState.NORMAL);
    }

    public void setExpirationDisplay(String expirationDisplay) {
        this.expirationDisplay = expirationDisplay;
    }

    /**
     * Writes fixed values into the LiveData fields only. The middle name and the plain-string
     * fields are not touched.
     */
    public void fillSampleData() {
        firstNameField.setValue("Abcd");
        lastNameField.setValue("Efgh");
        passportNumberField.setValue("E00003647");
        expirationDateField.setValue("Jan 22, 2026");
        dateOfBirthField.setValue("Jan 25, 1998");
        genderField.setValue("Male");
        issuingCountryField.setValue("United States");
        nationalityField.setValue("United States");
        secondaryCountryField.setValue("United States");
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    /**
     * A FAILURE result changes nothing. Any other result fills every LiveData field, but only
     * SUCCESS also turns manual entry on.
     */
    public void populateFromScannable(PassportScannable scannable) {
        if (scannable.getScannableResult() == ScannableResult.FAILURE) {
            return;
        }

        firstNameField.setValue(scannable.getFirstName());
        middleNameField.setValue(scannable.getMiddleName());
        lastNameField.setValue(scannable.getLastName());
        passportNumberField.setValue(scannable.getPassportNumber());
        genderField.setValue(scannable.convertGenderCodeToString(scannable.getGender(), resources));
        issuingCountryField.setValue(findCountryName(scannable.getIssuingCountry()));
        // The scanned nationality code fills both the secondary country and the nationality
        // fields.
        secondaryCountryField.setValue(findCountryName(scannable.getNationality()));
        nationalityField.setValue(findCountryName(scannable.getNationality()));
        dateOfBirthField.setValue(scannable.getDateOfBirth());
        expirationDateField.setValue(scannable.getExpiry());

        if (scannable.getScannableResult() == ScannableResult.SUCCESS) {
            setManualEntryEnabled(true);
        }
    }

    /**
     * Returns the name of the first country that matchesCountry accepts; for example an id equal
     * to a country's three-letter code resolves to that country's name. Unmatched ids yield the
     * fixed "Select Country/Region" text.
     */
    private String findCountryName(String id) {
        java.util.Optional<CountryCode> optional = countries.stream()
            .filter(country -> matchesCountry(id, country))
            .findFirst();

        return optional.isPresent() ? optional.get().getCountryName() : "Select Country/Region";
    }

    /**
     * Despite its parameter name, writes the expiration date LiveData field.
     */
    public void setExpirationDateDisplay(String dateOfBirth) {
        expirationDateField.setValue(dateOfBirth);
    }

    /**
     * The same mapping as populateFromScannable, but into the plain strings. The middle name is
     * not stored and manual entry is not changed.
     */
    public void storeFromScannable(PassportScannable scannable) {
        if (scannable.getScannableResult() == ScannableResult.FAILURE) {
            return;
        }

        firstName = scannable.getFirstName();
        lastName = scannable.getLastName();
        passportNumber = scannable.getPassportNumber();
        genderText = scannable.convertGenderCodeToString(scannable.getGender(), resources);
        issuingCountry = findCountryName(scannable.getIssuingCountry());
        nationality = findCountryName(scannable.getNationality());
        // As in populateFromScannable, the nationality code sets both nationality and secondary
        // country.
        secondaryCountry = findCountryName(scannable.getNationality());
        dateOfBirth = scannable.getDateOfBirth();
        expirationDate = scannable.getExpiry();
    }

    /**
     * Two properties change, so two notifications are sent, one after each field is stored.
     */
    public void setExpirationDateStateAndErrorText(@StringRes int expirationErrorText, int expirationState) {
        this.expirationDateState = expirationState;
        notifyPropertyChanged(273);
        this.expirationDateErrorText = expirationErrorText;
        notifyPropertyChanged(271);
    }

    public String getNationality() {
        return StringUtils2.isNullOrEmpty(nationality) ? "" : nationality;
    }

    public void setExpirationDateStatus(@StringRes int errorMessage, ControlState controlState) {
        expirationDateControl.postValue(controlState);
        expirationDateErrorTextSource.postValue(errorMessage);
    }

    public List<CountryCode> getCountries() {
        return countries;
    }

    public void setPassportNumberControlState(ControlState controlState) {
        passportNumberControl.postValue(controlState);
    }

    public void setIssuingCountry(String issuingCountry) {
        this.issuingCountry = issuingCountry;
    }

    @Bindable
    public int getExpirationState() {
        return expirationState;
    }

    public void setMiddleNameStateAndErrorText(int middleNameState, @StringRes int errorText) {
        this.middleNameState = middleNameState;
        notifyPropertyChanged(450);
        this.middleNameErrorText = errorText;
        notifyPropertyChanged(448);
    }

    public String getSecondaryCountry() {
        return StringUtils2.isNullOrEmpty(secondaryCountry) ? "" : secondaryCountry;
    }

    public void setPassportNumberStatus(ControlState controlState, @StringRes int errorMessage) {
        middleNameControl.postValue(controlState);
        middleNameErrorTextSource.postValue(errorMessage);
    }

    @Bindable
    public int getExpirationDateErrorText() {
        return expirationDateErrorText;
    }

    /**
     * Validator callback for the first name: updates the bindable state and error text, notifying
     * after each one.
     */
    @Override
    public void onFirstNameValidation(int firstNameState, @StringRes int firstNameErrorText) {
        this.firstNameState = firstNameState;
        notifyPropertyChanged(322);
        this.firstNameErrorText = firstNameErrorText;
        notifyPropertyChanged(320);
    }

    @Override
    public void onLastNameValidation(int lastNameState, @StringRes int lastNameErrorText) {
        this.lastNameState = lastNameState;
        notifyPropertyChanged(425);
        this.lastNameErrorText = lastNameErrorText;
        notifyPropertyChanged(423);
    }

    /**
     * Null or empty input gives null; otherwise the text is parsed with the "MMM dd, yyyy"
     * pattern, the same form used by fillSampleData's dates.
     */
    public Date parseDate(String date) {
        return StringUtils2.isNullOrEmpty(date) ? null : DateFormatter.parseDateWithPattern(date, "MMM dd, yyyy");
    }

    public void setNationalityState(int nationalityState) {
        this.nationalityState = nationalityState;
        notifyPropertyChanged(476);
    }

    public void setNationalityControlState(ControlState controlState) {
        nationalityControl.postValue(controlState);
    }

    public String getDateOfBirthDisplay() {
        return dateOfBirthDisplay;
    }

    public void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    /**
     * State and error text are stored and notified separately, so bindings see two updates.
     */
    public void setPassportNumberStateAndErrorText(int passportNumberState, @StringRes int errorText) {
        this.passportNumberState = passportNumberState;
        notifyPropertyChanged(521);
        this.passportNumberErrorText = errorText;
        notifyPropertyChanged(519);
    }

    public void setGenderStatus(ControlState controlState, @StringRes int errorMessage) {
        genderControl.postValue(controlState);
        genderErrorTextSource.postValue(errorMessage);
    }

    public String getExpirationDisplay() {
        return expirationDisplay;
    }

    public String getExpirationDate() {
        return expirationDate == null ? "" : expirationDate;
    }

    public void setSwipedIndicator(String swipedIndicator) {
        this.swipedIndicator = swipedIndicator;
    }

    @Bindable
    public int getIssuingCountryState() {
        return issuingCountryState;
    }

    /**
     * Returns validateAll's result unchanged, so its true or false meaning follows the validator.
     */
    public boolean hasValidationErrors() {
        return validator.validateAll();
    }

    /**
     * Stores into the month-day-year field read by getDateOfBirthForDatePicker; it does not update
     * the LiveData field.
     */
    public void setDateOfBirthForDatePicker(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setDateOfBirthStateAndErrorText(@StringRes int dobErrorText, int dobState) {
        this.dateOfBirthState = dobState;
        notifyPropertyChanged(212);
        this.dateOfBirthErrorText = dobErrorText;
        notifyPropertyChanged(210);
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGenderFullString(String genderText) {
        this.genderText = genderText;
    }

    public void setGenderState(int genderState) {
        this.genderState = genderState;
        notifyPropertyChanged(364);
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    /**
     * Uses the same two-pattern parse as isoExpirationFormatter, with the date-time pattern tried
     * first, but formats through DateUtils flags. Being static lets the field initializer above
     * call it.
     */
    private static String formatDateForDisplay(String date) {
        if (StringUtils2.isNullOrBlank(date)) {
            return date;
        }

        Calendar parsedDate = DateFormatter.parseCalendar(date, "yyyy-MM-dd'T'HH:mm:ss", Locale.US);

        if (parsedDate == null) {
            parsedDate = DateFormatter.parseCalendar(date, "yyyy-MM-dd", Locale.US);
        }

        // Shows the date with the year and an abbreviated month name.
        return DateFormatter.formatCalendarWithStyle(parsedDate,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
    }
}
