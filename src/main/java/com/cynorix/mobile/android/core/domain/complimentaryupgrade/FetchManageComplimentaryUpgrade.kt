/*
 * Calls the manage complimentary upgrade endpoint through the DorleFen client and wraps the
 * outcome in an ApiResult with a NetworkError on failure. The public function builds the airline
 * request and returns a canned 503 error at once when brownout is on. Otherwise it checks the
 * backoff state stored for the request's cache key, sends the call by content type, and parses the
 * body with Gson. Failures raise the failure count in the shared `failures` map on DorleFen, and
 * any completed exchange removes that entry. Every error path runs its error body through
 * parseNetworkError, and the client is closed in `finally` once the try block has begun.
 */
package com.cynorix.mobile.android.core.domain.complimentaryupgrade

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
import com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.ManageComplimentaryUpgradeNewAirlineRequest
import com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.request.ManageComplimentaryUpgradeNewRequest
import com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.response.ManageComplimentaryUpgradeResponse
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import logging.LogLevel
import java.time.Instant
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException

/**
 * Returns null when there is no error body or Gson cannot parse it, so callers can end up
 * returning ErrorResult(null).
 */
private fun parseNetworkError(response: AirlineResponse): NetworkError? {
    val errorBody = response.errorBody ?: return null

    return try {
        GsonFactory.createGson().fromJson(errorBody, NetworkError::class.java)
    } catch (e: Exception) {
        Log.e(
            response.tag,
            "There was an exception parsing GSON Model. Message:\t${e.message}"
        )
        null
    }
}

/**
 * Returns an error result rather than throwing, except that coroutine cancellation propagates:
 * brownout, backoff, transport and HTTP failures all become ErrorResult, and only reaching the end
 * yields SuccessResult2.
 */
