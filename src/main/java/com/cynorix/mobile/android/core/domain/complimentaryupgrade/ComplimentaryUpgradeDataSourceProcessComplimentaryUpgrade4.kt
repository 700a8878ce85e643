/*
 * Sends a complimentary-upgrade request for one reservation through the DorleFen client and turns
 * the outcome into an ApiResult. The function builds the request and returns a 503-style error at
 * once when brownout is enabled. Otherwise it checks the per-URL backoff state in client.failures,
 * sends the request by content type, follows 202 responses through the callback handler, and
 * parses the body with Gson. Failures raise the shared failure counter for the URL, and successes
 * clear it. parseError turns any error body into a NetworkError, and the Ktor client created for
 * the call is closed in the finally block.
 */
package com.cynorix.mobile.android.core.domain.complimentaryupgrade

import android.util.Log

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.gson.GsonFactory
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.checkin.complimentaryupgrade.ProcessComplimentaryUpgradeAirlineRequest
import com.cynorix.mobile.android.core.domain.checkin.complimentaryupgrade.request.Passenger
import com.cynorix.mobile.android.core.domain.checkin.complimentaryupgrade.request.ProcessComplimentaryUpgradeRequest
import com.cynorix.mobile.android.core.domain.checkin.complimentaryupgrade.request.SegmentInfo
import com.cynorix.mobile.android.core.domain.complimentaryupgrade.checkin.response.ProcessComplimentaryUpgradeResponse

import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

import typeinfo.TypeInfos

import logging.LogLevel2

import java.time.Instant

import kotlin.reflect.typeOf
import kotlinx.coroutines.CancellationException

/**
 * Initiates a call to the comp upgrade service.
 *
 * @param recordLocatorId The reservation code.
 * @param isCorporateBooking Indicates if the booking was placed under a corporate account.
 * @param employeeCobusIndicator Indicates if the logged in traveller is OBO.
 * @param crewIndicator Indicates if the traveler is a crew.
 * @param passengers The passengers of the reservation.
 * @param segmentInfoList A value representing which itineraries want to be processed.
 * @return the parsed upgrade response, or an error result.
 */
