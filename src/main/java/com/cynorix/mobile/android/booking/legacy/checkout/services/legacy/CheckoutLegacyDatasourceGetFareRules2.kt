/*
 * Fetches fare rules through the shared DorleFen client and turns every outcome into an ApiResult.
 * invoke builds a FareRulesAirlineRequest, returns a synthetic 503 error at once when brownout is
 * enabled, and otherwise opens a client, checks the shared DorleFen.failures map for an active
 * backoff, sends the request according to its content type, and parses the body with Gson.
 * Failures update the failure count under the backoff key and are mapped to a PurchaseError
 * through parsePurchaseError. The client is closed in a finally block on every path after it is
 * created.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.legacy

import android.util.Log
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.dorlefen.gson.GsonFactory
import com.cynorix.mobile.android.booking.checkout.services.model.farerule.FareRulesRequest
import com.cynorix.mobile.android.booking.checkout.services.model.farerule.FareRulesResponseModel
import com.cynorix.mobile.android.booking.model.custom.PurchaseError
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel

/**
 * Holds the inputs for one fare-rules call; each invoke builds a fresh request and client from
 * them.
 */
internal class CheckoutLegacyDatasourceGetFareRules2(
    private val cacheKey: String?,
    private val rulesRequest: FareRulesRequest
) {
    /**
     * Every Throwable raised after the client is created, except cancellation, is caught and returned
     * as an ErrorResult, so failures reach the caller as results rather than exceptions.
     */
    suspend fun invoke(): ApiResult<FareRulesResponseModel, PurchaseError> {
        val dorleFen = DorleFen
        val airlineRequest = FareRulesAirlineRequest(cacheKey, rulesRequest)
        // The logger is looked up per domain and may be null, so all logging below is optional.
        val airlineLogger: AirlineLogger? = dorleFen.domains[airlineRequest.domainIdentifier.value]
        airlineLogger?.log(
            "DorleFen initialized with domain: ${airlineLogger.domain}",
            LogLevel.Info()
        )

        airlineRequest.cachePolicy
        // Brownout returns before any client is created, so no network call is made and nothing
        // needs closing.
        if (airlineRequest.enableAPIBrownout) {
            airlineLogger?.logException(
                BrownoutException(
                    "${airlineRequest.endpoint} is not available due to Brownout."
                )
            )
            val airlineResponse = AirlineResponse(
                HttpStatusCode.ServiceUnavailable,
                errorBody = "{" +
                    "\"errorCode\":\"503\", " +
                    "\"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"" +
                    "}"
            )
            // The synthetic body carries errorCode "503" and a user-facing message, which
            // parsePurchaseError turns into a PurchaseError.
            return ErrorResult(parsePurchaseError(airlineResponse))
        }

        // Falls back to a new AirlineLogger when no logger is registered for the domain.
        val client = dorleFen.createHttpClient(airlineRequest, airlineLogger ?: AirlineLogger())
        // The same key is used to check for backoff, to clear the failure record on success and to
        // raise the failure count in the catch.
        val backOffKey = dorleFen.getCacheKey(airlineLogger, airlineRequest)

        return try {
            if (airlineRequest.enableBackoff) {
                val backOffState = dorleFen.failures[backOffKey]
                // A stored failure that isInRetryBackoff still reports as waiting makes the call
                // throw BackoffException, which the catch maps to a TooEarly error without raising
                // the count.
                if (backOffState != null && dorleFen.isInRetryBackoff(backOffState)) {
                    airlineLogger?.log(
                        dorleFen.buildCacheKey(airlineLogger, airlineRequest) + " will be backed off.",
                        LogLevel.Info()
                    )
                    throw BackoffException()
                }
            }

            val httpResponse = when (airlineRequest.contentType) {
                ContentType.FORM_URL_ENCODED -> {
                    dorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest, airlineLogger)
                }

                // These content types require airlineRequest to be an UploadAirlineRequest; a
                // failed cast is caught as a generic Throwable and yields ErrorResult(null).
                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(
                    client,
                    airlineRequest as UploadAirlineRequest
                )

                else -> {
                    var response = dorleFen.createHttpResponse(client, airlineRequest, airlineLogger)
                    val handler = airlineRequest.callbackResponseHandler
                    if (handler != null) {
                        // 202 Accepted means the result is not ready yet; let the handler follow up until it is
                        while (response.status.value == 202) {
                            response = handler.handleResponse(client, response, airlineRequest, airlineLogger)
                        }
                    }
                    response
                }
            }
            val airlineResponse = AirlineResponse(httpResponse.status, httpResponse.body<String>())

            if (airlineRequest.enableBackoff) {
                // Reaching this line means no exception was thrown, so the stored failure state is
                // dropped and a later failure starts again at a count of 1.
                dorleFen.failures.remove(backOffKey)
            }

            val responseModel: FareRulesResponseModel? = if (airlineResponse.body != null) {
                if (FareRulesResponseModel::class == ResponseBody::class) {
                    val mediaType = airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                    airlineResponse.body!!.toResponseBody(mediaType) as FareRulesResponseModel
                } else {
                    val json = airlineResponse.body
                    if (json != null) {
                        // A malformed body is logged and yields null, so the call still returns
                        // SuccessResult, just with a null model.
                        try {
                            GsonFactory.createGson().fromJson(json, FareRulesResponseModel::class.java)
                        } catch (e: Exception) {
                            Log.e(
                                airlineResponse.tag,
                                "There was an exception parsing GSON Model. Message:\t" + e.message
                            )
                            null
                        }
                    } else {
                        null
                    }
                }
            } else {
                null
            }
            // The model is null when the body is absent or could not be parsed.
            SuccessResult(responseModel)
        } catch (e: Throwable) {
            // Cancellation is rethrown so coroutine cancellation propagates; the finally block
            // still closes the client.
            if (e is CancellationException) throw e
            if (airlineRequest.enableBackoff && e !is BackoffException) {
                // With no stored state the count becomes 0 + 1 = 1, and with a stored count of 2
                // it becomes 3. The new state is saved with the current time. BackoffException is
                // excluded, so a call that was skipped does not add to the count.
                val failureCount = (dorleFen.failures[backOffKey]?.failureCount ?: 0) + 1
                val backOffState = BackoffState(failureCount, Instant.now())
                dorleFen.failures[backOffKey] = backOffState
                airlineLogger?.log(
                    dorleFen.buildCacheKey(airlineLogger, airlineRequest) +
                        "  is being monitored for backoff. It has failed " +
                        "${backOffState.failureCount} times.",
                    LogLevel.Info()
                )
            }
            airlineLogger?.log(
                "There was an exception receiving DorleFen response. " +
                    "Throwing an error: $e",
                LogLevel.Error()
            )

            when (e) {
                is BackoffException -> {
                    // Reads the count only for the log message; being backed off leaves it
                    // unchanged.
                    val failureCount = dorleFen.failures[backOffKey]?.failureCount ?: 0
                    airlineLogger?.logException(
                        BackoffException(
                            "URL: " + dorleFen.buildCacheKey(airlineLogger, airlineRequest) +
                                ", FailureCount: $failureCount"
                        )
                    )
                    // Uses status TooEarly but the same JSON body as the brownout case, so callers
                    // get the same PurchaseError text.
                    val airlineResponse = AirlineResponse(
                        HttpStatusCode.TooEarly,
                        errorBody = "{" +
                            "\"errorCode\":\"503\", " +
                            "\"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"" +
                            "}"
                    )
                    ErrorResult(parsePurchaseError(airlineResponse))
                }

                is AirlineException -> {
                    // AirlineException carries the HTTP code, error body and headers, and the
                    // error body is parsed into a PurchaseError.
                    val airlineResponse = AirlineResponse(
                        e.httpErrorCode,
                        errorBody = e.httpErrorBody,
                        headers = e.responseHeaders
                    )
                    ErrorResult(parsePurchaseError(airlineResponse))
                }

                else -> {
                    // Any other Throwable produces an ErrorResult with a null error, so the caller
                    // gets no details.
                    ErrorResult(null)
                }
            }
        } finally {
            airlineLogger?.log(
                "About to call client.close() and return the response",
                LogLevel.Info()
            )
            // Runs after the try or catch value is computed, including when a
            // CancellationException is rethrown.
            client.close()
        }
    }

    /**
     * Returns null when there is no error body or Gson cannot parse it; parse failures are logged
     * rather than thrown.
     */
    private fun parsePurchaseError(airlineResponse: AirlineResponse): PurchaseError? {
        val errorBody = airlineResponse.errorBody ?: return null
        return try {
            GsonFactory.createGson().fromJson(errorBody, PurchaseError::class.java)
        } catch (e: Exception) {
            Log.e(
                airlineResponse.tag,
                "There was an exception parsing GSON Model. Message:\t" + e.message
            )
            null
        }
    }
}
