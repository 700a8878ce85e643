/*
 * Sends one trip-insurance add-or-remove call through the shared DorleFen object and turns the
 * outcome into an ApiResult carrying either a TripInsuranceResponseModel or a NetworkError. A
 * brownout flag short-circuits the call before any HTTP client exists. Otherwise a client is
 * created and, when backoff is enabled, a per-cache-key BackoffState in DorleFen.failures either
 * blocks the call or is updated from its success or failure. The request is sent by content type,
 * with 202 replies handed to a callback handler, and every JSON body goes through parseModel. The
 * client is closed on every path once it has been created.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.legacy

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
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance.TripInsuranceRequest
import com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance.TripInsuranceResponseModel
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import logging.LogLevel2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

class AddOrRemoveTripInsuranceBlock(
    private val cacheKey: String,
    private val airlineCode: String,
    private val tripInsuranceRequest: TripInsuranceRequest
)  {

    /**
     * Returns SuccessResult2 on any completed response and ErrorResult for brownout or any caught
     * failure; only CancellationException escapes.
     */
    suspend operator fun invoke(scope: CoroutineScope): ApiResult<TripInsuranceResponseModel, NetworkError> {
        val dorleFen = DorleFen
        val airlineRequest =
            AddOrRemoveTripInsuranceRequest(cacheKey, airlineCode, tripInsuranceRequest)
        // The logger is looked up by the request's domain identifier and may be null, so every log
        // call is null-safe and client creation falls back to a new AirlineLogger.
        var logger = dorleFen.domains[airlineRequest.domainIdentifier.value]

        logger?.log(
            "DorleFen initialized with domain: ${
                logger.domain
            }", LogLevel2.InfoLevel()
        )

        var response: HttpResponse? = null

        airlineRequest.cachePolicy

        // This check runs before the client is created, so this early return needs no close and
        // leaves the backoff state untouched.
        if (airlineRequest.enableAPIBrownout) {
            logger?.logException(BrownoutException(airlineRequest.endpoint + " is not available due to Brownout."))
            val errorResponse = AirlineResponse(
                HttpStatusCode.ServiceUnavailable,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )
            // If the fixed error body fails to parse, parseModel logs it and this becomes
            // ErrorResult(null).
            return ErrorResult(parseModel(errorResponse, errorResponse.errorBody, NetworkError::class.java))
        }

        val client = dorleFen.createHttpClient(airlineRequest, logger ?: AirlineLogger())
        // This local shadows the constructor's cacheKey from here on; it is the key for the
        // failures map, while buildCacheKey is used only in log text.
        val cacheKey = dorleFen.getCacheKey(logger, airlineRequest)
        try {
            try {

                if (airlineRequest.enableBackoff) {
                    val backoffState: BackoffState? =
                        dorleFen.failures.get(cacheKey)
                    // Blocking is done by throwing BackoffException, so the catch below builds the
                    // error result; that exception is not counted as a new failure.
                    if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                        logger?.log(
                            "${
                                dorleFen.buildCacheKey(
                                    logger,
                                    airlineRequest
                                )
                            } will be backed off.",
                            LogLevel2.InfoLevel()
                        )
                        throw BackoffException();
                    }
                }
                when (airlineRequest.contentType) {
                    ContentType.FORM_URL_ENCODED -> {
                        response = dorleFen.createHttpResponseForFormUrlEncoded(
                            client,
                            airlineRequest,
                            logger
                        )
                    }

                    // The cast requires any request with these content types to be an
                    // UploadAirlineRequest; otherwise the ClassCastException reaches the catch and
                    // becomes ErrorResult(null).
                    ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                        response = dorleFen.createHttpResponseForUpload(
                            client,
                            airlineRequest as UploadAirlineRequest
                        )
                    }

                    else -> {
                        response =
                            dorleFen.createHttpResponse(client, airlineRequest, logger)
                        val callbackResponseHandler = airlineRequest.callbackResponseHandler
                        if (callbackResponseHandler != null) {
                            // Hand the response to the callback handler for as long as the server answers 202 Accepted
                            while (response?.status?.value == 202) {
                                response = response?.let {
                                    callbackResponseHandler.handleResponse(
                                        client,
                                        it,
                                        airlineRequest,
                                        logger
                                    )
                                }
                            }
                        }
                    }
                }

                // The body is read as a String. If the callback loop left response null, the !!
                // throws and the generic catch path applies.
                val airlineResponse = AirlineResponse(response!!.status, response.body<String>())

                // A completed response clears the failure record, so the next failure is counted
                // from 1 again.
                if (airlineRequest.enableBackoff) {
                    dorleFen.failures.remove(cacheKey)
                }

                val data: TripInsuranceResponseModel? = if (airlineResponse.body != null) {
                    if (TripInsuranceResponseModel::class == ResponseBody::class) {
                        airlineResponse.body!!.toResponseBody(
                            airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                        ) as TripInsuranceResponseModel
                    } else {
                        // A null or unparseable body gives data = null, which is still returned as
                        // a success.
                        parseModel(airlineResponse, airlineResponse.body, TripInsuranceResponseModel::class.java)
                    }
                } else {
                    null
                }
                // SuccessResult2 is returned even when data is null, so callers must handle an
                // empty success.
                return SuccessResult2(data)
            } catch (e: Throwable) {
                // Cancellation is rethrown so coroutine cancellation propagates instead of
                // becoming an ErrorResult; the finally block still closes the client.
                if (e is CancellationException) throw e
                var backoffErrorResponse: AirlineResponse? = null
                var airlineError: NetworkError? = null
                var backoffErrorMessage = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                // Each real failure adds one to the stored count and stamps the current time. With
                // no prior state the count becomes 1, and a stored count of 2 becomes 3. A
                // BackoffException leaves both count and timestamp unchanged.
                if (airlineRequest.enableBackoff && e !is BackoffException) {
                    val backoffState = dorleFen.failures.get(cacheKey)
                    val failures = if (backoffState?.failureCount == null) 0 else backoffState.failureCount
                    val now = Instant.now()
                    val state = BackoffState(failures + 1, now)
                    dorleFen.failures.put(cacheKey, state)
                    logger?.log(dorleFen.buildCacheKey(logger, airlineRequest) + "  is being monitored for backoff. It has failed ${state.failureCount} times.", LogLevel2.InfoLevel())
                }

                logger?.log(
                    "There was an exception receiving DorleFen response. Throwing an error: $e",
                    LogLevel2.ErrorLevel()
                )

                // A blocked call is reported as 425 Too Early but carries the same generic 503
                // JSON body, with the current failure count logged.
                if (e is BackoffException){
                    val backoffState = dorleFen.failures.get(cacheKey)
                    val failures = backoffState?.failureCount ?: 0
                    logger?.logException(BackoffException("URL: " + dorleFen.buildCacheKey(logger, airlineRequest) + ", FailureCount: " + failures))
                    backoffErrorResponse = AirlineResponse(
                        HttpStatusCode.TooEarly,
                        errorBody = backoffErrorMessage
                    )
                    airlineError = parseModel(backoffErrorResponse, backoffErrorResponse.errorBody, NetworkError::class.java)
                }else if (e is AirlineException) {
                    backoffErrorResponse = AirlineResponse(
                        e.getHttpErrorCode(),
                        errorBody = e.getHttpErrorBody(),
                        headers = e.getResponseHeaders()
                    )

                    airlineError =
                        parseModel(backoffErrorResponse, backoffErrorResponse.errorBody,
                            NetworkError::class.java)
                }

                // For any throwable other than these two, airlineError stays null and the caller
                // gets ErrorResult(null).
                return ErrorResult(airlineError)
            }
        } finally {
            logger?.log("About to call client.close() and return the response", LogLevel2.InfoLevel())
            // Reached after either return in the try and after a rethrown exception, so every
            // client created above is closed exactly once.
            client.close()
        }
    }

    // Parses the JSON into the given model; a parsing failure is logged and yields null
    private fun <T> parseModel(response: AirlineResponse, json: String?, type: Class<T>): T? {
        // A missing body yields null without logging, unlike a parse failure.
        if (json == null) {
            return null
        }
        return try {
            GsonFactory.createGson().fromJson(json, type)
        } catch (e: Exception) {
            // Parse failures are logged under the response's tag and swallowed, so callers see
            // only null.
            Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
            null
        }
    }
}
