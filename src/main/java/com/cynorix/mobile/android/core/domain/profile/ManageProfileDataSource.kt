/*
 * Sends a loyalty program update through the DorleFen client and turns the outcome into an
 * ApiResult. The request is built and its domain logger looked up. A brownout flag can end the
 * call early. Otherwise an HTTP client is created, the backoff state is checked, the request is
 * sent according to its content type, and the body is parsed with Gson. The shared
 * dorleFen.failures map, keyed by the request's cache key, is read before sending, cleared on
 * success and incremented on each counted failure. The client is created before the try block so
 * that the finally block can close it on every exit.
 */
package com.cynorix.mobile.android.core.domain.profile

import android.util.Log

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.CallbackResponseHandler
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
import com.cynorix.mobile.android.core.domain.profile.request.LoyaltyUpdateProgramsRequest
import com.cynorix.mobile.android.core.domain.profile.response.LoyaltyProgramResponse

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode

import java.time.Instant
import kotlinx.coroutines.CancellationException

import logging.LogLevel

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Every failure comes back as an ErrorResult rather than a throw: brownout, active backoff and any
 * exception while sending or reading, except a CancellationException, which is rethrown.
 * ErrorResult carries a NetworkError only when an error body parses; otherwise it is null.
 */
suspend fun updateLoyaltyPrograms(
    loyaltyUpdateProgramsRequest: LoyaltyUpdateProgramsRequest,
    isManageProfileFacadeRewriteEnabled: Boolean,
):ApiResult<LoyaltyProgramResponse,NetworkError> {
    val dorleFen: DorleFen = DorleFen
    val airlineRequest =
        LoyaltyProgramsUpdateAirlineRequest(
            loyaltyUpdateProgramsRequest,
            isManageProfileFacadeRewriteEnabled
        )

    // The logger is null when no logger is registered under the request's domain identifier, so
    // every later log call uses ?. and the client is given a fresh AirlineLogger instead.
    val airlineLogger: AirlineLogger? =
        dorleFen.domains[airlineRequest.domainIdentifier.value]

    airlineLogger?.log(
        "DorleFen initialized with domain: ${airlineLogger.domain}", LogLevel.InfoLevel()
    )

    airlineRequest.cachePolicy

    // Brownout returns before any client exists, so nothing needs closing and the failure count is
    // left unchanged.
    if (airlineRequest.enableAPIBrownout) {
        airlineLogger?.logException(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
        // The canned body is parsed into a NetworkError in the same way as a server error body, so
        // callers see the same error shape whether the error came from brownout or from the
        // server.
        val airlineResponse = AirlineResponse(
            statusCode = HttpStatusCode.ServiceUnavailable,
            errorBody = """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}"""
        )
        val errorBodyString = airlineResponse.errorBody
        val networkError: NetworkError? = if (errorBodyString != null) {
            try {
                GsonFactory.createGson().fromJson(errorBodyString, NetworkError::class.java)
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
        return ErrorResult(networkError)
    }

    // Created outside the try so that the finally block can close it; the cache key is computed
    // here too so the catch block can update the same failures entry it read.
    val client: HttpClient =
        dorleFen.createHttpClient(airlineRequest, airlineLogger ?: AirlineLogger())
    val airlineCacheKey = dorleFen.getCacheKey(airlineLogger, airlineRequest)
    try {
        // If enableBackoff is true, check for backoff status
        if (airlineRequest.enableBackoff) {
            val backoffState =
                dorleFen.failures[airlineCacheKey]

            // A stored BackoffState only blocks the call while isInRetryBackoff reports it is
            // still inside its retry window; with no entry, the request goes ahead.
            if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                airlineLogger?.log(
                    "${
                        dorleFen.buildCacheKey(
                            airlineLogger,
                            airlineRequest
                        )
                    } will be backed off.",
                    LogLevel.InfoLevel()
                )
                // Thrown inside the try so that it reaches the shared catch, which skips the
                // failure increment for this type and returns a TooEarly-coded ErrorResult.
                throw BackoffException()
            }
        }

        // Execute the request and return the response
        val response: HttpResponse = when (airlineRequest.contentType) {
            ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(
                client, airlineRequest, airlineLogger
            )

            // Reached only for PNG, JPEG or PDF content types; the cast requires the request to be
            // an UploadAirlineRequest at that point, otherwise it throws and is handled as a
            // failure.
            ContentType.PNG, ContentType.JPEG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(
                client, airlineRequest as UploadAirlineRequest
            )

            else -> {
                var pendingResponse = dorleFen.createHttpResponse(client, airlineRequest, airlineLogger)
                val callbackResponseHandler: CallbackResponseHandler? =
                    airlineRequest.callbackResponseHandler
                if (callbackResponseHandler != null) {
                    // Hand 202 Accepted responses to the callback handler until another status arrives
                    while (pendingResponse.status.value == 202) {
                        pendingResponse = callbackResponseHandler.handleResponse(
                            client, pendingResponse, airlineRequest, airlineLogger
                        )
                    }
                }
                pendingResponse
            }
        }

        val statusCode = response.status
        // Reading the body as a String can throw; that case is caught below and counted as a
        // failure like a send error.
        val responseBodyString: String = response.body()
        val airlineResponse = AirlineResponse(
            statusCode = statusCode,
            body = responseBodyString
        )
        if (airlineRequest.enableBackoff) {
            // A successful exchange removes the failure entry, so the next call starts with no
            // backoff.
            dorleFen.failures.remove(airlineCacheKey)
        }
        val responseBody = airlineResponse.body
        val loyaltyProgramResponse: LoyaltyProgramResponse? = if (responseBody != null) {
            if (LoyaltyProgramResponse::class == ResponseBody::class) {
                val mediaType = airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                responseBody.toResponseBody(mediaType) as LoyaltyProgramResponse
            } else {
                try {
                    GsonFactory.createGson().fromJson(responseBody, LoyaltyProgramResponse::class.java)
                } catch (e: Exception) {
                    Log.e(
                        airlineResponse.tag,
                        "There was an exception parsing GSON Model. Message:\t${e.message}"
                    )
                    null
                }
            }
        } else {
            null
        }
        // A body that is missing or fails to parse still yields SuccessResult, carrying a null
        // payload instead of an error.
        return SuccessResult(loyaltyProgramResponse)
    } catch (throwable: Throwable) {
        // Rethrown before the backoff update, so a cancelled coroutine is never counted as a
        // request failure.
        if (throwable is CancellationException) throw throwable
        if (airlineRequest.enableBackoff && throwable !is BackoffException) {
            // With no prior entry the count starts from 0, so the first failure stores 1. A stored
            // count of 2 becomes 3, stamped with the current instant that the backoff window is
            // measured from.
            val failureCount = dorleFen.failures[airlineCacheKey]?.failureCount ?: 0
            val backoffState = BackoffState(failureCount + 1, Instant.now())
            dorleFen.failures[airlineCacheKey] = backoffState
            airlineLogger?.log(
                "${
                    dorleFen.buildCacheKey(
                        airlineLogger,
                        airlineRequest
                    )
                }  is being monitored for backoff. It has failed ${backoffState.failureCount} times.",
                LogLevel.InfoLevel()
            )
        }
        airlineLogger?.log(
            "There was an exception receiving DorleFen response. Throwing an error: $throwable",
            LogLevel.ErrorLevel()
        )
        // The count read here is the unchanged existing one, because BackoffException skipped the
        // increment above.
        if (throwable is BackoffException) {
            val failureCount = dorleFen.failures[airlineCacheKey]?.failureCount ?: 0
            airlineLogger?.logException(
                BackoffException(
                    "URL: ${dorleFen.buildCacheKey(airlineLogger, airlineRequest)}, FailureCount: $failureCount"
                )
            )
            val airlineResponse = AirlineResponse(
                statusCode = HttpStatusCode.TooEarly,
                errorBody = """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}"""
            )
            val errorBodyString = airlineResponse.errorBody
            val networkError: NetworkError? = if (errorBodyString != null) {
                try {
                    GsonFactory.createGson().fromJson(errorBodyString, NetworkError::class.java)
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
            return ErrorResult(networkError)
        }
        // Other exceptions, such as connection or cast errors, have no error body to parse, so the
        // result carries a null NetworkError; they have already been counted toward backoff when
        // enabled.
        if (throwable !is AirlineException) {
            return ErrorResult(null)
        }
        // AirlineException carries the server's status, error body and headers, so the server's
        // own error JSON is what gets parsed into NetworkError.
        val airlineResponse = AirlineResponse(
            statusCode = throwable.httpErrorCode,
            errorBody = throwable.httpErrorBody,
            headers = throwable.responseHeaders
        )
        val errorBodyString = airlineResponse.errorBody
        val networkError: NetworkError? = if (errorBodyString != null) {
            try {
                GsonFactory.createGson().fromJson(errorBodyString, NetworkError::class.java)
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
        return ErrorResult(networkError)
    } finally {
        airlineLogger?.log(
            "About to call client.close() and return the response", LogLevel.InfoLevel()
        )

        // Runs on every exit from the try, including the early returns and a rethrown
        // CancellationException, so the client is closed once per call.
        client.close()
    }
}
