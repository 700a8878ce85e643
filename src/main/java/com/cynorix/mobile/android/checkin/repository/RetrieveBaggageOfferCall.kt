/*
 * Runs one retrieve-baggage-offer request through the DorleFen client layer and turns the outcome
 * into an ApiResult. invoke wraps the request and returns a built-in 503-style error when brownout
 * is on. Otherwise it creates an HTTP client and a cache key, delegates to fetch, and closes the
 * client afterwards. fetch applies retry backoff, picks the request style by content type, follows
 * 202 responses through the callback handler and parses the body. Throwables other than
 * cancellation go to handleFailure, which updates the failure map held on DorleFen under the cache
 * key and maps the error to a NetworkError.
 */
package com.cynorix.mobile.android.checkin.repository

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
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.checkin.retrievebaggageoffer.RetrieveBaggageOfferAirlineRequest
import com.cynorix.mobile.android.core.domain.checkin.retrievebaggageoffer.request.RetrieveBaggageOfferRequest
import com.cynorix.mobile.services.bean.baggage.model.response.RetrieveBagOfferResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel

/**
 * Airline comms retrieve baggage offer operation class.
 *
 * @property retrieveBaggageOfferRequest Request for retrieve baggage offer API.
 *
 * @constructor Parameterized constructor
 */
class RetrieveBaggageOfferCall(private val retrieveBaggageOfferRequest: RetrieveBaggageOfferRequest) {

    /**
     * Invoke retrieve baggage offer call for Airline comms.
     *
     * @return [RetrieveBagOfferResponse].
     */
    suspend operator fun invoke(): ApiResult<RetrieveBagOfferResponse, NetworkError> {
        val dorleFen = DorleFen

        val airlineRequest = RetrieveBaggageOfferAirlineRequest(retrieveBaggageOfferRequest)
        // The logger is looked up by the request's domain identifier and may be null, so every
        // later log call is guarded for that case.
        val airlineLogger = dorleFen.domains[airlineRequest.domainIdentifier.value]
        airlineLogger?.let { it.log("DorleFen initialized with domain: ${it.domain}", LogLevel.Info()) }

        val cachePolicy = airlineRequest.cachePolicy

        // check for brownout
        if (airlineRequest.enableAPIBrownout) {
            if (airlineLogger != null) {
                airlineLogger.logException(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
            }
            // Brownout returns before any client is created, so nothing needs closing and the
            // failure map is left untouched. Only errorBody is set, and parseNetworkError decodes
            // this JSON into the returned NetworkError.
            val airlineResponse = AirlineResponse(
                statusCode = HttpStatusCode.ServiceUnavailable,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )
            return ErrorResult(parseNetworkError(airlineResponse))
        }

        // When no domain logger exists, a fresh AirlineLogger is given to the client, but fetch
        // still receives null, so the logging inside fetch and handleFailure is skipped.
        val client = dorleFen.createHttpClient(airlineRequest, airlineLogger ?: AirlineLogger())
        val cacheKey = dorleFen.getCacheKey(airlineLogger, airlineRequest)

        // The finally block closes the client on every path out of fetch, including a rethrown
        // cancellation.
        return try {
            fetch(dorleFen, airlineRequest, airlineLogger, client, cacheKey)
        } finally {
            airlineLogger?.log("About to call client.close() and return the response", LogLevel.Info())
            client.close()
        }
    }

    private suspend fun fetch(
        dorleFen: DorleFen,
        airlineRequest: AirlineRequest,
        airlineLogger: AirlineLogger?,
        httpClient: HttpClient,
        cacheKey: String
    ): ApiResult<RetrieveBagOfferResponse, NetworkError> {
        return try {
            // Check if the call should be backed off
            if (airlineRequest.enableBackoff) {
                // Backoff is judged from the state that handleFailure stored under the same cache
                // key. With no stored state, the call goes ahead.
                val failures = dorleFen.failures[cacheKey]
                if (failures != null && dorleFen.isInRetryBackoff(failures)) {
                    airlineLogger?.let {
                        it.log("${dorleFen.buildCacheKey(it, airlineRequest)} will be backed off.", LogLevel.Info())
                    }
                    // Thrown inside the try, so handleFailure turns it into a TooEarly error
                    // result without counting it as a new failure.
                    throw BackoffException()
                }
            }

            // Prepare to make the API call
            var httpResponse = when (airlineRequest.contentType) {
                ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(
                    httpClient,
                    airlineRequest,
                    airlineLogger
                )

                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                    // The cast requires that requests with these content types are
                    // UploadAirlineRequest instances. If one is not, the ClassCastException is
                    // caught below and ends as ErrorResult(null).
                    dorleFen.createHttpResponseForUpload(httpClient, airlineRequest as UploadAirlineRequest)
                }

                // For a typical API call that is none of the above content types, create the httpResponse with the default method
                else -> {
                    var response = dorleFen.createHttpResponse(httpClient, airlineRequest, airlineLogger)

                    // Let the callback response handler follow up while the response is 202
                    val callBackResponseHandler = airlineRequest.callbackResponseHandler
                    if (callBackResponseHandler != null) {
                        // Loops for as long as the handler keeps returning 202. For example,
                        // statuses 202, 202, 200 mean two handler calls. Without a handler, a 202
                        // is not followed and its body is parsed like any other response.
                        while (response.status.value == 202) {
                            response = callBackResponseHandler.handleResponse(httpClient, response, airlineRequest, airlineLogger)
                        }
                    }
                    response
                }
            }

            // Read the status and body of the response
            val airlineResponse = AirlineResponse(
                statusCode = httpResponse.status,
                body = httpResponse.body<String>()
            )

            if (airlineRequest.enableBackoff) {
                // Any response that gets this far without throwing clears the stored failures, so
                // later calls under this key are not backed off.
                dorleFen.failures.remove(cacheKey)
            }

            // If the body is missing or fails to parse, the result is SuccessResult(null) rather
            // than an error.
            SuccessResult(parseRetrieveBagOfferResponse(airlineResponse))

        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine stops instead of being reported as a
            // network failure.
            if (e is CancellationException) throw e
            handleFailure(dorleFen, airlineRequest, airlineLogger, cacheKey, e)
        }
    }

