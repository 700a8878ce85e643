/*
 * Sends one seat-map request through the shared DorleFen client and wraps the outcome as an
 * ApiResult of SeatMapResponse or NetworkError. The work runs on the IO dispatcher. A brownout
 * flag short-circuits it with a synthetic 503 error before any client is created. Otherwise a
 * per-request HTTP client is built and the backoff state is checked under a cache key. The call is
 * chosen by content type and its body parsed with Gson. Failures are counted in DorleFen.failures
 * so later calls with the same key can be held back, and the client is closed on every path once
 * it exists.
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
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapResponse
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapRequestPayload
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Requests the interactive seat map from the given URL.
 */
class InteractiveSeatMapWithUrlAirlineRequest(
    domainVersion: String,
    seatMapRequestPayload: SeatMapRequestPayload,
    url: String
) : AirlineRequest {

    /**
     * The domain version string doubles as the key used to look up this request's logger in
     * DorleFen.domains.
     */
    override val domainIdentifier: DomainIdentifier = DomainIdentifier(domainVersion)
    override val endpoint: String = url
    override val body: SeatMapRequestPayload = seatMapRequestPayload
    /**
     * This fixed header map is the same for every instance, whatever the payload or URL.
     */
    override val headers: Map<String, String> = mapOf<String, String>("X-Adapter" to "mobile")

    /**
     * Returns SuccessResult even when the body is missing or unparseable, and ErrorResult for
     * brownout, backoff or thrown failures; only coroutine cancellation escapes as an exception.
     */
    suspend fun getResult(): ApiResult<SeatMapResponse, NetworkError> {
        return withContext(Dispatchers.IO) {
            val dorleFen = DorleFen
            // Null when no domain is registered under this version; every later logger?. call is
            // then skipped silently.
            val logger = dorleFen.domains[domainIdentifier.value]

            logger?.log(
                "DorleFen initialized with domain: " + logger.domain,
                LogLevel.InfoLevel()
            )

            val cachePolicy = cachePolicy

            if (enableAPIBrownout) {
                logger?.logError(BrownoutException("$endpoint is not available due to Brownout."))
                val airlineResponse = AirlineResponse(
                    statusCode = HttpStatusCode.ServiceUnavailable,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                // The JSON is a fixed literal, so this parse normally yields a NetworkError with
                // errorCode "503"; on a parse failure the error is null.
                val error = airlineResponse.errorBody?.let {
                    try {
                        GsonFactory.createGson().fromJson(it, NetworkError::class.java)
                    } catch (e: Exception) {
                        Log.e(
                            airlineResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t" + e.message
                        )
                        null
                    }
                }
                return@withContext ErrorResult(error = error)
            }

            // The HTTP client needs a non-null logger, so an unregistered domain gets a fresh
            // AirlineLogger here even though logging elsewhere stays off.
            val airlineLogger = logger ?: AirlineLogger()
            val client = dorleFen.createHttpClient(this@InteractiveSeatMapWithUrlAirlineRequest, airlineLogger)
            // The key is computed once and reused for the backoff check, the success cleanup and
            // the failure update, so all three act on the same failures entry.
            val cacheKey = dorleFen.getCacheKey(logger, this@InteractiveSeatMapWithUrlAirlineRequest)

            try {
                // Backoff applies only when a failure record already exists for this key and
                // DorleFen judges it still inside its retry window; a key with no record is never
                // held back.
                if (enableBackoff && dorleFen.failures[cacheKey]?.let { dorleFen.isInRetryBackoff(it) } == true) {
                    logger?.log(
                        "${
                            dorleFen.buildCacheKey(
                                logger,
                                this@InteractiveSeatMapWithUrlAirlineRequest
                            )
                        } will be backed off.",
                        LogLevel.InfoLevel()
                    )
                    throw BackoffException()
                }

                val httpResponse: HttpResponse = when (contentType) {
                    ContentType.FORM_URL_ENCODED -> {
                        dorleFen.createHttpResponseForFormUrlEncoded(client, this@InteractiveSeatMapWithUrlAirlineRequest, logger)
                    }
                    ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                        dorleFen.createHttpResponseForUpload(
                            client,
                            this@InteractiveSeatMapWithUrlAirlineRequest as UploadAirlineRequest
                        )
                    }
                    else -> {
                        var response = dorleFen.createHttpResponse(client, this@InteractiveSeatMapWithUrlAirlineRequest, logger)
                        val responseHandler = callbackResponseHandler
                        if (responseHandler != null) {
                            // Accepted (202) responses are handed back to the handler until a final one arrives
                            while (response.status.value == 202) {
                                // The loop has no iteration limit; it ends only when the handler
                                // returns a status other than 202.
                                response = responseHandler.handleResponse(client, response, this@InteractiveSeatMapWithUrlAirlineRequest, logger)
                            }
                        }
                        response
                    }
                }

                // The whole body is read into a String before parsing, whatever the status code.
                val body = httpResponse.call.body<String>()
                val airlineResponse = AirlineResponse(httpResponse.status, body)
                // Any response that reaches this line clears the failure record, so the next call
                // starts without backoff.
                if (enableBackoff) dorleFen.failures.remove(cacheKey)

                // A null body gives parsedResponse null, which is still wrapped in SuccessResult.
                val parsedResponse = airlineResponse.body?.let {
                    if (SeatMapResponse::class == ResponseBody::class) {
                        val mediaType = airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                        it.toResponseBody(mediaType) as SeatMapResponse
                    } else {
                        try {
                            GsonFactory.createGson().fromJson(it, SeatMapResponse::class.java)
                        } catch (e: Exception) {
                            Log.e(
                                airlineResponse.tag,
                                "There was an exception parsing GSON Model. Message:\t" + e.message
                            )
                            // A body that Gson cannot map is logged and becomes a null result
                            // rather than an error.
                            null
                        }
                    }
                }
                return@withContext SuccessResult(parsedResponse)
            } catch (ex: Throwable) {
                // Rethrowing keeps structured cancellation working; otherwise cancellation would
                // be turned into an ErrorResult. The finally block still closes the client.
                if (ex is CancellationException) throw ex
                if (enableBackoff && ex !is BackoffException) {
                    // For example, a stored record with failureCount 2 becomes 3 stamped with the
                    // current time; with no stored record the count starts at 1.
                    val failure = dorleFen.failures[cacheKey]?.run {
                        BackoffState(failureCount + 1, Instant.now())
                    } ?: BackoffState(1, Instant.now())
                    dorleFen.failures[cacheKey] = failure
                    logger?.log(
                        "${
                            dorleFen.buildCacheKey(
                                logger,
                                this@InteractiveSeatMapWithUrlAirlineRequest
                            )
                        } " +
                            " is being monitored for backoff. It has failed ${failure.failureCount} times.",
                        LogLevel.InfoLevel()
                    )
                }

                logger?.log(
                    "There was an exception receiving DorleFen response. Throwing an error: $ex",
                    LogLevel.ErrorLevel()
                )

                return@withContext when (ex) {
                    is BackoffException -> {
                        // Reads the count left by earlier failures, or 0 if none was stored,
                        // because backoff skips the increment above.
                        val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
                        logger?.logError(
                            BackoffException(
                                "URL: ${dorleFen.buildCacheKey(logger,
                                    this@InteractiveSeatMapWithUrlAirlineRequest
                                )}, FailureCount: $failureCount"
                            )
                        )
                        // The HTTP status here is TooEarly, while the error body reuses the
                        // brownout text with errorCode "503".
                        val airlineResponse = AirlineResponse(
                            statusCode = HttpStatusCode.TooEarly,
                            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                        )
                        val error = airlineResponse.errorBody?.let {
                            try {
                                GsonFactory.createGson().fromJson(it, NetworkError::class.java)
                            } catch (e: Exception) {
                                Log.e(
                                    airlineResponse.tag,
                                    "There was an exception parsing GSON Model. Message:\t" + e.message
                                )
                                null
                            }
                        }
                        ErrorResult(error = error)
                    }

                    is AirlineException -> {
                        // The status, body and headers come from the exception, so server-supplied
                        // error JSON is what gets parsed into NetworkError.
                        val airlineResponse = AirlineResponse(
                            statusCode = ex.httpErrorCode,
                            errorBody = ex.httpErrorBody,
                            headers = ex.responseHeaders
                        )
                        val error = airlineResponse.errorBody?.let {
                            try {
                                GsonFactory.createGson().fromJson(it, NetworkError::class.java)
                            } catch (e: Exception) {
                                Log.e(
                                    airlineResponse.tag,
                                    "There was an exception parsing GSON Model. Message:\t" + e.message
                                )
                                null
                            }
                        }
                        ErrorResult(error = error)
                    }

                    else -> {
                        // Any other throwable, including network errors, returns an ErrorResult
                        // with no NetworkError details.
                        ErrorResult(null)
                    }
                }
            } finally {
                logger?.log(
                    "About to call client.close() and return the response",
                    LogLevel.InfoLevel()
                )

                // Runs on success, on every handled failure and on a rethrown cancellation, so
                // each per-call client is released exactly once.
                client.close()
            }
        }
    }
}
