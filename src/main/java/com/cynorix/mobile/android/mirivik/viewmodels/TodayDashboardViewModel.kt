package com.cynorix.mobile.android.mirivik.viewmodels

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.text.format.DateUtils
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Place
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.mirivik.MiriVikNavigator
import banner.TodayModeBanner
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.basemodule.commons.util.BarcodeBitmapEncoder
import com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel.BadgeGridViewModel
import com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel.BoardingPassState
import com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel.BoardingPassViewModel
import com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel.CityHeaderViewModel
import com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel.DayOfTravelActionCardViewModel
import com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel.QrCodeResult
import com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel.TSALine
import com.cynorix.mobile.android.basemodule.uikit.util.IropType
import com.cynorix.mobile.android.core.commons.playstore.InAppReviewPrompter
import com.cynorix.mobile.android.mirivik.MiriVikResIds
import com.cynorix.mobile.android.mirivik.models.ArrivalLegInfo
import com.cynorix.mobile.android.mirivik.models.MiriVikBoardingPass
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb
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
    private val inAppReviewPrompter: InAppReviewPrompter? = null,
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
    fun isIropDisrupted(): Boolean = legIropType?.code?.endsWith(IROP_CLEANED_SUFFIX) == false

    /** The leg's disruption was cleaned up (CXLD_CLEANED, DLYD_CLEANED): the trip support card comes last. */
    fun isIropCleaned(): Boolean = legIropType?.code?.endsWith(IROP_CLEANED_SUFFIX) == true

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

    /** The arrival page's view of the trip: destination, primary passenger, enrollment miles. */
    val arrivalViewModel: ArrivalLegInfo
        get() = ArrivalLegInfo(airportModeResponse)

    /** The arrival page was started: the arrival (and an early arrival) is tracked. */
    fun onFlightStatusChanged() {
        miriVikOmniture.trackPage(ARRIVAL_PAGE, false)
        if (isArrivedAtDestination() && isEarlyArrival()) {
            miriVikOmniture.trackEarlyArrival()
        }
    }

    /** The leg landed before its scheduled arrival time. */
    private fun isEarlyArrival(): Boolean {
        val leg = selectedLeg ?: return false
        val scheduled = leg.scheduledArrivalTime?.orNull() ?: return false
        val actual = leg.arrivalTime ?: return false
        return try {
            val pattern = DateTimeFormatter.ofPattern(DEPARTURE_PATTERN)
            LocalDateTime.parse(actual, pattern).isBefore(LocalDateTime.parse(scheduled, pattern))
        } catch (e: DateTimeParseException) {
            false
        }
    }

    private val boardingPasses: List<MiriVikBoardingPass>
        get() = (todayFragmentViewModel.uiState.value as? SuccessUiState)?.boardingPasses.orEmpty()

    /**
     * One boarding pass card per pass of the trip: the passenger, seat, zone, flight and date, the
     * TSA PreCheck, biometric (touchless ID) and Sky Priority badges and the pass's Aztec code once there is a bar code.
     */
    fun buildBoardingPassViewModels(context: Context): List<BoardingPassViewModel> =
        builtBoardingPasses?.takeIf { builtBoardingPassSource == boardingPasses } ?: boardingPasses.map { pass ->
            val passenger = airportModeResponse.passengers?.firstOrNull { it.customerId == pass.customerId }
            val barCode = pass.barCode
            val ebpData = if (!barCode.isNullOrEmpty()) {
                BarcodeBitmapEncoder().encodeAztec(barCode, AZTEC_SIZE, AZTEC_SIZE)?.let { BoardingPassState(it) }
                    ?: BoardingPassState(isCheckedIn = true)
            } else {
                BoardingPassState(isCheckedIn = passenger?.isCheckedIn == true)
            }
            BoardingPassViewModel(
                name = listOfNotNull(passenger?.firstName, passenger?.lastName).joinToString(" "),
                confirmationNumber = pass.confirmationNumber ?: airportModeResponse.confirmationNumber.orEmpty(),
                customerId = pass.customerId.orEmpty(),
                originAirportCode = pass.origin ?: origin.orEmpty(),
                seatLabel = pass.cabinName,
                seat = pass.seatNumber,
                flightLabel = context.getString(R.string.flight_label),
                flightNumber = pass.flightNumber ?: flightNumber.orEmpty(),
                date = formatDate(pass.boardingTime) ?: boardingTime.orEmpty(),
                zone = pass.zone,
                boardingPassIndicators = BadgeGridViewModel(
                    skyPriority = pass.isSkyPriority,
                    tsaLine = if (pass.isTSAPrecheck) TSALine.PRECHECK else null,
                    biometric = pass.shouldDisplayTsaBiometricsBadge()
                ),
                boardingPassTopBannerViewModel = null,
                ebpData = ebpData,
                defaultErrorText = ""
            )
        }.also {
            builtBoardingPasses = it
            builtBoardingPassSource = boardingPasses
        }

    /** The passes' cards, built once per set of passes: their Aztec codes are drawn again only when the passes change. */
    private var builtBoardingPasses: List<BoardingPassViewModel>? = null

    /** The passes the cached cards were built from. */
    private var builtBoardingPassSource: List<MiriVikBoardingPass>? = null

    /** The first pass that can be scanned, so a pass asked for after check-in opens on it. */
    fun indexOfFirstEligiblePass(passes: List<BoardingPassViewModel>): Int =
        passes.indexOfFirst { it.uiState is QrCodeResult.Success }.coerceAtLeast(0)

    /** The pager moved: the passenger of that pass becomes the selected one. */
    fun onBoardingPassPageChanged(passes: List<BoardingPassViewModel>, page: Int) {
        val customerId = passes.getOrNull(page)?.customerId ?: return
        val index = airportModeResponse.passengers?.indexOfFirst { it.customerId == customerId } ?: -1
        setSelectedPassengerIndex(if (index >= 0) index else page)
    }

    /** Tablets (smallest width 600dp and up) lay the boarding pass out wider. */
    val tablet: Boolean
        get() = Resources.getSystem().configuration.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP

    /** A boarding pass card was tapped: the trip's boarding passes open on the leg on show. */
    fun openBoardingPassDetails(context: Context) {
        val leg = selectedLeg ?: return
        miriVikOutwardNavigator.openBoardingPasses(context, FlightLegModel(airportModeResponse, leg, false), ArrayList(boardingPasses))
    }

    /** A pass came on screen; one waiting for check-in to be completed is tracked. */
    fun onBoardingPassViewed(pass: BoardingPassViewModel) {
        if (pass.uiState is QrCodeResult.Pending) {
            trackCompleteCheckInDisplayed()
        }
    }

    /** Boarding status tile: the boarding time, and the leg's status in its status colour. */
    fun buildBoardingStatusTile(
        heading: String,
        content: String,
        updatedAt: String?,
        dateColor: Color,
        relativeDate: String,
    ) = ImageTileViewModel(
        heading,
        content,
        updatedAt ?: NO_VALUE,
        IconItem(drawableRes = R.drawable.boarding_status_icon, contentDescription = heading),
        imageCaption = relativeDate,
        tileStyle = TileStyle(bottomTextColor = dateColor)
    )

    /** The boarding time shown on the boarding status tile. */
    @Suppress("UNUSED_PARAMETER")
    fun updateBoardingTime(context: Context): String = boardingTime ?: NO_VALUE

    fun trackFlightInfoView() {
        miriVikOmniture.trackBoardingTimeTap()
    }

    fun trackBoardingPassView(passes: List<BoardingPassViewModel>) {
        miriVikOmniture.trackMiriVikEvent(BOARDING_PASSES_EVENT, passes.size.toString())
    }

    /** Asks the store for the in-app review, which launchInAppFlow then shows. */
    fun requestInAppReview() {
        inAppReviewPrompter?.requestInAppReviewFromUser()
    }

    fun launchInAppFlow() {
        inAppReviewPrompter?.startInAppFlow()
    }

    /** The disruption of the leg on show; null for none or a code the app does not know. */
    private val legIropType: IropType?
        get() = IropType.parse(selectedLeg?.iropType?.orNull())

    /**
     * The disruption of the leg on show (cancelled or delayed, protected or not, cleaned). The
     * trip support card reads it only while the leg is disrupted or cleaned, when it is known.
     */
    val currentIropType: IropType
        get() = legIropType ?: IropType.IROP_DELAYED_UNPROTECTED

    /** The trip carries an unaccompanied minor: the trip support card says so. */
    fun hasCurrentItineraryFlag(): Boolean =
        todayFragmentViewModel.isUnaccompaniedMinorTrip(airportModeResponse.confirmationNumber)

    /** The trip support card's button: the trip support page of this trip opens. */
    fun onIropTypeChanged(iropType: IropType) {
        miriVikOmniture.trackHelpCenterTap(iropType)
        airportModeResponse.confirmationNumber?.let { todayFragmentViewModel.openTripSupport(it) }
    }

    /** Bags can be tracked once the trip is checked in. */
    val valdaTorState: LiveData<Boolean> = MutableLiveData(airportModeResponse.isCheckedIn)

    /** The in-flight Wi-Fi card shows while the leg is boarding, until the trip has arrived. */
    fun isFreeWiFiAvailable(): Boolean = isFlightBoarding && !isArrivedAtDestination()

    /** The Wi-Fi card's links (terms, privacy policy). */
    fun openMiriVikAction(context: Context, banner: TodayModeBanner) {
        miriVikOutwardNavigator.openBanner(context, banner)
    }

    /** The Wi-Fi card's connect button. */
    fun trackMiriVikView() {
        miriVikOmniture.trackWifiConnectTap()
    }

    /**
     * The day-of-travel action cards under the flight: where the plane is (when the leg has an
     * inbound flight) and bag tracking (once checked in).
     */
    @Suppress("UNUSED_PARAMETER")
    fun buildDayOfTravelActionCards(
        context: Context,
        isShowTrackBags: Boolean,
        isWhereIsMyPlaneCardDisplayable: Boolean,
        surfaceColor: Color,
    ): List<DayOfTravelActionCardViewModel> {
        val cards = ArrayList<DayOfTravelActionCardViewModel>()
        if (isWhereIsMyPlaneCardDisplayable) {
            cards.add(
                DayOfTravelActionCardViewModel(
                    primaryText = context.getString(MiriVikResIds.myPlaneTitle),
                    secondaryText = listOfNotNull(inboundOrigin, inboundDestination).joinToString(" - ").ifEmpty { null },
                    leadingIcon = IconItem(drawableRes = R.drawable.flight_status_nav_icon, contentDescription = context.getString(MiriVikResIds.myPlaneTitle)),
                    onClick = {
                        trackWhereIsPlaneTap()
                        openFlightStatus(context)
                    }
                )
            )
        }
        if (isShowTrackBags) {
            cards.add(
                DayOfTravelActionCardViewModel(
                    primaryText = context.getString(MiriVikResIds.trackBagsTitle),
                    onClick = {
                        miriVikOmniture.trackBagsTap()
                        context.startActivity(Intent(context, DeltaEmbeddedWeb::class.java).putExtra(LOAD_URL_TYPE, BAGS_URL_TYPE))
                    }
                )
            )
        }
        return cards
    }

    /** The trip details card at the foot of the page: the destination city's image and the trip's dates. */
    fun buildTripDetailsCard(
        city: String,
        text: String,
        destinationName: String,
        itineraryDateRange: String,
        destinationHeader: String,
        clickAction: () -> Unit,
    ) = CityHeaderViewModel(
        DeltaApplication.environmentsManager.cdnServerUrl,
        city,
        text,
        destinationName,
        itineraryDateRange,
        IconItem(contentDescription = destinationHeader),
        clickAction
    )

    /** The destination's name and region. */
    fun getDestinationName(context: Context): String {
        val destination = airportModeResponse.destination
        return context.getString(MiriVikResIds.destinationNameAndRegion, destination.name ?: destination.airportCode, destination.region.orEmpty())
    }

    /** The destination city, the header of the trip details card. */
    fun getDestinationHeader(context: Context): String =
        context.getString(MiriVikResIds.cityFormat, airportModeResponse.destination.name ?: airportModeResponse.destination.airportCode)

    /** The trip's dates, from the first departure to the last arrival. */
    fun buildItineraryDateRange(context: Context): String {
        val legs = airportModeResponse.legs.orEmpty()
        val start = parseMillis(legs.firstOrNull()?.departureTime) ?: return ""
        val end = parseMillis(legs.lastOrNull()?.arrivalTime) ?: start
        return DateUtils.formatDateRange(context, start, end, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH)
    }

    private fun parseMillis(dateTime: String?): Long? {
        dateTime ?: return null
        return try {
            LocalDateTime.parse(dateTime, DateTimeFormatter.ofPattern(DEPARTURE_PATTERN))
                .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()
        } catch (e: DateTimeParseException) {
            null
        }
    }

    /** Arrival gate tile: the airport map of the destination at the arrival gate. */
    fun openArrivalGateMap(context: Context) {
        miriVikOmniture.trackArrivalGateTap()
        val destination = airportModeResponse.destination
        miriVikOutwardNavigator.openCardSummary(context, AirportMapLaunchParams(destination.airportCode, destination.gate, true))
    }

    /** The trip details card on the arrival page. */
    fun openArrivalTripDetails(context: Context) {
        miriVikOmniture.trackArrivalTripDetailsTap()
        miriVikOutwardNavigator.openTripDetails(context, airportModeResponse.confirmationNumber, selectedPassengerId())
    }

    private companion object {
        const val DEPARTURE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"
        const val BOARDING_TIME_PATTERN = "h:mm a"
        const val NANOS_PER_MILLI = 1_000_000L
        const val STATUS_ARRIVED = "ARRIVED"
        const val IROP_CLEANED_SUFFIX = "_CLEANED"
        const val DEPARTURE_PAGE = "today:departure"
        const val NO_VALUE = "--"
        const val ARRIVAL_PAGE = "today:arrival"
        const val BOARDING_PASSES_EVENT = "today:boarding passes:displayed"
        const val AZTEC_SIZE = 400
        const val TABLET_MIN_WIDTH_DP = 600
        const val LOAD_URL_TYPE = "loadUrl_Type"
        const val BAGS_URL_TYPE = 62
    }
}
