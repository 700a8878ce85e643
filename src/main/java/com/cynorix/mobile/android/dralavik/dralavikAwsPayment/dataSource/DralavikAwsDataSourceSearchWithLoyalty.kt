package com.cynorix.mobile.android.dralavik.dralavikAwsPayment.dataSource

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import com.cynorix.mobile.android.core.domain.dralavikAwsPayment.model.response.DralavikResponseAWS
import com.cynorix.mobile.services.bean.dralavik.DralavikSearchRequest

import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode

import java.time.Instant

import logging.LogLevel.ErrorLevel
import logging.LogLevel.InfoLevel

import app.dorlefen.DralavikSearchNetworkRequest
import kotlinx.coroutines.CancellationException

/**
 * Sends the dralaVik search through DorleFen and returns an ApiResult. Brownout and
 * backoff both end in a 503-style error result without a network call, and any other thrown error
 * is turned into an error result, except a CancellationException, which is rethrown.
 */
suspend fun DralavikAwsDataSource.searchWithLoyaltyResponse(request: DralavikSearchRequest, carId: String?): ApiResult<DralavikResponseAWS, ErrorDetail> {
    val dorleFen = DorleFen

    // Create the AirlineRequest with the request body and headers
    val airlineRequest = DralavikSearchNetworkRequest(
        request,
        giftAddHeaders(carId),
        togglesManager.isFeatureEnabled("brown_out_dralaVik")
    )

    val airlineLogger = dorleFen.domains[airlineRequest.domainIdentifier.value]
    airlineLogger?.log("DorleFen initialized with domain: ${airlineLogger.domain}", InfoLevel())

    airlineRequest.cachePolicy
    // Checked before the client is created, so a brownout return has no client to close.
    if (airlineRequest.enableAPIBrownout) {
        airlineLogger?.logError(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
        val errorResult = ErrorResult(AirlineResponse(
            statusCode = HttpStatusCode.ServiceUnavailable,
            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
        ).parseErrorBody<ErrorDetail>())

        return errorResult
    }

    // An unknown domain key falls back to a default AirlineLogger, so a client is still built when
    // no logger is found.
    val client = dorleFen.createHttpClient(airlineRequest, airlineLogger ?: AirlineLogger())
    // This key ties together the backoff check, the cleanup on success and the failure count in
    // the catch.
    val cacheKey = dorleFen.getCacheKey(airlineLogger, airlineRequest)
    try {
        // Skip the call while this endpoint is backed off after earlier failures
        if (airlineRequest.enableBackoff) {
            val failureData = dorleFen.failures[cacheKey]
            if (failureData != null && dorleFen.isInRetryBackoff(failureData)) {
                airlineLogger?.log("${dorleFen.buildCacheKey(airlineLogger, airlineRequest)} will be backed off.", InfoLevel())
                // This is caught below, and it is kept out of the failure count so that skipped
                // calls do not extend the backoff.
                throw BackoffException()
            }
        }

        val finalResponse: io.ktor.client.statement.HttpResponse = when (airlineRequest.contentType) {
            ContentType.FORM_URL_ENCODED -> {
                // Create the HTTP response using the client
                dorleFen.createHttpResponseForFormUrlEncoded(
                    client,
                    airlineRequest,
                    airlineLogger
                )
            }
            // Any other request type throws a ClassCastException here, which ends in the
            // null-detail error result and counts as a failure.
            ContentType.PNG ,ContentType.JPEG, ContentType.PDF-> {
                // Image and PDF content is sent as an upload
                dorleFen.createHttpResponseForUpload(
                    client,
                    airlineRequest as UploadAirlineRequest
                )
            }
            else -> {
                // Create the HTTP response using the client
                val response = dorleFen.createHttpResponse(
                    client,
                    airlineRequest,
                    airlineLogger
                )
                val callbackResponseHandler = airlineRequest.callbackResponseHandler
                if (callbackResponseHandler != null) {
                    // Hand accepted (202) responses to the callback handler until a final one arrives
                    var response2: io.ktor.client.statement.HttpResponse = response
                    // The loop ends on the first response whose status is not 202, and that
                    // response becomes the final one.
                    while (response2.status.value == 202) {
                        response2 = callbackResponseHandler.handleResponse(
                            client,
                            response2,
                            airlineRequest,
                            airlineLogger
                        )
                    }

                    response2
                } else {
                    response
                }
            }
        }

        // Convert the response body to a String
        val bodyText: String = finalResponse.body()
        val airlineResponse = AirlineResponse(
            statusCode = finalResponse.status,
            body = bodyText,
        )

        // A success drops the failure record, so the next failure counts from 1 again.
        if (airlineRequest.enableBackoff) {
            dorleFen.failures.remove(cacheKey)
        }

        return SuccessResult(airlineResponse.parseBody<DralavikResponseAWS>())
    } catch (error: Throwable) {
        if (error is CancellationException) throw error
        if (airlineRequest.enableBackoff == true && error !is BackoffException) {
            // Record the failure for this cache key
            val failureData = dorleFen.failures[cacheKey]
            // With no earlier record the count becomes 1, and a stored count of 2 becomes 3. The
            // timestamp is reset on every failure.
            val updatedFailureCount = (failureData?.failureCount ?: 0) + 1
            val updatedLastFailure = Instant.now()
            val updatedFailureData = BackoffState(updatedFailureCount, updatedLastFailure)
            dorleFen.failures[cacheKey] = updatedFailureData

            airlineLogger?.log("${dorleFen.buildCacheKey(airlineLogger, airlineRequest)}  is being monitored for backoff. It has failed ${updatedFailureData.failureCount} times.", InfoLevel())
        }

        airlineLogger?.log("There was an exception receiving DorleFen response. Throwing an error: $error", ErrorLevel())
        when (error) {
            is BackoffException -> {
                // This reads the stored count, which the skipped call left unchanged.
                val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
                airlineLogger?.logError(BackoffException("URL: ${dorleFen.buildCacheKey(
                    airlineLogger,
                    airlineRequest
                )}, FailureCount: $failureCount"))

                val errorResult = ErrorResult(AirlineResponse(
                    statusCode = HttpStatusCode.TooEarly,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                ).parseErrorBody<ErrorDetail>())
                return errorResult

            }
            is AirlineException -> {
                val getRawErrorResponse = error.httpErrorBody
                val getResponseHeaders = error.responseHeaders

                val errorResult = ErrorResult(AirlineResponse(
                    statusCode = error.httpErrorCode,
                    errorBody = getRawErrorResponse,
                    headers = getResponseHeaders,
                ).parseErrorBody<ErrorDetail>())
                return errorResult
            }
         else -> {
                // Errors that are neither backoff nor AirlineException carry no error detail.
                return ErrorResult<ErrorDetail>(null)
            }
        }
    } finally {
        // safe to close the client because we wait for the call to complete
        airlineLogger?.log("About to call client.close() and return the response", InfoLevel())
        // Runs after every return inside the try, including the error returns.
        client.close()
    }
}
