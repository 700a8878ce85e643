/*
 * Drives a flight schedule search screen: it reads the airports, time of day and date from
 * SavedStateHandle, sends a schedules request for them, and publishes Loading, Error or Success
 * states through uiState. The init block sets postDate and then calls search, so a request is in
 * flight as soon as the ViewModel exists; swapAirports and shiftDate change the inputs and call
 * search again. makeRequest runs the repository call on viewModelScope, cancelling any earlier
 * call, and turns a usable response into FlightScheduleTrip objects via buildTrips,
 * populateTripDetails, collectSegments and buildSelectorData. selectedDate and postDate are one
 * Calendar object, so a date shift is what the next request sends and what Success reports.
 * recordSearch writes the current search into the local database as a flight status or tracking
 * record.
 */
package com.cynorix.mobile.android.flightschedules.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsFacade
import app.trips.cache.DatabaseHelper
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.database.flightschedules.FlightSchedulesTrackingRecord
import com.cynorix.mobile.android.database.flightstatus.FlightStatusRecord
import com.cynorix.mobile.android.core.domain.utils.getRequestInfo
import com.cynorix.mobile.android.flightschedules.model.FlightScheduleRequestInfo
import com.cynorix.mobile.android.flightschedules.model.FlightSchedulesRepository
import com.cynorix.mobile.android.flightschedules.model.FlightSchedulesRequest
import com.cynorix.mobile.android.flightschedules.model.FlightSelectorData
import com.cynorix.mobile.android.flightschedules.model.Segment
import com.cynorix.mobile.android.flightschedules.model.FlightScheduleTrip
import com.cynorix.mobile.library.compose.util.AirportJoiner
import com.cynorix.mobile.services.bean.JSONResponseFactory
import com.cynorix.mobile.services.bean.errors.schedules.FlightScheduleError
import com.cynorix.mobile.services.bean.schedules.FlightSchedule
import com.cynorix.mobile.services.bean.schedules.FlightScheduleResponse
import com.cynorix.mobile.services.bean.schedules.FlightScheduleSliceTOList
import com.google.gson.Gson
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tracking.AnalyticsTracker2
import toggles.FeatureFlagChecker
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Holds the search inputs as mutable fields so swapAirports and shiftDate can change them between
 * requests; search, recordSearch and trackOmniture read them again on each call.
 */
class FlightSchedulesViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val togglesManager: FeatureFlagChecker
) : ViewModel() {

    /**
     * Written only from makeRequest; Loading(true) is set before each request and Loading(false)
     * before the matching Error or Success.
     */
    private val mutableUiState = MutableLiveData<FlightScheduleState>()
    val uiState: LiveData<FlightScheduleState> = mutableUiState
    /**
     * The single outstanding request; makeRequest cancels it before launching a new one so an
     * older response cannot overwrite a newer search's state.
     */
    private var requestJob: Job? = null
    /**
     * A missing key gives an empty string, which search still sends after uppercasing.
     */
    private var departureAirport: String =
        savedStateHandle.get<String>("com.cynorix.mobile.android.departing") ?: ""
    private var arrivalAirport: String =
        savedStateHandle.get<String>("com.cynorix.mobile.android.arriving") ?: ""
    /**
     * Scratch fields rewritten by populateTripDetails for each trip and read right after in
     * buildTrips; after a response they hold the values of the last trip built.
     */
    private var departureDate: String? = null
    private var arrivalDate: String? = null
    private var lowerDepartureDate: String? = null
    private var lowerArrivalDate: String? = null
    /**
     * An empty value is replaced by "D" in buildRequest.
     */
    private val timeOfDay: String =
        savedStateHandle.get<String>("com.cynorix.mobile.android.timeOfDay") ?: ""
    /**
     * Chooses which kind of record recordSearch writes and is passed through in each Success
     * state.
     */
    private val isFromFlightStatus: Boolean =
        savedStateHandle.get<Boolean>("isFromFlightStatus") ?: false
    private val day: String? =
        savedStateHandle.get<String>("com.cynorix.mobile.android.day")
    private val month: String? =
        savedStateHandle.get<String>("com.cynorix.mobile.android.month")
    private val year: String? =
        savedStateHandle.get<String>("com.cynorix.mobile.android.year")
    /**
     * Starts at the current date and time; the date sent in each request is read from this
     * Calendar.
     */
    private val postDate: Calendar = Calendar.getInstance()
    private var selectedDate: Calendar

    init {
        // A complete day, month and year, or a whole day under the year key, override the date.
        // Otherwise postDate stays at the current date and time.
        if (day != null && month != null && year != null) {
            // Calendar.MONTH is zero-based, so the month value must already use 0 for January;
            // toInt throws NumberFormatException on a non-numeric value.
            postDate[Calendar.DAY_OF_MONTH] = day.toInt()
            postDate[Calendar.MONTH] = month.toInt()
            postDate[Calendar.YEAR] = year.toInt()
        } else if (year != null) {
            // The flight status search (and the schedules search with zulu_flight_status) posts the whole day,
            // yyyy-MM-dd, under the year key.
            DateFormatter.parseCalendar(year, "yyyy-MM-dd")?.let { postDate.time = it.time }
        }
        // selectedDate shares the same Calendar instance as postDate
        selectedDate = postDate
        // Runs after postDate is settled so the first request uses the passed-in date.
        search()
    }

    /**
     * Returns an empty list for a null response. The header and date come from the first schedule
     * only, and one trip is produced per slice of that schedule; later schedules in the list are
     * not read.
     */
    private fun buildTrips(flightScheduleResponse: FlightScheduleResponse?): List<FlightScheduleTrip> {
        val trips: MutableList<FlightScheduleTrip> = ArrayList()
        if (flightScheduleResponse != null) {
            // first() throws on an empty list; makeRequest calls this only after checking the list
            // is non-empty. A null first element gives an empty airport list to formatAirports.
            val airportFullName: String = AirportJoiner.formatAirports(
                listOfNotNull(
                    flightScheduleResponse.flightSchedules.first()?.departureAirportCode,
                    flightScheduleResponse.flightSchedules.first()?.arrivalAirportCode
                )
            )
            val departureDate = formatDisplayDate(
                flightScheduleResponse.flightSchedules.first()?.departureDate
            )
            flightScheduleResponse.flightSchedules.firstOrNull()?.let { flightSchedule ->
                flightSchedule.flightScheduleSliceTOList?.forEach { trip ->
                    val listOfSegments: ArrayList<Segment> = arrayListOf()
                    // Each slice is expected to have at least one leg, since first() throws
                    // NoSuchElementException on an empty leg list.
                    val flightNumber = trip.flightScheduleFlightLegTOList.first().flightNumber
                    // Must run before FlightScheduleTrip is built, because it sets the four date
                    // fields read below.
                    populateTripDetails(trip)
                    collectSegments(trip, listOfSegments)
                    // Stops are legs minus one: three legs give two stops, one leg gives zero, and
                    // no legs also gives zero.
                    val numStops = if (listOfSegments.isNotEmpty()) listOfSegments.size - 1 else 0
                    // Every connection row gets the operator of the first leg, not the operator of
                    // its own leg.
                    val flightSelectorData: ArrayList<FlightSelectorData> = buildSelectorData(
                        listOfSegments,
                        operatedCarrier = trip.flightScheduleFlightLegTOList.first().operatedByCarrierName
                    )
                    trips.add(
                        FlightScheduleTrip(
                            statusHeader = airportFullName,
                            date = departureDate ?: "--",
                            flightNumber = flightNumber,
                            numberOfStops = numStops,
                            originationDate = lowerDepartureDate ?: "--",
                            destinationDate = lowerArrivalDate ?: "--",
                            originDate = this.departureDate ?: "--",
                            destinationDtae = arrivalDate ?: "--",
                            segments = listOfSegments,
                            connectionsInfo = flightSelectorData
                        )
                    )
                }
            }
        }
        return trips
    }

    private fun saveTrackingRecord(
        databaseHelper: DatabaseHelper,
        postDBDate: String?,
        date: String?
    ) {
        // An existing record for the same airport pair and day gets the new lookup date (saved
        // under its id); otherwise a new record is inserted. This keeps one record per search.
        val existing = databaseHelper.flightSchedulesTrackingRecords.firstOrNull {
            // Compares the stored airport fields as they are, without the uppercasing that search
            // applies before sending.
            it.departingCityCode == departureAirport &&
                it.arrivalCityCode == arrivalAirport &&
                it.departingDate == postDBDate
        }
        databaseHelper.saveFlightSchedulesTrackingRecord(
            FlightSchedulesTrackingRecord(departureAirport, arrivalAirport, postDBDate, date, existing?.id ?: 0)
        )
    }

    private fun saveFlightStatusRecord(databaseHelper: DatabaseHelper, date: String?) {
        // A city-pair status search has no flight number; the record for the same pair is
        // updated with the new lookup date instead of adding a second copy.
        val existing = databaseHelper.flightStatusRecords.firstOrNull {
            it.departureCityCode == departureAirport &&
                it.arrivalCityCode == arrivalAirport &&
                it.flightNumber == null
        }
        databaseHelper.saveFlightStatusRecord(
            FlightStatusRecord(departureAirport, arrivalAirport, null, date, 1, existing?.id ?: 0, null)
        )
    }

    /**
     * Maps each segment one-to-one into a FlightSelectorData in the same order, so the result has
     * as many entries as there are segments.
     */
    private fun buildSelectorData(
        flightSegment: List<Segment>,
        operatedCarrier: String
    ): ArrayList<FlightSelectorData> {
        val segments = arrayListOf<FlightSelectorData>()
        flightSegment.forEach {
            segments.add(
                FlightSelectorData(
                    flightRoute = it.route,
                    flightNumber = it.flightNumber,
                    flightDepartureDate = it.departureDate,
                    operatingCarrier = operatedCarrier
                )
            )
        }
        return segments
    }

    private fun populateTripDetails(trip: FlightScheduleSliceTOList) {

        // The trip spans from the first leg's departure to the last leg's arrival; with no legs
        // both are null, all four fields become null and buildTrips shows "--".
        val originationDate = trip.flightScheduleFlightLegTOList.firstOrNull()?.departureDateTime
        val destinationDate = trip.flightScheduleFlightLegTOList.lastOrNull()?.arrivalDateTime

        // Kotlin's lowercase() uses the invariant locale, so the result does not depend on the
        // device language.
        lowerDepartureDate = formatDateLong(originationDate)?.lowercase()
        lowerArrivalDate = formatDateLong(destinationDate)?.lowercase()

        departureDate = formatDisplayDate(originationDate)
        arrivalDate = formatDisplayDate(destinationDate)
    }

    private fun collectSegments(
        trip: FlightScheduleSliceTOList,
        listOfSegments: ArrayList<Segment>
    ) {
        // Appends one Segment per leg, in leg order, to the caller's list; the fixed string and
        // the two false flags are the same for every leg.
        trip.flightScheduleFlightLegTOList.forEach { flightLegList ->
            val route: String = AirportJoiner.formatAirports(
                listOf(
                    flightLegList.departureAirportCode,
                    flightLegList.arrivalAirportCode
                )
            )
            listOfSegments.add(
                Segment(
                    flightLegList.flightNumber,
                    "VS",
                    formatDisplayDate(flightLegList.departureDateTime) ?: "--",
                    route,
                    flightLegList.operatedByCarrierName,
                    flightLegList.departureAirportCode,
                    flightLegList.arrivalAirportCode,
                    false,
                    false
                )
            )
        }
    }

    /**
     * Copies the shared request info field by field, turning a null deviceType into an empty
     * string.
     */
    private fun buildRequest(
        origin: String,
        destination: String,
        departureDate: Date,
        departureTime: String
    ): FlightSchedulesRequest {
        val requestInfoOriginal = getRequestInfo()
        val requestData = FlightScheduleRequestInfo(
            applicationVersion = requestInfoOriginal.applicationVersion,
            channel = requestInfoOriginal.channel,
            deviceName = requestInfoOriginal.deviceName,
            deviceType = requestInfoOriginal.deviceType ?: "",
            appId = requestInfoOriginal.appId,
            channelId = requestInfoOriginal.channelId,
            transactionId = requestInfoOriginal.transactionId,
            osName = requestInfoOriginal.osName,
            osVersion = requestInfoOriginal.osVersion
        )
        // Fully qualified because the imported response-side FlightSchedule has the same simple
        // name.
        val scheduleData = com.cynorix.mobile.android.flightschedules.model.FlightSchedule(
            todayDate = formatRequestDate(Date()),
            departureDate = formatRequestDate(departureDate),
            departureAirportCode = origin,
            arrivalAirportCode = destination,
            departureTime = departureTime.ifEmpty {
                "D"
            }
        )
        return FlightSchedulesRequest(
            requestInfo = requestData,
            flightSchedule = scheduleData
        )
    }

    private fun formatRequestDate(departureDate: Date): String {
        return DateFormatter.formatDatePattern(departureDate, "yyyy-MM-dd")
    }

    /**
     * The argument order differs from buildRequest: the time comes first here and last there.
     */
    private fun sendRequest(
        departureTime: String,
        origin: String,
        destination: String,
        departureDate: Date
    ) {
        val flightSchedulesRequest =
            buildRequest(origin, destination, departureDate, departureTime)
        makeRequest(flightSchedulesRequest)
    }

    /**
     * Public so a caller can send a prebuilt request; a new repository is created on every call.
     */
    fun makeRequest(flightSchedulesRequest: FlightSchedulesRequest) {
        val flightSchedulesRepository = FlightSchedulesRepository()
        // Set on the calling thread before launch; LiveData.setValue requires the main thread.
        mutableUiState.value = FlightScheduleState.Loading(true)
        requestJob?.cancel()
        // viewModelScope runs on the main dispatcher, which lets the branches below assign value
        // directly, and it cancels the job when the ViewModel is cleared.
        requestJob = viewModelScope.launch {
            when (val result =
                flightSchedulesRepository.getFlightSchedulesResponse(flightSchedulesRequest)) {
                is ErrorResult -> {
                    mutableUiState.value = FlightScheduleState.Loading(false)
                    // A null error yields Error(null); the cast to a nullable type throws
                    // ClassCastException if the error is of another type.
                    val error = result.error as FlightScheduleError?
                    mutableUiState.value =
                        FlightScheduleState.Error(error?.errorMessage)
                }

                is SuccessResult2 -> {
                    mutableUiState.value =
                        FlightScheduleState.Loading(false)
                    val data = result.data
                    // The success payload is serialized back to JSON with Gson and parsed again by
                    // JSONResponseFactory.
                    val futuresFlights =
                        JSONResponseFactory.parseFlightScheduleResponse(
                            Gson().toJson(data)
                        )
                    val flightSchedules: List<FlightSchedule?>? =
                        futuresFlights.getFlightSchedules()
                    // Any of three conditions gives Error: a status of FAIL in any letter case, a
                    // null list or an empty list. This check also guards the first() calls in
                    // buildTrips.
                    if (futuresFlights.getStatus()
                            .equals("FAIL", ignoreCase = true) || flightSchedules == null || flightSchedules.isEmpty()
                    ) {
                        mutableUiState.value =
                            FlightScheduleState.Error(futuresFlights.getErrorMessage())
                    } else {
                        // selectedDate is passed as the live Calendar, so a later shiftDate
                        // changes the object this state holds.
                        mutableUiState.value = FlightScheduleState.Success(
                            buildTrips(futuresFlights),
                            selectedDate,
                            isFromFlightStatus
                        )
                    }
                }
            }
        }
    }

    /**
     * Swaps the stored airports, so later recordSearch and trackOmniture calls use the swapped
     * pair as well.
     */
    fun swapAirports() {
        val departure = departureAirport
        departureAirport = arrivalAirport
        arrivalAirport = departure
        search()
    }

    /**
     * Each call writes one record for the current search, with the lookup time formatted as
     * yyyy-MM-dd HH:mm:ssZ through the context.
     */
    fun recordSearch(context: Context) {
        if (isFromFlightStatus) {
            val date = Date()
            val dateStr: String = DateFormatter.formatDatePatternForContext(
                date,
                "yyyy-MM-dd HH:mm:ssZ",
                context
            )
            val databaseHelper = DatabaseHelper(context)
            saveFlightStatusRecord(databaseHelper, dateStr)
        } else {
            // The tracking record is keyed by the searched day, which is postDate after any
            // shiftDate calls.
            val postDBDate: String = DateFormatter.formatDatePatternForContext(
                Date(selectedDate.timeInMillis),
                "yyyy-MM-dd",
                context
            )
            val date = Date()
            val dateStr: String = DateFormatter.formatDatePatternForContext(
                date,
                "yyyy-MM-dd HH:mm:ssZ",
                context
            )
            val databaseHelper = DatabaseHelper(context)
            saveTrackingRecord(databaseHelper, postDBDate, dateStr)
        }
    }

    /**
     * Uppercasing uses Locale.US and only local copies, so the stored fields keep their original
     * case.
     */
    fun search() {
        val departureAirport = departureAirport.uppercase(Locale.US)
        val arrivalAirport = arrivalAirport.uppercase(Locale.US)
        this.sendRequest(
            timeOfDay,
            departureAirport,
            arrivalAirport,
            postDate.time
        )
        // Tracked on every search, including the one from init, swaps and date shifts.
        AnalyticsTracker2.trackState("Flight Status-City Pair")
    }

    fun trackOmniture(omniture: AnalyticsFacade) {
        // Sends the stored airport fields, which are not uppercased.
        omniture.trackCityPair(departureAirport, arrivalAirport)
    }

    /**
     * Calendar.add rolls over month and year, so +1 from the last day of a month gives the first
     * of the next, and negative values move back. Because selectedDate is postDate, the search
     * below sends the new day.
     */
    fun shiftDate(calendarDifference: Int) {
        selectedDate.add(Calendar.DAY_OF_MONTH, calendarDifference)
        search()
    }

    /**
     * Returns null for null or empty input without calling the formatter; otherwise converts a
     * yyyy-MM-dd'T'HH:mm:ss string into weekday, month, day and year text with US names.
     */
    fun formatDisplayDate(date: String?): String? {
        var formattedDate: String? = null
        if (!date.isNullOrEmpty()) {
            formattedDate =
                DateFormatter.reformatDateWithLocale(
                    date,
                    "yyyy-MM-dd'T'HH:mm:ss",
                    "EEE, MMM d, yyyy",
                    Locale.US
                )
        }
        return formattedDate
    }

    /**
     * Null when the input is null or parseDateWithPattern returns null; otherwise the parsed Date
     * is rendered by formatDateDefault.
     */
    fun formatDateLong(date: String?): String? {
        var formattedDate: String? = null
        val originalDate = date?.let { DateFormatter.parseDateWithPattern(it, "yyyy-MM-dd'T'HH:mm:ss") }
        originalDate?.let {
            formattedDate = DateFormatter.formatDateDefault(it)
        }
        return formattedDate
    }

    /**
     * Returns the shared Calendar itself, not a copy; changing it also changes postDate and the
     * date of the next request.
     */
    fun getSelectedDate(): Calendar {
        return selectedDate;
    }

    companion object

}
