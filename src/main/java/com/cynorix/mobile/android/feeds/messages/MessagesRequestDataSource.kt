/*
 * Fetches the messages feed over HTTP and turns every outcome into an ApiResult, with an RxJava
 * wrapper for callers that use Observables. getMessagesResponse first picks the endpoint and the
 * brownout flag from feature toggles, then builds a MessagesAirlineRequest. When brownout is on,
 * it returns a fixed error and sends no request. Otherwise it checks and updates the shared
 * DorleFen.failures map under a per-request cache key, so that requests that keep failing are
 * skipped. The HTTP client it creates is closed in a finally block.
 */
package com.cynorix.mobile.android.feeds.messages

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
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException
import com.cynorix.mobile.android.core.domain.feedmessages.FeedMessagesRequest
import com.cynorix.mobile.android.core.domain.feedmessages.request.MessagesAirlineRequest
import com.cynorix.mobile.android.feeds.models.dto.messages.FeedDto
import com.cynorix.mobile.services.bean.ErrorResponse

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode

import io.reactivex.Observable
import io.reactivex.Single

import java.time.Instant
import kotlinx.coroutines.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.rxSingle

import toggles.FeatureFlagChecker

import logging.LogLevel

/**
 * Fetches the messages feed through DorleFen and maps every outcome to an ApiResult instead of
 * letting it throw; only a CancellationException is rethrown.
 */
class MessagesRequestDataSource {

    companion object {
        /**
         * Used as the endpoint when the "zulu_messages_rewrite" toggle is off. When the toggle is
         * on, the plain "messages" path is used instead.
         */
        private const val v2Endpoint = "shim/v2/messages"
    }

