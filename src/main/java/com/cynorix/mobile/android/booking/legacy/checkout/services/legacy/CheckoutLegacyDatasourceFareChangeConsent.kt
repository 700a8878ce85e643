/*
 * Sends a customer's accept-or-decline answer to a fare change for a cart through the DorleFen
 * client, and wraps the outcome as an ApiResult holding either the raw response body or a parsed
 * PurchaseError. The single function first returns a canned error when brownout is on. It then
 * checks the per-URL failure record in DorleFen.failures and refuses calls still inside a retry
 * backoff window. Otherwise it sends the request by a path chosen from its content type. A success
 * clears that URL's failure record, while any failure other than a backoff refusal raises its
 * count, so later calls to the same URL may be refused.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.legacy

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
import com.cynorix.mobile.android.booking.model.custom.PurchaseError
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.time.Instant
import kotlinx.coroutines.CancellationException

/**
 * Never returns a thrown error to the caller except coroutine cancellation. Failures become
 * ErrorResult values carrying a PurchaseError, or null when there is no error body or it does not
 * parse.
 */
internal suspend fun fareChangeConsentRequest(isFareChangeAccepted: Boolean, cacheKey: String, cartId: String): ApiResult<ResponseBody, PurchaseError> {
    val dorleFen = DorleFen
    val request = FareChangeConsentAirlineRequest(isFareChangeAccepted, cacheKey, cartId)
    // The logger can be null when the domain is not registered. Every log call therefore uses a
    // safe call, and client creation falls back to a new AirlineLogger.
    val airlineLogger = dorleFen.domains[request.domainIdentifier.value]
    airlineLogger?.log("DorleFen initialized with domain: ${request.domainIdentifier.value}", LogLevel.Info())
    request.cachePolicy

    // Brownout: answer with a canned 503 error instead of calling the API
    if (request.enableAPIBrownout) {
        airlineLogger?.logException(BrownoutException(request.endpoint + " is not available due to Brownout."))
        val response = AirlineResponse(
            statusCode = HttpStatusCode.ServiceUnavailable,
            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
        )

        // A Gson parse failure is logged and produces ErrorResult(null) instead of throwing. The
        // same pattern is repeated in the catch branches below.
        return ErrorResult(
            response.errorBody?.let {
                try {
                    GsonFactory.createGson().fromJson(
                        it,
                        PurchaseError::class.java
                    )
                } catch (parseException: Exception) {
                    Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t" + parseException.message)
                    null
                }
            }
        )
    }

    val client = dorleFen.createHttpClient(request, airlineLogger ?: AirlineLogger())

    // The same key is used to read, clear and write the failure record, so all three steps must
    // keep using requestUrl.
    val requestUrl = dorleFen.getCacheKey(airlineLogger, request)

    try {

        // Grab something from the cache to see what we should do for handling failure timings
        var isBackingOff: Boolean = false
        // Example: failures holds a count of 2 and isInRetryBackoff still reports the window as
        // open. The BackoffException thrown here is caught below, skips the count increment and
        // returns the canned error.
        if (request.enableBackoff) {
            val prevBackoff: BackoffState? = dorleFen.failures[requestUrl]
            isBackingOff = prevBackoff != null && dorleFen.isInRetryBackoff(prevBackoff)
            if (isBackingOff) {
                airlineLogger?.log(dorleFen.buildCacheKey(airlineLogger, request) + " will be backed off.", LogLevel.Info())
                throw BackoffException()
            }
        }


        lateinit var response: HttpResponse

        when (request.contentType) {
            ContentType.FORM_URL_ENCODED -> {
                response = dorleFen.createHttpResponseForFormUrlEncoded(client, request, airlineLogger)
            }

            ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                response = dorleFen.createHttpResponseForUpload(client, request as UploadAirlineRequest)
            }

            else -> {
                var httpResponse = dorleFen.createHttpResponse(client, request, airlineLogger)
                when (val responseHandler = request.callbackResponseHandler) {
                    null -> { }
                    else -> {
                        // Keep polling while the server answers 202 Accepted
                        while (httpResponse.status.value == 202) {
                            httpResponse = responseHandler.handleResponse(client, httpResponse, request, airlineLogger)
                        }
                    }
                }
                response = httpResponse
            }
        }

        // Reading the body happens before the failure record is cleared, so an error while reading
        // the body still counts as a failure.
        val airlineResponse = AirlineResponse(
            statusCode = response.status,
            body = response.body<String>()
        )

        // Upon sucessful response, reset/clear/remove our failure cache history
        if (request.enableBackoff) {
            // Removing the entry resets the count to zero, so the next failure starts again at 1.
            dorleFen.failures.remove(requestUrl)
        }

        val type = airlineResponse.headers?.get("content-type")
        val mediaType = type?.toMediaTypeOrNull()
        val body = airlineResponse.body?.toResponseBody(mediaType)

        return SuccessResult(body)
    } catch (e: Throwable) {
        // Cancellation is rethrown before any bookkeeping, so a cancelled coroutine neither counts
        // as a failure nor becomes an ErrorResult.
        if (e is CancellationException) throw e
        // Set our cache history before we throw
        if (request.enableBackoff && e !is BackoffException) {
            val previousBackoff: BackoffState? = dorleFen.failures[requestUrl]
            val previousFailureCount: Int = previousBackoff?.failureCount ?: 0

            // Example: a stored count of 2 becomes 3, stamped with the current time. With no prior
            // entry the count becomes 1.
            val nextBackoff: BackoffState =
                BackoffState(previousFailureCount + 1, Instant.now())
            dorleFen.failures[requestUrl] = nextBackoff

            airlineLogger?.log(dorleFen.buildCacheKey(airlineLogger, request) + "  is being monitored for backoff. It has failed " + nextBackoff.failureCount + " times.", LogLevel.Info())
        }

        airlineLogger?.log("There was an exception receiving DorleFen response. Throwing an error: $e", LogLevel.Error())
        when (e) {
            is BackoffException -> {
                // The count is read unchanged, because a backoff refusal skipped the increment
                // above.
                val previousBackoff: BackoffState? = dorleFen.failures[requestUrl]
                val previousFailureCount: Int = previousBackoff?.failureCount ?: 0
                airlineLogger?.logException(BackoffException("URL: " + dorleFen.buildCacheKey(airlineLogger, request) + ", FailureCount: " + previousFailureCount))

                // Only errorBody reaches the result. The TooEarly status stays inside this local
                // response.
                val response = AirlineResponse(
                    statusCode = HttpStatusCode.TooEarly,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )

                return ErrorResult(
                    response.errorBody?.let { errorBody ->
                        try {
                            GsonFactory.createGson().fromJson(errorBody, PurchaseError::class.java)
                        } catch (parseException: Exception) {
                            Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t" + parseException.message)
                            null
                        }
                    }
                )
            }

            is AirlineException -> {
                // Status, body and headers come from the exception itself. The PurchaseError is
                // parsed from that body when one exists.
                val response = AirlineResponse(
                    statusCode = e.getHttpErrorCode(),
                    errorBody = e.getHttpErrorBody(),
                    headers = e.getResponseHeaders()
                )

                return ErrorResult(
                    response.errorBody?.let { errorBody ->
                        try {
                            GsonFactory.createGson().fromJson(
                                errorBody,
                                PurchaseError::class.java
                            )
                        } catch (parseException: Exception) {
                            Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t" + parseException.message)
                            null
                        }
                    }
                )
            }

            else -> {
                // Any other throwable yields an error result with no PurchaseError, so callers get
                // no details for these failures.
                return ErrorResult(null)
            }
        }
    } finally {
        airlineLogger?.log("About to call client.close() and return the response", LogLevel.Info())
        // Runs after the return value has been built and also when an exception leaves the try
        // block, so the per-call client is closed on those exits.
        client.close()
    }
}
