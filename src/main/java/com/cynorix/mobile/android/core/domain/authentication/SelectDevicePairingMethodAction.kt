/*
 * Sends the select-device-pairing-method call for one authentication flow through the DorleFen
 * HTTP layer and turns the outcome into an ApiResult holding either a
 * PingAuthenticationApiResponse or a PingError. invoke builds the request, looks up a domain
 * logger, and returns a canned 503 error when brownout is enabled. Otherwise it checks the shared
 * DorleFen.failures backoff record, sends the request according to its content type and parses the
 * body. Success clears the failure record; failures increment it and are mapped to error results.
 * Once the HTTP client is created, it is closed in the finally block on every exit.
 */
package com.cynorix.mobile.android.core.domain.authentication

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.core.domain.authentication.model.PingError
import com.cynorix.mobile.android.core.domain.authentication.request.SelectPairingMethodRequest
import com.cynorix.mobile.android.core.domain.authentication.response.PingAuthenticationApiResponse
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel

/**
 * Holds the flow ID and request body; each call to invoke builds its own request and HTTP client
 * from them.
 */
class SelectDevicePairingMethodAction(
    private val flowID: String,
    private val selectPairingMethodRequest: SelectPairingMethodRequest,
) {
    suspend operator fun invoke(): ApiResult<PingAuthenticationApiResponse, PingError> {

        // The string names the authentication operation this request targets.
        val airlineRequest: AirlineRequest = AuthenticationActionsAirlineRequest(flowID, "selectDevicePairingMethod", selectPairingMethodRequest)

        // The logger is null when no domain is registered under the identifier, so every later log
        // call uses a safe call.
        val logger: AirlineLogger? = DorleFen.domains[airlineRequest.domainIdentifier.value]
        logger?.log("DorleFen initialized with domain: ${logger?.domain}", LogLevel.InfoLevel())

        airlineRequest.cachePolicy

        // Brownout returns before any client is created, so nothing needs closing on this path and
        // no failure is recorded.
        if(airlineRequest.enableAPIBrownout) {
            logger?.logException(com.cynorix.mobile.dorlefen.exception.BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
            val errorResponse = AirlineResponse(
                HttpStatusCode.ServiceUnavailable, errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the " +
                        "app is having technical difficulties. Please try again.\"}"
            )
            // The fixed JSON body is parsed into the PingError model, so callers receive the same
            // error shape as a server-side failure.
            val errModel = errorResponse.parseErrorBody<PingError>()
            return ErrorResult<PingError>(errModel)
        }

        // Without a domain logger, the client still gets a fresh AirlineLogger, while the other
        // calls receive the null logger.
        val client = DorleFen.createHttpClient(airlineRequest, logger ?: AirlineLogger())
        val cacheKey = DorleFen.getCacheKey(logger, airlineRequest)

        try {
            if(airlineRequest.enableBackoff) {
                // A null entry means no failure has been recorded for this cache key, so the
                // request goes ahead.
                val failureCount = DorleFen.failures.get(cacheKey)
                if(failureCount != null) {
                    val shouldBeBackedoff: Boolean = DorleFen.isInRetryBackoff(failureCount)
                    if(shouldBeBackedoff) {
                        logger?.log(DorleFen.buildCacheKey(logger, airlineRequest).toString() + " will be backed off.", LogLevel.InfoLevel())
                        // The thrown exception goes to the catch block, which does not increase
                        // the failure count for BackoffException and returns a TooEarly error.
                        throw com.cynorix.mobile.dorlefen.exception.BackoffException()
                    }
                }
            }

            var response: HttpResponse = when(airlineRequest.contentType) {
                ContentType.FORM_URL_ENCODED -> {
                    DorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest, logger)
                }

                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                    // For these content types the request must be an UploadAirlineRequest. Any
                    // other type fails the cast, and the catch block maps that to
                    // ErrorResult(null).
                    val httpResponse = DorleFen.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)
                    httpResponse
                }

                else -> {
                    var httpResponse = DorleFen.createHttpResponse(client, airlineRequest, logger)
                    // Keep handing the response to the callback handler while the server answers 202
                    airlineRequest.callbackResponseHandler?.let { handler ->
                        while (httpResponse.status.value == 202) {
                            // The loop ends only once the handler returns a non-202 status.
                            // Without a handler, a 202 response is parsed like any other.
                            httpResponse = handler.handleResponse(client, httpResponse, airlineRequest, logger)
                        }
                    }
                    httpResponse
                }
            }

            val status = response.status
            val call = response.call
            val data: String = call.body()
            val airlineResponse = AirlineResponse(status, data)

            if (airlineRequest.enableBackoff) {
                // Clearing the record after a successful response means the next call starts with
                // no backoff history.
                DorleFen.failures.remove(cacheKey)
            }

            val successResponse = airlineResponse.parseBody<PingAuthenticationApiResponse>()
            return SuccessResult(successResponse)

        } catch (throwable: Throwable) {
            // Cancellation is rethrown so the coroutine still cancels, and it is neither counted
            // as a failure nor wrapped in an error result.
            if (throwable is CancellationException) throw throwable
            if (airlineRequest.enableBackoff && throwable !is com.cynorix.mobile.dorlefen.exception.BackoffException) {
                val backoffState = DorleFen.failures.get(cacheKey)
                // Example: with no entry the count is 0 and the new state stores 1. An entry
                // holding 2 becomes 3, each stamped with the current time.
                val failureCount = backoffState?.failureCount ?: 0
                val failureTime = Instant.now()
                val newBackoffState = BackoffState(failureCount = failureCount + 1, failureTime = failureTime)
                DorleFen.failures.put(cacheKey, newBackoffState)
                logger?.log(DorleFen.buildCacheKey(logger, airlineRequest).toString() + "  is being monitored for backoff. " +
                        "It has failed ${newBackoffState.failureCount} times.", LogLevel.InfoLevel())
            }

            logger?.log("There was an exception receiving DorleFen response. Throwing an error: $throwable", LogLevel.ErrorLevel())

            val apiResult = when (throwable) {
                is com.cynorix.mobile.dorlefen.exception.BackoffException -> {
                    // The count is read only for the log, because this path never increments it.
                    val failureCount = DorleFen.failures.get(cacheKey)?.failureCount ?: 0
                    logger?.logException(com.cynorix.mobile.dorlefen.exception.BackoffException("URL: ${DorleFen.buildCacheKey(logger, airlineRequest)}, FailureCount: $failureCount"))
                    val errorResponse = AirlineResponse(
                        HttpStatusCode.TooEarly, errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the " +
                                "app is having technical difficulties. Please try again.\"}"
                    )
                    val errModel = errorResponse.parseErrorBody<PingError>()
                    ErrorResult<PingError>(errModel)
                }

                is AirlineException -> {
                    // The exception carries the server's status, body and headers, which are
                    // rebuilt into an AirlineResponse so the server's error body is parsed into
                    // PingError.
                    val errorCode = throwable.httpErrorCode
                    val errorBody = throwable.httpErrorBody
                    val headers = throwable.responseHeaders
                    val errorResponse = AirlineResponse(errorCode, errorBody = errorBody, headers = headers)
                    val errModel = errorResponse.parseErrorBody<PingError>()
                    ErrorResult<PingError>(errModel)
                }

                else -> {
                    // Any other failure gives an error result with no PingError model, so the
                    // caller gets no error detail.
                    ErrorResult<PingError>(null)
                }
            }

            return apiResult
        } finally {
            logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
            // This runs after both the success return and the error return.
            client.close()
        }
    }
}
