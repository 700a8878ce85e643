/*
 * Runs a weather lookup through the DorleFen client on the IO dispatcher and turns the result into
 * an ApiResult of WeatherResponse or NetworkError. When brownout is enabled, the request is never
 * sent and a fixed 503 error is returned. Otherwise the code checks the shared DorleFen.failures
 * map for an active backoff, sends the request by the path that matches its content type, and
 * parses the body with Gson. On success the backoff entry is cleared; on failure it is raised.
 * Each exception type maps to its own ErrorResult, and once the HTTP client exists it is closed in
 * the finally block.
 */
package com.cynorix.mobile.android.core.domain.weather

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
import com.cynorix.mobile.android.core.domain.weather.request.WeatherInfoRequest
import com.cynorix.mobile.android.core.domain.weather.response.WeatherResponse
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

class WeatherInfoDataSource {
    /**
     * Never throws for request failures, except that coroutine cancellation is rethrown. Any other
     * Throwable becomes an ErrorResult, and a response that reads but cannot be parsed becomes
     * SuccessResult(null).
     */
    suspend fun fetchWeatherInfo(weatherInfoRequest: WeatherInfoRequest): ApiResult<WeatherResponse, NetworkError> {
        return withContext(Dispatchers.IO) {
            val airlineInitializer = DorleFen
            val airlineRequest = WeatherInfoAirlineRequest(weatherInfoRequest)
            // The lookup may find no domain for this identifier. From here on, every logging call
            // is null-guarded, and client creation falls back to a new AirlineLogger.
            val domain = airlineInitializer.domains[airlineRequest.domainIdentifier.value]

            domain?.log(
                "DorleFen initialized with domain: ${domain.domain}",
                LogLevel.InfoLevel()
            )

            airlineRequest.cachePolicy

            // This check runs before any client is created, so the early return leaves nothing to
            // close and sends no network traffic.
            if (airlineRequest.enableAPIBrownout) {
                domain?.logError(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
                val brownoutResponse = AirlineResponse(
                    HttpStatusCode.ServiceUnavailable,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                // If the fixed JSON cannot be parsed, the error is logged and ErrorResult carries
                // null instead of a NetworkError.
                val brownoutError = brownoutResponse.errorBody?.let {
                    try {
                        GsonFactory.createGson().fromJson(it, NetworkError::class.java)
                    } catch (e: Exception) {
                        Log.e(brownoutResponse.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                        null
                    }
                }
                return@withContext ErrorResult(brownoutError)
            }

            // The client is created outside the try block so that the finally block can always
            // close it, whichever way the try block exits.
            val client = airlineInitializer.createHttpClient(airlineRequest, domain ?: AirlineLogger())
            // The same key is used to read, clear and increment this request's entry in the shared
            // failures map.
            val failureKey = airlineInitializer.getCacheKey(domain, airlineRequest)
            try {
                // A stored BackoffState whose retry window is still open short-circuits the call
                // with BackoffException. The catch block handles that exception without increasing
                // the failure count.
                if (airlineRequest.enableBackoff) {
                    val backoffState = airlineInitializer.failures[failureKey]
                    if (backoffState != null && airlineInitializer.isInRetryBackoff(backoffState)) {
                        if (domain != null) {
                            val key =
                                airlineInitializer.buildCacheKey(domain, airlineRequest)
                            domain.log(
                                "$key will be backed off.",
                                LogLevel.InfoLevel()
                            )
                        }
                        throw BackoffException()
                    }
                }
                val httpResponse =
                    when (airlineRequest.contentType) {
                        ContentType.FORM_URL_ENCODED -> airlineInitializer.createHttpResponseForFormUrlEncoded(
                            client,
                            airlineRequest,
                            domain
                        )
                        // Image and PDF content types go through the upload path, which takes the
                        // request as an UploadAirlineRequest.
                        ContentType.PNG, ContentType.JPEG, ContentType.PDF ->
                            airlineInitializer.createHttpResponseForUpload(
                                client,
                                airlineRequest as UploadAirlineRequest
                            )
                        else ->
                            airlineInitializer.createHttpResponse(client, airlineRequest, domain)
                                .let { response ->
                                    var newResponse = response
                                    // Keep handing the response to the callback handler while the server answers 202.
                                    airlineRequest.callbackResponseHandler?.let { callbackResponseHandler ->
                                        while (newResponse.status.value == 202) {
                                            // The loop ends only when the handler returns a status
                                            // other than 202. If there is no handler, the first
                                            // response is used as it is.
                                            newResponse = callbackResponseHandler.handleResponse(
                                                client,
                                                newResponse,
                                                airlineRequest,
                                                domain
                                            )
                                        }
                                    }
                                    newResponse
                                }
                    }
                val status = httpResponse.status
                // The body is read in full as text before the wrapper is built, so the parsing
                // below works from a String.
                val bodyAsText = httpResponse.body<String>()
                val airlineResponse = AirlineResponse(status, bodyAsText)
                // Any response that gets this far clears the backoff entry, so the next failure
                // starts counting again from 1.
                if (airlineRequest.enableBackoff) {
                    airlineInitializer.failures.remove(failureKey)
                }
                val gson = airlineResponse.body?.let {
                    // The raw body is wrapped as a ResponseBody, using the response's content-type
                    // header, only when the target class is ResponseBody itself; in every other
                    // case it goes through Gson.
                    if (WeatherResponse::class == ResponseBody::class) {
                        val contentType = airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                        it.toResponseBody(contentType) as WeatherResponse
                    } else {
                        // A parse failure is logged and yields null, and a null body also yields
                        // null. Either way the call still returns SuccessResult(null).
                        try {
                            GsonFactory.createGson().fromJson(it, WeatherResponse::class.java)
                        } catch (e: Exception) {
                            Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                            null
                        }
                    }
                }
                SuccessResult(gson)
            } catch (error: Throwable) {
                // Cancellation is rethrown so that a cancelled coroutine stops instead of being
                // reported as an ErrorResult.
                if (error is CancellationException) throw error
                if (airlineRequest.enableBackoff && error !is BackoffException) {
                    // Example of the counting: with no stored entry the count is 0 and becomes 1;
                    // a stored count of 2 becomes 3. Each new state records the current Instant.
                    val failureCount = airlineInitializer.failures[failureKey]?.failureCount ?: 0
                    val backoffState = BackoffState(failureCount + 1, Instant.now())
                    airlineInitializer.failures[failureKey] = backoffState
                    if (domain != null) {
                        domain.log(
                            "${airlineInitializer.buildCacheKey(domain, airlineRequest)}  is being monitored for backoff. It has"
                                    + " failed ${backoffState.failureCount} times.",
                            LogLevel.InfoLevel()
                        )
                    }
                }

                domain?.log(
                    "There was an exception receiving DorleFen response. Throwing an error: $error",
                    LogLevel.ErrorLevel()
                )
                // The order of the branches matters, because BackoffException and AirlineException
                // each build a different NetworkError, while every other Throwable falls to the
                // else branch.
                when (error) {
                    is BackoffException -> {
                        // The increment step above skipped BackoffException, so this reads the
                        // stored count unchanged.
                        val failureCount =
                            airlineInitializer.failures[failureKey]?.failureCount ?: 0
                        if (domain != null) {
                            val key =
                                airlineInitializer.buildCacheKey(domain, airlineRequest)
                            domain.logError(BackoffException("URL: $key, FailureCount: $failureCount"))
                        }
                        // The status here is TooEarly, but the body carries errorCode 503. Only
                        // the parsed body reaches ErrorResult, so the status is not part of the
                        // returned result.
                        val brownoutResponse = AirlineResponse(
                            HttpStatusCode.TooEarly,
                            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                        )
                        val brownoutError = brownoutResponse.errorBody?.let {
                            try {
                                GsonFactory.createGson().fromJson(it, NetworkError::class.java)
                            } catch (e: Exception) {
                                Log.e(brownoutResponse.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                                null
                            }
                        }
                        ErrorResult(brownoutError)
                    }
                    is AirlineException -> {
                        // The exception's HTTP code, error body and response headers are copied
                        // into a response wrapper. Only the error body is then parsed into the
                        // NetworkError.
                        val errorResponse = AirlineResponse(
                            error.httpErrorCode,
                            errorBody = error.httpErrorBody,
                            headers = error.responseHeaders
                        )
                        val httpError = errorResponse.errorBody?.let {
                            try {
                                GsonFactory.createGson().fromJson(it, NetworkError::class.java)
                            } catch (e: Exception) {
                                Log.e(errorResponse.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                                null
                            }
                        }
                        ErrorResult(httpError)
                    }
                    else -> {
                        // Errors that are neither backoff nor HTTP errors return no NetworkError
                        // at all.
                        ErrorResult(null)
                    }
                }
            } finally {
                // This block runs after the success path and after every catch branch, including a
                // rethrown cancellation, so the client is closed in each case.
                domain?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
                client.close()
            }
        }
    }
}
