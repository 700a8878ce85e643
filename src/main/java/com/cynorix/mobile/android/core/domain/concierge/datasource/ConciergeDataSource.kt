/*
 * Sends concierge API calls through the DorleFen networking layer and turns each outcome into an
 * ApiResult that holds either a parsed response or a NetworkError. The class's warm-up, feedback
 * and connection-initialize methods pass a prebuilt request to DorleFen.makeRequest on the IO
 * dispatcher. sendConversationUserMessage and the top-level startConnectionInitializeRequest run
 * the whole flow inline: brownout short-circuit, backoff check, dispatch by content type, optional
 * 202 polling, body parsing and error mapping. Both inline flows read and write DorleFen.failures,
 * keyed by DorleFen.getCacheKey, so failures recorded for a key can make later calls with that
 * same key be backed off.
 */
package com.cynorix.mobile.android.core.domain.concierge.datasource

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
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
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import logging.LogLevel
import com.cynorix.mobile.android.core.domain.concierge.ConciergeConnectionInitializeAirlineRequest
import com.cynorix.mobile.android.core.domain.concierge.ConciergeWarmUpAirlineRequest
import com.cynorix.mobile.android.core.domain.concierge.ConversationFeedbackAirlineRequest
import com.cynorix.mobile.android.core.domain.concierge.response.AssistWarmUpResponse
import com.cynorix.mobile.android.core.domain.concierge.response.ConciergeConfigValuesResponse
import com.cynorix.mobile.android.core.domain.concierge.response.ConciergeConnectionInitializeResponse
import com.cynorix.mobile.android.core.domain.concierge.response.ConversationFeedbackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.util.Log
import com.cynorix.mobile.dorlefen.gson.GsonFactory
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import kotlinx.coroutines.CancellationException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Holds no state of its own; every method works only from its argument and the shared DorleFen
 * registries.
 */
class ConciergeDataSource {

