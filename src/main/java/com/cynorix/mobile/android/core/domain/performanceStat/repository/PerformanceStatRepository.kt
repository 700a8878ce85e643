/*
 * Fetches a performance statistic through the DorleFen networking layer and turns the outcome into
 * a SuccessResult or ErrorResult that the caller can branch on. The request is wrapped in a
 * PerformanceStatAirlineRequest, which decides brownout, backoff, content type and polling.
 * DorleFen's shared failures map, keyed by cache key, records consecutive failures across calls,
 * so one failing request can block later ones during backoff. Every path builds a result value
 * rather than throwing, except coroutine cancellation, and the HTTP client is closed once the
 * network path ends.
 */
package com.cynorix.mobile.android.core.domain.performanceStat.repository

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
import com.cynorix.mobile.android.core.domain.performanceStat.airlineRequest.PerformanceStatAirlineRequest
import com.cynorix.mobile.android.core.domain.performanceStat.request.PerformanceStatRequest
import com.cynorix.mobile.android.core.domain.performanceStat.response.PerformanceStatErrorResponse
import com.cynorix.mobile.android.core.domain.performanceStat.response.PerformanceStatResponse
import io.ktor.http.HttpStatusCode
import java.lang.reflect.ParameterizedType
import java.time.Instant
import kotlin.reflect.typeOf
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import typeinfo.TypeInfos
import typeinfo.TypeReference
import logging.LogLevel2

/**
 * Holds no state of its own; all state that persists between calls sits in the DorleFen object.
 */
class PerformanceStatRepository {
    /**
     * @param request The request parameters for the performanceStat operation
     */
    suspend fun getPerformanceStatResponse(request: PerformanceStatRequest): ApiResult<PerformanceStatResponse, PerformanceStatErrorResponse> = withContext(Dispatchers.IO) {
        // DorleFen is referenced as a shared object, so its domains and failures map are the same
        // for every call and every repository.
        val dorleFen = DorleFen
        // Set up PerformanceStatAirlineRequest
        val airlineRequest = PerformanceStatAirlineRequest(request)

        // A missing domain is tolerated: each log call is null-safe, and the client gets a bare
        // AirlineLogger instead (see createHttpClient below).
        val domain = dorleFen.domains[airlineRequest.domainIdentifier.value]
        domain?.log("DorleFen initialized with domain: ${domain.domain}", LogLevel2.InfoLevel())

        val cachePolicy = airlineRequest.cachePolicy

        // Brownout returns before any client is created or backoff is checked, so it opens no
        // connection and leaves the failure count untouched.
        if (airlineRequest.enableAPIBrownout) {
            domain?.logException(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))

            // The fixed 503 body stands in for a server reply so callers get the same error model
            // as for a real outage.
            val airlineResponse: AirlineResponse = AirlineResponse(
                HttpStatusCode.ServiceUnavailable,
                null,
                """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}""",
            )
            val errorBody = airlineResponse.errorBody
            // If the body cannot be parsed, the result is still an ErrorResult, carrying null, and
            // the parse message is only logged.
            val error = if (errorBody != null) {
                try {
                    GsonFactory.createGson().fromJson(errorBody, PerformanceStatErrorResponse::class.java)
                } catch (exception: Exception) {
                    Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t${exception.message}")
                    null
                }
            } else {
                null
            }
            return@withContext ErrorResult(error)
        }

        // From here on every exit passes through the finally block, which closes this client.
        val client = dorleFen.createHttpClient(airlineRequest, domain ?: AirlineLogger())

        // The same key is used to read, reset and bump the backoff record, so it must stay stable
        // for identical requests.
        val cacheKey = dorleFen.getCacheKey(domain, airlineRequest)
        return@withContext try {
            // Only a recorded failure that DorleFen still considers inside its retry window blocks
            // the call; with no record the request always proceeds.
            if (airlineRequest.enableBackoff) {
                val backoff: BackoffState? = dorleFen.failures[cacheKey] as BackoffState?

                if (backoff != null && dorleFen.isInRetryBackoff(backoff)) {
                    domain?.log("${dorleFen.buildCacheKey(domain, airlineRequest)} will be backed off.", LogLevel2.InfoLevel())
                    // Thrown into this method's own catch, where BackoffException is exempt from
                    // incrementing the failure count.
                    throw BackoffException()
                }
            }

            val response = when (airlineRequest.contentType) {
                // Each branch yields an HTTP response whose call is read as text below, whatever
                // the content type.
                ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest, domain)
                // Image and PDF types require the request to be an UploadAirlineRequest; otherwise
                // the cast throws and is handled as an ordinary failure, giving ErrorResult(null).
                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)

