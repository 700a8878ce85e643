package com.cynorix.mobile.android.util.custombinding;

import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;

import com.cynorix.mobile.android.profile.viewmodel.YearRange;
import com.cynorix.mobile.android.view.DatePickerWithInlineErrorView;

import org.apache.commons.lang3.StringUtils;

/**
 * Static methods for custom binding attributes that relate to data/information about the Dates
 * represented on the UI.
 */
public class DatePickerBindingAdapter {

    private DatePickerBindingAdapter() {

    }

    /**
     * Sets the date & configures the year spinner of the date picker
     * @param datePicker
     * @param date
     * @param inverseBindingListener
     */
    @BindingAdapter(value = {"datePickerDate", "datePickerDateAttrChanged", "yearRange"}, requireAll = false)
    public static void setDate(DatePickerWithInlineErrorView datePicker, String date, final InverseBindingListener inverseBindingListener, YearRange yearRange) {
        // Years are configured before the date is set, so the date is applied against the new year
        // list.
        if(yearRange != null) {
            datePicker.configureYears(yearRange.getFromYear(), yearRange.getToYear(), yearRange.getDisplayYearAscending());
        }
        if (!StringUtils.isBlank(date)) {
            datePicker.setDate(date);
        }
        // This replaces any earlier listener on every rebind. With no inverse listener, picker
        // changes are not pushed back to the bound field.
        datePicker.setOnDateChangeListener(changedDate -> {
            if (inverseBindingListener != null) {
                inverseBindingListener.onChange();
            }
        });
    }

    /**
     * Gets the date from the date picker.
     * @param datePicker the date picker to use to fetch the date.
     * @return the date value selected, without validation.
     */
    @InverseBindingAdapter(attribute = "datePickerDate", event = "datePickerDateAttrChanged")
    public static String getDate(final DatePickerWithInlineErrorView datePicker) {
        // This returns the raw picker value. Nothing is validated here, so the bound string may
        // hold an incomplete date.
        return datePicker.getDateWithoutValidation();
    }
}
