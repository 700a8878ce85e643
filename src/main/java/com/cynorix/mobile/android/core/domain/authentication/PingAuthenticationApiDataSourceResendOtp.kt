/*
 * Sends a resend-OTP action for an authentication flow through the DorleFen client and wraps the
 * outcome as a success or a PingError result. The public entry builds the request and hands it to
 * a private routine. That routine logs, returns early on brownout, checks shared per-key failure
 * state before calling, picks a transport by content type, and keeps polling while a callback
 * handler gets 202 responses. The failures map on DorleFen is shared state: for backoff-enabled
 * requests it is cleared on success and incremented on failure. The HTTP client is created per
 * call and closed in a finally block.
 */
package com.cynorix.mobile.android.core.domain.authentication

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
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.core.domain.authentication.model.PingError
import com.cynorix.mobile.android.core.domain.authentication.response.PingAuthenticationApiResponse
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel.ErrorLevel
import logging.LogLevel.InfoLevel

/**
 * Builds a request for the given flow with the action name "resendOtp" and always takes the
 * uncached path.
 */
suspend fun resendOtpRequest(flowID: String): ApiResult<PingAuthenticationApiResponse, PingError> {
    val request = AuthenticationActionsAirlineRequest(flowID, "resendOtp")
    return suspendResendOtpRequestWithNoCache(request)
}

private suspend fun suspendResendOtpRequestWithNoCache(
    request: AirlineRequest
): ApiResult<PingAuthenticationApiResponse, PingError> {
    val dorleFen = DorleFen
    // logger is null when the domain is not registered; every later log call uses ?. and so does
    // nothing, while client creation falls back to a new AirlineLogger.
    val logger = dorleFen.domains[request.domainIdentifier.value]?.apply {
        log("DorleFen initialized with domain: $domain", InfoLevel())
    }
    // The cache policy is read, but every policy takes the uncached flow
    request.cachePolicy
    // Brownout returns before any client is created, so nothing needs closing; the fixed error
    // body is parsed into PingError with status 503.
    if (request.enableAPIBrownout) {
        logger?.logException(
            BrownoutException("${request.endpoint} is not available due to Brownout.")
        )
        return ErrorResult(
            AirlineResponse(
                statusCode = HttpStatusCode.ServiceUnavailable,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical " +
                        "difficulties. Please try again.\"}"
            ).parseErrorBody<PingError>()
        )
    }
    val client = dorleFen.createHttpClient(request, logger ?: AirlineLogger())
    // cacheKey indexes the shared failures map: it is read before the call, removed on success and
    // rewritten on failure, so requests mapping to the same key share one count.
    val cacheKey = dorleFen.getCacheKey(logger, request)
    try {
        // 1 - Backoff can only happen if the request allows for it - skip this management step if Backoff is not "enabled" for this request
        if (request.enableBackoff) {
            dorleFen.failures[cacheKey]?.let { backoffState ->
                if (dorleFen.isInRetryBackoff(backoffState)) {
                    logger?.log(
                        "${dorleFen.buildCacheKey(logger, request)} will be backed off.",
                        InfoLevel()
                    )
                    // Thrown inside the try so the catch turns it into a TooEarly result; the
                    // catch does not increment the count for this exception, so a backed-off
                    // attempt leaves the count unchanged.
                    throw BackoffException()
                }
            }
        }
        // 2 - Create the Response
        val httpResponse = when (request.contentType) {
            ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(
                client,
                request,
                logger
            )

            // Image and PDF content types take the upload path, which needs the request to be an
            // UploadAirlineRequest; any other request type makes the cast throw, and the catch
            // then returns ErrorResult(null).
            ContentType.PNG, ContentType.JPEG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(
                client,
                request as UploadAirlineRequest
            )

            else -> {
                // Attempt to create a response
                val standardHttpResponse = dorleFen.createHttpResponse(client, request, logger)
                val handler = request.callbackResponseHandler
                if (handler == null) {
                    // We are done if no CallbackHandler exists for this domain
                    standardHttpResponse
                } else {
                    // If the response "is a 202" - keep checking this until the response is NOT a 202
                    var tempResponse = standardHttpResponse
                    // Each pass hands the latest 202 response back to the handler, and the loop
                    // ends only on another status. For example, responses of 202, 202, 200 yield
                    // the 200 after two handler calls.
                    while (tempResponse.status.value == 202) {
                        tempResponse = handler.handleResponse(
                            client,
                            tempResponse,
                            request,
                            logger
                        )
                    }
                    tempResponse
                }
            }
        }
        // 3 - Transform the HttpResponse into an AirlineResponse
        val airlineResponse = AirlineResponse(httpResponse.status, httpResponse.call.body<String>())
        // 4 - Reset the cached backoff state upon success
        if (request.enableBackoff) {
            // Success clears the key, so a later failure starts counting again from 1.
            dorleFen.failures.remove(cacheKey)
        }
        return SuccessResult(airlineResponse.parseBody<PingAuthenticationApiResponse>())
    } catch (ex: Throwable) {
        // Rethrowing cancellation keeps coroutine cancellation from becoming an error result; the
        // finally block still closes the client.
        if (ex is CancellationException) throw ex
        // 5 - update backoff if backoff is "enabled" for this request and the error isn't from a previously backed off cacheKey
        if (request.enableBackoff && ex !is BackoffException) {
            val backoffCachedState = dorleFen.failures[cacheKey]
            // With no prior state the count starts at 0, so the stored state has failureCount 1
            // and the current time. A second failure reads 1 and stores 2. isInRetryBackoff later
            // reads this state to decide whether the next attempt is blocked.
            val startingFailureCount = backoffCachedState?.failureCount ?: 0
            BackoffState(startingFailureCount + 1, Instant.now()).apply {
                dorleFen.failures[cacheKey] = this
                logger?.log(
                    "${dorleFen.buildCacheKey(logger, request)}  is being monitored for backoff. It has failed ${this.failureCount} times.",
                    InfoLevel()
                )
            }
        }
        logger?.log("There was an exception receiving DorleFen response. Throwing an error: $ex", ErrorLevel())
        return when (ex) {
            is BackoffException -> {
                // Reads the count left by earlier failures, or 0 if the entry is gone; it is used
                // only in the log message.
                val backoffCachedState = dorleFen.failures[cacheKey]
                val appliedFailureCount = backoffCachedState?.failureCount ?: 0
                logger?.logException(
                    BackoffException("URL: ${dorleFen.buildCacheKey(logger, request)}, FailureCount: $appliedFailureCount")
                )
                // The returned status is TooEarly, while the error body text still carries
                // errorCode 503.
                ErrorResult(
                    AirlineResponse(
                        statusCode = HttpStatusCode.TooEarly,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical " +
                                "difficulties. Please try again.\"}"
                    ).parseErrorBody<PingError>()
                )
            }

            is AirlineException -> ErrorResult(
                error = AirlineResponse(
                    ex.httpErrorCode,
                    errorBody = ex.httpErrorBody,
                    headers = ex.responseHeaders
                ).parseErrorBody<PingError>()
            )

            else -> ErrorResult(null)
        }
    } finally {
        logger?.log("About to call client.close() and return the response", InfoLevel())
        // Runs after every return from the try or catch, including error results, and closes the
        // per-call client.
        client.close()
    }
}
