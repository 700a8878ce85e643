package com.cynorix.mobile.android.booking.legacy.checkout.services.legacy

import com.cynorix.mobile.android.actionbanners.service.models.CardOfferRequest
import com.cynorix.mobile.android.actionbanners.service.models.CardOfferResponseModel
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException
import com.cynorix.mobile.android.booking.checkout.services.model.CartRequestPayload
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutResponseModel
import com.cynorix.mobile.android.booking.checkout.services.model.PurchaseAllRequest
import com.cynorix.mobile.android.booking.checkout.services.model.UpsellFareRequest
import com.cynorix.mobile.android.booking.checkout.services.model.UpsellFareResponseModel
import com.cynorix.mobile.android.booking.checkout.services.model.farerule.FareRulesRequest
import com.cynorix.mobile.android.booking.checkout.services.model.farerule.FareRulesResponseModel
import com.cynorix.mobile.android.booking.checkout.services.model.farerule.LoginFareVerificationResponse
import com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance.TripInsuranceRequest
import com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance.TripInsuranceResponseModel
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TripTotalForAllPaxResponseModel
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.SaveTravelPolicyRequestPayload
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.SaveTravelPolicyResponseModel
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllResponse
import com.cynorix.mobile.android.booking.model.custom.PurchaseError
import com.cynorix.mobile.android.core.domain.utils.convertRxSingleToObservable
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * Checkout calls on the legacy ("proxy/") endpoints, run on the given dispatcher: the request
 * functions of this package, and Rx wrappers for the Java presenters (an ErrorResult becomes an
 * Rx2DorleFenException, a success without a body an error too).
 */
class CheckoutLegacyDatasource(private val ioDispatcher: CoroutineDispatcher) {

    suspend fun getRetrieveAll(
        cacheKey: String,
        cartRequestPayload: CartRequestPayload
    ): ApiResult<CheckoutResponseModel, PurchaseError> =
        withContext(ioDispatcher) { retrieveAll(cacheKey, cartRequestPayload) }

    suspend fun getUpsellFares(
        cacheKey: String,
        upsellFareRequest: UpsellFareRequest
    ): ApiResult<UpsellFareResponseModel, PurchaseError?> =
        withContext(ioDispatcher) { fetchUpsellFares(cacheKey, upsellFareRequest) }

    fun fareChangeConsentViaRxSingle(
        cacheKey: String,
        cartId: String,
        fareChangeAccepted: Boolean
    ): Observable<ResponseBody> =
        rxSingle(ioDispatcher) {
            when (val response = fareChangeConsentRequest(fareChangeAccepted, cacheKey, cartId)) {
                is SuccessResult -> response.data?.let { Single.just(it) } ?: Single.error(NullPointerException("Empty response body"))
                is ErrorResult -> Single.error(Rx2DorleFenException(response.error))
            }
        }.convertRxSingleToObservable()

    /** Page names are fixed as on the other checkout path: "" and "ckoPageName". */
    fun purchaseAllViaRxSingle(
        cacheKey: String,
        concurTripLinkUserId: String? = null,
        purchaseAllRequest: PurchaseAllRequest
    ): Observable<PurchaseAllResponse> =
        rxSingle(ioDispatcher) {
            when (val response = CheckoutLegacyDatasourcePurchaseAll2(
                cacheKey,
                "",
                "ckoPageName",
                concurTripLinkUserId,
                purchaseAllRequest
            ).invoke()) {
                is SuccessResult -> response.data?.let { Single.just(it) } ?: Single.error(NullPointerException("Empty response body"))
                is ErrorResult -> Single.error(Rx2DorleFenException(response.error))
            }
        }.convertRxSingleToObservable()

    /** The fare rules behind the request's link, fetched under the cart's (or booking's) cache key. */
    fun getFareRulesViaRxSingle(
        cacheKey: String?,
        rulesRequest: FareRulesRequest
    ): Observable<FareRulesResponseModel> =
        rxSingle(ioDispatcher) {
            when (val response = CheckoutLegacyDatasourceGetFareRules2(cacheKey, rulesRequest).invoke()) {
                is SuccessResult -> response.data?.let { Single.just(it) } ?: Single.error(NullPointerException("Empty response body"))
                is ErrorResult -> Single.error(Rx2DorleFenException(response.error))
            }
        }.convertRxSingleToObservable()

