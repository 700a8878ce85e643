package com.cynorix.mobile.android.core.domain.concierge.datasource

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.AirlineUploadRequest
import com.cynorix.mobile.dorlefen.CallbackResponseHandler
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
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.concierge.ConversationSendMessageAirlineRequest
import com.cynorix.mobile.android.core.domain.concierge.response.ConversationSendMessageResponse
import io.ktor.client.call.receive
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import logging.LogLevel

class ConciergeDataSource {

    suspend fun sendConversationUserMessage(request: ConversationSendMessageAirlineRequest):
            ApiResult<ConversationSendMessageResponse, NetworkError> {
        val airlineLogger = DorleFen.getLoggers()[request.domainIdentifier.value()]
        airlineLogger?.log("DorleFen initialized with domain: ${airlineLogger.domainName()}", LogLevel.InfoLevel())
        request.cachePolicy

        // Brownout returns a fixed error body before any client is created, so no request is sent
        // and backoff state is untouched.
        if (request.enableAPIBrownout) {
            airlineLogger?.logError(BrownoutException("${request.endpoint} is not available due to Brownout."))
            val airlineResponse = AirlineResponse(
                HttpStatusCode.O(), null,
                "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )
            val errorBody: NetworkError? = airlineResponse.getErrorBody<NetworkError>()
            return ErrorResult(errorBody)
        }

        // With no logger registered for the domain, a fresh AirlineLogger is passed so the client
        // still has one, while the local log calls stay skipped.
        val httpClient = DorleFen.createHttpClient(request, airlineLogger ?: AirlineLogger())
        val cacheKey = DorleFen.getCacheKey(airlineLogger, request)

        try {
            if (request.enableBackoff) {
                //Check to see if we are under a backoff
                DorleFen.getFailures()[cacheKey]?.let {
                    // A stored failure record alone does not block the call; isInRetryBackoff
                    // decides. A blocked call sends nothing and goes straight to the catch below.
                    if (DorleFen.isInRetryBackoff(it)) {
                        airlineLogger?.log("${DorleFen.buildCacheKey(airlineLogger, request)} will be backed off.", LogLevel.InfoLevel())
                        throw BackoffException()
                    }
                }
            }

            var httpResponse: HttpResponse

            when (request.contentType) {
                ContentType.FORM_URL_ENCODED -> {
                    httpResponse = DorleFen.createHttpResponseForFormUrlEncoded(
                        httpClient,
                        request,
                        airlineLogger
                    )
                }
                ContentType.PNG,
                ContentType.JPEG,
                ContentType.PDF -> {
                    httpResponse =
                        DorleFen.createHttpResponseForUpload(
                            httpClient,
                            request as AirlineUploadRequest
                        )
                }
                else -> {
                    httpResponse = DorleFen.createHttpResponse(httpClient, request, airlineLogger)
                    val callbackHandler: CallbackResponseHandler? = request.callbackResponseHandler
                    if (callbackHandler != null) {
                        // Keep polling through the callback handler while the server answers 202 Accepted
                        while (httpResponse.status.value == 202) {
                            httpResponse =
                                callbackHandler.handleResponse(httpClient,
                                    httpResponse, request,
                                    airlineLogger
                                )
                        }
                    }
                }
            }

            val strBody: String = httpResponse.call.receive()
            val now = AirlineResponse(httpResponse.status, strBody)

            if (request.enableBackoff) {
                // Reaching this point clears the failure record for this key, so the next call
                // starts with no backoff.
                DorleFen.getFailures().remove(cacheKey)
            }

            // A null from getBody is still wrapped as a SuccessResult.
            val successResponse: ConversationSendMessageResponse? = now.getBody<ConversationSendMessageResponse>()
            return SuccessResult(successResponse)
        } catch (e: Throwable) {
            // A BackoffException comes from the check above, not from the server, so it leaves the
            // stored failure count as it was. Any other failure raises the count by one and stamps
            // the current time, e.g. a stored count of 2 becomes 3.
            if (request.enableBackoff && e is BackoffException) {
                //Don't count the attempt against the current count.
            } else if (request.enableBackoff) {
                // A key with no stored state counts as zero failures, so its first failure records
                // a count of 1.
                val failureCount = DorleFen.getFailures()[cacheKey]?.count() ?: 0
                val backoffState = BackoffState(failureCount + 1, Instant.now())
                DorleFen.getFailures()[cacheKey] = backoffState
                airlineLogger?.log("${
                    DorleFen.buildCacheKey(
                        airlineLogger,
                        request
                    )
                } " +
                        " is being monitored for backoff. It has failed ${backoffState.count()} times.",
                    LogLevel.InfoLevel()
                )
            }
            airlineLogger?.log("There was an exception receiving DorleFen response. Throwing an error: $e", LogLevel.ErrorLevel())

            // A blocked call returns a fixed error body and logs the current failure count, which
            // this attempt did not raise.
            if (e is BackoffException) {
                val failureCount = DorleFen.getFailures()[cacheKey]?.count() ?: 0
                airlineLogger?.logError(
                    BackoffException(
                        "URL: ${
                            DorleFen.buildCacheKey(
                                airlineLogger,
                                request
                            )
                        }" + ", FailureCount: $failureCount",
                    ))
                val airlineResponse = AirlineResponse(
                    HttpStatusCode.S(),
                    null,
                    "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                val errorBody: NetworkError? = airlineResponse.getErrorBody<NetworkError>()
                return ErrorResult(errorBody)
            }

            // AirlineException carries the server's status, body and headers, so the error body is
            // parsed from the real response. Any other throwable yields an ErrorResult with no
            // body.
            if (e is AirlineException) {
                val airlineResponse = AirlineResponse(
                    e.httpErrorCode,
                    null,
                    e.httpErrorBody,
                    e.responseHeaders
                )
                val errorBody: NetworkError? = airlineResponse.getErrorBody<NetworkError>()
                return ErrorResult(errorBody)
            }
            return ErrorResult(null)
        } finally {
            // This runs on every exit after the client is created, including the returns inside
            // catch, so each call closes its own client.
            airlineLogger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
            httpClient.close()
        }
    }

}
