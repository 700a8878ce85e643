/*
 * Runs one compare-experiences request through the shared DorleFen object and turns the outcome
 * into an ApiResult. The domain request is wrapped in a CompareExperiencesAirlineRequest, and that
 * request's flags pick the path. A brownout returns a fixed 503 error before any client exists.
 * Otherwise a client is built, the backoff state for the request's cache key is checked, and the
 * call is sent in a way that depends on its content type. The body is then parsed with Gson, and
 * the failure count is cleared on success or raised on error. Failure counts live in
 * dorleFen.failures under the cache key and carry over between calls, and the client is closed in
 * a finally block on every path after it is created.
 */
package com.cynorix.mobile.android.booking.repository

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
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.booking.compareExperiences.viewModel.CompareExperiencesViewModel
import com.cynorix.mobile.android.core.domain.compareexperiences.CompareExperienceRequest
import com.cynorix.mobile.android.core.domain.compareexperiences.request.CompareExperiencesAirlineRequest
import io.ktor.client.HttpClient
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

/**
 * Fetches compare-experiences data through DorleFen and turns every outcome, including
 * brownout, backoff and thrown errors, into an ApiResult instead of throwing.
 */
class CompareExperiencesRepository {

    /**
     * A SuccessResult can hold a null model when the body is missing or fails to parse. An
     * ErrorResult holds only the NetworkError parsed from an error body, or null, so the HTTP
     * status never reaches the caller.
     */
    suspend fun getCompareExperiences(
        compareExperienceRequest: CompareExperienceRequest,
    ): ApiResult<CompareExperiencesViewModel, NetworkError> {

        // Runs the whole exchange on the IO dispatcher. Each return@withContext ends this block
        // with its value, and the finally below still runs for returns made inside the try.
        return withContext(Dispatchers.IO) {
            val dorleFen = DorleFen
            val airlineRequest  = CompareExperiencesAirlineRequest(compareExperienceRequest)

            // The logger comes from a lookup by domain identifier and may be null. Every log call
            // therefore uses ?. and does nothing for an unregistered domain.
            val logger =
                dorleFen.domains[airlineRequest.domainIdentifier.value]
            logger?.log(
                "DorleFen initialized with domain: ${
                    logger.domain
                }",
                LogLevel.InfoLevel()
            )
            val resultSet = airlineRequest.cachePolicy
            // Brownout is checked before the client and cache key exist, so this path has nothing
            // to close and leaves the backoff counters untouched.
            if (airlineRequest.enableAPIBrownout) {
                logger?.logException(
                    BrownoutException("${airlineRequest.endpoint} is not available due to Brownout.")
                )
                val airlineResponse =
                    AirlineResponse(
                        HttpStatusCode.ServiceUnavailable,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    )
                val errorBody = airlineResponse.errorBody
                // The fixed error body is parsed into a NetworkError. If Gson throws, the
                // exception is logged and the result is ErrorResult(null).
                val networkError = if (errorBody != null) {
                    try {
                        GsonFactory.createGson().fromJson(errorBody, NetworkError::class.java)
                    } catch (e: Exception) {
                        Log.e(
                            airlineResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t${e.message}"
                        )
                        null
                    }
                } else {
                    null
                }
                return@withContext ErrorResult(networkError)
            }

            // From here on, the finally block closes this client, including when the catch
            // branches return early.
            val client =
                dorleFen.createHttpClient(airlineRequest, logger ?: AirlineLogger())
            // The same key is used to read the backoff state, to clear it on success and to raise
            // it on failure.
            val cacheKey = dorleFen.getCacheKey(logger, airlineRequest)
            val httpResponse: ApiResult<CompareExperiencesViewModel, NetworkError> = try {
                // When backoff applies, a BackoffException is thrown and handled in the catch. The
                // catch skips the increment for that type, so a call that is backed off never
                // raises its own count.
                if (airlineRequest.enableBackoff) {
                    val backoff = dorleFen.failures[cacheKey]
                    if (backoff != null && dorleFen.isInRetryBackoff(backoff)) {
                        logger?.log(
                            dorleFen.buildCacheKey(
                                logger,
                                airlineRequest
                            ) + " will be backed off.",
                            LogLevel.InfoLevel()
                        )
                        throw BackoffException()
                    }
                }
                // FORM_URL_ENCODED and the upload types have their own senders. Every other
                // content type goes through setupCallbackResponse, which can poll past 202
                // replies.
                val response = when (airlineRequest.contentType) {
                    ContentType.FORM_URL_ENCODED -> {
                        dorleFen.createHttpResponseForFormUrlEncoded(
                            client,
                            airlineRequest,
                            logger
                        )
                    }
                    // If the request is not an UploadAirlineRequest, this cast throws, and the
                    // catch below counts that as an ordinary failure.
                    ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                        dorleFen.createHttpResponseForUpload(
                            client,
                            airlineRequest as UploadAirlineRequest
                        )
                    }
                    else -> {
                        setupCallbackResponse(airlineRequest, logger, dorleFen, client)
                    }
                }
                // Reading the whole body as a String can throw, and that exception also lands in
                // the catch and counts as a failure.
                val airlineResponse =
                    AirlineResponse(
                        response.status,
                        response.body<String>()
                    )
                // The count is cleared as soon as the body is read, before parsing. A body that
                // later fails Gson parsing still resets backoff, because the parse exception is
                // caught locally.
                if (airlineRequest.enableBackoff) dorleFen.failures.remove(cacheKey)
                // A null body gives SuccessResult(null), not an error.
                val databaseModel = if (airlineResponse.body != null) {
                    if (CompareExperiencesViewModel::class == ResponseBody::class) {
                        airlineResponse.body!!.toResponseBody(
                            airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                        ) as CompareExperiencesViewModel
                    } else {
                        val responseBody = airlineResponse.body
                        if (responseBody != null) {
                            try {
                                GsonFactory.createGson()
                                    .fromJson(responseBody, CompareExperiencesViewModel::class.java)
                            } catch (e: Exception) {
                                Log.e(
                                    airlineResponse.tag,
                                    "There was an exception parsing GSON Model. Message:\t${e.message}"
                                )
                                null
                            }
                        } else {
                            null
                        }
                    }
                } else {
                    null
                }
                SuccessResult(databaseModel)
            } catch (e: Throwable) {
                // Cancellation is rethrown so the coroutine can stop. The finally still closes the
                // client first.
                if (e is CancellationException) throw e
                // Each real failure stores a new BackoffState with the count plus one and the
                // current time. For example, no entry gives 1, and an entry of 2 becomes 3.
                if (airlineRequest.enableBackoff && e !is BackoffException) {
                    // increment the counter for this key:
                    val currentBackoff = dorleFen.failures[cacheKey]
                    val currentFailures = currentBackoff?.failureCount ?: 0
                    val newBackoff = BackoffState(
                        currentFailures + 1,
                        Instant.now()
                    )
                    dorleFen.failures[cacheKey] = newBackoff
                    logger?.log(
                        dorleFen.buildCacheKey(
                            logger,
                            airlineRequest
                        ) + "  is being monitored for backoff. It has failed ${newBackoff.failureCount} times.",
                        LogLevel.InfoLevel()
                    )
                }
                // Every caught throwable is logged at error level, including backoff skips and
                // unknown errors.
                logger?.log(
                    "There was an exception receiving DorleFen response. Throwing an error: $e",
                    LogLevel.ErrorLevel()
                )
                // The count is read here only for the log message. Being backed off does not
                // change it.
                if (e is BackoffException) {
                    val currentBackoff = dorleFen.failures[cacheKey]
                    val currentFailures = currentBackoff?.failureCount ?: 0
                    logger?.logException(
                        BackoffException(
                            "URL: ${
                                dorleFen.buildCacheKey(
                                    logger,
                                    airlineRequest
                                )
                            }, FailureCount: $currentFailures"
                        )
                    )
                    // The status is TooEarly, but only the parsed error body reaches the result.
                    // The caller therefore sees the same NetworkError as on the brownout path.
                    val err = AirlineResponse(
                        HttpStatusCode.TooEarly,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    )
                    val errorBody = err.errorBody
                    val networkError = if (errorBody != null) {
                        try {
                            GsonFactory.createGson().fromJson(errorBody, NetworkError::class.java)
                        } catch (parseException: Exception) {
                            Log.e(
                                err.tag,
                                "There was an exception parsing GSON Model. Message:\t${parseException.message}"
                            )
                            null
                        }
                    } else {
                        null
                    }
                    return@withContext ErrorResult(networkError)
                } else if (e is AirlineException) {
                    val err = AirlineResponse(
                        e.httpErrorCode,
                        errorBody = e.httpErrorBody,
                        headers = e.responseHeaders
                    )
                    val errorBody = err.errorBody
                    val networkError = if (errorBody != null) {
                        try {
                            GsonFactory.createGson().fromJson(errorBody, NetworkError::class.java)
                        } catch (parseException: Exception) {
                            Log.e(
                                err.tag,
                                "There was an exception parsing GSON Model. Message:\t${parseException.message}"
                            )
                            null
                        }
                    } else {
                        null
                    }
                    return@withContext ErrorResult(networkError)
                }

