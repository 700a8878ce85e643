/*
 * Backs one trip's flight card. It computes the trip's hours and minutes from the first flight's
 * departure to the last flight's arrival, and it decides whether to show the meal preselection
 * message and open meal selection. It also turns IROP button taps into calls to the handler it was
 * given. ACCEPT_FLIGHT and KEEP_ORIGINAL_FLIGHT first fill and show a confirmation dialog, and its
 * confirm button replays the action. Those two flows share selectedIropAction and the lazily built
 * dialogState, so onIropActionClick must run before the dialog's confirm button can do anything.
 */
package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel

import android.content.Context
import app.boardingpass.db.BoardingPassDao
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.ItineraryManager
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil
import com.cynorix.mobile.android.basemodule.uikit.IROPHelper
import com.cynorix.mobile.android.core.commons.view.SingleEvent
import com.cynorix.mobile.android.itineraries.mytrips.MyTripsNavigationHelper
import com.cynorix.mobile.android.itineraries.mytrips.viewmodel.IROPBannerModel
import com.cynorix.mobile.android.preselectmeal.models.MealTripModel
import com.cynorix.mobile.android.trip.utils.TripUtils
import com.cynorix.mobile.android.util.ListUtils
import com.cynorix.mobile.services.bean.itineraries.Flight
import com.cynorix.mobile.services.bean.itineraries.Passenger
import com.cynorix.mobile.trips.domain.ItineraryInfo
import com.cynorix.mobile.trips.domain.TripInfo
import flightdata.FlightDataUtils
import flightmap.ItineraryFlightFilter
import app.rennoria.IropHelper
import app.meal.selection.MealSelector
import sharedresources.SharedStrings
import java.util.Calendar
import java.util.Date
import trip.events.TripEvent

/**
 * iropOriginalItinerary may be null. In that case KEEP_ORIGINAL_FLIGHT confirms nothing, its
 * dialog body is empty, and findMatchingIropFlight returns null.
 */
