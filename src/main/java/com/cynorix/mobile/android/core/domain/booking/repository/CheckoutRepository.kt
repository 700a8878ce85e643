/*
 * Runs one flight-change checkout call through the DorleFen singleton and turns the outcome into
 * an ApiResult. The single suspend method moves to the IO dispatcher and builds a
 * FlightChangeCheckoutAirlineRequest. When brownout is enabled, it returns a canned 503 error and
 * sends nothing. Otherwise it reads and updates DorleFen's shared failures map, keyed by a cache
 * key, to apply retry backoff. It then sends the request according to its content type, keeps
 * polling while the status is 202, and parses the body with Gson into a
 * FlightChangeCheckoutResponse or the error body into an ErrorDetail.
 */
package com.cynorix.mobile.android.core.domain.booking.repository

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
import com.cynorix.mobile.android.core.domain.booking.flightchange.request.FlightChangeCheckoutAirlineRequest
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.FlightChangeCheckoutResponse
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel

/**
 * Holds no state of its own; the backoff counters it reads and writes live in DorleFen's failures
 * map and are shared with any other caller using the same cache key.
 */
class CheckoutRepository {

    /**
     * Returns SuccessResult2 whenever the call completes without throwing, and this method never
     * inspects the status code. Its data is null if the body is missing or Gson can't parse it.
     * Every caught failure becomes an ErrorResult whose ErrorDetail may also be null.
     */
    suspend fun fetchFlightChangeCheckout(
        hyperTextReference: String,
        payload: String,
        isZulu: Boolean
    ): ApiResult<FlightChangeCheckoutResponse, ErrorDetail> {
        return withContext(Dispatchers.IO) {
            val dorleFen = DorleFen

            val airlineRequest = FlightChangeCheckoutAirlineRequest(hyperTextReference, payload, isZulu)

            // The lookup can yield null, and every later use goes through a safe call, so logging
            // is silently skipped when no domain is registered.
            val domain = dorleFen.domains[airlineRequest.domainIdentifier.value]

            domain?.log("DorleFen initialized with domain: ${domain.domain}", LogLevel.InfoLevel())

            val cachePolicy = airlineRequest.cachePolicy
            val backoffPolicy = airlineRequest.enableAPIBrownout

            // Brownout is checked before any client is created, so this path sends no request and
            // leaves the failures map untouched.
            if (backoffPolicy) {
                domain?.logError(BrownoutException(airlineRequest.endpoint + " is not available due to Brownout."))
                val error = """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}"""
                val brownoutErrorModel = AirlineResponse(
                    HttpStatusCode.ServiceUnavailable,
                    errorBody = error
                )
                // Parses the canned JSON just built, so the caller receives an ErrorDetail with
                // errorCode "503" and the fixed apology message.
                val errorModel = if (brownoutErrorModel.errorBody == null) {
                    null
                } else {
                    try {
                        GsonFactory.createGson().fromJson(
                            brownoutErrorModel.errorBody,
                            ErrorDetail::class.java
                        )
                    } catch (ex: Exception) {
                        Log.e(
                            brownoutErrorModel.tag,
                            "There was an exception parsing GSON Model. Message:\t" + ex.message
                        )
                        null
                    }
                }
                return@withContext ErrorResult(errorModel)
            }

            var httpResponse: HttpResponse

            // Falls back to a fresh AirlineLogger so createHttpClient receives a logger even when
            // the domain lookup returned null.
            val logger: AirlineLogger
            if (domain != null) {
                logger = domain
            } else {
                logger = AirlineLogger()
            }

            val client: HttpClient =
                dorleFen.createHttpClient(airlineRequest, logger)

            // The same key is used below for the backoff lookup, for clearing it after a completed
            // response and for counting failures, so all three act on one entry.
            val cacheKey =
                dorleFen.getCacheKey(domain, airlineRequest)

            try {
                var state: BackoffState?

                if (airlineRequest.enableBackoff) {
                    // An entry exists only after an earlier failure. DorleFen decides from its
                    // count and timestamp whether the retry window is still open.
                    state = dorleFen.failures.get(cacheKey)
                    if (state != null && dorleFen.isInRetryBackoff(state)) {
                        domain?.log(
                            dorleFen.buildCacheKey(domain, airlineRequest) + " will be backed off.",
                            LogLevel.InfoLevel()
                        )
                        // Caught by the handler below, which turns it into an ErrorResult without
                        // counting it as a new failure.
                        throw BackoffException()
                    }
                }

                httpResponse = when (airlineRequest.contentType) {
                    ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(
                        client,
                        airlineRequest,
                        domain
                    )

                    // Upload types are sent through the upload helper, which needs the request as
                    // an UploadAirlineRequest.
                    ContentType.PNG, ContentType.JPEG, ContentType.PDF ->
                        dorleFen.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)

                    else -> {
                        var tempResponse =
                            dorleFen.createHttpResponse(client, airlineRequest, domain)
                        val callbackResponseHandler = airlineRequest.callbackResponseHandler
                        if (callbackResponseHandler != null) {
                            // Poll until the operation is complete if the response status is 202.
                            while (tempResponse.status.value == 202) {
                                // The loop tests whatever response the handler returns, so it ends
                                // only once the handler yields a status other than 202.
                                tempResponse = callbackResponseHandler.handleResponse(
                                    client,
                                    tempResponse,
                                    airlineRequest,
                                    domain
                                )
                            }
                        }
                        tempResponse
                    }
                }

                val statusCode = httpResponse.status
                // The body is read as a raw String so the same text can be handed to Gson below.
                val bodyString = httpResponse.body<String>()

                val airlineResponse = AirlineResponse(statusCode, bodyString)
                if (airlineRequest.enableBackoff) {
                    // Any response that arrives without an exception removes the entry, resetting
                    // the failure count to zero for the next call.
                    dorleFen.failures.remove(cacheKey)
                }

                val successData = if (airlineResponse.body == null) {
                    null
                } else {
                    try {
                        // A parse error is logged and yields SuccessResult2(null) rather than an
                        // ErrorResult.
                        GsonFactory.createGson().fromJson(airlineResponse.body, FlightChangeCheckoutResponse::class.java)
                    } catch (ex: Exception) {
                        Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t" + ex.message)
                        null
                    }
                }

                return@withContext SuccessResult2(successData)
            } catch (e: Throwable) {
                // Rethrown so that coroutine cancellation propagates instead of being converted
                // into an ErrorResult. The finally block still closes the client.
                if (e is CancellationException) throw e
                // Skipped calls are excluded so they don't lengthen the backoff. For example, with
                // no entry the count becomes 0 + 1 = 1, and an entry at 2 becomes 3. Either way
                // the timestamp is reset to now.
                if (airlineRequest.enableBackoff && e !is BackoffException) {
                    val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
                    val state = BackoffState(failureCount + 1, Instant.now())
                    dorleFen.failures.put(cacheKey, state)
                    domain?.log(
                        dorleFen.buildCacheKey(domain, airlineRequest) + "  is being monitored for backoff. It has failed " + state.failureCount + " times.",
                        LogLevel.InfoLevel()
                    )
                }

                domain?.log("There was an exception receiving DorleFen response. Throwing an error: $e", LogLevel.ErrorLevel())
                return@withContext when (e) {
                    is BackoffException -> {
                        // Reports the stored count, which this catch did not change because
                        // BackoffException is excluded above.
                        val count = dorleFen.failures[cacheKey]?.failureCount ?: 0
                        domain?.logError(
                            BackoffException(
                                "URL: ${dorleFen.buildCacheKey(domain, airlineRequest)}, FailureCount: $count"
                            )
                        )
                        val error = """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}"""
                        // Only the parsed ErrorDetail goes into the ErrorResult, so the TooEarly
                        // status set here doesn't reach the caller. The caller sees the same 503
                        // body as in the brownout case.
                        val fallbackErrorModel = AirlineResponse(
                            HttpStatusCode.TooEarly,
                            errorBody = error
                        )
                        val errorModel = if (fallbackErrorModel.errorBody == null) {
                            null
                        } else {
                            try {
                                GsonFactory.createGson().fromJson(
                                    fallbackErrorModel.errorBody,
                                    ErrorDetail::class.java
                                )
                            } catch (ex: Exception) {
                                Log.e(
                                    fallbackErrorModel.tag,
                                    "There was an exception parsing GSON Model. Message:\t" + ex.message
                                )
                                null
                            }
                        }
                        ErrorResult(errorModel)
                    }

                    is AirlineException -> {
                        // The exception carries the server's status, body and headers. Only the
                        // body is parsed, into an ErrorDetail.
                        val airlineError = AirlineResponse(
                            e.httpErrorCode,
                            errorBody = e.httpErrorBody,
                            headers = e.responseHeaders
                        )
                        val errorModel = if (airlineError.errorBody == null) {
                            null
                        } else {
                            try {
                                GsonFactory.createGson().fromJson(
                                    airlineError.errorBody,
                                    ErrorDetail::class.java
                                )
                            } catch (ex: Exception) {
                                Log.e(
                                    airlineError.tag,
                                    "There was an exception parsing GSON Model. Message:\t" + ex.message
                                )
                                null
                            }
                        }
                        ErrorResult(errorModel)
                    }

                    else -> {
                        // Any other throwable, such as a network failure, yields an ErrorResult
                        // with no detail. It has already been counted toward backoff above if
                        // backoff is enabled.
                        ErrorResult(null)
                    }
                }
            } finally {
                domain?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
                // Runs after every return from the try and catch blocks, so each client created
                // above is closed once the call finishes.
                client.close()
            }
        } // end withContext
    } // end fetchFlightChangeCheckout

} // end CheckoutRepository
