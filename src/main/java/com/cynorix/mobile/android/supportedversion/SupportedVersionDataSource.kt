package com.cynorix.mobile.android.supportedversion

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException
import com.cynorix.mobile.android.basemodule.network.models.ErrorResponse
import com.cynorix.mobile.services.bean.supportedversion.SupportedVersionRequest
import com.cynorix.mobile.services.bean.supportedversion.SupportedVersionResponse
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.rxSingle
import logging.LogLevel
import io.reactivex.schedulers.Schedulers
import java.time.Instant
import kotlinx.coroutines.CancellationException

/**
 * This DataSource is used to fetch the supported version response.
 */
class SupportedVersionDataSource {

    /**
     * Using DorleFen to fetch the supported version list.
     *
     * @param request - contains the request param and header.
     * @return result containing the expected response wrapped inside ApiResult.
     *
     */
    private suspend fun getSupportedVersionResponse(request: SupportedVersionRequest): ApiResult<SupportedVersionResponse, ErrorResponse> {
        return withContext(Dispatchers.IO) {
            val dorleFen = DorleFen
            val airlineRequest = SupportedVersionRequestSpec(request)
            // This is null when no domain is registered for the identifier. Every logging call is
            // null-safe, and the client then gets a fresh AirlineLogger.
            val airlineLogger = dorleFen.domains[airlineRequest.domainIdentifier.value]?.also {
                it.log("DorleFen initialized with domain: " + it.domain, LogLevel.InfoLevel())
            }

            airlineRequest.cachePolicy
            // A request under brownout fails right away with a 503 error body, before any client is created.
            if (airlineRequest.enableAPIBrownout) {
                airlineLogger?.logException(
                    BrownoutException(airlineRequest.endpoint + " is not available due to Brownout.")
                )
                val brownoutResponse = AirlineResponse(
                    HttpStatusCode.ServiceUnavailable, null,
                    "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                    null
                )
                return@withContext ErrorResult(brownoutResponse.parseErrorBody<ErrorResponse>())
            }
            var airlineResponse: AirlineResponse


            // The client is created only after the brownout check. From here on, the finally block
            // must close it.
            val client = dorleFen.createHttpClient(airlineRequest, airlineLogger ?: AirlineLogger())

            // The same key is used to read, write and remove the backoff state, so all three refer
            // to this one request.
            val cacheKey = dorleFen.getCacheKey(airlineLogger, airlineRequest)

            try {
                // A request that is still in its backoff window fails right away without calling the API.
                if (airlineRequest.enableBackoff) {
                    val backoffState = dorleFen.failures[cacheKey]
                    if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                        airlineLogger?.log(
                            dorleFen.buildCacheKey(
                                airlineLogger,
                                airlineRequest
                            ) + " will be backed off.", LogLevel.InfoLevel()
                        )
                        // A BackoffException is not counted in the catch below, so an attempt
                        // skipped during backoff neither raises the failure count nor restarts its
                        // clock.
                        throw BackoffException()
                    }
                }

                val httpResponse = when (airlineRequest.contentType) {
                    ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(
                        client,
                        airlineRequest,
                        airlineLogger
                    )

                    ContentType.PNG, ContentType.JPEG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(
                        client,
                        airlineRequest as UploadAirlineRequest
                    )

                    else -> {
                        var response = dorleFen.createHttpResponse(
                            client,
                            airlineRequest,
                            airlineLogger
                        )
                        // While the server answers 202 Accepted, the callback handler fetches the next response.
                        airlineRequest.callbackResponseHandler?.let { handler ->
                            while (202 == response.status.value) {
                                response = handler.handleResponse(
                                    client,
                                    response,
                                    airlineRequest,
                                    airlineLogger
                                )

                            }
                        }
                        response
                    }
                }

                // The body is read as a String here, while the client is still open; the finally
                // block closes it afterwards.
                airlineResponse = AirlineResponse(
                    httpResponse.status,
                    httpResponse.call.body<String>()
                )
                // Response was success, remove it from our failure cache
                if (airlineRequest.enableBackoff) {
                    // Clearing the state means a later failure counts from 1 again, not from the
                    // earlier total.
                    dorleFen.failures.remove(cacheKey)
                }

                return@withContext SuccessResult(airlineResponse.parseBody<SupportedVersionResponse>())


            } catch (t: Throwable) {
                if (t is CancellationException) throw t
                /*
                1. Check if I should count this failure for backoff by checking if I want to use backoff and checking
                   if this was not already a BackoffException created from a previous failure.
                2. Check if this request is cached in our map of failures.
                3. Store a new BackoffState with the cached failure count (zero if none) incremented by one.
                 */
                if (airlineRequest.enableBackoff && t !is BackoffException) {
                    val cachedFailure = dorleFen.failures[cacheKey]
                    // With no stored state the count starts from zero, so the first failure stores
                    // 1; a stored count of 2 becomes 3, with the time reset to now.
                    val failCount = cachedFailure?.failureCount ?: 0
                    val timeFailed = Instant.now()
                    val newState = BackoffState(failCount + 1, timeFailed)
                    dorleFen.failures[cacheKey] = newState
                    airlineLogger?.log(
                        dorleFen.buildCacheKey(
                            airlineLogger,
                            airlineRequest
                        ) + "  is being monitored for backoff. It has failed " + newState.failureCount + " times.",
                        LogLevel.InfoLevel()
                    )
                }

                airlineLogger?.log(
                    "There was an exception receiving DorleFen response. Throwing an error: $t", LogLevel.ErrorLevel()
                )
                when (t) {
                    is BackoffException -> {
                        // This count is the one the failures map already held; this attempt added
                        // nothing to it.
                        val failCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
                        airlineLogger?.logException(
                            BackoffException(
                                "URL: " + dorleFen.buildCacheKey(
                                    airlineLogger,
                                    airlineRequest
                                ) + ", FailureCount: " + failCount
                            )
                        )
                        airlineResponse = AirlineResponse(
                            HttpStatusCode.TooEarly, null,
                            "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                            null
                        );
                        return@withContext ErrorResult(airlineResponse.parseErrorBody<ErrorResponse>());
                    }

                    is AirlineException -> {
                        airlineResponse = AirlineResponse(
                            t.getHttpErrorCode(), null,
                            t.getHttpErrorBody(), t.getResponseHeaders()
                        )
                        return@withContext ErrorResult(airlineResponse.parseErrorBody<ErrorResponse>());
                    }

                    else -> {
                        // Throwables that are not AirlineExceptions yield a null error, so
                        // subscribers receive an Rx2DorleFenException wrapping null.
                        return@withContext ErrorResult(null);
                    }
                }
            } finally {
                airlineLogger?.log(
                    "About to call client.close() and return the response",
                    LogLevel.InfoLevel()
                )
                // This runs on every path after the client exists, including the backoff throw and
                // each early return. The brownout return above comes before the client is created,
                // so it has nothing to close.
                client.close()
            }
        }
    }

    /**
     * This method is to execute getSupportedVersionResponse(),
     * which is a suspending function to handle coroutines
     * through rxSingle{} and convert it to Observable
     *
     * @param request - contains the request param and header.
     * @return result containing the expected response wrapped inside Observable.
     */

    fun getSupportedVersionViaRXSingle(request: SupportedVersionRequest): Observable<SupportedVersionResponse> {
        // rxSingle emits a Single of a Single. The flatMap below unwraps it, so an ErrorResult
        // reaches subscribers as onError.
        return rxSingle(Dispatchers.IO) {

            // The suspend call returns failures as ErrorResult instead of throwing them, so both
            // outcomes become an inner Single.
            when (val apiResponse = getSupportedVersionResponse(request)) {
                is SuccessResult -> {
                    Single.just(apiResponse.data)
                }
                is ErrorResult -> {
                    Single.error(Rx2DorleFenException(apiResponse.error))
                }
            }
        }
            .toObservable()
            .observeOn(Schedulers.io())
            .flatMap { it.toObservable() }
    }
}