class FlightCardViewModel(
    val isMerch2: Boolean,
    private val confirmationNumber: String,
    private val itinerary: ItineraryInfo,
    private val iropOriginalItinerary: ItineraryInfo?,
    private val passengers: ArrayList<Passenger>,
    private val trip: TripInfo,
    val events: SingleEvent<TripEvent>,
    private val itineraryManager: ItineraryManager?,
    private val onViewPassenger: (String, String?, Int?) -> Unit,
    private val iropActionHandler: (IROPHelper.IROPAction, ItineraryInfo, ItineraryInfo?) -> Unit
) {
    companion object {

        /**
         * Returns null for a null dateTime. The pattern ends in a zone offset (Z) only when
         * timeZone is non-empty. The callers here pass "GMT" when a station has no timezone, so
         * they always use the Z pattern.
         */
        private fun parseCalendarWithZone(dateTime: String?, timeZone: String?): Calendar? {
            if (dateTime == null) {
                return null
            }

            val hasTimeZone = timeZone?.isNotEmpty() == true
            val dateFormatter = if (hasTimeZone) {
                "yyyy-MM-dd'T'HH:mm:ssZ"
            } else {
                "yyyy-MM-dd'T'HH:mm:ss"
            }

            return DateFormatter.parseCalendarInZone(
                dateTime,
                dateFormatter,
                timeZone
            )
        }

        // The estimated time wins only when it differs from the scheduled one.
        private fun selectEffectiveTime(scheduled: Calendar?, estimated: Calendar?): Calendar? {
            // With no estimate the scheduled time is used. With an estimate but no scheduled time
            // the result is null, so an estimate alone never gives a time.
            if (estimated == null) {
                return scheduled
            }

            if (scheduled == null) {
                return null
            }

            // This compares epoch millis, so equal instants count as the same even when parsed in
            // different zones.
            return if (scheduled.toMillis() != estimated.toMillis()) {
                estimated
            } else {
                scheduled
            }
        }

        private fun Calendar.toMillis(): Long {
            return time.time
        }

        /**
         * Returns 0 to 0 if either side is null. Example: 9,000,000 ms gives hours = 2 and minutes
         * = 150 % 60 = 30.
         */
        private fun elapsedHoursAndMinutes(
            date1: Calendar?,
            date2: Calendar?
        ): Pair<Long, Long> {
            if (date1 == null || date2 == null) {
                return 0L to 0L
            }

            val elapsedMillis = ListUtils.millisBetween(date1.time, date2.time)
            val hours = elapsedMillis / 3600000L
            val minutes = (elapsedMillis / 60000L) % 60

            return hours to minutes
        }

        /**
         * Parses with no zone field, unlike parseCalendarWithZone.
         */
        fun parseIsoDate(date: String): Date =
            DateUtil.parseDate(date, "yyyy-MM-dd'T'HH:mm:ss")

        /**
         * Departure times are parsed in the origin's zone and arrival times in the destination's
         * zone, so flights across zones are measured as real instants. Arrival is passed first to
         * elapsedHoursAndMinutes.
         */
        fun elapsedTimeBetween(
            flightDeparture: Flight,
            flightArrival: Flight
        ): Pair<Long, Long> {
            val departureScheduled = parseCalendarWithZone(
                flightDeparture.scheduledDepartureDateTime,
                flightDeparture.origin?.address?.timezone ?: "GMT"
            )
            val departureEstimated = parseCalendarWithZone(
                flightDeparture.estimatedDepartureDateTime,
                flightDeparture.origin?.address?.timezone ?: "GMT"
            )
            val arrivalScheduled = parseCalendarWithZone(
                flightArrival.scheduledArrivalDateTime,
                flightArrival.destination?.address?.timezone ?: "GMT"
            )
            val arrivalEstimated = parseCalendarWithZone(
                flightArrival.estimatedArrivalDateTime,
                flightArrival.destination?.address?.timezone ?: "GMT"
            )

            val effectiveDeparture = selectEffectiveTime(departureScheduled, departureEstimated)
            val effectiveArrival = selectEffectiveTime(arrivalScheduled, arrivalEstimated)

            return elapsedHoursAndMinutes(effectiveArrival, effectiveDeparture)
        }

        // Splits a "first.second" string into two numbers, 0 where a part is not a number.
        fun parseDottedPair(time: String?): Pair<Long, Long> {
            // The split must give exactly two parts. "3.45" gives 3 to 45, "3.x" gives 3 to 0, and
            // "5" or "1.2.3" give 0 to 0.
            val iso8601Time = time?.split(".")?.takeIf { it.size == 2 }
            if (iso8601Time != null) {
                val hour = iso8601Time.first().toLongOrNull() ?: 0L
                val minute = iso8601Time.last().toLongOrNull() ?: 0L
                return hour to minute
            }
            return 0L to 0L
        }
    }

    /**
     * Built on first access, from getDialogState or a KEEP/ACCEPT tap. Its confirm button captures
     * confirmBooking.
     */
    private val dialogState = lazy {
        DialogState(
            confirmationDialogButtonList(),
            StringResources.iropConfirmationDialogTitle
        )
    }
    /**
     * Computed once at construction. It is non-null only when MealSelector reports flight legs,
     * and it then acts as the flag checked by onMealSelectionClick and
     * shouldShowConfirmationMessage.
     */
    val confirmationMessageRes = MealSelector(
        confirmationNumber,
        itinerary.flights,
        passengers
    ).takeIf { it.hasFlightLegs() }?.let { StringResources.preSelectMealMessage }
    /**
     * Set on every IROP tap and read later by confirmBooking when the dialog is confirmed.
     */
    private var selectedIropAction: IROPHelper.IROPAction? = null

    private fun openMealSelection(context: Context) =
        MyTripsNavigationHelper.navigateToMealSelection(context, buildMealTripModel(), confirmationNumber)

    /**
     * ACCEPT_FLIGHT hands over the current itinerary, and KEEP_ORIGINAL_FLIGHT hands over the
     * original one, or nothing if there is none. Any other stored action, or no tap yet, makes
     * confirming a no-op. Each branch matches only a non-null value, which is what the !! relies
     * on.
     */
    private fun confirmBooking() {
        when (selectedIropAction) {
            IROPHelper.IROPAction.ACCEPT_FLIGHT -> {
                iropActionHandler(selectedIropAction!!, itinerary, null)
            }

            IROPHelper.IROPAction.KEEP_ORIGINAL_FLIGHT -> {
                iropOriginalItinerary?.let { iropActionHandler(selectedIropAction!!, it, null) }
            }

            else -> Unit
        }
    }

    /**
     * The cancel button is given no action, only a label.
     */
    private fun confirmationDialogButtonList(): List<DialogButton> = listOf(
        DialogButton(
            StringResources.iropConfirmButtonLabel
        ) { confirmBooking() },
        DialogButton(StringResources.iropCancelButtonLabel)
    )

    /**
     * The airline code becomes an empty string when the airline or its code is missing.
     */
    private fun formatFlightNumber(context: Context, flight: Flight): String {
        return context.getString(
            SharedStrings.flightNumberFormat,
            flight.airline?.code.orEmpty(),
            flight.flightNo
        )
    }

    /**
     * Builds a new MealSelector on each call and keeps only legs marked isFlightEligible.
     */
    private fun buildMealTripModel() = MealSelector(
        confirmationNumber,
        itinerary.flights,
        passengers
    ).mealTripModel.mealFlightLegs.filter { it.isFlightEligible }.let(::MealTripModel)

    /**
     * Navigates only when the meal message was set at construction.
     */
    fun onMealSelectionClick(context: Context) {
        if (confirmationMessageRes == StringResources.preSelectMealMessage) {
            openMealSelection(context)
        }
    }

    fun getConfirmationNumber() = confirmationNumber

    /**
     * With one flight, first and last are the same flight, so its own departure and arrival are
     * used. Null or empty flights give 0 to 0.
     */
    fun getDurationParts() = getFlights()?.firstOrNull()?.let { departure ->
        val arrival = getFlights()?.lastOrNull()
        if (arrival != null) {
            elapsedTimeBetween(departure, arrival)
        } else {
            0L to 0L
        }
    } ?: (0L to 0L)

    fun getFlights() = itinerary.flights
    fun getDialogState() = dialogState.value
    fun getItinerary() = itinerary
    fun getBannerButtons() = IROPBannerModel.getSortedIropHelpers(itinerary, trip)
    /**
     * 0 when the itinerary has no flight list.
     */
    val flightCount get() = itinerary.flights?.size ?: 0
    fun getOnViewPassenger() = onViewPassenger
    fun getPassengers() = passengers

    /**
     * Makes a new instance on each call with the current time captured at the call. The
     * itineraryManager, which may be null, is wrapped in ItineraryFlightFilter.
     */
    fun createCheckInViewModel(): TripCheckInViewModel {
        return TripCheckInViewModel(
            confirmationNumber = confirmationNumber,
            itinerary = itinerary,
            trip = trip,
            itineraryManager = ItineraryFlightFilter(itineraryManager),
            boardingPassRepository = BoardingPassDao(
                DeltaApplication.getAppContext()
            ),
            currentTime = Date()
        )
    }

    /**
     * FIND_ALTERNATE_FLIGHT and VIEW_BOARDING_PASS go straight to the handler with both
     * itineraries. KEEP and ACCEPT only fill the dialog body and show it, and the handler runs
     * later through confirmBooking.
     */
    fun onIropActionClick(context: Context, iropActionInfo: IROPHelper.IROPButton) {
        selectedIropAction = iropActionInfo.action
        when (iropActionInfo.action) {
            IROPHelper.IROPAction.FIND_ALTERNATE_FLIGHT,
            IROPHelper.IROPAction.VIEW_BOARDING_PASS ->
                iropActionHandler(iropActionInfo.action, itinerary, iropOriginalItinerary)

            IROPHelper.IROPAction.KEEP_ORIGINAL_FLIGHT -> {
                // The body names the first IROP flight of the original itinerary, found by
                // IropHelper. It is an empty string when there is no original itinerary or no such
                // flight, and the dialog is still shown.
                dialogState.value.bodyState.value =
                    iropOriginalItinerary?.let { itinerary ->
                        val firstIropFlight =
                            itinerary.flights?.let { IropHelper.findFirstIropFlight(ArrayList(it)) }
                        firstIropFlight?.let { flight ->
                            context.getString(
                                StringResources.keepOriginalFlightMessage,
                                formatFlightNumber(context, flight),
                                flight.origin.code,
                                FlightDataUtils.formatDisplayDate(context, flight.iropDepartureDate)
                            )
                        }.orEmpty()
                    }.orEmpty()
                dialogState.value.showDialog()
            }

            IROPHelper.IROPAction.ACCEPT_FLIGHT -> {
                // Flight numbers of every flight are joined with ", ", followed by the origin, the
                // display date and the time of departure.
                dialogState.value.bodyState.value = context.getString(
                    StringResources.acceptFlightMessage,
                    itinerary.flights?.joinToString { formatFlightNumber(context, it) }.orEmpty(),
                    itinerary.originCode,
                    FlightDataUtils.formatDisplayDate(context, itinerary.departureDateTimeString),
                    TripUtils.formatDateTime(itinerary.departureDateTimeString)
                )
                dialogState.value.showDialog()
            }

            else -> Unit
        }
    }

    fun getIropActions(
        flight: Flight,
        originalIropFlight: Flight?
    ): List<IROPHelper.IROPButton>? {
        // With no original flight this is true. With an original flight it is true only if that
        // flight has an IROP type whose rank is not 0; a null type gives false.
        val originalFlightHasIropRank = originalIropFlight?.let { originalFlight ->
            originalFlight.flightIropType?.let { IropHelper.getIropRank(it) != 0 } ?: false
        } ?: true
        // Returns the banner buttons only for a flight with a non-blank IROP type that passes the
        // rank check, and null otherwise.
        return flight.flightIropType
            ?.takeIf { it.isNotBlank() && originalFlightHasIropRank }
            ?.run { getBannerButtons() }
    }

    fun findMatchingIropFlight(flight: Flight): Flight? {
        val iropFlights = iropOriginalItinerary?.flights ?: return null
        // Picks the first original-itinerary flight that has an IROP type, is not
        // isFlightProtectedUncleaned, and leaves from the same origin but has a different
        // segmentId.
        return iropFlights.firstOrNull { otherFlight ->
            otherFlight.flightIropType != null &&
                !otherFlight.isFlightProtectedUncleaned &&
                otherFlight.originCode == flight.originCode &&
                otherFlight.segmentId != flight.segmentId
        }
    }

    fun isActionAllowed(): Boolean {
        // Actions are blocked only when the itinerary has an IROP type, is flagged isIrop, and
        // that type has rank 2.
        return itinerary.iropType == null ||
            !itinerary.isIrop ||
            IropHelper.getIropRank(itinerary.iropType) != 2
    }

    fun shouldShowConfirmationMessage(): Boolean {
        // Needs the meal message, and the itinerary must either not be IROP or have its disruption
        // cleaned.
        return confirmationMessageRes != null &&
            (!itinerary.isIrop || itinerary.isCleanedDisruption)
    }
}
