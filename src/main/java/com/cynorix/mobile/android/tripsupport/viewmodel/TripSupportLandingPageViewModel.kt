/*
 * Backs the trip support landing screen by reading the cached PNR for a confirmation number from
 * saved state, deriving a UI state from it and turning taps into screen events, most with a
 * tracking call first. The methods that need trip data read the single pnrResponse field at call
 * time, and refresh fills that field through loadPnr before updateUiState reads it. The UI reads
 * the dialog, expansion, loading and refresh flags directly as Compose MutableState, while uiState
 * and event are LiveData streams. Dialog callbacks carried inside events point back to methods
 * here that close the dialog and emit a follow-up event.
 */
package com.cynorix.mobile.android.tripsupport.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.core.commons.view.SingleEvent
import com.cynorix.mobile.android.mirivik.di.impl.MiriVikTripIdentifierImpl
import com.cynorix.mobile.android.tripsupport.IropFlightProtectionType
import com.cynorix.mobile.android.tripsupport.views.events.TripSupportLandingScreenEvent
import com.cynorix.mobile.android.tripsupport.views.states.TripSupportLandingUiState
import com.cynorix.mobile.library.compose.util.AirportJoiner
import com.cynorix.mobile.services.bean.PNRSerializer
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse
import com.cynorix.mobile.services.bean.itineraries.Passenger
import com.cynorix.mobile.services.util.ServicesConstants
import com.cynorix.mobile.trips.domain.ItineraryInfo
import com.cynorix.mobile.trips.domain.TripInfo
import app.trips.cache.TripsStore
import toggles.FeatureFlagChecker
import helpcenter.HelpCenterTracker
import flightdata.FlightDataUtils
import flightmap.ItineraryFlightFilter
import java.time.LocalDate
import java.time.ZoneId

/**
 * ViewModel for the trip support landing screen. It loads the cached PNR for the
 * confirmation number and turns user actions into screen events for the UI.
 */
