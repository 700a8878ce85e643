package com.cynorix.mobile.android.profile.viewmodel;

import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;

import java.util.Calendar;
import java.util.Date;

/**
 * Checks the passport dates the form shows ("MMM dd, yyyy", as PassportInfoViewModel.parseDate
 * reads them). The warning period is the one PassportData uses for "getting expired": an
 * expiration date fewer than 180 days away, or already past.
 */
public class PassportDateValidator {

    private static final int WARNING_PERIOD_DAYS = 180;

    private static Date parse(String date) {
        return StringUtils2.isNullOrEmpty(date) ? null : DateFormatter.parseDateWithPattern(date, "MMM dd, yyyy");
    }

    public boolean isValidDate(String date) {
        return parse(date) != null;
    }

    /**
     * An unreadable date is not within the period.
     */
    public boolean isWithinWarningPeriod(String date) {
        Date parsed = parse(date);
        if (parsed == null) {
            return false;
        }
        Calendar warningEnd = Calendar.getInstance();
        warningEnd.add(Calendar.DAY_OF_YEAR, WARNING_PERIOD_DAYS);
        return !parsed.after(warningEnd.getTime());
    }
}
