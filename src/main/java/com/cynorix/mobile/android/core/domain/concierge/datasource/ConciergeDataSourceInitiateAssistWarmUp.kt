/*
 * Sends one warm-up request through the shared DorleFen object and wraps the outcome in an
 * ApiResult of AssistWarmUpResponse or NetworkError. When brownout is enabled it returns a canned
 * 503 error without building a client. Otherwise it builds a client and may refuse the call while
 * the endpoint is backed off. It then sends the request by content type and parses the body with
 * parseGsonModel. Failures are counted in dorleFen.failures under the request's cache key, and
 * that entry is cleared on success, so later calls depend on earlier outcomes.
 */
package com.cynorix.mobile.android.core.domain.concierge.datasource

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
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.concierge.ConciergeWarmUpAirlineRequest
import com.cynorix.mobile.android.core.domain.concierge.response.AssistWarmUpResponse
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * This call is from DorleFen.
 */
internal suspend fun invokeAssistWarmUp(
    conciergeWarmUpAirlineRequest: ConciergeWarmUpAirlineRequest
): ApiResult<AssistWarmUpResponse, NetworkError> {
    val airlineRequest = conciergeWarmUpAirlineRequest
    val dorleFen = DorleFen
    // The logger lookup may yield null, so every later log call uses a safe call, and
    // createHttpClient gets a fresh AirlineLogger instead.
    val airlineLogger = dorleFen.domains[airlineRequest.domainIdentifier.value]
    airlineLogger?.log(
        "DorleFen initialized with domain: ${airlineLogger.domain}",
        LogLevel.InfoLevel()
    )
    airlineRequest.cachePolicy
    // Fail fast while the API is in brownout
    if (airlineRequest.enableAPIBrownout) {
        // report the brownout error
        airlineLogger?.logException(
            BrownoutException("${airlineRequest.endpoint} is not available due to Brownout.")
        )
        // The canned body is passed as the error body (third argument) so it can be parsed into a
        // NetworkError like a real server error.
        val airlineResponse = AirlineResponse(
            HttpStatusCode.ServiceUnavailable,
            null,
            "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
            null
        )
        return ErrorResult(
            parseGsonModel(airlineResponse.errorBody, airlineResponse, NetworkError::class.java)
        )
    }
    val client = dorleFen.createHttpClient(
        airlineRequest,
        airlineLogger ?: AirlineLogger()
    )
    // The same key is used to check, clear and increment the failure state, so all three must
    // agree.
    val publicKeyPath = dorleFen.getCacheKey(airlineLogger, airlineRequest)
    try {
        // Verifies if the endpoint is back-offed
        if (airlineRequest.enableBackoff) {
            val backoffCurrentState = dorleFen.failures[publicKeyPath]
            // Throwing inside the try sends a backed-off request through the catch, where
            // BackoffException is excluded from the failure count.
            if (backoffCurrentState != null && dorleFen.isInRetryBackoff(backoffCurrentState)) {
                airlineLogger?.log(
                    "${dorleFen.buildCacheKey(
                        airlineLogger,
                        airlineRequest
                    )} will be backed off.", LogLevel.InfoLevel()
                )
                throw BackoffException()
            }
        }
        val airlineResponse = when (airlineRequest.contentType) {
            ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(
                client,
                airlineRequest,
                airlineLogger
            )

            // The request must be an UploadAirlineRequest here; a failed cast is caught below,
            // becomes ErrorResult(null) and counts as a failure when backoff is on.
            ContentType.PNG, ContentType.JPEG, ContentType.PDF ->
                dorleFen.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)

            else -> {
                var response = dorleFen.createHttpResponse(client, airlineRequest, airlineLogger)
                // Let the callback handler follow up while the server answers 202 Accepted
                airlineRequest.callbackResponseHandler?.let { handler ->
                    while (response.status.value == 202) {
                        response = handler.handleResponse(client, response, airlineRequest, airlineLogger)
                    }
                }
                response
            }
        }
        val response = AirlineResponse(airlineResponse.status, airlineResponse.body<String>(), null, null)
        if (airlineRequest.enableBackoff) {
            // Removing the entry resets the count, so the next failure after a success starts
            // again at 1.
            dorleFen.failures.remove(publicKeyPath)
        }
        val responseBody = response.body
        // A null body, or one that fails to parse, gives a SuccessResult with null data rather
        // than an error.
        val data: AssistWarmUpResponse? = if (responseBody != null) {
            // Only when the target type is ResponseBody is the raw text wrapped as-is; every other
            // type goes through Gson.
            if (AssistWarmUpResponse::class == ResponseBody::class) {
                val mediaType = response.headers?.get("content-type")?.toMediaTypeOrNull()
                responseBody.toResponseBody(mediaType) as AssistWarmUpResponse
            } else {
                parseGsonModel(responseBody, response, AssistWarmUpResponse::class.java)
            }
        } else {
            null
        }
        return SuccessResult(data)
    } catch (e: Throwable) {
        // Cancellation is rethrown so coroutine cancellation is not turned into an error result or
        // counted as a failure.
        if (e is CancellationException) throw e
        if (airlineRequest.enableBackoff && e !is BackoffException) {
            val currentState = dorleFen.failures[publicKeyPath]
            // With no stored state the count becomes 1; a stored count of 2 becomes 3. The
            // timestamp is what isInRetryBackoff later judges.
            val failures = (currentState?.failureCount ?: 0) + 1
            val newState = BackoffState(failures, Instant.now())
            dorleFen.failures.put(publicKeyPath, newState)
            airlineLogger?.log(
                "${dorleFen.buildCacheKey(
                    airlineLogger,
                    airlineRequest
                )}  is being monitored for backoff. It has failed ${newState.failureCount} times.",
                LogLevel.InfoLevel()
            )
        }

        airlineLogger?.log("There was an exception receiving DorleFen response. Throwing an error: $e",
            LogLevel.ErrorLevel()
        )
        if (e is BackoffException) {
            // The count is only read here, since backed-off calls are not added to it.
            val failures = dorleFen.failures[publicKeyPath]?.failureCount ?: 0
            airlineLogger?.logException(
                BackoffException("URL: ${dorleFen.buildCacheKey(
                    airlineLogger, airlineRequest
                )}, FailureCount: ${failures}")
            )
            // The status is TooEarly while the body still reports errorCode 503.
            val airlineResponse = AirlineResponse(
                HttpStatusCode.TooEarly,
                null,
                "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                null
            )
            return ErrorResult(
                parseGsonModel(airlineResponse.errorBody, airlineResponse, NetworkError::class.java)
            )
        }
        // AirlineException carries the server's status, body and headers. The body is parsed into
        // a NetworkError, which is null if it cannot be parsed.
        if (e is AirlineException) {
            val airlineResponse =
                AirlineResponse(e.httpErrorCode, null, e.httpErrorBody, e.responseHeaders)
            return ErrorResult(
                parseGsonModel(airlineResponse.errorBody, airlineResponse, NetworkError::class.java)
            )
        }
        // Any other throwable yields an error result with no NetworkError.
        return ErrorResult(null)
    } finally {
        airlineLogger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
        // Being in finally, the close runs on every return from the try and catch blocks.
        client.close()
    }
}

/**
 * Parses [json] with the DorleFen Gson instance, logging and returning null when it fails.
 */
private fun <T> parseGsonModel(json: String?, response: AirlineResponse, type: Class<T>): T? =
    if (json != null) {
        try {
            // A new Gson instance is created for each parse.
            GsonFactory.createGson().fromJson(json, type)
        } catch (e: Exception) {
            // Parse failures are logged under the response tag and turned into null, so callers
            // see a missing payload rather than an exception.
            Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
            null
        }
    } else {
        null
    }
