/*
 * Runs one native flight search through the shared DorleFen object and wraps the outcome in an
 * ApiResult. invoke builds the request from the ShopRequest and returns an error at once when
 * brownout is enabled. Otherwise it creates an HTTP client and cache key, then hands off to
 * performRequest, and any non-cancellation throwable goes to handleFailure. Backoff state lives in
 * dorleFen.failures, keyed by the cache key: performRequest checks it before calling and clears it
 * after a response, while handleFailure increments it. Error bodies become ErrorDetail through
 * parseErrorDetail, and the client is closed in finally on both paths.
 */
package com.cynorix.mobile.android.booking.repository

import android.util.Log
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.gson.GsonFactory
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request.ShopRequest
import com.cynorix.mobile.android.booking.legacy.flightsearch.model.NativeFlightSearchResultsAirlineRequest
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.NativeSearchResultsResponse
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import io.ktor.client.HttpClient
import io.ktor.http.HttpStatusCode
import io.ktor.util.reflect.typeInfo
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import logging.LogLevel
import java.time.Instant
import kotlinx.coroutines.CancellationException

/**
 * Holds the search criteria; each invoke builds a fresh request and HTTP client from them.
 */
internal class FetchNativeFlightSearch(
    private val shopRequest: ShopRequest,
) {

    /**
     * Yields SuccessResult with a possibly null parsed body, or ErrorResult with a possibly null
     * ErrorDetail.
     */
    suspend operator fun invoke(): ApiResult<NativeSearchResultsResponse, ErrorDetail> {
        val dorleFen = DorleFen
        val request = NativeFlightSearchResultsAirlineRequest(shopRequest)
        // The logger may be null; logging is then skipped, and the client gets a default
        // AirlineLogger instead.
        val logger = dorleFen.domains[request.domainIdentifier.value]
        logger?.log("DorleFen initialized with domain: ${logger?.url}", LogLevel.InfoLevel())

        // cache policy is read but not acted on
        request.cachePolicy

        // Brownout returns before any client is created, so nothing needs closing on this path.
        if (request.enableAPIBrownout) {
            logger?.logException(BrownoutException("${request.endpoint} is not available due to Brownout."))
            val brownoutResponse = AirlineResponse(
                statusCode = HttpStatusCode.ServiceUnavailable,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )
            return ErrorResult(parseErrorDetail(brownoutResponse))
        }
        // The client is created outside the try, so the finally below can always close it.
        val client = dorleFen.createHttpClient(request, logger ?: AirlineLogger())
        val cacheKey = dorleFen.getCacheKey(logger, request)
        val response: ApiResult<NativeSearchResultsResponse, ErrorDetail> = try {
            performRequest(
                dorleFen = dorleFen,
                request = request,
                logger = logger,
                client = client,
                cacheKey = cacheKey
            )
        } catch (throwable: Throwable) {
            // Rethrown so that a cancelled coroutine propagates instead of becoming an
            // ErrorResult.
            if (throwable is CancellationException) throw throwable
            handleFailure(
                dorleFen = dorleFen,
                request = request,
                logger = logger,
                cacheKey = cacheKey,
                error = throwable
            )
        } finally {
            logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
            // Runs after either performRequest or handleFailure has produced the result, so the
            // client is released on success and failure alike.
            client.close()
        }

        return response
    }

    private suspend fun performRequest(
        dorleFen: DorleFen,
        request: AirlineRequest,
        logger: AirlineLogger?,
        client: HttpClient,
        cacheKey: String
    ): ApiResult<NativeSearchResultsResponse, ErrorDetail> {
        // When this key still has failure state inside its retry window, as judged by
        // isInRetryBackoff, no network call is made. The BackoffException is caught in invoke and
        // mapped by handleFailure to a TooEarly error.
        if (request.enableBackoff) {
            dorleFen.failures[cacheKey]?.let {
                if (dorleFen.isInRetryBackoff(it)) {
                    logger?.log("${dorleFen.buildCacheKey(logger, request)} will be backed off.", LogLevel.InfoLevel())
                    throw BackoffException()
                }
            }
        }

        // The request is sent one of three ways by content type: form-encoded, binary upload, or
        // the default call.
        val response = when (request.contentType) {
            ContentType.FORM_URL_ENCODED ->
                dorleFen.createHttpResponseForFormUrlEncoded(client, request, logger)
            ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                // Image and PDF content types require an UploadAirlineRequest. Any other type
                // fails the cast, and handleFailure then maps that exception to ErrorResult(null).
                val uploadRequest = request as UploadAirlineRequest
                dorleFen.createHttpResponseForUpload(client, uploadRequest)
            }
            else -> {
                var response = dorleFen.createHttpResponse(client, request, logger)
                request.callbackResponseHandler?.let { callbackHandler ->
                    // keep handing 202 Accepted responses to the callback handler
                    while (response.status.value == HttpStatusCode.Accepted.value) {
                        response = callbackHandler.handleResponse(client, response, request, logger)
                    }
                }
                response
            }
        }

        val body = response.call.bodyNullable(typeInfo<String>()) as String
        val airlineResponse = AirlineResponse(response.status, body)
        // Once a response body has been read, the recorded failures for this key are dropped. For
        // example, a count of 3 disappears, so the next call starts with no backoff.
        if (request.enableBackoff) {
            dorleFen.failures.remove(cacheKey)
        }
        val parsedBody: NativeSearchResultsResponse? = airlineResponse.body?.let { json ->
            if (NativeSearchResultsResponse::class == ResponseBody::class) {
                val contentType = airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                json.toResponseBody(contentType) as NativeSearchResultsResponse
            } else {
                // A parse failure is logged and gives null, so the caller still receives
                // SuccessResult, just with a null body.
                try {
                    GsonFactory.createGson().fromJson(json, NativeSearchResultsResponse::class.java)
                } catch (e: Exception) {
                    Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                    null
                }
            }
        }
        return SuccessResult(parsedBody)
    }
        private fun handleFailure(
            dorleFen: DorleFen,
            request: AirlineRequest,
            logger: AirlineLogger?,
            cacheKey: String,
            error: Throwable
        ): ApiResult<NativeSearchResultsResponse, ErrorDetail> {
            // BackoffException is excluded so a backed-off call does not lengthen its own backoff.
            // Otherwise the count grows by one and the timestamp is set to now: no prior state
            // gives a count of 1, and a prior count of 2 gives 3.
            if (request.enableBackoff && error !is BackoffException) {
               val failure = dorleFen.failures[cacheKey]
                val updatedFailure = BackoffState(
                    (failure?.failureCount ?: 0) + 1,
                    Instant.now()
                )
                dorleFen.failures[cacheKey] = updatedFailure
                logger?.log(
                    "${dorleFen.buildCacheKey(logger, request)}  is being monitored for backoff. It has failed ${updatedFailure.failureCount} times.",
                    LogLevel.InfoLevel()
                )
            }

            logger?.log("There was an exception receiving DorleFen response. Throwing an error: $error", LogLevel.ErrorLevel())
            // Backoff and AirlineException get parsed error details. Any other throwable, such as
            // a failed cast, yields ErrorResult(null).
            return when (error) {
                is BackoffException -> {
                    // This only reads the stored count for logging; it was not incremented for
                    // this error.
                    val failure = dorleFen.failures[cacheKey]
                    val failureCount = failure?.failureCount ?: 0
                    logger?.logException(BackoffException("URL: ${dorleFen.buildCacheKey(logger, request)}, FailureCount: $failureCount"))

                    val backoffResponse = AirlineResponse(
                        statusCode = HttpStatusCode.TooEarly,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    )
                    ErrorResult(parseErrorDetail(backoffResponse))
                }

                is AirlineException -> {
                    // The HTTP code, body and headers carried by the exception are rebuilt into a
                    // response so parseErrorDetail can read its body.
                    val errorResponse = AirlineResponse(
                        statusCode = error.httpErrorCode,
                        errorBody = error.httpErrorBody,
                        headers = error.responseHeaders
                    )
                    ErrorResult(parseErrorDetail(errorResponse))
                }

                else -> ErrorResult(null)
            }
        }

    /**
     * A null errorBody gives null, and malformed JSON is logged and also gives null, so callers
     * must accept an ErrorResult without detail.
     */
    private fun parseErrorDetail(response: AirlineResponse): ErrorDetail? =
        response.errorBody?.let { err ->
            try {
                GsonFactory.createGson().fromJson(err, ErrorDetail::class.java)
            } catch (e: Exception) {
                Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                null
            }
        }
}
