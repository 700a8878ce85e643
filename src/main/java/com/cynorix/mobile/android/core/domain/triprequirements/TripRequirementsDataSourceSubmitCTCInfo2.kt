/*
 * Sends a trip requirement's CTC information through the DorleFen HTTP layer and turns the outcome
 * into an ApiResult of RequirementsResponse or TripRequirementError. A call builds a
 * SubmitCTCInfoAirlineRequest and looks up its domain logger. It stops early with a canned 503
 * error when brownout is enabled. Otherwise it checks the shared DorleFen.failures map for
 * backoff, sends the request by content type and parses the body with Gson. Failures are counted
 * under the same cache key that a success clears, and the HTTP client is closed in a finally block
 * once it has been created.
 */
package com.cynorix.mobile.android.core.domain.triprequirements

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
import com.cynorix.mobile.android.core.domain.triprequirements.request.CTCSubmitRequest
import com.cynorix.mobile.android.core.domain.triprequirements.request.SubmitCTCInfoAirlineRequest
import com.cynorix.mobile.android.core.domain.triprequirements.response.RequirementsResponse
import com.cynorix.mobile.android.core.domain.triprequirements.response.TripRequirementError
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Holds one submission's payload and resource id; each invoke builds a fresh request and client
 * from them, so the object can be invoked repeatedly.
 */
