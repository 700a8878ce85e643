/*
 * Sends a request to add loyalty programs through the shared DorleFen client and turns the outcome
 * into an ApiResult holding either a parsed LoyaltyProgramResponse or a NetworkError. The request
 * object supplies the domain, content type, brownout and backoff flags, and these decide each
 * branch. Failures are counted per cache key in DorleFen's failures map, so a later call can be
 * refused before any network traffic. Every error path ends in an ErrorResult, except coroutine
 * cancellation, which is rethrown.
 */
package com.cynorix.mobile.android.core.domain.profile

import android.util.Log
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.gson.GsonFactory
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.profile.request.LoyaltyProgramsAddRequest
import com.cynorix.mobile.android.core.domain.profile.response.LoyaltyProgramResponse
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.time.Instant
import kotlin.reflect.KClass
import kotlinx.coroutines.CancellationException

/**
 * Returns SuccessResult with null data when the response has no body, and ErrorResult with a null
 * error when the failure is not an AirlineException and not a backoff.
 */
internal suspend fun addLoyaltyPrograms(
    loyaltyProgramsAddRequest: LoyaltyProgramsAddRequest,
    isManageProfileFacadeRewriteEnabled: Boolean
): ApiResult<LoyaltyProgramResponse, com.cynorix.mobile.android.basemodule.network.models.NetworkError> {
    val dorleFen = DorleFen
    val request = LoyaltyProgramsAddAirlineRequest(
        loyaltyProgramsAddRequest,
        isManageProfileFacadeRewriteEnabled
    )
    // Config is null when the domain has no entry. Logging and exception recording are then
    // skipped, and the client is built from a default AirlineLogger.
    val config = dorleFen.domains[request.domainIdentifier.value]
    config?.log("DorleFen initialized with domain: " + config.domain, LogLevel.Info())
    request.cachePolicy
    // Brownout returns a fixed 503 error before the HTTP client is created, so this path has
    // nothing to close and no failure is counted.
    if (request.enableAPIBrownout) {
        config?.logException(BrownoutException(request.endpoint + " is not available due to Brownout."))
        val errorResponse = AirlineResponse(
            HttpStatusCode.ServiceUnavailable,
            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
        )
        return ErrorResult(parseJson(errorResponse.errorBody, NetworkError::class.java, errorResponse))
    }
    // Once the client exists, the finally block closes it on every path, including the rethrown
    // cancellation.
    val client = dorleFen.createHttpClient(request, config ?: AirlineLogger())
    val backoffKey = dorleFen.getCacheKey(config, request)
    return try {
        if (request.enableBackoff) {
            val backoffState = dorleFen.failures[backoffKey]
            // A refused call throws inside the try so that the catch block builds the error
            // result, but it is excluded from failure counting there.
            if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                config?.log(dorleFen.buildCacheKey(config, request) + " will be backed off.", LogLevel.Info())
                throw BackoffException()
            }
        }
        // Form and upload content types go to dedicated DorleFen builders; all other types use the
        // generic sender, which alone supports the callback handler loop.
        val response: HttpResponse = when (request.contentType) {
            ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(client, request, config)
            ContentType.PNG, ContentType.JPEG, ContentType.PDF ->
                dorleFen.createHttpResponseForUpload(client, request as UploadAirlineRequest)
            else -> {
                var sentResponse = dorleFen.createHttpResponse(client, request, config)
                val handler = request.callbackResponseHandler
                if (handler != null) {
                    // Keep handing the response to the callback handler while the server answers 202 Accepted
                    while (sentResponse.status.value == 202) {
                        sentResponse = handler.handleResponse(client, sentResponse, request, config)
                    }
                }
                sentResponse
            }
        }
        val status = response.status
        val airlineResponse = AirlineResponse(status, response.call.body<String>())
        // A successful exchange removes the failure record, so the next failure starts counting
        // again from one.
        if (request.enableBackoff) {
            dorleFen.failures.remove(backoffKey)
        }
        val data: LoyaltyProgramResponse? = if (airlineResponse.body != null) {
            // When the target type is ResponseBody, the raw body string is wrapped with the
            // response's content-type header instead of being parsed as JSON.
            if ((LoyaltyProgramResponse::class as KClass<*>) == ResponseBody::class) {
                val contentType = airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                airlineResponse.body!!.toResponseBody(contentType) as LoyaltyProgramResponse
            } else {
                parseJson(airlineResponse.body, LoyaltyProgramResponse::class.java, airlineResponse)
            }
        } else {
            null
        }
        SuccessResult(data)
    } catch (e: Throwable) {
        // Cancellation is rethrown before any bookkeeping, so it neither counts as a failure nor
        // becomes an ErrorResult.
        if (e is CancellationException) throw e
        // Count the failure so that repeated failures of this endpoint get backed off
        if (request.enableBackoff && e !is BackoffException) {
            val previousState = dorleFen.failures[backoffKey]
            // For example, a key with a stored count of 2 gets a new state with count 3 and the
            // current time; a key with no record gets count 1.
            val failureCount = previousState?.failureCount ?: 0
            val now = Instant.now()
            val backoffState = BackoffState(failureCount + 1, now)
            dorleFen.failures[backoffKey] = backoffState
            config?.log(
                dorleFen.buildCacheKey(config, request) + "  is being monitored for backoff. It has failed " +
                    backoffState.failureCount + " times.",
                LogLevel.Info()
            )
        }
        config?.log("There was an exception receiving DorleFen response. Throwing an error: $e", LogLevel.Error())
        // A backoff refusal is reported as 425 Too Early with a 503 error body, and the logged
        // count is the stored one, not incremented by this refusal.
        if (e is BackoffException) {
            val backoffState = dorleFen.failures[backoffKey]
            val failureCount = backoffState?.failureCount ?: 0
            config?.logException(
                BackoffException("URL: " + dorleFen.buildCacheKey(config, request) + ", FailureCount: " + failureCount)
            )
            val errorResponse = AirlineResponse(
                HttpStatusCode.TooEarly,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )
            ErrorResult(parseJson(errorResponse.errorBody, NetworkError::class.java, errorResponse))
        } else if (e !is AirlineException) {
            ErrorResult(null)
        } else {
            // An AirlineException carries the server's status, error body and headers, so the
            // server's own error JSON becomes the NetworkError.
            val errorResponse = AirlineResponse(
                e.httpErrorCode,
                errorBody = e.httpErrorBody,
                headers = e.responseHeaders
            )
            ErrorResult(parseJson(errorResponse.errorBody, NetworkError::class.java, errorResponse))
        }
    } finally {
        config?.log("About to call client.close() and return the response", LogLevel.Info())
        // This runs after the catch block has built its result, so logging and closing happen
        // before the caller receives either result.
        client.close()
    }
}

/**
 * Returns null for a null input or for any parse failure; failures are logged under the response's
 * tag instead of being thrown, so callers get an ErrorResult or SuccessResult with null content.
 */
private fun <T> parseJson(json: String?, type: Class<T>, response: AirlineResponse): T? {
    if (json == null) {
        return null
    }
    return try {
        GsonFactory.createGson().fromJson(json, type)
    } catch (e: Exception) {
        Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
        null
    }
}
