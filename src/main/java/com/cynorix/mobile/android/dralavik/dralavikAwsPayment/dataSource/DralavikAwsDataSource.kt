package com.cynorix.mobile.android.dralavik.dralavikAwsPayment.dataSource

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.AirlineRequest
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
import com.cynorix.mobile.android.core.domain.booking.response.PaymentSearchError
import com.cynorix.mobile.android.core.domain.dralavikAwsPayment.airlineRequest.DralavikSearchAirlineRequest
import com.cynorix.mobile.android.core.domain.dralavikAwsPayment.model.request.DralavikAwsRequest
import com.cynorix.mobile.android.core.domain.dralavikAwsPayment.model.response.DralavikResponseAWS
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import logging.LogLevel

class DralavikAwsDataSource {
    suspend fun getSearch(request: DralavikAwsRequest): ApiResult<DralavikResponseAWS, PaymentSearchError> {
        val dorleFen = DorleFen.instance
        val headers = buildHeaders(request.cartId)
        val airlineRequest: AirlineRequest = DralavikSearchAirlineRequest(
            request, headers, togglesManager.isEnabled(
                "brown_out_dralaVik"
            )
        )

        val logger = dorleFen.loggers[airlineRequest.domainIdentifier.value]
        logger?.info(
            "DorleFen initialized with domain: " + logger.name,
            LogLevel.InfoLevel()
        )
        airlineRequest.cachePolicy
        // When brownout is enabled, the call returns before any HTTP client is created, so the
        // finally below has nothing to close. The error body is a fixed JSON string.
        if (airlineRequest.enableAPIBrownout) {
            val error = BrownoutException(airlineRequest.endpoint + " is not available due to Brownout.")
            logger?.error(error)
            val airlineResponse = AirlineResponse(
                HttpStatusCode.ServiceUnavailable,
                null,
                "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                null
            )
            return ErrorResult(airlineResponse.getBodyForError<PaymentSearchError>())
        }
        val httpClient = dorleFen.createHttpClient(airlineRequest, logger ?: AirlineLogger())
        // This one key is used to look up, bump and clear the failure entry for this request.
        val cacheKey = dorleFen.getCacheKey(logger, airlineRequest)
        try {
            return try {
                if (airlineRequest.enableBackoff) {
                    val backoffState = dorleFen.failures[cacheKey]
                    // No stored state means no failure since the last success, so the request goes
                    // ahead. Otherwise it may be short-circuited without any network call.
                    if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                        logger?.info(
                            dorleFen.buildCacheKey(logger, airlineRequest) + " will be backed off.",
                            LogLevel.InfoLevel()
                        )
                        throw BackoffException()
                    }
                }
                val httpResponse: HttpResponse = when (airlineRequest.contentType) {
                    ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(
                        httpClient, airlineRequest, logger
                    )
                    // These content types need an UploadAirlineRequest. Any other type fails the
                    // cast, and the catch turns that into a counted failure.
                    ContentType.PNG, ContentType.JPEG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(
                        httpClient, airlineRequest as UploadAirlineRequest
                    )

                    else -> {
                        var currentHttpResponse = dorleFen.createHttpResponse(
                            httpClient, airlineRequest, logger
                        )
                        val callbackResponseHandler = airlineRequest.callbackResponseHandler
                        if (callbackResponseHandler != null) {
                            // Keep handing the response to the callback handler while the server answers 202
                            while (currentHttpResponse.status.value == 202) {
                                currentHttpResponse = callbackResponseHandler.handleResponse(httpClient, currentHttpResponse, airlineRequest, logger)
                            }
                        }
                        currentHttpResponse
                    }
                }
                // The body is read as a String here, before the finally closes the client.
                val airlineResponse = AirlineResponse(
                    httpResponse.status, httpResponse.body<String>()
                )
                if (airlineRequest.enableBackoff) {
                    // A success clears the stored failures, so the next failure starts again at
                    // count 1.
                    dorleFen.failures.remove(cacheKey)
                }
                SuccessResult(airlineResponse.getBody<DralavikResponseAWS>())
            } catch (e: Throwable) {
                // A BackoffException means no request was sent, so it is not counted. This keeps
                // the failure count and timestamp from advancing during backoff. For example, a
                // stored count of 2 plus a real failure becomes BackoffState(3, now).
                if (airlineRequest.enableBackoff && e !is BackoffException) {
                    val count = (dorleFen.failures[cacheKey]?.count ?: 0) + 1
                    val backoffState = BackoffState(count, Instant.now())
                    dorleFen.failures[cacheKey] = backoffState
                    logger?.info(
                        dorleFen.buildCacheKey(logger, airlineRequest) + "  is being monitored for backoff. It has failed " + backoffState.count + " times.",
                        LogLevel.InfoLevel()
                    )
                }
                logger?.info(
                    "There was an exception receiving DorleFen response. Throwing an error: $e", LogLevel.ErrorLevel()
                )
                if (e is BackoffException) {
                    // The count is only read here, not incremented. If there is no entry, it reads
                    // as 0.
                    val failureCount = dorleFen.failures[cacheKey]?.count ?: 0
                    if (logger != null) {
                        val url = dorleFen.buildCacheKey(logger, airlineRequest)
                        val backoffException = BackoffException("URL: " + url + ", FailureCount: " + failureCount)
                        logger.error(backoffException)
                    }
                    val airlineResponse = AirlineResponse(
                        HttpStatusCode.TooEarly,
                        null,
                        "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                        null
                    )
                    ErrorResult(airlineResponse.getBodyForError<PaymentSearchError>())
                } else if (e is AirlineException) {
                    val airlineResponse = AirlineResponse(
                        e.httpErrorCode, null, e.httpErrorBody, e.responseHeaders
                    )
                    return ErrorResult(airlineResponse.getBodyForError<PaymentSearchError>())
                } else {
                    // Any throwable other than backoff or AirlineException gives an ErrorResult
                    // with a null error, so callers must handle null.
                    return ErrorResult(null)
                }
            }
        } finally {
            logger?.info("About to call client.close() and return the response", LogLevel.InfoLevel())
            // The finally runs on every return or throw inside the try, including the early
            // returns in the catch, so the client from line 54 is always closed.
            httpClient.close()
        }
    }
}
