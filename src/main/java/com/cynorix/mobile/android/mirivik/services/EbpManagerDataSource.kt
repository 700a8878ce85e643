/*
 * Fetches EBP responses over HTTP through the DorleFen object and hands them to RxJava callers as
 * Observables. Each public method runs a private suspend fetch on the IO dispatcher, then turns a
 * SuccessResult into the response body and an ErrorResult into an Rx2DorleFenException. Both
 * private fetches follow the same path. A brownout flag short-circuits with a canned 503 error. A
 * failure map in DorleFen, keyed by cache key, can block the request with BackoffException.
 * Otherwise the request is sent by content type and the text body is wrapped as an OkHttp
 * ResponseBody. Failures raise the per-key count, successes clear it, and the HTTP client is
 * closed after every attempt that created one.
 */
package com.cynorix.mobile.android.mirivik.services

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
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.retrieveebp.RetrieveEbpAirlineRequest
import com.cynorix.mobile.android.core.domain.retrieveupdatedebp.RetrieveUpdatedEbpAirlineRequest
import com.cynorix.mobile.android.core.domain.utils.convertRxSingleToObservable
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import io.reactivex.Observable
import io.reactivex.Single
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import logging.LogLevel.ErrorLevel
import logging.LogLevel.InfoLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Data source for fetching EBP data.
 */
class EbpManagerDataSource {

