/*
 * Builds a Caldroid calendar dialog bounded by the criteria's min and max dates, then hands it to
 * either a one-way picker or a range picker, which both receive the same fragment manager,
 * listener, title ids, highlight color and activity. The constructor captures the search type and
 * dates once and rejects missing bounds. configure fills in the title ids, the color and the
 * activity. show then creates a fresh fragment, decorates today's cell and chooses the picker from
 * the search type, but displays nothing if configure has not run.
 */
package app.calendar

import android.content.res.Resources

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.cynorix.mobile.android.booking.FlightSearchCriteria
import com.roomorama.caldroid.CaldroidFragment
import com.roomorama.caldroid.d

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

import appresources.BaseModuleThemeIds
import appresources.ColorIds

/**
 * Class used to display a Calendar fragment that can be single or range select.
 * Whether or not this class will be single or range select is determined by: searchType.
 *
 * The class requires a [FlightSearchCriteria] so it knows what the calendar search type and out/in bound dates are.
 * It also needs a [FragmentManager] to show the calendar fragment.
 *
 * The class must be configured by calling [CalendarPicker.configure] before [CalendarPicker.show].
 *
 * You can then call [CalendarPicker.show] and handle the selection through the given [DateSelectionListener].
 */
class CalendarPicker(
    private val fragmentManager: FragmentManager,
    flightSearchCriteria: FlightSearchCriteria
) {

    /**
     * Replaced with a new instance on every show call, and null until the first one.
     */
    private var calendarFragment: CaldroidFragment? = null
    /**
     * These stay 0 until configure runs, and getIdentifier also yields 0 when the name is not
     * found.
     */
    private var titleDividerId = 0
    private var titleId = 0
    private var highlightColor = 0
    /**
     * Null until configure runs; while it is null, both pickers return without showing anything.
     */
    private var activity: FragmentActivity? = null

    private val searchType: String?

    private val minDate: Date
    private val maxDate: Date
    private val outboundDate: GregorianCalendar?
    private val inboundDate: GregorianCalendar?

    init {
        searchType = flightSearchCriteria.searchType
        // Construction fails with IllegalArgumentException when either bound calendar is null,
        // while the search type and both trip dates may be null.
        minDate = flightSearchCriteria.minDateCalendar?.time ?: throw IllegalArgumentException("Min date calendar cannot be null")
        maxDate = flightSearchCriteria.maxDateCalendar?.time ?: throw IllegalArgumentException("Max date calendar cannot be null")
        outboundDate = flightSearchCriteria.outboundDateCalendar
        inboundDate = flightSearchCriteria.inboundDateCalendar
    }

    /**
     * The match is case-insensitive against three literal values, so "ONEWAY" or "multicity" count
     * as one-way, while a null or any other type selects the range picker.
     */
    private val isOneWayTrip: Boolean
        get() = (searchType != null && (searchType.equals("oneWay", true) || searchType
                .equals("multiCity", true) || searchType.equals("ONE_WAY", true)))

    private fun decorateDate(calendarFragment: CaldroidFragment, currentDate: Calendar) {
        // Drops the time of day, so 14:30 today becomes midnight today in the default time zone.
        val calendar = GregorianCalendar(
            currentDate[Calendar.YEAR],
            currentDate[Calendar.MONTH],
            currentDate[Calendar.DAY_OF_MONTH]
        )
        // Today's cell gets the d.h background unless the outbound date is exactly today's
        // midnight; a null outboundDate gives null, which is not 0, so the background is set.
        if (outboundDate?.time?.compareTo(calendar.time) != 0) {
            calendarFragment.setBackgroundResourceForDate(
                d.h, calendar.time
            )
        }

        calendarFragment.setTextColorForDate(ColorIds.currentDateTextColor, calendar.time)
    }

    private fun showSingleDatePicker(dateSelectedCallback: DateSelectionListener) {
        val calendarFragment = calendarFragment ?: return
        val act = activity ?: return
        val singleDatePicker = OneWayDatePicker(
            calendarFragment, fragmentManager, dateSelectedCallback, titleDividerId,
            titleId, highlightColor, act
        )

        if (outboundDate == null) {
            singleDatePicker.showDefault()
        } else {
            singleDatePicker.showForDate(outboundDate!!)
        }
    }

    private fun showRangeDatePicker(dateSelectedCallback: DateSelectionListener) {
        val calendarFragment = calendarFragment ?: return
        val act = activity ?: return
        val dateRangePicker = DateRangePicker(
            calendarFragment,
            fragmentManager,
            dateSelectedCallback,
            titleDividerId,
            titleId,
            highlightColor,
            act
        )

        // With an inbound date but no outbound date, none of these branches runs and no picker is
        // shown.
        if (inboundDate == null && outboundDate == null) {
            dateRangePicker.showDeparturePrompt()
        } else if (outboundDate != null && inboundDate == null) {
            dateRangePicker.showSingleDate(outboundDate!!)
        } else if (outboundDate != null && inboundDate != null) {
            dateRangePicker.showDateRange(outboundDate!!, inboundDate!!)
        }
    }

    fun configure(resources: Resources, fragmentActivity: FragmentActivity) {
        titleDividerId = resources.getIdentifier("titleDivider", "id", "android")
        titleId = resources.getIdentifier("title", "id", "android")
        highlightColor = resources.getColor(d.f)
        activity = fragmentActivity
    }

    fun show(dateSelectedCallback: DateSelectionListener) {
        val currentDate = Calendar.getInstance()
        calendarFragment = CaldroidFragment()

        calendarFragment?.apply {
            setMinDate(minDate)
            setMaxDate(maxDate)

            decorateDate(this, currentDate)
            // This is set through the class rather than this instance, so it applies to every
            // CaldroidFragment.
            CaldroidFragment.disabledBackgroundDrawable = ColorIds.disabledDateBackground
            setStyle(
                DialogFragment.STYLE_NORMAL, BaseModuleThemeIds.calendarDialogStyle
            )
            // The apply button starts enabled only when an outbound date already exists.
            setApplyButtonEnabled(outboundDate != null)
        }

        if (isOneWayTrip) {
            showSingleDatePicker(dateSelectedCallback)
        } else {
            showRangeDatePicker(dateSelectedCallback)
        }
    }

    companion object
}
