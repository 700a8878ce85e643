/*
 * Fetches upsell fares for checkout through the DorleFen HTTP layer and turns each outcome into an
 * ApiResult. A request built from the cache key and the upsell request drives the flow. Its flags
 * choose a brownout short-circuit and a backoff check against the shared DorleFen.failures map,
 * and its content type chooses which response helper runs. A response that comes back clears the
 * failure record and is parsed from JSON with Gson, while a thrown failure raises the failure
 * count for the same key. Error bodies, whether canned or carried by an AirlineException, go
 * through parsePurchaseError, and the client created for the call is closed in finally.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.legacy

import android.util.Log
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.booking.checkout.services.model.UpsellFareRequest
import com.cynorix.mobile.android.booking.checkout.services.model.UpsellFareResponseModel
import com.cynorix.mobile.android.booking.model.custom.PurchaseError
import com.cynorix.mobile.dorlefen.gson.GsonFactory
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Sends the upsell fare request and never lets a failure other than cancellation escape: every outcome is a SuccessResult
 * or an ErrorResult, with a PurchaseError parsed from an error body when one exists.
 */
internal suspend fun fetchUpsellFares(cacheKey: String, upsellFareRequest: UpsellFareRequest): ApiResult<UpsellFareResponseModel, PurchaseError?> {
    val airlineRequest = UpsellFareAirlineRequest(cacheKey = cacheKey, upsellFareRequest = upsellFareRequest)
    // The logger is looked up by the request's domain identifier and may be null, so every log
    // call is null-safe and client creation falls back to a new AirlineLogger.
    val logger = DorleFen.domains[airlineRequest.domainIdentifier.value]
    logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel.Info())

    airlineRequest.cachePolicy
    // Brownout returns before any client is created, so nothing needs closing here; the canned 503
    // body is parsed into a PurchaseError just like a server error body.
    if (airlineRequest.enableAPIBrownout) {
        logger?.logException(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
        val airlineResponse =
            AirlineResponse(
                HttpStatusCode.ServiceUnavailable, errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )
        return ErrorResult(parsePurchaseError(airlineResponse))
    }

    val client = DorleFen.createHttpClient(airlineRequest, logger ?: AirlineLogger())
    // mKey is the key into the shared failures map, and the same key is read, cleared and
    // incremented below, so all calls for this request share one backoff record.
    val mKey = DorleFen.getCacheKey(logger, airlineRequest)

    try {
        if (airlineRequest.enableBackoff) {
            // Throw an exception if the URL is in backoff
            val backoffState = DorleFen.failures[mKey]
            // With no record for the key the request goes out even when backoff is enabled; the
            // BackoffException thrown here is caught below and is not counted as a new failure.
            if (backoffState != null) {
                if (DorleFen.isInRetryBackoff(backoffState)) {
                    logger?.log("${DorleFen.buildCacheKey(logger, airlineRequest)} will be backed off.", LogLevel.Info())
                    throw BackoffException()
                }
            }
        }
        val airlineResponse = when (airlineRequest.contentType) {
            ContentType.FORM_URL_ENCODED -> {
                DorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest, logger)
            }
            ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                DorleFen.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)
            }
            else -> {
                var response = DorleFen.createHttpResponse(client, airlineRequest, logger)
                val handler = airlineRequest.callbackResponseHandler
                if (handler != null) {
                    // Keep polling through the handler while the server answers 202 Accepted
                    while (response.status.value == 202) {
                        response = handler.handleResponse(client, response, airlineRequest, logger)
                    }
                }
                response
            }
        }
        // The body is read as text here, before finally closes the client; whatever status the
        // helper returned is kept, and the backoff record is cleared for it.
        val returnedResponse = AirlineResponse(airlineResponse.status, airlineResponse.body<String>())
        // Once it has been successful - this will allow the URL to be retried.
        if (airlineRequest.enableBackoff) {
            DorleFen.failures.remove(mKey)
        }
        // A missing body or a Gson parse failure both give a SuccessResult with a null model, so
        // callers must handle success with no data.
        val responseModel: UpsellFareResponseModel? = if (returnedResponse.body != null) {
            if (UpsellFareResponseModel::class == ResponseBody::class) {
                // Raw response bodies are handed over unparsed
                val mediaType = returnedResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                returnedResponse.body!!.toResponseBody(mediaType) as UpsellFareResponseModel
            } else {
                returnedResponse.body?.let {
                    try {
                        GsonFactory.createGson().fromJson(it, UpsellFareResponseModel::class.java)
                    } catch (ex: Exception) {
                        Log.e(returnedResponse.tag, "There was an exception parsing GSON Model. Message:\t${ex.message}")
                        null
                    }
                }
            }
        } else null
        return SuccessResult(responseModel)
    } catch (myException: Throwable) {
        // Cancellation is rethrown so coroutine cancellation propagates instead of becoming an
        // ErrorResult.
        if (myException is CancellationException) throw myException
        // This API call has failed. So it may need to be backed off.
        if (airlineRequest.enableBackoff && (myException !is BackoffException)) {
            val backoffState = DorleFen.failures[mKey]
            // Example: with no record the count is 0, so BackoffState(1, now) is stored, and a
            // second failure stores 2; the timestamp is reset on every failure.
            val failuresCount = backoffState?.failureCount ?: 0
            val myBackoffState = BackoffState(failuresCount + 1, Instant.now())
            DorleFen.failures[mKey] = myBackoffState
            logger?.log("${DorleFen.buildCacheKey(logger, airlineRequest)}  is being monitored for backoff. It has failed ${myBackoffState.failureCount} times.", LogLevel.Info())
        }

        // log any exceptions
        logger?.log("There was an exception receiving DorleFen response. Throwing an error: $myException", LogLevel.Error())

        val errorResult: ErrorResult<PurchaseError?> = when (myException) {
            is BackoffException -> {
                // The count logged is the stored one, not incremented, because a BackoffException
                // skips the update above.
                val backoffState = DorleFen.failures[mKey]
                val failuresCount = backoffState?.failureCount ?: 0
                logger?.logException(
                    BackoffException("URL: ${DorleFen.buildCacheKey(logger, airlineRequest)}, FailureCount: $failuresCount")
                )
                val airlineResponse =
                    AirlineResponse(
                        HttpStatusCode.TooEarly, errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    )
                ErrorResult(parsePurchaseError(airlineResponse))
            }
            is AirlineException -> {
                // AirlineException carries the HTTP status, error body and headers, so the
                // server's own error body is parsed into the PurchaseError.
                val airlineResponse = AirlineResponse(
                    myException.httpErrorCode, errorBody = myException.httpErrorBody, headers = myException.responseHeaders
                )
                ErrorResult(parsePurchaseError(airlineResponse))
            }
            else -> {
                // Any other throwable, such as a failure inside a response helper, yields an
                // ErrorResult with no PurchaseError.
                ErrorResult(null)
            }
        }
        return errorResult
    } finally {
        logger?.log("About to call client.close() and return the response", LogLevel.Info())
        // Runs after the return value is computed on every path past client creation, including
        // when cancellation is rethrown.
        client.close()
    }
}
/**
 * Returns null when there is no error body or when Gson fails; a parse failure is logged under the
 * response's tag and never thrown.
 */
private fun parsePurchaseError(fareSearchResponse: AirlineResponse): PurchaseError? {
    try {
        return if (fareSearchResponse.errorBody != null) {
            GsonFactory.createGson().fromJson(fareSearchResponse.errorBody,
                PurchaseError::class.java)
        } else null
    } catch (ex: Exception) {
        val tag = fareSearchResponse.tag
        Log.e(tag, "There was an exception parsing GSON Model. Message:\t${ex.message}")
    }
    return null
}
