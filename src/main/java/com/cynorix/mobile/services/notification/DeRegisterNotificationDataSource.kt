/*
 * Sends a de-register notification request through the DorleFen HTTP layer and exposes the outcome
 * as an RxJava Single. The private suspend function runs on the IO dispatcher. It returns a canned
 * 503 error when brownout is on, and it consults the shared DorleFen.failures map to skip calls
 * still in retry backoff. Otherwise it picks a response builder by content type and parses the
 * body with Gson into a SuccessResult or an ErrorResult. With backoff enabled, failures raise the
 * count stored under the request's cache key and a received response clears it. The public method
 * wraps that result in rxSingle, turning errors and null bodies into Rx2DorleFenException.
 */
package com.cynorix.mobile.services.notification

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
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException
import com.cynorix.mobile.android.basemodule.network.models.ErrorResponse
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.reactivex.Single
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.rxSingle
import app.insights.CustomerInsights
import kotlinx.coroutines.CancellationException
import logging.LogLevel
import toggles.FeatureFlagChecker

/**
 * togglesManager is read only when an ErrorResult carries error code 429, to decide whether to
 * record a CustomerInsights event.
 */
class DeRegisterNotificationDataSource(private val togglesManager: FeatureFlagChecker) {

    /**
     * Builds the result in three stages: the brownout short-circuit, the guarded network call, and
     * exception mapping. Errors thrown inside the try come back as an ErrorResult instead of
     * propagating, except CancellationException.
     */
    private suspend fun deRegisterNotificationResponse(deRegisterNotificationAirlineRequest : DeRegisterNotificationAirlineRequest): ApiResult<DeRegisterNotificationResponse, ErrorResponse> {

        return withContext(Dispatchers.IO) {
            val suffix = "initialized with domain: "
            val suffix1 = "  is being monitored for backoff. It has failed "
            val suffix2 = " is not available due to Brownout."
            // The logger may be null when no domain is registered for the identifier, so every
            // logging call is null-safe and client creation falls back to a new AirlineLogger.
            val logger = DorleFen.domains.get(deRegisterNotificationAirlineRequest.domainIdentifier.value)
            logger?.log("DorleFen " + suffix + logger?.domain, LogLevel.InfoLevel())
            deRegisterNotificationAirlineRequest.cachePolicy
            // Brownout is checked before any client exists, so no request is sent, nothing needs
            // closing and the backoff map is left untouched.
            if (deRegisterNotificationAirlineRequest.enableAPIBrownout) {
                val brownoutException = BrownoutException(deRegisterNotificationAirlineRequest.endpoint + suffix2)
                logger?.logException(brownoutException)
                val localVarError = AirlineResponse(
                    HttpStatusCode.ServiceUnavailable,
                    null,
                    "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                    null
                )
                val localVarErrorString: String? = localVarError.errorBody
                var errorObj: ErrorResponse? = null
                // The body here is a literal, so it is never null; if Gson fails to parse it,
                // errorObj stays null and the caller gets ErrorResult(null).
                if (localVarErrorString != null) {
                    try {
                        errorObj = GsonFactory.createGson().fromJson(localVarErrorString, ErrorResponse::class.java)
                    } catch (e: Exception) {
                        Log.e(localVarError.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                    }
                }
                return@withContext ErrorResult(errorObj)
            }
            // Each call builds its own client, and the finally block below closes it on every path
            // out of the try.
            val client =
                DorleFen.createHttpClient(deRegisterNotificationAirlineRequest, logger ?: AirlineLogger())
            // The cache key is the entry in DorleFen.failures that every call for the same request
            // shares, so failures from one call can back off later ones.
            val cacheKey: String = DorleFen.getCacheKey(logger, deRegisterNotificationAirlineRequest)
            try {
                if (deRegisterNotificationAirlineRequest.enableBackoff) {
                    val bState = DorleFen.failures[cacheKey]
                    // A call with a recorded state still inside its retry window never reaches the
                    // network; the BackoffException is mapped below to a TooEarly ErrorResult
                    // without raising the failure count.
                    if (bState != null && DorleFen.isInRetryBackoff(bState)) {
                        logger?.log(
                            DorleFen
                                .buildCacheKey(logger, deRegisterNotificationAirlineRequest) + " will be backed off.",
                            LogLevel.InfoLevel()
                        )
                        throw BackoffException()
                    }
                }
                // The content type chooses the builder: form-encoded bodies, file uploads, or a
                // plain request that may be polled through a callback handler.
                val response: HttpResponse = when (deRegisterNotificationAirlineRequest.contentType) {
                    ContentType.FORM_URL_ENCODED -> DorleFen.createHttpResponseForFormUrlEncoded(
                        client,
                        deRegisterNotificationAirlineRequest,
                        logger
                    )

                    // These content types need the request to be an UploadAirlineRequest. If it is
                    // not, the cast throws inside the try. That ends in ErrorResult(null) and,
                    // with backoff on, counts as a failure.
                    ContentType.PNG, ContentType.JPEG, ContentType.PDF ->
                        DorleFen.createHttpResponseForUpload(
                            client,
                            deRegisterNotificationAirlineRequest as UploadAirlineRequest
                        )

                    else -> {
                        var callbackResponse = DorleFen.createHttpResponse(
                            client,
                            deRegisterNotificationAirlineRequest,
                            logger
                        )
                        // Without a handler, a 202 response is returned as is. With one, the loop
                        // keeps calling the handler until it yields any other status, so it ends
                        // only when the handler does.
                        val handler = deRegisterNotificationAirlineRequest.callbackResponseHandler
                        if (handler != null) {
                            // Keep handing the response back while the server answers 202 Accepted.
                            while (callbackResponse.status.value == 202) {
                                callbackResponse = handler.handleResponse(
                                    client,
                                    callbackResponse,
                                    deRegisterNotificationAirlineRequest,
                                    logger
                                )
                            }
                        }
                        callbackResponse
                    }
                }

                // Every response that gets this far is read as a String and treated as success;
                // its status is stored in AirlineResponse but not checked.
                val result = AirlineResponse(response.status, response.call.body<String>(), null, null)


                // Removing the entry resets the count, so the next failure for this key starts
                // again at one.
                if (deRegisterNotificationAirlineRequest.enableBackoff) {
                    DorleFen.failures.remove(cacheKey)
                }
                val localVarSuccessString: String? = result.body
                var localVarReturnType: DeRegisterNotificationResponse? = null
                if (localVarSuccessString != null) {
                    try {
                        // If the body does not parse, the result is SuccessResult(null), which the
                        // Rx wrapper turns into Rx2DorleFenException(null).
                        localVarReturnType = GsonFactory.createGson().fromJson(localVarSuccessString, DeRegisterNotificationResponse::class.java)
                    } catch (e: Exception) {
                        Log.e(result.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                    }
                }

                SuccessResult(localVarReturnType)
            } catch (exception: Throwable) {
                // Rethrowing cancellation first keeps it from being counted as a failure or hidden
                // inside an ErrorResult.
                if (exception is CancellationException) throw exception
                // A backed-off call is excluded so skipping a request does not lengthen its own
                // backoff. Example: an entry with failureCount 2 becomes BackoffState(3, now), and
                // the timestamp moves to the time of this failure.
                if (deRegisterNotificationAirlineRequest.enableBackoff && exception !is BackoffException) {
                    var bState = DorleFen.failures[cacheKey]
                    var failureCount = 0
                    if (bState != null) {
                        failureCount = bState.failureCount
                    }
                    val newFailureCount: Int = (failureCount + 1)
                    bState = BackoffState(newFailureCount, Instant.now())
                    DorleFen.failures[cacheKey] = bState
                    logger?.log(
                        DorleFen
                            .buildCacheKey(logger, deRegisterNotificationAirlineRequest) + suffix1 + bState.failureCount + " times.",
                        LogLevel.InfoLevel()
                    )
                }
                logger?.log("There was an exception receiving DorleFen response. Throwing an error: $exception", LogLevel.ErrorLevel())
                // The failure count is read only for the logged exception; the response uses
                // status TooEarly while its body still reports errorCode 503.
                if (exception is BackoffException) {
                    val bState = DorleFen.failures[cacheKey]
                    var failureCount = 0
                    if (bState != null) {
                        failureCount = bState.failureCount
                    }
                    logger?.logException(BackoffException("URL: " + DorleFen.buildCacheKey(logger, deRegisterNotificationAirlineRequest) + ", FailureCount: " + failureCount))
                    val localVarError = AirlineResponse(
                        HttpStatusCode.TooEarly,
                        null,
                        "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                        null
                    )
                    val localVarErrorString: String? = localVarError.errorBody
                    var result: ErrorResponse? = null
                    if (localVarErrorString != null) {
                        try {
                            result = GsonFactory.createGson().fromJson(localVarErrorString, ErrorResponse::class.java)
                        } catch (e: Exception) {
                            Log.e(localVarError.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                        }
                    }
                    ErrorResult(result)

                } else if (exception is AirlineException) {
                    val localVarError = AirlineResponse(
                        exception.httpErrorCode,
                        null,
                        exception.httpErrorBody,
                        exception.responseHeaders
                    )

                    val localVarErrorString: String? = localVarError.errorBody
                    var errorObj: ErrorResponse? = null
                    if (localVarErrorString != null) {
                        try {
                            errorObj = GsonFactory.createGson().fromJson(localVarErrorString, ErrorResponse::class.java)
                        } catch (e: Exception) {
                            Log.e(localVarError.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                        }
                    }
                    ErrorResult(errorObj)

                } else {
                    ErrorResult(null)
                }
            } finally {
                // The client is closed on every exit from the try, including backoff, cancellation
                // and exceptions.
                logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
                client.close()
            }
        }
    }

    /**
     * An ErrorResult becomes an Rx2DorleFenException, so the Single fails instead of emitting.
     */
    fun deRegisterNotificationViaRXSingle(deRegisterNotificationAirlineRequest : DeRegisterNotificationAirlineRequest): Single<DeRegisterNotificationResponse> = rxSingle(Dispatchers.IO) {
        // A SuccessResult whose data is null also fails the Single, with
        // Rx2DorleFenException(null).
        when (val result =
            deRegisterNotificationResponse(
                deRegisterNotificationAirlineRequest
            )) {
            is SuccessResult -> result.data ?: throw Rx2DorleFenException(null)
            is ErrorResult -> {
                // The code comes from the nested error object; when any part is null, errorCode is
                // null and the comparison with "429" is false.
                val errorCode = result.error?.error?.code
                if (errorCode.equals("429", ignoreCase = true) && togglesManager.isFeatureEnabled(
                        "quantum_metric_enabled"
                    )
                ) {
                    // Tracking is a side effect only: an empty message is sent when errorMessage
                    // is null, and the Single fails the same way whether or not the event is sent.
                    CustomerInsights.trackEvent(
                        4,
                        result.error?.error?.errorMessage ?: ""
                    )
                }
                // The whole ErrorResponse, possibly null, travels in the exception so subscribers
                // can inspect the server's error.
                throw Rx2DorleFenException(result.error)
            }
        }
    }
}
