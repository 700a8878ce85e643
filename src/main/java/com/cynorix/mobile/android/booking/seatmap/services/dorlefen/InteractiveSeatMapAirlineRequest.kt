/*
 * Sends one seat map booking request through the shared DorleFen client and turns every outcome
 * into an ApiResult of SeatMapResponseModel or NetworkError. getResult checks the brownout flag
 * first and returns a fixed error without any network call. Otherwise it creates a client, checks
 * stored backoff state under a cache key, sends the request in the form its contentType selects,
 * and parses the body with Gson. Failures other than a backoff rejection raise a count in the
 * shared DorleFen.failures map, and any response that is received and read clears that count, so
 * later calls with the same key see this state.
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
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapResponseModel
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapRequestPayload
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
import com.cynorix.mobile.dorlefen.utility.ContentType
import kotlinx.coroutines.CancellationException

/**
 * Posts a seat map payload to the booking seat map endpoint. It applies DorleFen brownout,
 * backoff and 202 callback handling, and maps the outcome to an ApiResult.
 */
class InteractiveSeatMapAirlineRequest(domainVersion: String, seatMapRequestPayload: SeatMapRequestPayload) :
    AirlineRequest {

    /**
     * The version passed in becomes this value, and getResult uses it as the key to find this
     * domain's logger in DorleFen.domains.
     */
    override val domainIdentifier: DomainIdentifier = DomainIdentifier(domainVersion)
    override val endpoint = "proxy/seatmap/ism/book"
    override val body: SeatMapRequestPayload = seatMapRequestPayload
    /**
     * This header map is fixed and is the same for every payload.
     */
    override val headers: Map<String, String> = mapOf("X-Adapter" to "mobile")

    /**
     * Runs on Dispatchers.IO, and every exit uses return@withContext to leave the withContext
     * block with its ApiResult.
     */
    suspend fun getResult(): ApiResult<SeatMapResponseModel, NetworkError> = withContext(Dispatchers.IO) {
        val dorleFen = DorleFen
        // Null when no logger is registered for this domain version; every log call below is then
        // skipped through ?., and client creation gets a new AirlineLogger instead.
        val logger = dorleFen.domains[domainIdentifier.value]
        logger?.log("DorleFen initialized with domain: " + logger.domain, LogLevel.InfoLevel())
        val cachePolicyEnum = cachePolicy

        // Brownout is checked before any client exists, so this path sends nothing, touches no
        // backoff state and has nothing to close.
        if (enableAPIBrownout) {
            logger?.logError(BrownoutException("$endpoint is not available due to Brownout."))
            val brownoutResponse = AirlineResponse(
                HttpStatusCode.ServiceUnavailable,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )
            // The fixed body is parsed into NetworkError; if Gson throws, the error is logged and
            // the result carries null instead of propagating.
            return@withContext ErrorResult(
                brownoutResponse.errorBody?.let {
                    try {
                        GsonFactory.createGson().fromJson(it, NetworkError::class.java)
                    } catch (e: Exception) {
                        Log.e(
                            brownoutResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t" + e.message
                        )
                        null
                    }
                }
            )
        }

        // Created before the try so the finally block can close it, including when backoff rejects
        // the call.
        val client = dorleFen.createHttpClient(this@InteractiveSeatMapAirlineRequest, logger ?: AirlineLogger())

        // The same key is used to check, record and clear backoff state in dorleFen.failures,
        // so all three must stay in step.
        val cacheKey = dorleFen.getCacheKey(logger, this@InteractiveSeatMapAirlineRequest)

        try {
            if (enableBackoff) {
                val backoffState = dorleFen.failures[cacheKey]
                // A stored state alone does not block the call; isInRetryBackoff decides from that
                // state whether the wait is still running.
                if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                    logger?.log(
                        dorleFen.buildCacheKey(logger, this@InteractiveSeatMapAirlineRequest) + " will be backed off.",
                        LogLevel.InfoLevel()
                    )
                    // Thrown inside the try so the catch turns it into the backoff ErrorResult; it
                    // is excluded from failure counting, so a rejected call does not lengthen its
                    // own backoff.
                    throw BackoffException()
                }
            }

            // Form bodies, image or PDF uploads and all other content types each go through a
            // different DorleFen send method.
            val response: HttpResponse = when (contentType) {
                ContentType.FORM_URL_ENCODED -> {
                    dorleFen.createHttpResponseForFormUrlEncoded(
                        client,
                        this@InteractiveSeatMapAirlineRequest,
                        logger
                    )
                }
                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                    dorleFen.createHttpResponseForUpload(
                        client,
                        this@InteractiveSeatMapAirlineRequest as UploadAirlineRequest
                    )
                }
                else -> {
                    var localResponse = dorleFen.createHttpResponse(
                        client,
                        this@InteractiveSeatMapAirlineRequest,
                        logger
                    )
                    // With no handler set, the first response is used even if its status is 202.
                    callbackResponseHandler?.let {
                        // Hand every 202 response to the callback handler until another status comes back
                        while (localResponse.status.value == 202) {
                            localResponse = it.handleResponse(
                                client,
                                localResponse,
                                this@InteractiveSeatMapAirlineRequest,
                                logger
                            )
                        }
                    }

                    localResponse
                }
            }
            // The whole body is read as a String before backoff is cleared, so an exception while
            // reading still counts as a failure.
            val airlineResponse = AirlineResponse(
                    response.status,
                    response.call.body<String>()
                )

            if (enableBackoff) {
                // Reaching this line means a response was received and read, so the failure
                // history for this key is dropped and the next failure starts again from a count
                // of one.
                dorleFen.failures.remove(cacheKey)
            }

            @Suppress("UNCHECKED_CAST")
            airlineResponse.body?.let {
                if (SeatMapResponseModel::class == ResponseBody::class) {
                    val mediaType = airlineResponse.headers?.get(
                        "content-type"
                    )?.toMediaTypeOrNull()
                    return@withContext SuccessResult(
                        it.toResponseBody(mediaType) as SeatMapResponseModel
                    )
                }
                // A Gson parse failure is only logged; control falls through to
                // SuccessResult(null), so a malformed body is reported as success without data.
                try {
                    return@withContext SuccessResult(
                        GsonFactory.createGson().fromJson(
                            airlineResponse.body,
                            SeatMapResponseModel::class.java
                        )
                    )
                } catch (e: Exception) {
                    Log.e(
                        airlineResponse.tag,
                        "There was an exception parsing GSON Model. Message:\t" + e.message
                    )
                }
            }

            // Reached when the body is null or could not be parsed.
            return@withContext SuccessResult(null)
        } catch (e: Throwable) {
            // Coroutine cancellation is rethrown so it propagates as usual, and it is neither
            // recorded as a failure nor turned into an ErrorResult.
            if (e is CancellationException) throw e
            if (enableBackoff && e !is BackoffException) {
                val failureState = dorleFen.failures[cacheKey]
                // Example: with no stored state the count is 0 + 1 = 1, and a stored count of 2
                // becomes 3; the timestamp is set to now each time, replacing the old state.
                val failureCount = (failureState?.failureCount ?: 0) + 1

                val newBackoffState = BackoffState(
                    failureCount,
                    Instant.now()
                )

                dorleFen.failures[cacheKey] = newBackoffState
                logger?.log(
                    dorleFen.buildCacheKey(logger, this@InteractiveSeatMapAirlineRequest) + "  is being monitored for backoff. It has failed " + newBackoffState.failureCount + " times.",
                    LogLevel.InfoLevel()
                )
            }
            logger?.log(
                "There was an exception receiving DorleFen response. Throwing an error: " + e,
                LogLevel.ErrorLevel()
            )

            // Every caught throwable except cancellation ends here as an ErrorResult; only the
            // backoff and AirlineException branches can carry a parsed NetworkError.
            return@withContext when (e) {
                is BackoffException -> {
                    val failureState = dorleFen.failures[cacheKey]
                    // Not incremented, since backoff rejections skip the counting above; this is
                    // the stored count that led to the rejection.
                    val failureCount = (failureState?.failureCount ?: 0)

                    logger?.logError(
                        BackoffException(
                            "URL: " + dorleFen.buildCacheKey(
                                logger,
                                this@InteractiveSeatMapAirlineRequest
                            ) + ", FailureCount: " + failureCount
                        )
                    )

                    // Uses the same fixed error body as the brownout path, so callers receive the
                    // same NetworkError content for both.
                    val backoffResponse = AirlineResponse(
                        HttpStatusCode.TooEarly,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    )
                    ErrorResult(
                        backoffResponse.errorBody?.let {
                            try {
                                GsonFactory.createGson().fromJson(it, NetworkError::class.java)
                            } catch (exception: Exception) {
                                Log.e(
                                    backoffResponse.tag,
                                    "There was an exception parsing GSON Model. Message:\t" + exception.message
                                )
                                null
                            }
                        }
                    )
                }
                is AirlineException -> {
                    // AirlineException carries the status, body and headers of the failed
                    // response, so the server's own error body is what gets parsed into
                    // NetworkError.
                    val errorResponse = AirlineResponse(
                        e.httpErrorCode,
                        errorBody = e.httpErrorBody,
                        headers = e.responseHeaders
                    )
                    ErrorResult(
                        errorResponse.errorBody?.let {
                            try {
                                GsonFactory.createGson().fromJson(it, NetworkError::class.java)
                            } catch (exception: Exception) {
                                Log.e(
                                    errorResponse.tag,
                                    "There was an exception parsing GSON Model. Message:\t" + exception.message
                                )
                                null
                            }
                        }
                    )
                }
                else -> {
                    // Any other throwable yields an ErrorResult with no details, and the cause
                    // appears only in the error log above.
                    ErrorResult(null)
                }
            }
        } finally {
            // the client's resources are closed on every path
            logger?.log(
                "About to call client.close() and return the response",
                LogLevel.InfoLevel()
            )
            // This runs after the returns inside try and catch have computed their value, so the
            // client is closed before that value leaves withContext.
            client.close()
        }
    }
}
