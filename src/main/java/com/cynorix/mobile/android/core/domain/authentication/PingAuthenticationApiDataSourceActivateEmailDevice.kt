/*
 * Sends the activateEmailDevice authentication action for a flow through the DorleFen client and
 * turns the outcome into a SuccessResult or an ErrorResult. The single function builds the request
 * and returns a fixed 503 PingError right away when brownout is enabled. Otherwise it creates an
 * HTTP client, checks the shared failures map for backoff, sends the request by content type and
 * parses the text body with Gson. Failures add to a per-cache-key count in dorleFen.failures, and
 * a completed response removes that entry, so calls for the same key share backoff state. The
 * client is closed in a finally block once it has been created.
 */
package com.cynorix.mobile.android.core.domain.authentication

import android.util.Log
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.CallbackResponseHandler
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
import com.cynorix.mobile.android.core.domain.authentication.request.OtpRequest
import com.cynorix.mobile.android.core.domain.authentication.response.PingAuthenticationApiResponse
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlin.reflect.KClass
import kotlinx.coroutines.CancellationException
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Returns a SuccessResult whose value may be null when the body is missing or unparseable, or an
 * ErrorResult whose PingError may be null; coroutine cancellation is rethrown rather than wrapped.
 */
suspend fun activateEmailDevice(
    flowID: String,
    activateEmailDeviceRequest: OtpRequest
): ApiResult<PingAuthenticationApiResponse, PingError> {
    val dorleFen = DorleFen
    val apiRequest: AirlineRequest =
        AuthenticationActionsAirlineRequest(flowID, "activateEmailDevice", activateEmailDeviceRequest)
    // The logger is looked up by the request's domain identifier and may be null, so every log
    // call is null-safe and the client falls back to a new AirlineLogger.
    val airlineLogger = dorleFen.domains[apiRequest.domainIdentifier.value]
    airlineLogger?.log(
        "DorleFen initialized with domain: ${airlineLogger.domain}",
        LogLevel.InfoLevel()
    )
    // The cache policy is read but not acted on here
    apiRequest.cachePolicy

    // Brownout returns before any client is built, so nothing needs closing and no failure is
    // recorded; the caller gets an ErrorResult parsed from a fixed 503 JSON body.
    if (apiRequest.enableAPIBrownout) {
        airlineLogger?.logException(BrownoutException("${apiRequest.endpoint} is not available due to Brownout."))
        val errorResponse =
            AirlineResponse(
                statusCode = HttpStatusCode.ServiceUnavailable,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )
        val errorBody: String? = errorResponse.errorBody
        // If Gson throws, the message is logged under the response tag and the ErrorResult carries
        // null.
        val gsonBody: PingError? = errorBody?.let {
            try {
                GsonFactory.createGson().fromJson(errorBody, PingError::class.java)
            } catch (ex: Exception) {
                Log.e(
                    errorResponse.tag,
                    "There was an exception parsing GSON Model. Message:\t${ex.message}"
                )
                null
            }
        }
        return ErrorResult(gsonBody)
    }

    //Setup client
    val client = dorleFen.createHttpClient(apiRequest, airlineLogger ?: AirlineLogger())
    // This key identifies the request in dorleFen.failures, where backoff state is read before the
    // call and then updated or removed afterwards.
    val cacheKey = dorleFen.getCacheKey(airlineLogger, apiRequest)

    val result: ApiResult<PingAuthenticationApiResponse, PingError> = try {
        //Check if we need to backoff
        if (apiRequest.enableBackoff) {
            // Throwing BackoffException jumps to the catch block, which does not raise the failure
            // count for it and returns an ErrorResult with status TooEarly.
            val backoffState = dorleFen.failures[cacheKey]
            if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                airlineLogger?.log(
                    "${dorleFen.buildCacheKey(airlineLogger, apiRequest)} will be backed off.",
                    LogLevel.InfoLevel()
                )
                throw BackoffException()
            }
        }

        val response: HttpResponse =
            when (apiRequest.contentType) {
                ContentType.FORM_URL_ENCODED -> {
                    dorleFen.createHttpResponseForFormUrlEncoded(
                        client,
                        apiRequest,
                        airlineLogger
                    )
                }

                // These content types go through the upload path, which takes the request as an
                // UploadAirlineRequest.
                ContentType.PDF, ContentType.PNG, ContentType.JPEG -> {
                    dorleFen.createHttpResponseForUpload(
                        client,
                        apiRequest as UploadAirlineRequest
                    )
                }

                else ->
                    // Get the HTTP Response based on handler
                    dorleFen.createHttpResponse(client, apiRequest, airlineLogger).let {
                        var httpResponse = it
                        val callbackResponseHandler: CallbackResponseHandler? =
                            apiRequest.callbackResponseHandler
                        if (callbackResponseHandler != null) {
                            // While the status stays 202, the callback handler is called again and
                            // its result replaces the response; the loop ends only when the
                            // handler returns another status.
                            while (httpResponse.status.value == 202) {
                                httpResponse = callbackResponseHandler.handleResponse(
                                    client,
                                    httpResponse,
                                    apiRequest,
                                    airlineLogger
                                )
                            }
                        }
                        httpResponse
                    }
            }

        // The body is read once as a String, and the parsing below works from this text.
        val airlineResponse = AirlineResponse(
            statusCode = response.status,
            body = response.body<String>()
        )

        // Getting here means a response arrived without an exception, so the recorded failure
        // count is cleared and the next call starts with no backoff.
        if (apiRequest.enableBackoff) {
            dorleFen.failures.remove(cacheKey)
        }

        val responseContent = airlineResponse.body
        val responseType: KClass<*> = PingAuthenticationApiResponse::class
        SuccessResult(
            if (responseContent != null) {
                // Only taken when the expected response type is a raw ResponseBody
                if (responseType == ResponseBody::class) {
                    responseContent.toResponseBody(
                        airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                    ) as PingAuthenticationApiResponse
                } else {
                    try {
                        // A parse failure still yields a SuccessResult, holding null, so callers
                        // must handle a null value on success.
                        GsonFactory.createGson().fromJson(responseContent, PingAuthenticationApiResponse::class.java)
                    } catch (ex: Exception) {
                        Log.e(
                            airlineResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t${ex.message}"
                        )
                        null
                    }
                }
            } else {
                null
            }
        )
    } catch (throwable: Throwable) {
        // Cancellation is rethrown so that it propagates and is not counted as a failure; the
        // finally block still closes the client.
        if (throwable is CancellationException) throw throwable
        if (apiRequest.enableBackoff && throwable !is BackoffException) {
            // Example: with no entry the count starts at 0, so BackoffState(1, now) is stored; a
            // second failure stores 2. isInRetryBackoff uses this state on later calls to decide
            // whether to block them.
            val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
            val currentFailureState = BackoffState(failureCount + 1, Instant.now())
            dorleFen.failures[cacheKey] = currentFailureState

            airlineLogger?.log(
                "${dorleFen.buildCacheKey(airlineLogger, apiRequest)}  is being monitored for backoff. It has failed ${currentFailureState.failureCount} times.",
                LogLevel.InfoLevel()
            )
        }
        airlineLogger?.log(
            "There was an exception receiving DorleFen response. Throwing an error: $throwable",
            LogLevel.ErrorLevel()
        )

        // A backoff rejection reuses the same fixed 503 JSON body as brownout, with status
        // TooEarly, and logs the count that triggered it.
        if (throwable is BackoffException) {
            val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
            airlineLogger?.logException(BackoffException("URL: ${dorleFen.buildCacheKey(airlineLogger, apiRequest)}, FailureCount: $failureCount"))

            val errorResponse =
                AirlineResponse(
                    statusCode = HttpStatusCode.TooEarly,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
            val errorBody: String? = errorResponse.errorBody
            val gsonBody: PingError? = errorBody?.let {
                try {
                    GsonFactory.createGson().fromJson(errorBody, PingError::class.java)
                } catch (ex: Exception) {
                    Log.e(
                        errorResponse.tag,
                        "There was an exception parsing GSON Model. Message:\t${ex.message}"
                    )
                    null
                }
            }
            ErrorResult(gsonBody)
        } else if (throwable !is AirlineException) {
            ErrorResult(null)
        } else {
            // An AirlineException carries the server status, body and headers; the body is parsed
            // into PingError when it is present.
            val errorResponse = AirlineResponse(
                statusCode = throwable.httpErrorCode,
                errorBody = throwable.httpErrorBody,
                headers = throwable.responseHeaders
            )
            val errorBody = errorResponse.errorBody
            val gsonBody: PingError? = errorBody?.let {
                try {
                    GsonFactory.createGson().fromJson(it, PingError::class.java)
                } catch (ex: Exception) {
                    Log.e(
                        errorResponse.tag,
                        "There was an exception parsing GSON Model. Message:\t${ex.message}"
                    )
                    null
                }
            }
            ErrorResult(gsonBody)
        }
    } finally {
        // Finally close the client no matter the state
        airlineLogger?.log(
            "About to call client.close() and return the response",
            LogLevel.InfoLevel()
        )
        // The client is closed after the result has been computed, on every path out of the try,
        // including rethrown cancellation.
        client.close()
    }
    return result
}
