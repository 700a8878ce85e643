/*
 * Sends a live chat request through the DorleFen singleton on the IO dispatcher and turns the
 * outcome into an ApiResult, holding either a LiveChatResponse parsed by Gson or a NetworkError
 * parsed by Gson. Control first checks for brownout, which returns early with no network call.
 * Otherwise it builds an HTTP client and a cache key, checks backoff, and sends the request by a
 * route chosen from the content type. It then parses the body, or maps the failure to an error
 * result. The DorleFen.failures map, keyed by the cache key, is state shared across calls:
 * failures raise its count and a successful call removes the entry.
 */
package com.cynorix.mobile.android.core.domain.livechat

import android.util.Log
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.CallbackResponseHandler
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.gson.GsonFactory
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.livechat.request.LiveChatRequest
import com.cynorix.mobile.android.core.domain.livechat.response.LiveChatResponse
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

class LiveChatDataSource {

    /**
     * Only coroutine cancellation escapes as an exception; every other throwable becomes an
     * ErrorResult. A body that fails to parse still yields SuccessResult2, holding null.
     */
    suspend fun initiateChatRequest(liveChatRequest: LiveChatRequest): ApiResult<LiveChatResponse, NetworkError> {
        return withContext(Dispatchers.IO) {
            val dorleFen = DorleFen
            val request = LiveChatAirlineRequest(liveChatRequest)
            // The logger is null when the request's domain is not registered in DorleFen.domains.
            // Logging calls then do nothing through the safe calls, and the client falls back to a
            // fresh AirlineLogger.
            val logger = dorleFen.domains[request.domainIdentifier.value]
            logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel.Info())
            request.cachePolicy
            // Brownout returns before the HTTP client exists, so nothing needs closing and the
            // backoff state in failures is left untouched.
            if (request.enableAPIBrownout) {
                logger?.logException(BrownoutException(request.endpoint + " is not available due to Brownout."))
                val brownoutError = AirlineResponse(
                    statusCode = HttpStatusCode.ServiceUnavailable,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                // If Gson throws, errorModel stays null and the caller receives ErrorResult(null)
                // rather than an exception.
                var errorModel: NetworkError? = null
                val pojoString = brownoutError.errorBody
                if (pojoString != null) {
                    try {
                        val gson = GsonFactory.createGson()
                        errorModel = gson.fromJson(pojoString, NetworkError::class.java)
                    } catch (e: Exception) {
                        Log.e(brownoutError.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                    }
                }
                return@withContext ErrorResult(errorModel)
            }


            // The client is created outside the try, so the finally block closes it on the success
            // path, on every error path and on rethrown cancellation.
            val httpClient = dorleFen.createHttpClient(request, logger ?: AirlineLogger())
            // This key indexes dorleFen.failures for the backoff check, the clearing on success
            // and the failure counting in the catch block.
            val cacheKey = dorleFen.getCacheKey(logger, request)
            var airlineResponse: AirlineResponse? = null
            try {
                if (request.enableBackoff) {
                    val backoffState = dorleFen.failures[cacheKey]
                    // When isInRetryBackoff judges the recorded state still inside its wait, no
                    // request is sent; the thrown BackoffException is excluded from failure
                    // counting below, so skipped calls do not lengthen the backoff.
                    if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                        if (logger != null) {
                            logger.log(
                                dorleFen.buildCacheKey(
                                    logger,
                                    request
                                ) + " will be backed off.", LogLevel.Info()
                            )
                        }
                        throw BackoffException()
                    }
                }

                // Form-url-encoded and upload content types go to their own DorleFen builders, and
                // every other type goes through createHttpResponse with optional callback polling.
                var httpResponse = when (request.contentType) {
                    ContentType.FORM_URL_ENCODED -> {
                        dorleFen.createHttpResponseForFormUrlEncoded(httpClient, request, logger)
                    }
                    ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                        val uploadAirlineRequest = request as UploadAirlineRequest
                        dorleFen.createHttpResponseForUpload(
                            httpClient,
                            uploadAirlineRequest
                        )
                    }
                    else -> {
                        var response = dorleFen.createHttpResponse(
                            httpClient,
                            request,
                            logger
                        )
                        val callbackResponseHandler: CallbackResponseHandler? = request.callbackResponseHandler
                        // Let the callback handler follow up while the server answers 202 Accepted
                        while (callbackResponseHandler != null && response.status.value == 202) {
                            // Each pass replaces the response with the handler's result, and the
                            // loop continues while the new status is 202.
                            response = callbackResponseHandler.handleResponse(
                                httpClient,
                                response,
                                request,
                                logger
                            )
                        }
                        response
                    }
                }
                // The body is read once as a String; later parsing works on this text, not on the
                // live HTTP response.
                airlineResponse = AirlineResponse(
                    httpResponse.status,
                    httpResponse.call.body<String>()
                )

                if (request.enableBackoff) {
                    // Reaching this line means the call finished without throwing, so the failure
                    // history for this key is dropped and the next call is not backed off.
                    dorleFen.failures.remove(cacheKey)
                }

                // pojo stays null when the body is null or Gson throws, and the result is still
                // reported as a success.
                var pojo: LiveChatResponse? = null
                val pojoString = airlineResponse.body
                if (pojoString != null) {
                    if (LiveChatResponse::class == ResponseBody::class) {
                        val contentType = airlineResponse.headers?.get("content-type")
                        val responseBody = pojoString.toResponseBody(contentType?.let { it.toMediaTypeOrNull() })
                        pojo = responseBody as LiveChatResponse
                    } else {
                        try {
                            val gson = GsonFactory.createGson()
                            pojo = gson.fromJson(pojoString, LiveChatResponse::class.java)
                        } catch (e: Exception) {
                            Log.e(
                                airlineResponse.tag,
                                "There was an exception parsing GSON Model. Message:\t" + e.message
                            )
                        }
                    }
                }
                return@withContext SuccessResult2(pojo)

            } catch (e: Throwable) {
                // Rethrowing keeps structured cancellation working; otherwise cancellation would
                // be counted as a backoff failure and returned as an ErrorResult.
                if (e is CancellationException) throw e
                if (request.enableBackoff && e !is BackoffException) {
                    // Example: on the first failure there is no entry, so 0 + 1 = 1 is stored with
                    // the current time. The next failure reads 1 and stores 2, giving
                    // isInRetryBackoff a growing count to judge by.
                    val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
                    val backoffState = BackoffState(failureCount + 1, Instant.now())
                    dorleFen.failures[cacheKey] = backoffState
                    logger?.log(
                        dorleFen.buildCacheKey(
                            logger,
                            request
                        ) + "  is being monitored for backoff. It has failed " + backoffState.failureCount
                            .toString() + " times.", LogLevel.Info()
                    )
                }
                logger?.log(
                    "There was an exception receiving DorleFen response. Throwing an error: $e",
                    LogLevel.Error()
                )
                if (e is BackoffException) {
                    // The count here is only read for the log message, because BackoffException
                    // does not increment it.
                    val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
                    logger?.logException(
                        BackoffException(
                            "URL: ${dorleFen.buildCacheKey(
                                logger,
                                request
                            )}, FailureCount: $failureCount"
                        )
                    )

                    // A backed-off call is reported to callers in the same NetworkError shape as a
                    // brownout, parsed from a fixed JSON body.
                    val brownoutError = AirlineResponse(
                        statusCode = HttpStatusCode.TooEarly,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    )
                    var errorModel: NetworkError? = null
                    val pojoString = brownoutError.errorBody
                    if (pojoString != null) {
                        try {
                            val gson = GsonFactory.createGson()
                            errorModel = gson.fromJson(pojoString, NetworkError::class.java)
                        } catch (ex: Exception) {
                            Log.e(
                                brownoutError.tag,
                                "There was an exception parsing GSON Model. Message:\t" + ex.message
                            )
                        }
                    }
                    return@withContext ErrorResult(errorModel)

                } else if (e is AirlineException) {
                    // AirlineException carries the server's status, error body and headers. The
                    // error body becomes the NetworkError, which is null if the body is absent or
                    // fails to parse.
                    val airlineResponse = AirlineResponse(
                        statusCode = e.httpErrorCode,
                        errorBody = e.httpErrorBody,
                        headers = e.responseHeaders
                    )
                    var errorModel: NetworkError? = null
                    val pojoString = airlineResponse.errorBody
                    if (pojoString != null) {
                        try {
                            val gson = GsonFactory.createGson()
                            errorModel = gson.fromJson(pojoString, NetworkError::class.java)
                        } catch (ex: Exception) {
                            Log.e(
                                airlineResponse.tag,
                                "There was an exception parsing GSON Model. Message:\t" + ex.message
                            )
                        }
                    }
                    return@withContext ErrorResult(errorModel)
                } else {
                    // Any other throwable, for example an I/O failure, is returned without an
                    // error model, though it was still counted toward backoff above.
                    return@withContext ErrorResult(null)
                }
            } finally {
                if (logger != null) {
                    logger.log("About to call client.close() and return the response", LogLevel.Info())
                }
                // Runs after the try or catch has fixed the result, so the response body has
                // already been read into a String before the client closes.
                httpClient.close()
            }
        }
    }
}
