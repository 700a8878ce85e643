/*
 * Fetches a lounge visit report over HTTP and turns the outcome into an ApiResult holding either a
 * parsed report or a NetworkError. The one suspend method runs on the IO dispatcher and builds its
 * request and client through the DorleFen singleton. It returns early on brownout or active
 * backoff, picks a send path by content type, and closes the client in a finally block. Backoff
 * state is shared through DorleFen.failures under one cache key: it is cleared on success and
 * incremented on failures while backoff is enabled. The private Gson helpers parse raw or error
 * bodies into typed models and return null instead of throwing when parsing fails.
 */
package com.cynorix.mobile.android.mydelta.skymiles.repository

import airline.LoungeAmexVisitRequest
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
import com.cynorix.mobile.android.core.domain.loungeamexvisit.request.LoungeAmexVisitReportRequest
import com.cynorix.mobile.android.core.domain.loungeamexvisit.response.LoungeAmexVisitReportResponse
import logging.LogLevel
import android.util.Log
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.time.Instant
import kotlinx.coroutines.CancellationException

class LoungeAmexVisitReportRepository {
    suspend fun getLoungeAmexVisitReportResponse(
        loungeAmexVisitReportRequest: LoungeAmexVisitReportRequest
    ): ApiResult<LoungeAmexVisitReportResponse, NetworkError> = withContext(Dispatchers.IO) {
        val dorleFen = DorleFen
        val request = LoungeAmexVisitRequest(loungeAmexVisitReportRequest)
        // The logger is looked up by domain identifier and may be null. Every log call is
        // therefore null-safe, and client creation falls back to a new AirlineLogger.
        val logger = dorleFen.domains[request.domainIdentifier.value]

        logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel.Info())

        // cache policy is read but not applied
        request.cachePolicy

        // Brownout returns before any client is created, so the finally block never runs on this
        // path. A 503 status with a canned JSON error body is parsed into a NetworkError.
        if (request.enableAPIBrownout) {
            logger?.logException(BrownoutException("${request.endpoint} is not available due to Brownout."))
            return@withContext ErrorResult(
                AirlineResponse(
                    HttpStatusCode.ServiceUnavailable,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                ).extractErrorASNetworkErrorFromGson<NetworkError>()
            )
        }

        val client = dorleFen.createHttpClient(request, logger ?: AirlineLogger())
        // The key is computed once and reused for the backoff check, the success removal and the
        // failure update, so all three touch the same entry.
        val cacheKey = dorleFen.getCacheKey(logger, request)

