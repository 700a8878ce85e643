/*
 * Sends a process-baggage-offer request through the DorleFen networking layer and turns the
 * outcome into an ApiResult. The main function runs in a fixed order: it checks brownout, then
 * checks backoff, picks a sender by content type, and parses the body with Gson. Failures are
 * recorded per cache key in DorleFen's shared failures map, so later calls to the same key can be
 * backed off. The private helper turns error JSON into NetworkError on every mapped error path.
 * Once the HTTP client is created, it is closed in the finally block whichever way the function
 * exits.
 */
package com.cynorix.mobile.android.checkin.repository

import android.util.Log
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.AirlineRequest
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
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.checkin.processbaggageoffer.ProcessBaggageOfferAirlineRequest
import com.cynorix.mobile.android.core.domain.checkin.processbaggageoffer.request.ProcessBaggageOfferRequest
import com.cynorix.mobile.services.bean.baggage.model.response.ProcessBagOfferResponse
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Returns null when there is no error body or Gson cannot parse it; the exception is logged under
 * the response tag, not rethrown.
 */
private fun parseNetworkError(response: AirlineResponse): NetworkError? =
    response.errorBody?.let { data ->
        try {
            GsonFactory.createGson().fromJson(data, NetworkError::class.java)
        } catch (e: Exception) {
            Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
            null
        }
    }

internal suspend fun processBaggageOfferBlock(request: ProcessBaggageOfferRequest): ApiResult<ProcessBagOfferResponse, NetworkError>{
    val dorleFen = DorleFen
    val airlineRequest: AirlineRequest = ProcessBaggageOfferAirlineRequest(request)
    // The logger comes from the domain map keyed by the request's domain identifier and may be
    // null, so every log call below uses a safe call.
    val logger = airlineRequest.domainIdentifier.value.let { dorleFen.domains[it] }

    logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel.InfoLevel())
    airlineRequest.cachePolicy

    // Brownout returns early, before any client is created, with a ServiceUnavailable status and a
    // fixed 503-style error body.
    if (airlineRequest.enableAPIBrownout) {
        logger?.logException(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
        return ErrorResult(parseNetworkError(
            AirlineResponse(
                HttpStatusCode.ServiceUnavailable,
                errorBody = """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}"""
            )
        ))
    }
    // Falls back to a new AirlineLogger when no domain logger was found.
    val httpClient = dorleFen.createHttpClient(airlineRequest, logger ?: AirlineLogger())
    // This cache key is also the key into dorleFen.failures, which holds the backoff bookkeeping.
    val urlString = dorleFen.getCacheKey(logger, airlineRequest)

    try {
        // When a failure record exists and is still inside its retry backoff, BackoffException
        // skips the network call entirely. The catch block maps it to an error without counting it
        // as a new failure.
        if (airlineRequest.enableBackoff) {
            val backoffState = dorleFen.failures[urlString]
            if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                logger?.log("${dorleFen.buildCacheKey(logger, airlineRequest)} will be backed off.", LogLevel.InfoLevel())
                throw BackoffException()
            }
        }
        // The PNG, JPEG and PDF branch casts the request to UploadAirlineRequest. If it is not
        // one, the cast fails with a ClassCastException, which falls through to ErrorResult(null).
        val httpResponse: HttpResponse = when (airlineRequest.contentType) {
            ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(httpClient, airlineRequest, logger)
            ContentType.PNG,
            ContentType.JPEG,
            ContentType.PDF -> dorleFen.createHttpResponseForUpload(httpClient, airlineRequest as UploadAirlineRequest)
            else -> {
                var callbackResponse = dorleFen.createHttpResponse(httpClient, airlineRequest, logger)
                val handler: CallbackResponseHandler? = airlineRequest.callbackResponseHandler
                if (handler != null) {
                    // Pass 202 Accepted responses to the callback handler until another status comes back
                    while (callbackResponse.status.value == 202) {
                        // Each pass replaces the response with the handler's result, so the loop
                        // ends only when the handler yields a status other than 202.
                        callbackResponse = handler.handleResponse(httpClient, callbackResponse, airlineRequest, logger)
                    }
                }
                callbackResponse
            }
        }
        val response: AirlineResponse = AirlineResponse(
            httpResponse.status,
            httpResponse.body<String>()
        )
        // A completed exchange removes the failure record, so the next failure counts again from
        // 1.
        if (airlineRequest.enableBackoff) dorleFen.failures.remove(urlString)
        var offerResponse: ProcessBagOfferResponse? = null
        // A null body leaves offerResponse null, so the result is SuccessResult(null).
        response.body?.let { data ->
            offerResponse = if (ProcessBagOfferResponse::class == ResponseBody::class) {
                data.toResponseBody(
                    response.headers?.get("content-type")?.toMediaTypeOrNull()
                ) as ProcessBagOfferResponse
            } else {
                // A body that Gson cannot parse is logged and becomes null, which still yields
                // SuccessResult(null) rather than an error.
                try {
                    GsonFactory.createGson().fromJson(
                        data,
                        ProcessBagOfferResponse::class.java
                    )
                } catch (e: Exception) {
                    Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                    null
                }
            }
        }

        return SuccessResult(offerResponse)
    } catch (error: Throwable) {
        // Cancellation is rethrown before any backoff bookkeeping, so a cancelled coroutine is
        // never recorded as a failure.
        if (error is CancellationException) throw error
        if (airlineRequest.enableBackoff && error !is BackoffException) {
            // The count grows from the previous record. For example, no record gives 1, and a
            // stored count of 2 gives 3. Each stored record is stamped with the current time.
            val failureCount = 1 + (dorleFen.failures[urlString]?.failureCount ?: 0)
            val backoffState = BackoffState(failureCount, Instant.now())
            dorleFen.failures[urlString] = backoffState
            logger?.log(
                "${dorleFen.buildCacheKey(logger, airlineRequest)}  is being monitored for backoff. It has failed ${backoffState.failureCount} times.",
                LogLevel.InfoLevel()
            )
        }
        logger?.log("There was an exception receiving DorleFen response. Throwing an error: $error", LogLevel.ErrorLevel())

        // Only BackoffException and AirlineException are mapped to error bodies; any other
        // throwable leaves this when and reaches ErrorResult(null).
        when (error) {
            is BackoffException -> {
                val failureCount = dorleFen.failures[urlString]?.failureCount ?: 0
                logger?.logException(BackoffException("URL: ${dorleFen.buildCacheKey(logger, airlineRequest)}, FailureCount: $failureCount"))
                // The status here is TooEarly, while the JSON body carries the same 503 text as
                // the brownout path.
                return ErrorResult(
                    parseNetworkError(
                        AirlineResponse(
                            HttpStatusCode.TooEarly,
                            errorBody = """
                                {"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}
                            """.trimIndent()
                        )
                    )
                )
            }
            is AirlineException -> {
                // The AirlineException's HTTP code, body and headers are rebuilt into a response
                // so that its error body can be parsed into NetworkError.
                return ErrorResult(
                    parseNetworkError(
                        AirlineResponse(
                            error.httpErrorCode,
                            errorBody = error.httpErrorBody,
                            headers = error.responseHeaders
                        )
                    )
                )
            }
        }

    } finally {
        logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
        // Runs on success, on mapped errors and on rethrown cancellation alike, after the return
        // value has been computed.
        httpClient.close()
    }

    // Reached only for throwables that are neither BackoffException, AirlineException nor
    // cancellation.
    return ErrorResult(null)
}
