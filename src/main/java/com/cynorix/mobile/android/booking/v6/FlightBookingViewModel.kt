/*
 * Loads passenger defaults and fare-brand lists when the view model is created, and keeps the
 * booking form in the trip and advanced-search state flows it updates. When Find Flights is
 * pressed, it validates, turns that state into a ShopRequest and a Gson-serialized legacy
 * FlightBookingCriteria, and emits a navigation event carrying both. populateBookingDataFromCache
 * goes the other way: it rebuilds the form state from a parsed FlightBookingCriteria.
 * fetchDataFromCache is the signal that the defaults request has finished. The best fare and
 * meeting code are read from advanced-search state at request-build time, so onClickBestFares and
 * updateMeetingCode must run before onFindFlightsClicked to take effect.
 */
package com.cynorix.mobile.android.booking.v6

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.FlightBookingCriteria
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.FlightBookingCriteriaSegment
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request.ShopRequest
import com.cynorix.mobile.android.booking.flightbooking.v6.flightbooking.AirportDataRepository
import com.cynorix.mobile.android.booking.flightbooking.v6.models.PassengerInfo
import com.cynorix.mobile.android.booking.flightbooking.v6.models.PassengerType
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.CabinFare
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.DateInfo
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.FlightBookingAdvanceSearchViewState
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.FlightBookingTripViewState
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.FlightBookingUIEvents
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.Trip
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerSelectionResult
import com.cynorix.mobile.android.booking.navigationrouter.BookingFlow
import com.cynorix.mobile.android.booking.v6.tracking.BookingWidgetsOmniture
import com.cynorix.mobile.android.booking.v6.viewmodel.FlightBookingBaseViewModel
import com.cynorix.mobile.android.core.commons.view.SingleEvent
import com.cynorix.mobile.android.core.domain.booking.DefaultAndLookupsDataSource
import com.cynorix.mobile.android.core.domain.booking.request.DefaultAndLookUpsResponseModel
import json.GsonProvider
import preferences.SharedPreferenceStore
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The tracking object is handed to FlightBookingBaseViewModel. The state flows, the UI event
 * holder and the validation call used below are not declared here and are reached through that
 * base class.
 */
