/*
 * Fetches remote configuration with a POST through the DorleFen networking layer and turns the
 * outcome into an ApiResult holding either a parsed RemoteConfigResponseModel or a NetworkError.
 * The call runs on the IO dispatcher. It first looks up a logger and may stop early for a
 * brownout, then builds an HTTP client, checks backoff, sends the request according to its content
 * type, and parses the body. Shared state lives in DorleFen's failures map, keyed by the request's
 * cache key: success clears the entry and each non-backoff failure increments it. The client is
 * closed in a finally block once it has been created.
 */
package com.cynorix.mobile.android.serversidetoggles.model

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
import com.cynorix.mobile.dorlefen.utility.HttpMethod
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel.ErrorLevel
import logging.LogLevel.InfoLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Supplies only the domain, endpoint and method of AirlineRequest; the brownout, backoff, content
 * type and callback handler settings read below are not overridden here.
 */
class RemoteConfigAutomationRequest: AirlineRequest {

    /**
     * The value of this identifier is the key used to look up this request's logger in DorleFen's
     * domains map.
     */
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("v4")

    /**
     * A getter, so the string is rebuilt on each access; it is also interpolated into the brownout
     * message.
     */
    override val endpoint: String
        get() = "v1/projects/YOUR_PROJECT_ID/namespaces/firebase:fetch?key=YOUR_API_KEY"

    override val method: HttpMethod
        get() =  HttpMethod.POST

