package com.cynorix.mobile.android.core.domain.authentication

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
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.core.domain.authentication.model.PingError
import com.cynorix.mobile.android.core.domain.authentication.request.AuthenticationRequest
import com.cynorix.mobile.android.core.domain.authentication.response.PingAuthenticationApiResponse

import io.ktor.client.call.receive
import io.ktor.http.HttpStatusCode

import logging.LogLevel2

import java.time.Instant

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

class PingAuthenticationApiDataSource {

    suspend fun authenticate(flowID: String, authenticationRequest: AuthenticationRequest): ApiResult<PingAuthenticationApiResponse, PingError?> {
        val airlineRequest: AirlineRequest = AuthenticationActionsAirlineRequest(flowID, "authenticate", authenticationRequest)
        return send<PingAuthenticationApiResponse>(airlineRequest)
    }

    private suspend inline fun <reified T> send(airlineRequest: AirlineRequest): ApiResult<T, PingError?> {
        val dorleFen = DorleFen
        val airlineLogger = dorleFen.domains[airlineRequest.domainIdentifier.key]
        airlineLogger?.log("DorleFen initialized with domain: ${airlineLogger.domain}", LogLevel2.InfoLevel())

        airlineRequest.cachePolicy

        // A brownout returns before any client is created or backoff state is touched, so failures
        // is never updated on this path.
        if (airlineRequest.enableAPIBrownout) {
            airlineLogger?.logException(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
            val errorResponse = AirlineResponse(HttpStatusCode.O(), errorBody = BROWNOUT_ERROR_JSON)
            return ErrorResult(parseModel<PingError>(errorResponse))
        } else {
            val httpClient = dorleFen.createHttpClient(airlineRequest, airlineLogger ?: AirlineLogger())
            val key = dorleFen.getCacheKey(airlineLogger, airlineRequest)

            try {
                // This check runs before any network call. A stored state that is still in backoff
                // skips the request, and the catch below turns the BackoffException into an error
                // result.
                if (airlineRequest.enableBackoff) {
                    val backoffState = dorleFen.failures[key]
                    if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                        airlineLogger?.log("${dorleFen.buildCacheKey(airlineLogger, airlineRequest)} will be backed off.", LogLevel2.InfoLevel())
                        throw BackoffException()
                    }
                }
                val httpResponse = when (airlineRequest.contentType) {
                    ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(httpClient, airlineRequest, airlineLogger)
                    // If the request is not an UploadAirlineRequest, the cast throws. That is
                    // caught below as a plain throwable, which gives ErrorResult(null).
                    ContentType.PNG, ContentType.JPEG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(httpClient, airlineRequest as UploadAirlineRequest)
                    else -> {
                        var response = dorleFen.createHttpResponse(httpClient, airlineRequest, airlineLogger)
                        val callbackResponseHandler = airlineRequest.callbackResponseHandler
                        if (callbackResponseHandler != null) {
                            // Keep handing the response to the callback handler while the server answers 202 Accepted
                            while (response.status.value == 202) {
                                response = callbackResponseHandler.handleResponse(httpClient, response, airlineRequest, airlineLogger)
                            }
                        }
                        response
                    }
                }
                val message = httpResponse.call.receive<String>()
                val airlineResponse = AirlineResponse(
                    statusCode = httpResponse.status,
                    body = message
                )

                // The failure record is cleared before the body is parsed. A body Gson cannot read
                // still gives SuccessResult2 with null, and the next failure starts counting at 1
                // again.
                if (airlineRequest.enableBackoff) {
                    dorleFen.failures.remove(key)
                }
                return SuccessResult2(parseModelFromAirlineResponse<T>(airlineResponse))
            } catch (throwable: Throwable) {
                // Backoff rejections are not counted, so a request turned away during backoff does
                // not lengthen its own backoff. Any other throwable, including a cast or parse
                // error, adds one and stamps the current time. With two failures stored under key,
                // a third throw stores failureCount 3.
                if (airlineRequest.enableBackoff && throwable !is BackoffException) {
                    val failureCount = (dorleFen.failures[key]?.failureCount ?: 0) + 1
                    val backoffState = BackoffState(failureCount, Instant.now())
                    dorleFen.failures[key] = backoffState
                    airlineLogger?.log("${dorleFen.buildCacheKey(airlineLogger, airlineRequest)}  is being monitored for backoff. It has failed ${backoffState.failureCount} times.", LogLevel2.InfoLevel())
                }
                airlineLogger?.log("There was an exception receiving DorleFen response. Throwing an error: $throwable", LogLevel2.ErrorLevel())

                // Only backoff and AirlineException failures produce a PingError. Every other
                // throwable returns ErrorResult(null).
                when (throwable) {
                    is BackoffException -> {
                        // The count is only read here, because backoff rejections never increment
                        // it.
                        val failureCount = dorleFen.failures[key]?.failureCount ?: 0
                        airlineLogger?.logException(BackoffException("URL: ${dorleFen.buildCacheKey(airlineLogger, airlineRequest)}, FailureCount: $failureCount"))
                        val errorResponse = AirlineResponse(HttpStatusCode.S(), errorBody = BROWNOUT_ERROR_JSON)
                        return ErrorResult(parseModel<PingError>(errorResponse))
                    }

                    is AirlineException -> {
                        val airlineExceptionResponse = AirlineResponse(
                            statusCode = throwable.httpErrorCode,
                            errorBody = throwable.httpErrorBody,
                            headers = throwable.responseHeaders
                        )
                        return ErrorResult(parseModel<PingError>(airlineExceptionResponse))
                    }

                    else -> return ErrorResult(null)
                }

            } finally {
                // This block runs on every return inside try and catch, so the client is closed
                // even after an error result.
                airlineLogger?.log("About to call client.close() and return the response", LogLevel2.InfoLevel())
                httpClient.close()
            }
        }
    }

    /**
     * This returns null when there is no body. A ResponseBody result wraps the raw text with the
     * content-type header, and the media type is null when that header is absent.
     */
    private inline fun <reified T> parseModelFromAirlineResponse(airlineResponse: AirlineResponse): T? {
        airlineResponse.body?.let { bodyContent ->
            @Suppress("UNCHECKED_CAST")
            if (T::class == ResponseBody::class) {
                val mediaType = airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                return bodyContent.toResponseBody(mediaType) as T
            }
            return try {
                GsonFactory.createGson().fromJson(bodyContent, T::class.java)
            } catch (e: Exception) {
                Log.e(
                    airlineResponse.tag,
                    "There was an exception parsing GSON Model. Message:\t" + e.message
                )
                null
            }
        }
        return null
    }

    /**
     * This reads errorBody, not body. It returns null when errorBody is missing or Gson cannot
     * parse it.
     */
    inline fun <reified T> parseModel(
        airlineResponse: AirlineResponse
    ): T? {
        airlineResponse.errorBody?.let {
            try {
                return GsonFactory.createGson().fromJson(
                    it, T::class.java
                )
            } catch (e: Exception) {
                Log.e(
                    airlineResponse.tag,
                    "There was an exception parsing GSON Model. Message:\t" + e.message
                )
            }
        }
        return null
    }

    companion object {
        private const val BROWNOUT_ERROR_JSON = """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}"""
    }
}
