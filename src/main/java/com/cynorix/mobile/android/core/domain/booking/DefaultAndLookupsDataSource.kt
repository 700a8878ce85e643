/*
 * Fetches the defaults-and-lookups model over HTTP through the shared DorleFen object and wraps
 * the outcome in an ApiResult. One suspend call runs on the IO dispatcher and does the work in
 * order. It builds the request and looks up a per-domain logger. It returns a fixed 503 error when
 * brownout is enabled. Otherwise it checks a failure map shared on DorleFen before sending. A read
 * response is parsed with Gson into the model. Failures other than a backoff rejection raise that
 * request's failure count, and errors become a parsed NetworkError or null. The HTTP client is
 * closed in the finally block of the request's try.
 */
package com.cynorix.mobile.android.core.domain.booking

import android.util.Log

import logging.LogLevel

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.gson.GsonFactory
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.booking.request.DefaultAndLookUpsResponseModel
import com.cynorix.mobile.android.core.domain.oauth.request.DefaultAndLookupsAirlineRequest

import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode

import java.time.Instant
import kotlinx.coroutines.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Holds no fields of its own; the per-domain loggers and the failure map it reads and writes live
 * on DorleFen, so backoff counts carry across calls and instances.
 */
class DefaultAndLookupsDataSource {

