/*
 * Sends one purchase-all call for checkout and turns its outcome into a success or error result.
 * invoke builds the request and returns a canned 503 error when brownout is set. Otherwise it
 * consults DorleFen's shared per-key failure map to skip a backed-off call, then sends by the path
 * matching the content type, and the finally block closes the client. Received bodies go through
 * parsePurchaseAllResponse, while brownout, backoff and API exceptions are turned into a
 * PurchaseError by parsePurchaseError. A read response removes the request's failure-map entry,
 * and each failure other than a backoff adds one to its count.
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
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.booking.checkout.services.model.PurchaseAllRequest
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllResponse
import com.cynorix.mobile.android.booking.model.custom.PurchaseError
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Sends the purchase-all request through DorleFen and maps the outcome to an [ApiResult].
 *
 * When backoff is enabled for the request, failures are counted per cache key and a request that is
 * currently backed off is not sent. Error responses from the API are parsed into a [PurchaseError].
 */
internal class CheckoutDatasourcePurchaseAll(
    private val cacheKey: String,
    private val pageName: String,
    private val checkoutPageName: String,
    private val tripLinkUserId: String,
    private val purchaseAllRequest: PurchaseAllRequest
) {
    /**
     * Returns SuccessResult2 whenever a response body was read, even if parsing it yields null.
     * Returns ErrorResult for brownout, backoff or any other non-cancellation exception.
     */
    suspend operator fun invoke(): ApiResult<PurchaseAllResponse?, PurchaseError?> {
        val dorleFen: DorleFen = DorleFen
        val airlineRequest: AirlineRequest = PurchaseAllAirlineRequest(
            cacheKey,
            pageName,
            checkoutPageName,
            tripLinkUserId,
            purchaseAllRequest
        )

        val domains: MutableMap<String, AirlineLogger> = dorleFen.domains
        // The logger may be null, in which case every logger?.log call is skipped and the client
        // is built with a new AirlineLogger instead.
        val logger: AirlineLogger? = domains[airlineRequest.domainIdentifier.value]

        logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel2.Info())

        airlineRequest.cachePolicy

        // Checked before the client is created, so a brownout opens no client and never reaches
        // the finally block that closes one.
        if (airlineRequest.enableAPIBrownout) {
            logger?.logException(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
            return ErrorResult(
                parsePurchaseError(
                    AirlineResponse(HttpStatusCode.ServiceUnavailable, errorBody = FALLBACK_RESPONSE)
                )
            )
        }
        val client: HttpClient = dorleFen.createHttpClient(airlineRequest, logger ?: AirlineLogger())
        // Computed once so the backoff lookup, the removal on success and the increment on failure
        // all target the same failures entry.
        val cacheKeyForRequest: String = dorleFen.getCacheKey(logger, airlineRequest)

        try {
            if (airlineRequest.enableBackoff) {
                val backoffState: BackoffState? = dorleFen.failures[cacheKeyForRequest]
                // Null when no failure has been recorded for this key, so the first call for a key
                // is always sent.
                val inBackoff: Boolean? = backoffState?.let { dorleFen.isInRetryBackoff(it) }

                if (inBackoff != null && inBackoff) {
                    logger?.log(
                        "${dorleFen.buildCacheKey(logger, airlineRequest)} will be backed off.",
                        LogLevel2.Info()
                    )
                    // The catch block does not add to the failure count for BackoffException and
                    // maps it to 425 Too Early; the finally block still closes the client.
                    throw BackoffException()
                }
            }

            var tempHttpResponse = when (airlineRequest.contentType) {
                ContentType.FORM_URL_ENCODED ->
                    dorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest, logger)

                // The cast only succeeds for an UploadAirlineRequest; otherwise it throws, and the
                // catch treats it like any other failure.
                ContentType.PNG,
                ContentType.JPEG,
                ContentType.PDF ->
                    dorleFen.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)

                else -> {
                    val httpResponse = dorleFen.createHttpResponse(client, airlineRequest, logger)
                    val callbackResponseHandler = airlineRequest.callbackResponseHandler

                    // While the server answers 202 Accepted, the callback handler supplies the next response.
                    callbackResponseHandler?.let { handler ->
                        var responseToWatch = httpResponse
                        // The loop has no upper bound and ends only when the handler returns a
                        // status other than 202.
                        while (responseToWatch.status.value == 202) {
                            val updatedResponse = handler.handleResponse(client, responseToWatch, airlineRequest, logger)
                            responseToWatch = updatedResponse
                        }
                        responseToWatch
                    } ?: httpResponse
                }
            }

            val httpResponse = tempHttpResponse
            val httpResponseCode: HttpStatusCode = httpResponse.status
            // The body is read here, before the finally block closes the client.
            val responseBody: String = httpResponse.call.body<String>()
            val airlineResponse = AirlineResponse(httpResponseCode, responseBody)

            if (airlineRequest.enableBackoff) {
                // Any response that gets this far clears the count. For example, a key with three
                // recorded failures loses its entry, so the next call skips the backoff check.
                dorleFen.failures.remove(cacheKeyForRequest)
            }

            return SuccessResult2(parsePurchaseAllResponse(airlineResponse))
        } catch (exception: Throwable) {
            // Rethrown so coroutine cancellation propagates and is not counted as a failure.
            if (exception is CancellationException) throw exception
            if (airlineRequest.enableBackoff && exception !is BackoffException) {
                val backoffState = dorleFen.failures[cacheKeyForRequest]
                // With no entry the count starts at 0, so the first failure stores 1 with the
                // current time and a second failure stores 2.
                val failureCount = backoffState?.failureCount ?: 0
                val newBackoffState = BackoffState(failureCount + 1, Instant.now())
                dorleFen.failures[cacheKeyForRequest] = newBackoffState
                logger?.log(
                    "${dorleFen.buildCacheKey(logger, airlineRequest)} " +
                        " is being monitored for backoff. It has failed ${newBackoffState.failureCount} times.",
                    LogLevel2.Info()
                )
            }
            logger?.log("There was an exception receiving DorleFen response. Throwing an error: $exception", LogLevel2.Error())

            // Backoff yields 425 with the fallback body, an AirlineException keeps the API's
            // status, body and headers, and anything else yields ErrorResult(null).
            return if (exception is BackoffException) {
                // This is the count that triggered the backoff, since BackoffException skipped the
                // increment above.
                val backoffState = dorleFen.failures[cacheKeyForRequest]
                val failureCount = backoffState?.failureCount ?: 0
                logger?.logException(
                    BackoffException(
                        "URL: ${dorleFen.buildCacheKey(logger, airlineRequest)}, FailureCount: $failureCount"
                    )
                )
                ErrorResult(
                    parsePurchaseError(
                        AirlineResponse(HttpStatusCode.TooEarly, errorBody = FALLBACK_RESPONSE)
                    )
                )
            } else if (exception is AirlineException) {
                ErrorResult(
                    parsePurchaseError(
                        AirlineResponse(
                            exception.getHttpErrorCode(),
                            errorBody = exception.getHttpErrorBody(),
                            headers = exception.getResponseHeaders()
                        )
                    )
                )
            } else {
                // Network, parsing or cast failures carry no error body, so the caller receives a
                // null PurchaseError.
                ErrorResult(null)
            }
        } finally {
            logger?.log("About to call client.close() and return the response", LogLevel2.Info())
            client.close()
        }
    }

    /**
     * Returns null when the response has no body or the JSON does not match PurchaseAllResponse.
     * The parse error is logged under the response tag rather than thrown.
     */
    private fun parsePurchaseAllResponse(response: AirlineResponse): PurchaseAllResponse? {
        val jsonIn = response.body ?: return null

        // Only taken when the expected type is ResponseBody itself.
        return if (PurchaseAllResponse::class == ResponseBody::class) {
            val contentType = response.headers?.get("content-type")
            jsonIn.toResponseBody(contentType?.toMediaTypeOrNull()) as PurchaseAllResponse
        } else {
            try {
                GsonFactory.createGson().fromJson(jsonIn, PurchaseAllResponse::class.java)
            } catch (exception: Exception) {
                Log.e(
                    response.tag,
                    "There was an exception parsing GSON Model. Message:\t${exception.message}"
                )
                null
            }
        }
    }

    /**
     * Parses errorBody, not body, so the canned FALLBACK_RESPONSE and the API's error body both
     * end up in a PurchaseError. Malformed JSON is logged and yields null.
     */
    private fun parsePurchaseError(errorJsonIn: AirlineResponse): PurchaseError? {
        val jsonError = errorJsonIn.errorBody ?: return null
        return try {
            GsonFactory.createGson().fromJson(jsonError, PurchaseError::class.java)
        } catch (exception: Exception) {
            Log.e(
                errorJsonIn.tag,
                "There was an exception parsing GSON Model. Message:\t${exception.message}"
            )
            null
        }
    }

    companion object {
        /**
         * Used as the error body for both brownout (503) and backoff (425). Its errorCode field
         * reads "503" in both cases.
         */
        private const val FALLBACK_RESPONSE =
            "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
    }
}