class TripSupportLandingPageViewModel constructor(
    savedStateHandle: SavedStateHandle,
    private val pnrDatabaseHelper: TripsStore,
    private val togglesManager: FeatureFlagChecker,
    private val helpCenterOmniture: HelpCenterTracker,
) : ViewModel() {
    /**
     * Null until loadPnr runs, and null again whenever the cache has no entry for
     * confirmationNumber; most FlightDataUtils calls here receive it as it is, nullable.
     */
    private var pnrResponse: GetPNRResponse? = null
    /**
     * Starts as Initial; init sets Initial again before refresh replaces it with Success or
     * NoTrip.
     */
    private val mutableUiState = MutableLiveData<TripSupportLandingUiState>(TripSupportLandingUiState.Initial)
    val uiState: LiveData<TripSupportLandingUiState> = mutableUiState
    private val screenEvent = SingleEvent<TripSupportLandingScreenEvent>()
    val event: LiveData<TripSupportLandingScreenEvent?> = screenEvent
    val expandedState: MutableState<Boolean> = mutableStateOf(false)
    val loadingState: MutableState<Boolean> = mutableStateOf(false)
    /** True while a PNR refresh runs; the pull-to-refresh indicator and auto refresh read it. */
    val isRefreshing: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Read from saved state under a fixed key; a missing key gives an empty string, which is still
     * passed to getCachedPnr.
     */
    val confirmationNumber: String = savedStateHandle.get<String>("com.cynorix.mobile.android.pnr.confirmationNumber").orEmpty()
    /**
     * Computed on each read from the current pnrResponse, so it follows later refreshes; false
     * when FlightDataUtils finds no itinerary.
     */
    val checkinAllowed: Boolean get() = FlightDataUtils.getItinerary(pnrResponse)?.isCheckinAllowed ?: false
    /**
     * Set true when a completion or protection dialog is shown, and false by the handlers that
     * close it.
     */
    val dialogVisibleState: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Runs the first load synchronously on construction, so uiState already holds Success or
     * NoTrip when the UI first observes it.
     */
    init {
        resetUiState()
        refresh()
    }

    /**
     * Handler carried in the completed-itinerary event; it closes the dialog and sends
     * CompletedItineraryDialog with true, so the UI can tell the click apart from the first show
     * event, which carries false.
     */
    private fun onItineraryCompletedDialogClicked() {
        dialogVisibleState.value = false
        screenEvent.value = TripSupportLandingScreenEvent.CompletedItineraryDialog(true)
    }

    private fun updateUiState(isFromRefresh: Boolean) {
        val localPnrResponse = pnrResponse
        // A PNR with a blank record locator still counts as Success when the call comes from an
        // explicit refresh; otherwise it shows NoTrip, as a missing PNR does.
        if (localPnrResponse != null && (!localPnrResponse.recordLocator.isNullOrEmpty() || isFromRefresh)) {
            mutableUiState.value = TripSupportLandingUiState.Success(localPnrResponse)
            // Completion is checked only on Success, so NoTrip never raises the completed dialog.
            checkItineraryCompletion()
        } else {
            mutableUiState.value = TripSupportLandingUiState.NoTrip
        }
    }

    /**
     * An itinerary counts as completed when getActiveItinerary finds none; the dialog then opens
     * and the event carries false plus the click handler.
     */
    private fun checkItineraryCompletion() {
        val itinerary = FlightDataUtils.getActiveItinerary(pnrResponse)

        if (itinerary == null) {
            dialogVisibleState.value = true
            screenEvent.value = TripSupportLandingScreenEvent.CompletedItineraryDialog(
                false,
                ::onItineraryCompletedDialogClicked
            )
        }
    }

    /**
     * The init block uses the default false, so the first load needs a record locator to reach
     * Success.
     */
    fun refresh(isFromRefresh: Boolean = false) {
        // Order matters: updateUiState reads pnrResponse, so the cache must be read first.
        loadPnr()
        updateUiState(isFromRefresh)
    }

    private fun loadPnr() {
        pnrResponse = pnrDatabaseHelper.getCachedPnr(confirmationNumber)
    }

    /**
     * Wraps the current PNR in a new TripInfo on each call; null when no PNR is loaded.
     */
    fun currentTripInfo(): TripInfo? = pnrResponse?.let { TripInfo(it) }

    fun resetUiState() {
        mutableUiState.value = TripSupportLandingUiState.Initial
    }

    fun onAcceptNewFlightClicked() {
        helpCenterOmniture.trackConfirmSelection()
        dialogVisibleState.value = false
        screenEvent.value = TripSupportLandingScreenEvent.ConfirmSelection(FlightDataUtils.getProtectionDetails(pnrResponse))
    }

    fun openAirportMap() {
        helpCenterOmniture.trackAirportMapTap()
        screenEvent.value =
            TripSupportLandingScreenEvent.AirportMap(
                FlightDataUtils.getAirportCode(pnrResponse).orEmpty(),
                FlightDataUtils.getAirportMapData(pnrResponse)
            )
    }

    fun openDeepLink() {
        helpCenterOmniture.trackCancelTripTap()
        val rawDeepLink = FlightDataUtils.getDeepLink(pnrResponse)
        // Post data is passed only when the deep link has non-empty postData, otherwise the event
        // gets null JSON; the URL falls back to an empty string when there is no deep link.
        val deepLinkWithPostData = rawDeepLink
            ?.takeIf { !it.postData.isNullOrEmpty() }
        screenEvent.value = TripSupportLandingScreenEvent.OpenDeepLink(
            deepLinkWithPostData?.postDataJson,
            rawDeepLink?.url.orEmpty()
        )
    }

    fun callPhone(phoneNumber: String) {
        screenEvent.value = TripSupportLandingScreenEvent.DialPhone(phoneNumber)
    }

    fun findAlternatives() {
        helpCenterOmniture.trackFindAlternativeFlights()
        // The tracking call always runs, but no event is emitted when there is no itinerary.
        FlightDataUtils.getItinerary(pnrResponse)?.let { flight ->
            screenEvent.value = TripSupportLandingScreenEvent.FindAlternatives(pnrResponse?.firstPassenger, flight)
        }
    }

    fun onKeepOriginalFlightClicked() {
        dialogVisibleState.value = false
        screenEvent.value = TripSupportLandingScreenEvent.KeepOriginal(FlightDataUtils.getProtectionDetails(pnrResponse))
    }

    fun toggleExpanded() {
        // The event carries the value from before this call; the state is then set to true and is
        // not reset in this class.
        screenEvent.value = TripSupportLandingScreenEvent.ToggleExpanded(expandedState.value)
        expandedState.value = true
    }

    fun onFlightProtectionSelected(iropFlightProtectionType: IropFlightProtectionType) {
        // The dialog opens before the when picks an event; a type other than the two handled sends
        // no event.
        dialogVisibleState.value = true
        when (iropFlightProtectionType) {
            // Confirm goes to onAcceptNewFlightClicked, while cancel tracks the cancel and only
            // closes the dialog; the dialog shows the new itinerary.
            IropFlightProtectionType.NEW_FLIGHT -> {
                helpCenterOmniture.trackAcceptNewFlight()
                screenEvent.value =
                    TripSupportLandingScreenEvent.FlightProtection(
                        iropFlightProtectionType,
                        ::onAcceptNewFlightClicked,
                        {
                            helpCenterOmniture.trackCancelSelection()
                            dialogVisibleState.value = false
                        },
                        FlightDataUtils.getNewItinerary(pnrResponse)
                    )
            }

            // Same shape for keeping the flight, but cancel closes the dialog without tracking,
            // and the original itinerary is shown.
            IropFlightProtectionType.ORIGINAL_FLIGHT -> {
                helpCenterOmniture.trackKeepOriginalFlight()
                screenEvent.value =
                    TripSupportLandingScreenEvent.FlightProtection(
                        iropFlightProtectionType,
                        ::onKeepOriginalFlightClicked,
                        { dialogVisibleState.value = false },
                        FlightDataUtils.getOriginalItinerary(pnrResponse)
                    )
            }

            else -> Unit
        }
    }

    val itineraryDate: LocalDate?
        get() {
            // Derived from every cached PNR through allCached rather than from pnrResponse; the
            // departure string is parsed as yyyy-MM-dd and converted in the device time zone,
            // giving null when no itinerary is found or the parse yields null.
            val itinerary = FlightDataUtils.getItineraryFromCache(pnrDatabaseHelper.allCached)
            val departureDate = DateFormatter.parseDateWithPattern(itinerary?.departureDateTimeString.orEmpty(), "yyyy-MM-dd")
            return departureDate?.toInstant()?.atZone(ZoneId.systemDefault())?.toLocalDate()
        }

    /**
     * Whether Today mode shows this trip: one of its segments within Today's window leaves from
     * the trip's origin. After a protection is accepted the screen then returns to Today mode.
     */
    fun isMiriVikActive(): Boolean {
        // Returns false early when there is no origin, or when the application or its
        // itineraryManager is unavailable.
        val origin = FlightDataUtils.getItinerary(pnrResponse)?.originCode ?: return false
        val itineraryManager = DeltaApplication.getInstance()?.itineraryManager ?: return false
        return ItineraryFlightFilter(itineraryManager).hasMatchingSegment(confirmationNumber, origin)
    }

    /**
     * Empty string when there is no itinerary; otherwise AirportJoiner joins the origin and
     * destination codes.
     */
    fun itineraryDescription(): String =
        FlightDataUtils.getItinerary(pnrResponse)?.let { itinerary ->
            AirportJoiner.formatAirports(itinerary.originCode, itinerary.destinationCode)
        }.orEmpty()

    /**
     * Both ends must be flagged domestic; a null itinerary, endpoint or flag counts as not
     * domestic.
     */
    private fun isDomesticItinerary(itinerary: ItineraryInfo?): Boolean {
        val originIsDomestic = itinerary?.origin?.isDomestic == true
        val destinationIsDomestic = itinerary?.destination?.isDomestic == true

        return originIsDomestic && destinationIsDomestic
    }

    fun viewSeats() {
        helpCenterOmniture.trackViewOrChangeSeats()
        // Missing data gets defaults, an empty segment id and an empty Passenger, so the event is
        // sent even without a PNR.
        val serializedPnr = PNRSerializer.serializePNR(pnrResponse)
        val segmentId = FlightDataUtils.getFlight(pnrResponse)?.segmentId.orEmpty()
        val firstPassenger = pnrResponse?.firstPassenger ?: Passenger()
        screenEvent.value = TripSupportLandingScreenEvent.ViewSeats(serializedPnr, segmentId, firstPassenger)
    }

    fun viewServiceRequests() {
        helpCenterOmniture.trackViewServiceRequests()
        // Unlike viewSeats, segmentId stays nullable here, and a missing PNR becomes an empty
        // GetPNRResponse.
        val pnrOrEmpty = pnrResponse ?: GetPNRResponse()
        val firstPassenger = pnrResponse?.firstPassenger ?: Passenger()
        val segmentId = FlightDataUtils.getFlight(pnrResponse)?.segmentId
        screenEvent.value = TripSupportLandingScreenEvent.ViewServiceRequests(pnrOrEmpty, firstPassenger, segmentId)
    }

    fun trackIropScenario() {
        // Nothing is tracked without a PNR; the departure date and domestic status come from the
        // new itinerary, not the current one.
        pnrResponse?.let { pnr ->
            val scenario = FlightDataUtils.getNewItinerary(pnr)
            val scenarioType = FlightDataUtils.getIropScenario(pnr)
            val departureDate = scenario?.departureDateTimeString
            val isDomestic = isDomesticItinerary(scenario)
            helpCenterOmniture.trackIropScenario(
                scenarioType,
                departureDate,
                isDomestic,
                pnr.recordLocator.orEmpty()
            )
        }
    }

    /**
     * Built fresh on each read from the new itinerary; each field falls back to an empty string,
     * so a missing PNR still gives an identifier.
     */
    val miriVikTripIdentifier: MiriVikTripIdentifierImpl
        get() {
            val itinerary = FlightDataUtils.getNewItinerary(pnrResponse)

            return MiriVikTripIdentifierImpl(
                pnrResponse?.recordLocator.orEmpty(),
                itinerary?.originCode.orEmpty(),
                itinerary?.destinationCode.orEmpty()
            )
        }

    fun viewBoardingPass() {
        helpCenterOmniture.trackViewNewBoardingPass()
        // Read once into a local, so all three fields come from one instance.
        val tripIdentifier = miriVikTripIdentifier
        screenEvent.value =
            TripSupportLandingScreenEvent.ViewBoardingPass(
                tripIdentifier.confirmationNumber,
                tripIdentifier.originCode,
                tripIdentifier.destinationCode
            )
    }

    fun openBagTracker() {
        helpCenterOmniture.trackTrackBagsTap()
        screenEvent.value = TripSupportLandingScreenEvent.OpenBagTracker
    }

    fun messageUs() {
        helpCenterOmniture.trackMessageUsTap()
        screenEvent.value = TripSupportLandingScreenEvent.OpenUrl(resolveSupportUrl())
    }

    fun dismiss() {
        screenEvent.value = TripSupportLandingScreenEvent.Dismiss
    }

    /**
     * Vacation trips get a fixed messaging URL; other trips, or no trip, get the trip search path
     * on the configured web base URL.
     */
    private fun resolveSupportUrl(): String {
        val trip = currentTripInfo()

        if (trip?.isVacation == true) {
            return "https://z1.liveper.sn/api/account/ACCOUNT_ID/route/campaign/CAMPAIGN_ID/engagement/ENGAGEMENT_ID"
        }

        return ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().webUrl, "/my-trips/search")
    }

    /**
     * Reads the toggle at call time and wraps it in a new state on each call, so a later toggle
     * change reaches the UI only through another call.
     */
    fun airlineBagTrackerState(): MutableState<Boolean> =
        mutableStateOf(
            togglesManager.isFeatureEnabled("airline_ui_bag_tracker")
        )
}
