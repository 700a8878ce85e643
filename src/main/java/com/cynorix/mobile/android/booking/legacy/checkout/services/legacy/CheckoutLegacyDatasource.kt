package com.cynorix.mobile.android.booking.legacy.checkout.services.legacy

import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException
import com.cynorix.mobile.android.booking.checkout.services.model.CartRequestPayload
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutResponseModel
import com.cynorix.mobile.android.booking.checkout.services.model.PurchaseAllRequest
import com.cynorix.mobile.android.booking.checkout.services.model.UpsellFareRequest
import com.cynorix.mobile.android.booking.checkout.services.model.UpsellFareResponseModel
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllResponse
import com.cynorix.mobile.android.booking.model.custom.PurchaseError
import com.cynorix.mobile.android.core.domain.utils.convertRxSingleToObservable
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
}
