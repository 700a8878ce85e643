/*
 * Wraps a DropdownDatePicker and an inline error label, both inflated from one layout, and passes
 * most calls straight to the picker. Checks happen only in getDate, which flags a blank value, and
 * in setDate(String), which flags a string the picker rejects.
 */
package com.cynorix.mobile.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.InverseBindingMethod;
import androidx.databinding.InverseBindingMethods;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.StringResources;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

import j3.Logger2;

/**
 * Data binding reads the "date" attribute back through getDate by default, so every two-way read
 * also validates and may show the error.
 */
@InverseBindingMethods({@InverseBindingMethod(type = DatePickerWithInlineErrorView.class, attribute = "date")})
public class DatePickerWithInlineErrorView extends LinearLayout {

    private static final String TAG = "DatePickerWithInlineErrorView";

    private DropdownDatePicker datePicker;
    private TextView dobError;

    public DatePickerWithInlineErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflatedView = inflater.inflate(R.layout.date_picker_with_inline_error, this, true);
        setupViews(inflatedView);
    }

    private void setupViews(View view) {
        dobError = view.findViewById(AppResourceIds.dobError);
        datePicker = view.findViewById(AppResourceIds.datePicker);
    }

    public void configureDays() {
        datePicker.configureDays();
    }

    public void configureMonths() {
        datePicker.configureMonths();
    }

    public void configureYears(int startYear, int numberOfYears, boolean inAscendingOrder) {
        datePicker.configureYears(startYear, numberOfYears, inAscendingOrder);
    }

    // A blank result (null, empty or whitespace) shows the required-date error, and any other
    // result hides it. The value is returned either way, so callers must check it themselves.
    public String getDate() {
        String date = datePicker.getDate();
        if (StringUtils.isBlank(date)) {
            showErrorMessage(getContext().getResources().getString(StringResources.dateRequiredError));
        } else {
            dobError.setVisibility(GONE);
        }
        return date;
    }

    public DateValue getDateValues() {
        return datePicker.getDateValues();
    }

    // Returns the same value as getDate but never touches the error label.
    public String getDateWithoutValidation() {
        return datePicker.getDate();
    }

    public void hideErrorMessage() {
        dobError.setVisibility(GONE);
    }

    // Returns false instead of throwing when the picker rejects the string, and shows the
    // invalid-date message. Success does not hide an error already shown.
    public boolean setDate(String date) {
        try {
            datePicker.setDate(date);
            return true;
        } catch (IllegalArgumentException e) {
            Logger2.log(TAG, e, 6);
            showErrorMessage(getContext().getResources().getString(StringResources.invalidDateError));
            return false;
        }
    }

    public void setDefaultValues() {
        datePicker.setDefaultValuesForSpinner();
    }

    public void setOnDateChangeListener(DateChangeListener listener) {
        datePicker.setOnDateChangeListener(listener);
    }

    public void showErrorMessage(String message) {
        dobError.setVisibility(VISIBLE);
        dobError.setText(message);
    }

    // Unlike the String overload, this one catches nothing and shows no error.
    public void setDate(Date date) {
        datePicker.setDate(date);
    }

    public interface DateChangeListener {
        void onDateChanged(String date);
    }
}