    /**
     * Runs on Dispatchers.IO. It gives SuccessResult with the parsed FeedDto (or null), or
     * ErrorResult with a parsed ErrorResponse (or null). The failures map it reads and writes
     * belongs to DorleFen, so it is shared with other callers that use the same cache key.
     */
    suspend fun getMessagesResponse(getMessagesRequest: FeedMessagesRequest, deviceResolution: String, togglesManager: FeatureFlagChecker): ApiResult<FeedDto?, ErrorResponse?> {
        return withContext(Dispatchers.IO) {
            // For example, with "zulu_messages_rewrite" enabled the request targets "messages",
            // and with it disabled it targets "shim/v2/messages".
            val messagesEndpoint = if(togglesManager.isFeatureEnabled("zulu_messages_rewrite")) "messages" else v2Endpoint
            val dorleFen = DorleFen
            val airlineRequest = MessagesAirlineRequest(getMessagesRequest, deviceResolution, messagesEndpoint, togglesManager.isFeatureEnabled("brown_out_messages"))
            // The logger is looked up by the request's domain and may be null, which is why every
            // later logging call uses a safe call.
            val logger = dorleFen.domains[airlineRequest.domainIdentifier.value]
            logger?.log("DorleFen initialized with domain: " + logger.domain, LogLevel.InfoLevel())
            @Suppress("UNUSED_VARIABLE")
            val cachePolicy = airlineRequest.cachePolicy

            // Brownout short-circuits before any client is created, so no HTTP call is made and
            // there is nothing to close. The caller gets an ErrorResult built from a fixed
            // 503-style JSON message.
            if (airlineRequest.enableAPIBrownout) {
                logger?.logException(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
                val gsonModelAirlineResponse = AirlineResponse(HttpStatusCode.ServiceUnavailable, null,
                    "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}", null)
                val errorBody = gsonModelAirlineResponse.errorBody
                // If the canned JSON cannot be parsed, the failure is only logged and the result
                // becomes ErrorResult(null).
                val errorResponse = if (errorBody != null) {
                    try {
                        GsonFactory.createGson().fromJson(errorBody, ErrorResponse::class.java)
                    } catch (e: Exception) {
                        Log.e(gsonModelAirlineResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                        null
                    }
                } else {
                    null
                }
                return@withContext ErrorResult(errorResponse)
            }

            // createHttpClient needs a non-null logger, so a fresh AirlineLogger stands in when
            // the domain lookup found none.
            val finalLogger = logger ?: AirlineLogger()
            val client = dorleFen.createHttpClient(airlineRequest, finalLogger)

            // The same key is used to read, remove and write the backoff entry, which ties
            // failures from repeated calls to this request.
            val key = dorleFen.getCacheKey(logger, airlineRequest)

            // Everything after client creation sits inside try/finally, so the client is closed on
            // success, on mapped errors and on cancellation alike.
            try {
                // If we're at risk for backoff, throw exception and stop the request.
                if (airlineRequest.enableBackoff) {
                    // The request is skipped only when an earlier failure was recorded and
                    // DorleFen judges that entry still inside its retry window. The thrown
                    // BackoffException is caught below and mapped to an ErrorResult without being
                    // counted as a new failure.
                    dorleFen.failures[key]?.let { backoff ->
                        if (dorleFen.isInRetryBackoff(backoff)) {
                            logger?.log(dorleFen.buildCacheKey(logger, airlineRequest) + " will be backed off.", LogLevel.InfoLevel())
                            throw BackoffException()
                        }
                    }
                }

                // The content type decides which DorleFen call sends the request. Upload types go
                // through the upload path, form data through the form-encoded path, and anything
                // else through the general path.
                val response: HttpResponse = when (airlineRequest.contentType) {
                    ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                        dorleFen.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)
                    }
                    ContentType.FORM_URL_ENCODED -> {
                        dorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest, logger)
                    }

                    else -> {
                        // Create response and handle potential 202 callbacks.
                        var response = dorleFen.createHttpResponse(client, airlineRequest, logger)

                        val callbackResponseHandler = airlineRequest.callbackResponseHandler
                        if (callbackResponseHandler != null) {
                            // Handle a 202 response by looping through handleResponse until the airline comms request is finished.
                            val HTTP_ACCEPTED = 202
                            // Each handleResponse result replaces the response, so polling
                            // continues until the handler returns a status other than 202.
                            while (response.status.value == HTTP_ACCEPTED) {
                                response = callbackResponseHandler.handleResponse(client, response, airlineRequest, logger)
                            }
                        }

                        response
                    }
                }

                val statusCode = response.status
                // The status code is not checked here, so the body is read and parsed whatever
                // status the returned response carries.
                val bodyAsString = response.body<String>()
                val airlineResponse = AirlineResponse(statusCode, bodyAsString, null, null)
                //If backoff was enabled, remove it from the backoff cache since it was successful
                if (airlineRequest.enableBackoff) {
                    // A completed request clears its failure record, so the next failure starts
                    // counting from one again.
                    dorleFen.failures.remove(key)
                }

                val responseBody = airlineResponse.body
                // A null body or a Gson failure gives SuccessResult(null). The Rx wrapper below
                // turns that into an error.
                val feedDto: FeedDto? = if (responseBody != null) {
                    try {
                        GsonFactory.createGson().fromJson(responseBody, FeedDto::class.java)
                    } catch (e: Exception) {
                        Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                        null
                    }
                } else {
                    null
                }
                return@withContext SuccessResult(feedDto)
            } catch (throwable: Throwable) {
                // Rethrowing keeps coroutine cancellation working instead of reporting it as an
                // ErrorResult.
                if (throwable is CancellationException) throw throwable
                // Store failure if enabled
                if (airlineRequest.enableBackoff && throwable !is BackoffException) {
                    val failureCount = dorleFen.failures[key]?.failureCount ?: 0
                    val backoffState = BackoffState(failureCount + 1, Instant.now())
                    dorleFen.failures[key] = backoffState
                    logger?.log(dorleFen.buildCacheKey(logger, airlineRequest) + "  is being monitored for backoff. It has failed " + backoffState.failureCount + " times.", LogLevel.InfoLevel())
                }

                logger?.log("There was an exception receiving DorleFen response. Throwing an error: $throwable", LogLevel.ErrorLevel())

                // Backoff produces a canned error message, an AirlineException has the server's
                // error body parsed, and any other throwable yields ErrorResult(null).
                return@withContext when (throwable) {
                    is BackoffException -> {
                        // The count is read only to put it in the logged exception; it is not
                        // changed here.
                        val failureCount = dorleFen.failures[key]?.failureCount ?: 0
                        logger?.logException(BackoffException("URL: " + dorleFen.buildCacheKey(logger, airlineRequest) + ", FailureCount: " + failureCount))
                        val gsonModel = AirlineResponse(HttpStatusCode.TooEarly,
                            null, "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}", null)
                        val errorBody = gsonModel.errorBody
                        val errorResponse = if (errorBody != null) {
                            try {
                                GsonFactory.createGson().fromJson(errorBody, ErrorResponse::class.java)
                            } catch (e: Exception) {
                                Log.e(gsonModel.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                                null
                            }
                        } else {
                            null
                        }
                        ErrorResult(errorResponse)
                    }
                    is AirlineException -> {
                        // The exception carries the HTTP status, the raw error body and the
                        // response headers, and the error body is what gets parsed into
                        // ErrorResponse.
                        val gsonModel = AirlineResponse(throwable.httpErrorCode, null, throwable.httpErrorBody, throwable.responseHeaders)
                        val errorBody = gsonModel.errorBody
                        val errorResponse = if (errorBody != null) {
                            try {
                                GsonFactory.createGson().fromJson(errorBody, ErrorResponse::class.java)
                            } catch (e: Exception) {
                                Log.e(gsonModel.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                                null
                            }
                        } else {
                            null
                        }
                        ErrorResult(errorResponse)
                    }
                    else -> ErrorResult<ErrorResponse?>(null)
                }
            }
            finally {
                // The finally block runs after the return value has been computed, so the close
                // happens after parsing has finished on every path.
                logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
                client.close()
            }
        }
    }

    /**
     * Bridges the suspend call into RxJava. It emits a single FeedDto on success or signals
     * Rx2DorleFenException, which carries the ErrorResponse when one was parsed.
     */
    fun getMessagesResponseViaRxSingle(feedMessagesRequest: FeedMessagesRequest, deviceResolution: String, togglesManager: FeatureFlagChecker): Observable<FeedDto?> {
        // rxSingle runs the suspend call on Dispatchers.IO and wraps the inner Single it builds,
        // which gives the nested Single type.
        val singleSingle: Single<Single<FeedDto?>> = rxSingle(Dispatchers.IO) {
            when(val result = getMessagesResponse(feedMessagesRequest, deviceResolution, togglesManager)) {
                is SuccessResult -> result.data?.let { Single.just<FeedDto?>(it) } ?: Single.error(Rx2DorleFenException(null))
                is ErrorResult -> Single.error(Rx2DorleFenException(result.error))
            }
        }

        // Flattens the nested Single, so an ErrorResult, or a SuccessResult without data (a Single
        // cannot carry null), reaches subscribers as an error carrying Rx2DorleFenException.
        return singleSingle.toObservable().flatMap {
            it.toObservable()
        }
    }
}
