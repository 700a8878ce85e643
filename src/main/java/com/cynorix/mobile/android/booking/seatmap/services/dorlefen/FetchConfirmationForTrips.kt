/*
 * Sends a trips seat map purchase confirmation through the shared DorleFen client and turns the
 * outcome into an ApiResult. The brownout toggle is passed into the airline request, and a
 * browned-out request returns a canned 503 error before any client exists. Otherwise a client is
 * built, and a cache key into DorleFen's shared failures map is used to skip calls still in retry
 * backoff. The response is then fetched by content type and its body parsed into a success result.
 * Failures update that shared counter and become error results, and the client is closed on every
 * path after it is created.
 */
package com.cynorix.mobile.android.booking.seatmap.services.dorlefen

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
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.request.TripsSeatMapPurchaseConfirmationAirlineRequest
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.request.TripsSeatMapPurchaseConfirmationRequest
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response.TripsSeatMapError
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response.TripsSeatMapPurchaseConfirmationResponse
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel

internal suspend fun SeatMapDataSource.fetchConfirmationForTrips(
    purchaseConfirmationRequest: TripsSeatMapPurchaseConfirmationRequest
): ApiResult<TripsSeatMapPurchaseConfirmationResponse, TripsSeatMapError> {
    val dorleFen = DorleFen
    val enableBrownout = togglesManager.isFeatureEnabled("zulu_mytrips_seatmap_brown_out")
    val airlineRequest =
        TripsSeatMapPurchaseConfirmationAirlineRequest(purchaseConfirmationRequest, enableBrownout)
    // The domain logger is looked up by the request's domain identifier and may be null, so every
    // log call is null-safe and the client falls back to a new AirlineLogger.
    val airlineLoggingOptions = dorleFen.domains[airlineRequest.domainIdentifier.value]
    airlineLoggingOptions?.log(
        "DorleFen initialized with domain: ${airlineLoggingOptions.domain}",
        LogLevel.Info()
    )

    // The cache policy is read but not applied to this request
    airlineRequest.cachePolicy

    // Start Brownout Implementation
    if (airlineRequest.enableAPIBrownout) {
        airlineLoggingOptions?.logException(
            BrownoutException("${airlineRequest.endpoint} is not available due to Brownout.")
        )
        // No HTTP client has been created yet, so this early return leaves nothing to close; the
        // fixed JSON body is parsed into a TripsSeatMapError like a real server error.
        val errorResponse = AirlineResponse(
            statusCode = HttpStatusCode.ServiceUnavailable,
            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
        )
        return ErrorResult(
            errorResponse.parseErrorBody<TripsSeatMapError>()
        )
    }
    // Stop Brownout Implementation

    val client = dorleFen.createHttpClient(
        airlineRequest,
        airlineLoggingOptions ?: AirlineLogger()
    )
    // This key indexes dorleFen.failures, which outlives this call, so both the success path and
    // the catch block read and update the same entry for this request.
    val cacheKey = dorleFen.getCacheKey(airlineLoggingOptions, airlineRequest)

    // Start Backoff Implementation
    try {
        if (airlineRequest.enableBackoff) {
            val state = dorleFen.failures[cacheKey]
            // Throwing BackoffException sends control to the catch block, which skips incrementing
            // the failure count for it and returns a canned error instead of calling the server.
            if (state != null && dorleFen.isInRetryBackoff(state)) {
                airlineLoggingOptions?.log("${dorleFen.buildCacheKey(
                    airlineLoggingOptions,
                    airlineRequest
                )} will be backed off.", LogLevel.Info())
                throw BackoffException()
            }
        }
        // Stop Backoff Implementation

        val response =
            when (airlineRequest.contentType) {
                ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(
                    client,
                    airlineRequest,
                    airlineLoggingOptions
                )

                // Image and PDF content types take the upload path, which needs the request as an
                // UploadAirlineRequest.
                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(
                    client,
                    airlineRequest as UploadAirlineRequest
                )

                else -> {
                    var callbackResponse = dorleFen.createHttpResponse(
                        client,
                        airlineRequest,
                        airlineLoggingOptions
                    )
                    val callbackResponseHandler = airlineRequest.callbackResponseHandler
                    if (callbackResponseHandler != null) {
                        // Keep handing the response over while the server answers 202 Accepted
                        while (callbackResponse.status.value == 202) {
                            callbackResponse = callbackResponseHandler.handleResponse(
                                client,
                                callbackResponse,
                                airlineRequest,
                                airlineLoggingOptions
                            )
                        }
                    }
                    // After the loop this holds the first non-202 response, or the original one
                    // when no handler is set.
                    callbackResponse
                }
            }
        val airlineResponse = AirlineResponse(
            statusCode = response.status,
            body = response.body<String>()
        )

        // A completed call clears recorded failures so the next call is not delayed; the body was
        // already read above, so a failure while reading it is still counted.
        if (airlineRequest.enableBackoff) dorleFen.failures.remove(cacheKey)

        val error = airlineResponse.parseBody<TripsSeatMapPurchaseConfirmationResponse>()

        return SuccessResult(error)
    } catch (throwable: Throwable) {
        // Cancellation is rethrown first so a cancelled coroutine is neither counted as a failure
        // nor turned into an error result.
        if (throwable is CancellationException) throw throwable
        // Start Backoff Implementation
        if (airlineRequest.enableBackoff && throwable !is BackoffException) {
            val previousFailures = dorleFen.failures[cacheKey]?.failureCount ?: 0
            // Example: with two recorded failures the new state has count 3 stamped with the
            // current time; with no entry the count starts at 1.
            val backoffState = BackoffState(previousFailures + 1, Instant.now())
            dorleFen.failures[cacheKey] = backoffState
            airlineLoggingOptions?.log("${dorleFen.buildCacheKey(
                airlineLoggingOptions,
                airlineRequest
            )}  is being monitored for backoff. It has failed ${backoffState.failureCount} times.", LogLevel.Info())
        }
        // Stop Backoff Implementation

        airlineLoggingOptions?.log(
            "There was an exception receiving DorleFen response. Throwing an error: $throwable",
            LogLevel.Error()
        )

        // BackoffException yields the canned error with status TooEarly; AirlineException keeps
        // the server's code, body and headers; any other throwable gives an ErrorResult with a
        // null error.
        when (throwable) {
            is BackoffException -> {
                airlineLoggingOptions?.logException(
                    BackoffException("URL: ${dorleFen.buildCacheKey(
                        airlineLoggingOptions,
                        airlineRequest
                    )}, FailureCount: ${dorleFen.failures[cacheKey]?.failureCount ?: 0}")
                )
                val errorResponse = AirlineResponse(
                    statusCode = HttpStatusCode.TooEarly,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                return ErrorResult(
                    errorResponse.parseErrorBody<TripsSeatMapError>()
                )
            }

            is AirlineException -> return ErrorResult(
                AirlineResponse(
                    statusCode = throwable.httpErrorCode,
                    errorBody = throwable.httpErrorBody,
                    headers = throwable.responseHeaders
                ).parseErrorBody<TripsSeatMapError>()
            )

            else -> return ErrorResult(null)
        }
    } finally {
        airlineLoggingOptions?.log("About to call client.close() and return the response", LogLevel.Info())
        // The finally block runs after the returns in try and catch and after a rethrown
        // cancellation, so the client is released whether the call succeeds, fails or is
        // cancelled.
        client.close()
    }
}