                else -> {
                    var res = dorleFen.createHttpResponse(client, airlineRequest, domain)
                    val callbackResponseHandler: CallbackResponseHandler? = airlineRequest.callbackResponseHandler

                    if (callbackResponseHandler != null) {
                        // Keep polling while the server answers 202 Accepted
                        while (res.status.value == 202) {
                            res = callbackResponseHandler.handleResponse(client, res, airlineRequest, domain)
                        }
                    }

                    res
                }
            }
            val status = response.status
            val call = response.call
            // The anonymous subclass keeps String as a generic argument, so the superclass lookup
            // recovers a Type for TypeInfos and the body is read as raw text.
            val typeReference = object : TypeReference<String>() {}
            val superType = typeReference::class.java.genericSuperclass!!
            val reifiedType = (superType as ParameterizedType).actualTypeArguments.first()!!
            val typeInfo = TypeInfos.create(reifiedType, String::class, typeOf<String>())
            val body = call.body(typeInfo) as String
            val airlineResponse: AirlineResponse = AirlineResponse(
                status,
                body,
            )

            // A success clears the record, so the next failure starts counting again from one.
            if (airlineRequest.enableBackoff) dorleFen.failures.remove(cacheKey)

            val responseBody = airlineResponse.body
            // A null body and an unparseable body both end as SuccessResult(null), so callers
            // cannot tell them apart from the result alone.
            val result = if (responseBody != null) {
                if (PerformanceStatResponse::class == ResponseBody::class) {
                    responseBody.toResponseBody(airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()) as PerformanceStatResponse
                } else {
                    try {
                        GsonFactory.createGson().fromJson(responseBody, PerformanceStatResponse::class.java)
                    } catch (exception: Exception) {
                        Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t${exception.message}")
                        null
                    }
                }
            } else {
                null
            }

            return@withContext SuccessResult(result)
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine stops instead of being reported as an
            // ErrorResult.
            if (e is CancellationException) throw e
            // Each real failure bumps the count and stamps the time: a stored count of 2 becomes
            // BackoffState(3, now), and a missing record becomes 1.
            if (airlineRequest.enableBackoff && e !is BackoffException) {
                val backoff = dorleFen.failures[cacheKey] as BackoffState?
                val backoffState = backoff?.failureCount ?: 0
                val newState = BackoffState(backoffState + 1, Instant.now())
                dorleFen.failures[cacheKey] = newState

                domain?.log("${dorleFen.buildCacheKey(domain, airlineRequest)}  is being monitored for backoff. It has failed ${newState.failureCount} times.", LogLevel2.InfoLevel())
            }

            domain?.log("There was an exception receiving DorleFen response. Throwing an error: $e", LogLevel2.ErrorLevel())

            // Three outcomes follow: AirlineException gives a parsed error model, other failures
            // give ErrorResult(null), and backoff gives a fixed TooEarly error.
            if (e !is BackoffException) {
                if (e is AirlineException) {
                    // The exception carries the server's status, error body and headers, so the
                    // error model reflects the actual reply.
                    val airlineResponse: AirlineResponse = AirlineResponse(
                        e.httpErrorCode,
                        null,
                        e.httpErrorBody,
                        e.responseHeaders,
                    )
                    val errorBody = airlineResponse.errorBody
                    val error = if (errorBody != null) {
                        try {
                            GsonFactory.createGson().fromJson(errorBody, PerformanceStatErrorResponse::class.java)
                        } catch (exception: Exception) {
                            Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t${exception.message}")
                            null
                        }
                    } else {
                        null
                    }
                    ErrorResult(error)
                } else {
                    ErrorResult(null)
                }
            } else {
                // The count is read only for the logged message; skipping a backed-off call does
                // not change it.
                val backoff = dorleFen.failures[cacheKey] as BackoffState?
                val backoffState = backoff?.failureCount ?: 0
                domain?.logException(BackoffException("URL: ${dorleFen.buildCacheKey(domain, airlineRequest)}, FailureCount: $backoffState"))
                val airlineResponse: AirlineResponse = AirlineResponse(
                    HttpStatusCode.TooEarly,
                    null,
                    """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}""",
                )
                val errorBody = airlineResponse.errorBody
                val error = if (errorBody != null) {
                    try {
                        GsonFactory.createGson().fromJson(errorBody, PerformanceStatErrorResponse::class.java)
                    } catch (exception: Exception) {
                        Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t${exception.message}")
                        null
                    }
                } else {
                    null
                }
                ErrorResult(error)
            }
        } finally {
            // Runs after the result value is built, on success, error and backoff alike, but not
            // for the brownout return, which never created a client.
            domain?.log("About to call client.close() and return the response", LogLevel2.InfoLevel())
            client.close()
        }
    }
}
