/*
 * Sends a fare-change consent for a cart through the shared DorleFen networking singleton and
 * turns the outcome into an ApiResult holding either the raw response body or a parsed
 * PurchaseError. Control passes through a brownout short-circuit, a backoff gate for each key, the
 * request itself (optionally polling while the server answers 202), and a catch block that records
 * failures. Backoff state lives in DorleFen.failures, keyed by the request's cache key, so it
 * persists across invocations and across instances of this class. A new HTTP client is created for
 * each call and closed in a finally block.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services

import android.util.Log

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.gson.GsonFactory
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.booking.model.custom.PurchaseError

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode

import java.time.Instant
import kotlinx.coroutines.CancellationException

import kotlinx.coroutines.CoroutineScope

import logging.LogLevel

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * The three constructor values are only forwarded into a FareChangeConsentAirlineRequest, built
 * fresh on each invocation.
 */
internal class FareChangeConsentFunction(
    private val isFareChangeAccepted: Boolean,
    private val cacheKey: String,
    private val cartId: String
) {

    /**
     * Returns SuccessResult when the request completes without throwing, and ErrorResult
     * otherwise; coroutine cancellation is the only failure that propagates to the caller.
     */
    suspend operator fun invoke(
        scope: CoroutineScope
    ): ApiResult<ResponseBody, PurchaseError> {
        val instance = DorleFen

        // 1. Setup Request and Logger
        val airlineRequest: AirlineRequest = FareChangeConsentAirlineRequest(isFareChangeAccepted, cacheKey, cartId)
        // The logger lookup is null when no domain matches, so every log call below uses a safe
        // call and the client falls back to a new AirlineLogger.
        val logger = instance.domains[airlineRequest.domainIdentifier.value]
        logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel.INFO())

        // 2. Handle Caching Option
        airlineRequest.cachePolicy

        // 3. Brownout Check
        if (airlineRequest.enableAPIBrownout) {
            // In brownout mode no network call is made and no client is created, so nothing needs
            // closing; a fixed 503 JSON body is parsed into PurchaseError, and a parse failure
            // yields ErrorResult(null).
            logger?.logError(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
            val airlineResponse = AirlineResponse(
                statusCode = HttpStatusCode.ServiceUnavailable,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )
            val errorMessage = airlineResponse.errorBody?.let {
                try {
                    GsonFactory.createGson().fromJson(it, PurchaseError::class.java)
                } catch (ce: Exception) {
                    Log.e(airlineResponse.tag,
                        "There was an exception parsing GSON Model. Message:\t${ce.message}")
                    null
                }
            }
            return ErrorResult(errorMessage)
        }

        // 4. Client & Cache Logic
        val client = instance.createHttpClient(airlineRequest, logger ?: AirlineLogger())
        // This local key shadows the constructor's cacheKey; it indexes DorleFen.failures and is
        // not the value sent in the request.
        val cacheKey = instance.getCacheKey(logger, airlineRequest)

        return try {
            // 5. Backoff Logic
            if (airlineRequest.enableBackoff) {
                val backoffState = instance.failures[cacheKey]
                if (backoffState != null && instance.isInRetryBackoff(backoffState)) {
                    logger?.log("${instance.buildCacheKey(logger, airlineRequest)} will be backed off.", LogLevel.INFO())
                    // Thrown into this method's own catch, where it maps to a TooEarly ErrorResult
                    // without counting as a new failure.
                    throw BackoffException()
                }
            }

            // 6. Execute Request
            val response: HttpResponse = when (airlineRequest.contentType) {
                ContentType.FORM_URL_ENCODED -> instance.createHttpResponseForFormUrlEncoded(client, airlineRequest, logger)
                // The cast throws ClassCastException if the request is not an
                // UploadAirlineRequest; the catch below turns that into ErrorResult(null).
                ContentType.JPEG, ContentType.PNG, ContentType.PDF -> instance.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)
                else -> {
                    var finalResponse = instance.createHttpResponse(client, airlineRequest, logger)

                    // 7. Callback Handling
                    val handler = airlineRequest.callbackResponseHandler
                    if (handler != null) {
                        // Polls through the handler as long as the server answers 202; for example
                        // 202, 202, 200 means two handler calls, and the 200 response is used.
                        // Without a handler a 202 is returned as is.
                        while (finalResponse.status.value == 202) {
                            finalResponse = handler.handleResponse(client, finalResponse, airlineRequest, logger)
                        }
                    }
                    finalResponse
                }
            }
            val airlineResponse = AirlineResponse(
                statusCode = response.status,
                body = response.call.body<String>()
            )

            // 8. Success - Clear Failures
            if (airlineRequest.enableBackoff) instance.failures.remove(cacheKey)

            SuccessResult(
                airlineResponse.body?.let { responseString ->
                    // A raw response body is built directly; any other type would go through Gson
                    if (ResponseBody::class == ResponseBody::class) {
                        responseString.toResponseBody(
                            airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                        )
                    } else {
                        try {
                            GsonFactory.createGson().fromJson(responseString, ResponseBody::class.java)
                        } catch (ce: Exception) {
                            Log.e(airlineResponse.tag,
                                "There was an exception parsing GSON Model. Message:\t${ce.message}")
                            null
                        }
                    }
                }
            )

        } catch (t: Throwable) {
            // Rethrowing keeps structured cancellation working; otherwise a cancelled coroutine
            // would be reported as an ErrorResult and counted as a backoff failure.
            if (t is CancellationException) throw t
            // 9. Failure Handling & Backoff Update
            if (airlineRequest.enableBackoff && t !is BackoffException) {
                val state = instance.failures[cacheKey]
                val failureCount = state?.failureCount ?: 0

                val newState = BackoffState(
                    failureCount = failureCount + 1,
                    failureTime = Instant.now()
                )
                instance.failures[cacheKey] = newState
                logger?.log(
                    "${instance.buildCacheKey(logger, airlineRequest)} " +
                            " is being monitored for backoff. It has failed " +
                            "${newState.failureCount} times.", LogLevel.INFO())
            }
            logger?.log("There was an exception receiving DorleFen response. Throwing an error: $t", LogLevel.ERROR())

            // 10. Return Error Result based on exception type
            val resultErrorBody: ApiResult<ResponseBody, PurchaseError> = when (t) {
                is BackoffException -> {
                    val failures = instance.failures[cacheKey]
                    val failureCount = failures?.failureCount ?: 0
                    logger?.logError(BackoffException("URL: ${instance.buildCacheKey(logger, airlineRequest)}, FailureCount: $failureCount"))

                    // The backoff result uses status TooEarly but carries the same fixed error
                    // JSON as the brownout path; the failure count above is read only for logging.
                    val airlineResponse = AirlineResponse(
                        statusCode = HttpStatusCode.TooEarly,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    )

                    val parsedBody = airlineResponse.errorBody?.let {
                        try {
                            GsonFactory.createGson().fromJson(it, PurchaseError::class.java)
                        } catch (ce: Exception) {
                            Log.e(airlineResponse.tag,
                                "There was an exception parsing GSON Model. Message:\t${ce.message}")
                            null
                        }
                    }
                    ErrorResult(parsedBody)
                }

                is AirlineException -> {
                    // AirlineException carries the server's status, body and headers, so the
                    // PurchaseError comes from the real response; a missing or unparseable body
                    // gives ErrorResult(null).
                    val airlineResponse = AirlineResponse(
                        statusCode = t.httpErrorCode,
                        errorBody = t.httpErrorBody,
                        headers = t.responseHeaders
                    )
                    val parsedBody = airlineResponse.errorBody?.let {
                        try {
                            GsonFactory.createGson().fromJson(it, PurchaseError::class.java)
                        } catch (ce: Exception) {
                            Log.e(airlineResponse.tag,
                                "There was an exception parsing GSON Model. Message:\t${ce.message}")
                            null
                        }
                    }
                    ErrorResult(parsedBody)
                }
                else -> ErrorResult(null)
            }
            resultErrorBody
        } finally {
            logger?.log("About to call client.close() and return the response", LogLevel.INFO())
            // Runs after the return value is computed, on every exit from the try, including the
            // rethrown CancellationException.
            client.close()
        }
    }
}
