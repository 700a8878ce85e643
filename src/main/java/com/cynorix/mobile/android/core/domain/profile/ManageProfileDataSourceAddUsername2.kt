/*
 * Sends an add-username call through the DorleFen networking layer and turns the outcome into an
 * ApiResult holding a UsernameResponse or a NetworkError. addUsernameRequest picks one of two
 * request shapes and returns a canned 503 error when brownout is on. When backoff is enabled, it
 * reads and updates a per-key failure record in dorleFen.failures. It then sends the request
 * according to its content type and closes the client it created. Response bodies go through
 * parseUsernameResponse and error bodies through parseNetworkError, and both turn an absent body
 * or a parse failure into null.
 */
package com.cynorix.mobile.android.core.domain.profile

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
import com.cynorix.mobile.android.core.domain.profile.request.LegacyManageProfileRequest
import com.cynorix.mobile.android.core.domain.profile.request.ManageProfileAddUsernameRequest
import com.cynorix.mobile.android.core.domain.profile.request.UsernameRequest
import com.cynorix.mobile.android.core.domain.profile.response.UsernameResponse
import com.cynorix.mobile.android.core.domain.utils.getRequestInfo
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.time.Instant
import kotlinx.coroutines.CancellationException

internal suspend fun addUsernameRequest(
    usernameRequest: UsernameRequest,
    isZuluManageProfile: Boolean,
    zuluUsernameRequest: ManageProfileAddUsernameRequest,
    isManageProfileFacadeRewriteEnabled: Boolean
): ApiResult<UsernameResponse, NetworkError> {
    val requestDto: LegacyManageProfileRequest =
        LegacyManageProfileRequest(getRequestInfo(), changeUsernameRequest = usernameRequest)
    // When isZuluManageProfile is true, zuluUsernameRequest is sent along with the facade-rewrite
    // flag. When it is false, the legacy DTO wrapping usernameRequest is sent instead.
    val airlineRequest =
        if (isZuluManageProfile) {
            ManageProfileAddUsernameAirlineRequest(
                zuluUsernameRequest,
                isManageProfileFacadeRewriteEnabled
            )
        } else {
            LegacyManageProfileAirlineRequest(
                requestDto
            )
        }
    val dorleFen: DorleFen = DorleFen
    // The logger looked up by domain identifier may be null. That is why every log call uses ?.
    // and why createHttpClient gets a fresh AirlineLogger as a fallback.
    val serviceLogger: AirlineLogger? = dorleFen.domains.get(airlineRequest.domainIdentifier.value)
    serviceLogger?.log("DorleFen initialized with domain: ${serviceLogger.domain}", LogLevel.InfoLevel())
    airlineRequest.cachePolicy

    // Brownout returns before any client exists, so nothing needs closing and no backoff failure
    // is recorded.
    if (airlineRequest.enableAPIBrownout) {
        serviceLogger?.logException(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
        return ErrorResult(
            parseNetworkError(
                AirlineResponse(
                    HttpStatusCode.ServiceUnavailable,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
            )
        )
    }
    // This client is closed in the finally block on every path after this point, including returns
    // and rethrows.
    val client: HttpClient = dorleFen.createHttpClient(airlineRequest, serviceLogger ?: AirlineLogger())
    // The same key is used to read the failure record on entry, remove it on success and increment
    // it on failure.
    val serviceKey: String = dorleFen.getCacheKey(serviceLogger, airlineRequest)
    try {
        if (airlineRequest.enableBackoff) {
            val backoffState: BackoffState? = dorleFen.failures.get(key = serviceKey)
            // A throttled call makes no request at all. The thrown BackoffException is handled in
            // the catch block, which returns a TooEarly error.
            if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                serviceLogger?.log("${dorleFen.buildCacheKey(serviceLogger, airlineRequest)} will be backed off.", LogLevel.InfoLevel())
                throw BackoffException()
            }
        }
        var response: HttpResponse
        when (airlineRequest.contentType) {
            ContentType.FORM_URL_ENCODED -> {
                response = dorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest, serviceLogger)
            }
            ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                // If the request is not actually an UploadAirlineRequest, the cast throws
                // ClassCastException. The catch block then returns ErrorResult(null) and counts it
                // as a failure when backoff is enabled.
                response = dorleFen.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)
            }
            else -> {
                response = dorleFen.createHttpResponse(client, airlineRequest, serviceLogger)
                val callbackResponseHandler = airlineRequest.callbackResponseHandler
                if (callbackResponseHandler != null) {
                    // The handler keeps following up while the server answers 202 Accepted
                    while (response.status.value == 202) {
                        response = callbackResponseHandler.handleResponse(client, response, airlineRequest, serviceLogger)
                    }
                }
            }
        }
        // No status check happens here. Whatever status the final response carries, its text body
        // is wrapped in a SuccessResult.
        val successResponse: HttpResponse = response
        val statusCode: HttpStatusCode = successResponse.status
        val responseBodyRaw: String = successResponse.body<String>()
        val airlineResponse = AirlineResponse(statusCode, responseBodyRaw)
        if (airlineRequest.enableBackoff) {
            // A success removes the failure record, so a later failure starts counting again from
            // 1.
            dorleFen.failures.remove(key = serviceKey)
        }
        val responseBody: UsernameResponse? = parseUsernameResponse(airlineResponse)
        // The result is still a SuccessResult when parsing yields null because the body was
        // missing or unparseable.
        return SuccessResult<UsernameResponse>(responseBody)
    } catch (e: Throwable) {
        // Cancellation is rethrown before any bookkeeping, so a cancelled coroutine is never
        // counted as a backoff failure.
        if (e is CancellationException) throw e
        // A skipped call does not raise the count. For example, a record with failureCount 2
        // becomes 3 with the current time after a real failure, but stays at 2 after a
        // BackoffException.
        if (airlineRequest.enableBackoff && e !is BackoffException) {
            var backoffState: BackoffState? = dorleFen.failures.get(key = serviceKey)
            val failureCount: Int = (backoffState?.failureCount ?: 0) + 1
            backoffState = BackoffState(failureCount, Instant.now())
            dorleFen.failures.put(key = serviceKey, value = backoffState)
            serviceLogger?.log("${dorleFen.buildCacheKey(serviceLogger, airlineRequest)}  is being monitored for backoff. It has failed ${backoffState.failureCount} times.", LogLevel.InfoLevel())
        }
        serviceLogger?.log("There was an exception receiving DorleFen response. Throwing an error: $e", LogLevel.ErrorLevel())
        // A BackoffException maps to status TooEarly with a canned body whose errorCode reads 503.
        // An AirlineException carries the server's code, body and headers. Anything else becomes
        // ErrorResult(null).
        when (e) {
            is BackoffException -> {
                val backoffState: BackoffState? = dorleFen.failures.get(key = serviceKey)
                // The count is read only for the log message and defaults to 0 when no record
                // exists.
                val failureCount: Int = backoffState?.failureCount ?: 0
                serviceLogger?.logException(BackoffException("URL: ${dorleFen.buildCacheKey(serviceLogger, airlineRequest)}, FailureCount: $failureCount"))
                return ErrorResult(
                    parseNetworkError(
                        AirlineResponse(
                            HttpStatusCode.TooEarly,
                            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                        )
                    )
                )
            }
            else -> {
                return when (e) {
                    is AirlineException -> ErrorResult(
                        parseNetworkError(
                            AirlineResponse(
                                e.httpErrorCode,
                                errorBody = e.httpErrorBody,
                                headers = e.responseHeaders
                            )
                        )
                    )
                    else -> ErrorResult(null)
                }
            }
        }
    } finally {
        // The finally block runs after the return value is chosen and also when cancellation is
        // rethrown, so the client is closed in both cases.
        serviceLogger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
        client.close()
    }
}

