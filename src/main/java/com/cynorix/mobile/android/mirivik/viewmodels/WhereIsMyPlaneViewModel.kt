/*
 * Holds the state for a screen that follows one flight leg: route title, terminal and gate, times,
 * delay text, aircraft data, cabin amenity lists and a boarding-progress percentage. initialize
 * must run first, because it fills the lateinit collaborators and the starting leg that the
 * getters read through leg2. Flight details come either from a caller through postFlightDetails or
 * from fetchZuluFlightStatus. That method loads a flight status response, picks the leg matching
 * setLegEndpoints, and turns it into FlightDetails2, the arrival terminal and gate, and, in
 * inbound context, a replacement Leg. Getters fall back to "--", null or an empty string when data
 * is absent, and startBoardingProgressMonitoring keeps recomputing routeProgress in a repeating
 * coroutine.
 */
package com.cynorix.mobile.android.mirivik.viewmodels

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateFormat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.basemodule.commons.models.ActualFlightPosition
import com.cynorix.mobile.android.basemodule.commons.models.DatedOperatingLeg
import com.cynorix.mobile.android.basemodule.commons.models.FlightStatusError
import com.cynorix.mobile.android.basemodule.commons.models.FlightStatusRequest
import com.cynorix.mobile.android.basemodule.commons.models.FlightStatusResponse
import com.cynorix.mobile.android.basemodule.commons.models.ProductsByBrand
import com.cynorix.mobile.android.basemodule.commons.repository.FlightStatusRepository
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2
import com.cynorix.mobile.android.mirivik.MiriVikResIds
import com.cynorix.mobile.android.mirivik.MiriVikTracker
import com.cynorix.mobile.android.mirivik.models.AirportMapLaunchParams
import com.cynorix.mobile.android.mirivik.models.AirportModeResponse
import com.cynorix.mobile.android.mirivik.models.AmenityItem
import com.cynorix.mobile.android.mirivik.models.FlightDetails2
import com.cynorix.mobile.android.mirivik.models.Leg
import app.banners.BannerState
import app.banners.HiddenBanner
import app.mirivik.MiriVikNavigator
import resources.StringIds
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class WhereIsMyPlaneViewModel : ViewModel() {

    companion object {}

    /**
     * Set only by initialize; reading this or the other lateinit fields before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var environmentsManager: ToggleManager
    lateinit var miriVikOutwardNavigator: MiriVikNavigator
    lateinit var miriVikOmniture: MiriVikTracker
    lateinit var repository: FlightStatusRepository
    lateinit var airportModeResponse: AirportModeResponse
    private val mutableMiriVikState: MutableLiveData<BannerState> =
        MutableLiveData(HiddenBanner)
    /**
     * Starts as HiddenBanner; no method in this class posts a different state to it.
     */
    val miriVikState = mutableMiriVikState as LiveData<BannerState>
    private val mutableFlightDetails: MutableLiveData<FlightDetails2> = MutableLiveData()
    val flightDetails: LiveData<FlightDetails2> = mutableFlightDetails
    private val mutableFlightStatusState: MutableLiveData<UiState> = MutableLiveData()
    val flightStatusState: LiveData<UiState> = mutableFlightStatusState
    private val mutableRouteProgress = MutableLiveData(0f)
    val routeProgress: LiveData<Float> = mutableRouteProgress
    /**
     * The leg given to initialize; getTitleText reads this field, so a later setLeg updates leg2
     * but not the title.
     */
    private var leg: Leg? = null
    /**
     * Created while leg is still null, so it holds null until initialize or setLeg stores a leg.
     */
    private val mutableLeg = MutableLiveData(leg)
    /**
     * Source for every leg-based getter below and the value exposed by getLeg.
     */
    private val leg2: LiveData<Leg?> = mutableLeg
    private val mutableTerminal = MutableLiveData<String>()
    val terminal: LiveData<String> = mutableTerminal
    private val mutableGate = MutableLiveData<String>()
    val gate: LiveData<String> = mutableGate
    /**
     * Station codes that fetchZuluFlightStatus compares against each operating leg; they are
     * filled by setLegEndpoints.
     */
    private var legOrigin: String? = null
    private var legDestination: String? = null
    /**
     * Raw boarding time text from initialize; "--" means unknown, and updateBoardingProgress then
     * posts 0 and stops.
     */
    private var fallbackBoardingTime = "--"
    /**
     * The running progress loop, kept so a restart or a cancel stops the previous coroutine
     * instead of leaving two loops.
     */
    private var progressJob: Job? = null
    /**
     * Aircraft JSON from setAircraftDetails; it is read instead of FlightDetails2.aircraft when
     * the zulu_where_is_my_plane toggle is on.
     */
    private var aircraftDetails: JSONObject? = null
    var isFlightBoarding = false
        private set
    var isInboundContext = false
        private set
    var inBoundFlight = false
        private set
    /**
     * Passed as baseUrl when fetchZuluFlightStatus builds details; setAircraftDetails later writes
     * its own URL over that field.
     */
    private var fallbackValue = ""

    /**
     * Uses the route format with origin and destination codes only outside inbound context and
     * with a leg set; otherwise it shows the generic plane title.
     */
    fun getTitleText(context: Context): String {
        val leg = leg
        return if (!isInboundContext && leg != null) {

            val origin = leg.originCode
            val destination = leg.destinationCode
            context.getString(
                MiriVikResIds.routeTitleFormat,
                origin,
                destination
            )
        } else {
            context.getString(MiriVikResIds.planeScreenTitle)
        }
    }

    /**
     * Fills the format from the departure side of leg2, while getArrivalTerminalGateText reads the
     * separate terminal and gate LiveData taken from the arrival airport.
     */
    fun getTerminalGateText(context: Context): String {
        return context.getString(
            MiriVikResIds.terminalGateFormat,
            getDepartureTerminal(),
            getDepartureGate()
        )
    }

    fun getDepartureTerminal(): String {
        val terminal = leg2.value?.terminal
        return if (terminal.isNullOrEmpty()) {
            "--"
        } else {
            terminal
        }
    }

    fun getDepartureGate(): String {
        val gate = leg2.value?.gate
        return if (gate.isNullOrEmpty()) {
            "--"
        } else {
            gate
        }
    }

    /**
     * Null and empty values both become "--", so the format string never receives a blank terminal
     * or gate.
     */
    fun getArrivalTerminalGateText(context: Context): String {
        return context.getString(
            MiriVikResIds.terminalGateFormat,
            terminal.value?.ifEmpty { "--" } ?: "--",
            gate.value?.ifEmpty { "--" } ?: "--"
        )
    }

    fun getFlightDurationText(context: Context): String {
        val travelTimeHours = flightDetails.value?.travelTimeHours
        val travelTimeMinutes = flightDetails.value?.travelTimeMinutes
        // Both parts must be present; fetchZuluFlightStatus always sends "00" as minutes, so
        // details it builds pass this check.
        if (travelTimeHours.isNullOrEmpty() || travelTimeMinutes.isNullOrEmpty()) {
            return ""
        }

        // With the toggle on, only the hours value goes to DateFormatter.formatDurationText, and
        // in fetched details that value holds the leg's whole duration string; with it off, hours
        // and minutes fill a plain format.
        return if (environmentsManager.isToggleOn("zulu_where_is_my_plane")) {
            DateFormatter.formatDurationText(travelTimeHours, context, false)
        } else {
            context.getString(
                MiriVikResIds.flightDurationFormat,
                travelTimeHours,
                travelTimeMinutes
            )
        }
    }

    fun getOriginTitle(context: Context): String {
        val originText = getOriginCityRegionText(context)
        return context.getString(MiriVikResIds.originTitleFormat, originText)
    }

    fun getFlightStatusText(): String {
        val flightStatus = leg2.value?.flightStatus
        return if (flightStatus.isNullOrEmpty()) {
            "--"
        } else {
            // A non-empty status is shown in title case; null or empty shows "--".
            StringUtils2.convertToTitleCase(flightStatus)
        }
    }

    /**
     * Returns the boarding text exactly as given to initialize, without parsing or reformatting.
     */
    fun getBoardingTime(): String = fallbackBoardingTime

    /**
     * The pattern has no zone part; a null or unparsable departure time shows "--" instead of a
     * time.
     */
    fun getDepartureTimeText(): String =
        formatTime(leg2.value?.departureTime, "yyyy-MM-dd'T'HH:mm:ss") ?: "--"

    fun getArrivalTimeText(): String =
        formatTime(leg2.value?.arrivalTime, "yyyy-MM-dd'T'HH:mm:ss") ?: "--"

    /**
     * City alone when the region is null or empty, city with region when both exist, "--" when the
     * city is null; a city with an empty region takes this first branch.
     */
    fun getOriginCityRegionText(context: Context): String {
        if (leg2.value?.originCityName != null) {
            if (StringUtils2.isNullOrEmpty(leg2.value?.originRegion)) {
                return context.getString(MiriVikResIds.cityFormat, leg2.value?.originCityName)
            }
        }

        // Only non-empty regions reach this check, because null and empty ones already returned
        // above.
        if (leg2.value?.originCityName != null) {
            if (leg2.value?.originRegion != null) {
                return context.getString(
                    MiriVikResIds.cityRegionFormat,
                    leg2.value?.originCityName,
                    leg2.value?.originRegion
                )
            }
        }
        return "--"
    }

    /**
     * Follows the same three cases as getOriginCityRegionText, using the destination city and
     * region.
     */
    fun getDestinationText(context: Context): String {
        if (leg2.value?.destinationCityName != null) {
            if (StringUtils2.isNullOrEmpty(leg2.value?.destinationRegion)) {
                return context.getString(
                    MiriVikResIds.cityFormat,
                    leg2.value?.destinationCityName
                )
            }
        }

        if (leg2.value?.destinationCityName != null) {
            if (leg2.value?.destinationRegion != null) {
                return context.getString(
                    MiriVikResIds.cityRegionFormat,
                    leg2.value?.destinationCityName,
                    leg2.value?.destinationRegion
                )
            }
        }
        return "--"
    }

    fun getDestinationCode(): String = leg2.value?.destinationCode ?: "--"

    fun getOriginCode(): String = leg2.value?.originCode ?: "--"

    fun getFlightNumber(): String = leg2.value?.flightNumber ?: "--"

    fun getMyPlaneTitle(context: Context): String {
        return context.getString(MiriVikResIds.myPlaneTitle)
    }

    fun getConnectOnboardTitle(context: Context): String {
        return context.getString(MiriVikResIds.onboardScreenTitle)
    }

    /**
     * Each of these four methods forwards one event to the tracker given to initialize, with no
     * other side effect.
     */
    fun trackPrimaryAction() {
        miriVikOmniture.trackAircraftDetailsTap()
    }

    fun trackSecondaryAction() {
        miriVikOmniture.trackWhatToExpectPage()
    }

    fun trackTertiaryAction() {
        miriVikOmniture.trackWhatToExpectTap()
    }

    fun trackQuaternaryAction() {
        miriVikOmniture.trackWhereIsPlanePage()
    }

    fun getEquipmentName() = flightDetails.value?.equipmentType

    /**
     * With the toggle off, the id comes from FlightDetails2.aircraft; with it on, from
     * aircraftDetails, and the empty-object fallback gives null until setAircraftDetails has run.
     */
    fun getAircraftId(): String? {
        val isZulu = environmentsManager.isToggleOn("zulu_where_is_my_plane")
        val aircraftObj = if (!isZulu) {
            flightDetails.value?.aircraft
        } else {
            aircraftDetails ?: JSONObject()
        }
        return if (aircraftObj?.has("id") == true) {
            aircraftObj.getString("id")
        } else {
            null
        }
    }

    /**
     * Selects the aircraft JSON the same way as getAircraftId; it needs images.thumb to exist, and
     * that thumb must hold defaultUri, because JSONObject.getString throws when a key is missing.
     */
    fun getAircraftThumbnailUrl(): String? {
        val isZulu = environmentsManager.isToggleOn("zulu_where_is_my_plane")
        val aircraftObj = if (!isZulu) {
            flightDetails.value?.aircraft
        } else {
            aircraftDetails ?: JSONObject()
        }

        return if (aircraftObj?.has("images") == true && aircraftObj.getJSONObject("images")
                .has("thumb")
        ) {
            aircraftObj.getJSONObject("images")
                .getJSONObject("thumb")
                .getString("defaultUri")
        } else {
            null
        }
    }

    fun getDepartureDate(): String? {
        return flightDetails.value?.departureDate
    }

    fun getDepartureTimeMessage(): String? {
        return flightDetails.value?.departureTimeMessage
    }

    fun getArrivalTimeMessage(): String? {
        return flightDetails.value?.arrivalTimeMessage
    }

    fun getArrivalDate(): String? {
        return flightDetails.value?.arrivalDate
    }

    /**
     * Empty lists become null, as in the three brand getters below, so callers only need to test
     * for null.
     */
    fun getAmenitiesMain(): ArrayList<AmenityItem>? {
        val amenities = flightDetails.value?.amenities
        return if (amenities.isNullOrEmpty()) null else amenities
    }

    fun getAircraftBaseUrl() = flightDetails.value?.baseUrl

    fun getEquipmentCode(): String? {
        return flightDetails.value?.equipmentCode
    }

    fun getAmenitiesBasic(): ArrayList<AmenityItem>? {
        if (flightDetails.value?.amenitiesBasic.isNullOrEmpty()) {
            return null
        }
        return flightDetails.value?.amenitiesBasic
    }

    fun getAmenitiesComfortPlus(): ArrayList<AmenityItem>? {
        if (flightDetails.value?.amenitiesComfortPlus.isNullOrEmpty()) {
            return null
        }
        return flightDetails.value?.amenitiesComfortPlus
    }

    fun getAmenitiesDeltaOne(): ArrayList<AmenityItem>? {
        if (flightDetails.value?.amenitiesDeltaOne.isNullOrEmpty()) {
            return null
        }
        return flightDetails.value?.amenitiesDeltaOne
    }

    fun getLeg(): LiveData<Leg?> {
        return leg2
    }

    /**
     * Cancels any earlier loop first, so at most one progress coroutine runs at a time.
     */
    fun startBoardingProgressMonitoring(context: Context) {
        progressJob?.cancel()
        // Runs on the IO dispatcher, which is why updateBoardingProgress publishes with postValue
        // rather than setValue.
        progressJob = viewModelScope.launch(Dispatchers.IO) {
            while (isActive) {
                // The first update comes 3 seconds after the start and then every 3 seconds; the
                // isActive check skips the update when a cancel arrives during the delay.
                delay(3000)
                if (isActive) {
                    updateBoardingProgress(context)
                }
            }
        }
    }

    fun cancelBoardingProgressMonitoring() {
        progressJob?.cancel()
    }

    /**
     * Stops the loop explicitly before the scope is torn down, so no update runs while the
     * ViewModel is being cleared.
     */
    override fun onCleared() {
        cancelBoardingProgressMonitoring()
        super.onCleared()
    }

    /**
     * Posts how far the time between boarding and departure has passed, in percent.
     */
    @SuppressLint("SimpleDateFormat")
    fun updateBoardingProgress(context: Context) {
        // Without boarding, a known boarding time or a leg, the bar is reset to 0 and the loop
        // ends, since later ticks would give the same result.
        if (!isFlightBoarding || fallbackBoardingTime == "--" || leg2.value == null) {
            mutableRouteProgress.postValue(0f)
            cancelBoardingProgressMonitoring()
            return
        }

        val currentLeg = leg2.value ?: return

        // The departure time is parsed with a zone offset, and its calendar supplies the date and
        // time zone that the boarding time is placed into.
        val calendar = DateFormatter.parseCalendar(
            currentLeg.departureTime,
            "yyyy-MM-dd'T'HH:mm:ssZ",
            Locale.US
        )

        val boardingCalendar = Calendar.getInstance(Locale.US)
        // The boarding text is parsed with the device's 12- or 24-hour pattern, e.g. "09:30" as
        // HH:mm or "09:30AM" as hh:mmaa; text in the other style does not match.
        val format24h = DateFormat.is24HourFormat(context)
        val dateFormat =
            SimpleDateFormat(if (format24h) "HH:mm" else "hh:mmaa", Locale.US)

        // When the parse gives null, the loop stops without posting, so routeProgress keeps its
        // last value.
        val boardingDate = dateFormat.parse(fallbackBoardingTime) ?: run {
            cancelBoardingProgressMonitoring()
            return
        }

        boardingCalendar.time = boardingDate

        // Builds the boarding moment from the departure's year, month and day plus the parsed
        // hour, minute and second, all in the departure's zone.
        val boardingCal = Calendar.getInstance(calendar.timeZone, Locale.US)
        boardingCal[Calendar.YEAR] = calendar[Calendar.YEAR]
        boardingCal[Calendar.MONTH] = calendar[Calendar.MONTH]
        boardingCal[Calendar.DAY_OF_MONTH] = calendar[Calendar.DAY_OF_MONTH]
        boardingCal[Calendar.HOUR_OF_DAY] = boardingCalendar[Calendar.HOUR_OF_DAY]
        boardingCal[Calendar.MINUTE] = boardingCalendar[Calendar.MINUTE]
        boardingCal[Calendar.SECOND] = boardingCalendar[Calendar.SECOND]

        // Boarding can't come after departure, so a later time means boarding was the day before:
        // departure 00:10 with boarding 23:40 moves boarding back one day.
        if (boardingCal.time.compareTo(calendar.time) > 0) {
            boardingCal.add(Calendar.DAY_OF_MONTH, -1)
        }

        val now = Date()

        // Before boarding gives 0, after departure gives 100 and ends the loop, and between the
        // two gives a linear share of the interval.
        val percent = when {
            now < boardingCal.time -> 0f
            now > calendar.time -> {
                cancelBoardingProgressMonitoring()
                100f
            }

            else -> {

                // Example: boarding 09:30, departure 10:00, now 09:45 gives 15 of 30 minutes
                // elapsed, so 50.
                val totalDuration = calendar.time.time - boardingCal.time.time
                val elapsed = now.time - boardingCal.time.time
                (elapsed.toDouble() / totalDuration.toDouble() * 100).toFloat()
            }
        }

        mutableRouteProgress.postValue(percent)
    }

    /**
     * Copies its arguments into a new FlightDetails2 and replaces the LiveData value with
     * setValue, so it must run on the main thread; fetchZuluFlightStatus calls it from
     * viewModelScope, which uses the main dispatcher.
     */
    fun postFlightDetails(
        flightDistance: String,
        onTimeStat: String,
        cancellationStat: String,
        onTimePlus30: String,
        onTimePlus60: String?,
        equipmentType: String,
        equipmentCode: String = "",
        originLatitude: Double,
        originLongitude: Double,
        destinationLatitude: Double,
        destinationLongitude: Double,
        currentLatitude: Double?,
        currentLongitude: Double?,
        traveledRoute: List<LatLng>,
        plannedRoute: List<LatLng>,
        travelTimeHours: String,
        travelTimeMinutes: String,
        amenitiesBasic: ArrayList<AmenityItem>,
        amenities: ArrayList<AmenityItem>,
        amenitiesComfortPlus: ArrayList<AmenityItem>,
        amenitiesDeltaOne: ArrayList<AmenityItem>,
        aircraft: JSONObject,
        baseUrl: String,
        actualFlightPositions: List<ActualFlightPosition> = emptyList(),
        timeRemaining: String? = null,
        timeInFlight: String? = null,
        arrivalTimeMessage: String? = null,
        departureTimeMessage: String? = null,
        departureDate: String? = null,
        arrivalDate: String? = null
    ) {
        val flightDetail = FlightDetails2(
            flightDistance = flightDistance,
            onTimeStat = onTimeStat,
            cancellationStat = cancellationStat,
            onTimePlus30 = onTimePlus30,
            onTimePlus60 = onTimePlus60,
            equipmentType = equipmentType,
            equipmentCode = equipmentCode,
            originLatitude = originLatitude,
            originLongitude = originLongitude,
            destinationLatitude = destinationLatitude,
            destinationLongitude = destinationLongitude,
            currentLatitude = currentLatitude,
            currentLongitude = currentLongitude,
            travelledPath = traveledRoute,
            plannedPath = plannedRoute,
            travelTimeHours = travelTimeHours,
            travelTimeMinutes = travelTimeMinutes,
            amenitiesBasic = amenitiesBasic,
            amenities = amenities,
            amenitiesComfortPlus = amenitiesComfortPlus,
            amenitiesDeltaOne = amenitiesDeltaOne,
            aircraft = aircraft,
            baseUrl = baseUrl,
            actualFlightPositions = actualFlightPositions,
            timeRemaining = timeRemaining,
            timeInFlight = timeInFlight,
            arrivalTimeMessage = arrivalTimeMessage,
            departureTimeMessage = departureTimeMessage,
            departureDate = departureDate,
            arrivalDate = arrivalDate
        )

        mutableFlightDetails.setValue(flightDetail)
    }

    /**
     * Changes baseUrl on the current FlightDetails2 object in place without emitting a new value;
     * when no details exist yet, only aircraftDetails is stored.
     */
    fun setAircraftDetails(aircraftDetail: JSONObject, aircraftBaseUrl: String) {
        aircraftDetails = aircraftDetail
        flightDetails.value?.baseUrl = aircraftBaseUrl
    }

    /**
     * Must be called before fetchZuluFlightStatus, because that method keeps only a leg whose
     * departure and arrival codes equal these values.
     */
    fun setLegEndpoints(legOrigin: String, legDestination: String) {
        this.legOrigin = legOrigin
        this.legDestination = legDestination
    }

    /**
     * Stores every collaborator and the starting state; the getters, trackers and fetch all rely
     * on this having run.
     */
    fun initialize(
        boardingTime: String,
        isFlightBoarding: Boolean,
        isInboundContext: Boolean,
        airportModeResponse: AirportModeResponse,
        leg: Leg,
        miriVikOutwardNavigator: MiriVikNavigator,
        miriVikOmniture: MiriVikTracker,
        environmentsManager: ToggleManager,
        repository: FlightStatusRepository,
        isInBoundFlight: Boolean
    ) {

        this.fallbackBoardingTime = boardingTime
        this.isFlightBoarding = isFlightBoarding
        this.isInboundContext = isInboundContext
        this.airportModeResponse = airportModeResponse
        this.leg = leg
        // Both the plain field and the LiveData receive the leg, so the title and the leg2-based
        // getters start from the same leg.
        this.mutableLeg.value = leg
        this.miriVikOutwardNavigator = miriVikOutwardNavigator
        this.miriVikOmniture = miriVikOmniture
        this.environmentsManager = environmentsManager
        this.repository = repository
        inBoundFlight = isInBoundFlight
    }

    /**
     * Passes the origin code and gate with a fixed true flag to the navigator given to initialize.
     */
    fun navigateToAirportMap(context: Context, originCode: String, gate: String) {
        miriVikOutwardNavigator.openCardSummary(
            context,
            AirportMapLaunchParams(originCode, gate, true)
        )
    }

    /**
     * Returns null when the input is null or DateFormatter.parseDateWithPattern yields null, and
     * callers turn that null into "--".
     */
    private fun formatTime(date: String?, format: String): String? {
        return date?.let {
            DateFormatter.parseDateWithPattern(it, format)?.let { date ->
                DateFormatter.getSystemFormattedTime(
                    date
                )
            }
        }
    }

    /**
     * Uses setValue, so callers must be on the main thread; the fetch path calls it from
     * viewModelScope.
     */
    fun setTerminalAndGate(terminal: String, gate: String) {
        mutableTerminal.value = terminal
        mutableGate.value = gate
    }

    /**
     * Updates only leg2, not the leg field, so getTitleText keeps showing the leg from initialize.
     */
    fun setLeg(leg: Leg) {
        mutableLeg.value = leg
    }

    /**
     * Runs on viewModelScope, emits loading, then either an error state or loading false followed
     * by new leg, terminal, gate and flight details.
     */
    fun fetchZuluFlightStatus(
        flightStatusRequest: FlightStatusRequest,
        context: Context,
        enableAPIBrownout: Boolean
    ) {
        viewModelScope.launch {

            mutableFlightStatusState.value = UiState.LoadingState(isLoading = true)

            when (val result =
                repository.getFlightStatusResponse(flightStatusRequest, enableAPIBrownout)) {
                is ErrorResult -> {
                    // The message is null when the error is not a FlightStatusError with a
                    // message, and ErrorState then carries null.
                    val errorMessage = (result.error as FlightStatusError?)?.message
                    mutableFlightStatusState.value = UiState.ErrorState(error = errorMessage)
                }

                is SuccessResult2 -> {
                    // Loading ends before the data is checked, so the early returns below leave
                    // the state at loading false with no new details.
                    mutableFlightStatusState.value = UiState.LoadingState(isLoading = false)

                    val flightStatusResponse = result.data as FlightStatusResponse?
                    val datedOperatingSegment = flightStatusResponse?.datedOperatingSegment

                    if (datedOperatingSegment == null) return@launch

                    val operatingLegs = datedOperatingSegment.datedOperatingLegs
                    // The last leg whose departure and arrival codes match legOrigin and
                    // legDestination wins, so when several legs match, only the later one is
                    // shown.
                    val matchingLeg = operatingLegs.lastOrNull {
                        it.departureAirport.station.code == legOrigin &&
                                it.arrivalAirport.station.code == legDestination
                    } ?: return@launch

                    val productsByBrands = matchingLeg.productsByBrands

                    // Each cabin gets its own list from the first product with that brand id; a
                    // missing brand gives an empty list.
                    val amenitiesBasic = collectAmenities(productsByBrands, "BE")
                    val amenitiesMain = collectAmenities(productsByBrands, "MAIN")
                    val amenitiesComfortPlus = collectAmenities(productsByBrands, "DCP")
                    val amenitiesDeltaOne = collectAmenities(productsByBrands, "FIRST")

                    val traveledRoutePoints = ArrayList<LatLng>()
                    val plannedRoutePoints = ArrayList<LatLng>()

                    // Actual positions become the travelled path in their given order, and planned
                    // positions add all their coordinates, skipping null coordinate lists, into
                    // one planned path.
                    val actualFlightPositions = matchingLeg.flightPositions.actualFlightPositions
                    traveledRoutePoints.addAll(
                        actualFlightPositions.map { position ->
                            LatLng(
                                position.geographicCoordinate.latitude.toDouble(),
                                position.geographicCoordinate.longitude.toDouble()
                            )
                        }
                    )

                    matchingLeg.flightPositions.plannedFlightPositions.forEach { plannedPosition ->
                        plannedRoutePoints.addAll(
                            plannedPosition.geographicCoordinates.orEmpty().map { coordinate ->
                                LatLng(coordinate.latitude.toDouble(), coordinate.longitude.toDouble())
                            }
                        )
                    }

                    // The plane marker uses the last travelled point, or 0.0 for both values when
                    // no actual positions exist.
                    val currentLatitude = traveledRoutePoints.lastOrNull()?.latitude ?: 0.0
                    val currentLongitude = traveledRoutePoints.lastOrNull()?.longitude ?: 0.0

                    // Only inbound context replaces leg2 with a leg built from the response;
                    // otherwise the leg given to initialize stays.
                    if (isInboundContext) {
                        setLegFromOperatingLeg(
                            matchingLeg,
                            datedOperatingSegment.carrier.code
                        )
                    }

                    // The arrival airport feeds the terminal and gate LiveData shown by
                    // getArrivalTerminalGateText; a missing gate becomes "--".
                    setTerminalAndGate(
                        terminal = matchingLeg.arrivalAirport.terminal.name,
                        gate = matchingLeg.arrivalAirport.gate?.identifier ?: "--"
                    )

                    // Actual and estimated times default to "", which formatDisplayDate maps to
                    // null so the fallback chain below can move on.
                    val departureDate = matchingLeg.departureAirport.actualLocalDateTime ?: ""
                    val departureEstDate = matchingLeg.departureAirport.estimatedLocalDateTime ?: ""
                    val departureScheduledDate =
                        matchingLeg.departureAirport.scheduledLocalDateTime
                    val arrivalDate = matchingLeg.arrivalAirport.actualLocalDateTime ?: ""
                    val arrivalEstDate = matchingLeg.arrivalAirport.estimatedLocalDateTime ?: ""
                    val arrivalScheduledDate =
                        matchingLeg.arrivalAirport.scheduledLocalDateTime

                    val formattedDepartureDate = formatDisplayDate(departureDate)
                    val formattedDepartureEstDate = formatDisplayDate(departureEstDate)
                    val formattedDepartureScheduledDate =
                        formatDisplayDate(departureScheduledDate)
                    val formattedArrivalDate = formatDisplayDate(arrivalDate)
                    val formattedArrivalEstDate = formatDisplayDate(arrivalEstDate)
                    val formattedArrivalScheduledDate =
                        formatDisplayDate(arrivalScheduledDate)

                    // Delay is measured from the actual time, or the estimated time when no actual
                    // time exists, against the scheduled time.
                    val arrivalTimeToCompare = arrivalDate.ifEmpty { arrivalEstDate }
                    val departureTimeToCompare = departureDate.ifEmpty { departureEstDate }

                    val arrivalDelayMessage =
                        formatDelayMessage(
                            arrivalTimeToCompare,
                            arrivalScheduledDate,
                            context
                        )
                    val departureDelayMessage =
                        formatDelayMessage(
                            departureTimeToCompare,
                            departureScheduledDate,
                            context
                        )

                    // Missing text values become "N/A", and percentages go through formatStat; the
                    // aircraft JSON is empty here, because the toggle-on getters read
                    // aircraftDetails instead.
                    postFlightDetails(
                        flightDistance = matchingLeg.distance ?: "N/A",
                        onTimeStat = formatStat(matchingLeg.performanceStat?.onTimePerformance)
                            ?: "N/A",
                        cancellationStat = formatStat(
                            matchingLeg.performanceStat?.cancellationPerformance
                        ) ?: "N/A",
                        onTimePlus30 = formatStat(
                            matchingLeg.performanceStat?.delayedPerformance30
                        ) ?: "N/A",
                        onTimePlus60 = formatStat(
                            matchingLeg.performanceStat?.delayedPerformance60
                        ) ?: "N/A",
                        equipmentType = matchingLeg.aircraft.name ?: "N/A",
                        equipmentCode = matchingLeg.aircraft.code ?: "N/A",
                        originLatitude = matchingLeg.departureAirport.station.coordinate.latitude
                            .toDouble(),
                        originLongitude = matchingLeg.departureAirport.station.coordinate.longitude
                            .toDouble(),
                        destinationLatitude = matchingLeg.arrivalAirport.station.coordinate.latitude
                            .toDouble(),
                        destinationLongitude = matchingLeg.arrivalAirport.station.coordinate.longitude
                            .toDouble(),
                        currentLatitude = currentLatitude,
                        currentLongitude = currentLongitude,
                        traveledRoute = traveledRoutePoints,
                        plannedRoute = plannedRoutePoints,
                        travelTimeHours = matchingLeg.duration,
                        travelTimeMinutes = "00",
                        amenitiesBasic = amenitiesBasic,
                        amenities = amenitiesMain,
                        amenitiesComfortPlus = amenitiesComfortPlus,
                        amenitiesDeltaOne = amenitiesDeltaOne,
                        aircraft = JSONObject(),
                        baseUrl = fallbackValue,
                        actualFlightPositions = matchingLeg.flightPositions.actualFlightPositions,
                        timeRemaining = matchingLeg.timeRemaining,
                        timeInFlight = matchingLeg.onAirDuration,
                        arrivalTimeMessage = arrivalDelayMessage,
                        departureTimeMessage = departureDelayMessage,
                        departureDate = formattedDepartureDate
                            ?: formattedDepartureEstDate
                            ?: formattedDepartureScheduledDate
                            ?: "--",
                        arrivalDate = formattedArrivalDate
                            ?: formattedArrivalEstDate
                            ?: formattedArrivalScheduledDate
                            ?: "--"
                    )
                }
            }
        }
    }

    /**
     * Returns an empty list, not null, when the products are null or no product has the brand id;
     * the public getters turn that into null.
     */
    private fun collectAmenities(
        productsByBrands: List<ProductsByBrand>?,
        cabinBrand: String
    ): ArrayList<AmenityItem> {
        val collectedAmenities = ArrayList<AmenityItem>()
        val matchingProducts = productsByBrands?.filter { it.brandProductId == cabinBrand }

        if (matchingProducts.isNullOrEmpty()) {
            return collectedAmenities
        }

        // Only the first product with the brand id is used; any later duplicates are ignored.
        val brandProduct = matchingProducts.first()
        val amenities = brandProduct.amenities
        if (amenities != null) {
            for (amenity in amenities) {
                val item = AmenityItem().apply {
                    this.cabinBrand = cabinBrand
                    serviceCode = amenity.serviceCode
                    // Mobile URLs get a scheme added through withScheme before they are stored.
                    mobileUrl = withScheme(amenity.mobileURL)
                    header = amenity.header
                    description = amenity.description
                }
                collectedAmenities.add(item)
            }
        }
        return collectedAmenities
    }

    /**
     * Builds a Leg from the response's departure and arrival codes, the carrier code joined with
     * the flight number, and times chosen actual, then estimated, then scheduled.
     */
    private fun setLegFromOperatingLeg(operatingLeg: DatedOperatingLeg, carrierCode: String) {

        val departureDate = operatingLeg.departureAirport.actualLocalDateTime
        val departureEstDate = operatingLeg.departureAirport.estimatedLocalDateTime
        val departureScheduledDate = operatingLeg.departureAirport.scheduledLocalDateTime
        val arrivalDate = operatingLeg.arrivalAirport.actualLocalDateTime
        val arrivalEstDate = operatingLeg.arrivalAirport.estimatedLocalDateTime
        val arrivalScheduledDate = operatingLeg.arrivalAirport.scheduledLocalDateTime

        // The gate identifier comes from the departure airport, as does the terminal name passed
        // below.
        val terminalStation = operatingLeg.departureAirport.gate

        // standbyColor, originCityName and originRegion carry over from the current leg2 value, so
        // they stay null when no leg was set.
        val previousLeg = leg2.value
        val computedLeg = Leg(
            operatingLeg.departureAirport.station.code,
            operatingLeg.arrivalAirport.station.code,
            carrierCode + operatingLeg.flightNum,
            departureDate ?: departureEstDate ?: departureScheduledDate,
            arrivalDate ?: arrivalEstDate ?: arrivalScheduledDate,
            departureDate ?: departureEstDate ?: departureScheduledDate,
            arrivalDate ?: arrivalEstDate ?: arrivalScheduledDate,
            operatingLeg.status,
            0,
            terminalStation?.identifier,
            operatingLeg.departureAirport.terminal.name,
            carrierCode,
            null,
            null,
            null,
            null,
            null,
            false,
            carrierCode,
            false,
            null,
            false,
            previousLeg?.standbyColor,
            operatingLeg.departureAirport.station.cityName,
            "",
            previousLeg?.originCityName,
            previousLeg?.originRegion,
            false,
            false
        )

        setLeg(computedLeg)
    }

    /**
     * Reformats into a weekday, month, day and year form; null or empty input gives null instead
     * of a date.
     */
    private fun formatDisplayDate(date: String?): String? {
        if (!date.isNullOrEmpty()) {
            return DateFormatter.reformatDateWithLocale(
                date,
                "yyyy-MM-dd'T'HH:mm:ss",
                "EEE, MMM d, yyyy",
                Locale.US
            )
        }
        return null
    }

    /**
     * Adds "%" only when the text has none, so "85%" stays as it is and "85" becomes "85%".
     */
    private fun appendPercent(performanceStats: String?): String? {
        var formattedStat: String? = performanceStats
        if (performanceStats != null && !performanceStats.contains("%")) {
            formattedStat = "$performanceStats%"
        }
        return formattedStat
    }

    private fun formatStat(stats: Double?): String? {
        if (stats == null) {
            return null
        }

        // Whole values drop their fraction, so 85.0 becomes "85%" while 85.5 stays "85.5%".
        val formattedStat = if (stats % 1 == 0.0) stats.toInt().toString() else stats.toString()
        return appendPercent(formattedStat)
    }

    private fun formatDelayMessage(
        estimatedDateTimeString: String?, scheduledDateTimeString: String?,
        context: Context
    ): String? {
        // Returns no message unless both the scheduled and the compared times are present and
        // non-empty.
        if (scheduledDateTimeString.isNullOrEmpty() || estimatedDateTimeString.isNullOrEmpty()) {
            return null
        }

        val scheduledDateTime = DateFormatter.parseDateWithPattern(
            scheduledDateTimeString,
            "yyyy-MM-dd'T'HH:mm:ss"
        )
        val estimatedDateTime = DateFormatter.parseDateWithPattern(
            estimatedDateTimeString,
            "yyyy-MM-dd'T'HH:mm:ss"
        )

        // A negative result means the compared time is later than scheduled; e.g. scheduled 10:00
        // and estimated 10:25 gives the delayed text with the short gap between the two.
        val compare = scheduledDateTime.compareTo(estimatedDateTime)

        return when {
            compare < 0 -> context.getString(
                StringIds.delayedByFormat,
                DateFormatter.formatElapsedShort(scheduledDateTime, estimatedDateTime)
            )

            // An earlier compared time shows the scheduled time in lowercase inside the
            // scheduled-time format, and an exact match gives the on-time text in title case.
            compare > 0 -> {
                val scheduledDate = DateFormatter.getSystemFormattedTime(scheduledDateTime)
                context.getString(
                    StringIds.scheduledTimeFormat,
                    scheduledDate.lowercase(Locale.ROOT)
                )
            }

            else -> StringUtils2.convertToTitleCase(context.getString(StringIds.onTime))
        }
    }

    /**
     * Prepends an "https" scheme to URLs that contain no "http"; a leading "//" only
     * gets "https:".
     */
    fun withScheme(url: String?): String? {
        return when {
            // Null passes through unchanged, as does any URL containing "http" anywhere in its
            // text, including inside its path.
            url == null || url.contains("http") -> url
            url.indexOf("//") == 0 -> "https:$url"
            else -> "https://$url"
        }
    }


}
