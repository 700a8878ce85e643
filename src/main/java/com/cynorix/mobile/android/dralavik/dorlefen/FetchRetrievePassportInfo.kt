/*
 * Fetches the passport-retrieval response through the DorleFen object, checking the cache first,
 * then brownout and backoff gates, then making an HTTP call whose body is written back to the
 * cache. The single suspend method builds a RetrievePassportAirlineRequest and reads that
 * request's policy and flags. It returns a SuccessResult with the parsed response or an
 * ErrorResult carrying a NetworkError. State shared across calls lives in DorleFen: the domains
 * map for loggers, the cache, and the failures map keyed by the request's cache key, which this
 * method reads, resets and increments. Once the try block is entered, the HTTP client is closed in
 * finally on every exit path.
 */
package com.cynorix.mobile.android.dralavik.dorlefen

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.CacheWrapper.CachedWrapper
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.profile.RetrievePassportAirlineRequest
import com.cynorix.mobile.android.core.domain.profile.response.RetrievePassportResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import logging.LogLevel
import java.time.Instant
import kotlinx.coroutines.CancellationException

/**
 * bustCache is only forwarded to the request. profileDataSource supplies the cache context, and
 * when that context is null both the cache read and the cache write are skipped.
 */
internal class FetchRetrievePassportInfo(
        private val bustCache: Boolean,
        private val profileDataSource: ProfileDataSource
)  {
    suspend fun fetch(): ApiResult<RetrievePassportResponse, NetworkError> {
        val dorleFen = DorleFen
        val airlineRequest: AirlineRequest = RetrievePassportAirlineRequest(bustCache);
        val context = profileDataSource.cacheContext
        // The logger is looked up by the request's domain identifier and may be null, so every log
        // call below uses a safe call.
        var airlineLogger = dorleFen.domains[airlineRequest.domainIdentifier.value]
        airlineLogger?.log("DorleFen initialized with domain: " + airlineLogger.domain, LogLevel.InfoLevel())

        // =============================================================================================
        // Build the response from the cache if an entry exists.
        // =============================================================================================
        val policy = airlineRequest.cachePolicy
        // A cache read needs both a cache policy and a context. A hit returns at once with status
        // OK, before any client is created or backoff state is touched.
        if (policy != null && context != null) {
            val cachedBody = dorleFen.readCache(context, airlineRequest, null)
            if (cachedBody != null) {
                val airlineResponse = AirlineResponse(HttpStatusCode.OK, cachedBody)
                return SuccessResult(airlineResponse.parseBody<RetrievePassportResponse>())
            }
        }

        // Brownout returns a fixed 503-coded error before a client exists, so nothing is closed
        // and the failures map is not changed.
        if(airlineRequest.enableAPIBrownout) {
            airlineLogger?.logException(
                BrownoutException(
                    airlineRequest.endpoint + " is not available due to Brownout."
                )
            )
            return ErrorResult(
                AirlineResponse(
                    HttpStatusCode.ServiceUnavailable,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                ).parseErrorBody<NetworkError>()
            )
        }

        // =============================================================================================
        // Prepare the client and the cache key
        // =============================================================================================
        // if the logger is null assign an empty AirlineLogger
        val client: HttpClient = dorleFen
            .createHttpClient(airlineRequest, airlineLogger ?: AirlineLogger())
        // The same key is used to look up, reset and increment this request's entry in
        // dorleFen.failures.
        val cacheKey = dorleFen.getCacheKey(airlineLogger, airlineRequest)
        try {
            if (airlineRequest.enableBackoff) {
                val backoffState = dorleFen.failures[cacheKey]
                // Throwing here sends control to the catch block. That block does not increase the
                // failure count for a BackoffException, so a backed-off call leaves the stored
                // count unchanged.
                if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                    airlineLogger?.log(
                        dorleFen.buildCacheKey(airlineLogger, airlineRequest) + " will be backed off.",
                        LogLevel.InfoLevel()
                    )
                    throw BackoffException()
                }
            }
            // The content type chooses how the request is sent. PNG, JPEG and PDF requests are
            // sent as uploads, and the request is cast to UploadAirlineRequest for them.
            var response = when (airlineRequest.contentType) {
                ContentType.FORM_URL_ENCODED ->
                    dorleFen.createHttpResponseForFormUrlEncoded(
                        client,
                        airlineRequest,
                        airlineLogger
                    )

                ContentType.PNG, ContentType.JPEG, ContentType.PDF ->
                    dorleFen.createHttpResponseForUpload(
                        client,
                        airlineRequest as UploadAirlineRequest
                    )

                else -> {
                    var resp =
                        dorleFen.createHttpResponse(client, airlineRequest, airlineLogger)
                    val callbackResponseHandler = airlineRequest.callbackResponseHandler
                    if (callbackResponseHandler != null) {
                        // The loop repeats while the status is 202, and each handler call returns
                        // the next response. It stops only when the handler returns some other
                        // status. Without a handler, a 202 response is passed on unchanged.
                        while (resp.status.value == 202) {
                            resp = callbackResponseHandler.handleResponse(
                                client,
                                resp,
                                airlineRequest,
                                airlineLogger
                            )
                        }
                    }
                    resp
                }
            }

            val httpStatusCode = response.status
            // build objects for the cache
            val body: String = response.body()
            val airlineResponse = AirlineResponse(httpStatusCode, body)
            // write the response to the cache
            if (context != null) {
                val writeCacheBody = airlineResponse.parseBody<Any>()
                val newWrapper = CachedWrapper(airlineRequest, writeCacheBody, context)
                val writeCacheBody1 = airlineResponse.parseBody<Any>()
                dorleFen.writeCache(newWrapper, airlineRequest, writeCacheBody1, context, null)
            }
            // Only remove if success
            if (airlineRequest.enableBackoff) {
                // The failure entry is cleared only after the response has been read and the cache
                // written. An exception in either step leaves the entry in place, and the catch
                // block then increments it.
                dorleFen.failures.remove(cacheKey)
            }
            // Parsing into the typed response happens after the cache write and the failure reset.
            // If it throws, the entry was just removed, so the catch block records a count of 1.
            val successBody = airlineResponse.parseBody<RetrievePassportResponse>()
            return SuccessResult(successBody)
        } catch (ex: Throwable) {
            // Cancellation is rethrown so that coroutine cancellation propagates. The finally
            // block still closes the client.
            if (ex is CancellationException) throw ex
            if (airlineRequest.enableBackoff && ex !is BackoffException) {
                val backoffState = dorleFen.failures[cacheKey]
                // Example: a stored failureCount of 2 becomes BackoffState(3, now), and a missing
                // entry becomes 1. The timestamp is refreshed on every recorded failure.
                val count = if (backoffState != null) backoffState.failureCount else 0
                val newBackoffState = BackoffState(count + 1, Instant.now())
                dorleFen.failures.put(cacheKey, newBackoffState)
                airlineLogger?.log(
                    dorleFen.buildCacheKey(
                        airlineLogger,
                        airlineRequest
                    ) + "  is being monitored for backoff. It has failed " + newBackoffState.failureCount + " times.",
                    LogLevel.InfoLevel()
                )
            }
            // HTTP or parsing error
            airlineLogger?.log(
                "There was an exception receiving DorleFen response. Throwing an error: $ex",
                LogLevel.ErrorLevel()
            )

            // ====================================================================================================================================
            // ErrorBody Responses
            // ====================================================================================================================================
            val errorResponse: ErrorResult<NetworkError>
            // Failures are mapped in three ways. Backoff gives status TooEarly with a 503-coded
            // body. An AirlineException gives its own status, body and headers. Any other
            // throwable gives ErrorResult(null).
            if (ex is BackoffException) {
                val backoffState = dorleFen.failures[cacheKey]
                val count = if (backoffState != null) backoffState.failureCount else 0
                // The stored count is only read here, never incremented, because backoff
                // exceptions skip the update above.
                airlineLogger?.logException(BackoffException("URL: " + dorleFen.buildCacheKey(airlineLogger, airlineRequest) + ", FailureCount: " + count))
                // Build a new ApiResult<> with a 503 error body for the backed-off request
                errorResponse = ErrorResult(
                    AirlineResponse(
                        HttpStatusCode.TooEarly,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    ).parseErrorBody<NetworkError>()
                )
            } else if (ex is AirlineException) {
                errorResponse = ErrorResult(
                    AirlineResponse(
                        ex.httpErrorCode,
                        errorBody = ex.httpErrorBody,
                        headers = ex.responseHeaders
                    ).parseErrorBody<NetworkError>()
                )
            } else {
                // Callers receive a null error for non-DorleFen failures such as parse errors, so
                // they must handle a null value.
                errorResponse = ErrorResult(null)
            }
            return errorResponse
        } finally {
            airlineLogger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
            // This runs after the try or catch block has computed its return value, so the client
            // is released on success, on mapped errors and on rethrown cancellation.
            client.close()
        }
    }
}
