package com.cynorix.mobile.android.calendar;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.res.Resources;

import androidx.fragment.app.FragmentManager;

import com.cynorix.mobile.android.booking.FlightSearchCriteria;

import java.util.Date;
import java.util.GregorianCalendar;

/**
 * The date picker of a flight search: it opens on the search's outbound date, lets the user pick
 * a day between the search's earliest and latest dates, and hands the picked date back (one
 * date, for a one-way search, the only kind its caller opens).
 */
public class CalendarDialog {

    /** Receives the picked dates, the outbound date first. */
    public interface OnDatesSelectedListener {
        void onDatesSelected(Date[] dates);
    }

    private final FragmentManager fragmentManager;
    private final FlightSearchCriteria flightSearchCriteria;
    private Resources resources;
    private Activity activity;

    public CalendarDialog(FragmentManager fragmentManager, FlightSearchCriteria flightSearchCriteria) {
        this.fragmentManager = fragmentManager;
        this.flightSearchCriteria = flightSearchCriteria;
    }

    public void setupCalendar(Resources resources, Activity activity) {
        this.resources = resources;
        this.activity = activity;
    }

    /** Does nothing before setupCalendar has given it the activity to show in. */
    public void showCalendar(OnDatesSelectedListener listener) {
        if (activity == null) {
            return;
        }
        GregorianCalendar initial = flightSearchCriteria.getOutboundDateCalendar() != null
                ? flightSearchCriteria.getOutboundDateCalendar() : new GregorianCalendar();
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, year, month, dayOfMonth) ->
                listener.onDatesSelected(new Date[]{new GregorianCalendar(year, month, dayOfMonth).getTime()}),
                initial.get(GregorianCalendar.YEAR), initial.get(GregorianCalendar.MONTH),
                initial.get(GregorianCalendar.DAY_OF_MONTH));
        if (flightSearchCriteria.getMinDateCalendar() != null) {
            dialog.getDatePicker().setMinDate(flightSearchCriteria.getMinDateCalendar().getTimeInMillis());
        }
        if (flightSearchCriteria.getMaxDateCalendar() != null) {
            dialog.getDatePicker().setMaxDate(flightSearchCriteria.getMaxDateCalendar().getTimeInMillis());
        }
        dialog.show();
    }
}
