/*
 * Runs a single add-or-remove trip insurance call through the shared DorleFen helpers and returns
 * the outcome as an ApiResult. A brownout flag short-circuits before any client exists. Otherwise
 * a client is created, a request still under backoff is rejected, and a send path is chosen by
 * content type. The response body is parsed into a TripInsuranceResponseModel. Successes clear and
 * failures raise the shared DorleFen.failures entry for this request's backoff key, and the client
 * is closed on every path through the try block.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services

import android.util.Log
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.gson.GsonFactory
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance.TripInsuranceRequest
import com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance.TripInsuranceResponseModel
import com.cynorix.mobile.android.booking.model.custom.PurchaseError
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Holds the three inputs that invoke wraps into an AddOrRemoveTripInsuranceRequest on each call,
 * so every invocation builds a new request from the same values.
 */
internal class AddOrRemoveTripInsuranceCoroutine(private val cacheKey: String, private val airlineCode: String, private val tripInsuranceRequest: TripInsuranceRequest) {

    /**
     * Yields SuccessResult with a parsed model, or null when the body is missing or unparsable, or
     * ErrorResult with a PurchaseError parsed from an error body, or null when no such body
     * exists.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope): ApiResult<TripInsuranceResponseModel, PurchaseError> {
        val dorleFen = DorleFen
        val request = AddOrRemoveTripInsuranceRequest(cacheKey, airlineCode, tripInsuranceRequest)
        // The logger is looked up by domain and may be null, which is why every later log call is
        // null-safe.
        val logger = dorleFen.domains[request.domainIdentifier.value]
        logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel.InfoLevel())

        val cachePolicy = request.cachePolicy

        // This check comes before createHttpClient, so a browned-out endpoint returns with no
        // client to close and leaves the backoff map untouched.
        if (request.enableAPIBrownout) {
            logger?.logException(BrownoutException("${request.endpoint} is not available due to Brownout."))
            return ErrorResult(
                AirlineResponse(
                    HttpStatusCode.ServiceUnavailable,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                ).parsePurchaseError()
            )
        }

        // A new AirlineLogger stands in when the domain has no registered logger, so client
        // creation always receives one.
        val client = dorleFen.createHttpClient(request, logger ?: AirlineLogger())
        // The same key is used to read, clear and increment the shared failure state, so a success
        // and a failure for this request update one entry.
        val backoffKey = dorleFen.getCacheKey(logger, request)

        try {

            if (request.enableBackoff) {
                val backoffState = dorleFen.failures[backoffKey]
                // A request that is still backed off fails right away without a network call
                if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                    logger?.log(
                        "${dorleFen.buildCacheKey(
                            logger,
                            request
                        )} will be backed off.", LogLevel.InfoLevel()
                    )
                    throw BackoffException()
                }
            }

            val airlineResponse: HttpResponse = when (request.contentType) {
                ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(
                    client,
                    request,
                    logger
                )

                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(
                    client,
                    request as UploadAirlineRequest
                )

                else -> {
                    var defaultResponse: HttpResponse = dorleFen.createHttpResponse(client, request, logger)

                    val callbackResponseHandler = request.callbackResponseHandler

                    // Keep handing the response to the callback handler while the server answers 202 Accepted
                    if (callbackResponseHandler != null) {
                        // Each handler call returns a new response that replaces the old one, and
                        // the loop exits at the first status other than 202.
                        while (defaultResponse.status.value == 202) {
                            defaultResponse = callbackResponseHandler.handleResponse(
                                client,
                                defaultResponse,
                                request,
                                logger
                            )
                        }
                    }
                    defaultResponse
                }
            }

            // The body is read in full as a String here, before the failure entry is cleared and
            // before any parsing.
            val response = AirlineResponse(
                statusCode = airlineResponse.status,
                body = airlineResponse.body<String>()
            )

            // Removing the entry after a response arrives means the next failure starts counting
            // again at 1.
            if (request.enableBackoff) {
                dorleFen.failures.remove(backoffKey)
            }

            val responseObj = if (response.body != null) {
                    if (TripInsuranceResponseModel::class == ResponseBody::class) {
                        response.body!!.toResponseBody(response.headers?.get("content-type")
                            ?.toMediaTypeOrNull()) as TripInsuranceResponseModel

                    } else {
                        // A Gson parse failure is logged and becomes null, so malformed JSON still
                        // returns SuccessResult(null) rather than an ErrorResult.
                        response.body?.let {
                            try {
                                GsonFactory.createGson()
                                    .fromJson(
                                        it,
                                        TripInsuranceResponseModel::class.java
                                    )
                            } catch (parseException: Exception) {
                                Log.e(
                                    response.tag,
                                    "There was an exception parsing GSON Model. Message:\t${parseException.message}"
                                )
                                null
                            }
                        }
                    }

                }
                else {
                    null
            }
            return SuccessResult(responseObj)
        } catch (exception: Throwable) {
            // Cancellation is rethrown before any bookkeeping, so a cancelled coroutine neither
            // counts as a failure nor turns into an ErrorResult.
            if (exception is CancellationException) throw exception
            // A BackoffException is not counted, so a rejected attempt does not raise the count.
            // For example, a missing entry gives count 0 and stores 1, and a second real failure
            // stores 2, each stamped with the current instant.
            if (request.enableBackoff && exception !is BackoffException) {
                val currentState = dorleFen.failures[backoffKey]
                val count: Int = currentState?.failureCount ?: 0
                val newState = BackoffState(count + 1, Instant.now())
                dorleFen.failures[backoffKey] = newState
                logger?.log(
                    "${
                        dorleFen.buildCacheKey(
                            logger,
                            request
                        )
                    }  is being monitored for backoff. It has failed ${newState.failureCount} times.", LogLevel.InfoLevel()
                )
            }

            logger?.log(
                "There was an exception receiving DorleFen response. Throwing an error: $exception",
                LogLevel.ErrorLevel()
            )

            // Error mapping: backoff becomes status TooEarly with a fixed error body,
            // AirlineException keeps its own status code, body and headers, and any other
            // Throwable gives ErrorResult with a null error.
            when (exception) {
                is BackoffException -> {
                    // No increment ran for this exception, so the logged count is the stored one
                    // that triggered the backoff.
                    val count: Int = dorleFen.failures[backoffKey]?.failureCount ?: 0
                    logger?.logException(
                        BackoffException(
                            "URL: ${
                                dorleFen.buildCacheKey(
                                    logger,
                                    request
                                )
                            }, FailureCount: $count"
                        )
                    )
                    val response = AirlineResponse(
                        HttpStatusCode.TooEarly,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    )

                    return ErrorResult(response.parsePurchaseError())
                }

                is AirlineException -> {
                    val response = AirlineResponse(
                        exception.httpErrorCode,
                        errorBody = exception.httpErrorBody,
                        headers = exception.responseHeaders
                    )
                    return ErrorResult(response.parsePurchaseError())
                }

                else -> {
                    return ErrorResult(null)
                }
            }
        } finally {
            logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
            // This runs in finally, so the client is closed after successes, mapped errors and
            // rethrown cancellation alike.
            client.close()
        }
    }

    /**
     * A null errorBody gives null without parsing. JSON that fails to parse is logged under the
     * response tag and also gives null, so callers may receive ErrorResult(null).
     */
    private fun AirlineResponse.parsePurchaseError(): PurchaseError? {
        val errorString = errorBody

        return errorString?.let {
            try {
                GsonFactory.createGson().fromJson(errorString, PurchaseError::class.java)
            } catch (parseException: Exception) {
                Log.e(
                    this.tag,
                    "There was an exception parsing GSON Model. Message:\t${parseException.message}"
                )
                null
            }
        }
    }
}
