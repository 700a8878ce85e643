/*
 * Backs the trip details screen for one booking: it holds the PNR response and derives summary
 * data, child view models and navigation from its de-duplicated, date-sorted itineraries.
 * `initialize` must run first, because most members read the `pnr`, `currentTime` and callback
 * fields that it sets. Disruption (IROP) actions either call `IropManager` through Rx and report
 * the result in a shared dialog, or navigate to another screen. Two messaging banners are fetched
 * in coroutines on a main-thread scope and published as LiveData. Progress visibility and message
 * are Compose state that the IROP, update-trip and refresh paths turn on and off.
 */
package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel

import app.analytics.AnalyticsFacade
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.banners.BannerState
import app.banners.ZaltaFenSuccess
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.ItineraryManager
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.ZaltaFenManager
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.Dismissal
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.ZaltaFenFlightModel
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.ZaltaFenUserRequestModel
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.Link
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.TargetResponse
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerModel
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerType
import com.cynorix.mobile.android.basemodule.uikit.IROPHelper
import com.cynorix.mobile.android.basemodule.uikit.globalmessagingmanager.ZaltaFenBannerModelWrapper
import com.cynorix.mobile.android.basemodule.uikit.util.ZaltaFenObserver
import com.cynorix.mobile.android.basemodule.uikit.util.IropType
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver
import com.cynorix.mobile.android.core.commons.view.SingleEvent
import com.cynorix.mobile.android.core.domain.aclirop.request.IropRequestBody
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.gms.GmsBannerLoader
import com.cynorix.mobile.android.itineraries.mytrips.MyTripsNavigationHelper
import com.cynorix.mobile.android.itineraries.mytrips.viewmodel.IROPBannerModel
import com.cynorix.mobile.android.trip.utils.TripUtils
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils
import com.cynorix.mobile.services.bean.ErrorResponse
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse
import com.cynorix.mobile.services.bean.itineraries.Itinerary
import com.cynorix.mobile.services.bean.itineraries.LoyaltyAccount
import com.cynorix.mobile.services.manager.IropManager
import com.cynorix.mobile.trips.domain.ItineraryInfo
import com.cynorix.mobile.trips.domain.PnrInfo
import com.cynorix.mobile.trips.domain.TripInfo
import com.cynorix.mobile.trips.irop.view.IropAlternateItinerariesActivity
import trip.events.TripEvent
import app.messaging.flight.FlightModelFactory
import flightmap.ItineraryFlightFilter
import io.reactivex.disposables.Disposable
import schedulers.AppSchedulers
import com.cynorix.mobile.android.irop.util.IropSearchUtil
import logging.ErrorLogger

import networkerror.NetworkErrorParser
import analytics.GlobalMessagingOmniture
import strings.StringIds
import toggles.FeatureFlagChecker
import mytrips.tracking.MyTripsTracker
import app.boardingpass.db.BoardingPassDao
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * Takes its managers and toggles through the constructor and only the booking identifier from
 * `SavedStateHandle`; the PNR itself arrives later through `initialize`.
 */
