/*
 * Fetches flight shop results for the booking flow, starting either from a ShopRequest or from a
 * deep-link reference and payload, and maps the reply into a FlightSearchShopResultsResponse or an
 * ErrorDetail. Each method wraps its input in a ShopAirlineRequest, looks up a logging domain in
 * the DorleFen singleton, builds an HTTP client for that one call and closes it in a finally
 * block. The two methods share state only through DorleFen.failures, a map keyed by the request's
 * cache key that counts failures since the last successful reply. The methods differ only in how
 * the request is built and in the analytics event the first one sends.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.repository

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
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request.ShopAirlineRequest
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request.ShopRequest
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.response.FlightSearchShopResultsResponse
import com.cynorix.mobile.android.booking.flightbooking.v6.interfaces.FlightSearchResultsDataSource
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.ktor.util.reflect.typeInfo
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import analytics.AnalyticsTracker2
import kotlinx.coroutines.CancellationException
import logging.LogLevel2

/**
 * Both searches run the same flow: a brownout short-circuit, a backoff check, the request, then
 * parsing. Every outcome except cancellation, including a thrown error, comes back as an ApiResult
 * rather than an exception.
 */
class SFAFFlightSearchResultsDataSource : FlightSearchResultsDataSource {

    /**
     * Runs a shop search built from a ShopRequest on the IO dispatcher and returns SuccessResult2
     * with the parsed results (possibly null) or ErrorResult with a parsed ErrorDetail (possibly
     * null); only CancellationException escapes to the caller.
     */
    override suspend fun initiateFlightSearch(shopRequest: ShopRequest, enableApiBrownOut: Boolean): ApiResult<FlightSearchShopResultsResponse, ErrorDetail> {
        // The analytics event is chosen by price type before any network work, so it is sent even
        // when the search is then browned out, backed off or fails; any priceType other than
        // exactly "Revenue", including null, is tracked as an award shop.
        if ("Revenue" == shopRequest.priceType)
            AnalyticsTracker2.track("Enhanced Flight Shop")
        else
            AnalyticsTracker2.track("Enhanced Award Shop")
        // Everything after the analytics call runs on Dispatchers.IO, and every return@withContext
        // below leaves this block with the method's result.
        return withContext(Dispatchers.IO) {
            // DorleFen is used as a bare name, so it is a singleton object; its domains and
            // failures maps are shared by every call in the process, including calls from the
            // deep-link method.
            val dorleFen = DorleFen
            val airlineRequest = ShopAirlineRequest(shopRequest, enableApiBrownOut)
            // The domain may be missing from the map, so every use of airlineDomain below is
            // null-safe and logging is silently skipped when it is null.
            val airlineDomain = dorleFen.domains[airlineRequest.domainIdentifier.value]
            airlineDomain?.log("DorleFen initialized with domain: " + airlineDomain.domain, LogLevel2.InfoLevel())
            airlineRequest.cachePolicy

            // Brownout is decided before the client and cache key are created, so this path opens
            // no client and has nothing to close in the finally block.
            if (airlineRequest.enableAPIBrownout) {
                airlineDomain?.logException(BrownoutException(airlineRequest.endpoint + " is not available due to Brownout."))
                // The fixed JSON body is run through the same Gson parsing as a server error, so
                // callers receive an ErrorDetail with errorCode and errorMessage just as they
                // would for a real failure response.
                val errorResponse = AirlineResponse(HttpStatusCode.ServiceUnavailable, errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}")
                var errorDetail: ErrorDetail? = null
                errorResponse.errorBody?.let {
                    try {
                        val gson = GsonFactory.createGson()
                        errorDetail = gson.fromJson(it, ErrorDetail::class.java)
                    } catch (exception: Exception) {
                        // A parse failure is only logged, and errorDetail stays null, so the
                        // caller then receives ErrorResult(null).
                        Log.e(errorResponse.tag, "There was an exception parsing GSON Model. Message:\t" + exception.message)
                    }
                }
                return@withContext ErrorResult(errorDetail)
            }

            // When no domain is registered, a fresh AirlineLogger is passed in its place so client
            // creation always gets a logger.
            val client = dorleFen.createHttpClient(airlineRequest, airlineDomain ?: AirlineLogger())
            // The cache key identifies this endpoint in DorleFen.failures; the same key is read
            // for the backoff check, removed on success and rewritten on failure.
            val cacheKey = dorleFen.getCacheKey(airlineDomain, airlineRequest)

            // The outer try exists only for its finally, so the client is closed on every path
            // once it has been created: success, error results, backoff and cancellation.
            try {
                return@withContext try {
                    // Skip the call while this endpoint is backed off
                    if (airlineRequest.enableBackoff) {
                        // Only an existing failure entry can trigger backoff; with no entry, for
                        // example after a success cleared it, the request always proceeds.
                        dorleFen.failures[cacheKey]?.let { failure ->
                            if (dorleFen.isInRetryBackoff(failure)) {
                                airlineDomain?.log(dorleFen.buildCacheKey(airlineDomain, airlineRequest) + " will be backed off.", LogLevel2.InfoLevel())
                                // Throwing here jumps straight to the catch below, where the
                                // BackoffException branch builds the error result without sending
                                // any request.
                                throw BackoffException()
                            }
                        }
                    }

                    var response: HttpResponse
                    // The content type picks which DorleFen helper sends the request; form-encoded
                    // and upload bodies get dedicated senders, and every other type uses the
                    // general one.
                    when (airlineRequest.contentType) {
                        ContentType.FORM_URL_ENCODED -> {
                            response = dorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest, airlineDomain)
                        }
                        ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                            response = dorleFen.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)
                        }
                        else -> {
                            // Only the general path supports a callback handler; 202 responses
                            // from the other two paths are passed on as they are.
                            response = dorleFen.createHttpResponse(client, airlineRequest, airlineDomain)
                            airlineRequest.callbackResponseHandler?.let { handler ->
                                while (response.status.value == 202) {
                                    response = handler.handleResponse(client, response, airlineRequest, airlineDomain)
                                }
                            }
                        }
                    }

                    val statusCode = response.status

                    // The body is read as a String; the cast on the next line would throw on a
                    // null body, and that exception is handled by the catch below like any other
                    // failure.
                    val objectResponse: Any? = response.call.bodyNullable(typeInfo<String>())
                    val successfulResponse = AirlineResponse(statusCode, objectResponse as String)

                    // Remove the entry for this URL from the failures hashmap
                    if (airlineRequest.enableBackoff) {
                        // Any response that gets this far clears the failure record, whatever its
                        // status code, so the next failure starts counting again from 1.
                        dorleFen.failures.remove(cacheKey)
                    }

                    // Stays null unless parsing succeeds, so a body that is absent or cannot be
                    // parsed still yields SuccessResult2(null) rather than an error.
                    var airlineResponseData: FlightSearchShopResultsResponse? = null
                    if (successfulResponse.body != null) {
                        if (FlightSearchShopResultsResponse::class == ResponseBody::class) {
                            val contentType = successfulResponse.headers?.get("content-type")
                            val mediaType = if (contentType != null) contentType.toMediaTypeOrNull() else null

                            airlineResponseData = successfulResponse.body!!.toResponseBody(mediaType) as FlightSearchShopResultsResponse
                        } else {
                            successfulResponse.body?.let {
                                try {
                                    val gson = GsonFactory.createGson()
                                    // Gson maps the JSON body onto the response model.
                                    airlineResponseData = gson.fromJson(it, FlightSearchShopResultsResponse::class.java)
                                } catch (exception: Exception) {
                                    // A body Gson cannot map is logged and dropped rather than
                                    // turned into an error result.
                                    Log.e(successfulResponse.tag, "There was an exception parsing GSON Model. Message:\t" + exception.message)
                                }
                            }
                        }
                    }
                    // This is reached for any status that the send helpers returned without
                    // throwing; error statuses become ErrorResult only when the send throws
                    // AirlineException.
                    SuccessResult2(airlineResponseData)
                } catch (e: Throwable) {
                    // Cancellation is rethrown first so the coroutine stops normally, and a
                    // cancelled call is neither recorded as a failure nor turned into an
                    // ErrorResult.
                    if (e is CancellationException) throw e
                    // A call skipped by backoff neither raises the count nor replaces the stored
                    // Instant; every other failure does.
                    if (airlineRequest.enableBackoff && e !is BackoffException) {
                        // The count grows from the stored entry; with no entry it becomes 0 + 1 =
                        // 1, and a third failure in a row stores 3 with the current time.
                        val newFailureCount = (dorleFen.failures[cacheKey]?.failureCount ?: 0) + 1
                        val failure = BackoffState(newFailureCount, Instant.now())
                        dorleFen.failures[cacheKey] = failure
                        airlineDomain?.log(dorleFen.buildCacheKey(airlineDomain, airlineRequest) + "  is being monitored for backoff. It has failed " + failure.failureCount + " times.", LogLevel2.InfoLevel())
                    }
                    airlineDomain?.log("There was an exception receiving DorleFen response. Throwing an error: $e", LogLevel2.ErrorLevel())

                    // The exception type decides the result: backoff gets a fixed error body,
                    // AirlineException gets the server's status, body and headers, and any other
                    // throwable yields ErrorResult(null).
                    when (e) {
                        is BackoffException -> {
                            // This is the count already stored, not incremented, because the
                            // backoff branch above was skipped; if an entry stored 3, the logged
                            // message reports 3.
                            val newFailureCount = dorleFen.failures[cacheKey]?.failureCount
                                ?: 0
                            airlineDomain?.logException(BackoffException("URL: " + dorleFen.buildCacheKey(airlineDomain, airlineRequest) + ", FailureCount: " + newFailureCount))
                            // Marked TooEarly to show the request was never sent, but the body is
                            // the same fixed JSON as the brownout case, so callers see the same
                            // ErrorDetail.
                            val errorResponse = AirlineResponse(HttpStatusCode.TooEarly, errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}")
                            var errorDetail: ErrorDetail? = null
                            errorResponse.errorBody?.let {
                                try {
                                    val gson = GsonFactory.createGson()
                                    errorDetail = gson.fromJson(it, ErrorDetail::class.java)
                                } catch (exception: Exception) {
                                    Log.e(errorResponse.tag, "There was an exception parsing GSON Model. Message:\t" + exception.message)
                                }
                            }
                            // Returns explicitly, while the other two branches become the value of
                            // the inner try, which the outer return@withContext returns; the
                            // result is the same either way.
                            return@withContext ErrorResult(errorDetail)
                        }
                        is AirlineException -> {
                            // The server's error status, body and headers are copied into an
                            // AirlineResponse so its error body can be parsed like the others.
                            val errorResponse = AirlineResponse(e.getHttpErrorCode(), errorBody = e.getHttpErrorBody(), headers = e.getResponseHeaders())
                            var errorDetail: ErrorDetail? = null
                            errorResponse.errorBody?.let {
                                try {
                                    val gson = GsonFactory.createGson()
                                    errorDetail = gson.fromJson(it, ErrorDetail::class.java)
                                } catch (exception: Exception) {
                                    Log.e(errorResponse.tag, "There was an exception parsing GSON Model. Message:\t" + exception.message)
                                }
                            }
                            // When the error body is null or cannot be parsed, this is
                            // ErrorResult(null).
                            ErrorResult(errorDetail)
                        }
                        else -> {
                            // Failures that carry no HTTP error body, such as a failed cast or a
                            // connection error, give the caller no detail.
                            ErrorResult(null)
                        }
                    }
                }
            } finally {
                airlineDomain?.log("About to call client.close() and return the response", LogLevel2.InfoLevel())
                // Runs after the result is chosen, including when CancellationException is
                // rethrown, so the per-call client never outlives the call.
                client.close()
            }
        }
    }

    /**
     * Follows the same steps as initiateFlightSearch, starting from a deep-link reference and
     * payload instead of a ShopRequest and sending no analytics event.
     */
    override suspend fun initiateFlightSearchFromDeepLink(hyperTextReference: String, payload: String, enableApiBrownOut: Boolean) : ApiResult<FlightSearchShopResultsResponse, ErrorDetail> {
        return withContext(Dispatchers.IO) {
            val dorleFen = DorleFen
            // The request is built from the raw reference and payload, and its endpoint, content
            // type, backoff and brownout settings drive every step below.
            val airlineRequest = ShopAirlineRequest(hyperTextReference, payload, enableApiBrownOut)
            val airlineDomain = dorleFen.domains[airlineRequest.domainIdentifier.value]
            airlineDomain?.log("DorleFen initialized with domain: " + airlineDomain.domain, LogLevel2.InfoLevel())
            airlineRequest.cachePolicy

            // As in the first method, brownout returns before a client exists, so nothing is
            // closed for it.
            if (airlineRequest.enableAPIBrownout) {
                airlineDomain?.logException(BrownoutException(airlineRequest.endpoint + " is not available due to Brownout."))
                val errorResponse = AirlineResponse(HttpStatusCode.ServiceUnavailable, errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}")
                var errorDetail: ErrorDetail? = null
                errorResponse.errorBody?.let {
                    try {
                        val gson = GsonFactory.createGson()
                        errorDetail = gson.fromJson(it, ErrorDetail::class.java)
                    } catch (exception: Exception) {
                        Log.e(errorResponse.tag, "There was an exception parsing GSON Model. Message:\t" + exception.message)
                    }
                }
                return@withContext ErrorResult(errorDetail)
            }

            val client = dorleFen.createHttpClient(airlineRequest, airlineDomain ?: AirlineLogger())
            // Deep-link calls record their failures in the same shared DorleFen.failures map,
            // under their own request's cache key.
            val cacheKey = dorleFen.getCacheKey(airlineDomain, airlineRequest)

            try {
                return@withContext try {
                    // Skip the call while this endpoint is backed off
                    if (airlineRequest.enableBackoff) {
                        // A stored entry for this key blocks the call whenever isInRetryBackoff
                        // returns true for it.
                        dorleFen.failures[cacheKey]?.let { failure ->
                            if (dorleFen.isInRetryBackoff(failure)) {
                                airlineDomain?.log(dorleFen.buildCacheKey(airlineDomain, airlineRequest) + " will be backed off.", LogLevel2.InfoLevel())
                                throw BackoffException()
                            }
                        }
                    }

                    var response: HttpResponse
                    when (airlineRequest.contentType) {
                        ContentType.FORM_URL_ENCODED -> {
                            response = dorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest, airlineDomain)
                        }
                        ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                            response = dorleFen.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)
                        }
                        else -> {
                            response = dorleFen.createHttpResponse(client, airlineRequest, airlineDomain)
                            airlineRequest.callbackResponseHandler?.let { handler ->
                                while (response.status.value == 202) {
                                    response = handler.handleResponse(client, response, airlineRequest, airlineDomain)
                                }
                            }
                        }
                    }

                    val statusCode = response.status

                    val objectResponse: Any? = response.call.bodyNullable(typeInfo<String>())
                    val successfulResponse = AirlineResponse(statusCode, objectResponse as String)

                    // Remove the entry for this URL from the failures hashmap
                    if (airlineRequest.enableBackoff) {
                        // Any response that reaches this point clears the failure entry, whatever
                        // its status code.
                        dorleFen.failures.remove(cacheKey)
                    }

                    var airlineResponseData: FlightSearchShopResultsResponse? = null
                    if (successfulResponse.body != null) {
                        if (FlightSearchShopResultsResponse::class == ResponseBody::class) {
                            val contentType = successfulResponse.headers?.get("content-type")
                            val mediaType = if (contentType != null) contentType.toMediaTypeOrNull() else null

                            airlineResponseData = successfulResponse.body!!.toResponseBody(mediaType) as FlightSearchShopResultsResponse
                        } else {
                            successfulResponse.body?.let {
                                try {
                                    val gson = GsonFactory.createGson()
                                    // Parse failures leave the result null, which the caller
                                    // receives as SuccessResult2(null).
                                    airlineResponseData = gson.fromJson(it, FlightSearchShopResultsResponse::class.java)
                                } catch (exception: Exception) {
                                    Log.e(successfulResponse.tag, "There was an exception parsing GSON Model. Message:\t" + exception.message)
                                }
                            }
                        }
                    }
                    SuccessResult2(airlineResponseData)
                } catch (e: Throwable) {
                    // Rethrown before the backoff bookkeeping, so a cancelled deep-link search
                    // does not count as a failure.
                    if (e is CancellationException) throw e
                    if (airlineRequest.enableBackoff && e !is BackoffException) {
                        // No entry gives a count of 1; each further failure without a success in
                        // between adds one.
                        val newFailureCount = (dorleFen.failures[cacheKey]?.failureCount ?: 0) + 1
                        val failure = BackoffState(newFailureCount, Instant.now())
                        dorleFen.failures[cacheKey] = failure
                        airlineDomain?.log(dorleFen.buildCacheKey(airlineDomain, airlineRequest) + "  is being monitored for backoff. It has failed " + failure.failureCount + " times.", LogLevel2.InfoLevel())
                    }
                    airlineDomain?.log("There was an exception receiving DorleFen response. Throwing an error: $e", LogLevel2.ErrorLevel())

                    when (e) {
                        is BackoffException -> {
                            // Reports the stored count unchanged, since a skipped call does not
                            // increment it.
                            val newFailureCount = dorleFen.failures[cacheKey]?.failureCount
                                ?: 0
                            airlineDomain?.logException(BackoffException("URL: " + dorleFen.buildCacheKey(airlineDomain, airlineRequest) + ", FailureCount: " + newFailureCount))
                            val errorResponse = AirlineResponse(HttpStatusCode.TooEarly, errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}")
                            var errorDetail: ErrorDetail? = null
                            errorResponse.errorBody?.let {
                                try {
                                    val gson = GsonFactory.createGson()
                                    errorDetail = gson.fromJson(it, ErrorDetail::class.java)
                                } catch (exception: Exception) {
                                    Log.e(errorResponse.tag, "There was an exception parsing GSON Model. Message:\t" + exception.message)
                                }
                            }
                            return@withContext ErrorResult(errorDetail)
                        }
                        is AirlineException -> {
                            // The server's error body is parsed into ErrorDetail below; a null
                            // body leaves errorDetail null.
                            val errorResponse = AirlineResponse(e.getHttpErrorCode(), errorBody = e.getHttpErrorBody(), headers = e.getResponseHeaders())
                            var errorDetail: ErrorDetail? = null
                            errorResponse.errorBody?.let {
                                try {
                                    val gson = GsonFactory.createGson()
                                    errorDetail = gson.fromJson(it, ErrorDetail::class.java)
                                } catch (exception: Exception) {
                                    Log.e(errorResponse.tag, "There was an exception parsing GSON Model. Message:\t" + exception.message)
                                }
                            }
                            ErrorResult(errorDetail)
                        }
                        else -> {
                            // Any other throwable is returned without detail.
                            ErrorResult(null)
                        }
                    }
                }
            } finally {
                airlineDomain?.log("About to call client.close() and return the response", LogLevel2.InfoLevel())
                // Closes this call's client on every path after it was created, including
                // cancellation.
                client.close()
            }
        }
    }

}
