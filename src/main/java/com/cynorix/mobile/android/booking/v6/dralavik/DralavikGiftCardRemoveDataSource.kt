/*
 * Sends a gift-card removal request through DorleFen and turns the outcome into an ApiResult, with
 * an Rx wrapper on top. A brownout flag short-circuits to a 503 error before any client is
 * created. Otherwise the call checks the shared DorleFen.failures map for backoff, sends the
 * request by content type, and parses the body with Gson. Each failure bumps that map's count
 * under the request's cache key, and each success clears it. The HTTP client is closed in a
 * finally block on every path after its creation.
 */
package com.cynorix.mobile.android.booking.v6.dralavik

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
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.utils.convertRxSingleToObservable
import com.cynorix.mobile.services.bean.dralavik.DralavikRemoveResponse
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.time.Instant
import kotlinx.coroutines.CancellationException

object DralavikGiftCardRemoveDataSource {

    /**
     * Returns SuccessResult whenever a response arrives, even if its body is missing or cannot be
     * parsed. Other failures become ErrorResult, except CancellationException, which is rethrown.
     */
    suspend fun removeDralavikGiftCard(request: DralavikGiftCardRemoveAirlineRequest):  ApiResult<DralavikRemoveResponse, NetworkError> {
        val dorleFen = DorleFen
        // The logger is null when the domain identifier is not registered, so every logging call
        // below is null-safe and the client gets a fresh AirlineLogger instead.
        val logger = dorleFen.domains[request.domainIdentifier.value]
        logger?.log(
            "DorleFen initialized with domain: ${logger.domain}",
            LogLevel.Info()
        )
        val cachePolicy = request.cachePolicy
        // Returns before a client is built, so this path needs no close().
        if (request.enableAPIBrownout) {
            logger?.logException(BrownoutException("${request.endpoint} is not available due to Brownout."))
            return AirlineResponse(
                HttpStatusCode.ServiceUnavailable,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
            ).toErrorResult()
        } else {
            val client = dorleFen.createHttpClient(request, logger ?: AirlineLogger())
            // The same key is used to read, clear and record backoff state, so both halves of the
            // backoff logic see one entry per request.
            val cacheKey = dorleFen.getCacheKey(logger, request)
            try {
                if (request.enableBackoff) {
                    val backoffState = dorleFen.failures[cacheKey]
                    // Backoff applies only when an entry exists and isInRetryBackoff accepts it.
                    // The thrown BackoffException is caught below and skips the failure-count
                    // update, so a backed-off call does not extend its own backoff.
                    if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                        logger?.log(
                            "${dorleFen.buildCacheKey(logger, request)} will be backed off.",
                            LogLevel.Info()
                        )
                        throw BackoffException()
                    }
                }
                val rawResponse = when (request.contentType) {
                    ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(
                        client,
                        request,
                        logger
                    )

                    // These content types require the request to be an UploadAirlineRequest. Any
                    // other request fails the cast, and the catch below turns that into
                    // ErrorResult(null).
                    ContentType.JPEG, ContentType.PNG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(
                        client,
                        request as UploadAirlineRequest
                    )

                    else -> {
                        // Without a callbackResponseHandler, a 202 response is returned as is and
                        // parsed like any other.
                        var response = dorleFen.createHttpResponse(client, request, logger)
                        // Keep handing the response to the callback handler while the server answers 202 Accepted.
                        request.callbackResponseHandler?.let {
                            while (response.status.value == 202) {
                                response = it.handleResponse(client, response, request, logger)
                            }
                        }
                        response
                    }
                }

                // The body is read as a String whatever the status code. Any status that reaches
                // this line is treated as success.
                val airlineResponse = AirlineResponse(rawResponse.status, rawResponse.body<String>())
                if (request.enableBackoff) {
                    // Clearing the entry resets the count, so the next failure starts again at 1.
                    dorleFen.failures.remove(cacheKey)
                }
                val responseBody = airlineResponse.body
                // data ends up null for a missing body or malformed JSON, yet the result is still
                // a SuccessResult.
                val data: DralavikRemoveResponse? = if (responseBody != null) {
                    // A raw ResponseBody is handed back as is; any other type is parsed from JSON.
                    if (DralavikRemoveResponse::class == ResponseBody::class) {
                        val contentType = airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                        responseBody.toResponseBody(contentType) as DralavikRemoveResponse
                    } else {
                        try {
                            GsonFactory.createGson().fromJson(responseBody, DralavikRemoveResponse::class.java)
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
                return SuccessResult(data)
            } catch (e: Throwable) {
                // Rethrowing keeps coroutine cancellation from being reported as an error or
                // counted as a backoff failure. The finally block still closes the client.
                if (e is CancellationException) throw e
                if (request.enableBackoff && e !is BackoffException) {
                    val failures = dorleFen.failures
                    // Example: with no entry the count is 0, so BackoffState(1, now) is stored. An
                    // entry at 2 becomes 3 with a new timestamp.
                    val count: Int = failures[cacheKey]?.failureCount ?: 0

                    val backoffState = BackoffState(count + 1, Instant.now())
                    dorleFen.failures[cacheKey] = backoffState
                    logger?.log(
                        "${dorleFen.buildCacheKey(logger, request)}  is being monitored for backoff. It has failed ${backoffState.failureCount} times.",
                        LogLevel.Info()
                    )
                }
                logger?.log(
                    "There was an exception receiving DorleFen response. Throwing an error: $e", LogLevel.Error()
                )
                // A backed-off call returns status TooEarly, but its error body still carries
                // errorCode "503". The count logged here is the stored one, not incremented.
                return if (e is BackoffException) {
                    val failures = dorleFen.failures
                    val count: Int = failures[cacheKey]?.failureCount ?: 0
                    logger?.logException(BackoffException("URL: ${dorleFen.buildCacheKey(logger, request)}, FailureCount: $count"))
                    // The error body goes through toErrorResult, so callers get a NetworkError
                    // parsed from this JSON.
                    AirlineResponse(
                        HttpStatusCode.TooEarly,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                    ).toErrorResult()
                } else when(e){
                    is AirlineException-> AirlineResponse(e.httpErrorCode, errorBody = e.httpErrorBody, headers = e.responseHeaders).toErrorResult()
                    else  -> ErrorResult(null)
                }
            } finally {
                logger?.log("About to call client.close() and return the response", LogLevel.Info())
                // This runs after both returns in the try and after catch, including when
                // cancellation is rethrown, so the client is never left open once created.
                client.close()
            }
        }
    }

    /**
     * Parses errorBody into a NetworkError. A null body or unparseable JSON yields
     * ErrorResult(null), so callers must accept an error with no details.
     */
    private fun AirlineResponse.toErrorResult(): ApiResult<DralavikRemoveResponse, NetworkError> {
        val body = errorBody
        val error: NetworkError? = if (body != null) {
            try {
                GsonFactory.createGson().fromJson(body, NetworkError::class.java)
            } catch (e: Exception) {
                Log.e(tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                null
            }
        } else {
            null
        }
        return ErrorResult(error)
    }

    /**
     * rxSingle starts the suspend call only when subscribed, so the request runs once per
     * subscription to the resulting Single.
     */
    fun removeDralavikGiftCardViaRXSingle(request: DralavikGiftCardRemoveAirlineRequest):  Observable<DralavikRemoveResponse> {
        // The suspend call runs on Dispatchers.IO. An ErrorResult becomes an
        // Rx2DorleFenException, so subscribers see failures through onError. A SuccessResult
        // without data becomes one carrying null, as a Single cannot carry null.
        val rxSingleResult = rxSingle(Dispatchers.IO) {
            // Rx2DorleFenException is built from asyncResult.error, which is null whenever
            // toErrorResult could not parse a NetworkError or the failure was not an
            // AirlineException.
            val asyncResult = removeDralavikGiftCard(request)
            when (asyncResult) {
                is SuccessResult -> asyncResult.data?.let { Single.just(it) } ?: Single.error(Rx2DorleFenException(null))
                is ErrorResult -> Single.error<DralavikRemoveResponse>(Rx2DorleFenException(asyncResult.error))
            }
        }

        return rxSingleResult.convertRxSingleToObservable()
    }
}
