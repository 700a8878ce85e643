/*
 * Turns the receipts list request into a NextReceiptsRequest and sends it with helpers from the
 * shared DorleFen object. The domain logger is optional, so every log call is guarded. A brownout
 * flag short-circuits before any client exists. Otherwise an HttpClient and cache key are created,
 * and the cache key indexes DorleFen.failures. That map is read to block calls still in backoff,
 * cleared on success and incremented on failure. The response body or error body is parsed with
 * Gson, and the client is closed in a finally block on every path after its creation.
 */
package com.cynorix.mobile.android.receipts.dorlefen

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
import com.cynorix.mobile.android.receipts.apiclient.NextReceiptsListRequest
import com.cynorix.mobile.android.receipts.model.Receipts
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import app.receipts.requests.NextReceiptsRequest
import java.time.Instant
import kotlinx.coroutines.CancellationException

/**
 * Fetches the next page of receipts through DorleFen and maps every outcome, including
 * brownout and backoff, to an ApiResult instead of throwing; only coroutine cancellation is
 * rethrown.
 */
internal class LegacyNextReceiptsFetch(private val nextReceiptsListRequest: NextReceiptsListRequest) {
    /**
     * Every call builds a new request and a new client, so nothing is reused between invocations
     * except DorleFen's shared domain and failure maps.
     */
    suspend operator fun invoke(): ApiResult<Receipts, NetworkError> {
        val dorleFen = DorleFen
        val airlineRequest = NextReceiptsRequest(nextReceiptsListRequest)
        // The logger is looked up by the request's domain identifier and may be null. When it is
        // null, logging is skipped and client creation below falls back to a fresh AirlineLogger.
        val logger = dorleFen.domains[airlineRequest.domainIdentifier.value]
        logger?.let { airlineLogger ->
            airlineLogger.log(
                "DorleFen initialized with domain: " + airlineLogger.domain,
                LogLevel.InfoLevel()
            )
        }
        airlineRequest.cachePolicy
        // Brownout is checked before the client is created, so this path needs no close() and
        // leaves the failure map untouched.
        if (airlineRequest.enableAPIBrownout) {
            logger?.let { airlineLogger ->
                val message = airlineRequest.endpoint + " is not available due to Brownout."
                airlineLogger.logException(BrownoutException(message))
            }
            // The response here is built locally with a fixed JSON error body rather than
            // received. The only output of this branch is that body parsed into a NetworkError.
            val airlineResponse = AirlineResponse(
                statusCode = HttpStatusCode.ServiceUnavailable,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )
            var errorResponseBody = airlineResponse.errorBody
            var networkError: NetworkError?
            if (errorResponseBody != null) {
                try {
                    networkError = GsonFactory.createGson().fromJson(
                        errorResponseBody,
                        NetworkError::class.java
                    )
                } catch (exception: Exception) {
                    Log.e(
                        airlineResponse.tag, "There was an exception parsing GSON Model. " +
                                "Message:\t" + exception.message
                    )
                    networkError = null
                }
            } else {
                networkError = null
            }
            return ErrorResult(networkError)
        }
        // The client is created outside the try so the finally block below can close it. Every
        // return after this line passes through that finally.
        val client: HttpClient = dorleFen.createHttpClient(airlineRequest, logger ?: AirlineLogger())
        // The same key is used to read, clear and increment the backoff state, so all three refer
        // to one entry per request identity.
        val cacheKey: String = dorleFen.getCacheKey(logger, airlineRequest)
        try {
            val response: HttpResponse
            val result: SuccessResult<Receipts>
            try {
                if (airlineRequest.enableBackoff) {
                    val backoffState = dorleFen.failures[cacheKey]
                    // A stored state only blocks the call while isInRetryBackoff reports it is
                    // still inside its window. The thrown BackoffException is caught by the outer
                    // catch, which skips failure counting for it.
                    if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                        logger?.let { airlineLogger ->
                            airlineLogger.log(
                                dorleFen.buildCacheKey(
                                    airlineLogger, airlineRequest
                                ) + " will be backed off.", LogLevel.InfoLevel()
                            )
                        }
                        throw BackoffException()
                    }
                }

                // The request's content type picks how it is sent: form-encoded, file upload for
                // PNG, JPEG or PDF, or the default path for anything else.
                response = when (airlineRequest.contentType) {
                    ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(
                        client,
                        airlineRequest,
                        logger
                    )

                    ContentType.PNG, ContentType.JPEG, ContentType.PDF ->
                        dorleFen.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)

                    else -> {
                        var defaultHttpResponse =
                            dorleFen.createHttpResponse(client, airlineRequest, logger)
                        // A 202 response is handed back to the callback handler until a final response arrives
                        airlineRequest.callbackResponseHandler?.let {
                            // The handler is consulted only when one is set, and only while the
                            // status stays 202. A first response with any other status skips the
                            // loop.
                            while (defaultHttpResponse.status.value == 202) {
                                defaultHttpResponse =
                                    it.handleResponse(
                                        client, defaultHttpResponse, airlineRequest, logger
                                    ) as HttpResponse
                            }
                        }
                        defaultHttpResponse
                    }
                }

                // No status check happens here; any response that came back without an exception
                // is treated as a success, and its body is read as a String.
                val airlineResponse = AirlineResponse(
                    statusCode = response.status,
                    body = response.call.body<String>()
                )
                if (airlineRequest.enableBackoff) {
                    // A success removes the failure entry, so the next failure starts counting
                    // again from 1.
                    dorleFen.failures.remove(cacheKey)
                }
                var singleSuccessBody = airlineResponse.body
                var successReceipts: Receipts?
                if (singleSuccessBody != null) {
                    if (Receipts::class == ResponseBody::class) {
                        val mediaType = airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                        successReceipts = singleSuccessBody.toResponseBody(mediaType) as Receipts
                    } else {
                        // When the success body cannot be parsed, the result is still
                        // SuccessResult, but with null data. Callers therefore see success with
                        // nothing in it, not an error.
                        try {
                            successReceipts = GsonFactory.createGson().fromJson(
                                singleSuccessBody,
                                Receipts::class.java
                            )
                        } catch (exception: Exception) {
                            Log.e(
                                airlineResponse.tag,
                                "There was an exception parsing GSON Model. Message:\t" + exception.message
                            )
                            successReceipts = null
                        }
                    }
                } else {
                    // A null body likewise yields SuccessResult(null).
                    successReceipts = null
                }
                result = SuccessResult(successReceipts)
            } catch (e: Throwable) {
                // Cancellation is rethrown before any bookkeeping, so a cancelled call is never
                // recorded as a failure.
                if (e is CancellationException) throw e
                // For example, with no stored state the count starts at 0 and becomes
                // BackoffState(1, now). The next failure reads 1 and stores 2 with a fresh
                // timestamp. A BackoffException is excluded, so a blocked call neither raises the
                // count nor moves the timestamp.
                if (airlineRequest.enableBackoff && e !is BackoffException) {
                    val backoffState = dorleFen.failures[cacheKey]
                    val failureCount = backoffState?.failureCount ?: 0
                    val timestamp = Instant.now()
                    val newBackoffState = BackoffState(failureCount + 1, timestamp)
                    dorleFen.failures[cacheKey] = newBackoffState
                    logger?.let { airlineLogger ->
                        airlineLogger.log(
                            dorleFen.buildCacheKey(airlineLogger, airlineRequest) +
                                    "  is being monitored for backoff. " +
                                    "It has failed " + newBackoffState.failureCount + " times.",
                            LogLevel.InfoLevel()
                        )
                    }
                }
                logger?.let { airlineLogger ->
                    airlineLogger.log(
                        "There was an exception receiving DorleFen response. " +
                                "Throwing an error: $e", LogLevel.ErrorLevel()
                    )
                }
                val error: ErrorResult<NetworkError?>
                if (e is BackoffException) {
                    // In the backoff case the stored count is read only for the log message; the
                    // entry itself is left unchanged.
                    val backoffState = dorleFen.failures[cacheKey]
                    val failureCount = backoffState?.failureCount ?: 0
                    logger?.let { airlineLogger ->
                        airlineLogger.logException(
                            BackoffException(
                                "URL: " + dorleFen.buildCacheKey(
                                    airlineLogger,
                                    airlineRequest
                                ) + ", FailureCount: " + failureCount
                            )
                        )
                    }
                    // TooEarly is set as the status here, but only the parsed error body reaches
                    // the ErrorResult. The caller therefore gets the same fixed error payload as
                    // in the brownout case.
                    val airlineResponse = AirlineResponse(
                        statusCode = HttpStatusCode.TooEarly,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, " +
                                "the app is having technical difficulties. Please try again.\"}"
                    )
                    var singleErrorBody = airlineResponse.errorBody
                    var errorNetworkError: NetworkError?
                    if (singleErrorBody != null) {
                        try {
                            errorNetworkError =
                                GsonFactory.createGson().fromJson(
                                    singleErrorBody,
                                    NetworkError::class.java
                                )
                        } catch (exception: Exception) {
                            Log.e(
                                airlineResponse.tag,
                                "There was an exception parsing GSON Model." +
                                        " Message:\t" + exception.message
                            )
                            errorNetworkError = null
                        }
                    } else {
                        errorNetworkError = null
                    }
                    error = ErrorResult(errorNetworkError)
                } else if (e is AirlineException) {
                    // An AirlineException carries the server's status, body and headers. Only the
                    // body is parsed into the NetworkError; the status and headers only shape the
                    // AirlineResponse used for the log tag.
                    val httpErrorCode = e.httpErrorCode
                    val body = e.httpErrorBody
                    val headers = e.responseHeaders
                    val airlineResponse = AirlineResponse(
                        statusCode = httpErrorCode,
                        errorBody = body,
                        headers = headers
                    )
                    var singleErrorBody = airlineResponse.errorBody
                    var errorNetworkError: NetworkError?
                    if (singleErrorBody != null) {
                        try {
                            errorNetworkError =
                                GsonFactory.createGson().fromJson(
                                    singleErrorBody,
                                    NetworkError::class.java
                                )
                        } catch (exception: Exception) {
                            Log.e(
                                airlineResponse.tag,
                                "There was an exception parsing GSON Model. " +
                                        "Message:\t" + exception.message
                            )
                            // As with the other parses, an unreadable server error body gives
                            // ErrorResult(null).
                            errorNetworkError = null
                        }
                    } else {
                        errorNetworkError = null
                    }
                    error = ErrorResult(errorNetworkError)
                } else {
                    // Any other throwable, such as a transport failure or a failed cast on the
                    // upload path, becomes ErrorResult with no NetworkError.
                    error = ErrorResult(null)
                }
                // Returning from inside the catch still runs the finally block, so the client is
                // closed on error paths too.
                return error
            }
            return result
        } finally {
            logger?.let { airlineLogger ->
                airlineLogger.log(
                    "About to call client.close() and return the response",
                    LogLevel.InfoLevel()
                )
            }
            // This is reached exactly once per call after client creation, whether the call
            // succeeded, failed or was blocked by backoff. A rethrown cancellation also passes
            // through here.
            client.close()
        }
    }
}
