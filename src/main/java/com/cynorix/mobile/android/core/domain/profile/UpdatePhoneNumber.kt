/*
 * Sends a phone-number update as a network request and turns the outcome into an ApiResult holding
 * either a PhoneNumberResponse or a NetworkError. updatePhoneNumber picks one of two request
 * shapes and passes it to executeAirlineRequest. That function checks for brownout and backoff,
 * sends the request according to its content type, follows 202 polling through an optional
 * handler, and parses the body. Backoff state is kept in dorleFen.failures under the request's
 * cache key: each failure raises a count, and a success removes the entry. Error bodies go through
 * toErrorResult and safeAirlineComponentDeserialization, which log bad JSON and return null for
 * it.
 */
package com.cynorix.mobile.android.core.domain.profile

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
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.profile.request.LegacyManageProfileRequest
import com.cynorix.mobile.android.core.domain.profile.request.ManageProfileRequest
import com.cynorix.mobile.android.core.domain.profile.request.PhoneNumberRequest
import com.cynorix.mobile.android.core.domain.profile.response.PhoneNumberResponse
import com.cynorix.mobile.android.core.domain.utils.getRequestInfo
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel

/**
 * The generic type of executeAirlineRequest is inferred from this return type, so a successful
 * body is parsed as PhoneNumberResponse.
 */
suspend fun updatePhoneNumber(
    phoneNumberRequest: PhoneNumberRequest,
    isZuluManageProfile: Boolean,
    updatePhoneListRequest: ManageProfileRequest,
    isManageProfileFacadeRewriteEnabled: Boolean
): ApiResult<PhoneNumberResponse, NetworkError> {
    val requestInfo = getRequestInfo()
    // Only the legacy branch uses phoneNumberRequest and requestInfo. The Zulu branch sends
    // updatePhoneListRequest together with the facade-rewrite flag instead.
    return if (isZuluManageProfile) {
        executeAirlineRequest(
            DorleFen,
            ManageProfileAirlineRequest(
                updatePhoneListRequest,
                isManageProfileFacadeRewriteEnabled
            )
        )
    } else {
        executeAirlineRequest(
            DorleFen,
            LegacyManageProfileAirlineRequest(
                LegacyManageProfileRequest(
                    requestInfo = requestInfo,
                    phoneNumberToUpdate = phoneNumberRequest
                )
            )
        )
    }
}

/**
 * The error is null in two cases: when the response has no errorBody, and when the body cannot be
 * parsed as NetworkError.
 */
private fun AirlineResponse.toErrorResult(): ErrorResult<NetworkError> = ErrorResult(
    error = this.errorBody
        ?.let { safeAirlineComponentDeserialization(it, NetworkError::class.java, this.tag) }
)

// Parses the JSON with the shared Gson instance; a parsing failure is logged and yields null
private fun <T> safeAirlineComponentDeserialization(json: String, type: Class<T>, tag: String?): T? =
    try {
        GsonFactory.createGson().fromJson(json, type)
    } catch (exception: Exception) {
        Log.e(tag, "There was an exception parsing GSON Model. Message:\t" + exception.message)
        null
    }

