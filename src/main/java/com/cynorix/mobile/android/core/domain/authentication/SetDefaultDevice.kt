/*
 * Sends the setDefaultDevice step of an authentication flow through the shared DorleFen object and
 * turns the outcome into an ApiResult of a parsed response or PingError. The request is built
 * first, and its flags decide the path: brownout returns an error at once, backoff may block the
 * call, and the content type picks how the HTTP call is sent. Failures and successes update
 * DorleFen.failures, which is shared across calls and keyed by a cache key. Once created, the HTTP
 * client is closed in the finally block.
 */
package com.cynorix.mobile.android.core.domain.authentication

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.core.domain.authentication.model.PingError
import com.cynorix.mobile.android.core.domain.authentication.request.SelectDeviceRequest
import com.cynorix.mobile.android.core.domain.authentication.response.PingAuthenticationApiResponse

import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode

import java.time.Instant
import kotlinx.coroutines.CancellationException

import logging.LogLevel

suspend fun setDefaultDevice(
    flowID: String,
    selectDeviceRequest: SelectDeviceRequest
): ApiResult<PingAuthenticationApiResponse, PingError> {
    val dorleFen = DorleFen
    // The request carries flowID, the action name and the body, and its brownout, backoff,
    // content-type and callback settings drive every branch below.
    val request = AuthenticationActionsAirlineRequest(
        flowID, "setDefaultDevice", selectDeviceRequest
    )
    val domain = dorleFen.domains[request.domainIdentifier.value]
    domain?.log(
        "DorleFen initialized with domain: " + domain.domain, LogLevel.Info()
    )
    request.cachePolicy

    if (request.enableAPIBrownout) {
        domain?.logException(
            BrownoutException(request.endpoint + " is not available due to Brownout.")
        )

        // Brownout returns before any client is created, so nothing is sent and nothing needs
        // closing; the fixed error body is parsed into PingError.
        return ErrorResult(
            AirlineResponse(
                HttpStatusCode.ServiceUnavailable,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            ).parseErrorBody<PingError>()
        )
    }


    // An unregistered domain key still gets a client built from a default AirlineLogger, but every
    // domain?.log call is then skipped.
    val client = dorleFen.createHttpClient(request, domain ?: AirlineLogger())
    // The same key is used to look up, clear and record failure state, so all three must agree for
    // backoff to work.
    val cacheKey = dorleFen.getCacheKey(domain, request)
    try {
        if (request.enableBackoff) {
            val failureState = dorleFen.failures[cacheKey]
            // Backoff applies only when an earlier failure is recorded and isInRetryBackoff still
            // judges it active; the throw goes to the catch block, which skips the failure
            // increment for BackoffException.
            if (failureState != null && dorleFen.isInRetryBackoff(failureState)) {
                domain?.log(
                    dorleFen.buildCacheKey(domain, request) + " will be backed off.",
                    LogLevel.Info()
                )
                throw BackoffException()
            }
        }

        val httpResponse = when (request.contentType) {
            ContentType.FORM_URL_ENCODED -> {
                dorleFen.createHttpResponseForFormUrlEncoded(client, request, domain)
            }

            ContentType.PNG,
            ContentType.JPEG,
            ContentType.PDF -> {
                dorleFen.createHttpResponseForUpload(client, request as UploadAirlineRequest)
            }

            else -> {
                var response =  dorleFen.createHttpResponse(client, request, domain)
                val callbackHandler = request.callbackResponseHandler

                // Without a callback handler, a 202 response is passed on unchanged.
                if (callbackHandler != null) {
                    // Keep handing the response back while the server answers 202 Accepted
                    while (response.status.value == 202) {
                        response = callbackHandler.handleResponse(client, response, request, domain)
                    }
                }
                response
            }

        }

        val statusCode = httpResponse.status
        // A body that fails to read or parse throws into the catch block and, with backoff on,
        // counts as a failure.
        val httpBody = httpResponse.body<String>()
        val airlineResponse = AirlineResponse(statusCode, body = httpBody)

        if (request.enableBackoff) {
            // A success clears this key's failure history, so the next failure starts counting
            // from one again.
            dorleFen.failures.remove(cacheKey)
        }

        return SuccessResult(
            data = airlineResponse.parseBody<PingAuthenticationApiResponse>()
        )
    } catch (throwable: Throwable) {
        // Cancellation is rethrown so it is neither counted as a failure nor turned into a result;
        // finally still closes the client.
        if (throwable is CancellationException) throw throwable
        if (request.enableBackoff && throwable !is BackoffException) {
            val failureState = dorleFen.failures[cacheKey]
            // With no earlier state the count becomes 1; a key that has failed twice becomes 3,
            // stamped with the current time.
            val failureCount = failureState?.failureCount ?: 0
            val newState = BackoffState(
                failureCount + 1, Instant.now()
            )
            dorleFen.failures[cacheKey] = newState
            domain?.log(
                dorleFen.buildCacheKey(domain, request) + "  is being monitored for backoff. It has failed " + newState.failureCount + " times.",
                LogLevel.Info()
            )
        }

        domain?.log(
            "There was an exception receiving DorleFen response. Throwing an error: ${throwable}",
            LogLevel.Error()
        )

        // A backoff gives a TooEarly response with a fixed body, an AirlineException passes on its
        // status, body and headers, and any other error gives ErrorResult with no detail.
        return when (throwable) {
            is BackoffException -> {
                val failureState = dorleFen.failures[cacheKey]
                // The count read here is unchanged, because backoff exceptions skip the increment
                // above.
                val failureCount = failureState?.failureCount ?: 0

                domain?.logException(
                    BackoffException(message = "URL: " + dorleFen.buildCacheKey(
                        domain, request
                    ) + ", FailureCount: " + failureCount)
                )

                ErrorResult(
                    AirlineResponse(
                        HttpStatusCode.TooEarly,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    ).parseErrorBody<PingError>()
                )
            }

            !is AirlineException -> ErrorResult(null)
            else -> ErrorResult(
                AirlineResponse(
                    throwable.httpErrorCode,
                    errorBody = throwable.httpErrorBody,
                    headers = throwable.responseHeaders
                ).parseErrorBody<PingError>()
            )
        }
    } finally {
        domain?.log(
            "About to call client.close() and return the response", LogLevel.Info()
        )
        // Runs on every path after the client was created, including success, error results and
        // rethrown cancellation.
        client.close()
    }
}
