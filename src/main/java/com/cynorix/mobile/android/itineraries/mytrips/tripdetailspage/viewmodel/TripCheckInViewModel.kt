/*
 * Decides whether check-in is offered for one itinerary of a trip, and in what form. It weighs the
 * itinerary's IROP and check-in-allowed flags, the trip's UMNR flag and passenger check-in status,
 * and whether the itinerary is among the ItineraryFlightFilter segments. It also uses a stored
 * boarding-pass record and an hour count taken from currentTime. getCheckInState reduces these to
 * one CheckInState, which navigateToCheckIn uses to open the check-in or checked-in screen.
 * Because currentTime is fixed at construction, every count is relative to that moment.
 */
package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil
import com.cynorix.mobile.android.itineraries.mytrips.MyTripsNavigationHelper
import com.cynorix.mobile.trips.domain.ItineraryInfo
import com.cynorix.mobile.trips.domain.TripInfo
import flightmap.ItineraryFlightFilter
import app.boardingpass.db.BoardingPassDao
import java.util.Date

class TripCheckInViewModel(
    private val confirmationNumber: String,
    private val itinerary: ItineraryInfo,
    private val trip: TripInfo,
    private val itineraryManager: ItineraryFlightFilter?,
    private val boardingPassRepository: BoardingPassDao,
    private val currentTime: Date
) : ViewModel() {

    /**
     * IROP status, an unlisted itinerary or UMNR eligibility blocks this outright. Otherwise,
     * being checked in, check-in being allowed or a non-negative hour count is enough.
     */
    fun canCheckIn(): Boolean = !itinerary.hasIropStatus()
            && isItineraryListed()
            && !trip.pnrInfo.isUmnrEligible
            && (isCheckedIn() || itinerary.isCheckinAllowed() || hoursUntilDeparture >= 0)

    fun navigateToCheckIn(checkInState: CheckInState, context: Context?) {
        context ?: return
        when (checkInState) {
            // Full and partial check-in share one flow; with no flights the segment id is sent as
            // an empty string.
            CheckInState.CHECK_IN, CheckInState.CHECK_IN_PARTIAL ->
                MyTripsNavigationHelper.navigateToCheckIn(
                    context = context,
                    confirmationNumber = confirmationNumber,
                    originCode = itinerary.originCode,
                    dateTimeString = itinerary.departureDateTimeString,
                    primarySegmentId = itinerary.flights?.firstOrNull()?.segmentId ?: ""
                )
            CheckInState.CHECKED_IN ->
                MyTripsNavigationHelper.navigateToCheckedIn(
                    context = context,
                    confirmationNumber = confirmationNumber,
                    originCode = itinerary.originCode,
                    destinationCode = itinerary.destinationCode,
                )
            else -> {}
        }
    }

    /**
     * False when the filter or its result is null, so a missing filter hides check-in.
     */
    private fun isItineraryListed(): Boolean = itineraryManager?.getSegments(listOf(trip))?.contains(itinerary) == true
    fun isCheckedIn(): Boolean = !itinerary.hasIropStatus()
            && !trip.pnrInfo.isUmnrEligible
            && isItineraryListed()
            && allPassengersCheckedIn()
            && hasCheckedInRecord()

    /**
     * A zero count is rejected so that an empty passenger list never counts as all checked in.
     */
    private fun allPassengersCheckedIn(): Boolean =
        checkedInPassengersCount().let { it > 0 && trip.pnrInfo.passengers.size == it }

    fun checkedInPassengersCount(): Int =
        trip.pnrInfo?.passengers?.count { it.isPassengerCheckedIn(itinerary.flights.orEmpty()) } ?: 0

    private fun hasCheckedInRecord(): Boolean =
        boardingPassRepository.existsForConfirmationAndOrigin(confirmationNumber, itinerary.originCode)

    fun isCheckInUnavailable(): Boolean = !itinerary.isCheckinAllowed() || hoursUntilDeparture < 0
    /**
     * Integer division truncates: 47 hours gives 1 day and 23 hours gives 0.
     */
    fun daysUntilCheckIn(): Int = (hoursUntilDeparture / 24)
    fun hoursUntilCheckIn(): Int = hoursUntilDeparture
    /**
     * True only when some but not all passengers are checked in: 1 of 3 is partial, 3 of 3 is not.
     */
    fun hasPartialCheckIn(): Boolean = checkedInPassengersCount().let {
        it > 0 && trip.pnrInfo.passengers.size != it
    }

    fun hasCheckInAvailableNow(): Boolean = !itinerary.hasIropStatus()
            && !trip.pnrInfo.isUmnrEligible
            && isItineraryListed()
            && (itinerary.isCheckinAllowed() || hasPartialCheckIn())

    private val hoursUntilDeparture: Int
        get() {
            // The count runs to one day before the parsed departure and is recomputed on every
            // read.
            val departureDate = ItineraryInfo.parseDateMinusOneDay(itinerary.departureDateTimeString)
                .let(::Date)
            return DateUtil.hoursBetween(currentTime, departureDate)
        }

    /**
     * The first match wins. With nobody checked in and check-in not allowed, 30 hours gives
     * CHECK_IN_DAYS, 20 gives CHECK_IN_HOURS, 0 gives CHECK_WITH_IN_HOUR, and a negative count
     * falls back to CHECK_IN.
     */
    fun getCheckInState(): CheckInState = when {
        isCheckedIn() -> CheckInState.CHECKED_IN
        hasPartialCheckIn() -> CheckInState.CHECK_IN_PARTIAL
        itinerary.isCheckinAllowed() -> CheckInState.CHECK_IN
        daysUntilCheckIn() > 0 -> CheckInState.CHECK_IN_DAYS
        hoursUntilCheckIn() > 0 -> CheckInState.CHECK_IN_HOURS
        hoursUntilDeparture == 0 -> CheckInState.CHECK_WITH_IN_HOUR
        else -> CheckInState.CHECK_IN
    }
}
