/*
 * Date field in a dynamic form. getViewModel creates the DateViewModel that supplies the label,
 * the info-icon visibility and the year range. getView inflates the date layout, sets the picker's
 * years from that model, applies cache data and then the saved control value, so a saved value
 * overrides a cached one. Every other method reaches the picker through containerView, so
 * getViewModel must run before getView, and getView before any of them. The picker's date is read
 * back three ways: as day, month and year for getValue, as a MM-dd-yyyy string for submission, and
 * as a Date for the cache.
 */
package com.cynorix.form.builder.model;

import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionHelpers.entry;
import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionHelpers.toMap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cynorix.form.builder.viewModel.BaseViewModel;
import com.cynorix.form.builder.viewModel.DateViewModel;
import com.cynorix.form.builder.viewdata.FormControlMetaData;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.LayoutIds;
import com.cynorix.mobile.android.StringIds;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.profile.viewmodel.PassportDateOfBirthState;
import com.cynorix.mobile.android.view.DateValue;
import com.cynorix.mobile.android.view.DatePickerWithInlineErrorView;
import com.google.gson.annotations.Expose;

import formcache.DateCacheData;
import formcache.FormCacheData;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DateControl extends FormControl {

    /**
     * Set by getViewModel and read by getView; it stays null until getViewModel has been called.
     */
    private DateViewModel dateViewModel;
    @Expose
    private DateAttributes attributes;
    /**
     * Root of the inflated layout, null before getView, so every picker access needs getView to
     * have run.
     */
    private View containerView;
    @Expose
    private DateValidations validations;
    /**
     * Kept from getView so showValidationDialog has a context to show its dialog in.
     */
    private Context context;

    @Override
    public Map<String, String> getControlDataForSubmission() {
        // Only a visible picker submits; a hidden one gives null rather than an empty map, and
        // callers must allow for that.
        if (getDatePicker() != null && getDatePicker().getVisibility() == View.VISIBLE) {
            DateValue dateValue = getDatePicker().getDateValues();
            // Two entries: the request param maps to the date as MM-dd-yyyy in US locale, so 4
            // March 2001 gives 03-04-2001, and rawDateValue holds the picker's own date string.
            return toMap(entry(getRequestParam(), DateFormatter.formatDateWithLocale(dateValue.getDate(), "MM-dd-yyyy", Locale.US)), entry("rawDateValue", getDatePicker().getDate()));
        }
        return null;
    }

    private DatePickerWithInlineErrorView getDatePicker() {
        // Looked up on every call rather than stored; the cast assumes the layout's date_picker
        // view is a DatePickerWithInlineErrorView.
        return (DatePickerWithInlineErrorView) containerView.findViewById(AppResourceIds.date_picker);
    }

    @Override
    public void autoFill(String autoFillValue) {
        getDatePicker().setDate(autoFillValue);
    }

    @NonNull
    private View.OnClickListener getInfoClickListener() {
        return this::onInfoClick;
    }

    @Override
    public Map<String, String> getValue() {
        DateValue dateValue = getDatePicker().getDateValues();
        // Keys are day, month and year, each value taken as the picker reports it.
        return toMap(entry("day", dateValue.getDay()), entry("month", dateValue.getMonth()), entry("year", dateValue.getYear()));
    }

    @Override
    public View getView(Context context, FormControlMetaData savedFormControl, FormCacheData cacheData, List<FormControl> parentControls) {
        this.context = context;
        containerView = LayoutInflater
                .from(context)
                .inflate(LayoutIds.form_date_control, null, false);
        containerView.findViewById(AppResourceIds.info_icon).setOnClickListener(getInfoClickListener());

        TextView labelView = containerView.findViewById(AppResourceIds.label_text);
        labelView.setText(dateViewModel.getLabel());
        containerView.findViewById(AppResourceIds.info_icon).setVisibility(dateViewModel.getInfoVisibility());

        PassportDateOfBirthState dobHelper = dateViewModel.getDateRange();
        getDatePicker().configureYears(dobHelper.getStartYear(), dobHelper.getEndYear(), dobHelper.getDefaultYear());
        // Cache data goes in first; a non-null savedFormControl then overwrites it on the next
        // lines.
        restoreCacheData(cacheData);

        if (savedFormControl != null) {
            getDatePicker().setDate(savedFormControl.getControlValue());
        }
        setViewAndControls(containerView, parentControls);
        return containerView;
    }

    @Override
    public BaseViewModel getViewModel(Context context) {
        // A new view model is built on each call with the current time as its date, and getView
        // uses whichever one was built last.
        dateViewModel = new DateViewModel(this, new Date(), context.getResources());
        return dateViewModel;
    }

    public DateAttributes getAttributes() {
        return attributes;
    }

    public View getContainerView() {
        return containerView;
    }

    public DateValidations getValidations() {
        return validations;
    }

    private void onInfoClick(View view) {
        showInfo(view.getContext());
    }

    private void restoreCacheData(FormCacheData cacheData) {
        // Any cache type other than DateCacheData, including null, leaves the picker as it is.
        if (cacheData instanceof DateCacheData) {
            Date date = ((DateCacheData) cacheData).getDate();
            getDatePicker().setDate(date);
        }
    }

    @Override
    public FormCacheData onSaveCacheData() {
        DateValue dateValue = getDatePicker().getDateValues();
        // An empty picker defers to the superclass default instead of caching a date.
        if (!dateValue.isEmpty()) {
            return new DateCacheData(dateValue.getDate());
        }
        return super.onSaveCacheData();
    }

    public void showValidationDialog() {
        // Needs getView to have stored the context and the validations to carry a parental consent
        // check, which supplies the message body and title.
        DialogHelper.showMessageDialog(context, validations.getParentalConsentCheck().getConsentMessageBody(), validations.getParentalConsentCheck().getConsentMessageTitle(), StringIds.consent_dialog_button, null);
    }

    @Override
    public void resetError() {
        getDatePicker().hideErrorMessage();
    }

    @Override
    public void showError(String errorMessage) {
        getDatePicker().showErrorMessage(errorMessage);
    }
}
