/*
 * Drives the My Trips screen by looking up trips by confirmation, ticket or card number, storing
 * what comes back and publishing screen state, the trip count and one-off events as LiveData.
 * search checks the toggle "zulu_mytrips_getpnr". When it is off, search posts RedirectToOnPrem.
 * When it is on, search posts Loading(true) and builds a request DTO for processPnrRequest, except
 * for card lookups, which first get a payment reference through getPnrByCreditCard.
 * processPnrRequest turns the DTO into a request, calls the data source in viewModelScope, parses
 * and saves the trips, and posts Success or Error. The host must call setCompositeDisposable and
 * setPaymentManager before card searches or banners. A response snapshot taken at construction
 * feeds the banner and upsell events.
 */
package com.cynorix.mobile.android.itineraries.mytrips.v6.viewmodel

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.ZaltaFenManager
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.ZaltaFenFlightModel
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.ZaltaFenUserRequestModel
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerType
import com.cynorix.mobile.android.basemodule.flydeltaui.findtrip.FindByOptions
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo
import com.cynorix.mobile.android.basemodule.uikit.util.ZaltaFenObserver
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.PaymentDetailsRequest
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.StoredCard
import com.cynorix.mobile.android.core.commons.view.SingleEvent
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.core.domain.utils.getRequestInfo
import com.cynorix.mobile.android.gms.GmsBannerLoader
import com.cynorix.mobile.android.itineraries.mytrips.v6.view.MyTripsFragment
import com.cynorix.mobile.android.itineraries.services.models.GetPnrByConfirmationRequest
import com.cynorix.mobile.android.itineraries.services.repository.ItineraryDataSource
import com.cynorix.mobile.android.payment.CreditCardInfo
import com.cynorix.mobile.android.payment.emv3ds.model.PaymentDetailsResponse
import com.cynorix.mobile.services.bean.PNRSerializer
import com.cynorix.mobile.services.bean.itineraries.GetPNRRequestDTO
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse
import com.cynorix.mobile.trips.domain.TripInfo
import com.cynorix.mobile.android.payment.emv3ds.network.PaymentManager
import app.errors.NetworkErrorMapper
import app.itinerary.PnrRequestBuilder
import app.messaging.flight.FlightModelFactory
import app.trips.cache.TripsStore
import networkerror.NetworkErrorResolver
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import logging.Logger
import kotlinx.coroutines.launch
import java.io.IOException

/**
 * Implements RefreshableView only through setIsRefreshing, which feeds the refreshing LiveData.
 * Collaborators come in through the constructor, but the disposable container, payment manager and
 * device id are set later through setters.
 */
