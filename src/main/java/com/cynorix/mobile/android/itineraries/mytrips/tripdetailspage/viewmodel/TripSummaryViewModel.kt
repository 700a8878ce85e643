/*
 * Holds one trip's summary fields and turns them into display flags and formatted date and time
 * strings; a missing departure date shows as "--".
 */
package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import java.util.Date

class TripSummaryViewModel(
    val confirmationNumber: String,
    private val skyPriority: Boolean = false,
    private val business: Boolean = false,
    val companyName: String? = null,
    private val vacation: Boolean = false,
    val vacationNumber: String? = null,
    val destinationCityName: String,
    val destinationCityRegion: String,
    private val departureDate: Date?,
    val hasFlights: Boolean,
    private val arrivalDate: Date?
) : ViewModel() {

    fun isSkyPriority(): Boolean = skyPriority
    fun isBusiness(): Boolean = business
    /**
     * A company name only counts for business trips, so a name on a non-business trip reports
     * false.
     */
    fun hasCompanyName(): Boolean = business && !companyName.isNullOrEmpty()

    /**
     * Same rule for vacations: a vacation number is ignored unless the trip is a vacation.
     */
    fun hasVacationNumber(): Boolean = vacation && !vacationNumber.isNullOrEmpty()

    /**
     * Formats with the pattern "EEE, MMM d" for the given context.
     */
    fun formatDepartureDate(context: Context): String {
        return departureDate?.let {
            DateFormatter.formatDatePatternForContext(
                it,
                "EEE, MMM d",
                context
            )
        } ?: "--"
    }

    fun formatDepartureTime(context: Context): String {
        return departureDate?.let {
            DateFormatter.formatDatePatternForContext(
                it,
                "h:mmaa",
                context
            )
        } ?: "--"
    }

    /**
     * Unlike the departure formatters, this returns null rather than "--" when there is no arrival
     * date, leaving the fallback to the caller.
     */
    fun formatArrivalTime(context: Context): String? {
        return arrivalDate?.let {
            DateFormatter.formatDatePatternForContext(
                it,
                "h:mmaa",
                context
            )
        }
    }
}
