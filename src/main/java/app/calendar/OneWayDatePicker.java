/*
 * Runs a single-date calendar dialog. showForDate preselects a departure and opens on its month,
 * and showDefault opens with a prompt title; both fill the arguments bundle and then call
 * showDialog. showDialog wires the Apply button, the theme and a listener into the
 * CaldroidFragment it was given and shows it. A tap moves the highlight, retitles the dialog with
 * the MM/dd date and enables Apply, and Apply hands selectedDate to the DateSelectionListener and
 * dismisses the dialog. selectedDate is the state shared by the tap handler, the highlight code
 * and Apply.
 */
package app.calendar;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;
import com.roomorama.caldroid.d;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

import res.BaseModuleThemeIds;
import res.FontIds;

public class OneWayDatePicker {

    private final DateSelectionListener listener;
    private final FragmentManager fragmentManager;

    private final CaldroidFragment calendar;
    private final int titleDividerId;
    private final int titleId;
    private final int dividerColor;
    private final FragmentActivity activity;

    OneWayDatePicker(CaldroidFragment calendar,
                     FragmentManager fragmentManager,
                     DateSelectionListener listener,
                     int titleDividerId,
                     int titleId,
                     int dividerColor,
                     FragmentActivity activity) {
        this.calendar = calendar;
        this.fragmentManager = fragmentManager;
        this.listener = listener;
        this.titleDividerId = titleDividerId;
        this.titleId = titleId;
        this.dividerColor = dividerColor;
        this.activity = activity;
        this.arguments = new Bundle();
    }

    /**
     * Null until showForDate runs or the user taps a date; highlightDate and refreshTitle style
     * whatever date it holds.
     */
    private Date selectedDate;

    /**
     * Filled by showForDate or showDefault before showDialog attaches it to the fragment, so
     * entries must be put in first.
     */
    private final Bundle arguments;

    /**
     * The style set here replaces the theme DatePickerWidget gave the same fragment; "date" is the
     * tag the fragment is shown under in the manager.
     */
    private void showDialog() {
        calendar.setApplyButtonListener(this::onApplyClicked);
        calendar.setArguments(arguments);
        calendar.setStyle(DialogFragment.STYLE_NORMAL, BaseModuleThemeIds.calendarDialogTheme);
        calendar.setCaldroidListener(createListener());
        calendar.show(fragmentManager, "date");
    }

    private CaldroidListener createListener() {
        return new CaldroidListener() {
            // Uses the platform title id resolved in DatePickerWidget.initResources and does
            // nothing when that view is absent.
            private void centerTitle() {
                TextView titleTextView = calendar.getDialog().
                        getWindow().getDecorView().findViewById(titleId);
                if (titleTextView != null) {
                    titleTextView.setGravity(Gravity.CENTER);
                }
            }

            // setMinimumHeight takes pixels, so the divider is at least 2 pixels tall in the
            // divider color.
            private void styleDivider() {
                View divider = calendar.getDialog().
                        getWindow().getDecorView().findViewById(titleDividerId);
                if (divider != null) {
                    divider.setBackgroundColor(dividerColor);
                    divider.setMinimumHeight(2);
                }
            }

            @Override
            public void onCaldroidViewCreated() {
                // Styling waits until the view exists and the dialog has a window, because the
                // title views are found through that window.
                if (calendar.getDialog().getWindow() != null) {
                    centerTitle();
                    styleDivider();
                }
            }

            @Override
            public void onSelectDate(Date date, View view) {
                String titleText;
                // On the first tap nothing is selected yet, so there is no earlier highlight to
                // undo; later taps restyle the old date through highlightDate.
                if (selectedDate != null) {
                    highlightDate(date);
                }

                selectedDate = date;
                titleText = DateFormatter.formatDatePatternForContext(selectedDate, "MM/dd", activity.getBaseContext());

                refreshTitle();
                // Redraws the grid so that the color changes just made become visible.
                calendar.refreshView();
                calendar.setApplyButtonEnabled(true);
                calendar.getDialog()
                        .setTitle(FontHelper.applyFont(activity, titleText,
                                FontIds.titleFont));
            }
        };

    }

    /**
     * Through the paths shown, Apply becomes enabled only once a date exists: the widget enables
     * it when a departure is preset, and onSelectDate enables it after a tap.
     */
    private void onApplyClicked(View v) {
        listener.onDatesSelected(selectedDate);
        calendar.dismiss();
    }

    /**
     * Takes today at midnight to compare with the new date. It first restyles the text of the
     * previous selection, then moves selectedDate to the new date. When the new date is not today,
     * today gets a white background and its today text color back, and the new date gets the
     * selection background with white text. All backgrounds go to the calendar in one
     * setBackgroundResourceForDates call.
     */
    private void highlightDate(Date date) {
        Calendar calTmp = Calendar.getInstance();
        Calendar curDate = new GregorianCalendar(calTmp.get(Calendar.YEAR),
                calTmp.get(Calendar.MONTH),
                calTmp.get(Calendar.DAY_OF_MONTH));
        calendar.setTextColorForDate(d.a, selectedDate);
        this.selectedDate = date;
        HashMap<Date, Integer> backgroundForDateMap = new HashMap<Date, Integer>();
        // Equal only when the new date is exactly today's midnight; then today is not reset and
        // keeps the selection styling set below.
        if (selectedDate.compareTo(curDate.getTime()) != 0) {
            backgroundForDateMap.put(curDate.getTime(), android.R.color.white);
            calendar.setTextColorForDate(res.ColorIds.todayText,
                    curDate.getTime());
        }
        backgroundForDateMap.put(selectedDate, d.e);
        calendar.setTextColorForDate(android.R.color.white,
                selectedDate);
        calendar.setBackgroundResourceForDates(backgroundForDateMap);
    }

    /**
     * Makes the departure the selection, opens the calendar on its month and uses its date as the
     * dialog title.
     */
    protected void showForDate(GregorianCalendar departureDate) {
        selectedDate = departureDate.getTime();
        String titleText;
        final Calendar calendarDay = Calendar.getInstance();
        calendarDay.setTime(departureDate.getTime());
        titleText = DateFormatter.formatDatePatternForContext(selectedDate, "MM/dd", activity.getBaseContext());
        // Calendar.MONTH counts from 0, so a March departure (2) is stored as month 3.
        arguments.putInt("month", calendarDay.get(Calendar.MONTH) + 1);
        arguments.putInt("year", calendarDay.get(Calendar.YEAR));
        arguments.putCharSequence("dialogTitle",
                FontHelper.applyFont(activity, titleText, FontIds.titleFont));
        // Paints the preset date before the dialog is shown, so it already looks selected when the
        // grid is first drawn.
        refreshTitle();
        showDialog();
    }

    /**
     * selectedDate stays null, and no month or year is put in the bundle, so the calendar opens on
     * its own default month until a tap.
     */
    void showDefault() {
        arguments.putCharSequence("dialogTitle",
                FontHelper.applyFont(activity,
                        "Select a departure date", FontIds.titleFont));
        showDialog();
    }

    private void refreshTitle() {
        calendar.setTextColorForDate(android.R.color.white,
                selectedDate);
        calendar.setBackgroundResourceForDate(d.e,
                selectedDate);
    }
}