private suspend inline fun <reified S> executeAirlineRequest(
    dorleFen: DorleFen,
    airlineRequest: AirlineRequest
): ApiResult<S, NetworkError> {
    // The logger is looked up by the request's domain identifier and may be missing. Every logging
    // call below is then skipped.
    val airlineLogger: AirlineLogger? = dorleFen.domains[airlineRequest.domainIdentifier.value]
    airlineLogger?.log(
        "DorleFen initialized with domain: ${airlineLogger.domain}",
        LogLevel.InfoLevel()
    )

    airlineRequest.cachePolicy

    // Check to see if API was brown out
    if (airlineRequest.enableAPIBrownout) {
        airlineLogger?.logException(
            BrownoutException(
                "${airlineRequest.endpoint} is not available due to Brownout."
            )
        )
        return AirlineResponse(
            HttpStatusCode.ServiceUnavailable,
            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
        ).toErrorResult()
    }

    val client: HttpClient = dorleFen.createHttpClient(
        airlineRequest,
        airlineLogger ?: AirlineLogger()
    )
    val cacheKey: String = dorleFen.getCacheKey(
        airlineLogger,
        airlineRequest
    )
    // Everything from here on, including the early backoff throw, runs inside this try, so the
    // client is closed on every path.
    try {
        // backoff check
        if (airlineRequest.enableBackoff) {
            // Check to see if this endpoint has been flagged for backoff after previous failuires
            val failuireState = dorleFen.failures[cacheKey]
            // If an entry exists and isInRetryBackoff reports true, the method throws before any
            // network call. The catch below turns that throw into a TooEarly error result, and it
            // does not raise the failure count.
            if (failuireState != null && dorleFen.isInRetryBackoff(failuireState)) {
                // If in retry backoff the early return with retry error
                airlineLogger?.log(
                    "${
                        dorleFen.buildCacheKey(
                            airlineLogger,
                            airlineRequest
                        )
                    } will be backed off.",
                    LogLevel.InfoLevel()
                )
                throw BackoffException()
            }
        }

        // The content type decides how the request is sent. For PNG, JPEG or PDF the request must
        // be an UploadAirlineRequest. If it is not, the cast throws, the general catch branch
        // returns ErrorResult(error = null), and the failure is counted when backoff is on.
        val httpResponse: HttpResponse = when (airlineRequest.contentType) {
            ContentType.FORM_URL_ENCODED -> {
                dorleFen.createHttpResponseForFormUrlEncoded(
                    client,
                    airlineRequest,
                    airlineLogger
                )
            }

            ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                dorleFen.createHttpResponseForUpload(
                    client,
                    airlineRequest as UploadAirlineRequest
                )
            }

            else -> {
                var response: HttpResponse = dorleFen.createHttpResponse(
                    client,
                    airlineRequest,
                    airlineLogger
                )
                // Each 202 response is passed to the handler, and its result replaces the current
                // response until the status is something other than 202. Without a handler, a 202
                // response is used as it is.
                airlineRequest.callbackResponseHandler?.let { handler ->
                    // Condition for handling polling response
                    while (response.status.value == 202) {
                        response = handler.handleResponse(
                            client,
                            response,
                            airlineRequest,
                            airlineLogger
                        )
                    }
                }
                response
            }
        }

        // Any response that gets this far becomes a SuccessResult, whatever its status code.
        val airlineResponse = AirlineResponse(
            httpResponse.status,
            httpResponse.body<String>()
        )

        // failure reset
        if (airlineRequest.enableBackoff) {
            // Removing the entry means the next failure starts counting again from 1.
            dorleFen.failures.remove(cacheKey)
        }

        // A null body gives SuccessResult with null data. When S is ResponseBody, the raw text is
        // wrapped as it is; for any other type it is parsed with Gson and becomes null if parsing
        // fails.
        val parsedResponse = airlineResponse.body
            ?.let { responseBody ->
                when (S::class) {
                    ResponseBody::class -> {
                        val contentType = airlineResponse.headers
                            ?.get("content-type")?.let { mediaType -> mediaType.toMediaTypeOrNull() }

                        responseBody.toResponseBody(contentType) as S
                    }

                    else -> safeAirlineComponentDeserialization(
                        responseBody,
                        S::class.java,
                        airlineResponse.tag
                    )
                }
            }
        return SuccessResult(data = parsedResponse)
    } catch (exception: Throwable) {
        // Cancellation is rethrown so the coroutine can stop. It must not be turned into an
        // ErrorResult or counted as a backoff failure.
        if (exception is CancellationException) throw exception
        // failure count
        if (airlineRequest.enableBackoff && exception !is BackoffException) {
            val failureState = dorleFen.failures[cacheKey]
            // With no earlier entry the count becomes 1; with an earlier count of 2 it becomes 3.
            // Either way the failure time is set to now.
            val newFailreCount = (failureState?.failureCount ?: 0) + 1

            val newFailureState = BackoffState(
                failureCount = newFailreCount,
                failureTime = Instant.now()
            )
            dorleFen.failures[cacheKey] = newFailureState
            airlineLogger?.log(
                "${
                    dorleFen.buildCacheKey(
                        airlineLogger,
                        airlineRequest
                    )
                } " + " is being monitored for backoff. It has failed ${newFailureState.failureCount} times.",
                LogLevel.InfoLevel()
            )
        }
        // Exception
        airlineLogger?.log(
            "There was an exception receiving DorleFen response. Throwing an error: " + exception.toString(),
            LogLevel.ErrorLevel()
        )

        when (exception) {
            is BackoffException -> {
                // This reads the stored count only so it can be logged. By this point the count
                // has not been changed.
                val failureState = dorleFen.failures[cacheKey]
                val failureAmount = failureState?.failureCount ?: 0
                airlineLogger?.logException(
                    BackoffException(
                        message = "URL: ${
                            dorleFen.buildCacheKey(
                                airlineLogger,
                                airlineRequest
                            )
                        }, " +
                                "FailureCount: $failureAmount"
                    )
                )

                // The caller gets the same error body as in the brownout case, but with status
                // TooEarly, so the two cases can be told apart.
                val returnResponse = AirlineResponse(
                    HttpStatusCode.TooEarly,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                ).toErrorResult()
                return returnResponse
            }
            is AirlineException -> {
                // The HTTP code, error body and headers all come from the exception, so a server
                // error can still be parsed into a NetworkError.
                val exceptionResponse =
                    AirlineResponse(
                        exception.httpErrorCode,
                        null,
                        exception.httpErrorBody,
                        exception.responseHeaders
                    ).toErrorResult()
                return exceptionResponse
            }
            else -> {
                // Handle all other errors here
                return ErrorResult(error = null)
            }
        }
    } finally {
        airlineLogger?.log(
            "About to call client.close() and return the response",
            LogLevel.InfoLevel()
        )
        // The client is closed after the return value has been worked out, on the success path and
        // on every error path.
        client.close()
    }
}