    /**
     * Fetches EBP data using the provided RetrieveEbpAirlineRequest.
     * @param request The request object for fetching EBP data.
     * @return ApiResult containing ResponseBody or NetworkError.
     */
    private suspend fun retrieveEbp(request: RetrieveEbpAirlineRequest): ApiResult<ResponseBody, NetworkError> {
        val dorleFen = DorleFen
        // The logger comes from DorleFen.domains by the request's domain identifier and is null
        // when no entry exists. Every later log call uses a safe call, so an unknown domain only
        // silences logging and never causes a failure.
        val airlineLogger: AirlineLogger? = dorleFen.domains[request.domainIdentifier.value]
        airlineLogger?.log("DorleFen initialized with domain: ${airlineLogger.domain}", InfoLevel())

        request.cachePolicy
        // A brownout returns before any client is created, so nothing needs closing. The backoff
        // entry for this key is neither checked nor changed.
        if (request.enableAPIBrownout) {
            airlineLogger?.logException(BrownoutException(request.endpoint + " is not available due to Brownout."))
            val errorMessage =
                "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            // Only errorBody and tag of this response are read below. The status code set here
            // does not reach the caller, whose NetworkError carries the "503" from the JSON text.
            val response = AirlineResponse(
                statusCode = HttpStatusCode.ServiceUnavailable,
                errorBody = errorMessage
            )

            // convert errors json to network error model
            val networkErrorModel = response.errorBody?.let {
                // A parse failure is logged and yields null, so the caller still gets an
                // ErrorResult, with a null error, rather than an exception.
                try {
                    GsonFactory.createGson().fromJson(it, NetworkError::class.java)
                } catch (e: Exception) {
                    Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                    null
                }
            }

            return ErrorResult(error = networkErrorModel)
        }
        // With no registered logger, a fresh AirlineLogger is passed so the client always receives
        // one. Local logging stays off because airlineLogger is still null.
        val client = dorleFen.createHttpClient(request, airlineLogger ?: AirlineLogger())
        // The key is computed once so that the backoff check, the failure increment and the
        // success removal all touch the same entry in DorleFen.failures.
        val cacheKey = DorleFen.getCacheKey(airlineLogger, request)
        return try {
            /*
             * Check whether this request is currently backed off after earlier failures.
             * If so, throw an exception.
             * If not, let the request continue.
             */
            if (request.enableBackoff) {
                val currentState = DorleFen.failures[cacheKey]
                // A missing entry means no recorded failures, so the request proceeds. An existing
                // entry blocks the request only while isInRetryBackoff reports true for that
                // state.
                if (currentState != null && DorleFen.isInRetryBackoff(currentState)) {
                    airlineLogger?.log(
                        "${DorleFen.buildCacheKey(airlineLogger, request)} will be backed off.",
                        InfoLevel()
                    )
                    // Thrown inside the try so that it reaches the shared catch. The catch turns
                    // it into an error result without raising the failure count.
                    throw BackoffException()
                }
            }

            // The content type picks the DorleFen call. Form-encoded requests and image or PDF
            // uploads use dedicated builders. Every other type uses the general builder plus the
            // optional 202 polling.
            val httpResponse = when (request.contentType) {
                ContentType.FORM_URL_ENCODED -> {
                    dorleFen.createHttpResponseForFormUrlEncoded(client, request, airlineLogger)
                }

                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                    // The image and PDF types require the request to be an UploadAirlineRequest.
                    // If it is not, the cast throws ClassCastException, which the catch below
                    // records as a failure and returns as ErrorResult with a null error.
                    val uploadRequest = request as UploadAirlineRequest
                    dorleFen.createHttpResponseForUpload(client, uploadRequest)
                }
                else -> {
                    var res = dorleFen.createHttpResponse(client, request, airlineLogger)

                    val handler = request.callbackResponseHandler
                    if (handler != null) {
                        // Each 202 response is handed to the callback handler, which returns the
                        // next response. The loop stops at the first status other than 202.
                        // Without a handler, a 202 is returned as it is.
                        while (res.status.value == 202) {
                            res = handler.handleResponse(client, res, request, airlineLogger)
                        }
                    }

                    res
                }
            }

            val responseCode = httpResponse.status
            // Ktor reads the whole body as text after any polling, so only the final response's
            // body is kept.
            val responseBody = httpResponse.body<String>()
            val airlineResponse = AirlineResponse(
                statusCode = responseCode,
                body = responseBody
            )

            // Clear the failure and backoff counts since the request succeeded
            if (request.enableBackoff) {
                // Removing the entry resets the count. A key that failed twice and then succeeded
                // starts again from one on its next failure.
                DorleFen.failures.remove(cacheKey)
            }

            // The media type is null when the header is missing or cannot be parsed. OkHttp then
            // builds the body with no content type.
            val mediaType = httpResponse.headers["content-type"]?.toMediaTypeOrNull()

            // A null body gives a SuccessResult carrying null rather than an error result.
            val response = airlineResponse.body?.toResponseBody(mediaType)
            SuccessResult(response)
        } catch (e: Throwable) {
            // Rethrowing keeps coroutine cancellation working. If it were caught here, it would
            // become an ErrorResult and also count as a backoff failure. The finally block still
            // closes the client.
            if (e is CancellationException) throw e
            // API failed, increase the count and when it was last called.
            if (request.enableBackoff && e !is BackoffException) {
                // A BackoffException is excluded so that a blocked attempt leaves the stored count
                // and timestamp exactly as the last real failure set them.
                val state = DorleFen.failures[cacheKey]
                // With no entry the count starts at 0 and is stored as 1. A second failure reads 1
                // and stores 2. Each write also records the current instant.
                val failureCount = state?.failureCount ?: 0
                val newState = BackoffState(failureCount + 1, Instant.now())
                DorleFen.failures[cacheKey] = newState
                airlineLogger?.log(
                    "${DorleFen.buildCacheKey(airlineLogger, request)}  is being monitored for backoff. It has failed ${newState.failureCount} times.",
                    InfoLevel()
                )
            }

            // This runs for every caught throwable, including the backoff block, before the result
            // is chosen.
            airlineLogger?.log("There was an exception receiving DorleFen response. Throwing an error: $e", ErrorLevel())

            // Return an error model from the API call.
            // The BackoffException is causing us to return a network error model with just errorCode
            when (e) {
                is BackoffException -> {
                    // The count is read but not changed, so the logged FailureCount is the number
                    // of real failures behind the block.
                    val state = DorleFen.failures[cacheKey]
                    val failureCount = state?.failureCount ?: 0
                    airlineLogger?.logException(BackoffException("URL: ${DorleFen.buildCacheKey(airlineLogger, request)}, FailureCount: $failureCount"))
                    val errorMsg =
                        "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"

                    // The backoff result reuses the brownout JSON, so callers get the same
                    // NetworkError content in both cases. Only the unused status code differs.
                    val response = AirlineResponse(
                        statusCode = HttpStatusCode.TooEarly,
                        errorBody = errorMsg
                    )

                    // convert errors json to network error model
                    val networkErrorModel = response.errorBody?.let {
                        try {
                            GsonFactory.createGson().fromJson(it, NetworkError::class.java)
                        } catch (e: Exception) {
                            Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                            null
                        }
                    }

                    ErrorResult(error = networkErrorModel)
                }
                else -> {
                    // Only AirlineException carries the server's status, error body and headers.
                    // Every other throwable, such as a network failure or the cast failure above,
                    // falls to the branch with a null error.
                    when (e) {
                        is AirlineException -> {
                            // A null error body, or one Gson cannot parse, leaves the NetworkError
                            // null. The result is still an ErrorResult, not a thrown exception.
                            val response = AirlineResponse(
                                statusCode = e.httpErrorCode,
                                errorBody = e.httpErrorBody,
                                headers = e.responseHeaders
                            )

                            // convert errors json to network error model
                            val networkErrorModel = response.errorBody?.let {
                                try {
                                    GsonFactory.createGson().fromJson(it, NetworkError::class.java)
                                } catch (e: Exception) {
                                    Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                                    null
                                }
                            }

                            ErrorResult(error = networkErrorModel)
                        }
                        else -> {
                            // request failed - since unable to build networkErrorModel, return ErrorResult with null
                            ErrorResult(error = null)
                        }
                    }
                }
            }
        } finally {
            airlineLogger?.log("About to call client.close() and return the response", InfoLevel())
            // This runs after the try or catch has produced its value, and also when cancellation
            // is rethrown. The client created above is therefore closed exactly once per call.
            client.close()
        }
    }

    /**
     * Fetches updated EBP data using the provided RetrieveUpdatedEbpAirlineRequest.
     * @param request The request object for fetching updated EBP data.
     * @return ApiResult containing ResponseBody or NetworkError.
     */
    private suspend fun retrieveUpdatedEbp(request: RetrieveUpdatedEbpAirlineRequest): ApiResult<ResponseBody, NetworkError> {
        // Repeats retrieveEbp step for step for RetrieveUpdatedEbpAirlineRequest, with the same
        // failure map, canned error JSON and result mapping. A change to one path normally needs
        // the same change in the other.
        val dorleFen = DorleFen
        val airlineLogger: AirlineLogger? = dorleFen.domains[request.domainIdentifier.value]
        airlineLogger?.log("DorleFen initialized with domain: ${airlineLogger.domain}", InfoLevel())

        request.cachePolicy
        if (request.enableAPIBrownout) {
            airlineLogger?.logException(BrownoutException(request.endpoint + " is not available due to Brownout."))
            val errorMessage =
                "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            val response = AirlineResponse(
                statusCode = HttpStatusCode.ServiceUnavailable,
                errorBody = errorMessage
            )

            // convert errors json to network error model
            val networkErrorModel = response.errorBody?.let {
                try {
                    GsonFactory.createGson().fromJson(it, NetworkError::class.java)
                } catch (e: Exception) {
                    Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                    null
                }
            }

            return ErrorResult(error = networkErrorModel)
        }
        val client = dorleFen.createHttpClient(request, airlineLogger ?: AirlineLogger())
        // Both fetch methods read and write DorleFen.failures. Requests of either type that
        // produce the same cache key share one failure entry and one backoff window.
        val cacheKey = DorleFen.getCacheKey(airlineLogger, request)
        return try {
            /*
             * Check whether this request is currently backed off after earlier failures.
             * If so, throw an exception.
             * If not, let the request continue.
             */
            if (request.enableBackoff) {
                val currentState = DorleFen.failures[cacheKey]
                if (currentState != null && DorleFen.isInRetryBackoff(currentState)) {
                    airlineLogger?.log(
                        "${DorleFen.buildCacheKey(airlineLogger, request)} will be backed off.",
                        InfoLevel()
                    )
                    // This goes to the catch, like the other path, which skips the increment for
                    // this exception type.
                    throw BackoffException()
                }
            }

            val httpResponse = when (request.contentType) {
                ContentType.FORM_URL_ENCODED -> {
                    dorleFen.createHttpResponseForFormUrlEncoded(client, request, airlineLogger)
                }

                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                    val uploadRequest = request as UploadAirlineRequest
                    dorleFen.createHttpResponseForUpload(client, uploadRequest)
                }
                else -> {
                    var res = dorleFen.createHttpResponse(client, request, airlineLogger)

                    val handler = request.callbackResponseHandler
                    if (handler != null) {
                        // The same polling rule applies: only a status of exactly 202 repeats, and
                        // the handler's returned response replaces the previous one.
                        while (res.status.value == 202) {
                            res = handler.handleResponse(client, res, request, airlineLogger)
                        }
                    }

                    res
                }
            }

            val responseCode = httpResponse.status
            val responseBody = httpResponse.body<String>()
            val airlineResponse = AirlineResponse(
                statusCode = responseCode,
                body = responseBody
            )

            // Clear the failure and backoff counts since the request succeeded
            if (request.enableBackoff) {
                // The failure entry is cleared only after the body has been read. A failure while
                // reading the body goes to the catch and counts as a failure.
                DorleFen.failures.remove(cacheKey)
            }

            val mediaType = httpResponse.headers["content-type"]?.toMediaTypeOrNull()

            val response = airlineResponse.body?.toResponseBody(mediaType)
            SuccessResult(response)
        } catch (e: Throwable) {
            // Cancellation skips the backoff bookkeeping and error mapping, but still passes
            // through the finally block.
            if (e is CancellationException) throw e
            // API failed, increase the count and when it was last called.
            if (request.enableBackoff && e !is BackoffException) {
                val state = DorleFen.failures[cacheKey]
                val failureCount = state?.failureCount ?: 0
                val newState = BackoffState(failureCount + 1, Instant.now())
                // The new state replaces the old one rather than being merged, so the timestamp
                // always marks the latest counted failure.
                DorleFen.failures[cacheKey] = newState
                airlineLogger?.log(
                    "${DorleFen.buildCacheKey(airlineLogger, request)}  is being monitored for backoff. It has failed ${newState.failureCount} times.",
                    InfoLevel()
                )
            }

            airlineLogger?.log("There was an exception receiving DorleFen response. Throwing an error: $e", ErrorLevel())

            // Return an error model from the API call.
            // The BackoffException is causing us to return a network error model with just errorCode
            when (e) {
                is BackoffException -> {
                    val state = DorleFen.failures[cacheKey]
                    val failureCount = state?.failureCount ?: 0
                    // The logged exception is a new instance carrying the key and count. The
                    // BackoffException thrown earlier only steers the control flow.
                    airlineLogger?.logException(BackoffException("URL: ${DorleFen.buildCacheKey(airlineLogger, request)}, FailureCount: $failureCount"))
                    val errorMsg =
                        "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"

                    val response = AirlineResponse(
                        statusCode = HttpStatusCode.TooEarly,
                        errorBody = errorMsg
                    )

                    // convert errors json to network error model
                    val networkErrorModel = response.errorBody?.let {
                        try {
                            GsonFactory.createGson().fromJson(it, NetworkError::class.java)
                        } catch (e: Exception) {
                            Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                            null
                        }
                    }

                    // The result carries the parsed NetworkError, or null if parsing failed, the
                    // same as in the brownout path.
                    ErrorResult(error = networkErrorModel)
                }
                else -> {
                    when (e) {
                        is AirlineException -> {
                            val response = AirlineResponse(
                                statusCode = e.httpErrorCode,
                                errorBody = e.httpErrorBody,
                                headers = e.responseHeaders
                            )

                            // convert errors json to network error model
                            val networkErrorModel = response.errorBody?.let {
                                try {
                                    GsonFactory.createGson().fromJson(it, NetworkError::class.java)
                                } catch (e: Exception) {
                                    Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                                    null
                                }
                            }

                            // A server error body that parses becomes the NetworkError handed on
                            // to Rx2DorleFenException by the public wrapper.
                            ErrorResult(error = networkErrorModel)
                        }
                        else -> {
                            // request failed - since unable to build networkErrorModel, return ErrorResult with null
                            ErrorResult(error = null)
                        }
                    }
                }
            }
        } finally {
            airlineLogger?.log("About to call client.close() and return the response", InfoLevel())
            // This is reached on success, on every mapped error and on rethrown cancellation, but
            // never on the brownout return, since no client exists there.
            client.close()
        }
    }

    /**
     * Retrieves EBP data as an Observable for RxJava.
     * @param retrieveEbpAirlineRequest The request object for EBP retrieval.
     * @return An Observable emitting ResponseBody or error.
     */
    fun retrieveEbpViaRXSingle(retrieveEbpAirlineRequest: RetrieveEbpAirlineRequest): Observable<ResponseBody> {
        // The suspend call runs on the IO dispatcher. An ErrorResult becomes an
        // Rx2DorleFenException, which may wrap a null NetworkError when the failure was not an
        // AirlineException or its body did not parse.
        return rxSingle(Dispatchers.IO) {
            // retrieveEbp reports every failure except cancellation as an ErrorResult. Request
            // errors therefore arrive here as values and are not thrown from the block.
            val result = retrieveEbp(retrieveEbpAirlineRequest)
            // The when is the block's value, so rxSingle emits a Single that holds either the body
            // or the error. convertRxSingleToObservable then turns that into the Observable
            // returned to the caller.
            when (result) {
                is SuccessResult -> Single.just(result.data)
                is ErrorResult -> Single.error(Rx2DorleFenException(result.error))
            }
        }.convertRxSingleToObservable()
    }

    /**
     * Retrieves updated EBP data as an Observable for RxJava.
     * @param retrieveUpdatedEbpAirlineRequest The request object for updated EBP retrieval.
     * @return An Observable emitting ResponseBody or error.
     */
    fun retrieveUpdatedEbpViaRXSingle(retrieveUpdatedEbpAirlineRequest: RetrieveUpdatedEbpAirlineRequest): Observable<ResponseBody> {
        // The suspend call runs on the IO dispatcher. Failures reach subscribers as
        // Rx2DorleFenException, never as the original throwable.
        return rxSingle(Dispatchers.IO) {
            // retrieveUpdatedEbp follows the same contract as retrieveEbp: only cancellation
            // escapes as a throwable, and every other failure comes back as an ErrorResult.
            val result = retrieveUpdatedEbp(retrieveUpdatedEbpAirlineRequest)
            // An ErrorResult with a null error still becomes an Rx2DorleFenException, so
            // subscribers always receive that exception type, whatever the cause of the failure.
            when (result) {
                is SuccessResult -> Single.just(result.data)
                is ErrorResult -> Single.error(Rx2DorleFenException(result.error))
            }
        }.convertRxSingleToObservable()
    }
}
