/*
 * Sends a passenger passport update through the shared DorleFen client and turns the outcome into
 * an ApiResult. execute builds the request and returns a canned 503 error when brownout is
 * enabled. Otherwise it refuses calls still inside a retry backoff window, sends the request by
 * the route its content type selects, and parses the body into PaxInfoResponse. Any failure goes
 * to failureResult, which updates the per-request failure record in DorleFen.failures and maps the
 * exception to an ErrorResult. The finally block closes the client on every path once it has been
 * created.
 */
package com.cynorix.mobile.android.core.domain.paxinfo

import android.util.Log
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
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.paxinfo.request.PaxInfoRequest
import com.cynorix.mobile.android.core.domain.paxinfo.request.UpdatePassportRequest
import com.cynorix.mobile.android.core.domain.paxinfo.response.PaxInfoResponse
import com.cynorix.mobile.android.core.domain.utils.getRequestInfo
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel2.ErrorLevel
import logging.LogLevel2.InfoLevel

/**
 * Holds one passport update; every execute call wraps it in a new PaxInfoRequest with freshly
 * fetched request info, so repeated calls resend the same update.
 */
internal class SavePassportInfo constructor(
    private val updatePassportRequest: UpdatePassportRequest
) {
    /**
     * Builds the passport update request and sends it, returning either the parsed response or a
     * NetworkError. Exceptions are turned into an ErrorResult rather than thrown, except a
     * CancellationException, which is rethrown.
     */
    suspend fun execute(): ApiResult<PaxInfoResponse, NetworkError> {
        val requestInfo = getRequestInfo()
        val paxInfoRequest = PaxInfoRequest(requestInfo, updatePassport = updatePassportRequest)
        val dorleFen = DorleFen
        val request: AirlineRequest = ManagePaxInfoAirlineRequest(paxInfoRequest)
        // The logger is looked up by the request's domain identifier and may be null, so every log
        // call uses a safe call, and client creation falls back to a new AirlineLogger.
        val logger = dorleFen.domains[request.domainIdentifier.value]
        logger?.log("DorleFen initialized with domain: ${logger.domain}", InfoLevel())
        request.cachePolicy

        // Returns before any client is created, so nothing needs closing; the canned 503 body goes
        // through parseNetworkError like a real server error.
        if (request.enableAPIBrownout) {
            logger?.logException(BrownoutException("${request.endpoint} is not available due to Brownout."))
            val airlineResponse = AirlineResponse(
                HttpStatusCode.ServiceUnavailable,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )
            return ErrorResult(parseNetworkError(airlineResponse))
        }

        val client = dorleFen.createHttpClient(request, logger ?: AirlineLogger())
        // The same key is used to read and remove the backoff record here and to write it in
        // failureResult, so both must see an identical key for backoff to work.
        val cacheKey = dorleFen.getCacheKey(logger, request)

        try {
            var httpResponse: HttpResponse
            if (request.enableBackoff) {
                val backoff = dorleFen.failures[cacheKey]
                // The BackoffException is thrown inside the try so it reaches failureResult, which
                // maps it to a 425 TooEarly error without raising the failure count.
                if (backoff != null && dorleFen.isInRetryBackoff(backoff)) {
                    logger?.log("${dorleFen.buildCacheKey(logger,request)} will be backed off.", InfoLevel())
                    throw BackoffException()
                }
            }

                // Only the default branch consults the callback response handler; form-encoded and
                // upload requests return their first response as is.
                httpResponse =
                    when (request.contentType) {
                        ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(client, request, logger)
                        ContentType.PNG,ContentType.JPEG,ContentType.PDF -> dorleFen.createHttpResponseForUpload(client, request as UploadAirlineRequest)
                        else -> {
                            var localResponse: HttpResponse =
                                dorleFen.createHttpResponse(client, request, logger)
                            val handler = request.callbackResponseHandler
                            if (handler != null) {
                                // The handler is asked again as long as the server answers 202 Accepted
                                while (localResponse.status.value == 202) {
                                    localResponse = handler.handleResponse(
                                        client,
                                        localResponse,
                                        request,
                                        logger
                                    )
                                }
                            }
                            localResponse
                        }
                    }

            val status = httpResponse.status
            // The body is read as a String here, before the finally block closes the client.
            val serverResponse = httpResponse.body<String>()
            val airLineResponse = AirlineResponse(status, serverResponse)
            // A successful call clears the failure record, resetting the count to zero. The status
            // is stored but not checked, so any response that reaches this point becomes a
            // SuccessResult2, whose PaxInfoResponse is null when the body is missing or
            // unparsable.
            val paxInfoResponse = if (request.enableBackoff) {
                dorleFen.failures.remove(cacheKey)
                parseManagePaxInfoResponse(airLineResponse)
            } else parseManagePaxInfoResponse(airLineResponse)

            return SuccessResult2(paxInfoResponse)
        } catch (e: Throwable) {
            // Catching Throwable would otherwise turn coroutine cancellation into an ErrorResult.
            if (e is CancellationException) throw e
            return failureResult(e, dorleFen, request, logger, cacheKey)
        } finally {
            logger?.log("About to call client.close() and return the response", InfoLevel())
            client.close()
        }
    }

    private fun failureResult(
        e: Throwable,
        dorleFen: DorleFen,
        request: AirlineRequest,
        logger: AirlineLogger?,
        cacheKey: String
    ): ApiResult<PaxInfoResponse, NetworkError> {
        var backoffState: BackoffState
        // Example: with no stored record the count reads as 0, so BackoffState(1, now) is stored;
        // the next failure stores 2. Blocked calls are excluded, so they do not lengthen the
        // backoff.
        if (request.enableBackoff && e !is BackoffException) {
            val backoff: BackoffState? = dorleFen.failures[cacheKey]
            val failures = backoff?.failureCount ?: 0
            backoffState = BackoffState(failures + 1, Instant.now())
            dorleFen.failures[cacheKey] = backoffState
            logger?.log(
                "${dorleFen.buildCacheKey(
                    logger,
                    request
                )}  is being monitored for backoff. It has failed ${backoffState.failureCount} times.",
                InfoLevel()
            )
        }
        logger?.log("There was an exception receiving DorleFen response. Throwing an error: $e", ErrorLevel())
        // The logged count is the one already stored, since a blocked call does not change it. The
        // error content comes from the canned body, which still reads 503.
        if (e is BackoffException) {
            val backoff: BackoffState? = dorleFen.failures[cacheKey]
            val failures = backoff?.failureCount ?: 0
            logger?.logException(BackoffException("URL: ${dorleFen.buildCacheKey(logger, request)}, FailureCount: $failures"))
            val airlineResponse = AirlineResponse(
                HttpStatusCode.TooEarly,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )
            return ErrorResult(parseNetworkError(airlineResponse))
        }
        // Exceptions other than AirlineException have no server body, so the result carries a null
        // NetworkError.
        if (e !is AirlineException) {
            return ErrorResult(null)
        }
        // The server's status code, error body and headers are carried over from the exception so
        // the error body can be parsed.
        val airlineResponse = AirlineResponse(
            e.httpErrorCode,
            errorBody = e.httpErrorBody,
            headers = e.responseHeaders
        )
        return ErrorResult(parseNetworkError(airlineResponse))
    }

    /**
     * Returns null when the response has no body or Gson throws; the parse failure is logged under
     * the response's tag rather than rethrown.
     */
    private fun parseManagePaxInfoResponse(airlineResponse: AirlineResponse): PaxInfoResponse? {
        val responseBody = airlineResponse.body ?: return null
        return try {
            val paxInfoResponse = GsonFactory.createGson().fromJson(
                responseBody,
                PaxInfoResponse::class.java
            )
            return paxInfoResponse
        } catch (e: Exception) {
            Log.e(
                airlineResponse.tag,
                "There was an exception parsing GSON Model. Message:\t" + e.message
            )
            null
        }
    }

    /**
     * Mirrors parseManagePaxInfoResponse but reads errorBody into a NetworkError, returning null
     * when it is missing or fails to parse.
     */
    private fun parseNetworkError(airlineResponse: AirlineResponse): NetworkError? {
        val responseBody = airlineResponse.errorBody ?: return null
        return try {
            GsonFactory.createGson()
                .fromJson(
                    responseBody,
                    NetworkError::class.java
                )
        } catch (e: Exception) {
            Log.e(
                airlineResponse.tag,
                "There was an exception parsing GSON Model. Message:\t" + e.message
            )
            null
        }
    }
}
