/*
 * Unwraps a deep link through a DorleFen HTTP call and turns the outcome into an ApiResult holding
 * either an UnwrappedDeepLink or a NetworkError. getUnwrappedUrl runs on the IO dispatcher and
 * returns early on brownout, before any client exists. Otherwise it builds a client and a cache
 * key, checks the shared DorleFen.failures map when backoff is enabled, picks a request style by
 * content type and parses the body with Gson. Failures are recorded in that shared map per cache
 * key, so backoff state outlives one call and is seen by every instance of this class. The client
 * is closed in finally on every path that created it.
 */
package com.cynorix.mobile.android.core.domain.unwrapdeeplink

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
import com.cynorix.mobile.android.core.domain.unwrapdeeplink.request.UnwrapDeepLinkAirlineRequest
import com.cynorix.mobile.android.core.domain.unwrapdeeplink.response.UnwrappedDeepLink
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.time.Instant
import kotlinx.coroutines.CancellationException

/**
 * Holds no state of its own; all shared state lives on DorleFen.
 */
class UnwrapDeepLinkDataSource {
    /**
     * Throwables raised inside the try block, other than CancellationException, become an
     * ErrorResult. A readable body becomes a SuccessResult, whose data can still be null.
     */
    suspend fun getUnwrappedUrl(airlineRequest: UnwrapDeepLinkAirlineRequest): ApiResult<UnwrappedDeepLink, NetworkError> =
        withContext(Dispatchers.IO) {
            // Looks up the logger registered for the request's domain. A missing entry leaves
            // logger null, which silences every logger?. call below and makes createHttpClient
            // fall back to a new AirlineLogger.
            val logger = DorleFen.domains[airlineRequest.domainIdentifier.value]
            logger?.let { it.log("DorleFen initialized with domain: ${it.domain}", LogLevel.InfoLevel()) }

            // The cache policy is read but not applied to this request
            airlineRequest.cachePolicy

            // Checks if the request is enabled for brownout or not
            if (airlineRequest.enableAPIBrownout) {
                // Brownout returns before the client or cache key is created, so nothing needs
                // closing and the failures map is left untouched.
                logger?.logError(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
                // The 503 body is built locally, and only its parsed NetworkError reaches the
                // caller; the ServiceUnavailable status is not carried in the ErrorResult.
                val airlineResponse = AirlineResponse(
                    statusCode = HttpStatusCode.ServiceUnavailable,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                val errorBody = airlineResponse.errorBody
                val networkError = if (errorBody != null) {
                    try {
                        // A parse failure is logged and yields an ErrorResult with a null error
                        // instead of throwing.
                        GsonFactory.createGson().fromJson(errorBody, NetworkError::class.java)
                    } catch (e: Exception) {
                        Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                        null
                    }
                } else {
                    null
                }
                return@withContext ErrorResult(
                    error = networkError
                )
            }

            // Pass the client to the try block so we can close it before the result is returned
            val client = DorleFen.createHttpClient(airlineRequest, logger ?: AirlineLogger())
            // The failures map on the shared DorleFen instance is keyed by this value, so
            // backoff state carries over between calls that resolve to the same key.
            val cacheKey = DorleFen.getCacheKey(logger, airlineRequest)

            // Everything from here on is guarded, so the finally block closes the client whether
            // the call succeeds, fails, is backed off or is cancelled.
            try {
                // Checks if the request is enabled for backoff or not
                if (airlineRequest.enableBackoff) {
                    // A missing entry means no recorded failures, so the request goes ahead.
                    // Otherwise isInRetryBackoff decides from the stored state whether to skip it.
                    val backoffState = DorleFen.failures[cacheKey]
                    if (backoffState != null && DorleFen.isInRetryBackoff(backoffState)) {
                        logger?.let {
                            it.log("${DorleFen.buildCacheKey(it, airlineRequest)} will be backed off.", LogLevel.InfoLevel())
                        }
                        // Thrown rather than returned so the shared catch block builds the
                        // TooEarly error. That block excludes this exception from the failure
                        // count, so skipped calls don't add to their own backoff.
                        throw BackoffException()
                    }
                }

                val response = when (airlineRequest.contentType) {
                    ContentType.FORM_URL_ENCODED -> {
                        DorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest, logger)
                    }

                    // Image and PDF requests are cast to UploadAirlineRequest. If the cast fails,
                    // the ClassCastException lands in the generic catch branch and yields an
                    // ErrorResult with a null error.
                    ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                        DorleFen.createHttpResponseForUpload(
                            client, airlineRequest as UploadAirlineRequest
                        )
                    }

                    else -> {
                        var httpResponse = DorleFen.createHttpResponse(client, airlineRequest, logger)
                        // Keep polling through the callback handler while the server answers 202 Accepted
                        airlineRequest.callbackResponseHandler?.let { handler ->
                            while (httpResponse.status.value == 202) {
                                // The loop ends only when the handler returns a non-202 response.
                                // Without a handler, a 202 is returned as is and parsed like any
                                // other response.
                                httpResponse = handler.handleResponse(client, httpResponse, airlineRequest, logger)
                            }
                        }
                        httpResponse
                    }
                }

                // The whole body is read as text here, before the client is closed in finally.
                val responseBody = response.call.body<String>()
                val airlineResponse = AirlineResponse(
                    statusCode = response.status,
                    body = responseBody
                )
                if (airlineRequest.enableBackoff) {
                    // Any completed response clears the failure record, so the next failure
                    // restarts the count at 1.
                    DorleFen.failures.remove(cacheKey)
                }
                val responseContent = airlineResponse.body
                val successResponse = if (responseContent != null) {
                    if (UnwrappedDeepLink::class == ResponseBody::class) {
                        val contentType = airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                        responseContent.toResponseBody(contentType) as UnwrappedDeepLink
                    } else {
                        try {
                            GsonFactory.createGson().fromJson(responseContent, UnwrappedDeepLink::class.java)
                        } catch (e: Exception) {
                            // A malformed body is logged and yields a SuccessResult with null
                            // data, not an ErrorResult.
                            Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                            null
                        }
                    }
                } else {
                    null
                }
                SuccessResult(
                    data = successResponse
                )

            } catch (throwable: Throwable) {
                // Cancellation is rethrown first, so it neither counts toward backoff nor turns
                // into an ErrorResult.
                if (throwable is CancellationException) throw throwable
                // increase the failure count in case of failure or error
                if (airlineRequest.enableBackoff && throwable !is BackoffException) {
                    // Example: with no entry the count is 0 + 1 = 1; an entry with failureCount 2
                    // becomes 3.
                    val failureCount = (DorleFen.failures[cacheKey]?.failureCount ?: 0) + 1

                    // Replaces the whole entry, so every counted failure also moves failureTime to
                    // now.
                    val backoffState = BackoffState(
                        failureCount = failureCount,
                        failureTime = Instant.now() // Set the last run time to current time
                    )
                    DorleFen.failures[cacheKey] = backoffState
                    logger?.let {
                        it.log("${DorleFen.buildCacheKey(it, airlineRequest)} " +
                                " is being monitored for backoff. It has failed ${backoffState.failureCount} times.", LogLevel.InfoLevel())
                    }
                }

                // Handle different exceptions
                logger?.log("There was an exception receiving DorleFen response. Throwing an error: $throwable", LogLevel.ErrorLevel())

                when (throwable) {
                    is BackoffException -> {
                        // Read the current failure count
                        val failureCount = DorleFen.failures[cacheKey]?.failureCount ?: 0
                        // The count logged here is whatever the last counted failure stored,
                        // because backoff exceptions are not counted above.
                        logger?.let {
                            it.logError(BackoffException("URL: ${DorleFen.buildCacheKey(it, airlineRequest)}, FailureCount: $failureCount"))
                        }
                        // TooEarly marks the skipped call, but as on the brownout path, only the
                        // parsed body reaches the caller.
                        val airlineResponse = AirlineResponse(
                            statusCode = HttpStatusCode.TooEarly,
                            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                        )
                        val errorBody = airlineResponse.errorBody
                        val networkError = if (errorBody != null) {
                            try {
                                GsonFactory.createGson().fromJson(errorBody, NetworkError::class.java)
                            } catch (e: Exception) {
                                Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                                null
                            }
                        } else {
                            null
                        }
                        ErrorResult(
                            error = networkError
                        )
                    }

                    is AirlineException -> {
                        // AirlineException supplies status, body and headers; only errorBody is
                        // parsed into the returned NetworkError.
                        val airlineResponse = AirlineResponse(
                            statusCode = throwable.httpErrorCode,
                            errorBody = throwable.httpErrorBody,
                            headers = throwable.responseHeaders
                        )
                        val errorBody = airlineResponse.errorBody
                        val networkError = if (errorBody != null) {
                            try {
                                GsonFactory.createGson().fromJson(errorBody, NetworkError::class.java)
                            } catch (e: Exception) {
                                Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                                null
                            }
                        } else {
                            null
                        }
                        ErrorResult(
                            error = networkError
                        )
                    }

                    else -> {
                        // Any other Throwable, including a failed upload cast, yields an
                        // ErrorResult with no NetworkError.
                        ErrorResult(
                            error = null
                        )
                    }
                }
            } finally {
                logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
                // Closes the per-call client. Any response body was already read into a string, so
                // closing here loses nothing the parsing needs.
                client.close()
            }
        }
}
