/*
 * Sends a seat map request through the DorleFen client and turns the outcome into an ApiResult
 * holding either a SeatMapResponseModel or a NetworkError. The request object supplies DorleFen
 * with its domain, headers, body and endpoint, and getResult drives the whole exchange on the IO
 * dispatcher. A brownout check comes first, then a per-cache-key backoff check, then a dispatch by
 * content type, and last a mapping of success or failure. Backoff failure counts live in
 * DorleFen.failures: a completed response clears them, and every other failure raises them.
 */
package com.cynorix.mobile.android.booking.seatmap.services.dorlefen

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapResponseModel
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapRequestPayload
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel2

/**
 * The constructor arguments become the request's domain identifier, body and endpoint. A null url
 * falls back to the relative proxy path.
 */
class LogicalSeatMapAirlineRequest(domainVersion: String, seatMapRequestPayload: SeatMapRequestPayload, url: String?) : AirlineRequest {

    override val domainIdentifier = DomainIdentifier(domainVersion)
    override val headers: Map<String, String> = mapOf("X-Adapter" to "mobile")

    override val body = seatMapRequestPayload

    override val endpoint = url ?: "proxy/seatmap/lsm"

    /**
     * Both the brownout response and every caught failure come back as ErrorResult, so the only
     * throwable that escapes is a CancellationException.
     */
    suspend fun getResult(): ApiResult<SeatMapResponseModel?, NetworkError> = withContext(Dispatchers.IO) {
        val dorleFen = DorleFen

        // The logger may be null for an unregistered domain, so each log call is null-safe.
        val logger = dorleFen.domains[this@LogicalSeatMapAirlineRequest.domainIdentifier.value]
        logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel2.InfoLevel())
        val cachePolicy = this@LogicalSeatMapAirlineRequest.cachePolicy

        // This returns before a client is created, so there is nothing to close on this path.
        if (this@LogicalSeatMapAirlineRequest.enableAPIBrownout) {
            logger?.logException(BrownoutException("${this@LogicalSeatMapAirlineRequest.endpoint} is not available due to Brownout."))
            val httpResponseMessage = AirlineResponse(HttpStatusCode.ServiceUnavailable, errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}")
            return@withContext ErrorResult(httpResponseMessage.parseErrorBody<NetworkError>())
        }

        // A fresh client is built for each call and closed in the finally block. When no domain
        // logger exists, a default AirlineLogger is passed in its place.
        val client = dorleFen.createHttpClient(this@LogicalSeatMapAirlineRequest, logger ?: AirlineLogger())

        // The cache key is the lookup key for backoff state, so requests that yield the same key
        // share one failure count.
        val cacheKey = dorleFen.getCacheKey(logger, this@LogicalSeatMapAirlineRequest)

        try {
            val webResponse = try {
                if (this@LogicalSeatMapAirlineRequest.enableBackoff) {
                    val backoffState = dorleFen.failures[cacheKey]
                    if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                        logger?.log("${dorleFen.buildCacheKey(logger, this@LogicalSeatMapAirlineRequest)} will be backed off.", LogLevel2.InfoLevel())
                        // The exception is thrown inside the inner try so the catch below turns it
                        // into a TooEarly result. It is not counted as a new failure.
                        throw BackoffException()
                    }
                }

                val httpResponseMessage = when (this@LogicalSeatMapAirlineRequest.contentType) {
                    ContentType.FORM_URL_ENCODED -> {
                        dorleFen.createHttpResponseForFormUrlEncoded(client, this@LogicalSeatMapAirlineRequest, logger)
                    }

                    ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                        dorleFen.createHttpResponseForUpload(client, this@LogicalSeatMapAirlineRequest as UploadAirlineRequest)
                    }

                    else -> {
                        var message = dorleFen.createHttpResponse(client, this@LogicalSeatMapAirlineRequest, logger)
                        // Keep polling through the callback handler while the server answers 202 Accepted
                        this@LogicalSeatMapAirlineRequest.callbackResponseHandler?.let {
                            // The handler returns the next response, and polling stops at the
                            // first status other than 202. If there is no handler, a 202 response
                            // is passed on as it is.
                            while (message.status.value == 202) {
                                message = it.handleResponse(client, message, this@LogicalSeatMapAirlineRequest, logger)
                            }
                        }
                        message
                    }
                }

                val body = httpResponseMessage.call.body<String>()
                val response = AirlineResponse(httpResponseMessage.status, body)

                if (this@LogicalSeatMapAirlineRequest.enableBackoff) {
                    // Removing the entry resets the failure count, so the next failure starts
                    // again at one.
                    dorleFen.failures.remove(cacheKey)
                }

                SuccessResult(response.parseBody<SeatMapResponseModel>())
            } catch (e: Throwable) {
                // Cancellation is rethrown so the coroutine cancels properly. It is neither
                // counted for backoff nor turned into an error result.
                if (e is CancellationException) throw e
                if (this@LogicalSeatMapAirlineRequest.enableBackoff && e !is BackoffException) {
                    val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
                    // For example, a stored count of 2 becomes 3, and a missing entry becomes 1.
                    // Each of these is stamped with the current time, and isInRetryBackoff reads
                    // that time.
                    val curState = BackoffState(failureCount + 1, Instant.now())
                    dorleFen.failures[cacheKey] = curState
                    logger?.log("${dorleFen.buildCacheKey(logger, this@LogicalSeatMapAirlineRequest)} " +
                            " is being monitored for backoff. It has failed ${curState.failureCount} times.", LogLevel2.InfoLevel())
                }

                logger?.log("There was an exception receiving DorleFen response. Throwing an error: $e", LogLevel2.ErrorLevel())

                when (e) {
                    is BackoffException -> {
                        // This count is unchanged by the skipped call, because backoff skips are
                        // excluded from counting above.
                        val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
                        logger?.logException(BackoffException("URL: ${dorleFen.buildCacheKey(logger, this@LogicalSeatMapAirlineRequest)}, " + "FailureCount: $failureCount"))

                        // The status is TooEarly, but the error body is the same 503 text that the
                        // brownout path uses.
                        val httpResponseMessage = AirlineResponse(HttpStatusCode.TooEarly, errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}")
                        ErrorResult(httpResponseMessage.parseErrorBody<NetworkError>())
                    }

                    is AirlineException -> {
                        // The exception's status, body and headers are rebuilt into a response so
                        // the server's error body can be parsed into a NetworkError.
                        val httpResponseMessage = AirlineResponse(e.httpErrorCode,
                            errorBody = e.httpErrorBody,
                            headers = e.responseHeaders)

                        val error = httpResponseMessage.parseErrorBody<NetworkError>()
                        ErrorResult(error)
                    }

                    else -> {
                        // Any other failure, such as a parse error, yields an error result with no
                        // NetworkError attached.
                        ErrorResult(null)
                    }

                }
            }

            return@withContext webResponse
        } finally {
            logger?.log("About to call client.close() and return the response", LogLevel2.InfoLevel())
            // The client is closed on every path once it exists, including when a cancellation is
            // rethrown.
            client.close()
        }
    }
}
