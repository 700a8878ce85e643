/*
 * Runs one wizard request through DorleFen and turns the outcome into an ApiResult, either a
 * SuccessResult2 holding the Gson-parsed body or an ErrorResult holding a NetworkError or null.
 * When brownout is enabled for the request, it returns a canned 503 error before any HTTP client
 * is built. Otherwise it creates a client, and when backoff is enabled it consults the shared
 * DorleFen failures map under a cache key. It then sends the request by content type and reads the
 * body as text. Successes clear that failure entry, while failures other than cancellation add to
 * it and are mapped to error results, and the client is closed in finally on every path once the
 * try is entered.
 */
package com.cynorix.mobile.android.core.domain.choicebenefits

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
import com.cynorix.mobile.android.core.domain.formwizard.WizardAirlineRequest
import com.cynorix.mobile.android.core.domain.formwizard.request.WizardRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Cancellation is rethrown rather than returned, and the other caught exceptions come back as
 * ErrorResult values.
 */
internal suspend fun fetchWizardBlock(
    wizardRequest: WizardRequest,
    isShimRewriteWizardEnabled: Boolean
): ApiResult<Any?, NetworkError> {
    val dorleFen = DorleFen
    // Create an Airline Request from the request
    val airlineRequest = WizardAirlineRequest(
        wizardRequest = wizardRequest,
        enableShimRewrite = isShimRewriteWizardEnabled
    )
    // Log comms initialization to the log according to its type
    val logger: AirlineLogger? = dorleFen.domains[airlineRequest.domainIdentifier.value]
    logger?.log(
        "DorleFen initialized with domain: ${logger.domain}",
        LogLevel2.InfoLevel()
    )
    // The cache policy is read but not applied here
    airlineRequest.cachePolicy
    // This exit comes before the client exists, so nothing needs closing; the fixed JSON body is
    // parsed into a NetworkError, and a parse failure yields ErrorResult(null).
    if (airlineRequest.enableAPIBrownout) {
        logger?.logException(
            BrownoutException("${airlineRequest.endpoint} is not available due to Brownout.")
        )
        val exception = AirlineResponse(
            HttpStatusCode.ServiceUnavailable,
            null,
            "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
        )
        return ErrorResult(
            exception.errorBody?.let {
                try {
                    GsonFactory.createGson().fromJson(it, NetworkError::class.java)
                } catch (e: java.lang.Exception) {
                    Log.e(
                        exception.tag,
                        "There was an exception parsing GSON Model. Message:\t" + e.message
                    )
                    null
                }
            }
        )
    }
    val client: HttpClient = dorleFen.createHttpClient(airlineRequest, logger ?: AirlineLogger())
    // The same key is used to read, clear and update the backoff entry, so all three steps refer
    // to one failures-map slot.
    val cacheKey: String = dorleFen.getCacheKey(logger, airlineRequest)
    val response: HttpResponse
    var airlineResponse: AirlineResponse
    return try {
        // The check sits inside try so the thrown BackoffException reaches the catch below, which
        // skips the failure increment for it and returns a TooEarly error instead.
        if (airlineRequest.enableBackoff) {
            val state: BackoffState? = dorleFen.failures[cacheKey]
            if (state != null && dorleFen.isInRetryBackoff(state)) {
                logger?.log(
                    "${dorleFen.buildCacheKey(logger, airlineRequest)} will be backed off.",
                    LogLevel2.InfoLevel()
                )
                throw BackoffException()
            }
        }
        response = when (airlineRequest.contentType) {
            ContentType.PDF, ContentType.PNG, ContentType.JPEG -> {
                dorleFen.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)
            }
            ContentType.FORM_URL_ENCODED -> {
                dorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest, logger)
            }
            else -> {
                // Handle response
                var baseResponse = dorleFen.createHttpResponse(client, airlineRequest, logger)
                val callbackResponseHandler: CallbackResponseHandler? = airlineRequest.callbackResponseHandler
                callbackResponseHandler?.run {
                    // Keep following up while the server answers 202 Accepted
                    while (baseResponse.status.value == 202) {
                        baseResponse = this.handleResponse(
                            client,
                            baseResponse,
                            airlineRequest,
                            logger
                        )
                    }
                }
                baseResponse
            }
        }
        val status: HttpStatusCode = response.status
        // The body is read here, before finally closes the client.
        val payload = response.body<String>()
        airlineResponse = AirlineResponse(status, payload)
        // Any response that gets this far without an exception resets backoff by removing the
        // entry, so the next failure starts again at a count of 1.
        if (airlineRequest.enableBackoff) {
            dorleFen.failures.remove(cacheKey)
        }
        SuccessResult2(
            airlineResponse.body?.let {
                // Raw response bodies are passed through unparsed
                if (Any::class == ResponseBody::class) {
                    it.toResponseBody(airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull())
                } else {
                    try {
                        GsonFactory.createGson().fromJson(it, Any::class.java)
                    } catch (e: java.lang.Exception) {
                        Log.e(
                            airlineResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t" + e.message
                        )
                        null
                    }
                }
            }
        )
    } catch (ex: Throwable) {
        // Rethrowing keeps coroutine cancellation from becoming an error result or counting as a
        // failure, and finally still closes the client.
        if (ex is CancellationException) throw ex
        // Rule: Only increment/modify cache if enableBackoff is true and an exception not of type BackoffException was thrown
        if (airlineRequest.enableBackoff && ex !is BackoffException) {
            val entry = dorleFen.failures[cacheKey]
            // For example, an entry with failureCount 2 becomes 3 with the current time, and a
            // missing entry gives 1; the new state replaces the old one under the same key.
            val newState = BackoffState(
                failureCount = (entry?.failureCount ?: 0) + 1,
                failureTime = Instant.now()
            )
            dorleFen.failures[cacheKey] = newState
            logger?.log(
                "${
                    dorleFen.buildCacheKey(
                        logger,
                        airlineRequest
                    )
                }  is being monitored for backoff. It has failed ${newState.failureCount} times.",
                LogLevel2.InfoLevel()
            )
        }
        logger?.log(
            "There was an exception receiving DorleFen response. Throwing an error: $ex",
            LogLevel2.ErrorLevel()
        )
        // BackoffException and AirlineException carry a parsable error body, while any other
        // throwable maps to ErrorResult(null) after the logging above.
        when (ex) {
            is BackoffException -> {
                val cacheEntry = dorleFen.failures[cacheKey]
                // The count reported is the stored one, unchanged by this attempt, because
                // backed-off attempts are not counted; with no entry it reports 0.
                val failureCount = cacheEntry?.failureCount ?: 0
                logger?.let { it.logException(BackoffException("URL: ${dorleFen.buildCacheKey(it, airlineRequest)}, FailureCount: $failureCount")) }
                // The status is TooEarly, but the body reuses the 503 error text, so callers
                // reading NetworkError see the errorCode 503.
                airlineResponse = AirlineResponse(
                    HttpStatusCode.TooEarly,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                ErrorResult(
                    airlineResponse.errorBody?.let {
                        try {
                            GsonFactory.createGson().fromJson(it, NetworkError::class.java)
                        } catch (e: java.lang.Exception) {
                            Log.e(
                                airlineResponse.tag,
                                "There was an exception parsing GSON Model. Message:\t" + e.message
                            )
                            null
                        }
                    }
                )
            }
            is AirlineException -> {
                // The server's status, body and headers are carried over, and the error body is
                // parsed into a NetworkError; a null body or a parse failure gives
                // ErrorResult(null).
                airlineResponse = AirlineResponse(
                    ex.httpErrorCode,
                    errorBody = ex.httpErrorBody,
                    headers = ex.responseHeaders
                )
                ErrorResult(
                    airlineResponse.errorBody?.let {
                        try {
                            GsonFactory.createGson().fromJson(it, NetworkError::class.java)
                        } catch (e: java.lang.Exception) {
                            Log.e(
                                airlineResponse.tag,
                                "There was an exception parsing GSON Model. Message:\t" + e.message
                            )
                            null
                        }
                    }
                )
            }
            else -> ErrorResult(null)
        }
    } finally {
        logger?.log(
            "About to call client.close() and return the response",
            LogLevel2.InfoLevel()
        )
        // Runs after the try or catch result is computed, including when cancellation is rethrown,
        // so every client created above is closed before the function returns.
        client.close()
    }
}
