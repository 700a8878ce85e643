/*
 * Runs one audit request through the shared DorleFen client and turns the outcome into an
 * ApiResult carrying either an AuditResponse or a NetworkError. A brownout flag short-circuits
 * with a canned 503 error before any HTTP client exists. Otherwise a client is built, a backoff
 * check reads DorleFen.failures under the call's cache key, and the request is sent by a path
 * chosen from its content type. The JSON text is parsed through parseBody. Success clears the
 * key's failure record, and most failures bump it. The client is closed in the finally block on
 * every path once created.
 */
package com.cynorix.mobile.android.checkin.repository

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
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.checkin.apiclient.response.AuditResponse
import com.cynorix.mobile.android.core.domain.checkin.audit.AuditPnrAirlineRequest
import com.cynorix.mobile.android.core.domain.checkin.audit.request.AuditRequest
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel.ErrorLevel
import logging.LogLevel.InfoLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Wraps the audit request in AuditPnrAirlineRequest and drives it through DorleFen. It returns
 * SuccessResult with a possibly null model, or ErrorResult whose NetworkError is null when the
 * body is absent or unparsable. Coroutine cancellation is rethrown rather than wrapped.
 */
suspend fun executeAuditPnr(auditRequest: AuditRequest): ApiResult<AuditResponse, NetworkError> {
    val airlineRequest = AuditPnrAirlineRequest(auditRequest)
    val dorleFen = DorleFen
    // The logger lookup yields null for an unregistered domain, so every later logging call uses
    // safe calls.
    val airlineLogger = dorleFen.domains[airlineRequest.domainIdentifier.value]
    airlineLogger?.log(
        "DorleFen initialized with domain: " + airlineLogger.domain,
        InfoLevel()
    )
    airlineRequest.cachePolicy

    // Returning here happens before the client and the try block, so nothing needs closing.
    if (airlineRequest.enableAPIBrownout) {
        airlineLogger?.logException(
            BrownoutException(
                airlineRequest.endpoint + " is not available due to Brownout."
            )
        )
        val brownoutResponse = AirlineResponse(
            HttpStatusCode.ServiceUnavailable,
            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
        )
        return ErrorResult(
            parseBody(
                brownoutResponse,
                brownoutResponse.errorBody,
                NetworkError::class.java
            )
        )
    }

    // A fresh AirlineLogger is passed when the domain has none, because the client builder needs a
    // non-null logger.
    val ktorHttpClient = dorleFen.createHttpClient(
        airlineRequest,
        airlineLogger ?: AirlineLogger()
    )
    // This one key is used to read, reset and increment the failure record, so all three steps see
    // the same entry.
    val callCacheKey =
        dorleFen.getCacheKey(airlineLogger, airlineRequest)

    try {
        var followUpResponse: HttpResponse
        if (airlineRequest.enableBackoff) {
            val backoffState = dorleFen.failures[callCacheKey]
            // A call still inside its backoff window throws instead of sending. The catch block
            // skips incrementing for BackoffException, so waiting out a backoff never raises the
            // count.
            if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                if (airlineLogger != null) {
                    airlineLogger.log(
                        "${dorleFen.buildCacheKey(
                            airlineLogger,
                            airlineRequest
                        )} will be backed off.",
                        InfoLevel()
                    )
                }
                throw BackoffException()
            }
        }
        val contentType = airlineRequest.contentType
        // Form-encoded and upload types return their response directly; only the default path runs
        // the 202 follow-up loop.
        val ktorResponse: HttpResponse = if (contentType == ContentType.FORM_URL_ENCODED) {
            dorleFen.createHttpResponseForFormUrlEncoded(
                ktorHttpClient,
                airlineRequest,
                airlineLogger
            )
        } else if (contentType == ContentType.PNG || contentType == ContentType.JPEG || contentType == ContentType.PDF) {
            val multipartHttpResponse: HttpResponse = dorleFen.createHttpResponseForUpload(
                ktorHttpClient,
                airlineRequest as UploadAirlineRequest
            )
            multipartHttpResponse
        } else {
            val defaultHttpResponse = dorleFen.createHttpResponse(
                ktorHttpClient,
                airlineRequest,
                airlineLogger
            )
            followUpResponse = defaultHttpResponse
            val callback = airlineRequest.callbackResponseHandler
            if (callback != null) {
                // 202 Accepted responses are handed to the callback until a final response arrives
                while (followUpResponse.status.value == 202) {
                    // The loop exits only once the callback returns a response whose status is not
                    // 202.
                    followUpResponse = callback.handleResponse(ktorHttpClient, followUpResponse, airlineRequest, airlineLogger)
                }
            }
            followUpResponse
        }
        val httpStatusCode = ktorResponse.status
        // The whole body is read as text here, so parsing below works on a String, not on a
        // stream.
        val httpResponseReceived = ktorResponse.body<String>()
        val airlineResponse = AirlineResponse(
            httpStatusCode,
            httpResponseReceived
        )

        if (airlineRequest.enableBackoff) {
            // Removing the record after a success means the next failure starts the count again at
            // 1.
            dorleFen.failures.remove(callCacheKey)
        }

        val responseBody = airlineResponse.body
        // A null body gives SuccessResult(null) rather than an error.
        val model: AuditResponse? = if (responseBody != null) {
            // A raw ResponseBody is handed back as is instead of being parsed
            if (AuditResponse::class == ResponseBody::class) {
                responseBody.toResponseBody(
                    airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                ) as AuditResponse
            } else {
                parseBody(
                    airlineResponse,
                    responseBody,
                    AuditResponse::class.java
                )
            }
        } else {
            null
        }
        return SuccessResult(model)

    } catch (airlineException: Throwable) {
        // Cancellation is rethrown first, so it neither updates backoff state nor becomes an
        // ErrorResult.
        if (airlineException is CancellationException) throw airlineException
        if (airlineRequest.enableBackoff && airlineException !is BackoffException) {
            val backoffState = dorleFen.failures[callCacheKey]
            // A key with no record counts as 0, so the first failure stores 1, and a second
            // failure without an intervening success stores 2, each time with the current instant.
            val failureCount = backoffState?.failureCount ?: 0
            val newState = BackoffState(failureCount + 1, Instant.now())
            dorleFen.failures[callCacheKey] = newState
            airlineLogger?.log(
                dorleFen.buildCacheKey(
                    airlineLogger,
                    airlineRequest
                ) + "" + "  is being monitored for backoff. It has failed " + newState.failureCount + " times.",
                InfoLevel()
            )
        }

        airlineLogger?.log(
            "There was an exception receiving DorleFen response. Throwing an error: $airlineException",
            ErrorLevel()
        )

        // The logged failure count is read, not incremented, because the increment above was
        // skipped for this exception type.
        if (airlineException is BackoffException) {
            val backoffState = dorleFen.failures[callCacheKey]
            val failureCount = backoffState?.failureCount ?: 0
            airlineLogger?.logException(BackoffException("URL: " + dorleFen.buildCacheKey(airlineLogger, airlineRequest) + ", FailureCount: " + failureCount))
            // This uses the same JSON body as the brownout case, but with a TooEarly status.
            val brownoutResponse = AirlineResponse(
                    HttpStatusCode.TooEarly,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
            return ErrorResult(
                parseBody(
                    brownoutResponse,
                    brownoutResponse.errorBody,
                    NetworkError::class.java
                )
            )
        }

        // Any Throwable that is neither an AirlineException nor one of the cases above ends as an
        // ErrorResult with no NetworkError.
        if (airlineException !is AirlineException) {

            return ErrorResult(null)
        }
        // The exception's status, body and headers are rebuilt into a response so that parseBody
        // can log under its tag and read the error body.
        val httpResponseInner = AirlineResponse(
           airlineException.httpErrorCode,
            errorBody = airlineException.httpErrorBody,
            headers = airlineException.responseHeaders
        )

        return ErrorResult(
            parseBody(
                httpResponseInner,
                httpResponseInner.errorBody,
                NetworkError::class.java
            )
        )
    } finally {
        airlineLogger?.log("About to call client.close() and return the response", InfoLevel())
        // Because this runs after every return in try and catch, the client is closed exactly once
        // per call that got past the brownout check.
        ktorHttpClient.close()
    }
}

/**
 * Gson parses the body into clazz. A null body or any Exception from parsing returns null and logs
 * under the response's tag instead of throwing.
 */
private fun <T> parseBody(response: AirlineResponse, body: String?, clazz: Class<T>): T? {
    var model: T? = null
    if (body != null) {
        try {
            // A new Gson instance is created from GsonFactory on every call.
            model = GsonFactory.createGson().fromJson(body, clazz)
        } catch (exception: Exception) {
            Log.e(
                response.tag,
                "There was an exception parsing GSON Model. Message:\t" + exception.message
            )
        }
    }
    return model
}
