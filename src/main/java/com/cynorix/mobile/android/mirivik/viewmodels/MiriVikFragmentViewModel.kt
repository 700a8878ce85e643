package com.cynorix.mobile.android.mirivik.viewmodels

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.trips.cache.TripsStore
import app.mirivik.FlightRouteSummary
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional
import com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel.DestinationCardViewModel
import com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel.FlightLegViewModel
import com.cynorix.mobile.android.basemodule.network.models.Cacheable
import com.cynorix.mobile.android.basemodule.uikit.runtimepermission.AppPermissionChecker
import com.cynorix.mobile.android.mirivik.ValdaTorController
import com.cynorix.mobile.android.mirivik.models.AirportModeKey
import com.cynorix.mobile.android.mirivik.models.AirportModeResponse
import com.cynorix.mobile.android.mirivik.models.MiriVikDependencies
import com.cynorix.mobile.android.mirivik.models.MultiTripsKey
import com.cynorix.mobile.android.mirivik.models.UpgradeOptionDetails
import com.cynorix.mobile.trips.domain.PnrInfo
import com.google.android.gms.pay.PayClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import providers.Provider
import states.TodayModeState
import uistate.ErrorUiState
import uistate.FailureUiState
import uistate.FinishedUiState
import uistate.LoadingUiState
import uistate.SuccessUiState
import uistate.TodayModeUiState

/**
 * View model of the today-mode screen (MiriVikComposeFragment): loads today's trips through
 * MiriVikService (cached answer first, then a fresh one), holds the screen state, the trip and leg
 * picked in the trip selector, the loading overlay and the one-off events the fragment acts on. A
 * pushed airport-mode answer replaces the one on show (AirportModeUpdateNotificationReceiver).
 */
