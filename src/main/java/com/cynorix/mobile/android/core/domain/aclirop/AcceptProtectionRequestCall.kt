/*
 * Sends an accept-protection request through the shared DorleFen object and turns the outcome into
 * an ApiResult that holds either the raw response body or a parsed NetworkError. Each call builds
 * an AcceptProtectionAirlineRequest from the request body and two feature toggles. If brownout is
 * on, it returns a 503 error at once. Otherwise it creates an HTTP client, checks the shared
 * failures map for backoff, and sends the request in a way that depends on its content type.
 * Failures are counted per cache key in DorleFen.failures and a success removes that key, so
 * backoff state carries across calls and instances.
 */
package com.cynorix.mobile.android.core.domain.aclirop

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.CallbackResponseHandler
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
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
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import java.time.Instant
import logging.LogLevel
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Each instance sends exactly what its IropRequestBody holds; the datasource is used here only for
 * its togglesManager.
 */
internal class AcceptProtectionRequestCall(
    private val requestBody: IropRequestBody,
    private val datasource: IropApiDatasource
) {
    /**
     * Never throws for request failures: every Throwable from the try block is mapped to an
     * ErrorResult, and only a success yields SuccessResult.
     */
    suspend operator fun invoke(): ApiResult<ResponseBody, NetworkError> {
        val dorleFen: DorleFen = DorleFen
        // Both toggles are read again on every invocation, so a flag change applies to the next
        // call without a new instance.
        val airlineRequest = AcceptProtectionAirlineRequest(
            requestBody,
            datasource.togglesManager.isFeatureEnabled("brown_out_mytrips_irop"),
            datasource.togglesManager.isFeatureEnabled("load_testing_header"))
        // The logger is looked up by the request's domain identifier and may be null, which is why
        // every later log call uses the safe-call operator.
        val logger: AirlineLogger? = dorleFen.domains[airlineRequest.domainIdentifier.value]
        if (logger != null) {
                logger.log("DorleFen initialized with domain: ${logger.domain}", LogLevel.InfoLevel())
        }

        airlineRequest.cachePolicy
        if (airlineRequest.enableAPIBrownout) {
            logger?.logException(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
            val httpErrorBody =
                "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            // This path returns before any HTTP client exists, so the finally block below is never
            // entered and nothing needs closing.
            return ErrorResult(
                AirlineResponse(
                    HttpStatusCode.ServiceUnavailable,
                    errorBody = httpErrorBody
                ).parseErrorBody<NetworkError>()
            )
        }
        // A fresh AirlineLogger is used for the client when no domain logger was registered, but
        // null is still passed to the other DorleFen calls.
        val httpClient = dorleFen.createHttpClient(airlineRequest, logger ?: AirlineLogger())

        val cacheKey = dorleFen.getCacheKey(logger, airlineRequest)

        return try {
            if (airlineRequest.enableBackoff) {
                val backoffState = dorleFen.failures[cacheKey]
                // Only an existing entry can block a call; a key with no recorded failures always
                // goes through.
                if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                    logger?.log(
                        "${dorleFen.buildCacheKey(logger, airlineRequest)} will be backed off.",
                        LogLevel.InfoLevel()
                    )

                    // Throwing instead of returning sends the blocked call through the catch
                    // block, which builds the TooEarly error result.
                    throw BackoffException()
                }
            }
            val httpResponse =
                when (airlineRequest.contentType) {
                    ContentType.FORM_URL_ENCODED -> {
                        dorleFen.createHttpResponseForFormUrlEncoded(httpClient, airlineRequest, logger)
                    }
                    ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                        val uploadClientRequest = airlineRequest as UploadAirlineRequest
                        dorleFen.createHttpResponseForUpload(httpClient, uploadClientRequest)
                    }
                    else -> {
                        var httpResponse =
                            dorleFen.createHttpResponse(httpClient, airlineRequest, logger)
                        val callbackResponseHandler: CallbackResponseHandler? = airlineRequest.callbackResponseHandler
                        if (callbackResponseHandler != null) {
                            // Keep handing the response back while the server answers 202 Accepted
                            while (httpResponse.status.value == 202) {
                                httpResponse =
                                    callbackResponseHandler.handleResponse(
                                        httpClient,
                                        httpResponse,
                                        airlineRequest,
                                        logger
                                    )
                            }
                        }
                        httpResponse
                    }
                }
            val response: AirlineResponse =
                AirlineResponse(
                    statusCode = httpResponse.status,
                    body = httpResponse.body<String>(),
                )
            // A success clears the failure history, so the next failure for this key starts
            // counting from one again.
            if( airlineRequest.enableBackoff) {
                dorleFen.failures.remove(cacheKey)
            }

            SuccessResult(response.body?.toResponseBody())
        } catch (t: Throwable) { // CancellationException should be included.
            // BackoffException is excluded so a blocked call leaves the stored count and timestamp
            // unchanged. For example, with no entry the count becomes 0 + 1 = 1, and a later
            // failure with count 1 stores 2, each with the current time.
            if (airlineRequest.enableBackoff && t !is BackoffException) {
                val backoffState = dorleFen.failures[cacheKey]
                val count = backoffState?.failureCount ?: 0
                val newBackoffState = BackoffState(count + 1, Instant.now())
                dorleFen.failures.put(cacheKey, newBackoffState)

                logger?.log(
                    "${dorleFen.buildCacheKey(logger, airlineRequest)}  is being monitored for backoff. It has failed ${newBackoffState.failureCount} times.",
                    LogLevel.InfoLevel()
                )
            }

            logger?.log(
                "There was an exception receiving DorleFen response. Throwing an error: $t",
                LogLevel.ErrorLevel()
            )

            // BackoffException and AirlineException return parsed error bodies; any other
            // Throwable, including cancellation, yields an ErrorResult with a null error.
            when(t) {
                is BackoffException -> {
                    // The count logged here is the stored value from earlier failures, since the
                    // branch above skips updating it for backoff.
                    val backoffState = dorleFen.failures[cacheKey]
                    val count = backoffState?.failureCount ?: 0

                    logger?.logException(
                        BackoffException("URL: ${dorleFen.buildCacheKey(logger, airlineRequest)}, FailureCount: $count")
                    )
                    val httpErrorBody =
                        "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    return ErrorResult(
                        AirlineResponse(
                            HttpStatusCode.TooEarly,
                            errorBody = httpErrorBody
                        ).parseErrorBody<NetworkError>()
                    )
                }
                is AirlineException -> {
                    // The status, body and headers carried by the exception are passed on, so the
                    // NetworkError reflects the server's actual reply.
                    return ErrorResult(
                        AirlineResponse(
                            t.httpErrorCode,
                            errorBody = t.httpErrorBody,
                            headers = t.responseHeaders
                        ).parseErrorBody<NetworkError>()
                    )
                }
                else -> ErrorResult(null)
            }
        } finally {
            logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
            // This runs on every exit after the client is created, including the early returns in
            // the catch block.
            httpClient.close()
        }
    }
}