/**
 * Returns null when errorBody is absent or Gson fails. A parse failure is logged under the
 * response tag rather than thrown.
 */
private fun parseNetworkError(airlineResponse: AirlineResponse): NetworkError? {
    val errorBody = airlineResponse.errorBody ?: return null
    return try {
        GsonFactory.createGson().fromJson(errorBody, NetworkError::class.java)
    } catch (e: Exception) {
        Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
        null
    }
}

/**
 * Returns null when the response has no body. Otherwise it either wraps the raw text or parses it
 * with Gson.
 */
private fun parseUsernameResponse(airlineResponse: AirlineResponse): UsernameResponse? {
    val bodyText = airlineResponse.body ?: return null
    // Raw bodies are only handed back when the expected type is ResponseBody itself
    return if (UsernameResponse::class == ResponseBody::class) {
        // The media type comes from the "content-type" header. A missing header or header map
        // leaves it null.
        val contentType = airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
        bodyText.toResponseBody(contentType) as UsernameResponse
    } else {
        try {
            // Gson failures are logged and yield null, so the caller's SuccessResult still goes
            // out with a null body instead of an exception.
            GsonFactory.createGson().fromJson(bodyText, UsernameResponse::class.java)
        } catch (e: Exception) {
            Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
            null
        }
    }
}