    /**
     * Returns SuccessResult whose data may be null when the body does not parse, or ErrorResult
     * carrying a parsed NetworkError or null; paymentReferenceId is only passed into the request.
     */
    suspend fun getDefaultAndLookups(paymentReferenceId: String? = null): ApiResult<DefaultAndLookUpsResponseModel, NetworkError> =
        withContext(Dispatchers.IO){
            val dorleFen = DorleFen
            val airlineRequest = DefaultAndLookupsAirlineRequest(paymentReferenceId)
            // The lookup is null when no logger is registered for the request's domain, which is
            // why every later log call goes through a safe call.
            val logger = dorleFen.domains[airlineRequest.domainIdentifier.value]
            logger?.run{
                this.log("DorleFen initialized with domain: ${logger.domain}", LogLevel.InfoLevel())
            }
            val cachePolicy = airlineRequest.cachePolicy
            // The brownout branch returns before a client is created or a cache key computed, so
            // it leaves the failure map untouched and has nothing to close.
            if (airlineRequest.enableAPIBrownout) {
                logger?.run {
                    logError(
                        BrownoutException(
                            "${airlineRequest.endpoint} is not available due to Brownout."
                        )
                    )
                }
                val errorResponse = AirlineResponse(
                    HttpStatusCode.ServiceUnavailable,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                val errorResult = errorResponse.errorBody

                // The fixed JSON body is parsed into NetworkError; if Gson throws, the error is
                // logged and the result is ErrorResult(null) instead of a crash.
                return@withContext ErrorResult(errorResult?.let {
                    try {
                        GsonFactory.createGson()
                            .fromJson(it, NetworkError::class.java)
                    } catch (e: Exception) {
                        Log.e(
                            errorResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t" + e.message
                        )
                        return@let null
                    }
                })

            }
            // A fresh AirlineLogger stands in when no domain logger was found, so the client
            // always receives a logger even though local logging is skipped.
            val httpClient = dorleFen.createHttpClient(
                airlineRequest,
                logger ?: AirlineLogger()
            )

            val key = dorleFen.getCacheKey(logger, airlineRequest)

            // The key is computed before the try so that the backoff check, the clearing on
            // success and the failure count in the catch all use the same entry in
            // dorleFen.failures.
            try{
                if (airlineRequest.enableBackoff) {
                    val entry = dorleFen.failures[key]

                    if (entry != null) {
                        // When isInRetryBackoff accepts the stored entry, the request is rejected
                        // without a network call; the catch block recognises BackoffException and
                        // does not count it as a new failure.
                        if(dorleFen.isInRetryBackoff(entry)){
                            logger?.log(
                                "${
                                    dorleFen.buildCacheKey(
                                        logger,
                                        airlineRequest
                                    )
                                } will be backed off.", LogLevel.InfoLevel()
                            )
                            throw BackoffException()
                        }
                    }
                }


                // The content type selects the sending path; image and PDF types take the upload
                // path and need the request to be an UploadAirlineRequest.
                val response = when (airlineRequest.contentType) {
                    ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(
                        httpClient,
                        airlineRequest,
                        logger
                    )

                    ContentType.PNG, ContentType.JPEG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(
                        httpClient,
                        airlineRequest as UploadAirlineRequest
                    )
                    else -> {
                        var initialResponse = dorleFen.createHttpResponse(
                            httpClient,
                            airlineRequest,
                            logger
                        )
                        // Keep polling through the callback handler while the server answers 202 Accepted.
                        airlineRequest.callbackResponseHandler?.let { handler ->
                            while (initialResponse.status.value == 202){
                                // Each handler call replaces the response, and the loop ends only
                                // when the status is no longer 202; without a handler a 202
                                // response is used as it stands.
                                initialResponse = handler.handleResponse(
                                    httpClient,
                                    initialResponse,
                                    airlineRequest,
                                    logger
                                )
                            }
                        }
                        initialResponse
                    }
                }

                // The body is read as a String here, inside the try, so a read failure is handled
                // like any other request failure.
                val airlineResponse = AirlineResponse(
                    statusCode = response.status,
                    body = response.body<String>(),
                )

                // Removing the entry once a response has been read resets the failure count, so
                // the next failure starts again at one.
                if (airlineRequest.enableBackoff) {
                    dorleFen.failures.remove(key)
                }

                @Suppress("UNNECESSARY_SAFE_CALL", "SENSELESS_COMPARISON")
                val data = airlineResponse.body?.run {
                    //A requested okhttp3.ResponseBody is returned as is instead of being parsed from JSON.
                    if (DefaultAndLookUpsResponseModel::class == ResponseBody::class){
                        return@run toResponseBody(airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()) as DefaultAndLookUpsResponseModel
                    }
                    // Malformed JSON is logged and turns into null data, but the call still
                    // reports SuccessResult because the request itself succeeded.
                    try {
                        GsonFactory.createGson().fromJson(
                            this,
                            DefaultAndLookUpsResponseModel::class.java
                        )
                    } catch (e: Exception) {
                        Log.e(
                            airlineResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t" + e.message
                        )
                        return@run null;
                    }
                }

                SuccessResult(data = data)

            } catch (e: Throwable) {
                // Cancellation is rethrown so the coroutine stops normally and a cancelled call is
                // never counted as a backoff failure.
                if (e is CancellationException) throw e
                if (airlineRequest.enableBackoff && e !is BackoffException) {
                    val entry = dorleFen.failures[key]
                    // Example: with no entry the count starts at 0 and is stored as 1; with an
                    // entry holding 2 the new entry holds 3, and failureTime is reset to now each
                    // time.
                    val count:Int = entry?.failureCount ?: 0
                    val newEntry = BackoffState(failureCount = count + 1, failureTime = Instant.now())
                    dorleFen.failures[key] = newEntry

                    logger?.log(
                        "${dorleFen.buildCacheKey(logger, airlineRequest)}  is being monitored for backoff. It has failed ${newEntry.failureCount} times.",
                        LogLevel.InfoLevel()
                    )
                }
                logger?.log("There was an exception receiving DorleFen response. Throwing an error: $e", LogLevel.ErrorLevel())
                // Maps the throwable to a result: backoff rejections and AirlineException get a
                // parsed error body, and anything else gets an empty error.
                return@withContext when (e) {
                    is BackoffException -> {
                        // The count shown here is the stored one, unchanged by this call, because
                        // backoff rejections skip the increment above.
                        val entry = dorleFen.failures[key]
                        val count:Int = entry?.failureCount ?: 0
                        logger?.run {
                            logError(
                                BackoffException(
                                    "URL: ${
                                        dorleFen.buildCacheKey(logger, airlineRequest)
                                    }, FailureCount: $count"
                                )
                            )
                        }
                        // The TooEarly status tells a backoff rejection apart from the brownout's
                        // ServiceUnavailable, while the error body text is the same.
                        val errorResponse = AirlineResponse(
                            HttpStatusCode.TooEarly,
                            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                        )
                        val errorResult = errorResponse.errorBody

                        ErrorResult(errorResult?.let {
                            try {
                                GsonFactory.createGson()
                                    .fromJson(it, NetworkError::class.java)
                            } catch (e: Exception) {
                                Log.e(
                                    errorResponse.tag,
                                    "There was an exception parsing GSON Model. Message:\t" + e.message
                                )
                                return@let null
                            }
                        })
                    }

                    is AirlineException -> {
                        // The status, body and headers come from the exception; when its body is
                        // null the result is ErrorResult(null) without calling Gson.
                        val errorResponse = AirlineResponse(
                            e.httpErrorCode,
                            errorBody = e.httpErrorBody,
                            headers = e.responseHeaders
                        )

                        val errorResult = errorResponse.errorBody

                        ErrorResult(errorResult?.let {
                            try {
                                GsonFactory.createGson()
                                    .fromJson(it, NetworkError::class.java)
                            } catch (e: Exception) {
                                Log.e(
                                    errorResponse.tag,
                                    "There was an exception parsing GSON Model. Message:\t" + e.message
                                )
                                return@let null
                            }
                        })
                    }

                    else -> {
                        // Any other throwable, such as a connection or cast failure, yields
                        // ErrorResult with no NetworkError, after the failure count was already
                        // raised above.
                        ErrorResult(null)
                    }
                }
            }finally {
                logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel()
                )
                // The finally block runs after the success or error result has been built, so the
                // client is closed on both paths before the value is returned.
                httpClient.close()
            }
    }
}
