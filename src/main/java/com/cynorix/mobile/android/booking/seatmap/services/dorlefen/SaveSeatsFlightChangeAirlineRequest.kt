/*
 * Sends a flight-change seat-save request through the shared DorleFen client and turns every
 * outcome into an ApiResult. getResult first returns a fixed 503-style error when brownout is on.
 * Otherwise it creates a client, checks the shared backoff state for this request's cache key,
 * sends the request according to its content type, and parses the body into the response model.
 * Failures raise the failure count that DorleFen.failures keeps under that key, and a success
 * removes the entry. Once the client exists, the finally block closes it on every exit.
 */
package com.cynorix.mobile.android.booking.seatmap.services.dorlefen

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
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.booking.seatmap.services.model.SaveSeatMapFlightChangeResponseModel
import com.cynorix.mobile.android.booking.seatmap.services.model.SaveSeatsFlightChangeRequestModel
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel

/**
 * [endpoint] - API endpoint that you want to call
 */

class SaveSeatsFlightChangeAirlineRequest(
    domainVersion: String,
    override val endpoint: String,
    saveSeatsRequestModel: SaveSeatsFlightChangeRequestModel
) : AirlineRequest {

    /**
     * The version string also selects this request's logger from DorleFen.domains; when no domain
     * matches, logger is null, all logging below is skipped, and the client gets a fresh
     * AirlineLogger.
     */
    override val domainIdentifier: DomainIdentifier = DomainIdentifier(domainVersion)
    override val body: SaveSeatsFlightChangeRequestModel = saveSeatsRequestModel
    override val headers: Map<String, String> = mapOf("X-Adapter" to "mobile")
    override val timeout: Long = 5000L

    suspend fun getResult(): ApiResult<SaveSeatMapFlightChangeResponseModel,
            NetworkError?> {

        val dorleFen = DorleFen
        val logger = dorleFen.domains[domainIdentifier.value]
        logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel.InfoLevel())

        val cachePolicy = cachePolicy
        // With brownout on, no network call is made: a fixed JSON body with errorCode 503 is
        // parsed into NetworkError, so callers get the same error shape a server failure would
        // give.
        if (enableAPIBrownout) {
            val errorMessage = "$endpoint is not available due to Brownout."
            val message =
                "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is " +
                        "having technical difficulties. Please try again.\"}"
            logger?.logError(BrownoutException(errorMessage))

            val airlineResponse = AirlineResponse(
                HttpStatusCode.ServiceUnavailable,
                errorBody = message
            )

            val error: NetworkError? = airlineResponse.parseErrorBody<NetworkError>()
            return ErrorResult<NetworkError?>(error)
        }

        // The client is created before the try so that the finally block can close it, and after
        // the brownout check so that a brownout return never creates one.
        val client = dorleFen.createHttpClient(this, logger = logger ?: AirlineLogger())

        // The same key is used to check backoff, clear it on success and count failures, so all
        // three act on one shared entry.
        val key = dorleFen.getCacheKey(logger, this)
        try {
            if (enableBackoff) {
                val backoffState = dorleFen.failures[key]
                // A request still inside its backoff window throws BackoffException, which the
                // catch turns into an error result without raising the failure count.
                if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                    logger?.log(
                        "${dorleFen.buildCacheKey(logger, this)} will be backed " +
                                "off.",
                        LogLevel.InfoLevel()
                    )
                    throw BackoffException()
                }
            }

            val response = when (contentType) {
                ContentType.FORM_URL_ENCODED ->
                    dorleFen.createHttpResponseForFormUrlEncoded(
                        client = client,
                        request = this,
                        logger = logger
                    )

                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                    dorleFen.createHttpResponseForUpload(
                        client = client,
                        request = this as UploadAirlineRequest
                    )
                }

                else -> {
                    var finalResponse = dorleFen.createHttpResponse(client, this, logger)
                    // Keep polling through the handler while the server answers 202 Accepted
                    callbackResponseHandler?.let { handler ->
                        while (finalResponse.status.value == 202) {
                            finalResponse =
                                handler.handleResponse(client, finalResponse, this, logger)
                        }
                    }
                    finalResponse
                }
            }

            // The body is read as a String here, before the finally block closes the client.
            val airlineResponse = AirlineResponse(
                statusCode = response.status,
                body = response.body<String>()
            )

            if (enableBackoff) {
                // A success clears the failure history, so the next failure counts from one again.
                dorleFen.failures.remove(key)
            }

            // The parsed model may be null, and it is wrapped unchanged, so a success result can
            // carry a null model.
            val gsonModel : SaveSeatMapFlightChangeResponseModel? =
                airlineResponse.parseBody<SaveSeatMapFlightChangeResponseModel>()
            return SuccessResult2<SaveSeatMapFlightChangeResponseModel>(gsonModel)

        } catch (e: Throwable) {
// Cancellation is rethrown so that the coroutine stops; it is not reported as an error result and
// not counted as a failure.
if (e is CancellationException) throw e

            if (enableBackoff && e !is BackoffException) {
                val backoffState = dorleFen.failures[key]
                // With no stored state the count starts at 0, so a first failure stores 1 with the
                // current time, and a third failure in a row stores 3.
                var failureCount = backoffState?.failureCount ?: 0
                val failureTime = Instant.now()
                failureCount++

                val newBackoffState = BackoffState(failureCount, failureTime)
                dorleFen.failures[key] = newBackoffState
                logger?.log(
                    ("${dorleFen.buildCacheKey(logger, this)}" +
                            "  is being monitored for backoff. It has " + "failed " +
                            "${newBackoffState.failureCount} times."),
                    LogLevel.InfoLevel()
                )
            }
            logger?.log("There was an exception receiving DorleFen response." +
                    " Throwing an error: $e", LogLevel.ErrorLevel())

            // A backed-off call logs the stored count unchanged and returns status TooEarly with
            // the same 503 message body used for brownout.
            if (e is BackoffException) {
                val backoffState = dorleFen.failures[key]
                val failureCount = backoffState?.failureCount ?: 0
                logger?.logError(
                    BackoffException(
                        "URL: " +
                                "${dorleFen.buildCacheKey(logger, this)}, " +
                                "FailureCount: $failureCount"
                    )
                )
                val message =
                    "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is " +
                            "having technical difficulties. Please try again.\"}"
                val airlineResponse = AirlineResponse(
                    HttpStatusCode.TooEarly,
                    errorBody = message
                )
                val error: NetworkError? = airlineResponse.parseErrorBody<NetworkError>()
                return ErrorResult<NetworkError?>(error)

            } else if (e is AirlineException) {
                // The server's status, error body and headers from the AirlineException are
                // rebuilt into a response, so the error model comes from what the server actually
                // sent.
                val airlineResponse =
                    AirlineResponse(
                        e.httpErrorCode,
                        errorBody = e.httpErrorBody,
                        headers = e.responseHeaders
                    )

                val errorModel: NetworkError? = airlineResponse.parseErrorBody<NetworkError>()
                return ErrorResult<NetworkError?>(errorModel)
            } else {
                // Any other throwable ends in an error result with no error model.
                return ErrorResult<NetworkError?>(null)
            }
        } finally {
            logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
            // This runs on every exit from the try, including the error returns and a rethrown
            // cancellation.
            client.close()
        }
    }
}
