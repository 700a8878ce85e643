/*
 * Fetches today's trips by turning a TodayTripsRequest plus feature flags into a DorleFen request,
 * running it through a per-call HTTP client and reducing the outcome to an ApiResult of
 * MultiTripsResponse or NetworkError. The two public methods wrap that ApiResult in an Rx
 * Observable and differ only in which private fetch they call: the legacy one builds a
 * TodayTripsV3Request from the backoff flag alone, and the other builds a TodayMyTripsV2Request
 * from three flags. Both fetches share DorleFen.failures, a map from cache key to BackoffState
 * that counts failures and is cleared on success, which lets an earlier failure block a later call
 * for the same key. Response bodies go through parseMultiTrips and error bodies through
 * parseNetworkError, and both return null when there is nothing to parse or parsing fails.
 */
package com.cynorix.mobile.android.mirivik.services.dorlefen

import android.util.Log

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.gson.GsonFactory
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.mirivik.models.MultiTripsResponse
import com.cynorix.mobile.android.mirivik.models.TodayTripsRequest

import analytics.AnalyticsTracker
import io.reactivex.Observable
import io.reactivex.Single
import logging.LogLevel.ErrorLevel
import logging.LogLevel.InfoLevel
import schedulers.AppSchedulers
import toggles.FeatureFlagChecker

import io.ktor.client.call.HttpClientCall
import io.ktor.http.HttpStatusCode
import io.ktor.util.reflect.typeInfo

import java.time.Instant
import kotlinx.coroutines.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.rxSingle

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * This class fetches today's trips through DorleFen and exposes them as Rx Observables.
 * Brownout, backoff and error mapping are handled inside each fetch.
 */
