package com.cynorix.mobile.android.booking.seatmap.services.dorlefen

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.request.TripsSaveSeatsRequest
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.request.TripsSeatMapRequest
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response.TripsSeatMapCheckoutResponse
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response.TripsSeatMapError
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapResponse
import com.cynorix.mobile.android.booking.seatmap.services.model.TripsSaveSeatResponse
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.CallbackResponseHandler
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.basemodule.network.interceptor.CallbackResponseHandlerImpl
import com.cynorix.mobile.android.basemodule.network.interceptor.TransactionIdInterceptor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import okhttp3.Interceptor
import seatmapdeps.SeatMapDependencies
import toggles.FeatureFlagChecker

/**
 * Seat map calls of a booked trip (post-purchase): the seat map of a flight, saving seats, the seat
 * checkout and the purchase confirmation. The fetch and save calls live in the extension files of
 * this package; the ...ViaRXSingle forms hand their result to RxJava callers on the main thread and
 * fail with an Rx2DorleFenException carrying the service's TripsSeatMapError.
 */
class SeatMapDataSource private constructor(
    private val isToggleEnabled: (String) -> Boolean,
    private val dependencies: SeatMapDependencies
) {

    constructor(togglesManager: ToggleManager) :
        this({ name: String -> togglesManager.isFeatureEnabled(name) }, SeatMapDependencies.create())

    constructor(featureFlagChecker: FeatureFlagChecker) : this(featureFlagChecker, SeatMapDependencies.create())

    constructor(featureFlagChecker: FeatureFlagChecker, dependencies: SeatMapDependencies) :
        this({ name: String -> featureFlagChecker.isFeatureEnabled(name) }, dependencies)

    /** Reads the app's feature toggles. */
    fun interface Toggles {
        fun isFeatureEnabled(toggleName: String): Boolean
    }

    val togglesManager: Toggles = Toggles { isToggleEnabled(it) }

    fun fetchInteractiveSeatMapForTripsViaRXSingle(seatMapRequest: TripsSeatMapRequest): Observable<SeatMapResponse> =
        toObservable { fetchInteractiveSeatMapForTrips(seatMapRequest) }

    fun fetchSaveSeatsForTripsViaRXSingle(saveSeatsRequest: TripsSaveSeatsRequest): Observable<TripsSaveSeatResponse> =
        toObservable { saveSeatsForTrips(saveSeatsRequest) }

    /** The checkout of the seats held in the cart; pricingOptionId picks money or miles. */
    suspend fun fetchCheckoutForTrips(
        cartId: String,
        checkoutId: String,
        pricingOptionId: Int?
    ): ApiResult<TripsSeatMapCheckoutResponse, TripsSeatMapError> =
        dependencies.dorleFen.makeRequest<TripsSeatMapCheckoutResponse, TripsSeatMapError>(
            TripsSeatMapCheckoutAirlineRequest(
                TripsSeatMapCheckoutRequest(cartId, checkoutId, pricingOptionId),
                togglesManager.isFeatureEnabled("zulu_mytrips_seatmap_brown_out")
            )
        )

    private fun <T : Any> toObservable(call: suspend () -> ApiResult<T, TripsSeatMapError>): Observable<T> =
        rxSingle(Dispatchers.IO) {
            when (val result = call()) {
                is SuccessResult -> result.data ?: throw Rx2DorleFenException(null)
                is ErrorResult -> throw Rx2DorleFenException(result.error)
            }
        }.toObservable().observeOn(AndroidSchedulers.mainThread())
}

/** Body of the seat checkout request. */
data class TripsSeatMapCheckoutRequest(
    @com.google.gson.annotations.Expose val cartId: String,
    @com.google.gson.annotations.Expose val checkoutId: String,
    @com.google.gson.annotations.Expose val pricingOptionId: Int?
)

/** Fetches the seat checkout; same domain and settings as the other mytrips/postpurchase calls. */
class TripsSeatMapCheckoutAirlineRequest(
    checkoutRequest: TripsSeatMapCheckoutRequest,
    override val enableAPIBrownout: Boolean = false
) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")
    override val endpoint: String = "mytrips/postpurchasecheckout"
    override val body: TripsSeatMapCheckoutRequest = checkoutRequest
    override val headers: Map<String, String> = mapOf("X-Adapter" to "mobile")
    override val enableBackoff: Boolean = true
    override val callbackResponseHandler: CallbackResponseHandler? = CallbackResponseHandlerImpl()
    override val requestInterceptors: ArrayList<Interceptor> = arrayListOf<Interceptor>(TransactionIdInterceptor())
}
