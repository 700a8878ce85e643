/*
 * Drives the complimentary cabin upgrade screen for two entry points: a check-in entry that
 * receives its upgrade segments in a ComplimentaryUpgradeResponse, and a trips entry that builds
 * them from a cached PNR. Both entry points fill upgradeSegmentsLiveData. Its segment, cabin and
 * seat-option models hold the user's selections, and every request builder reads those selections
 * back when the user continues. continueUpgradeFlow picks the path from stateFlow: in Success it
 * submits manage-upgrade requests, otherwise it sends a check-in process request, or it finishes
 * the flow when nothing is selected. Each network call runs in viewModelScope through
 * ComplimentaryUpgradeDataSource and reports loading, idle or error through stateLiveData. The
 * trips-only lateinit fields are set only by the constructor taking a DeltaApplication, so the
 * Success submission path needs that constructor.
 */
package com.cynorix.mobile.android.checkin.complimentaryupgrade.viewmodel

import actions.ComplimentaryUpgradeActions
import app.analytics.AnalyticsFacade
import android.content.res.Resources
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver
import com.cynorix.mobile.android.checkin.complimentaryupgrade.CabinValue
import com.cynorix.mobile.android.checkin.model.UpgradeCabin
import com.cynorix.mobile.android.checkin.model.UpgradeOption
import com.cynorix.mobile.android.checkin.model.UpgradePassenger
import com.cynorix.mobile.android.checkin.model.UpgradeSegment
import com.cynorix.mobile.android.core.domain.checkin.complimentaryupgrade.request.SegmentInfo
import com.cynorix.mobile.android.core.domain.checkin.complimentaryupgrade.request.Upgrade
import com.cynorix.mobile.android.core.domain.complimentaryupgrade.ComplimentaryUpgradeDataSource
import com.cynorix.mobile.android.core.domain.complimentaryupgrade.checkin.request.UpgradeOptionRequest
import com.cynorix.mobile.android.core.domain.complimentaryupgrade.checkin.request.UpgradePassengerRequest
import com.cynorix.mobile.android.core.domain.complimentaryupgrade.checkin.request.UpgradeSegmentRequest
import com.cynorix.mobile.android.core.domain.complimentaryupgrade.checkin.response.ProcessComplimentaryUpgradeResponse
import com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.request.ComplimentaryUpgrades
import com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.request.DatedOperatingSegment
import com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.request.DeltaComfortPlusSeatPreferences
import com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.request.Leg
import com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.request.ManageComplimentaryUpgradeFlight
import com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.request.ManageComplimentaryUpgradeNewRequest
import com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.request.ManageComplimentaryUpgradeRequestFlightList
import com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.request.Passenger
import com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.request.Product
import com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.request.SeatPreference
import com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.request.Station
import com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.request.TransportDestination
import com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.request.TransportOrigin
import com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.request.UpgradeRequest
import com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.response.ManageComplimentaryUpgradeResponse
import com.cynorix.mobile.android.itineraries.mytrips.MyTripsProgressView
import com.cynorix.mobile.android.mirivik.MiriVikResIds
import com.cynorix.mobile.android.util.UpgradeStatus
import com.cynorix.mobile.services.bean.checkin.ComplimentaryUpgradeResponse
import com.cynorix.mobile.services.bean.itineraries.Flight
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse
import com.cynorix.mobile.services.bean.itineraries.Itinerary
import com.cynorix.mobile.trips.helper.TripIdentifier
import app.trips.cache.TripsStore
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import okhttp3.ResponseBody
import ui.state.ViewState
import tracking.AnalyticsTracker2

/**
 * The primary constructor holds only what both entry points share. The two secondary constructors
 * add the state specific to their entry point and load the segments before the view model is used.
 */
