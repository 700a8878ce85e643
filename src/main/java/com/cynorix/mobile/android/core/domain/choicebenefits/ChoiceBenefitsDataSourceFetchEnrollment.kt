/*
 * Sends a choice-benefits enrollment request through the DorleFen client and turns the outcome
 * into an ApiResult. The request model is wrapped, the domain logger is looked up, and a brownout
 * flag can end the call with a canned 503 error before any client exists. Otherwise a client is
 * created, and an optional backoff check reads the shared failures map under this request's cache
 * key. The response is then fetched according to content type and its body parsed into a success.
 * Failures update the backoff record and map to error results, and the client is closed on every
 * exit once created.
 */
package com.cynorix.mobile.android.core.domain.choicebenefits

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
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.choicebenefits.requests.ChoiceBenefitsEnrollmentRequestModel
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.ChoiceBenefitsEnrollmentResponse
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel

suspend fun fetchEnrollmentBlock(requestModel: ChoiceBenefitsEnrollmentRequestModel): ApiResult<ChoiceBenefitsEnrollmentResponse, NetworkError> {
    val dorleFen = DorleFen
    val airlineRequest = ChoiceBenefitsEnrollmentAirlineRequest(requestModel)
    // The logger is null when no domain is registered under this identifier, so every use is
    // null-safe and the client falls back to a fresh AirlineLogger.
    val dorleFenLogger = dorleFen.domains[airlineRequest.domainIdentifier.value]
    dorleFenLogger?.log("DorleFen initialized with domain: ${dorleFenLogger.domain}", LogLevel.Info())

    // The cache policy is read, but no caching is applied here.
    airlineRequest.cachePolicy

    // During an API brownout the service is not called; a canned error is returned instead.
    if (airlineRequest.enableAPIBrownout) {
        dorleFenLogger?.logError(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
        val httpErrorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
        val errorResponse = AirlineResponse(HttpStatusCode.ServiceUnavailable, null, httpErrorBody, null)
        return ErrorResult(errorResponse.parseErrorBody<NetworkError>())
    }

    val client = dorleFen.createHttpClient(airlineRequest, dorleFenLogger ?: AirlineLogger())
    // The same key is used to read, clear and increment the backoff record below, so all three
    // steps act on one entry of dorleFen.failures.
    val cachedKey = dorleFen.getCacheKey(dorleFenLogger, airlineRequest)

    return try {
        if (airlineRequest.enableBackoff) {
            val backoffState = dorleFen.failures[cachedKey]
            // Throwing here routes into the catch, where BackoffException skips the failure
            // increment and becomes a TooEarly error, so a backed-off call does not add to its own
            // count.
            if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                dorleFenLogger?.log("${dorleFen.buildCacheKey(dorleFenLogger, airlineRequest)} will be backed off.", LogLevel.Info())
                throw BackoffException()
            }
        }

        val response = when (airlineRequest.contentType) {
            ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest, dorleFenLogger)
            // The cast requires requests with these content types to be UploadAirlineRequest. A
            // failed cast is caught below as a non-AirlineException and yields ErrorResult(null).
            ContentType.PNG, ContentType.JPEG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)
            else -> {
                // Any other content type uses the default request; a callback handler keeps
                // following up while the server answers 202 Accepted.
                var defaultResponse = dorleFen.createHttpResponse(client, airlineRequest, dorleFenLogger)
                val callbackResponseHandler = airlineRequest.callbackResponseHandler
                if (callbackResponseHandler != null) {
                    // The loop ends only when the handler returns a status other than 202; no
                    // attempt limit is applied here.
                    while (defaultResponse.status.value == 202) {
                        defaultResponse = callbackResponseHandler.handleResponse(client, defaultResponse, airlineRequest, dorleFenLogger)
                    }
                }
                defaultResponse
            }
        }

        val airlineResponse = AirlineResponse(
                response.status,
                response.body<String>(),
                null,
                null
        )

        if (airlineRequest.enableBackoff) {
            // Clearing the record on success means the next failure starts counting again at 1.
            dorleFen.failures.remove(cachedKey)
        }

        SuccessResult(airlineResponse.parseBody<ChoiceBenefitsEnrollmentResponse>())
    } catch (throwable: Throwable) {
        // Cancellation is rethrown so coroutine cancellation propagates instead of becoming an
        // error result; the finally block still closes the client.
        if (throwable is CancellationException) throw throwable
        if (airlineRequest.enableBackoff && throwable !is BackoffException) {
            val backoffState = dorleFen.failures[cachedKey]
            val failureCount = backoffState?.failureCount ?: 0
            // Example: a stored count of 2 becomes 3 with the current time; with no stored record
            // the count starts at 1.
            val newBackoffState = BackoffState(failureCount + 1, Instant.now())
            dorleFen.failures[cachedKey] = newBackoffState
            dorleFenLogger?.log("${dorleFen.buildCacheKey(dorleFenLogger, airlineRequest)}  is being monitored for backoff. It has failed ${newBackoffState.failureCount} times.", LogLevel.Info())
        }
        dorleFenLogger?.log("There was an exception receiving DorleFen response. Throwing an error: $throwable", LogLevel.Error())

        if (throwable is BackoffException) {
            // return special error result
            val currentFailureCount = dorleFen.failures[cachedKey]?.failureCount ?: 0
            dorleFenLogger?.logError(BackoffException("URL: " + dorleFen.buildCacheKey(dorleFenLogger, airlineRequest) + ", FailureCount: " + currentFailureCount))
            val httpErrorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            // The TooEarly status sets a backoff result apart from the brownout result, while both
            // share the same error body.
            val errorResponse = AirlineResponse(HttpStatusCode.TooEarly, null, httpErrorBody, null)
            ErrorResult(errorResponse.parseErrorBody<NetworkError>())
        } else if (throwable !is AirlineException) {
            // Exceptions other than AirlineException carry no HTTP status or body, so the error
            // result holds no NetworkError.
            ErrorResult(null)
        } else {
            // The status, body and headers carried by the AirlineException are parsed into the
            // NetworkError returned to the caller.
            val errorResponse = AirlineResponse(
                    throwable.httpErrorCode,
                    null,
                    throwable.httpErrorBody,
                    throwable.responseHeaders
            )

            ErrorResult(errorResponse.parseErrorBody<NetworkError>())
        }
    }
    finally {
        dorleFenLogger?.log("About to call client.close() and return the response", LogLevel.Info())
        // Placed in finally so the client is released after success, any error result or a
        // rethrown cancellation.
        client.close()
    }
}
