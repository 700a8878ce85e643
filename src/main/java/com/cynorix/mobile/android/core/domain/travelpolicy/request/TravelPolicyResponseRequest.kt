/*
 * Runs one travel policy request through the shared DorleFen object and turns the outcome into an
 * ApiResult that holds either PolicyDetails or a NetworkError. A brownout flag ends the call at
 * once with a fixed 503 error. Otherwise the code reads a per-request failure record from
 * DorleFen's shared failures map to decide whether to throttle, then sends the request by content
 * type and follows 202 replies through the callback handler. A completed request removes its
 * failure record. Any other error except a cancellation or a throttle raises the record's count
 * and sets its time to now. Once the Ktor client exists, the finally block closes it on every exit
 * path.
 */
package com.cynorix.mobile.android.core.domain.travelpolicy.request

import android.util.Log
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.AirlineRequest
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
import com.cynorix.mobile.android.core.domain.travelpolicy.response.PolicyDetails
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import logging.LogLevelFoundation
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Keeps only the policy model and headers; each invoke builds a fresh TravelPolicyAirlineRequest
 * and a fresh Ktor client from them.
 */
class TravelPolicyResponseRequest(
        private val corporateTravelPolicyModel: CorporateTravelPolicyModel,
        private val headers: Map<String, String>
) {
    /**
     * Returns ErrorResult for a brownout, a throttled request, an AirlineException (with its body
     * parsed when possible) or any other throwable (with a null error), and SuccessResult2
     * otherwise. A cancellation is rethrown instead of returned.
     */
    suspend operator fun invoke(
            scope: CoroutineScope
    ): ApiResult<PolicyDetails?, NetworkError?> {
        val comms = DorleFen
        val request: AirlineRequest = TravelPolicyAirlineRequest(corporateTravelPolicyModel, headers)
        // The logger is looked up by the request's domain identifier and cast to a nullable type,
        // so a missing entry gives null; every logging step below is then skipped, and client
        // creation falls back to a new AirlineLogger.
        val logger = comms.domains[request.domainIdentifier.value] as AirlineLogger?
        //
        // Log some debug info
        //
        logger?.log(
                "DorleFen initialized with domain: " +
                        logger.domain,
                LogLevelFoundation.InfoLevel()
        )
        // The cache policy is read but not applied to this request
        request.cachePolicy
        //
        // Handle API brownouts
        //
        if (request.enableAPIBrownout) {
            logger?.logException(BrownoutException(request.endpoint + " is not available due to Brownout."))
            // The brownout reply is built locally, so no client is created, no network call is
            // made and the failure record is neither read nor changed.
            val errorResponse = AirlineResponse(
                    statusCode = HttpStatusCode.ServiceUnavailable,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )
            // The fixed JSON body is parsed into NetworkError. If parsing throws, the exception is
            // logged and the caller receives ErrorResult(null).
            val airlineError: NetworkError? = errorResponse.errorBody?.run {
                try {
                    GsonFactory.createGson().fromJson(this, NetworkError::class.java)
                } catch (ex: Exception) {
                    Log.e(
                            errorResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t" + ex.message
                    )
                    null
                }
            }
            return ErrorResult(airlineError)
        }
        //
        // Create our Ktor client
        //
        val client = comms.createHttpClient(request, logger ?: AirlineLogger())
        // One key is used to read, remove and write the failure record, so every step of this call
        // refers to the same entry.
        val cacheKey = comms.getCacheKey(logger, request)
        try {
            if (request.enableBackoff) {
                //
                // Handle Backoff Throttling - See what the cache says
                //
                val cachedFailure = comms.failures[cacheKey]
                // A cached failure exists, so check if the request needs to be throttled
                if (cachedFailure != null && comms.isInRetryBackoff(cachedFailure)) {
                    logger?.log(
                            comms.buildCacheKey(logger, request) + " will be backed off.",
                            LogLevelFoundation.InfoLevel()
                    )
                    // Throwing sends control to the catch block, where the BackoffException check
                    // skips the failure increment, so throttled attempts do not raise the count or
                    // reset its time.
                    throw BackoffException()
                }
            }
            //
            // Fetches the raw API response
            //
            var httpResponse: HttpResponse

            //
            // We currently do not handle callback response for application/x-www-form-urlencoded
            //
            when (request.contentType) {
                // Form-encoded requests skip the callback loop, so a 202 status from them is
                // passed on unchanged.
                ContentType.FORM_URL_ENCODED ->
                    httpResponse = comms.createHttpResponseForFormUrlEncoded(
                            client,
                            request,
                            logger
                    )

                // These content types assume the request is an UploadAirlineRequest. If the cast
                // fails, the catch block treats it as a generic failure: it returns
                // ErrorResult(null) and counts the failure when backoff is on.
                ContentType.PNG,
                ContentType.JPEG,
                ContentType.PDF ->
                    httpResponse = comms.createHttpResponseForUpload(
                            client,
                            request as UploadAirlineRequest
                    )

                else -> {
                    httpResponse = comms.createHttpResponse(client, request, logger)
                    //
                    // If we've received an HTTP 202 response, then we will execute callback handlers for our requests.
                    //
                    val callbackResponseHandler = request.callbackResponseHandler
                    callbackResponseHandler?.let {
                        // The loop keeps going only while the handler returns another 202. Each
                        // pass replaces httpResponse, so the first response with any other status
                        // becomes the final one.
                        while (httpResponse.status.value == 202) {
                            httpResponse = it.handleResponse(client, httpResponse, request, logger)
                        }
                    }
                }
            }
            //
            // Convert the HttpResponse object into a AirlineResponse
            //
            val airlineResponse = AirlineResponse(
                    statusCode = httpResponse.status,
                    body = httpResponse.call.body<String>()
            )
            // Remove the backoff failure record once the request has succeeded
            if (request.enableBackoff) {
                // Removal happens only after the body has been read. If reading throws, the record
                // is kept and the catch block raises its count.
                comms.failures.remove(cacheKey)
            }
            //
            // Deserialize the body data in the response to a GSON model
            //
            val responseModel: PolicyDetails? =
                    if (airlineResponse.body != null) {
                        // The ResponseBody branch applies only when PolicyDetails is ResponseBody
                        // itself. Any other class takes the Gson branch.
                        when (PolicyDetails::class) {
                            ResponseBody::class -> {
                                airlineResponse.body?.toResponseBody(
                                        airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                                )
                                        as PolicyDetails
                            }

                            else -> {
                                airlineResponse.body?.run {
                                    try {
                                        // If Gson parsing fails, the error is logged and the model
                                        // becomes null. The caller still gets
                                        // SuccessResult2(null), the same result as for a missing
                                        // body.
                                        GsonFactory.createGson().fromJson(
                                                this,
                                                PolicyDetails::class.java
                                        )
                                    } catch (ex: Exception) {
                                        Log.e(
                                                airlineResponse.tag,
                                                "There was an exception parsing GSON Model. Message:\t" + ex.message
                                        )
                                        null
                                    }
                                }
                            }
                        }
                    } else {
                        null
                    }
            // Generate an Async with the deserialized model
            return SuccessResult2(responseModel)
        } catch (throwable: Throwable) {
            // Rethrowing keeps coroutine cancellation working. Without it, a cancel would become
            // an ErrorResult and could also be counted as a backoff failure.
            if (throwable is CancellationException) throw throwable
            //
            // We only want this to run IF the request has enabled backoff and the error is not a backoff exception
            //
            if (request.enableBackoff && throwable !is BackoffException) {
                //
                // If this is the first time we're caching the failure, create a backoff record and increment the failure count by one
                //
                val existingFailure = comms.failures[cacheKey]
                // With no record the count starts at 0, so the first failure stores count 1. A
                // second failure reads 1 and stores 2. Each failure also sets the time to now.
                val errorCount: Int = existingFailure?.failureCount ?: 0
                val lastAttempt: Instant = Instant.now()
                val newFailure =
                        BackoffState(errorCount + 1, lastAttempt)
                // The new state replaces any earlier record under the same key.
                comms.failures.put(cacheKey, newFailure)

                logger?.log(
                        comms.buildCacheKey(logger, request) +
                                "  is being monitored for backoff. It has failed " +
                                newFailure.failureCount +
                                " times.",
                        LogLevelFoundation.InfoLevel()
                )
            }

            // Every caught throwable but a cancellation is logged at error level, including
            // throttled requests.
            logger?.log(
                    "There was an exception receiving DorleFen response. Throwing an error: " +
                            throwable,
                    LogLevelFoundation.ErrorLevel()
            )

            //
            // If caught exception is `BackoffException`, return an error result (this is not an API error)
            // The error message must contain the failure count of the given endpoint.
            //
            when (throwable) {
                is BackoffException -> {
                    // This attempt did not change the record, so the count shown is the one that
                    // caused the throttle, for example 3 after three failed calls. A missing
                    // record shows 0.
                    val entry = comms.failures[cacheKey]
                    val failureCount = entry?.failureCount ?: 0
                    val errorLogMessage =
                            "URL: " +
                                    comms.buildCacheKey(logger, request) +
                                    ", FailureCount: " +
                                    failureCount
                    logger?.logException(BackoffException(message = errorLogMessage))
                    // The status here is TooEarly, but the body says "503". The ErrorResult
                    // carries only the parsed NetworkError, so callers see the body's code, not
                    // the status.
                    val errorResponse = AirlineResponse(
                            statusCode = HttpStatusCode.TooEarly,
                            errorBody =
                                    "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    )
                    val airlineError: NetworkError? = errorResponse.errorBody?.run {
                        try {
                            GsonFactory.createGson().fromJson(this, NetworkError::class.java)
                        } catch (ex: Exception) {
                            Log.e(
                                    errorResponse.tag,
                                    "There was an exception parsing GSON Model. Message:\t" + ex.message
                            )
                            null
                        }
                    }
                    return ErrorResult(airlineError)
                }
                // The custom `AirlineException` does not have `responseBody`,
                // so we must manually craft the AirlineResponse from `AirlineException`
                is AirlineException -> {
                    // An AirlineException carries its status, body and headers separately. They
                    // are copied into a response so the same Gson parsing can be used. A null body
                    // gives ErrorResult(null).
                    val errorResponse =
                            AirlineResponse(
                                    statusCode = throwable.httpErrorCode,
                                    errorBody = throwable.httpErrorBody,
                                    headers = throwable.responseHeaders
                            )
                    // A body that is not valid NetworkError JSON is logged and also yields
                    // ErrorResult(null).
                    val airlineError: NetworkError? = errorResponse.errorBody?.run {
                        try {
                            GsonFactory.createGson().fromJson(this, NetworkError::class.java)
                        } catch (ex: Exception) {
                            Log.e(
                                    errorResponse.tag,
                                    "There was an exception parsing GSON Model. Message:\t" + ex.message
                            )
                            null
                        }
                    }
                    return ErrorResult(airlineError)
                }
                else -> {
                    // We cannot presume that the error is a `AirlineException`
                    return ErrorResult(null)
                }
            }
        } finally {
            //
            // Close the client and clean up resources regardless of error or success
            //
            logger?.log(
                    "About to call client.close() and return the response",
                    LogLevelFoundation.InfoLevel()
            )
            // This runs after the return value has been computed, on both the success and error
            // returns, and also when a cancellation is rethrown.
            client.close() // Close the Ktor client
        }
    }
}