class FlightBookingViewModel(
    private val defaultAndLookupsDataSource: DefaultAndLookupsDataSource,
    private val airportDataRepository: AirportDataRepository,
    bookingWidgetsOmniture: BookingWidgetsOmniture,
    private val sharedPref: SharedPreferenceStore,
) : FlightBookingBaseViewModel(bookingWidgetsOmniture) {

    /**
     * These values are written into the ShopRequest, and some are compared again when restoring
     * from a criteria. On restore, the price type is matched against PRICE_TYPE_AWARD ignoring
     * case.
     */
    companion object {
        private const val CONSTRAINT_REFUNDABLE_FARE = "refundable"
        private const val DEFAULT_VERSION = "2"
        private const val CORPORATE_SM_TRAVEL_TYPE_PERSONAL = "Personal"
        private const val REVENUE_SORTABLE_OPTION = "customScore"
        private const val AWARD_SORTABLE_OPTION = "deltaBestMatch"
        private const val PRICE_TYPE_AWARD = "Award"
        private const val PRICE_TYPE_REVENUE = "Revenue"

    }

    private val _displayProgressBar = MutableLiveData<Boolean>()
    val displayProgressBar: LiveData<Boolean> = _displayProgressBar

    /**
     * Set to true once the defaults request returns: on error, or on success when searchCriteria
     * is present. A success with null data or null searchCriteria never sets it.
     */
    private val _fetchDataFromCache = SingleEvent<Boolean>()
    val fetchDataFromCache: LiveData<Boolean> = _fetchDataFromCache

    /**
     * The defaults load starts as soon as the view model is constructed, before any screen call.
     */
    init {
        getDefaultAndLookupsData()
    }

    /**
     * Only the trip type, miles flag and refundable flag come from tripState. The meeting code and
     * best fare come from advanced-search state, and passengers and segments come from the current
     * trip state flow.
     */
    private fun buildFindFlightShopRequest(tripState: FlightBookingTripViewState): ShopRequest {
        val meetingEventCode = advanceSearchFlightBookingViewState.value.meetingCode
        val isShopWithMiles = tripState.shopWithMilesEnabled
        val bestFare = advanceSearchFlightBookingViewState.value.selectedBestFare

        // Example: with miles enabled, priceType is "Award" and sortBy is AWARD_SORTABLE_OPTION.
        // Otherwise priceType is "Revenue" and sortBy is REVENUE_SORTABLE_OPTION.
        val priceType = if (isShopWithMiles == true) PRICE_TYPE_AWARD else PRICE_TYPE_REVENUE
        val sortableOption = if (priceType == PRICE_TYPE_REVENUE) {
            REVENUE_SORTABLE_OPTION
        } else {
            AWARD_SORTABLE_OPTION
        }
        val segments = createSegments(tripState.tripType)
        val constraints = createConstraints(tripState)

        // A blank meeting code such as "  " is sent as null. bestFare is the brandId of the
        // selected CabinFare, or null when none is selected.
        return ShopRequest(
            segments = segments,
            constraints = constraints,
            version = DEFAULT_VERSION,
            tripType = tripState.tripType.getIdentifier(),
            passengers = createListOfPassengers(),
            priceType = priceType,
            sortBy = sortableOption,
            bestFare = bestFare?.brandId,
            meetingEventCode = meetingEventCode?.takeIf { it.isNotBlank() },
            requestType = BookingFlow.NATIVE_SHOP
        )
    }

    /**
     * Shopping with miles suppresses the refundable constraint even when that flag is on. In every
     * other case but "refundable only" the result is an empty list.
     */
    private fun createConstraints(tripState: FlightBookingTripViewState): ArrayList<String> {
        return arrayListOf<String>().apply {
            if (tripState.shopWithMilesEnabled.not() && tripState.refundableFaresOnlyEnabled == true)
                add(CONSTRAINT_REFUNDABLE_FARE)
        }
    }

    /**
     * Converts a ShopRequest to a FlightBookingCriteria.
     */
    private fun createLegacyFlightBookingCriteria(shopRequest: ShopRequest): FlightBookingCriteria {

        // Copies the request field by field into the legacy model; sortBy, version and requestType
        // are not carried over. Segment order is preserved.
        val flightBookingCriteria = FlightBookingCriteria()
        val segments = shopRequest.segments.map {
            FlightBookingCriteriaSegment(
                it.departureDate,
                it.origin,
                it.destination,
                it.connectionAirport
            )
        }
        flightBookingCriteria.segments = segments
        flightBookingCriteria.tripType = shopRequest.tripType
        // A null passenger list falls back to one PassengerSelectionResult("ADT", 1). An empty
        // list stays empty.
        val teamsPassengers = shopRequest.passengers?.map {
            PassengerSelectionResult(
                it.type, it.count
            )
        } ?: listOf(PassengerSelectionResult("ADT", 1))
        flightBookingCriteria.passengers = teamsPassengers
        flightBookingCriteria.constraints.addAll(shopRequest.constraints)
        flightBookingCriteria.priceType = shopRequest.priceType
        flightBookingCriteria.meetingEventCode = shopRequest.meetingEventCode
        flightBookingCriteria.bestFare = shopRequest.bestFare
        return flightBookingCriteria
    }

    /**
     * Each PassengerInfo becomes one VSPassengers entry, using the type's code and its count, in
     * the same order.
     */
    private fun createListOfPassengers(): List<ShopRequest.VSPassengers> {
        return flightBookingTripViewState.value.passengers.map {
            ShopRequest.VSPassengers(
                type = it.type.code,
                count = it.count
            )
        }
    }

    /**
     * Example: one ROUND_TRIP entry from A to B yields two segments, A→B dated by dateObject and
     * B→A dated by dateObjectOfSecondLeg. ONE_WAY and MULTI_CITY give one segment per trip entry.
     * Any other trip type gives an empty list.
     */
    private fun createSegments(tripType: TripType) = arrayListOf<ShopRequest.Segment>().apply {
        when (tripType) {
            TripType.ROUND_TRIP -> flightBookingTripViewState.value.trip.forEach {
                add(
                    ShopRequest.Segment(
                        departureDate = DateFormatter.formatIsoDate(it.dateObject?.time),
                        origin = it.originAirportCode,
                        destination = it.destinationAirportCode,
                        connectionAirport = null
                    )
                )
                add(
                    ShopRequest.Segment(
                        departureDate = DateFormatter.formatIsoDate(it.dateObjectOfSecondLeg?.time),
                        origin = it.destinationAirportCode,
                        destination = it.originAirportCode,
                        connectionAirport = null
                    )
                )
            }

            // The connection airport is kept only for MULTI_CITY; one-way segments always send
            // null.
            TripType.ONE_WAY, TripType.MULTI_CITY -> flightBookingTripViewState.value.trip.forEach {
                add(
                    ShopRequest.Segment(
                        departureDate = DateFormatter.formatIsoDate(it.dateObject?.time),
                        origin = it.originAirportCode,
                        destination = it.destinationAirportCode,
                        connectionAirport = if (tripType == TripType.MULTI_CITY) it.connectionAirport else null
                    )
                )
            }

            else -> Unit
        }
    }

    /**
     * Builds a DateInfo from a fresh GregorianCalendar set to the date. It holds short day and
     * month names in the given locale (an empty string if the calendar returns none), the day of
     * month and the ISO-formatted date.
     */
    private fun processDate(date: Date, locale: Locale): DateInfo {
        val calendar = GregorianCalendar()
        calendar.time = date
        val outboundDay = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, locale) ?: ""
        val outboundMonth = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, locale) ?: ""
        val outboundDate = calendar.get(Calendar.DATE)
        val outboundIsoDate = DateFormatter.formatIsoDate(date)
        return DateInfo(
            calendar = calendar,
            day = outboundDay,
            month = outboundMonth,
            date = outboundDate,
            isoDate = outboundIsoDate
        )
    }

    /**
     * Runs on viewModelScope, so the request is cancelled with the view model. The success payload
     * is cast to DefaultAndLookUpsResponseModel, and a null payload leaves all state untouched.
     */
    fun getDefaultAndLookupsData(paymentReferenceId: String? = null) {
        viewModelScope.launch {
            when (val response = defaultAndLookupsDataSource.getDefaultAndLookups()) {
                is SuccessResult2<*> -> {
                    (response.data as DefaultAndLookUpsResponseModel?)?.searchCriteria?.let { searchCriteria ->
                        val moneyBestFaresList = arrayListOf<CabinFare>()
                        val milesBestFaresList = arrayListOf<CabinFare>()
                        moneyBestFaresList.addAll(
                            searchCriteria.fareBrandsByMoney.map {
                                CabinFare(it.brandID, it.brandName)
                            }.let { fares ->
                                val seen = mutableSetOf<String>()
                                // seen.add returns false for a name already present, so only the
                                // first fare per brand name survives, ignoring case. Example:
                                // "Main" then "MAIN" keeps only "Main". Locale.ROOT keeps the
                                // lowercasing independent of the device locale.
                                fares.filter {
                                    seen.add(
                                        it.brandName.lowercase(
                                            Locale.ROOT
                                        )
                                    )
                                }
                            }
                        )
                        // The miles brands go through the same case-insensitive de-duplication,
                        // using their own seen set, so a name may appear in both lists.
                        milesBestFaresList.addAll(
                            searchCriteria.fareBrandsByMiles.map {
                                CabinFare(it.brandID, it.brandName)
                            }.let { fares ->
                                val seen = mutableSetOf<String>()
                                fares.filter {
                                    seen.add(
                                        it.brandName.lowercase(
                                            Locale.ROOT
                                        )
                                    )
                                }
                            }
                        )

                        // Replaces the passenger list with the server defaults, mapping each type
                        // code through PassengerType.fromCode. selectedPassengerCount is not
                        // recomputed here.
                        flightBookingTripState.update { currentState ->
                            currentState.copy(
                                passengers = searchCriteria.paxDefaults.paxTypeList.map {
                                    PassengerInfo(
                                        PassengerType.fromCode(it.type),
                                        it.defaultCount
                                    )
                                }
                            )
                        }
                        // This signal is set after the passenger defaults are written and before
                        // the fare lists are stored in advanced-search state.
                        _fetchDataFromCache.value = true

                        advanceSearchViewState.update { currentState ->
                            currentState.copy(
                                moneyBestFaresForList = moneyBestFaresList,
                                milesBestFaresForList = milesBestFaresList
                            )
                        }
                    }
                }

                is ErrorResult<*> -> {
                    // On error the completion signal still fires and an error message resource is
                    // set. Passengers and fare lists keep their previous values.
                    _fetchDataFromCache.value = true
                    advanceSearchViewState.update { currentState ->
                        currentState.copy(
                            errorMessage = ResourceIds3.defaultAndLookupsErrorMessage
                        )
                    }
                }
            }

        }
    }

    /**
     * Searches the miles list or the money list, depending on the current miles flag, for an
     * exact, case-sensitive brand-name match. No match stores null and clears any earlier
     * selection.
     */
    fun onClickBestFares(bestFare: String) {
        val selectedBestFare = if (flightBookingTripViewState.value.shopWithMilesEnabled) {
            advanceSearchFlightBookingViewState.value.milesBestFaresForList.firstOrNull {
                it.brandName == bestFare
            }
        } else {
            advanceSearchFlightBookingViewState.value.moneyBestFaresForList.firstOrNull {
                it.brandName == bestFare
            }
        }

        advanceSearchViewState.update { currentState ->
            currentState.copy(
                selectedBestFare = selectedBestFare
            )
        }
    }

    /**
     * tripState is captured before validation runs. The validation call returns true when any
     * error exists, and the method then stops before writing preferences or emitting navigation.
     */
    fun onFindFlightsClicked() {
        val tripState = flightBookingTripViewState.value
        // Return and don't navigate if there's at least one validation error.
        if (handleValidationsAndUpdateErrorStates()) return
        // This preference is written only after validation passes.
        sharedPref.putBoolean("CurrencyMiles", true)

        val shopRequest = buildFindFlightShopRequest(tripState)
        val flightBookingCriteria = createLegacyFlightBookingCriteria(shopRequest)
        // The legacy criteria travels as a JSON string built by the shared Gson instance,
        // alongside the ShopRequest itself.
        val serializedFlightBookingCriteria = GsonProvider.getGson().toJson(flightBookingCriteria)

        flightBookingUIEvent.value = FlightBookingUIEvents.NavigateToNativeSearchResults(
            shopRequest,
            serializedFlightBookingCriteria
        )
    }

    /**
     * Rebuilds a single Trip from the first segment's airports and date, plus the second segment's
     * date as the inbound date. Any further segments are not restored. With no segments, codes
     * become "" and the airport lookups receive "".
     */
    fun populateBookingDataFromCache(parsedFlightBookingCriteria: FlightBookingCriteria) {
        val originAirportData =
            airportDataRepository.getAirportNameFromCode(
                parsedFlightBookingCriteria.segments.firstOrNull()?.origin ?: ""
            )
        val destinationAirportData =
            airportDataRepository.getAirportNameFromCode(
                parsedFlightBookingCriteria.segments.firstOrNull()?.destination ?: ""
            )

        // Get current locale
        val currentLocale = Locale.getDefault()

        // The date is parsed with the "yyyy-MM-dd" pattern. A missing segment or a null parse
        // result falls back to an empty DateInfo().
        val outboundDate = parsedFlightBookingCriteria.segments.firstOrNull()?.let {
            DateUtil.parseDate(
                it.departureDate,
                "yyyy-MM-dd"
            )
        }
        val outboundDateInfo = outboundDate?.let {
            processDate(
                outboundDate,
                currentLocale
            )
        } ?: DateInfo()

        var inBoundDateInfo = DateInfo()
        // An inbound date is taken only when there are at least two segments. Otherwise
        // inBoundDateInfo stays an empty DateInfo().
        if (parsedFlightBookingCriteria.segments.isNotEmpty() && parsedFlightBookingCriteria.segments.size > 1) {
            var inboundDate =
                parsedFlightBookingCriteria.segments[1]?.departureDate.let {
                    DateUtil.parseDate(
                        it,
                        "yyyy-MM-dd"
                    )
                }
            inBoundDateInfo = if (inboundDate != null) {
                processDate(inboundDate, currentLocale)
            } else DateInfo()
        }

        // Map to Passenger objects
        val passengers = parsedFlightBookingCriteria.passengers.map {
            PassengerInfo(PassengerType.fromCode(it.type), it.count)
        }
        // Example: passenger counts of 2 and 1 give a selectedPassengerCount of 3.
        var totalCount = 0
        parsedFlightBookingCriteria.passengers.forEach {
            totalCount += it.count
        }

        // The miles flag and the refundable-disabled flag both follow priceType matching "Award"
        // in any case. The refundable flag is set only when the constraints contain "refundable".
        // A missing inbound day of month becomes 0.
        flightBookingTripState.update { currentState ->
            currentState.copy(
                trip = listOf(
                    Trip(
                        originAirportCode = parsedFlightBookingCriteria.segments.firstOrNull()?.origin
                            ?: "",
                        originAirportName = originAirportData.first ?: "",
                        originAirportDesc = originAirportData.second ?: "",
                        destinationAirportCode = parsedFlightBookingCriteria.segments.firstOrNull()?.destination
                            ?: "",
                        destinationAirportName = destinationAirportData.first ?: "",
                        destinationAirportDesc = destinationAirportData.second ?: "",
                        outboundDay = outboundDateInfo.day,
                        outboundMonth = outboundDateInfo.month,
                        outboundDate = outboundDateInfo.date,
                        inboundDay = inBoundDateInfo.day,
                        inboundMonth = inBoundDateInfo.month,
                        inboundDate = inBoundDateInfo.date ?: 0,
                        connectionAirport = parsedFlightBookingCriteria.segments.firstOrNull()?.connectionAirport
                            ?: "",
                        outboundIsoDate = outboundDateInfo.isoDate,
                        inboundIsoDate = inBoundDateInfo.isoDate,
                        dateObject = outboundDateInfo.calendar,
                        dateObjectOfSecondLeg = inBoundDateInfo.calendar
                    )
                ),
                tripType = TripType.fromIdentifier(parsedFlightBookingCriteria.tripType),
                passengers = passengers,
                selectedPassengerCount = totalCount,
                shopWithMilesEnabled = parsedFlightBookingCriteria.priceType.equals(PRICE_TYPE_AWARD, ignoreCase = true),
                refundableFaresOnlyEnabled = parsedFlightBookingCriteria.constraints.contains(
                    CONSTRAINT_REFUNDABLE_FARE
                ),
                shouldDisableRefundableFare = parsedFlightBookingCriteria.priceType.equals(
                    PRICE_TYPE_AWARD,
                    ignoreCase = true
                )
            )
        }

        // A null meeting code becomes "", and the clear option shows only for a non-empty code.
        // The miles flag is mirrored here from the same price-type test.
        advanceSearchViewState.update { currentState ->
            currentState.copy(
                meetingCode = parsedFlightBookingCriteria.meetingEventCode ?: "",
                showClearMeetingCodeOption = !parsedFlightBookingCriteria.meetingEventCode.isNullOrEmpty(),
                shopWithMilesEnabled = parsedFlightBookingCriteria.priceType.equals(
                    PRICE_TYPE_AWARD,
                    ignoreCase = true
                ),
                selectedBestFareName = parsedFlightBookingCriteria.bestFare ?: ""
            )
        }
    }

    /**
     * Stores the code exactly as typed; a blank value is turned into null only when the
     * ShopRequest is built.
     */
    fun updateMeetingCode(meetingCode: String){
        advanceSearchViewState.update { currentState ->
            currentState.copy(
                meetingCode = meetingCode
            )
        }
    }

    /**
     * Replaces the passengers and recomputes the total from them. Example: counts 2 and 1 store
     * selectedPassengerCount 3.
     */
    fun updatePassengerCount(passengerCount: List<PassengerInfo>) {
        val totalCount = passengerCount.sumOf { it.count }
        flightBookingTripState.update { currentState ->
            currentState.copy(
                passengers = passengerCount,
                selectedPassengerCount = totalCount
            )
        }
    }
}
