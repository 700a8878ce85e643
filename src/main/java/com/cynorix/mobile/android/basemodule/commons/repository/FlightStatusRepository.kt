/*
 * Fetches flight status on the IO dispatcher through the DorleFen networking object and turns the
 * outcome into an ApiResult: either a SuccessResult holding a Gson-parsed FlightStatusResponse, or
 * an ErrorResult holding a parsed FlightStatusError. Control first returns early when brownout is
 * enabled. It then checks a per-request backoff record in DorleFen.failures under the key from
 * getCacheKey, sends the request according to its content type, and parses the body. A failure
 * raises the stored failure count for that key and a completed response removes it, so the
 * failures map is state shared with every other user of DorleFen. Once the HTTP client is created,
 * the finally block closes it on every path.
 */
package com.cynorix.mobile.android.basemodule.commons.repository

import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.AirlineRequest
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
import com.cynorix.mobile.android.basemodule.commons.models.FlightStatusError
import com.cynorix.mobile.android.basemodule.commons.models.FlightStatusRequest
import com.cynorix.mobile.android.basemodule.commons.models.FlightStatusResponse
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import app.boardingpass.FlightStatusApiRequest

@StabilityInferred(parameters = 0)
class FlightStatusRepository {

    /**
     * Inside the try block, every Throwable except CancellationException becomes an ErrorResult
     * instead of propagating. A SuccessResult holding null means the body was absent or failed to
     * parse.
     */
    suspend fun getFlightStatusResponse(
        flightStatusRequest: FlightStatusRequest, enableAPIBrownout: Boolean
    ): ApiResult<FlightStatusResponse, FlightStatusError> = withContext(Dispatchers.IO) {
        val dorleFen = DorleFen
        val request: AirlineRequest = FlightStatusApiRequest(flightStatusRequest, enableAPIBrownout)

        // The logger is looked up by the request's domain identifier. If that domain is missing,
        // the logger is null, every logger call below is skipped, and createHttpClient receives a
        // fresh AirlineLogger instead.
        val logger: AirlineLogger? = dorleFen.domains[request.domainIdentifier.value]
        logger?.log(
            "DorleFen initialized with domain: ${logger.domain}",
            LogLevel.InfoLevel()
        )

        request.cachePolicy

        // Check for brown-out state
        if (request.enableAPIBrownout) {
            logger?.logException(BrownoutException("${request.endpoint} is not available due to Brownout."))
            // Brownout returns before any client is created, so there is nothing to close on this
            // path. The fixed 503 JSON body goes through the same Gson parsing as real server
            // error bodies.
            val errorResponse = AirlineResponse(
                statusCode = HttpStatusCode.ServiceUnavailable,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
            )
            val errorBody = errorResponse.errorBody
            // A parse failure is logged and yields null, so the ErrorResult can carry no error
            // object.
            val error: FlightStatusError? = if (errorBody != null) {
                try {
                    GsonFactory.createGson().fromJson(errorBody, FlightStatusError::class.java)
                } catch (e: Exception) {
                    Log.e(
                        errorResponse.tag,
                        "There was an exception parsing GSON Model. Message:\t" + e.message
                    )
                    null
                }
            } else {
                null
            }
            return@withContext ErrorResult(error)
        }

        // Create HttpClient with the provided request and logger
        val client = dorleFen.createHttpClient(request, logger ?: AirlineLogger())

        // Create the cacheKey to track backoff state
        val cacheKey = dorleFen.getCacheKey(logger, request)

        try {
            // Handle back-off
            if (request.enableBackoff) {
                val backoffState = dorleFen.failures[cacheKey]

                // A call is blocked only when a BackoffState is stored for the key and
                // isInRetryBackoff reports it as still active. The BackoffException thrown here
                // skips the network call and is turned into an ErrorResult in the catch block
                // without raising the failure count.
                if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                    logger?.log(
                        "${dorleFen.buildCacheKey(logger, request)} will be backed off.",
                        LogLevel.InfoLevel()
                    )
                    // it's in backoff state, so we throw a backoff exception here.
                    throw BackoffException()
                }
            }

            // Build the response for the request's content type
            val httpResponse: HttpResponse = when (request.contentType) {
                // Form-encoded and upload requests skip the 202 polling below.
                ContentType.FORM_URL_ENCODED -> {
                    dorleFen.createHttpResponseForFormUrlEncoded(
                        client, request, logger
                    )
                }

                // This branch needs the request to be an UploadAirlineRequest. A failed cast is
                // caught by the generic branch of the catch block and also counts as a backoff
                // failure.
                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                    dorleFen.createHttpResponseForUpload(
                        client, request as UploadAirlineRequest
                    )
                }

                else -> {
                    var currentResponse = dorleFen.createHttpResponse(client, request, logger)

                    // Check if we need to call the callback handler; it is called again while the status is 202
                    val callbackResponseHandler = request.callbackResponseHandler
                    if (callbackResponseHandler != null) {
                        var status: Int = currentResponse.status.value
                        // The handler is called again while it keeps returning 202 Accepted. For
                        // example, the statuses 202, 202, 200 lead to two handler calls and the
                        // 200 response is used. The loop ends only when the handler returns a
                        // non-202 status.
                        while (status == 202) {
                            currentResponse = callbackResponseHandler.handleResponse(
                                client, currentResponse, request, logger
                            )

                            status = currentResponse.status.value
                        }
                    }
                    currentResponse
                }
            }

