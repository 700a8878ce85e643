/*
 * Provides two-way data binding for DatePickerWithInlineErrorView under two attributes, date and
 * passportDate, which share the dateAttrChanged event. Each setter adapter optionally applies a
 * year range, then applies the bound date and installs a change listener. That listener tells data
 * binding to read the value back through the inverse adapters, which return the picker's date
 * without validation.
 */
package app.databinding2;

import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;

import com.cynorix.mobile.android.profile.viewmodel.PassportDateOfBirthState;
import com.cynorix.mobile.android.view.DatePickerWithInlineErrorView;

import org.apache.commons.lang3.StringUtils;

public class DatePickerBindingAdapters {
    @InverseBindingAdapter(attribute = "passportDate", event = "dateAttrChanged")
    public static String getPassportDate(DatePickerWithInlineErrorView datePicker) {
        return datePicker.getDateWithoutValidation();
    }

    @InverseBindingAdapter(attribute = "date", event = "dateAttrChanged")
    public static String getDate(DatePickerWithInlineErrorView datePicker) {
        return datePicker.getDateWithoutValidation();
    }

    private static void notifyDateChanged(InverseBindingListener dateAttrChanged, String date) {
        if(dateAttrChanged!=null){
            // The date argument is unused. onChange only makes data binding call the matching
            // inverse adapter to fetch the value, and the listener is null when no two-way binding
            // is declared, because requireAll is false.
            dateAttrChanged.onChange();
        }
    }

    private static void notifyPassportDateChanged(InverseBindingListener dateAttrChanged, String date) {
        if(dateAttrChanged!=null){
            dateAttrChanged.onChange();
        }
    }

    @BindingAdapter(value = {"date", "dateAttrChanged", "yearRange"}, requireAll = false)
    public static void bindDate(DatePickerWithInlineErrorView datePicker, String date, final InverseBindingListener dateAttrChanged, PassportDateOfBirthState yearRange) {
        if (yearRange != null) {
            // A null range leaves the picker's years unchanged. When a range is present it is
            // applied before setDate runs.
            datePicker.configureYears(yearRange.getMinYear(), yearRange.getMaxYear(), yearRange.getDefaultYear());
        }
        // A blank or null date leaves the picker's current value as it is, unlike
        // bindPassportDate, which resets the picker to its defaults.
        if (StringUtils.isNotBlank(date)) {
            datePicker.setDate(date);
        }
        datePicker.setOnDateChangeListener(date1 -> notifyDateChanged(dateAttrChanged, date1));
    }

    @BindingAdapter(value = {"passportDate", "dateAttrChanged", "yearRange"}, requireAll = false)
    public static void bindPassportDate(DatePickerWithInlineErrorView datePicker, String date, final InverseBindingListener dateAttrChanged, PassportDateOfBirthState yearRange) {
        if (yearRange != null) {
            datePicker.configureYears(yearRange.getMinYear(), yearRange.getMaxYear(), yearRange.getDefaultYear());
        }
        if (StringUtils.isNotBlank(date)) {
            datePicker.setDate(date);
        } else {
            // A blank passport date resets the picker to its default values, so a cleared binding
            // does not leave an earlier date on screen.
            datePicker.setDefaultValues();
        }
        datePicker.setOnDateChangeListener(date1 -> notifyPassportDateChanged(dateAttrChanged, date1));
    }
}
