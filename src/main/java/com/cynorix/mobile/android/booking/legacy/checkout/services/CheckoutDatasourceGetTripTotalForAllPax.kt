/*
 * Fetches the trip total for all passengers through the DorleFen networking layer and returns
 * either the parsed TripTotalForAllPaxResponseModel or a PurchaseError inside an ApiResult. A
 * request object built from the cache key and cart payload supplies the brownout flag, backoff
 * flag, content type and optional callback handler that steer the call. Brownout returns an error
 * before any client exists. Otherwise a client is created and the shared DorleFen.failures map,
 * keyed by the request's cache key, decides whether to skip the call. Success clears that entry,
 * while other failures add to it when backoff is enabled. The client is closed in finally on every
 * path after it is created.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services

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
import com.cynorix.mobile.android.booking.checkout.services.model.CartRequestPayload
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TripTotalForAllPaxResponseModel
import com.cynorix.mobile.android.booking.model.custom.PurchaseError
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel2

/**
 * @param cacheKey: [String]
 * @param cartRequestPayload: [CartRequestPayload]
 * @return [ApiResult] with [TripTotalForAllPaxResponseModel] or [PurchaseError]
 */
@Suppress("LongMethod")
suspend inline fun getTripTotalForAllPax(
    cacheKey: String,
    cartRequestPayload: CartRequestPayload,
): ApiResult<TripTotalForAllPaxResponseModel, PurchaseError> {
    // The request object holds every per-call setting read below, so changes in behaviour come
    // from its properties rather than from parameters here.
    val airlineRequest = TripTotalForAllPaxAirlineRequest(cacheKey, cartRequestPayload)
    // The logger may be null, which is why every log call is null-safe and client creation falls
    // back to a new AirlineLogger.
    val airlineLogger = DorleFen.domains[airlineRequest.domainIdentifier.value]
    airlineLogger?.log("DorleFen initialized with domain: ${ airlineLogger.domain }", LogLevel2.Info())
    val enableAPIBrownout = airlineRequest.enableAPIBrownout
    val cachePolicy = airlineRequest.cachePolicy
    // Brownout returns a synthesized ServiceUnavailable error parsed as PurchaseError before any
    // client is created, so there is nothing to close on this path.
    if (enableAPIBrownout) {
        airlineLogger?.logException(BrownoutException("${airlineRequest.endpoint} is not " +
                "available due to Brownout."))
        return ErrorResult(AirlineResponse(statusCode = HttpStatusCode.ServiceUnavailable, errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}").parseErrorBody<PurchaseError>())
    }

    val client = DorleFen.createHttpClient(
        request = airlineRequest,
        logger = airlineLogger ?: AirlineLogger()
    )
    // The same key is used to read, remove and increment the entry in the shared failures map.
    val requestCacheKey = DorleFen.getCacheKey(airlineLogger, airlineRequest)
    val response: ApiResult<TripTotalForAllPaxResponseModel, PurchaseError> = try {
        // When there is no prior BackoffState, the let yields null, and null == true is false, so
        // a first call is never backed off.
        val isInRetryBackoff = airlineRequest.enableBackoff && DorleFen.failures[requestCacheKey]
            ?.let { DorleFen.isInRetryBackoff(it) } == true
        if (isInRetryBackoff) {
            airlineLogger?.log("${DorleFen.buildCacheKey(airlineLogger, airlineRequest)} " +
                    "will be backed off.", LogLevel2.Info())
            // Throwing here sends control to the catch, which returns the TooEarly result and
            // skips recording a new failure because the exception is a BackoffException.
            throw BackoffException()
        }
        val httpResponseGet: HttpResponse = when (airlineRequest.contentType) {
            ContentType.FORM_URL_ENCODED ->
                DorleFen.createHttpResponseForFormUrlEncoded(
                    client = client,
                    request = airlineRequest,
                    logger = airlineLogger
                )

            // Upload types cast the request to UploadAirlineRequest; if the cast fails, the
            // ClassCastException reaches the catch as a non-AirlineException.
            ContentType.PNG,
            ContentType.JPEG,
            ContentType.PDF ->
                DorleFen.createHttpResponseForUpload(
                    client = client,
                    airlineRequest as UploadAirlineRequest
                )

            else -> {
                var httpResponse = DorleFen.createHttpResponse(
                    client = client,
                    request = airlineRequest,
                    logger = airlineLogger
                )
                // Keep polling through the callback handler while the server answers 202 Accepted
                val callbackResponseHandler = airlineRequest.callbackResponseHandler
                if (callbackResponseHandler != null) {
                    // The handler's returned response replaces the current one, and the first
                    // non-202 response becomes the result.
                    while (httpResponse.status.value == 202) {
                        httpResponse =
                            callbackResponseHandler.handleResponse(
                                httpClient = client,
                                response = httpResponse,
                                originalRequest = airlineRequest,
                                requestDomain = airlineLogger
                            )
                    }
                }
                httpResponse
            }
        }
        val statusCode = httpResponseGet.status
        // The body is read as a String before the finally block closes the client.
        val body = httpResponseGet.body<String>()
        val airlineResponse =
            AirlineResponse(statusCode = statusCode, body = body)
        // Clearing the entry on success resets the failure count to zero for the next call.
        if (airlineRequest.enableBackoff) {
            DorleFen.failures.remove(requestCacheKey)
        }
        SuccessResult(airlineResponse.parseBody<TripTotalForAllPaxResponseModel>())
    } catch (ex: Throwable) {
        // Cancellation is rethrown so coroutine cancellation still propagates; finally still
        // closes the client.
        if (ex is CancellationException) throw ex
        if (airlineRequest.enableBackoff && ex !is BackoffException) {
            // With no entry, the count starts at 0 and BackoffState(1, now) is stored; a third
            // consecutive failure stores a count of 3 with a fresh timestamp.
            val count = DorleFen.failures[requestCacheKey]?.failureCount ?: 0
            val airlineFailureInfo = BackoffState(count + 1, Instant.now())
            DorleFen.failures[requestCacheKey] = airlineFailureInfo
            airlineLogger?.log("${DorleFen.buildCacheKey(airlineLogger, airlineRequest)} " +
                    " is being monitored for backoff. It has failed " +
                    "${airlineFailureInfo.failureCount} times.", LogLevel2.Info())
        }

        airlineLogger?.log("There was an exception receiving DorleFen response. " +
                "Throwing an error: $ex", LogLevel2.Error())
        when (ex) {
            is BackoffException -> {
                // This count is not incremented by the backed-off attempt, so it reports the
                // failures recorded before this call.
                val count = DorleFen.failures[requestCacheKey]?.failureCount ?: 0
                airlineLogger?.logException(
                    BackoffException("URL: ${DorleFen.buildCacheKey(airlineLogger, airlineRequest)}" +
                            ", FailureCount: $count")
                )
                ErrorResult(AirlineResponse(statusCode = HttpStatusCode.TooEarly, errorBody =
                "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}").parseErrorBody<PurchaseError>())
            }
            // other failures carry no error body
            !is AirlineException -> ErrorResult(null)
            else -> {
                // An AirlineException carries the server's status, error body and headers, which
                // are parsed into the PurchaseError.
                ErrorResult(AirlineResponse(
                    statusCode = ex.httpErrorCode,
                    errorBody = ex.httpErrorBody,
                    headers = ex.responseHeaders).parseErrorBody<PurchaseError>()
                )
            }
        }
    } finally {
        airlineLogger?.log("About to call client.close() and return the response", LogLevel2.Info())
        client.close()
    }

    return response
}
