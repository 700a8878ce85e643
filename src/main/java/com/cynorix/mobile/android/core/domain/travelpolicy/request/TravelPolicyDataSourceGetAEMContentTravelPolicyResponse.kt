/*
 * Fetches travel policy content through the DorleFen client and wraps the outcome in an ApiResult.
 * The extension function builds the request and can stop early in two ways: brownout returns a
 * fixed 503 error, and backoff skips the call while the request's key in the shared
 * DorleFen.failures map is still in its retry window. Otherwise it sends the request by content
 * type and parses the body with parseModel. Each failure raises the stored failure count for that
 * key, and a success removes the entry. Once the HTTP client exists, the finally block closes it
 * on every exit path.
 */
package com.cynorix.mobile.android.core.domain.travelpolicy.request

import android.util.Log
import com.cynorix.mobile.dorlefen.DorleFen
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
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.travelpolicy.response.TravelPolicyAEMResponse
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import logging.LogLevel2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.time.Instant
import kotlinx.coroutines.CancellationException

internal suspend fun TravelPolicyDataSource.AemContentTravelPolicyResponseBlock(): ApiResult<TravelPolicyAEMResponse?, NetworkError> {
    val request = TravelPolicyAEMContentAirlineRequest()
    // The logger can be null, so every log call is null-safe, and createHttpClient gets a fresh
    // AirlineLogger in that case.
    var logger = DorleFen.domains[request.domainIdentifier.value] as AirlineLogger?
    logger?.log("DorleFen initialized with domain: ${logger?.domain}", LogLevel2.InfoLevel())
    request.cachePolicy

    // Brownout returns before any client is created, so there is nothing to close on this path.
    if (request.enableAPIBrownout) {
        logger?.logError(BrownoutException("${request.endpoint} is not available due to Brownout."))
        val response = AirlineResponse(
            HttpStatusCode.ServiceUnavailable,
            errorBody = """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}""")
        // The result depends on Gson parsing this fixed JSON into NetworkError; a parse failure
        // yields ErrorResult(null).
        val networkError: NetworkError? = parseModel(response.errorBody, response, NetworkError::class.java)
        return ErrorResult(networkError)
    }

    val client = DorleFen.createHttpClient(request, logger ?: AirlineLogger())
    // This key ties this request to its entry in DorleFen.failures, which is shared across calls,
    // so backoff state persists between invocations.
    val cacheKey: String = DorleFen.getCacheKey(logger, request)
    try {
        if (request.enableBackoff) {
            val backoffState = DorleFen.failures[cacheKey]
            // Throwing here sends control to the catch block, which returns a TooEarly error
            // without raising the failure count.
            if (backoffState != null && DorleFen.isInRetryBackoff(backoffState)) {
                logger?.log("${DorleFen.buildCacheKey(logger, request)} will be backed off.", LogLevel2.InfoLevel())
                throw BackoffException()
            }
        }

        // The branch is chosen by request.contentType; the upload branch needs the request to be
        // an UploadAirlineRequest.
        val response: HttpResponse = when (request.contentType) {
            ContentType.FORM_URL_ENCODED -> {
                DorleFen.createHttpResponseForFormUrlEncoded(client, request, logger)
            }
            ContentType.JPEG, ContentType.PDF, ContentType.PNG -> {
                DorleFen.createHttpResponseForUpload(client, request as UploadAirlineRequest)
            }
            else -> {
                val res = DorleFen.createHttpResponse(client, request, logger)
                val handler: CallbackResponseHandler? = request.callbackResponseHandler
                if (handler != null) {
                    // Keep handing the response to the callback handler while the server answers 202 Accepted.
                    var resRetry: HttpResponse = res
                    // The loop ends only when the handler returns a status other than 202, so a
                    // handler that keeps answering 202 keeps this call running.
                    while (resRetry.status.value == 202) {
                        resRetry = handler.handleResponse(client, resRetry, request, logger)
                    }
                    resRetry
                } else {
                    res
                }
            }
        }
        // Reading the body is inside try, so an exception here counts as a failure for backoff.
        val body: String = response.body()

        if (request.enableBackoff) {
            // Clearing the entry on success means the next failure starts counting again at 1.
            DorleFen.failures.remove(cacheKey)
        }

        val airlineResponse = AirlineResponse(
            response.status,
            body)
        val result: TravelPolicyAEMResponse? = if (airlineResponse.body != null) {
            // This branch runs only if the target type is ResponseBody itself; otherwise the body
            // is parsed with Gson.
            if (TravelPolicyAEMResponse::class == ResponseBody::class) {
                airlineResponse.body!!.toResponseBody(
                    airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                ) as TravelPolicyAEMResponse
            } else {
                parseModel(airlineResponse.body, airlineResponse, TravelPolicyAEMResponse::class.java)
            }
        } else {
            null
        }
        return SuccessResult2(result)
    } catch (error: Throwable) {
        // Cancellation is rethrown before the backoff bookkeeping, so it is never counted as a
        // failure and the coroutine still stops.
        if (error is CancellationException) throw error
        if (request.enableBackoff && error !is BackoffException) {
            val currentBackoffState = DorleFen.failures[cacheKey]
            // With no stored entry the count goes from 0 to 1; with a stored count of 2 it becomes
            // 3, stamped with the current time.
            val failures = currentBackoffState?.failureCount ?: 0
            val failureCount = failures + 1
            val backoffState = BackoffState(
                failureCount,
                Instant.now()
            )
            DorleFen.failures[cacheKey] = backoffState
            logger?.log("${DorleFen.buildCacheKey(logger, request)}  is being monitored for backoff. It has failed ${backoffState.failureCount} times.", LogLevel2.InfoLevel())
        }

        logger?.log("There was an exception receiving DorleFen response. Throwing an error: $error", LogLevel2.ErrorLevel())
        // The count logged here is read without being raised, because the backoff branch above
        // skips BackoffException.
        if (error is BackoffException) {
            val currentBackoffState = DorleFen.failures[cacheKey]
            val failureCount = currentBackoffState?.failureCount ?: 0
            logger?.logError(BackoffException("URL: ${DorleFen.buildCacheKey(logger, request)}, FailureCount: $failureCount"))
            val response = AirlineResponse(
                HttpStatusCode.TooEarly,
                errorBody = """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}""")
            val networkError: NetworkError? = parseModel(response.errorBody, response, NetworkError::class.java)
            return ErrorResult(networkError)
        } else if (error is AirlineException) {
            val response = AirlineResponse(
                error.httpErrorCode,
                errorBody = error.httpErrorBody,
                headers = error.responseHeaders
            )
            val networkError: NetworkError? = parseModel(response.errorBody, response, NetworkError::class.java)
            return ErrorResult(networkError)
        }
        // Any other throwable yields an error result with no NetworkError.
        return ErrorResult(null)
    } finally {
        logger?.log("About to call client.close() and return the response", LogLevel2.InfoLevel())
        // The return value is computed before finally runs, so the client is closed after the
        // result is built.
        client.close()
    }
}

/**
 * Returns null when json is null or Gson throws; the failure is logged under response.tag instead
 * of being rethrown.
 */
private fun <T> parseModel(json: String?, response: AirlineResponse, classOfT: Class<T>?): T? {
    if (json != null) {
        try {
            return GsonFactory.createGson().fromJson(json, classOfT)
        } catch (e: java.lang.Exception) {
            Log.e(
                response.tag,
                "There was an exception parsing GSON Model. Message:\t" + e.message
            )
        }
    }
    return null
}
