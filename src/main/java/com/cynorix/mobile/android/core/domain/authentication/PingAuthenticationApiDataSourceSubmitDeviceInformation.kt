/*
 * Submits device information for an authentication flow through the DorleFen networking layer and
 * turns the outcome into an ApiResult that holds either a parsed response or a PingError. The
 * suspend function builds the request, stops early on brownout or an active backoff, picks a send
 * path by content type, and records or clears per-key failure state in the shared DorleFen
 * failures map. Two private helpers deserialize the success and error bodies with Gson and return
 * null when a body is missing or cannot be parsed. An HTTP client is created for each call and
 * closed in the finally block.
 */
package com.cynorix.mobile.android.core.domain.authentication

import android.util.Log
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.gson.GsonFactory
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.core.domain.authentication.model.PingError
import com.cynorix.mobile.android.core.domain.authentication.request.SubmitDeviceInformationRequest
import com.cynorix.mobile.android.core.domain.authentication.response.PingAuthenticationApiResponse
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.time.Instant
import kotlinx.coroutines.CancellationException

/**
 * Error body shared by the brownout and backoff paths, so parsePingError gives the same PingError
 * with errorCode "503" in both cases, even though the backoff path reports HTTP 425 TooEarly.
 */
private const val TECHNICAL_DIFFICULTIES_ERROR_BODY =
    "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"

/**
 * This method can be used to submitDeviceInformation.
 */
