/*
 * Fetches a Dralavik document search response for a cache key and hands it to RxJava callers as an
 * Observable. The public method wraps a suspend function. That function builds an
 * EDocRetrieveDocumentAirlineRequest and then takes one of three paths: it returns a fixed
 * brownout error, rejects the call while DorleFen's retry backoff is active, or sends the request
 * through an HTTP client chosen by content type. Results come back as SuccessResult with a
 * Gson-parsed body or as ErrorResult with a parsed NetworkError. Failure counts persist across
 * calls in the shared dorleFen.failures map, and the client is closed in a finally block once it
 * has been created.
 */
package com.cynorix.mobile.android.dralavik.dorlefen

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
import com.cynorix.mobile.android.core.domain.utils.convertRxSingleToObservable
import com.cynorix.mobile.services.bean.dralavik.EDocSearchByContactRequest
import com.cynorix.mobile.services.bean.dralavik.DralavikSearchResponse

import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode

import io.reactivex.Observable
import io.reactivex.Single

import java.time.Instant
import kotlinx.coroutines.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext

import logging.LogLevel

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

import toggles.FeatureFlagChecker

/**
 * Holds only the feature-flag checker, which decides whether the brownout path is taken; backoff
 * and domain state live in DorleFen.
 */
class EDocRetrieveDocumentDataSource(
    val togglesManager: FeatureFlagChecker
) {
    /**
     * Runs the request on Dispatchers.IO and turns an ErrorResult into a Single.error carrying
     * Rx2DorleFenException, so subscribers see failures in onError.
     */
    fun getDralaVikRetrieveDocumentViaRxSingle(cacheKey: String): Observable<DralavikSearchResponse> {
        // The block returns a Single rather than a plain value, so the outer rxSingle emits that
        // inner Single, and convertRxSingleToObservable receives the nested result.
        return rxSingle(context = Dispatchers.IO) {
            // The suspend call turns thrown exceptions other than cancellation into ErrorResult,
            // so request failures arrive here as data rather than as exceptions.
            when (val response = getDralaVikRetrieveDocumentResponse(cacheKey)) {
                is SuccessResult -> Single.just(response.data)
                is ErrorResult -> Single.error(Rx2DorleFenException(response.error))
            }
        }.convertRxSingleToObservable()
    }

    /**
     * Reports failures as ErrorResult rather than exceptions, because the request section catches
     * every Throwable. Only a CancellationException is rethrown.
     */
    private suspend fun getDralaVikRetrieveDocumentResponse(
        cacheKey: String
    ): ApiResult<DralavikSearchResponse, NetworkError> =
        withContext(context = Dispatchers.IO) {
            // DorleFen is referenced as a single shared instance, so its failures map carries
            // backoff state from one call of this method to the next.
            val dorleFen = DorleFen

            // The request body is fixed; only cacheKey and the brownout flag differ between calls.
            val request = EDocSearchByContactRequest("TEXT")
            val airlineRequest = EDocRetrieveDocumentAirlineRequest(
                request,
                cacheKey,
                togglesManager.isFeatureEnabled("brown_out_dralaVik")
            )
            // airlineLogger is null when no domain is registered under the request's domain
            // identifier; later uses are null-safe, and createHttpClient gets a fresh
            // AirlineLogger instead.
            val airlineLogger = dorleFen.domains[airlineRequest.domainIdentifier.value]
            airlineLogger?.log(
                message = "DorleFen initialized with domain: ${airlineLogger.domain}",
                logLevel = LogLevel.Info()
            )
            airlineRequest.cachePolicy

            // Brownout is checked before any client is created, so this path makes no network call
            // and leaves the backoff map untouched.
            if (airlineRequest.enableAPIBrownout) {
                airlineLogger?.logError(
                    BrownoutException(message = "${airlineRequest.endpoint} is not available due to Brownout.")
                )

                // Builds a 503 response locally so that callers receive the brownout error in the
                // same NetworkError shape as a server error.
                val brownoutResponse = AirlineResponse(
                    statusCode = HttpStatusCode.ServiceUnavailable,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                val brownoutErrorBody = brownoutResponse.errorBody
                return@withContext ErrorResult(
                    error = if (brownoutErrorBody != null) {
                        // If Gson cannot parse the body, the error is logged and the result is an
                        // ErrorResult with a null error instead of a thrown exception.
                        try {
                            GsonFactory.createGson().fromJson(brownoutErrorBody, NetworkError::class.java)
                        } catch (parseException: Exception) {
                            Log.e(
                                brownoutResponse.tag,
                                "There was an exception parsing GSON Model. Message:\t${parseException.message}"
                            )
                            null
                        }
                    } else {
                        null
                    }
                )
            }

            // The client is created outside the try, so an exception from createHttpClient is not
            // turned into an ErrorResult, and the finally block only runs once a client exists.
            val client = dorleFen.createHttpClient(
                airlineRequest,
                airlineLogger ?: AirlineLogger()
            )
            // Computed before the try so the success path, the catch and the backoff log all use
            // one key into dorleFen.failures.
            val backoffKey = dorleFen.getCacheKey(airlineLogger, airlineRequest)
            try {
                // Validate backoff logic
                if (airlineRequest.enableBackoff) {
                    // If an earlier call stored, say, failureCount 3 under this key and
                    // isInRetryBackoff reports the backoff as still active, the request is
                    // skipped. The BackoffException then goes to the catch below, which returns
                    // the TooEarly error without raising the count.
                    val backoffState = dorleFen.failures[backoffKey]
                    if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                        airlineLogger?.log(
                            message = "${dorleFen.buildCacheKey(airlineLogger, airlineRequest)} will be backed off.",
                            logLevel = LogLevel.Info()
                        )
                        throw BackoffException()
                    }
                }

                // Chooses how the request is sent from its declared content type: form-encoded,
                // file upload, or the default path with asynchronous polling.
                val httpResponse = when (airlineRequest.contentType) {
                    ContentType.FORM_URL_ENCODED -> {
                        dorleFen.createHttpResponseForFormUrlEncoded(
                            client = client,
                            request = airlineRequest,
                            logger = airlineLogger
                        )
                    }
                    ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                        dorleFen.createHttpResponseForUpload(
                            client = client,
                            request = airlineRequest as UploadAirlineRequest
                        )
                    }
                    else -> {
                        var response = dorleFen.createHttpResponse(
                            client = client,
                            request = airlineRequest,
                            logger = airlineLogger
                        )

                        val callbackHandler = airlineRequest.callbackResponseHandler
                        // Keep calling the internal callback to handle any additional outstanding async responses.
                        callbackHandler?.let {
                            // HTTP 202 Accepted marks work that is not finished yet, so the
                            // handler is called again with the latest response until another
                            // status arrives. Without a callbackResponseHandler, a 202 response is
                            // returned as it is.
                            while (response.status.value == 202) {
                                val callICallBackResponse = callbackHandler.handleResponse(
                                    httpClient = client,
                                    response = response,
                                    originalRequest = airlineRequest,
                                    requestDomain = airlineLogger
                                )

                                response = callICallBackResponse
                            }
                        }

                        response
                    }
                }

                // body<String>() reads the whole response as text; status codes are not checked
                // here, so any response that did not throw, including the last polled one, is
                // treated as success.
                val response =
                    AirlineResponse(
                        statusCode = httpResponse.status,
                        body = httpResponse.body<String>()
                    )

                // Clear our failed request because our retry back off succeeded
                if (airlineRequest.enableBackoff) {
                    // Removing the entry resets the count, because the catch starts again from 0
                    // when no entry exists for the key.
                    dorleFen.failures.remove(backoffKey)
                }

                val responseData = response.body
                // data is null when the body is null or Gson cannot parse it. Such a parse failure
                // never reaches the catch, so it neither counts toward backoff nor becomes an
                // ErrorResult.
                SuccessResult(
                    data = if (responseData != null) {
                        if (DralavikSearchResponse::class == ResponseBody::class) {
                            responseData.toResponseBody(
                                response.headers?.get("content-type")?.toMediaTypeOrNull()
                            ) as DralavikSearchResponse
                        } else {
                            try {
                                GsonFactory.createGson().fromJson(responseData, DralavikSearchResponse::class.java)
                            } catch (parseException: Exception) {
                                Log.e(
                                    response.tag,
                                    "There was an exception parsing GSON Model. Message:\t${parseException.message}"
                                )
                                null
                            }
                        }
                    } else {
                        null
                    }
                )
            } catch (e: Throwable) {
                // Rethrowing keeps coroutine cancellation working; turning it into ErrorResult
                // would let a cancelled call look as if it had completed.
                if (e is CancellationException) throw e
                // BackoffException is excluded so that a skipped call does not add to the backoff
                // that rejected it.
                if (airlineRequest.enableBackoff && e !is BackoffException) {
                    val previousFailures = dorleFen.failures[backoffKey]?.failureCount ?: 0
                    // With two recorded failures the new state has failureCount 3 and failureTime
                    // now; with no entry it starts at 1.
                    val failedRequestTimes = BackoffState(failureCount = previousFailures + 1, failureTime = Instant.now())
                    dorleFen.failures[backoffKey] = failedRequestTimes
                    airlineLogger?.log(
                        message = "${dorleFen.buildCacheKey(requestDomain = airlineLogger, airlineRequest = airlineRequest)}  is being monitored for backoff. It has failed ${failedRequestTimes.failureCount} times.",
                        logLevel = LogLevel.Info()
                    )
                }

                // Every caught failure is logged here, backoff rejections included, before it is
                // mapped to a result.
                airlineLogger?.log(
                    message = "There was an exception receiving DorleFen response. Throwing an error: $e",
                    logLevel = LogLevel.Error()
                )

                if (e is BackoffException) {
                    // The count read here is only used in the log message; it is the stored value,
                    // which this call left unchanged.
                    val failureCount = dorleFen.failures[backoffKey]?.failureCount ?: 0

                    airlineLogger?.logError(BackoffException("URL: ${dorleFen.buildCacheKey(airlineLogger, airlineRequest)}, FailureCount: $failureCount"))

                    // The TooEarly status marks a local backoff rejection. Its body is the same
                    // fixed JSON used for brownout, so callers get the same NetworkError fields in
                    // both cases.
                    val backoffResponse = AirlineResponse(
                        statusCode = HttpStatusCode.TooEarly,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    )
                    val backoffErrorBody = backoffResponse.errorBody
                    ErrorResult(
                        error = if (backoffErrorBody != null) {
                            try {
                                GsonFactory.createGson().fromJson(backoffErrorBody, NetworkError::class.java)
                            } catch (parseException: Exception) {
                                Log.e(
                                    backoffResponse.tag,
                                    "There was an exception parsing GSON Model. Message:\t${parseException.message}"
                                )
                                null
                            }
                        } else {
                            null
                        }
                    )
                } else {
                    // An AirlineException supplies the server's status, error body and headers, so
                    // its body can be parsed into NetworkError; other Throwables are handled in
                    // the else branch.
                    when (e) {
                        is AirlineException -> {
                            val response = AirlineResponse(
                                statusCode = e.httpErrorCode,
                                errorBody = e.httpErrorBody,
                                headers = e.responseHeaders
                            )
                            val errorBody = response.errorBody

                            ErrorResult(
                                error = if (errorBody != null) {
                                    try {
                                        GsonFactory.createGson().fromJson(errorBody, NetworkError::class.java)
                                    } catch (parseException: Exception) {
                                        Log.e(
                                            response.tag,
                                            "There was an exception parsing GSON Model. Message:\t${parseException.message}"
                                        )
                                        null
                                    }
                                } else {
                                    null
                                }
                            )
                        }
                        else -> {
                            // Any other exception reaches callers only as a null error; its
                            // details survive only in the log line above.
                            ErrorResult(
                                error = null
                            )
                        }
                    }
                }
            } finally {
                // Make sure to close the http client after finish parsing the response.
                airlineLogger?.log(
                    "About to call client.close() and return the response", LogLevel.Info(),
                )
                // The finally block runs after the success or error value has been computed, so
                // the body has already been read. It also runs when a CancellationException is
                // rethrown.
                client.close()
            }
        }
}
