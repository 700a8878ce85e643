/*
 * Submits a return or onward date for a trip requirement through the DorleFen HTTP layer and wraps
 * the outcome in an ApiResult holding either a parsed RequirementsResponse or a
 * TripRequirementError. A brownout flag returns a canned 503 error before any client exists.
 * Otherwise the request is checked against a shared failure map keyed by cache key, sent according
 * to its content type, and its body is parsed. Any throwable except cancellation goes to
 * handleFailure, which updates that failure map and maps the exception to an error result, while a
 * success clears the entry. The client is closed in finally on every path after it is created.
 */
package com.cynorix.mobile.android.core.domain.triprequirements

import android.util.Log
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.AirlineRequest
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
import com.cynorix.mobile.android.core.domain.triprequirements.request.ReturnOnwardDateSubmitRequest
import com.cynorix.mobile.android.core.domain.triprequirements.request.SubmitReturnOnwardAirlineRequest
import com.cynorix.mobile.android.core.domain.triprequirements.response.RequirementsResponse
import com.cynorix.mobile.android.core.domain.triprequirements.response.TripRequirementError
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

internal suspend fun submitReturnOnwardDate(
    returnOnwardDateSubmitRequest: ReturnOnwardDateSubmitRequest,
    requirementResourceId: String
): ApiResult<RequirementsResponse, TripRequirementError> {
    val dorleFen = DorleFen
    val request = SubmitReturnOnwardAirlineRequest(returnOnwardDateSubmitRequest, requirementResourceId)
    // The domain lookup may yield null, so every later log call is null-safe and the client falls
    // back to a fresh AirlineLogger.
    val domain: AirlineLogger? = dorleFen.domains[request.domainIdentifier.value]
    domain?.log("DorleFen initialized with domain: " + domain.domain, LogLevel.Info())
    request.cachePolicy

    // This check runs before the client is built, so nothing needs closing; the ErrorResult
    // carries heartbeatBody parsed as a TripRequirementError.
    if (request.enableAPIBrownout) {
        domain?.logError(BrownoutException("${request.endpoint} is not available due to Brownout."))
        val heartbeatResponse = AirlineResponse(
            statusCode = HttpStatusCode.ServiceUnavailable,
            errorBody = heartbeatBody
        )
        return ErrorResult(parseError(heartbeatResponse))
    }

    val client = dorleFen.createHttpClient(request, domain ?: AirlineLogger())
    // This key links the request to its entry in dorleFen.failures, used for the backoff check,
    // for counting failures and for clearing them.
    val cacheKey = dorleFen.getCacheKey(domain, request)

    return try {
        if (request.enableBackoff) {
            val backoffState = dorleFen.failures[cacheKey]
            // Throwing inside the try sends control to handleFailure, which recognises
            // BackoffException and does not raise the failure count for it.
            if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                domain?.log(
                    "${dorleFen.buildCacheKey(domain, request)} will be backed off.",
                    LogLevel.Info()
                )
                throw BackoffException()
            }
        }

        val httpResponse: HttpResponse = when (request.contentType) {
            ContentType.FORM_URL_ENCODED -> {
                dorleFen.createHttpResponseForFormUrlEncoded(client, request, domain)
            }

            ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                dorleFen.createHttpResponseForUpload(client, (request as UploadAirlineRequest))
            }

            else -> {
                var response = dorleFen.createHttpResponse(client, request, domain)
                // While the server answers 202 Accepted, let the callback handler fetch the next response
                request.callbackResponseHandler?.let { handler ->
                    while (response.status.value == 202) {
                        response = handler.handleResponse(client, response, request, domain)
                    }
                }
                response
            }
        }

        val airlineResponse = AirlineResponse(
            statusCode = httpResponse.status,
            body = httpResponse.body<String>()
        )

        // Reaching this point means a response was read, so the key's recorded failures are
        // dropped and its count starts again from zero.
        if (request.enableBackoff) {
            dorleFen.failures.remove(cacheKey)
        }

        val requirementsResponse = parseResponse(airlineResponse)
        SuccessResult(requirementsResponse)
    } catch (e: Throwable) {
        // Rethrowing keeps coroutine cancellation propagating instead of turning it into an
        // ErrorResult; finally still closes the client.
        if (e is CancellationException) throw e
        handleFailure(
            dorleFen = dorleFen,
            airlineRequest = request,
            domain = domain,
            cacheKey = cacheKey,
            e = e
        )
    } finally {
        domain?.log("About to call client.close() and return the response", LogLevel.Info())
        client.close()
    }
}