internal class TripRequirementsDataSourceSubmitCTCInfo2 constructor(
    private val ctcSubmitRequest: CTCSubmitRequest,
    private val requirementResourceId: String
) {

    /**
     * A success gives SuccessResult, whose value is null when the body is missing or unparsable. A
     * handled failure gives ErrorResult with a parsed TripRequirementError or null. Coroutine
     * cancellation is rethrown instead of being wrapped.
     */
    suspend operator fun invoke(): ApiResult<RequirementsResponse, TripRequirementError> {
        val httpAirlineRequest: AirlineRequest = SubmitCTCInfoAirlineRequest(
            ctcSubmitRequest,
            requirementResourceId
        )
        // The logger can be null. Then every log call below is skipped, and the client is given a
        // new AirlineLogger instead.
        val logger = DorleFen.domains[httpAirlineRequest.domainIdentifier.value]

        logger?.log(
            "DorleFen initialized with domain: ${logger.domain}",
            LogLevel.InfoLevel()
        )
        httpAirlineRequest.cachePolicy

        // This branch returns before any client exists, so the finally block below is never
        // reached and nothing needs closing. The canned JSON is passed as the error body, so a
        // normal parse gives an error whose errorCode is "503".
        if (httpAirlineRequest.enableAPIBrownout) {
            logger?.logException(BrownoutException("${httpAirlineRequest.endpoint} is not available due to Brownout."))
            val brownoutString =
                "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            val brownoutResponse = AirlineResponse(
                HttpStatusCode.ServiceUnavailable,
                body = null,
                brownoutString,
                null
            )
            brownoutResponse.errorBody?.let { jsonString ->
                try {
                    val gson = GsonFactory.createGson()
                    return ErrorResult(
                        gson.fromJson(jsonString, TripRequirementError::class.java)
                    )
                } catch (e: Exception) {
                    Log.e(
                        brownoutResponse.tag,
                        "There was an exception parsing GSON Model. Message:\t${e.message}"
                    )
                    return ErrorResult(null)
                }
            }
            // Reached only when the constructed response exposes no error body.
            return ErrorResult(null)
        }

        val client = DorleFen.createHttpClient(
            httpAirlineRequest,
            logger ?: AirlineLogger()
        )
        // The same key is used for the backoff check, for clearing on success and for counting
        // failures, so all three touch the same entry in the shared map.
        val backoffKey = DorleFen.getCacheKey(logger, httpAirlineRequest)

        try {
            if (httpAirlineRequest.enableBackoff) {
                val failure = DorleFen.failures[backoffKey]
                // For example, if an earlier failure stored count 2 and isInRetryBackoff reports
                // true, the request is never sent. The BackoffException is caught below and is
                // deliberately not counted as a new failure.
                if (failure != null && DorleFen.isInRetryBackoff(failure)) {
                    logger?.log(
                        "${DorleFen.buildCacheKey(logger, httpAirlineRequest)} will be backed off.",
                        LogLevel.InfoLevel()
                    )
                    throw BackoffException()
                }
            }

            // Form and upload content types use their own DorleFen senders. Every other content
            // type uses the general sender, which may also be polled through a callback handler.
            val response = when (httpAirlineRequest.contentType) {
                ContentType.FORM_URL_ENCODED -> {
                    DorleFen.createHttpResponseForFormUrlEncoded(
                        client,
                        httpAirlineRequest,
                        logger
                    )
                }
                ContentType.PNG,
                ContentType.JPEG,
                ContentType.PDF -> {
                    // The cast requires the request to be an UploadAirlineRequest. Otherwise the
                    // ClassCastException lands in the generic catch, is counted for backoff when
                    // enabled, and yields ErrorResult(null).
                    DorleFen.createHttpResponseForUpload(
                        client,
                        httpAirlineRequest as UploadAirlineRequest
                    )
                }
                else -> {
                    var airlineResponse = DorleFen.createHttpResponse(
                        client,
                        httpAirlineRequest,
                        logger
                    )
                    // With no handler, a 202 response is returned as it is and read like any other
                    // success.
                    val handler = httpAirlineRequest.callbackResponseHandler
                    if (handler != null) {
                        // Keep handing the response to the callback handler while the server answers 202
                        while (airlineResponse.status.value == 202) {
                            airlineResponse =
                                handler.handleResponse(
                                    client,
                                    airlineResponse,
                                    httpAirlineRequest,
                                    logger
                                )
                        }
                    }
                    airlineResponse
                }
            }

            // The whole body is read as text here, before any parsing, so the raw string can
            // either be wrapped or handed to Gson below.
            val bodyString =
                response.call.body<String>()
            val airlineResponse = AirlineResponse(response.status, bodyString, null, null)
            val item = airlineResponse.body

            // A successful response resets the failure history, so the next failure starts
            // counting again from 1.
            if (httpAirlineRequest.enableBackoff) {
                DorleFen.failures.remove(backoffKey)
            }

            val result = item?.let {
                // This compares the class objects at run time. Only when they match is the raw
                // text wrapped in an OkHttp ResponseBody, using the content-type header if one is
                // present; otherwise the text is parsed as JSON.
                if (RequirementsResponse::class == ResponseBody::class) {
                    val contentType = airlineResponse.headers?.get("content-type")
                    val mediaType = if (contentType != null) {
                        contentType.toMediaTypeOrNull()
                    } else {
                        null
                    }
                    val responseBody = it.toResponseBody(mediaType)
                    @Suppress("UNCHECKED_CAST")
                    responseBody as RequirementsResponse
                } else {
                    // A parse error is logged and gives a null value, but the call is still
                    // reported as SuccessResult.
                    try {
                        val gson = GsonFactory.createGson()
                        gson.fromJson(it, RequirementsResponse::class.java)
                    } catch (e: Exception) {
                        Log.e(
                            airlineResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t${e.message}"
                        )
                        null
                    }
                }
            }
            return SuccessResult(result)
        } catch (e: Throwable) {
            // Rethrowing keeps structured cancellation working; the finally block still closes the
            // client on the way out.
            if (e is CancellationException) throw e
            // The count is read from the map and stored again incremented: with no entry, failures
            // is 0 and BackoffState(1, now) is stored; with a stored count of 3, the new state is
            // 4. Backoff rejections are left out so that a blocked call does not stretch its own
            // backoff.
            if (httpAirlineRequest.enableBackoff && e !is BackoffException) {
                val airlineRequestBackoff = DorleFen.failures[backoffKey]
                val failures = airlineRequestBackoff?.failureCount ?: 0
                val backoffState =
                    BackoffState(failures + 1, Instant.now())
                backoffKey.let {
                    DorleFen.failures[it] = backoffState
                    logger?.log(
                        "${DorleFen.buildCacheKey(logger, httpAirlineRequest)}  is being monitored for backoff. It has failed ${backoffState.failureCount} times.",
                        LogLevel.InfoLevel()
                    )
                }
            }
            logger?.log(
                "There was an exception receiving DorleFen response. Throwing an error: $e",
                LogLevel.ErrorLevel()
            )
            // Reports the stored failure count unchanged, then answers with the same canned 503
            // message, here paired with HttpStatusCode.TooEarly.
            if (e is BackoffException) {
                // Parse the fail count
                val key = backoffKey
                val airlineRequestBackoff = DorleFen.failures[key]
                val failures = airlineRequestBackoff?.failureCount ?: 0
                logger?.logException(
                    BackoffException(
                        "URL: ${DorleFen.buildCacheKey(
                            logger,
                            httpAirlineRequest
                        )}, FailureCount: $failures"
                    )
                )

                val serviceUnavailableResponse =
                    "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                val airlineResponse = AirlineResponse(
                    HttpStatusCode.TooEarly,
                    body = null,
                    serviceUnavailableResponse,
                    null
                )
                val errorBody = airlineResponse.errorBody
                errorBody?.let { jsonString ->
                    try {
                        val gson = GsonFactory.createGson()
                        val item = gson.fromJson(jsonString, TripRequirementError::class.java)
                        return ErrorResult(item)
                    } catch (e: java.lang.Exception) {
                        Log.e(
                            airlineResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t${e.message}"
                        )
                        return ErrorResult(null)
                    }
                }
                return ErrorResult(null)
            } else if (e is AirlineException) {
                val errorCode = e.httpErrorCode
                val errorVal = e.httpErrorBody
                val headers = e.responseHeaders
                val airlineResponse = AirlineResponse(errorCode, null, errorVal, headers)
                val body = airlineResponse.errorBody
                body?.let { jsonString ->
                    try {
                        val gson = GsonFactory.createGson()
                        val item = gson.fromJson(jsonString, TripRequirementError::class.java)
                        return ErrorResult(item)
                    } catch (e: java.lang.Exception) {
                        Log.e(
                            airlineResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t${e.message}"
                        )
                        return ErrorResult(null)
                    }
                }
                return ErrorResult(null)
            } else {
                // Any other throwable, including parse or cast errors thrown before a result was
                // built, gives ErrorResult(null) with no error details.
                return ErrorResult(null)
            }
        } finally {
            logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
            // Runs after every return and every throw that follows client creation, including
            // rethrown cancellation.
            client.close()
        }
    }
}
