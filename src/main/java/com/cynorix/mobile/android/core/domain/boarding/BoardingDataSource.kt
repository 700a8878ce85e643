/*
 * Fetches the boarding status for an itinerary over HTTP on the IO dispatcher and turns every
 * outcome into either a SuccessResult or an ErrorResult. The single suspend method wraps the
 * request, looks up a domain logger on the shared DorleFen object, and returns a fixed 503-style
 * error at once when brownout is enabled. Otherwise it creates a client and, when backoff is
 * enabled, reads and updates a per-key record in DorleFen's shared failures map. It then sends the
 * request by content type and parses the body with Gson, closing the client in a finally block.
 */
package com.cynorix.mobile.android.core.domain.boarding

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
import com.cynorix.mobile.android.core.domain.boarding.request.BoardingStatusRequest
import com.cynorix.mobile.android.core.domain.boarding.response.BoardingStatusResponse
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import logging.LogLevel

/**
 * Boarding Status API is used to retrieve basic details and status of boarding for a itineraries.
 *
 */
class BoardingDataSource {

    /**
     * Suspends until the call finishes and does not throw for network or parsing failures, which
     * become ErrorResult or a null payload; only coroutine cancellation, or a failure before the
     * try block, escapes to the caller.
     */
    suspend fun getBoardingStatus(boardingStatusRequest: BoardingStatusRequest):
            ApiResult<BoardingStatusResponse, NetworkError> {
        // Every return@withContext below returns the method's result from this block, so the whole
        // request, including blocking body reads, runs off the caller's thread.
        return withContext(Dispatchers.IO) {
            val connectToAirline = DorleFen
            val request = BoardingStatusAirlineRequest(boardingStatusRequest)
            // The logger can be null for an unknown domain, so every logging call is null-safe and
            // the client gets a fresh AirlineLogger instead.
            val logger = connectToAirline.domains[request.domainIdentifier.value]
            logger?.log("DorleFen initialized with domain: "
                    + logger?.domain,
                LogLevel.InfoLevel())

            request.cachePolicy
            // The brownout path returns before a client is created, so nothing is sent, nothing
            // needs closing and the backoff record is left untouched.
            if (request.enableAPIBrownout) {
                logger?.logError(
                    BrownoutException("${request.endpoint} is not available due to Brownout.")
                )
                // The fixed JSON body is parsed into NetworkError so the caller sees the same
                // error shape as a real server error; if parsing throws, the result is
                // ErrorResult(null).
                val brownoutResponse = AirlineResponse(
                    statusCode = HttpStatusCode.ServiceUnavailable,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":" +
                            "\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                val brownoutErrorBody = brownoutResponse.errorBody
                val brownoutError = if (brownoutErrorBody != null) {
                    try {
                        GsonFactory.createGson().fromJson(brownoutErrorBody, NetworkError::class.java)
                    } catch (e: Exception) {
                        Log.e(brownoutResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t" + e.message)
                        null
                    }
                } else {
                    null
                }
                return@withContext ErrorResult(brownoutError)
            }
            // The client is created only after the brownout check and is released by the finally
            // block at the end of the try.
            val client = connectToAirline.createHttpClient(
                request,
                logger ?: AirlineLogger())

            // This key indexes the failure map on the shared DorleFen instance, so backoff
            // state carries across calls for the same endpoint.
            val key = connectToAirline.getCacheKey(logger, request)
            try {
                // When a record exists for this key and isInRetryBackoff reports true,
                // BackoffException is thrown before any request is made; the catch block turns it
                // into an error result without adding to the failure count.
                if (request.enableBackoff) {
                    // Check whether this endpoint is currently being backed off
                    val backoff = connectToAirline.failures[key]
                    backoff?.let {
                        val value = connectToAirline.isInRetryBackoff(backoff)
                        if (value) {
                            logger?.log(connectToAirline.buildCacheKey(
                                logger,
                                request
                            )
                                    + " will be backed off.",
                                LogLevel.InfoLevel()
                            )
                            throw BackoffException()
                        }
                    }
                }
                var airlineResponse: HttpResponse
                val requestContentType = request.contentType
                // Form-encoded requests, uploads of PNG, JPEG or PDF, and every other content type
                // each go through their own DorleFen helper; the upload branch needs the request
                // to be an UploadAirlineRequest.
                airlineResponse = when (requestContentType) {
                    ContentType.FORM_URL_ENCODED -> {
                        connectToAirline.createHttpResponseForFormUrlEncoded(
                            client,
                            request,
                            logger
                        )
                    }
                    ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                        connectToAirline.createHttpResponseForUpload(
                            client, request
                            as UploadAirlineRequest
                        )
                    }
                    else -> {
                        var callbackResponse = connectToAirline.createHttpResponse(
                            client,
                            request,
                            logger
                        )
                        val callback = request.callbackResponseHandler
                        // This loop handles getting the response from the backend when there is a 202
                        // response but we are waiting to receive the value from the callback endpoint
                        if (callback != null) {
                            // While the server answers 202, the callback handler is given the
                            // previous response and returns the next one; the loop ends at the
                            // first status other than 202, and without a handler the first
                            // response is used as is.
                            while (callbackResponse.status.value == 202) {
                                callbackResponse = callback.handleResponse(
                                    client,
                                    callbackResponse,
                                    request,
                                    logger
                                )
                            }
                        }
                        callbackResponse
                    }
                }
                // The body is read as text so it can either be wrapped raw or parsed by Gson
                // below.
                val response = airlineResponse.call.body<String>()
                val result = AirlineResponse(
                    statusCode = airlineResponse.status,
                    body = response
                )

                // Any response that reaches this point clears the failure record whatever its
                // status code, so the next failure starts counting from one again.
                if (request.enableBackoff) {
                    // Need to remove the endpoint from the attempts list
                    connectToAirline.failures.remove(key)
                }
                val resultBody = result.body
                val value = if (resultBody != null) {
                    // The raw text is wrapped as a ResponseBody, with the content-type header as
                    // media type, only when the expected type is ResponseBody itself; otherwise it
                    // is parsed as JSON.
                    if (BoardingStatusResponse::class == ResponseBody::class) {
                        resultBody.toResponseBody(
                            result.headers?.get("content-type")?.toMediaTypeOrNull()
                        ) as BoardingStatusResponse
                    } else {
                        try {
                            // A parse failure is only logged, so the caller receives a
                            // SuccessResult holding null rather than an error.
                            GsonFactory.createGson().fromJson(resultBody, BoardingStatusResponse::class.java)
                        } catch (e: Exception) {
                            Log.e(result.tag,
                                "There was an exception parsing GSON Model. Message:\t" + e.message)
                            null
                        }
                    }
                } else {
                    null
                }
                return@withContext SuccessResult(value)

            } catch (error: Throwable) {
                // Cancellation is rethrown so the coroutine stops as asked and a cancelled call is
                // never counted as a backoff failure.
                if (error is CancellationException) throw error
                // A real failure bumps the stored count and stamps the current time: a record with
                // a count of 2 becomes 3, and a key with no record becomes 1. BackoffException is
                // skipped so that calls refused during backoff do not extend it.
                if (request.enableBackoff && error !is BackoffException) {
                    val backoffState = connectToAirline
                        .failures[key]
                    val backoffCount = backoffState?.failureCount ?: 0
                    val nextBackoffState =
                        BackoffState(backoffCount + 1, Instant.now())
                    connectToAirline.failures[key] = nextBackoffState
                    logger?.log(connectToAirline.buildCacheKey(
                        logger,
                        request
                    ) + "  is being monitored for backoff. It has failed "
                            + nextBackoffState.failureCount
                            + " times.",
                        LogLevel.InfoLevel()
                    )
                }

                logger?.log("There was an exception receiving DorleFen response. " +
                        "Throwing an error: $error", LogLevel.ErrorLevel())

                // Backoff refusals get the fixed error body, throwables that are not
                // AirlineException give ErrorResult(null), and an AirlineException has its HTTP
                // error body parsed into NetworkError.
                val value: ApiResult<BoardingStatusResponse, NetworkError> = when {
                    error is BackoffException -> {
                        // For a refused call the increment above was skipped, so this is the count
                        // already stored when backoff began.
                        val backOffCount = connectToAirline.failures[key]?.failureCount ?: 0
                        logger?.logError(
                            BackoffException("URL: " +
                                    connectToAirline.buildCacheKey(logger, request)
                                    + ", FailureCount: " + backOffCount)
                        )
                        // Only the parsed error body reaches the caller, so the TooEarly status
                        // set here is not returned; the caller sees errorCode 503 from the body.
                        val backoffResponse = AirlineResponse(
                            statusCode = HttpStatusCode.TooEarly,
                            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":" +
                                    "\"Sorry, the app is having technical difficulties. Please try again.\"}"
                        )
                        val backoffErrorBody = backoffResponse.errorBody
                        val backoffError = if (backoffErrorBody != null) {
                            try {
                                GsonFactory.createGson().fromJson(backoffErrorBody, NetworkError::class.java)
                            } catch (e: Exception) {
                                Log.e(backoffResponse.tag,
                                    "There was an exception parsing GSON Model. Message:\t" + e.message)
                                null
                            }
                        } else {
                            null
                        }
                        ErrorResult(backoffError)
                    }
                    error !is AirlineException -> {
                        ErrorResult(null)
                    }
                    else -> {
                        // The exception's HTTP status, error body and headers are copied into a
                        // response so its body can be parsed like a normal error; if the body is
                        // absent or unparseable the result is ErrorResult(null).
                        val errorResponse = AirlineResponse(
                            statusCode = (error as AirlineException).httpErrorCode,
                            errorBody = error.httpErrorBody,
                            headers = error.responseHeaders
                        )
                        val errorBody = errorResponse.errorBody
                        val networkError = if (errorBody != null) {
                            try {
                                GsonFactory.createGson().fromJson(errorBody, NetworkError::class.java)
                            } catch (e: Exception) {
                                Log.e(errorResponse.tag,
                                    "There was an exception parsing GSON Model. Message:\t" + e.message)
                                null
                            }
                        } else {
                            null
                        }
                        ErrorResult(networkError)
                    }
                }

                return@withContext value
            } finally {
                logger?.log("About to call client.close() and return the response",
                    LogLevel.InfoLevel())
                // Runs after the return value is computed on success, on every error result and
                // when cancellation is rethrown, so the client is closed on each path through the
                // try block.
                client.close()
            }
        }
    }
}