    /**
     * Returns SuccessResult for any response that arrives without an exception, whatever its
     * status, and returns ErrorResult for brownout, backoff, AirlineException and any other
     * Throwable except cancellation.
     */
    suspend fun sendConversationUserMessage(request: ConversationSendMessageAirlineRequest):
            ApiResult<ConversationSendMessageResponse, NetworkError> {
        // The logger lookup may yield null, so each later use goes through ?. and the client falls
        // back to a new AirlineLogger.
        val airlineLogger = DorleFen.domains[request.domainIdentifier.value]
        airlineLogger?.log("DorleFen initialized with domain: ${airlineLogger.domain}", LogLevel.InfoLevel())
        request.cachePolicy

        // A browned-out endpoint never reaches the network: the call builds a canned 503
        // ServiceUnavailable response and returns its error body parsed as NetworkError.
        if (request.enableAPIBrownout) {
            airlineLogger?.logError(BrownoutException("${request.endpoint} is not available due to Brownout."))
            val airlineResponse = AirlineResponse(
                HttpStatusCode.ServiceUnavailable, null,
                "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )
            val errorBody: NetworkError? = airlineResponse.parseErrorBody<NetworkError>()
            return ErrorResult(errorBody)
        }

        // The client is created only after the brownout check, so the brownout return never builds
        // a client and has nothing to close.
        val httpClient = DorleFen.createHttpClient(request, airlineLogger ?: AirlineLogger())
        val cacheKey = DorleFen.getCacheKey(airlineLogger, request)

        try {
            // When backoff is enabled, an endpoint with a stored BackoffState that
            // DorleFen.isInRetryBackoff still accepts is refused by throwing BackoffException,
            // which the catch below maps to an error result without adding to the count.
            if (request.enableBackoff) {
                //Check to see if we are under a backoff
                DorleFen.failures[cacheKey]?.let {
                    if (DorleFen.isInRetryBackoff(it)) {
                        airlineLogger?.log("${DorleFen.buildCacheKey(airlineLogger, request)} will be backed off.", LogLevel.InfoLevel())
                        throw BackoffException()
                    }
                }
            }

            var httpResponse: HttpResponse

            // FORM_URL_ENCODED and the upload types each use their own DorleFen builder; every
            // other content type goes through createHttpResponse and is the only path that can
            // poll.
            when (request.contentType) {
                ContentType.FORM_URL_ENCODED -> {
                    httpResponse = DorleFen.createHttpResponseForFormUrlEncoded(
                        httpClient,
                        request,
                        airlineLogger
                    )
                }
                // For PNG, JPEG or PDF the request must be an UploadAirlineRequest; otherwise the
                // cast throws, and the catch turns that into ErrorResult(null), counting it as a
                // failure when backoff is on.
                ContentType.PNG,
                ContentType.JPEG,
                ContentType.PDF -> {
                    httpResponse =
                        DorleFen.createHttpResponseForUpload(
                            httpClient,
                            request as UploadAirlineRequest
                        )
                }
                else -> {
                    httpResponse = DorleFen.createHttpResponse(httpClient, request, airlineLogger)
                    val callbackHandler: CallbackResponseHandler? = request.callbackResponseHandler
                    if (callbackHandler != null) {
                        // Keep polling through the callback handler while the server answers 202 Accepted
                        while (httpResponse.status.value == 202) {
                            // The loop exits only once the handler returns a status other than
                            // 202, so the final response, not the interim one, is the one that
                            // gets parsed.
                            httpResponse =
                                callbackHandler.handleResponse(httpClient,
                                    httpResponse, request,
                                    airlineLogger
                                )
                        }
                    }
                }
            }

            // The body is read as a String before the status is checked, so an error status
            // returned without an exception is still treated as a success below.
            val strBody: String = httpResponse.body()
            val now = AirlineResponse(httpResponse.status, strBody)

            // A successful response clears the failure record, so the next failure for this key
            // starts counting again from 1.
            if (request.enableBackoff) {
                DorleFen.failures.remove(cacheKey)
            }

            // The parsed body may be null, in which case the call still returns SuccessResult
            // wrapping null.
            val successResponse: ConversationSendMessageResponse? = now.parseBody<ConversationSendMessageResponse>()
            return SuccessResult(successResponse)
        } catch (e: Throwable) {
            // Cancellation is rethrown before any bookkeeping, so it is not counted as a failure
            // and not mapped to ErrorResult, while finally still closes the client.
            if (e is CancellationException) throw e
            // A refusal caused by backoff is not counted as another failure; every other Throwable
            // is counted.
            if (request.enableBackoff && e is BackoffException) {
                //Don't count the attempt against the current count.
            } else if (request.enableBackoff) {
                // Example: with a stored failureCount of 2, the new state holds 3 and the current
                // Instant; with no entry it stores 1.
                val failureCount = DorleFen.failures[cacheKey]?.failureCount ?: 0
                val backoffState = BackoffState(failureCount + 1, Instant.now())
                DorleFen.failures[cacheKey] = backoffState
                airlineLogger?.log("${
                    DorleFen.buildCacheKey(
                        airlineLogger,
                        request
                    )
                } " +
                        " is being monitored for backoff. It has failed ${backoffState.failureCount} times.",
                    LogLevel.InfoLevel()
                )
            }
            airlineLogger?.log("There was an exception receiving DorleFen response. Throwing an error: $e", LogLevel.ErrorLevel())

            // The backoff result carries status TooEarly but reuses the same canned body as the
            // brownout case, so callers see identical NetworkError contents for both.
            if (e is BackoffException) {
                val failureCount = DorleFen.failures[cacheKey]?.failureCount ?: 0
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
                    HttpStatusCode.TooEarly,
                    null,
                    "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                val errorBody: NetworkError? = airlineResponse.parseErrorBody<NetworkError>()
                return ErrorResult(errorBody)
            }

            // HTTP failures raised by DorleFen as AirlineException keep the server's status, body
            // and headers, and the body is parsed into NetworkError.
            if (e is AirlineException) {
                val airlineResponse = AirlineResponse(
                    e.httpErrorCode,
                    null,
                    e.httpErrorBody,
                    e.responseHeaders
                )
                val errorBody: NetworkError? = airlineResponse.parseErrorBody<NetworkError>()
                return ErrorResult(errorBody)
            }
            // Any other exception, such as a failed cast or a network error, returns ErrorResult
            // with no NetworkError.
            return ErrorResult(null)
        } finally {
            // Runs on every path after the client is created, including returns and exceptions
            // from the catch block, so each created client is closed once.
            airlineLogger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
            httpClient.close()
        }
    }

