/*
 * Turns each cached PNR response into an upcoming-trip card for the My Trips list. buildTripCards
 * reads every cached response, picks one itinerary per PNR and hands it to buildPNRCard, falling
 * back to buildVacationCard when no itinerary can be picked. buildPNRCard fills an
 * UpcomingTripCardDetailsViewModel from the PNR, a check-in view model, the meal builders and the
 * IROP helpers, then wraps it with a countdown header. After all cards exist, highlightFirstCard
 * flags one card for its upsell banner. Building a rebookable card also writes into the
 * IropSearchUtil singleton, so card building has a side effect beyond its return value.
 */
package com.cynorix.mobile.android.itineraries.mytrips

import android.content.Context
import android.text.format.DateUtils
import androidx.compose.runtime.internal.StabilityInferred
import com.cynorix.mobile.android.ArrayResources
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil
import com.cynorix.mobile.android.basemodule.flydeltaui.cards.TripCountdownViewModel
import com.cynorix.mobile.android.basemodule.uikit.IROPHelper
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.TripCheckInViewModel
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.TripItineraryHelper
import com.cynorix.mobile.android.itineraries.mytrips.viewmodel.IROPBannerModel
import com.cynorix.mobile.android.itineraries.mytrips.viewmodel.UpcomingTripCardDetailsViewModel
import com.cynorix.mobile.android.itineraries.mytrips.viewmodel.UpcomingTripCardItem
import com.cynorix.mobile.android.preselectmeal.models.MealTripModel
import com.cynorix.mobile.android.mirivik.MiriVikResIds
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse
import com.cynorix.mobile.services.bean.itineraries.Itinerary
import com.cynorix.mobile.services.bean.itineraries.TripType
import com.cynorix.mobile.trips.domain.ItineraryInfo
import com.cynorix.mobile.trips.domain.PnrInfo
import com.cynorix.mobile.trips.domain.TripInfo
import app.rennoria.IropHelper
import com.cynorix.mobile.android.irop.util.IropSearchUtil
import mealcard.MealViewModelBuilder
import app.meal.selection.MealSelector
import resources.StringIds
import app.trips.cache.TripsStore
import flightmap.ItineraryFlightFilter
import app.boardingpass.db.BoardingPassDao
import java.util.Calendar
import java.util.Date

/**
 * Builds the upcoming trip cards shown in My Trips from the cached PNR responses.
 */
