/*
 * Sends a "checkNewPassword" authentication action for one flow through the DorleFen networking
 * layer. It turns the outcome into an ApiResult that carries either a parsed
 * PingAuthenticationApiResponse or a PingError. The invoke operator builds the request and looks
 * up a logger for the request's domain. When brownout is enabled it returns a fixed 503 error
 * without touching the network. Otherwise it creates an HTTP client and, when backoff is enabled,
 * reads and updates DorleFen's shared failures map under the request's cache key, so failures are
 * counted across separate calls. Once the client exists, the finally block closes it on every exit
 * from the try.
 */
package com.cynorix.mobile.android.core.domain.profile

import io.ktor.client.call.body
import android.util.Log

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.AirlineRequest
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
import com.cynorix.mobile.android.core.domain.authentication.AuthenticationActionsAirlineRequest
import com.cynorix.mobile.android.core.domain.authentication.model.PingError
import com.cynorix.mobile.android.core.domain.authentication.response.PingAuthenticationApiResponse
import com.cynorix.mobile.android.core.domain.profile.request.CheckPasswordRequest

import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode

import java.time.Instant
import kotlinx.coroutines.CancellationException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

import logging.LogLevel2

/**
 * Holds the inputs for a single call. Either may be null: a null flowID is sent as an empty string
 * through orEmpty, and the password request is passed on as it is.
 */
