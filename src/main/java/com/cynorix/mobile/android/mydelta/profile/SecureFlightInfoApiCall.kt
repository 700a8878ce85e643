/*
 * Fetches a passenger's secure flight info for ProfileFragment and applies the outcome to the
 * fragment and its view model. The request goes through the DorleFen client unless brownout is on,
 * in which case a canned 503 error is produced without any network call. When backoff is enabled,
 * DorleFen's shared failures map, keyed by the request's cache key, is read to skip a call,
 * cleared on success and incremented on failure. The top-level helpers turn response or error
 * bodies into Gson models, wrapping every outcome as a SuccessResult or ErrorResult before the
 * fragment reacts.
 */
package com.cynorix.mobile.android.mydelta.profile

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
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.profile.apiclient.PassengerInfoApiRequest
import com.cynorix.mobile.android.profile.model.PassengerInfoRequest
import com.cynorix.mobile.android.profile.model.PassengerInfoResponse
import com.cynorix.mobile.android.profile.model.PersonalDetailsSecuredInfoState
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Wraps a status and raw error body into an ErrorResult whose NetworkError is null when the body
 * is absent or cannot be parsed.
 */
@PublishedApi
internal fun apiResultErrorNetworkError(httpResponseCode: HttpStatusCode, errorBody: String?): ErrorResult<NetworkError> {
    val response = AirlineResponse(
        statusCode = httpResponseCode,
        errorBody = errorBody,
    )
    return ErrorResult(networkErrorModelFrom<NetworkError>(response))
}

/** Parses the error body of [response]; null when it is missing or not valid JSON. */
@PublishedApi
internal inline fun <reified T : Any> networkErrorModelFrom(response: AirlineResponse): T? {
    val jsonText = response.errorBody ?: return null
    return try {
        // Being reified, T's class can be handed to Gson; any parse exception is logged under the
        // response's tag instead of escaping.
        GsonFactory.createGson().fromJson(jsonText, T::class.java)
    } catch (e: Exception) {
        Log.e(
            response.tag,
            "There was an exception parsing GSON Model. Message:\t" + e.message,
        )
        null
    }
}

/** Builds the success model from the JSON of [response], handing raw bodies through as [ResponseBody]. */
@PublishedApi
internal inline fun <reified T : Any> responseModelFrom(response: AirlineResponse): T? {
    val jsonText = response.body ?: return null
    // A ResponseBody target skips Gson and rewraps the raw text, taking the media type from the
    // content-type header; a missing or unparsable header gives a null media type.
    if (T::class == ResponseBody::class) {
        val mediaType = response.headers?.get("content-type")?.toMediaTypeOrNull()
        return jsonText.toResponseBody(mediaType) as T
    }
    return try {
        GsonFactory.createGson().fromJson(jsonText, T::class.java)
    } catch (e: Exception) {
        Log.e(
            response.tag,
            "There was an exception parsing GSON Model. Message:\t" + e.message,
        )
        null
    }
}

/**
 * Suspends for the whole network round trip, then updates the fragment state; hideLoading runs on
 * both the success and the error branch.
 */
