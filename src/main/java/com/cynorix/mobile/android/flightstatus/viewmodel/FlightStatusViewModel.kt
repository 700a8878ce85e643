/*
 * Turns flight status lookups into display-ready state for one screen and for a list of watched
 * flights, and records lookups locally. makeRequest fetches one status, checks required fields,
 * builds a CustomFlightStatusResponse through buildCustomResponse, waits for an aircraft-type
 * lookup, then publishes Success or Error on uiState. fetchFlightStatusResults runs several
 * requests at once and rebuilds the watched leg list, which mutableFlightLegs publishes.
 * buildCustomResponse writes the shared operatingLeg and response properties, and filterLegs and
 * hasFlightLegItems (used by toggle) read them, so it must run before those calls. setSegment must
 * come before buildCustomResponse for its origin and destination filter to take effect.
 */
package com.cynorix.mobile.android.flightstatus.viewmodel

import app.aircraft.AircraftInfo
import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.trips.cache.DatabaseHelper
import callback.ResponseCallback
import com.cynorix.mobile.android.database.flightstatus.FlightStatusRecord
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.R as FlyDeltaResources
import com.cynorix.mobile.android.basemodule.commons.models.ActualFlightPosition
import com.cynorix.mobile.android.basemodule.commons.models.Coordinate
import com.cynorix.mobile.android.basemodule.commons.models.DatedOperatingLeg
import com.cynorix.mobile.android.basemodule.commons.models.FlightStatusError
import com.cynorix.mobile.android.basemodule.commons.models.FlightStatusRequest
import com.cynorix.mobile.android.basemodule.commons.models.FlightStatusResponse
import com.cynorix.mobile.android.basemodule.commons.models.PlannedFlightPosition
import com.cynorix.mobile.android.basemodule.commons.models.ProductsByBrand
import com.cynorix.mobile.android.basemodule.commons.repository.FlightStatusRepository
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils
import com.cynorix.mobile.android.core.commons.database.IAirportDatabaseManager
import com.cynorix.mobile.android.feeds.models.FlightLegItem
import com.cynorix.mobile.android.feeds.models.WatchFlightLegViewModel
import com.cynorix.mobile.android.util.ListUtils
import com.cynorix.mobile.library.compose.util.AirportJoiner
import com.cynorix.mobile.services.bean.ErrorResponse
import com.cynorix.mobile.services.bean.flightstatus.FlightStatus
import com.cynorix.mobile.services.bean.flightstatus.FlightStatusLeg
import common.R as CommonResources
import feed.tracking.FeedToggle
import com.cynorix.mobile.android.flightstatus.model.CustomFlightLeg
import com.cynorix.mobile.android.flightstatus.model.CustomFlightStatusResponse
import logging.Logger
import com.google.android.gms.maps.model.LatLng
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

/**
 * Date-only pattern used to read originDepartureDate and to write request dates in toRequests.
 */
private const val DATE_ONLY_PATTERN = "yyyy-MM-dd"

/**
 * Local date-time pattern of the response times, parsed by formatTime, formatDateDisplay,
 * getDelayText and toRequests; a value with another layout does not parse under it.
 */
private const val DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"

