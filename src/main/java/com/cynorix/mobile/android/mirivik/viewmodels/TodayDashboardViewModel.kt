package com.cynorix.mobile.android.mirivik.viewmodels

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Place
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.mirivik.MiriVikNavigator
import com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel.ImageTileViewModel
import com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel.TileStyle
import com.cynorix.mobile.android.mirivik.MiriVikTracker
import com.cynorix.mobile.android.mirivik.R
import com.cynorix.mobile.android.mirivik.models.AirportMapLaunchParams
import com.cynorix.mobile.android.mirivik.models.AirportModeResponse
import com.cynorix.mobile.android.mirivik.models.DepartureGateState
import com.cynorix.mobile.android.mirivik.models.FlightLegModel
import com.cynorix.mobile.android.mirivik.models.Leg
import com.cynorix.mobile.android.mirivik.views.FlightStatusFlowParams
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import uistate.SuccessUiState
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale

/**
 * The today dashboard's model of one trip: the airport-mode answer, the leg on show and the
 * passenger selected in the boarding-pass pager. It reads the leg's flight, airports, inbound
 * flight and boarding state, and opens the screens the dashboard links to through the today-mode
 * navigator.
 */
class TodayDashboardViewModel(
    val airportModeResponse: AirportModeResponse,
    private val selectedLeg: Leg?,
    val todayFragmentViewModel: MiriVikFragmentViewModel,
    private val miriVikOutwardNavigator: MiriVikNavigator,
    private val miriVikOmniture: MiriVikTracker,
) {

    /** Index of the passenger whose boarding pass the pager shows. */
    private var selectedPassengerIndex = 0

    /**
     * What the dashboard shows below the trip selector: the arrival at the destination once the
     * trip has arrived, else the departure (boarding) content.
     */
    val dashboardState: LiveData<ArrivalUiState> = MutableLiveData(
        airportModeResponse.destination.takeIf { airportModeResponse.itineraryStatus?.status == STATUS_ARRIVED }
            ?.let { ArrivalUiState.ArrivalState(it) } ?: ArrivalUiState.ArrivalNoneState
    )

    /** The pull-to-refresh indicator shows while a refresh asked for by the customer runs. */
    val showValdaTorOrRefreshIndicator: State<Boolean>
        get() = todayFragmentViewModel.refreshing

    /** The leg on show with its departure gate and terminal, for the gate tile. */
    val selectedFlightItemLiveData: LiveData<DepartureGateState> =
        MutableLiveData(DepartureGateState(selectedLeg, selectedLeg?.gate, selectedLeg?.terminal))

    /** Corporate rewards programme text passed to the today screen ("" when none). */
    val corporateMsg: String
        get() = todayFragmentViewModel.getCorporateRewardsProgram()

    /** Legal mandate alert of the customer advisory ("" when none). */
    val mandateAlert: String
        get() = todayFragmentViewModel.getMandateLegalAlert()

    /** The passengers the customer advisory (visa alert) is about, comma-separated ("" when none). */
    val passengerName: String
        get() = todayFragmentViewModel.getVisaAlertPassengers().orEmpty().joinToString(", ")

    /** The customer advisory shows when it names a passenger or carries a mandate alert. */
    val hasPassengerOrMandate: Boolean
        get() = passengerName.isNotEmpty() || mandateAlert.isNotEmpty()

    /** The carrier operating the leg on show, when another airline flies it. */
    val operatedBy: String?
        get() = selectedLeg?.operatedBy

    /** The trip has more than one flight, so the trip selector lists its legs. */
    val hasMultiSegmentTrip: Boolean
        get() = (airportModeResponse.legs?.size ?: 0) > 1

    val flightNumber: String?
        get() = selectedLeg?.flightNumber

    /** The leg's origin airport, the trip's when no leg is on show. */
    val origin: String?
        get() = selectedLeg?.originCode ?: airportModeResponse.originCode

    /** The leg's destination airport, the trip's when no leg is on show. */
    val destination: String?
        get() = selectedLeg?.destinationCode ?: airportModeResponse.destinationCode

    /** Whether the leg has an inbound flight (the aircraft's previous flight). */
    val isInboundFlight: Boolean
        get() = selectedLeg?.inboundFlightStatus?.isPresent == true

    val inboundOrigin: String?
        get() = selectedLeg?.inboundFlightStatus?.orNull()?.departureAirportCode

    val inboundDestination: String?
        get() = selectedLeg?.inboundFlightStatus?.orNull()?.arrivalAirportCode

    val isFlightBoarding: Boolean
        get() = selectedLeg?.isBoarding == true

    /**
     * The leg's boarding time: its departure time ("yyyy-MM-dd'T'HH:mm:ss") moved by the leg's
     * boarding offset (milliseconds), as "h:mm a"; null when the leg has no readable departure.
     */
    val boardingTime: String?
        get() {
            val leg = selectedLeg ?: return null
            val departure = leg.departureTime ?: return null
            return try {
                LocalDateTime.parse(departure, DateTimeFormatter.ofPattern(DEPARTURE_PATTERN))
                    .plusNanos(leg.boardingTimeOffset * NANOS_PER_MILLI)
                    .format(DateTimeFormatter.ofPattern(BOARDING_TIME_PATTERN, Locale.US))
            } catch (e: DateTimeParseException) {
                null
            }
        }

    /** The brightness is raised for the boarding pass while the leg is boarding. */
    fun isBoardingWindowOpen(): Boolean = isFlightBoarding

    fun setSelectedPassengerIndex(index: Int) {
        selectedPassengerIndex = index
    }

    /** The IROP view (delay, cancellation, protection) of the trip on show, once there is an answer. */
    val iropViewModel: IropStatusViewModel?
        get() = (todayFragmentViewModel.uiState.value as? SuccessUiState)?.flightLegs

    /** Set when the customer closes the IROP dialog, which then stays hidden for this trip. */
    val hasUserDismissedIropDialog = MutableLiveData(false)

    /** The trip's flights have arrived: the arrival page adds the early-arrival view. */
    fun isArrivedAtDestination(): Boolean = airportModeResponse.itineraryStatus?.status == STATUS_ARRIVED

    /**
     * The leg on show is disrupted (CXLD, DLYD and their _PROTECT forms): the trip support card
     * comes before the other cards.
     */
    fun isIropDisrupted(): Boolean = selectedLeg?.iropType?.orNull()?.endsWith(IROP_CLEANED_SUFFIX) == false

    /** The leg's disruption was cleaned up (CXLD_CLEANED, DLYD_CLEANED): the trip support card comes last. */
    fun isIropCleaned(): Boolean = selectedLeg?.iropType?.orNull()?.endsWith(IROP_CLEANED_SUFFIX) == true

    /** The "now boarding" card shows while the leg is boarding. */
    fun isVirtualQueueEligible(): Boolean = isFlightBoarding

    /** The "where's my plane" card shows when the leg has an inbound flight. */
    fun hasInboundFlight(): Boolean = isInboundFlight

    /** The boarding-pass pager shows its page dots for more than one passenger. */
    fun hasMultiplePassengers(): Boolean = (airportModeResponse.passengers?.size ?: 0) > 1

    /** Pull to refresh: today's trips are fetched again. */
    fun refreshTodayItineraries() {
        todayFragmentViewModel.refreshPnrStatus(true)
    }

    fun trackDepartureView() {
        miriVikOmniture.trackPage(DEPARTURE_PAGE, false)
    }

    /** Text and icon of the "now boarding" card. */
    fun buildNavigationItem(title: String, description: String, leadingContentDescription: String) =
        IconTextViewModel(
            title,
            description,
            IconItem(drawableRes = R.drawable.boarding_status_icon, contentDescription = leadingContentDescription)
        )

    /** The leg is boarding: its boarding status (zones and passes) opens. */
    fun openVirtualQueue(context: Context) {
        val leg = selectedLeg ?: return
        miriVikOmniture.trackBoardingNowTap()
        val boardingPasses = (todayFragmentViewModel.uiState.value as? SuccessUiState)?.boardingPasses.orEmpty()
        miriVikOutwardNavigator.openBoardingPasses(context, FlightLegModel(airportModeResponse, leg, false), ArrayList(boardingPasses))
    }

    /** Flight status tile: title, the departure time and the leg's status in the status colour. */
    fun buildFlightStatusTile(
        seatingSectionTitle: String,
        scheduledDate: String?,
        currentStatus: String?,
        colorTint: Color,
        contentDescription: String,
    ) = ImageTileViewModel(
        seatingSectionTitle,
        scheduledDate ?: NO_VALUE,
        currentStatus ?: NO_VALUE,
        IconItem(drawableRes = R.drawable.flight_status_nav_icon, contentDescription = contentDescription),
        tileStyle = TileStyle(bottomTextColor = colorTint)
    )

    /** Gate tile: title, the gate and the terminal. */
    fun buildGateTile(gateSectionTitle: String, gateNumber: String?, terminal: String?, contentDescription: String) =
        ImageTileViewModel(
            gateSectionTitle,
            gateNumber ?: NO_VALUE,
            terminal.orEmpty(),
            IconItem(imageVector = Icons.Filled.Place, contentDescription = contentDescription)
        )

    /** A departure time ("yyyy-MM-dd'T'HH:mm:ss") as "h:mm a"; null when there is none to read. */
    fun formatDate(dateTime: String?): String? {
        dateTime ?: return null
        return try {
            LocalDateTime.parse(dateTime, DateTimeFormatter.ofPattern(DEPARTURE_PATTERN))
                .format(DateTimeFormatter.ofPattern(BOARDING_TIME_PATTERN, Locale.US))
        } catch (e: DateTimeParseException) {
            null
        }
    }

    /** Flight status tile: the leg's status and where its aircraft is ("where's my plane"). */
    fun openFlightStatus(context: Context) {
        val leg = selectedLeg ?: return
        miriVikOutwardNavigator.openDashboardLeg(
            context, false, this, leg,
            FlightStatusFlowParams(leg.departureDate, leg.destinationCode, leg.flightNumberWithoutAirlineCode, leg.originCode)
        )
    }

    fun trackWhereIsPlaneTap() {
        miriVikOmniture.trackWhereIsPlaneTap()
    }

    /** Gate tile: the airport map at the leg's departure gate. */
    fun openGateMap(context: Context) {
        miriVikOutwardNavigator.openCardSummary(context, AirportMapLaunchParams(origin, selectedLeg?.gate, true))
    }

    /** Customer id of the passenger selected in the pager; the first passenger's by default. */
    private fun selectedPassengerId(): String? =
        airportModeResponse.passengers?.getOrNull(selectedPassengerIndex)?.customerId

    /** Opens check-in for the selected passenger at the leg's origin. */
    fun openCheckInFlow(context: Context) {
        miriVikOutwardNavigator.openCheckInFlow(
            context,
            airportModeResponse.confirmationNumber,
            selectedPassengerId(),
            origin
        )
    }

    /** Opens the trip's details for the selected passenger. */
    fun openTripDetails(context: Context) {
        miriVikOmniture.trackDepartureTripDetailsTap()
        miriVikOutwardNavigator.openTripDetails(
            context,
            airportModeResponse.confirmationNumber,
            selectedPassengerId()
        )
    }

    /** Asks the today screen to add this passenger's boarding pass to Google Wallet. */
    fun addToGoogleWallet(pnr: String?, originAirportCode: String?, customerId: String?, flightNumber: String?) {
        todayFragmentViewModel.addToGoogleWallet(pnr, originAirportCode, customerId, flightNumber)
    }

    fun trackGoogleWalletTap() {
        miriVikOmniture.trackGoogleWalletTap()
    }

    /** The boarding pass on show waits for check-in to be completed ("tap to complete check in"). */
    fun trackCompleteCheckInDisplayed() {
        miriVikOmniture.trackCompleteCheckInDisplayed()
    }

    private companion object {
        const val DEPARTURE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"
        const val BOARDING_TIME_PATTERN = "h:mm a"
        const val NANOS_PER_MILLI = 1_000_000L
        const val STATUS_ARRIVED = "ARRIVED"
        const val IROP_CLEANED_SUFFIX = "_CLEANED"
        const val DEPARTURE_PAGE = "today:departure"
        const val NO_VALUE = "--"
    }
}