class TripDetailsViewModel(
    private val itineraryManager: ItineraryManager,
    private val iropRequestManager: IropManager,
    val gmsService: GmsBannerLoader,
    private val zaltaFenOmniture: GlobalMessagingOmniture,
    private val togglesManager: FeatureFlagChecker,
    val sessionManager: UserSessionManager,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Booking identifier passed to the child view models, navigation, the summary and the refresh
     * call; it stays empty when the saved state has no value under the key.
     */
    private var pnrId = ""

    init {
        pnrId = savedStateHandle["com.cynorix.mobile.android.pnr"] ?: ""
    }

    /**
     * `events` is the read-only view, but the mutable instance is also given to
     * `YourFlightListViewModel`, so that child can publish trip events on the same stream.
     */
    private val _events = SingleEvent<TripEvent>()
    val events: LiveData<TripEvent?> = _events

    /**
     * Can be null: `buildBannerModel` returns no banner in that case.
     */
    val environmentsManager = DeltaApplication.getEnvironmentsManager()

    /**
     * One messaging manager per view model; `retrieveGlobalMessage` uses it for both banner
     * locations.
     */
    val zaltaFenManager = ZaltaFenManager()

    /**
     * Banner requests launch here on the main dispatcher; `onCleared` cancels the scope, which
     * stops any request still running.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private val ioDispatcher = Dispatchers.IO

    /**
     * Each banner has a state and a dismissal LiveData; only the state is exposed, while the
     * dismissal is written alongside it and kept private.
     */
    private val _flightDetailsBannerState = MutableLiveData<BannerState>()
    private val _flightDetailsDismissal = MutableLiveData<Dismissal>()
    val flightDetailsBanner: LiveData<BannerState> get() = _flightDetailsBannerState

    private val _tripAffiliateBannerState = MutableLiveData<BannerState>()
    private val _tripAffiliateDismissal = MutableLiveData<Dismissal>()
    val tripAffiliateBanner: LiveData<BannerState> get() = _tripAffiliateBannerState

    /**
     * Compose state read by the progress overlay; the message is a string resource id, and
     * `hideProgress` leaves it untouched.
     */
    private val _showProgress = mutableStateOf(false)
    private val _progressMessage = mutableStateOf(StringResources.default_progress_message)

    val showProgress: State<Boolean> = _showProgress
    val progressMessage: State<Int> = _progressMessage

    /**
     * Created on first use and shared by both IROP outcomes; its single button refreshes the PNR
     * with the default progress message, so a finished IROP request is followed by a reload.
     */
    val iropAPIRequestStatusDialogViewModel by lazy {
        DialogState(
            listOf(DialogButton(StringResources.dialog_button_label) { refreshWithDefaultMessage() }),
            StringResources.irop_request_status_title
        )
    }

    /**
     * Set only by `initialize`; reading it earlier throws, and every derived value below depends
     * on it.
     */
    lateinit var pnr: GetPNRResponse
    /**
     * Captured once in `initialize`, so the "upcoming itinerary" choice and tracking use one fixed
     * moment until the next `initialize`.
     */
    private lateinit var currentTime: Date
    private lateinit var onViewPassenger: (String, String, Int?) -> Unit
    private lateinit var onMessagingLinkTapped: (Link) -> Unit

    /**
     * Remembered before an IROP request starts so the observer's `onNext` can choose the accepted
     * or kept message.
     */
    private var iropAction: IROPHelper.IROPAction? = null

    /**
     * Builds a new `TripInfo` from `pnr` on every read, so it always reflects the current `pnr`
     * but is recomputed each time.
     */
    val tripInfo: TripInfo get() = TripInfo(pnr)

    private val pnrInfo: PnrInfo? get() = tripInfo.pnrInfo

    private fun refreshWithDefaultMessage() {
        refreshPnr(StringResources.default_progress_message)
    }

    /**
     * Prefers the primary flight's IROP departure date, then the hotel start date, parsed as ISO.
     * If neither exists or parsing fails, it falls back to the PNR start date. A hotel-only trip
     * therefore shows the hotel start.
     */
    private fun getIropDepartureDate(itinerary: ItineraryInfo?): Date? {
        val firstFlight = TripItineraryHelper.getPrimaryFlight(itinerary)
        var dateStr = firstFlight?.getIROPDepartureDate()

        if (firstFlight == null || dateStr == null) {
            dateStr = tripInfo.hotel?.startDate
        }

        // Returns early only when parsing succeeds; an unparsable string drops through to the
        // PNR-level date.
        dateStr?.let { cruiseDateStr ->
            FlightCardViewModel.parseIsoDate(cruiseDateStr)?.let { return it }
        }

        return tripInfo.pnrInfo?.startDate?.time
    }

    /**
     * Mirrors the departure lookup using the last primary flight and the hotel end date, but has
     * no PNR-level fallback, so it yields null when nothing parses.
     */
    private fun getIropArrivalDate(itinerary: ItineraryInfo?): Date? {
        val secondFlight = TripItineraryHelper.getLastPrimaryFlight(itinerary)
        var dateStr = secondFlight?.getIropArrivalDate()

        if (secondFlight == null || dateStr == null) {
            dateStr = tripInfo.hotel?.endDate
        }

        return dateStr?.let { FlightCardViewModel.parseIsoDate(it) }
    }

    fun tripDetailsActions(): TripDetailsActionsViewModel {
        return TripDetailsActionsViewModel(pnr)
    }

    /**
     * Recomputed on every call from `itineraries2`: duplicates are removed by the helper and the
     * rest ordered by `DateComparator`. `currentItinerary`, trip length, flight visibility and the
     * IROP banner all build on this list.
     */
    fun sortedItineraries(): List<ItineraryInfo> {
        val list = tripInfo.pnrInfo?.itineraries2
        return TripItineraryHelper.getUniqueItineraries(list).sortedWith(DateComparator())
    }

    /**
     * The destination label tries the address name, then the destination name, then the hotel
     * location, and finally "--"; the region defaults to "--" as well.
     */
    fun tripSummary(): TripSummaryViewModel {
        val selectedItinerary = currentItinerary()
        val destination = selectedItinerary?.destination
        val address = destination?.address
        val name = address?.name ?: destination?.name
        return TripSummaryViewModel(
            pnrId,
            hasSkyPriority(),
            isBusinessTrip(),
            destinationCityName = name ?: tripInfo.hotel?.location ?: "--",
            destinationCityRegion = address?.country?.region ?: "--",
            departureDate = getIropDepartureDate(selectedItinerary),
            hasFlights = shouldShowFlights(),
            arrivalDate = getIropArrivalDate(selectedItinerary)
        )
    }

    /**
     * Uses the same sorted list and the fixed `currentTime`, so the banner agrees with
     * `currentItinerary`.
     */
    fun iropBannerModel(): IROPBannerModel? {
        val sortedItineraries = sortedItineraries()
        return IROPBannerModel.createBannerModel(
            sortedItineraries,
            TripInfo(pnr),
            sourceScreen = IROPHelper.SourceScreen.TRIP_DETAILS,
            currentTime = currentTime
        )
    }

    private fun isBusinessTrip() = TripUtils.hasPnrFlag(pnr, "BUSINESS_TRIP_INDICATOR")

    /**
     * Looks up the passenger whose NIN pair matches the first passenger, using empty strings when
     * either is missing, and returns that passenger's first loyalty account or null.
     */
    fun loyaltyAccount(): LoyaltyAccount? {
        val passenger = pnr.getPassenger(pnr.firstPassenger?.firstNIN ?: "", pnr.firstPassenger?.lastNIN ?: "")
        return passenger?.loyaltyAccounts?.firstOrNull()
    }

    fun myTripAncillariesViewModel() = MyTripAncillariesListViewModel(pnr)

    /**
     * `onViewPassenger` must already be set by `initialize`. The IROP handler closure captures
     * `context`, so actions raised by the list run in this view model with that context.
     */
    fun yourFlightListViewModel(context: Context): YourFlightListViewModel {
        val isTripMerch2 = togglesManager.isFeatureEnabled("trip_merch_2")

        // Duplicate itineraries are passed as the IROP originals so the list can pair a rebooked
        // itinerary with the one it replaces.
        return YourFlightListViewModel(
            isMerch2 = isTripMerch2,
            confirmationNumber = pnrId,
            domainItineraries = sortedItineraries(),
            iropOriginalItineraries = duplicateItineraries(),
            pnr = pnr,
            itineraryManager = itineraryManager,
            events = _events,
            onViewPassenger = onViewPassenger,
            iropActionHandler = { iropType, itinerary, originalItinerary ->
                handleIropAction(
                    iropType,
                    itinerary,
                    originalItinerary,
                    context
                )
            }
        )
    }

    private fun duplicateItineraries(): List<ItineraryInfo> {
        val list = tripInfo.pnrInfo?.itineraries2
        return TripItineraryHelper.getDuplicateItineraries(list)
    }

    private fun handleIropAction(
        iropType: IROPHelper.IROPAction,
        itinerary: ItineraryInfo,
        originalItinerary: ItineraryInfo?,
        context: Context
    ) {
        // Stored before any request is sent, because the shared observer reads it when the
        // response arrives.
        iropAction = iropType

        when (iropType) {
            // Keeping the original flight and accepting protection send the same request body to
            // different endpoints. The work runs on the app scheduler, and results are observed on
            // the main thread so the Compose state and dialog are updated there.
            IROPHelper.IROPAction.KEEP_ORIGINAL_FLIGHT -> {
                val requestBody = buildIropRequestBody(itinerary.id)
                showProgressMessage(StringResources.default_progress_message)
                iropRequestManager.keepOriginalFlight(requestBody).toObservable()
                    .subscribeOn(AppSchedulers.scheduler())
                    .observeOn(AppSchedulers.mainThread())
                    .subscribe(createIropObserver(context))
            }

            IROPHelper.IROPAction.ACCEPT_FLIGHT -> {
                val requestBody = buildIropRequestBody(itinerary.id)
                showProgressMessage(StringResources.accepting_flight_progress)
                iropRequestManager.acceptProtection(requestBody).toObservable()
                    .subscribeOn(AppSchedulers.scheduler())
                    .observeOn(AppSchedulers.mainThread())
                    .subscribe(createIropObserver(context))
            }

            // Navigation only: no request is made and progress is not shown.
            IROPHelper.IROPAction.VIEW_BOARDING_PASS -> {
                MyTripsNavigationHelper.navigateToCheckedIn(
                    context,
                    pnrId,
                    itinerary.originCode,
                    itinerary.destinationCode
                )
            }

            // The raw itinerary is matched on both id and origin code. The match, or null when
            // none is found, is stored in the `IropSearchUtil` instance before the activity
            // launches. Without an original itinerary, the stored value is left as it was.
            IROPHelper.IROPAction.FIND_ALTERNATE_FLIGHT -> {
                if (originalItinerary != null) {
                    val originalDupula = pnr.itineraries.firstOrNull {
                        it.id == originalItinerary.id && it.originCode == originalItinerary.originCode
                    }
                    IropSearchUtil.getInstance()
                        .setOriginalIropItinerary(
                            originalDupula
                        )
                }

                // The subtitle and fare basis come from the original itinerary when one exists,
                // otherwise from the disrupted one.
                MyTripsNavigationHelper.launchIropAlternateItineraries(
                    context,
                    IropAlternateItinerariesActivity::class.java,
                    pnrInfo?.leadFirstName,
                    pnrInfo?.leadLastName,
                    pnrId,
                    itinerary.iropType,
                    itinerary.isCleanedDisruption,
                    itinerary.originCode,
                    itinerary.destinationCode,
                    buildIropSubtitle(context, itinerary, originalItinerary),
                    buildFareBasis(itinerary, originalItinerary)
                )
            }

            else -> {
                // Any other action only clears progress that may be showing.
                hideProgress()
            }
        }
    }

    /**
     * A new observer is made per request so it can capture the calling `context` for strings and
     * resources.
     */
    private fun createIropObserver(context: Context): ResponseObserver<ResponseBody> {
        return object : ResponseObserver<ResponseBody>() {
            override fun onNext(responseBody: ResponseBody) {
                hideProgress()

                // With no current itinerary, progress is hidden but neither tracking nor the
                // dialog runs.
                val itinerary = currentItinerary() ?: return

                analyticsFacade().trackIropAccepted(IropType.parse(itinerary.iropType))

                // Chooses the body text: "accepted" only for `ACCEPT_FLIGHT`, and "original kept"
                // for every other stored action.
                val titleMessage = if (iropAction == IROPHelper.IROPAction.ACCEPT_FLIGHT) StringResources.flight_accepted_message
                else StringResources.original_flight_kept_message

                iropAPIRequestStatusDialogViewModel.bodyState.value = context.getString(titleMessage)
                iropAPIRequestStatusDialogViewModel.titleState.value = StringResources.irop_request_status_title
                iropAPIRequestStatusDialogViewModel.showDialog()
            }

            override fun onError(e: Throwable) {

                // When the parser recognises the error, the message is built from it with
                // localized resources; otherwise the exception's own message is used.
                val error = NetworkErrorParser.resolve(e)

                val errorResponse =
                    if (error.isPresent) ErrorResponse.createErrorResponse(
                        error.get(),
                        context.resources
                    )
                    else ErrorResponse(e.message)

                hideProgress()

                // A null or blank message becomes the generic technical-difficulty text, so the
                // dialog never shows an empty body.
                val message = errorResponse.errorMessage?.takeIf { it.isNotBlank() }
                    ?: context.getString(StringResources.tech_diff_error)

                analyticsFacade().trackErrorMessage("my_trips", message)

                iropAPIRequestStatusDialogViewModel.bodyState.value = message
                // The error case swaps the title to the error title; because the dialog is shared,
                // each outcome sets both title and body before showing it.
                iropAPIRequestStatusDialogViewModel.titleState.value = StringIds.irop_request_error_title
                iropAPIRequestStatusDialogViewModel.showDialog()
            }
        }
    }

    /**
     * Builds a separate `PnrInfo` from `pnr` for the lead passenger names and confirmation number,
     * and passes null as the final argument.
     */
    private fun buildIropRequestBody(itineraryId: String): IropRequestBody {
        val pnrInfo = PnrInfo(pnr)
        return IropRequestBody(
            pnrInfo.leadFirstName,
            pnrInfo.leadLastName,
            pnrInfo.confirmationNumber3,
            itineraryId,
            null
        )
    }

    /**
     * Formats the airline code and flight number of the primary flight, preferring the original
     * itinerary; it returns an empty string when there is no primary flight.
     */
    private fun buildIropSubtitle(
        context: Context,
        itinerary: ItineraryInfo,
        originalItinerary: ItineraryInfo?
    ): String {
        val firstFlight = TripItineraryHelper.getPrimaryFlight(originalItinerary ?: itinerary)
        return firstFlight?.let {
            context.getString(StringResources.flight_number_format, it.airline.code, it.flightNo)
        } ?: ""
    }

    /**
     * Uses the same original-first choice as the subtitle; the result is null when there is no
     * primary flight or no fare basis code.
     */
    private fun buildFareBasis(itinerary: ItineraryInfo, originalItinerary: ItineraryInfo?): String? {
        return TripItineraryHelper.getPrimaryFlight(originalItinerary ?: itinerary)?.fareBasisCode
    }

    /**
     * Maps the domain itinerary chosen by `currentItinerary` back to the raw PNR itinerary, using
     * id plus origin code as in the IROP lookup.
     */
    private fun getSelectedItinerary(): Itinerary? {
        val target = currentItinerary() ?: return null
        return pnr.itineraries.firstOrNull {
            it.id == target.id && it.originCode == target.originCode
        }
    }

    /**
     * The check-in state is null when there is no current itinerary. The callback shows the
     * "updating trip" message or hides progress as the child requests.
     */
    fun tripDetailsUpdateTripViewModel(): TripDetailsUpdateTripViewModel {
        return TripDetailsUpdateTripViewModel(
            tripCheckIn()?.getCheckInState(),
            getSelectedItinerary(),
            pnr,
            MyTripsTracker(DeltaApplication.getAppContext())
        ) { showProgress ->
            if (showProgress) {
                showProgressMessage(StringResources.updating_trip_progress)
            } else {
                hideProgress()
            }
        }
    }

    /**
     * Returns null when the PNR has no itineraries; otherwise it is tied to the current itinerary
     * and the fixed `currentTime`.
     */
    fun tripCheckIn(): TripCheckInViewModel? {
        val selectedItinerary = currentItinerary() ?: return null
        return TripCheckInViewModel(
            pnrId,
            selectedItinerary,
            tripInfo,
            ItineraryFlightFilter(itineraryManager),
            BoardingPassDao(DeltaApplication.getAppContext()),
            currentTime
        )
    }

    /**
     * Counts days from the first sorted itinerary's departure to the last one's arrival. If the
     * first itinerary lacks a departure or the last lacks an arrival, the result is 0.
     */
    private fun tripLengthDays(): Int {
        val itineraries = sortedItineraries()
        val departureDate = itineraries.firstOrNull()?.departureDate ?: return 0
        val arrivalDate = itineraries.lastOrNull()?.arrivalDate ?: return 0
        return DateUtil.daysBetween(departureDate, arrivalDate)
    }

    /**
     * Flights show only when the trip is not a vacation without flight, at least one unique
     * itinerary exists, and `pnr.flights` is non-null and non-empty; failing any one hides them.
     */
    fun shouldShowFlights(): Boolean {
        val pnrItineraries = tripInfo.isVacationWithoutFlight
        val pnrFlights = pnr.flights
        val itineraries = sortedItineraries()

        return !pnrItineraries && itineraries.isNotEmpty() && !pnrFlights.isNullOrEmpty()
    }

    fun isOptimizeSdkEnabled(): Boolean {
        return togglesManager.isFeatureEnabled("optimize_sdk")
    }

    /** The page view is tracked once per screen, although the content recomposes. */
    private var pageViewTracked = false

    /**
     * Callers check this before `trackTripDetails`.
     */
    fun shouldTrackPageView(): Boolean = !pageViewTracked

    fun trackTripDetails(tripsOmniture: MyTripsTracker, isInternational: Boolean) {
        // The flag is set only after a current itinerary is found, so with no itineraries nothing
        // is tracked and a later call can still try.
        val selectedItinerary = currentItinerary() ?: return
        pageViewTracked = true
        val tripLength = tripLengthDays()
        // Sent as the business-trip flag from `pnrInfo`, and false when `pnrInfo` is null.
        val milesEligible = pnrInfo?.isBusinessTrip ?: false
        val loyaltyAccount = loyaltyAccount()
        val passengerSize = pnr.passengers.size.toString()
        val itineraryPnr = pnrId
        // Lowercased with `Locale.ROOT` so the result does not depend on the device locale; it
        // becomes an empty string when no type is present.
        val pnrType =
            pnr.tripsResponse?.pnrDTO?.pnrType
                ?.lowercase(Locale.ROOT) ?: ""
        // A null brand becomes "" so each class of service keeps its position; the list itself is
        // null when there are no flights.
        val brandIds = pnr.flights.firstOrNull()?.classesOfService?.map { it.brandId ?: "" }

        tripsOmniture.trackTripDetails(
            selectedItinerary,
            tripLength,
            milesEligible,
            loyaltyAccount,
            passengerSize,
            itineraryPnr,
            pnrType,
            currentTime,
            brandIds,
            isInternational
        )
    }

    // InitializeScreenData
    fun initialize(
        pnr: GetPNRResponse,
        onViewPassenger: (String, String, Int?) -> Unit,
        onMessagingLinkTapped: (Link) -> Unit
    ) {
        // Replaces the PNR and callbacks, and resets `currentTime` on each call; every lateinit
        // field the rest of the class reads is assigned here.
        this.pnr = pnr
        this.onViewPassenger = onViewPassenger
        this.onMessagingLinkTapped = onMessagingLinkTapped
        currentTime = Date()
    }

    /**
     * Adds a user model only when a session exists. A failed user lookup is logged and treated as
     * null, so the banner request still proceeds without user data.
     */
    private suspend fun sendZaltaFenRequest(
        context: Context,
        targetLocation: String,
        approvedTypes: List<BannerType>? = null
    ): TargetResponse? {
        val userModel = if (sessionManager.isUserSessionAvailable()) {
            try {
                fetchZaltaFenUserRequestModel()
            } catch (e: Exception) {
                ErrorLogger.logError(TAG, e)
                null
            }
        } else {
            null
        }

        // The flight model is built for the first flight segment of the current itinerary; when
        // none can be made, no request is sent and null is returned.
        val zaltaFenFlightModel = FlightModelFactory.createFlightModelForSegment(
            pnr,
            currentItinerary()?.flights?.firstOrNull()?.segmentId,
            context
        ) ?: return null

        return retrieveGlobalMessage(
            context,
            targetLocation,
            zaltaFenFlightModel,
            userModel,
            approvedTypes
        )
    }

    /**
     * Returns the launched `Job`. A missing response or invalid banner ends the coroutine quietly,
     * leaving both LiveData values unchanged.
     */
    private fun requestBanner(
        context: Context,
        targetLocation: String,
        approvedTypes: List<BannerType>?,
        bannerStateLiveData: MutableLiveData<BannerState>,
        dismissalLiveData: MutableLiveData<Dismissal>
    ) = scope.launch {
        val targetResponse = sendZaltaFenRequest(
            context,
            targetLocation,
            approvedTypes
        ) ?: return@launch

        val model = buildBannerModel(context, targetResponse) ?: return@launch

        // Writes the dismissal first and then the success state, so the state is published only
        // after its dismissal has been recorded.
        withContext(Dispatchers.Main) {
            dismissalLiveData.value = targetResponse.dismissal
            bannerStateLiveData.value = ZaltaFenSuccess(model, targetResponse)
        }
    }

    /**
     * Turns the banner loader's Rx stream into a single suspend result. A null stream gives null,
     * the first `onNext` gives its model, completion without an item gives null, and an error is
     * thrown to the caller, which logs it.
     */
    private suspend fun fetchZaltaFenUserRequestModel(): ZaltaFenUserRequestModel? =
        withContext(ioDispatcher) {
            suspendCancellableCoroutine { continuation ->
                val observable = gmsService.loadBanner()

                if (observable == null) {
                    continuation.resume(null)
                    return@suspendCancellableCoroutine
                }

                // Dispose the subscription when the coroutine is cancelled
                val subscription = AtomicReference<Disposable?>(null)
                // The reference holder lets the cancellation handler be registered before the
                // subscription exists; once set, cancelling the coroutine disposes it.
                continuation.invokeOnCancellation { subscription.get()?.dispose() }

                subscription.set(observable.subscribeWith(object : ZaltaFenObserver<ZaltaFenUserRequestModel>() {

                    override fun onNext(response: ZaltaFenUserRequestModel) {
                        // The `isActive` check stops a second resume; for example, `onComplete`
                        // after `onNext` is ignored because the continuation is already resumed.
                        continuation.takeIf { it.isActive }?.resume(response)
                    }

                    override fun onError(e: Throwable) {
                        continuation.takeIf { it.isActive }?.resumeWithException(e)
                    }

                    override fun onComplete() {
                        continuation.takeIf { it.isActive }?.resume(null)
                    }
                }))
            }
        }

    private fun buildBannerModel(
        context: Context,
        targetResponse: TargetResponse
    ): BannerModel? {
        // The wrapper decides validity; null is returned when there is no environments manager or
        // when the response does not produce a valid banner.
        val environmentsManager = environmentsManager ?: return null
        val bannerWrapper = ZaltaFenBannerModelWrapper(
            context,
            zaltaFenOmniture,
            environmentsManager
        )
        // The link callback stored by `initialize` is handed to the banner, so taps on banner
        // links reach the screen.
        return bannerWrapper.createBannerModelIfValid(
            targetResponse,
            onMessagingLinkTapped
        )
    }

    private suspend fun retrieveGlobalMessage(
        context: Context,
        targetLocation: String,
        zaltaFenFlightModel: ZaltaFenFlightModel,
        zaltaFenUserRequestModel: ZaltaFenUserRequestModel?,
        approvedTypes: List<BannerType>?
    ): TargetResponse? = withContext(ioDispatcher) {
        // Wraps the manager's callback API; the coroutine resumes with whatever response is
        // received, including null.
        suspendCoroutine { continuation ->
            zaltaFenManager.retrieveLocation(
                context,
                targetLocation,
                zaltaFenFlightModel,
                zaltaFenUserRequestModel,
                approvedTypes = approvedTypes,
                onReceived = { targetResponse: TargetResponse? ->
                    continuation.resume(targetResponse)
                },
                environmentsManager = environmentsManager
            )
        }
    }

    /**
     * Creates a new facade with the application context on each call instead of keeping one.
     */
    private fun analyticsFacade(): AnalyticsFacade {
        return AnalyticsFacade(
            DeltaApplication.getAppContext()
        )
    }

    private fun showProgressMessage(@StringRes message: Int) {
        // The message is set before visibility so the overlay never appears with the previous
        // text.
        _progressMessage.value = message
        _showProgress.value = true
    }

    fun hideProgress() {
        _showProgress.value = false
    }

    fun onAddToCalendarClicked() {
        _events.setValue(TripEvent.AddToCalendarClicked(pnr))
    }

    private fun hasSkyPriority(): Boolean = TripUtils.hasSkyPriorityFlag(pnr)

    /**
     * Picks the first itinerary that is upcoming at `currentTime`, otherwise the last in sorted
     * order. For example, with three itineraries all in the past, the third is chosen; an empty
     * list gives null.
     */
    fun currentItinerary(): ItineraryInfo? {
        val sortedItineraries = sortedItineraries()
        val currentItinerary = TripItineraryHelper.getUpcomingItineraries(sortedItineraries, currentTime).firstOrNull()
        return currentItinerary ?: sortedItineraries.lastOrNull()
    }

    /**
     * True only when the first passenger's first ticket has a non-empty issue date.
     */
    private fun hasTicketIssueDate(): Boolean {
        val ticket = pnr.firstPassenger?.tickets?.firstOrNull()
        return !ticket?.issueDate.isNullOrEmpty()
    }

    fun onViewReceipts(context: Context) {
        // With the receipts toggle on, a navigation event carries the first passenger's names and
        // the record locator. With it off, the legacy receipt screen opens only when a ticket
        // issue date exists.
        if (togglesManager.isFeatureEnabled("receipts")) {
            val passenger = pnr.firstPassenger
            _events.setValue(
                TripEvent.NavigateToTripReceiptDetailsFragment(
                    passenger.firstName,
                    passenger.lastName,
                    pnr.recordLocator
                )
            )
        } else {
            if (!hasTicketIssueDate()) return
            val passenger = pnr.firstPassenger
            val ticket = passenger?.tickets?.firstOrNull()

            // The issue date is reformatted from a timestamp pattern to date-only; a blank date
            // becomes an empty string.
            MyTripsNavigationHelper.navigateToReceipt(
                context,
                passenger?.firstName ?: "",
                passenger?.lastName ?: "",
                ticket?.number ?: "",
                ticket?.issueDate
                    ?.takeIf(String::isNotBlank)
                    ?.let { DateFormatter.reformatDate(it, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd") }
                    .orEmpty()
            )
        }
    }

    /**
     * A missing refresh flag counts as not refreshed. Progress is hidden after the result is
     * handled, whether or not the refresh succeeded.
     */
    fun onPnrRefreshResult(intent: Intent, activity: Activity) {
        val isRefreshed = intent.getBooleanExtra("com.cynorix.android.itinerariesRefreshed", false)
        val errorMessage = intent.getStringExtra("com.cynorix.mobile.android.errormessagepresent")
        onPNRRefreshComplete(isRefreshed, errorMessage, activity)
        hideProgress()
    }

    private fun onPNRRefreshComplete(
        isRefreshed: Boolean,
        errorMessage: String?,
        activity: Activity
    ) {
        // Nothing happens on success. On failure with a message, the error is shown and the
        // failure handler runs from its callback; without a message, the failure handler runs
        // directly.
        if (!isRefreshed) {
            errorMessage?.let {
                MyTripsNavigationHelper.showRefreshError(activity, it) {
                    DeltaAndroidUIUtils.handleRefreshFailure(activity)
                }
            } ?: DeltaAndroidUIUtils.handleRefreshFailure(activity)
        }
    }

    /**
     * Shows progress, then asks the application's itinerary manager (not the injected one) to
     * refresh if due; progress stays on until `hideProgress` is called.
     */
    fun refreshPnr(@StringRes statusMessage: Int) {
        showProgressMessage(statusMessage)
        DeltaApplication.getInstance().itineraryManager.refreshPnrIfDue(
            pnrId,
            tripInfo.tripIdentifier
        )
    }

    /**
     * The affiliate location passes no type filter, so any banner type it returns can be shown.
     */
    fun requestTripAffiliateBanner(context: Context) {
        requestBanner(
            context = context,
            targetLocation = "fda-mytrips-trip-affiliate",
            approvedTypes = null,
            bannerStateLiveData = _tripAffiliateBannerState,
            dismissalLiveData = _tripAffiliateDismissal
        )
    }

    /**
     * The flight details location accepts only slim and alert banners.
     */
    fun requestFlightDetailsBanner(context: Context) {
        requestBanner(
            context = context,
            targetLocation = "fda-mytrips-flight-details",
            approvedTypes = listOf(BannerType.SLIM, BannerType.ALERT),
            bannerStateLiveData = _flightDetailsBannerState,
            dismissalLiveData = _flightDetailsDismissal
        )
    }

    override fun onCleared() {
        // Cancelling the scope first stops banner coroutines still in flight before the view model
        // is torn down.
        scope.cancel()
        super.onCleared()
    }

    companion object {
        /**
         * Tag used when logging failures of the user-model lookup.
         */
        private val TAG = TripDetailsViewModel::class.simpleName
    }

    // Orders itineraries by departure date, falling back to arrival date
    inner class DateComparator : Comparator<ItineraryInfo> {
        override fun compare(o1: ItineraryInfo, o2: ItineraryInfo): Int {
            // An itinerary with neither date compares as null, and `compareValues` orders null
            // before any date, so such itineraries sort first.
            val firstDate = o1.departureDate ?: o1.arrivalDate
            val secondDate = o2.departureDate ?: o2.arrivalDate
            return compareValues(firstDate, secondDate)
        }
    }
}
