/*
 * Wraps a Calendar to parse and format check-in dates in the "MMM dd, yyyy" pattern with US month
 * names, and supplies number lists for day and year choices. Parsing failures give the shared
 * EMPTY instance, which format2 and toString render as an empty string.
 */
package com.cynorix.mobile.android.checkin;

import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CheckInDate {

    /**
     * Built from a null date, so its calendar keeps the time of creation; only format2 treats it
     * specially, by identity.
     */
    public static final CheckInDate EMPTY = new CheckInDate(null);

    private final Calendar calendar = Calendar.getInstance();

    public CheckInDate(Date date) {
        if (date != null) {
            calendar.setTime(date);
        }
    }

    public static CheckInDate parseDate(String stringDate) {
        Date date = DateUtil.parseDateWithLocale(stringDate, "MMM dd, yyyy", false, Locale.US);
        // When DateUtil returns null, EMPTY is returned instead of throwing.
        return date != null ? new CheckInDate(date) : EMPTY;
    }

    public static CheckInDate fromParts(String year, Integer intMonth, String day) {
        return parseDate(DateFormatter.monthName(intMonth) + " " + day + ", " + year);
    }

    public static List<String> allDaysOfMonth() {
        List<String> days = new ArrayList<>();
        // Always 31 entries, "1" to "31", whatever the month.
        for (int i = 1; i <= 31; i++) {
            days.add(String.valueOf(i));
        }
        return days;
    }

    /**
     * Inclusive at both ends; (3, 5, false) gives "5", "4", "3", and a start above end gives an
     * empty list.
     */
    public static List<String> rangeOfNumbers(int start, int end, boolean ascendingOrder) {
        List<String> numbers = new ArrayList<>();
        if (ascendingOrder) {
            for (int i = start; i <= end; i++) {
                numbers.add(String.valueOf(i));
            }
        } else {
            for (int i = end; i >= start; i--) {
                numbers.add(String.valueOf(i));
            }
        }
        return numbers;
    }

    public String getDayOfMonth() {
        // A new formatter per call, so no SimpleDateFormat instance is shared.
        return new SimpleDateFormat("d", Locale.US).format(calendar.getTime());
    }

    public String getMonthName() {
        return new SimpleDateFormat("MMMM", Locale.US).format(calendar.getTime());
    }

    public String getMonthNumber() {
        return new SimpleDateFormat("M", Locale.US).format(calendar.getTime());
    }

    public String getYear() {
        return new SimpleDateFormat("yyyy", Locale.US).format(calendar.getTime());
    }

    public String format2(Locale locale) {
        // Same pattern as parseDate, so toString output can be parsed back by parseDate.
        return this == EMPTY ? "" : new SimpleDateFormat("MMM dd, yyyy", locale).format(calendar.getTime());
    }

    @Override
    public String toString() {
        return format2(Locale.US);
    }
}
