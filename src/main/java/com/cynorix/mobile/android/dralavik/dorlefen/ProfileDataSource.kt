/*
 * Fetches profile, passport and selective customer info on Dispatchers.IO, and the suspend
 * functions return ApiResult. Each RX function wraps a suspend call in rxSingle and maps
 * SuccessResult to Observable.just and ErrorResult to Observable.error. It then flattens the
 * resulting Single of Observable into a plain Observable. The data source itself is handed to the
 * fetch objects, which can read cacheContext from it.
 */
package com.cynorix.mobile.android.dralavik.dorlefen

import android.content.Context
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException
import com.cynorix.mobile.android.basemodule.network.models.Cacheable
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.profile.response.RetrievePassportResponse
import com.cynorix.mobile.android.core.domain.utils.convertRxSingleWrappedObservableToObservable
import com.cynorix.mobile.android.dralavik.viewmodel.PassportResponseMapper
import com.cynorix.mobile.services.bean.passengerinfo.PassengerInfoResponseContainer
import com.cynorix.mobile.services.bean.passengerinfo.RetrievePassportResponseContainer
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponseWrapper
import com.cynorix.mobile.services.bean.profilebff.GetSelectiveCustomerInfoRequest
import com.cynorix.mobile.services.bean.profilebff.GetSelectiveCustomerInfoResponse
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.rxSingle

/**
 * Suspend calls run on Dispatchers.IO and return ApiResult. The RX variants turn ErrorResult into
 * an Observable error carrying Rx2DorleFenException.
 */
class ProfileDataSource(
    val cacheContext: Context,
) {

    /**
     * Private, and reached only through getSelectiveCustomerInfoAirlineRequestViaRXSingle. Unlike
     * the other calls, its error type is a nullable NetworkError.
     */
    private suspend fun getSelectiveCustomerInfoAirlineRequest(getSelectiveCustomerInfoAirlineRequest: GetSelectiveCustomerInfoRequest)
            : ApiResult<GetSelectiveCustomerInfoResponse, out NetworkError?> =
        withContext(Dispatchers.IO) {
            selectiveCustomerInfoAirlineRequest(getSelectiveCustomerInfoAirlineRequest)
        }

    /**
     * bustCache is passed to FetchRetrievePassportInfo, and its result is returned with its
     * NetworkError type unchanged.
     */
    suspend fun fetchRetrievePassportInfo(bustCache: Boolean): ApiResult<RetrievePassportResponse, NetworkError> =
        withContext(Dispatchers.IO) {
            // This data source is passed along, so the fetch reads its cache context.
            FetchRetrievePassportInfo(bustCache, this@ProfileDataSource).fetch()
        }

    suspend fun getProfile(
        skymilesNumber: String,
        shouldGenerateBarcode: Boolean,
        bustCache: Boolean,
        isProfileFacadeRewriteEnabled: Boolean,
        doNotOverrideCache: Boolean,
    ): ApiResult<RetrieveProfileResponseWrapper, NetworkError> =
        withContext(Dispatchers.IO) {
            // The trailing () calls the ProfileFetch instance as a function, and all five flags
            // are forwarded unchanged.
            ProfileFetch(
                skymilesNumber,
                shouldGenerateBarcode,
                bustCache,
                isProfileFacadeRewriteEnabled,
                doNotOverrideCache,
                source = this@ProfileDataSource
            )()
        }

    /**
     * Nothing runs until subscription, because rxSingle starts its coroutine per subscriber, so
     * each subscription makes a new profile call.
     */
    fun getProfileRXSingle(
        skymilesNumber: String,
        shouldGenerateBarcode: Boolean,
        bustCache: Boolean,
        isProfileFacadeRewriteEnabled: Boolean,
        doNotOverrideCache: Boolean,
    ): Observable<Cacheable<RetrieveProfileResponseWrapper>> {
        return rxSingle(
            context = Dispatchers.IO
        ) {
            // The withContext inside getProfile finds the same dispatcher, so the block keeps
            // running on IO.
            getProfile(
                skymilesNumber = skymilesNumber,
                shouldGenerateBarcode = shouldGenerateBarcode,
                bustCache = bustCache,
                isProfileFacadeRewriteEnabled = isProfileFacadeRewriteEnabled,
                doNotOverrideCache = doNotOverrideCache
            ).run {
                // Covers both ApiResult cases. The NetworkError from ErrorResult is wrapped so RX
                // subscribers receive it as a throwable.
                when (this) {
                    is SuccessResult -> Observable.just(Cacheable<RetrieveProfileResponseWrapper>(data))
                    is ErrorResult -> Observable.error(Rx2DorleFenException(error))
                }
            }
        }.convertRxSingleWrappedObservableToObservable()
    }

    /**
     * Follows the same rxSingle pattern as getProfileRXSingle, and only bustCache reaches the
     * fetch.
     */
    fun getRetrievePassportRXSingle(
        bustCache: Boolean
    ): Observable<Cacheable<PassengerInfoResponseContainer<RetrievePassportResponseContainer>>> {
        return rxSingle(
            context = Dispatchers.IO
        ) {
            fetchRetrievePassportInfo(
                bustCache = bustCache
            ).run {
                // On success, PassportResponseMapper converts the passport response into the
                // PassengerInfoResponseContainer shape that this method's return type requires,
                // and it is then wrapped in Cacheable.
                when (this) {
                    is SuccessResult -> Observable.just(
                        Cacheable(
                            PassportResponseMapper.toPassengerInfoContainer(
                                data
                            )
                        )
                    )

                    is ErrorResult -> Observable.error(Rx2DorleFenException(error))
                }
            }
        }.convertRxSingleWrappedObservableToObservable()
    }

    /**
     * Emits the bare response with no Cacheable wrapper, unlike the other two RX methods.
     */
    fun getSelectiveCustomerInfoAirlineRequestViaRXSingle(selectiveCustomerInfoRequest: GetSelectiveCustomerInfoRequest): Observable<GetSelectiveCustomerInfoResponse> {
        return rxSingle(
            context = Dispatchers.IO
        ) {
            // An error here may carry a null NetworkError, which still goes into
            // Rx2DorleFenException.
            getSelectiveCustomerInfoAirlineRequest(selectiveCustomerInfoRequest).run {
                when (this) {
                    // Observable.just refuses null, so a null payload fails the stream.
                    is SuccessResult -> Observable.just(data!!)
                    is ErrorResult -> Observable.error(Rx2DorleFenException(error))
                }
            }
        }.convertRxSingleWrappedObservableToObservable()
    }
}
