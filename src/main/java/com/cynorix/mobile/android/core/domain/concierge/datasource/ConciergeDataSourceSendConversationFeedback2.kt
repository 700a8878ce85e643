package com.cynorix.mobile.android.core.domain.concierge.datasource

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
import com.cynorix.mobile.android.core.domain.concierge.ConversationFeedbackAirlineRequest
import com.cynorix.mobile.android.core.domain.concierge.response.ConversationFeedbackResponse

import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import io.ktor.client.statement.HttpResponse

import java.time.Instant
import kotlinx.coroutines.CancellationException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

import logging.LogLevel

class ConciergeDataSourceSendConversationFeedback2(private val conversationFeedbackAirlineRequest: ConversationFeedbackAirlineRequest) {

    suspend operator fun invoke(): ApiResult<ConversationFeedbackResponse, NetworkError> {
        val domainIdentifier = conversationFeedbackAirlineRequest.domainIdentifier
        val instance: DorleFen = DorleFen
        // determine the current configuration of domain
        val domainConfig = DorleFen.domains[domainIdentifier.value]

        // log a message to console to show that our SDK is initialized with the given domain
        domainConfig?.log("DorleFen initialized with domain: " + domainConfig.domain, LogLevel.Info())

        // check if cached data is enabled in the request
        val cachePolicy = conversationFeedbackAirlineRequest.cachePolicy

        // check if apiBrownout is enabled in the request
        val enableAPIBrownout = conversationFeedbackAirlineRequest.enableAPIBrownout

        // The brownout check runs before any client or cache key is made. It makes no network
        // call, and it never touches the failures map, so brownouts do not count toward backoff.
        if (enableAPIBrownout) {
            // record the brownout
            val brownoutMessage =  conversationFeedbackAirlineRequest.endpoint +  " is not available due to Brownout."
            // Nothing is recorded when the domain has no configuration, but the error result is
            // still returned.
            domainConfig?.logException(BrownoutException(brownoutMessage))
            // Returning Failed Result to handle error
            return ErrorResult(
                parseNetworkError(
                    AirlineResponse(
                        statusCode = HttpStatusCode.ServiceUnavailable,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    )
                )
            )
        }

        // build an http client with the given inputs
        val httpClient = instance.createHttpClient(conversationFeedbackAirlineRequest, domainConfig ?: AirlineLogger())

        // initialize the query cache key with the given inputs
        val queryCacheKey = instance.getCacheKey(domainConfig, conversationFeedbackAirlineRequest)

        // The client is created before the try so that the finally block can close it on every
        // path that reaches here.
        return try {
            // check if the client backoff is applied to the request
            if (conversationFeedbackAirlineRequest.enableBackoff) {
                // if queryCacheKey is in backoff, then fail without continuing
                DorleFen.failures[queryCacheKey]?.let {
                    // A BackoffException thrown here lands in the catch below, which skips it when
                    // counting failures, so while a key is backed off its stored count and
                    // startTime stay unchanged.
                    if (instance.isInRetryBackoff(it)) {
                        domainConfig?.log("${instance.buildCacheKey(domainConfig, conversationFeedbackAirlineRequest)} will be backed off.", LogLevel.Info())
                        throw BackoffException()
                    }
                }
            }

            // create the default airline response
            val airlineResponseTemp: HttpResponse = when (conversationFeedbackAirlineRequest.contentType) {
                // Check the request contentType for Form Url Encoded requests
                ContentType.FORM_URL_ENCODED -> {
                    instance.createHttpResponseForFormUrlEncoded(httpClient, conversationFeedbackAirlineRequest, domainConfig)
                }

                // Check the request contentType for Upload requests
                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                    // Upload content types require the request to also be an AirlineUploadRequest.
                    // Otherwise the cast throws, the catch turns it into ErrorResult(null), and
                    // with backoff enabled it counts as a failure.
                    instance.createHttpResponseForUpload(httpClient, conversationFeedbackAirlineRequest as UploadAirlineRequest)
                }

                else -> {
                    var response = instance.createHttpResponse(httpClient, conversationFeedbackAirlineRequest, domainConfig)

                    // if the given request has a CallbackResponseHandler, then call handle response repeatedly
                    val callbackResponseHandler = conversationFeedbackAirlineRequest.callbackResponseHandler

                    if (callbackResponseHandler != null) {
                        // loop on the HttpStatusCode of the current response
                        while (response.status.value == 202) {
                            // Each handler result replaces the previous response. Only the first
                            // non-202 response is converted below, and the intermediate 202
                            // responses are dropped.
                            response = callbackResponseHandler.handleResponse(httpClient, response, conversationFeedbackAirlineRequest, domainConfig)
                        }
                    }
                    response
                }
            }

            // move from a HttpResponse to a AirlineResponse
            val airlineResponse = AirlineResponse(
                statusCode = airlineResponseTemp.status,
                body = airlineResponseTemp.body<String>()
            )

            // if the given request has backoff enabled, then clear the request from backoff queue
            if (conversationFeedbackAirlineRequest.enableBackoff) {
                // Any response that arrives without an exception clears the key, whatever its
                // status code, so the next failure starts counting from 1 again.
                DorleFen.failures.remove(queryCacheKey)
            }

            // return the AirlineResponse as a SuccessResult<T?>
            SuccessResult(parseFeedbackResponse(airlineResponse))
        } catch (exception: Throwable) {
            if (exception is CancellationException) throw exception
            // if the given request has a backoff enabled, then log a failure to the backoff queue
            if (conversationFeedbackAirlineRequest.enableBackoff) {
                // do not log "BackoffExceptions", since they will just duplicate the entry of the original error
                if (exception !is BackoffException) {

                    // get the object from the queue
                    val backoffState = DorleFen.failures[queryCacheKey]

                    // increment the current number of failures and set the most recent failure time
                    var failureCount: Int = 0
                    // The first failure for a key stores 1, and each later one adds to the stored
                    // count, so a stored 2 becomes 3. Every failure also resets startTime to now.
                    failureCount = if (backoffState != null) {
                        backoffState.failureCount + 1
                    } else {
                        1
                    }

                    // build the new BackoffState with the incremented failureCount and set the startTime to now
                    val newBackoffState = BackoffState(
                        failureCount = failureCount,
                        failureTime = Instant.now()
                    )

                    // store the new state for the query cache key
                    DorleFen.failures[queryCacheKey] = newBackoffState

                    domainConfig?.log("${instance.buildCacheKey(domainConfig, conversationFeedbackAirlineRequest)}  is being monitored for backoff. It has failed ${newBackoffState.failureCount} times.", LogLevel.Info())
                }
            }

            // This is logged for every exception, including backoff rejections, before the type
            // decides which result is returned.
            domainConfig?.log("There was an exception receiving DorleFen response. Throwing an error: ${exception.toString()}", LogLevel.Error())

            // capture the Backoff exception
            if (exception is BackoffException) {
                // get the object from the queue
                val backoffState = DorleFen.failures[queryCacheKey]
                // When the key has no stored state, the recorded message reports a count of 0.
                val failureCount = backoffState?.failureCount ?: 0

                domainConfig?.logException(BackoffException("URL: ${instance.buildCacheKey(domainConfig, conversationFeedbackAirlineRequest)}, FailureCount: $failureCount"))

                // Returning Failed Result to handle error
                return ErrorResult(
                    parseNetworkError(
                        AirlineResponse(
                            statusCode = HttpStatusCode.TooEarly,
                            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                        )
                    )
                )

            } else if (exception !is AirlineException) {
                // any other exception returns a failed result with no data
                return ErrorResult(null)
            } else {
                // build the error from the response carried by the AirlineException
                return ErrorResult(
                    parseNetworkError(
                        AirlineResponse(
                            statusCode = exception.httpErrorCode,
                            errorBody = exception.httpErrorBody,
                            headers = exception.responseHeaders,
                        )
                    )
                )
            }

        } finally {
            // Close the http client and free up its resources
            domainConfig?.log("About to call client.close() and return the response", LogLevel.Info())
            // This runs after each return inside the try or catch, so the client is closed once
            // per call. The brownout return happens before the client exists.
            httpClient.close()
        }
    }

    // parse the error body of the given response into a NetworkError, or null if there is none or it can't be parsed
    private fun parseNetworkError(airlineResponse: AirlineResponse): NetworkError? {
        val errorBody = airlineResponse.errorBody
        return if (errorBody != null) {
            try {
                // A body that fails to parse is logged and becomes null, so the caller receives
                // ErrorResult(null) instead of an exception.
                GsonFactory.createGson().fromJson(errorBody, NetworkError::class.java)
            } catch (e: Exception) {
                Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                null
            }
        } else {
            null
        }
    }

    // parse the body of the given response into a ConversationFeedbackResponse, or null if there is none or it can't be parsed
    private fun parseFeedbackResponse(airlineResponse: AirlineResponse): ConversationFeedbackResponse? {
        val body = airlineResponse.body
        return if (body != null) {
            if (ConversationFeedbackResponse::class == ResponseBody::class) {
                // a raw response body is handed over without parsing
                val contentType = airlineResponse.headers?.get("content-type")
                body.toResponseBody(contentType?.toMediaTypeOrNull()) as ConversationFeedbackResponse
            } else {
                try {
                    // Parse errors are caught here rather than thrown, so a malformed body still
                    // yields SuccessResult(null), and the backoff entry has already been removed.
                    GsonFactory.createGson().fromJson(body, ConversationFeedbackResponse::class.java)
                } catch (e: Exception) {
                    Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                    null
                }
            }
        } else {
            null
        }
    }
}
