/*
 * Runs the profile and secure flight calls through DorleFen on the IO dispatcher, and returns each
 * outcome as an ApiResult. getSecureFlightData calls DorleFen.makeRequest directly.
 * getPersonalData and the secure flight lookup go through makeCachedRequest, which uses the
 * cacheContext and cacheSubdirectory given at construction. getSecureFlightInfo exposes the
 * suspending lookup as an Rx Observable by turning its ApiResult into a Single.
 */
package com.cynorix.mobile.android.core.domain.profile

import android.content.Context
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.CacheWrapper
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.profile.model.ProfileError
import com.cynorix.mobile.android.core.domain.profile.model.SecureFlightDataResponse
import com.cynorix.mobile.android.core.domain.profile.model.personaldata.PersonalDataResponse
import com.cynorix.mobile.android.core.domain.profile.request.RetrieveSecureFlightRequest
import com.cynorix.mobile.android.core.domain.profile.response.RetrieveSecureFlightResponse
import com.cynorix.mobile.android.core.domain.utils.convertRxSingleToObservable
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext

/**
 * Both cache arguments default to null. getPersonalData and the secure flight lookup pass them to
 * DorleFen.makeRequest.
 */
class MyProfileDataSource(
    internal val cacheContext: Context? = null,
    internal val cacheSubdirectory: String? = null
) {
    /**
     * Skips makeCachedRequest, so a cache context set on this data source never answers or stores
     * this result.
     */
    suspend fun getSecureFlightData(secureFlightSchema: String): ApiResult<SecureFlightDataResponse, ProfileError> =
        withContext(Dispatchers.IO) {
            DorleFen.makeRequest<SecureFlightDataResponse, ProfileError>(ProfileAirlineRequest(secureFlightSchema))
        }

    suspend fun getPersonalData(personalDataSchema: String): ApiResult<PersonalDataResponse, ProfileError> =
        withContext(Dispatchers.IO) {
            // The ProfileAirlineRequest built here has no cachePolicy, so makeCachedRequest skips
            // the cache read. With a context set, it still passes a successful result to
            // DorleFen.writeCache.
            makeCachedRequest<PersonalDataResponse, ProfileError>(ProfileAirlineRequest(personalDataSchema))
        }

    private suspend fun fetchSecureFlightInfo(
        retrieveSecureFlightRequest: RetrieveSecureFlightRequest
    ): ApiResult<RetrieveSecureFlightResponse, NetworkError> =
        withContext(Dispatchers.IO) {
            // Builds a RetrieveSecureFlightAirlineRequest, which always carries an eight-hour
            // cache policy. When a context is set, a fresh cached response can therefore answer
            // this call.
            makeCachedRequest<RetrieveSecureFlightResponse, NetworkError>(
                RetrieveSecureFlightAirlineRequest(retrieveSecureFlightRequest)
            )
        }

    // Exposes the secure flight lookup as an Rx stream; failures surface as Rx2DorleFenException.
    fun getSecureFlightInfo(retrieveSecureFlightRequest: RetrieveSecureFlightRequest): Observable<RetrieveSecureFlightResponse> =
        rxSingle(Dispatchers.IO) {
            // An ErrorResult becomes an errored Single, so subscribers get the failure through
            // onError rather than as a value.
            when (val secureFlightInfoAirlineResult = fetchSecureFlightInfo(retrieveSecureFlightRequest)) {
                is SuccessResult2 -> Single.just(secureFlightInfoAirlineResult.data)
                is ErrorResult -> Single.error<RetrieveSecureFlightResponse>(Rx2DorleFenException(secureFlightInfoAirlineResult.error))
            }
        }.convertRxSingleToObservable()

    /**
     * DorleFen.makeRequest with this data source's cache: with a context, a fresh cached response
     * of a request that has a cache policy is answered without a call, and a successful response
     * is stored for as long as the policy says.
     */
    private suspend inline fun <reified T, reified E> makeCachedRequest(request: AirlineRequest): ApiResult<T, E> {
        // With no context there is neither a cache read nor a cache write, and the call is a plain
        // network request.
        val context = cacheContext ?: return DorleFen.makeRequest(request)
        // A null from parseModel covers both a cache miss and an entry that cannot be parsed as T;
        // either way the code falls through to the network.
        if (request.cachePolicy != null) {
            DorleFen.parseModel(DorleFen.readCache(context, request, cacheSubdirectory), T::class.java)
                ?.let { return SuccessResult(it) }
        }
        // The network call happens only when the cache could not answer.
        val result = DorleFen.makeRequest<T, E>(request)
        // Only a SuccessResult is written, so an error is never stored and the next call tries the
        // network again.
        if (result is SuccessResult) {
            DorleFen.writeCache(
                CacheWrapper.CachedWrapper(request, result.data, context, cacheSubdirectory),
                request, result.data, context, cacheSubdirectory
            )
        }
        return result
    }
}
