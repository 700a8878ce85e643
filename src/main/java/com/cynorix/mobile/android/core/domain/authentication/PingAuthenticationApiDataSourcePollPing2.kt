/*
 * Runs one "poll" authentication action for a flow ID through the DorleFen client and returns
 * either a parsed PingAuthenticationApiResponse or a PingError. poll builds the request and looks
 * up the domain logger. When brownout is enabled it returns a canned 503 error; otherwise it
 * creates an HTTP client and a cache key, which the local functions fetch and failure share. fetch
 * checks backoff, sends the request by content type and clears the failure record on success.
 * failure records a backoff state and maps the exception to an error result, and the client is
 * closed in finally once it has been created.
 */
package com.cynorix.mobile.android.core.domain.authentication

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
import com.cynorix.mobile.android.core.domain.authentication.model.PingError
import com.cynorix.mobile.android.core.domain.authentication.response.PingAuthenticationApiResponse
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.time.Instant
import kotlinx.coroutines.CancellationException

/**
 * Holds only the flow ID, and each poll call builds a fresh request, client and cache key, so
 * calls share state only through DorleFen's failures map.
 */
internal class PingAuthenticationApiDataSourcePollPing2(private val flowID: String) {

    suspend fun poll(): ApiResult<PingAuthenticationApiResponse, PingError> {
        var DorleFenSuccess = "DorleFen initialized with domain: "
        var enableAPIBrownout2For = " is not available due to Brownout."
        var enableAPIBrownoutError2Body = """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}"""
        var submitCredentialsAuthenticationBackOffSuccess = " will be backed off."
        var submitCredentialsMarkErrorBackOff2Body = """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}"""
        var PingExceptionOccurred2Catching = "There was an exception receiving DorleFen response. Throwing an error: "
        var getPingInfoMoveFurtherCircuitBreakerSuccess = "About to call client.close() and return the response"

        val dorleFen = DorleFen
        val airlineRequest = AuthenticationActionsAirlineRequest(flowID, "poll")

        // The logger is looked up by the request's domain identifier and may be null, so every log
        // call is null-safe and the client falls back to a new AirlineLogger.
        val airlineCommLog = dorleFen.domains[airlineRequest.domainIdentifier.value]
        airlineCommLog?.log(
            DorleFenSuccess + airlineCommLog.domain,
            LogLevel.InfoLevel()
        )
        val airlineRequestConfig = airlineRequest.cachePolicy

        // This path returns before any client is created, so nothing needs closing here, and the
        // canned body is parsed into PingError the same way a server error body would be.
        if (airlineRequest.enableAPIBrownout) {
            airlineCommLog?.logException(
                BrownoutException(airlineRequest.endpoint + enableAPIBrownout2For)
            )
            val response = AirlineResponse(
                HttpStatusCode.ServiceUnavailable,
                errorBody = enableAPIBrownoutError2Body
            )
            val airlineResponse = response
            return ErrorResult(
                parseGsonModel<PingError>(
                    airlineResponse,
                    airlineResponse.errorBody
                )
            )
        }

        val client = dorleFen.createHttpClient(
            airlineRequest,
            airlineCommLog ?: AirlineLogger()
        )
        // The same key indexes dorleFen.failures in both fetch and failure, so a success clears
        // exactly the count that earlier failures raised.
        val cacheKey = dorleFen.buildCacheKey(
            airlineCommLog,
            airlineRequest
        )

        suspend fun fetch(): ApiResult<PingAuthenticationApiResponse, PingError> {
            // When a failure record exists for this key and isInRetryBackoff says it is still
            // inside its window, no request is sent, and the BackoffException thrown here is
            // caught by the try block and handed to failure.
            if (airlineRequest.enableBackoff) {
                val failureInfo = dorleFen.failures[cacheKey]
                if (failureInfo != null && dorleFen.isInRetryBackoff(
                        failureInfo
                    )
                ) {
                    airlineCommLog?.log(
                        dorleFen.buildCacheKey(
                            airlineCommLog,
                            airlineRequest
                        ) + (submitCredentialsAuthenticationBackOffSuccess),
                        LogLevel.InfoLevel()
                    )
                    throw BackoffException()
                }
            }
            val httpResponse_ = when (airlineRequest.contentType) {
                ContentType.FORM_URL_ENCODED ->
                    dorleFen.createHttpResponseForFormUrlEncoded(
                        client,
                        airlineRequest,
                        airlineCommLog
                    )

                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                    // The cast expects any image or PDF request to be an UploadAirlineRequest, and
                    // a ClassCastException here ends up in failure's else branch as
                    // ErrorResult(null).
                    val airlineUploadRequest = airlineRequest as UploadAirlineRequest
                    dorleFen.createHttpResponseForUpload(client, airlineUploadRequest)
                }

                else -> {
                    var responseToUse = dorleFen.createHttpResponse(
                        client,
                        airlineRequest,
                        airlineCommLog
                    )
                    val responseHandler = airlineRequest.callbackResponseHandler

                    // The handler's returned response replaces the current one, so the loop only
                    // ends once a response with a status other than 202 comes back.
                    if (responseHandler != null) {
                        // Keep handing the response over while the server answers 202 Accepted
                        while (responseToUse.status.value == 202) {
                            responseToUse =
                                responseHandler.handleResponse(
                                    client,
                                    responseToUse,
                                    airlineRequest,
                                    airlineCommLog
                                )
                        }
                    }
                    responseToUse
                }
            }
            // The body is read as a String here, before finally closes the client.
            val airlineResult = AirlineResponse(
                httpResponse_.status,
                httpResponse_.body<String>()
            )
            // A completed fetch wipes the backoff history for this key, so the next failure starts
            // counting again from one.
            if (airlineRequest.enableBackoff) {
                dorleFen.failures.remove(cacheKey)
            }
            return SuccessResult(parseResponse<PingAuthenticationApiResponse>(airlineResult))
        }

