/*
 * Books seats by sending a request through the shared DorleFen client and turns the outcome into a
 * SuccessResult or an ErrorResult. The class supplies the domain, endpoint, body and headers that
 * DorleFen reads when it builds and sends the call. getResult then runs a fixed order on the IO
 * dispatcher: look up the domain logger, return early on brownout, create a client, refuse the
 * call if the key is in backoff, send it, parse the reply, and record the failure or clear it.
 * Failure counts live in the map shared on DorleFen, so calls that produce the same key affect
 * each other. Every error thrown inside the send block, except cancellation, becomes an
 * ErrorResult.
 */
package com.cynorix.mobile.android.booking.seatmap.services.dorlefen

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
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.booking.seatmap.services.model.SaveSeatMapResponseModel
import com.cynorix.mobile.android.booking.seatmap.services.model.SaveSeatsRequestModel

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode

import java.time.Instant
import kotlinx.coroutines.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import logging.LogLevel.ErrorLevel
import logging.LogLevel.InfoLevel

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Each instance carries one request body. getResult can be called more than once, and each call
 * builds and closes its own HTTP client.
 */
class SaveSeatsAirlineRequest(domainVersion: String, saveSeatsRequestModel: SaveSeatsRequestModel) :
    AirlineRequest {
    /**
     * The value of this identifier is the key used to find the domain's logger in
     * DorleFen.domains.
     */
    override val domainIdentifier: DomainIdentifier = DomainIdentifier(domainVersion)

    override val endpoint: String = "proxy/seatmap/seats/book"

    override val body: SaveSeatsRequestModel = saveSeatsRequestModel

    override val headers: Map<String, String> = mapOf("X-Adapter" to "mobile")

    /**
     * The result is either a SuccessResult holding the parsed model, which may be null, or an
     * ErrorResult holding a parsed NetworkError, which may also be null.
     */
    suspend fun getResult(): ApiResult<SaveSeatMapResponseModel?, NetworkError?> {
        // Network I/O and Gson parsing run on the IO dispatcher rather than on the caller's
        // thread.
        return withContext(Dispatchers.IO) {
            val dorleFen = DorleFen
            // The logger is null when the domain is not registered. Each log call below checks for
            // null, and createHttpClient gets a fresh AirlineLogger in that case.
            val airlineLogger: AirlineLogger? =
                dorleFen.domains.get(domainIdentifier.value)
            if (airlineLogger != null) {
                airlineLogger.log(
                    "DorleFen initialized with domain: " + airlineLogger.domain,
                    InfoLevel()
                )
            }
            cachePolicy
            // When brownout is on, the method returns before any client is created. Nothing is
            // sent, no client needs closing, and the backoff state is left untouched.
            if (enableAPIBrownout) {
                if (airlineLogger != null) {
                    airlineLogger.logError(BrownoutException(endpoint + " is not available due to Brownout."))
                }

                val shortBrownoutMessage : String =
                    "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                val tempResponse = AirlineResponse(
                    HttpStatusCode.ServiceUnavailable, errorBody = shortBrownoutMessage
                )
                // A parse failure is logged and gives ErrorResult(null), so callers must handle a
                // missing NetworkError.
                val gsonModel: NetworkError? =
                    if (tempResponse.errorBody != null) {
                        try {
                            GsonFactory.createGson()
                                .fromJson(tempResponse.errorBody, NetworkError::class.java)
                        } catch (e: Exception) {
                            Log.e(
                                tempResponse.tag,
                                "There was an exception parsing GSON Model. Message:\t" + e.message
                            )
                            null
                        }
                    } else {
                        null
                    }
                return@withContext ErrorResult(gsonModel)
            }
            // The client is created before the try so that the finally block can close it on every
            // exit path below.
            val airlineClient = dorleFen.createHttpClient(
                this@SaveSeatsAirlineRequest, airlineLogger ?: AirlineLogger()
            )
            // Failure counts are kept on the shared DorleFen instance under this key. Other
            // requests that produce the same key therefore share the same backoff state.
            val cacheKey = dorleFen.getCacheKey(airlineLogger, this@SaveSeatsAirlineRequest)
            try {
                var response: HttpResponse? = null
                // A backed-off call is refused only when backoff is enabled, a failure entry
                // exists for the key, and isInRetryBackoff accepts that entry. The thrown
                // BackoffException is caught below and skips the failure increment, so refused
                // calls do not raise the count.
                if (enableBackoff && (dorleFen.failures.get(cacheKey) != null) && dorleFen.isInRetryBackoff(
                        dorleFen.failures.get(cacheKey)!!
                    )
                ) {
                    if (airlineLogger != null) airlineLogger.log(
                        dorleFen.buildCacheKey(
                            airlineLogger,
                            this@SaveSeatsAirlineRequest
                        ) + " will be backed off.", InfoLevel()
                    )

                    throw BackoffException()
                }

                // contentType chooses the sending path: form encoding, file upload, or the default
                // send with optional 202 polling.
                response = when (contentType) {
                    ContentType.FORM_URL_ENCODED ->
                        dorleFen.createHttpResponseForFormUrlEncoded(
                            airlineClient,
                            this@SaveSeatsAirlineRequest,
                            airlineLogger
                        )
                    ContentType.PNG, ContentType.JPEG, ContentType.PDF ->
                        dorleFen.createHttpResponseForUpload(
                            airlineClient,
                            this@SaveSeatsAirlineRequest as UploadAirlineRequest
                        )

                    else -> {
                        var firstResponse = dorleFen.createHttpResponse(
                            airlineClient,
                            this@SaveSeatsAirlineRequest,
                            airlineLogger
                        )
                        // With a handler set, each 202 response goes back to the handler until it
                        // returns a different status. This code places no limit on the number of
                        // rounds.
                        val handler = callbackResponseHandler
                        if (handler != null) {
                            // Keep handing the response over while the server answers 202 Accepted
                            while (firstResponse.status.value == 202) {
                                firstResponse = handler.handleResponse(
                                    airlineClient,
                                    firstResponse,
                                    this@SaveSeatsAirlineRequest,
                                    airlineLogger
                                )
                            }
                        }
                        firstResponse
                    }
                }
                // Any response that reaches this point counts as a success for backoff. Its body
                // is read as text whatever the status code.
                val content = response.call.body<String>()
                val airlineResponse =
                    AirlineResponse(response.status, content)
                // Removing the entry resets the count, so the next failure starts again from 1.
                if (enableBackoff) {
                    dorleFen.failures.remove(cacheKey)
                }

                val result: SaveSeatMapResponseModel? =
                    if (airlineResponse.body != null) {
                        // The parsing path depends on the target type. A ResponseBody target wraps
                        // the raw text with the response's content type. Any other type is parsed
                        // as JSON by Gson.
                        when (SaveSeatMapResponseModel::class) {
                            ResponseBody::class -> {
                                val mediaType: MediaType? =
                                    airlineResponse.headers?.get("content-type")
                                        ?.let { it.toMediaTypeOrNull() }
                                airlineResponse.body!!.toResponseBody(
                                    mediaType
                                ) as SaveSeatMapResponseModel
                            }

                            else -> {
                                // A Gson failure here still gives SuccessResult(null), not an
                                // ErrorResult. The HTTP call succeeded, but the caller gets no
                                // model.
                                try {
                                    GsonFactory.createGson().fromJson(
                                        airlineResponse.body,
                                        SaveSeatMapResponseModel::class.java
                                    )
                                } catch (e: Exception) {
                                    Log.e(
                                        airlineResponse.tag,
                                        "There was an exception parsing GSON Model. Message:\t" + e.message
                                    )
                                    null
                                }
                            }
                        }
                    } else {
                        null
                    }
                return@withContext SuccessResult(result)
            }
            catch (e: Throwable) {
                // Cancellation is rethrown so the coroutine stops normally and it is not counted
                // as a backoff failure.
                if (e is CancellationException) throw e
                // Example: with no entry the count is 0, so the stored state becomes count 1 with
                // the current time. The next failure reads 1 and stores 2 with a new timestamp.
                if (enableBackoff && (e !is BackoffException)) {
                    val backoff = dorleFen.failures.get(cacheKey)
                    val backoffCount = backoff?.failureCount ?: 0
                    var backoffState: BackoffState =
                        BackoffState(backoffCount + 1, Instant.now());

                    dorleFen.failures.set(cacheKey, backoffState)
                    if (airlineLogger != null) airlineLogger.log(
                        dorleFen.buildCacheKey(
                            airlineLogger,
                            this@SaveSeatsAirlineRequest
                        ) + "  is being monitored for backoff. It has failed " + backoffState.failureCount + " times.",
                        InfoLevel()
                    )
                }
                // This error log runs for every caught failure, backoff refusals included, after
                // any failure count has been updated.
                if (airlineLogger != null) {
                    airlineLogger.log(
                        "There was an exception receiving DorleFen response. Throwing an error: $e",
                        ErrorLevel()
                    )
                }

                // A refused call does not reach the server. It reports the current count from the
                // shared map and returns the same fixed 503 JSON as the brownout path.
                if (e is BackoffException) {
                    val backoff = dorleFen.failures.get(cacheKey)
                    val failureCount = backoff?.failureCount ?: 0
                    if (airlineLogger != null) {
                        airlineLogger.logError(
                            BackoffException(
                                "URL: " + dorleFen.buildCacheKey(
                                    airlineLogger,
                                    this@SaveSeatsAirlineRequest
                                ) + ", FailureCount: " + failureCount
                            )
                        )
                    }

                    val shortBrownoutMessage2 : String =
                        "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    // Only the parsed NetworkError leaves this branch. The TooEarly status on this
                    // temporary response is not returned to the caller.
                    val tempResponse2 = AirlineResponse(
                        HttpStatusCode.TooEarly, errorBody = shortBrownoutMessage2
                    )
                    val gsonModel2: NetworkError? =
                        if (tempResponse2.errorBody != null) {
                            try {
                                GsonFactory.createGson()
                                    .fromJson(
                                        tempResponse2.errorBody,
                                        NetworkError::class.java
                                    )
                            } catch (e: Exception) {
                                Log.e(
                                    tempResponse2.tag,
                                    "There was an exception parsing GSON Model. Message:\t" + e.message
                                )
                                null
                            }
                        } else {
                            null
                        }
                    ErrorResult(gsonModel2)
                } else if (e is AirlineException) {
                    // The status, error body and headers carried by the exception are rebuilt into
                    // a response. The error body alone is parsed into the NetworkError that is
                    // returned.
                    val rawFailureResponse = AirlineResponse(
                        statusCode = e.getHttpErrorCode(),
                        errorBody = e.getHttpErrorBody(),
                        headers = e.getResponseHeaders()
                    )
                    // An exception with no error body, or a body Gson cannot parse, gives
                    // ErrorResult(null).
                    val gsonModel3: NetworkError? =
                        if (rawFailureResponse.errorBody != null) {
                            try {
                                GsonFactory.createGson()
                                    .fromJson(rawFailureResponse.errorBody, NetworkError::class.java)
                            } catch (e: Exception) {
                                Log.e(
                                    rawFailureResponse.tag,
                                    "There was an exception parsing GSON Model. Message:\t" + e.message
                                )
                                null
                            }
                        } else {
                            null
                        }
                    ErrorResult(gsonModel3)
                } else {
                    // Any other throwable gives an ErrorResult with no detail. The only record of
                    // its cause is the log entry written above.
                    ErrorResult(null)
                }
            } finally {
                if (airlineLogger != null) {
                    airlineLogger.log(
                        "About to call client.close() and return the response",
                        InfoLevel()
                    )
                }
                // This runs after the success return, after every catch branch, and when
                // cancellation is rethrown, so each client created above is closed exactly once.
                airlineClient.close()
            }
        }
    }
}
