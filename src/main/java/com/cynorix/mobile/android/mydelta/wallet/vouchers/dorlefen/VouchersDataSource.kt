/*
 * Fetches vouchers through the DorleFen networking layer and exposes the result as an RxJava
 * Observable. The public method runs a suspend call on the IO dispatcher and maps its ApiResult to
 * one emitted VouchersResponse, or to an error wrapped in Rx2DorleFenException. The suspend call
 * builds a request config from the feature flag and returns early on brownout or active backoff.
 * Otherwise it picks a send path by content type and parses the body. Failures raise a
 * per-cache-key counter in DorleFen's shared failures map, a later success clears it, and the HTTP
 * client is closed on every exit from the try.
 */
package com.cynorix.mobile.android.mydelta.wallet.vouchers.dorlefen

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException
import com.cynorix.mobile.android.json.VouchersResponse
import com.cynorix.mobile.services.bean.ErrorResponse
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.reactivex.Observable
import io.reactivex.Single
import logging.LogLevel
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.rxSingle

/**
 * Holds no state of its own; backoff state lives on DorleFen, so all instances share it.
 */
class VouchersDataSource {
    /**
     * rxSingle produces a Single whose value is itself a Single, and toObservable plus flatMap
     * flattens that. Subscribers get one VouchersResponse and completion, or an onError carrying
     * Rx2DorleFenException built from the result's error.
     */
    fun getVouchersResponse(isVouchersFacadeRewriteEnabled: Boolean): Observable<VouchersResponse> =
        rxSingle(Dispatchers.IO) {
            val result = getVouchersData(isVouchersFacadeRewriteEnabled)
            when (result) {
                is SuccessResult -> Single.just(result.data)
                is ErrorResult -> Single.error<VouchersResponse>(
                    Rx2DorleFenException(
                        result.error
                    )
                )
            }
        }.toObservable().flatMap { it.toObservable() }

    private suspend fun getVouchersData(isVouchersFacadeRewriteEnabled: Boolean): ApiResult<VouchersResponse, ErrorResponse> =
        withContext(Dispatchers.IO) {
            val dorleFen = DorleFen
            val airlineRequest: AirlineRequest = VouchersCommsConfig(isVouchersFacadeRewriteEnabled)
            // The logger is looked up by the request's domain identifier and may be null. Every
            // log call is null-safe, and client creation falls back to a new AirlineLogger.
            val logger = dorleFen.domains[airlineRequest.domainIdentifier.value]
            logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel.InfoLevel())

            airlineRequest.cachePolicy
            // With brownout enabled, no client is created and no request is sent. A fixed 503
            // error body is parsed into ErrorResponse instead.
            if (airlineRequest.enableAPIBrownout) {
                logger?.logError(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
                return@withContext ErrorResult(
                    AirlineResponse(
                        statusCode = HttpStatusCode.ServiceUnavailable,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    ).parseErrorBody<ErrorResponse>()
                )
            }

            // Created before the try so that the finally block can close it on success and on
            // every caught failure.
            val httpClient = dorleFen.createHttpClient(request = airlineRequest, logger = logger ?: AirlineLogger())
            val cacheKey = dorleFen.getCacheKey(logger = logger, request = airlineRequest)

            return@withContext try {
                if (airlineRequest.enableBackoff) {
                    // Backoff applies only when a failure state exists for this cache key and
                    // DorleFen reports it is still in its retry window. With no stored state, the
                    // call proceeds.
                    val backoffState = dorleFen.failures[cacheKey]
                    val isInRetry = backoffState?.let { dorleFen.isInRetryBackoff(it) } ?: false
                    if (isInRetry) {
                        logger?.log("${dorleFen.buildCacheKey(logger, airlineRequest)} will be backed off.", LogLevel.InfoLevel())
                        // The catch below treats this exception as a report only, so it is not
                        // counted as a new failure.
                        throw BackoffException()
                    }
                }

                // Upload content types need the request to be an UploadAirlineRequest. Otherwise
                // the cast throws and the catch handles it like any other non-Airline failure.
                val httpResponse: HttpResponse = when (airlineRequest.contentType) {
                    ContentType.FORM_URL_ENCODED ->
                        dorleFen.createHttpResponseForFormUrlEncoded(httpClient, airlineRequest, logger)

                    ContentType.PNG, ContentType.JPEG, ContentType.PDF ->
                        dorleFen.createHttpResponseForUpload(httpClient, airlineRequest as UploadAirlineRequest)

                    else -> {
                        var response = dorleFen.createHttpResponse(httpClient, airlineRequest, logger)

                        // Keep polling through the callback handler while the server answers 202 Accepted.
                        airlineRequest.callbackResponseHandler?.let {
                            // There is no retry cap, so the loop runs until the handler returns a
                            // status other than 202.
                            while (response.status.value == 202) {
                                response = it.handleResponse(httpClient, response, airlineRequest, logger)
                            }
                        }

                        response
                    }
                }

                val airlineServiceResponse = AirlineResponse(
                    statusCode = httpResponse.status,
                    body = httpResponse.body<String>()
                )

                // Clearing the history after a response means the next failure starts counting
                // again from one.
                if (airlineRequest.enableBackoff) {
                    dorleFen.failures.remove(cacheKey)
                }

                SuccessResult(airlineServiceResponse.parseBody<VouchersResponse>())
            } catch (e: Throwable) {
                // Rethrowing cancellation keeps coroutine cancellation working instead of turning
                // it into an ErrorResult.
                if (e is CancellationException) throw e
                if (airlineRequest.enableBackoff && e !is BackoffException) {
                    val state = dorleFen.failures[cacheKey]
                    // Example: with a stored count of 2, the new state records 3 failures and the
                    // current time. With no stored state it records 1.
                    val failures = state?.failureCount ?: 0
                    val newState =
                        BackoffState(failures + 1, Instant.now())
                    dorleFen.failures[cacheKey] = newState

                    logger?.log(
                        ("${dorleFen.buildCacheKey(logger, airlineRequest)}  is being monitored for backoff. "
                                + "It has failed ${newState.failureCount} times."),
                        LogLevel.InfoLevel()
                    )
                }

                logger?.log(
                    "There was an exception receiving DorleFen response. " +
                            "Throwing an error: $e",
                    LogLevel.ErrorLevel()
                )

                // A backoff is reported with TooEarly status. An AirlineException carries its own
                // status, body and headers. Any other throwable yields an ErrorResult with a null
                // error.
                if (e is BackoffException) {
                    val state = dorleFen.failures[cacheKey]
                    val failureCount = state?.failureCount ?: 0
                    logger?.logError(
                        BackoffException(
                            "URL: ${dorleFen.buildCacheKey(logger, airlineRequest)}, FailureCount: $failureCount"
                        )
                    )
                    ErrorResult(
                        AirlineResponse(
                            statusCode = HttpStatusCode.TooEarly,
                            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                        ).parseErrorBody<ErrorResponse>()
                    )
                } else if (e is AirlineException) {
                    val errorResponse = AirlineResponse(
                        statusCode = e.getHttpErrorCode(),
                        errorBody = e.getHttpErrorBody(),
                        headers = e.getResponseHeaders()
                    )
                    ErrorResult(errorResponse.parseErrorBody<ErrorResponse>())
                } else {
                    // Covers throwables that are not AirlineException, such as a failed cast or a
                    // parse that throws, so there is no error body to parse.
                    ErrorResult(null)
                }
            } finally {
                logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
                // Runs after the try or catch has computed its result, and also when cancellation
                // is rethrown.
                httpClient.close()
            }
        }
}
