/*
 * Wraps passenger-info and passport calls in suspend functions that return an ApiResult, with
 * NetworkError as the failure type. Three of the four entry points switch to Dispatchers.IO and
 * hand off to a call object or to DorleFen.makeRequest. deletePassport instead runs the DorleFen
 * pipeline step by step: brownout check, client creation, backoff check, sending by content type,
 * body parsing and error mapping. Its failure counts live in the failures map on the DorleFen
 * object, so they persist across calls. parseError turns each failing branch's error body into a
 * NetworkError.
 */
package com.cynorix.mobile.android.core.domain.paxinfo

import android.util.Log
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.paxinfo.request.DeletePassportInfoRequest
import com.cynorix.mobile.android.core.domain.paxinfo.request.DeletePassportRequest
import com.cynorix.mobile.android.core.domain.paxinfo.request.UpdatePassportInfoRequest
import com.cynorix.mobile.android.core.domain.paxinfo.request.UpdatePassportRequest
import com.cynorix.mobile.android.core.domain.paxinfo.response.PaxInfoResponse
import com.cynorix.mobile.android.core.domain.paxinfo.response.UpdatePassportResponse
import com.cynorix.mobile.dorlefen.AirlineRequest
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
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel

class ManagePaxInfoDataSource() {

    /**
     * Builds the call object and invokes it at once, so each request gets a fresh instance.
     */
    suspend fun deletePassportInfo(deletePassportInfoRequest: DeletePassportRequest): ApiResult<PaxInfoResponse, NetworkError> {
        return withContext(Dispatchers.IO) {
            DeletePassportInfoCall(deletePassportInfoRequest)()
        }
    }

    suspend fun savePassportInfo(updatePassportRequest: UpdatePassportRequest): ApiResult<PaxInfoResponse, NetworkError> {
        return withContext(Dispatchers.IO) {
            SavePassportInfo(updatePassportRequest).execute()
        }
    }

