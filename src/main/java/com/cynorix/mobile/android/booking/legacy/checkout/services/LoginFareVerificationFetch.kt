/*
 * Runs one fare-verification request through the shared DorleFen component and turns the outcome
 * into an ApiResult carrying either the parsed response or a PurchaseError. A brownout flag
 * returns a fixed 503 error before any HTTP client exists. Otherwise a per-endpoint backoff
 * record, keyed by the DorleFen cache key, can block the call. The request is then sent by content
 * type, with 202 answers polled through the request's callback handler. Failures update that
 * backoff record and are mapped to ErrorResult, and the client is closed in a finally block on
 * every path after it is created.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services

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
import com.cynorix.mobile.android.booking.checkout.services.model.farerule.LoginFareVerificationResponse
import com.cynorix.mobile.android.booking.model.custom.PurchaseError
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import logging.LogLevel2
import java.time.Instant
import kotlinx.coroutines.CancellationException

/**
 * Holds the three values copied into the airline request on each invoke; the class keeps no other
 * state, so each call builds a fresh request and client.
 */
internal class LoginFareVerificationFetch(
    private val fabAprvInd: Boolean,
    private val cartId: String,
    private val enableAPIBrownout: Boolean
) {

    /**
     * Always returns a result rather than throwing, except for CancellationException; a body that
     * fails to parse yields a success with a null value, not an error.
     */
    suspend operator fun invoke(): ApiResult<LoginFareVerificationResponse, PurchaseError> {
        // Initialize the DorleFen Component
        val dorleFen: DorleFen = DorleFen
        val airlineRequest = LoginFareVerificationAirlineRequest(
            fabAprvInd = fabAprvInd,
            cartId = cartId,
            enableAPIBrownOut = enableAPIBrownout
        )
        // The logger comes from DorleFen's domain map and may be absent, so every later logging
        // call uses the safe-call operator and is skipped when none is found.
        val logger = dorleFen.domains[airlineRequest.domainIdentifier.value]
        logger?.log(
            "DorleFen initialized with domain: ${logger?.domain}",
            LogLevel2.InfoLevel()
        )
        val cachePolicy = airlineRequest.cachePolicy
        // This return happens before the client is created, so the finally block below does not
        // run and nothing needs closing.
        if (airlineRequest.enableAPIBrownout == true) {
            logger?.logException(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
            // Making the error response for BrownoutException
            val airlineResponse = AirlineResponse(
                HttpStatusCode.ServiceUnavailable, null,
                """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}"""
            )
            // The canned JSON body is parsed into PurchaseError; if Gson throws, the error is
            // logged and the result is ErrorResult(null).
            return ErrorResult(
                airlineResponse.errorBody?.let {
                    try {
                        GsonFactory.createGson()
                            .fromJson(
                                it,
                                PurchaseError::class.java
                            )
                    } catch (e: Exception) {
                        Log.e(
                            airlineResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t${e.message}"
                        )
                        null
                    }
                }
            )
        }

        // A default logger is only handed to the client; the domain logger stays as found
        val client = dorleFen.createHttpClient(airlineRequest, logger ?: AirlineLogger())
        // The same key reads, writes and clears the failures map, so success and failure
        // bookkeeping always refer to one entry per request.
        val cacheKey = dorleFen.getCacheKey(logger, airlineRequest)
        return try {
            if (airlineRequest.enableBackoff == true) {
                val currentBackoffState = dorleFen.failures[cacheKey]
                // A stored state alone does not block the call; DorleFen's retry-window check on
                // that state must also hold.
                if (currentBackoffState != null && dorleFen.isInRetryBackoff(
                        currentBackoffState
                    )
                ) {
                    logger?.log(
                        "${dorleFen.buildCacheKey(logger, airlineRequest)} will be backed off.",
                        LogLevel2.InfoLevel()
                    )
                    // Thrown inside the try so it reaches the shared catch, where the
                    // BackoffException check keeps it from counting as a new failure.
                    throw BackoffException()
                }
            }

            // Form-encoded and upload content types use their own DorleFen senders; every other
            // type goes through the generic sender and the 202 polling loop.
            val response = when (airlineRequest.contentType) {
                ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(
                    client,
                    airlineRequest,
                    logger
                )

                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(
                    client,
                    airlineRequest as UploadAirlineRequest
                )

                else -> {
                    var response: HttpResponse =
                        dorleFen.createHttpResponse(client, airlineRequest, logger)

                    val handler = airlineRequest.callbackResponseHandler
                    if (handler != null) {
                        // Keep handing the response back while the server answers 202 Accepted
                        while (response.status.value == 202) {
                            response = handler.handleResponse(
                                client,
                                response,
                                airlineRequest,
                                logger
                            )
                        }
                    }
                    response
                }
            }

            val airlineResponse = AirlineResponse(
                response.status,
                response.call.body<String>()
            )

            // Clearing the entry after any response resets the failure count, so the next call
            // starts with no backoff.
            if (airlineRequest.enableBackoff) {
                dorleFen.failures.remove(cacheKey)
            }

            val serializableBody: LoginFareVerificationResponse? =
                airlineResponse.body?.let { responseText ->
                    when (LoginFareVerificationResponse::class) {
                        ResponseBody::class -> {
                            val mediaType =
                                airlineResponse.headers?.get("content-type")?.let { contentType ->
                                    val typedMediaType =
                                        contentType.toMediaTypeOrNull()
                                    typedMediaType
                                }
                            responseText.toResponseBody(
                                mediaType
                            ) as LoginFareVerificationResponse
                        }

                        else -> {
                            try {
                                GsonFactory.createGson().fromJson(
                                    responseText,
                                    LoginFareVerificationResponse::class.java
                                )
                            } catch (e: Exception) {
                                Log.e(
                                    airlineResponse.tag,
                                    "There was an exception parsing GSON Model. Message:\t${e.message}"
                                )
                                // A parse failure leaves the body null, and the call still ends as
                                // SuccessResult2.
                                null
                            }
                        }
                    }
                }
            SuccessResult2(serializableBody)
        } catch (e: Throwable) {
            // Cancellation is rethrown before any bookkeeping, so a cancelled coroutine is never
            // recorded as an endpoint failure.
            if (e is CancellationException) throw e
            if (airlineRequest.enableBackoff && e !is BackoffException) {
                // Worked example: with no stored state the count is 0 and the new state is 1 at
                // the current instant; a stored count of 2 becomes 3. The timestamp lets the
                // retry-window check measure from this failure.
                val failureCount = dorleFen.failures.get<String, BackoffState>(cacheKey)?.failureCount
                    ?: 0
                val backoffState = BackoffState(failureCount + 1, Instant.now())
                dorleFen.failures[cacheKey] = backoffState
                logger?.log(
                    "${
                        dorleFen.buildCacheKey(
                            logger,
                            airlineRequest
                        )
                    }  is being monitored for backoff. It has failed ${backoffState.failureCount} times.",
                    LogLevel2.InfoLevel()
                )
            }
            logger?.log(
                "There was an exception receiving DorleFen response. Throwing an error: $e",
                LogLevel2.ErrorLevel()
            )
            if (e is BackoffException) {
                // The count is only read here, not incremented, so repeated blocked calls do not
                // lengthen the backoff.
                val failureCount = dorleFen.failures.get<String, BackoffState>(
                    cacheKey
                )?.failureCount ?: 0
                logger?.logException(
                    BackoffException(
                        "URL: ${
                            dorleFen.buildCacheKey(
                                logger,
                                airlineRequest
                            )
                        }, FailureCount: $failureCount"
                    )
                )
                // Making the error response for BackoffException
                val airlineResponse = AirlineResponse(
                    HttpStatusCode.TooEarly, null,
                    """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}"""
                )
                ErrorResult(
                    airlineResponse.errorBody?.let {
                        try {
                            GsonFactory.createGson()
                                .fromJson(it, PurchaseError::class.java)
                        } catch (e: Exception) {
                            Log.e(
                                airlineResponse.tag,
                                "There was an exception parsing GSON Model. Message:\t${e.message}"
                            )
                            null
                        }
                    }
                )
            } else if (e is AirlineException) {
                // The exception's status, error body and headers are rebuilt into a response so
                // the server's error JSON can be parsed into PurchaseError.
                val airlineResponse =
                    AirlineResponse(e.httpErrorCode, null, e.httpErrorBody, e.responseHeaders)
                ErrorResult(
                    airlineResponse.errorBody?.let {
                        try {
                            GsonFactory.createGson()
                                .fromJson(it, PurchaseError::class.java)
                        } catch (e: Exception) {
                            Log.e(
                                airlineResponse.tag,
                                "There was an exception parsing GSON Model. Message:\t${e.message}"
                            )
                            null
                        }
                    }
                )
            } else {
                // Any other throwable, such as a transport error, yields an error result with no
                // details.
                ErrorResult(null)
            }
        } finally {
            logger?.log("About to call client.close() and return the response", LogLevel2.InfoLevel())
            // Runs after both success and error results are built, so the client is released
            // whether the try returned or the catch did.
            client.close()
        }
    }
}