    fun getRetrieveAllViaRxSingle(
        cacheKey: String,
        cartRequestPayload: CartRequestPayload
    ): Observable<CheckoutResponseModel> =
        rxSingle(ioDispatcher) {
            when (val response = retrieveAll(cacheKey, cartRequestPayload)) {
                is SuccessResult -> Single.just(response.data)
                is ErrorResult -> Single.error(Rx2DorleFenException(response.error))
            }
        }.convertRxSingleToObservable()

    fun getLoginFareVerificationViaRxSingle(
        cartId: String,
        fabAprvInd: Boolean
    ): Observable<LoginFareVerificationResponse> =
        rxSingle(ioDispatcher) {
            when (val response = DorleFen.makeRequest<LoginFareVerificationResponse, PurchaseError>(
                LoginFareVerificationAirlineRequest(fabAprvInd, cartId)
            )) {
                is SuccessResult -> Single.just(response.data)
                is ErrorResult -> Single.error(Rx2DorleFenException(response.error))
            }
        }.convertRxSingleToObservable()

    fun getTripTotalForAllPaxViaRxSingle(
        cacheKey: String,
        cartRequestPayload: CartRequestPayload
    ): Observable<TripTotalForAllPaxResponseModel> =
        rxSingle(ioDispatcher) {
            when (val response = fetchTripTotalForAllPax(cacheKey, cartRequestPayload)) {
                is SuccessResult -> Single.just(response.data)
                is ErrorResult -> Single.error(Rx2DorleFenException(response.error))
            }
        }.convertRxSingleToObservable()

    fun getUpsellFaresViaRxSingle(
        cacheKey: String,
        upsellFareRequest: UpsellFareRequest
    ): Observable<UpsellFareResponseModel> =
        rxSingle(ioDispatcher) {
            when (val response = fetchUpsellFares(cacheKey, upsellFareRequest)) {
                is SuccessResult -> Single.just(response.data)
                is ErrorResult -> Single.error(Rx2DorleFenException(response.error))
            }
        }.convertRxSingleToObservable()

    /** The channel id goes with the travel policy as the request's second key, as on the BFF path. */
    fun saveTravelPolicyViaRxSingle(
        cacheKey: String,
        channelId: String,
        saveTravelPolicyRequestPayload: SaveTravelPolicyRequestPayload
    ): Observable<SaveTravelPolicyResponseModel> =
        rxSingle(ioDispatcher) {
            when (val response = DorleFen.makeRequest<SaveTravelPolicyResponseModel, PurchaseError>(
                SaveTravelPolicyInfoAirlineRequest(saveTravelPolicyRequestPayload, cacheKey, channelId)
            )) {
                is SuccessResult -> Single.just(response.data)
                is ErrorResult -> Single.error(Rx2DorleFenException(response.error))
            }
        }.convertRxSingleToObservable()

    fun addOrRemoveTripInsuranceViaRxSingle(
        cacheKey: String,
        airlineCode: String,
        tripInsuranceRequest: TripInsuranceRequest
    ): Observable<TripInsuranceResponseModel> =
        rxSingle(ioDispatcher) {
            when (val response = AddOrRemoveTripInsuranceBlock(cacheKey, airlineCode, tripInsuranceRequest).invoke(this)) {
                is SuccessResult -> Single.just(response.data)
                is ErrorResult -> Single.error(Rx2DorleFenException(response.error))
            }
        }.convertRxSingleToObservable()

    /** The card offer is applied at the endpoint the offer names (its offer id), as on the BFF path. */
    fun getApplyCardOffer(
        endpoint: String,
        cardOfferRequest: CardOfferRequest
    ): Observable<CardOfferResponseModel> =
        rxSingle(ioDispatcher) {
            when (val response = fetchCardOffer(cardOfferRequest, endpoint)) {
                is SuccessResult -> Single.just(response.data)
                is ErrorResult -> Single.error(Rx2DorleFenException(response.error))
            }
        }.convertRxSingleToObservable()
}
