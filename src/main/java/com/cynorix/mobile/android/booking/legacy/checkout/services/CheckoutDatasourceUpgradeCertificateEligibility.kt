/*
 * Requests upgrade-certificate eligibility for a cart through DorleFen and turns the outcome into
 * an ApiResult whose error side is a PurchaseError. A brownout flag returns a built 503 error
 * before any HTTP client exists. Otherwise a client is created, a backoff record stored under a
 * cache key can block the call, and the request is sent by content type, polling a callback
 * handler while the server answers 202. Completing the send clears the backoff record and parses
 * the body with Gson, while a non-cancellation failure raises the failure count and maps backoff
 * and AirlineException errors to PurchaseError bodies.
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
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.UpgradeCertificateEligibility
import com.cynorix.mobile.android.booking.model.custom.PurchaseError
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Fetches the upgrade certificate eligibility from [DorleFen] and parses the response.
 */
internal suspend fun fetchUpgradeCertificateEligibility(
    cacheKey: String,
    cartId: String
): ApiResult<UpgradeCertificateEligibility, PurchaseError> {
    // Each return@run value inside this block becomes the function's result.
    return DorleFen.run {
        val request = UpgradeCertificateEligibilityAirlineRequest(cacheKey, cartId)
        // The logger comes from the domains map and may be null, so every log call here is
        // null-safe.
        val logger = DorleFen.domains[request.domainIdentifier.value]
        logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel.Info())

        request.cachePolicy

        // This branch returns before the client is created and before the try block, so the
        // finally block does not run and there is nothing to close.
        if (request.enableAPIBrownout) {
            logger?.logException(BrownoutException("${request.endpoint} is not available due to Brownout."))
            val errorResponse = AirlineResponse(
                statusCode = HttpStatusCode.ServiceUnavailable,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )

            // The fixed JSON is parsed into a PurchaseError; if parsing throws, the ErrorResult
            // carries null instead of an exception.
            val errorModel = errorResponse.errorBody?.let {
                try {
                    GsonFactory.createGson().fromJson(it, PurchaseError::class.java)
                } catch (e: Exception) {
                    Log.e(
                        errorResponse.tag, "There was an exception parsing GSON Model. Message:\t${e.message}"
                    )
                    null
                }
            }
            return@run ErrorResult(errorModel)
        }

        // A fresh AirlineLogger stands in when no domain logger was found; the finally block
        // closes this client.
        val client: HttpClient = createHttpClient(request, logger ?: AirlineLogger())
        // This key is the one used for lookup, removal and increment in the failures map, so all
        // three must agree on it.
        val cacheKey: String = getCacheKey(logger, request)
        try {
            if (request.enableBackoff) {
                // A stored state only blocks the call when isInRetryBackoff says so; the thrown
                // BackoffException goes to the catch block, which does not count it as a new
                // failure.
                val backoffState = DorleFen.failures.get(cacheKey)
                val isInBackoff = (backoffState != null && isInRetryBackoff(backoffState))

                if (isInBackoff) {
                    logger?.log("${buildCacheKey(logger, request)} will be backed off.", LogLevel.Info())
                    throw BackoffException()
                }
            }

            // Upload types cast the request to UploadAirlineRequest; if the cast fails, the
            // Throwable handler returns ErrorResult(null).
            val airlineResponse: HttpResponse = when (request.contentType) {
                ContentType.FORM_URL_ENCODED -> createHttpResponseForFormUrlEncoded(
                    client, request, logger
                )
                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> createHttpResponseForUpload(
                    client, request as UploadAirlineRequest
                )
                else -> {
                    var httpResponse = createHttpResponse(client, request, logger)
                    val callbackResponseHandler = request.callbackResponseHandler
                    if (callbackResponseHandler != null) {
                        // Keep handing the response back while the server answers 202 Accepted
                        while (httpResponse.status.value == 202) {
                            httpResponse = callbackResponseHandler.handleResponse(
                                client, httpResponse, request, logger
                            )
                        }
                    }
                    httpResponse
                }
            }

            // The status is not examined here, so any response that reaches this point takes the
            // success path.
            val statusCode = airlineResponse.status
            val parsedAirline = AirlineResponse(
                statusCode = statusCode,
                body = airlineResponse.body<String>()
            )

            // Removing the entry resets the failure count to zero after any call that completed.
            if (request.enableBackoff) DorleFen.failures.remove(cacheKey)

            // A null body gives SuccessResult(null), and a Gson parse failure also yields a null
            // success value rather than an error.
            val success = parsedAirline.body?.let {
                if (UpgradeCertificateEligibility::class == ResponseBody::class) {
                    val mediaType: MediaType? =
                        parsedAirline.headers?.get("content-type")?.toMediaTypeOrNull()
                    return@let it.toResponseBody(mediaType) as UpgradeCertificateEligibility
                } else return@let try {
                    GsonFactory.createGson().fromJson(
                        it, UpgradeCertificateEligibility::class.java
                    )
                } catch (e: Exception) {
                    Log.e(
                        parsedAirline.tag,
                        "There was an exception parsing GSON Model. Message:\t${e.message}"
                    )
                    null
                }
            }

            return@run SuccessResult(success)
        } catch (t: Throwable) {
            // Cancellation is rethrown so the coroutine stops without being counted as a failure;
            // finally still closes the client.
            if (t is CancellationException) throw t
            // Example: with no stored state the count starts at 0, so BackoffState(1, now) is
            // stored; after three failures in a row the count is 3. Blocked calls are skipped so
            // they do not raise the count.
            if (request.enableBackoff && t !is BackoffException) {
                val backOffState = DorleFen.failures[cacheKey]
                val failureCount: Int = backOffState?.failureCount ?: 0
                var updatedBackoffState = BackoffState(failureCount + 1, Instant.now())

                DorleFen.failures[cacheKey] = updatedBackoffState
                logger?.log(
                    "${buildCacheKey(logger, request)}  is being monitored for backoff. It has failed ${updatedBackoffState.failureCount} times.",
                    LogLevel.Info()
                )
            }

            logger?.log(
                "There was an exception receiving DorleFen response. Throwing an error: $t",
                LogLevel.Error()
            )

            when (t) {
                is BackoffException -> {
                    // No increment ran for this exception, so the logged count is the one that
                    // triggered the backoff.
                    val failures = DorleFen.failures[cacheKey]
                    val failureCount = failures?.failureCount ?: 0

                    logger?.logException(
                        BackoffException(
                            "URL: ${buildCacheKey(logger, request)}, FailureCount: $failureCount"
                        )
                    )

                    // The backoff error is built from the same fixed body as the brownout case,
                    // with status TooEarly.
                    val errorResponse = AirlineResponse(
                        statusCode = HttpStatusCode.TooEarly,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    )

                    val errorModel = errorResponse.errorBody?.let { 
                        try {
                            GsonFactory.createGson().fromJson(it, PurchaseError::class.java)
                        } catch (e: Exception) { 
                            Log.e(
                                errorResponse.tag, 
                                "There was an exception parsing GSON Model. Message:\t${e.message}"
                            )
                            null 
                        }
                    }
                    return@run ErrorResult(errorModel)
                }
                is AirlineException -> {
                    // The exception carries the server's status, body and headers, and the body is
                    // parsed as a PurchaseError; a null body gives ErrorResult(null).
                    val errorResponse = AirlineResponse(
                        statusCode = t.httpErrorCode,
                        errorBody = t.httpErrorBody,
                        headers = t.responseHeaders
                    )

                    val errorModel = errorResponse.errorBody?.let {
                        try {
                            GsonFactory.createGson().fromJson(it, PurchaseError::class.java)
                        } catch (e: Exception) {
                            Log.e(
                                errorResponse.tag, 
                                "There was an exception parsing GSON Model. Message:\t${e.message}"
                            )
                            null
                        }
                    }

                    return@run ErrorResult(errorModel)
                }
                else -> {
                    // Any other throwable, such as a network or cast failure, gives an error
                    // result with no model.
                    return@run ErrorResult(null)
                }
            }
        } finally {
            // This runs after every return inside the try block, including the returns from the
            // catch branches, so the client is closed once per call that created it.
            logger?.log(
                "About to call client.close() and return the response", LogLevel.Info()
            )

            client.close()
        }
    }
}
