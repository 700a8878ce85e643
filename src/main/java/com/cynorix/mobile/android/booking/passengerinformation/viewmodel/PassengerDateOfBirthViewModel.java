/*
 * Edits, validates and writes back one passenger's gender and date of birth, reading that
 * passenger from the response model at passengerPosition. Construction turns the stored gender
 * abbreviation into its full display string. It also turns the stored year, month and day into a
 * month-day-year string for the date picker. Validation checks these two display strings and
 * publishes visibility values and error-text resource ids to bound views. setDateOfBirthInfo
 * parses the strings back and writes gender code and birth date into the passenger's basic info,
 * and into the secure-flight data when that exists. validatePassengerType shows a message chosen
 * by passenger type and requests focus.
 */
package com.cynorix.mobile.android.booking.passengerinformation.viewmodel;

import android.content.res.Resources;

import androidx.annotation.StringRes;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Transformer;
import com.cynorix.mobile.android.basemodule.commons.models.Gender;
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.BasicInfoModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.BirthDateModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PassengersModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PopulatePassengerResponseModel;
import com.cynorix.mobile.android.booking.passengerinformation.PassengerType;
import com.cynorix.mobile.android.checkin.CheckInDate;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.view.DatePickerWithInlineErrorView;
import com.cynorix.mobile.android.view.DropdownDatePicker;

import java.util.Calendar;
import java.util.Locale;

import ColorResources.StringIds;

public class PassengerDateOfBirthViewModel extends BaseObservable {
    public static final String F = "F";
    public static final String M = "M";
    private static final String DATE_OF_BIRTH_FORMAT = "%s-%s-%sT00:00:00";
    private boolean dateOfBirthFocusable;
    /**
     * Stored as a string resource id rather than resolved text; it starts as the pass text.
     */
    private int dateOfBirthErrorText = StringIds.obn_RPH_validation_pass;
    /**
     * Both states start at 8; validation sets 0 on failure and 8 on success.
     */
    private int dateOfBirthState = 8;
    private int genderState = 8;
    private PopulatePassengerResponseModel populatePassengerResponseModel;
    private int passengerPosition;
    private Resources resources;
    private final int SELECT_GENDER_TEXT = StringIds.select_gender_text;
    private String genderFullString;
    private boolean genderFocusable;
    private String dateOfBirthForDatePicker;

    public PassengerDateOfBirthViewModel(PopulatePassengerResponseModel populatePassengerResponseModel,
                                         int passengerPosition, Resources resources) {
        this.populatePassengerResponseModel = populatePassengerResponseModel;
        this.passengerPosition = passengerPosition;
        this.resources = resources;
        populatePassengerBirthDetails();
    }

    /**
     * Reads the passenger list again on every call, so passengerPosition must be a valid index
     * into it.
     */
    public PassengersModel getCurrentPassenger() {
        return populatePassengerResponseModel.getBookingPassengerDetails().getPassengerData().getPassengersList().get(passengerPosition);
    }

    private BasicInfoModel getBasicInfoModel() {
        return getCurrentPassenger().getBasicInfo();
    }

    /**
     * A missing birth date or a month of 0 means no stored date and returns "". Otherwise %s does
     * not zero-pad: year 1985, month 3, day 7 gives "1985-3-7T00:00:00".
     */
    private String getPassengerDOB() {
        if (getBasicInfoModel().getBirthDate() != null &&
                getBasicInfoModel().getBirthDate().getMonth() > 0) {
            return String.format(Locale.US, DATE_OF_BIRTH_FORMAT, getBasicInfoModel().getBirthDate().getYear(),
                    getBasicInfoModel().getBirthDate().getMonth(), getBasicInfoModel().getBirthDate().getDay());
        } else {
            return "";
        }
    }

    /**
     * Returns "--" when the full string maps to no Gender; validateGender rejects "--" too, so
     * this value cannot pass validation.
     */
    private String getPassengerGenderCode() {
        if (Gender.fromFullString(getGenderFullString()) != null) {
            return Gender.fromFullString(getGenderFullString()).abbreviation(resources);
        }
        return "--";
    }