class ManageProfileDataSourceCheckNewPassword2(
        private val flowID: String?,
        private val changePasswordRequest: CheckPasswordRequest?
    ) {
        /**
         * Returns SuccessResult2 whenever the DorleFen call hands back a response without
         * throwing, whatever its HTTP status. Its payload is null if the body is missing or cannot
         * be parsed. Thrown failures become ErrorResult, except CancellationException, which is
         * rethrown.
         */
        suspend operator fun invoke(): ApiResult<PingAuthenticationApiResponse?, PingError?> {
            val dorleFen = DorleFen
            // A new request object is built on each invocation, so its flags (brownout, backoff,
            // content type, callback handler) are read fresh every time.
            val airlineRequest: AirlineRequest = AuthenticationActionsAirlineRequest(
                flowID.orEmpty(),
                "checkNewPassword",
                changePasswordRequest
            )
            // The logger may be null. Every log call below is then skipped, and a fresh
            // AirlineLogger() is passed wherever a non-null logger is required.
            val airlineLogger: AirlineLogger? = dorleFen.domains.get(airlineRequest.domainIdentifier.value)
            airlineLogger?.log("DorleFen initialized with domain: ${airlineLogger?.domain}", LogLevel2.Info())


            val cachePolicy = airlineRequest.cachePolicy

            // In brownout mode no client is created and nothing is sent. The canned JSON body is
            // parsed into a PingError, and if that parsing throws, the caller gets
            // ErrorResult(null).
            if (airlineRequest.enableAPIBrownout) {
                if (airlineLogger != null) {
                    airlineLogger?.logException(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
                }
                // Only errorBody is read after this point, so the ServiceUnavailable status never
                // reaches the caller; only the parsed error does.
                val airlineResponse = AirlineResponse(HttpStatusCode.ServiceUnavailable, errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}")
                val body = airlineResponse.errorBody
                var errorFromJson: PingError? = null
                if (body != null) {
                    try {
                        val gson = GsonFactory.createGson()
                        errorFromJson = gson.fromJson(body, PingError::class.java)
                    } catch (e: Exception) {
                        Log.e(
                            airlineResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t" + e.message
                        )
                    }
                }
                return ErrorResult(errorFromJson)
            }
            // The client is created before the try, so the finally block can close it. An
            // exception thrown here or by getCacheKey leaves invoke directly and is not turned
            // into an ErrorResult.
            val httpClient =
                dorleFen.createHttpClient(airlineRequest, airlineLogger ?: AirlineLogger())
            // This key identifies the request in DorleFen's failures map. The backoff pre-check,
            // the success cleanup and the failure counter below all use it.
            val cacheKey =
                dorleFen.getCacheKey(airlineLogger, airlineRequest)

            return try {
                val httpResponse: HttpResponse =
                    if (airlineRequest.enableBackoff) {
                        // If earlier failures are recorded and isInRetryBackoff still reports a
                        // waiting period, no request is sent. The BackoffException is turned into
                        // an error result by the catch block below, which leaves the failure count
                        // unchanged.
                        val failedRequest = dorleFen.failures.get(cacheKey) as BackoffState?

                        if (failedRequest != null && dorleFen.isInRetryBackoff(failedRequest)) {
                            airlineLogger?.log("${dorleFen.buildCacheKey(airlineLogger ?: AirlineLogger(), airlineRequest)} will be backed off.", LogLevel2.Info())
                            throw BackoffException()
                        }

                        // The request is dispatched by content type. Form-encoded bodies and file
                        // uploads have dedicated senders. Every other type goes through
                        // createHttpResponse, and only that path can poll through a callback
                        // handler.
                        when (airlineRequest.contentType) {
                            ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(
                                httpClient,
                                airlineRequest,
                                airlineLogger
                            )

                            // Upload types cast the request to UploadAirlineRequest. A request
                            // that declares one of these types but is not that class fails with
                            // ClassCastException, which the catch block turns into
                            // ErrorResult(null).
                            ContentType.PNG,
                            ContentType.JPEG,
                            ContentType.PDF -> dorleFen.createHttpResponseForUpload(
                                httpClient,
                                airlineRequest as UploadAirlineRequest
                            )

                            else -> {
                                val response = dorleFen.createHttpResponse(
                                    httpClient,
                                    airlineRequest,
                                    airlineLogger
                                )
                                // With a handler set, each response is passed back to it as long
                                // as the status stays 202. For example, a sequence of 202, 202,
                                // 200 makes two handler calls and yields the 200 response. With no
                                // handler, the first response is used.
                                airlineRequest.callbackResponseHandler?.run {
                                    var callbackResponse = response
                                    // Keep handing the response back while the server answers 202 Accepted
                                    while (callbackResponse.status.value == 202){
                                        callbackResponse = handleResponse(httpClient, callbackResponse, airlineRequest, airlineLogger) as HttpResponse
                                    }
                                    callbackResponse
                                } ?: response
                            }
                        }
                    } else {
                        // This is the same dispatch as the backoff branch, without the pre-check.
                        // The failures map is never read or written on this path.
                        when (airlineRequest.contentType) {
                            ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(
                                httpClient,
                                airlineRequest,
                                airlineLogger
                            )

                            ContentType.PNG,
                            ContentType.JPEG,
                            ContentType.PDF -> dorleFen.createHttpResponseForUpload(
                                httpClient,
                                airlineRequest as UploadAirlineRequest
                            )

                            else -> {
                                val response = dorleFen.createHttpResponse(
                                    httpClient,
                                    airlineRequest,
                                    airlineLogger
                                )
                                airlineRequest.callbackResponseHandler?.run {
                                    var callbackResponse = response
                                    // Keep handing the response back while the server answers 202 Accepted
                                    while (callbackResponse.status.value == 202){
                                        callbackResponse = handleResponse(httpClient, callbackResponse, airlineRequest, airlineLogger) as HttpResponse
                                    }
                                    callbackResponse
                                } ?: response
                            }
                        }
                    }

                // The body is read fully as a String here, before the finally block closes the
                // client.
                val airlineResponse = AirlineResponse(
                    statusCode = httpResponse.status,
                    body = httpResponse.call.body<String>()
                )

                // Any response that arrives without an exception clears the failure record, so the
                // next call starts with no backoff.
                if (airlineRequest.enableBackoff) {
                    dorleFen.failures.remove(cacheKey)
                }

                // The body is parsed into PingAuthenticationApiResponse. A null body gives null,
                // and a parse error is logged and also gives null. The result is still wrapped as
                // a success.
                val responseError: PingAuthenticationApiResponse? =
                    with(airlineResponse.body) {
                        if (this == null) {
                            null
                        } else if (PingAuthenticationApiResponse::class == ResponseBody::class) {
                            // Raw bodies are wrapped as-is instead of being parsed
                            toResponseBody(airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()) as PingAuthenticationApiResponse
                        } else {
                            try {
                                GsonFactory.createGson().fromJson(this, PingAuthenticationApiResponse::class.java)
                            } catch (e: Exception) {
                                Log.e(
                                    airlineResponse.tag,
                                    "There was an exception parsing GSON Model. Message:\t${e.message}"
                                )

                                null
                            }
                        }
                    }

                SuccessResult2(responseError)
            } catch (e: Throwable) {
                // Cancellation is rethrown so that coroutine cancellation is neither reported as
                // an error result nor counted as a failure.
                if (e is CancellationException) throw e
                // Failures other than backoff rejections add one to the stored count and stamp the
                // current time. No entry gives a count of 1, and an entry with 2 becomes 3.
                // Rejected calls are not counted, so being blocked does not lengthen the backoff
                // by itself.
                if (airlineRequest.enableBackoff && e !is BackoffException) {
                    val failedRequest = dorleFen.failures.get(cacheKey) as BackoffState?
                    val failureNumber = failedRequest?.failureCount?:0
                    val backoffState = BackoffState(failureNumber + 1, Instant.now())

                    dorleFen.failures[cacheKey] = backoffState

                    airlineLogger?.log("${dorleFen.buildCacheKey(airlineLogger ?: AirlineLogger(), airlineRequest)} " +
                            " is being monitored for backoff. It has failed ${backoffState.failureCount} times.", LogLevel2.Info())
                }

                airlineLogger?.log("There was an exception receiving DorleFen response. Throwing an error: $e", LogLevel2.Error())

                // This picks the error payload from the kind of throwable. Backoff rejections and
                // AirlineException get a parsed PingError, and anything else gives
                // ErrorResult(null).
                val errorResult =
                    if (e is BackoffException) {
                        // The stored count is read only for the log message. The canned 503 JSON
                        // is then parsed into the PingError returned to the caller, and the
                        // TooEarly status is not passed on.
                        val backoffState = dorleFen.failures.get(cacheKey) as BackoffState?
                        val failureCount = backoffState?.failureCount ?: 0
                        airlineLogger?.logException(
                            BackoffException(
                                "URL: ${dorleFen.buildCacheKey(
                                    airlineLogger ?: AirlineLogger(), airlineRequest
                                )}, FailureCount: $failureCount"
                            )
                        )

                        val airlineResponse = AirlineResponse(HttpStatusCode.TooEarly, errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}")
                        val body = airlineResponse.errorBody
                        var errorFromJson: PingError? = null
                        if (body != null) {
                            try {
                                val gson = GsonFactory.createGson()
                                errorFromJson = gson.fromJson(body, PingError::class.java)
                            } catch (e: Exception) {
                                Log.e(
                                    airlineResponse.tag,
                                    "There was an exception parsing GSON Model. Message:\t" + e.message
                                )
                            }
                        }
                        ErrorResult(errorFromJson)
                          } else if (e is AirlineException) {
                        // An AirlineException carries the server's status, error body and headers.
                        // Only the error body is parsed into the PingError; a null body or a parse
                        // failure leaves the payload null.
                        val airlineException: AirlineException = e
                        val airlineApiResponse = AirlineResponse(
                            statusCode = airlineException.httpErrorCode,
                            errorBody = airlineException.httpErrorBody,
                            headers = airlineException.responseHeaders
                        )
                        val body = airlineApiResponse.errorBody
                        var errorFromJson: PingError? = null
                        if (body != null) {
                            try
                            {
                                val gson = GsonFactory.createGson()
                                errorFromJson = gson.fromJson(body, PingError::class.java)
                            }
                            catch (e: Exception) {
                                Log.e(
                                    airlineApiResponse.tag,
                                    "There was an exception parsing GSON Model. Message:\t" + e.message
                                )
                            }
                        }
                        ErrorResult(errorFromJson)
                    } else
                        ErrorResult(null)

                errorResult
            } finally {
                // This runs after every result the try or catch returns, and also when a
                // cancellation is rethrown, so the client is closed on each of those paths.
                airlineLogger?.log("About to call client.close() and return the response", LogLevel2.Info())
                httpClient.close()
            }
        }
    }