suspend fun submitDeviceInformation(
    flowID: String,
    submitDeviceInformationRequest: SubmitDeviceInformationRequest,
): ApiResult<PingAuthenticationApiResponse, PingError> {
    val dorleFen = DorleFen

    // The request carries the flow ID and the action name; its flags (brownout, backoff, content
    // type, callback handler) decide which path runs below.
    val airlineRequest = AuthenticationActionsAirlineRequest(
        flowID,
        "submitDeviceInformation",
        submitDeviceInformationRequest,
    )

    // The logger is null when the domain has no entry, so every log call uses a safe call, and
    // createHttpClient gets a fresh AirlineLogger instead.
    val logger: AirlineLogger? = dorleFen.domains[airlineRequest.domainIdentifier.value]

    logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel.Info())
    airlineRequest.cachePolicy
    // Brownout is checked before any client is created, so this early return makes no network call
    // and leaves nothing to close.
    if (airlineRequest.enableAPIBrownout) {
        logger?.logException(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))

        val errorResponse = AirlineResponse(
            statusCode = HttpStatusCode.ServiceUnavailable,
            errorBody = TECHNICAL_DIFFICULTIES_ERROR_BODY,
            headers = null,
        )

        return ErrorResult(parsePingError(errorResponse))
    }

    val client = dorleFen.createHttpClient(airlineRequest, logger ?: AirlineLogger())
    // One key identifies this request in dorleFen.failures: it is read for the backoff check,
    // removed on success and incremented on failure.
    val key = dorleFen.getCacheKey(logger, airlineRequest)

    try {
        if (airlineRequest.enableBackoff) {
            val backoffState = dorleFen.failures[key]
            if (backoffState != null) {
                // While the request is inside its retry backoff window, throwing BackoffException
                // sends control to the catch block, which returns a TooEarly error without
                // touching the stored failure state.
                if (dorleFen.isInRetryBackoff(backoffState)) {
                    logger?.log(
                        "${dorleFen.buildCacheKey(
                            logger,
                            airlineRequest,
                        )} will be backed off.",
                        LogLevel.Info(),
                    )
                    throw BackoffException()
                }
            }
        }

        val httpResponse: HttpResponse = when (airlineRequest.contentType) {
            ContentType.FORM_URL_ENCODED -> {
                dorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest, logger)
            }

            ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                dorleFen.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)
            }

            else -> {
                var callbackResponse: HttpResponse = dorleFen.createHttpResponse(client, airlineRequest, logger)
                val handler = airlineRequest.callbackResponseHandler
                if (handler != null) {
                    // Keep handing the response back while the server reports 202 Accepted
                    while (callbackResponse.status.value == 202) {
                        // Each handler call replaces the response, and the loop ends on the first
                        // status other than 202, which becomes the final response.
                        callbackResponse = handler.handleResponse(client, callbackResponse, airlineRequest, logger)
                    }
                }
                callbackResponse
            }
        }

        val httpStatusCode = httpResponse.status
        // Any response that reaches this point is wrapped in a SuccessResult whatever its status
        // code; only a thrown exception leads to an ErrorResult.
        val rawBody: String = httpResponse.body()
        val airlineResponse = AirlineResponse(
            statusCode = httpStatusCode,
            body = rawBody,
        )

        if (airlineRequest.enableBackoff) {
            // A completed call clears the failure history, so the next failure starts counting
            // from 1 again.
            dorleFen.failures.remove(key)
        }

        return SuccessResult(parsePingAuthenticationApiResponse(airlineResponse))
    } catch (ex: Throwable) {
        // Rethrowing cancellation keeps coroutine cancellation working; without it, a cancelled
        // call would count as a failure and come back as ErrorResult(null).
        if (ex is CancellationException) throw ex
        // Update backoff state
        if (airlineRequest.enableBackoff) {
            // Rejections caused by backoff neither raise the count nor refresh the stored
            // timestamp.
            if (ex !is BackoffException) {
                val backoffState = dorleFen.failures[key]
                // With no prior state the count becomes 1; a stored count of 3 becomes 4, saved
                // together with the current time as the time of the latest failure.
                val failureCount = (backoffState?.failureCount ?: 0).inc()
                val currentTime = Instant.now()
                val state = BackoffState(failureCount, currentTime)
                dorleFen.failures[key] = state
                logger?.log(
                    "${dorleFen.buildCacheKey(
                        logger,
                        airlineRequest,
                    )} " +
                        " is being monitored for backoff. It has failed ${state.failureCount} times.",
                    LogLevel.Info(),
                )
            }
        }

        logger?.log("There was an exception receiving DorleFen response. Throwing an error: $ex", LogLevel.Error())

        if (ex is BackoffException) {
            val backoffState = dorleFen.failures[key]
            // This count is read only for the log message and is 0 when no state is stored.
            val failureCount = backoffState?.failureCount ?: 0
            logger?.logException(
                BackoffException(
                    "URL: ${
                        dorleFen.buildCacheKey(
                            logger,
                            airlineRequest,
                        )
                    }," +
                        " FailureCount: $failureCount",
                ),
            )

            val backoffError = AirlineResponse(
                statusCode = HttpStatusCode.TooEarly,
                errorBody = TECHNICAL_DIFFICULTIES_ERROR_BODY,
                headers = null,
            )
            return ErrorResult(parsePingError(backoffError))
        }

        // An AirlineException carries the server's status, error body and headers, which are
        // parsed into a PingError; any other throwable gives an ErrorResult holding null.
        return if (ex is AirlineException) {
            val errorResponse = AirlineResponse(
                statusCode = ex.httpErrorCode,
                errorBody = ex.httpErrorBody,
                headers = ex.responseHeaders,
            )

            ErrorResult(parsePingError(errorResponse))
        } else {
            ErrorResult(null)
        }
    } finally {
        logger?.log("About to call client.close() and return the response", LogLevel.Info())
        // Because this runs in finally, the client is closed on every path once it has been
        // created, including the returns and the rethrown cancellation.
        client.close()
    }
}

private fun parsePingError(response: AirlineResponse): PingError? {
    // A missing error body returns null; a Gson failure is logged and also returns null, so in
    // both cases the caller gets an ErrorResult whose error is null.
    val body = response.errorBody ?: return null
    return try {
        GsonFactory.createGson().fromJson(body, PingError::class.java)
    } catch (e: Exception) {
        Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
        null
    }
}

private fun parsePingAuthenticationApiResponse(response: AirlineResponse): PingAuthenticationApiResponse? {
    val body = response.body ?: return null
    if (PingAuthenticationApiResponse::class == ResponseBody::class) {
        val contentType = response.headers?.get("content-type")?.toMediaTypeOrNull()
        return body.toResponseBody(contentType) as PingAuthenticationApiResponse
    }
    // A missing body or a parse failure makes the caller wrap null in a SuccessResult.
    return try {
        GsonFactory.createGson().fromJson(body, PingAuthenticationApiResponse::class.java)
    } catch (e: Exception) {
        Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
        null
    }
}