class ComplimentaryUpgradeViewModel(
    private val omniture: AnalyticsFacade,
    private val actions: ComplimentaryUpgradeActions,
    private val screenDensityRange: String,
    private val isZuluUpgrade: Boolean,
    private val enableAPIBrownout: Boolean,
    private val complimentaryUpgradeDataSource: ComplimentaryUpgradeDataSource
) : ViewModel() {
    /**
     * deltaApplication, pnrDatabaseHelper and flightNumber are assigned only in the trips
     * constructor. Reading any of them after the check-in constructor throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var deltaApplication: DeltaApplication
    private lateinit var pnrDatabaseHelper: TripsStore
    /**
     * Nullable on both paths. submitUpgradeSelection does nothing while it is null, while the
     * check-in process request sends an empty string in its place.
     */
    private var confirmationNumber: String? = null
    /**
     * Set only by the check-in constructor and sent, or an empty string when null, with
     * processComplimentaryUpgradeRequest.
     */
    private var transactionId: String? = null
    /**
     * Filled from the PNR's first passenger in buildSegmentModels and sent with both manage
     * requests. Both names stay empty when no PNR or first passenger is available, and always on
     * the check-in path.
     */
    private var passengerFirstName: String = ""
    private var passengerLastName: String = ""
    private lateinit var flightNumber: String

    /**
     * Chooses which itinerary's flights become segments; see flightWithSegmentId.
     */
    private var segmentId: String? = null
    /**
     * Index of the next segment to send in the one-by-one manage request chain.
     * submitUpgradeSelection resets it to 0, and it advances after each successful response.
     */
    private var segmentIndex: Int = 0
    /**
     * Carries request progress (loading, idle, error), separate from stateFlow, which carries the
     * screen mode.
     */
    private val stateLiveData = MutableLiveData<ViewState>()
    val stateLiveDataView: LiveData<ViewState> = stateLiveData

    /**
     * Both flags come only from the check-in constructor and stay false on the trips path, so
     * trips requests count as domestic with the toggle off.
     */
    private var isInternational: Boolean = false
    private var isZuluToggleOn: Boolean = false

    /**
     * Segment models in the order they were built. The first entry supplies the passengers and
     * cabin flags for the toggle check-in request and starts the manage request chain.
     */
    private val upgradeSegmentsLiveData = MutableLiveData<List<UpgradeSegmentModel>>()
    val upgradeSegmentsLiveDataView: LiveData<List<UpgradeSegmentModel>> = upgradeSegmentsLiveData

    /**
     * Starts as Initial. clearState and setSuccessState move it, and continueUpgradeFlow and
     * isCurrentSegmentUpgradeable branch on it.
     */
    private val mutableStateFlow =
        MutableStateFlow<ComplimentaryUpgradeUiState>(ComplimentaryUpgradeUiState.Initial)
    val stateFlow: StateFlow<ComplimentaryUpgradeUiState> = mutableStateFlow

    constructor(
        deltaApplication: DeltaApplication,
        pnrDatabaseHelper: TripsStore,
        confirmationNumber: String?,
        segmentId: String?,
        resources: Resources,
        omniture: AnalyticsFacade,
        actions: ComplimentaryUpgradeActions,
        myTripsComplimentaryUpgradeRequestInterface: MyTripsProgressView,
        flightNumber: String,
        screenDensityRange: String,
        isZuluUpgrade: Boolean,
        enableAPIBrownout: Boolean,
        complimentaryUpgradeDataSource: ComplimentaryUpgradeDataSource = ComplimentaryUpgradeDataSource()
    ) : this(
        omniture,
        actions,
        screenDensityRange,
        isZuluUpgrade,
        enableAPIBrownout,
        complimentaryUpgradeDataSource
    ) {
        // The lateinit fields must be assigned before loadTripsOrShowProgress, which reads
        // deltaApplication, pnrDatabaseHelper, confirmationNumber and, through buildSegmentModels,
        // segmentId.
        this.deltaApplication = deltaApplication
        this.pnrDatabaseHelper = pnrDatabaseHelper
        this.confirmationNumber = confirmationNumber
        this.segmentId = segmentId
        this.flightNumber = flightNumber

        // Either shows a progress dialog while the PNR is still being fetched, leaving the
        // segments unset until onManageResult calls this again, or builds the segments from the
        // cached PNR right away.
        loadTripsOrShowProgress(myTripsComplimentaryUpgradeRequestInterface, resources)
    }

    constructor(
        complimentaryUpgradeResponse: ComplimentaryUpgradeResponse,
        omniture: AnalyticsFacade,
        actions: ComplimentaryUpgradeActions,
        transactionId: String? = null,
        screenDensityRange: String,
        isZuluUpgrade: Boolean,
        confirmationNumber: String?,
        isZuluComplimentaryUpgradeToggleOn: Boolean,
        isInternational: Boolean,
        enableAPIBrownout: Boolean,
        complimentaryUpgradeDataSource: ComplimentaryUpgradeDataSource = ComplimentaryUpgradeDataSource()
    ) : this(
        omniture,
        actions,
        screenDensityRange,
        isZuluUpgrade,
        enableAPIBrownout,
        complimentaryUpgradeDataSource
    ) {
        this.transactionId = transactionId
        this.confirmationNumber = confirmationNumber
        this.isZuluToggleOn = isZuluComplimentaryUpgradeToggleOn
        this.isInternational = isInternational
        // Segments here come straight from the response, so no PNR lookup happens and the
        // passenger name fields stay empty.
        populateUpgradeSegments(complimentaryUpgradeResponse)
    }

    /**
     * Zulu-toggle check-in request. Cabin flags and passengers come from the first segment only,
     * while segment info comes from every segment with a requested upgrade. With no segment
     * loaded, all three flags are false and the passenger list is empty.
     */
    private fun processComplimentaryUpgrade() {
        updateState(ViewState.LoadingState(true))
        val upgradeSegment =
            upgradeSegmentsLiveData.value?.firstOrNull()
        // The trace name depends on isInternational. trackProcessUpgrade stops the same name when
        // either result type arrives.
        if (isInternational) {
            AnalyticsTracker2.startTrace("Checkin Comp Upgrade Process International")
        } else {
            AnalyticsTracker2.startTrace("Checkin Comp Upgrade Process Domestic")
        }
        viewModelScope.launch {
            val result = complimentaryUpgradeDataSource.processComplimentaryUpgrade(
                confirmationNumber ?: "",
                upgradeSegment?.isComfortPlusUpgrade() ?: false,
                upgradeSegment?.isPremiumSelectUpgrade() ?: false,
                upgradeSegment?.isFirstClassUpgrade() ?: false,
                buildCheckinPassengers(upgradeSegment?.getPassengers()),
                buildSegmentInfoList()
            )
            // A SuccessResult2 can still carry a failed upgrade. Only a body status of exactly
            // "SUCCESS" returns to idle. Any other status, or data that is not a
            // ProcessComplimentaryUpgradeResponse, becomes an error built from the body's error
            // fields, which are all null when the body is missing.
            if (result is SuccessResult2<*>) {
                trackProcessUpgrade(isInternational)
                if ((result.data as? ProcessComplimentaryUpgradeResponse)?.responseBody?.status == "SUCCESS") {
                    updateState(ViewState.IdleState)
                } else {
                    val responseBody =
                        (result.data as? ProcessComplimentaryUpgradeResponse)?.responseBody
                    updateState(
                        ViewState.ErrorState(
                            NetworkError(
                                responseBody?.errorCode,
                                responseBody?.errorMessage,
                                responseBody?.errorHeader
                            )
                        )
                    )
                }
            } else if (result is ErrorResult) {
                trackProcessUpgrade(isInternational)
                // An error that is not a NetworkError is reported as an ErrorState holding null.
                updateState(ViewState.ErrorState(result.error as? NetworkError))
            }
        }
    }

    /**
     * Non-toggle check-in request. Unlike processComplimentaryUpgrade, it sends every loaded
     * segment, selected or not, together with the transaction ID and screen density, and it starts
     * no trace.
     */
    private fun processComplimentaryUpgradeRequest() {
        updateState(ViewState.LoadingState(true))
        viewModelScope.launch {
            val result = complimentaryUpgradeDataSource.processComplimentaryUpgrade(
                screenDensityRange, transactionId.orEmpty(), buildSegmentRequests()
            )
            if (result is SuccessResult2<*>) {
                if ((result.data as? ProcessComplimentaryUpgradeResponse)?.responseBody?.status == "SUCCESS") {
                    updateState(ViewState.IdleState)
                } else {
                    val responseBody =
                        (result.data as? ProcessComplimentaryUpgradeResponse)?.responseBody
                    updateState(
                        ViewState.ErrorState(
                            NetworkError(
                                responseBody?.errorCode,
                                responseBody?.errorMessage,
                                responseBody?.errorHeader
                            )
                        )
                    )
                }
            } else if (result is ErrorResult) {
                updateState(ViewState.ErrorState(result.error as? NetworkError))
            }
        }
    }

    /**
     * Entry point for the continue action. Example: with stateFlow not Success, isZuluToggleOn
     * false and one segment requested, it tracks the check-in start and sends
     * processComplimentaryUpgradeRequest. With no segment requested, it finishes at once.
     */
    fun continueUpgradeFlow() {
        if (mutableStateFlow.value is ComplimentaryUpgradeUiState.Success) {
            trackUpgradeSelection()
            submitUpgradeSelection()
        } else {
            trackCheckinStart()
            if (hasSelectedSegments()) {
                if (isZuluToggleOn) {
                    processComplimentaryUpgrade()
                } else {
                    processComplimentaryUpgradeRequest()
                }
            } else {
                finishUpgradeFlow()
            }
        }
    }

    private fun trackCheckinStart() {
        if (isInternational) {
            omniture.trackInternationalUpgradeRequest()
        } else {
            omniture.trackOciUpgradeRequest()
        }
    }

    /**
     * Reports three flags checked across all segments: a selected first class cabin, a selected
     * comfort plus cabin and a selected premium select cabin.
     */
    private fun trackUpgradeSelection() {
        omniture.trackComplimentaryUpgradeSelection(
            hasSelectedCabin(),
            upgradeSegmentsLiveData.value?.any { segment ->
                segment.getUpgradeCabins().any { cabin ->
                    cabin.getSelectedState().value && cabin.isComfortPlus()
                }
            } ?: false,
            hasSelectedPremiumOption()
        )
    }

    /**
     * Assigns LiveData.value, so it must run on the main thread. The coroutines in this class use
     * viewModelScope, which dispatches on the main thread.
     */
    @VisibleForTesting
    fun updateState(state: ViewState) {
        stateLiveData.value = state
    }

    /**
     * Hands the fixed result code to actions. It is used when the user continues without any
     * requested segment.
     */
    private fun finishUpgradeFlow() {
        actions.setResultAndFinish(1005)
    }

    /**
     * Wraps each response segment in a model, keeping the same order. An empty list yields no
     * segments.
     */
    private fun populateUpgradeSegments(complimentaryUpgradeResponse: ComplimentaryUpgradeResponse) {
        upgradeSegmentsLiveData.value =
            complimentaryUpgradeResponse.upgradeSegments.map {
                UpgradeSegmentModel(
                    it
                )
            }
    }

    /**
     * Replaces the segments with ones built from the cached PNR for the given confirmation number.
     */
    private fun loadPnrSegments(confirmationNumber: String?, resources: Resources) {
        upgradeSegmentsLiveData.value =
            buildSegmentModels(pnrDatabaseHelper.getCachedPnr(confirmationNumber), resources)
    }

    /**
     * Stops the trace started in processComplimentaryUpgrade. The branch must mirror the start so
     * that the same trace name is closed.
     */
    private fun trackProcessUpgrade(isInternational: Boolean) {
        if (isInternational) {
            AnalyticsTracker2.stopTrace("Checkin Comp Upgrade Process International")
        } else {
            AnalyticsTracker2.stopTrace("Checkin Comp Upgrade Process Domestic")
        }
    }

    /**
     * Returns every flight of the first itinerary that contains a flight with the given segment
     * ID, not only the matching flight. Flights without a segment ID never match, so a null
     * segmentId returns null. Example: itineraries A (segments 1, 2) and B (segment 3) with
     * segmentId "2" give both flights of A.
     */
    private fun flightWithSegmentId(
        itineraries: List<Itinerary>,
        segmentId: String?
    ): List<Flight>? {
        return itineraries
            .firstOrNull { itinerary ->
                itinerary.flights.any {
                    it.segmentId?.let { value -> value == segmentId } ?: false
                }
            }
            ?.flights
    }

    /**
     * Passengers come from the first segment and are sent once for all segments. An empty list
     * makes first() throw NoSuchElementException; submitUpgradeSelection checks isNotEmpty before
     * calling this.
     */
    private fun buildComplimentaryUpgrades(upgradeSegments: List<UpgradeSegmentModel>): ComplimentaryUpgrades {
        return ComplimentaryUpgrades(
            upgradeSegments.first().getPassengers().map { upgradePassenger ->
                Passenger(upgradePassenger.firstName, upgradePassenger.lastName)
            },
            buildUpgradeSegments(upgradeSegments)
        )
    }

    /**
     * Each segment is sent with exactly one leg, built from its own flight number and stations.
     */
    private fun buildLegs(
        index: Int,
        flightNumber: String,
        originCode: String,
        destinationCode: String
    ): List<Leg> {
        return mutableListOf(
            Leg(
                index,
                flightNumber,
                TransportOrigin(Station(originCode)),
                TransportDestination(Station(destinationCode))
            )
        )
    }

    /**
     * Builds the per-segment body for the non-Zulu manage request: one flight entry wrapped in one
     * flight list. For each cabin kind, the first matching cabin supplies its product code and
     * selected flag. A missing cabin gives a null code and false.
     */
    private fun buildManageFlightRequests(
        segmentModel: UpgradeSegmentModel
    ): List<ManageComplimentaryUpgradeRequestFlightList> {
        val manageFlightRequests = mutableListOf<ManageComplimentaryUpgradeRequestFlightList>()
        val upgradeFlight = mutableListOf<ManageComplimentaryUpgradeFlight>()

        val firstClassCabinModel = segmentModel.getUpgradeCabins().firstOrNull { it.isFirstClass() }
        val comfortPlusCabinModel = segmentModel.getUpgradeCabins().firstOrNull { it.isComfortPlus() }
        val premiumSelectCabinModel = segmentModel.getUpgradeCabins().firstOrNull { it.isPremiumSelect() }

        val upgradeFlightRequest = ManageComplimentaryUpgradeFlight(
            segmentModel.getSegmentId() ?: "",
            segmentModel.getLegId(),
            firstClassCabinModel?.getProductCode(),
            comfortPlusCabinModel?.getProductCode(),
            premiumSelectCabinModel?.getProductCode(),
            firstClassCabinModel?.getSelectedState()?.value ?: false,
            comfortPlusCabinModel?.getSelectedState()?.value ?: false,
            premiumSelectCabinModel?.getSelectedState()?.value ?: false,
            if (comfortPlusCabinModel?.getProductCode() != null) {
                // Seat preferences are sent only for a cabin with a product code; otherwise the
                // field is null. Each flag is true when that key is among the cabin's selected
                // seat options, and the flags are passed in aisle, window, middle order.
                hasSeatPreference(comfortPlusCabinModel, "A").let { aisle ->
                    hasSeatPreference(comfortPlusCabinModel, "W").let { window ->
                        hasSeatPreference(comfortPlusCabinModel, "M").let { middle ->
                            DeltaComfortPlusSeatPreferences(
                                aisle,
                                window,
                                middle
                            )
                        }
                    }
                }
            } else {
                null
            },
            if (premiumSelectCabinModel?.getProductCode() != null) {
                // Premium select preferences reuse the same preferences type with the same key
                // order.
                hasSeatPreference(premiumSelectCabinModel, "A").let { aisle ->
                    hasSeatPreference(premiumSelectCabinModel, "W").let { window ->
                        hasSeatPreference(premiumSelectCabinModel, "M").let { middle ->
                            DeltaComfortPlusSeatPreferences(
                                aisle,
                                window,
                                middle
                            )
                        }
                    }
                }
            } else {
                null
            }
        )
        upgradeFlight.add(upgradeFlightRequest)
        manageFlightRequests.add(ManageComplimentaryUpgradeRequestFlightList(upgradeFlight))
        return manageFlightRequests
    }

    /**
     * Maps check-in passengers one to one. A null list gives an empty list.
     */
    private fun buildCheckinPassengers(
        passengers: List<UpgradePassenger>?
    ): List<com.cynorix.mobile.android.core.domain.checkin.complimentaryupgrade.request.Passenger> {
        val passengerList =
            mutableListOf<com.cynorix.mobile.android.core.domain.checkin.complimentaryupgrade.request.Passenger>()
        passengers?.forEach {
            passengerList.add(
                com.cynorix.mobile.android.core.domain.checkin.complimentaryupgrade.request.Passenger(
                    it.passengerNin,
                    it.firstName,
                    it.lastName,
                    it.customerId
                )
            )
        }
        return passengerList
    }

    /**
     * Both outcomes of the PNR refresh end the loading state the same way, so a failed refresh
     * after a successful upgrade is not reported as an error.
     */
    private fun createUpgradeSubscriber(): ResponseObserver<ResponseBody> {
        return object : ResponseObserver<ResponseBody>() {
            override fun onError(e: Throwable) {
                updateState(ViewState.IdleState)
            }

            override fun onNext(responseBody: ResponseBody) {
                updateState(ViewState.IdleState)
            }
        }
    }

    /**
     * Returns aisle, middle and window options in that order, each carrying the flight's requested
     * flag. It returns an empty list when the flight is not eligible for premium select
     * preferences.
     */
    private fun buildPremiumSelectOptions(
        flight: Flight,
        resources: Resources
    ): List<UpgradeOption> {
        val premiumSelectOptions = mutableListOf<UpgradeOption>()
        if (flight.isEligibleForPremiumSelectPreferences) {
            premiumSelectOptions.addAll(
                listOf(
                    createUpgradeOption(
                        "A",
                        flight.isPremiumSelectPreferenceAisleRequested,
                        resources
                    ),
                    createUpgradeOption(
                        "M",
                        flight.isPremiumSelectPreferenceMiddleRequested,
                        resources
                    ),
                    createUpgradeOption(
                        "W",
                        flight.isPremiumSelectPreferenceWindowRequested,
                        resources
                    )
                )
            )
        }
        return premiumSelectOptions
    }

    /**
     * Makes one entry per upgrade option of the cabin, copying its key and description. The flag
     * is set when that key is among the cabin's selected seat options. A null cabin or null
     * options give an empty list.
     */
    private fun buildSeatPreferences(upgradeCabinModel: UpgradeCabinModel?): List<SeatPreference> {
        val seatPreferences = mutableListOf<SeatPreference>()
        upgradeCabinModel?.getUpgradeOptions()?.forEach {
            val keyValue = it.key
            val optionValue = it.description
            val requestValue = it.key

            seatPreferences.add(
                SeatPreference(
                    keyValue,
                    optionValue,
                    hasSeatPreference(upgradeCabinModel, requestValue)
                )
            )
        }
        return seatPreferences
    }

    /**
     * Skips segments without a requested upgrade, so the result can be empty even when segments
     * are loaded.
     */
    private fun buildSegmentInfoList(): List<SegmentInfo> {
        val segmentInfoList = mutableListOf<SegmentInfo>()
        upgradeSegmentsLiveData.value?.forEach {
            if (it.isUpgradeRequested()) {
                segmentInfoList.add(
                    SegmentInfo(
                        it.getSegmentId(),
                        it.getDestinationLabel(),
                        it.getDate(),
                        it.getOriginLabel(),
                        it.getFlightNumber(),
                        buildUpgradeList(it.getUpgradeCabins())
                    )
                )
            }
        }
        return segmentInfoList
    }

    /**
     * Adds at most one cabin per class, in the order first class, premium select, comfort plus. A
     * class is left out when its status is null or matches, ignoring case, the upgrade-confirmed
     * or not-upgrade-eligible text. Example: a first class status equal to the confirmed text,
     * with any other non-null comfort plus status and a null premium status, gives a single
     * comfort plus cabin. The result is a snapshot state list, so Compose observes changes to it.
     */
    private fun buildCabins(
        flight: Flight,
        resources: Resources
    ): SnapshotStateList<UpgradeCabinModel> {
        val cabins = mutableStateListOf<UpgradeCabinModel>()
        flight.upgradeToFirstClassStatus?.let { status ->
            if (!(UpgradeStatus.UpgradeConfirmed.text.equals(status, ignoreCase = true)
                        || UpgradeStatus.NotUpgradeEligible.text.equals(
                    status,
                    ignoreCase = true
                ))
            ) {
                // First class gets no seat options, unlike the other two classes.
                with(UpgradeCabin()) {
                    setCabinHeader(resources.getString(StringResources.upgradeCabinHeader, flight.firstClassCabinHeader ?: ""))
                    setRequested(flight.isFirstBusinessRequested)
                    setUpgradeStatus(flight.upgradeToFirstClassStatus)
                    setCabinDescription(resources.getString(StringResources.firstClassCabinDescription))
                    cabins.add(
                        UpgradeCabinModel(
                            this, CabinValue.FirstClass
                        )
                    )
                }
            }
        }

        flight.upgradeToPremiumSelectStatus?.let { status ->
            if (!(UpgradeStatus.UpgradeConfirmed.text.equals(status, ignoreCase = true)
                        || UpgradeStatus.NotUpgradeEligible.text.equals(
                    status,
                    ignoreCase = true
                ))
            ) {
                with(UpgradeCabin()) {
                    setCabinHeader(
                        resources.getString(
                            StringResources.upgradeCabinHeader, flight.premiumSelectCabinHeader ?: ""
                        )
                    )
                    setRequested(flight.isPremiumSelectRequested)
                    setUpgradeStatus(flight.upgradeToPremiumSelectStatus)
                    setOptions(buildPremiumSelectOptions(flight, resources))
                    setCabinDescription(resources.getString(StringResources.premiumSelectCabinDescription))
                    cabins.add(UpgradeCabinModel(this, CabinValue.PremiumSelect))
                }
            }
        }

        flight.upgradeToComfortPlusStatus?.let { status ->
            if (!(UpgradeStatus.UpgradeConfirmed.text.equals(status, ignoreCase = true)
                        || UpgradeStatus.NotUpgradeEligible.text.equals(
                    status,
                    ignoreCase = true
                ))
            ) {
                with(UpgradeCabin()) {
                    setCabinHeader(
                        resources.getString(
                            StringResources.upgradeCabinHeader, flight.comfortPlusCabinHeader ?: ""
                        )
                    )
                    setRequested(flight.isComfortPlusRequested)
                    setUpgradeStatus(flight.upgradeToComfortPlusStatus)
                    setOptions(buildComfortPlusOptions(flight, resources))
                    setCabinDescription(resources.getString(StringResources.comfortPlusCabinDescription))
                    cabins.add(
                        UpgradeCabinModel(this, CabinValue.ComfortPlus)
                    )
                }
            }
        }
        return cabins
    }

    /**
     * Makes one Upgrade per selected cabin, carrying its product code and the key of its first
     * selected seat option, or null when none is selected.
     */
    private fun buildUpgradeList(
        upgradeCabinList: List<UpgradeCabinModel>
    ): List<Upgrade> {
        val upgradeList = mutableListOf<Upgrade>()
        upgradeCabinList.forEach {
            if (it.getSelectedState().value) {
                upgradeList.add(
                    Upgrade(
                        it.getProductCode(),
                        it.getSeatOptions().firstOrNull {
                            it.getSelectedState().value
                        }?.getKey()
                    )
                )
            }
        }
        return upgradeList
    }

    /**
     * Only "A" and "M" have their own descriptions. Any other key, including "W", gets the window
     * description.
     */
    private fun createUpgradeOption(
        upgradeOptionKey: String,
        isRequested: Boolean,
        resources: Resources
    ): UpgradeOption {
        return UpgradeOption().apply {
            setKey(upgradeOptionKey)
            setDescription(
                when (upgradeOptionKey) {
                    "A" -> resources.getString(StringResources.aisleSeatPreference)
                    "M" -> resources.getString(StringResources.middleSeatPreference)
                    else -> resources.getString(StringResources.windowSeatPreference)
                }
            )
            setRequested(isRequested)
        }
    }

    /**
     * Same shape as buildPremiumSelectOptions, read from the flight's comfort plus flags.
     */
    private fun buildComfortPlusOptions(
        flight: Flight,
        resources: Resources
    ): List<UpgradeOption> {
        val comfortPlusOptions = mutableListOf<UpgradeOption>()
        if (flight.isEligibleForComfortPlusPreferences) {
            comfortPlusOptions.addAll(
                listOf(
                    createUpgradeOption(
                        "A",
                        flight.isComfortPlusPreferenceAiseRequested,
                        resources
                    ),
                    createUpgradeOption(
                        "M",
                        flight.isComfortPlusPreferenceMiddleRequested,
                        resources
                    ),
                    createUpgradeOption(
                        "W",
                        flight.isComfortPlusPreferenceWindowRequested,
                        resources
                    )
                )
            )
        }
        return comfortPlusOptions
    }

    /**
     * Makes one request per selected cabin. A cabin with no options sends a null seat key, while a
     * cabin with options but none selected sends an empty string, so the two cases stay distinct
     * in the request.
     */
    private fun buildUpgradeOptionRequests(
        cabins: List<UpgradeCabinModel>
    ): List<UpgradeOptionRequest> {
        val upgradeOptionRequest = arrayListOf<UpgradeOptionRequest>()
        cabins.forEach { cabin ->
            if (cabin.getSelectedState().value) {
                if (cabin.getUpgradeOptions().isNullOrEmpty()) {
                    upgradeOptionRequest.add(
                        UpgradeOptionRequest(
                            null,
                            cabin.getProductCode()
                        )
                    )
                } else {
                    upgradeOptionRequest.add(
                        UpgradeOptionRequest(cabin.getSeatOptions().firstOrNull {
                            it.getSelectedState().value
                        }?.getKey() ?: "", cabin.getProductCode())
                    )
                }

            }
        }
        return upgradeOptionRequest
    }

    /**
     * Unlike buildUpgradeOptionRequests, this includes every cabin, selected or not, with its
     * selected flag and seat preferences. An empty cabin list gives an empty result.
     */
    private fun buildUpgradeRequests(upgradeCabinModel: List<UpgradeCabinModel>): List<UpgradeRequest> {
        val upgradeOptionRequestList = mutableListOf<UpgradeRequest>()
        upgradeCabinModel.forEach { cabin ->
            // Requests are only built when the first cabin of the list carries a known cabin value
            if (upgradeCabinModel.firstOrNull()?.getCabinValue() in CabinValue.values()) {
                val upgradeOptionRequest = UpgradeRequest(
                    Product(cabin.getProductCode()),
                    cabin.getSelectedState().value,
                    buildSeatPreferences(cabin)
                )
                upgradeOptionRequestList.add(upgradeOptionRequest)
            }
        }
        return upgradeOptionRequestList
    }

    /**
     * Makes one request segment per model, in order, whatever its selection. Segment and leg IDs
     * go through parseSegmentNumber, so non-numeric IDs are sent as 0.
     */
    private fun buildUpgradeSegments(
        upgradeSegmentModels: List<UpgradeSegmentModel>
    ): List<com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.request.UpgradeSegment> {
        val complimentaryUpgradeSegments =
            mutableListOf<com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.request.UpgradeSegment>()

        upgradeSegmentModels.forEach { segmentModel ->
            val segmentDetails = DatedOperatingSegment(
                parseSegmentNumber(segmentModel.getSegmentId()),
                segmentModel.getFlightNumber(),
                buildLegs(
                    parseSegmentNumber(segmentModel.getLegId()),
                    segmentModel.getFlightNumber(),
                    segmentModel.getOriginLabel(),
                    segmentModel.getDestinationLabel()
                )
            )
            val upgradeRequestComplimentaryRequests = buildUpgradeRequests(segmentModel.getUpgradeCabins())
            val complimentaryUpgradeSegment =
                com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.request.UpgradeSegment(
                    segmentDetails,
                    upgradeRequestComplimentaryRequests
                )
            complimentaryUpgradeSegments.add(complimentaryUpgradeSegment)
        }

        return complimentaryUpgradeSegments
    }

    /**
     * Besides its result, it sets passengerFirstName and passengerLastName from the first
     * passenger. A null response or no matching itinerary gives an empty list.
     */
    private fun buildSegmentModels(
        pnrResponse: GetPNRResponse?,
        resources: Resources
    ): List<UpgradeSegmentModel> {
        val upgradeSegmentModels = mutableListOf<UpgradeSegmentModel>()

        pnrResponse?.let { response ->
            response.firstPassenger?.apply {
                // Null names become "" so the fields never hold null once a first passenger
                // exists.
                passengerFirstName = firstName ?: ""
                passengerLastName = lastName ?: ""
            }
            val itineraries = pnrResponse.tripsResponse?.pnrDTO?.itineraries
            val flights = itineraries?.let { flightWithSegmentId(it, segmentId) }
            flights?.forEach { flight ->
                val upgradeSegment = UpgradeSegment().apply {
                    setSegmentId(flight.segmentId)
                    setOrigin(flight.originCode)
                    setDestination(flight.destCode)
                    setFlightNumber(
                        flight.flightNumberConsideringOtherAirlinesFlight
                    )
                    // Every PNR passenger goes on every segment, with only first and last name
                    // set.
                    setPassengers(
                        response.tripsResponse?.pnrDTO?.passengers?.map { passenger ->
                            UpgradePassenger().apply {
                                setFirstName(passenger.firstName)
                                setLastName(passenger.lastName)
                            }
                        }
                    )
                }
                val buildCabins = buildCabins(flight, resources)
                upgradeSegmentModels.add(
                    UpgradeSegmentModel(
                        buildCabins,
                        upgradeSegment,
                        flight.legId
                    )
                )
            }
        }

        return upgradeSegmentModels
    }

    /**
     * Makes one request per loaded segment. Every passenger in it shares the same option request
     * list, so all passengers ask for the same cabins and seats.
     */
    private fun buildSegmentRequests(): List<UpgradeSegmentRequest> {
        val upgradeSegmentRequests = mutableListOf<UpgradeSegmentRequest>()

        upgradeSegmentsLiveData.value?.forEach { segmentModel ->
            val upgradeOptionRequests = buildUpgradeOptionRequests(segmentModel.getUpgradeCabins())
            val upgradePassengerRequests = segmentModel.getPassengers().map { passenger ->
                UpgradePassengerRequest(
                    passenger.passengerNin,
                    upgradeOptionRequests
                )
            }
            upgradeSegmentRequests.add(
                UpgradeSegmentRequest(
                    segmentModel.getSegmentId(),
                    upgradePassengerRequests
                )
            )
        }

        return upgradeSegmentRequests
    }

    /**
     * When the itinerary manager reports that a request for this PNR is already running, only a
     * progress dialog is shown and the segments stay as they were. onManageResult later calls this
     * again to load them.
     */
    private fun loadTripsOrShowProgress(
        myTripsComplimentaryUpgradeRequestInterface: MyTripsProgressView,
        resources: Resources
    ) {
        if (deltaApplication.itineraryManager.isPnrAlreadyRequested(
                confirmationNumber,
                TripIdentifier.PNR
            )
        ) {
            myTripsComplimentaryUpgradeRequestInterface.showProgressDialog(MiriVikResIds.progressMessage)
        } else {
            loadPnrSegments(confirmationNumber, resources)
        }
    }

    /**
     * True while segmentIndex still points at a loaded segment; a null list counts as empty.
     * Example: with 3 segments, an index of 3 means all were sent.
     */
    private fun hasMoreSegments() = segmentIndex < upgradeSegmentsLiveData.value.orEmpty().size

    /**
     * Checks first class only, across all segments.
     */
    private fun hasSelectedCabin(): Boolean = upgradeSegmentsLiveData.value?.any { segment ->
        segment.getUpgradeCabins().any { cabin ->
            cabin.getSelectedState().value && cabin.isFirstClass()
        }
    } ?: false


    /**
     * Non-numeric or null IDs become 0. Example: "12" gives 12, while "A12" and null give 0.
     */
    private fun parseSegmentNumber(input: String?): Int {
        return input?.toIntOrNull() ?: 0
    }

    /**
     * False for a null cabin or null selected options.
     */
    private fun hasSeatPreference(
        upgradeCabinModel: UpgradeCabinModel?,
        seatPreference: String
    ) = upgradeCabinModel?.getSelectedSeatOptions()?.any { it.getKey() == seatPreference } ?: false


    /**
     * Counterpart of hasSelectedCabin for premium select cabins.
     */
    private fun hasSelectedPremiumOption(): Boolean = upgradeSegmentsLiveData.value?.any { segment ->
        segment.getUpgradeCabins().any { cabin -> cabin.getSelectedState().value && cabin.isPremiumSelect() }
    } ?: false


    /**
     * In Success, a lone segment is always upgradeable; with several segments, only the one whose
     * flight number matches the trips constructor's flightNumber is. In DefaultState2 only index 0
     * is upgradeable, and in any other state none is. Example: Success with flights 100 and 200
     * and flightNumber 200 gives true only for 200.
     */
    fun isCurrentSegmentUpgradeable(
        currentFlightNumber: String,
        currentSegmentIndex: Int
    ): Boolean {
        return when (mutableStateFlow.value) {
            is ComplimentaryUpgradeUiState.Success -> {
                if (hasSingleSegment()) {
                    true
                } else {
                    currentFlightNumber == flightNumber
                }
            }

            is ComplimentaryUpgradeUiState.DefaultState2 -> {
                currentSegmentIndex == 0
            }

            else -> {
                false
            }
        }
    }

    /**
     * A null list gives false, and so does an empty one.
     */
    fun hasSingleSegment() = upgradeSegmentsLiveData.value?.size == 1

    private fun hasAnyLockedSegment(): Boolean =
        upgradeSegmentsLiveData.value?.any { it.isLocked() } ?: false

    /**
     * Starts the trips submission and does nothing while confirmationNumber is null. With segments
     * loaded and none locked, it shows loading and then either sends all segments in one Zulu call
     * or starts the one-by-one chain at the first segment. With a locked segment it sends nothing.
     */
    private fun submitUpgradeSelection() {
        segmentIndex = 0
        confirmationNumber?.let { confirmationNumber ->
            if (upgradeSegmentsLiveData.value != null && !hasAnyLockedSegment()) {
                updateState(ViewState.LoadingState(true))
                with(upgradeSegmentsLiveData.value) {
                    if (this?.isNotEmpty() == true) {
                        // The constructor's isZuluUpgrade, not isZuluToggleOn, picks the trips
                        // request type.
                        if (isZuluUpgrade) {
                            manageComplimentaryUpgradeCall(
                                confirmationNumber,
                                this,
                                enableAPIBrownout
                            )
                        } else {
                            manageComplimentaryUpgradeRequest(
                                confirmationNumber, screenDensityRange,
                                this.first()
                            )
                        }
                    }
                }
            } else {
                // A locked segment's cabins show why nothing was sent.
                upgradeSegmentsLiveData.value?.forEach { segment ->
                    segment.upgradeCabins.forEach { cabin -> cabin.markMissingSeatOption() }
                }
            }
        }
    }

    /**
     * Sends all segments in one request. After a "SUCCESS" status, the trip is refreshed by the
     * cached PNR's record locator, and loading ends only when that refresh emits or fails. Any
     * other status becomes an error built from the response's fields.
     */
    private fun manageComplimentaryUpgradeCall(
        confirmationNumber: String,
        upgradeSegments: List<UpgradeSegmentModel>,
        enableAPIBrownout: Boolean
    ) {
        viewModelScope.launch {
            val result = complimentaryUpgradeDataSource.fetchManageComplimentaryUpgrade(
                ManageComplimentaryUpgradeNewRequest(
                    confirmationNumber,
                    passengerFirstName,
                    passengerLastName,
                    buildComplimentaryUpgrades(upgradeSegments)
                ),
                enableAPIBrownout
            )
            if (result is SuccessResult2<*>) {
                if ((result.data as? ManageComplimentaryUpgradeResponse)?.status ==
                    "SUCCESS"
                ) {
                    deltaApplication.itineraryManager.refreshPnrAndTrips(
                        pnrDatabaseHelper.getCachedPnr(
                            confirmationNumber
                        ).recordLocator, TripIdentifier.PNR
                    )
                    deltaApplication.itineraryManager.getCurrentRequest()
                        .subscribe(createUpgradeSubscriber())
                } else {
                    (result.data as? ManageComplimentaryUpgradeResponse).apply {
                        updateState(
                            ViewState.ErrorState(
                                NetworkError(
                                    this?.errorCode,
                                    this?.errorMessage,
                                    this?.errorHeader
                                )
                            )
                        )
                    }
                }
            } else if (result is ErrorResult) {
                updateState(ViewState.ErrorState(result.error as? NetworkError))
            }
        }
    }

    /**
     * Sends one segment. On a "SUCCESS" status it calls itself for the next segment until all are
     * sent, then refreshes the trip the same way manageComplimentaryUpgradeCall does.
     */
    private fun manageComplimentaryUpgradeRequest(
        confirmationNumber: String,
        screenDensityRange: String,
        upgradeSegmentModel: UpgradeSegmentModel
    ) {
        viewModelScope.launch {
            val result = complimentaryUpgradeDataSource.manageComplimentaryUpgrade(
                screenDensityRange,
                confirmationNumber,
                passengerFirstName,
                passengerLastName,
                buildManageFlightRequests(upgradeSegmentModel)
            )
            if (result is SuccessResult2<*>) {
                // Incremented before the status check, so after a failure the index already points
                // past the failed segment and the later segments are never sent. Example with 3
                // segments: successive responses move the index to 1, 2 and 3, and at 3
                // hasMoreSegments is false.
                ++segmentIndex
                if ((result.data as? ManageComplimentaryUpgradeResponse)?.status == "SUCCESS") {
                    // Segments are sent one at a time; the trip is refreshed after the last one
                    if (hasMoreSegments()) {
                        upgradeSegmentsLiveData.value?.let {
                            manageComplimentaryUpgradeRequest(
                                confirmationNumber, screenDensityRange,
                                it[segmentIndex]
                            )
                        }
                    } else {
                        deltaApplication.itineraryManager.refreshPnrAndTrips(
                            pnrDatabaseHelper.getCachedPnr(
                                confirmationNumber
                            ).recordLocator, TripIdentifier.PNR
                        )
                        deltaApplication.itineraryManager.getCurrentRequest()
                            .subscribe(createUpgradeSubscriber())
                    }
                } else {
                    (result.data as? ManageComplimentaryUpgradeResponse).apply {
                        updateState(
                            ViewState.ErrorState(
                                NetworkError(
                                    this?.errorCode,
                                    this?.errorMessage,
                                    this?.errorHeader
                                )
                            )
                        )
                    }
                }
            } else if (result is ErrorResult) {
                updateState(ViewState.ErrorState(result.error as? NetworkError))
            }
        }
    }

    /**
     * Sets DefaultState2, in which continueUpgradeFlow takes the check-in path and only index 0 is
     * upgradeable.
     */
    fun clearState() {
        mutableStateFlow.update { ComplimentaryUpgradeUiState.DefaultState2 }
    }

    /**
     * Sets Success, which routes continueUpgradeFlow to the manage submission.
     */
    fun setSuccessState() {
        mutableStateFlow.update { ComplimentaryUpgradeUiState.Success }
    }

    /**
     * On failure only the error dialog is shown. On success the progress dialog is hidden and
     * loading is retried, which shows progress again if the PNR request is still pending.
     */
    fun onManageResult(
        isSuccessful: Boolean,
        errorMessage: String?,
        myTripsComplimentaryUpgradeRequestInterface: MyTripsProgressView,
        resources: Resources
    ) {
        if (!isSuccessful) {
            myTripsComplimentaryUpgradeRequestInterface.showErrorDialog(errorMessage)
        } else {
            myTripsComplimentaryUpgradeRequestInterface.hideProgressDialog()
            loadTripsOrShowProgress(myTripsComplimentaryUpgradeRequestInterface, resources)
        }
    }

    /**
     * True when any loaded segment has a requested upgrade; a null list gives false.
     */
    fun hasSelectedSegments(): Boolean {
        return upgradeSegmentsLiveData.value?.any { it.isUpgradeRequested() } ?: false
    }

    companion object
}
