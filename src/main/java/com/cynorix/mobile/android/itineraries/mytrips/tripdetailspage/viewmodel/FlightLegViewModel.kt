/*
 * Wraps one flight leg of an itinerary and builds the UI models for its card sections (summary,
 * details, more details, passengers, seats, standby) from the leg's Flight, the optional IROP
 * original flight and the whole itinerary. User actions mostly become TripEvent values posted to
 * the shared events SingleEvent, though the terminal and seat-map callbacks call
 * MyTripsNavigationHelper directly. Bag data arrives asynchronously: isCheckInOpen may start
 * loadBagStatus, whose response fills bagsResponse and updates hasBagsState, which callers observe
 * through getBagsState. openBagDetails reads the lateinit bagsResponse, so it must only run after
 * a bag response has arrived, or the read throws.
 */
package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel

import android.content.Context
import android.content.res.Resources
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.R as FlyDeltaResources
import com.cynorix.mobile.android.basemodule.flydeltaui.components.amenitiescardview.AmenityFareItem
import com.cynorix.mobile.android.basemodule.uikit.IROPHelper
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver
import com.cynorix.mobile.android.core.commons.view.SingleEvent
import com.cynorix.mobile.android.itineraries.mytrips.MyTripsNavigationHelper
import com.cynorix.mobile.android.util.ListUtils
import com.cynorix.mobile.services.bean.baggage.GetBagsResponse
import com.cynorix.mobile.services.bean.itineraries.Flight
import com.cynorix.mobile.services.bean.itineraries.Passenger
import com.cynorix.mobile.services.manager.BaggageRepository2
import com.cynorix.mobile.trips.domain.ItineraryInfo
import trip.events.TripEvent
import java.util.Date

/**
 * The position of each entry in passengers is the index later handed to onViewPassenger; legNumber
 * and legCount only feed the flight summary.
 */
