/*
 * Builds a SaveTravelPolicyInfoAirlineRequest from the constructor's payload, cache key and
 * channel id, runs it through the DorleFen object and turns the outcome into an ApiResult. The
 * path is a brownout short-circuit, then a backoff check against DorleFen.failures, then a request
 * dispatched by content type, then Gson parsing of the body into either
 * SaveTravelPolicyResponseModel or PurchaseError. The failures map is shared state keyed by
 * cacheKeyIdentifier: each non-backoff failure raises the count, and a response clears the entry.
 * The HTTP client is created only after the brownout check and is closed in the finally block on
 * every later path.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services

import android.util.Log
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.CallbackResponseHandler
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.SaveTravelPolicyRequestPayload
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.SaveTravelPolicyResponseModel
import com.cynorix.mobile.android.booking.model.custom.PurchaseError
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.time.Instant
import kotlin.reflect.KClass
import logging.LogLevel
import com.cynorix.mobile.dorlefen.gson.GsonFactory
import kotlinx.coroutines.CancellationException

/**
 * Sends one save-travel-policy request through DorleFen and maps brownout, backoff, HTTP
 * errors and parse results into an ApiResult.
 */
class CheckoutDatasourceSaveTravelPolicyCall(private val payload: SaveTravelPolicyRequestPayload,
                                             private val cacheKey: String?,
                                             private val channelId: String) {

    /**
     * Never throws for request failures; each caught Throwable other than cancellation becomes an ErrorResult.
     */
    suspend operator fun invoke(): ApiResult<SaveTravelPolicyResponseModel, PurchaseError> {
        // DorleFen is used as a singleton object, so its domains and failures map are shared by
        // every call that resolves to the same keys.
        val dorleFen: DorleFen = DorleFen
        val request: AirlineRequest = SaveTravelPolicyInfoAirlineRequest(payload, cacheKey, channelId)
        // The logger may be null for an unknown domain; each logging call below uses ?. and is
        // then skipped.
        val logger: AirlineLogger? = dorleFen.domains[request.domainIdentifier.value]
        logger?.run {
            log("DorleFen initialized with domain: ${logger.domain}", LogLevel.InfoLevel())
        }
        val cachePolicy = request.cachePolicy
        // The brownout branch returns before a client exists, so nothing is sent, nothing needs
        // closing and the failures map is left untouched.
        if (request.enableAPIBrownout) {
            logger?.run {
                val apBrownOutMessage = "${request.endpoint} is not available due to Brownout."
                logException(BrownoutException(apBrownOutMessage))
            }
            // Only the parsed errorBody reaches the caller; the 503 status in this AirlineResponse
            // is not copied into the ErrorResult.
            val errorResponse: AirlineResponse = AirlineResponse(
                statusCode = HttpStatusCode.ServiceUnavailable,
                errorBody = """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}"""
            )
            // If Gson throws, parsedError stays null and the caller gets ErrorResult(null).
            var parsedError: PurchaseError? = null
            try {
                errorResponse.errorBody?.let {
                    parsedError = GsonFactory.createGson().fromJson(it, PurchaseError::class.java)
                }
            } catch (e: Exception) {
                Log.e(errorResponse.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
            }
            return ErrorResult(
                error = parsedError
            )
        }
        // The client is created outside the try so the finally block can close it; with no logger
        // a fresh AirlineLogger is passed here, while this method's own logging is skipped.
        val client: HttpClient = dorleFen.createHttpClient(request, logger ?: AirlineLogger())
        // The same identifier is used to read, put and remove entries in dorleFen.failures, so all
        // three must agree for backoff to work.
        val cacheKeyIdentifier: String = dorleFen.getCacheKey(logger, request)
        try {
            if (request.enableBackoff) {
                /**
                 * A request whose recorded {@link BackoffState} is still in retry backoff is not sent;
                 * a {@link BackoffException} is thrown instead.
                 */
                val cachedBackoff: BackoffState? = dorleFen.failures.get(cacheKeyIdentifier) as BackoffState?
                if (cachedBackoff != null && dorleFen.isInRetryBackoff(cachedBackoff)) {
                    logger?.log(dorleFen.buildCacheKey(logger, request).toString() + " will be backed off.", LogLevel.InfoLevel())
                    // Throwing inside the try routes into the catch below, which skips the
                    // failure-count increment for BackoffException and returns a TooEarly-style
                    // ErrorResult.
                    throw BackoffException()
                }
            }
            // The content type picks the send path: form-encoded, file upload for PNG/JPEG/PDF, or
            // the default request with optional callback polling.
            val response: HttpResponse = when (request.contentType) {
                ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(client, request, logger)
                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                    // Upload types require the request to be an UploadAirlineRequest, because of
                    // this cast.
                    dorleFen.createHttpResponseForUpload(client, request as UploadAirlineRequest)
                }
                else -> {
                    var callbackResponse: HttpResponse = dorleFen.createHttpResponse(client, request, logger)
                    val callbackResponseHandler: CallbackResponseHandler? = request.callbackResponseHandler
                    if (callbackResponseHandler != null) {
                        // 202 (Accepted) responses are handed to the callback handler until another status arrives
                        while (callbackResponse.status.value == 202) {
                            // Each handler call may return another 202, which keeps the loop
                            // going; the first non-202 response becomes the result.
                            callbackResponse = callbackResponseHandler.handleResponse(client, callbackResponse,
                                    request, logger)
                        }
                    }
                    callbackResponse
                }
            }
            val status = response.status
            // The body is read as a String whatever the status, and then wrapped with it.
            val body: String = response.body()
            val airlineResponse: AirlineResponse = AirlineResponse(
                    statusCode = status,
                    body = body
            )
            if (request.enableBackoff) {
                // Clearing the entry resets backoff, so the next failure for this key starts
                // counting again at 1.
                dorleFen.failures.remove(cacheKeyIdentifier)
            }
            // A null body gives SuccessResult with null data.
            val successPayload: SaveTravelPolicyResponseModel? = if (airlineResponse.body != null) {
                // This branch is taken only when the model class is ResponseBody itself; otherwise
                // the body is parsed with Gson.
                if ((SaveTravelPolicyResponseModel::class as KClass<*>) == ResponseBody::class) {
                    val mediaType = airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                    airlineResponse.body!!.toResponseBody(mediaType) as SaveTravelPolicyResponseModel
                } else {
                    airlineResponse.body?.let {
                        try {
                            GsonFactory.createGson().fromJson(it, SaveTravelPolicyResponseModel::class.java)
                        } catch (e: Exception) {
                            Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                            // A body that fails to parse is logged and still yields SuccessResult,
                            // with null data rather than an ErrorResult.
                            null
                        }
                    }
                }
            } else {
                null
            }
            return SuccessResult(
                    data = successPayload
            )
        } catch (error: Throwable) {
            // Cancellation is rethrown so coroutine cancellation propagates; it skips the backoff
            // bookkeeping, but the finally block still closes the client.
            if (error is CancellationException) throw error
            if (request.enableBackoff && error !is BackoffException) {
                val cachedRetry: BackoffState? = dorleFen.failures.get(cacheKeyIdentifier) as BackoffState?
                val backoffState = BackoffState((cachedRetry?.failureCount ?: 0) + 1, Instant.now())
                dorleFen.failures.put(cacheKeyIdentifier, backoffState)
                logger?.log(dorleFen.buildCacheKey(logger, request).toString() + "  is being monitored for backoff. It has failed " +
                        backoffState.failureCount + " times.", LogLevel.InfoLevel())
            }
            logger?.run {
                log("There was an exception receiving DorleFen response. Throwing an error: $error", LogLevel.ErrorLevel())
            }
            // The count is not incremented on this path, so the logged FailureCount is the one
            // that triggered the backoff.
            if (error is BackoffException) {
                val cachedRetry: BackoffState? = dorleFen.failures.get(cacheKeyIdentifier) as BackoffState?
                val failureCount = cachedRetry?.failureCount ?: 0
                logger?.run {
                    val backoffMessage = "URL: " + dorleFen.buildCacheKey(logger, request).toString() + ", FailureCount: " + failureCount
                    logException(BackoffException(backoffMessage))
                }
                // The status is TooEarly (425), but the body is the same 503 JSON used for
                // brownout, so callers see the same PurchaseError.
                val backoffResponse: AirlineResponse = AirlineResponse(
                        statusCode = HttpStatusCode.TooEarly,
                        errorBody = """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}"""
                )
                var backoffError: PurchaseError? = null
                backoffResponse.errorBody?.let {
                    try {
                        backoffError = GsonFactory.createGson().fromJson(it, PurchaseError::class.java)
                    } catch (e: Exception) {
                        Log.e(backoffResponse.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                    }
                }
                return ErrorResult(
                        error = backoffError
                )
            }
            // Any Throwable that is neither cancellation, backoff nor AirlineException ends here
            // as ErrorResult with a null error.
            val airlineException = error as? AirlineException ?: return ErrorResult(null)
            var parsedError: PurchaseError? = null
            // The HTTP code, error body and headers come from the exception; only errorBody is
            // parsed into PurchaseError.
            val airlineResponse: AirlineResponse = AirlineResponse(statusCode = airlineException.httpErrorCode,
                    errorBody = airlineException.httpErrorBody, headers = airlineException.responseHeaders)
            airlineResponse.errorBody?.let {
                try {
                    parsedError = GsonFactory.createGson().fromJson(it, PurchaseError::class.java)
                } catch (e: Exception) {
                    Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                }
            }
            return ErrorResult(
                    error = parsedError
            )
        } finally {
            // The finally block runs after every return or rethrow in the try and catch blocks
            // above.
            logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
            client.close()
        }
    }
}
