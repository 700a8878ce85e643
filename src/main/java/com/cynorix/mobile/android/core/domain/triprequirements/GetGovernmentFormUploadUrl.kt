/*
 * Requests an upload URL for a government form from the trip requirements API through the DorleFen
 * client and wraps the outcome in an ApiResult. The request object decides whether to
 * short-circuit for brownout, whether backoff applies, and which HTTP path to use based on its
 * content type. Backoff relies on state shared across calls in dorleFen.failures, keyed by the
 * request's cache key: failures add to a count, and a success clears the entry. The HTTP client is
 * created only after the brownout check and is closed in the finally block.
 */
package com.cynorix.mobile.android.core.domain.triprequirements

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
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.core.domain.triprequirements.request.GetGovernmentFormUploadUrlAirlineRequest
import com.cynorix.mobile.android.core.domain.triprequirements.request.GovernmentFormUploadUrlRequest
import com.cynorix.mobile.android.core.domain.triprequirements.response.GovernmentFormUploadUrlResponse
import com.cynorix.mobile.android.core.domain.triprequirements.response.TripRequirementError
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel

/**
 * Returns SuccessResult2 once the body parses; brownout, backoff and AirlineException give an
 * ErrorResult with a parsed error body, other throwables give ErrorResult(null), and coroutine
 * cancellation is rethrown.
 */
suspend fun getGovernmentFormUploadUrl(
    uploadUrlRequest: GovernmentFormUploadUrlRequest,
    requirementResourceId: String
):
        ApiResult<GovernmentFormUploadUrlResponse, TripRequirementError> {
    val dorleFen = DorleFen
    //build trip requirements api airline request
    val airlineRequest = GetGovernmentFormUploadUrlAirlineRequest(uploadUrlRequest, requirementResourceId)
    // The logger is null when no domain is registered under this identifier, so every log call
    // below uses a safe call.
    val logger = dorleFen.domains[airlineRequest.domainIdentifier.value]
    logger?.log(
        "DorleFen initialized with domain: ${logger.domain}",
        LogLevel.InfoLevel()
    )

    // Cache Policy
    airlineRequest.cachePolicy
    // Brownout
    if (airlineRequest.enableAPIBrownout) {
        logger?.logException(
            BrownoutException(
                "${airlineRequest.endpoint} is not available due to Brownout."
            )
        )
        val brownoutResponse = AirlineResponse(
            HttpStatusCode.ServiceUnavailable,
            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
        )
        // Returning here comes before any client is created, so no network call is made and
        // nothing needs closing.
        return ErrorResult(brownoutResponse.parseErrorBody<TripRequirementError>())
    }
    // A fresh AirlineLogger is used only for the client when the lookup missed; the other log
    // calls in this function are still skipped.
    val client = dorleFen.createHttpClient(airlineRequest, logger ?: AirlineLogger())
    // One key serves for reading, clearing and updating the backoff entry, so all three touch the
    // same record.
    val cacheKey = dorleFen.getCacheKey(logger, airlineRequest)
    return try {
        // Backoff
        if (airlineRequest.enableBackoff) {
            val backoffState: BackoffState? = dorleFen.failures[cacheKey]
            // A call is skipped only when an earlier failure was recorded and isInRetryBackoff
            // reports it is still inside the wait window.
            if (backoffState != null &&
                dorleFen.isInRetryBackoff(backoffState)
            ) {
                logger?.log(
                    "${dorleFen.buildCacheKey(logger,
                        airlineRequest)} will be backed off.", LogLevel.InfoLevel()
                )
                // Thrown so the catch block's backoff branch builds the result, and that branch
                // does not add to the failure count.
                throw BackoffException()
            }
        }
        //get file upload url request
        val response = when (airlineRequest.contentType) {
            ContentType.FORM_URL_ENCODED -> {
                dorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest, logger)
            }
            // PNG, JPEG and PDF go through the upload path, which takes the request as an
            // UploadAirlineRequest.
            ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                dorleFen.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest);
            }
            else -> {
                var res = dorleFen.createHttpResponse(client, airlineRequest, logger)
                val handler = airlineRequest.callbackResponseHandler
                if (handler != null) {
                    // 202 means the request is still being processed; let the handler follow up
                    while(res.status.value == 202)
                        res = handler.handleResponse(client, res, airlineRequest, logger)
                }
                res
            }
        }
        val airlineResponse = AirlineResponse(
            response.status,
            response.call.body<String>()
        )
        // If successful reset BackoffState
        if (airlineRequest.enableBackoff) {
            // Cleared only after the body has been read, so the next call with this key is not
            // backed off.
            dorleFen.failures.remove(cacheKey)
        }
        //parse and return standard application model
        val data = airlineResponse.parseBody<GovernmentFormUploadUrlResponse>()
        // Returning from inside try still runs the finally block that closes the client.
        return SuccessResult2(data)
    } catch (e: Throwable) {
        // Rethrowing keeps coroutine cancellation from being turned into an ErrorResult.
        if (e is CancellationException) throw e
        // Backoff
        if (airlineRequest.enableBackoff) {
            // Skipped calls are not counted, so a backed-off request does not extend its own
            // failure record.
            if (e !is BackoffException) {
                val backoffState = dorleFen.failures[cacheKey]
                // For example, with no entry the count starts at 0 and 1 is stored; an entry with
                // count 2 becomes 3, stamped with the current time.
                val failureCount = backoffState?.failureCount ?: 0
                val lastFailureDate = Instant.now()
                val updatedBackoffState =
                    BackoffState(
                        failureCount + 1,
                        lastFailureDate
                    )
                dorleFen.failures[cacheKey] =
                    updatedBackoffState
                logger?.log(
                    "${dorleFen.buildCacheKey(logger,
                        airlineRequest)}  is being monitored for backoff." +
                            " It has failed ${updatedBackoffState.failureCount} times.", LogLevel.InfoLevel()
                )
            }
        }
        logger?.log(
            "There was an exception receiving DorleFen response. Throwing an error: $e",
            LogLevel.ErrorLevel()
        )
        when (e) {
            is BackoffException -> {
                val backoffState = dorleFen.failures[cacheKey]
                // This count is read only for the log message and is left unchanged.
                val failureCount = backoffState?.failureCount ?: 0
                logger?.logException(
                    BackoffException(
                        "URL: ${dorleFen.buildCacheKey(logger,
                            airlineRequest)}, FailureCount: $failureCount"
                    )
                )
                // A backed-off call returns the same error body as brownout, but with a TooEarly
                // status.
                val backoffResponse = AirlineResponse(
                    HttpStatusCode.TooEarly,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                ErrorResult(backoffResponse.parseErrorBody<TripRequirementError>())
            }
            is AirlineException -> {
                // The server's status, body and headers are carried over from the exception so the
                // error body is parsed from what the server actually sent.
                val errorResponse = AirlineResponse(
                    e.httpErrorCode,
                    errorBody = e.httpErrorBody, headers = e.responseHeaders
                )
                ErrorResult(errorResponse.parseErrorBody<TripRequirementError>())
            }
            else -> ErrorResult(null) // other exception
        }
    } finally {
        logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
        // This runs on every path once the client exists, including success, mapped errors and
        // rethrown cancellation.
        client.close()
    }
}