class MiriVikFragmentViewModel(
    private val dependencies: MiriVikDependencies,
    private val valdaTorFeatureProvider: Provider<ValdaTorController>,
    private val fragmentManager: FragmentManager,
    private val showError: (String) -> Unit,
    private val permissionChecker: AppPermissionChecker,
) : ViewModel() {

    private val airportModeResponseState = MutableLiveData<AirportModeResponse>()

    /** The airport-mode answer on show; a pushed update replaces it. */
    val airportModeResponse: LiveData<AirportModeResponse> = airportModeResponseState

    private val advisoryDismissedState = MutableLiveData(false)

    private val uiStateData = MutableLiveData<TodayModeUiState>()

    /** What the screen shows; no value yet counts as loading. */
    val uiState: LiveData<TodayModeUiState> = uiStateData

    private val tripEvent = MutableLiveData<TodayModeState>()
    private val confirmationEvent = MutableLiveData<String>()
    private val fromRegularCheckIn = MutableLiveData(false)
    private val loadingState = MutableLiveData(false)

    @StringRes
    private var loadingMessage: Int? = null

    private val disposables = CompositeDisposable()

    private val refreshingState = mutableStateOf(false)
    private val boardingTimeShown = mutableStateOf(false)

    /** True while a refresh asked for by the customer (pull to refresh, retry) runs. */
    val refreshing: State<Boolean> = refreshingState

    private var tripViewModels: List<TripViewModelWithResponse> = emptyList()
    private var selectedTrip: FlightRouteSummary? = null
    private var selectedLegIndex = 0
    private var walletClient: PayClient? = null
    private var navigateToLogin = false
    private var entryPointValue = ""
    private var corporateRewardsProgram = ""
    private var mandateLegalAlert = ""
    private var visaAlertPassengerNames: List<String>? = null

    /** Today's trips with their answers, for the trip selector. */
    val trips: List<TripViewModelWithResponse>
        get() = tripViewModels

    /** True while a smart-IFE deep link waits for the customer to sign in (guest flow). */
    val isGuestFlow: Boolean
        get() = navigateToLogin

    /**
     * Replaces the answer on show with a pushed one. An update without an answer (the broadcast
     * carried none) keeps the current one.
     */
    fun updateAirportModeResponse(response: AirportModeResponse?) {
        if (response != null) {
            airportModeResponseState.value = response
            val current = uiStateData.value
            if (current is SuccessUiState && current.airportModeResponse.matches(response)) {
                showTrip(response, false)
            }
        }
    }

    /** Set to true when the customer taps the advisory dialog's button. */
    fun advisoryDismissed(): MutableLiveData<Boolean> = advisoryDismissedState

    fun getTripEvent(): LiveData<TodayModeState> = tripEvent

    /** Confirmation numbers whose trip support page is to open. */
    fun getConfirmationEvent(): LiveData<String> = confirmationEvent

    fun getFromRegularCheckIn(): MutableLiveData<Boolean> = fromRegularCheckIn

    /** The today screen was opened from check-in, to show the new boarding passes. */
    fun boardingPassRequested(): State<Boolean> = mutableStateOf(fromRegularCheckIn.value == true)

    /** After check-in the passes are prompted for until the customer closes the advisory. */
    fun shouldShowBoardingPassPrompt(): Boolean =
        boardingPassRequested().value && advisoryDismissedState.value != true

    /** The check-in alert banner shows until it has run its course. */
    val showCheckInAlert: MutableState<Boolean> = mutableStateOf(false)

    /** Opens the trip support page of a trip (the same event as a same-day change). */
    fun openTripSupport(confirmationNumber: String) {
        confirmationEvent.value = confirmationNumber
    }

    /** Whether the stored trip with this confirmation number carries an unaccompanied minor. */
    fun isUnaccompaniedMinorTrip(confirmationNumber: String?): Boolean {
        val context = dependencies.context ?: return false
        val pnrResponse = confirmationNumber?.let { TripsStore.create(context).getCachedPnr(it) } ?: return false
        return PnrInfo(pnrResponse).isUmnrEligible
    }

    fun getLoadingState(): LiveData<Boolean> = loadingState

    /** True while a leg of the trip on show is boarding, when its boarding time is what shows. */
    fun getBoardingTimeText(): MutableState<Boolean> = boardingTimeShown

    /** Message of the loading overlay; null shows the spinner alone. */
    fun getLoadingOverlayState(): Int? = loadingMessage

    fun setWalletClient(client: PayClient) {
        walletClient = client
    }

    /** Asks the fragment to add this passenger's boarding pass to Google Wallet. */
    fun addToGoogleWallet(pnr: String?, originAirportCode: String?, customerId: String?, flightNumber: String?) {
        tripEvent.value = TodayModeState.WalletLaunchState(pnr, originAirportCode, customerId, flightNumber)
    }

    fun setEntryPoint(entryPoint: String) {
        entryPointValue = entryPoint
    }

    fun getEntryPoint(): String = entryPointValue

    fun setCorporateRewardsProgram(program: String) {
        corporateRewardsProgram = program
    }

    fun getCorporateRewardsProgram(): String = corporateRewardsProgram

    fun setMandateLegalAlert(alert: String) {
        mandateLegalAlert = alert
    }

    fun getMandateLegalAlert(): String = mandateLegalAlert

    fun setVisaAlertPassengers(passengers: List<String>?) {
        visaAlertPassengerNames = passengers
    }

    /** Names of the passengers the customer advisory (visa alert) is about; null when none were passed. */
    fun getVisaAlertPassengers(): List<String>? = visaAlertPassengerNames

    /** Smart IFE (the connected-cabin deep link) is offered when its feature flag is on. */
    fun isSmartIfeEnabled(featureEnabled: Boolean): Boolean = featureEnabled

    fun setNavigateToLogin(navigateToLogin: Boolean) {
        this.navigateToLogin = navigateToLogin
    }

    /** The guest flow is handled once; the login status decides where openCheckIn goes. */
    fun updateGuestFlow(isUserLoggedIn: Boolean) {
        navigateToLogin = false
    }

    /**
     * Opens the connected cabin of the trip with the scanned passcode for a signed-in customer,
     * else the sign-in screen, which comes back here with the login flag.
     */
    fun openCheckIn(context: Context, confirmationNumber: String?, scannedPasscode: String?, isUserLoggedIn: Boolean) {
        val navigator = dependencies.analytics ?: return
        if (isUserLoggedIn) {
            navigator.openTrip(context, confirmationNumber, scannedPasscode)
        } else {
            navigator.openMyTrips(context)
        }
    }

    /** Shows this trip first, when it is one of today's. */
    fun updateSelectedTrip(tripIdentifier: Optional<FlightRouteSummary>) {
        selectedTrip = tripIdentifier.orNull()
        selectedTrip?.let {
            dependencies.miriVikService?.removeCachedTrip(
                AirportModeKey(it.confirmationNumber, it.originCode, it.destinationCode)
            )
        }
    }

    /** A same-day change: shows the trip and opens its trip support page. */
    fun sameDayChangeNavigation(tripIdentifier: Optional<FlightRouteSummary>) {
        updateSelectedTrip(tripIdentifier)
        selectedTrip?.confirmationNumber?.let { confirmationEvent.value = it }
    }

    /** Picked in the trip selector: the trip of that key and its leg at legIndex go on show. */
    fun selectTripPoint(confirmationNumber: String, legIndex: Int, airportModeKey: AirportModeKey) {
        selectedLegIndex = legIndex
        dependencies.miriVikService?.removeCachedTrip(airportModeKey)
        refreshPnrStatus(false)
    }

    /** The leg of the trip picked in the trip selector (its first until another is picked). */
    fun pickedLeg(response: AirportModeResponse) = response.legs?.run { getOrNull(selectedLegIndex) ?: firstOrNull() }

    fun retry() {
        refreshPnrStatus(true)
    }

    /**
     * Loads today's trips: the cached answer first (when every trip is cached), then a fresh one
     * when a trip is missing from the cache or manuallyRefresh is set. No trip today gives
     * ErrorUiState; a failed load with nothing on show gives FailureUiState.
     */
    fun refreshPnrStatus(manuallyRefresh: Boolean) {
        val service = dependencies.miriVikService ?: return
        val options = todayTrips()
        if (options.isEmpty()) {
            tripViewModels = emptyList()
            uiStateData.value = ErrorUiState
            return
        }
        val cacheKey = MultiTripsKey(service.toAirportModeKeys(options))
        if (manuallyRefresh) {
            refreshingState.value = true
        }
        disposables.add(
            service.getTrips(options, cacheKey, manuallyRefresh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { cacheable: Cacheable<AirportModeResponse> ->
                        tripViewModels = buildTrips(service.getCachedTrips(cacheKey), cacheable.get())
                        showTrip(cacheable.get(), cacheable.isCacheHit)
                    },
                    { error: Throwable ->
                        refreshingState.value = false
                        if (uiStateData.value !is SuccessUiState) {
                            uiStateData.value = FailureUiState(error.message)
                        }
                    },
                    { refreshingState.value = false }
                )
        )
    }

    /** Shows the loading overlay with the given message. */
    fun showProgressDialog(@StringRes messageId: Int) {
        loadingMessage = messageId
        if (loadingState.value != true) {
            loadingState.value = true
        }
    }

    fun removeProgressDialog() {
        if (loadingState.value != false) {
            loadingState.value = false
        }
    }

    /** Hides the loading overlay and drops its message. */
    fun hideLoading() {
        loadingMessage = null
        removeProgressDialog()
    }

    /** Stops the loads in flight (the view is gone). */
    fun cleanUp() {
        disposables.clear()
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /** The picked trip's entries among today's, or all of today's. */
    private fun todayTrips(): List<UpgradeOptionDetails> {
        val repository = dependencies.repository ?: return emptyList()
        val trips = repository.pastTrips.orEmpty()
        val picked = selectedTrip ?: return trips
        return trips.filter { it.title == picked.confirmationNumber }.ifEmpty { trips }
    }

    private fun showTrip(response: AirportModeResponse, cached: Boolean) {
        airportModeResponseState.value = response
        boardingTimeShown.value = response.legs?.any { it.isBoarding } == true
        // A trip whose every flight has arrived, with no other trip today, ends today mode.
        if (response.itineraryStatus?.status == STATUS_ARRIVED && tripViewModels.size <= 1) {
            uiStateData.value = FinishedUiState
            return
        }
        val context = dependencies.context
        val environment = dependencies.environment
        val legs = response.legs
        val iropStatus = if (context != null && environment != null && legs != null) {
            IropStatusViewModel(context.resources, environment, response, false)
        } else {
            null
        }
        val boardingPasses = dependencies.provider?.getBoardingPasses(response.confirmationNumber).orEmpty()
        val firstLeg = legs?.firstOrNull()
        uiStateData.value = SuccessUiState(
            response,
            iropStatus,
            cached,
            boardingPasses,
            firstLeg?.cabinInfo?.orNull()?.code,
            response.destinationCode
        )
    }

    private fun buildTrips(responses: List<AirportModeResponse>, selected: AirportModeResponse): List<TripViewModelWithResponse> {
        val all = responses.ifEmpty { listOf(selected) }
        return all.map { TripViewModelWithResponse(toDestinationCard(it, it.matches(selected)), it) }
    }

    private fun toDestinationCard(response: AirportModeResponse, isSelected: Boolean): DestinationCardViewModel {
        val legs = response.legs.orEmpty()
        val flightLegs = legs.mapIndexedTo(ArrayList()) { index, leg ->
            FlightLegViewModel(
                "${leg.originCode} - ${leg.destinationCode}",
                leg.departureTime.orEmpty(),
                leg.flightNumber,
                isSelected && index == selectedLegIndex.coerceIn(0, legs.lastIndex)
            )
        }
        val lastLeg = legs.lastOrNull()
        return DestinationCardViewModel(
            flightLegs,
            response.destinationCode.orEmpty(),
            lastLeg?.destinationCityName,
            lastLeg?.destinationRegion,
            response.destination?.name,
            isSelected
        )
    }

    private companion object {
        const val STATUS_ARRIVED = "ARRIVED"
    }
}
