/*
 * Fetches a density response for an airport, with an optional departure gate, through the DorleFen
 * networking object on the IO dispatcher and wraps it in an ApiResult. Feature flags choose the
 * endpoint and whether a simulated brownout returns an error at once. When the request enables
 * backoff, a failure record in DorleFen.failures, keyed by cache key, is checked before the call,
 * removed on success and incremented on failure. Responses with status 202 are passed back to the
 * request's callback handler until another status arrives. The HTTP client made for each call is
 * closed in the finally block.
 */
package com.cynorix.mobile.android.core.domain.peltania.repository

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.peltania.model.DensityResponseModel
import com.cynorix.mobile.android.core.domain.peltania.model.PeltaNiaDensityAirlineRequest
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel2
import toggles.FeatureFlagChecker

class PeltaNiaDensityRepository(val togglesManager: FeatureFlagChecker) {
    suspend fun getPeltaNiaDensityResponse(airportCode: String, departureGate: String? = null):
            ApiResult<DensityResponseModel, NetworkError> {
        return withContext(Dispatchers.IO) {
            val dorleFen = DorleFen
            // With the flag on, the path is "peltania/density"; with it off, it is
            // "shim/peltania/density".
            val endPoint = if (togglesManager.isFeatureEnabled("zulu_peltania_rewrite")) {
                ZULU_REWRITE_END_POINT
            } else ZULU_END_POINT
            // The third argument is the brownout flag, so the request itself carries whether the
            // brownout branch below runs.
            val request = PeltaNiaDensityAirlineRequest(
                DomainIdentifier("aws_mobile_private"),
                endPoint,
                togglesManager.isFeatureEnabled("brown_out_peltania"),
                airportCode, departureGate
            )

            // The logger lookup may give null, so all logging is null-safe and client creation
            // falls back to a new AirlineLogger.
            val logger = dorleFen.domains[request.domainIdentifier.value]
            logger?.log(
                "DorleFen initialized with domain: ${logger.domain}",
                LogLevel2.InfoLevel()
            )

            request.cachePolicy

            // This branch returns before any client exists, so nothing needs closing; the caller
            // gets an ErrorResult parsed from a body whose errorCode is "503".
            if (request.enableAPIBrownout) {
                logger?.logException(
                    BrownoutException("${request.endpoint} is not available due to Brownout.")
                )
                val response = AirlineResponse(
                    HttpStatusCode.ServiceUnavailable,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                return@withContext ErrorResult(response.parseErrorBody<NetworkError>())
            }

            // From here on, every exit, including the backoff throw, passes through the finally
            // block that closes this client.
            val client = dorleFen.createHttpClient(request, logger ?: AirlineLogger())
            val cacheKey = dorleFen.getCacheKey(logger, request)

            try {

                // A failure record still inside its retry window skips the network call entirely;
                // the thrown BackoffException is turned into an error result by the catch block.
                if (request.enableBackoff) {
                    val backoffState: BackoffState? = dorleFen.failures[cacheKey]
                    if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                        logger?.log(
                            "${dorleFen.buildCacheKey(logger, request)} will be backed off.",
                            LogLevel2.InfoLevel()
                        )
                        throw BackoffException()
                    }
                }

                // The upload branch treats the request as an UploadAirlineRequest; every other
                // content type uses the general response builder.
                val httpResponse = when (request.contentType) {
                    ContentType.FORM_URL_ENCODED -> {
                        dorleFen.createHttpResponseForFormUrlEncoded(
                            client,
                            request,
                            logger
                        )
                    }

                    ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                        dorleFen.createHttpResponseForUpload(client, request as UploadAirlineRequest)
                    }

                    else -> {
                        dorleFen.createHttpResponse(
                            client,
                            request,
                            logger
                        )
                    }
                }
                var updatedHttpResponse = httpResponse
                // With no handler set, the first response is used as is, even when it is a 202.
                request.callbackResponseHandler?.apply {
                    // 202 Accepted: the handler keeps following up until the result is ready
                    while (updatedHttpResponse.status.value == 202) {
                        updatedHttpResponse = this.handleResponse(
                            client,
                            updatedHttpResponse,
                            request,
                            logger
                        )
                    }
                }

                // Clearing the record on success means the next failure starts counting again from
                // 1.
                if (request.enableBackoff) {
                    dorleFen.failures.remove(cacheKey)
                }

                // The body is read as text and then parsed; a parse exception lands in the catch
                // block like a network failure.
                val response = AirlineResponse(
                    statusCode = updatedHttpResponse.status,
                    body = updatedHttpResponse.body<String>()
                )
                return@withContext SuccessResult2(
                    response.parseBody<DensityResponseModel>()
                )
            } catch (throwable: Throwable) {
                // Cancellation is rethrown so the coroutine really stops instead of being reported
                // as an ErrorResult.
                if (throwable is CancellationException) throw throwable
                // Skipped calls are excluded so that waiting out a backoff does not raise the
                // count or reset its timestamp.
                if (request.enableBackoff && throwable !is BackoffException) {
                    val backoffState: BackoffState? = dorleFen.failures[cacheKey]

                    val count = if (backoffState != null) {
                        backoffState.failureCount
                    } else {
                        0
                    }

                    // For example, with a stored failureCount of 2 the new state has count 3 and
                    // the current time; with no record it has count 1.
                    val newBackoffState = BackoffState(count + 1, Instant.now())

                    dorleFen.failures[cacheKey] = newBackoffState

                    logger?.log(
                        "${dorleFen.buildCacheKey(logger, request)}  is being monitored for backoff. It has failed ${newBackoffState.failureCount} times.",
                        LogLevel2.InfoLevel()
                    )
                }

                logger?.log(
                    message = "There was an exception receiving DorleFen response. Throwing an error: $throwable",
                    logLevel = LogLevel2.ErrorLevel()
                )

                // Errors map in three ways: a backoff gives status 425 Too Early with a 503-style
                // body, an AirlineException keeps its own status, body and headers, and anything
                // else gives an ErrorResult with a null error.
                if (throwable is BackoffException) {
                    val backoffState: BackoffState? = dorleFen.failures[cacheKey]
                    logger?.logException(
                        BackoffException(
                            "URL: ${
                                dorleFen.buildCacheKey(
                                    logger,
                                    request
                                )
                            }, " + "FailureCount: ${backoffState?.failureCount ?: 0}"
                        )
                    )

                    val airlineResponse = AirlineResponse(
                        HttpStatusCode.TooEarly,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    )

                    return@withContext ErrorResult(airlineResponse.parseErrorBody<NetworkError>())
                } else if (throwable is AirlineException) {
                    val airlineException = throwable as AirlineException
                    val airlineResponse = AirlineResponse(
                        airlineException.getHttpErrorCode(),
                        errorBody = throwable.getHttpErrorBody(),
                        headers = throwable.getResponseHeaders()
                    )
                    return@withContext ErrorResult(airlineResponse.parseErrorBody<NetworkError>())
                } else {
                    // Exceptions that are not AirlineException or BackoffException, such as a body
                    // parse failure, reach the caller with no NetworkError details.
                    return@withContext ErrorResult(null)
                }
            } finally {
                logger?.log(
                    "About to call client.close() and return the response",
                    LogLevel2.InfoLevel()
                )
                // This runs after the result is built but before withContext returns it, on
                // success, on error and on rethrown cancellation.
                client.close()
            }
        }
    }

    companion object {
        /**
         * The legacy path, used while the "zulu_peltania_rewrite" flag is off.
         */
        const val ZULU_END_POINT = "shim/peltania/density"
        const val ZULU_REWRITE_END_POINT = "peltania/density"
    }
}