    /**
     * Reverse mapping: an abbreviation that maps to no Gender gives "", which validateGender later
     * rejects.
     */
    private String getPassengerGenderFullString() {
        Gender gender = Gender.fromAbbreviation(getBasicInfoModel().getGender());
        if (gender == null) {
            return "";
        }
        return gender.fullString(resources);
    }

    private void populatePassengerBirthDetails() {
        setGenderFullString(getPassengerGenderFullString());
        // getPassengerDOB returns a string, never null, and the formatter hands empty input back
        // unchanged, so a passenger with no stored date gets "".
        setDateOfBirthForDatePicker(Optional.fromNullable(getPassengerDOB()).map(dateFormatterForDatePicker, ""));
    }

    @Bindable
    public boolean isDateOfBirthFocusable() {
        return dateOfBirthFocusable;
    }

    public void setDateOfBirthFocusable(boolean dateOfBirthFocusable) {
        this.dateOfBirthFocusable = dateOfBirthFocusable;
        notifyPropertyChanged(211);
    }

    @Bindable
    public int getDateOfBirthErrorText() {
        return dateOfBirthErrorText;
    }

    @Bindable
    public int getDateOfBirthState() {
        return dateOfBirthState;
    }

    @Bindable
    public int getGenderState() {
        return genderState;
    }

    @Bindable
    public boolean isGenderFocusable() {
        return genderFocusable;
    }

    public void setGenderFocusable(boolean genderFocusable) {
        this.genderFocusable = genderFocusable;
        notifyPropertyChanged(363);
    }

    /**
     * The visibility is set and notified before the text id, each with its own notification.
     */
    private void setDateOfBirthStateAndErrorText(@StringRes int errorTextId, int visibility) {
        this.dateOfBirthState = visibility;
        notifyPropertyChanged(212);
        this.dateOfBirthErrorText = errorTextId;
        notifyPropertyChanged(210);
    }

    /**
     * Configures the day, month and year dropdowns, with years from 1900, only when a birth date
     * object exists with month 0. A null birth date or a set month leaves the picker alone.
     */
    public void initializeDateOfBirthPicker(DatePickerWithInlineErrorView dateOfBirthPicker) {
        if (getBasicInfoModel().getBirthDate() != null &&
                getBasicInfoModel().getBirthDate().getMonth() == 0) {
            dateOfBirthPicker.configureDays();
            dateOfBirthPicker.configureMonths();
            dateOfBirthPicker.configureYears(1900, DropdownDatePicker.DEFAULT_YEAR_TO, false);
        }
    }

    public void setGenderState(int genderState) {
        this.genderState = genderState;
        notifyPropertyChanged(364);
    }

    public String getGenderFullString() {
        return genderFullString;
    }

    public void setGenderFullString(String genderFullString) {
        this.genderFullString = genderFullString;
    }

    public void setDateOfBirthForDatePicker(String dateOfBirthForDatePicker) {
        this.dateOfBirthForDatePicker = dateOfBirthForDatePicker;
    }

    public String getDateOfBirthForDatePicker() {
        return dateOfBirthForDatePicker;
    }