class FlightStatusViewModel(
    private val flightStatusRepository: FlightStatusRepository =
        FlightStatusRepository()
) : ViewModel(), FeedToggle {

    /**
     * Optional leg filter set by setSegment; buildCustomResponse applies it only when both values
     * are non-null and non-empty.
     */
    private var segmentOrigin: String? = null
    private var segmentDestination: String? = null

    private val _watchState = MutableLiveData<FlightStatusUiEvent>()
    val watchState: LiveData<FlightStatusUiEvent> = _watchState

    private val _active = MutableLiveData<Boolean>()
    val active: LiveData<Boolean> = _active

    /**
     * Starts in Loading(true), so observers see a loading state before any request finishes.
     */
    private val _uiState: MutableLiveData<FlightStatusState> =
        MutableLiveData(FlightStatusState.Loading(true))
    val uiState: LiveData<FlightStatusState> = _uiState

    /**
     * Backing list for watched legs; updateFlightLegs clears and refills this same instance on
     * each batch.
     */
    private val flightLegs: SnapshotStateList<WatchFlightLegViewModel> = SnapshotStateList()
    /**
     * Receives the same flightLegs instance on every post, not a copy, so observers holding it see
     * later clears and refills.
     */
    val mutableFlightLegs = MutableLiveData<SnapshotStateList<WatchFlightLegViewModel>>()
    var isLinkable = true


    /**
     * Set in the aircraft lookup callback of makeRequest to whether the last leg's aircraft was
     * found; it starts as true.
     */
    var isExpanded = true

    /**
     * Compose state for the "view more" toggle, written only through setViewMoreExpanded in this
     * class.
     */
    val viewMoreState = mutableStateOf(false)

    val _count = MutableLiveData<Int>()
    val count: LiveData<Int> = _count

    /**
     * Legs of the last segment handled by buildCustomResponse, possibly narrowed by filterLegs;
     * reading it before the first buildCustomResponse call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var operatingLeg: List<DatedOperatingLeg>
    /**
     * Last result of buildCustomResponse, assigned in its also block; hasFlightLegItems, and
     * therefore toggle, throw if called before that first assignment.
     */
    private lateinit var response: CustomFlightStatusResponse

    /**
     * Returns null for a null date or one that does not parse under DATE_TIME_PATTERN; otherwise
     * the system-formatted clock time, lower-cased in the root locale.
     */
    fun formatTime(date: String?): String? =
        date
            ?.let {
                DateFormatter.parseDateWithPattern(it, DATE_TIME_PATTERN)
                    ?.let { parsed ->
                        DateFormatter.getSystemFormattedTime(parsed).lowercase(
                            Locale.ROOT
                        )
                    }
            }


    /**
     * Converts actual flight positions to a list of [LatLng] points.
     */
    fun getActualFlightPath(
        positions: List<ActualFlightPosition>
    ): List<LatLng> = positions.map {
        // Each position's latitude and longitude are widened to Double, keeping input order, so
        // the polyline follows the reported track.
        LatLng(
            it.geographicCoordinate.latitude.toDouble(),
            it.geographicCoordinate.longitude.toDouble()
        )
    }


    /**
     * Creates a simple planned flight path (first dep + all arrivals).
     */
    fun getCustomFlightPath(
        listOfCustomFlightStatus: List<CustomFlightLeg>
    ): List<LatLng> {
        // Builds one polyline point per airport: for legs A→B and B→C the route is A, B, C,
        // because only the first leg adds its departure. An empty leg list gives an empty path.
        val route = mutableListOf<Coordinate>()
        listOfCustomFlightStatus.forEach { leg ->
            if (route.isEmpty()) {
                route += Coordinate(
                    leg.departureAirport.station.coordinate.latitude,
                    leg.departureAirport.station.coordinate.longitude
                )
            }
            route += Coordinate(
                leg.arrivalAirport.station.coordinate.latitude,
                leg.arrivalAirport.station.coordinate.longitude
            )
        }
        return route.map { LatLng(it.latitude.toDouble(), it.longitude.toDouble()) }
    }

    /**
     * Returns a list of mobile URLs for amenities.
     */
    fun getAmenityUrls(productsByBrands: List<ProductsByBrand>): List<String> =
        productsByBrands.flatMap { it.amenities.orEmpty() }.mapNotNull {
            // Brands with null amenities contribute nothing, and any amenity whose URL
            // ListUtils.resolveUrl maps to null is dropped.
            ListUtils.resolveUrl(it.mobileURL)
        }

    /**
     * Null when positions, its coordinate list, or that list's contents are absent; otherwise the
     * final planned point.
     */
    fun getLastPlannedCoordinate(
        positions: PlannedFlightPosition?
    ): Coordinate? =
        positions?.geographicCoordinates?.lastOrNull()

    /**
     * Null when the position or its coordinate is missing; otherwise a single map point for the
     * aircraft.
     */
    fun getCurrentLatLng(position: ActualFlightPosition?): LatLng? =
        position?.geographicCoordinate?.let { LatLng(it.latitude.toDouble(), it.longitude.toDouble()) }

    /**
     * Mirror of getLastPlannedCoordinate, giving the first planned point, or null on any missing
     * or empty input.
     */
    fun getFirstPlannedCoordinate(
        positions: PlannedFlightPosition?
    ): Coordinate? =
        positions?.geographicCoordinates?.firstOrNull()

    /**
     * Null or empty durations show "--"; anything else goes to DateFormatter.formatDurationText
     * with its third argument set to false.
     */
    fun formatDuration(duration: String?, context: Context): String =
        if (duration.isNullOrEmpty()) "--"
        else DateFormatter.formatDurationText(duration, context, false)

    /**
     * Requests flight status details for the specified [FlightStatusRequest].
     */
    private suspend fun requestFlightStatus(
        context: Context,
        flightStatusRequest: FlightStatusRequest,
        enableAPIBrownout: Boolean
    ): CustomFlightStatusResponse =
        when (val result = flightStatusRepository.getFlightStatusResponse(flightStatusRequest, enableAPIBrownout)) {
            is SuccessResult ->
                buildCustomResponse(context, result.data as FlightStatusResponse?)

            else -> CustomFlightStatusResponse("", "", "", emptyList())
        }

    /**
     * Resolves carrier name from operating carrier or falls back to default.
     */
    fun resolveCarrierName(
        operatingCarrierName: String?,
        carrier: String
    ): String {
        // A null operating carrier name becomes empty, so the segment's carrier name is used
        // whenever StringUtils.isEmpty reports the operating name as empty.
        val op = operatingCarrierName.orEmpty()
        return if (!StringUtils.isEmpty(op)) op else carrier
    }

    /**
     * Converts geographic coordinates to a list of [LatLng] points.
     */
    fun toLatLngs(geographicCoordinates: List<Coordinate>?): List<LatLng>? =
        geographicCoordinates?.takeIf { it.isNotEmpty() }
            ?.map { LatLng(it.latitude.toDouble(), it.longitude.toDouble()) }

    /**
     * True when any leg of the stored response matches a saved FlightLegItem by flight number,
     * date and both airport codes; an empty leg list gives false.
     */
    @VisibleForTesting
    fun hasFlightLegItems(): Boolean =
        response.legs.any { leg ->
            try {
                // Opens a new DatabaseHelper on the application context for each leg checked.
                FlightLegItem.retrieveByCriteria(
                    DatabaseHelper(DeltaApplication.getAppContext()),
                    leg.flightNumber,
                    leg.flightDate,
                    leg.departureAirportCode,
                    leg.arrivalAirportCode
                ).isNotEmpty()
            } catch (e: Exception) {
                // A lookup that throws is logged and counted as no match, so one failing leg does
                // not stop the check of the others.
                Logger.log(TAG, e, 6)
                false
            }
        }

    /**
     * Fetches flight status from the server and updates the UI state accordingly.
     */
    fun makeRequest(
        context: Context,
        flightStatusRequest: FlightStatusRequest,
        enableAPIBrownout: Boolean
    ) {
        // Runs in viewModelScope, so the request is dropped if the view model is cleared before it
        // completes.
        viewModelScope.launch {
            // Only ErrorResult and SuccessResult change uiState; any other result leaves the
            // current state, initially Loading(true), in place.
            when (val res = flightStatusRepository.getFlightStatusResponse(flightStatusRequest, enableAPIBrownout)) {
                is ErrorResult -> {
                    // Loading(false) is emitted before the error so observers can stop a progress
                    // indicator, then the error message, or null when the error is not a
                    // FlightStatusError, is published.
                    _uiState.value = FlightStatusState.Loading(false)
                    _uiState.value =
                        FlightStatusState.Error((res.error as FlightStatusError?)?.message)
                    setUiState(FlightStatusState.Error((res.error as FlightStatusError?)?.message))
                }

                is SuccessResult -> {
                    // A response missing the segment, origin departure date or flight number is
                    // treated as an error with no message, and no aircraft lookup runs.
                    val data = res.data as FlightStatusResponse?
                    if (data?.datedOperatingSegment == null ||
                        data.originDepartureDate == null ||
                        data.flightNumber == null
                    ) {
                        _uiState.value = FlightStatusState.Error(null)
                        setUiState(FlightStatusState.Error(null))
                        return@launch
                    }

                    // Besides returning the mapped response, this call overwrites operatingLeg and
                    // response, which toggle and hasFlightLegItems later read.
                    val mappedResponse =
                        buildCustomResponse(context, data)

                    /* -------- Asynchronous aircraft type lookup -------- */
                    AircraftInfo.loadAircraftTypes(context, object : ResponseCallback<AircraftInfo, ErrorResponse> {
                        // Success is published only from this callback, so the screen stays in
                        // Loading until an aircraft type list has loaded.
                        override fun onSuccess(data: AircraftInfo?) {
                            _uiState.value = FlightStatusState.Loading(false)

                            // Looks up the last leg's legKey in the loaded aircraft data; a null
                            // data object or a missing leg counts as not found.
                            val hasInduction =
                                data?.findAircraftByIndustry(
                                    mappedResponse.legs.lastOrNull()?.legKey
                                ) != null

                            // Expanded only when that aircraft lookup succeeds.
                            isExpanded = hasInduction

                            _uiState.value = FlightStatusState.Success(mappedResponse)
                            setUiState(FlightStatusState.Success(mappedResponse))
                        }

                        override fun onFailure(error: ErrorResponse) {
                            // Falls back to the bundled aircraft types and reuses this same
                            // callback, so a successful bundled load also ends in onSuccess.
                            AircraftInfo.loadBundledTypes(context, this)
                        }
                    })
                }

                else -> Unit
            }
        }
    }

    /**
     * Maps every operating leg of the segment into a CustomFlightLeg and collects route, origin
     * date and flight numbers into a CustomFlightStatusResponse. A null response or segment gives
     * an empty route, no legs and no flight numbers, with "--" as the date unless an origin date
     * is present.
     */
    fun buildCustomResponse(
        context: Context,
        flightStatusResponse: FlightStatusResponse?
    ): CustomFlightStatusResponse {

        var route = ""
        val customFlightLegs = mutableListOf<CustomFlightLeg>()
        // When the segment is null, operatingLeg is not assigned in this call, so it keeps any
        // earlier value.
        val segment = flightStatusResponse?.datedOperatingSegment

        var flightNumbers: List<String> = emptyList()

        if (segment != null) {
            val carrier = segment.carrier.code
            // Every call first resets operatingLeg to the full leg list, then narrows it if a
            // segment filter is set, so earlier filtering does not carry over.
            operatingLeg = segment.datedOperatingLegs
            if (!segmentOrigin.isNullOrEmpty() && !segmentDestination.isNullOrEmpty()) {
                operatingLeg = filterLegs(segmentOrigin, segmentDestination)
            }

            // Duplicate labels are removed, so two legs flown under the same flight number, such
            // as through-flight legs, give one entry in the comma-joined list.
            flightNumbers =
                operatingLeg.map {
                    context.getString(FlyDeltaResources.string.carrier_flight_number, carrier, it.flightNum)
                }.distinct()
            operatingLeg.forEach { operatingLeg ->
                val departureAirportCode = operatingLeg.departureAirport.station.code
                val arrivalAirportCode = operatingLeg.arrivalAirport.station.code

                // The first leg seeds the route with its departure code; each leg then passes its
                // arrival code to AirportJoiner.formatAirports.
                route =
                    (route.ifEmpty { departureAirportCode })
                route =
                    AirportJoiner.formatAirports(route, arrivalAirportCode)

                // Airport data
                val departure = operatingLeg.departureAirport
                val arrival = operatingLeg.arrivalAirport

                // Actual times may be empty strings here; they are formatted as they stand before
                // the estimated-time fallback below.
                var atDep = departure.actualLocalDateTime.orEmpty()
                val etDep = departure.estimatedLocalDateTime.orEmpty()
                val stDep = departure.scheduledLocalDateTime
                val gmtDep = departure.scheduledDateTimeInGMT

                var atArr = arrival.actualLocalDateTime.orEmpty()
                val etArr = arrival.estimatedLocalDateTime.orEmpty()
                val stArr = arrival.scheduledLocalDateTime

                // Date and time strings are derived from the raw actual, estimated and scheduled
                // values; empty ones yield null and fall through the chains further down.
                val atDepFmt = formatDateDisplay(atDep)
                val etDepFmt = formatDateDisplay(etDep)
                val stDepFmt = formatDateDisplay(stDep)
                val atArrFmt = formatDateDisplay(atArr)
                val etArrFmt = formatDateDisplay(etArr)
                val stArrFmt = formatDateDisplay(stArr)

                val atDepTime = formatTime(atDep)
                val etDepTime = formatTime(etDep)
                val stDepTime = formatTime(stDep)
                val atArrTime = formatTime(atArr)
                val etArrTime = formatTime(etArr)
                val stArrTime = formatTime(stArr)

                val note: String = context.getString(FlyDeltaResources.string.not_applicable)
                val dGate = departure.gate?.identifier ?: ""
                val aGate = arrival.gate?.identifier ?: ""
                // This fallback runs after formatting, so it only changes the values passed to
                // getDelayText: a missing actual time is replaced by the estimate when computing
                // delay.
                atArr = atArr.ifEmpty { etArr }
                atDep = atDep.ifEmpty { etDep }

                val marketingFlight: String =
                    context.getString(FlyDeltaResources.string.carrier_flight_number, carrier, operatingLeg.flightNum)

                val flight = operatingLeg.flightNum
                val dep = operatingLeg.departureAirport.station.code
                val arr = operatingLeg.arrivalAirport.station.code
                val duration = operatingLeg.duration
                val status = operatingLeg.status
                val statusColor = operatingLeg.statusColor
                val opCarrier = operatingLeg.operatingCarrier?.name
                // Prefers the leg's operating carrier name over the segment's marketing carrier
                // name.
                val carry = resolveCarrierName(opCarrier, segment.carrier.name)
                val aircraftType = operatingLeg.aircraft.name.orEmpty()
                val aircraftCode = operatingLeg.aircraft.code.orEmpty()

                // Chooses actual, then estimated, then scheduled, then "--"; with no actual but an
                // estimate of 10:25, the estimate's formatted time is shown.
                val departTime = atDepTime ?: etDepTime ?: stDepTime ?: "--"
                val arrivalTime = atArrTime ?: etArrTime ?: stArrTime ?: "--"
                val departDate = atDepFmt ?: etDepFmt ?: stDepFmt ?: "--"
                val arrivalDate = atArrFmt ?: etArrFmt ?: stArrFmt ?: "--"

                val cityDep = operatingLeg.departureAirport.station.cityName
                val cityArr = operatingLeg.arrivalAirport.station.cityName
                // Combines terminal name and gate into one label, empty when both are empty.
                val depTermGate = joinTerminalGate(departure.terminal.name, dGate)
                val arrTermGate = joinTerminalGate(arrival.terminal.name, aGate)
                val inbound = operatingLeg.inboundFlight
                val distance = operatingLeg.distance ?: "--"
                // Whole percentages lose their decimal part, so 85.0 shows as "85" and 85.5 stays
                // "85.5"; null stats stay null.
                val otp = formatPerformance(operatingLeg.performanceStat?.onTimePerformance)
                val del30 = formatPerformance(operatingLeg.performanceStat?.delayedPerformance30)
                val del60 = formatPerformance(operatingLeg.performanceStat?.delayedPerformance60)
                val cancel =
                    formatPerformance(operatingLeg.performanceStat?.cancellationPerformance)
                val amenityItems = operatingLeg.productsByBrands.orEmpty()
                val plannedPos = operatingLeg.flightPositions.plannedFlightPositions
                val actualPos = operatingLeg.flightPositions.actualFlightPositions
                val arrAirport = operatingLeg.arrivalAirport
                val depAirport = operatingLeg.departureAirport
                val timeRemaining = operatingLeg.timeRemaining
                val onAirDuration = operatingLeg.onAirDuration
                // Compares the actual arrival, or the estimate when actual is missing, with the
                // scheduled arrival; null when either side is empty.
                val arrDelay = getDelayText(
                    atArr,
                    stArr,
                    context
                )
                val depDelay = getDelayText(
                    atDep,
                    stDep,
                    context
                )
                // Through-flight and change-of-gauge flags come from the segment, so every leg of
                // the segment carries the same values.
                val throughIndicator = segment.throughFlightindicator.toString()
                val gaugeIndicator = segment.changeofGaugeIndicator.toString()

                // Arguments are positional, so their order must match the CustomFlightLeg
                // constructor parameters exactly.
                customFlightLegs += CustomFlightLeg(
                    carrier,
                    marketingFlight,
                    flight,
                    dep,
                    arr,
                    duration,
                    status,
                    statusColor,
                    carry,
                    aircraftType,
                    aircraftCode,
                    departTime,
                    arrivalTime,
                    departDate,
                    arrivalDate,
                    cityDep,
                    cityArr,
                    depTermGate,
                    arrTermGate,
                    dGate,
                    aGate,
                    inbound,
                    distance,
                    otp,
                    del30,
                    del60,
                    cancel,
                    amenityItems,
                    note,
                    stDep,
                    plannedPos,
                    actualPos,
                    depAirport,
                    arrAirport,
                    timeRemaining,
                    onAirDuration,
                    arrDelay,
                    depDelay,
                    gmtDep,
                    stDep,
                    throughIndicator,
                    gaugeIndicator
                )
            }
        }

        // Reformats the date-only origin date to weekday, month, day and year; a null or empty
        // value shows "--".
        val originDepartureDate =
            if (!flightStatusResponse?.originDepartureDate.isNullOrEmpty()) {
                DateFormatter.reformatDate(
                    flightStatusResponse?.originDepartureDate,
                    DATE_ONLY_PATTERN,
                    "EEE, MMM d, yyyy"
                )
            } else {
                "--"
            }

        // Storing the result in response is what lets hasFlightLegItems and toggle later check
        // these legs against saved items.
        return CustomFlightStatusResponse(
            route,
            originDepartureDate,
            flightNumbers.joinToString(","),
            customFlightLegs
        ).also { response = it }

    }

    /**
     * Requires at least one leg: first() and last() throw NoSuchElementException on an empty leg
     * list.
     */
    fun saveFlightStatusRecord(
        context: Context,
        customFlightStatusResponse: CustomFlightStatusResponse
    ) {
        val database = DatabaseHelper(context)
        // Lookup time is the current moment, formatted with a numeric time-zone offset.
        val ticketString =
            DateFormatter.formatDatePattern(Date(), "yyyy-MM-dd HH:mm:ssZ")
        val origin = customFlightStatusResponse.legs.first().departureAirportCode
        val destination = customFlightStatusResponse.legs.last().arrivalAirportCode
        // The flight number comes from the first leg only, so a multi-leg response is recorded
        // under that leg's number.
        val flightNumber = customFlightStatusResponse.legs.firstOrNull()?.flightNumber
        // When a record for the same route and flight exists, it is updated with the new lookup
        // time (saved under its id); otherwise a new record is inserted.
        val existing = database.flightStatusRecords.firstOrNull {
            it.departureCityCode == origin &&
                it.arrivalCityCode == destination &&
                it.flightNumber == flightNumber
        }
        // An id of 0 is passed when no matching record exists; otherwise the existing record's id.
        database.saveFlightStatusRecord(
            FlightStatusRecord(origin, destination, flightNumber, ticketString, 0, existing?.id ?: 0, null)
        )
        // Each save opens its own DatabaseHelper and closes it once the record is written.
        database.close()
    }

    /**
     * Filters operating legs based on the given segment origin and destination.
     */
    fun filterLegs(
        legOrigin: String?,
        legDestination: String?
    ): List<DatedOperatingLeg> {
        // Keeps only legs whose departure and arrival codes both equal the given codes; null
        // arguments match no leg, so they leave an empty list.
        val filteredLegs =
            operatingLeg.filter {
                it.departureAirport.station.code == legOrigin &&
                        it.arrivalAirport.station.code == legDestination
            }
        // Replaces the shared operatingLeg with the filtered result, so later reads see only the
        // matching legs.
        operatingLeg = filteredLegs
        return filteredLegs
    }

    /**
     * Sets the origin and destination for segment filtering.
     */
    fun setSegment(segmentOrigin: String, segmentDestination: String) {
        // Stored for the next buildCustomResponse call; it does not rebuild an existing response.
        this.segmentOrigin = segmentOrigin
        this.segmentDestination = segmentDestination
    }

    /**
     * Updates the watch status and posts the corresponding UI event.
     */
    fun updateWatchStatus(isWatching: Boolean) {
        // Watching maps to Dismiss and not watching to Reset; postValue allows calls from any
        // thread.
        if (isWatching) {
            _watchState.postValue(FlightStatusUiEvent.Dismiss)
        } else {
            _watchState.postValue(FlightStatusUiEvent.Reset)
        }
    }

    /**
     * Updates the "view more" expanded state.
     */
    fun setViewMoreExpanded(viewMoreExpandedState: Boolean) {
        viewMoreState.value = viewMoreExpandedState
    }

    /**
     * Joins terminal and gate information into a single string.
     */
    fun joinTerminalGate(terminal: String, gate: String): String {
        // Joins the non-empty parts with a comma: ("A", "12") gives "A,12", ("", "12") gives "12",
        // and two empty strings give "".
        val items = mutableListOf<String>()
        if (terminal.isNotEmpty()) items.add(terminal)
        if (gate.isNotEmpty()) items.add(gate)
        return items.joinToString(",")
    }

    /**
     * Sets the view as active or inactive.
     */
    fun setActive(isActive: Boolean) {
        // Posted rather than set, so the new value reaches observers on the main thread.
        _active.postValue(isActive)
    }

    /**
     * Sets the UI state for the view.
     */
    @VisibleForTesting
    fun setUiState(state: FlightStatusState) {
        // Sets the value directly, which LiveData allows only on the main thread.
        _uiState.value = state
    }

    /**
     * Toggles the flight status watch UI event based on stored flight legs.
     */
    override fun toggle() {
        // Unlike updateWatchStatus, the event is chosen from the stored response's legs: any leg
        // already saved gives Dismiss, otherwise Reset.
        if (hasFlightLegItems()) {
            _watchState.postValue(FlightStatusUiEvent.Dismiss)
        } else {
            _watchState.postValue(FlightStatusUiEvent.Reset)
        }
    }

    /**
     * Formats the original date string to a custom display format.
     */
    fun formatDateDisplay(date: String?): String? =
        date
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                // Null or empty input returns null without parsing; other values are reformatted
                // to weekday, month, day and year using English names regardless of device locale.
                DateFormatter.reformatDateWithLocale(
                    it,
                    DATE_TIME_PATTERN,
                    "EEE, MMM d, yyyy",
                    Locale.US
                )
            }

    /**
     * Companion object for constants and logging.
     */
    companion object {
        /**
         * Log tag from the class's simple name.
         */
        private val TAG: String? = FlightStatusViewModel::class.simpleName
    }

    /**
     * Builds one FlightStatusRequest per watched item, in input order, with the departure
     * date-time reduced to its date part.
     */
    fun toRequests(flightLegItemList: List<FlightLegItem>): ArrayList<FlightStatusRequest> =
        flightLegItemList.map { flightLegItem ->
            val formattedDate = DateFormatter.reformatDateWithLocale(
                flightLegItem.departureDateWithTimeZone,
                DATE_TIME_PATTERN,
                DATE_ONLY_PATTERN,
                Locale.US
            )
            // If either indicator equals "true", ignoring case, the request names the origin date
            // and both airports, so a through or change-of-gauge leg can be singled out.
            if ("true".equals(flightLegItem.throughFlightIndicator, true) ||
                "true".equals(flightLegItem.changeOfGaugeIndicator, true)
            ) {
                // Both request forms use the same fixed airline code.
                FlightStatusRequest(
                    airlineCode = "VS",
                    flightNumber = flightLegItem.flightNumber,
                    flightOriginDate = formattedDate,
                    originAirportCode = flightLegItem.departureAirportCode,
                    destinationAirportCode = flightLegItem.arrivalAirportCode
                )
            } else {
                // Plain legs are requested by flight number and leg departure date only.
                FlightStatusRequest(
                    airlineCode = "VS",
                    flightNumber = flightLegItem.flightNumber,
                    legDepartureDate = formattedDate
                )
            }
        }.let { ArrayList(it) }

    /**
     * Fetches flight status results for multiple requests concurrently.
     *
     * @param flightStatusRequestList List of flight status requests to fetch.
     */
    fun fetchFlightStatusResults(
        context: Context,
        flightStatusRequestList: ArrayList<FlightStatusRequest>,
        enableAPIBrownout: Boolean
    ) {
        // Results are applied only after every request finishes, so one slow request delays the
        // whole list update.
        viewModelScope.launch {
            // Each request runs in its own async child and goes through the repository and
            // buildCustomResponse; awaitAll keeps results in request order. A failed request
            // becomes an empty response with no legs rather than an exception, and each successful
            // one overwrites the shared response and operatingLeg.
            val results = flightStatusRequestList.map { request ->
                async {
                    requestFlightStatus(context, request, enableAPIBrownout)
                }
            }.awaitAll()

            // The flight number and origin date here are the comma-joined and reformatted values
            // produced by buildCustomResponse.
            updateFlightLegs(context, results)
        }
    }

    /**
     * Rebuilds the watched flight legs from the fetched responses and publishes them.
     */
    private fun updateFlightLegs(
        context: Context,
        customFlightStatusResponseList: List<CustomFlightStatusResponse>
    ) {
        // Clears before refilling, so the list holds exactly the legs of this batch.
        flightLegs.clear()
        // map is used only for its side effects; each response's legs are appended to flightLegs
        // in order.
        customFlightStatusResponseList.map { customFlightStatusResponse ->
            val flightStatus = FlightStatus()
            flightStatus.setFlightNumber(customFlightStatusResponse.flightNumber)
            flightStatus.setFlightOriginDate(customFlightStatusResponse.originDepartureDate)
            customFlightStatusResponse.legs.map { leg ->
                val flightStatusLeg = FlightStatusLeg()
                flightStatusLeg.setFlightNumber(leg.flightNumber)
                flightStatusLeg.setDepartureLocalTimeScheduled(leg.departDateTime)
                flightStatusLeg.setDepartureLocalTimeEstimatedActualLabel(leg.departTime)
                flightStatusLeg.setAirlineCode(leg.carrierCode)
                flightStatusLeg.setArrivalAirportCode(leg.arrivalAirportCode)
                flightStatusLeg.setDepartureAirportCode(leg.departureAirportCode)
                flightStatusLeg.setFlightStateDescription(leg.status)
                flightStatusLeg.setThroughFlightIndicator(leg.throughFlightIndicator)
                flightStatusLeg.setChangeOfGaugeIndicator(leg.changeOfGaugeIndicator)
                // Looks up the departure airport for every leg, one database query per leg.
                val airportsItem = IAirportDatabaseManager.getAirportDatabaseInstance(context)
                    .getAirportsItem(context, flightStatusLeg.departureAirportCode)
                // Each watched leg is stamped with the current time at the moment it is rebuilt.
                flightLegs.add(
                    WatchFlightLegViewModel(flightStatusLeg, airportsItem, Calendar.getInstance().time)
                )
            }
        }
        // Posts the same list instance, so the update can come from a background thread.
        mutableFlightLegs.postValue(flightLegs)
    }


    /**
     * Resolves the delay text based on the actual and scheduled date times.
     *
     * @param estimatedDateTimeString The actual date time string.
     * @param scheduledDateTimeString The scheduled date time string.
     * @param context The context used to get string resources.
     * @return The resolved delay text, or `null` if either date time is missing.
     */
    fun getDelayText(
        estimatedDateTimeString: String?,
        scheduledDateTimeString: String?,
        context: Context
    ): String? =
        if (scheduledDateTimeString.isNullOrEmpty() || estimatedDateTimeString.isNullOrEmpty()) {
            // Empty or missing times on either side give no delay text rather than an "on time"
            // label.
            null
        } else {

            // Both strings must match DATE_TIME_PATTERN; the comparison below works on the parsed
            // Date values.
            val scheduledDate =
                DateFormatter.parseDateWithPattern(scheduledDateTimeString, DATE_TIME_PATTERN)
            val actualDate =
                DateFormatter.parseDateWithPattern(estimatedDateTimeString, DATE_TIME_PATTERN)
            // Date.compareTo yields exactly -1, 0 or 1. Scheduled before actual means delayed by
            // the elapsed gap, for example 10:00 against 10:25 passes both dates to formatElapsedShort.
            // Scheduled after actual shows "early" with the scheduled time, and equal shows on
            // time.
            when (scheduledDate.compareTo(actualDate)) {

                -1 -> {
                    // Inserts the elapsed gap into the delayed status string; for 10:00 against
                    // 10:25, that string covers the 25 minutes between them.
                    context.getString(
                        CommonResources.string.status_delayed,
                        DateFormatter.formatElapsedShort(scheduledDate, actualDate)
                    )
                }

                // The early label shows the scheduled time formatted and lower-cased, not the
                // earlier actual time.
                1 -> {
                    context.getString(
                        CommonResources.string.status_early,
                        DateFormatter
                            .getSystemFormattedTime(scheduledDate)
                            .lowercase(
                                Locale.ROOT
                            )
                    )
                }

                else -> {
                    // Equal times take the on-time string, passed through StringUtils.normalize.
                    StringUtils.normalize(
                        context.getString(
                            CommonResources.string.status_on_time
                        )
                    )
                }
            }
        }

    /**
     * Formats performance data for display.
     *
     * @param stats The performance data to format.
     * @return The formatted performance data as a string.
     */
    fun formatPerformance(stats: Double?): String? =
        stats?.let {
            // A remainder of zero after dividing by 1 means a whole number, which is printed
            // without ".0".
            if (it % 1 == 0.0) it.toInt().toString() else it.toString()
        }
}
