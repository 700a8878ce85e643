/*
 * Requests the supported app version through the shared DorleFen object and turns every outcome
 * into an ApiResult carrying either a parsed SupportedVersion or a parsed NetworkError. Control
 * passes through a brownout check, a backoff check against DorleFen's shared failures map, the
 * HTTP call chosen by content type, and then either success parsing or exception mapping. The
 * failures map is read and written under one cache key per request, so backoff state persists
 * between calls. The HTTP client is created before the try block and closed in its finally block
 * on every path that reaches it.
 */
package com.cynorix.mobile.android.core.domain.appupdate.datasource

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
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.appupdate.request.SupportedVersionAirlineRequest
import com.cynorix.mobile.android.core.domain.appupdate.request.SupportedVersionRequest
import com.cynorix.mobile.android.core.domain.appupdate.response.SupportedVersion
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel2

/**
 * Fetches the supported app version through DorleFen and maps every outcome to an ApiResult.
 */
class AppUpdateDataSource {
    /**
     * Runs on Dispatchers.IO and returns from inside withContext through labelled returns. Only a
     * CancellationException escapes; every other failure becomes an ErrorResult.
     */
    suspend fun supportedVersion(requestBody: SupportedVersionRequest): ApiResult<SupportedVersion, NetworkError> {
        return withContext(Dispatchers.IO) {
            val dorleFen = DorleFen
            val airlineRequest = SupportedVersionAirlineRequest(requestBody)

            // The logger is looked up by the request's domain identifier and may be null, so later
            // logging calls use ?. and are skipped when no domain matches.
            val logger = dorleFen.domains[airlineRequest.domainIdentifier.value]

            if (logger != null) {
                val msg =
                    "DorleFen initialized with domain: " + logger.domain
                logger.log(msg, LogLevel2.Info())
            }

            airlineRequest.cachePolicy

            // A brownout request gets a fixed 503 error body without any network call. The return
            // happens before the client is created, so nothing needs closing on this path.
            if (airlineRequest.enableAPIBrownout) {
                logger?.logException(BrownoutException(("" + airlineRequest.endpoint) + " is not available due to Brownout."))

                val airlineResponse = AirlineResponse(
                    HttpStatusCode.ServiceUnavailable,
                    null,
                    "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                // The canned body is parsed into a NetworkError. If parsing fails, the failure is
                // logged and the result is ErrorResult(null) rather than an exception.
                val gson = airlineResponse.errorBody?.let { responseData ->
                    try {
                        GsonFactory.createGson().fromJson(
                            responseData,
                            NetworkError::class.java
                        )
                    } catch (e: Exception) {
                        Log.e(
                            airlineResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t" + e.message
                        )
                        null
                    }
                }
                return@withContext ErrorResult(gson)
            }

            // createHttpClient is given a fresh AirlineLogger when the domain lookup found
            // nothing. The nullable logger is still what the later log calls and request builders
            // receive.
            val nonNullLogger = logger ?: AirlineLogger()

            val client = dorleFen.createHttpClient(airlineRequest, nonNullLogger)

            // This key is computed once and used for every read, write and removal in the failures
            // map below, so all backoff bookkeeping for this request shares one entry.
            val key = dorleFen.getCacheKey(logger, airlineRequest)

            try {
                try {
                    // If backoff is enabled for this airlineRequest, check to see if it should be backed off.
                    if (airlineRequest.enableBackoff) {
                        val failures = dorleFen.failures
                        val state = failures[key]

                        if (state != null) {
                            // When a recorded failure state is still inside its retry window,
                            // BackoffException skips the network call entirely and reaches the
                            // catch block below.
                            if (dorleFen.isInRetryBackoff(state)) {
                                logger?.log(
                                    (("" + dorleFen.buildCacheKey(
                                        logger,
                                        airlineRequest
                                    )) + " will be backed off."),
                                    LogLevel2.Info()
                                )
                                throw BackoffException()
                            }
                        }
                    }

                    // Make the airlineRequest
                    val clientResponse: HttpResponse = when (airlineRequest.contentType) {
                        ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(
                            client,
                            airlineRequest,
                            logger
                        )

                        // This branch casts the request to UploadAirlineRequest before building an
                        // upload response.
                        ContentType.PNG, ContentType.JPEG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(
                            client,
                            airlineRequest as UploadAirlineRequest
                        )

                        else -> {
                            // Process any custom response handler while the server answers 202 Accepted
                            var veryClientResponse = dorleFen.createHttpResponse(client, airlineRequest, logger)

                            val callbackResponseHandler = airlineRequest.callbackResponseHandler
                            if (callbackResponseHandler != null) {
                                // A 202 Accepted response is passed back to the callback handler
                                // repeatedly until the handler returns any other status. Without a
                                // handler, the 202 response is used as it stands.
                                while (veryClientResponse.status.value == 202) {
                                    veryClientResponse = callbackResponseHandler.handleResponse(
                                        client,
                                        veryClientResponse,
                                        airlineRequest,
                                        logger
                                    )
                                }
                            }
                            veryClientResponse
                        }
                    }

                    val status: HttpStatusCode = clientResponse.status
                    // The whole body is read as a String before the client is closed in the
                    // finally block.
                    val body = clientResponse.body<String>()

                    val airlineResponse =
                        AirlineResponse(status, body)

                    // Dorlefen success logic
                    if (airlineRequest.enableBackoff) {
                        // A success clears the failure record, so the next failure starts counting
                        // again at 1.
                        dorleFen.failures.remove(key)
                    }

                    // Return the airlineResponse
                    return@withContext SuccessResult2(airlineResponse.body?.let {
                        try {
                            GsonFactory.createGson().fromJson(
                                it,
                                SupportedVersion::class.java
                            )
                        } catch (e: Exception) {
                            Log.e(
                                airlineResponse.tag,
                                "There was an exception parsing GSON Model. Message:\t" + e.message
                            )
                            null
                        }
                    })
                } catch (e: Throwable) {
                    // Cancellation is rethrown so coroutine cancellation propagates instead of
                    // being turned into an ErrorResult.
                    if (e is CancellationException) throw e
                    // BackoffException is excluded so that a rejected attempt does not raise the
                    // count. Any other throwable increments it: a stored count of 2 becomes
                    // BackoffState(3, now), and with no stored state the new count is 1.
                    if (airlineRequest.enableBackoff && e !is BackoffException) {
                        val failures = dorleFen.failures
                        val state = failures[key]

                        var count = 0

                        if (state != null) {
                            val failureCount = state.failureCount
                            count = failureCount
                        }

                        val now = Instant.now()
                        count += 1
                        val newState = BackoffState(count, now)

                        dorleFen.failures.put(key, newState)
                        logger?.log(
                            (("" + dorleFen.buildCacheKey(
                                logger,
                                airlineRequest
                            )) + "  is being monitored for backoff. It has failed " + newState.failureCount + " times."),
                            LogLevel2.Info()
                        )
                    }
                    logger?.log(
                        "There was an exception receiving DorleFen response. Throwing an error: " + e,
                        LogLevel2.Error()
                    )
                    // A backed-off request reports the stored failure count and returns a canned
                    // error whose body says 503 while the status is TooEarly. Only the parsed body
                    // reaches the result.
                    if (e is BackoffException) {
                        val failures = dorleFen.failures

                        val state = failures[key]
                        val failCount = if (state != null) state.failureCount else 0

                        logger?.logException(BackoffException("URL: " + dorleFen.buildCacheKey(logger, airlineRequest) + ", FailureCount: " + failCount))

                        val error = AirlineResponse(
                            HttpStatusCode.TooEarly,
                            null,
                            "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                        )

                        val failureGson =
                            error.errorBody?.let { responseDataError ->
                                try {
                                    GsonFactory.createGson().fromJson(
                                        responseDataError,
                                        NetworkError::class.java
                                    )
                                } catch (e: Exception) {
                                    Log.e(
                                        error.tag,
                                        "There was an exception parsing GSON Model. Message:\t" + e.message
                                    )
                                    null
                                }
                            }
                        return@withContext ErrorResult(failureGson)

                    } else if (e is AirlineException) {
                        val error = AirlineResponse(
                            e.httpErrorCode, null,
                            e.httpErrorBody, e.responseHeaders
                        )

                        val errorGson = error.errorBody?.let { responseDataErrored ->
                            try {
                                GsonFactory.createGson().fromJson(
                                    responseDataErrored,
                                    NetworkError::class.java
                                )
                            } catch (e: Exception) {
                                Log.e(
                                    error.tag,
                                    "There was an exception parsing GSON Model. Message:\t" + e.message
                                )
                                null
                            }
                        }
                        return@withContext ErrorResult(errorGson)
                    }
                }

                // Reached for any throwable that is neither a BackoffException nor an
                // AirlineException. The caller gets ErrorResult(null) with no error details.
                return@withContext ErrorResult(null)
            } finally {
                logger?.log("About to call client.close() and return the response", LogLevel2.Info())
                client.close()
            }
        }
    }
}