    /**
     * Field initializers run before the constructor body, so this transformer already exists when
     * populatePassengerBirthDetails uses it. It parses the "yyyy-MM-dd'T'HH:mm:ss" string and
     * reformats it through DateUtil as month-day-year.
     */
    private final Transformer<String, String> dateFormatterForDatePicker = input -> {
        if (StringUtils2.isEmpty(input)) {
            return input;
        }

        Calendar passengerDOBCalendar = DateFormatter.parseCalendar(input, "yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        return DateUtil.formatMonthDayYear(passengerDOBCalendar.getTime(), Locale.US);
    };

    /**
     * Both validators run before their results are combined, so gender and date errors show
     * together. Writing validateGender() && validateDateOfBirth() would skip the date check
     * whenever gender fails.
     */
    boolean validateDateOfBirthInfo() {
        boolean isValidateGender = validateGender();
        boolean isValidateDateOfBirth = validateDateOfBirth();

        return isValidateGender && isValidateDateOfBirth;
    }

    private boolean validateGender() {
        boolean isGenderValid = true;
        // Rejects an empty string, the "--" fallback and the localized select-gender placeholder,
        // all compared ignoring case.
        if (StringUtils2.isEmpty(getGenderFullString()) ||
                "--".equalsIgnoreCase(getGenderFullString()) ||
                resources.getString(SELECT_GENDER_TEXT).equalsIgnoreCase(getGenderFullString())) {
            isGenderValid = false;
        }
        setGenderState(isGenderValid ? 8 : 0);
        return isGenderValid;
    }

    private boolean validateDateOfBirth() {
        boolean isDateOfBirthValid = true;

        // Checks run in order: an empty date shows valid_dob, a date not before today shows
        // invalid_date, and anything else shows the pass text with state 8.
        if (StringUtils2.isEmpty(getDateOfBirthForDatePicker())) {
            setDateOfBirthStateAndErrorText(StringResources.valid_dob, 0);
            isDateOfBirthValid = false;
        } else if (!dateIsBeforeToday(getDateOfBirthForDatePicker())) {
            setDateOfBirthStateAndErrorText(StringResources.invalid_date, 0);
            isDateOfBirthValid = false;
        } else {
            setDateOfBirthStateAndErrorText(StringIds.obn_RPH_validation_pass, 8);
        }
        return isDateOfBirthValid;
    }

    /**
     * Expects the picker's "MMM dd, yyyy" text in US locale. The date must be before the current
     * moment and not today, so today's date fails even though its midnight is already past.
     */
    private boolean dateIsBeforeToday(String dateOfBirth) {
        Calendar passengerDOB = DateFormatter.parseCalendar(dateOfBirth, "MMM dd, yyyy", Locale.US);
        return passengerDOB.before(Calendar.getInstance()) && !DateUtil.isToday(passengerDOB);
    }

    /**
     * The gender is written before the date, so the secure-flight copy below gets the new code.
     * The date string must be in the form CheckInDate.parseDate and Integer.parseInt accept.
     */
    public void setDateOfBirthInfo() {
        getBasicInfoModel().setGender(getPassengerGenderCode());
        CheckInDate selectedCheckInDate = CheckInDate.parseDate(getDateOfBirthForDatePicker());

        if (getBasicInfoModel().getBirthDate() == null) {
            getBasicInfoModel().setBirthDate(new BirthDateModel());
        }
        // The null check above has just set a date, so this Optional is always present here.
        Optional<BirthDateModel> birthDateModel = Optional.fromNullable(getBasicInfoModel().getBirthDate());

        if (birthDateModel.isPresent()) {
            birthDateModel.get().setDay(Integer.parseInt(selectedCheckInDate.getDayOfMonth()));
            birthDateModel.get().setMonth(Integer.parseInt(selectedCheckInDate.getMonthNumber()));
            birthDateModel.get().setYear(Integer.parseInt(selectedCheckInDate.getYear()));
        }

        // Mirrors the birth date and gender into secure-flight data only when the passenger has
        // that data.
        if (getCurrentPassenger().getSecureFlightPassengerData() != null) {
            getCurrentPassenger().getSecureFlightPassengerData().setBirthDate(getBasicInfoModel().getBirthDate());
            getCurrentPassenger().getSecureFlightPassengerData().setGender(getBasicInfoModel().getGender());
        }
    }

    /**
     * Clears both focus flags through their notifying setters.
     */
    void resetDateOfBirthFocusable() {
        setDateOfBirthFocusable(false);
        setGenderFocusable(false);
    }

    /**
     * Each of the four listed types shows its own date-of-birth message with state 0. Any other
     * string sets no message, but focus is still requested.
     */
    public void validatePassengerType(@PassengerType.PaxType String passengerType) {
        switch (passengerType) {
            case "ADT":
                setDateOfBirthStateAndErrorText(StringResources.valid_dob, 0);
                break;
            case "CNN":
                setDateOfBirthStateAndErrorText(StringResources.child_dob_capture, 0);
                break;
            case "GBE":
                setDateOfBirthStateAndErrorText(StringResources.goldbadge_dob_capture, 0);
                break;
            case "INF":
                setDateOfBirthStateAndErrorText(StringResources.infant_dob_capture, 0);
                break;
        }
        setDateOfBirthFocusable(true);
    }
}
