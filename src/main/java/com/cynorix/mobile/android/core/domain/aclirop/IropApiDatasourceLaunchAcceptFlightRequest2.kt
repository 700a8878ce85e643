/*
 * Sends an accept-protection request built from the request body and two feature toggles, and
 * turns every outcome into an ApiResult of a ResponseBody or a NetworkError. When the request asks
 * for brownout, it returns a canned error before any HTTP client exists. Otherwise a DorleFen
 * client is created, a per-endpoint failure record in DorleFen.failures is checked, the call is
 * sent by content type, and the result is wrapped. That shared failure map is keyed by one cache
 * key: it is read before sending, cleared on success and incremented on non-backoff failures.
 * Error bodies are parsed into NetworkError with Gson, and the client is closed in a finally
 * block.
 */
package com.cynorix.mobile.android.core.domain.aclirop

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
import com.cynorix.mobile.android.core.domain.aclirop.request.IropRequestBody

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode

import java.time.Instant
import kotlinx.coroutines.CancellationException

import logging.LogLevel.ErrorLevel
import logging.LogLevel.InfoLevel

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Sends one accept-protection request through DorleFen and maps every outcome to an ApiResult;
 * when a feature toggle asks for brownout, it returns an error without any network call.
 */
internal class IropApiDatasourceLaunchAcceptFlightRequest2(
    private val requestBody: IropRequestBody,
    private val datasource: IropApiDatasource
) {

    /**
     * Only CancellationException leaves this method; every other Throwable after client creation
     * becomes an ErrorResult, with a parsed NetworkError for backoff and AirlineException cases
     * and a null error otherwise.
     */
    suspend operator fun invoke(): ApiResult<ResponseBody, NetworkError> {
        val client: HttpClient
        val dorleFen = DorleFen
        // Both toggles are read once per invocation, when the request object is built.
        val acceptProtectionAirlineRequest =
            AcceptProtectionAirlineRequest(
                requestBody,
                datasource.togglesManager.isFeatureEnabled("brown_out_mytrips_irop"),
                datasource.togglesManager.isFeatureEnabled("load_testing_header")
            )
        // The logger is null when DorleFen has no entry for this domain identifier, so every later
        // logger call is null-safe.
        val airlineLogger =
            dorleFen.domains[acceptProtectionAirlineRequest.domainIdentifier.value]
        airlineLogger
            ?.log("DorleFen initialized with domain: ${airlineLogger.domain}", InfoLevel())

        // The cache policy is read but not applied to this request.
        acceptProtectionAirlineRequest.cachePolicy
        // This return happens before the client is created, so this path neither builds nor closes
        // an HTTP client.
        if (acceptProtectionAirlineRequest.enableAPIBrownout) {
            airlineLogger?.logException(
                BrownoutException(acceptProtectionAirlineRequest.endpoint + " is not available due to Brownout.")
            )
            // Only the error body and tag reach parseNetworkError, so the 503 status here does not
            // affect the NetworkError produced.
            val airlineResponse = AirlineResponse(
                statusCode = HttpStatusCode.ServiceUnavailable,
                errorBody = """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}"""
            )
            return ErrorResult(
                parseNetworkError(
                    airlineResponse.errorBody,
                    airlineResponse.tag
                )
            )
        }
        // A missing domain logger is replaced with a fresh AirlineLogger, because client creation
        // needs a non-null logger.
        client = dorleFen.createHttpClient(
            acceptProtectionAirlineRequest,
            airlineLogger ?: AirlineLogger()
        )
        // The same key is used to check, clear and increment the failure record, so all three act
        // on one endpoint entry.
        val cacheKey = dorleFen.getCacheKey(airlineLogger, acceptProtectionAirlineRequest)

        try {
            if (acceptProtectionAirlineRequest.enableBackoff) {
                val failedRequestInfo = dorleFen.failures[cacheKey]
                // The request is short-circuited only when an earlier failure is recorded and
                // DorleFen still considers that failure within its retry window.
                if (failedRequestInfo != null
                    && dorleFen.isInRetryBackoff(failedRequestInfo)
                ) {
                    airlineLogger?.log(
                        "${
                            dorleFen.buildCacheKey(
                                airlineLogger,
                                acceptProtectionAirlineRequest
                            )
                        } will be backed off.",
                        InfoLevel()
                    )
                    // The exception is thrown inside the try so the catch block handles it; that
                    // block skips the failure increment for BackoffException, so a backed-off call
                    // never extends its own count.
                    throw BackoffException()
                }
            }
            // Form and upload requests are sent once; all other content types may go through the
            // 202 polling loop below.
            val httpResponse = when (acceptProtectionAirlineRequest.contentType) {
                ContentType.FORM_URL_ENCODED -> {
                    dorleFen.createHttpResponseForFormUrlEncoded(
                        client,
                        acceptProtectionAirlineRequest,
                        airlineLogger
                    )
                }

                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                    dorleFen.createHttpResponseForUpload(
                        client,
                        acceptProtectionAirlineRequest as UploadAirlineRequest
                    )
                }

                else -> {
                    val initialHttpResponse = dorleFen.createHttpResponse(
                        client, acceptProtectionAirlineRequest, airlineLogger
                    )
                    acceptProtectionAirlineRequest.callbackResponseHandler?.let { callbackResponseHandler ->
                        var httpResponse = initialHttpResponse
                        // The handler is called again for as long as it returns 202. A sequence of
                        // 202, 202, 200 makes two handler calls and yields the 200 response. The
                        // loop ends only on a non-202 status or an exception.
                        while (httpResponse.status.value == 202) {
                            httpResponse = callbackResponseHandler.handleResponse(
                                client,
                                httpResponse,
                                acceptProtectionAirlineRequest,
                                airlineLogger
                            )
                        }
                        httpResponse
                    } ?: initialHttpResponse
                }
            }
            // The response body is read fully as a String before the client is closed in the
            // finally block.
            val airlineResponse2 = AirlineResponse(httpResponse.status, httpResponse.call.body<String>())

            // Reset the failure count for the endpoint.
            if (acceptProtectionAirlineRequest.enableBackoff) {
                // Removing the entry means the next failure starts counting again from 1.
                dorleFen.failures.remove(cacheKey)
            }
            // The result is null when the body is null; the media type is null when the
            // content-type header is missing or unparsable.
            val responseBody = airlineResponse2.body?.toResponseBody(
                airlineResponse2.headers?.get("content-type")?.toMediaTypeOrNull()
            )
            return SuccessResult(responseBody)
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine is cancelled normally; the finally block
            // still closes the client.
            if (e is CancellationException) throw e
            // In every other case except for backoff cases, increase (or initialize) the counter for the endpoint and the time of failure.
            if (acceptProtectionAirlineRequest.enableBackoff && e !is BackoffException) {
                // With a recorded count of 2, the new state stores 3 with the current time; with
                // no record, it stores 1.
                val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
                val backOffState = BackoffState(failureCount + 1, Instant.now())
                dorleFen.failures[cacheKey] = backOffState

                airlineLogger?.log(
                    "${
                        dorleFen.buildCacheKey(
                            airlineLogger,
                            acceptProtectionAirlineRequest
                        )
                    } " +
                            " is being monitored for backoff. It has failed ${backOffState.failureCount} times.",
                    InfoLevel()
                )
            }
            airlineLogger?.log(
                "There was an exception receiving DorleFen response. Throwing an error: $e",
                ErrorLevel()
            )
            // In the case of a backoff exception, return the 503 error response.
            return if (e is BackoffException) {
                // This count is the one that triggered the backoff, since backoff failures are not
                // incremented above.
                val failCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
                airlineLogger?.logException(
                    BackoffException(
                        "URL: ${
                            dorleFen.buildCacheKey(
                                airlineLogger, acceptProtectionAirlineRequest
                            )
                        }, FailureCount: $failCount"
                    )
                )
                // The status is TooEarly while the body says 503; only the body is parsed, so
                // callers see the 503 code from the JSON.
                val airlineResponse = AirlineResponse(
                    statusCode = HttpStatusCode.TooEarly,
                    errorBody = """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}"""
                )
                ErrorResult(
                    parseNetworkError(
                        airlineResponse.errorBody,
                        airlineResponse.tag
                    )
                )
            } else if (e is AirlineException) {
                // Only the exception's error body reaches the parser; its status code and headers
                // go into the AirlineResponse but not into the NetworkError.
                val airlineResponse = AirlineResponse(
                    statusCode = e.httpErrorCode,
                    errorBody = e.httpErrorBody,
                    headers = e.responseHeaders
                )
                ErrorResult(
                    parseNetworkError(
                        airlineResponse.errorBody,
                        airlineResponse.tag
                    )
                )
            } else {
                // Any other failure, such as a network or parsing exception, yields an error
                // result with no NetworkError.
                ErrorResult(null)
            }
        } finally {
            airlineLogger?.log("About to call client.close() and return the response", InfoLevel())
            // This runs on success, on every handled error and on cancellation, but never on the
            // brownout path, which returns before the try.
            client.close()
        }
    }

    /**
     * Returns null for a null body, and also when Gson throws an Exception; in that case the
     * message is logged under the given tag instead of propagating.
     */
    private fun parseNetworkError(
        errorBody: String?,
        tag: String
    ): NetworkError? {
        var networkError: NetworkError? = null
        if (errorBody != null) {
            try {
                val gson = GsonFactory.createGson()
                // A new Gson instance is created for each call, using the factory's configuration.
                networkError = gson.fromJson(errorBody, NetworkError::class.java)
            } catch (ex: Exception) {
                Log.e(
                    tag,
                    "There was an exception parsing GSON Model. Message:\t" + ex.message
                )
            }

        }

        return networkError
    }
}