    /**
     * Switches to Dispatchers.IO and hands the whole request lifecycle (brownout, backoff,
     * parsing) to DorleFen.makeRequest.
     */
    suspend fun initiateAssistWarmUp(conciergeWarmUpAirlineRequest: ConciergeWarmUpAirlineRequest): ApiResult<AssistWarmUpResponse, NetworkError> =
        withContext(Dispatchers.IO) {
            DorleFen.makeRequest<AssistWarmUpResponse, NetworkError>(conciergeWarmUpAirlineRequest)
        }

    /**
     * Unlike the other methods, this one builds its own request (the config values query) from the
     * conversation id instead of taking a prebuilt one.
     */
    suspend fun retrieveConfigValues(conversationId: String): ApiResult<ConciergeConfigValuesResponse, NetworkError> =
        ConciergeDataSourceRetrieveConfigValues().retrieveConfigValues(conversationId)

    /**
     * Same delegation as initiateAssistWarmUp, typed for the feedback response.
     */
    suspend fun sendConversationFeedback(conversationFeedbackAirlineRequest: ConversationFeedbackAirlineRequest): ApiResult<ConversationFeedbackResponse, NetworkError> =
        withContext(Dispatchers.IO) {
            DorleFen.makeRequest<ConversationFeedbackResponse, NetworkError>(conversationFeedbackAirlineRequest)
        }

    /**
     * Delegates to DorleFen.makeRequest on the IO dispatcher and does not call the top-level
     * function of the same name below.
     */
    suspend fun startConnectionInitializeRequest(conciergeConnectionInitializeAirlineRequest: ConciergeConnectionInitializeAirlineRequest): ApiResult<ConciergeConnectionInitializeResponse, NetworkError> =
        withContext(Dispatchers.IO) {
            DorleFen.makeRequest<ConciergeConnectionInitializeResponse, NetworkError>(conciergeConnectionInitializeAirlineRequest)
        }
}

/**
 * Runs the same flow as sendConversationUserMessage for a connection-initialize request, but
 * parses each body directly with a Gson instance from GsonFactory instead of the AirlineResponse
 * helpers, and logs parse failures with Log.e. Brownout returns a canned 503 error. A backoff
 * refusal returns TooEarly without counting as a failure, and every other failure except
 * cancellation increments the key's count when backoff is enabled. A response that arrives without
 * an exception becomes SuccessResult with a Gson-parsed body, or with null if parsing fails. The
 * HttpClient is closed in finally.
 */
