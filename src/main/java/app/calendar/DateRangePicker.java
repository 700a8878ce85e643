/*
 * Shows a Caldroid calendar dialog in which the user picks a start date and then an end date, and
 * hands both to a DateSelectionListener when Apply is pressed. One of showSingleDate,
 * showDateRange or showDeparturePrompt fills the shared arguments bundle with a title, and with
 * the month and year to open on, then calls showDialog, which attaches that bundle and the
 * listeners before showing the fragment. Each date tap goes to onDateClicked, which uses startDate
 * and endDate as its state: with no start it sets one, with a start alone it either restarts or
 * completes a range, and with a full range it starts over. selectStartDate and showSingleDate turn
 * Apply off, and selectRange turns it on.
 */
package app.calendar;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;
import com.roomorama.caldroid.d;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

import resources.BaseModuleThemeIds;
import resources.ColorIds;
import resources.FontIds;

public class DateRangePicker {
    private final CaldroidFragment caldroidFragment;
    private final FragmentManager fragmentManager;
    private final Bundle arguments;
    private final FragmentActivity activity;
    private final DateSelectionListener listener;
    private final int dividerId;
    private final int titleId;
    private final int dividerColor;
    /**
     * Null until chosen; together with endDate it is the state onDateClicked branches on.
     */
    private Date startDate;
    /**
     * Null until a range is completed, and set back to null whenever a new start is chosen.
     */
    private Date endDate;

    DateRangePicker(CaldroidFragment caldroidFragment, FragmentManager fragmentManager, DateSelectionListener listener,
                    int dividerId, int titleId, int dividerColor,
                    FragmentActivity activity) {
        this.caldroidFragment = caldroidFragment;
        this.fragmentManager = fragmentManager;
        this.listener = listener;
        this.dividerId = dividerId;
        this.titleId = titleId;
        this.dividerColor = dividerColor;
        this.activity = activity;

        // Kept for the life of the picker and attached to the fragment in showDialog, so every
        // value has to be put in before that call.
        arguments = new Bundle();
    }

    private void showDialog() {
        caldroidFragment.setApplyButtonListener(view -> DateRangePicker.this.onApplyClicked(view));

        // Arguments are attached before show so that the title, month and year are in place when
        // the dialog is created.
        caldroidFragment.setArguments(arguments);

        caldroidFragment.setStyle(DialogFragment.STYLE_NORMAL, BaseModuleThemeIds.caldroidDialogStyle);

        caldroidFragment.setCaldroidListener(createCaldroidListener());

        caldroidFragment.show(fragmentManager, "date");
    }

    private CaldroidListener createCaldroidListener() {
        return new CaldroidListener() {
            @Override
            public void onSelectDate(Date date, View v) {
                DateRangePicker.this.onDateClicked(date);
            }

            @Override
            public void onCaldroidViewCreated() {
                DateRangePicker.this.styleDialogWindow();
            }
        };
    }

    private void addOneDay(Calendar calendar) {
        // Calendar.DATE rolls over months and years, so 31 January becomes 1 February.
        calendar.add(Calendar.DATE, 1);
    }

    private void onApplyClicked(View v) {
        listener.onDatesSelected(startDate, endDate);
        caldroidFragment.dismiss();
    }

    private void onDateClicked(Date date) {
        // Third tap onward: the old end date's text color goes back to d.a, then the tapped date
        // becomes the new start; selectStartDate resets the old start's color itself.
        if (bothDatesSelected()) {
            caldroidFragment.setTextColorForDate(d.a, endDate);
            selectStartDate(date);
        } else if (startDateSelected()) {
            // A date before the start replaces it. The same day or a later one completes the
            // range: with start 03/03, a tap on 03/06 gives the title 03/03 - 03/06.
            if (date.before(startDate)) {
                selectStartDate(date);
            } else {
                selectRange(date);
                String endDateString = DateFormatter.formatDatePatternForContext(endDate, "MM/dd", activity.getBaseContext());
                String startDateString = DateFormatter.formatDatePatternForContext(startDate, "MM/dd", activity.getBaseContext());
                caldroidFragment.getDialog().setTitle(FontHelper.applyFont(activity, startDateString + " - " + endDateString, FontIds.titleFont));
            }
        } else {
            // First tap: only the start is set, and Apply is left as it was.
            startDate = date;
            showSelectDateTitle();
        }
    }

    private boolean bothDatesSelected() {
        return endDate != null && startDate != null;
    }

    private boolean startDateSelected() {
        return startDate != null;
    }

    private void styleDialogWindow() {
        // Runs when Caldroid creates its view. The title and divider are looked up by the ids
        // passed to the constructor, and each one is skipped if the window does not contain it.
        if (caldroidFragment.getDialog().getWindow() != null) {
            TextView title = caldroidFragment.getDialog().getWindow().getDecorView().findViewById(titleId);
            if (title != null) {
                title.setGravity(Gravity.CENTER);
            }
            View divider = caldroidFragment.getDialog().getWindow().getDecorView().findViewById(dividerId);
            if (divider != null) {
                divider.setBackgroundColor(dividerColor);
                // The minimum height is in pixels.
                divider.setMinimumHeight(2);
            }
        }
    }

    private void selectStartDate(Date date) {
        Calendar cal = Calendar.getInstance();
        // Built from year, month and day only, so it is today at local midnight; the compareTo
        // below matches the start only when the start is exactly that instant.
        GregorianCalendar today = new GregorianCalendar(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));

        // Clears the previous start's highlight color before the field is overwritten.
        caldroidFragment.setTextColorForDate(d.a, startDate);
        startDate = date;
        endDate = null;

        HashMap<Date, Integer> backgroundForDateMap = new HashMap<>();

