/*
 * Sends each checkout network call through DorleFen.makeRequest, with a dedicated request object
 * built from the method's arguments. Each call follows one path. A suspend method switches to
 * ioDispatcher, builds the request and returns DorleFen's ApiResult. The Rx method, where there is
 * one, runs that suspend method inside rxSingle and maps SuccessResult to the data and ErrorResult
 * to an Rx2DorleFenException. The only state is the injected dispatcher and auth interceptor,
 * which nothing here changes, so no call relies on another having run first. Several suspend
 * methods are private, so their Rx form is the only way in from outside.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.actionbanners.service.models.CardOfferRequest
import com.cynorix.mobile.android.actionbanners.service.models.CardOfferResponseModel
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.booking.flightbooking.v6.dorleFenRequests.BrandProductAirlineRequest
import com.cynorix.mobile.android.booking.flightbooking.v6.models.BrandsResponse
import com.cynorix.mobile.android.booking.checkout.services.model.CartRequestPayload
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutResponseModel
import com.cynorix.mobile.android.booking.checkout.services.model.PurchaseAllRequest
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.SaveTravelPolicyRequestPayload
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.SaveTravelPolicyResponseModel
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.SaveUpgradeCertificateResponse
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.UpgradeCertificateEligibility
import com.cynorix.mobile.android.booking.checkout.services.model.UpsellFareRequest
import com.cynorix.mobile.android.booking.checkout.services.model.UpsellFareResponseModel
import com.cynorix.mobile.android.booking.checkout.services.model.farerule.FareRulesRequest
import com.cynorix.mobile.android.booking.checkout.services.model.farerule.FareRulesResponseModel
import com.cynorix.mobile.android.booking.checkout.services.model.farerule.LoginFareVerificationResponse
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllResponse
import com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance.TripInsuranceRequest
import com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance.TripInsuranceResponseModel
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TripTotalForAllPaxResponseModel
import com.cynorix.mobile.android.booking.model.custom.PurchaseError
import com.cynorix.mobile.android.core.domain.booking.request.BrandsRequest
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import com.cynorix.mobile.android.core.domain.interceptors.AWSAuthorisationHeaderInterceptor
import com.cynorix.mobile.android.core.domain.utils.convertRxSingleToObservable
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.rxSingle
import okhttp3.ResponseBody

/**
 * Wraps each checkout call to DorleFen. Each call has a suspend form that returns ApiResult
 * and, for most, an Rx form that returns Observable. Every request runs on ioDispatcher, which is
 * supplied by the caller.
 */