internal suspend fun ProfileFragment.performSecureFlightInfoApiCall(
    passengerInfoRequest: PassengerInfoRequest,
) {
    val dorleFen = DorleFen
    val airlineRequest = PassengerInfoApiRequest(passengerInfoRequest)
    val airlineLogger = dorleFen.domains[airlineRequest.domainIdentifier.value]
    airlineLogger?.log("DorleFen initialized with domain: " + airlineLogger.domain, LogLevel.InfoLevel())
    airlineRequest.cachePolicy

    var result: ApiResult<*, *>
    // Brownout short-circuits before any client is built, so neither the finally block nor the
    // backoff bookkeeping runs on this path.
    if (airlineRequest.enableAPIBrownout) {
        airlineLogger?.logException(
            BrownoutException(airlineRequest.endpoint + " is not available due to Brownout."),
        )
        result = apiResultErrorNetworkError(
            HttpStatusCode.ServiceUnavailable,
            "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
        )
    } else {
        // A domain with no registered logger still gets a client, using a fresh AirlineLogger.
        val client = dorleFen.createHttpClient(
            airlineRequest,
            airlineLogger ?: AirlineLogger(),
        )
        // This key ties the request to its entry in DorleFen's shared failures map, so counts
        // carry across separate calls.
        val cacheKey = dorleFen.getCacheKey(airlineLogger, airlineRequest)
        try {
            // The if-expression yields true only when an earlier failure is recorded and
            // isInRetryBackoff reports it is still active; takeIf turns that true into a
            // BackoffException, which the catch below handles, so no request is sent.
            if (airlineRequest.enableBackoff) {
                val backoffState = dorleFen.failures[cacheKey]
                if (backoffState == null || !dorleFen.isInRetryBackoff(backoffState)) {
                    false
                } else {
                    airlineLogger?.log(dorleFen.buildCacheKey(airlineLogger, airlineRequest) + " will be backed off.", LogLevel.InfoLevel())
                    true
                }
            } else {
                false
            }.takeIf { it }?.let {
                throw BackoffException()
            }
            val httpResponse = when (airlineRequest.contentType) {
                ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest, airlineLogger)
                // For these content types the request is cast to UploadAirlineRequest; if it is a
                // different type, the failed cast is caught and ends as ErrorResult(null).
                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)
                else -> {
                    var callbackResponse = dorleFen.createHttpResponse(client, airlineRequest, airlineLogger)
                    val callbackHandler = airlineRequest.callbackResponseHandler
                    if (callbackHandler != null) {
                        // Keep asking the handler while the server answers 202 Accepted
                        while (callbackResponse.status.value == 202) {
                            callbackResponse = callbackHandler.handleResponse(client, callbackResponse, airlineRequest, airlineLogger)
                        }
                    }
                    // The loop stops at the first status other than 202, and that response becomes
                    // the result.
                    callbackResponse
                }
            }
            // The status is never checked here, so any response that arrives without an exception
            // is treated as a success.
            val airlineResponse = AirlineResponse(
                statusCode = httpResponse.status,
                body = httpResponse.call.body<String>(),
            )
            if (airlineRequest.enableBackoff) {
                // Removing the entry resets the failure count, so the next call is not backed off.
                dorleFen.failures.remove(cacheKey)
            }
            val networkResponse = responseModelFrom<PassengerInfoResponse>(airlineResponse)
            result = SuccessResult(networkResponse)
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so the coroutine stops instead of the cancellation being
            // reported as an ErrorResult.
            if (throwable is CancellationException) throw throwable
            // A skipped call is not counted as a failure. Otherwise the count grows by one and the
            // time is stamped now: no entry gives 1, while an entry at 2 becomes 3.
            if (airlineRequest.enableBackoff && throwable !is BackoffException) {
                val state = dorleFen.failures[cacheKey]
                val newFailureCount = (state?.failureCount ?: 0) + 1
                val newState = BackoffState(newFailureCount, Instant.now())
                dorleFen.failures[cacheKey] = newState
                airlineLogger?.log(dorleFen.buildCacheKey(airlineLogger, airlineRequest) + "  is being monitored for backoff. It has failed " + newState.failureCount + " times.", LogLevel.InfoLevel())
            }
            airlineLogger?.log("There was an exception receiving DorleFen response. Throwing an error: " + throwable, LogLevel.ErrorLevel())
            when (throwable) {
                is BackoffException -> {
                    val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
                    airlineLogger?.logException(BackoffException("URL: ${dorleFen.buildCacheKey(airlineLogger, airlineRequest)}, FailureCount: $failureCount"))
                    // The HTTP status is TooEarly, while the body still carries errorCode 503.
                    result = apiResultErrorNetworkError(
                        HttpStatusCode.TooEarly,
                        "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                    )
                }
                is AirlineException -> {
                    // The exception's status, body and headers are rebuilt into a response, so its
                    // JSON error body becomes the NetworkError.
                    result = ErrorResult(
                        networkErrorModelFrom<NetworkError>(
                            AirlineResponse(
                                statusCode = throwable.getHttpErrorCode(),
                                errorBody = throwable.getHttpErrorBody(),
                                headers = throwable.getResponseHeaders(),
                            ),
                        ),
                    )
                }
                else -> {
                    // Any other failure yields an ErrorResult with no error model.
                    result = ErrorResult(null)
                }
            }
        } finally {
            airlineLogger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
            // Runs on every path after the client was created, including a rethrown cancellation.
            client.close()
        }
    }

    when (result) {
        is SuccessResult<*> -> {
            val passengerResponse = result.data as? PassengerInfoResponse
            // The fragment state changes only when every link in this chain is non-null; a missing
            // known traveler number is stored as an empty string.
            passengerResponse?.passengerInfoModel?.retrieveSecureFlightResponse?.secureFlightPassengerResponse?.let { response ->
                secureFlightPassengerResponse = response
                profileViewModel.setKnownTravellerNumber(response.secureFlightInfoResponse?.knownTravelerNumber ?: "")
                mapProfileResponse()
            }
            profileViewModel.hideLoading()
        }
        is ErrorResult<*> -> {
            profileViewModel.hideLoading()
            // Errors hand the Idle secured-info state to secureFlightPassengerResponseFrom in
            // place of any response data.
            secureFlightPassengerResponseFrom(PersonalDetailsSecuredInfoState.Idle)
        }
    }
}