class FlightLegViewModel(
    private val isMerch2: Boolean,
    val confirmationNumber: String,
    val passengers: ArrayList<Passenger>,
    val flight: Flight,
    private val iropOriginalFlight: Flight?,
    val legNumber: Int,
    private val legCount: Int,
    private val iropActionInfoList: List<IROPHelper.IROPButton>?,
    val resources: Resources,
    val onViewPassenger: (segmentId: String, legId: String, passengerIndex: Int?) -> Unit,
    private val itinerary: ItineraryInfo,
    val events: SingleEvent<TripEvent>
) : ViewModel() {

    /**
     * Assigned only in loadBagStatus's onNext and read only by openBagDetails.
     */
    private lateinit var bagsResponse: GetBagsResponse

    /**
     * Uses the flight's own flightTime text when it is non-empty; otherwise computes hours and
     * minutes with FlightCardViewModel.elapsedTimeBetween and joins them with a dot, so 3 and 45
     * give "3.45".
     */
    private fun getFlightTimeLabel(): String {
        val flightTime = flight.flightTime
        return if (flightTime.isNullOrEmpty()) {
            val (hours, minutes) = FlightCardViewModel.elapsedTimeBetween(flight, flight)
            "$hours.$minutes"
        } else {
            flight.flightTime
        }
    }

    companion object

    /**
     * When the leg is protected and both the original flight and the action list exist, the
     * original's IROP type is shown; a protected leg missing either gives null; an unprotected leg
     * gives its own type only when an action list exists, else null.
     */
    private fun getIropType(): String? {
        if (flight.isFlightProtectedUncleaned && iropOriginalFlight != null && iropActionInfoList != null) {
            return iropOriginalFlight.flightIropType
        }
        if (flight.isFlightProtectedUncleaned) return null
        if (iropActionInfoList != null) return flight.flightIropType
        return null
    }

    /**
     * Falls back to the not-applicable string both when there is no performance stat and when the
     * stat's getter returns null; the other stat getters below follow the same rule.
     */
    private fun getOnTimeStat(): String {
        return flight.flightPerformanceStat?.getOnTimePercent(resources)
            ?: resources.getString(FlyDeltaResources.string.not_applicable)
    }

    /**
     * Starts false and changes only when a bag response arrives; a failed load leaves the last
     * value in place.
     */
    private val hasBagsState = mutableStateOf(false)

    private fun getSixtyMinDelayStat(): String {
        return flight.flightPerformanceStat?.getSixtyMinDelayedStat(resources)
            ?: resources.getString(FlyDeltaResources.string.not_applicable)
    }

    private fun getDelayStat(): String {
        return flight.flightPerformanceStat?.getDelayStat(resources)
            ?: resources.getString(FlyDeltaResources.string.not_applicable)
    }

    /**
     * In merch2 mode a null terms list becomes empty; otherwise the event carries all itinerary
     * flights plus this leg, and both cabin and terms are ignored.
     */
    private fun emitCabinEvent(cabin: String, terms: List<String>?) {
        val event =
            if (isMerch2) TripEvent.AmenitiesTermsClicked(cabin, terms ?: emptyList())
            else TripEvent.AmenitiesIconsClicked(itinerary.flights, flight)
        events.setValue(event)
    }

    /**
     * Creates a new repository on each call and ignores errors, so a failed first load leaves
     * bagsResponse unset and hasBagsState false.
     */
    private fun loadBagStatus(origin: String, context: Context) {
        BaggageRepository2.create(context).getBags(confirmationNumber, origin)
            .subscribe(object : ResponseObserver<GetBagsResponse>() {
                override fun onError(e: Throwable) {}

                override fun onNext(bagsResponse: GetBagsResponse) {
                    this@FlightLegViewModel.bagsResponse = bagsResponse
                    // True if any bag passenger has a pending or checked count above zero; an
                    // empty passenger list gives false.
                    hasBagsState.value = bagsResponse.bagsPassengers.any {
                        it.pendingBagsCount > 0 || it.checkedBagsCount > 0
                    }
                }
            })
    }

    private fun getCancellationsStat(): String {
        return flight.flightPerformanceStat?.getCancellationsStat(resources)
            ?: resources.getString(FlyDeltaResources.string.not_applicable)
    }


    /**
     * firstPassenger is null when the booking has no passengers.
     */
    fun createStandbyViewModel(): FlightLegStandbyViewModel {
        return FlightLegStandbyViewModel(
            leg = flight,
            confirmationNumber = confirmationNumber,
            firstPassenger = passengers.firstOrNull()
        )
    }

    /**
     * Missing equipment or airport codes show as "--"; the aircraft link emits an event only when
     * equipment exists, and isCanceled reflects the whole itinerary's IROP status, not just this
     * leg.
     */
    fun createDetailViewModel(): FlightCardUiModel {
        return FlightCardUiModel(
            aircraftType = flight.equipment?.description ?: "--",
            onAircraftLinkClick = { _ ->
                flight.equipment?.let { equipment ->
                    events.setValue(TripEvent.NavigateToAirCraft((equipment)))
                }
            },
            departureTime = flight.iropDepartureDate,
            arrivalTime = flight.iropArrivalDate,
            flightDuration = getFlightTimeLabel(),
            originAirport = flight.origin?.code ?: "--",
            destinationAirport = flight.destination?.code ?: "--",
            origin = flight.origin,
            destination = flight.destination,
            originTerminal = flight.departureTerminal,
            destinationTerminal = flight.arrivalTerminal,
            departureGate = flight.departureGate,
            arrivalGate = flight.arrivalGate,
            iropAlertType = flight.flightIropType,
            originalIropDepartureTime = iropOriginalFlight?.iropDepartureDate,
            originalIropArrivalTime = iropOriginalFlight?.iropArrivalDate,
            isCanceled = itinerary.hasIropStatus(),
            onTerminalClick = { context, depAirport, name ->
                MyTripsNavigationHelper.openAirportInfo(context, depAirport, name)
            }
        )
    }

    // Adds an https scheme to scheme-relative or scheme-less URLs; null becomes empty.
    @VisibleForTesting
    fun normalizeUrl(rawUrl: String?): String {
        return when {
            rawUrl.orEmpty().startsWith("//") -> "https:$rawUrl"
            (rawUrl?.startsWith("https://") ?: false) || (rawUrl?.startsWith("http://") ?: false) -> rawUrl
            rawUrl != null -> "https://$rawUrl"
            else -> if (rawUrl.orEmpty().startsWith("https://")) rawUrl else ""
        } ?: ""
    }

    /**
     * For example, marketing code "AA" with operating code "BB" shows the codeshare name, then the
     * connection carrier name, then the marketing name, whichever is first non-null; a null or
     * matching operating code shows the marketing name.
     */
    @VisibleForTesting
    fun getAirlineName(): String? {
        val marketingCode = flight.airline?.code
        val operatingCode = flight.operatingAirlineCode

        return if (operatingCode == null || operatingCode == marketingCode) {
            flight.airline?.name
        } else {
            flight.codeshareAirlineName ?: flight.getconnectionCarrierAirlineName() ?: flight.airline?.name
        }
    }

    /**
     * iropAlertType here comes from getIropType, while the detail model uses the leg's own
     * flightIropType directly.
     */
    fun createFlightSummary(): FlightLegViewModel2 {
        return FlightLegViewModel2(
            legId = legNumber,
            flightStatus = flight.status,
            flightNumber = flight.flightNo,
            carrierCode = flight.airline?.code ?: "--",
            operatingCarrier = getAirlineName(),
            totalFlightLegs = legCount,
            iropAlertType = getIropType(),
            originalFlightNumber = iropOriginalFlight?.flightNo,
            originalCarrierCode = iropOriginalFlight?.airline?.code,
            isRedEye = flight.isRedEyeFlag
        )
    }

    fun isStandby(): Boolean = flight.isStandbyFlight

    fun isUpgradeRequested(): Boolean = flight.isUpgradeRequested

    /**
     * False once first or business is confirmed; otherwise true when an upgrade was requested or
     * the leg is eligible.
     */
    fun isUpgradeAvailable(): Boolean = !flight.isFirstBusinessConfirmed && (isUpgradeRequested() || flight.isUpgradeEligible)


    /**
     * Emits the upgrade request event for this leg only.
     */
    fun openFlightDetails() {
        events.setValue(TripEvent.UpgradeRequestClicked(flight))
    }

    /**
     * Builds one upgrade/standby request per itinerary flight, all for the first passenger, dated
     * by the first flight's departure ("" when null); first() throws on an empty flights or
     * passengers list.
     */
    fun openFlightList() {
        val date = itinerary.flights.first().iropDepartureDate
        val flights = itinerary.flights.map {
            MyTripsNavigationHelper.buildUpgradeStandbyRequest(confirmationNumber, passengers.first(), it)
        }
        events.setValue(TripEvent.UpgradeStandbyClicked(ArrayList(flights), date ?: ""))
    }

    /**
     * Uses the itinerary's first flight's segment, not this leg's, and "" when there are no
     * flights.
     */
    fun openSegmentDetails() {
        val segmentId = itinerary.flights.firstOrNull()?.segmentId ?: ""
        events.setValue(TripEvent.AccessibleServicesClicked(segmentId))
    }

    fun openBagDetails() {
        events.setValue(TripEvent.TrackBagClicked(bagsResponse))
    }

    /**
     * Origin, departure and segment all come from this leg.
     */
    fun openAddBag() {
        events.setValue(
            TripEvent.AddBagClicked(
                flight.originCode,
                flight.iropDepartureDate,
                flight.segmentId
            )
        )
    }

    /**
     * Returns the same state object on every call, so observers see the updates written by
     * loadBagStatus.
     */
    fun getBagsState(): MutableState<Boolean> {
            return hasBagsState
    }

    /**
     * Uses the itinerary's departure, not the leg's. Example: departure tomorrow, check-in
     * allowed, no IROP returns true; departure yesterday with no IROP returns false but starts a
     * bag load; any IROP or protected IROP returns false and skips the bag load.
     */
    fun isCheckInOpen(context: Context): Boolean {
        val departureDate = itinerary.departureDate
        val isIropFree = !itinerary.hasIropStatus() && !itinerary.isProtectedIrop

        val isCheckin =
            itinerary.isCheckinAllowed && departureDate.after(Date()) && isIropFree

        val isBaggage = departureDate.before(Date()) && isIropFree

        if (isBaggage) {
            val origin = flight.originCode
            loadBagStatus(origin, context)
        }

        return isCheckin
    }

    fun createMoreDetailsViewModel(): FlightLegMoreDetailsViewModel {
        // Holds the formatted flight distance, passed as milesFlown.
        val aircraft = ListUtils.formatDistance(flight.distance)
        // The general delay stat is passed as onTimePlus30.
        val delay = getDelayStat()
        // onTime takes the sixty-minute delay stat and otime the on-time percent.
        val onTime = getSixtyMinDelayStat()
        val otime = getOnTimeStat()
        val cancelations = getCancellationsStat()
        // Merch2 shows the first class of service's full fare option, otherwise its description;
        // "" when there is no class of service.
        val cabin = if (isMerch2)
            flight.classesOfService.firstOrNull()?.fullFareOption.orEmpty()
        else
             flight.classesOfService.firstOrNull()?.description.orEmpty()

        val brands = TripItineraryHelper.getBrandGradientColors(flight)

        // Drops amenities with null or empty image URLs, so this list can be shorter than
        // amenitiesItemes, which keeps every amenity and turns a missing URL into "".
        val amenitiesImages =  flight.amenities
            .filterNot { it.imageURL.isNullOrEmpty() }
            .map { normalizeUrl(it.imageURL) }

        // Null when the flight has no meal list; a meal without a description becomes the "no"
        // string, and entries are joined with ", ".
        val meal = flight.meals?.joinToString { it.description ?: resources.getString(FlyDeltaResources.string.no) }

        val amenitiesLabel = resources.getString(FlyDeltaResources.string.flight_detail_status_v1)
        val amenitiesItemes = flight.amenities
            .map {
                AmenityFareItem(
                    description = it.description.orEmpty(),
                    url = normalizeUrl(it.imageURL),
                    termsAndCondition = it.termsAndConditions
                )
            }

        // Mapped the same way as the amenity items, keeping entries whose URL normalizes to "".
        val fareDetailsList = flight.fareDetailsList
            .map { fareDetail ->
                AmenityFareItem(
                    description = fareDetail.description.orEmpty(),
                    url = normalizeUrl(fareDetail.imageURL),
                    termsAndCondition = fareDetail.termsAndConditions
                )
            }


        // The icon click uses the first class of service's coreBrand as the cabin, not the cabin
        // value computed above.
        return FlightLegMoreDetailsViewModel(
            isMerch2 = isMerch2,
            milesFlown = aircraft,
            onTimePlus30 = delay,
            onTimeStat = otime,
            onTimePlus60 = onTime,
            cancellationStat = cancelations,
            cabin = cabin,
            foregroundColor = null,
            brandColors = brands,
            amenities = amenitiesImages,
            mealServiceMessage = meal,
            disclaimer = amenitiesLabel,
            amenityList = amenitiesItemes,
            fareDetailsList = fareDetailsList,
            coreBrand = flight.classesOfService.firstOrNull()?.coreBrand,
            fareOption = flight.classesOfService.firstOrNull()?.onlyFareOption,
            onAmenityIconsClick = { terms ->
                val cabin = flight.classesOfService.firstOrNull()?.coreBrand.orEmpty()
                emitCabinEvent(cabin, terms)
            }
        )
    }


    /**
     * Each passenger's callback passes its list index, while the view-all callback passes null to
     * mean no single passenger.
     */
    fun createPassengerListViewModel(): FlightLegPassengerListViewModel {
        val passengerListVM = passengers.mapIndexed { index, passenger ->
            PassengerSeatViewModel(
                firstName = passenger.firstName,
                lastName = passenger.lastName,
                seatNumber = passenger.getSeatFor(flight)?.seatNumber,
                seatGradientColors = TripItineraryHelper.getBrandGradientColors(flight),
                onViewPassenger = {
                    onViewPassenger(
                        flight.segmentId,flight.legId, index)
                }
            )
        }
        return FlightLegPassengerListViewModel(
            passengers = passengerListVM,
            onViewAllPassengers = {
                onViewPassenger(flight.segmentId,flight.legId, null)
            }
        )
    }

    /**
     * The upgrade click opens the seat map for the first passenger only and does nothing when
     * there are no passengers.
     */
    fun createSeatSummaryViewModel(): CabinUpgradeViewModel {
        return CabinUpgradeViewModel(
            seatNumberList = TripItineraryHelper.getSeatNumbers(passengers, flight),
            brandColors = TripItineraryHelper.getBrandGradientColors(flight),
            classOfService = flight.classesOfService.firstOrNull(),
            isMerch2 = isMerch2,
            viewUpgradeOnClick = { context: Context ->
                passengers.takeIf { it.isNotEmpty() }?.let {
                    MyTripsNavigationHelper.navigateToSeatMap(context, confirmationNumber, flight.segmentId, it.first())
                }
            }
        )
    }
}