@Suppress("ktlint:standard:max-line-length")
@StabilityInferred(parameters = 0)
class MyTripsCardViewBuilder(
    private val upcomingItineraryManager: ItineraryFlightFilter,
) {
    /**
     * Cards come back in the order getAllCached returns the PNRs, and each card's position in that
     * list is the index passed on as the meal builder's trip index.
     */
    fun buildTripCards(
        context: Context,
        currentTime: Date,
    ): List<UpcomingTripCardItem> {
        val pnrList = TripsStore.create(context).getAllCached()
        val cardsModel: MutableList<UpcomingTripCardItem> = mutableListOf()

        pnrList.forEachIndexed { index, pnrResponse ->
            val tripModel = TripInfo(pnrResponse)
            // A null pnrInfo or itineraries2 makes this chain null, and that PNR then gets a
            // vacation card.
            val filteredItineraries = tripModel.pnrInfo?.itineraries2?.let { TripItineraryHelper.getUniqueItineraries(it) }
            val candidateItineraries = filteredItineraries?.let { TripItineraryHelper.getUpcomingItineraries(it, currentTime) }
            // With no upcoming itinerary, the last unique one is used, so a trip whose legs have
            // all departed still gets a flight card for its final leg. Only a null or empty unique
            // list reaches the vacation branch.
            val currentItinerary =
                candidateItineraries?.firstOrNull()
                    ?: filteredItineraries?.lastOrNull()

            val card =
                if (currentItinerary != null) {
                    // The vacation card after the elvis is built only when buildPNRCard returns
                    // null.
                    buildPNRCard(
                        currentItinerary,
                        context,
                        pnrResponse,
                        tripModel,
                        index,
                        currentTime,
                    ) ?: buildVacationCard(
                        context,
                        pnrResponse,
                        tripModel,
                    )
                } else {
                    buildVacationCard(context, pnrResponse, tripModel)
                }
            card?.let { cardsModel.add(it) }
        }

        // Highlighting runs once, after every card exists, so the upsell banner is chosen across
        // the whole list rather than per PNR.
        highlightFirstCard(cardsModel, context)
        return cardsModel
    }

    /**
     * Builds a flight card for the given itinerary. It fills the details model step by step, then
     * builds the countdown header and the IROP fields, and returns the assembled card.
     */
    private fun buildPNRCard(
        itinerary: ItineraryInfo,
        context: Context,
        pnrResponse: GetPNRResponse,
        tripModel: TripInfo,
        index: Int,
        currentTime: Date,
    ): UpcomingTripCardItem? {
        val cardDetails = UpcomingTripCardDetailsViewModel()

        cardDetails.destinationAirportCode = itinerary.destinationCode
        cardDetails.originAirportCode = itinerary.originCode
        // The trip type name is looked up by enum ordinal, so it gives "--" when the array has no
        // entry at that position.
        cardDetails.itineraryType = getTripTypeName(pnrResponse.tripType, context)
        cardDetails.tripType = pnrResponse.tripType
        // The pair is (itinerary index, whether the flight filter returned any segments), and both
        // go straight into the meal view model builder.
        val itineraryIndexPair = findItineraryIndex(pnrResponse)
        val itineraryTimesSize =
            itineraryIndexPair.first
        val shouldDisplayFlightDetails = itineraryIndexPair.second
        // The boarding pass DAO is built on the application context, not on the context passed in.
        val checkInVM =
            TripCheckInViewModel(
                confirmationNumber = tripModel.identifier,
                itinerary = itinerary,
                trip = tripModel,
                itineraryManager = upcomingItineraryManager,
                boardingPassRepository = DeltaApplication.getAppContext().let { BoardingPassDao(it) },
                currentTime = currentTime,
            )
        cardDetails.confirmationNumber = tripModel.identifier
        // Each of these three flags reads booking flags on the trip for vacations and added flags
        // on the PNR otherwise.
        cardDetails.carAdded = isCheckinEnabled(tripModel)
        cardDetails.hotelAdded = isSeatSelectionAllowed(tripModel)
        cardDetails.flightAdded = shouldShowItineraryDetails(tripModel)
        cardDetails.isVacationTrip = tripModel.isVacation
        // Boarding pass, partial check-in and check-in-now states all come from the same check-in
        // view model, built for this itinerary and currentTime.
        cardDetails.isBoardingPassAvailable = checkInVM.isCheckedIn()
        cardDetails.isPartialCheckedIn = checkInVM.hasPartialCheckIn()
        cardDetails.isCheckInAvailable = checkInVM.hasCheckInAvailableNow()

        val departureDateTimes = collectDepartureDateTimes(pnrResponse)
        // New departure times are appended to whatever list the fresh view model starts with,
        // rather than replacing it.
        cardDetails.departureDateTimes = cardDetails.departureDateTimes + departureDateTimes

        val mealViewModel =
            MealViewModelBuilder(
                pnrResponse = pnrResponse,
                context = context,
                tripIndex = index,
                itineraryIndex = itineraryTimesSize,
                shouldDisplayFlightDetails = shouldDisplayFlightDetails,
            ).build()
        // A meal view model reporting zero passengers marks the card as a business trip. That flag
        // later selects the status label and is passed to the countdown header.
        cardDetails.isBusinessTrip = mealViewModel.passengerCount == 0
        // checkinStatus, called further down, overwrites isPreselectEligible, so the value set
        // here does not reach the card.
        cardDetails.isPreselectEligible = mealViewModel.flightCount == 0

        // Airport codes are the first eligible origin followed by every eligible destination. For
        // example, ATL→JFK and JFK→LAX give ATL, JFK, LAX, appended to the existing list.
        val eligibleItineraries = filterEligibleItineraries(tripModel)
        eligibleItineraries.firstOrNull()?.let { cardDetails.airportCodes.add(it.originCode) }
        cardDetails.airportCodes.addAll(eligibleItineraries.map { it.destinationCode })

        cardDetails.isCheckinEligible = itinerary.isCheckinAllowed()
        // The && short-circuits, so the PNR seat checks run only when the trip_list_seat_buyback
        // feature is enabled.
        cardDetails.isPurchaseSeatButtonEligible =
            DeltaApplication.environmentsManager.isFeatureEnabled("trip_list_seat_buyback") && isSeatBuybackEligible(pnrResponse)

        if (cardDetails.isPurchaseSeatButtonEligible) {
            // The click handler captures context and pnrResponse and opens seat purchase for the
            // first flight of the chosen itinerary. If that itinerary has no flights, a click does
            // nothing.
            cardDetails.onPurchaseSeatButtonClick = {
                itinerary.flights
                    ?.firstOrNull()
                    ?.let { flight ->
                        MyTripsNavigationHelper.navigateToSeatPurchase(
                            context,
                            pnrResponse.recordLocator,
                            flight.segmentId,
                            pnrResponse.firstPassenger,
                            false,
                        )
                    }
            }
        }

        // The pair is (button visible, text resource). Check-in eligibility hides the meal button
        // whatever the meal legs are.
        val mealButtonState = checkinStatus(pnrResponse, cardDetails.isCheckinEligible)
        cardDetails.isPreselectEligible = mealButtonState.first
        cardDetails.secondaryButtonText = mealButtonState.second
        cardDetails.preSelectedMealTripViewModel = buildMealTripModel(pnrResponse)

        // Round trips always show the first itinerary's destination. For example, ATL→LAX→ATL
        // shows LAX even when the return leg is the current itinerary; other trip types show the
        // current itinerary's destination.
        if (pnrResponse.tripType == TripType.ROUND_TRIP) {
            tripModel.pnrInfo.itineraries2.firstOrNull()?.let { firstItinerary ->
                cardDetails.tripCardDisplayDestinationAirportCode = firstItinerary.destinationCode
                // formatCityRegion only returns a non-null value here, so orEmpty just satisfies
                // the nullable return type.
                cardDetails.destinationName =
                    formatCityRegion(
                        firstItinerary.destination?.address?.name,
                        firstItinerary.destination
                            ?.address
                            ?.country
                            ?.region,
                        firstItinerary.destinationCode ?: "--",
                        context.getString(StringResources.trips_city_region_divider),
                    ).orEmpty()
            }
        } else {
            cardDetails.tripCardDisplayDestinationAirportCode = itinerary.destinationCode
            cardDetails.destinationName =
                formatCityRegion(
                    itinerary.destination?.address?.name,
                    itinerary.destination?.address?.country?.region,
                    itinerary.destinationCode ?: "--",
                    context.getString(StringResources.trips_city_region_divider),
                ).orEmpty()
        }

        // Kotlin's toString on a null String? yields the text "null", so a missing departure time
        // or segment id is stored as that text.
        cardDetails.departureDateTimeString = itinerary.departureDateTimeString.toString()
        cardDetails.segmentId = itinerary.flights?.firstOrNull()?.segmentId.toString()
        // The range comes from the first and last entries of departureDateTimes, filtered by the
        // trip type set above.
        cardDetails.formattedDateString = formatDateRange(cardDetails.departureDateTimes, cardDetails.tripType, context.getString(StringResources.trip_card_date_format_string))

        // The parsed value is treated as epoch milliseconds and becomes the moment that both
        // check-in texts are formatted from.
        val departureTime: Long =
            // departure time in milliseconds
            ItineraryInfo.parseDateMinusOneDay(itinerary.departureDateTimeString)
        // Vacations missing a hotel get no check-in times, so every countdown field below falls
        // back to "--".
        val checkInTimes =
            if (tripModel.isMissingVacationHotel()) {
                null
            } else {
                buildCheckinTimes(context, departureTime)
            }

        // Segments are requested for this trip alone, and the standby check runs over just those
        // segments.
        val displayDestinations =
            upcomingItineraryManager.getSegments(listOf(TripInfo(pnrResponse))).toList()
        val isStandbyFlight = hasStandbyFlight(displayDestinations)
        val businessTrip = cardDetails.isBusinessTrip
        val vacationTrip = cardDetails.isVacationTrip
        // The status label resource exists only for business trips; otherwise the header gets a
        // null label.
        val statusFormat =
            getStatusLabelRes(cardDetails)?.let {
                context.resources.getString(it)
            }
        // The "--" placeholders keep the header filled when no check-in times were built.
        val dueDate = checkInTimes?.dueDate ?: "--"
        val lastCheckInTime = checkInTimes?.lastCheckInTime ?: "--"
        // The upcoming label is a fixed string, shown only when check-in times exist.
        val upcomingCheckInTime =
            checkInTimes?.let {
                context.getString(MiriVikResIds.upcoming_checkin_label)
            } ?: "--"
        val iropType = itinerary.iropType

        // Arguments are passed by position, so their order must match the TripCountdownViewModel
        // constructor.
        val countdownViewModel =
            TripCountdownViewModel(
                statusFormat,
                dueDate,
                lastCheckInTime,
                upcomingCheckInTime,
                businessTrip,
                vacationTrip,
                isStandbyFlight,
                iropType,
            )

        // IROP wiring
        val currentItnForIrop =
            IROPBannerModel.findCurrentItinerary(tripModel.pnrInfo.itineraries2, currentTime)
                ?: itinerary
        // The flights are copied into an ArrayList before the first IROP flight is searched.
        val firstIropFlight = currentItnForIrop.flights?.let { IropHelper.findFirstIropFlight(ArrayList(it)) }
        // The IROP action buttons are computed over all of the trip's itineraries, not only the
        // current one.
        val sortedButtons: List<IROPHelper.IROPButton>? =
            IROPBannerModel.getSortedIropHelpersForTrip(tripModel.pnrInfo.itineraries2, tripModel, currentTime)
        // The IROP type is passed only when the current itinerary is itself IROP; otherwise the
        // card gets null.
        val iropContext = if (currentItnForIrop.isIrop()) currentItnForIrop.iropType else null

        // Lead passenger names from the PNR
        val leadFirstName = tripModel.pnrInfo?.leadFirstName
        // Both lead names are null when pnrInfo is null.
        val leadLastName = tripModel.pnrInfo?.leadLastName

        val upcomingCard =
            UpcomingTripCardItem(
                details = cardDetails,
                getPNRResponse = pnrResponse,
                header = countdownViewModel,
                leadPassengerFirstName = leadFirstName,
                leadPassengerLastName = leadLastName,
                iropFlightNumber = firstIropFlight?.let { it.flightNo ?: it.flightNumber },
                iropFlightCode = firstIropFlight?.airlineCode,
                iropActionInfoList = sortedButtons,
                iropType = iropContext,
                iropStatus = currentItnForIrop.isCleanedDisruption(),
                iropFareBasisCode = firstIropFlight?.fareBasisCode,
            )

        // Set the selected itinerary in IropSearchUtil (the itinerary an IROP search starts from) if rebookable
        if (upcomingCard.isRebookable) {
            // The raw PNR itinerary must match the current IROP itinerary on both id and origin
            // code. With no match, null is written to the singleton.
            val selectedItinerary =
                pnrResponse.itineraries.firstOrNull { currentItnForIrop.id == it.id && currentItnForIrop.originCode == it.originCode }
            // This state outlives the call, and when several PNRs produce rebookable cards the one
            // processed last stays set.
            IropSearchUtil.getInstance().setOriginalIropItinerary(selectedItinerary)
        }

        return upcomingCard
    }

    /**
     * Both texts are derived from the same moment. buildPNRCard reads the result as dueDate and
     * lastCheckInTime of VerificationMethodsRoutes.
     */
    private fun buildCheckinTimes(
        context: Context,
        checkinTimeMillis: Long,
    ): VerificationMethodsRoutes {
        val checkInTime = TripCountdownViewModel.formatCountdownText(context, Date(checkinTimeMillis))
        val lastDate = TripCountdownViewModel.formatUpcomingLabel(context, Date(checkinTimeMillis))

        return VerificationMethodsRoutes(checkInTime, lastDate)
    }

    /**
     * Fallback card with no IROP data, no standby flag and "--" countdown fields. tripType is
     * never set here, so formatDateRange sees the view model's default trip type.
     */
    private fun buildVacationCard(
        context: Context,
        pnrResponse: GetPNRResponse,
        tripModel: TripInfo,
    ): UpcomingTripCardItem {
        val cardDetails = UpcomingTripCardDetailsViewModel()
        cardDetails.originAirportCode = "--"
        cardDetails.itineraryType = ""
        cardDetails.confirmationNumber = tripModel.identifier
        cardDetails.carAdded = isCheckinEnabled(tripModel)
        cardDetails.hotelAdded = isSeatSelectionAllowed(tripModel)
        cardDetails.flightAdded = shouldShowItineraryDetails(tripModel)
        cardDetails.isVacationTrip = tripModel.isVacation

        // Without a vacation response, destination and dates keep the view model's defaults, and
        // the date string is "--" whenever the first entry fails to parse.
        pnrResponse.vacationResponse?.let {
            cardDetails.destinationName = it.hotel?.location ?: ""
            cardDetails.departureDateTimeString = it.vacationStartDate
            // A two-element list of start and end dates makes formatDateRange render a start–end
            // range unless the trip type is SINGLE_TRIP.
            cardDetails.departureDateTimes = mutableListOf(it.vacationStartDate, it.vacationEndDate)
        }
        cardDetails.formattedDateString =
            formatDateRange(
                cardDetails.departureDateTimes,
                cardDetails.tripType,
                context.getString(StringResources.trip_card_date_format_string),
            )

        // The IROP type argument is omitted, so the constructor's default for it applies.
        val checkinCountdownViewModel =
            TripCountdownViewModel(
                getStatusLabelRes(cardDetails)?.let { context.resources.getString(it) },
                "--",
                "--",
                "--",
                cardDetails.isBusinessTrip,
                cardDetails.isVacationTrip,
                false,
            )

        return UpcomingTripCardItem(
            cardDetails,
            pnrResponse,
            checkinCountdownViewModel,
            iropActionInfoList = emptyList(),
            iropType = null,
        )
    }

    /**
     * Determines the pre-select meal button state.
     *
     * @param checkinAvailable True if check-in is currently available
     * @return Pair of (visible: Boolean, text: Int) for button visibility and text
     */
    private fun checkinStatus(
        pnrResponse: GetPNRResponse,
        checkinAvailable: Boolean,
    ): Pair<Boolean, Int> {
        // The meal helper is built even when check-in is available and its result goes unused.
        val mealSelectionHelper = createPreSelectMealHelper(pnrResponse)
        // Check-in availability is tested before meal legs, so an eligible check-in always hides
        // the meal button.
        return if (checkinAvailable) {
            Pair(false, StringIds.default_secondary_button_text)
        } else if (mealSelectionHelper.hasFlightLegs()) {
            Pair(true, StringResources.preselect_meal_button_text)
        } else {
            Pair(false, StringIds.default_secondary_button_text)
        }
    }

    /**
     * Returns true at the first standby flight found across all itineraries. An empty list, or
     * itineraries with no flights, yields false.
     */
    private fun hasStandbyFlight(flights: List<ItineraryInfo>): Boolean {
        for (itineraryInfo in flights) {
            if (itineraryInfo.flights.isEmpty()) {
                continue
            }
            for (flight in itineraryInfo.flights) {
                if (flight.isStandbyFlight) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Collects departure date times from the PNR response, handling edge cases
     * for single trips, undated itineraries, and multi-leg itineraries.
     */
    private fun collectDepartureDateTimes(pnrResponse: GetPNRResponse): MutableList<String> {
        // The list uses the raw PNR itineraries, not the unique filtered ones. For example, a
        // round trip departing 2024-05-01T08:00:00 and 2024-05-08T17:00:00 yields both times, a
        // single trip yields only the first, and no itineraries yields ["--"].
        val departureTimes = mutableListOf<String>()
        val firstItinerary = pnrResponse.itineraries.firstOrNull()
        val firstFlightDepartureDate = firstItinerary?.departureDateTimeString ?: "--"
        departureTimes.add(firstFlightDepartureDate)

        // "--" here marks a missing first departure, and the multi-leg loop is skipped.
        if (isSingleOrUndated(pnrResponse, firstFlightDepartureDate)) {
            return departureTimes
        }

        // Later itineraries without a departure time are skipped rather than filled with "--".
        pnrResponse.itineraries.drop(1).forEach { itinerary ->
            itinerary.departureDateTimeString?.let { departureTimes.add(it) }
        }
        return departureTimes
    }

    /**
     * An itinerary is dropped only when it is cancelled or delayed and some itinerary with the
     * same id, itself included, is a protected IROP. Every other itinerary is kept.
     */
    private fun filterEligibleItineraries(tripModel: TripInfo): List<ItineraryInfo> = tripModel.pnrInfo.itineraries2.filter { candidate ->
        !(
            candidate.isCancelledOrDelayed() &&
                tripModel.pnrInfo.itineraries2.any { protectedCandidate ->
                    protectedCandidate.isProtectedIrop() && candidate.id == protectedCandidate.id
                }
        )
    }

    /**
     * A new TripInfo is built on each call, so this never shares state with the caller's trip
     * model.
     */
    private fun getPnr(pnrResponse: GetPNRResponse): PnrInfo? {
        val tripModel = TripInfo(pnrResponse)
        return tripModel.pnrInfo
    }

    /**
     * Only flights whose meal service eligibility flag is exactly true are kept. A null service or
     * null flag excludes the flight.
     */
    private fun createPreSelectMealHelper(pnrResponse: GetPNRResponse): MealSelector {
        return MealSelector(
            pnrResponse.recordLocator,
            pnrResponse.flights.filter { it.preSelectMealService?.isEligibleFlag == true },
            pnrResponse.passengers,
        )
    }

    /**
     * A separate MealSelector is built here, and only legs marked flight-eligible go into the trip
     * model.
     */
    private fun buildMealTripModel(pnrResponse: GetPNRResponse): MealTripModel {
        return MealTripModel(
            createPreSelectMealHelper(pnrResponse).mealTripModel.mealFlightLegs.filter { it.isFlightEligible },
        )
    }

    /**
     * The enum's ordinal order must match the string array's order. An index past the array's end
     * yields "--".
     */
    private fun getTripTypeName(
        tripType: TripType,
        context: Context,
    ): String = context.resources.getStringArray(ArrayResources.trip_type_names_array).getOrNull(tripType.ordinal) ?: "--"

    /**
     * Returns (0, false) without a PNR, and (last itinerary index, false) when no segments exist.
     * For example, three itineraries give (2, false), and zero give (-1, false).
     */
    private fun findItineraryIndex(pnrResponse: GetPNRResponse): Pair<Int, Boolean> {
        val pnr = getPnr(pnrResponse) ?: return Pair(0, false)
        val displayDestinations =
            upcomingItineraryManager.getSegments(listOf(TripInfo(pnrResponse))).toList()

        if (displayDestinations.isEmpty()) return Pair(pnr.itineraries2.size - 1, false)

        var itineraryTimesSize: Int = -1
        var i = 0
        // The item sought is the list's own first entry, so the loop stops at its first pass and
        // the result is (0, true) whenever equality holds for an object with itself.
        val displayItineraryItem = displayDestinations.first()

        for (itineraryItem in displayDestinations) {
            if (itineraryItem == displayItineraryItem) {
                itineraryTimesSize = i
                break
            }
            i++
        }
        return Pair(itineraryTimesSize, true)
    }

    /**
     * Returns true when the trip is single-only or has an undated first flight.
     */
    private fun isSingleOrUndated(
        pnrResponse: GetPNRResponse,
        firstFlightDepartureDate: String,
    ): Boolean = pnrResponse.tripType == TripType.SINGLE_TRIP || firstFlightDepartureDate == "--"

    /**
     * For vacations, whether a car is booked; otherwise whether the PNR has a car added.
     */
    private fun isCheckinEnabled(tripModel: TripInfo): Boolean {
        return if (tripModel.isVacation) {
            tripModel.isCarBooked()
        } else {
            tripModel.pnrInfo?.isCarAdded() ?: false
        }
    }

    /**
     * False only for vacations without a booked flight.
     */
    private fun shouldShowItineraryDetails(tripModel: TripInfo): Boolean = !(tripModel.isVacation && !tripModel.isFlightBooked())

    /**
     * For vacations, whether a hotel is booked; otherwise whether the PNR has a hotel added.
     */
    private fun isSeatSelectionAllowed(tripModel: TripInfo): Boolean {
        return if (tripModel.isVacation) {
            tripModel.isHotelBooked()
        } else {
            tripModel.pnrInfo?.isHotelAdded() ?: false
        }
    }

    /**
     * Null passengers make hasNoSeatsAssigned true, which blocks buyback. Null itineraries make
     * hasNoSeatMapEligibleFlights false, which lets that check pass.
     */
    private fun isSeatBuybackEligible(pnrResponse: GetPNRResponse): Boolean = isPnrEligible(pnrResponse) &&
        !hasNoSeatsAssigned(pnrResponse) &&
        !hasNoSeatMapEligibleFlights(pnrResponse)

    /**
     * Eligibility is read from a PnrInfo built fresh from the response.
     */
    private fun isPnrEligible(pnrResponse: GetPNRResponse): Boolean = PnrInfo(pnrResponse).isBuyBackEligible()

    // True when every passenger has a seat list and every seat in it has a number
    private fun hasNoSeatsAssigned(pnrResponse: GetPNRResponse): Boolean = pnrResponse.passengers?.all { passenger ->
        passenger.flightSeats?.all { !it.seatNumber.isNullOrEmpty() } ?: false
    } ?: true

    // True when every itinerary has a flight list and every flight in it is seat map eligible
    private fun hasNoSeatMapEligibleFlights(pnrResponse: GetPNRResponse): Boolean = pnrResponse.itineraries?.all { itinerary ->
        itinerary.flights?.all { it.isSeatMapEligible } ?: false
    } ?: false

    /**
     * Only business trips get a label resource; null tells callers to pass no label.
     */
    private fun getStatusLabelRes(cardDetails: UpcomingTripCardDetailsViewModel): Int? =
        if (cardDetails.isBusinessTrip) MiriVikResIds.business_trip_label else null

    /**
     * Formats a date range string from departure date times and trip type.
     *
     * @param departureDateTimes List of departure date time strings
     * @param tripType Trip type (single/round/multi)
     * @param joinString Format string for joining the start and end dates, with two placeholders
     * @return Formatted date range string
     */
    fun formatDateRange(
        departureDateTimes: List<String>,
        tripType: TripType,
        joinString: String,
    ): String {
        // Dates are parsed without a zone, and a missing or unparseable first entry yields "--".
        // Single trips show only the start date with its year.
        val startCal = DateFormatter.parseCalendar(departureDateTimes.firstOrNull(), "yyyy-MM-dd'T'HH:mm:ss")
        if (startCal != null) {
            if (tripType == TripType.SINGLE_TRIP) {
                return DateFormatter.formatCalendarWithStyle(startCal, DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_WEEKDAY)
            } else {
                // If the last entry fails to parse, the result is "--" even though the start
                // parsed.
                val endCal = DateFormatter.parseCalendar(departureDateTimes.lastOrNull(), "yyyy-MM-dd'T'HH:mm:ss")
                if (endCal != null) {
                    return when {
                        // For the same month of the same year, the start is shown without a year and
                        // the end as day and year. For example, an end of 2024-03-12 renders as
                        // "12, 2024". The month test is checked before the year test.
                        startCal.get(Calendar.MONTH) == endCal.get(Calendar.MONTH) &&
                            startCal.get(Calendar.YEAR) == endCal.get(Calendar.YEAR) ->
                            String.format(
                                joinString,
                                DateFormatter.formatCalendarWithStyle(startCal, DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_SHOW_WEEKDAY),
                                DateFormatter.formatDatePattern(endCal.time, "dd, yyyy"),
                            )
                        // For example, 2023-12-28 to 2024-01-03 shows both years; 2024-03-05 to
                        // 2024-04-02 falls to the else branch and shows a year only on the end. A
                        // one-entry list has equal start and end, so it takes the same-month
                        // branch.
                        startCal.get(Calendar.YEAR) != endCal.get(Calendar.YEAR) ->
                            String.format(
                                joinString,
                                DateFormatter.formatCalendarWithStyle(startCal, DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_WEEKDAY),
                                DateFormatter.formatCalendarWithStyle(endCal, DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR),
                            )
                        else ->
                            String.format(
                                joinString,
                                DateFormatter.formatCalendarWithStyle(startCal, DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_SHOW_WEEKDAY),
                                DateFormatter.formatCalendarWithStyle(endCal, DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR),
                            )
                    }
                }
            }
        }
        return "--"
    }

    /**
     * Formats a city/region string from individual parts with configurable default value and combination logic.
     *
     * @param city City name (optional)
     * @param region Region/state name (optional)
     * @param defaultValue Value to return when both city and region are null or empty (e.g., "--" or "")
     * @param joinString String format for combining city and region, with two placeholders
     * @return Formatted city/region string
     */
    fun formatCityRegion(
        city: String?,
        region: String?,
        defaultValue: String,
        joinString: String,
    ): String? {
        // Empty strings count as absent. For example, "Atlanta" and "GA" with a join format of
        // "%1$s, %2$s" give "Atlanta, GA", and a city alone gives "Atlanta". The result is never
        // null despite the nullable return type.
        val value =
            when {
                !city.isNullOrEmpty() && !region.isNullOrEmpty() -> {
                    String.format(joinString, city, region)
                }
                !city.isNullOrEmpty() -> {
                    city
                }
                !region.isNullOrEmpty() -> {
                    region
                }
                else -> {
                    defaultValue
                }
            }
        return value
    }

    /**
     * Highlights the first card that has upsell banners by setting showUpsellBanner to true.
     * @param cards The list of cards to process
     * @param context The context for string resources
     */
    fun highlightFirstCard(
        cards: List<UpcomingTripCardItem>,
        context: Context,
    ) {
        // Only the first card with banners is switched on, and the other cards' flags are left as
        // they were.
        val firstUpsellCard = cards.firstOrNull { it.upsellBanners.isNotEmpty() }
        firstUpsellCard?.setShowUpsellBanner(true, context)
    }

    companion object {
        /**
         * Uses the arrival time of the itinerary's last flight, parsed with a zone offset. No
         * flights, a null arrival or an unparseable arrival returns false.
         */
        fun isArrivalUpcoming(
            itinerary: Itinerary,
            currentTime: Date,
        ): Boolean {
            val terminalFlightArrivalDateTime =
                itinerary.flights
                    .lastOrNull()
                    ?.arrivalDateTime
                    ?.let { DateUtil.parseDate(it, "yyyy-MM-dd'T'HH:mm:ssZ") }
                    ?: return false
            // The comparison is inclusive, so an arrival exactly at currentTime still counts as
            // upcoming.
            return currentTime <= terminalFlightArrivalDateTime
        }
    }
}
