/*
 * Runs one native flight search through the shared DorleFen object and turns every outcome into an
 * ApiResult instead of throwing. The request is built, its domain info is looked up, and a
 * brownout flag short-circuits to a canned error before any client exists. Otherwise a per-call
 * HTTP client is created, the backoff table DorleFen.failures is checked under a cache key, the
 * call is dispatched by content type, and the text body is parsed with Gson. That same table is
 * cleared on success and incremented on failure, and the client is closed in finally on every path
 * out of the try.
 */
package com.cynorix.mobile.android.booking.repository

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
import com.cynorix.mobile.android.booking.legacy.flightsearch.model.NativeFlightSearchResultsAirlineRequest
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.NativeSearchResultsResponse
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import logging.LogLevel
import java.time.Instant
import kotlinx.coroutines.CancellationException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Sends one native flight search request built from hyperTextReference and payload, using the
 * shared DorleFen configuration.
 */
class FetchNativeFlightSearchLink(
    private val hyperTextReference: String,
    private val payload: String
) {
    /**
     * Does not rethrow request failures. It returns SuccessResult, whose value may be null, or
     * ErrorResult, whose ErrorDetail may be null. Backoff state in DorleFen.failures is
     * updated as a side effect.
     */
    suspend fun fetch(): ApiResult<NativeSearchResultsResponse, ErrorDetail> {

        // DorleFen holds state shared by all callers, including the domains lookup and the
        // failures map used for backoff.
        val dorleFen = DorleFen
        val airlineRequest =
            NativeFlightSearchResultsAirlineRequest(hyperTextReference, payload)
        // domainInfo is null when the request's domain identifier has no entry; every log call
        // below is then skipped, and the client gets a fresh AirlineLogger.
        val domainInfo = dorleFen.domains[airlineRequest.domainIdentifier.value]
        domainInfo?.log(
            "DorleFen initialized with domain: ${domainInfo.domain}",
            LogLevel.InfoLevel()
        )

        airlineRequest.cachePolicy
        // This return sits before the try, so a brownout creates no client, makes no network call
        // and leaves the backoff count untouched.
        if (airlineRequest.enableAPIBrownout) {
            domainInfo?.logException(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
            val brownoutResponse = AirlineResponse(
                statusCode = HttpStatusCode.ServiceUnavailable,
                errorBody = """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}"""
            )

            // The fixed JSON is parsed into ErrorDetail; if Gson throws, the error is logged and
            // the result carries null.
            val apiResult = brownoutResponse.errorBody?.let {
                try {
                    GsonFactory.createGson().fromJson(
                        it,
                        ErrorDetail::class.java
                    )
                } catch (e: Exception) {
                    Log.e(brownoutResponse.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                    null
                }
            }

            return ErrorResult(apiResult)
        }

        // The client is created outside the try so that the finally block can close it on every
        // exit from the try, including the returns inside catch.
        val client = dorleFen.createHttpClient(airlineRequest, domainInfo ?: AirlineLogger())
        // This one key is used for the backoff lookup, for removal on success and for the failure
        // increment, so all three must agree.
        val key = dorleFen.getCacheKey(domainInfo, airlineRequest)
        try {
            // if backoff is enabled for this API and this API is in backoff
            if (airlineRequest.enableBackoff) {
                val rbState: BackoffState? = dorleFen.failures[key]
                if (rbState != null) {
                    // Throwing here jumps to the catch, which does not count a BackoffException as
                    // a new failure, so a call skipped by backoff does not raise its own count.
                    if (dorleFen.isInRetryBackoff(rbState)) {
                        domainInfo?.log(
                            "${dorleFen.buildCacheKey(domainInfo, airlineRequest)} will be backed off.", LogLevel.InfoLevel()
                        )
                        throw BackoffException()
                    }
                }
            }

            val response = when (airlineRequest.contentType) {
                ContentType.FORM_URL_ENCODED -> {
                    dorleFen.createHttpResponseForFormUrlEncoded(
                        client,
                        airlineRequest,
                        domainInfo
                    )
                }
                // If the cast fails, the exception lands in the catch below and is handled like
                // any other non-airline failure.
                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                    dorleFen.createHttpResponseForUpload(
                        client,
                        airlineRequest as UploadAirlineRequest
                    )
                }
                else -> {
                    var tempResponse = dorleFen.createHttpResponse(
                        client,
                        airlineRequest,
                        domainInfo
                    )
                    val callbackResponseHandler = airlineRequest.callbackResponseHandler
                    if (callbackResponseHandler != null) {
                        // Keep passing 202 Accepted responses to the handler until a final response arrives
                        while (tempResponse.status.value == 202) {
                            // Each handler call receives the latest response, and the loop keeps
                            // going while the handler returns 202.
                            tempResponse = callbackResponseHandler
                                .handleResponse(client, tempResponse, airlineRequest, domainInfo) as HttpResponse
                        }
                    }
                    tempResponse
                }
            }
            // The body is read in full as text before it is wrapped, so the parsing below works on
            // a String.
            val resp = response.call.body<String>()
            val airlineResponse = AirlineResponse(
                statusCode = response.status,
                body = resp
            )
            if (airlineRequest.enableBackoff) {
                // Clearing the entry on success means the next failure starts counting again from
                // one.
                dorleFen.failures.remove(key)
            }
            val data = airlineResponse.body
            val apiResult = if (data != null) {
                // Raw response bodies are handed back unparsed
                if (NativeSearchResultsResponse::class == ResponseBody::class) {
                    val mediaType = airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                    data.toResponseBody(mediaType) as NativeSearchResultsResponse
                } else {
                    // A parse failure is logged and still yields SuccessResult(null), the same
                    // result as an empty body.
                    try {
                        GsonFactory.createGson().fromJson(
                            data,
                            NativeSearchResultsResponse::class.java
                        )
                    } catch (e: Exception) {
                        Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                        null
                    }
                }
            } else {
                null
            }
            return SuccessResult(apiResult)
        } catch (e: Throwable) {
            // Rethrowing cancellation lets the coroutine stop without recording a failure; finally
            // still closes the client.
            if (e is CancellationException) throw e
            if (airlineRequest.enableBackoff && e !is BackoffException) {
                // Worked example: with no entry the count becomes 0 + 1 = 1; with an entry at 2 it
                // becomes 3. Either way the timestamp is reset to now.
                val fc = dorleFen.failures[key]
                val failCount = (fc?.failureCount ?: 0) + 1
                val backoffState = BackoffState(failCount, Instant.now())

                dorleFen.failures[key] = backoffState
                domainInfo?.log(
                    "${
                        dorleFen.buildCacheKey(
                            domainInfo,
                            airlineRequest
                        )
                    }  is being monitored for backoff. It has failed ${backoffState.failureCount} times.",
                    LogLevel.InfoLevel()
                )
            }
            domainInfo?.log("There was an exception receiving DorleFen response. Throwing an error: $e", LogLevel.ErrorLevel())

            // A backed-off call answers with a TooEarly status but the same canned error JSON as a
            // brownout. The failure count is read only for the log and is not changed.
            if (e is BackoffException) {
                val backoffResponse = dorleFen.failures[key]
                val failureCount = (backoffResponse?.failureCount ?: 0)
                domainInfo?.logException(BackoffException("URL: ${dorleFen.buildCacheKey(domainInfo, airlineRequest)}, FailureCount: $failureCount"))
                val brownoutResponse = AirlineResponse(
                    statusCode = HttpStatusCode.TooEarly,
                    errorBody = """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}"""
                )
                val apiResult =
                    brownoutResponse.errorBody?.let {
                        try {
                            GsonFactory.createGson().fromJson(
                                it,
                                ErrorDetail::class.java
                            )
                        } catch (e: Exception) {
                            Log.e(brownoutResponse.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                            null
                        }
                    }

                return ErrorResult(apiResult)
            } else if (e !is AirlineException) {
                return ErrorResult(null)
            }
            // Past the check above, e is smart-cast to AirlineException, which supplies the
            // status, error body and headers for the response.
            val errorResponse =
                AirlineResponse(
                    statusCode = e.httpErrorCode,
                    errorBody = e.httpErrorBody,
                    headers = e.responseHeaders
                )
            // The server's error body goes through the same Gson parse-or-null step used for the
            // canned errors.
            val apiResult = errorResponse.errorBody?.let {
                try {
                    GsonFactory.createGson().fromJson(
                        it,
                        ErrorDetail::class.java
                    )
                } catch (e: Exception) {
                    Log.e(errorResponse.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                    null
                }
            }

            return ErrorResult(apiResult)
        } finally {
            domainInfo?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
            // Closing here releases the per-call client whether the try returned, the catch
            // returned, or cancellation was rethrown.
            client.close()
        }
    }
}
