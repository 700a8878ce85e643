/*
 * Fetches a claim file retrieval response through the shared DorleFen object and wraps the outcome
 * in an ApiResult. retrieveClaimFileResult builds the request and returns an error at once if
 * brownout is on. Otherwise it refuses calls still inside a backoff window, sends the request by
 * content type, and passes the body to parseResponse. Failures are counted per cache key in
 * DorleFen's failures map, and a later success clears that count. Error responses go through
 * parseNetworkError, and the HTTP client is closed on every path once it has been created.
 */
package com.cynorix.mobile.android.core.domain.baggageservice

import android.util.Log
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.CallbackResponseHandler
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
import com.cynorix.mobile.android.core.domain.baggageservice.request.ClaimFileRetrievalRequest
import com.cynorix.mobile.android.core.domain.baggageservice.response.ClaimFileRetrievalResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

suspend fun retrieveClaimFileResult(
    isZuluTrackMyBags: Boolean,
    claimFileRetrievalRequest: ClaimFileRetrievalRequest
): ApiResult<ClaimFileRetrievalResponse, NetworkError> {
    val dorleFen: DorleFen = DorleFen
    // The flag only picks which request class wraps the same retrieval request; everything after
    // it works through the AirlineRequest type.
    val airlineRequest: AirlineRequest = if (isZuluTrackMyBags) {
        RetrieveClaimFileAirlineRequest(claimFileRetrievalRequest)
    } else {
        ClaimFileRetrievalAirlineRequest(claimFileRetrievalRequest)
    }
    // The logger is looked up by the request's domain identifier and may be null, so every later
    // log call uses ?. and the client gets a new AirlineLogger when none is registered.
    val airlineLogger: AirlineLogger? = dorleFen.domains[airlineRequest
        .domainIdentifier
        .value] as AirlineLogger?;
    airlineLogger?.log("DorleFen initialized with domain: ${airlineLogger.domain}", LogLevel.InfoLevel())

    airlineRequest.cachePolicy

    // Brownout returns before any client is created, so the finally block is not reached; the
    // canned body is parsed into a NetworkError under a ServiceUnavailable status.
    if (airlineRequest.enableAPIBrownout) {
        airlineLogger?.logException(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
        return ErrorResult(
            error = parseNetworkError(
                AirlineResponse(
                    statusCode = HttpStatusCode.ServiceUnavailable,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                )
            )
        )
    }

    val httpClient: HttpClient = dorleFen.createHttpClient(airlineRequest, airlineLogger ?: AirlineLogger())
    // The same key drives the backoff check, the removal on success and the increment on failure,
    // so all three see one shared entry in the failures map.
    val key: String = dorleFen.getCacheKey(airlineLogger, airlineRequest)

    try {
        var localResponse: HttpResponse

        // Throwing BackoffException jumps to the catch, which does not count it as a new failure
        // and maps it to a TooEarly error.
        if (airlineRequest.enableBackoff) {
            val backoffState: BackoffState? = dorleFen.failures[key]
            backoffState?.let {
                if (dorleFen.isInRetryBackoff(it)) {
                    airlineLogger?.log("${dorleFen.buildCacheKey(airlineLogger, airlineRequest)} will be backed off.", LogLevel.InfoLevel())
                    throw BackoffException()
                }
            }
        }

        when (airlineRequest.contentType) {
            ContentType.FORM_URL_ENCODED -> {
                localResponse = dorleFen.createHttpResponseForFormUrlEncoded(httpClient, airlineRequest, airlineLogger)
            }

            ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                // Image and PDF content types take the upload path, which needs the request to be
                // an UploadAirlineRequest.
                localResponse = dorleFen.createHttpResponseForUpload(httpClient, airlineRequest as UploadAirlineRequest)
            }

            else -> {
                localResponse = dorleFen.createHttpResponse(httpClient, airlineRequest, airlineLogger)

                // Keep handing the response to the callback handler while the server answers 202 Accepted
                var callbackResponseHandler: CallbackResponseHandler? = airlineRequest.callbackResponseHandler
                // Each handler call replaces localResponse, so the loop ends as soon as a returned
                // response has any status other than 202.
                while (callbackResponseHandler != null && localResponse.status.value == 202) {
                    localResponse = callbackResponseHandler.handleResponse(httpClient, localResponse, airlineRequest, airlineLogger)
                }
            }
        }

        // The body is read before the failure entry is removed, so an exception while reading it
        // is still counted as a failure.
        val body: String = localResponse.body()
        if (airlineRequest.enableBackoff) {
            // Clearing the entry means the next failure for this key starts counting at one again.
            dorleFen.failures.remove(key = key)
        }

        val response: AirlineResponse = AirlineResponse(statusCode = localResponse.status, body = body)

        // Data can be null here because parseResponse returns null for a missing body or
        // unparsable JSON instead of throwing.
        return SuccessResult(data = parseResponse<ClaimFileRetrievalResponse>(response = response))
    } catch (exception: Throwable) {
        // Cancellation is rethrown so a cancelled coroutine is neither turned into an error result
        // nor counted toward backoff.
        if (exception is CancellationException) throw exception
        if (airlineRequest.enableBackoff && exception !is BackoffException) {
            val backoffState: BackoffState? = dorleFen.failures[key]

            // With no earlier state the count becomes 0 + 1 = 1, a key that had failed twice
            // becomes 3, and failureTime restarts at the current instant for the next backoff
            // check.
            val newBackOffState: BackoffState = BackoffState(failureCount = ((backoffState?.failureCount
                ?: 0) + 1), failureTime = Instant.now())
            dorleFen.failures[key] = newBackOffState
            airlineLogger?.log("${dorleFen.buildCacheKey(airlineLogger, airlineRequest)}  is being monitored for backoff. It has failed ${newBackOffState.failureCount} times.", LogLevel.InfoLevel())
        }

        airlineLogger?.log(
            "There was an exception receiving DorleFen response. Throwing an error: $exception",
            LogLevel.ErrorLevel()
        )

        // Backoff maps to TooEarly with a canned body, AirlineException keeps the server's status,
        // body and headers, and any other throwable yields an ErrorResult whose error is null.
        return when (exception) {
            is BackoffException -> {
                // This count is the one that triggered the backoff, since backoff exceptions are
                // never added to it.
                val backoffState: BackoffState? = dorleFen.failures[key]
                airlineLogger?.logException(BackoffException("URL: ${dorleFen.buildCacheKey(airlineLogger, airlineRequest)}, FailureCount: ${backoffState?.failureCount ?: 0}"))
                ErrorResult<NetworkError>(
                    error = parseNetworkError(
                        AirlineResponse(
                            statusCode = HttpStatusCode.TooEarly,
                            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                        )
                    )
                )
            }

            is AirlineException -> {
                ErrorResult(
                    error = parseNetworkError(
                        AirlineResponse(
                            statusCode = exception.httpErrorCode,
                            errorBody = exception.httpErrorBody,
                            headers = exception.responseHeaders,
                        )
                    )
                )

            }

            else -> {
                ErrorResult(
                    error = null
                )
            }
        }
    } finally {
        airlineLogger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
        // The finally block runs after the return value is built, so the client is closed before
        // the caller receives the result.
        httpClient.close()
    }
}


