/*
 * Saves card details for a cart through the DorleFen HTTP layer and turns the outcome into an
 * ApiResult that holds either the raw response body or a parsed PurchaseError. The request is
 * built as a CreditCardEntryRequestConfig, and the logger is looked up by that request's domain. A
 * brownout flag ends the call right away with a fixed 503 error, before any client exists.
 * Otherwise a client is created, a backoff check runs against the shared DorleFen.failures map
 * keyed by the request's cache key, and the request is sent according to its content type. A
 * success removes that key from the map, a failure adds to its count, and the client is closed in
 * a finally block whether the call returns or throws.
 */
package com.cynorix.mobile.android.payment.repository

import android.util.Log
import app.dorlefen.payment.CreditCardEntryRequestConfig
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.CallbackResponseHandler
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
import com.cynorix.mobile.android.booking.model.custom.PurchaseError
import com.cynorix.mobile.android.booking.payment.service.model.CreditCardEntryRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import logging.LogLevel
import java.time.Instant
import kotlinx.coroutines.CancellationException

/**
 * Returns SuccessResult2 holding the body, or null when there is none. Returns ErrorResult holding
 * a PurchaseError parsed from a status-specific body, or null when no body applies or parsing
 * fails.
 */
suspend fun PaymentDataSource.savePaymentInfo(
    cacheKey: String?,
    cartId: String?,
    paymentReferenceId: String?,
    creditCardEntryRequest: CreditCardEntryRequest
): ApiResult<ResponseBody, PurchaseError> {
    val airlineRequest =
        CreditCardEntryRequestConfig(cacheKey, cartId, paymentReferenceId, creditCardEntryRequest, getEnvironmentsManager())

    val dorleFen: DorleFen = DorleFen
    val configuredDomains = dorleFen.domains
    // The logger is null when no domain is registered under this identifier, so every log call
    // below uses a safe call.
    val airlineLogger: AirlineLogger? = configuredDomains[airlineRequest.domainIdentifier.value]
    airlineLogger?.log("DorleFen initialized with domain: ${airlineLogger.domain}", LogLevel.Info())

    airlineRequest.cachePolicy

    // Brownout skips the network entirely: no client is created, so the finally block further down
    // does not apply here.
    if (airlineRequest.enableAPIBrownout) {
        airlineLogger?.logException(BrownoutException(airlineRequest.endpoint + " is not available due to Brownout."))

        var airlineResponse = AirlineResponse(HttpStatusCode.ServiceUnavailable, errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}")

        var errorObject: PurchaseError? = null
        if (airlineResponse.errorBody != null) {
            try {
                val gson = GsonFactory.createGson()
                // If the JSON does not parse, errorObject stays null and the caller receives
                // ErrorResult(null).
                errorObject = gson.fromJson(airlineResponse.errorBody, PurchaseError::class.java)
            } catch (e: Exception) {
                Log.e(airlineResponse!!.tag, "There was an exception parsing GSON Model. Message:${"\t"}${e.message}")
            }
        }
        return ErrorResult(errorObject)
    }

    // When no logger is configured for the domain, the client gets a fresh default AirlineLogger
    // instead.
    val client = dorleFen.createHttpClient(airlineRequest,airlineLogger ?: AirlineLogger())
    // From here on, cacheKey is the key built by dorleFen for this request, not the cacheKey
    // parameter.
    val cacheKey: String = dorleFen.getCacheKey(airlineLogger, airlineRequest)
    try {
        // When enableBackOff is set to true and the cacheKey is available in the failures list, check if the key is under backoff.
        // If it is being backed off, throw a BackoffException
        if (airlineRequest.enableBackoff) {
            val currentBackoffState = dorleFen.failures[cacheKey]
            // A request is refused only when it has a recorded failure state that is still within
            // its retry window. A key with no recorded failures always goes through.
            if (currentBackoffState != null && dorleFen.isInRetryBackoff(currentBackoffState)) {
                airlineLogger?.log(dorleFen.buildCacheKey(airlineLogger, airlineRequest)        + " will be backed off.", LogLevel.Info())
                throw BackoffException()
            }
        }

        val response : HttpResponse = when(airlineRequest.contentType) {
            ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest, airlineLogger)
            // PNG, JPEG and PDF requests are cast to UploadAirlineRequest. If the cast fails, the
            // exception reaches the generic catch, is counted as a failure and ends as
            // ErrorResult(null).
            ContentType.PNG -> dorleFen.createHttpResponseForUpload(client, (airlineRequest as UploadAirlineRequest))
            ContentType.JPEG -> dorleFen.createHttpResponseForUpload(client, (airlineRequest as UploadAirlineRequest))
            ContentType.PDF -> dorleFen.createHttpResponseForUpload(client, (airlineRequest as UploadAirlineRequest))
            else -> {
                var httpResponse = dorleFen.createHttpResponse(client, airlineRequest, airlineLogger)
                // Let the callback handler follow up for as long as the server answers 202 Accepted
                val callbackResponseHandler: CallbackResponseHandler? = airlineRequest.callbackResponseHandler
                if (callbackResponseHandler != null) {
                    // The handler keeps being called while the latest response is 202 Accepted,
                    // with each call returning the next response. Nothing here limits how many
                    // rounds this takes.
                    while (httpResponse.status.value == org.apache.http.HttpStatus.SC_ACCEPTED) {
                        httpResponse =  callbackResponseHandler.handleResponse(client, httpResponse, airlineRequest, airlineLogger)
                    }
                }
                httpResponse
            }
        }

        // The whole body is read as a String before the status and headers are wrapped.
        val responseBodyString : String = response.body()
        val airlineResponse = AirlineResponse(
            response.status,
            responseBodyString,
            headers = dorleFen.handleResponseHeaders(response)
        )
        if (airlineRequest.enableBackoff) {
            // Clearing the entry resets the failure count, so the next call for this key is not
            // backed off.
            dorleFen.failures.remove(cacheKey)
        }
        var responseBody: ResponseBody? = null
        if (airlineResponse.body != null) {
            // The media type comes from the content-type header. If the header is missing or
            // unparsable, the body is wrapped with a null media type.
            responseBody = airlineResponse.body!!.toResponseBody(airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull())
        }
        return SuccessResult2(responseBody)

    } catch (e : Throwable) {
        // Cancellation is rethrown before any backoff bookkeeping, so a cancelled coroutine is
        // neither counted as a failure nor turned into an ErrorResult.
        if (e is CancellationException) throw e
        if (airlineRequest.enableBackoff && e !is BackoffException) {
            val currentBackoffState = dorleFen.failures[cacheKey]
            val failureCount = currentBackoffState?.failureCount ?: 0
            // The failure count increments and the time is stamped now. For example, a stored
            // count of 2 becomes BackoffState(3, now), and a key with no stored state becomes
            // count 1.
            val updatedBackoffState = BackoffState(failureCount + 1, Instant.now())
            dorleFen.failures.put(cacheKey, updatedBackoffState)

            airlineLogger?.log(dorleFen.buildCacheKey(airlineLogger, airlineRequest)
                    + "  is being monitored for backoff. It has failed " + updatedBackoffState.failureCount + " times.", LogLevel.Info())
        }
        airlineLogger?.log("There was an exception receiving DorleFen response. Throwing an error: $e", LogLevel.Error())
        when (e) {
            is BackoffException -> {
                // The update block above skips BackoffException, so this count is the existing
                // stored count and not an incremented one.
                val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
                airlineLogger?.logException(BackoffException("URL: ${dorleFen.buildCacheKey(airlineLogger,airlineRequest)}, FailureCount: $failureCount"))
                // The status is TooEarly, but the body is the same 503 JSON used for brownout, so
                // callers see the same PurchaseError either way.
                var airlineResponse = AirlineResponse(HttpStatusCode.TooEarly, errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}")

                var errorObject: PurchaseError? = null
                if (airlineResponse.errorBody != null) {
                    try {
                        val gson = GsonFactory.createGson()
                        errorObject = gson.fromJson(airlineResponse.errorBody, PurchaseError::class.java)
                    } catch (e: Exception) {
                        Log.e(airlineResponse!!.tag, "There was an exception parsing GSON Model. Message:${"\t"}${e.message}")
                    }
                }
                return ErrorResult(errorObject)
            }
            is AirlineException -> {
                val airlineException = e
                // AirlineException carries the failed response's status, body and headers, and
                // that body is parsed into a PurchaseError like the fixed bodies above.
                val httpErrorCode = airlineException.getHttpErrorCode()
                val httpErrorBody = airlineException.getHttpErrorBody()
                val responseHeaders = airlineException.getResponseHeaders()

                val airlineResponse = AirlineResponse(httpErrorCode, errorBody = httpErrorBody, headers = responseHeaders)
                var errorObject: PurchaseError? = null
                if (airlineResponse.errorBody != null) {
                    try {
                        val gson = GsonFactory.createGson()
                        errorObject = gson.fromJson(airlineResponse.errorBody, PurchaseError::class.java)
                    } catch (e: Exception) {
                        Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:${"\t"}${e.message}")
                    }
                }

                return ErrorResult(errorObject)
            }
        }

        // Any other throwable, after the backoff count is updated, produces an error result with
        // no PurchaseError.
        return ErrorResult(null)

    } finally {
        airlineLogger?.log("About to call client.close() and return the response", LogLevel.Info())
        // This runs after the return value of the try or catch has been computed and on any
        // rethrow, including CancellationException.
        client.close()
    }
}
