/*
 * Sends a "removeDevice" authentication request for one flow through the DorleFen networking layer
 * and turns the outcome into an ApiResult holding a PingAuthenticationApiResponse or a PingError.
 * The single invoke method builds the request and looks up the logger for its domain. When
 * brownout is enabled it stops early with a built-in 503 error. Otherwise it creates an HTTP
 * client, checks the failures map on DorleFen to decide whether to back off, sends the call
 * according to the content type and parses the body with Gson. Each failure except a backoff
 * updates that map, each success clears it, and the finally block closes the client on every path
 * once the client exists.
 */
package com.cynorix.mobile.android.core.domain.authentication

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
import com.cynorix.mobile.android.core.domain.authentication.model.PingError
import com.cynorix.mobile.android.core.domain.authentication.request.SelectDeviceRequest
import com.cynorix.mobile.android.core.domain.authentication.response.PingAuthenticationApiResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.time.Instant
import kotlinx.coroutines.CancellationException

/**
 * Holds the flow ID and the device selection payload, and each call to invoke builds a fresh
 * request and a fresh HTTP client from them.
 */
internal class RemoveDeviceAction (
    private val flowID: String,
    private val removeDeviceRequest: SelectDeviceRequest
) {
    /**
     * DorleFen is referenced without construction, so its domains and failures maps are the same
     * ones other code using DorleFen reads and writes, and backoff records stored here outlive
     * this action.
     */
    private val dorleFen = DorleFen

    /**
     * Returns an ErrorResult for brownout, backoff, AirlineException or any other throwable except
     * cancellation, which is rethrown.
     * Otherwise it returns a SuccessResult, whose body may be null.
     */
    suspend operator fun invoke(): ApiResult<PingAuthenticationApiResponse, PingError?> {
        // The request combines the flow ID, the fixed action name "removeDevice" and the payload,
        // and it supplies the endpoint, flags, content type and domain used below.
        val airlineRequest = AuthenticationActionsAirlineRequest(flowID,
            "removeDevice",
            removeDeviceRequest)
        // The logger may be null for an unknown domain, which is why every logging call uses ?.
        // and why a default AirlineLogger is passed when the client is created.
        val airlineLogger =
            dorleFen.domains[airlineRequest.domainIdentifier.value]

        airlineLogger?.log("DorleFen initialized with domain: ${airlineLogger.domain}", LogLevel.InfoLevel())

        val cachePolicy = airlineRequest.cachePolicy
        // The brownout check runs before the client is created and outside the try, so this early
        // return has no client to close and leaves the failure count untouched.
        if (airlineRequest.enableAPIBrownout) {
            airlineLogger?.logException(
                BrownoutException("${airlineRequest.endpoint} is not available due to Brownout.")
            )

            val errorResponse = AirlineResponse(
                statusCode = HttpStatusCode.ServiceUnavailable,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
            )
            // If the fixed error JSON cannot be parsed into PingError, the exception is logged and
            // the result becomes ErrorResult(null) instead of failing.
            val errorBody = errorResponse.errorBody?.let { errorBodyString ->
                try {
                    val airlineResponseErrorBody = GsonFactory.createGson()
                        .fromJson(errorBodyString, PingError::class.java)
                    airlineResponseErrorBody
                } catch (exception: Exception) {
                    Log.e(
                        errorResponse.tag,
                        "There was an exception parsing GSON Model. Message:\t${exception.message}"
                    )
                    null
                }
            }
            return ErrorResult(errorBody)
        }

        // The client is created before the try so that the finally block can close it whatever
        // happens inside.
        val client = dorleFen.createHttpClient(airlineRequest, airlineLogger ?: AirlineLogger())

        // The cache key identifies this request in the failures map, so backoff counts are tracked
        // per key.
        val cacheKey = dorleFen.getCacheKey(airlineLogger, airlineRequest)
        try {
            val airlineResponse: HttpResponse =
                if (airlineRequest.enableBackoff && dorleFen.failures[cacheKey]?.let {
                        dorleFen.isInRetryBackoff(it)
                    } == true
                ) {
                    airlineLogger?.log(
                        "${dorleFen.buildCacheKey(airlineLogger, airlineRequest)} will be backed off.",
                        LogLevel.InfoLevel()
                    )
                    // This exception is caught below, and because the catch excludes
                    // BackoffException from counting, a skipped call does not raise the failure
                    // count.
                    throw BackoffException()
                } else {
                    when (airlineRequest.contentType) {
                        ContentType.FORM_URL_ENCODED -> {
                            dorleFen.createHttpResponseForFormUrlEncoded(
                                client,
                                airlineRequest,
                                airlineLogger
                            )
                        }

                        // These types need the request to be an UploadAirlineRequest; if it is
                        // not, the cast throws ClassCastException, which the catch turns into
                        // ErrorResult(null) and counts as a failure.
                        ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                            dorleFen.createHttpResponseForUpload(
                                client,
                                airlineRequest as UploadAirlineRequest
                            )
                        }

                        else -> {
                            var response =
                                dorleFen.createHttpResponse(
                                    client,
                                    airlineRequest,
                                    airlineLogger
                                )
                            val callbackResponseHandler = airlineRequest.callbackResponseHandler
                            // The handler must eventually return a status other than 202, or this
                            // loop never ends.
                            if (callbackResponseHandler != null) {
                                // Keep handing the response back while the server answers 202 Accepted
                                while (response.status.value == 202) {
                                    response = callbackResponseHandler.handleResponse(
                                        client, response, airlineRequest, airlineLogger
                                    )
                                }
                            }
                            response
                        }
                    }
                }

            val responseStatus = airlineResponse.status
            val responseBody: String = airlineResponse.body()
            val airlineResponseSuccess =
                AirlineResponse(
                    statusCode = responseStatus,
                    body = responseBody
                )

            // A completed response removes the failure record, so the next call with this key is
            // not backed off.
            if (airlineRequest.enableBackoff) {
                dorleFen.failures.remove(cacheKey)
            }

            val gson = airlineResponseSuccess.body?.let { successResponse ->
                if (PingAuthenticationApiResponse::class == ResponseBody::class) {
                    successResponse.toResponseBody(
                        airlineResponseSuccess.headers?.get("content-type")?.toMediaTypeOrNull()
                    ) as PingAuthenticationApiResponse
                } else {
                    // A body that Gson cannot parse is logged and gives SuccessResult(null), so
                    // callers cannot tell it apart from an empty body.
                    try {
                        GsonFactory.createGson()
                            .fromJson(successResponse, PingAuthenticationApiResponse::class.java)
                    } catch (exception: Exception) {
                        Log.e(
                            airlineResponseSuccess.tag,
                            "There was an exception parsing GSON Model. Message:\t${exception.message}"
                        )
                        null
                    }
                }
            }
            return SuccessResult(gson)
        } catch (e: Throwable) {
            // Cancellation is rethrown so coroutine cancellation still propagates; the finally
            // block still closes the client.
            if (e is CancellationException) throw e
            if (airlineRequest.enableBackoff && e !is BackoffException) {
                val previousBackoff = dorleFen.failures[cacheKey]
                // The count grows from the previous record, for example from 2 to BackoffState(3,
                // now), and a key with no record starts at 1.
                val nextBackoff: BackoffState =
                    (previousBackoff?.failureCount ?: 0).let { BackoffState(it + 1, Instant.now()) }
                dorleFen.failures.put(cacheKey, nextBackoff)

                airlineLogger?.log(
                    "${dorleFen.buildCacheKey(airlineLogger, airlineRequest)}  " +
                            "is being monitored for backoff. It has failed ${nextBackoff.failureCount} times.",
                    LogLevel.InfoLevel()
                )
            }

            airlineLogger?.log(
                "There was an exception receiving DorleFen response. Throwing an error: $e",
                LogLevel.ErrorLevel()
            )
            // A backoff becomes a TooEarly response carrying the same fixed 503 error JSON, and
            // its log includes the failure count currently stored for the key.
            if (e is BackoffException) {
                val retryCount: Int = dorleFen.failures[cacheKey]?.failureCount ?: 0
                airlineLogger?.logException(
                    BackoffException(
                        "URL: ${
                            dorleFen.buildCacheKey(
                                airlineLogger,
                                airlineRequest
                            )
                        }, FailureCount: $retryCount"
                    )
                )
                val errorResponse = AirlineResponse(
                    statusCode = HttpStatusCode.TooEarly,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                )
                val errorBody = errorResponse.errorBody?.let { errorBodyString ->
                    try {
                        val airlineResponseErrorBody = GsonFactory.createGson()
                            .fromJson(errorBodyString, PingError::class.java)
                        airlineResponseErrorBody
                    } catch (exception: Exception) {
                        Log.e(
                            errorResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t${exception.message}"
                        )
                        null
                    }
                }
                return ErrorResult(errorBody)
            } else if (e is AirlineException) {
                val errorResponse = AirlineResponse(
                    statusCode = e.httpErrorCode,
                    errorBody = e.httpErrorBody,
                    headers = e.responseHeaders
                )
                val errorBody = errorResponse.errorBody?.let { errorBodyString ->
                    try {
                        val airlineResponseErrorBody = GsonFactory.createGson()
                            .fromJson(errorBodyString, PingError::class.java)
                        airlineResponseErrorBody
                    } catch (exception: Exception) {
                        Log.e(
                            errorResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t${exception.message}"
                        )
                        null
                    }
                }
                return ErrorResult(errorBody)
            }

            // Any other throwable, such as a network error or a failed cast, ends here with no
            // error details.
            return ErrorResult(null)
        } finally {
            airlineLogger?.log(
                "About to call client.close() and return the response",
                LogLevel.InfoLevel()
            )
            client.close()
        }
    }
}