/**
 * Returns null when there is no error body or Gson fails; failures are logged under the response's
 * tag, so an HTTP error can still surface as ErrorResult with a null error.
 */
private fun parseNetworkError(errorResponse: AirlineResponse): NetworkError? {
    return try {
        errorResponse.errorBody?.let {
            GsonFactory.createGson().fromJson(it, NetworkError::class.java)
        }
    } catch (ex: Exception) {
        Log.e(errorResponse.tag,
            "There was an exception parsing GSON Model. Message:\t${ex.message}")
        null
    }
}

/**
 * Reified T lets the function compare against ResponseBody and hand T's class to Gson at runtime;
 * a null body returns null before either branch.
 */
private inline fun <reified T> parseResponse(response: AirlineResponse): T? {
    val body: String = response.body ?: return null
    return if (T::class == ResponseBody::class) {
        // Raw bodies are handed back as-is, typed by the response's content-type header
        body.toResponseBody(response.headers?.get("content-type")?.toMediaTypeOrNull()) as T
    } else {
        try {
            // Parse failures are logged and become null instead of propagating, which leaves the
            // caller's SuccessResult holding null data.
            GsonFactory.createGson().fromJson(body, T::class.java)
        } catch (ex: Exception) {
            Log.e(response.tag,
                "There was an exception parsing GSON Model. Message:\t${ex.message}")
            null
        }
    }
}