    /**
     * Exceptions inside the main try become ErrorResult values, except CancellationException,
     * which is rethrown; anything thrown before that try, such as by client creation or cache key
     * lookup, propagates to the caller.
     */
    suspend fun getRemoteConfigResponse(): ApiResult<RemoteConfigResponseModel, out NetworkError> {
        return withContext(Dispatchers.IO) {
            val dorleFen = DorleFen
            // All request properties below are read from this new instance rather than from the
            // receiver.
            val airlineRequest = RemoteConfigAutomationRequest()
            val domainRegistry = airlineRequest.domainIdentifier

            // If no logger is registered for the domain, this is null and every baseLogger?. call
            // below does nothing.
            val baseLogger: AirlineLogger? = dorleFen.domains[domainRegistry.value] as AirlineLogger?
            baseLogger?.log("DorleFen initialized with domain: ${baseLogger.domain}", InfoLevel())
            airlineRequest.cachePolicy

            // Prevent calls to endpoints that are not available currently due to system issues
            if (airlineRequest.enableAPIBrownout) {
                // The brownout exit returns before any client is created, so nothing needs closing
                // and no backoff failure is recorded.
                baseLogger?.logException(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
                val errorResponse = AirlineResponse(
                    HttpStatusCode.ServiceUnavailable,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                // The fixed error body is parsed into NetworkError; if parsing fails, the error is
                // logged and the result carries null.
                return@withContext ErrorResult<NetworkError>(
                    errorResponse.errorBody?.let {
                        try {
                            GsonFactory.createGson().fromJson(it, NetworkError::class.java)
                        } catch (parseException: Exception) {
                            Log.e(
                                errorResponse.tag,
                                "There was an exception parsing GSON Model. Message:\t" + parseException.message
                            )
                            null
                        }
                    }
                )
            }

            // Create the HTTP client for this request
            val client: HttpClient = dorleFen.createHttpClient(airlineRequest, baseLogger ?: AirlineLogger())

            // This key ties together the backoff read, the removal on success and the increment on
            // failure in DorleFen's failures map.
            val cacheKey = dorleFen.getCacheKey(baseLogger, airlineRequest)

            // The finally block closes the client after every path through this try, including the
            // returns from the catch.
            try {
                val enableBackoff = airlineRequest.enableBackoff

                // check for backoff state
                if (enableBackoff) {
                    // A missing entry means there is no recorded failure history, so the request
                    // proceeds.
                    val backoffState: BackoffState? = dorleFen.failures[cacheKey] as BackoffState?
                    if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                        baseLogger?.log(
                            "${dorleFen.buildCacheKey(baseLogger, airlineRequest)} will be backed off.", InfoLevel()
                        )
                        // Thrown so the shared catch builds the error result; the catch excludes
                        // BackoffException from the failure count, so a backed-off call does not
                        // add to it.
                        throw BackoffException()
                    }
                }

                // Handle different content types first
                val httpResponse: HttpResponse = when (airlineRequest.contentType) {
                    ContentType.FORM_URL_ENCODED -> {
                        dorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest, baseLogger)
                    }
                    ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                        // Handle file upload (multipart) form request
                        dorleFen.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)
                    }
                    else -> {
                        var response = dorleFen.createHttpResponse(client, airlineRequest, baseLogger)
                        // While the server answers 202 Accepted, let the callback handler follow up on the response
                        val handler = airlineRequest.callbackResponseHandler
                        if (handler != null) {
                            // Each 202 response is replaced by the handler's follow-up, and the
                            // loop stops at the first other status; for example, 202, 202, 200
                            // takes two handler calls.
                            while (response.status.value == 202) {
                                response = handler.handleResponse(client, response, airlineRequest, baseLogger)
                            }
                        }
                        response
                    }
                }
                // The status is not checked here, so only an exception leads to the error
                // branches.
                val status = httpResponse.status
                // The response content is not read by default, so explicitly receive it
                // as string by calling body()
                val responseBody = httpResponse.body<String>()
                val airlineResponse = AirlineResponse(status, responseBody)
                // If this airlineRequest succeeds and backoff is enabled, remove it from
                // the failure cache, if it exists
                if (airlineRequest.enableBackoff) {
                    // Clearing the entry on success means the next failure starts again with a
                    // count of 1.
                    dorleFen.failures.remove(cacheKey)
                }

                // The success payload is null when the body is null or cannot be parsed.
                return@withContext SuccessResult<RemoteConfigResponseModel>(
                    airlineResponse.body?.let {
                        // check if clazz is the ResponseBody from okhttp3
                        if (RemoteConfigResponseModel::class == ResponseBody::class) {
                            it.toResponseBody(
                                airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                            ) as RemoteConfigResponseModel
                        } else {
                            // Parse the response with gson; a parsing error is logged and yields null
                            try {
                                GsonFactory.createGson().fromJson(it, RemoteConfigResponseModel::class.java)

                            } catch (e: Exception) {
                                val errorMsg =
                                    "There was an exception parsing GSON Model. Message:\t" + e.message
                                Log.e(airlineResponse.tag, errorMsg)
                                null
                            }
                        }
                    }
                )
            } catch (e: Throwable) {
                // Rethrowing cancellation lets coroutine cancellation propagate instead of being
                // reported as an ErrorResult or counted as a failure.
                if (e is CancellationException) throw e
                if (airlineRequest.enableBackoff && e !is BackoffException) {
                    val state = dorleFen.failures[cacheKey] as BackoffState?
                    val updatedBackoffState = BackoffState(((state?.failureCount ?: 0) + 1), Instant.now())
                    dorleFen.failures[cacheKey] = updatedBackoffState
                    baseLogger?.log(
                        "${dorleFen.buildCacheKey(
                            baseLogger, airlineRequest
                        )}  is being monitored for backoff. It has failed ${updatedBackoffState.failureCount} times.",
                        InfoLevel()
                    )
                }
                baseLogger?.log("There was an exception receiving DorleFen response. Throwing an error: $e", ErrorLevel())

                when (e) {
                    is BackoffException -> {
                        // The count has not been incremented in this catch, so it is the value
                        // that caused the backoff, or 0 if the entry is absent.
                        val failureCount = (dorleFen.failures[cacheKey] as BackoffState?)?.failureCount ?: 0
                        baseLogger?.logException(BackoffException("URL: ${dorleFen.buildCacheKey(
                            baseLogger, airlineRequest
                        )}, FailureCount: $failureCount"))
                        // Same fixed error body as the brownout case, but the response status is
                        // TooEarly.
                        val errorResponse = AirlineResponse(
                            HttpStatusCode.TooEarly,
                            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                        )
                        return@withContext ErrorResult<NetworkError>(
                            errorResponse.errorBody?.let {
                                try {
                                    GsonFactory.createGson().fromJson(it, NetworkError::class.java)
                                } catch (parseException: Exception) {
                                    Log.e(
                                        errorResponse.tag,
                                        "There was an exception parsing GSON Model. Message:\t" + parseException.message
                                    )
                                    null
                                }
                            }
                        )
                    }
                    is AirlineException -> {
                        // The server's own code, body and headers from the exception are carried
                        // over, so the NetworkError comes from the real error body.
                        val airlineResponse = AirlineResponse(
                            e.httpErrorCode,
                            errorBody = e.httpErrorBody,
                            headers = e.responseHeaders,
                        )
                        return@withContext ErrorResult<NetworkError>(
                            airlineResponse.errorBody?.let {
                                try {
                                    GsonFactory.createGson().fromJson(it, NetworkError::class.java)
                                } catch (parseException: Exception) {
                                    Log.e(
                                        airlineResponse.tag,
                                        "There was an exception parsing GSON Model. Message:\t" + parseException.message
                                    )
                                    null
                                }
                            }
                        )
                    }
                    else -> {
                        // Any other throwable yields an ErrorResult with no error details.
                        return@withContext ErrorResult<NetworkError>(null)
                    }
                }

            } finally {
                baseLogger?.log("About to call client.close() and return the response", InfoLevel())
                // Runs after the return value has been computed, so the response body has already
                // been read before the client closes.
                client.close()
            }
        }
    }
}
