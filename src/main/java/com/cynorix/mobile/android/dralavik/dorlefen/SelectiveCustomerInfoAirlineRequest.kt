/*
 * Sends a selective customer info request through the shared DorleFen object and turns every
 * outcome into an ApiResult. A brownout flag returns a canned 503 error before any HTTP client
 * exists. Otherwise a client is built, and a backoff check against DorleFen.failures, keyed by the
 * request's cache key, may stop the call before it is sent. The request then runs by content type,
 * and a successful body is parsed with Gson. Thrown failures update that shared failure map and
 * map to ErrorResult values, and the client is closed in the finally block on each path after it
 * is created.
 */
package com.cynorix.mobile.android.dralavik.dorlefen

import android.util.Log

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.services.bean.profilebff.GetSelectiveCustomerInfoRequest
import com.cynorix.mobile.services.bean.profilebff.GetSelectiveCustomerInfoResponse

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode

import java.time.Instant

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

import logging.LogLevel

import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.gson.GsonFactory
import kotlinx.coroutines.CancellationException

/**
 * Sends the selective customer info [request] through [DorleFen], applying brownout and
 * backoff handling, and maps the outcome to an [ApiResult].
 */
internal suspend fun selectiveCustomerInfoAirlineRequest(
    request: GetSelectiveCustomerInfoRequest,
): ApiResult<GetSelectiveCustomerInfoResponse, out NetworkError?> {
    val dorleFen = DorleFen
    val airlineRequest = SelectiveCustomerInfoRequestConfig(request)
    // The logger is looked up by domain and may be null, so every later log call is null-safe.
    val airlineLogger = dorleFen.domains[airlineRequest.domainIdentifier.value]
    airlineLogger?.log(
        "DorleFen initialized with domain: ${airlineLogger.domain}",
        LogLevel.InfoLevel(),
    )
    airlineRequest.cachePolicy

    // Returns null when there is no error body or Gson cannot parse it, so an ErrorResult built
    // from it may carry a null NetworkError.
    fun parseHttpErrorToNetworkError(airlineResponse: AirlineResponse): NetworkError? {
        val errBody: String = airlineResponse.errorBody ?: return null
        return try {
            GsonFactory.createGson().fromJson(errBody, NetworkError::class.java)
        } catch (ex: Exception) {
            Log.e(
                airlineResponse.tag,
                "There was an exception parsing GSON Model. Message:\t${ex.message}",
            )
            null
        }
    }

    // Runs before the client is created, so a brownout return has nothing to close.
    if (airlineRequest.enableAPIBrownout) {
        airlineLogger?.logError(
            BrownoutException(
                "${airlineRequest.endpoint} is not available due to Brownout.",
            ),
        )
        val brownoutResponse = AirlineResponse(
            HttpStatusCode.ServiceUnavailable,
            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
        )
        val brownoutNetworkError = parseHttpErrorToNetworkError(brownoutResponse)
        return ErrorResult<NetworkError>(brownoutNetworkError)
    }

    // When the domain has no logger, a new AirlineLogger instance is handed to the client instead.
    val client = dorleFen.createHttpClient(airlineRequest, airlineLogger ?: AirlineLogger())
    // This key links backoff records across calls: failures are stored under it and cleared under
    // it on success.
    val cacheKey = dorleFen.getCacheKey(airlineLogger, airlineRequest)
    return try {
        if (airlineRequest.enableBackoff) {
            val backoffState = dorleFen.failures[cacheKey]
            // A recorded failure that is still inside its retry window raises BackoffException,
            // skipping the network call; the catch block turns this into a TooEarly error and does
            // not add to the failure count.
            if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                airlineLogger?.log(
                    "${dorleFen.buildCacheKey(airlineLogger, airlineRequest)} will be backed off.",
                    LogLevel.InfoLevel(),
                )
                throw BackoffException()
            }
        }
        val httpResponse: HttpResponse = when (airlineRequest.contentType) {
            ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest, airlineLogger)
            ContentType.PNG, ContentType.JPEG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)
            else -> {
                var httpResponse = dorleFen.createHttpResponse(client, airlineRequest, airlineLogger)
                // Keep polling through the callback handler while the server answers 202 Accepted
                airlineRequest.callbackResponseHandler?.let { callbackResponseHandler ->
                    while (httpResponse.status.value == 202) {
                        httpResponse = callbackResponseHandler.handleResponse(client, httpResponse, airlineRequest, airlineLogger)
                    }
                }
                httpResponse
            }
        }
        val status = httpResponse.status
        val body = httpResponse.body<String>()
        val airlineResponse = AirlineResponse(status, body)
        // A response that arrives without an exception clears the failure record, so the next call
        // starts with no backoff.
        if (airlineRequest.enableBackoff) {
            dorleFen.failures.remove(cacheKey)
        }
        val response = if (airlineResponse.body != null) {
            // Compares class identities: a ResponseBody target would wrap the raw string with the
            // response's content type, and any other target is parsed from JSON.
            if (GetSelectiveCustomerInfoResponse::class == ResponseBody::class) {
                airlineResponse.body!!.toResponseBody(
                    airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull(),
                ) as GetSelectiveCustomerInfoResponse
            } else {
                val responseBody: String? = airlineResponse.body
                // A body that fails to parse is logged, and the call still yields a SuccessResult
                // with a null value.
                try {
                    responseBody?.let {
                        GsonFactory.createGson().fromJson(it, GetSelectiveCustomerInfoResponse::class.java)
                    }
                } catch (ex: Exception) {
                    Log.e(
                        airlineResponse.tag,
                        "There was an exception parsing GSON Model. Message:\t${ex.message}",
                    )
                    null
                }
            }
        } else {
            null
        }
        SuccessResult(response)
    } catch (throwable: Throwable) {
        // Rethrowing cancellation lets the coroutine stop without recording a backoff failure or
        // returning an ErrorResult; the finally block still closes the client.
        if (throwable is CancellationException) throw throwable
        // Each real failure raises the count by one and restamps the time; with no entry the count
        // becomes 1, and an entry at 2 becomes 3.
        if (airlineRequest.enableBackoff && throwable !is BackoffException) {
            var backoffState = dorleFen.failures[cacheKey]
            val currentCount = backoffState?.failureCount ?: 0
            backoffState = BackoffState(currentCount + 1, Instant.now())
            dorleFen.failures[cacheKey] = backoffState
            airlineLogger?.log(
                "${dorleFen.buildCacheKey(airlineLogger, airlineRequest)}  is being monitored for backoff. It has failed ${backoffState.failureCount} times.",
                LogLevel.InfoLevel(),
            )
        }
        airlineLogger?.log(
            "There was an exception receiving DorleFen response. Throwing an error: $throwable",
            LogLevel.ErrorLevel(),
        )
        when (throwable) {
            is BackoffException -> {
                // Only reads the current count for the log message; a backed-off call never
                // changes it.
                val backoffState = dorleFen.failures[cacheKey]
                val currentCount = backoffState?.failureCount ?: 0
                airlineLogger?.logError(
                    BackoffException("URL: ${dorleFen.buildCacheKey(airlineLogger, airlineRequest)}, FailureCount: $currentCount"),
                )
                // The HTTP status is TooEarly while the JSON body reports errorCode 503, so
                // callers reading the NetworkError see the same code as a brownout.
                val backoffErrorResponse = AirlineResponse(
                    HttpStatusCode.TooEarly,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                )
                val networkError = parseHttpErrorToNetworkError(backoffErrorResponse)
                ErrorResult<NetworkError>(networkError)
            }

            is AirlineException -> {
                // The exception's status, body and headers are rebuilt into a response, so the
                // server's own error JSON becomes the returned NetworkError.
                val httpCode = throwable.httpErrorCode
                val httpBody = throwable.httpErrorBody
                val httpHeaders = throwable.responseHeaders
                val airlineResponse = AirlineResponse(httpCode, errorBody = httpBody, headers = httpHeaders)
                val networkError = parseHttpErrorToNetworkError(airlineResponse)
                ErrorResult<NetworkError>(networkError)
            }

            else -> ErrorResult<NetworkError?>(null)
        }
    } finally {
        airlineLogger?.log(
            "About to call client.close() and return the response",
            LogLevel.InfoLevel(),
        )
        // Runs on every return or throw after the client is created, including the backoff and
        // cancellation paths.
        client.close()
    }
}
