/*
 * Opens a date-picking dialog for a flight search, using a CaldroidFragment limited to the
 * search's minimum and maximum dates. The constructor reads the search type and dates once.
 * initResources then stores view ids, a color and the activity, and show must be called after it
 * because it hands those values to the picker it creates. show marks today on a new calendar, then
 * picks a one-way picker or a range picker from the search type and from which dates are already
 * set. That picker reports the choice to the listener.
 */
package app.calendar;

import android.content.res.Resources;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.cynorix.mobile.android.booking.FlightSearchCriteria;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.d;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import res.BaseModuleThemeIds;
import res.ColorIds;

public class DatePickerWidget {
    /**
     * Compared ignoring case in show; any value other than the three one-way names, null included,
     * leads to the range picker.
     */
    private final String searchType;
    private final Date minDate;
    private final Date maxDate;
    /**
     * Null when no departure is chosen yet; then Apply starts disabled and the one-way picker
     * opens with its prompt title.
     */
    private final GregorianCalendar outboundDate;
    private final GregorianCalendar inboundDate;
    private final FragmentManager fragmentManager;
    /**
     * Replaced by a new fragment on each show call, so styling from an earlier dialog is not
     * carried over.
     */
    private CaldroidFragment calendar;
    private int titleDividerId;
    private int titleId;
    private int dividerColor;
    private FragmentActivity activity;

    public DatePickerWidget(final FragmentManager fragmentManager,
                            final FlightSearchCriteria flightSearchCriteria) {
        this.fragmentManager = fragmentManager;
        // min and max are captured as Date values here, while outbound and inbound keep the
        // calendar objects the criteria return.
        searchType = flightSearchCriteria.getSearchType();
        minDate = flightSearchCriteria.getMinDateCalendar().getTime();
        maxDate = flightSearchCriteria.getMaxDateCalendar().getTime();
        outboundDate = flightSearchCriteria.getOutboundDateCalendar();
        inboundDate = flightSearchCriteria.getInboundDateCalendar();
    }

    /**
     * Cuts the given moment down to midnight so it lines up with the day the calendar styles.
     * Today's background is replaced only when no outbound date is set or the outbound moment
     * differs from today's midnight, so a departure of today keeps its own background. The text
     * color is set either way.
     */
    private void decorateDate(Calendar curCal) {
        final Calendar cal = new GregorianCalendar(curCal.get(Calendar.YEAR),
                curCal.get(Calendar.MONTH),
                curCal.get(Calendar.DAY_OF_MONTH));
        if (outboundDate == null || outboundDate.getTime().compareTo(cal.getTime()) != 0) {
            calendar.setBackgroundResourceForDate(d.h,
                    cal.getTime());
        }
        calendar.setTextColorForDate(ColorIds.todayText,
                cal.getTime());
    }

    /**
     * Looks up the platform's dialog title and title divider views by name; getIdentifier returns
     * 0 when a name is not found.
     */
    public void initResources(final Resources resources, final FragmentActivity activity) {
        titleDividerId = resources.getIdentifier("titleDivider", "id", "android");
        titleId = resources.getIdentifier("title", "id", "android");
        dividerColor = resources.getColor(d.f);
        this.activity = activity;
    }

    /**
     * Call after initResources; otherwise the pickers receive zero ids, a zero color and a null
     * activity.
     */
    public void show(final DateSelectionListener listener) {
        final Calendar calTmp = Calendar.getInstance();
        calendar = new CaldroidFragment();
        calendar.setMinDate(minDate);
        calendar.setMaxDate(maxDate);

        decorateDate(calTmp);
        // The field is static, so this drawable applies to every CaldroidFragment, not only this
        // one.
        CaldroidFragment.disabledBackgroundDrawable = ColorIds.disabledDateBackground;
        calendar.setStyle(DialogFragment.STYLE_NORMAL, BaseModuleThemeIds.calendarTheme);
        // Apply is usable at once only when a departure already exists; otherwise a tap in the
        // one-way picker enables it.
        calendar.setApplyButtonEnabled(outboundDate != null);

        // For example "MULTICITY" and "one_way" both take the one-way picker, while "roundTrip" or
        // a null type falls to the range branch.
        if ("oneWay".equalsIgnoreCase(searchType)
                || "multiCity".equalsIgnoreCase(searchType)
                || "ONE_WAY".equalsIgnoreCase(searchType)) {

            final OneWayDatePicker oneWayDatePicker = new OneWayDatePicker(calendar,
                    fragmentManager,
                    listener,
                    titleDividerId,
                    titleId,
                    dividerColor,
                    activity);
            if (outboundDate == null) {
                oneWayDatePicker.showDefault();
            } else {
                oneWayDatePicker.showForDate(outboundDate);
            }

        } else {
            final DateRangePicker dateRangePicker = new DateRangePicker(calendar,
                    fragmentManager,
                    listener,
                    titleDividerId,
                    titleId,
                    dividerColor,
                    activity);

            // An outbound date alone shows a single date, and with an inbound date a range. An
            // inbound date alone, like neither, shows the departure prompt (showDateRange).
            if (inboundDate != null || outboundDate != null) {
                if (outboundDate != null && inboundDate == null) {
                    dateRangePicker.showSingleDate(outboundDate);
                } else {
                    dateRangePicker.showDateRange(outboundDate, inboundDate);
                }
            } else {
                dateRangePicker.showDeparturePrompt();
            }
        }
    }

}
