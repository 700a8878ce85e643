/*
 * Runs one wizard call through DorleFen and turns the outcome into an ApiResult that is either a
 * success or a NetworkError. invoke builds a WizardAirlineRequest and, if brownout is enabled,
 * returns a fixed 503 error without sending anything. Otherwise it creates a client and checks the
 * shared backoff state in dorleFen.failures, keyed by the cache key. It then sends the request in
 * the way its content type requires, follows 202 replies through the callback handler and parses
 * the body with Gson. Failures update that shared failure count and are mapped to error models,
 * and the client is closed in a finally block on every path after it has been created.
 */
package com.cynorix.mobile.android.core.domain.formwizard

import android.util.Log
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.CallbackResponseHandler
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.AirlineRequest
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
import com.cynorix.mobile.android.core.domain.formwizard.request.WizardRequest
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.ktor.util.reflect.typeInfo
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Holds the wizard input and flag, and passes both unchanged into the WizardAirlineRequest that
 * each invoke call builds.
 */
internal class FormWizardDataSourceGetWizardResponse2 constructor(
    private val wizardRequest: WizardRequest,
    private val isShimRewriteWizardEnabled: Boolean
) {
    /**
     * Returns SuccessResult with the parsed body (null if it is absent or not parseable) or
     * ErrorResult with a NetworkError (null when no model can be built).
     */
    suspend operator fun invoke(
        coroutineScope: CoroutineScope
    ): ApiResult<Any, NetworkError> {
        val dorleFen = DorleFen
        val request: AirlineRequest = WizardAirlineRequest(
            wizardRequest,
            isShimRewriteWizardEnabled
        )
        // The logger may be null for an unknown domain, so every log call is null-safe and client
        // creation falls back to a new AirlineLogger.
        val airlineLogger = dorleFen.domains[request.domainIdentifier.value]

        airlineLogger?.log("DorleFen initialized with domain: " + airlineLogger.domain, LogLevel.Info())
        request.cachePolicy

        // Brownout is checked before the client exists, so this early return has nothing to close.
        if (request.enableAPIBrownout) {
            airlineLogger?.logError(BrownoutException(request.endpoint + " is not available due to Brownout."))

            val brownoutResponse = AirlineResponse(
                HttpStatusCode.ServiceUnavailable,
                body = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )

            // The fixed body is parsed into NetworkError. A parse failure is logged and gives
            // ErrorResult(null).
            val brownoutModel: NetworkError? = brownoutResponse.body?.let { body ->
                return@let try {
                    GsonFactory.createGson().fromJson(body,NetworkError::class.java)
                } catch (e: Exception) {
                    Log.e(brownoutResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                    null
                }
            }
            return ErrorResult(brownoutModel)
        }

        val client = dorleFen.createHttpClient(request, airlineLogger ?: AirlineLogger())

        // The same key is used to clear the failure entry on success, to increment it on failure
        // and to test it before sending.
        val cacheKey: String = dorleFen.getCacheKey(airlineLogger, request)

        // The outer try/finally closes the client whether the inner block returns or throws,
        // including a rethrown CancellationException.
        try {
        return try { // Retry backoff functionality.
            if (request.enableBackoff) {
                val backoffState = dorleFen.failures[cacheKey]
                // Backoff applies only when a failure entry exists and isInRetryBackoff accepts
                // it. The thrown BackoffException is caught below, where it skips the failure
                // increment.
                if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                    airlineLogger?.log("${dorleFen.buildCacheKey(airlineLogger, request)} will be backed off.", LogLevel.Info())
                    throw BackoffException()
                }
            }

            val httpResponse: HttpResponse
            when (request.contentType) {
                ContentType.FORM_URL_ENCODED -> {
                    httpResponse = dorleFen.createHttpResponseForFormUrlEncoded(client, request, airlineLogger)
                }
                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                    // The request is cast to UploadAirlineRequest for these types. A request of
                    // another class throws here and ends in the generic ErrorResult(null) branch,
                    // counted as a failure.
                    httpResponse = dorleFen.createHttpResponseForUpload(client, request as UploadAirlineRequest)
                }
                else -> {
                    var mutableHttpResponse = dorleFen.createHttpResponse(client, request, airlineLogger)
                    // 202 handling (callback).
                    val callbackResponseHandler: CallbackResponseHandler? = request.callbackResponseHandler
                    if (callbackResponseHandler != null) {
                        // Each handleResponse call replaces the response. The loop ends only when
                        // the handler returns a status other than 202 or throws.
                        while (mutableHttpResponse.status.value == 202) {
                            mutableHttpResponse = callbackResponseHandler.handleResponse(client, mutableHttpResponse, request, airlineLogger)
                        }
                    }
                    httpResponse = mutableHttpResponse
                }
            }

            // The body is read as text. AirlineResponse keeps only the status and that text, so no
            // headers are carried forward.
            val responseText = httpResponse.call.bodyNullable(typeInfo<String>()) as String
            val airlineResponse =
                AirlineResponse(httpResponse.status, body = responseText)

            if (request.enableBackoff) {
                // A success removes the entry. For example, after three failures it is dropped,
                // and the next failure starts again at count 1.
                dorleFen.failures.remove(cacheKey)
            }

            // This is where we convert the response content to a Gson model.
            val content = airlineResponse.body
            val returnedModel: Any? = if (content != null) {
                if (Any::class == ResponseBody::class) {
                    val contentTypeHeader: String? = airlineResponse.headers?.get("content-type")
                    val mediaType = if (contentTypeHeader != null) contentTypeHeader.toMediaTypeOrNull() else null
                    content.toResponseBody(mediaType)
                } else {
                    // Gson parses into the generic Any type. A parse failure is logged and still
                    // returns SuccessResult(null), not an error.
                    try {
                        val gson = GsonFactory.createGson()
                        gson.fromJson(content, Any::class.java)
                    } catch (e: Exception) {
                        Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                        null
                    }
                }
            } else null

            SuccessResult(returnedModel)
        } catch (e: Throwable) {
            // Cancellation is rethrown so it reaches the coroutine. It is never recorded as a
            // backoff failure or turned into an ErrorResult.
            if (e is CancellationException) throw e
            // Retry backoff functionality.
            if (request.enableBackoff && e !is BackoffException) {
                val backoffState = dorleFen.failures[cacheKey]
                // With no entry the count starts at 0, so the new state holds 1. A prior count of
                // 2 becomes 3. Each state stores the time of this failure.
                val failureCount = backoffState?.failureCount ?: 0

                val failureTimestamp = Instant.now()
                val newBackoffState = BackoffState(failureCount + 1, failureTimestamp)
                dorleFen.failures[cacheKey] = newBackoffState

                airlineLogger?.log(
                    dorleFen.buildCacheKey(airlineLogger, request) + "  is being monitored for backoff. It has failed " + newBackoffState.failureCount + " times.",
                    LogLevel.Info()
                )
            }

            val message = "There was an exception receiving DorleFen response. Throwing an error: " + e
            airlineLogger?.log(message, LogLevel.Error())

            // Generate an error response.
            return when (e) {
                is BackoffException -> {
                    // Failed due to retry backoff.
                    val backoffState = dorleFen.failures[cacheKey]
                    // This branch only reads the current count for logging and does not change the
                    // entry, because the increment above skipped BackoffException.
                    val failureCount = backoffState?.failureCount ?: 0
                    airlineLogger?.logError(BackoffException("URL: ${dorleFen.buildCacheKey(airlineLogger, request)}, FailureCount: $failureCount"))
                    // The status here is TooEarly, but the returned NetworkError comes only from
                    // the body text, which carries errorCode "503".
                    val backoffResponse = AirlineResponse(
                        HttpStatusCode.TooEarly,
                        body = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    )

                    val backoffErrorModel: NetworkError? = backoffResponse.body?.let { body ->
                        try {
                            GsonFactory.createGson().fromJson(body,NetworkError::class.java)
                        } catch (innerException: Exception) {
                            Log.e(backoffResponse.tag, "There was an exception parsing GSON Model. Message:\t" + innerException.message)
                            null
                        }
                    }
                    ErrorResult(backoffErrorModel)
                }
                is AirlineException -> {
                    // Errors that return a response but are not successful.
                    val httpResponse = AirlineResponse(e.httpErrorCode, body = e.httpErrorBody, headers = e.responseHeaders)
                    val errorModel: NetworkError? = httpResponse.body?.let { body ->
                        try {
                            GsonFactory.createGson().fromJson(body,NetworkError::class.java)
                        } catch (innerException: Exception) {
                            Log.e(httpResponse.tag, "There was an exception parsing GSON Model. Message:\t" + innerException.message)
                            null
                        }
                    }
                    ErrorResult(errorModel)
                }
                else -> {
                    // System errors when there is no response at all.
                    ErrorResult(null)
                }
            }
        }

        } finally {
            // This runs after the return value has been computed, so closing the client does not
            // affect the result already built.
            airlineLogger?.log("About to call client.close() and return the response", LogLevel.Info())
            client.close()
        }
    }
}