class MyTripsTodayDataSource(
    val togglesManager: FeatureFlagChecker,
) {

    /**
     * The "Touch on Today" trace starts when this method is called, not when the Observable is
     * subscribed. It is stopped on completion or on error, so a successful emission ends the trace
     * through doOnComplete.
     */
    fun getLegacyTodayTrips(
        todayTripsRequest: TodayTripsRequest,
    ): Observable<MultiTripsResponse?> {
        AnalyticsTracker.startTrace("Touch on Today")
        // The network work runs on Dispatchers.IO. An ErrorResult, or a SuccessResult without data
        // (a Single cannot carry null), becomes an error Single instead of a thrown exception, so
        // it is delivered through the Rx chain.
        return rxSingle(Dispatchers.IO){
            when (val response = getLegacyTodayTripsResponse(todayTripsRequest)) {
                is SuccessResult -> {
                    // data is null when the body was null or Gson parsing failed. That case is
                    // reported the same way as a non-airline failure, as
                    // Rx2DorleFenException(null).
                    response.data?.let { Single.just<MultiTripsResponse?>(it) } ?: Single.error(Rx2DorleFenException(null))
                }
                is ErrorResult -> {
                    Single.error(Rx2DorleFenException(response.error))
                }
            }
        }.toObservable().subscribeOn(AppSchedulers.scheduler()).flatMap {
            // Flattening the inner Single makes an error Single surface as onError on the outer
            // stream and a value arrive as one onNext followed by completion.
            it.toObservable()
        }.doOnComplete { AnalyticsTracker.stopTrace("Touch on Today") }.doOnError { AnalyticsTracker.stopTrace("Touch on Today") }
    }

    /**
     * Same Rx mapping and trace handling as getLegacyTodayTrips, but the data comes from
     * getTodayTripsResponse, so both paths report under the same trace name.
     */
    fun getZuluTodayTrips(
        todayTripsRequest: TodayTripsRequest,
    ): Observable<MultiTripsResponse?> {
        AnalyticsTracker.startTrace("Touch on Today")
        // The mapping of SuccessResult and ErrorResult to a Single matches the legacy method
        // exactly.
        return rxSingle(Dispatchers.IO){
            when (val response = getTodayTripsResponse(todayTripsRequest)) {
                is SuccessResult -> {
                    response.data?.let { Single.just<MultiTripsResponse?>(it) } ?: Single.error(Rx2DorleFenException(null))
                }
                is ErrorResult -> {
                    Single.error(Rx2DorleFenException(response.error))
                }
            }
        }.toObservable().subscribeOn(AppSchedulers.scheduler()).flatMap {
            it.toObservable()
        }.doOnComplete { AnalyticsTracker.stopTrace("Touch on Today") }.doOnError { AnalyticsTracker.stopTrace("Touch on Today") }
    }

    /**
     * The failure map from DorleFen is shared per cache key, so the backoff state built here
     * affects later calls for the same request.
     */
    private suspend fun getLegacyTodayTripsResponse(
        todayTripsRequest: TodayTripsRequest
    ): ApiResult<MultiTripsResponse, NetworkError> {
        // withContext keeps the blocking work on the IO dispatcher whatever context the caller
        // uses.
        return withContext(Dispatchers.IO) {

            // DorleFen is used as an object rather than constructed, so its domains and failures
            // maps are shared by every call in the process.
            val dorleFen = DorleFen
            // BACKOFF_TOGGLE is read here too, so one flag controls backoff on
            // both paths.
            val airlineRequest =  TodayTripsV3Request(todayTripsRequest, togglesManager.isFeatureEnabled(BACKOFF_TOGGLE))
            // The domain lookup can return null. Logging is then skipped, createHttpClient gets a
            // new AirlineLogger, and getCacheKey and buildCacheKey receive a null logger.
            val logger = dorleFen.domains[airlineRequest.domainIdentifier.value]
            logger?.log("DorleFen initialized with domain: ${logger.domain}", InfoLevel())
            val cachePolicy = airlineRequest.cachePolicy
            // Brownout returns before any client is created or any backoff state is read or
            // written. Only errorBody reaches parseNetworkError, so the ServiceUnavailable status
            // does not appear in the resulting NetworkError.
            if (airlineRequest.enableAPIBrownout) {
                logger?.logException(BrownoutException(airlineRequest.endpoint + " is not available due to Brownout."))
                val errorBrownout = AirlineResponse(
                    HttpStatusCode.ServiceUnavailable,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                return@withContext ErrorResult(parseNetworkError(errorBrownout)) as ApiResult<MultiTripsResponse, NetworkError>
            } else {
                // The client is created before the try so that the finally block can close it on
                // every later exit.
                val httpClient =
                    dorleFen.createHttpClient(airlineRequest, logger ?: AirlineLogger())
                // One key is computed up front and used for the lookup, the removal on success and
                // the update on failure, so all three touch the same failures entry.
                val requestCacheKey =
                    dorleFen.getCacheKey(logger, airlineRequest)
                try {
                    // The backoff check sits inside the try, so the BackoffException it throws is
                    // handled by the catch below like any other failure, apart from the special
                    // cases there.
                    if (airlineRequest.enableBackoff) {

                        // If there is a backoffState for this request then check if still within the backoff zone.
                        dorleFen.failures[requestCacheKey]?.let { backoffState ->
                            if (dorleFen.isInRetryBackoff(backoffState)) {
                                logger?.log("${dorleFen.buildCacheKey(logger, airlineRequest)} will be backed off.", InfoLevel())
                                // Throwing here skips the network call entirely.
                                throw BackoffException()
                            }
                        }
                    }
                    // The request's content type chooses among form-encoded, upload (PNG, JPEG or
                    // PDF) and plain requests. Only the plain branch follows 202 responses through
                    // a callback handler.
                    val result = when (airlineRequest.contentType) {
                        ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(
                            httpClient,
                            airlineRequest,
                            logger
                        )

                        ContentType.PNG, ContentType.JPEG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(
                            httpClient,
                            airlineRequest as UploadAirlineRequest
                        )

                        else -> {
                            dorleFen.createHttpResponse(
                                httpClient,
                                airlineRequest,
                                logger
                            ).let { httpResponse ->
                                val responseHandler =
                                    airlineRequest.callbackResponseHandler
                                var response = httpResponse
                                if (responseHandler != null) {
                                    // Each handler call returns the next response, and the loop
                                    // ends at the first non-202 status. For example, responses
                                    // 202, 202, 200 mean two handleResponse calls and 200 is kept.
                                    // Without a handler, a 202 is returned as it is.
                                    while (response.status.value == 202) {
                                        response = responseHandler.handleResponse(
                                            httpClient,
                                            response,
                                            airlineRequest,
                                            logger
                                        )
                                    }
                                }
                                response
                            }
                        }
                    }
                    // No status check happens here. Whatever status comes back is wrapped in a
                    // SuccessResult, and only the body and headers are read by parseMultiTrips.
                    val statusCode: HttpStatusCode = result.status
                    val response: HttpClientCall = result.call
                    val airlineResponse = AirlineResponse(
                        statusCode,
                        response.bodyNullable(typeInfo<String>()) as String
                    )
                    if (airlineRequest.enableBackoff) {
                        // A success deletes the failure record, so the next failure for this key
                        // starts counting again at 1.
                        dorleFen.failures.remove(requestCacheKey)
                    }
                    // parseMultiTrips may return null, which the public methods turn into an
                    // error.
                    return@withContext SuccessResult<MultiTripsResponse>(
                        parseMultiTrips(airlineResponse)
                    ) as ApiResult<MultiTripsResponse, NetworkError>
                } catch (exception: Throwable) {
                    // Cancellation is rethrown so it is neither counted as a backoff failure nor
                    // turned into an ErrorResult. The finally block still closes the client.
                    if (exception is CancellationException) throw exception
                    // The count grows from the stored state and the time is reset to now. For
                    // example, with no entry the count becomes 1, and with a stored count of 2 it
                    // becomes 3. BackoffException is excluded, so being backed off does not raise
                    // the count or restart the window.
                    if (airlineRequest.enableBackoff && exception !is BackoffException) {
                        val backoffState = dorleFen.failures[requestCacheKey]
                        val newBackoffState = BackoffState(
                            (backoffState?.failureCount ?: 0) + 1,
                            Instant.now()
                        )
                        dorleFen.failures.put(requestCacheKey, newBackoffState)

                        logger?.log("${dorleFen.buildCacheKey(logger, airlineRequest)}  is being monitored for backoff. It has failed ${newBackoffState.failureCount} times.",InfoLevel())
                    }
                    logger?.log("There was an exception receiving DorleFen response. Throwing an error: $exception",ErrorLevel())
                    // The count logged here is the stored count left unchanged by the increment
                    // above.
                    if (exception is BackoffException) {
                        val backoffState = dorleFen.failures[requestCacheKey]
                        logger?.logException(
                            BackoffException(
                                "URL: ${
                                    dorleFen.buildCacheKey(
                                        logger,
                                        airlineRequest
                                    )
                                }, FailureCount: ${backoffState?.failureCount ?: 0}"
                            )
                        )
                        // TooEarly is only stored in the AirlineResponse. The NetworkError is
                        // parsed from the same body as the brownout case, so callers see the same
                        // error shape for backoff and brownout.
                        val errorBackoff = AirlineResponse(
                            HttpStatusCode.TooEarly,
                            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                        )
                        return@withContext ErrorResult(parseNetworkError(errorBackoff)) as ApiResult<MultiTripsResponse, NetworkError>
                    } else {
                        // AirlineException carries the HTTP code, body and headers of a failed
                        // call. Its body is parsed into the NetworkError, and parseNetworkError
                        // returns null if that body is null or does not parse.
                        return@withContext if (exception is AirlineException) {
                            val errorAirline = AirlineResponse(
                                exception.httpErrorCode,
                                errorBody = exception.httpErrorBody,
                                headers = exception.responseHeaders
                            )
                            ErrorResult(parseNetworkError(errorAirline)) as ApiResult<MultiTripsResponse, NetworkError>
                        } else {
                            // Any other throwable produces an ErrorResult with a null error. That
                            // null is what gets wrapped in Rx2DorleFenException upstream.
                            ErrorResult(null) as ApiResult<MultiTripsResponse, NetworkError>
                        }
                    }
                } finally {
                    // finally runs on every exit from the try, including early returns from the
                    // catch and the rethrown cancellation.
                    logger?.log("About to call client.close() and return the response",InfoLevel())
                    httpClient.close()
                }

            }
        }
    }


    /**
     * Same flow as getLegacyTodayTripsResponse, including the shared failures map. The request is
     * built from three flags instead of one. How those flags set enableAPIBrownout and
     * enableBackoff is decided by TodayMyTripsV2Request.
     */
    private suspend fun getTodayTripsResponse(
        todayTripsRequest: TodayTripsRequest
    ): ApiResult<MultiTripsResponse, NetworkError> {
        return withContext(Dispatchers.IO) {

            val dorleFen = DorleFen
            // BROWN_OUT_MY_TRIPS_TODAY and LAMBDA_OPTIMIZATION_TOGGLE are read only on this path.
            val airlineRequest =  TodayMyTripsV2Request(todayTripsRequest, togglesManager.isFeatureEnabled(BACKOFF_TOGGLE), togglesManager.isFeatureEnabled(BROWN_OUT_MY_TRIPS_TODAY), togglesManager.isFeatureEnabled(LAMBDA_OPTIMIZATION_TOGGLE))
            val logger = dorleFen.domains[airlineRequest.domainIdentifier.value]
            logger?.log("DorleFen initialized with domain: ${logger.domain}", InfoLevel())
            val cachePolicy = airlineRequest.cachePolicy
            // As on the legacy path, brownout returns a fixed 503-coded error without touching the
            // client or the backoff state.
            if (airlineRequest.enableAPIBrownout) {
                logger?.logException(BrownoutException(airlineRequest.endpoint + " is not available due to Brownout."))
                val errorBrownout = AirlineResponse(
                    HttpStatusCode.ServiceUnavailable,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                return@withContext ErrorResult(parseNetworkError(errorBrownout)) as ApiResult<MultiTripsResponse, NetworkError>
            } else {
                val httpClient =
                    dorleFen.createHttpClient(airlineRequest, logger ?: AirlineLogger())
                val requestCacheKey =
                    dorleFen.getCacheKey(logger, airlineRequest)
                try {
                    // The backoff check is inside the try, so its BackoffException reaches the
                    // catch below.
                    if (airlineRequest.enableBackoff) {

                        // If there is a backoffState for this request then check if still within the backoff zone.
                        dorleFen.failures[requestCacheKey]?.let { backoffState ->
                            if (dorleFen.isInRetryBackoff(backoffState)) {
                                logger?.log("${dorleFen.buildCacheKey(logger, airlineRequest)} will be backed off.", InfoLevel())
                                throw BackoffException()
                            }
                        }
                    }
                    val result = when (airlineRequest.contentType) {
                        ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(
                            httpClient,
                            airlineRequest,
                            logger
                        )

                        ContentType.PNG, ContentType.JPEG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(
                            httpClient,
                            airlineRequest as UploadAirlineRequest
                        )

                        else -> {
                            dorleFen.createHttpResponse(
                                httpClient,
                                airlineRequest,
                                logger
                            ).let { httpResponse ->
                                val responseHandler =
                                    airlineRequest.callbackResponseHandler
                                var response = httpResponse
                                if (responseHandler != null) {
                                    // The handler is called repeatedly until the response is no
                                    // longer 202.
                                    while (response.status.value == 202) {
                                        response = responseHandler.handleResponse(
                                            httpClient,
                                            response,
                                            airlineRequest,
                                            logger
                                        )
                                    }
                                }
                                response
                            }
                        }
                    }
                    val statusCode: HttpStatusCode = result.status
                    val response: HttpClientCall = result.call
                    val airlineResponse = AirlineResponse(
                        statusCode,
                        response.bodyNullable(typeInfo<String>()) as String
                    )
                    if (airlineRequest.enableBackoff) {
                        // A success clears this key's failure record.
                        dorleFen.failures.remove(requestCacheKey)
                    }
                    return@withContext SuccessResult<MultiTripsResponse>(
                        parseMultiTrips(airlineResponse)
                    ) as ApiResult<MultiTripsResponse, NetworkError>
                } catch (exception: Throwable) {
                    // Cancellation is rethrown so it is never counted or mapped to an error.
                    if (exception is CancellationException) throw exception
                    // The stored count is increased by one, except when the call was itself backed
                    // off.
                    if (airlineRequest.enableBackoff && exception !is BackoffException) {
                        val backoffState = dorleFen.failures[requestCacheKey]
                        val newBackoffState = BackoffState(
                            (backoffState?.failureCount ?: 0) + 1,
                            Instant.now()
                        )
                        dorleFen.failures.put(requestCacheKey, newBackoffState)

                        logger?.log("${dorleFen.buildCacheKey(logger, airlineRequest)}  is being monitored for backoff. It has failed ${newBackoffState.failureCount} times.",InfoLevel())
                    }
                    logger?.log("There was an exception receiving DorleFen response. Throwing an error: $exception",ErrorLevel())
                    // A backed-off call returns the same fixed 503-coded body as the legacy path.
                    if (exception is BackoffException) {
                        val backoffState = dorleFen.failures[requestCacheKey]
                        logger?.logException(
                            BackoffException(
                                "URL: ${
                                    dorleFen.buildCacheKey(
                                        logger,
                                        airlineRequest
                                    )
                                }, FailureCount: ${backoffState?.failureCount ?: 0}"
                            )
                        )
                        val errorBackoff = AirlineResponse(
                            HttpStatusCode.TooEarly,
                            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                        )
                        return@withContext ErrorResult(parseNetworkError(errorBackoff)) as ApiResult<MultiTripsResponse, NetworkError>
                    } else {
                        return@withContext if (exception is AirlineException) {
                            val errorAirline = AirlineResponse(
                                exception.httpErrorCode,
                                errorBody = exception.httpErrorBody,
                                headers = exception.responseHeaders
                            )
                            ErrorResult(parseNetworkError(errorAirline)) as ApiResult<MultiTripsResponse, NetworkError>
                        } else {
                            // Any other throwable gives an ErrorResult with a null error, which
                            // the public method wraps as Rx2DorleFenException(null).
                            ErrorResult(null) as ApiResult<MultiTripsResponse, NetworkError>
                        }
                    }
                } finally {
                    // The client is closed on every exit from the try.
                    logger?.log("About to call client.close() and return the response",InfoLevel())
                    httpClient.close()
                }

            }
        }
    }

    /**
     * Returns null for a null body and on any Gson exception, logging with the response's tag. The
     * class comparison picks raw ResponseBody wrapping, with the content-type header as media
     * type, only when the target class is ResponseBody; otherwise the body is parsed as JSON.
     */
    private fun parseMultiTrips(bodyResult: AirlineResponse): MultiTripsResponse? {
        val body = bodyResult.body
        return body?.let {
            if (MultiTripsResponse::class == ResponseBody::class) {
                val mediaType =  bodyResult.headers?.get("content-type")?.let { it.toMediaTypeOrNull() }
                return it.toResponseBody(mediaType) as MultiTripsResponse
            }
            return try {
                GsonFactory.createGson().fromJson(body, MultiTripsResponse::class.java)
            } catch (exception: Exception) {
                Log.e(
                    bodyResult.tag,
                    "There was an exception parsing GSON Model. Message:\t${exception.message}"
                )
                null
            }
        }
    }

    /**
     * Reads only errorBody, never the status code. It returns null when errorBody is null or Gson
     * throws, and callers still wrap that null in an ErrorResult.
     */
    private fun parseNetworkError(errorResponse: AirlineResponse): NetworkError? {
        errorResponse.errorBody?.let {
            try {
                return GsonFactory.createGson().fromJson(it, NetworkError::class.java)
            } catch (exception: Exception) {
                Log.e(
                    errorResponse.tag,
                    "There was an exception parsing GSON Model. Message:\t${exception.message}"
                )
                return null
            }
        }
        return null
    }

    /**
     * Keys passed to FeatureFlagChecker.isFeatureEnabled each time a fetch builds its request, so
     * a flag change applies from the next call.
     */
    companion object {
        const val BACKOFF_TOGGLE : String = "today_mode_backoff"
        /**
         * Passed only into TodayMyTripsV2Request.
         */
        const val BROWN_OUT_MY_TRIPS_TODAY: String = "brown_out_mytrips_today"
        /**
         * Passed only into TodayMyTripsV2Request, as its fourth constructor argument.
         */
        const val LAMBDA_OPTIMIZATION_TOGGLE : String = "today_mode_lambda_optimization_1"
    }
}
