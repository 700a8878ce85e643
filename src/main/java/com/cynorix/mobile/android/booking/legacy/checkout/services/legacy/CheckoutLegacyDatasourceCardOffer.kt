/*
 * Sends a card offer request through the DorleFen client and turns every outcome into an
 * ApiResult. Brownout returns a canned error before any client is built. Otherwise a call can be
 * skipped while its endpoint is backing off, and the shared DorleFen.failures map, keyed by the
 * request's cache key, is cleared on success and incremented on failure. The request is dispatched
 * by content type and the response body is parsed with Gson into a SuccessResult. Backoff skips
 * and AirlineExceptions become ErrorResults carrying a parsed NetworkError, coroutine cancellation
 * is rethrown, and the HTTP client is closed in a finally block.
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
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.actionbanners.service.models.CardOfferRequest
import com.cynorix.mobile.android.actionbanners.service.models.CardOfferResponseModel
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

suspend fun fetchCardOffer(
    body: CardOfferRequest,
    endpoint: String,
) : ApiResult<CardOfferResponseModel, NetworkError> {

    // The request object carries the flags that choose every branch below: brownout, backoff,
    // content type and the optional callback handler.
    val airlineRequest = CardOfferAirlineRequest(body, endpoint)
    // The logger comes from a shared per-domain map and may be null, so every later log call is
    // guarded and client creation falls back to a new AirlineLogger.
    val aLogger = DorleFen.domains[airlineRequest.domainIdentifier.value]

    aLogger?.log("DorleFen initialized with domain: " + aLogger.domain, LogLevel.Info());

    airlineRequest.cachePolicy

    // Brownout returns before a client exists, so nothing needs closing and nothing is written to
    // the backoff map.
    if (airlineRequest.enableAPIBrownout) {
        if (aLogger != null) {
            aLogger.logError(BrownoutException(airlineRequest.endpoint + " is not available due to Brownout."))
        }
        // The canned body is parsed the same way as a server error, so callers get a NetworkError;
        // if Gson parsing throws, the model stays null and ErrorResult(null) is returned.
        val failedResponse = AirlineResponse(
            HttpStatusCode.ServiceUnavailable,
            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
        )
        var model: NetworkError? = null
        val errorBody = failedResponse.errorBody
        if (errorBody != null) {
            try {
                model =
                    GsonFactory.createGson().fromJson(errorBody, NetworkError::class.java)
            } catch (ex: Exception) {
                Log.e(failedResponse.tag, "There was an exception parsing GSON Model. Message:\t" + ex.message)
            }
        }
        return ErrorResult(model)
    }

    // The client is created outside the try so that the finally block closes it on every later
    // path, whether the function returns or throws.
    val httpClient = DorleFen.createHttpClient(airlineRequest, (aLogger ?: AirlineLogger()))
    // One key is used to read, clear and increment the failure state, so successes and failures of
    // one endpoint all act on a single entry.
    val cacheKey = DorleFen.getCacheKey(aLogger, airlineRequest)
    try {
        // Throwing inside the try sends a skipped call to the BackoffException branch of the
        // catch, which builds the TooEarly error without counting another failure.
        if (airlineRequest.enableBackoff) {
            val backoffState = DorleFen.failures[cacheKey]
            if (backoffState != null && DorleFen.isInRetryBackoff(backoffState)) {
                if (aLogger != null) {
                    aLogger.log(DorleFen.buildCacheKey(
                        aLogger,
                        airlineRequest
                    ) + " will be backed off.", LogLevel.Info())
                }
                // endpoint is still in backoff
                throw BackoffException()
            }
        }

        // Form-encoded and upload content types use dedicated builders, and all other content
        // types go through the general path with optional 202 polling.
        val myResponse: HttpResponse = when (airlineRequest.contentType) {
            ContentType.FORM_URL_ENCODED -> DorleFen.createHttpResponseForFormUrlEncoded(
                httpClient,
                airlineRequest,
                aLogger
            )
            ContentType.PNG, ContentType.JPEG, ContentType.PDF -> DorleFen.createHttpResponseForUpload(
                httpClient,
                airlineRequest as UploadAirlineRequest
            )
            else -> {
                var response = DorleFen.createHttpResponse(
                    httpClient,
                    airlineRequest,
                    aLogger
                )
                // keep handing 202 (accepted) responses to the callback handler until a final one arrives
                airlineRequest.callbackResponseHandler?.let { cb ->
                    while (response.status.value == 202) {
                        // The loop ends only once the handler returns a status other than 202;
                        // without a handler, a 202 response is returned as it is.
                        response = cb.handleResponse(httpClient, response, airlineRequest, aLogger)
                    }
                }
                response
            }
        }

        // The body is read as text once here, and all parsing below works on this string.
        val airlineResponse = AirlineResponse(myResponse.status, myResponse.body<String>())

        // remove failure for this endpoint on successful response.
        if (airlineRequest.enableBackoff) {
            // A success removes the whole entry, so a later failure starts counting again from 1.
            DorleFen.failures.remove(cacheKey)
        }

        // parse the response body into the card offer model
        var responseModel: CardOfferResponseModel? = null
        if (airlineResponse.body != null) {
            if (CardOfferResponseModel::class == ResponseBody::class) {
                // raw response bodies are passed through unparsed
                val bodyText = airlineResponse.body!!
                val contentType = airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                responseModel = bodyText.toResponseBody(contentType) as CardOfferResponseModel
            } else {
                val bodyText = airlineResponse.body
                if (bodyText != null) {
                    // A parse failure is only logged; the result is still a SuccessResult, with a
                    // null model, just as when the body is null.
                    try {
                        responseModel =
                            GsonFactory.createGson().fromJson(bodyText, CardOfferResponseModel::class.java)
                    } catch (ex: Exception) {
                        Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t" + ex.message)
                    }
                }
            }
        }
        return SuccessResult(responseModel)
    } catch (t: Throwable) {
        // Cancellation is rethrown so that a cancelled coroutine is neither counted as a failure
        // nor turned into an ErrorResult.
        if (t is CancellationException) throw t
        // Backoff skips are excluded so that a call which was never made does not extend its own
        // backoff.
        if (airlineRequest.enableBackoff && t !is BackoffException) {
            val backoffState = DorleFen.failures[cacheKey]
            var failureCount = 0

            if(backoffState != null) {
                failureCount = backoffState.failureCount
            }

            // The count grows from the stored entry or from 0; for example, an entry with
            // failureCount 2 becomes 3, stamped with the current time for later isInRetryBackoff
            // checks.
            val newBackoffState = BackoffState(failureCount + 1, Instant.now())

            DorleFen.failures.put(cacheKey, newBackoffState)

            if (aLogger != null) {
                aLogger.log(DorleFen.buildCacheKey(
                    aLogger,
                    airlineRequest
                ) + "  is being monitored for backoff. It has failed " + newBackoffState.failureCount + " times.", LogLevel.Info())
            }
        }

        if (aLogger != null) {
            aLogger.log("There was an exception receiving DorleFen response. Throwing an error: $t", LogLevel.Error())
        }

        // There are three outcomes: a backoff skip gives a TooEarly response with the canned body,
        // an AirlineException gives the status, body and headers it carries, and anything else
        // gives ErrorResult(null).
        return if (t is BackoffException) {
            val backoffState = DorleFen.failures[cacheKey]
            // This reads the count stored by earlier failures, or 0 if the entry is absent.
            val backoffFailureCount = backoffState?.failureCount ?: 0

            if (aLogger != null) {
                aLogger.logError(BackoffException("URL: " + DorleFen.buildCacheKey(
                    aLogger,
                    airlineRequest
                ) + ", FailureCount: " + backoffFailureCount))
            }

            val errorResult = AirlineResponse(
                HttpStatusCode.TooEarly,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )
            // handle error manually translate failure and store the error body.
            var model: NetworkError? = null
            val errorBody = errorResult.errorBody
            if (errorBody != null) {
                try {
                    model =
                        GsonFactory.createGson().fromJson(errorBody, NetworkError::class.java)
                } catch (ex: Exception) {
                    Log.e(errorResult.tag, "There was an exception parsing GSON Model. Message:\t" + ex.message)
                }
            }
            // return backoff error
            ErrorResult(model)
        } else if (t is AirlineException) {
            var model: NetworkError? = null
            // The server's error body is parsed into a NetworkError; if it is absent or fails to
            // parse, the model stays null.
            val errorResult = AirlineResponse(t.httpErrorCode, errorBody = t.httpErrorBody, headers = t.responseHeaders)
            // handle error manually translate failure and store the error body.
            val errorBody = errorResult.errorBody
            if (errorBody != null) {
                try {
                    model =
                        GsonFactory.createGson().fromJson(errorBody, NetworkError::class.java)
                } catch (ex: Exception) {
                    Log.e(errorResult.tag, "There was an exception parsing GSON Model. Message:\t" + ex.message)
                }
            }
            // return httpErrorCode error
            ErrorResult(model)
        } else {

            ErrorResult(null)
        }
    } finally {
        aLogger?.log("About to call client.close() and return the response", LogLevel.Info());
        // This runs after the return value has been computed, for success and error alike.
        httpClient.close()
    }
}
