package com.cynorix.mobile.android.view;

import androidx.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The day, month (two digits, "01" to "12") and year picked in a date picker's spinners; a part
 * is null while its spinner still shows its title row.
 */
public class DateValue {

    private final String day;
    private final String month;
    private final String year;

    public DateValue(@Nullable String day, @Nullable String month, @Nullable String year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    public String getDay() {
        return day;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    /** Nothing picked at all. */
    public boolean isEmpty() {
        return isBlank(day) && isBlank(month) && isBlank(year);
    }

    /** Something picked, but not a real date (a part missing, or a day the month doesn't have). */
    public boolean isInvalid() {
        return !isEmpty() && getDate() == null;
    }

    /** The picked date, or null when it is not a complete, real date. */
    @Nullable
    public Date getDate() {
        if (isBlank(day) || isBlank(month) || isBlank(year)) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        format.setLenient(false);
        try {
            return format.parse(month + "/" + day + "/" + year);
        } catch (ParseException e) {
            return null;
        }
    }

    private static boolean isBlank(String part) {
        return part == null || part.trim().isEmpty();
    }
}
