/*
 * Deletes a phone number from a profile by sending one request and turning the outcome into an
 * ApiResult of PhoneNumberResponse or NetworkError. A flag chooses between a manage-profile
 * request and a legacy request that wraps request info with the phone number. Before sending, a
 * brownout flag can return a canned 503 error, and when backoff is on, a shared failure map keyed
 * by cache key can block the call. A success clears that map entry and parses the body, while a
 * failure increments the entry's count and parses any server error body. The HTTP client is closed
 * on every path after it is created.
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
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * This canned JSON body serves both the brownout and the backoff short-circuits, so callers get a
 * NetworkError shaped like a server error.
 */
private const val SERVICE_UNAVAILABLE_BODY =
    "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"

@Suppress("SwallowedException", "RestrictedApi")
suspend fun ManageProfileDataSource.deletePhoneNumber(
    phoneNumberRequest: PhoneNumberRequest,
    isZuluManageProfile : Boolean,
    deletePhoneListRequest: ManageProfileRequest,
    isManageProfileFacadeRewriteEnabled: Boolean

): ApiResult<PhoneNumberResponse, NetworkError> {
    val requestInfo = getRequestInfo()

    // The legacy request is built on both paths but only sent when isZuluManageProfile is false.
    val legacyManageProfileRequest = LegacyManageProfileRequest(

        requestInfo = requestInfo,
        phoneNumberRequest = phoneNumberRequest)

    // isManageProfileFacadeRewriteEnabled only affects the Zulu branch, and phoneNumberRequest
    // only reaches the server through the legacy branch.
    val request: AirlineRequest = if(isZuluManageProfile) {
        ManageProfileAirlineRequest(deletePhoneListRequest, isManageProfileFacadeRewriteEnabled)

    }else {
        LegacyManageProfileAirlineRequest(legacyManageProfileRequest)
    }

    // The logger is null when no domain is registered under this identifier, so every log call
    // uses a safe call and client creation falls back to a new AirlineLogger.
    val logger = (DorleFen.domains[request.domainIdentifier.value])

    logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel.InfoLevel())

    request.cachePolicy

    // A brownout returns before the client is created, so nothing needs closing and the backoff
    // map is left untouched.
    if(request.enableAPIBrownout) {
        logger?.logException(BrownoutException("${request.endpoint} is not available due to Brownout."))
        val unavailableResponse = AirlineResponse(statusCode = HttpStatusCode.ServiceUnavailable, errorBody = SERVICE_UNAVAILABLE_BODY)
        return ErrorResult(error = parseGson<NetworkError>(unavailableResponse.errorBody, unavailableResponse.tag))
    }

    val client = DorleFen.createHttpClient(request, logger ?: AirlineLogger())
    // The same key is used to read, clear and increment this request's entry in DorleFen.failures.
    val cacheKey = DorleFen.getCacheKey(logger, request)
    try {
        if (request.enableBackoff) {
            val backoffState = DorleFen.failures[cacheKey]
            // BackoffException is thrown here so the catch block can tell a blocked call from a
            // real failure and not count it again.
            if (backoffState != null && DorleFen.isInRetryBackoff(backoffState)) {
                logger?.log("${DorleFen.buildCacheKey(logger, request)} will be backed off.", LogLevel.InfoLevel())
                throw BackoffException()
            }
        }
        // Images and PDFs go through the upload call; everything else except form posts uses the standard call.
        val response = when(request.contentType) {
            ContentType.FORM_URL_ENCODED -> {
                DorleFen.createHttpResponseForFormUrlEncoded(client, request, logger)
            }
            ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                DorleFen.createHttpResponseForUpload(client, request as UploadAirlineRequest)
            }
            else -> {
                var response = DorleFen.createHttpResponse(client, request, logger)
                val handler = request.callbackResponseHandler
                if (handler != null) {
                    // 202 means the server is still processing; let the handler follow up until it is done.
                    while (response.status.value == 202) {
                        // Each handler call replaces the response, so the first non-202 response
                        // is the one read below.
                        response = handler.handleResponse(
                            client, response, request, logger
                        )
                    }
                }
                response
            }
        }
        // The body is read as text before the backoff entry is cleared, so an error while reading
        // it counts as a failure.
        val airlineResponse = AirlineResponse(response.status, response.body<String>())

        if (request.enableBackoff) {
            // Any success resets the count, so the next failure starts again at 1.
            DorleFen.failures.remove(cacheKey)
        }
        // parseData can return null for a missing body or unparseable JSON, so a SuccessResult may
        // carry null data.
        val parsedResponse = parseData<PhoneNumberResponse>(airlineResponse)
        return SuccessResult(data = parsedResponse)
    } catch (t: Throwable) {
        // Cancellation is rethrown, so it is neither counted as a backoff failure nor turned into
        // an ErrorResult.
        if (t is CancellationException) throw t
        if (request.enableBackoff && t !is BackoffException) {
            // For example, a stored count of 2 becomes 3 with the current time, and a missing
            // entry becomes 1.
            val failureCount = (DorleFen.failures[cacheKey]?.failureCount ?: 0) + 1
            val backoff = BackoffState(
                failureCount = failureCount,
                failureTime = Instant.now()
            )
            DorleFen.failures[cacheKey] = backoff
            logger?.log(
                "${DorleFen.buildCacheKey(logger, request)}  is being monitored for backoff. It has failed ${backoff.failureCount} times.", LogLevel.InfoLevel()
            )
        }
        logger?.log("There was an exception receiving DorleFen response. Throwing an error: $t", LogLevel.ErrorLevel())
        if (t is BackoffException) {
            // This reads the stored count unchanged, because the increment above skips
            // BackoffException.
            val failureCount = DorleFen.failures[cacheKey]?.failureCount ?: 0
            logger?.logException(
                BackoffException(
                    "URL: ${DorleFen.buildCacheKey(logger, request)}, FailureCount: $failureCount"
                )
            )
            // Only the body is parsed, so the TooEarly status is not carried into the returned
            // error.
            val unavailableResponse = AirlineResponse(statusCode = HttpStatusCode.TooEarly, errorBody = SERVICE_UNAVAILABLE_BODY)
            return ErrorResult(error = parseGson<NetworkError>(unavailableResponse.errorBody, unavailableResponse.tag))
        } else {
            // AirlineException holds the server's status, body and headers, but only the body
            // feeds NetworkError.
            if (t is AirlineException) {
                val airlineResponse = AirlineResponse(
                    statusCode = t.httpErrorCode,
                    errorBody = t.httpErrorBody,
                    headers = t.responseHeaders
                )
                val error = parseGson<NetworkError>(airlineResponse.errorBody, airlineResponse.tag)
                return ErrorResult(error)
            }
        }
        // Any other throwable ends as an ErrorResult with a null error.
        return ErrorResult(error = null)
    } finally {
        logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
        // The finally block runs after the return value is computed, so the client closes on
        // success, on error and on rethrown cancellation.
        client.close()
    }
}

/**
 * A null body gives null; for ResponseBody, the raw text is wrapped with the content-type header's
 * media type, which is null if the header is absent or invalid; any other type goes through Gson.
 */
private inline fun <reified T> parseData(airlineResponse: AirlineResponse): T? {
    val text = airlineResponse.body ?: return null
    return if (T::class == ResponseBody::class) {
        val mediaType = airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
        text.toResponseBody(mediaType) as T
    } else {
        parseGson<T>(text, airlineResponse.tag)
    }
}

/**
 * Null input or any parse exception yields null after logging the message under the response tag;
 * deserialization uses T::class.java, so T's type arguments are not seen by Gson.
 */
private inline fun <reified T> parseGson(json: String?, tag: String): T? =
    if (json != null) {
        try {
            GsonFactory.createGson().fromJson(json, T::class.java)
        } catch (e: Exception) {
            Log.e(tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
            null
        }
    } else {
        null
    }
