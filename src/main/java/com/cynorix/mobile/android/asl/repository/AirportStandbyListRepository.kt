/*
 * Fetches the airport upgrade and standby list through the DorleFen client on the IO dispatcher
 * and turns the outcome into an ApiResult. When the brownout flag is set, it returns a canned 503
 * error and makes no network call. Otherwise it builds an HTTP client and, with backoff enabled,
 * refuses the call while the endpoint is still in its retry window. It then sends the request by
 * content type and parses the body into ASLResponse with Gson. Failures update a per-URL failure
 * record held in DorleFen.failures and map to ErrorResult, and once created the client is closed
 * in a finally block.
 */
package com.cynorix.mobile.android.asl.repository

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
import com.cynorix.mobile.android.asl.response.ASLResponse
import com.cynorix.mobile.android.basemodule.network.models.ErrorResponse
import com.google.gson.Gson
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Holds no state of its own; failure records and domain loggers live on the DorleFen object, so
 * they are shared across calls and across instances of this class.
 */
class AirportStandbyListRepository {
    /**
     * Yields SuccessResult2 with parsed data, which may be null, or ErrorResult with a parsed
     * ErrorResponse or null; coroutine cancellation is rethrown rather than converted into a
     * result.
     */
    suspend fun getUpgradeAndStandbyList(airportStandbyListAirlineRequest: DorleFenRequest): ApiResult<ASLResponse, ErrorResponse> = withContext(
            Dispatchers.IO) {
        val dorleFen = DorleFen
        // The logger is looked up by domain identifier and may be null; every log call here is
        // null-safe, so an unknown domain only silences logging.
        val logger = dorleFen.domains[airportStandbyListAirlineRequest.domainIdentifier.value]
        logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel2.InfoLevel())
        // value is read but not used
        airportStandbyListAirlineRequest.cachePolicy
        // Brownout path: no client is created and nothing is sent; the caller gets an ErrorResult
        // whose ErrorResponse comes from the fixed JSON with errorCode "503".
        if (airportStandbyListAirlineRequest.enableAPIBrownout) {
            logger?.logException(BrownoutException("${airportStandbyListAirlineRequest.endpoint} is not available due to Brownout."))
            val response = AirlineResponse(
                    HttpStatusCode.ServiceUnavailable,
                    body = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )
            val errorResponse = if (response.body != null) {
                // A Gson parse failure is logged and produces a null ErrorResponse instead of
                // throwing out of the coroutine.
                try {
                    val gson = GsonFactory.createGson()
                    gson.fromJson(response.body, ErrorResponse::class.java)
                } catch (e: Exception) {
                    android.util.Log.e(
                            response.tag, "There was an exception parsing GSON Model. Message:\t" + e.message
                    )
                    null
                }
            } else null
            return@withContext ErrorResult(errorResponse)
        } else {
            // createHttpClient takes a non-null logger, so a new AirlineLogger is passed when the
            // domain has none; the later calls still receive the possibly null logger.
            val dummyLogger = logger ?: AirlineLogger()
            val client = dorleFen.createHttpClient(airportStandbyListAirlineRequest, dummyLogger)
            // This cache key is also the key into dorleFen.failures, used for the backoff check
            // and for clearing or recording failures below.
            val requestUrl = dorleFen.getCacheKey(logger, airportStandbyListAirlineRequest)
            try {
                // If the endpoint has a failure record that isInRetryBackoff reports as still
                // active, the call is skipped by throwing BackoffException, which the catch maps
                // to an ErrorResult without raising the failure count.
                if (airportStandbyListAirlineRequest.enableBackoff) {
                    val urlFailureState = dorleFen.failures[requestUrl]
                    if (urlFailureState != null && dorleFen.isInRetryBackoff(urlFailureState)) {
                        logger?.log(
                                "${dorleFen.buildCacheKey(logger, airportStandbyListAirlineRequest)} will be backed off.", LogLevel2.InfoLevel()
                        )
                        throw BackoffException()
                    }
                }

                val response = when (airportStandbyListAirlineRequest.contentType) {
                    ContentType.FORM_URL_ENCODED -> {
                        dorleFen.createHttpResponseForFormUrlEncoded(client, airportStandbyListAirlineRequest, logger)
                    }

                    ContentType.PDF, ContentType.JPEG, ContentType.PNG -> {
                        // The upload branch needs the request to be an UploadAirlineRequest;
                        // otherwise the cast throws and the catch handles it like any other
                        // failure.
                        dorleFen.createHttpResponseForUpload(client, airportStandbyListAirlineRequest as UploadAirlineRequest)
                    }

                    else -> {
                        var response = dorleFen.createHttpResponse(client, airportStandbyListAirlineRequest, logger)
                        // With a callback handler, each 202 Accepted response is passed back to
                        // the handler until a different status arrives; without a handler a 202 is
                        // returned unchanged.
                        airportStandbyListAirlineRequest.callbackResponseHandler?.let { callbackHandler ->
                            while (response.status.value == 202) {
                                response = callbackHandler.handleResponse(client, response, airportStandbyListAirlineRequest, logger)
                            }
                        }
                        response
                    }
                }
                // Only the status and the body text are copied into the AirlineResponse used for
                // parsing below.
                val aslResponse = AirlineResponse(response.status, response.body<String>())
                // Reaching this point clears the endpoint's failure record whatever the status, so
                // the next failure starts counting from one again.
                if (airportStandbyListAirlineRequest.enableBackoff) {
                    dorleFen.failures.remove(requestUrl)
                }

                val data = if (aslResponse.body != null) {
                    if (ASLResponse::class == ResponseBody::class) {
                        val headers = aslResponse.headers
                        val contentType = if (headers != null) {
                            headers["content-type"]?.toMediaTypeOrNull()
                        } else null
                        aslResponse.body!!.toResponseBody(contentType) as ASLResponse
                    } else {
                        // The body is parsed by Gson into ASLResponse; malformed JSON is logged
                        // and gives SuccessResult2(null) rather than an error result.
                        try {
                            val gson: Gson = GsonFactory.createGson()
                            gson.fromJson(aslResponse.body, ASLResponse::class.java)
                        } catch (e: Exception) {
                            android.util.Log.e(
                                    aslResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message
                            )
                            null
                        }
                    }
                } else null
                SuccessResult2(data)
            } catch (e: Throwable) {
                // Cancellation is rethrown before any bookkeeping, so a cancelled coroutine
                // neither counts as an endpoint failure nor becomes an ErrorResult.
                if (e is CancellationException) throw e
                // Each other failure with backoff enabled bumps the count and stamps the time,
                // e.g. an endpoint at failureCount 2 becomes BackoffState(3, now); a skipped call
                // does not extend its own backoff.
                if (airportStandbyListAirlineRequest.enableBackoff && e !is BackoffException) {
                    // capture the failure and mark the endpoint for future failure monitoring
                    val backoffState = dorleFen.failures[requestUrl]
                    val failureCount = backoffState?.failureCount ?: 0
                    val now = Instant.now()
                    // increment the failure count for this endpoint
                    val newBackoff = BackoffState(failureCount + 1, now)
                    dorleFen.failures.put(requestUrl, newBackoff)
                    logger?.log(
                            dorleFen.buildCacheKey(logger, airportStandbyListAirlineRequest) + "  is being monitored for backoff. It has failed "
                                    + newBackoff.failureCount + " times.", LogLevel2.InfoLevel()
                    )
                }
                logger?.log("There was an exception receiving DorleFen response. Throwing an error: $e", LogLevel2.ErrorLevel())

                // This when has no else branch, so throwables other than BackoffException and
                // AirlineException fall through to ErrorResult(null) at the end.
                when (e) {
                    is BackoffException -> {
                        // report the backed-off endpoint with its current failure count
                        val backoffState = dorleFen.failures[requestUrl]
                        val failureCount = backoffState?.failureCount ?: 0
                        logger?.logException(
                                BackoffException(
                                        "URL: ${
                                            dorleFen.buildCacheKey(
                                                    logger, airportStandbyListAirlineRequest
                                            )
                                        }, FailureCount: $failureCount"
                                )
                        )
                        // The status is TooEarly, but the body is the same canned "503" JSON as
                        // the brownout path, so the caller receives the same ErrorResponse content
                        // in both cases.
                        val errorResponse = AirlineResponse(
                                HttpStatusCode.TooEarly,
                                body = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                        )
                        var errorData = if (errorResponse.body != null) {
                            try {
                                val gson: Gson = GsonFactory.createGson()
                                gson.fromJson(errorResponse.body, ErrorResponse::class.java)
                            } catch (e: Exception) {
                                android.util.Log.e(
                                        errorResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message
                                )
                                null
                            }
                        } else null
                        return@withContext ErrorResult(errorData)
                    }

                    is AirlineException -> {
                        // Status, body and headers come from the exception; the body is parsed as
                        // ErrorResponse, and a null or unparsable body gives ErrorResult(null).
                        val errorResponse = AirlineResponse(
                                e.httpErrorCode, body = e.httpErrorBody, headers = e.responseHeaders
                        )
                        val errorData = if (errorResponse.body != null) {
                            try {
                                val gson: Gson = GsonFactory.createGson()
                                gson.fromJson(errorResponse.body, ErrorResponse::class.java)
                            } catch (ex: Exception) {
                                android.util.Log.e(
                                        errorResponse.tag, "There was an exception parsing GSON Model. Message:\t" + ex.message
                                )
                                null
                            }
                        } else null
                        return@withContext ErrorResult(errorData)
                    }
                }
                // Reached for any other throwable, such as a failed cast or a transport error; the
                // caller gets no error details.
                return@withContext ErrorResult(null)
            } finally {
                // The finally block runs on both return paths and when cancellation is rethrown,
                // so the created client is closed once per call.
                logger?.log("About to call client.close() and return the response", LogLevel2.InfoLevel())
                client.close()
            }
        }
    }

}
