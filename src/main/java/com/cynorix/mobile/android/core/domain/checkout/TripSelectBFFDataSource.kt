/*
 * Requests a trip-select response through the shared DorleFen object on the IO dispatcher and
 * wraps the outcome in an ApiResult. The one public method builds a request with shop headers and
 * returns early if brownout is on or backoff is active. Otherwise it sends the request by content
 * type, follows 202 replies through the callback handler, and parses the body with Gson. Failure
 * state per cache key lives in DorleFen.failures: a success removes the key's entry, and other
 * failures raise its count. Errors become an ErrorResult holding a NetworkError parsed from a
 * fixed or server body; cancellation is rethrown.
 */
package com.cynorix.mobile.android.core.domain.checkout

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
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.checkout.response.TripSelectResponse
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.time.Instant
import kotlinx.coroutines.CancellationException

class TripSelectBFFDataSource {
    /**
     * Both header sets share X-Adapter and X-APP-ROUTE. A native shop adds X-OFFER-ROUTE, and any
     * other shop adds X-APP-TYPE. Each call builds a new mutable map.
     */
    private fun getShopHeaders(isNative: Boolean) =
        if(isNative)
            mutableMapOf("X-Adapter" to "mobile", "X-APP-ROUTE" to "SL-RSB", "X-OFFER-ROUTE" to "SL-SHOP")
        else
            mutableMapOf("X-Adapter" to "mobile", "X-APP-ROUTE" to "SL-RSB", "X-APP-TYPE" to "SL-SFAF")
    /**
     * Returns SuccessResult even when the body is missing or fails to parse, in which case its
     * value is null. ErrorResult is used only for brownout, backoff or a thrown exception.
     */
    suspend fun getTripSelectResponse(
        href: String,
        payload: String,
        domain: String,
        isNativeShop: Boolean
    ): ApiResult<TripSelectResponse, NetworkError> = withContext(Dispatchers.IO) {
        val dorleFen = DorleFen
        // The request's flags (brownout, backoff, content type, callback handler) decide which
        // path the rest of the method takes.
        val request: AirlineRequest = TripSelectAirlineRequest(href, payload, getShopHeaders(isNativeShop), domain)
        // The logger comes from the domain map and may be null. That is why every log call is
        // null-safe and the client gets a fresh AirlineLogger as fallback.
        val logger = dorleFen.domains[request.domainIdentifier.value]
        logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel.Info())
        request.cachePolicy
        // An endpoint under brownout is not called; an error result is returned instead.
        if (request.enableAPIBrownout) {
            logger?.logError(BrownoutException(request.endpoint + " is not available due to Brownout."))
            // The brownout path returns before any client is created, so nothing needs closing. If
            // the fixed body fails to parse, the ErrorResult carries null.
            val airlineErrorResponse = AirlineResponse(
                statusCode = HttpStatusCode.ServiceUnavailable,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )
            val errorBody = airlineErrorResponse.errorBody?.let {
                try {
                    GsonFactory.createGson().fromJson(it, NetworkError::class.java)
                } catch (e: Exception) {
                    Log.e(airlineErrorResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                    null
                }
            }
            return@withContext ErrorResult<NetworkError>(errorBody)
        }

        // The client is created outside the try so the finally block can close it on every later
        // exit.
        val client = dorleFen.createHttpClient(request, logger ?: AirlineLogger())
        // The same key is used to read, clear and update the failure entry, so one request's
        // backoff history stays tied to its key.
        val key = dorleFen.getCacheKey(logger, request)
        try {
            if (request.enableBackoff) {
                dorleFen.failures[key]?.let {
                    // Only a stored failure that isInRetryBackoff still judges active blocks the
                    // call. The BackoffException skips the HTTP request and is handled in the
                    // catch below.
                    if (dorleFen.isInRetryBackoff(it)) {
                        logger?.log(
                            dorleFen.buildCacheKey(
                                logger,
                                request
                            ) + " will be backed off.", LogLevel.Info()
                        )
                        throw BackoffException()
                    }
                }
            }
            val httpResponse: HttpResponse = when (request.contentType) {
                ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(
                    client, request, logger
                )
                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(
                    client, request as UploadAirlineRequest
                )
                else -> {
                    // The initial response is used as is when the request has no callback handler,
                    // even if its status is 202.
                    var currentResponse =
                        dorleFen.createHttpResponse(client, request, logger)
                    // While the server answers 202, the callback handler fetches the next response.
                    request.callbackResponseHandler?.let { handler ->
                        while (currentResponse.status.value == 202) {
                            currentResponse = handler.handleResponse(client, currentResponse, request, logger)
                        }
                    }
                    currentResponse
                }
            }
            // The status is not checked here, so any response that arrives without an exception
            // takes the success path.
            val responseBody = httpResponse.body<String>()
            val airlineResponse = AirlineResponse(
                statusCode = httpResponse.status,
                body = responseBody
            )

            if (request.enableBackoff) {
                // Removing the entry means the next failure for this key starts counting again at
                // 1.
                dorleFen.failures.remove(key)
            }

            val response: TripSelectResponse? = if (airlineResponse.body != null) {
                // The raw body is wrapped as a ResponseBody only when the target type is
                // ResponseBody itself. Otherwise it is parsed as JSON.
                if(TripSelectResponse::class == ResponseBody::class) {
                    airlineResponse.body!!.toResponseBody(
                        airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                    ) as TripSelectResponse
                } else {
                    airlineResponse.body?.let {
                        try {
                            // A parse error is logged and yields null, which still returns as
                            // SuccessResult(null).
                            GsonFactory.createGson().fromJson(it, TripSelectResponse::class.java)
                        } catch (e: Exception) {
                            Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                            null
                        }
                    }
                }
            } else {
                null
            }
            return@withContext SuccessResult(response)
        } catch (ex: Throwable) {
            // Cancellation is rethrown so it is neither turned into an error result nor counted as
            // a backoff failure.
            if (ex is CancellationException) throw ex
            // A blocked call does not raise its own count. For example, with no stored state the
            // count becomes 0 + 1 = 1, and a stored count of 2 becomes 3, each time with the
            // current instant.
            if (request.enableBackoff && ex !is BackoffException) {
                val backoffState = dorleFen.failures[key]
                val retryCount = (backoffState?.failureCount ?: 0) + 1
                val newBackoffState = BackoffState(retryCount, Instant.now())
                dorleFen.failures[key] = newBackoffState
                logger?.log(
                    dorleFen.buildCacheKey(
                        logger,
                        request
                    ) + "  is being monitored for backoff. It has failed " + newBackoffState.failureCount + " times.",
                    LogLevel.Info()
                )
            }
            logger?.log(
                "There was an exception receiving DorleFen response. Throwing an error: $ex",
                LogLevel.Error()
            )
            // Backoff produces a TooEarly response with the same fixed body as brownout. The
            // logged count is the stored count, or 0 if no entry exists.
            if (ex is BackoffException) {
                val retryCount = dorleFen.failures[key]?.failureCount ?: 0
                logger?.logError(BackoffException("URL: " + dorleFen.buildCacheKey(logger, request) + ", FailureCount: " + retryCount))
                val airlineErrorResponse = AirlineResponse(
                    statusCode = HttpStatusCode.TooEarly,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                val errorBody = airlineErrorResponse.errorBody?.let {
                    try {
                        GsonFactory.createGson().fromJson(it, NetworkError::class.java)
                    } catch (e: Exception) {
                        Log.e(airlineErrorResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                        null
                    }
                }
                return@withContext ErrorResult<NetworkError>(errorBody)
            } else if (ex is AirlineException) {
                // The server's error code, body and headers from the AirlineException are kept,
                // and only the body is parsed into NetworkError.
                val airlineErrorResponse =
                    AirlineResponse(
                        statusCode = ex.httpErrorCode,
                        errorBody = ex.httpErrorBody,
                        headers = ex.responseHeaders
                    )
                val errorBody = airlineErrorResponse.errorBody?.let {
                    try {
                        GsonFactory.createGson().fromJson(it, NetworkError::class.java)
                    } catch (e: Exception) {
                        Log.e(airlineErrorResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                        null
                    }
                }
                return@withContext ErrorResult<NetworkError>(errorBody)
            }
            // Any other throwable, after its backoff count is updated, returns an error with no
            // NetworkError.
            return@withContext ErrorResult<NetworkError>(null)
        } finally {
            logger?.log("About to call client.close() and return the response", LogLevel.Info())
            // A finally block runs after the returns inside try and catch and after the rethrown
            // cancellation, so the client is closed on all those paths.
            client.close()
        }
    }

}