private fun handleFailure(
    dorleFen: DorleFen,
    airlineRequest: AirlineRequest,
    domain: AirlineLogger?,
    cacheKey: String,
    e: Throwable
): ApiResult<RequirementsResponse, TripRequirementError> {
    // Example: an entry with failureCount 2 becomes 3, stamped with the current time, and a
    // missing entry becomes 1; being backed off adds no failure.
    if (airlineRequest.enableBackoff && e !is BackoffException) {
        var backoffState = dorleFen.failures[cacheKey]
        backoffState = BackoffState((backoffState?.failureCount ?: 0) + 1, Instant.now())
        dorleFen.failures[cacheKey] = backoffState
        domain?.log(
            "${dorleFen.buildCacheKey(domain, airlineRequest)}  is being monitored for backoff. It has failed ${backoffState.failureCount} times.",
            LogLevel.Info()
        )
    }

    domain?.log(
        "There was an exception receiving DorleFen response. Throwing an error: $e",
        LogLevel.Error()
    )

    // There are three outcomes: backoff gives 425 TooEarly with backoffBody, a
    // non-AirlineException gives an ErrorResult with no detail, and an AirlineException has its
    // status, body and headers parsed.
    return if (e is BackoffException) {
        val backoffState = dorleFen.failures[cacheKey]
        // If the entry is missing, the logged count is 0.
        val failureCount = backoffState?.failureCount ?: 0
        domain?.logError(
            BackoffException(
                "URL: ${
                    dorleFen.buildCacheKey(
                        domain,
                        airlineRequest
                    )
                }, FailureCount: $failureCount"
            )
        )
        val backoffResponse = AirlineResponse(
            statusCode = HttpStatusCode.TooEarly,
            errorBody = backoffBody
        )
        ErrorResult(parseError(backoffResponse))
    } else if (e !is AirlineException) {
        ErrorResult(null)
    } else {
        ErrorResult(
            parseError(
                AirlineResponse(
                    statusCode = e.httpErrorCode,
                    errorBody = e.httpErrorBody,
                    headers = e.responseHeaders
                )
            )
        )
    }
}

private fun parseError(airlineResponse: AirlineResponse): TripRequirementError? {
    // A missing error body, like a Gson failure, yields null, so the ErrorResult then holds no
    // TripRequirementError.
    val body = airlineResponse.errorBody ?: return null
    return try {
        GsonFactory.createGson().fromJson(body, TripRequirementError::class.java)
    } catch (e: Exception) {
        Log.e(
            AirlineResponse.TAG,
            "There was an exception parsing GSON Model. Message:\t" + e.message
        )
        null
    }
}

private fun parseResponse(airlineResponse: AirlineResponse): RequirementsResponse? {
    val body = airlineResponse.body ?: return null
    // The raw-body branch runs only when the two classes are the same; otherwise the body is
    // decoded with Gson.
    if (RequirementsResponse::class == ResponseBody::class) {
        // Missing headers, a missing content-type header or an unparsable value all give a null
        // media type.
        val mediaType = airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
        return body.toResponseBody(mediaType) as RequirementsResponse
    }
    // A parse failure is logged and becomes null, so the SuccessResult can hold null.
    return try {
        GsonFactory.createGson().fromJson(body, RequirementsResponse::class.java)
    } catch (e: Exception) {
        Log.e(
            AirlineResponse.TAG,
            "There was an exception parsing GSON Model. Message:\t" + e.message
        )
        null
    }
}

/**
 * This JSON matches heartbeatBody, so callers see errorCode 503 in the parsed error for both
 * backoff and brownout, even though the backoff status is TooEarly.
 */
private val backoffBody =
    "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"

private val heartbeatBody =
    "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