@StabilityInferred(parameters = 0)
class MyTripsFragmentViewModel(
    private val itineraryDataSource: ItineraryDataSource,
    private val pnrDatabaseHelper: TripsStore,
    private val environmentsManager: ToggleManager,
    private val sessionManager: UserSessionManager,
    private val itineraryRequestService: PnrRequestBuilder,
    private val gmsService: GmsBannerLoader
) : ViewModel(), RefreshableView {
    /**
     * Set through setPaymentManager. A card search before that call throws
     * UninitializedPropertyAccessException when requestPaymentDetails reads it.
     */
    private lateinit var paymentManager: PaymentManager
    /**
     * Null when the store held nothing at construction, and then both publishSummary and
     * launchZaltaFen post nothing.
     */
    private val pnrResponse: GetPNRResponse?
    private val tripCount = MutableLiveData<Int>()
    /**
     * publishSummary and the banner link callback write to this one event source, and it reaches
     * observers as events.
     */
    private val summaryEvent = SingleEvent<MyTripsEvent>()
    private val refreshing = MutableLiveData<Boolean>()

    private val tripCountLive: LiveData<Int> = tripCount
    private val eventsLive: LiveData<MyTripsEvent?> = summaryEvent
    private val refreshingLive: LiveData<Boolean> = refreshing

    /**
     * Rx subscriptions in getPnrByCreditCard and showGlobalMessages add themselves here on
     * subscribe, so it must be set before either runs. Whoever owns it decides when those
     * subscriptions are disposed.
     */
    private lateinit var compositeDisposable: CompositeDisposable
    /**
     * Stays null until setDeviceId is called, and buildRequest passes it unchanged into every
     * request it builds.
     */
    private var deviceId: String? = null

    /**
     * pnrResponse is read once here: the first stored response at construction time. Later saves
     * do not change it, so publishSummary and launchZaltaFen keep using this snapshot.
     */
    init {
        pnrResponse = pnrDatabaseHelper.allCached.firstOrNull()
        // Seeds tripCount so that hasTrips and getTripCount have a value right after construction.
        loadTripCount()
    }

    private fun createConfirmationRequest(
        pnrDto: GetPNRRequestDTO,
        requestInfo: RequestInfo?,
        deviceId: String?
    ): GetPnrByConfirmationRequest {
        return itineraryRequestService.buildPnrRequest(pnrDto, requestInfo, deviceId)
    }

    /**
     * Ticket-number lookups, like card lookups, pass no RequestInfo. Only confirmation-number
     * lookups attach the one from getRequestInfo.
     */
    private fun createTicketNumberRequest(
        pnrDto: GetPNRRequestDTO,
        deviceId: String?
    ): GetPnrByConfirmationRequest {
        return itineraryRequestService.buildPnrRequest(pnrDto, null, deviceId)
    }

    /**
     * Wraps the raw card number in a StoredCard for the payment manager. Only the
     * paymentReferenceId of the response is used later, so the number itself never goes into the
     * PNR request.
     */
    private fun requestPaymentDetails(creditCardNumber: String): Observable<PaymentDetailsResponse> {
        val card = StoredCard().apply {
            setPaymentCardNumber(creditCardNumber)
        }
        return paymentManager.getPaymentDetails(
            "",
            "",
            "MYTRIPS",
            "DCOM",
            PaymentDetailsRequest(card, null)
        )
    }

    /**
     * This when is used as an expression, so it must cover every FindByOptions value. A new option
     * needs a branch here as well as in search.
     */
    private fun buildRequest(
        pnrRequestDTO: GetPNRRequestDTO,
        optionType: FindByOptions
    ): GetPnrByConfirmationRequest {
        return when (optionType) {
            FindByOptions.CONFIRMATION_NUMBER -> {
                val requestInfo: RequestInfo? = getRequestInfo()
                createConfirmationRequest(pnrRequestDTO, requestInfo, deviceId)
            }

            FindByOptions.CREDIT_CARD_NUMBER -> {
                createCreditCardRequest(pnrRequestDTO, deviceId)
            }

            FindByOptions.TICKET_NUMBER -> {
                createTicketNumberRequest(pnrRequestDTO, deviceId)
            }
        }
    }

    private fun createCreditCardRequest(
        pnrDto: GetPNRRequestDTO,
        deviceId: String?
    ): GetPnrByConfirmationRequest {
        return itineraryRequestService.buildPnrRequest(pnrDto, null, deviceId)
    }

    /**
     * A parse failure is logged and turned into an empty list. processPnrRequest then finds no
     * FAIL entry, saves nothing and posts Success(emptyList()).
     */
    private fun parsePnrList(responseBody: String): List<GetPNRResponse> {
        return try {
            PNRSerializer.deSerializePNRListResponse(responseBody)
        } catch (e: IOException) {
            ErrorLogger.log(MyTripsFragment.TAG, e)
            emptyList()
        }
    }

    /**
     * Uses setValue, so callers must be on the main thread. viewModelScope runs on the main
     * dispatcher, so processPnrRequest meets this.
     */
    private fun postUiState(state: UiState) {
        uiStateMutable.value = state
    }

    /**
     * Fetches a payment reference first. It then builds a CreditCardInfo from that reference and
     * the names and hands the resulting DTO to processPnrRequest. The Loading(true) posted by
     * search stays until one of the two steps posts Loading(false).
     */
    @VisibleForTesting
    fun getPnrByCreditCard(findByText: String, firstName: String, lastName: String) {
        requestPaymentDetails(findByText)
            .doOnSubscribe(compositeDisposable::add)
            .subscribe(object : ResponseObserver<PaymentDetailsResponse>() {
                override fun onNext(paymentDetailsResponse: PaymentDetailsResponse) {
                    val creditCardInfo = CreditCardInfo().apply {
                        paymentReferenceId = paymentDetailsResponse.paymentReferenceId
                        setFirstName(firstName)
                        setLastName(lastName)
                    }
                    val pnrRequestDTO = GetPNRRequestDTO.getPNRRequestDTOForCreditDebitCard(creditCardInfo)
                    processPnrRequest(pnrRequestDTO, FindByOptions.CREDIT_CARD_NUMBER)
                }
                override fun onError(e: Throwable) {
                    // Any Rx2DorleFenException becomes a generic network failure. Other errors go
                    // through NetworkErrorResolver, and an empty Optional falls back to a default
                    // NetworkError().
                    val optional = if (e is Rx2DorleFenException)
                        Optional.of(NetworkError.networkFailureError())
                    else
                        NetworkErrorResolver.resolve(e)
                    val networkError = if (optional.isPresent()) optional.get() else NetworkError()

                    // Loading(false) goes out before Error so active observers stop loading first.
                    // An inactive observer sees only the latest value, Error.
                    postUiState(UiState.Loading(false))
                    postUiState(UiState.Error(networkError))
                }
            })
    }

    fun getTripCount(): LiveData<Int> = tripCountLive
    /**
     * Reads the count synchronously from the store. processPnrRequest saves trips without calling
     * this, so the count changes only when a caller reloads it.
     */
    fun loadTripCount() {
        tripCount.value = pnrDatabaseHelper.countAllTrips()
    }

    fun getPnrDatabaseHelper(): TripsStore {
        return pnrDatabaseHelper
    }

    /**
     * With a user session, the banner request model is loaded first and then passed on. Without
     * one, banners inflate at once with a null model. Load errors are only logged, and no banner
     * is shown then.
     */
    fun showGlobalMessages(context: Context, composeView: ComposeView) {
        if (sessionManager.isUserSessionAvailable()) {
            gmsService.loadBanner()
                .doOnSubscribe(compositeDisposable::add)
                .subscribe(object : ZaltaFenObserver<ZaltaFenUserRequestModel>() {
                    override fun onError(e: Throwable) {
                        Logger.error(MyTripsFragment.TAG, e)
                    }

                    override fun onNext(zaltaFenUserRequestModel: ZaltaFenUserRequestModel) {
                        launchZaltaFen(
                            context,
                            zaltaFenUserRequestModel,
                            composeView
                        )
                    }
                })
        } else {
            launchZaltaFen(context, null, composeView)
        }
    }

    val events: LiveData<MyTripsEvent?> get() = eventsLive
    fun getRefreshing(): LiveData<Boolean> = refreshingLive

    fun launchZaltaFen(
        context: Context,
        zaltaFenUserRequestModel: ZaltaFenUserRequestModel?,
        composeView: ComposeView?
    ) {
        // Does nothing when no response was stored at construction. Link taps are forwarded to the
        // fragment as a NavigateToZaltaFenWebContainer event.
        pnrResponse?.let {
            // The model is built from the construction-time snapshot and passed to inflateLocation
            // even when it is null.
            val model: ZaltaFenFlightModel? = FlightModelFactory.createFlightModel(it, context)
            ZaltaFenManager().inflateLocation(
                context,
                "fda-mytrips-list",
                model,
                zaltaFenUserRequestModel,
                environmentsManager,
                listOf(BannerType.SLIM, BannerType.ALERT),
                composeView,
                true
            ) { link -> summaryEvent.value = MyTripsEvent.NavigateToZaltaFenWebContainer(link) }
        }
    }

    /**
     * Runs in viewModelScope, so the call is cancelled when the ViewModel is cleared. A success
     * with a null body posts Success(emptyList()). If any parsed entry has status "FAIL", an Error
     * is posted whose message comes from the first entry of the list.
     */
    @VisibleForTesting
    fun processPnrRequest(pnrRequestDTO: GetPNRRequestDTO, optionType: FindByOptions) {
        viewModelScope.launch {
            val request = buildRequest(pnrRequestDTO, optionType)
            val result = itineraryDataSource.getPNRNotNeedingSession(request)
            if (result is SuccessResult) {
                // Loading(false) is posted before the body is examined, so every later outcome in
                // this branch reaches the UI with loading already off.
                postUiState(UiState.Loading(false))
                val body = result.data
                if (body != null) {
                    val pnrList = parsePnrList(body.string())
                    if (pnrList.any { it.status == "FAIL" }) {
                        val errorMessage = pnrList.firstOrNull()?.errorMessage
                        postUiState(
                            UiState.Error(
                                NetworkErrorMapper.toNetworkError(IOException(errorMessage)).get()
                            )
                        )
                    } else {
                        try {
                            // Each entry is saved in order. If one save throws, the entries saved
                            // before it stay stored, an Error is posted and return@launch skips
                            // the Success.
                            pnrList.forEach { pnrDatabaseHelper.saveResponse(it, false) }
                        } catch (e: Exception) {
                            postUiState(
                                UiState.Error(
                                    NetworkErrorMapper.toNetworkError(IOException()).get()
                                )
                            )
                            return@launch
                        }
                        postUiState(UiState.Success(pnrList))
                    }
                } else {
                    postUiState(UiState.Success(emptyList()))
                }
            } else if (result is ErrorResult) {
                // The data source's error is posted as is, or a default NetworkError() if it is
                // null.
                postUiState(UiState.Loading(false))
                postUiState(UiState.Error(result.error ?: NetworkError()))
            }
        }
    }

    fun setCompositeDisposable(compositeDisposable: CompositeDisposable) {
        this.compositeDisposable = compositeDisposable
    }

    fun setDeviceId(deviceID: String?) {
        this.deviceId = deviceID
    }

    fun setPaymentManager(paymentManager: PaymentManager) {
        this.paymentManager = paymentManager
    }

    /**
     * hasFares is true only when tripsResponse exists, isVacation is false and the PNR has upsell
     * fares. A null tripsResponse gives false. The vacation flags are taken from every cached trip
     * read now, so they can include trips saved after the snapshot.
     */
    fun publishSummary() {
        pnrResponse?.let {
            val pnr = it.tripsResponse?.pnrDTO
            val hasFares = it.tripsResponse?.isVacation == false && pnr?.hasUpsellFares() == true
            val infos = TripInfo.createTripInfos(pnrDatabaseHelper.allCached)

            summaryEvent.value =
                MyTripsEvent.TrackUpsellTripsPresented(
                    pnr,
                    hasFares,
                    TripInfo.anyVacation(infos),
                    TripInfo.anyNotVacation(infos)
                )
        }
    }

    /**
     * Property initializers run in declaration order, so this field is still null while init runs.
     * The init block must not call postUiState.
     */
    private val uiStateMutable = MutableLiveData<UiState>()
    private val uiStateLive: LiveData<UiState> = uiStateMutable

    fun getUiState(): LiveData<UiState> = uiStateLive
    override fun setIsRefreshing(isRefreshing: Boolean) { refreshing.value = isRefreshing }

    /**
     * A count that was never set counts as zero, so this returns false.
     */
    fun hasTrips(): Boolean = (tripCount.value ?: 0) > 0

    /**
     * All three branches check the same toggle. When it is off, no request is made and
     * RedirectToOnPrem carries the user's inputs back unchanged. The card branch builds no DTO
     * here because it needs the payment reference first.
     */
    fun search(
        optionType: FindByOptions,
        findByText: String,
        firstName: String,
        lastName: String
    ) {
        when (optionType) {
            FindByOptions.CONFIRMATION_NUMBER -> {
                if (environmentsManager.isToggleOn("zulu_mytrips_getpnr")) {
                    postUiState(UiState.Loading(true))
                    val pnrRequestDTO =
                        GetPNRRequestDTO.getPNRRequestDTOForConfirmationNumber(
                            findByText,
                            firstName,
                            lastName
                        )
                    processPnrRequest(
                        pnrRequestDTO, FindByOptions.CONFIRMATION_NUMBER
                    )
                } else {
                    postUiState(
                        UiState.RedirectToOnPrem(
                            optionType = FindByOptions.CONFIRMATION_NUMBER,
                            findByText = findByText,
                            firstName = firstName,
                            lastName = lastName
                        )
                    )
                }
            }

            FindByOptions.TICKET_NUMBER -> {
                if (environmentsManager.isToggleOn("zulu_mytrips_getpnr")) {
                    postUiState(UiState.Loading(true))
                    val pnrRequestDTO =
                        GetPNRRequestDTO.getPNRRequestDTOForETicketNumber(
                            findByText,
                            firstName,
                            lastName
                        )
                    processPnrRequest(pnrRequestDTO, FindByOptions.TICKET_NUMBER)
                } else {
                    postUiState(
                        UiState.RedirectToOnPrem(
                            optionType = FindByOptions.TICKET_NUMBER,
                            findByText = findByText,
                            firstName = firstName,
                            lastName = lastName
                        )
                    )
                }
            }

            FindByOptions.CREDIT_CARD_NUMBER -> {
                if (environmentsManager.isToggleOn("zulu_mytrips_getpnr")) {
                    postUiState(UiState.Loading(true))
                    getPnrByCreditCard(findByText, firstName, lastName)
                } else {
                    postUiState(
                        UiState.RedirectToOnPrem(
                            optionType = FindByOptions.CREDIT_CARD_NUMBER,
                            findByText = findByText,
                            firstName = firstName,
                            lastName = lastName
                        )
                    )
                }
            }
        }
    }

    /**
     * One search posts Loading(true), then Loading(false) with either Success or Error, or only
     * RedirectToOnPrem when the toggle is off. Success holds every parsed response, and the list
     * is empty when the body is missing or unreadable.
     */
    sealed class UiState {
        @StabilityInferred(parameters = 0)
        data class Success(val response: List<GetPNRResponse>) : UiState()

        @StabilityInferred(parameters = 0)
        data class Loading(val isLoading: Boolean) : UiState()

        @StabilityInferred(parameters = 0)
        data class Error(val error: NetworkError?) : UiState()

        @StabilityInferred(parameters = 0)
        data class RedirectToOnPrem(
            val optionType: FindByOptions,
            val findByText: String,
            val firstName: String,
            val lastName: String
        ) : UiState()
    }
}