    private fun handleFailure(
        dorleFen: DorleFen,
        airlineRequest: AirlineRequest,
        airlineLogger: AirlineLogger?,
        cacheKey: String,
        e: Throwable
    ): ApiResult<RetrieveBagOfferResponse, NetworkError> {

        // If backoff is enabled and the failure is not a backoff itself, update failures.
        if (airlineRequest.enableBackoff && e !is BackoffException) {
            // The count grows from the stored state: no state gives 1, and a stored 2 gives 3. The
            // failure time is reset to now on every counted failure.
            val existingState = dorleFen.failures[cacheKey]
            val updatedState = BackoffState(
                failureCount = existingState?.failureCount?.plus(1) ?: 1,
                failureTime = Instant.now()
            )
            dorleFen.failures[cacheKey] = updatedState
            airlineLogger?.let {
                it.log(
                    "${dorleFen.buildCacheKey(it, airlineRequest)}  is being monitored for backoff. It has failed ${updatedState.failureCount} times.",
                    LogLevel.Info()
                )
            }
        }

        // Handle specific errors
        airlineLogger?.log("There was an exception receiving DorleFen response. Throwing an error: $e", LogLevel.Error())

        // Report the backoff as an error result
        if (e is BackoffException) {
            // A backoff does not update the state, so this logs the count stored by earlier
            // failures, or 0 if there is none.
            val state = dorleFen.failures[cacheKey]
            airlineLogger?.let {
                it.logException(BackoffException("URL: ${dorleFen.buildCacheKey(it, airlineRequest)}, FailureCount: ${state?.failureCount ?: 0}"))
            }
            // Only errorBody is decoded into the result, so the caller gets the same NetworkError
            // content as in the brownout case. The TooEarly status does not reach the ErrorResult.
            val airlineResponse = AirlineResponse(
                statusCode = HttpStatusCode.TooEarly,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )
            return ErrorResult(parseNetworkError(airlineResponse))
        }

        // An AirlineException carries the HTTP status, body and headers, and its body is parsed
        // into a NetworkError. Any other throwable, such as a failed cast or a body read error,
        // gives ErrorResult with a null error.
        return when (e) {
            is AirlineException -> {
                val airlineResponse = AirlineResponse(
                    statusCode = e.httpErrorCode,
                    errorBody = e.httpErrorBody,
                    headers = e.responseHeaders
                )
                ErrorResult(parseNetworkError(airlineResponse))
            }
            else -> ErrorResult(null)
        }
    }

    /**
     * Returns null when there is no error body or the JSON cannot be parsed into NetworkError. A
     * parse failure is logged under the response tag instead of being thrown.
     */
    private fun parseNetworkError(response: AirlineResponse): NetworkError? {
        return response.errorBody?.let { errorMsg ->
            try {
                GsonFactory.createGson().fromJson(errorMsg, NetworkError::class.java)
            } catch (exception: Exception) {
                Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t${exception.message}")
                null
            }
        }
    }

    /**
     * Works the same way for the success body: a missing body or a JSON parse failure gives null,
     * which fetch wraps in SuccessResult.
     */
    private fun parseRetrieveBagOfferResponse(response: AirlineResponse): RetrieveBagOfferResponse? {
        return response.body?.let { data ->
            try {
                GsonFactory.createGson().fromJson(data, RetrieveBagOfferResponse::class.java)
            } catch (exception: Exception) {
                Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t${exception.message}")
                null
            }
        }
    }
}
