/*
 * Sends a "registerUser" action for a flow through the DorleFen client and turns every outcome
 * into an ApiResult carrying either the parsed response or a PingError. The function checks a
 * brownout switch first. It then checks a per-endpoint backoff record kept in DorleFen.failures
 * under the request's cache key, picks a send path by content type, reads the body as text and
 * parses it with Gson. A success removes the backoff record, while any non-cancellation failure
 * other than a backoff increments it, and the thrown type decides which PingError comes back. The
 * HttpClient is built per call and closed in the finally block once the try is entered.
 */
package com.cynorix.mobile.android.core.domain.authentication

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
import com.cynorix.mobile.android.core.domain.authentication.model.PingError
import com.cynorix.mobile.android.core.domain.authentication.request.RegisterUserRequest
import com.cynorix.mobile.android.core.domain.authentication.response.PingAuthenticationApiResponse
import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.ktor.util.reflect.typeInfo
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

@Suppress("TooGenericExceptionCaught", "DestructuringDeclarationWithTooManyEntries")
/**
 * Calls the Authentication Actions endpoint.
 *
 * @param flowID The pingpoint flowID.
 * @param registerUserRequest The registration user request.
 * @return The response.
 */
suspend fun registerUser(
    flowID: String,
    registerUserRequest: RegisterUserRequest,
): ApiResult<PingAuthenticationApiResponse, PingError?> {
    // DorleFen is referenced as one shared instance, so its failures map carries backoff state
    // from one call to the next.
    val dorleFen = DorleFen
    val request = AuthenticationActionsAirlineRequest(flowID, "registerUser", registerUserRequest)
    // The logger is looked up by the request's domain and may be null, which is why every log call
    // below uses a safe call and client creation falls back to a fresh AirlineLogger.
    val logger = dorleFen.domains[request.domainIdentifier.value]

    logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel.InfoLevel())
    request.cachePolicy
    // Return a brownout response if enableAPIBrownout is enabled.
    if (request.enableAPIBrownout) {
        logger?.logException(BrownoutException("${request.endpoint} is not available due to Brownout."))
        // The brownout path returns before any client is created, so there is nothing to close.
        // Only the parsed body reaches the caller, not the 503 status set here.
        val errorResponse =
            AirlineResponse(
                statusCode = HttpStatusCode.ServiceUnavailable,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
            )
        return ErrorResult(
            error =
                errorResponse.errorBody?.let {
                    // A body that Gson cannot parse gives an ErrorResult whose error is null
                    // instead of propagating the exception.
                    try {
                        GsonFactory.createGson().fromJson(it, PingError::class.java)
                    } catch (e: Exception) {
                        Log.e(
                            errorResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t${e.message}",
                        )
                        null
                    }
                },
        )
    }

    val client: HttpClient = dorleFen.createHttpClient(request, logger ?: AirlineLogger())
    val cacheKey = dorleFen.getCacheKey(logger, request)
    try {
        // When a failure record exists and isInRetryBackoff reports it is still within its wait, a
        // BackoffException is thrown. The catch block turns it into a TooEarly result without
        // raising the failure count.
        if (request.enableBackoff) {
            dorleFen.failures[cacheKey]?.let { value ->
                if (dorleFen.isInRetryBackoff(value)) {
                    logger?.log(("${dorleFen.buildCacheKey(logger, request)} will be backed off."), LogLevel.InfoLevel())
                    throw BackoffException()
                }
            }
        }
        // We need to check the type of ContentType to direct it to the proper method.
        val response: HttpResponse =
            when (request.contentType) {
                ContentType.FORM_URL_ENCODED -> {
                    dorleFen.createHttpResponseForFormUrlEncoded(client, request, logger)
                }

                ContentType.PNG,
                ContentType.JPEG,
                ContentType.PDF,
                -> {
                    dorleFen.createHttpResponseForUpload(client, request as UploadAirlineRequest)
                }

                else -> {
                    // Default path for every content type not listed above.
                    val resp = dorleFen.createHttpResponse(client, request, logger)
                    val callbackResponseHandler = request.callbackResponseHandler
                    if (callbackResponseHandler != null) {
                        // The loop ends at the first status other than 202. A handler that keeps
                        // returning 202 keeps the loop running.
                        var newResponse: HttpResponse = resp
                        // Hand the response to the callback handler while the server answers 202 Accepted.
                        while (newResponse.status.value == 202) {
                            newResponse =
                                callbackResponseHandler.handleResponse(client, newResponse, request, logger)
                        }
                        newResponse
                    } else {
                        resp
                    }
                }
            }

        val status = response.status
        // Read the response body as a String
        val call = response.call
        val typeInfo = typeInfo<String>()
        // The body is read as a nullable String. The cast below throws if it is null, and that
        // throwable lands in the generic catch branch, counting as a failure and yielding an
        // ErrorResult with a null error.
        val result = call.bodyNullable(typeInfo)
        val responseModel =
            AirlineResponse(
                statusCode = status,
                body = result as String,
            )
        if (request.enableBackoff) {
            // Clearing the record after a successful read means the next call to this endpoint
            // starts with no backoff history.
            dorleFen.failures.remove(cacheKey)
        }

        // Return the response
        return SuccessResult(
            data =
                responseModel.body?.let {
                    // If it's a ResponseBody just return it back, otherwise parse with GSON.
                    if (PingAuthenticationApiResponse::class == ResponseBody::class) {
                        val contentType = responseModel.headers?.get("content-type")
                        val parsedContentType = if (contentType != null) contentType.toMediaTypeOrNull() else null
                        it.toResponseBody(parsedContentType) as PingAuthenticationApiResponse
                    } else {
                        try {
                            // A parse failure here still yields a SuccessResult, but with null
                            // data, so callers must handle a null payload on success.
                            GsonFactory.createGson().fromJson(it, PingAuthenticationApiResponse::class.java)
                        } catch (e: Exception) {
                            Log.e(
                                responseModel.tag,
                                "There was an exception parsing GSON Model. Message:\t${e.message}",
                            )
                            null
                        }
                    }
                },
        )
    } catch (e: Throwable) {
        // Cancellation is rethrown so coroutine cancellation propagates instead of becoming an
        // error result and being counted as a backoff failure.
        if (e is CancellationException) throw e
        // A BackoffException is excluded so that a call blocked by backoff does not lengthen its
        // own backoff.
        if (request.enableBackoff && e !is BackoffException) {
            val backoffState = dorleFen.failures[cacheKey]
            val failureCount = (backoffState?.failureCount ?: 0)
            // The count grows by one per failure and the timestamp restarts. For example, no
            // record gives count 1, and a record of 2 becomes 3 stamped with the current instant.
            val newState = BackoffState(failureCount + 1, Instant.now())

            dorleFen.failures[cacheKey] = newState
            logger?.log(("${dorleFen.buildCacheKey(logger, request)}" +
                "  is being monitored for backoff. It has failed ${newState.failureCount} times."), LogLevel.InfoLevel())
        }

        logger?.log(("There was an exception receiving DorleFen response. Throwing an error: $e"), LogLevel.ErrorLevel())

        return when (e) {
            is BackoffException -> {
                // For a BackoffException no update happened above, so this reads the count already
                // stored when the call was blocked.
                val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
                logger?.logException(BackoffException(("URL: ${dorleFen.buildCacheKey(logger, request)}, FailureCount: $failureCount")))
                // Status TooEarly is set, but the same fixed JSON body as the brownout case
                // becomes the returned error.
                val errorResponse =
                    AirlineResponse(
                        statusCode = HttpStatusCode.TooEarly,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                    )
                ErrorResult(
                    errorResponse.errorBody?.let {
                        try {
                            GsonFactory.createGson().fromJson(it, PingError::class.java)
                        } catch (e: Exception) {
                            Log.e(
                                errorResponse.tag,
                                "There was an exception parsing GSON Model. Message:\t${e.message}",
                            )
                            null
                        }
                    },
                )
            }

            is AirlineException -> {
                // An AirlineException carries the server's status, error body and headers. Its
                // body is parsed as PingError, giving null when the body is absent or unparseable.
                val responseModel =
                    AirlineResponse(
                        statusCode = e.httpErrorCode,
                        errorBody = e.httpErrorBody,
                        headers = e.responseHeaders,
                    )

                ErrorResult(
                    responseModel.errorBody?.let {
                        try {
                            GsonFactory.createGson().fromJson(it, PingError::class.java)
                        } catch (e: Exception) {
                            Log.e(
                                responseModel.tag,
                                "There was an exception parsing GSON Model. Message:\t${e.message}",
                            )
                            null
                        }
                    },
                )
            }

            else -> {
                // Any other throwable gives an ErrorResult with no error detail. It has already
                // been logged and, with backoff enabled, counted.
                ErrorResult(error = null)
            }
        }
    } finally {
        logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
        // The finally block runs after the return value is computed, so the client is closed on
        // success and error paths alike.
        client.close()
    }
}
