/*
 * Sends an in-flight wifi token caching request through DorleFen and turns the outcome into an
 * ApiResult. If brownout is enabled, it returns an error before any client exists. Otherwise it
 * checks the backoff entry for this request's cache key in DorleFen.failures, sends the request,
 * reads the body as a String and parses it with Gson. A received response clears that entry. Any
 * throwable except cancellation raises the failure count and becomes an ErrorResult. The HTTP
 * client is closed in a finally block once it has been created.
 */
package com.cynorix.mobile.android.core.domain.deltasyncexperience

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
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.deltasyncexperience.request.CacheTokenRequest
import com.cynorix.mobile.android.core.domain.deltasyncexperience.response.InFlightWifiTokenResponse
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.lang.reflect.ParameterizedType
import java.time.Instant
import kotlin.reflect.typeOf
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import io.ktor.util.reflect.TypeInfo
import kotlinx.coroutines.CancellationException
import typeinfo.TypeInfos

class InFlightWifiDataSource {
    /**
     * Returns SuccessResult2 with the parsed token, or ErrorResult with a NetworkError parsed from
     * an error body. The wrapped value is null when there is no body or Gson fails to parse it.
     */
    suspend fun cacheToken(token: String): ApiResult<InFlightWifiTokenResponse, NetworkError> {
        val request = CacheTokenRequest(token)

        val airlineRequest: AirlineRequest = InFlightWifiAirlineRequest(request)
        // The logger is looked up by the request's domain identifier and may be null. Every later
        // log call is guarded for null, and client creation falls back to a new AirlineLogger.
        val airlineLogger: AirlineLogger? = DorleFen.domains[airlineRequest.domainIdentifier.value]
        airlineLogger?.log("DorleFen initialized with domain: ${airlineLogger.domain}", LogLevel.InfoLevel())

        var apiResult: ApiResult<InFlightWifiTokenResponse, NetworkError>
        airlineRequest.cachePolicy

        // Brownout returns before a client is created or the failures map is touched, so no
        // request is sent and no failure is counted. The fixed JSON body is parsed into
        // NetworkError the same way a server error body would be.
        if (airlineRequest.enableAPIBrownout) {
            airlineLogger?.logException(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
            val brownoutResponse = AirlineResponse(
                HttpStatusCode.ServiceUnavailable,
                null,
                "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                null
            )
            val brownoutErrorBody = brownoutResponse.errorBody
            val brownoutError: NetworkError? = if (brownoutErrorBody != null) {
                try {
                    GsonFactory.createGson().fromJson(brownoutErrorBody, NetworkError::class.java)
                } catch (e: Exception) {
                    Log.e(brownoutResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                    null
                }
            } else {
                null
            }
            apiResult = ErrorResult(brownoutError)
            return apiResult
        }

        // The client is created before the try so that the finally block closes it on success, on
        // failure and on backoff alike.
        val httpClient = DorleFen.createHttpClient(airlineRequest, airlineLogger ?: AirlineLogger())
        // This key indexes DorleFen.failures, so the backoff check, the reset on success and
        // the failure count all read and write the same entry.
        val cacheKey = DorleFen.getCacheKey(airlineLogger, airlineRequest)

        try {
            if (airlineRequest.enableBackoff) {
                // Check backoff on request
                val failureCount: BackoffState? = DorleFen.failures[cacheKey]
                // Backoff is thrown rather than returned so that it reaches the catch block. That
                // block skips the failure increment for BackoffException, so a backed-off attempt
                // does not raise its own count.
                if (failureCount != null && DorleFen.isInRetryBackoff(failureCount)) {
                    if (airlineLogger != null) {
                        airlineLogger.log("${DorleFen.buildCacheKey(airlineLogger, airlineRequest)} will be backed off.", LogLevel.InfoLevel())
                    }
                    throw BackoffException()
                }
            }

            // Form-encoded requests and PNG, JPEG and PDF uploads use their own DorleFen builders.
            // The upload branch casts the request to UploadAirlineRequest.
            val response: HttpResponse = when (airlineRequest.contentType) {
                ContentType.FORM_URL_ENCODED -> {
                    DorleFen.createHttpResponseForFormUrlEncoded(httpClient, airlineRequest, airlineLogger)
                }
                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                    DorleFen.createHttpResponseForUpload(httpClient, airlineRequest as UploadAirlineRequest)
                }
                else -> {
                    DorleFen.createHttpResponse(httpClient, airlineRequest, airlineLogger).let { resp ->
                        var cbResponse = resp
                        val callbackResponseHandler = airlineRequest.callbackResponseHandler
                        if (callbackResponseHandler != null) {
                            // Keep handing the response to the callback handler while the server answers 202 Accepted
                            while (cbResponse.status.value == 202) {
                                cbResponse = callbackResponseHandler.handleResponse(httpClient, cbResponse, airlineRequest, airlineLogger)
                            }
                        }
                        cbResponse
                    }
                }
            }

            val status = response.status
            val call = response.call
            // Resolve the runtime type information for reading the body as a String
            val typeReference = CacheTokenTypeReference()
            // Because the class subclasses TypeReference<String>, String stays readable as the
            // superclass's actual type argument at runtime. That Type is passed with the KClass
            // and KType to build the TypeInfo used by bodyNullable.
            val genericSuperclass = typeReference::class.java.genericSuperclass!!
            val type = (genericSuperclass as ParameterizedType).actualTypeArguments.first()!!
            val typeInfo: TypeInfo = TypeInfos.create(type, String::class, typeOf<String>())
            val responseBody = call.bodyNullable(typeInfo) as String

            // Headers are passed as null, so the content-type lookup below reads from no headers.
            val airlineResponse = AirlineResponse(
                status,
                responseBody,
                null,
                null
            )

            // Any response that gets this far clears this key's failure entry, whatever its status
            // code, so the next failure starts counting again from 1.
            if (airlineRequest.enableBackoff) {
                DorleFen.failures.remove(cacheKey)
            }

            val body = airlineResponse.body
            // If Gson fails to parse the body, the result is a SuccessResult2 holding a null
            // token, not an ErrorResult.
            val tokenResponse: InFlightWifiTokenResponse? = if (body != null) {
                if (InFlightWifiTokenResponse::class == ResponseBody::class) {
                    val contentType = airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                    body.toResponseBody(contentType) as InFlightWifiTokenResponse
                } else {
                    try {
                        GsonFactory.createGson().fromJson(body, InFlightWifiTokenResponse::class.java)
                    } catch (e: Exception) {
                        Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                        null
                    }
                }
            } else {
                null
            }
            apiResult = SuccessResult2(tokenResponse)
        } catch (cause: Throwable) {
            // Cancellation is rethrown first, so it is never recorded as a failure or turned into
            // an ErrorResult.
            if (cause is CancellationException) throw cause
            if (airlineRequest.enableBackoff && cause !is BackoffException) {
                val backoffState: BackoffState? = DorleFen.failures[cacheKey]
                // The count is based on the stored entry: with no entry it becomes 1, and an entry
                // with failureCount 2 becomes 3. The timestamp records the time of this failure.
                val attemptCount: Int = (backoffState?.failureCount ?: 0) + 1
                val instant = Instant.now()
                val nextBackoff = BackoffState(attemptCount, instant)
                DorleFen.failures[cacheKey] = nextBackoff
                if (airlineLogger != null) {
                    airlineLogger.log(
                        "${
                            DorleFen.buildCacheKey(
                                airlineLogger, airlineRequest
                            )
                        }  is being monitored for backoff. It has failed ${nextBackoff.failureCount} times.",
                        LogLevel.InfoLevel()
                    )
                }
            }

            airlineLogger?.log(
                "There was an exception receiving DorleFen response. Throwing an error: $cause",
                LogLevel.ErrorLevel()
            )

            val airlineResponse: AirlineResponse?
            if (cause is BackoffException) {
                // Backoff is enabled, return an error result
                val backoffState: BackoffState? = DorleFen.failures[cacheKey]
                val backoffCount: Int = backoffState?.failureCount ?: 0
                if (airlineLogger != null) {
                    airlineLogger.logException(BackoffException("URL: ${DorleFen.buildCacheKey(airlineLogger, airlineRequest)}, FailureCount: $backoffCount"))
                }

                airlineResponse =
                    AirlineResponse(
                        HttpStatusCode.TooEarly,
                        null,
                        "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                        null
                    )
            } else if (cause is AirlineException) {
                // An AirlineException carries the server's status, error body and headers, so its
                // error body is the one parsed into NetworkError.
                val errorCode = cause.httpErrorCode
                val errorBody = cause.httpErrorBody
                val responseHeaders = cause.responseHeaders
                airlineResponse = AirlineResponse(
                    errorCode,
                    null,
                    errorBody,
                    responseHeaders
                )
            } else {
                // Any other throwable produces no response and ends as an ErrorResult with a null
                // NetworkError.
                airlineResponse = null
            }

            apiResult = if (airlineResponse != null) {
                val errorBody = airlineResponse.errorBody
                // A missing error body or a Gson parse failure both give ErrorResult(null), the
                // same as the non-Airline branch.
                val networkError: NetworkError? = if (errorBody != null) {
                    try {
                        GsonFactory.createGson().fromJson(errorBody, NetworkError::class.java)
                    } catch (e: Exception) {
                        Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                        null
                    }
                } else {
                    null
                }
                ErrorResult(networkError)
            } else {
                ErrorResult(null)
            }
        } finally {
            airlineLogger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
            // The client is closed after apiResult has been set on either path, and also when a
            // CancellationException propagates out of the catch.
            httpClient.close()
        }
        return apiResult
    }
}
