/*
 * Date picker for an infant's birth date that keeps the selection between the same day two years
 * ago and today. Each change is checked against both bounds, snapped to the crossed one, and shown
 * in the title.
 */
package com.cynorix.mobile.android.ssrs;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.commons.util.DateUtil;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;

import java.util.Calendar;
import java.util.Date;

/**
 * Customized Date picker dialog to avoid the issue of selecting future date.
 * In this class we are limiting the selection between two and zero years ago.
 */

public class InfantDOBDatePickerDialog extends DatePickerDialog {

    private final Calendar mCalendar = Calendar.getInstance();
    /**
     * Minimum bounds come from the current date at field initialization, giving today's month and
     * day two years back; months are zero-based as in Calendar.
     */
    private final int minYear = mCalendar.get(Calendar.YEAR) - 2;
    private final int minMonth = mCalendar.get(Calendar.MONTH);
    private final int minDay = mCalendar.get(Calendar.DAY_OF_MONTH);
    private final int maxYear;
    private final int maxMonth;
    private final int maxDay;

    InfantDOBDatePickerDialog(Context context, OnDateSetListener listener, int year, int month, int day) {
        super(context, listener, year, month, day);
        // Maximum bounds are today; mCalendar is then reused to hold the picker's initial date for
        // the title.
        mCalendar.setTime(new Date());
        maxYear = mCalendar.get(Calendar.YEAR);
        maxMonth = mCalendar.get(Calendar.MONTH);
        maxDay = mCalendar.get(Calendar.DAY_OF_MONTH);

        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.MONTH, month);
        mCalendar.set(Calendar.DAY_OF_MONTH, day);
        setTitle(DateFormatter.formatDatePatternForContext(mCalendar.getTime(), "MM/dd/yyyy", getContext()));
    }

    @Override
    public void onDateChanged(@NonNull DatePicker view, int year, int month, int day) {
        boolean dateCrossedMinDate = false;
        boolean dateCrossedMaxDate = false;
        // A date is below the minimum when its year is earlier, or the same year with an earlier
        // month or an earlier day in the same month.
        if (year < minYear) {
            dateCrossedMinDate = true;
        } else if ((year == minYear) && ((month < minMonth) || ((month == minMonth) && (day < minDay)))) {
            dateCrossedMinDate = true;
        }

        // The maximum check is skipped once the minimum is crossed, so at most one bound applies.
        if (!dateCrossedMinDate) {
            if (year > maxYear) {
                dateCrossedMaxDate = true;
            } else if ((year == maxYear) && ((month > maxMonth) || ((month == maxMonth) && (day > maxDay)))) {
                dateCrossedMaxDate = true;
            }
        }

        // Example: with today as day 10, picking day 9 of this month two years ago snaps to day 10
        // and updateDate moves the spinners.
        if (dateCrossedMinDate || dateCrossedMaxDate) {
            if (dateCrossedMinDate) {
                year = minYear;
                month = minMonth;
                day = minDay;
            } else {
                year = maxYear;
                month = maxMonth;
                day = maxDay;
            }
            view.updateDate(year, month, day);
        }

        // The title shows the clamped date, not the one passed in.
        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.MONTH, month);
        mCalendar.set(Calendar.DAY_OF_MONTH, day);
        setTitle(DateUtil.formatDateForContext(getContext(), mCalendar.getTime(), "MM/dd/yyyy"));
    }
}
