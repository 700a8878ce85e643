/*
 * Validates a date control entered as separate day, month and year values and supplies the year
 * range for its dropdown picker. Checks run in order: hidden control, missing validations,
 * mandatory, malformed date, empty date, parental consent, then the allowed range, with the first
 * failure shown on the control. Year offsets are added to the injected reference date for
 * checking, whereas getDateRange works from the device's current calendar year.
 */
package com.cynorix.form.builder.viewModel;

import android.content.res.Resources;
import android.view.View;

import com.cynorix.form.builder.model.DateControl;
import com.cynorix.form.builder.model.DateValidations;
import com.cynorix.form.builder.model.validation.ParentalConsentCheck;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil;
import com.cynorix.mobile.android.StringIds;
import com.cynorix.mobile.android.profile.viewmodel.PassportDateOfBirthState;
import com.cynorix.mobile.android.view.DateValue;
import com.cynorix.mobile.android.view.DropdownDatePicker;

import java.util.Calendar;
import java.util.Date;

public class DateViewModel extends BaseViewModel {

    private DateControl control;
    private Date date;
    private Resources resources;


    public DateViewModel(DateControl control,
                         Date date,
                         Resources resources) {
        this.control = control;
        this.date = date;
        this.resources = resources;
    }

    /**
     * Returns the reference date shifted by the given number of years.
     *
     * @param value number of years
     * @return reference date plus value years
     */
    private Date addYears(Integer value) {
        // A negative value moves back in time, so -18 gives the moment 18 years before the
        // reference date.
        Calendar calendar = DateUtil.startOfHour(date);
        calendar.add(Calendar.YEAR, value);
        return calendar.getTime();
    }

    private boolean hasMandatoryFailure(DateValidations validations) {
         return validations.getMandatoryCheck() != null && validations.getMandatoryCheck().getValue();
    }

    private boolean isOutOfRange(DateValue dateOfBirth) {
        // The start offset gives the earliest allowed date and the end offset the latest; with
        // -100 and -18, a date 10 years before the reference lies after the -18 bound and is out
        // of range.
        Integer upperYearLimit = control.getValidations().getStartYearOffset();
        Integer lowerYearLimit = control.getValidations().getEndYearOffset();

        Date dobDate = dateOfBirth.getDate();

        // Each bound is optional; a null offset skips that side of the check.
        return (lowerYearLimit != null && (dobDate.after(addYears(lowerYearLimit)))) ||
                (upperYearLimit != null && (dobDate.before(addYears(upperYearLimit))));

    }

    private boolean isTooYoung(ParentalConsentCheck parentalConsentCheck, DateValue date) {
        // Too young means born after the reference date plus the offset; with -13, a date 12 years
        // before the reference triggers it.
        return (parentalConsentCheck.getMinimumAgeYearOffset() != null && date.getDate().after(addYears(parentalConsentCheck.getMinimumAgeYearOffset())));
    }

    private boolean showErrorAndFail(String errorMessage) {
        control.showError(errorMessage);
        return false;
    }

    @Override
    public boolean validate() {

        if (View.GONE == control.getView().getVisibility()) {
            return true;
        }

        // The parts are read under the keys "day", "month" and "year"; DateValue decides whether
        // they are empty or invalid.
        DateValue dateOfBirth = new DateValue(control.getValue().get("day"),
                control.getValue().get("month"), control.getValue().get("year"));

        DateValidations dateValidations = control.getValidations();

        if (dateValidations == null) {
            return true;
        }

        if (hasMandatoryFailure(dateValidations) && dateOfBirth.isEmpty()) {
            return showErrorAndFail(dateValidations.getMandatoryCheck().getFailureMessage());
        }

        if (dateOfBirth.isInvalid()) {
            String mandatoryFailureMessage = resources.getString(StringIds.invalidDateError);
            // A message configured in the validations wins; the string resource is only the
            // fallback.
            return showErrorAndFail(Optional.fromNullable(dateValidations.getInvalidDateMessage()).or(mandatoryFailureMessage));
        }

        // An empty date that is not mandatory has no date to check against the limits below.
        if (dateOfBirth.isEmpty()) {
            return true;
        }

        // The consent dialog is shown, but validation carries on and the date may still pass.
        if (dateValidations.getParentalConsentCheck() != null && isTooYoung(dateValidations.getParentalConsentCheck(), dateOfBirth)) {
            control.showValidationDialog();
        }

        if (isOutOfRange(dateOfBirth)) {
            // showErrorAndFail always returns false, so an out-of-range date always fails here.
            if (!showErrorAndFail(dateValidations.getFailureMessage())) {
                return false;
            }
        }

        return true;
    }

    public int getInfoVisibility() {
       return  control.getInfo() != null ? View.VISIBLE : View.GONE;
    }

    public String getLabel() {
        return control.getLabel();
    }

    public PassportDateOfBirthState getDateRange() {
        // Offsets are added to the current calendar year; offsets -18 and -100 give the years 18
        // and 100 before it. A missing offset (or no validations) keeps the picker's own default
        // bound: DEFAULT_YEAR_FROM for the start, the current year for the end.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        DateValidations validations = this.control.getValidations();

        int dobMax = validations != null && validations.getStartYearOffset() != null ? validations.getStartYearOffset() : DropdownDatePicker.DEFAULT_YEAR_FROM - currentYear;
        int dobMin = validations != null && validations.getEndYearOffset() != null ? validations.getEndYearOffset() : 0;

        // The start-offset year is the first argument and the end-offset year the second.
        return new PassportDateOfBirthState(currentYear + dobMax,
                currentYear + dobMin, false);
    }
}
