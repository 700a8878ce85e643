/*
 * Requests a flight change confirmation through the DorleFen client on the IO dispatcher and wraps
 * the outcome in an ApiResult. A request object carries the endpoint, headers, order items and
 * chosen domain. From it the method derives the domain's logger, a per-call HTTP client and a
 * cache key into DorleFen's shared failures map. Control passes through a brownout gate, a backoff
 * gate, a content-type dispatch and a 202 polling loop before the body is parsed. Any error thrown
 * inside the request block, other than cancellation, is turned into an ErrorResult.
 */
package com.cynorix.mobile.android.booking.repository

import androidx.compose.runtime.internal.StabilityInferred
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
import com.cynorix.mobile.android.booking.flightchange.model.request.FlightChangeConfirmationAirlineRequest
import com.cynorix.mobile.android.booking.flightchange.model.request.FlightChangeOrderItemsRequest
import com.cynorix.mobile.android.booking.flightchange.model.response.FlightChangeConfirmationResponse
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel

@StabilityInferred(parameters = 0)
class ConfirmationRepository {

    /**
     * Returns a SuccessResult with the parsed body, or an ErrorResult whose detail is null when
     * the failure was neither an AirlineException nor a BackoffException; the nullable order items
     * are handed straight to the request.
     */
    suspend fun fetchFlightChangeConfirmation(
        hyperTextReference: String,
        headers: Map<String, String>,
        isZuluEnabled: Boolean,
        flightChangeOrderItemsRequest: FlightChangeOrderItemsRequest?,
    ): ApiResult<FlightChangeConfirmationResponse, ErrorDetail> {
        // Runs on Dispatchers.IO so the network work stays off the caller's thread; each
        // return@withContext below returns from this block with the method's result.
        return withContext(Dispatchers.IO) {
            val dorleFen: DorleFen = DorleFen

            // The flag only selects which domain string goes into the request; nothing else in
            // this method reads it.
            val domain = if (isZuluEnabled) {
                "aws_mobile_private"
            } else {
                "v4"
            }
            val airlineRequest = FlightChangeConfirmationAirlineRequest(
                hyperTextReference, headers, flightChangeOrderItemsRequest, domain
            )
            // When no logger is registered for the domain this is null, so every logging call
            // below is skipped and the client gets a fresh AirlineLogger instead.
            val logger: AirlineLogger? = dorleFen.domains[airlineRequest.domainIdentifier.value]

            logger?.log(
                "DorleFen initialized with domain: ${logger.domain}", LogLevel.Info()
            )

            airlineRequest.cachePolicy

            // Brownout short-circuits before any client exists, so nothing needs closing; the
            // caller gets an error detail parsed from the canned ServiceUnavailable body.
            if (airlineRequest.enableAPIBrownout) {
                logger?.logError(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
                val airlineResponse = AirlineResponse(
                    HttpStatusCode.ServiceUnavailable,
                    null,
                    "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                    null
                )

                return@withContext ErrorResult(airlineResponse.createErrorModel())
            }

            val client = dorleFen.createHttpClient(airlineRequest, logger ?: AirlineLogger())

            // The key ties this request to its entry in the shared failures map; the same key is
            // read by the backoff gate, cleared on success and bumped on failure.
            val key: String = dorleFen.getCacheKey(logger, airlineRequest)
            try {
                if (airlineRequest.enableBackoff) {
                    // Only an earlier recorded failure can block the call; with no entry for the
                    // key the request goes ahead, and the BackoffException thrown here skips the
                    // failure-count bump in the catch.
                    dorleFen.failures[key]?.let { backoffState ->
                        if (dorleFen.isInRetryBackoff(backoffState)) {
                            logger?.log(
                                "${dorleFen.buildCacheKey(logger, airlineRequest)} will be backed off.",
                                LogLevel.Info()
                            )
                            throw BackoffException()
                        }
                    }
                }

                // Form-encoded and upload types use their own DorleFen builders; every other
                // content type goes through the plain builder and the optional 202 loop.
                val httpResponse = when (airlineRequest.contentType) {
                    ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(
                        client,
                        airlineRequest,
                        logger
                    )

                    ContentType.PDF,
                    ContentType.PNG,
                    ContentType.JPEG -> dorleFen.createHttpResponseForUpload(
                        client, airlineRequest as UploadAirlineRequest
                    )

                    else -> {
                        var response: HttpResponse = dorleFen.createHttpResponse(client, airlineRequest, logger)
                        // Keep handing the response to the callback handler while the server answers 202 Accepted.
                        airlineRequest.callbackResponseHandler?.let {
                            // The loop ends only when the handler returns a status other than 202;
                            // without a handler a 202 response is passed on as it is.
                            while (response.status.value == 202) {
                                response = it.handleResponse(client, response, airlineRequest, logger)
                            }
                        }
                        response
                    }
                }
                // Status and raw text body are wrapped here; the body is parsed into the
                // confirmation type when the result is built.
                val airlineResponse = AirlineResponse(httpResponse.status, httpResponse.body<String>())
                if (airlineRequest.enableBackoff) {
                    // Clearing the entry on success means the next failure starts counting again
                    // at 1.
                    dorleFen.failures.remove(key)
                }
                return@withContext SuccessResult(airlineResponse.parseBody())
            } catch (e: Throwable) {
                // Cancellation is rethrown so the coroutine's cancellation propagates instead of
                // becoming an ErrorResult.
                if (e is CancellationException) throw e
                if (airlineRequest.enableBackoff && e !is BackoffException) {
                    val faileState = dorleFen.failures[key]

                    val failureCount: Int = faileState?.failureCount ?: 0
                    val now = Instant.now()

                    // Example: with no entry the count is 0, so 1 is stored with the current time;
                    // the next failure finds 1 and stores 2.
                    val backoffState = BackoffState(failureCount + 1, now)
                    dorleFen.failures[key] = backoffState
                    logger?.log(
                        message = "${
                            dorleFen.buildCacheKey(
                                logger, airlineRequest
                            )
                        }  is being monitored for backoff. It has failed ${backoffState.failureCount} times.",
                        logLevel = LogLevel.Info()
                    )
                }
                logger?.log(
                    "There was an exception receiving DorleFen response. Throwing an error: $e",
                    LogLevel.Error()
                )
                when (e) {
                    is BackoffException -> {
                        val backoffState = dorleFen.failures[key]
                        val failureCount: Int = backoffState?.failureCount ?: 0
                        logger?.logError(
                            BackoffException(
                                "URL: ${dorleFen.buildCacheKey(logger, airlineRequest)}, FailureCount: $failureCount"
                            )
                        )
                        // A blocked call reports TooEarly with the same generic error body used
                        // for brownout.
                        val airlineResponse = AirlineResponse(
                            HttpStatusCode.TooEarly,
                            null,
                            "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                            null
                        )
                        return@withContext ErrorResult(airlineResponse.createErrorModel())
                    }

                    is AirlineException -> {
                        // Rebuilds a response from the exception's status, error body and headers
                        // so the server's error detail reaches the caller.
                        val airlineResponse = AirlineResponse(
                            e.httpErrorCode, null, e.httpErrorBody, e.responseHeaders
                        )
                        return@withContext ErrorResult(
                            airlineResponse.createErrorModel()
                        )
                    }

                    else -> return@withContext ErrorResult(null)
                }
            } finally {
                logger?.log("About to call client.close() and return the response", LogLevel.Info())
                // The finally block closes the client on every path after its creation, including
                // the returns inside try and catch.
                client.close()
            }
        }
    }
}

/** The confirmation parsed from the body; null when there is none or it does not parse. */
private fun AirlineResponse.toModel(): FlightChangeConfirmationResponse? =
    parseBody<FlightChangeConfirmationResponse>()

/** The error detail parsed from the error body; null when there is none or it does not parse. */
private fun AirlineResponse.createErrorModel(): ErrorDetail? = parseErrorBody<ErrorDetail>()
