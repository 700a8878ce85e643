/*
 * Fetches upsell fares for checkout through the shared DorleFen client and turns the outcome into
 * an ApiResult of UpsellFareResponseModel or PurchaseError. Invoke builds an
 * UpsellFareAirlineRequest, stops early with an error when brownout is enabled, and otherwise
 * creates an HTTP client, checks per-host backoff, sends the request by content type and parses
 * the body with Gson. Failures are counted in DorleFen.failures under a host key shared across
 * requests, and a received response clears that entry. Brownout, backoff and AirlineException
 * errors are all turned into a PurchaseError by parsePurchaseError, while any other throwable
 * gives ErrorResult(null).
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services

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
import com.cynorix.mobile.android.booking.checkout.services.model.UpsellFareRequest
import com.cynorix.mobile.android.booking.checkout.services.model.UpsellFareResponseModel
import com.cynorix.mobile.android.booking.model.custom.PurchaseError
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import logging.LogLevel

/**
 * Holds the inputs for one upsell-fare call; each invoke builds a fresh request object and HTTP
 * client from them.
 */
internal class CheckoutDatasourceGetUpsellFares(
    private val cacheKey: String,
    private val upsellFareRequest: UpsellFareRequest
) {
    /**
     * Returns SuccessResult even when the body is missing or fails to parse, in which case the
     * value is null; coroutine cancellation is rethrown rather than wrapped.
     */
    suspend operator fun invoke(scope: CoroutineScope): ApiResult<UpsellFareResponseModel, PurchaseError> {
            val dorleFen = DorleFen
            val request =
                UpsellFareAirlineRequest(cacheKey,upsellFareRequest)
            // The logger may be null for an unregistered domain, so all logging is optional and
            // the client gets a new AirlineLogger instead.
            val logger = dorleFen.domains[request.domainIdentifier.value]

            logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel.Info())
            request.cachePolicy

    
            // Brownout returns before any client exists, so there is nothing to close and no
            // backoff state is touched; the fixed 503 JSON body still goes through
            // parsePurchaseError.
            if (request.enableAPIBrownout) {
                logger?.logException(BrownoutException("${request.endpoint} is not available due to Brownout."))
                val errorResponse =
                    "{\"errorCode\":\"503\", " + "\"errorMessage\":\"Sorry, the app is having technical " + "difficulties. Please try again.\"}"
                val response = AirlineResponse(
                    statusCode = HttpStatusCode.ServiceUnavailable,
                    errorBody = errorResponse
                )

                return ErrorResult(parsePurchaseError(response))
            }
    
            val client = dorleFen.createHttpClient(
                request,
                logger ?: AirlineLogger()
            )
    
            // This key is used for the backoff check, the reset on a received response and the
            // failure increment, so all three act on the same entry.
            val host = dorleFen.getCacheKey(logger, request)
    
            try {
                // Backoff Check:
                if (request.enableBackoff) {
                    // When the host is still backing off, no HTTP call is made; the
                    // BackoffException is caught below, where it skips the failure increment.
                    val backoffState =
                        dorleFen.failures[host]
                    // If the backoff state exists and is under backoff, throw BackoffException
                    if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                        logger?.log(
                            "${dorleFen.buildCacheKey(
                                logger,
                                request
                            )} will be backed off.",
                            LogLevel.Info()
                        )
                        throw BackoffException()
                    }
                }
    
                val response: HttpResponse = when (request.contentType) {
                    ContentType.FORM_URL_ENCODED -> {
                        dorleFen.createHttpResponseForFormUrlEncoded(
                            client,
                            request,
                            logger
                        )
                    }

                    ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                        // The cast requires the request to be an UploadAirlineRequest; a failed
                        // cast is caught below like any other throwable and ends in
                        // ErrorResult(null).
                        val uploadRequest = request as UploadAirlineRequest
                        dorleFen.createHttpResponseForUpload(
                            client,
                            uploadRequest
                        )
                    }

                    else -> {
                        var finalResponse = dorleFen.createHttpResponse(client, request, logger)

                        // Poll while 202
                        request.callbackResponseHandler?.let { handler ->
                            while (finalResponse.status.value == 202) {
                                // Each pass hands the latest response to the handler, so the loop
                                // ends only once the handler returns a status other than 202; with
                                // no handler a 202 is returned as it is.
                                finalResponse = handler.handleResponse(
                                    client,
                                    finalResponse,
                                    request,
                                    logger
                                )
                            }
                        }

                        finalResponse
                    }
                }

                // Convert to AirlineResponse first
                val airlineResponse = AirlineResponse(
                    statusCode = response.status,
                    body = response.body<String>()
                )
        
                ///////////////////////////// Reset on successful response /////////////////////////////
                if (request.enableBackoff) {
                    // Clearing the entry resets the failure count to zero before the body is
                    // parsed, so an unparseable body still counts as a response for backoff.
                    dorleFen.failures.remove(host)
                }
    
                // Handle successful response
                val successResponse = airlineResponse.body?.let {
                    // A parse failure is logged and becomes null, which still reaches
                    // SuccessResult below.
                    try {
                        GsonFactory.createGson()
                            .fromJson(it, UpsellFareResponseModel::class.java)
                    } catch (e: Exception) {
                        Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                        null
                    }
                }
                return SuccessResult(successResponse)
            } catch (e: Throwable) {
                // Rethrown before the backoff bookkeeping so a cancelled coroutine is neither
                // counted as a host failure nor turned into an ErrorResult.
                if (e is CancellationException) throw e
                // Handling Backoff Logic:
                // If the exception is not a Backoff exception, implement backoff logic
                if (request.enableBackoff && e !is BackoffException) {
                    val lastState =
                        dorleFen.failures[host]
                    // With no stored state the count becomes 1; a stored count of 2 becomes 3,
                    // saved together with the current time.
                    val failureCount = (lastState?.failureCount ?: 0) + 1
                    val now = Instant.now()
                    // This map lives on the shared DorleFen instance, so a failure here
                    // affects backoff checks for every request to the same host.
                    dorleFen.failures[host] =
                        BackoffState(failureCount, now)
                    logger?.log(
                        "${dorleFen.buildCacheKey(
                            logger,
                            request
                        )} " +
                                " is being monitored for backoff. It has failed ${failureCount} times.",
                        LogLevel.Info()
                    )
                }
    
                logger?.log(
                    "There was an exception receiving DorleFen response. Throwing an error: $e",
                    LogLevel.Error()
                )
                // Logging happens first for every failure; only the error mapping differs by
                // exception type.
                return when (e) {
                    is BackoffException -> {
                        val failCount = dorleFen.failures[host]
                            ?.failureCount ?: 0
                        logger?.logException(
                            BackoffException(
                                "URL: ${
                                    dorleFen.buildCacheKey(
                                        logger, request
                                    )
                                }, FailureCount: $failCount"
                            )
                        )
                        // The result status is TooEarly while the body repeats the brownout JSON;
                        // only the body is parsed, so the PurchaseError matches the brownout case.
                        val errorBody =
                            "{\"errorCode\":\"503\", " + "\"errorMessage\":\"Sorry, the app is having technical " + "difficulties. Please try again.\"}"
                        val response = AirlineResponse(
                            statusCode = HttpStatusCode.TooEarly,
                            errorBody = errorBody
                        )

                        ErrorResult(parsePurchaseError(response))
                    }
    
    
                    is AirlineException -> {
                        // Rebuilds a response from the code, body and headers carried by the
                        // exception so the server's error body can be parsed.
                        val error = AirlineResponse(
                            statusCode = e.httpErrorCode,
                            errorBody = e.httpErrorBody,
                            headers = e.responseHeaders
                        )
    
                        ErrorResult(parsePurchaseError(error))
                    }
    
    
                    else -> ErrorResult(null)
                }
            }
            finally {
                logger?.log("About to call client.close() and return the response", LogLevel.Info())
                // Runs on success, error and cancellation paths alike, since every path past
                // client creation passes through this finally.
                client.close()
            }
    
        }

    /**
     * A null error body gives null, and malformed JSON is logged and also gives null, so callers
     * may receive ErrorResult with no PurchaseError.
     */
    private fun parsePurchaseError(response: AirlineResponse): PurchaseError? {
        response.errorBody?.run {
            return try {
                GsonFactory.createGson().fromJson(this, PurchaseError::class.java)
            } catch (e: Exception) {
                Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                null
            }
        } ?: return null
    }
}
