/*
 * Observable holder for a start and an end date. Each date is kept as a display string and as a
 * yyyy-MM-dd string. The setters take a nullable Calendar: null sets both strings of that end to
 * empty, and a date fills both from the same Calendar. Each setter then fires its own
 * property-change id so bound views refresh.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;

import java.util.Calendar;

public class DateRangeViewModel extends BaseObservable {

    /**
     * All four strings start empty, which is the same state clearDates produces.
     */
    private String startDisplay = "";
    private String startDate = "";
    private String endDisplay = "";
    private String endDate = "";

    private String formatDisplayDate(Optional<Calendar> date) {
        // An absent date maps to the default "" instead of null, so getters never return null.
        return date.map(DateRangeViewModel::formatDisplay, "");
    }

    private String formatIsoDate(Optional<Calendar> date) {
        return date.map(DateRangeViewModel::formatIso, "");
    }

    private static String formatDisplay(Calendar calendar) {
        return DateFormatter.formatCalendarWithStyle(calendar, 524308);
    }

    private static String formatIso(Calendar calendar) {
        // Fixed zero-padded year-month-day pattern. The same date always gives the same string
        // whatever display style is in use.
        return DateFormatter.formatDatePattern(calendar.getTime(), "yyyy-MM-dd");
    }

    @Bindable
    public String getStartDate() {
        return startDate;
    }

    /**
     * Returns the ISO form stored in endDate, not the display text, which is in getEndDisplay.
     */
    public String getEndIso() {
        return endDate;
    }

    @Bindable
    public String getStartDisplay() {
        return startDisplay;
    }

    public String getEndDisplay() {
        return endDisplay;
    }

    /**
     * Resets both ends through the setters, so two change notifications fire, one per end.
     */
    public void clearDates() {
        setStartDate(null);
        setEndDate(null);
    }

    public void setEndDate(@Nullable Calendar endDate) {
        Optional<Calendar> cal = Optional.fromNullable(endDate);
        this.endDisplay = formatDisplayDate(cal);
        this.endDate = formatIsoDate(cal);
        notifyPropertyChanged(259);
    }

    public void setStartDate(@Nullable Calendar startDate) {
        Optional<Calendar> cal = Optional.fromNullable(startDate);
        this.startDisplay = formatDisplayDate(cal);
        this.startDate = formatIsoDate(cal);
        notifyPropertyChanged(658);
    }
}
