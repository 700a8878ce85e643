/*
 * Runs one delete call through the shared DorleFen request machinery, turns every outcome into an
 * ApiResult, and offers the same call to RxJava callers as an Observable. deleteECredit returns a
 * canned 503 error at once when brownout is on. It refuses requests whose cache key is in retry
 * backoff. Otherwise it sends the request according to its content type and parses the reply with
 * Gson. Failures are counted per cache key in DorleFen.failures and a later success clears them,
 * so this state carries across calls. Each call creates its own HTTP client and closes it before
 * returning.
 */
package com.cynorix.mobile.android.booking.v6.dralavik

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
import com.cynorix.mobile.services.bean.dralavik.DralavikRemoveResponse
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import logging.LogLevel.ErrorLevel
import logging.LogLevel.InfoLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.time.Instant
import kotlinx.coroutines.CancellationException

/**
 * Holds no fields of its own; any state kept between calls lives in DorleFen.
 */
object DralavikDeleteECreditDataSource {
    /**
     * Exceptions raised inside the request block become an ErrorResult, except
     * CancellationException, which is rethrown; a SuccessResult may still carry null data.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun deleteECredit(request: DralavikDeleteECreditAirlineRequest): ApiResult<DralavikRemoveResponse?, NetworkError?> {
        val dorleFen = DorleFen

        // If no domain is registered this is null, which turns off every domain log below and
        // makes createHttpClient receive a new AirlineLogger instead.
        val domain: AirlineLogger? = dorleFen.domains[request.domainIdentifier.value]
        domain?.log(
            "DorleFen initialized with domain: " + domain.domain,
            InfoLevel()
        )

        val responsePolicy = request.cachePolicy
        // Brownout is checked before a client is built or backoff is consulted, so a browned-out
        // request opens no connection and leaves the failure count unchanged.
        if (request.enableAPIBrownout) {
            if (domain != null) {
                val exception = BrownoutException(request.endpoint + " is not available due to Brownout.")
                domain.logError(exception)
            }
            val brownoutResponse = AirlineResponse(
                HttpStatusCode.ServiceUnavailable,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )
            val errorBody = brownoutResponse.errorBody
            // The fixed body is parsed into a NetworkError; if Gson fails, the result is
            // ErrorResult(null) rather than an exception.
            val networkError = if (errorBody != null) {
                try {
                    GsonFactory.createGson().fromJson(errorBody, NetworkError::class.java)
                } catch (e: Exception) {
                    Log.e(brownoutResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                    null
                }
            } else null
            return ErrorResult(networkError)
        }

        val client = dorleFen.createHttpClient(request, domain ?: AirlineLogger())
        // The failures map is keyed by this value; buildCacheKey is used only to build log text.
        val cacheKey = dorleFen.getCacheKey(domain, request)


        try {
            if (request.enableBackoff) {
                // A key with no recorded failures has no state here and is never backed off.
                val backoffState = dorleFen.failures[cacheKey]

                if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                    domain?.log(dorleFen.buildCacheKey(domain, request) + " will be backed off.", InfoLevel())
                    // Thrown rather than returned so that the catch below builds the TooEarly
                    // result; that branch skips counting, so a backed-off call does not raise the
                    // failure count.
                    throw BackoffException()
                }
            }

            // The upload branch casts the request; a request that is not an UploadAirlineRequest
            // throws ClassCastException, which is counted as a failure and ends as
            // ErrorResult(null).
            val response =
                when (request.contentType) {
                    ContentType.FORM_URL_ENCODED ->
                        dorleFen.createHttpResponseForFormUrlEncoded(client, request, domain)

                    ContentType.PNG, ContentType.JPEG, ContentType.PDF ->
                        dorleFen.createHttpResponseForUpload(client, request as UploadAirlineRequest)

                    else -> {
                        var response = dorleFen.createHttpResponse(client, request, domain)

                        val callbackResponseHandler = request.callbackResponseHandler
                        if (callbackResponseHandler != null) {
                            // Each 202 is passed back to the handler and its reply replaces
                            // response, so the loop ends only when the handler returns another
                            // status; with no handler, a 202 is returned as it is.
                            while (response.status.value == 202) {
                                response =
                                    callbackResponseHandler.handleResponse(
                                        client,
                                        response,
                                        request,
                                        domain
                                    )
                            }
                        }

                        response
                    }
                }

            // The body is read as a String here, inside the try, before the finally block closes
            // the client.
            val result = AirlineResponse(response.status, response.body<String>())

            if (request.enableBackoff) {
                // Any response that arrives without an exception resets the key, so the next
                // failure starts counting from 1 again.
                dorleFen.failures.remove(cacheKey)
            }

            // A null body, or one Gson cannot parse, still gives a SuccessResult with null data.
            val responseBody = if (result.body != null) {
                if (DralavikRemoveResponse::class == ResponseBody::class) {
                    val body = result.body
                    val headers = result.headers
                    val mediaTypeString = headers?.get("content-type")
                    val mediaType =
                        if (headers != null && mediaTypeString != null)
                            mediaTypeString.toMediaTypeOrNull()
                        else null
                    body!!.toResponseBody(mediaType) as DralavikRemoveResponse
                } else {
                    // Try to deserialize using GSON
                    try {
                        val gson = GsonFactory.createGson()
                        gson.fromJson(result.body, DralavikRemoveResponse::class.java)
                    } catch (e: Exception) {
                        Log.e(result.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                        null
                    }
                }
            } else null
            return SuccessResult(responseBody)
        } catch (error: Throwable) {
            // Rethrown so coroutine cancellation propagates instead of being reported as an
            // ErrorResult and counted as a failure.
            if (error is CancellationException) throw error
            if (request.enableBackoff && error !is BackoffException) {
                val backoffState = dorleFen.failures[cacheKey]
                // Example: with no prior state the count becomes 1 with the current time; a stored
                // count of 2 becomes 3, which isInRetryBackoff then judges on the next call.
                val failureCount = backoffState?.failureCount ?: 0
                val newState = BackoffState(failureCount + 1, Instant.now())
                dorleFen.failures[cacheKey] = newState

                domain?.log(dorleFen.buildCacheKey(domain, request) + "  is being monitored for backoff. It has failed " + newState.failureCount + " times.", InfoLevel())
            }

            domain?.log("There was an exception receiving DorleFen response. Throwing an error: " + error, ErrorLevel())

            // The count logged here is the stored one, which this call left unchanged.
            if (error is BackoffException) {
                val backoffState = dorleFen.failures[cacheKey]
                val failureCount = if (backoffState != null) backoffState.failureCount else 0
                domain?.logError(BackoffException("URL: " + dorleFen.buildCacheKey(domain, request) + ", FailureCount: " + failureCount))

                // Uses the same canned body as brownout, but with status TooEarly.
                val backoffResponse = AirlineResponse(
                    HttpStatusCode.TooEarly,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                val errorBody = backoffResponse.errorBody
                val networkError = if (errorBody != null) {
                    try {
                        GsonFactory.createGson().fromJson(errorBody, NetworkError::class.java)
                    } catch (e: Exception) {
                        Log.e(backoffResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                        null
                    }
                } else null
                return ErrorResult(networkError)
            } else if (error is AirlineException) {
                // The server's status, error body and headers are rebuilt into an AirlineResponse
                // so the error body goes through the same Gson parse; a missing body or a failed
                // parse gives ErrorResult(null).
                val response = AirlineResponse(
                    error.httpErrorCode,
                    errorBody = error.httpErrorBody,
                    headers = error.responseHeaders
                )
                val errorBody = response.errorBody
                val networkError = if (errorBody != null) {
                    try {
                        GsonFactory.createGson().fromJson(errorBody, NetworkError::class.java)
                    } catch (e: Exception) {
                        Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                        null
                    }
                } else null
                return ErrorResult(networkError)
            } else {
                // Any other throwable, including casting errors, yields an
                // ErrorResult with no NetworkError.
                return ErrorResult(null)
            }
        } finally {
            // Runs on every exit from the try, including the backoff return and a rethrown
            // cancellation, so each client built above is closed exactly once.
            domain?.log("About to call client.close() and return the response", InfoLevel())
            client.close()
        }
    }


    /**
     * The suspend call runs on Dispatchers.IO. An ErrorResult becomes an Rx2DorleFenException
     * carrying its NetworkError, which may be null; a SuccessResult without data (a Single cannot
     * carry null) becomes one carrying null.
     */
    fun deleteDralavikECreditViaRXSingle(dralavikGiftCardRemoveAirlineRequest: DralavikDeleteECreditAirlineRequest): Observable<DralavikRemoveResponse> {
        val DeleteDralavikGiftCardViaRXSingle =
            rxSingle(Dispatchers.IO) {
                // Each branch returns a Single, so the block's value is itself a Single and
                // rxSingle yields a Single of Singles; the Rx2DorleFenException is carried inside
                // that inner value, not as a failure of the outer Single.
                when (val response = deleteECredit(dralavikGiftCardRemoveAirlineRequest)) {
                    is SuccessResult -> response.data?.let { Single.just(it) } ?: Single.error(Rx2DorleFenException(null))
                    is ErrorResult -> Single.error(
                        Rx2DorleFenException(
                            response.error
                        )
                    )
                }
            }

        return DeleteDralavikGiftCardViaRXSingle.convertRxSingleToObservable()
    }
}