        suspend fun failure(exception: Throwable): ApiResult<PingAuthenticationApiResponse, PingError> {
            // BackoffException is excluded so that a skipped call does not extend the backoff; for
            // example, a stored count of 2 becomes a new state with count 3 stamped with the
            // current time.
            if (airlineRequest.enableBackoff && exception !is BackoffException) {
                var failureCount = dorleFen.failures[cacheKey]?.failureCount ?:
                    0
                val backoffState = BackoffState(
                    failureCount + 1,
                    Instant.now()
                )
                dorleFen.failures[cacheKey] = backoffState
                airlineCommLog?.log(
                    dorleFen.buildCacheKey(
                        airlineCommLog,
                        airlineRequest
                    ) + "  is being monitored for backoff. It has failed " + backoffState.failureCount + " times.",
                    LogLevel.InfoLevel()
                )

            }

            airlineCommLog?.log(
                PingExceptionOccurred2Catching +
                        exception, LogLevel.ErrorLevel()
                )

            // Backoff becomes a 425 Too Early with the canned body, an AirlineException keeps its
            // status code, body and headers, and any other throwable yields ErrorResult with no
            // PingError.
            when (exception) {
                is BackoffException -> {
                    // This only reads the current count for the log message and leaves the stored
                    // state unchanged.
                    var failureCount = dorleFen.failures[cacheKey]?.failureCount ?:
                    0
                    airlineCommLog?.logException(
                        BackoffException(
                            "URL: " + dorleFen.buildCacheKey(
                                airlineCommLog,
                                airlineRequest
                            ) + ", FailureCount: " + failureCount
                        )
                    )


                    val response = AirlineResponse(
                        HttpStatusCode.TooEarly,
                        errorBody = submitCredentialsMarkErrorBackOff2Body
                    )

                    val airlineResponse = response
                    return ErrorResult(
                        parseGsonModel<PingError>(
                            airlineResponse,
                            airlineResponse.errorBody
                        )
                    )

                }
                is AirlineException -> {

                    val response = AirlineResponse(
                        exception.httpErrorCode,
                        errorBody = exception.httpErrorBody,
                        headers = exception.responseHeaders
                    )

                    // Parsing returns null if the error body is absent or not valid JSON, so the
                    // ErrorResult can carry null.
                    val errorResult = parseGsonModel<PingError>(
                        response,
                        response.errorBody
                    )

                    return ErrorResult(errorResult)

                }
                else -> {
                    return ErrorResult(null)
                }
            }
        }

        try {
            return fetch()
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so the coroutine stops instead of being turned into an
            // ErrorResult, and finally still logs and closes the client.
            if (throwable is CancellationException) throw throwable
            return failure(throwable)
        } finally {
            airlineCommLog?.log(getPingInfoMoveFurtherCircuitBreakerSuccess, LogLevel.InfoLevel())
            client.close()

        }
    }

    /**
     * Returns null when the response has no body; when T is ResponseBody, the raw string is
     * wrapped with the media type from the content-type header, and otherwise it goes through
     * Gson.
     */
    private inline fun <reified T> parseResponse(airlineResponse: AirlineResponse): T? {
        val responseBody = airlineResponse.body ?: return null
        return if (T::class == ResponseBody::class) {
            // Raw bodies are passed through without JSON parsing
            responseBody.toResponseBody(
                airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
            ) as T
        } else {
            parseGsonModel<T>(airlineResponse, responseBody)
        }
    }

    /**
     * A null json or any parse exception yields null after logging under the response's tag, which
     * is why both SuccessResult and ErrorResult may hold null.
     */
    private inline fun <reified T> parseGsonModel(airlineResponse: AirlineResponse, json: String?): T? =
        if (json != null) {
            try {
                GsonFactory.createGson().fromJson(json, T::class.java)
            } catch (e: Exception) {
                Log.e(
                    airlineResponse.tag,
                    "There was an exception parsing GSON Model. Message:\t" + e.message
                )
                null
            }
        } else {
            null
        }

}
