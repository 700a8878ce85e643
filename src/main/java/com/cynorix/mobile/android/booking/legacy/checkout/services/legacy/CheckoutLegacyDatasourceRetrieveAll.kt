/*
 * Sends the retrieve-all checkout request through DorleFen and turns the outcome into an ApiResult
 * of CheckoutResponseModel or PurchaseError. A brownout flag returns early, before any client is
 * built. Otherwise a per-request HTTP client is created and the shared DorleFen.failures map is
 * checked for backoff. The response is then fetched in the way its content type calls for. A
 * success removes that key's failure record, and each other failure adds to its count, so repeated
 * failures drive later backoff decisions.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.legacy

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.CallbackResponseHandler
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.booking.checkout.services.model.CartRequestPayload
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutResponseModel
import com.cynorix.mobile.android.booking.model.custom.PurchaseError
import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.ktor.client.call.body
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel

/**
 * Runs the retrieve-all checkout call and answers with a result unless cancelled. Any other Throwable
 * is turned into an ErrorResult, and the HTTP client is closed on every path.
 */
suspend fun retrieveAll(
    cacheKey: String,
    cartRequestPayload: CartRequestPayload
): ApiResult<CheckoutResponseModel, PurchaseError> {
    val dorleFen = DorleFen
    val request: AirlineRequest = RetrieveAllAirlineRequest(cacheKey, cartRequestPayload)
    // The logger is looked up by domain identifier and may be null, so every log call is null-safe
    // and createHttpClient falls back to a new AirlineLogger.
    val logger = dorleFen.domains[request.domainIdentifier.value]

    logger?.log("DorleFen initialized with domain: " + logger.domain, LogLevel.InfoLevel())
    request.cachePolicy


    // With brownout enabled, a 503 PurchaseError is returned without any network call.
    if (request.enableAPIBrownout) {
        logger?.logException(BrownoutException(request.endpoint + " is not available due to Brownout."))
        return ErrorResult(
            AirlineResponse(
                    statusCode = HttpStatusCode.ServiceUnavailable,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                ).parseErrorBody<PurchaseError>()
        )
    }
    val client: HttpClient = dorleFen.createHttpClient(request, logger ?: AirlineLogger())

    // This local cacheKey shadows the parameter: the parameter only goes into the request, while
    // this derived key indexes the failures map.
    val cacheKey: String = dorleFen.getCacheKey(logger, request)
    try {
        if (request.enableBackoff) {
            // check if request is in retry backoff
            val backoffState: BackoffState? = dorleFen.failures[cacheKey]
            // Only an existing record that isInRetryBackoff accepts blocks the call; throwing
            // sends control to the catch block, which builds the backoff result.
            if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                logger?.log(
                    dorleFen.buildCacheKey(
                        logger,
                        request
                    ) + " will be backed off.", LogLevel.InfoLevel()
                )
                throw BackoffException()
            }
        }
        val httpResponse: HttpResponse = when (request.contentType) {
            ContentType.FORM_URL_ENCODED -> {
                dorleFen.createHttpResponseForFormUrlEncoded(client, request, logger)
            }
            // These upload types assume the request is an UploadAirlineRequest.
            ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                dorleFen.createHttpResponseForUpload(
                    client,
                    request as UploadAirlineRequest
                )
            }
            else -> {
                var httpResponse: HttpResponse =
                    dorleFen.createHttpResponse(client, request, logger)
                val callbackResponseHandler: CallbackResponseHandler? = request.callbackResponseHandler
                        // When a handler is set, it is called again for as long as the status
                        // stays 202, and each call replaces the response, so the loop ends only
                        // once another status comes back.
                        if (callbackResponseHandler != null) {
                        // Handles 202 callbacks.
                        while (httpResponse.status.value == 202) {
                        httpResponse =
                            callbackResponseHandler.handleResponse(client, httpResponse, request, logger) as HttpResponse
                        }
                    }
                httpResponse
            }
        }

        // The body is read as a String whatever the status, so any response that reaches here is
        // treated as a success.
        val airlineResponse = AirlineResponse(
            statusCode = httpResponse.status,
            body = httpResponse.body<String>()
        )
        if (request.enableBackoff) {
            // The record is removed before parsing; if parseBody then throws, the catch block
            // starts a fresh record with count 1.
            dorleFen.failures.remove(cacheKey)
        }
        return SuccessResult(airlineResponse.parseBody<CheckoutResponseModel>())
    } catch (th: Throwable) {
        // Cancellation is rethrown so that it propagates through the coroutine; the finally block
        // still runs.
        if (th is CancellationException) throw th
        if (request.enableBackoff) {
            if (th !is BackoffException) {
                // means request failed and needs to be monitored for backoff
                val backoffState: BackoffState? = dorleFen.failures[cacheKey]
                // Example: with no record the count starts at 0 and is stored as 1 with the
                // current time; the next failure stores 2.
                var failureCount = backoffState?.failureCount ?: 0
                val instant = Instant.now()
                val newBackoffState = BackoffState(++failureCount, instant)
                dorleFen.failures[cacheKey] = newBackoffState
                logger?.log(
                    dorleFen.buildCacheKey(
                        logger,
                        request
                    ) + "  is being monitored for backoff. It has failed " + newBackoffState.failureCount + " times.",
                    LogLevel.InfoLevel()
                )
            }
        }
        logger?.log(
            "There was an exception receiving DorleFen response. Throwing an error: $th",
            LogLevel.ErrorLevel()
        )
        // A BackoffException skipped the increment above, so the count logged here is the one
        // already stored.
        if (th is BackoffException) {
            val backoffState: BackoffState? = dorleFen.failures[cacheKey]
            val count = backoffState?.failureCount ?: 0
            logger?.logException(
                BackoffException(
                    "URL: " + dorleFen.buildCacheKey(
                        logger,
                        request
                    ) + ", FailureCount: " + count
                )
            )
            // The status is TooEarly (425), while the body still carries errorCode 503.
            return ErrorResult(
                AirlineResponse(
                        statusCode = HttpStatusCode.TooEarly,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    ).parseErrorBody<PurchaseError>()
            )
        }
        // The server's status, error body and headers carried by the AirlineException are parsed
        // into the PurchaseError.
        if (th is AirlineException) {
            return ErrorResult(
                AirlineResponse(
                        statusCode = th.httpErrorCode,
                        errorBody = th.httpErrorBody, headers = th.responseHeaders
                    ).parseErrorBody<PurchaseError>()
            )
        }
        // Any other Throwable yields an ErrorResult with a null error, so callers must allow for
        // null.
        return ErrorResult(null)
    } finally {
        logger?.log(
            "About to call client.close() and return the response",
            LogLevel.InfoLevel()
        )
        client.close()
    }

}