        try {
            if (request.enableBackoff) {
                // Backoff applies only when a failure record already exists and isInRetryBackoff
                // accepts it. The thrown BackoffException is caught below, where it skips the
                // failure increment and maps to TooEarly.
                dorleFen.failures[cacheKey]?.let {
                    if (dorleFen.isInRetryBackoff(it)) {
                        logger?.log("${dorleFen.buildCacheKey(logger, request)} will be backed off.", LogLevel.Info())
                        throw BackoffException()
                    }
                }
            }

            val response = when (request.contentType) {
                ContentType.FORM_URL_ENCODED -> {
                    dorleFen.createHttpResponseForFormUrlEncoded(client, request, logger)
                }

                ContentType.PNG,
                ContentType.JPEG,
                ContentType.PDF -> {
                    // A request whose runtime type is not UploadAirlineRequest fails this cast.
                    // The catch block then returns ErrorResult(null).
                    dorleFen.createHttpResponseForUpload(client, request as UploadAirlineRequest)
                }

                else -> {
                    var response = dorleFen.createHttpResponse(client, request, logger)
                    val callback = request.callbackResponseHandler

                    if (callback == null) {
                        response
                    } else {
                        // keep handing the response to the callback handler while it is 202
                        while (response.status.value == 202) {
                            response = callback.handleResponse(client, response, request, logger)
                        }
                        response
                    }
                }
            }

            // The body is read as a String here, before the finally block closes the client.
            val body = response.body<String>()
            val airlineResponse = AirlineResponse(response.status, body)

            if (request.enableBackoff) {
                // A successful call removes the failure record, so the next call to this key is
                // not backed off.
                dorleFen.failures.remove(cacheKey)
            }

            return@withContext SuccessResult(airlineResponse.extractASLoungeReportResponseFromGson<LoungeAmexVisitReportResponse>())
        } catch (airlineException: Throwable) {
            // Cancellation is rethrown so coroutine cancellation propagates instead of becoming an
            // ErrorResult.
            if (airlineException is CancellationException) throw airlineException
            if (request.enableBackoff && airlineException !is BackoffException) {
                // With no prior record the count starts at 0 and 1 is stored; a stored count of 2
                // becomes 3. Each update also stamps the current time.
                val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
                val newBackoffState = BackoffState(failureCount + 1, Instant.now())
                dorleFen.failures.put(cacheKey, newBackoffState)
                logger?.log(
                    "${dorleFen.buildCacheKey(logger, request)}  is being monitored for backoff. It has failed ${newBackoffState.failureCount} times.",
                    LogLevel.Info()
                )
            }

            logger?.log(
                "There was an exception receiving DorleFen response. Throwing an error: $airlineException",
                LogLevel.Error()
            )

            // The count logged here is unchanged, because the increment above is skipped for
            // BackoffException.
            if (airlineException is BackoffException) {
                val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
                logger?.logException(BackoffException("URL: ${dorleFen.buildCacheKey(logger, request)}, FailureCount: $failureCount"))
                return@withContext ErrorResult(
                    AirlineResponse(
                        HttpStatusCode.TooEarly,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    ).extractErrorASNetworkErrorFromGson<NetworkError>()
                )
            } else if (airlineException is AirlineException) {
                // The exception's status, body and headers are parsed into a NetworkError; the
                // error is null if the body does not parse.
                return@withContext ErrorResult(
                    AirlineResponse(
                        airlineException.httpErrorCode,
                        errorBody = airlineException.httpErrorBody,
                        headers = airlineException.responseHeaders
                    ).extractErrorASNetworkErrorFromGson<NetworkError>()
                )
            } else {
                // Any other throwable produces an error result carrying no NetworkError.
                return@withContext ErrorResult(null)
            }
        } finally {
            logger?.log("About to call client.close() and return the response", LogLevel.Info())
            // Finally runs after the return value is computed, so the client is closed on success
            // and on every caught failure.
            client.close()
        }
    }

    /**
     * A null body yields null. When T is ResponseBody, the raw string is wrapped with the media
     * type from the content-type header. Any other T is parsed with Gson.
     */
    private inline fun <reified T : Any> AirlineResponse.extractASLoungeReportResponseFromGson(): T? {
        return if (this.body == null) {
            null
        } else if (T::class == ResponseBody::class) {
            body!!.toResponseBody(headers?.get("content-type")?.toMediaTypeOrNull()) as T
        } else {
            extractContentFromGson<T>()
        }
    }

    private inline fun <reified T : Any> AirlineResponse.extractContentFromGson(): T? {
        val sb = body
        return if (sb == null) {
            null
        } else {
            var content: T? = null
            try {
                // Reified T supplies the runtime class to Gson. A parse failure is logged under
                // the response tag and leaves the result null.
                content = GsonFactory.createGson().fromJson(sb, T::class.java)
            } catch (e: Exception) {
                Log.e(this.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
            }
            content
        }
    }

    /**
     * Follows the same pattern as extractContentFromGson but reads errorBody, so it serves the
     * brownout, backoff and AirlineException paths.
     */
    private inline fun <reified T : Any> AirlineResponse.extractErrorASNetworkErrorFromGson(): T? {
        val errorContent = errorBody
        return if (errorContent == null) {
            null
        } else {
            var error: T? = null
            try {
                error = GsonFactory.createGson().fromJson(errorContent, T::class.java)
            } catch (e: Exception) {
                Log.e(this.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
            }
            error
        }
    }

}
