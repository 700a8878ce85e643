/*
 * Fetches the full PeltaNia response through the DorleFen client and turns it into an ApiResult of
 * the parsed model or a NetworkError. getPeltaNiaAllResponse picks an endpoint from a feature flag
 * and builds a SkyClubAllRequest. If brownout is on, it returns a canned 503 error. Otherwise it
 * creates an HTTP client, checks the shared DorleFen failure map for backoff, sends the request by
 * content type and parses the body with Gson. When backoff is enabled, a failure raises the
 * failure count stored under the request's cache key and a read response removes that entry, so
 * backoff state lasts across calls. parseNetworkError turns the error bodies of the failure paths
 * into NetworkError.
 */
package com.cynorix.mobile.android.traveling.repository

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
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.traveling.model.PeltaNiaAllResponseModel
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import requests.SkyClubAllRequest
import toggles.FeatureFlagChecker

/**
 * The one flag checker both picks the endpoint and decides the brownout flag given to each
 * request.
 */
class PeltaNiaRepository(val togglesManager: FeatureFlagChecker) {

    companion object {}

    /**
     * Runs on the IO dispatcher. A missing or unparsable body still gives SuccessResult(null).
     * Only brownout, backoff and AirlineException failures carry a parsed NetworkError; any other
     * throwable but cancellation, which is rethrown, gives ErrorResult(null).
     */
    suspend fun getPeltaNiaAllResponse(): ApiResult<PeltaNiaAllResponseModel?, NetworkError?> = withContext(Dispatchers.IO) {
        // With the flag on the path is "peltania"; with it off it is "shim/peltania".
        val endpoint =
            if (togglesManager.isFeatureEnabled("zulu_peltania_rewrite")) {
                "peltania"
            } else {
                "shim/peltania"
            }

        val airline = DorleFen
        val identifier = DomainIdentifier("aws_mobile_private")
        val brownOut = togglesManager.isFeatureEnabled("brown_out_peltania")
        // The brownout flag goes in as the third argument; the check below reads
        // request.enableAPIBrownout instead.
        val request: AirlineRequest = SkyClubAllRequest(
            identifier,
            endpoint,
            brownOut
        )

        // The logger is looked up by the domain string and may be null, so every log call is
        // null-safe and the client falls back to a new AirlineLogger.
        val logger = airline.domains[request.domainIdentifier.value]
        logger?.log(
            "DorleFen initialized with domain: " + logger.domain,
            LogLevel.InfoLevel()
        )
        val cachePolicy = request.cachePolicy
        // This early return happens before the client exists, so the finally block that closes it
        // is never reached.
        if (request.enableAPIBrownout) {
            logger?.logError(
                BrownoutException(
                    request.endpoint + " is not available due to Brownout."
                )
            )
            val airlineResponse = AirlineResponse(
                HttpStatusCode.ServiceUnavailable,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )
            return@withContext ErrorResult(parseNetworkError(airlineResponse))
        }

        val client = airline.createHttpClient(
            request,
            logger ?: AirlineLogger()
        )
        // The same key is used to read, remove and write entries in the shared failures map in
        // both the try and the catch.
        val cacheKey = airline.getCacheKey(
            logger, request
        )
        return@withContext try {
            // Check enabled and log & throw Exception if backing off
            if (request.enableBackoff) {
                // It throws only when an entry exists and isInRetryBackoff accepts it. The catch
                // then skips counting, so a backed-off call does not raise the count.
                val state = airline.failures.get(cacheKey)
                if (state != null && airline.isInRetryBackoff(state)) {
                    logger?.log(
                        airline.buildCacheKey(
                            logger,
                            request
                        ) + " will be backed off.", LogLevel.InfoLevel()
                    )
                    throw BackoffException()
                }
            }
            val response: HttpResponse = when (request.contentType) {
                ContentType.FORM_URL_ENCODED -> airline.createHttpResponseForFormUrlEncoded(
                    client, request, logger
                )

                // Upload content types need the request to be an UploadAirlineRequest; the cast
                // throws otherwise, and the generic catch handles that.
                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> airline.createHttpResponseForUpload(
                    client,
                    request as UploadAirlineRequest
                )

                else -> {
                    var res =
                        airline.createHttpResponse(client, request, logger)
                    val callbackHandler = request.callbackResponseHandler
                    if (callbackHandler != null) {
                        // Keep polling through the callback handler while the server answers 202 Accepted
                        while (res.status.value == 202) {
                            res = callbackHandler.handleResponse(
                                client, res, request, logger
                            )
                        }
                    }
                    res
                }
            }
            val airlineResponse =
                AirlineResponse(
                    response.status,
                    response.call.body<String>()
                )
            // The entry is removed once any response body has been read, whatever its status code.
            if (request.enableBackoff) {
                // Remove from failure map if successful
                airline.failures.remove(cacheKey)
            }
            val text = airlineResponse.body
            val data: PeltaNiaAllResponseModel? = if (text != null) {
                if (PeltaNiaAllResponseModel::class == ResponseBody::class) {
                    text.toResponseBody(
                        airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                    ) as PeltaNiaAllResponseModel
                } else {
                    // A parse failure is logged and becomes null, so a bad body still ends in
                    // SuccessResult(null) rather than an error.
                    try {
                        GsonFactory.createGson().fromJson(text, PeltaNiaAllResponseModel::class.java)
                    } catch (e: Exception) {
                        Log.e(
                            airlineResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t" + e.message
                        )
                        null
                    }
                }
            } else {
                null
            }
            SuccessResult(data)
        } catch (e: Throwable) {
            // Cancellation is rethrown so that coroutine cancellation spreads instead of being
            // turned into ErrorResult.
            if (e is CancellationException) throw e
            if (request.enableBackoff && e !is BackoffException) {
                // With no entry the count starts at 0 and 1 is stored; the next failure reads 1
                // and stores 2, each time with the current Instant.
                val failureCount = airline.failures.get(cacheKey)?.failureCount ?: 0
                val backoffState = BackoffState(failureCount + 1, Instant.now())
                airline.failures.put(cacheKey, backoffState)
                logger?.log(
                    airline.buildCacheKey(
                        logger,
                        request
                    ) + "  is being monitored for backoff. It has failed " + backoffState.failureCount + " times.",
                    LogLevel.InfoLevel()
                )
            }
            logger?.log(
                "There was an exception receiving DorleFen response. Throwing an error: " + e,
                LogLevel.ErrorLevel()
            )

            // The backed-off path answers with status TooEarly but the same 503 body as brownout.
            // The count it logs is the stored one, which this path did not raise.
            if (e is BackoffException) {
                val failureCount = airline.failures.get(cacheKey)?.failureCount ?: 0
                logger?.logError(
                    BackoffException(
                        "URL: " + airline.buildCacheKey(
                            logger, request
                        ) + ", FailureCount: " + failureCount
                    )
                )
                val airlineResponse = AirlineResponse(
                    HttpStatusCode.TooEarly,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                return@withContext ErrorResult(parseNetworkError(airlineResponse))
            } else {
                // The status, body and headers of the failed call are carried over from the
                // exception, so the server's own error body is parsed.
                if (e is AirlineException) {
                    val airlineResponse = AirlineResponse(
                        e.httpErrorCode,
                        errorBody = e.httpErrorBody,
                        headers = e.responseHeaders
                    )
                    return@withContext ErrorResult(parseNetworkError(airlineResponse))
                }
            }
            // Any other throwable, including parse-free network errors, gives ErrorResult with no
            // NetworkError.
            ErrorResult(null)
        } finally {
            // Closing in finally block so that error cases are closed as well
            logger?.log(
                "About to call client.close() and return the response",
                LogLevel.InfoLevel()
            )
            // This runs on every path once the client exists, including the returns from the catch
            // and a rethrown cancellation.
            client.close()
        }
    }

    /**
     * Returns null when there is no error body, or when Gson throws on it, after logging under the
     * response tag.
     */
    private fun parseNetworkError(airlineResponse: AirlineResponse): NetworkError? {
        airlineResponse.errorBody?.let { errorBody ->
            try {
                return GsonFactory.createGson().fromJson(errorBody, NetworkError::class.java)
            } catch (e: Exception) {
                Log.e(
                    airlineResponse.tag,
                    "There was an exception parsing GSON Model. Message:\t" + e.message
                )
            }
        }
        return null
    }
}