internal suspend fun startConnectionInitializeRequest(request: ConciergeConnectionInitializeAirlineRequest): ApiResult<
ConciergeConnectionInitializeResponse,
NetworkError> {
    val logger = DorleFen.domains[request.domainIdentifier.value]
    logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel.InfoLevel())

    val cachePolicy = request.cachePolicy

    if (request.enableAPIBrownout) {
        logger?.logException(BrownoutException("${request.endpoint} is not available due to Brownout."))

        val errorResponse = AirlineResponse(
            statusCode = HttpStatusCode.ServiceUnavailable,
            errorBody = """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}"""
        )

        // If the canned JSON fails to parse, the exception is logged and the result is
        // ErrorResult(null) rather than a thrown error.
        return ErrorResult(
            errorResponse.errorBody?.let {
                try {
                    GsonFactory.createGson().fromJson(it, NetworkError::class.java)
                } catch (exception: Exception) {
                    Log.e(errorResponse.tag, "There was an exception parsing GSON Model. Message:\t${exception.message}")
                    null
                }
            }
        )
    }

    val client: HttpClient = DorleFen.createHttpClient(request, logger ?: AirlineLogger())
    val cacheKey = DorleFen.getCacheKey(logger, request)
    // The try block is an expression: its last value, or the value of the matching catch branch,
    // is what the function returns.
    return try {
        if (request.enableBackoff) {
            DorleFen.failures[cacheKey]?.let { failure ->
                if (DorleFen.isInRetryBackoff(failure)) {
                    logger?.log("${DorleFen.buildCacheKey(logger, request)} will be backed off.", LogLevel.InfoLevel())
                    throw BackoffException()
                }
            }
        }

        val response: HttpResponse = when (request.contentType) {
            ContentType.FORM_URL_ENCODED ->
                DorleFen.createHttpResponseForFormUrlEncoded(client, request, logger)
            ContentType.PNG, ContentType.JPEG, ContentType.PDF ->
                DorleFen.createHttpResponseForUpload(client, request as UploadAirlineRequest)
            else -> {
                var httpResponse = DorleFen.createHttpResponse(client, request, logger)
                request.callbackResponseHandler
                    ?.let { responseHandler ->
                        // 202 Accepted: keep polling through the handler until a final response arrives
                        while (httpResponse.status.value == 202) {
                            httpResponse = responseHandler.handleResponse(client, httpResponse, request, logger)
                        }
                    }
                httpResponse
            }
        }

        // The body is read through response.call as a String, so an empty body gives an empty
        // string and only a missing body skips parsing.
        val mappedResponse = AirlineResponse(
            statusCode = response.status,
            body = response.call.body<String>()
        )

        // success result
        if (request.enableBackoff) {
            DorleFen.failures.remove(cacheKey)
        }

        // A null body gives SuccessResult(null); a body that is present is parsed in the branch
        // below.
        SuccessResult(mappedResponse.body?.let {
            when (ConciergeConnectionInitializeResponse::class) {
                ResponseBody::class -> {
                    val contentType: MediaType? = mappedResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                    it.toResponseBody(contentType) as ConciergeConnectionInitializeResponse
                }
                else -> {
                    // A body that Gson cannot map is logged and becomes null, so malformed JSON
                    // still ends in a SuccessResult.
                    try {
                        GsonFactory.createGson().fromJson(it, ConciergeConnectionInitializeResponse::class.java)
                    } catch (exception: Exception) {
                        Log.e(
                            mappedResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t${exception.message}"
                        )
                        null
                    }
                }
            }
        })
    } catch (ex: Throwable) {
        if (ex is CancellationException) throw ex
        // BackoffException is excluded so that a refused attempt does not extend its own backoff;
        // with backoff disabled nothing is recorded.
        if (request.enableBackoff && ex !is BackoffException) {
            val prevValue = DorleFen.failures[cacheKey]
            val currValue = BackoffState((prevValue?.failureCount ?: 0) + 1, Instant.now())
            DorleFen.failures[cacheKey] = currValue
            logger?.log(
                "${DorleFen.buildCacheKey(logger, request)}  is being monitored for backoff. It has failed ${currValue.failureCount} times.",
                LogLevel.InfoLevel()
            )
        }

        logger?.log("There was an exception receiving DorleFen response. Throwing an error: $ex", LogLevel.ErrorLevel())

        // Error mapping order: backoff refusal first, then HTTP errors from AirlineException, then
        // everything else as ErrorResult(null).
        when (ex) {
            is BackoffException -> {
                val failureCount = DorleFen.failures[cacheKey]?.failureCount ?: 0
                // The failure count logged here is read after the catch's bookkeeping, so it is
                // the count that caused the refusal and is left unchanged.
                logger?.logException(BackoffException("URL: ${DorleFen.buildCacheKey(logger, request)}, FailureCount: $failureCount"))
                val errorResponse = AirlineResponse(
                    statusCode = HttpStatusCode.TooEarly,
                    errorBody = """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}"""
                )

                ErrorResult(
                    errorResponse.errorBody?.let {
                        try {
                            GsonFactory.createGson().fromJson(it, NetworkError::class.java)
                        } catch (exception: Exception) {
                            Log.e(errorResponse.tag, "There was an exception parsing GSON Model. Message:\t${exception.message}")
                            null
                        }
                    }
                )
            }

            is AirlineException -> {
                // http error result
                val errorResponse = AirlineResponse(
                    statusCode = ex.httpErrorCode,
                    errorBody = ex.httpErrorBody,
                    headers = ex.responseHeaders
                )

                // The server's own error body is parsed; if it is missing or is not valid
                // NetworkError JSON, the result is ErrorResult(null).
                ErrorResult(
                    errorResponse.errorBody?.let {
                        try {
                            GsonFactory.createGson().fromJson(it, NetworkError::class.java)
                        } catch (exception: Exception) {
                            Log.e(errorResponse.tag, "There was an exception parsing GSON Model. Message:\t${exception.message}")
                            null
                        }
                    }
                )
            }
            else -> {
                // application error result
                ErrorResult(null)
            }
        }
    } finally {
        logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
        // Closing in finally releases the client even when the catch rethrows
        // CancellationException.
        client.close()
    }
}