suspend fun fetchManageComplimentaryUpgradeFromNetwork(request: ManageComplimentaryUpgradeNewRequest, enableAPIBrownout: Boolean):ApiResult<ManageComplimentaryUpgradeResponse, NetworkError> {
// Stays null unless the body parses, so a missing or unparseable body still ends in SuccessResult2
// carrying null.
var airlineResponseValue: ManageComplimentaryUpgradeResponse? = null
val dorleFen = DorleFen
val airlineRequest = ManageComplimentaryUpgradeNewAirlineRequest(request, enableAPIBrownout)
// The domain lookup can miss, so every log call is null-safe and the client gets a fresh
// AirlineLogger instead.
val logger = dorleFen.domains[airlineRequest.domainIdentifier.value]
logger?.log(
 "DorleFen initialized with domain: ${logger.domain}",
 LogLevel.Info()
)
airlineRequest.cachePolicy

// Brownout returns before any client is created, so there is nothing to close on this path.
if (airlineRequest.enableAPIBrownout) {
 logger?.logException(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
 val airlineErrorResponse = AirlineResponse(
 HttpStatusCode.ServiceUnavailable,
 null,
 "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
 )
 return ErrorResult(parseNetworkError(airlineErrorResponse))
}

val client = dorleFen.createHttpClient(airlineRequest, logger ?: AirlineLogger())

val comms = dorleFen
// This key links the request to its entry in comms.failures; the entry is read before the call,
// cleared after a completed exchange and raised after a failure.
val cacheKey = comms.getCacheKey(logger, airlineRequest)

try {
 if (airlineRequest.enableBackoff) {
 val backoffState = comms.failures[cacheKey]

 // Throwing here routes into the catch, which does not raise the failure count for
 // BackoffException and returns a TooEarly response whose body still parses to error code 503.
 if (backoffState != null && comms?.isInRetryBackoff(backoffState) == true) {
 logger?.log(
 "${comms?.buildCacheKey(logger, airlineRequest)} will be backed off.",
 LogLevel.Info()
 )
 throw BackoffException()
 }
 }

 val airlineHttpResponse: HttpResponse = when (airlineRequest.contentType) {
 ContentType.FORM_URL_ENCODED -> {
 comms.createHttpResponseForFormUrlEncoded(
 client,
 airlineRequest,
 logger
 )
 }
 ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
 comms.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)
 }
 else -> {
 // The Ref holder lets the loop swap in each new response; the loop ends only when the handler
 // returns a status other than 202.
 val httpResponseReference = Ref.ObjectRef<HttpResponse>().apply {
 element = comms.createHttpResponse(client, airlineRequest, logger)
 }

 val callbackResponseHandler = airlineRequest.callbackResponseHandler
 if (callbackResponseHandler != null) {
 // Keep handing the response to the callback handler while the server answers 202.
 while (httpResponseReference.element.status.value == 202) {
 httpResponseReference.element =
 callbackResponseHandler.handleResponse(client, httpResponseReference.element, airlineRequest, logger)
 }
 }

 httpResponseReference.element
 }
 }

 val airlineResponse = AirlineResponse(
 airlineHttpResponse.status,
 airlineHttpResponse.body<String>()
 )

 // Any exchange that returns without throwing clears the failure record, whatever its status code.
 if (airlineRequest.enableBackoff) {
 comms.failures.remove(cacheKey)
 }

 // Gson parse failures are logged and give null instead of an error result.
 airlineResponseValue = (airlineResponse.body?.let { body ->
 if (ManageComplimentaryUpgradeResponse::class == ResponseBody::class) {
 val responseType = airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
 body.toResponseBody(responseType)
 } else try {
 GsonFactory.createGson().fromJson(body, ManageComplimentaryUpgradeResponse::class.java)
 } catch (e: Exception) {
 Log.e(
 airlineResponse.tag,
 "There was an exception parsing GSON Model. Message:\t${e.message}"
 )
 null
 }
 }
 ?: null) as ManageComplimentaryUpgradeResponse?
} catch (e: Throwable) {
 // Cancellation is rethrown so it is not turned into an ErrorResult; the finally block still
 // closes the client.
 if (e is CancellationException) throw e
 // Example: a key holding failureCount 2 that fails again is stored as BackoffState(3, now), and a
 // key with no entry starts at 1.
 if (airlineRequest.enableBackoff && e !is BackoffException) {
 val backoffState = comms.failures[cacheKey]
 var failureCount = backoffState?.failureCount ?: 0

 // Happens if the request failed.
 // Increment failure count.
 ++failureCount

 // Record the time of this failure.
 val now = Instant.now()

 // Store the backoff state and failure count in the cache.
 val updatedBackoffState = BackoffState(failureCount, now)
 comms.failures[cacheKey] = updatedBackoffState

 logger?.let {
 it.log(
 "${comms?.buildCacheKey(it, airlineRequest)}  is being monitored for backoff. It has failed ${
 updatedBackoffState.failureCount
 } times.",
 LogLevel.Info()
 )
 }
 }
 logger?.log(
 "There was an exception receiving DorleFen response. Throwing an error: $e",
 LogLevel.Error()
 )
 return when (e) {
 is BackoffException -> {
 val backoffState = comms.failures[cacheKey]
 val failureCount = backoffState?.failureCount ?: 0
 logger?.logException(
 BackoffException("URL: ${
 comms?.buildCacheKey(
 logger,
 airlineRequest
 )
 }, FailureCount: $failureCount")
 )
 val airlineErrorResponse = AirlineResponse(
 HttpStatusCode.TooEarly,
 null,
 "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
 )
 return ErrorResult(parseNetworkError(airlineErrorResponse))
 }
 is AirlineException -> {
 val airlineErrorResponse = AirlineResponse(
 e.getHttpErrorCode(),
 null,
 e.getHttpErrorBody(),
 e.getResponseHeaders()
 )
 return ErrorResult(parseNetworkError(airlineErrorResponse))
 }
 else -> {
 // Any other throwable gives an ErrorResult with no NetworkError.
 return ErrorResult(null)
 }
 }
} finally {
 logger?.log("About to call client.close() and return the response", LogLevel.Info())
 client.close()
}
// Reached only when the try block finishes without throwing.
return SuccessResult2(airlineResponseValue)
}
