/*
 * Performs an OAuth-style token exchange, trading an authorization code and its verifier for an
 * AuthorizationResponse through DorleFen's shared HTTP helpers. The request object decides the
 * whole flow: a brownout flag returns a canned error before any client is created, and a backoff
 * flag makes the call consult and update the shared DorleFen.failures map under one cache key.
 * Otherwise the request is sent by content type, 202 replies are re-polled through the request's
 * callback handler, and the body is parsed with Gson. Failures become ErrorResult values carrying
 * a PingError, and the HTTP client is closed in every path once it exists.
 */
package com.cynorix.mobile.android.core.domain.authentication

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
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.core.domain.authentication.model.PingError
import com.cynorix.mobile.android.core.domain.authentication.response.AuthorizationResponse

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode

import java.time.Instant
import kotlinx.coroutines.CancellationException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

import logging.LogLevel

suspend fun tokenExchange(code: String, codeVerifier: String): ApiResult<AuthorizationResponse, PingError> {
    val airlineRequest: AirlineRequest =
        TokenExchangeAirlineRequest(
            code = code,
            codeVerifier = codeVerifier,
        )

    // The logger is looked up by the request's domain identifier and may be null, so every log
    // call uses a safe call and client creation falls back to a new AirlineLogger.
    val airlineLogger = DorleFen.domains[airlineRequest.domainIdentifier.value]
    airlineLogger?.log("DorleFen initialized with domain: ${airlineLogger.domain}", LogLevel.InfoLevel())
    // The cache policy is read but does not change how this request is made
    airlineRequest.cachePolicy
    // This return comes before the client is created, so there is nothing to close on the brownout
    // path.
    if (airlineRequest.enableAPIBrownout) {
        airlineLogger?.logException(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
        return ErrorResult(
            parsePingError(
                AirlineResponse(
                    statusCode = HttpStatusCode.ServiceUnavailable,
                    errorBody = """
                    {"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}
                    """.trimIndent(),
                ),
            ),
        )
    }
    val client = DorleFen.createHttpClient(airlineRequest, airlineLogger ?: AirlineLogger())
    // The key is computed outside the try so the success path, the catch block and the backoff
    // check all read and write the same failures entry.
    val completionKey = DorleFen.getCacheKey(airlineLogger, airlineRequest)
    return try {
        if (airlineRequest.enableBackoff) {
            val cachedResponse =
                DorleFen.failures[completionKey]
            if (cachedResponse != null) {
                val isBackedOff = DorleFen.isInRetryBackoff(cachedResponse)
                if (isBackedOff) {
                    airlineLogger?.log(
                        "${DorleFen.buildCacheKey(
                            airlineLogger,
                            airlineRequest
                        )} will be backed off.",
                        LogLevel.InfoLevel()
                    )
                    // Caught by the catch below, which skips incrementing the failure count for
                    // this exception, so a call that is refused while backed off does not lengthen
                    // its own backoff.
                    throw BackoffException()
                }
            }
        }
        val response: HttpResponse =
            when (airlineRequest.contentType) {
                ContentType.FORM_URL_ENCODED ->
                    DorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest, airlineLogger)
                // The upload path needs the request to be an UploadAirlineRequest; if the cast
                // fails, the catch block returns ErrorResult(null) and, when backoff is on,
                // records a failure.
                ContentType.PNG, ContentType.JPEG, ContentType.PDF ->
                    DorleFen.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)
                else -> {
                    var jsonResponse = DorleFen.createHttpResponse(client, airlineRequest, airlineLogger)
                    val callbackResponseHandler = airlineRequest.callbackResponseHandler
                    if (callbackResponseHandler != null) {
                        // 202 Accepted means the result is not ready yet, so the handler polls again
                        while (jsonResponse.status.value == 202) {
                            jsonResponse =
                                callbackResponseHandler.handleResponse(client, jsonResponse, airlineRequest, airlineLogger)
                        }
                    }
                    jsonResponse
                }
            }
        val airlineResponse =
            AirlineResponse(
                statusCode = response.status,
                body = response.body<String>(),
            )
        if (airlineRequest.enableBackoff) {
            // Any response that reaches this point clears the failure record, so the next failure
            // starts counting again from one.
            DorleFen.failures.remove(completionKey)
        }
        // Null if the body is null or Gson cannot parse it; either way the call still returns
        // SuccessResult2, so callers must handle a success carrying null.
        val result: AuthorizationResponse? =
            if (airlineResponse.body != null) {
                // Only taken when the expected response type is a raw ResponseBody
                if (AuthorizationResponse::class == ResponseBody::class) {
                    airlineResponse.body!!.toResponseBody(
                        airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull(),
                    ) as AuthorizationResponse
                } else {
                    airlineResponse.body?.let {
                        try {
                            GsonFactory.createGson().fromJson(it, AuthorizationResponse::class.java)
                        } catch (e: Exception) {
                            Log.e(
                                airlineResponse.tag,
                                "There was an exception parsing GSON Model. Message:\t${e.message}",
                            )
                            null
                        }
                    }
                }
            } else {
                null
            }
        SuccessResult2(result)
    } catch (e: Throwable) {
        // Rethrowing keeps coroutine cancellation working and skips the backoff bookkeeping, so a
        // cancelled call is never counted as a failure.
        if (e is CancellationException) throw e
        if (airlineRequest.enableBackoff && e !is BackoffException) {
            val backOffState =
                DorleFen.failures[completionKey]
            // With no prior entry this gives 0 + 1 = 1; an entry holding 2 becomes 3, stored with
            // the current time.
            val failureCount = (backOffState?.failureCount ?: 0) + 1
            val updatedBackOffState =
                BackoffState(failureCount, Instant.now())
            DorleFen.failures[completionKey] = updatedBackOffState
            airlineLogger?.log(
                "${DorleFen.buildCacheKey(
                    airlineLogger,
                    airlineRequest
                )}  is being monitored for backoff. It has failed ${updatedBackOffState.failureCount} times.",
                LogLevel.InfoLevel()
            )
        }
        airlineLogger?.log(
            "There was an exception receiving DorleFen response. Throwing an error: $e",
            LogLevel.ErrorLevel(),
        )
        // BackoffException maps to TooEarly with a fixed body, AirlineException keeps its own
        // status, body and headers, and any other Throwable yields ErrorResult(null).
        when (e) {
            is BackoffException -> {
                val backOffStatus =
                    (DorleFen.failures[completionKey]?.failureCount) ?: 0
                airlineLogger?.logException(
                    BackoffException("URL: ${DorleFen.buildCacheKey(
                        airlineLogger,
                        airlineRequest
                    )}, FailureCount: $backOffStatus")
                )
                ErrorResult(
                    parsePingError(
                        AirlineResponse(
                            statusCode = HttpStatusCode.TooEarly,
                            errorBody = """
                            {"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}
                            """.trimIndent(),
                        ),
                    ),
                )
            }
            is AirlineException ->
                ErrorResult(
                    parsePingError(
                        AirlineResponse(
                            statusCode = e.httpErrorCode,
                            errorBody = e.httpErrorBody,
                            headers = e.responseHeaders,
                        ),
                    ),
                )
            else -> ErrorResult(null)
        }
    } finally {
        airlineLogger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
        // Runs after the try or catch has produced its value, and also when cancellation is
        // rethrown, so the client is released on every path once created.
        client.close()
    }
}

/**
 * Returns null when errorBody is null or is not valid PingError JSON; a parse failure is logged
 * under the response tag rather than thrown.
 */
private fun parsePingError(airlineResponse: AirlineResponse): PingError? =
    airlineResponse.errorBody?.let {
        try {
            GsonFactory.createGson().fromJson(it, PingError::class.java)
        } catch (e: Exception) {
            Log.e(
                airlineResponse.tag,
                "There was an exception parsing GSON Model. Message:\t${e.message}",
            )
            null
        }
    }
