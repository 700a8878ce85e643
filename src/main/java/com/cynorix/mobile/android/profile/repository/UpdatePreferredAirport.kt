/*
 * Sends a preferred-airport update and turns the outcome into an ApiResult carrying either a
 * PreferenceResponse or a NetworkError. The request type is chosen by a flag. A brownout flag
 * stops the call before any client is made. Otherwise a backoff check against the shared
 * `DorleFen.failures` map runs first, then the call is dispatched by content type. A successful
 * body is read as a String and parsed with Gson. On failure, the failure count is updated and the
 * exception is mapped to an error result. The HTTP client is closed in every case once it exists.
 */
package com.cynorix.mobile.android.profile.repository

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
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.profile.ManageProfilePreferenceAirlineRequest
import com.cynorix.mobile.android.core.domain.profile.request.PreferredAirportUpdateRequest
import com.cynorix.mobile.android.profile.model.ManageProfileRequest3
import com.cynorix.mobile.android.profile.model.PreferenceResponse
import com.cynorix.mobile.android.profile.model.ProfilePreferenceAirportRequest
import io.ktor.http.HttpStatusCode
import logging.LogLevel2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import typeinfo.TypeBase
import typeinfo.TypeInfos
import java.lang.reflect.ParameterizedType
import java.time.Instant
import kotlin.reflect.typeOf
import kotlinx.coroutines.CancellationException

internal suspend fun updatePreferredAirport(
    isZuluEnabled: Boolean,
    preferredAirportRequest: PreferredAirportUpdateRequest,
    isManageProfileFacadeRewriteEnabled: Boolean,
    profilePreferenceAirportRequest: ProfilePreferenceAirportRequest
): ApiResult<PreferenceResponse, NetworkError> {
    // Both branches yield an AirlineRequest, so everything below depends only on that request's
    // flags, endpoint, content type and handler.
    val airlineRequest: AirlineRequest =
        if (isZuluEnabled) {
            ManageProfilePreferenceAirlineRequest(preferredAirportRequest, isManageProfileFacadeRewriteEnabled)
        } else {
            ManageProfileRequest3(profilePreferenceAirportRequest)
        }
    val dorleFen = DorleFen
    // The logger may be null, so every log call is null-safe; the client alone falls back to a
    // fresh AirlineLogger.
    val logger = dorleFen.domains[airlineRequest.domainIdentifier.value]
    logger?.log("DorleFen initialized with domain: ${logger?.domain}", LogLevel2.Info())
    val cachePolicy = airlineRequest.cachePolicy
    // This returns before the client is created, so there is nothing to close; the error is built
    // from a 503 status.
    if (airlineRequest.enableAPIBrownout) {
        logger?.logException(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
        return ErrorResult(serviceUnavailable(HttpStatusCode.ServiceUnavailable).parseNetworkError())
    }
    val client = dorleFen.createHttpClient(airlineRequest, logger ?: AirlineLogger())
    // The cache key is the entry in the shared failures map, so failures of this request are
    // counted across separate calls.
    val cacheKey = dorleFen.getCacheKey(logger, airlineRequest)
    try {
        if (airlineRequest.enableBackoff) {
            val backoffState = dorleFen.failures[cacheKey]
            // The BackoffException thrown here goes to the catch below, where it skips the
            // failure-count increment and returns a TooEarly error.
            if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                logger?.log("${dorleFen.buildCacheKey(logger, airlineRequest)} will be backed off.", LogLevel2.Info())
                throw BackoffException()
            }
        }
        val response =
            when (airlineRequest.contentType) {
                ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest, logger)
                // Upload content types require the request to be an UploadAirlineRequest; any
                // other request fails the cast and falls into the generic error branch.
                ContentType.PNG,
                ContentType.JPEG,
                ContentType.PDF,
                -> dorleFen.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)
                else -> {
                    var httpResponse = dorleFen.createHttpResponse(client, airlineRequest, logger)
                    val callbackResponseHandler = airlineRequest.callbackResponseHandler
                    if (callbackResponseHandler != null) {
                        // Keep handing the response back while the server reports it as still accepted (202)
                        while (httpResponse.status.value == 202) {
                            // Each handled response replaces the previous one, and the loop ends
                            // only when the handler returns a status other than 202.
                            httpResponse = callbackResponseHandler.handleResponse(client, httpResponse, airlineRequest, logger)
                        }
                    }
                    httpResponse
                }
            }
        // Captures the reified String type through an anonymous subclass
        val superType = (object : TypeBase<String>() {})::class.java.genericSuperclass!!
        // The first type argument of the anonymous subclass's superclass is String's runtime Type,
        // which the body reader's type info needs.
        val reifiedType = (superType as ParameterizedType).actualTypeArguments.first()!!
        // A null body fails the non-null String cast and is reported through the generic catch
        // branch.
        val result =
            response.call.bodyNullable(
                TypeInfos.typeInfoImpl(reifiedType, String::class, typeOf<String>())
            ) as String
        val airlineResponse = AirlineResponse(response.status, result)
        if (airlineRequest.enableBackoff) {
            // Clearing the entry after a success means the next failure counts from 1 again.
            dorleFen.failures.remove(cacheKey)
        }
        // Parsing can yield null (no body, or invalid JSON), and that null is still wrapped as a
        // success.
        return SuccessResult2(airlineResponse.parsePreferenceResponse())
    } catch (ex: Throwable) {
        // Cancellation is rethrown untouched, so it is neither counted as a failure nor turned
        // into an error result.
        if (ex is CancellationException) throw ex
        if (airlineRequest.enableBackoff && ex !is BackoffException) {
            // With no entry the count becomes 1; an entry with count 2 becomes 3, stamped with the
            // current time.
            val failureCount = (dorleFen.failures[cacheKey]?.failureCount ?: 0) + 1
            val backoffState = BackoffState(failureCount, Instant.now())
            dorleFen.failures[cacheKey] = backoffState
            logger?.log(
                "${dorleFen.buildCacheKey(logger, airlineRequest)}" +
                    "  is being monitored for backoff." +
                    " It has failed ${backoffState.failureCount} times.",
                LogLevel2.Info()
            )
        }
        logger?.log("There was an exception receiving DorleFen response. Throwing an error: $ex", LogLevel2.Error())
        when (ex) {
            is BackoffException -> {
                // A backoff rejection did not increment the count, so the logged value is the
                // number of earlier failures.
                val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
                logger?.logException(BackoffException("URL: ${dorleFen.buildCacheKey(logger, airlineRequest)}, FailureCount: $failureCount"))
                // The status is TooEarly, but the returned NetworkError comes from the fixed JSON
                // body, whose errorCode is "503".
                return ErrorResult(serviceUnavailable(HttpStatusCode.TooEarly).parseNetworkError())
            }
            is AirlineException -> {
                // The error code, body and headers from the exception become a response whose body
                // is parsed into a NetworkError.
                return ErrorResult(
                    AirlineResponse(
                        ex.httpErrorCode,
                        errorBody = ex.httpErrorBody,
                        headers = ex.responseHeaders
                    ).parseNetworkError()
                )
            }
            else -> {
                return ErrorResult(null)
            }
        }
    } finally {
        logger?.log("About to call client.close() and return the response", LogLevel2.Info())
        // This runs on every path after the client is created, including the returns in the catch
        // and a rethrown cancellation.
        client.close()
    }
}

