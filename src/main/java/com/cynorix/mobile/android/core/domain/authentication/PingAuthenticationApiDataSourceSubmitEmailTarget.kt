package com.cynorix.mobile.android.core.domain.authentication

import io.ktor.client.call.body
import android.util.Log
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.gson.GsonFactory
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.core.domain.authentication.model.PingError
import com.cynorix.mobile.android.core.domain.authentication.request.EmailTargetRequest
import com.cynorix.mobile.android.core.domain.authentication.response.PingAuthenticationApiResponse
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel

/**
 * Submits the email target of a Ping authentication flow and maps the outcome into an [ApiResult].
 */
internal class PingAuthenticationApiDataSourceSubmitEmailTarget(
    private val flowID: String,
    private val emailTargetRequest: EmailTargetRequest
) {

    /**
     * Runs one submitEmailTarget call. Failures never escape as exceptions: a brownout, a backoff
     * or any other Throwable thrown inside the try comes back as an ErrorResult, while coroutine
     * cancellation is rethrown. Only a successful exchange gives a SuccessResult.
     */
    suspend operator fun invoke(): ApiResult<PingAuthenticationApiResponse?, PingError?> {
        val request = AuthenticationActionsAirlineRequest(
            flowID,
            "submitEmailTarget",
            emailTargetRequest
        )
        val dorleFen = DorleFen
        // This may be null when no logger is registered for the domain key. All logging below uses
        // safe calls, and client creation falls back to a default AirlineLogger.
        val airlineLogger: AirlineLogger? = dorleFen.domains[request.domainIdentifier.value]

        airlineLogger?.log(
            "DorleFen initialized with domain: " + airlineLogger.domain,
            LogLevel.InfoLevel()
        )

        request.cachePolicy

        // enableAPIBrownout
        if (request.enableAPIBrownout) {
            airlineLogger?.logError(
                BrownoutException(request.endpoint + " is not available due to Brownout.")
            )
            // Brownout returns before any HTTP client is created, so no close is needed. The fixed
            // JSON body goes through the same Gson parse as server errors, so callers receive a
            // PingError.
            val errorResult: ApiResult<PingAuthenticationApiResponse?, PingError?>? = buildErrorResult(
                httpStatusCode = HttpStatusCode.ServiceUnavailable,
                errorBody =
                    "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical" +
                        " difficulties. Please try again.\"}"
            )
            // buildErrorResult always returns an ErrorResult, so this assertion cannot fail.
            return errorResult!!
        }

        // Create HTTP client
        val client = dorleFen.createHttpClient(request, airlineLogger ?: AirlineLogger())

        // Execute the response
        var finalResult: ApiResult<PingAuthenticationApiResponse?, PingError?>? = null
        var httpResponse: HttpResponse
        var errorResult: ApiResult<PingAuthenticationApiResponse?, PingError?>?
        val cacheKey = dorleFen.getCacheKey(airlineLogger, request)
        try {
            // The backoff check runs before any network call. The BackoffException it throws
            // reaches handleFailure, which does not count it as a failure because nothing was
            // sent.
            if (request.enableBackoff) {
                val backoffCache = dorleFen.failures
                val backoffState = backoffCache[cacheKey]
                if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                    // First determine if this request should be backed off
                    airlineLogger?.log(
                        dorleFen.buildCacheKey(airlineLogger, request)
                                + " will be backed off.",
                        LogLevel.InfoLevel()
                    )
                    throw BackoffException()
                } else {
                    // Allow it to make the request
                }
            }
            when (request.contentType) {
                ContentType.FORM_URL_ENCODED ->
                    /*
                     * If to handle for the case of form url encoded types.
                     * When the contentType of request is form url encoded type.
                     */
                    httpResponse = dorleFen.createHttpResponseForFormUrlEncoded(
                        client,
                        request,
                        airlineLogger
                    )
                ContentType.PNG ->
                    httpResponse = dorleFen.createHttpResponseForUpload(
                        client,
                        request as UploadAirlineRequest
                    )
                ContentType.JPEG ->
                    httpResponse = dorleFen.createHttpResponseForUpload(
                        client,
                        request as UploadAirlineRequest
                    )
                ContentType.PDF ->
                    httpResponse = dorleFen.createHttpResponseForUpload(
                        client,
                        request as UploadAirlineRequest
                    )
                else -> {
                    httpResponse = dorleFen.createHttpResponse(client, request, airlineLogger)
                    // Did they supply a handler?
                    request.callbackResponseHandler?.let {
                        // The handler is called again for as long as it returns a 202. Each
                        // returned response replaces the previous one, and the loop ends only on a
                        // non-202 status.
                        while (httpResponse.status.value == 202) {
                            // If so, then give them the retry callback so they have a way to
                            // process its response.
                            httpResponse = it.handleResponse(client, httpResponse, request, airlineLogger)
                        }
                    }
                }
            }

            val status = httpResponse.status
            // The body is read inside the try, so it is received before the finally block closes
            // the client.
            val responseBody = httpResponse.call.body<String>()
            val airlineResponse = AirlineResponse(
                statusCode = status,
                body = responseBody
            )

            if (request.enableBackoff) {
                // Remove from failures since the request was successful.
                val backoffCache = dorleFen.failures
                // Any response that gets this far clears the failure entry, so the next failure
                // starts counting from 1 again.
                backoffCache.remove(cacheKey)
            }
            // Parse into success response
            val successResponse: PingAuthenticationApiResponse? = if (airlineResponse.body != null) {
                if (PingAuthenticationApiResponse::class == ResponseBody::class) {
                    val body = airlineResponse.body
                    val headers: Map<String, String>? = airlineResponse.headers
                    val contentType = headers?.get("content-type")
                    val mediaType = if (contentType != null) {
                        contentType.toMediaTypeOrNull()
                    } else {
                        null
                    }
                    body!!.toResponseBody(mediaType) as PingAuthenticationApiResponse
                } else {
                    val responseBodyModel = airlineResponse.body
                    if (responseBodyModel != null) {
                        // A body that fails to parse gives SuccessResult(null) rather than an
                        // error, because parseGson catches parse exceptions and returns null.
                        parseGson(responseBodyModel, airlineResponse, PingAuthenticationApiResponse::class.java)
                    } else {
                        null
                    }
                }
            } else {
                null
            }

            // Wrap in SuccessResult
            finalResult = SuccessResult(successResponse)
        } catch (ex: Throwable) {
            if (ex is CancellationException) throw ex
            // Every Throwable from the try lands here, including the BackoffException thrown
            // above.
            errorResult = handleFailure(
                dorleFen = dorleFen,
                request = request,
                airlineLogger = airlineLogger,
                cacheKey = cacheKey,
                ex = ex
            )
            finalResult = errorResult
        } finally {
            airlineLogger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
            // The client is closed on both the success path and the failure path.
            client.close()
        }

        // Return the response
        return finalResult!!
    }

    /**
     * Handles a failed request.
     *
     * When back-off is enabled and the request was actually sent, the failure count of the request is
     * increased in the back-off cache. The exception is logged and turned into an error result: a
     * `BackoffException` yields a 503 error body, an `AirlineException` yields its status, error body and
     * headers, and any other exception yields an error result without a body.
     *
     * @param dorleFen The instance of DorleFen handling the network requests.
     * @param request The network request that has failed.
     * @param airlineLogger An optional logger for logging failure details.
     * @param cacheKey The key used for caching and identifying the request in the failure cache.
     * @param ex The exception that occurred during the request, triggering this failure handler.
     * @return An `ApiResult` holding an `ErrorResult` with the parsed error body, if any.
     */
    private fun handleFailure(
        dorleFen: DorleFen,
        request: AirlineRequest,
        airlineLogger: AirlineLogger?,
        cacheKey: String,
        ex: Throwable
    ): ApiResult<PingAuthenticationApiResponse?, PingError?> {
        if (request.enableBackoff) {
            if (ex !is BackoffException) {
                // Only account for it in the failure cache if we actually made the request
                val backoffCache = dorleFen.failures
                // An unseen key starts at 0, so the first real failure stores 1. The timestamp is
                // reset to now on every failure. For example, the third failure stores a count of
                // 3 together with the current time.
                var failureCount = backoffCache[cacheKey]?.failureCount ?: 0
                failureCount++ // increment the failure count

                // Update the failure count
                val backoffState = BackoffState(failureCount = failureCount, failureTime = Instant.now())
                backoffCache[cacheKey] = backoffState

                // Message
                airlineLogger?.log(
                    (
                        dorleFen.buildCacheKey(airlineLogger, request) +
                            "  is being monitored for backoff. It has failed " +
                            backoffState.failureCount + " times."
                        ),
                    LogLevel.InfoLevel()
                )
            }
        }

        airlineLogger?.log(
            "There was an exception receiving DorleFen response. Throwing an error: $ex",
            LogLevel.ErrorLevel()
        )
        // Handle failure according to the type of exception received
        val errorResult: ApiResult<PingAuthenticationApiResponse?, PingError?>
        var errorResponse: AirlineResponse? = null
        // A BackoffException returns early with a fixed 503 JSON body. An AirlineException keeps
        // the server's status, body and headers. Any other exception gives ErrorResult(null).
        when (ex) {
            is BackoffException -> {
                // The request was backed off and never sent
                val failedCount =
                    dorleFen.failures[cacheKey]?.failureCount ?: 0
                airlineLogger?.logError(
                    BackoffException(
                        "URL: " + dorleFen.buildCacheKey(airlineLogger, request) +
                            ", FailureCount: " + failedCount
                    )
                )
                errorResponse = AirlineResponse(
                    statusCode = HttpStatusCode.TooEarly,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the " +
                        "app is having technical difficulties." +
                        " Please try again.\"}"
                )
                return buildErrorResult(errorResponse)!!
            }
            is AirlineException -> {
                errorResponse = AirlineResponse(
                    statusCode = ex.httpErrorCode,
                    errorBody = ex.httpErrorBody,
                    headers = ex.responseHeaders
                )
            }
            else -> {
                errorResponse = null
            }
        }
        return buildErrorResult(errorResponse)!!
    }

    private fun buildErrorResult(httpStatusCode: HttpStatusCode, errorBody: String): ApiResult<PingAuthenticationApiResponse?, PingError?>? {
        return buildErrorResult(
            AirlineResponse(
                statusCode = httpStatusCode,
                errorBody = errorBody
            )
        )
    }

    private fun buildErrorResult(
        errorResponse: AirlineResponse?
    ): ApiResult<PingAuthenticationApiResponse?, PingError?>? {
        // Parse into error response
        var errorBodyModel: PingError? = null
        // A null response, or one with no error body, gives an ErrorResult whose model is null.
        if (errorResponse != null) {
            val responseBodyModel = errorResponse.errorBody
            if (responseBodyModel != null) {
                errorBodyModel = parseGson(responseBodyModel, errorResponse, PingError::class.java)
            }
        }
        return ErrorResult(errorBodyModel)
    }

    private fun <T> parseGson(
        body: String,
        airlineResponse: AirlineResponse,
        `class`: Class<T>?
    ): T? {
        return try {
            val gson = GsonFactory.createGson()
            // A null class returns null without parsing. Any Exception from Gson is logged under
            // the response tag and turned into null, so callers never see a parse exception.
            `class`?.let { gson.fromJson(body, it) }
        } catch (e: Exception) {
            Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
            null
        }
    }
}
