/*
 * Sends a reference-verification request through the DorleFen networking layer on the IO
 * dispatcher and turns the outcome into an ApiResult carrying either a parsed
 * ReferenceVerificationResponse or a LoyaltyError. A request spec built from the caller's two
 * inputs drives the flow. Its domain picks the logger, and its brownout flag short-circuits with a
 * canned 503 error. Its backoff flag ties the call to DorleFen's shared failures map, keyed by
 * cache key, and its content type selects how the HTTP response is obtained. Success bodies are
 * parsed with Gson, thrown errors are mapped to ErrorResult, and the HTTP client is closed in a
 * finally block once the request block is entered.
 */
package com.cynorix.form.builder.repository

import android.util.Log
import com.cynorix.form.builder.model.LoyaltyApi
import com.cynorix.form.builder.model.LoyaltyError
import com.cynorix.form.builder.model.ReferenceVerificationRequest
import com.cynorix.form.builder.model.ReferenceVerificationResponse
import com.cynorix.form.builder.network.ReferenceVerificationRequestSpec
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.gson.GsonFactory
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Keeps no state of its own; the domain loggers and failure records it reads and writes live on
 * DorleFen, so concurrent calls for the same cache key share one failure record.
 */
class ReferenceVerificationRepository {
    /**
     * Errors thrown inside the request block come back as ErrorResult, except coroutine
     * cancellation, which is rethrown. A completed exchange yields SuccessResult even when data is
     * null because the body was missing or failed to parse.
     */
    suspend fun getReferenceVerificationData(
        referenceVerificationRequest: ReferenceVerificationRequest,
        loyaltyApi: LoyaltyApi
    ): ApiResult<ReferenceVerificationResponse,LoyaltyError> {
        // Everything below runs on Dispatchers.IO because it does blocking network and JSON work;
        // return@withContext leaves this block early with a finished result.
        return withContext(Dispatchers.IO) {
            val dorleFen = DorleFen
            val airlineRequest =
                ReferenceVerificationRequestSpec(referenceVerificationRequest, loyaltyApi)
            // The logger is looked up by the spec's domain identifier and may be null, so every
            // later log call is null-safe and client creation falls back to a fresh AirlineLogger.
            val logger = dorleFen.domains[airlineRequest.domainIdentifier.value]
            logger?.log(
                "DorleFen initialized with domain: ${logger?.domain}",
                LogLevel.InfoLevel()
            )
            // The cache policy is read but not applied to this request
            airlineRequest.cachePolicy
            // Compared with == true, so a null flag behaves like false; when true, no client is
            // created and no network call is made.
            if (airlineRequest.enableAPIBrownout == true) {
                logger?.logException(
                    BrownoutException("${airlineRequest.endpoint} is not available due to Brownout.")
                )
                // The brownout response is built locally with status 503 and a fixed JSON error
                // body, so the caller receives the same LoyaltyError shape as for a server-side
                // error.
                val airlineResponse = AirlineResponse(
                    statusCode = HttpStatusCode.ServiceUnavailable,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                val errorBody = airlineResponse.errorBody
                // A Gson failure is logged and yields a null error instead of propagating, so the
                // returned ErrorResult may carry no detail.
                val error = if (errorBody != null) {
                    try {
                        GsonFactory.createGson().fromJson(errorBody, LoyaltyError::class.java)
                    } catch (parseException: Exception) {
                        Log.e(
                            airlineResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t" + parseException.message
                        )
                        null
                    }
                } else {
                    null
                }
                return@withContext ErrorResult(
                    error = error
                )
            }
            val client = dorleFen.createHttpClient(airlineRequest, logger ?: AirlineLogger())
            // The same cache key is used to check, clear and record backoff failures below, so all
            // three steps refer to one entry in dorleFen.failures.
            val cacheKey = dorleFen.getCacheKey(logger, airlineRequest)

            try {
                // The inner try converts throwables into results; the outer try exists only so the
                // finally block closes the client whether the inner block returns a result or
                // rethrows cancellation.
                try {
                    var result:ApiResult<ReferenceVerificationResponse, LoyaltyError>
                    // Check if backoff is enabled
                    if (airlineRequest.enableBackoff) {
                        // A missing entry means no failures are recorded for this key, so the
                        // request goes ahead without a backoff check.
                        val currentBackoff = dorleFen.failures[cacheKey]
                        // If backoff is in effect, the request is skipped
                        if (currentBackoff != null && dorleFen.isInRetryBackoff(currentBackoff)) {
                            logger?.log(
                                "${dorleFen.buildCacheKey(
                                    logger,
                                    airlineRequest
                                )} will be backed off.",
                                LogLevel.InfoLevel()
                            )
                            // Thrown rather than returned so the catch below builds the backoff
                            // error result; that catch skips recordFailure for this type, so a
                            // skipped call does not add to the failure count.
                            throw BackoffException()
                        }
                    }

                    // PNG, JPEG and PDF all take the upload path and need the spec to be an
                    // UploadAirlineRequest for the cast; every other content type, including none
                    // set, takes the generic path.
                    var response = when (airlineRequest.contentType) {
                        ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(
                            client,
                            airlineRequest,
                            logger
                        )

                        ContentType.PNG -> dorleFen.createHttpResponseForUpload(
                            client,
                            (airlineRequest as UploadAirlineRequest)
                        )

                        ContentType.JPEG -> dorleFen.createHttpResponseForUpload(
                            client,
                            (airlineRequest as UploadAirlineRequest)
                        )

                        ContentType.PDF -> dorleFen.createHttpResponseForUpload(
                            client,
                            (airlineRequest as UploadAirlineRequest)
                        )

                        else -> {
                            var response =
                                dorleFen.createHttpResponse(client, airlineRequest, logger)
                            val callbackHandler = airlineRequest.callbackResponseHandler
                            if (callbackHandler != null) {
                                // While the server answers 202 Accepted, the callback handler is
                                // asked for a follow-up response; the loop ends only once the
                                // handler returns a non-202 status, and with no handler a 202 is
                                // passed on as is.
                                while (response.status.value == 202) {
                                    response = callbackHandler.handleResponse(
                                        client,
                                        response,
                                        airlineRequest,
                                        logger
                                    )
                                }
                            }
                            response
                        }
                    }
                    // Parse the response body as a String
                    val airlineResponse = AirlineResponse(
                        statusCode = response.status,
                        body = response.body<String>()
                    )
                    // Reaching this point clears the key's failure record, and no status code is
                    // checked first, so backoff restarts from zero after any response that was not
                    // thrown as an exception.
                    if (airlineRequest.enableBackoff) {
                        dorleFen.failures.remove(cacheKey)
                    }
                    // Parse the response body into the success model
                    val jsonBody = airlineResponse.body
                    // A null body gives null data but still a SuccessResult, so callers must check
                    // data for null.
                    val data: ReferenceVerificationResponse? = if (jsonBody != null) {
                        // A raw ResponseBody is built directly from the body text
                        if (ReferenceVerificationResponse::class == ResponseBody::class) {
                            val contentType =
                                airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                            jsonBody.toResponseBody(contentType) as ReferenceVerificationResponse
                        } else {
                            try {
                                // A body that does not match the model is logged and turned into
                                // null data; the result stays a SuccessResult.
                                GsonFactory.createGson().fromJson(jsonBody, ReferenceVerificationResponse::class.java)
                            } catch (parseException: Exception) {
                                Log.e(
                                    airlineResponse.tag,
                                    "There was an exception parsing GSON Model. Message:\t" + parseException.message
                                )
                                null
                            }
                        }
                    } else {
                        null
                    }
                    result = SuccessResult(
                        data = data
                    )

                    // Return the parsed result
                    result
                } catch (e: Throwable) {
                    // Rethrowing cancellation first keeps the caller's scope able to cancel, and
                    // keeps a cancelled call from being recorded as a failure.
                    if (e is CancellationException) throw e
                    // Check if backoff is enabled and if the exception is not a BackoffException
                    if (airlineRequest.enableBackoff && e !is BackoffException) {
                        // recordFailure returns the updated record whose count is logged; for
                        // example, a third failure since the last clear logs "It has failed 3
                        // times."
                        val newBackoff = dorleFen.recordFailure(cacheKey)
                        logger?.log(
                            "${
                                dorleFen.buildCacheKey(
                                    logger,
                                    airlineRequest
                                )
                            }  is being monitored for backoff. It has failed ${newBackoff.failureCount} times.",
                            LogLevel.InfoLevel()
                        )
                    }
                    // Logged for every caught throwable, including a BackoffException thrown above
                    // for a skipped request.
                    logger?.log(
                        "There was an exception receiving DorleFen response. Throwing an error: $e",
                        LogLevel.ErrorLevel()
                    )
                    when (e) {
                        is BackoffException -> {
                            // Reads the current count only for the log message and falls back to 0
                            // when the key has no record.
                            val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
                            logger?.logException(
                                BackoffException("URL: ${
                                    dorleFen.buildCacheKey(
                                        logger,
                                        airlineRequest
                                    )
                                }, FailureCount: $failureCount")
                            )
                            // Built locally with status TooEarly and the same fixed JSON error
                            // body used for brownout, so the caller gets a parsed LoyaltyError
                            // rather than a thrown exception.
                            val airlineResponse = AirlineResponse(
                                statusCode = HttpStatusCode.TooEarly,
                                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                            )
                            val errorBody = airlineResponse.errorBody
                            val error = if (errorBody != null) {
                                try {
                                    GsonFactory.createGson().fromJson(errorBody, LoyaltyError::class.java)
                                } catch (parseException: Exception) {
                                    Log.e(
                                        airlineResponse.tag,
                                        "There was an exception parsing GSON Model. Message:\t" + parseException.message
                                    )
                                    null
                                }
                            } else {
                                null
                            }
                            ErrorResult(
                                error = error
                            )
                        }

                        is AirlineException -> {
                            // AirlineException carries the server's status, error body and
                            // headers, so the LoyaltyError here is parsed from the actual server
                            // body; a null body gives a null error.
                            val airlineResponse = AirlineResponse(
                                statusCode = e.httpErrorCode,
                                errorBody = e.httpErrorBody,
                                headers = e.responseHeaders
                            )
                            val errorBody = airlineResponse.errorBody
                            val error = if (errorBody != null) {
                                try {
                                    GsonFactory.createGson().fromJson(errorBody, LoyaltyError::class.java)
                                } catch (parseException: Exception) {
                                    Log.e(
                                        airlineResponse.tag,
                                        "There was an exception parsing GSON Model. Message:\t" + parseException.message
                                    )
                                    null
                                }
                            } else {
                                null
                            }
                            ErrorResult(
                                error = error
                            )
                        }

                        else -> {
                            // Any other throwable yields an ErrorResult with no error detail,
                            // which callers cannot tell apart from an error body that failed to
                            // parse.
                            ErrorResult(null)
                        }
                    }
                }
            } finally {
                logger?.log(
                    "About to call client.close() and return the response",
                    LogLevel.InfoLevel()
                )
                // The client is created per call at the start of the request and not reused, so
                // closing it here releases its resources whether the call succeeded, failed or was
                // cancelled.
                client.close()
            }
        }
    }
}