/**
 * Only the status varies between callers; the JSON error body, with its "503" code, is the same
 * every time.
 */
private fun serviceUnavailable(statusCode: HttpStatusCode): AirlineResponse {
    val message = "Sorry, the app is having technical difficulties. Please try again."
    return AirlineResponse(
        statusCode,
        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"$message\"}"
    )
}

/**
 * With no error body the result is null; a body Gson cannot parse is logged under the response's
 * tag and also gives null.
 */
private fun AirlineResponse.parseNetworkError(): NetworkError? {
    return errorBody?.let { errorMessage ->
        try {
            GsonFactory.createGson().fromJson(errorMessage, NetworkError::class.java)
        } catch (ex: Exception) {
            Log.e(
                this.tag,
                "There was an exception parsing GSON Model. Message:\t${ex.message}"
            )
            null
        }
    }
}

private fun AirlineResponse.parsePreferenceResponse(): PreferenceResponse? {
    // Despite its name, `errorMessage` here holds the success body; a null body gives a null
    // result.
    return body?.let { errorMessage ->
        if (PreferenceResponse::class == ResponseBody::class) {
            val contentType = this.headers?.get("content-type")
            val mediaType = if (contentType != null) contentType.toMediaTypeOrNull() else null
            // This branch applies only when PreferenceResponse is ResponseBody itself; the raw
            // body is wrapped with the media type from the content-type header, or none if that
            // header is absent.
            errorMessage.toResponseBody(mediaType) as PreferenceResponse
        } else {
            try {
                GsonFactory.createGson().fromJson<PreferenceResponse>(errorMessage, PreferenceResponse::class.java)
            } catch (ex: Exception) {
                Log.e(
                    this.tag,
                    "There was an exception parsing GSON Model. Message:\t${ex.message}"
                )
                null
            }
        }
    }
}