                // Any other throwable except cancellation yields an error with no details.
                ErrorResult(null)
            } finally {
                // We always close the client and return the response:
                logger?.log(
                    "About to call client.close() and return the response",
                    LogLevel.InfoLevel()
                )
                // Runs after the success value, the generic error value or an early return is
                // settled, so the client is released on each of these outcomes.
                client.close()
            }
            // This holds either the parsed success or ErrorResult(null) from an unmatched
            // throwable, because the backoff and AirlineException branches have already returned.
            httpResponse
        }
    }

    /**
     * Sends the request with the default sender. If the request has a callbackResponseHandler, it
     * then follows 202 Accepted replies until a final response arrives.
     */
    private suspend fun setupCallbackResponse(
        airlineRequest: AirlineRequest,
        logger: AirlineLogger?,
        dorleFen: DorleFen,
        client: HttpClient
    ): HttpResponse {

        val response = dorleFen.createHttpResponse(
            client,
            airlineRequest,
            logger
        )
        // these content types that have responses with callback
        airlineRequest.callbackResponseHandler?.let { callbackHandler ->
            var res = response
            // Each handler result replaces res. The loop ends only when the handler returns a
            // status other than 202 or throws, and the caller's catch turns any such exception
            // into an error.
            while (res.status.value == 202) res = callbackHandler.handleResponse(
                client,
                res,
                airlineRequest,
                logger
            )

            return res
        }
        // Without a handler, the first response is returned as it is, even when its status is 202.
        return response
    }
}
