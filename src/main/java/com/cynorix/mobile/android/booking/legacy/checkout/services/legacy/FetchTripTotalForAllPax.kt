/*
 * Sends one trip-total request covering all passengers through the shared DorleFen client and
 * wraps the outcome in an ApiResult. The single suspend function builds the request, returns early
 * on brownout, checks a shared per-key failure map for backoff, sends the call according to its
 * content type, then parses the body with Gson. Thrown failures update that same failure map and
 * become PurchaseError values through parsePurchaseError. Once the HTTP client has been created,
 * it is closed in a finally block.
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
import com.cynorix.mobile.android.booking.checkout.services.model.CartRequestPayload
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TripTotalForAllPaxResponseModel
import com.cynorix.mobile.android.booking.model.custom.PurchaseError
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

suspend fun fetchTripTotalForAllPax(
    cacheKey: String,
    cartRequestPayload: CartRequestPayload,
): ApiResult<TripTotalForAllPaxResponseModel, PurchaseError> {
    val dorleFen = DorleFen
    val airlineRequest =
        TripTotalForAllPaxAirlineRequest(
            cacheKey,
            cartRequestPayload
        )
    // The logger is looked up by the request's domain identifier and may be null, so each log call
    // uses a safe call and client creation falls back to a new AirlineLogger.
    val logger = dorleFen.domains[airlineRequest.domainIdentifier.value]

    logger?.log(
        "DorleFen initialized with domain: ${logger.domain}",
        LogLevel.InfoLevel()
    )

    // The cache policy is read but not applied to this request.
    airlineRequest.cachePolicy

    // This check runs before the client is created, so nothing needs closing; the fixed 503-style
    // body is parsed into the returned PurchaseError.
    if (airlineRequest.enableAPIBrownout) {
        logger?.logException(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
        val brownoutResponse = AirlineResponse(
            HttpStatusCode.ServiceUnavailable,
            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
        )
        return ErrorResult(parsePurchaseError(brownoutResponse))
    }

    val client =
        dorleFen.createHttpClient(
            airlineRequest,
            logger ?: AirlineLogger()
        )
    // This key is used for every access to the shared failures map: it is read for the backoff
    // check, removed on success and overwritten with an incremented count on failure.
    val mCacheKey = dorleFen.getCacheKey(logger, airlineRequest)

    return try {
        // Determine if operation should be cancelled due to Queue Backoff
        if (airlineRequest.enableBackoff) {
            val failureState = dorleFen.failures[mCacheKey]

            // The call is skipped only when a failure record already exists and isInRetryBackoff
            // accepts it; throwing here sends control to the catch block, which does not count a
            // BackoffException as a new failure.
            if (failureState != null && dorleFen.isInRetryBackoff(failureState)) {
                logger?.log("${dorleFen.buildCacheKey(logger, airlineRequest)} will be backed off.", LogLevel.InfoLevel())
                throw BackoffException()
            }
        }

        // Continue on with the call
        val tmpResponse = when (airlineRequest.contentType) {
            ContentType.FORM_URL_ENCODED -> {
                dorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest, logger)
            }
            ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                // The cast requires an UploadAirlineRequest; any other request type raises
                // ClassCastException, which the catch block treats as an ordinary failure.
                dorleFen.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)
            }
            else -> {
                var tmpResponse = dorleFen.createHttpResponse(client, airlineRequest, logger)

                val callbackResponseHandler = airlineRequest.callbackResponseHandler
                if (callbackResponseHandler != null) {
                    // 202 Accepted: keep handing the response to the callback handler
                    while (tmpResponse.status.value == 202) {
                        tmpResponse = callbackResponseHandler.handleResponse(
                            client,
                            tmpResponse,
                            airlineRequest,
                            logger
                        )
                    }
                }

                tmpResponse
            }
        }

        val statusCode = tmpResponse.status
        val message = tmpResponse.body<String>()

        val mAirlineResponse = AirlineResponse(statusCode, message)

        if (airlineRequest.enableBackoff) {
            // Any response that arrives without an exception clears the failure record, whatever
            // its status, so the next call with this key is not backed off.
            dorleFen.failures.remove(mCacheKey)
        }

        val responseObject: TripTotalForAllPaxResponseModel? = mAirlineResponse.body?.let { responseMessage ->
            // Raw response bodies are passed through without parsing.
            if (TripTotalForAllPaxResponseModel::class == ResponseBody::class) {
                val mediaType = mAirlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                responseMessage.toResponseBody(mediaType) as TripTotalForAllPaxResponseModel
            } else {
                // A body that fails to parse is logged and becomes null, so a SuccessResult can
                // carry null; a null body gives the same result.
                try {
                    GsonFactory.createGson()
                        .fromJson(responseMessage,
                            TripTotalForAllPaxResponseModel::class.java)
                } catch (exception: Exception) {
                    Log.e(
                        mAirlineResponse.tag,
                        "There was an exception parsing GSON Model. Message:\t${exception.message}"
                    )
                    null
                }
            }
        }

        SuccessResult(responseObject)
    } catch (throwable: Throwable) {
        // Cancellation is rethrown so coroutine cancellation propagates; it is not recorded as a
        // failure and is not turned into an ErrorResult.
        if (throwable is CancellationException) throw throwable
        // If Backoff is enabled the failure is counted
        if (airlineRequest.enableBackoff && throwable !is BackoffException) {
            val failureState = dorleFen.failures[mCacheKey]
            // With no earlier record the count starts at 0, so the first failure stores 1, and a
            // third consecutive failure stores 3, each time with the current instant.
            val failureCount = failureState?.failureCount ?: 0
            val timeOfLastFailure = Instant.now()

            val newFailureState =
                BackoffState(failureCount + 1, timeOfLastFailure)

            dorleFen.failures[mCacheKey] = newFailureState

            logger?.log(
                "${dorleFen.buildCacheKey(logger, airlineRequest)}  is being monitored for backoff. It has failed ${newFailureState.failureCount} times.",
                LogLevel.InfoLevel()
            )
        }

        logger?.log("There was an exception receiving DorleFen response. Throwing an error: $throwable", LogLevel.ErrorLevel())

        // A backed-off call reports status TooEarly while its body carries errorCode 503, and the
        // logged count is the existing one, since backoff exceptions are not counted.
        if (throwable is BackoffException) {
            val failureState = dorleFen.failures[mCacheKey]
            val failureCount = failureState?.failureCount ?: 0

            logger?.logException(
                BackoffException(
                    "URL: ${dorleFen.buildCacheKey(logger, airlineRequest)}, FailureCount: $failureCount"
                )
            )

            val backoffResponse = AirlineResponse(
                HttpStatusCode.TooEarly,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )
            ErrorResult(parsePurchaseError(backoffResponse))
        } else if (throwable is AirlineException) {
            // The exception's status, body and headers are copied into an AirlineResponse so that
            // the server's error body can be parsed like any other.
            val errorResponse = AirlineResponse(
                throwable.httpErrorCode,
                errorBody = throwable.httpErrorBody,
                headers = throwable.responseHeaders
            )
            ErrorResult(parsePurchaseError(errorResponse))
        } else {
            // Any other throwable gives an error result with no PurchaseError.
            ErrorResult(null)
        }
    } finally {
        logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
        // This runs after both the success and the error paths, so the client is released before
        // the result reaches the caller.
        client.close()
    }
}

/**
 * Returns null when there is no error body or when Gson cannot parse it; parse failures are logged
 * under the response's tag.
 */
private fun parsePurchaseError(airlineResponse: AirlineResponse): PurchaseError? =
    airlineResponse.errorBody?.let {
        try {
            GsonFactory.createGson().fromJson(it, PurchaseError::class.java)
        } catch (exception: Exception) {
            Log.e(
                airlineResponse.tag,
                "There was an exception parsing GSON Model. Message:\t${exception.message}"
            )
            null
        }
    }
