/*
 * Sends a baggage claim-file creation request through the DorleFen networking layer and turns the
 * outcome into an ApiResult of ClaimFileResponse or NetworkError. createFile picks the request
 * type, returns early with a service-unavailable error during a brownout, and skips the call while
 * its cache key is in retry backoff. Otherwise it sends the request according to its content type,
 * polling 202 responses through the request's callback handler. Failure counts per cache key live
 * in the shared DorleFen.failures map: each non-backoff failure raises the count, and a success
 * removes the entry. The two private parsers read response or error bodies with Gson and yield
 * null when the body is absent or unparsable.
 */
package com.cynorix.mobile.android.core.domain.baggageservice

import android.util.Log
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.baggageservice.request.ClaimFileCreateRequest
import com.cynorix.mobile.android.core.domain.baggageservice.response.ClaimFileResponse
import com.cynorix.mobile.android.core.domain.formwizard.response.Api
import com.cynorix.mobile.dorlefen.gson.GsonFactory
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import logging.LogType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.time.Instant
import kotlinx.coroutines.CancellationException

/**
 * Used for both the brownout and the backoff error results, so callers get the same error payload
 * in either case even though the status codes differ.
 */
private const val SERVICE_UNAVAILABLE_ERROR_BODY =
    "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"

internal suspend fun BaggageDataSource.createFile(
    isZuluTrackMyBags: Boolean,
    api: Api,
    claimFileCreateRequest: ClaimFileCreateRequest,
): ApiResult<ClaimFileResponse, NetworkError> {
    val airlineRequest =
        if (isZuluTrackMyBags && api.domainIdentifier != null) {
            // The identifier "aws_mobile" is replaced by "aws_mobile_private"; any other non-null
            // identifier passes through unchanged.
            CreateClaimFileAirlineRequest(
                claimFileCreateRequest,
                    if (api.domainIdentifier == "aws_mobile") {
                        "aws_mobile_private"
                    } else {
                        api.domainIdentifier
                    },
                api.endpoint,
                api.getHttpMethod(),
            )
        } else {
            ClaimFileCreateAirlineRequest(claimFileCreateRequest)
        }
    // The logger is null when no domain is registered under this identifier, so every log call
    // below uses a safe call and the client falls back to a new AirlineLogger.
    val logger = DorleFen.domains[airlineRequest.domainIdentifier.value]
    logger?.log("DorleFen initialized with domain: " + logger.domain, LogType.Info())
    airlineRequest.cachePolicy
    // Checked before the client is created, so a brownout returns without any network call and the
    // finally block below never runs for it.
    if (airlineRequest.enableAPIBrownout) {
        logger?.logException(BrownoutException(airlineRequest.endpoint + " is not available due to Brownout."))
        return ErrorResult(
            AirlineResponse(
                statusCode = HttpStatusCode.ServiceUnavailable,
                errorBody = SERVICE_UNAVAILABLE_ERROR_BODY,
            ).parseNetworkError(),
        )
    }
    val client = DorleFen.createHttpClient(airlineRequest, logger ?: AirlineLogger())
    // The key identifies this request in DorleFen.failures, which is shared across calls, so
    // backoff state persists between invocations.
    val cacheKey = DorleFen.getCacheKey(logger, airlineRequest)
    return try {
        if (airlineRequest.enableBackoff) {
            val backoffState = DorleFen.failures[cacheKey]
            if (backoffState != null && DorleFen.isInRetryBackoff(backoffState)) {
                logger?.log(
                    DorleFen.buildCacheKey(logger, airlineRequest) + " will be backed off.",
                    LogType.Info(),
                )
                // Thrown inside the try so the catch below turns it into a TooEarly result and the
                // client is still closed.
                throw BackoffException()
            }
        }

        val httpResponse =
            when (airlineRequest.contentType) {
                ContentType.FORM_URL_ENCODED -> {
                    DorleFen.createHttpResponseForFormUrlEncoded(
                        client,
                        airlineRequest,
                        logger,
                    )
                }

                // Requests with these content types must be UploadAirlineRequest instances;
                // otherwise the cast throws and the catch returns ErrorResult(null).
                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                    DorleFen.createHttpResponseForUpload(
                        client,
                        airlineRequest as UploadAirlineRequest,
                    )
                }

                else -> {
                    // Without a callback handler a 202 response is returned as is; with one, the
                    // loop ends only once the handler returns a non-202 status.
                    var response =
                        DorleFen.createHttpResponse(
                            client,
                            airlineRequest,
                            logger,
                        )
                    // Accepted (202) responses are handed to the request's callback handler until they complete.
                    airlineRequest.callbackResponseHandler?.let { handler ->
                        while (response.status.value == 202) {
                            response =
                                handler.handleResponse(
                                    client,
                                    response,
                                    airlineRequest,
                                    logger,
                                )
                        }
                    }
                    response
                }
            }
        // The body is read in full here, before the finally block closes the client.
        val airlineResponse =
            AirlineResponse(statusCode = httpResponse.status, body = httpResponse.body<String>())
        if (airlineRequest.enableBackoff) {
            // Clearing the entry means the next failure starts counting again at 1.
            DorleFen.failures.remove(cacheKey)
        }
        // The SuccessResult can wrap null when the body is missing or Gson cannot parse it.
        SuccessResult(airlineResponse.parseClaimFileResponse())
    } catch (e: Throwable) {
        // Rethrown so coroutine cancellation is not reported as a failed request or counted for
        // backoff.
        if (e is CancellationException) throw e
        // A skipped call does not raise the count or refresh the timestamp. For example, with no
        // entry the count becomes 0 + 1 = 1, and a stored count of 2 becomes 3.
        if (airlineRequest.enableBackoff && e !is BackoffException) {
            val backoffState =
                BackoffState((DorleFen.failures[cacheKey]?.failureCount ?: 0) + 1, Instant.now())
            DorleFen.failures[cacheKey] = backoffState
            logger?.log(
                DorleFen.buildCacheKey(logger, airlineRequest) +
                    "  is being monitored for backoff. It has failed " + backoffState.failureCount + " times.",
                LogType.Info(),
            )
        }
        logger?.log("There was an exception receiving DorleFen response. Throwing an error: $e", LogType.Error())
        when (e) {
            is BackoffException -> {
                val failureCount = DorleFen.failures[cacheKey]?.failureCount ?: 0
                logger?.logException(
                    BackoffException(
                        "URL: ${DorleFen.buildCacheKey(
                            logger,
                            airlineRequest,
                        )}, FailureCount: $failureCount",
                    ),
                )
                // The status is TooEarly, but parseNetworkError reads only errorBody, so the
                // caller receives the same NetworkError as for a brownout.
                ErrorResult(
                    AirlineResponse(
                        statusCode = HttpStatusCode.TooEarly,
                        errorBody = SERVICE_UNAVAILABLE_ERROR_BODY,
                    ).parseNetworkError(),
                )
            }

            // Errors that are neither backoff nor AirlineException carry no response, so the
            // result holds no NetworkError.
            !is AirlineException -> {
                ErrorResult(null)
            }

            else -> {
                // Of the exception's status, body and headers, only the body affects the parsed
                // NetworkError.
                val airlineResponse =
                    AirlineResponse(
                        statusCode = e.httpErrorCode,
                        errorBody = e.httpErrorBody,
                        headers = e.responseHeaders,
                    )
                ErrorResult(airlineResponse.parseNetworkError())
            }
        }
    } finally {
        logger?.log("About to call client.close() and return the response", LogType.Info())
        // Runs on every path after the client is created, including the backoff, error and
        // cancellation paths.
        client.close()
    }
}

private fun AirlineResponse.parseNetworkError(): NetworkError? {
    // Returns null both when there is no error body and when Gson fails; the failure is logged,
    // not thrown.
    return errorBody?.let { body ->
        try {
            GsonFactory.createGson().fromJson(body, NetworkError::class.java)
        } catch (e: Exception) {
            Log.e(tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
            null
        }
    }
}

private fun AirlineResponse.parseClaimFileResponse(): ClaimFileResponse? {
    return body?.let { body ->
        // A raw response body is passed through instead of being parsed.
        if (ClaimFileResponse::class == ResponseBody::class) {
            body.toResponseBody(headers?.get("content-type")?.toMediaTypeOrNull()) as ClaimFileResponse
        } else {
            // Unparsable JSON is logged and yields null instead of throwing, which createFile
            // still reports as a SuccessResult.
            try {
                GsonFactory.createGson().fromJson(body, ClaimFileResponse::class.java)
            } catch (e: Exception) {
                Log.e(tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                null
            }
        }
    }
}
