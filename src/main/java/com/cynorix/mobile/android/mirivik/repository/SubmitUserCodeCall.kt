/*
 * Submits a device-authentication user code through the shared DorleFen machinery and turns the
 * HTTP outcome into a success or error result. invoke looks up the domain logger, returns early on
 * brownout, builds a client, checks the shared DorleFen.failures map for backoff, sends the
 * request according to its content type, and parses the reply. Failures add to the failure count
 * in that shared map, and successes clear it. Errors are mapped to error results, and the client
 * is closed in a finally block. The private helpers below turn response or error bodies into model
 * objects with Gson, and yield null when parsing fails.
 */
package com.cynorix.mobile.android.mirivik.repository

import android.util.Log
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.gson.GsonFactory
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.commons.models.AuthorizationResponse
import com.cynorix.mobile.android.basemodule.commons.models.DeviceAuthenticationError
import com.cynorix.mobile.android.basemodule.commons.models.UserCodeRequest
import com.cynorix.mobile.android.basemodule.network.models.SubmitUserCodeRequest
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Submits a device-authentication user code through [DorleFen] and maps the reply
 * to an [ApiResult].
 */
class SubmitUserCodeCall(
    private val endpoint: String,
    private val userCodeRequest: UserCodeRequest
) {
    suspend fun invoke(
        scope: CoroutineScope
    ): ApiResult<AuthorizationResponse, DeviceAuthenticationError> {
        val dorleFen = DorleFen
        val airlineRequest = SubmitUserCodeRequest(endpoint, userCodeRequest)
        // The lookup yields null when the request's domain identifier has no registered domain,
        // which is why every later domain call uses safe calls.
        val domain = dorleFen.domains[airlineRequest.domainIdentifier.value]
        domain?.log("DorleFen initialized with domain: ${domain.domain}", LogLevel.Info())

        airlineRequest.cachePolicy

        // Brownout returns a made-up 503 error without touching the network. No client exists yet
        // at this point, so there is nothing to close.
        if (airlineRequest.enableAPIBrownout) {
            domain?.logException(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
            val errorResponse = AirlineResponse(
                HttpStatusCode.ServiceUnavailable,
                errorBody = """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}"""
            )
            return ErrorResult(errorResponse.getErrorAs<DeviceAuthenticationError>())
        }

        // With no registered domain, the client is built from a default AirlineLogger, and every
        // domain?.log call is skipped.
        val client = dorleFen.createHttpClient(airlineRequest, domain ?: AirlineLogger())
        // The same key is used to read, increment and remove entries in the shared failure map, so
        // all calls for the same request share one backoff history.
        val cacheKey = dorleFen.getCacheKey(domain, airlineRequest)

        try {
            if (airlineRequest.enableBackoff) {
                val currentFailure = dorleFen.failures[cacheKey]
                // Throwing here sends control to the catch block. There, BackoffException is
                // excluded from the failure count, so a call that is being backed off does not
                // extend its own backoff.
                if (currentFailure != null && dorleFen.isInRetryBackoff(currentFailure)) {
                    domain?.log("${dorleFen.buildCacheKey(domain, airlineRequest)} will be backed off.", LogLevel.Info())
                    throw BackoffException()
                }
            }

            var response: HttpResponse
            when (airlineRequest.contentType) {
                ContentType.FORM_URL_ENCODED -> {
                    response = dorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest, domain)
                }
                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                    // If the request is not an UploadAirlineRequest, this cast throws. The
                    // exception is caught below, counted as a failure, and mapped to
                    // ErrorResult(null).
                    response = dorleFen.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)
                }
                else -> {
                    response = dorleFen.createHttpResponse(client, airlineRequest, domain)
                    // 202 Accepted means the result is not ready yet; let the handler follow up until it is.
                    airlineRequest.callbackResponseHandler?.let { callbackHandler ->
                        while (response.status.value == 202) {
                            response = callbackHandler.handleResponse(client, response, airlineRequest, domain)
                        }
                    }
                }
            }

            // The body is read as a String before it is parsed, so getAs always works from text.
            val airlineResponse = AirlineResponse(response.status, response.body<String>())

            if (airlineRequest.enableBackoff) {
                // A success wipes the failure history, so the next call starts with no backoff.
                dorleFen.failures.remove(cacheKey)
            }

            return SuccessResult(airlineResponse.getAs<AuthorizationResponse>())
        } catch (e: Throwable) {
            // Cancellation is rethrown so that coroutine cancellation propagates. Otherwise it
            // would be recorded as a failure and returned as an error result.
            if (e is CancellationException) throw e
            if (airlineRequest.enableBackoff && e !is BackoffException) {
                val currentFailure = dorleFen.failures[cacheKey]
                val failureCount = currentFailure?.failureCount ?: 0
                // Example: a stored count of 2 becomes a count of 3 stamped with the current time;
                // with no entry, the count becomes 1.
                val newFailure = BackoffState(failureCount + 1, Instant.now())
                dorleFen.failures[cacheKey] = newFailure
                domain?.log("${dorleFen.buildCacheKey(domain, airlineRequest)}  is being monitored for backoff. It has failed ${newFailure.failureCount} times.", LogLevel.Info())
            }

            domain?.log("There was an exception receiving DorleFen response. Throwing an error: $e", LogLevel.Error())

            return when (e) {
                is BackoffException -> {
                    // This only reads the count, because the branch above skipped incrementing it
                    // for backoff.
                    val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
                    domain?.logException(BackoffException("URL: ${dorleFen.buildCacheKey(domain, airlineRequest)}, FailureCount: $failureCount"))
                    // The status is 425 Too Early, but the body still says "503". Only the body is
                    // parsed into DeviceAuthenticationError.
                    val errorResponse = AirlineResponse(
                        HttpStatusCode.TooEarly,
                        errorBody = """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}"""
                    )
                    // This return leaves invoke directly, while the other branches give the value
                    // of the when expression.
                    return ErrorResult(errorResponse.getErrorAs<DeviceAuthenticationError>())
                }
                is AirlineException -> {
                    val errorResponse = AirlineResponse(
                        e.httpErrorCode,
                        errorBody = e.httpErrorBody,
                        headers = e.responseHeaders
                    )
                    val error = errorResponse.getErrorAs<DeviceAuthenticationError>()
                    ErrorResult(error)
                }
                else -> {
                    // Exceptions that are neither backoff nor AirlineException give an error
                    // result with no parsed error.
                    ErrorResult(null)
                }
            }

        } finally {
            domain?.log("About to call client.close() and return the response", LogLevel.Info())
            // Runs on every path after the client was created, including the returns inside try
            // and catch.
            client.close()
        }
    }
}
// ---------- Helpers for models & MIME ----------

/** Parses JSON into [T]; a parse failure is logged under [tag] and yields null. */
private inline fun <reified T : Any> String?.parseJson(tag: String?): T? {
    if (this == null) return null
    return try {
        GsonFactory.createGson().fromJson(this, T::class.java)
    } catch (e: Exception) {
        Log.e(tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
        null
    }
}

/**
 * Asking for ResponseBody hands back the raw body tagged with its content-type header, if there is
 * one. Any other type goes through the Gson parse. A null body gives null in both cases.
 */
private inline fun <reified T : Any> AirlineResponse.getAs(): T? {
    if (body == null) return null
    return if (T::class == ResponseBody::class) {
        val contentType = headers?.get("content-type")?.toMediaTypeOrNull()
        body!!.toResponseBody(contentType) as T
    } else {
        body.parseJson<T>(tag)
    }
}

/**
 * Parses errorBody only. A null or unparsable error body gives null, so ErrorResult may carry
 * null.
 */
private inline fun <reified T : Any> AirlineResponse.getErrorAs(): T? {
    return errorBody.parseJson<T>(tag)
}