            val statusCode = httpResponse.status

            // The body is read as a String before the backoff record is cleared, so an error while
            // reading the body still counts as a failure.
            val bodyText = httpResponse.body<String>()

            val responseContainer = AirlineResponse(
                statusCode = statusCode,
                body = bodyText,
            )

            // If the call was successful, remove the back-off data for this request
            if (request.enableBackoff) {
                // Any response that gets this far clears the failure record and produces a
                // SuccessResult, whatever its status code.
                dorleFen.failures.remove(cacheKey)
            }

            val data: FlightStatusResponse? = if (responseContainer.body != null) {
                if (FlightStatusResponse::class == ResponseBody::class) {
                    val mediaType = responseContainer.headers?.get("content-type")?.toMediaTypeOrNull()
                    responseContainer.body.toResponseBody(mediaType) as FlightStatusResponse
                } else {
                    val responseBody = responseContainer.body
                    if (responseBody != null) {
                        try {
                            // Malformed JSON is logged and gives SuccessResult(null) rather than
                            // an ErrorResult.
                            GsonFactory.createGson().fromJson(responseBody, FlightStatusResponse::class.java)
                        } catch (e: Exception) {
                            Log.e(
                                responseContainer.tag,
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

            return@withContext SuccessResult(data)

        } catch (throwable: Throwable) {
            // Cancellation is rethrown first, so it neither counts toward backoff nor becomes an
            // ErrorResult.
            if (throwable is CancellationException) throw throwable
            if (request.enableBackoff && throwable !is BackoffException) {
                val backoffState = dorleFen.failures[cacheKey]
                // The count starts at 0 when the key has no record. The first failure therefore
                // stores BackoffState(1, now), and the third consecutive failure stores 3 with the
                // latest timestamp.
                val count = backoffState?.failureCount ?: 0
                val timestamp = Instant.now()

                val nextBackoff = BackoffState(count + 1, timestamp)
                dorleFen.failures[cacheKey] = nextBackoff

                logger?.log(
                    "${dorleFen.buildCacheKey(logger, request)}  is being monitored for backoff. It has failed ${nextBackoff.failureCount} times.",
                    LogLevel.InfoLevel()
                )

            }
            logger?.log(
                "There was an exception receiving DorleFen response. Throwing an error: $throwable",
                LogLevel.ErrorLevel()
            )

            when (throwable) {
                is BackoffException -> {

                    // On a backoff hit the stored count is only read for the log message. Neither
                    // the count nor the timestamp is updated, so blocked calls do not extend the
                    // record.
                    val backoffState = dorleFen.failures[cacheKey]
                    val count = backoffState?.failureCount ?: 0
                    logger?.logException(
                        BackoffException(
                            "URL: ${
                                dorleFen.buildCacheKey(
                                    logger, request
                                )
                            }, FailureCount: $count"
                        )
                    )

                    // The container is marked HttpStatusCode.TooEarly, while its body carries the
                    // same 503 JSON as the brownout path. Only the parsed body reaches the caller.
                    val errorResponseContainer = AirlineResponse(
                        statusCode = HttpStatusCode.TooEarly,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                    )
                    val errorBody = errorResponseContainer.errorBody
                    val error: FlightStatusError? = if (errorBody != null) {
                        try {
                            GsonFactory.createGson().fromJson(errorBody, FlightStatusError::class.java)
                        } catch (e: Exception) {
                            Log.e(
                                errorResponseContainer.tag,
                                "There was an exception parsing GSON Model. Message:\t" + e.message
                            )
                            null
                        }
                    } else {
                        null
                    }

                    return@withContext ErrorResult(error)
                }

                is AirlineException -> {
                    // The status code, error body and headers all come from the AirlineException.
                    // A null or unparsable error body gives ErrorResult(null).
                    val errorResponseContainer = AirlineResponse(
                        statusCode = throwable.httpErrorCode,
                        errorBody = throwable.httpErrorBody,
                        headers = throwable.responseHeaders,
                    )
                    val errorBody = errorResponseContainer.errorBody
                    val error: FlightStatusError? = if (errorBody != null) {
                        try {
                            GsonFactory.createGson().fromJson(errorBody, FlightStatusError::class.java)
                        } catch (e: Exception) {
                            Log.e(
                                errorResponseContainer.tag,
                                "There was an exception parsing GSON Model. Message:\t" + e.message
                            )
                            null
                        }
                    } else {
                        null
                    }
                    return@withContext ErrorResult(error)
                }

                else -> {
                    // Any other throwable, after the failure-count update and error log above, is
                    // reported with no error object.
                    return@withContext ErrorResult(null)
                }
            }
        } finally {
            logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
            // The finally block runs after each return inside the try block and after a rethrown
            // cancellation, so each call closes the client it created.
            client.close()
        }
    }
}