        // Today keeps its own marking unless it is itself the new start, in which case the d.e
        // background and white text applied below take over.
        if (startDate.compareTo(today.getTime()) != 0) {
            markToday(today, backgroundForDateMap);
        }

        backgroundForDateMap.put(startDate, d.e);
        caldroidFragment.setTextColorForDate(android.R.color.white, startDate);

        caldroidFragment.setBackgroundResourceForDates(backgroundForDateMap);
        caldroidFragment.refreshView();

        caldroidFragment.getDialog().setTitle(FontHelper.applyFont(activity, "Select a return date", FontIds.titleFont));

        // There is no end date yet, so Apply stays off until selectRange turns it back on.
        caldroidFragment.setApplyButtonEnabled(false);
    }

    private void markToday(Calendar today, HashMap<Date, Integer> backgroundForDateMap) {
        backgroundForDateMap.put(today.getTime(), android.R.color.white);
        caldroidFragment.setTextColorForDate(ColorIds.todayTextColor, today.getTime());
    }

    private void setInitialDate(GregorianCalendar date) {
        Calendar cal = Calendar.getInstance();
        startDate = date.getTime();
        cal.setTime(startDate);
        // Calendar.MONTH is zero-based, so the value is stored one-based: March reads as 2 and is
        // stored as 3.
        arguments.putInt("month", cal.get(Calendar.MONTH) + 1);
        arguments.putInt("year", cal.get(Calendar.YEAR));
    }

    private void showSelectDateTitle() {
        Calendar cal = Calendar.getInstance();
        GregorianCalendar today = new GregorianCalendar(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));

        // The same today-versus-start check as in selectStartDate, done here one date at a time
        // instead of through a map.
        if (startDate.compareTo(today.getTime()) != 0) {
            caldroidFragment.setBackgroundResourceForDate(android.R.color.white, today.getTime());
            caldroidFragment.setTextColorForDate(ColorIds.todayTextColor, today.getTime());
        }
        caldroidFragment.setBackgroundResourceForDate(d.e, startDate);
        caldroidFragment.setTextColorForDate(android.R.color.white, startDate);
        caldroidFragment.refreshView();

        // After the first tap the title becomes the select-date prompt from resources.
        String departDateString = activity.getBaseContext().getResources().getString(ResourceIds3.selectDatePrompt);
        caldroidFragment.getDialog().setTitle(FontHelper.applyFont(activity, departDateString, FontIds.titleFont));
    }

    private void selectRange(Date date) {
        Calendar cal = Calendar.getInstance();
        GregorianCalendar today = new GregorianCalendar(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
        ArrayList<Date> dates = new ArrayList<>();
        endDate = date;
        // Walks from the day after the start up to, but not including, the end. With start 03/03
        // and end 03/06 it collects 03/04 and 03/05; an end equal to the start, or one day after
        // it, collects nothing.
        cal.setTime(startDate);
        addOneDay(cal);
        while (cal.getTime().before(endDate)) {
            dates.add(cal.getTime());
            addOneDay(cal);
        }

        HashMap<Date, Integer> backgroundForDateMap = new HashMap<>();
        // Today is put first so that, if it lies in the range, the start, end or in-between
        // entries overwrite it.
        markToday(today, backgroundForDateMap);
        backgroundForDateMap.put(startDate, d.e);
        backgroundForDateMap.put(endDate, d.e);

        for (Date inBetween : dates) {
            backgroundForDateMap.put(inBetween, d.d);
        }
        caldroidFragment.setBackgroundResourceForDates(backgroundForDateMap);
        caldroidFragment.setTextColorForDate(android.R.color.white, startDate);
        caldroidFragment.setTextColorForDate(android.R.color.white, endDate);

        caldroidFragment.setApplyButtonEnabled(true);
        caldroidFragment.refreshView();
    }

    public void showSingleDate(GregorianCalendar date) {
        setInitialDate(date);
        // Preselects the start. A later tap then goes through the start-only branch of
        // onDateClicked, so this mode still ends in a range.
        caldroidFragment.setBackgroundResourceForDate(d.e, startDate);
        String tripSummaryDepPrompt = activity.getBaseContext().getResources().getString(ResourceIds3.selectDatePrompt);
        arguments.putCharSequence("dialogTitle", FontHelper.applyFont(activity, tripSummaryDepPrompt, FontIds.titleFont));
        caldroidFragment.setTextColorForDate(android.R.color.white, startDate);
        caldroidFragment.setApplyButtonEnabled(false);
        showDialog();
    }

    /**
     * A range needs its start: without one the picker asks for the departure date, as with no
     * dates at all.
     */
    public void showDateRange(GregorianCalendar startDate, GregorianCalendar endDate) {
        if (startDate == null) {
            showDeparturePrompt();
            return;
        }
        setInitialDate(startDate);
        // The end is read without a null check, so a non-null start has to come with a non-null
        // end.
        this.endDate = endDate.getTime();
        String endDateString = DateFormatter.formatDatePatternForContext(this.endDate, "MM/dd", activity.getBaseContext());
        String startDateString = DateFormatter.formatDatePatternForContext(this.startDate, "MM/dd", activity.getBaseContext());
        arguments.putCharSequence("dialogTitle", FontHelper.applyFont(activity, startDateString + " - " + endDateString, FontIds.titleFont));
        showDialog();
        // Runs after showDialog, painting the range and enabling Apply on the fragment that was
        // just shown.
        selectRange(this.endDate);
    }

    void showDeparturePrompt() {
        // Nothing is preselected here, and the month and year are whatever an earlier call left in
        // the shared bundle, if anything.
        arguments.putCharSequence("dialogTitle", FontHelper.applyFont(activity, "Select a departure date", FontIds.titleFont));
        showDialog();
    }
}
