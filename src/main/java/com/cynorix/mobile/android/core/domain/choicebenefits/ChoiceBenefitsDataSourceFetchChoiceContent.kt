/*
 * Fetches the choice benefits content through the shared DorleFen client and wraps the outcome in
 * an ApiResult, with coroutine cancellation passed through instead. The suspend function checks
 * for brownout first, then uses the shared DorleFen.failures map to refuse calls still in backoff,
 * sends the request by content type, and parses the body with Gson. A failure raises the per-key
 * failure count and a success removes it. Errors become NetworkError models parsed from an error
 * body, and the HTTP client is closed in the finally block once it has been created. The three
 * private helpers share one Gson parsing path.
 */
package com.cynorix.mobile.android.core.domain.choicebenefits

import android.util.Log

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.ChoiceBenefitsContentResponse

import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode

import java.time.Instant

import logging.LogLevel2

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import com.cynorix.mobile.dorlefen.gson.GsonFactory
import kotlinx.coroutines.CancellationException

suspend fun fetchChoiceContentBlock(): ApiResult<ChoiceBenefitsContentResponse, NetworkError> {
    val instance = DorleFen
    val action = ChoiceContentAirlineRequest()

    // The logger is null when no domain is registered for this identifier, so every log call uses
    // a safe call and client creation falls back to a fresh AirlineLogger.
    val logger = instance.domains.get(action.domainIdentifier.value)
    logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel2.Info())

    val cachePolicy = action.cachePolicy
    val enableAPIBrownout = action.enableAPIBrownout

    // Brownout returns before any client is built, so no request is sent and nothing needs
    // closing; the fixed 503 body is parsed like a real server error.
    if (enableAPIBrownout) {
        logger?.logError(BrownoutException("${action.endpoint} is not available due to Brownout."))
        val airlineResponse = AirlineResponse(
            statusCode = HttpStatusCode.ServiceUnavailable,
            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
        )
        return ErrorResult(parseError(airlineResponse))
    }

    val httpClient = instance.createHttpClient(action, logger ?: AirlineLogger())
    // The key is computed outside the try so the success path, the backoff check and the catch all
    // address the same failures entry.
    val key = instance.getCacheKey(logger, action)
    try {
        val enableBackoff = action.enableBackoff

        if (enableBackoff) {
            val existingBackoffState = instance.failures[key]
            // A call is refused only when this key already has a state and isInRetryBackoff
            // reports it is still inside its window; the catch below turns the thrown
            // BackoffException into a TooEarly result.
            if (existingBackoffState != null && instance.isInRetryBackoff(
                    existingBackoffState
                )
            ) {
                logger?.log("${instance.buildCacheKey(logger, action)} will be backed off.", LogLevel2.Info())
                val backoffException = BackoffException()
                throw backoffException
            }
        }

        val response = when (action.contentType) {
            ContentType.FORM_URL_ENCODED -> {
                val response = instance.createHttpResponseForFormUrlEncoded(httpClient, action, logger)
                response
            }

            ContentType.PNG,
            ContentType.JPEG,
            ContentType.PDF -> {
                // If the action is not an UploadAirlineRequest the cast throws, and the catch
                // treats that as a non-AirlineException, giving ErrorResult(null).
                val response = instance.createHttpResponseForUpload(httpClient, action as UploadAirlineRequest)
                response
            }

            else -> {
                var response = instance.createHttpResponse(httpClient, action, logger)
                // While the server answers 202 Accepted, the callback handler fetches the next response
                val handler = action.callbackResponseHandler
                if (handler != null) {
                    while (response.status.value == 202) {
                        response = handler.handleResponse(httpClient, response, action, logger)
                    }
                }
                response
            }
        }

        // The body is read as a String here, while the client is still open; the finally block
        // closes it afterwards.
        val airlineResponse = AirlineResponse(
            statusCode = response.status,
            body = response.body<String>()
        )

        val enableBackoff2 = action.enableBackoff
        if (enableBackoff2) {
            val map = instance.failures
            // Removing the entry makes the next failure start counting from zero again.
            map.remove(key)
        }
        // A missing body or a Gson failure still produces SuccessResult2, just with null content.
        return SuccessResult2(parseContent<ChoiceBenefitsContentResponse>(airlineResponse))
    }
    catch (th: Throwable) {
        // Cancellation is rethrown first so a cancelled coroutine records no failure and yields no
        // ErrorResult.
        if (th is CancellationException) throw th
        val enableBackoff3 = action.enableBackoff
        if (enableBackoff3 && th !is BackoffException) {
            val existingBackoffState2 = instance.failures[key]
            // For example, a key that has failed twice holds count 2; this failure stores count 3
            // with the current time. BackoffException is excluded so refused calls do not raise
            // the count.
            val failureCount = existingBackoffState2?.failureCount ?: 0
            val backoffState = BackoffState(failureCount + 1, Instant.now())
            instance.failures[key] = backoffState
            logger?.log("${instance.buildCacheKey(logger, action)}  is being monitored for backoff. It has failed ${backoffState.failureCount} times.", LogLevel2.Info())
        }

        logger?.log("There was an exception receiving DorleFen response. Throwing an error: $th", LogLevel2.Error())
        if (th is BackoffException) {
            // The count was not updated for a refused call, so this logs the count already stored.
            val failureCount2 = (instance.failures[key] as BackoffState?)?.failureCount ?: 0
            logger?.logError(BackoffException("URL: ${instance.buildCacheKey(logger, action)}, FailureCount: $failureCount2"))
            // The status is TooEarly, but only the error body, with its 503 code, reaches the
            // NetworkError.
            val response2 = AirlineResponse(
                statusCode = HttpStatusCode.TooEarly,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )
            val model = parseError(response2)
            return ErrorResult(model)
        } else if (th !is AirlineException) {
            // Other throwables such as IO or cast errors carry no error body, so the result holds
            // no NetworkError.
            return ErrorResult<NetworkError>(null)
        } else {
            val st = th
            // The exception's status, body and headers rebuild the failed response so parseError
            // can read the server's own error JSON.
            val error = AirlineResponse(
                statusCode = st.getHttpErrorCode(),
                errorBody = st.getHttpErrorBody(),
                headers = st.getResponseHeaders()
            )
            val model2 = parseError(error)
            return ErrorResult(model2)
        }
    } finally {
        logger?.log("About to call client.close() and return the response", LogLevel2.Info())
        httpClient.close()
    }
}

// Reads the body into T; a ResponseBody target gets the raw body with the response's content type
private inline fun <reified T : Any> parseContent(airlineResponse: AirlineResponse): T? {
    val body = airlineResponse.body ?: return null
    // A ResponseBody target skips Gson; a missing headers map or content-type header leaves the
    // media type null.
    if (T::class == ResponseBody::class) {
        val mediaType = airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
        return body.toResponseBody(mediaType) as T
    }
    return parseJson<T>(airlineResponse, body)
}

/**
 * A null errorBody gives a null NetworkError with nothing logged.
 */
private fun parseError(airlineResponse: AirlineResponse): NetworkError? =
    parseJson<NetworkError>(airlineResponse, airlineResponse.errorBody)

// Deserializes with Gson; a parse failure is logged and yields null
private inline fun <reified T : Any> parseJson(airlineResponse: AirlineResponse, json: String?): T? {
    if (json == null) return null
    return try {
        // A fresh Gson instance is made for each parse; any exception is logged under the
        // response's tag instead of reaching the caller.
        GsonFactory.createGson().fromJson(json, T::class.java)
    } catch (e: Exception) {
        Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
        null
    }
}
