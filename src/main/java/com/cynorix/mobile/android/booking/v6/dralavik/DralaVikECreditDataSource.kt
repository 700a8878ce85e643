/*
 * Sends three booking calls through the shared DorleFen object: adding an e-credit, checking
 * combinability and removing an accountable lookup. Each call's outcome becomes an ApiResult, and
 * Rx wrappers expose the same calls as reactive streams. Each suspend method follows one order:
 * look up the domain logger, return a canned 503 error when brownout is on, build a client, refuse
 * the call while the request's backoff entry says to wait, send it by content type, then parse the
 * body. Failures update the shared DorleFen.failures entry for the request's key and successes
 * remove it. The client is closed on every path once created.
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
import com.cynorix.mobile.services.bean.dralavik.DralavikAddResponse
import com.cynorix.mobile.services.bean.dralavik.DralavikCheckCombinabilityRequest
import com.cynorix.mobile.services.bean.dralavik.DralavikCheckCombinabilityResponse
import com.cynorix.mobile.services.bean.dralavik.DralavikRemoveRequest
import com.cynorix.mobile.services.bean.dralavik.DralavikRemoveResponse

import io.ktor.client.HttpClient
import io.reactivex.Single
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle

import logging.LogLevel

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

import java.time.Instant
import kotlinx.coroutines.CancellationException

/**
 * Holds no state of its own; the mutable state it touches lives in DorleFen's domains and failures
 * maps, so calls that resolve to the same cache key read and write the same backoff entry.
 */
object DralaVikECreditDataSource {

