/*
 * Fetches the catalog over HTTP and turns every outcome into an ApiResult of CatalogResponse or
 * ErrorDetail. The flow is: short-circuit on brownout, build a client, refuse early while the
 * request's cache key is in back-off, and send the request by content type. It then reads the body
 * as text and parses it with Gson. Failures are recorded in the shared DorleFen.failures map keyed
 * by the cache key, and a success clears that entry, so consecutive calls share back-off state.
 * The client is closed in a finally block on every path after it is created.
 */
package com.cynorix.mobile.android.core.domain.booking

import android.util.Log
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.AirlineRequest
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
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Holds no state of its own; all cross-call state lives in DorleFen.domains and DorleFen.failures.
 */
class CatalogDataSource {
    /**
     * Everything caught, except cancellation, is returned as an ErrorResult rather than rethrown.
     */
    suspend fun getCatalogResponse(): ApiResult<CatalogResponse, ErrorDetail> = withContext(Dispatchers.IO) {
        val airlineRequest: AirlineRequest = CatalogAirlineRequest()
        // Null when no logger is registered for the request's domain; every later log call is then
        // skipped through the safe calls.
        val airlineLogger: AirlineLogger? =
            DorleFen.domains[airlineRequest.domainIdentifier.value]
        airlineLogger?.log("DorleFen initialized with domain: " + airlineLogger.domain, LogLevel.InfoLevel())
        val cachingPolicy = airlineRequest.cachePolicy

        // Brownout returns before any client exists, so there is nothing to close and the back-off
        // map is neither read nor updated.
        if (airlineRequest.enableAPIBrownout) {
            airlineLogger?.logException(BrownoutException(airlineRequest.endpoint + " is not available due to Brownout."))
            val response =
                AirlineResponse(
                    statusCode = HttpStatusCode.ServiceUnavailable,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
            // A missing body or a Gson failure yields an ErrorResult holding null instead of an
            // exception.
            return@withContext ErrorResult<ErrorDetail>(
                try {
                    response.errorBody?.let {
                        GsonFactory.createGson().fromJson(it, ErrorDetail::class.java)
                    }
                } catch (exception: Exception) {
                    Log.e(
                        response.tag,
                        "There was an exception parsing GSON Model. Message:\t" + exception.message
                    )
                    null
                }
            )
        }

        // With no registered logger, the client still gets a fresh AirlineLogger, so a client
        // exists on every path past this point.
        val airlineHttpClient: HttpClient = airlineLogger?.let { logger ->
            DorleFen.createHttpClient(
                airlineRequest,
                logger
            )
        }
            ?: DorleFen.createHttpClient(
                airlineRequest,
                AirlineLogger()
            )

        // This key ties the back-off check, the failure-count update and the success cleanup to
        // the same entry in DorleFen.failures.
        val cacheKey: String =
        DorleFen.getCacheKey(airlineLogger, airlineRequest)
        try {
            // Do our back-off check if enabled
            if (airlineRequest.enableBackoff) {
                // No entry means the endpoint has not failed since its last success, so the
                // request proceeds.
                var backoffState = DorleFen.failures.get(cacheKey)
                // Check if we need to back-off
                if (backoffState != null &&
                    DorleFen.isInRetryBackoff(backoffState)
                ) {
                    airlineLogger?.log(
                        DorleFen
                            .buildCacheKey(airlineLogger, airlineRequest) + " will be backed off.",
                        LogLevel.InfoLevel()
                    )
                    // Thrown inside the try so that the catch maps it to an error result and the
                    // finally still closes the client.
                    throw BackoffException()
                }
            }

            val airlineResponse = when (airlineRequest.contentType) {
                ContentType.FORM_URL_ENCODED -> {
                    DorleFen.createHttpResponseForFormUrlEncoded(
                        airlineHttpClient,
                        airlineRequest,
                        airlineLogger
                    )
                }

                // For these content types the request must be an UploadAirlineRequest; otherwise
                // the cast throws, and the catch turns that into ErrorResult(null).
                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                    DorleFen.createHttpResponseForUpload(
                        airlineHttpClient,
                        airlineRequest as UploadAirlineRequest
                    )
                }

                else -> {
                    val httpResponse = DorleFen.createHttpResponse(
                        airlineHttpClient,
                        airlineRequest,
                        airlineLogger
                    )
                    // Let the callback handler follow up while the server keeps answering 202 Accepted
                    val callbackHandler = airlineRequest.callbackResponseHandler
                    // Without a handler the first response is used even if it is a 202.
                    callbackHandler?.let {
                        var awaitedResponse = httpResponse
                        // Each handler call replaces the response, and the loop stops at the first
                        // status other than 202, for example 202 → 202 → 200 ends on the 200.
                        while (awaitedResponse.status.value == 202) {
                            awaitedResponse =
                                callbackHandler.handleResponse(
                                    airlineHttpClient,
                                    awaitedResponse,
                                    airlineRequest,
                                    airlineLogger
                                )
                        }
                        awaitedResponse
                    } ?: httpResponse
                }
            }

            // Reading the body can throw; the success-side removal of the back-off entry below is
            // then skipped, and the failure is counted instead.
            val result = airlineResponse.body<String>()

            val updatedresult = AirlineResponse(
                statusCode = airlineResponse.status,
                body = result
            )

            // Any response that reaches here counts as success for back-off, whatever its status
            // code.
            if (airlineRequest.enableBackoff) {
                // remove the entry from our cached failure map
                DorleFen.failures.remove(cacheKey)
            }

            val result2 = updatedresult.body?.let {
                if (CatalogResponse::class == ResponseBody::class) {
                    it.toResponseBody(
                        updatedresult.headers
                            ?.get("content-type")
                            ?.toMediaTypeOrNull()
                    ) as CatalogResponse
                } else {
                    // Parse errors are logged and swallowed, so SuccessResult can carry null both
                    // for an empty body and for unparseable JSON.
                    try {
                        GsonFactory.createGson().fromJson(it, CatalogResponse::class.java)
                    } catch (exception: Exception) {
                        Log.e(
                            updatedresult.tag,
                            "There was an exception parsing GSON Model. Message:\t" + exception.message
                        )
                        null
                    }
                }
            }

            SuccessResult<CatalogResponse>(result2)
        } catch (exception: Throwable) {
            // Cancellation is rethrown so the coroutine can cancel; the finally still closes the
            // client.
            if (exception is CancellationException) throw exception
            // This is to check to see if we need to increment our back-off limits
            if (airlineRequest.enableBackoff && exception !is BackoffException) {
                var backoffState = DorleFen.failures.get(cacheKey)
                val failureCount = backoffState?.failureCount ?: 0
                val failureDate = Instant.now()
                backoffState = BackoffState(failureCount + 1, failureDate)
                DorleFen.failures.put(cacheKey, backoffState)
                airlineLogger?.log(
                    DorleFen
                        .buildCacheKey(airlineLogger, airlineRequest) + "  is being monitored for backoff. It has failed " + backoffState.failureCount + " times.",
                    LogLevel.InfoLevel()
                )
            }
            airlineLogger?.log(
                "There was an exception receiving DorleFen response. Throwing an error: " + exception,
                LogLevel.ErrorLevel()
            )

            // Three outcomes: a back-off refusal gets a built error body, any other
            // non-AirlineException gets no detail, and an AirlineException is decoded from the
            // server's own error body.
            val result: ApiResult<CatalogResponse, ErrorDetail> = when (exception) {
                is BackoffException -> {
                    // The count is read here only for the log message; it was not changed by this
                    // failure.
                    var backoffState = DorleFen.failures.get(cacheKey)
                    val failureCount = backoffState?.failureCount ?: 0
                    airlineLogger?.logException(
                        BackoffException(
                            "URL: " + DorleFen
                                .buildCacheKey(airlineLogger, airlineRequest) + ", FailureCount: " + failureCount
                        )
                    )
                    // The error detail is parsed from this built body, so the caller receives an
                    // ErrorDetail, not a raw status.
                    val response = AirlineResponse(
                        statusCode = HttpStatusCode.TooEarly,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    )
                    val errorModel: ErrorDetail? = try {
                        response.errorBody?.let { GsonFactory.createGson().fromJson(it, ErrorDetail::class.java) }
                    } catch (e: Exception) {
                        Log.e(
                            response.tag,
                            "There was an exception parsing GSON Model. Message:\t" + e.message
                        )
                        null
                    }
                    ErrorResult(errorModel)
                }

                // Exceptions that carry no HTTP status or body, such as the cast failure above,
                // leave the caller with a null detail.
                !is AirlineException -> {
                    ErrorResult(null)
                }

                else -> {
                    // The exception's status, body and headers are wrapped so that the server's
                    // error JSON can go through the same Gson parse.
                    val airlineResponse = AirlineResponse(
                        statusCode = exception.httpErrorCode,
                        errorBody = exception.httpErrorBody,
                        headers = exception.responseHeaders
                    )
                    val errorModel: ErrorDetail? = try {
                        airlineResponse.errorBody?.let { GsonFactory.createGson().fromJson(it, ErrorDetail::class.java) }
                    } catch (new_exception: Exception) {
                        Log.e(
                            airlineResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t" + new_exception.message
                        )
                        null
                    }
                    ErrorResult(errorModel)
                }
            }
            result
        } finally {
            airlineLogger?.log(
                "About to call client.close() and return the response",
                LogLevel.InfoLevel()
            )
            // Runs after either result is built and before it is returned, so the client is never
            // reused across calls.
            airlineHttpClient.close()
        }
    }
}