suspend fun processComplimentaryUpgradeForRecordLocator(
    recordLocatorId: String,
    isCorporateBooking: Boolean,
    employeeCobusIndicator: Boolean,
    crewIndicator: Boolean,
    passengers: List<Passenger>,
    segmentInfoList: List<SegmentInfo>
): ApiResult<ProcessComplimentaryUpgradeResponse, NetworkError> {
    var client = DorleFen
    // numberOfPassengers is derived from the list size as a string, so three passengers give "3".
    val data = ProcessComplimentaryUpgradeRequest(
        recordLocatorId = recordLocatorId,
        isCorporateBooking,
        employeeCobusIndicator = employeeCobusIndicator,
        crewIndicator = crewIndicator,
        numberOfPassengers = passengers.size.toString(),
        passengers = passengers,
        segmentInfoList = segmentInfoList
    )
    val airlineRequest: AirlineRequest = ProcessComplimentaryUpgradeAirlineRequest(data)
    // The logger is looked up by the request's domain identifier and may be null, so all logging
    // below is null-safe and createHttpClient receives a new AirlineLogger instead.
    var airlineLogger =
        client.domains[airlineRequest.domainIdentifier.value] as AirlineLogger?
    airlineLogger?.log(
        "DorleFen initialized with domain: " + airlineLogger?.domain,
        LogLevel2.InfoLevel()
    )
    airlineRequest.cachePolicy

    // Brownout is checked before the HTTP client is created, so this early return leaves nothing
    // to close; the canned body is parsed by parseError like a server error.
    if (airlineRequest.enableAPIBrownout) {
        airlineLogger?.logException(BrownoutException(airlineRequest.endpoint + " is not available due to Brownout."))
        val errorResponse = AirlineResponse(
            statusCode = HttpStatusCode.ServiceUnavailable,
            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
        )
        return ErrorResult(parseError(errorResponse))
    }

    val ktorHttpClient: HttpClient = client.createHttpClient(airlineRequest, airlineLogger ?: AirlineLogger())
    // This cache key is the map key in client.failures for the lookup, the clearing on success and
    // the increment on failure, so all three must use the same value.
    val url = client.getCacheKey(airlineLogger, airlineRequest)
    try {
        if (airlineRequest.enableBackoff) {
            val backoffState = client.failures[url]
            if (backoffState != null) {
                // Having a stored failure state is not enough to block the call; isInRetryBackoff
                // decides from that state whether the call is still inside its backoff window.
                val backoffRequired = client.isInRetryBackoff(backoffState)
                if (backoffRequired) {
                    airlineLogger?.log(
                        client.buildCacheKey(
                            airlineLogger,
                            airlineRequest
                        ) + " will be backed off.", LogLevel2.InfoLevel()
                    )
                    // Thrown inside the try so the catch below handles it: the failure count is
                    // not raised for it, and a TooEarly error result is returned.
                    throw BackoffException()
                }
            }
        }
        var httpResponse: HttpResponse
        // The content type chooses how the request is sent: form-encoded, upload for PNG/JPEG/PDF,
        // or the default path for all other types.
        when (airlineRequest.contentType) {
            ContentType.FORM_URL_ENCODED -> httpResponse = client.createHttpResponseForFormUrlEncoded(
                ktorHttpClient,
                airlineRequest,
                airlineLogger
            )

            ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                val uploadAirlineRequest = airlineRequest as UploadAirlineRequest
                httpResponse = client.createHttpResponseForUpload(ktorHttpClient, uploadAirlineRequest)
            }

            else -> httpResponse = client.createHttpResponse(ktorHttpClient, airlineRequest, airlineLogger)
        }

        val loginHandler = airlineRequest.callbackResponseHandler
        // The loop repeats while the handler keeps returning 202. Without a handler, a 202
        // response passes on unchanged as the final response.
        loginHandler?.let {
            // 202 Accepted: let the handler follow up until a final response arrives
            while (httpResponse.status.value == 202) {
                httpResponse = it.handleResponse(
                    ktorHttpClient,
                    httpResponse,
                    airlineRequest,
                    airlineLogger
                )
            }
        }

        val httpStatusCode = httpResponse.status
        val responseBody = httpResponse.call
        // The whole body is read as a String by supplying explicit type info, then wrapped in an
        // AirlineResponse for parsing below.
        val result =
            responseBody.body(
                TypeInfos.createTypeInfo(
                    String::class.java,
                    String::class,
                    typeOf<String>()
                )
            ) as String
        val airlineResponse = AirlineResponse(
            statusCode = httpStatusCode,
            body = result
        )

        // Reaching this line means no exception was thrown, whatever the status code, so the
        // failure history for the URL is reset.
        if (airlineRequest.enableBackoff) {
            // Request was successful. Clearing the backoff state of the URL.
            client.failures.remove(url)
        }

        var finalResponse: ProcessComplimentaryUpgradeResponse? = null
        val airlineResponseResult = airlineResponse.body
        if (airlineResponseResult != null) {
            if (ProcessComplimentaryUpgradeResponse::class == ResponseBody::class) {
                val mediaType =
                    airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                finalResponse = airlineResponseResult.toResponseBody(mediaType) as ProcessComplimentaryUpgradeResponse
            } else {
                // A Gson failure is only logged and leaves finalResponse null, so the caller can
                // receive a SuccessResult carrying null. A null body has the same result.
                try {
                    val gson = GsonFactory.createGson()
                    finalResponse = gson.fromJson<ProcessComplimentaryUpgradeResponse?>(
                        airlineResponseResult,
                        ProcessComplimentaryUpgradeResponse::class.java
                    )
                } catch (ex: Exception) {
                    Log.e(
                        airlineResponse.tag,
                        "There was an exception parsing GSON Model. Message:\t" + ex.message
                    )
                }
            }
        }
        return SuccessResult(finalResponse)
    } catch (exception: Throwable) {
        // Cancellation is rethrown so coroutine cancellation propagates instead of becoming an
        // error result; the finally block still closes the client.
        if (exception is CancellationException) throw exception
        if (airlineRequest.enableBackoff && exception !is BackoffException) {
            val backoffState = client.failures[url]
            // With no earlier state the count starts at 0, so the first failure stores 1. A URL
            // that already has 2 failures stores 3, with the current time.
            val failureTracker = backoffState?.failureCount ?: 0
            val updatedState = BackoffState(failureTracker + 1, Instant.now())
            client.failures[url] = updatedState
            airlineLogger?.log(
                client.buildCacheKey(
                    airlineLogger,
                    airlineRequest
                )
                        + "  is being monitored for backoff. It has failed "
                        + updatedState.failureCount + " times.", LogLevel2.InfoLevel()
            )
        }
        airlineLogger?.log(
            "There was an exception receiving DorleFen response. Throwing an error: " + exception, LogLevel2.ErrorLevel()
        )
        // Backoff is reported with status TooEarly (425), while the canned body carries error code
        // 503. The logged failure count is the one already stored, because it was not raised for
        // this exception.
        if (exception is BackoffException) {
            val backoffState = client.failures[url]
            val failureTracker = backoffState?.failureCount ?: 0
            airlineLogger?.logException(BackoffException("URL: " + client.buildCacheKey(airlineLogger, airlineRequest) + ", FailureCount: " + failureTracker))
            val errorResponse = AirlineResponse(
                statusCode = HttpStatusCode.TooEarly,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )
            return ErrorResult(parseError(errorResponse))
        } else if (exception is AirlineException) {
            val errorResponse = AirlineResponse(
                statusCode = exception.httpErrorCode,
                errorBody = exception.httpErrorBody,
                headers = exception.responseHeaders
            )
            return ErrorResult(parseError(errorResponse))
        } else {
            // Any other exception, such as an I/O failure, yields an error result with no
            // NetworkError details.
            return ErrorResult(null)
        }
    } finally {
        airlineLogger?.log("About to call client.close() and return the response", LogLevel2.InfoLevel())
        // Runs on every exit from the try, including its returns, so each client created per call
        // is closed once.
        ktorHttpClient.close()
    }
}

/**
 * Returns null when the response has no error body, or when Gson throws while parsing it; in that
 * case the exception message is logged under the response's tag.
 */
private fun parseError(airlineResponse: AirlineResponse): NetworkError? {
    val result = airlineResponse.errorBody
    var error: NetworkError? = null
    if (result != null) {
        try {
            val gson = GsonFactory.createGson()
            error = gson.fromJson(result, NetworkError::class.java)
        } catch (ex: Exception) {
            Log.e(
                airlineResponse.tag,
                "There was an exception parsing GSON Model. Message:\t" + ex.message
            )
        }
    }
    return error
}
