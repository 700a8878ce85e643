/*
 * Performs one delete-address network call and turns its outcome into an ApiResult holding either
 * an AddressesResponse or a NetworkError. deleteAddressRequest picks the request object and checks
 * brownout and the shared backoff table in DorleFen. It then sends the request through a client
 * created for this call and hands the body to the private parsing helpers below, which all end in
 * parseJson. The DorleFen failures map is state shared across calls, keyed by the cache key: a
 * failure adds to its entry and a success removes it. Once the client exists, it is closed on
 * every exit path.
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
import com.cynorix.mobile.android.core.domain.profile.request.AddressRequest
import com.cynorix.mobile.android.core.domain.profile.request.LegacyManageProfileRequest
import com.cynorix.mobile.android.core.domain.profile.request.ManageProfileRequest
import com.cynorix.mobile.android.core.domain.profile.response.AddressesResponse
import com.cynorix.mobile.android.core.domain.utils.getRequestInfo
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Sends the delete-address call through DorleFen and maps every outcome to an ApiResult. The
 * flag picks the request type, brownout and backoff end the call early, and other failures become
 * ErrorResult.
 */
suspend fun deleteAddressRequest(
    addressRequest: AddressRequest,
    isZuluManageProfile: Boolean,
    manageProfileRequest: ManageProfileRequest,
    isManageProfileFacadeRewriteEnabled: Boolean
): ApiResult<AddressesResponse, NetworkError> {

    // The request info and the address request are wrapped into the legacy request here, before
    // the flag is checked.
    val airlineRequestInfo = getRequestInfo()

    val request = LegacyManageProfileRequest(
        airlineRequestInfo,
        addressRequest
    )

    val dorleFen = DorleFen
    // The Zulu flag picks which AirlineRequest is sent, and that choice also decides the domain,
    // endpoint, content type and backoff settings used below.
    val airlineRequest: AirlineRequest = if (isZuluManageProfile) {
        ManageProfileAirlineRequest(manageProfileRequest, isManageProfileFacadeRewriteEnabled)
    } else {
        LegacyManageProfileAirlineRequest(request)
    }

    // The logger lookup can return null, so every log call below uses a safe call.
    // createHttpClient falls back to a new AirlineLogger when no logger is found.
    val airlineLogger: AirlineLogger? = dorleFen.domains[airlineRequest.domainIdentifier.value]

    airlineLogger?.log("DorleFen initialized with domain: " + (airlineLogger.domain), LogLevel.InfoLevel())
    val currentCache = airlineRequest.cachePolicy
    val isAPIBrownout = airlineRequest.enableAPIBrownout

    // The brownout check returns before any HTTP client is created, so this path has nothing to
    // close. It yields a 503 status with a canned error body.
    if (isAPIBrownout) {
        airlineLogger?.logException(BrownoutException(airlineRequest.endpoint + " is not available due to Brownout."))
        val errorResponse = AirlineResponse(
            HttpStatusCode.ServiceUnavailable,
            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
        )
        return ErrorResult(
            parseErrorResponse(
                errorResponse
            )
        )
    }

    val httpClient = dorleFen.createHttpClient(airlineRequest, airlineLogger ?: AirlineLogger())
    // This key indexes DorleFen.failures, so every call that produces the same key shares one
    // backoff record.
    val logDomain = dorleFen.getCacheKey(airlineLogger, airlineRequest)

    try {
        if (airlineRequest.enableBackoff) {
            val backoffState = dorleFen.failures[logDomain]
            // Throwing here sends control into the catch block. There the exception is mapped to
            // an error, but it is not counted as a new failure.
            if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                airlineLogger?.log(
                    dorleFen.buildCacheKey(airlineLogger, airlineRequest)
                            + " will be backed off.", LogLevel.InfoLevel()
                )
                throw BackoffException()
            }
        }

        val httpResponse: HttpResponse = when (airlineRequest.contentType) {
            ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(
                httpClient,
                airlineRequest,
                airlineLogger
            )

            // The cast throws ClassCastException if the request is not an UploadAirlineRequest.
            // That exception falls to the generic branch and becomes ErrorResult(null).
            ContentType.PNG, ContentType.JPEG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(
                httpClient,
                airlineRequest as UploadAirlineRequest
            )

            else -> {
                var response = dorleFen.createHttpResponse(
                    httpClient,
                    airlineRequest,
                    airlineLogger
                )

                // While the server answers 202 Accepted, let the callback handler fetch the follow-up response.
                airlineRequest.callbackResponseHandler?.apply {
                    while (response.status.value == 202) {
                        response = handleResponse(
                            httpClient,
                            response,
                            airlineRequest,
                            airlineLogger
                        )
                    }
                }
                response
            }
        }

        // Reading the body as a String can itself throw, and that also lands in the catch block.
        val airlineResponse = AirlineResponse(
            statusCode = httpResponse.status,
            body = httpResponse.body<String>(),
        )

        if (airlineRequest.enableBackoff) {
            // A successful call deletes the failure record, so the next call with this key starts
            // with no backoff history.
            dorleFen.failures.remove(logDomain)
        }

        // parseJson returns null on bad JSON, so a response that cannot be parsed still comes back
        // as SuccessResult, with a null value.
        return SuccessResult(parseSuccessResponse<AddressesResponse>(airlineResponse))

    } catch (exception: Throwable) {
        // Cancellation is rethrown rather than mapped to an ErrorResult, so the coroutine still
        // cancels. The finally block still closes the client.
        if (exception is CancellationException) throw exception
        if (airlineRequest.enableBackoff && exception !is BackoffException) {
            val currentBackoffState = dorleFen.failures[logDomain]
            // The failure count grows by one from the stored count, or starts at 1 when no record
            // exists. For example, a stored count of 2 becomes 3, stamped with the current time.
            val backoffState = BackoffState(
                (currentBackoffState?.failureCount?.plus(1) ?: 1),
                Instant.now()
            )
            dorleFen.failures[logDomain] = backoffState

            airlineLogger?.log(
                dorleFen.buildCacheKey(
                    airlineLogger,
                    airlineRequest
                ) + "  is being monitored for backoff. It has failed " + backoffState.failureCount + " times.",
                LogLevel.InfoLevel()
            )

        }
        airlineLogger?.log(
            "There was an exception receiving DorleFen response." +
                    " Throwing an error: $exception",
            LogLevel.ErrorLevel()
        )

        // Each exception type maps to an error result here. Backoff gets a canned body,
        // AirlineException keeps its HTTP details, and anything else carries no NetworkError.
        val errorResult = when (exception) {
            is BackoffException -> {
                val backoffState = dorleFen.failures[logDomain]
                // If no failure record is found, the count shown in the log falls back to 0.
                val failureCount = backoffState?.failureCount ?: 0
                airlineLogger?.logException(
                    BackoffException(
                        "URL: " + dorleFen.buildCacheKey(
                            airlineLogger,
                            airlineRequest
                        ) + ", FailureCount: " + failureCount
                    )
                )
                // The backoff path reports HTTP TooEarly as its status, but its error body is the
                // same as the brownout one.
                val errorResponse = AirlineResponse(
                    HttpStatusCode.TooEarly,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                ErrorResult(
                    parseErrorResponse(
                        errorResponse
                    )
                )
            }

            is AirlineException -> {
                // The status code, error body and headers from the exception are copied, so the
                // server's own error JSON is what gets parsed.
                val errorResponse = AirlineResponse(
                    exception.httpErrorCode,
                    errorBody = exception.httpErrorBody,
                    headers = exception.responseHeaders
                )
                ErrorResult(parseErrorResponse(errorResponse))
            }

            else -> {
                // For any other exception, the caller receives an ErrorResult with no parsed
                // error.
                ErrorResult(null)
            }
        }
        return errorResult
    } finally {
        airlineLogger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
        // This runs after both return statements and after the rethrow, so the client created for
        // this call is released in every case.
        httpClient.close()
    }

}

private fun parseErrorResponse(airlineResponse: AirlineResponse): NetworkError? {
    // A response without an error body gives a null NetworkError instead of a parse attempt.
    val errorBody = airlineResponse.errorBody ?: return null
    return parseJson<NetworkError>(errorBody, airlineResponse.tag)
}

private inline fun <reified T> parseSuccessResponse(airlineResponse: AirlineResponse): T? {
    val body = airlineResponse.body ?: return null
    // Raw response bodies are handed back as-is instead of being parsed from JSON.
    return if (T::class == ResponseBody::class) {
        // The media type comes from the content-type header. It is null when that header or the
        // headers map is missing.
        val contentType = airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
        body.toResponseBody(contentType) as T
    } else {
        parseJson<T>(body, airlineResponse.tag)
    }
}

private inline fun <reified T> parseJson(json: String, tag: String): T? =
    try {
        // A new Gson instance is built for each parse. Any parse exception is logged under the
        // response tag and turned into null.
        GsonFactory.createGson().fromJson(json, T::class.java)
    } catch (e: Exception) {
        Log.e(tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
        null
    }