class CheckoutDatasource(
    private val ioDispatcher: CoroutineDispatcher,
    private val authHeaderInterceptor: AWSAuthorisationHeaderInterceptor,
) {

    /**
     * Private, so addOrRemoveTripInsuranceViaRxSingle is its only caller. A null cacheKey is
     * handed to the request unchanged.
     */
    private suspend fun addOrRemoveTripInsurance(
        cacheKey: String?,
        airlineCode: String,
        tripInsuranceRequest: TripInsuranceRequest
    ): ApiResult<TripInsuranceResponseModel, PurchaseError> =
        withContext(ioDispatcher) {
            // These type arguments set the shapes of SuccessResult.data and ErrorResult.error.
            // Changing PurchaseError here changes what Rx subscribers find inside
            // Rx2DorleFenException.
            DorleFen.makeRequest<TripInsuranceResponseModel, PurchaseError>(
                AddOrRemoveTripInsuranceRequest(cacheKey, airlineCode, tripInsuranceRequest)
            )
        }

    /**
     * The flag comes first here, but fareChangeConsentViaRxSingle takes it last and reorders it
     * when calling. Keep both in step if either signature changes.
     */
    private suspend fun fareChangeConsent(
        isFareChangeAccepted: Boolean,
        cacheKey: String,
        cartId: String
    ): ApiResult<ResponseBody, PurchaseError> =
        withContext(ioDispatcher) {
            // The success type is a raw ResponseBody rather than a parsed model, so the caller
            // gets the body as is.
            DorleFen.makeRequest<ResponseBody, PurchaseError>(
                FareChangeConsentAirlineRequest(isFareChangeAccepted, cacheKey, cartId)
            )
        }

    /**
     * This is the only request that gets authHeaderInterceptor and a caller-chosen endpoint. Its
     * error type is NetworkError, not PurchaseError, so Rx subscribers see a different payload
     * inside Rx2DorleFenException.
     */
    private suspend fun getCardOffer(
        endpoint: String,
        body: CardOfferRequest,
        isZuluCall: Boolean
    ): ApiResult<CardOfferResponseModel, NetworkError> = withContext(ioDispatcher) {
        // endpoint and isZuluCall go straight into the request. Nothing in this class checks or
        // alters endpoint.
        DorleFen.makeRequest<CardOfferResponseModel, NetworkError>(
            CardOfferAirlineRequest(body, endpoint, authHeaderInterceptor, isZuluCall)
        )
    }

    /**
     * enableAPIBrownout is forwarded untouched, and this class never branches on it.
     */
    private suspend fun getFareRules(
        cacheKey: String?,
        rulesRequest: FareRulesRequest,
        enableAPIBrownout: Boolean
    ): ApiResult<FareRulesResponseModel, PurchaseError> = withContext(ioDispatcher) {
        DorleFen.makeRequest<FareRulesResponseModel, PurchaseError>(
            FareRulesAirlineRequest(cacheKey, rulesRequest, enableAPIBrownout)
        )
    }

    /**
     * Private. getLoginFareVerificationViaRxSingle calls it after putting fabAprvInd back in front
     * of cartId.
     */
    private suspend fun getLoginFareVerification(
        fabAprvInd: Boolean,
        cartId: String,
        enableAPIBrownout: Boolean
    ): ApiResult<LoginFareVerificationResponse, PurchaseError> =
        withContext(ioDispatcher) {
            DorleFen.makeRequest<LoginFareVerificationResponse, PurchaseError>(
                LoginFareVerificationAirlineRequest(fabAprvInd, cartId, enableAPIBrownout)
            )
        }

    /**
     * Unlike getRetrieveAll, which takes the same cacheKey and CartRequestPayload, this call has
     * no enableAPIBrownout flag.
     */
    private suspend fun getTripTotalForAllPax(
        cacheKey: String?,
        cartRequestPayload: CartRequestPayload
    ): ApiResult<TripTotalForAllPaxResponseModel, PurchaseError> =
        withContext(ioDispatcher) {
            DorleFen.makeRequest<TripTotalForAllPaxResponseModel, PurchaseError>(
                TripTotalForAllPaxAirlineRequest(cacheKey, cartRequestPayload)
            )
        }

    /**
     * tripLinkUserId defaults to null but sits before a required parameter. A caller that leaves
     * it out must therefore pass purchaseAllRequest by name.
     */
    private suspend fun purchaseAll(
        cacheKey: String,
        pageName: String,
        checkoutPageName: String,
        tripLinkUserId: String? = null,
        purchaseAllRequest: PurchaseAllRequest
    ): ApiResult<PurchaseAllResponse, PurchaseError> =
        withContext(ioDispatcher) {
            // Arguments reach PurchaseAllAirlineRequest in the same order as they are declared on
            // this method.
            DorleFen.makeRequest<PurchaseAllResponse, PurchaseError>(
                PurchaseAllAirlineRequest(cacheKey, pageName, checkoutPageName, tripLinkUserId, purchaseAllRequest)
            )
        }

    /**
     * Private, reached only through saveTravelPolicyViaRxSingle.
     */
    private suspend fun saveTravelPolicy(
        cacheKey: String,
        channelId: String,
        saveTravelPolicyRequestPayload: SaveTravelPolicyRequestPayload
    ): ApiResult<SaveTravelPolicyResponseModel, PurchaseError> =
        withContext(ioDispatcher) {
            // The request constructor takes the payload first, then cacheKey and channelId, which
            // differs from this method's order. Swapping the two String arguments would still
            // compile, so check positions when editing.
            DorleFen.makeRequest<SaveTravelPolicyResponseModel, PurchaseError>(
                SaveTravelPolicyInfoAirlineRequest(saveTravelPolicyRequestPayload, cacheKey, channelId)
            )
        }

    /**
     * rxSingle already starts on ioDispatcher, so the withContext inside addOrRemoveTripInsurance
     * finds the same dispatcher and does not dispatch again.
     */
    fun addOrRemoveTripInsuranceViaRxSingle(
        cacheKey: String?,
        airlineCode: String,
        tripInsuranceRequest: TripInsuranceRequest
    ): Observable<TripInsuranceResponseModel> =
        rxSingle(ioDispatcher) {
            // The block returns a Single rather than a value, so rxSingle yields a Single of a
            // Single. convertRxSingleToObservable turns that into an Observable of the data. An
            // ErrorResult becomes an inner Single.error, so the failure reaches the subscriber as
            // Rx2DorleFenException wrapping response.error.
            when (val response = addOrRemoveTripInsurance(cacheKey, airlineCode, tripInsuranceRequest)) {
                is SuccessResult -> Single.just(response.data)
                is ErrorResult -> Single.error(
                    Rx2DorleFenException(response.error)
                )
            }
        }.convertRxSingleToObservable()

    /**
     * fareChangeAccepted comes last here but first in fareChangeConsent, and the call below
     * reorders it.
     */
    fun fareChangeConsentViaRxSingle(
        cacheKey: String,
        cartId: String,
        fareChangeAccepted: Boolean
    ): Observable<ResponseBody> =
        rxSingle(ioDispatcher) {
            // This when has no else branch. As an expression it compiles only because
            // SuccessResult and ErrorResult cover every ApiResult, so adding another ApiResult
            // subtype would stop each of these mappers from compiling.
            when (val response = fareChangeConsent(fareChangeAccepted, cacheKey, cartId)) {
                is SuccessResult -> Single.just(response.data)
                is ErrorResult -> Single.error(
                    Rx2DorleFenException(response.error)
                )
            }
        }.convertRxSingleToObservable()

    /**
     * It is not named like the ViaRxSingle methods, but it applies the same SuccessResult and
     * ErrorResult mapping.
     */
    fun fetchCardOffer(
        endpoint: String,
        request: CardOfferRequest,
        isZuluCall: Boolean
    ): Observable<CardOfferResponseModel> =
        rxSingle(ioDispatcher) {
            // The explicit type argument gives the error branch the same
            // Single<CardOfferResponseModel> type as the success branch.
            when (val response = getCardOffer(endpoint, request, isZuluCall)) {
                is SuccessResult -> Single.just(response.data)
                is ErrorResult -> Single.error<CardOfferResponseModel>(
                    Rx2DorleFenException(response.error)
                )
            }
        }.convertRxSingleToObservable()

    /**
     * The brands query goes to the content domain's graphql endpoint. The error type is
     * ErrorDetail, unlike the PurchaseError used by the other checkout calls.
     */
    suspend fun getAvailableBrands(
        brandsRequest: BrandsRequest
    ): ApiResult<BrandsResponse, ErrorDetail> =
        withContext(ioDispatcher) {
            DorleFen.makeRequest<BrandsResponse, ErrorDetail>(
                BrandProductAirlineRequest(brandsRequest)
            )
        }

    /**
     * getAvailableBrands stays public for direct suspend use. This wrapper only adapts it for Rx
     * callers, who find the ErrorDetail inside Rx2DorleFenException.
     */
    fun getAvailableBrandsViaRxSingle(brandsRequest: BrandsRequest): Observable<BrandsResponse> =
        rxSingle(ioDispatcher) {
            when (val response = getAvailableBrands(brandsRequest)) {
                is SuccessResult -> Single.just(response.data)
                is ErrorResult -> Single.error<BrandsResponse>(
                    Rx2DorleFenException(response.error)
                )
            }
        }.convertRxSingleToObservable()

    /**
     * Suppose getFareRules returns an ErrorResult holding a PurchaseError. The Observable then
     * emits no item, and the subscriber gets an Rx2DorleFenException carrying that PurchaseError.
     */
    fun getFareRulesViaRxSingle(
        cacheKey: String?,
        rulesRequest: FareRulesRequest,
        enableAPIBrownout: Boolean
    ): Observable<FareRulesResponseModel> =
        rxSingle(ioDispatcher) {
            when (val response = getFareRules(cacheKey, rulesRequest, enableAPIBrownout)) {
                is SuccessResult -> Single.just(response.data)
                is ErrorResult -> Single.error(
                    Rx2DorleFenException(response.error)
                )
            }
        }.convertRxSingleToObservable()

    /**
     * Arguments arrive as (cartId, fabAprvInd, …) and are reordered below to match
     * getLoginFareVerification's (fabAprvInd, cartId, …). A String and a Boolean cannot be swapped
     * by mistake without a compile error.
     */
    fun getLoginFareVerificationViaRxSingle(
        cartId: String,
        fabAprvInd: Boolean,
        enableAPIBrownout: Boolean
    ): Observable<LoginFareVerificationResponse> =
        rxSingle(ioDispatcher) {
            when (val response = getLoginFareVerification(fabAprvInd, cartId, enableAPIBrownout)) {
                is SuccessResult -> Single.just(response.data)
                is ErrorResult -> Single.error(
                    Rx2DorleFenException(response.error)
                )
            }
        }.convertRxSingleToObservable()

    /**
     * Public, unlike the private suspend calls above, so callers may use it directly and handle
     * the ApiResult themselves.
     */
    suspend fun getRetrieveAll(
        cacheKey: String?,
        cartRequestPayload: CartRequestPayload,
        enableAPIBrownout: Boolean
    ): ApiResult<CheckoutResponseModel, PurchaseError> = withContext(ioDispatcher) {
        DorleFen.makeRequest<CheckoutResponseModel, PurchaseError>(
            RetrieveAllAirlineRequest(cacheKey, cartRequestPayload, enableAPIBrownout)
        )
    }

    /**
     * Calls getRetrieveAll with the same three arguments in the same order.
     */
    fun getRetrieveAllViaRxSingle(
        cacheKey: String?,
        cartRequestPayload: CartRequestPayload,
        enableAPIBrownout: Boolean
    ): Observable<CheckoutResponseModel> =
        rxSingle(ioDispatcher) {
            when (val response = getRetrieveAll(cacheKey, cartRequestPayload, enableAPIBrownout)) {
                is SuccessResult -> Single.just(response.data)
                is ErrorResult -> Single.error(
                    Rx2DorleFenException(response.error)
                )
            }
        }.convertRxSingleToObservable()

    fun getTripTotalForAllPaxViaRxSingle(
        cacheKey: String?,
        cartRequestPayload: CartRequestPayload
    ): Observable<TripTotalForAllPaxResponseModel> =
        rxSingle(ioDispatcher) {
            when (val response = getTripTotalForAllPax(cacheKey, cartRequestPayload)) {
                is SuccessResult -> Single.just(response.data)
                is ErrorResult -> Single.error(
                    Rx2DorleFenException(response.error)
                )
            }
        }.convertRxSingleToObservable()

    /**
     * cacheKey may be null here, but cartId is required.
     */
    suspend fun getUpgradeCertificateEligibility(
        cacheKey: String?,
        cartId: String
    ): ApiResult<UpgradeCertificateEligibility, PurchaseError> =
        withContext(ioDispatcher) {
            DorleFen.makeRequest<UpgradeCertificateEligibility, PurchaseError>(
                UpgradeCertificateEligibilityAirlineRequest(cacheKey, cartId)
            )
        }

    fun getUpgradeCertificateEligibilityViaRxSingle(
        cacheKey: String?,
        cartId: String
    ): Observable<UpgradeCertificateEligibility> =
        rxSingle(ioDispatcher) {
            when (val response = getUpgradeCertificateEligibility(cacheKey, cartId)) {
                is SuccessResult -> Single.just(response.data)
                is ErrorResult -> Single.error(
                    Rx2DorleFenException(response.error)
                )
            }
        }.convertRxSingleToObservable()

    /**
     * cacheKey is non-null here, whereas the retrieve-all, fare-rules and trip-total calls accept
     * null.
     */
    suspend fun getUpsellFares(
        cacheKey: String,
        upsellFareRequest: UpsellFareRequest
    ): ApiResult<UpsellFareResponseModel, PurchaseError> =
        withContext(ioDispatcher) {
            DorleFen.makeRequest<UpsellFareResponseModel, PurchaseError>(
                UpsellFareAirlineRequest(cacheKey, upsellFareRequest)
            )
        }

    fun getUpsellFaresViaRxSingle(
        cacheKey: String,
        upsellFareRequest: UpsellFareRequest
    ): Observable<UpsellFareResponseModel> =
        rxSingle(ioDispatcher) {
            when (val response = getUpsellFares(cacheKey, upsellFareRequest)) {
                is SuccessResult -> Single.just(response.data)
                is ErrorResult -> Single.error(
                    Rx2DorleFenException(response.error)
                )
            }
        }.convertRxSingleToObservable()

    /**
     * Callers cannot set pageName or checkoutPageName, because the call below fixes both to
     * literals and every Rx purchase sends the same pair. concurTripLinkUserId also defaults to
     * null ahead of the required request, as in purchaseAll.
     */
    fun purchaseAllViaRxSingle(
        cacheKey: String,
        concurTripLinkUserId: String? = null,
        purchaseAllRequest: PurchaseAllRequest
    ): Observable<PurchaseAllResponse> =
        rxSingle(ioDispatcher) {
            // The second and third arguments are fixed string literals. Any change to the page
            // values sent with a purchase has to be made here.
            when (val response = purchaseAll(
                cacheKey,
                "",
                "ckoPageName",
                concurTripLinkUserId,
                purchaseAllRequest
            )) {
                is SuccessResult -> Single.just(response.data)
                is ErrorResult -> Single.error(
                    Rx2DorleFenException(response.error)
                )
            }
        }.convertRxSingleToObservable()

    /**
     * Same argument order as saveTravelPolicy. The reordering for the request object happens
     * inside that method.
     */
    fun saveTravelPolicyViaRxSingle(
        cacheKey: String,
        channelId: String,
        saveTravelPolicyRequestPayload: SaveTravelPolicyRequestPayload
    ): Observable<SaveTravelPolicyResponseModel> =
        rxSingle(ioDispatcher) {
            when (val response = saveTravelPolicy(cacheKey, channelId, saveTravelPolicyRequestPayload)) {
                is SuccessResult -> Single.just(response.data)
                is ErrorResult -> Single.error(
                    Rx2DorleFenException(response.error)
                )
            }
        }.convertRxSingleToObservable()

    /**
     * This class offers only the suspend form of this call. Both the eligibility and cacheKey may
     * be null and are forwarded as they are.
     */
    suspend fun saveUpgradeCertificate(
        upgradeCertificateEligibility: UpgradeCertificateEligibility?,
        cacheKey: String?
    ): ApiResult<SaveUpgradeCertificateResponse, PurchaseError> =
        withContext(ioDispatcher) {
            // Its request takes the same UpgradeCertificateEligibility type that
            // getUpgradeCertificateEligibility returns. A caller can therefore pass that result's
            // data straight in.
            DorleFen.makeRequest<SaveUpgradeCertificateResponse, PurchaseError>(
                SaveUpgradeCertificateAirlineRequest(upgradeCertificateEligibility, cacheKey)
            )
        }
}
