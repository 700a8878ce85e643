/*
 * Runs one product-specific brands shop call through the shared DorleFen object and turns the
 * outcome into an ApiResult. A ShopAirlineRequest built from the reference and payload decides the
 * path. A brownout flag returns an error at once. Otherwise a client is created and a backoff gate
 * checked, then the call is sent according to content type, with 202 replies polled through an
 * optional callback handler, and the body is parsed with Gson. The only shared state is
 * dorleFen.failures, keyed by the request's cache key: it is read before the call, cleared on
 * success and incremented on failure. The client is created before the try block so the finally
 * block can close it.
 */
package com.cynorix.mobile.android.booking.flightchange.repository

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
import com.cynorix.mobile.android.basemodule.commons.api.booking.Payload
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request.ShopAirlineRequest
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.response.ShopFSPMResponseModel
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Each invoke makes one shop call through DorleFen. Every Throwable raised after the client is
 * created, other than cancellation, becomes an ErrorResult, and the client is always closed.
 */
internal class FetchProductSpecificBrandsRequest(
    private val hyperTextReference: String,
    private val payload: Payload
) {
    suspend operator fun invoke() : ApiResult<ShopFSPMResponseModel, ErrorDetail> {
        val dorleFen = DorleFen
        val request = ShopAirlineRequest(hyperTextReference, payload)
        // The domain map is indexed by the request's domain identifier value and cast to a
        // nullable logger, so a missing entry yields null and every later logger?. call is
        // silently skipped.
        val logger = dorleFen.domains[request.domainIdentifier.value] as AirlineLogger?
        logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel.InfoLevel())
        request.cachePolicy

        // The brownout exit comes before any client is created, so there is nothing to close; the
        // caller gets an ErrorResult built from a fixed 503-style body rather than a network
        // error.
        if (request.enableAPIBrownout) {
            logger?.logException(BrownoutException(request.endpoint + " is not available due to Brownout."))
            val airlineResponse = AirlineResponse(statusCode = HttpStatusCode.ServiceUnavailable, errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}")

            // A parse failure here is only logged, so the result is still an ErrorResult, just
            // with a null ErrorDetail; the same pattern repeats for every error body below.
            val errorResponse: ErrorDetail? = if (airlineResponse.errorBody != null) {
                try {
                    GsonFactory.createGson().fromJson(
                        airlineResponse.errorBody,
                        ErrorDetail::class.java
                    )
                } catch (e: Exception) {
                    Log.e(
                        airlineResponse.tag,
                        "There was an exception parsing GSON Model. Message:	${e.message}"
                    )
                    null
                }
            } else {
                null
            }
            return ErrorResult<ErrorDetail>(errorResponse)
        }

        // With no logger for the domain, a fresh AirlineLogger is passed to the client, while the
        // local logger stays null and this method still logs nothing itself.
        val client: HttpClient = dorleFen.createHttpClient(
            request,
            logger ?: AirlineLogger()
        )
        // The same key is used to read, remove and update the failure record, so all three steps
        // refer to one entry per request identity.
        val key = dorleFen.getCacheKey(logger, request)
        var latestResponse
                : ApiResult<ShopFSPMResponseModel, ErrorDetail>
        try {
            // Make network call
            if (request.enableBackoff) {
                val backoffState: BackoffState? = dorleFen.failures[key]
                // A request is blocked only when a failure was recorded earlier and
                // isInRetryBackoff still considers that record active; with no record the call
                // proceeds.
                if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                    logger?.log(
                        "${dorleFen.buildCacheKey(logger, request)} will be backed off.",
                        LogLevel.InfoLevel()
                    )
                    // Throwing jumps straight to the catch block, where a BackoffException is
                    // deliberately not counted as a new failure, so waiting out a backoff does not
                    // lengthen it.
                    throw BackoffException()
                }
            }
            val result = when (request.contentType) {
                ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(
                    client,
                    request,
                    logger
                )

                // The upload branch casts the request to UploadAirlineRequest; if the cast fails,
                // the ClassCastException is caught below and becomes ErrorResult(null).
                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(
                    client,
                    request as UploadAirlineRequest
                )

                else -> {
                    var response = dorleFen.createHttpResponse(
                        client,
                        request,
                        logger
                    )
                    // Hand 202 (Accepted) responses to the callback handler until another status arrives
                    request.callbackResponseHandler?.let { callbackHandler ->
                        while (response.status.value == 202) {
                            // Each handler call returns the next response, and the loop keeps
                            // polling until a status other than 202 arrives; with no handler, a
                            // 202 falls through and is treated like any other reply.
                            response = callbackHandler.handleResponse(client, response, request, logger)
                        }
                    }
                    response
                }
            }
            val code: HttpStatusCode = result.status
            // The body is read as a String before the failure record is cleared, so an error while
            // reading it is still counted as a failure.
            val rawBody: String = result.body()
            val airlineResponse =
                AirlineResponse(code, rawBody)
            // A successful call clears the recorded failures for this key
            if (request.enableBackoff) {
                dorleFen.failures.remove(key)
            }
            // The status code is not checked here: any response that reached this point becomes a
            // SuccessResult, whose model is null if the body is missing or fails to parse.
            val gsonResponseModel: ShopFSPMResponseModel? = if (airlineResponse.body != null) {
                if (ShopFSPMResponseModel::class == ResponseBody::class) {
                    airlineResponse.body!!
                        .toResponseBody(airlineResponse.headers?.get("content-type")
                            ?.toMediaTypeOrNull()) as ShopFSPMResponseModel
                } else {
                    airlineResponse.body?.let { stringValue ->
                        try {
                            GsonFactory.createGson().fromJson(
                                stringValue,
                                ShopFSPMResponseModel::class.java
                            )
                        } catch (e: Exception) {
                            Log.e(
                                airlineResponse.tag,
                                "There was an exception parsing GSON Model. Message:	${e.message}"
                            )
                            null
                        }
                    }
                }
            } else {
                null
            }
            latestResponse = SuccessResult<ShopFSPMResponseModel>(gsonResponseModel)
        } catch (ex: Throwable) {
            // Cancellation is rethrown untouched, so it neither records a failure nor becomes an
            // ErrorResult, and the finally block still closes the client.
            if (ex is CancellationException) throw ex
            if (request.enableBackoff) {
                if (ex !is BackoffException) {
                    val failures: BackoffState? = dorleFen.failures[key]
                    // Worked example: with no existing record the count is 0, so the stored state
                    // is (1, now); a second failure gives (2, now), with the timestamp always
                    // moved to the latest failure.
                    val failureCount = failures?.failureCount ?: 0
                    val backoffState = BackoffState(
                        failureCount + 1, Instant.now()
                    )
                    dorleFen.failures[key] = backoffState
                    logger?.log(
                        "${dorleFen.buildCacheKey(logger, request)}  is being monitored for backoff. It has failed ${backoffState.failureCount} times.",
                        LogLevel.InfoLevel()
                    )
                }
            }
            logger?.log(
                "There was an exception receiving DorleFen response. Throwing an error: $ex",
                LogLevel.ErrorLevel()
            )
            // A backed-off call is reported as HTTP 425 (TooEarly) with the same fixed error body,
            // and the logged count is the stored count, unchanged by this attempt.
            if (ex is BackoffException) {
                val failures: BackoffState? = dorleFen.failures[key]
                val failureCount = failures?.failureCount ?: 0
                logger?.logException(BackoffException("URL: ${dorleFen.buildCacheKey(logger, request)}, FailureCount: ${failureCount}"))
                val airlineResponse = AirlineResponse(statusCode = HttpStatusCode.TooEarly, errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}")

                val errorResponse: ErrorDetail? = if (airlineResponse.errorBody != null) {
                    try {
                        GsonFactory.createGson().fromJson(
                            airlineResponse.errorBody,
                            ErrorDetail::class.java
                        )
                    } catch (e: Exception) {
                        Log.e(
                            airlineResponse.tag,
                            "There was an exception parsing GSON Model. Message:	${e.message}"
                        )
                        null
                    }
                } else {
                    null
                }
                latestResponse = ErrorResult<ErrorDetail>(errorResponse)
            } else {
                when (ex) {
                    is AirlineException -> {
                        // The exception carries the server's status, body and headers, but only
                        // the body feeds the ErrorDetail returned to the caller.
                        val airlineResponse = AirlineResponse(statusCode = ex.httpErrorCode, errorBody = ex.httpErrorBody, headers = ex.responseHeaders)
                        val errorResponse: ErrorDetail? = if (airlineResponse.errorBody != null) {
                            try {
                                GsonFactory.createGson().fromJson(
                                    airlineResponse.errorBody,
                                    ErrorDetail::class.java
                                )
                            } catch (e: Exception) {
                                Log.e(
                                    airlineResponse.tag,
                                    "There was an exception parsing GSON Model. Message:	${e.message}"
                                )
                                null
                            }
                        } else {
                            null
                        }

                        latestResponse = ErrorResult<ErrorDetail>(errorResponse)
                    }

                    else -> {
                        // Any other failure, such as a transport error or a bad cast, yields an
                        // ErrorResult with no detail, so the caller cannot tell these causes apart
                        // from the result.
                        latestResponse = ErrorResult<ErrorDetail>(null)
                    }
                }
            }
        } finally {
            logger?.log(
                "About to call client.close() and return the response",
                LogLevel.InfoLevel()
            )
            // Closing in finally covers the success path, every caught failure, and a rethrown
            // cancellation alike.
            client.close()
        }
        // Every path through try and catch either assigns latestResponse or rethrows, which is why
        // the var can be declared without an initial value.
        return latestResponse
    }
}