    /**
     * The response body is parsed into UpdatePassportResponse. Every failure path returns an
     * ErrorResult, except cancellation, which is rethrown.
     */
    suspend fun deletePassport(deletePassportInfoRequest: DeletePassportInfoRequest): ApiResult<UpdatePassportResponse, NetworkError> {
        val dorleFen = DorleFen
        val airlineRequest = DeletePassportAirlineRequest(deletePassportInfoRequest)
        // The logger is null when the domain is not registered. Every later use is null-safe, and
        // client creation falls back to a new AirlineLogger.
        val logger = dorleFen.domains[airlineRequest.domainIdentifier.value]

        logger?.log(
            "DorleFen initialized with domain: ${logger.domain}",
            LogLevel.InfoLevel()
        )

        airlineRequest.cachePolicy

        // Brownout is checked before any client exists, so this early return has nothing to close.
        // It yields an ErrorResult parsed from the fixed 503 JSON.
        if (airlineRequest.enableAPIBrownout) {
            logger?.logError(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
            val errorResponse =
                AirlineResponse(HttpStatusCode.ServiceUnavailable, null,"{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}")
            return ErrorResult(parseError(errorResponse))
        }

        // Initializing a client instance that we can run a request on.
        var client = dorleFen.createHttpClient(airlineRequest, logger ?: AirlineLogger())

        var response: HttpResponse
        var airlineResponse: AirlineResponse? = null
        // This key ties the request to its entry in the failures map. The same key is used for the
        // backoff lookup, for removal on success and for the increment on failure.
        val cacheKey = dorleFen.getCacheKey(logger, airlineRequest)

        try {
            if (airlineRequest.enableBackoff) {
                val failureState = dorleFen.failures[cacheKey]
                // Throwing rather than returning sends the backoff through the catch block. There
                // the count is not incremented, the error is mapped to a TooEarly response, and
                // finally still closes the client.
                if (failureState != null && dorleFen.isInRetryBackoff(failureState)) {
                    logger?.log(
                        "${dorleFen.buildCacheKey(logger, airlineRequest)} will be backed off.",
                        LogLevel.InfoLevel()
                    )
                    throw BackoffException()
                }
            }

            val request = airlineRequest
            // The branch depends on the contentType default from AirlineRequest, because this
            // request class does not override it.
            response = when (request.contentType) {
                ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(client, request as AirlineRequest, logger)
                ContentType.JPEG, ContentType.PNG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(
                    client,
                    request as UploadAirlineRequest
                )
                else -> {
                    dorleFen.createHttpResponse(client, request as AirlineRequest, logger).let {
                        val callbackResponseHandler = request.callbackResponseHandler

                        if (callbackResponseHandler != null) {
                            var response: HttpResponse = it
                            var status = response.status

                            // Keep handing the response to the callback handler while the server answers 202 Accepted.
                            while (status.value == 202) {
                                // The loop ends only when the handler returns a response whose
                                // status is not 202. The last response then replaces the original.
                                response = callbackResponseHandler.handleResponse(client, response, request, logger)
                                status = response.status
                            }

                            response
                        } else {
                            it
                        }
                    }
                }
            }

            airlineResponse =
                AirlineResponse(response.status, response.call.body<String>())
            // A success clears the failure history, so the next failure starts counting again at
            // 1.
            if (airlineRequest.enableBackoff == true) {
                dorleFen.failures.remove(cacheKey)
            }

            // The target is null when the body is null or Gson throws, yet the result is still a
            // SuccessResult.
            val target = airlineResponse.body?.let {
                try {
                    GsonFactory.createGson().fromJson(it, UpdatePassportResponse::class.java)
                } catch (e: Exception) {
                    Log.e(
                        airlineResponse.tag,
                        "There was an exception parsing GSON Model. Message:\t" + e.message
                    )
                    null
                }
            }
            return SuccessResult(target)
        } catch (throwable: Throwable) {
            // Cancellation is rethrown before any backoff bookkeeping. This keeps a cancelled
            // coroutine from counting as a failure and lets cancellation propagate, with finally
            // still closing the client.
            if (throwable is CancellationException) throw throwable
            if (airlineRequest.enableBackoff == true && throwable is BackoffException == false) {
                // With a stored count of 2 the new state holds 3 and the current time. With no
                // entry it holds 1.
                val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
                val failureState = BackoffState(failureCount + 1, Instant.now())
                dorleFen.failures.put(cacheKey, failureState)
                logger?.log("${dorleFen.buildCacheKey(logger, airlineRequest)}  is being monitored for backoff. It has failed ${failureState.failureCount} times.", LogLevel.InfoLevel())
            }
            logger?.log("There was an exception receiving DorleFen response. Throwing an error: $throwable", LogLevel.ErrorLevel())
            if (throwable is BackoffException) {
                logger?.logError(BackoffException("URL: ${dorleFen.buildCacheKey(logger, airlineRequest)}, FailureCount: ${dorleFen.failures[cacheKey]?.failureCount ?: 0}"))
                // The fixed JSON is parsed by parseError like any server error body, even though
                // the status is TooEarly.
                airlineResponse = AirlineResponse(HttpStatusCode.TooEarly, null, "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}")
                return ErrorResult(parseError(airlineResponse))
            } else if (throwable is AirlineException) {
                // An AirlineException carries the server's code, body and headers. These are
                // rebuilt into an AirlineResponse so parseError reads the real error body.
                val httpErrorCode = throwable.httpErrorCode
                val httpErrorBody = throwable.httpErrorBody
                val responseHeaders = throwable.responseHeaders
                airlineResponse = AirlineResponse(
                    httpErrorCode,
                    null,
                    httpErrorBody,
                    responseHeaders
                )
                return ErrorResult(parseError(airlineResponse))
            }
            // Any other throwable yields an ErrorResult with no NetworkError attached.
            return ErrorResult(null)
        } finally {
            logger?.log(
                "About to call client.close() and return the response",
                LogLevel.InfoLevel()
            )
            // Runs on every exit from the try, whether success, error result or rethrown
            // cancellation.
            client.close()
        }
    }

    /**
     * Returns null when there is no error body or when Gson cannot parse it. The parse message is
     * logged under the response's tag.
     */
    private fun parseError(response: AirlineResponse): NetworkError? {
        return if (response.errorBody != null) {
            try {
                GsonFactory.createGson().fromJson(response.errorBody, NetworkError::class.java)
            } catch (e: Exception) {
                Log.e(
                    response.tag,
                    "There was an exception parsing GSON Model. Message:\t" + e.message
                )
                null
            }
        } else {
            null
        }
    }

    suspend fun updatePassportInfo(updatePassportRequest: UpdatePassportInfoRequest): ApiResult<UpdatePassportResponse, NetworkError> {
        return withContext(Dispatchers.IO) {
            // All request handling, including error mapping, happens inside DorleFen.makeRequest.
            DorleFen.makeRequest<UpdatePassportResponse, NetworkError>(UpdatePassportAirlineRequest(updatePassportRequest))
        }
    }
}
