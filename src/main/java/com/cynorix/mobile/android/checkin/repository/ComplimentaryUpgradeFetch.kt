/*
 * Fetches a complimentary-upgrade response for the given request and wraps it as a success or
 * error result. It first checks a brownout switch, which returns a canned 503 error without
 * creating a client. Otherwise it builds an HTTP client and may refuse the call while a backoff
 * entry for the request's cache key says so. It then sends the call in the form the content type
 * needs and parses the body with Gson. Failures feed a shared failure-count map in DorleFen, and a
 * success clears it; the client is closed in the finally block on every path after it is created.
 */
package com.cynorix.mobile.android.checkin.repository

import android.util.Log

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.gson.GsonFactory
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.checkin.complimentaryupgrade.GetComplimentaryUpgradeAirlineRequest
import com.cynorix.mobile.android.core.domain.checkin.complimentaryupgrade.request.GetComplimentaryUpgradeRequest
import com.cynorix.mobile.android.core.domain.checkin.complimentaryupgrade.response.GetComplimentaryUpgradeResponse

import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

import logging.LogLevel

import java.time.Instant
import kotlinx.coroutines.CancellationException

internal suspend fun fetchComplimentaryUpgrade(
    getComplimentaryUpgradeRequest: GetComplimentaryUpgradeRequest,
): ApiResult<GetComplimentaryUpgradeResponse, out NetworkError> {
    val airlineCommLibrary = DorleFen
    val request =
        GetComplimentaryUpgradeAirlineRequest(getComplimentaryUpgradeRequest)
    // The domain lookup can yield null, so every log call below is null-safe and the client gets a
    // fresh AirlineLogger instead.
    val airlineCommLibraryDomain = airlineCommLibrary.domains[request.domainIdentifier.value]
    airlineCommLibraryDomain?.log(
        "DorleFen initialized with domain: ${airlineCommLibraryDomain.domain}",
        LogLevel.InfoLevel()
    )
    val cachePolicy = request.cachePolicy
    // Brownout returns before the client is created, so nothing needs closing on this path.
    if (request.enableAPIBrownout) {
        airlineCommLibraryDomain?.logException(
            BrownoutException("${request.endpoint} is not available due to Brownout.")
        )
        val response = AirlineResponse(
            statusCode = HttpStatusCode.ServiceUnavailable,
            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
        )
        // If the fixed JSON fails to parse, the result is ErrorResult(null) rather than a thrown
        // exception.
        return ErrorResult(
            (response.errorBody)?.run {
                try {
                    GsonFactory.createGson().fromJson(this, NetworkError::class.java)
                } catch (e: Exception) {
                    Log.e(
                        response.tag,
                        "There was an exception parsing GSON Model. Message:\t${e.message}"
                    )
                    null
                }
            }
        )
    }
    val client = airlineCommLibrary.createHttpClient(request, airlineCommLibraryDomain ?: AirlineLogger())
    // This key indexes the failures map both here and in the catch block, so reads, writes and the
    // removal on success all hit the same entry.
    val backoffKey = airlineCommLibrary.getCacheKey(airlineCommLibraryDomain, request)
    return try {
        if (request.enableBackoff) {
            // Only an existing entry that isInRetryBackoff accepts short-circuits the call; a
            // request with no recorded failures always goes through.
            val backoff = airlineCommLibrary.failures[backoffKey]
            if (backoff != null &&
                airlineCommLibrary.isInRetryBackoff(backoff)
            ) {
                airlineCommLibraryDomain?.log(
                    "${airlineCommLibrary.buildCacheKey(airlineCommLibraryDomain, request)} will be backed off.",
                    LogLevel.InfoLevel()
                )
                // Thrown inside the try so the catch turns it into a TooEarly error result; the
                // catch also skips counting it as a new failure.
                throw BackoffException()
            }
        }
        val httpResponse = when (request.contentType) {
            ContentType.FORM_URL_ENCODED -> {
                airlineCommLibrary.createHttpResponseForFormUrlEncoded(
                    client = client,
                    request = request,
                    logger = airlineCommLibraryDomain
                )
            }
            ContentType.JPEG, ContentType.PDF, ContentType.PNG -> {
                // The cast requires upload content types to arrive as UploadAirlineRequest; if it
                // fails, the ClassCastException reaches the generic catch branch and yields
                // ErrorResult(null).
                airlineCommLibrary.createHttpResponseForUpload(
                    client,
                    request as UploadAirlineRequest
                )
            }
            else -> {
                var response = airlineCommLibrary.createHttpResponse(
                    client = client,
                    request = request,
                    logger = airlineCommLibraryDomain
                )
                val handler = request.callbackResponseHandler
                if (handler != null) {
                    // Follow up through the callback handler while the server answers 202 Accepted
                    while (response.status.value == 202) {
                        response = handler.handleResponse(
                            client,
                            response,
                            request,
                            airlineCommLibraryDomain
                        )
                    }
                }
                response
            }
        }
        var airlineResponse = AirlineResponse(
            statusCode = httpResponse.status,
            body = httpResponse.body<String>(),
        )
        if (request.enableBackoff) {
            // A successful call deletes the entry, so the next failure starts counting again from
            // 1.
            airlineCommLibrary.failures.remove(backoffKey)
        }
        val data = airlineResponse.body
        SuccessResult2(
            if (data != null) {
                // This compares the KClass objects, so the raw-body branch runs only when the
                // response type is ResponseBody itself; every other type goes through Gson.
                if (GetComplimentaryUpgradeResponse::class == ResponseBody::class) {
                    data.toResponseBody(
                        airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                    ) as GetComplimentaryUpgradeResponse
                } else {
                    // A Gson parse failure is logged and gives SuccessResult2(null), so callers
                    // can get a success result with no data, as they also do when the body is
                    // null.
                    try {
                        GsonFactory.createGson().fromJson(data, GetComplimentaryUpgradeResponse::class.java)
                    } catch (e: Exception) {
                        Log.e(
                            airlineResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t${e.message}"
                        )
                        null
                    }
                }
            } else {
                null
            }
        )
    } catch (e: Throwable) {
        // Cancellation is rethrown so coroutine cancellation propagates; the finally block still
        // closes the client.
        if (e is CancellationException) throw e
        if (request.enableBackoff &&
            e !is BackoffException
        ) {
            val backoff = airlineCommLibrary.failures[backoffKey]
            // With no prior entry the count becomes 0 + 1 = 1; an entry at 2 becomes 3, and the
            // timestamp is reset to now each time.
            val failureCount = (backoff?.failureCount ?: 0) + 1
            val now = Instant.now()
            val backoffState = BackoffState(failureCount, now)
            airlineCommLibrary.failures[backoffKey] = backoffState
            airlineCommLibraryDomain?.log(
                "${airlineCommLibrary.buildCacheKey(airlineCommLibraryDomain, request)}  is being monitored for backoff. It has failed ${backoffState.failureCount} times.", // ktlint-disable  max-line-length
                LogLevel.InfoLevel()
            )
        }
        airlineCommLibraryDomain?.log(
            "There was an exception receiving DorleFen response. Throwing an error: $e",
            LogLevel.ErrorLevel()
        )
        when (e) {
            is BackoffException -> {
                // This reads the stored count without incrementing it, because a backoff refusal
                // is not a new failure.
                val failureCount = airlineCommLibrary.failures[backoffKey]?.failureCount ?: 0
                airlineCommLibraryDomain?.logException(
                    BackoffException(
                        "URL: ${airlineCommLibrary.buildCacheKey(
                            airlineCommLibraryDomain,
                            request
                        )}, FailureCount: $failureCount"
                    )
                )
                // The status is TooEarly, but the body reuses the same 503 error JSON as the
                // brownout path, so parsed callers see errorCode 503.
                val errorResponse = AirlineResponse(
                    statusCode = HttpStatusCode.TooEarly,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                )
                ErrorResult(
                    (errorResponse.errorBody)?.run {
                        try {
                            GsonFactory.createGson().fromJson(this, NetworkError::class.java)
                        } catch (e: Exception) {
                            Log.e(
                                errorResponse.tag,
                                "There was an exception parsing GSON Model. Message:\t${e.message}"
                            )
                            null
                        }
                    }
                )
            }
            is AirlineException -> {
                // The exception carries the server's status, body and headers, so the server's own
                // error body becomes the NetworkError when it parses.
                val errorResponse = AirlineResponse(
                    statusCode = e.httpErrorCode,
                    errorBody = e.httpErrorBody,
                    headers = e.responseHeaders,
                )
                ErrorResult(
                    (errorResponse.errorBody)?.run {
                        try {
                            GsonFactory.createGson().fromJson(this, NetworkError::class.java)
                        } catch (e: Exception) {
                            Log.e(
                                errorResponse.tag,
                                "There was an exception parsing GSON Model. Message:\t${e.message}"
                            )
                            null
                        }
                    }
                )
            }
            else -> {
                // Any other throwable, including network or cast errors, gives an error result
                // with no NetworkError.
                ErrorResult(null)
            }
        }
    } finally {
        airlineCommLibraryDomain?.log(
            "About to call client.close() and return the response",
            LogLevel.InfoLevel()
        )
        // Runs after every return or throw from the try, including cancellation and backoff, so
        // each client created above is closed exactly once.
        client.close()
    }
}
