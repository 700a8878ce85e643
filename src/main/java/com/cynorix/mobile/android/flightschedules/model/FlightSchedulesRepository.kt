/*
 * Fetches flight schedules on the IO dispatcher through the DorleFen client and turns the outcome
 * into a SuccessResult2 or an ErrorResult. getFlightSchedulesResponse wraps the request in a
 * FlightScheduleApiCall and returns a canned error at once if brownout is enabled. Otherwise it
 * checks DorleFen's shared failures map for backoff, sends the request according to its content
 * type, and decodes the body with Gson. A successful read clears the failure entry for the cache
 * key, while other failures add to it, and error bodies are decoded into FlightScheduleError by
 * parseError. Once the HTTP client exists, the finally block closes it whatever the outcome.
 */
package com.cynorix.mobile.android.flightschedules.model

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
import com.cynorix.mobile.services.bean.errors.schedules.FlightScheduleError
import io.ktor.http.HttpStatusCode
import io.ktor.util.reflect.typeInfo
import java.time.Instant
import kotlin.reflect.KClass
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

class FlightSchedulesRepository {

    suspend fun getFlightSchedulesResponse(flightSchedulesRequest: FlightSchedulesRequest): ApiResult<Any?, FlightScheduleError?> {

        // Everything below runs on Dispatchers.IO, and each return@withContext leaves this block
        // with the function's result.
        return withContext(Dispatchers.IO) {
            val dorleFen = DorleFen
            val airlineRequest = FlightScheduleApiCall(flightSchedulesRequest)
            // The logger is looked up by the request's domain identifier and may be null, so every
            // logging call is null-safe and createHttpClient receives a fresh AirlineLogger
            // instead.
            val logger: AirlineLogger? =
                dorleFen.domains[airlineRequest.domainIdentifier.value]

            logger?.log("DorleFen initialized with domain: " + logger.domain, LogLevel2.InfoLevel())

            val cachePolicy = airlineRequest.cachePolicy

            //API Brownout implementation here
            if (airlineRequest.enableAPIBrownout) {
                // Brownout returns before any client is created or failure count is touched.
                val apiBrownoutMessage =
                    airlineRequest.endpoint + " is not available due to Brownout."
                logger?.logException(BrownoutException(apiBrownoutMessage))

                val airlineResponse = AirlineResponse(
                    HttpStatusCode.ServiceUnavailable,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )

                // parseError decodes the canned JSON body above into a FlightScheduleError.
                return@withContext ErrorResult(parseError(airlineResponse))
            }

            // Create HttpClient based on AirlineRequest
            val httpClient = dorleFen.createHttpClient(airlineRequest, logger ?: AirlineLogger())
            // The same key is used to read the failures map for backoff, remove the entry on
            // success and increment it on failure.
            val cacheKey = dorleFen.getCacheKey(logger, airlineRequest)

            // Check if this endpoint is in the retry backoff time.
            try {
                if (airlineRequest.enableBackoff) {
                    val failureCount = dorleFen.failures[cacheKey]

                    // No entry means no recorded failure, so the request goes ahead. With an
                    // entry, isInRetryBackoff decides from the stored BackoffState.
                    if (failureCount != null && dorleFen.isInRetryBackoff(failureCount)) {
                        logger?.log(
                            dorleFen.buildCacheKey(logger, airlineRequest) + " will be backed off.",
                            LogLevel2.InfoLevel()
                        )
                        // Thrown inside the try so the catch below handles it; there it is not
                        // counted as a new failure and becomes a TooEarly error result.
                        throw BackoffException()
                    }
                }

                // Create a new response based on airline request's content type
                val unParsedResponse =
                    when (airlineRequest.contentType) {
                        ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(
                            httpClient,
                            airlineRequest,
                            logger
                        )

                        // The cast expects image and PDF content types to arrive as an
                        // UploadAirlineRequest. If it does not hold, the ClassCastException lands
                        // in the catch as a generic failure, giving ErrorResult(null) and a higher
                        // failure count.
                        ContentType.PNG, ContentType.JPEG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(
                            httpClient,
                            airlineRequest as UploadAirlineRequest
                        )

                        else -> {
                            val airlineResponse =
                                dorleFen.createHttpResponse(httpClient, airlineRequest, logger)
                            // Keep polling through the callback handler while the server answers 202
                            airlineRequest.callbackResponseHandler?.let { callbackResponseHandler ->
                                var httpResponse = airlineResponse
                                // Polling continues as long as the handler keeps returning 202,
                                // and each new response replaces the previous one. Without a
                                // handler the first response is used unchanged.
                                while (httpResponse.status.value == 202) {
                                    httpResponse = callbackResponseHandler.handleResponse(
                                        httpClient, httpResponse, airlineRequest, logger
                                    )
                                }
                                return@let httpResponse
                            } ?: airlineResponse
                        }
                    }

                // Parse generic objects from the response
                val status = unParsedResponse.status
                val client = unParsedResponse.call
                // The whole body is read as a String before the status and body are wrapped in an
                // AirlineResponse.
                val body = client.body(typeInfo<String>()) as String
                val response = AirlineResponse(status, body)

                // Once a body has been read, the failure entry is cleared, so the next call for
                // this key is not backed off.
                if (airlineRequest.enableBackoff)
                    dorleFen.failures.remove(cacheKey)

                val value: Any? = response.body?.let { responseBody ->
                    if ((Any::class as KClass<*>) == ResponseBody::class) {
                        responseBody.toResponseBody(
                            response.headers?.get("content-type")?.toMediaTypeOrNull()
                        )
                            .takeIf { it != null }
                    } else {
                        // Gson decoding into Any gives generic values such as maps, lists, strings
                        // or numbers rather than a typed model. A parse failure is logged and
                        // yields null, which is still returned as a success.
                        try {
                            GsonFactory.createGson()
                                .fromJson(responseBody, Any::class.java)
                        } catch (e: Exception) {
                            Log.e(
                                response.tag,
                                "There was an exception parsing GSON Model. Message:\t" + e.message
                            )
                            null
                        }
                    }
                }

                return@withContext SuccessResult2(value)

            } catch (error: Throwable) {
                // Cancellation is rethrown so that it is neither counted as a failure nor turned
                // into an ErrorResult.
                if (error is CancellationException) throw error
                // If we're enabling backoff and it throws an exception and it is not already in backoff ...
                var failuresUpdate = airlineRequest.enableBackoff
                if (failuresUpdate && error !is BackoffException) {
                    // save the response in monitoring.
                    val previousFailureState = dorleFen.failures[cacheKey]
                    // For example, with no previous entry the count goes from 0 to 1. With a
                    // stored count of 2, the new state holds 3 and the current time.
                    val previousFailureCount = previousFailureState?.failureCount ?: 0

                    // update the failure count
                    val failureState = BackoffState(previousFailureCount + 1, Instant.now())
                    dorleFen.failures[cacheKey] = failureState
                    logger?.let {
                        it.log(
                            dorleFen.buildCacheKey(
                                logger,
                                airlineRequest
                            ) + "  is being monitored for backoff. It has failed " + failureState.failureCount + " times.",
                            LogLevel2.InfoLevel()
                        )
                    }
                }

                logger?.log(
                    "There was an exception receiving DorleFen response. Throwing an error: $error",
                    LogLevel2.ErrorLevel()
                )

                // Backoff path: the stored failure count is logged and a TooEarly response with
                // the canned 503 body is decoded into the error result.
                if (error is BackoffException) {
                    val backoffState = dorleFen.failures[cacheKey]
                    val numberOfHits = backoffState?.failureCount ?: 0

                    if (logger != null) {
                        val msg = "URL: " + dorleFen
                            .buildCacheKey(logger, airlineRequest) + ", FailureCount: " + numberOfHits
                        logger.logException(BackoffException(msg))
                    }

                    val airlineResponse = AirlineResponse(
                        HttpStatusCode.TooEarly,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    )
                    return@withContext ErrorResult(parseError(airlineResponse))
                } else if (error is AirlineException) {
                    // AirlineException carries the HTTP status, error body and headers, and
                    // parseError decodes that body.
                    val airlineResponse = AirlineResponse(
                        error.httpErrorCode,
                        errorBody = error.httpErrorBody,
                        headers = error.responseHeaders
                    )
                    return@withContext ErrorResult(parseError(airlineResponse))
                }
                // Any other throwable gives an error result whose error is null.
                return@withContext ErrorResult(null)

            } finally {
                logger?.log("About to call client.close() and return the response", LogLevel2.InfoLevel())
                // This runs after the return value is computed and after any exception from the
                // try or catch, so the client is closed on both success and failure.
                httpClient.close()
            }

        }
    }

    /**
     * Returns null when the response has no error body, or when the body is not valid JSON for
     * FlightScheduleError. In that second case the exception message is logged under the response
     * tag.
     */
    private fun parseError(response: AirlineResponse): FlightScheduleError? {
        return response.errorBody?.let { errorBody ->
            try {
                GsonFactory.createGson().fromJson(errorBody, FlightScheduleError::class.java)
            } catch (e: Exception) {
                Log.e(
                    response.tag,
                    "There was an exception parsing GSON Model. Message:\t" + e.message
                )
                null
            }
        }
    }
}