    /**
     * The request is already built, so its flags for brownout, backoff, content type and callback
     * handler decide every branch below. The result is a SuccessResult with the parsed body, or an
     * ErrorResult whose error is null when parsing fails or the exception is not an
     * AirlineException.
     */
    internal suspend fun addECredit(
        dralavikAddECreditAirlineRequest: DralavikAddECreditAirlineRequest,
    ): ApiResult<DralavikAddResponse, NetworkError> {
        val dorleFen = DorleFen
        // Null when no domain is registered under this identifier; every later log call is then
        // skipped, and the client is given a fresh AirlineLogger instead.
        val logger =
            dorleFen.domains[dralavikAddECreditAirlineRequest.domainIdentifier.value]
                ?.apply {
                    log("DorleFen initialized with domain: " + this.domain, LogLevel.InfoLevel())
                }

        val cacheKey = dralavikAddECreditAirlineRequest.cachePolicy

        // Checked before any client exists, so a brownout returns without touching the network or
        // the failures map, and without anything needing close().
        if (dralavikAddECreditAirlineRequest.enableAPIBrownout) {
            logger?.logException(BrownoutException(dralavikAddECreditAirlineRequest.endpoint + " is not available due to Brownout."))
            val brownoutResponse = AirlineResponse(
                HttpStatusCode.ServiceUnavailable,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )
            // The canned body is parsed like a server error, so callers see the same NetworkError
            // shape for a brownout as for a real failure.
            return ErrorResult(error = parseModel<NetworkError>(brownoutResponse.errorBody, brownoutResponse))
        }

        val client = dorleFen.createHttpClient(dralavikAddECreditAirlineRequest, logger ?: AirlineLogger())

        // This key indexes the shared failures map. The lookup, the increment on failure and the
        // removal on success all use it, which is what lets a success clear earlier failures.
        val failureCacheKey = dorleFen.getCacheKey(logger, dralavikAddECreditAirlineRequest)

        return try {
            // Backoff is consulted only when the request enables it. A stored state blocks the
            // call only while isInRetryBackoff says so. Throwing routes to the catch, where a
            // BackoffException is kept out of the failure count, so a refused call does not add to
            // the count.
            if (dralavikAddECreditAirlineRequest.enableBackoff) {
                val backoffState = dorleFen.failures[failureCacheKey]
                if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                    logger?.log(dorleFen.buildCacheKey(logger, dralavikAddECreditAirlineRequest) + " will be backed off.", LogLevel.InfoLevel())
                    throw BackoffException()
                }
            }

            // Form and upload content types each have their own sender. The PNG, JPEG and PDF
            // branch casts the request to UploadAirlineRequest; if the request is not one, the
            // ClassCastException is caught below as a generic failure, counted for backoff and
            // returned as ErrorResult(null).
            var response: HttpResponse = when (dralavikAddECreditAirlineRequest.contentType) {
                ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(client, dralavikAddECreditAirlineRequest, logger)
                ContentType.PNG, ContentType.JPEG,
                ContentType.PDF -> dorleFen.createHttpResponseForUpload(client, dralavikAddECreditAirlineRequest as UploadAirlineRequest)
                else -> {
                    var defaultResponse = dorleFen.createHttpResponse(client, dralavikAddECreditAirlineRequest, logger)
                    val callbackResponseHandler = dralavikAddECreditAirlineRequest.callbackResponseHandler
                    callbackResponseHandler?.apply {
                        // While the status is 202 the handler is called again with the latest
                        // response, so with a handler the value leaving this block is never a 202.
                        // Without a handler, a 202 response passes straight through and is parsed
                        // as a success.
                        while (defaultResponse.status.value == 202) {
                            defaultResponse = this.handleResponse(client, defaultResponse, dralavikAddECreditAirlineRequest, logger)
                        }
                    }
                    defaultResponse
                }
            }

            // The body is read as a String before close() runs in finally. The status is not
            // checked, so any response that arrives without an exception becomes a SuccessResult.
            val airlineResponse = AirlineResponse(response.status, response.body<String>())

            if (dralavikAddECreditAirlineRequest.enableBackoff) {
                // A success removes the entry, so the next failure counts from 1 again.
                dorleFen.failures.remove(failureCacheKey)
            }
            // A missing body or a JSON parse failure gives SuccessResult(null) rather than an
            // ErrorResult.
            SuccessResult(parseResponseBody<DralavikAddResponse>(airlineResponse))
        } catch (e: Throwable) {
            // Catching Throwable would otherwise turn coroutine cancellation into a result.
            // Rethrowing it here also leaves the failure count unchanged, while finally still
            // closes the client.
            if (e is CancellationException) throw e
            if (dralavikAddECreditAirlineRequest.enableBackoff && e !is BackoffException) {
                // With no entry the count becomes 1; an entry holding 2 becomes 3. The stored
                // instant is replaced with the current time on every counted failure.
                val failureCount = dorleFen.failures[failureCacheKey]?.failureCount?.plus(1) ?: 1
                val backoffState =
                    BackoffState(failureCount, Instant.now())
                dorleFen.failures[failureCacheKey] = backoffState
                logger?.log(dorleFen.buildCacheKey(logger, dralavikAddECreditAirlineRequest) + "  is being monitored for backoff. It has failed " + backoffState.failureCount + " times.",
                    LogLevel.InfoLevel())
            }
            logger?.log("There was an exception receiving DorleFen response. Throwing an error: $e", LogLevel.ErrorLevel())
            // Only a BackoffException or an AirlineException yields a populated error. Anything
            // else, such as a network or cast failure, becomes ErrorResult(null).
            when (e) {
                is BackoffException -> {
                    // Read without incrementing, so the logged count is the number of real
                    // failures behind the backoff, for example 2 after two failed calls.
                    val failureCount: Int = dorleFen.failures[failureCacheKey]?.failureCount ?: 0
                    logger?.logException(
                        BackoffException(
                            "URL: " + dorleFen.buildCacheKey(
                                logger,
                                dralavikAddECreditAirlineRequest
                            ) + ", FailureCount: " + failureCount
                        )
                    )
                    // The status is TooEarly, while the body, which parseModel turns into the
                    // NetworkError, carries errorCode 503.
                    val backoffResponse = AirlineResponse(
                        HttpStatusCode.TooEarly,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    )
                    // This explicit return still runs the finally block, so the client is closed.
                    return ErrorResult(
                        error = parseModel<NetworkError>(
                            backoffResponse.errorBody,
                            backoffResponse
                        )
                    )
                }

                is AirlineException -> {
                    // The server's status, error body and headers are kept together so the
                    // NetworkError is parsed from the body the server actually sent.
                    val airlineResponse =
                        AirlineResponse(e.httpErrorCode, errorBody = e.httpErrorBody, headers = e.responseHeaders)
                    ErrorResult(error = parseModel<NetworkError>(airlineResponse.errorBody, airlineResponse))
                }
                else -> {
                    ErrorResult(null)
                }
            }
        } finally {
            logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
            // Closing in finally covers success, every error branch, the backoff return and a
            // rethrown cancellation. Only brownout skips it, because it returns before the client
            // exists.
            client.close()
        }
    }

    /**
     * Follows the same steps as addECredit, but builds its airline request from the domain request
     * and a brownout flag passed in by the caller for each call.
     */
    internal suspend fun checkCombinability(
        dralaVikCheckCombinabilityRequest: DralavikCheckCombinabilityRequest,
        enableAPIBrownout: Boolean
    ): ApiResult<DralavikCheckCombinabilityResponse, NetworkError> {
        val dorleFen = DorleFen
        val airlineDralaVikCheckCombinabilityRequest =
            DralaVikCheckCombinabilityAirlineRequest(dralaVikCheckCombinabilityRequest,enableAPIBrownout)

        val logger =
            dorleFen.domains[airlineDralaVikCheckCombinabilityRequest.domainIdentifier.value]
                ?.apply {
                    log("DorleFen initialized with domain: " + this.domain,
                        LogLevel.InfoLevel())
                }

        val cachePolicy = airlineDralaVikCheckCombinabilityRequest.cachePolicy

        if (airlineDralaVikCheckCombinabilityRequest.enableAPIBrownout) {
            logger?.logException(BrownoutException(airlineDralaVikCheckCombinabilityRequest.endpoint + " is not available due to Brownout."))
            val brownoutResponse = AirlineResponse(
                HttpStatusCode.ServiceUnavailable,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )
            return ErrorResult(parseModel<NetworkError>(brownoutResponse.errorBody, brownoutResponse))
        }

        val client =
            dorleFen.createHttpClient(airlineDralaVikCheckCombinabilityRequest, logger ?: AirlineLogger())

        // Keys the shared failures map for the backoff check, the increment and the removal below.
        val cacheKey = dorleFen.getCacheKey(logger,airlineDralaVikCheckCombinabilityRequest)
        return try {
            if (airlineDralaVikCheckCombinabilityRequest.enableBackoff) {
                val backoffState = dorleFen.failures[cacheKey]
                if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                    logger?.log(dorleFen.buildCacheKey(
                        logger,
                        airlineDralaVikCheckCombinabilityRequest
                    ) + " will be backed off.", LogLevel.InfoLevel()
                    )
                    throw BackoffException()
                }
            }

            // Dispatch matches addECredit: form and upload types use their own senders, and the
            // default path polls through the handler while the status is 202.
            var defaultResponse: HttpResponse = when (airlineDralaVikCheckCombinabilityRequest.contentType) {
                ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(client,
                    airlineDralaVikCheckCombinabilityRequest, logger)
                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(client, airlineDralaVikCheckCombinabilityRequest as UploadAirlineRequest)
                else -> {
                    var intermediateResponse = dorleFen.createHttpResponse(client,
                        airlineDralaVikCheckCombinabilityRequest, logger)
                    val callbackResponseHandler = airlineDralaVikCheckCombinabilityRequest.callbackResponseHandler
                    callbackResponseHandler?.apply {
                        while (intermediateResponse.status.value == 202) {
                            intermediateResponse = this.handleResponse(client,
                                intermediateResponse, airlineDralaVikCheckCombinabilityRequest, logger)
                        }
                    }
                    intermediateResponse
                }
            }

            val airlineResponse =
                AirlineResponse(defaultResponse.status,
                    defaultResponse.body<String>())

            if (airlineDralaVikCheckCombinabilityRequest.enableBackoff) {
                dorleFen.failures.remove(cacheKey)
            }

            SuccessResult(parseResponseBody<DralavikCheckCombinabilityResponse>(airlineResponse))
        } catch (e: Throwable) {
            // Cancellation is rethrown before any backoff bookkeeping, so a cancelled call is
            // never counted as a failure.
            if (e is CancellationException) throw e
            if (airlineDralaVikCheckCombinabilityRequest.enableBackoff && e !is BackoffException) {
                // The first failure stores 1; each further failure before a success adds one, for
                // example 1, 2, 3.
                val failureCount = dorleFen.failures[cacheKey]?.failureCount?.plus(1) ?: 1
                val backoffState =
                    BackoffState(failureCount, Instant.now())
                dorleFen.failures[cacheKey] = backoffState
                logger?.log(dorleFen.buildCacheKey(logger, airlineDralaVikCheckCombinabilityRequest) + "  is being monitored for backoff. It has failed " + backoffState.failureCount + " times.", LogLevel.InfoLevel())
            }
            logger?.log("There was an exception receiving DorleFen response. Throwing an error: $e", LogLevel.ErrorLevel())
            // Here the when is the value of the try expression, so each branch's ErrorResult is
            // returned after finally has closed the client.
            when (e) {
                is BackoffException -> {
                    val failureCount: Int = dorleFen.failures[cacheKey]?.failureCount ?: 0
                    logger?.logException(BackoffException("URL: " + dorleFen.buildCacheKey(logger, airlineDralaVikCheckCombinabilityRequest) + ", FailureCount: " + failureCount))
                    val backoffResponse =
                        AirlineResponse(HttpStatusCode.TooEarly, errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}")
                    ErrorResult(
                        error = parseModel<NetworkError>(
                            backoffResponse.errorBody,
                            backoffResponse
                        )
                    )

                }

                is AirlineException -> {
                    val airlineResponse = AirlineResponse(e.httpErrorCode, errorBody = e.httpErrorBody, headers = e.responseHeaders)
                    ErrorResult(error = parseModel<NetworkError>(airlineResponse.errorBody, airlineResponse))
                }
                else -> {
                    ErrorResult(null)
                }
            }
        } finally {
            logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
            client.close()
        }
    }

    /**
     * The cacheKey argument goes only into the airline request's constructor. The backoff key used
     * below is computed separately by getCacheKey.
     */
    internal suspend fun removeAccountableLookup(cacheKey: String,
        dralaVikRemoveRequest: DralavikRemoveRequest):
            ApiResult<DralavikRemoveResponse, NetworkError> {
        val dorleFen = DorleFen
        val dralavikRemoveAccountableLookupAirlineRequest =
            DralaVikRemoveAccountableLookupAirlineRequest(cacheKey,dralaVikRemoveRequest)

        val logger =
            dorleFen.domains[dralavikRemoveAccountableLookupAirlineRequest.domainIdentifier.value]
                ?.apply {
                    log("DorleFen initialized with domain: " + this.domain,
                        LogLevel.InfoLevel())
                }

        val accountableCacheKey = dralavikRemoveAccountableLookupAirlineRequest.cachePolicy

        if (dralavikRemoveAccountableLookupAirlineRequest.enableAPIBrownout) {
            logger?.logException(BrownoutException(dralavikRemoveAccountableLookupAirlineRequest.endpoint + " is not available due to Brownout."))
            val brownoutResponse = AirlineResponse(
                HttpStatusCode.ServiceUnavailable,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )
            return ErrorResult(parseModel<NetworkError>(brownoutResponse.errorBody, brownoutResponse))
        }

        val client =
            dorleFen.createHttpClient(dralavikRemoveAccountableLookupAirlineRequest, logger ?: AirlineLogger())

        // The same value is used to read, update and remove this request's backoff entry.
        val requestCacheKey = dorleFen.getCacheKey(logger,dralavikRemoveAccountableLookupAirlineRequest)
        return try {
            if (dralavikRemoveAccountableLookupAirlineRequest.enableBackoff) {
                val backoffState = dorleFen.failures[requestCacheKey]
                if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                    logger?.log(dorleFen.buildCacheKey(
                        logger,
                        dralavikRemoveAccountableLookupAirlineRequest
                    ) + " will be backed off.", LogLevel.InfoLevel()
                    )
                    // Caught below without raising the count; the stored count is then logged and
                    // a TooEarly error is returned.
                    throw BackoffException()
                }
            }

            var defaultResponse: HttpResponse = when (dralavikRemoveAccountableLookupAirlineRequest.contentType) {
                ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(client,
                    dralavikRemoveAccountableLookupAirlineRequest, logger)
                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(client, dralavikRemoveAccountableLookupAirlineRequest as UploadAirlineRequest)
                else -> {
                    var intermediateResponse = dorleFen.createHttpResponse(client,
                        dralavikRemoveAccountableLookupAirlineRequest, logger)
                    val callbackResponseHandler = dralavikRemoveAccountableLookupAirlineRequest.callbackResponseHandler
                    callbackResponseHandler?.apply {
                        // Keeps calling the handler until a status other than 202 comes back;
                        // without a handler, a 202 is returned as success.
                        while (intermediateResponse.status.value == 202) {
                            intermediateResponse = this.handleResponse(client,
                                intermediateResponse, dralavikRemoveAccountableLookupAirlineRequest, logger)
                        }
                    }
                    intermediateResponse
                }
            }

            val airlineResponse =
                AirlineResponse(defaultResponse.status,
                    defaultResponse.body<String>())

            if (dralavikRemoveAccountableLookupAirlineRequest.enableBackoff) {
                dorleFen.failures.remove(requestCacheKey)
            }

            SuccessResult(parseResponseBody<DralavikRemoveResponse>(airlineResponse))
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            if (dralavikRemoveAccountableLookupAirlineRequest.enableBackoff && e !is BackoffException) {
                // Example: after two failed removals the entry holds 2; a third failure stores 3
                // with the current instant.
                val failureCount = dorleFen.failures[requestCacheKey]?.failureCount?.plus(1) ?: 1
                val backoffState =
                    BackoffState(failureCount, Instant.now())
                dorleFen.failures[requestCacheKey] = backoffState
                logger?.log(dorleFen.buildCacheKey(logger, dralavikRemoveAccountableLookupAirlineRequest) + "  is being monitored for backoff. It has failed " + backoffState.failureCount + " times.", LogLevel.InfoLevel())
            }
            logger?.log("There was an exception receiving DorleFen response. Throwing an error: $e", LogLevel.ErrorLevel())
            // An AirlineException keeps the server's error details; any other throwable yields
            // ErrorResult(null).
            when (e) {
                is BackoffException -> {
                    val failureCount: Int = dorleFen.failures[requestCacheKey]?.failureCount ?: 0
                    logger?.logException(BackoffException("URL: " + dorleFen.buildCacheKey(logger, dralavikRemoveAccountableLookupAirlineRequest) + ", FailureCount: " + failureCount))
                    val backoffResponse =
                        AirlineResponse(HttpStatusCode.TooEarly, errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}")
                    ErrorResult(
                        error = parseModel<NetworkError>(
                            backoffResponse.errorBody,
                            backoffResponse
                        )
                    )

                }

                is AirlineException -> {
                    val airlineResponse = AirlineResponse(e.httpErrorCode, errorBody = e.httpErrorBody, headers = e.responseHeaders)
                    ErrorResult(error = parseModel<NetworkError>(airlineResponse.errorBody, airlineResponse))
                }
                else -> {
                    ErrorResult(null)
                }
            }
        } finally {
            logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
            // Runs after the result is computed, on every path that got past the brownout check.
            client.close()
        }
    }

    /**
     * The suspend call runs on the IO dispatcher when subscribed. The block's value, the Single
     * built by toSingle, is what rxSingle emits, and that is handed to
     * convertRxSingleToObservable.
     */
    fun addDralavikECreditViaRXSingle(dralavikGiftCardRemoveAirlineRequest: DralavikAddECreditAirlineRequest) =
        rxSingle(Dispatchers.IO) { addECredit(dralavikGiftCardRemoveAirlineRequest).toSingle() }.convertRxSingleToObservable()

    /**
     * The brownout flag is forwarded unchanged to checkCombinability, which builds the airline
     * request from it.
     */
    fun checkCombinabilityViaRXSingle(
        dralaVikCheckCombinabilityRequest: DralavikCheckCombinabilityRequest,
        enableAPIBrownout: Boolean
    ) = rxSingle(Dispatchers.IO) {
        checkCombinability(dralaVikCheckCombinabilityRequest, enableAPIBrownout).toSingle() }.convertRxSingleToObservable()

    /**
     * The cacheKey string is passed through to removeAccountableLookup, which uses it only to
     * build the airline request.
     */
    fun removeAccountableLookupViaRXSingle(cacheKey: String,dralaVikRemoveRequest: DralavikRemoveRequest) =
        rxSingle(Dispatchers.IO) { removeAccountableLookup(cacheKey, dralaVikRemoveRequest).toSingle() }.convertRxSingleToObservable()

    // A SuccessResult's data is emitted; an ErrorResult, or a SuccessResult without data (a Single
    // cannot carry null), fails as an Rx2DorleFenException.
    private fun <T : Any> ApiResult<T, NetworkError>.toSingle(): Single<T?> = when (this) {
        is SuccessResult -> data?.let { Single.just(it) } ?: Single.error(Rx2DorleFenException(null))
        is ErrorResult -> Single.error(Rx2DorleFenException(error))
    }

    // A raw ResponseBody is handed through with the response's content type; any other type is parsed from JSON.
    private inline fun <reified T> parseResponseBody(response: AirlineResponse): T? = response.body?.let {
        // The reified type allows this check at runtime. For ResponseBody the text is rewrapped
        // with the content-type header; a missing or unparsable header gives a body with no media
        // type, since toMediaTypeOrNull returns null.
        if (T::class == ResponseBody::class) {
            it.toResponseBody(response.headers?.get("content-type")?.toMediaTypeOrNull()) as T
        } else {
            // Any other type goes through Gson, so a malformed body yields null rather than an
            // exception.
            parseModel<T>(it, response)
        }
    }

    /**
     * Null json gives null without logging; a Gson failure is logged under response.tag and also
     * gives null, so callers cannot tell an absent body from a malformed one.
     */
    private inline fun <reified T> parseModel(json: String?, response: AirlineResponse): T? = json?.let {
        try {
            // Only an Exception is caught, so a Throwable that is not an Exception propagates to
            // the caller's catch block.
            GsonFactory.createGson().fromJson(it, T::class.java)
        } catch (e: Exception) {
            Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
            null
        }
    }
}
