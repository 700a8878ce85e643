/*
 * Fetches the receipts list with one suspend call and turns every outcome into an ApiResult
 * holding either the parsed Receipts or a NetworkError. Brownout is checked first and answers with
 * a fixed error before any HTTP client is created. After that, the call uses DorleFen's shared
 * failures map, keyed by the request's cache key: a recorded backoff state can stop the request,
 * success clears the entry, and other failures raise its count. The response is chosen by content
 * type, read as text and parsed with Gson, and the client is closed on every path that created it.
 */
package com.cynorix.mobile.android.receipts.dorlefen

import android.util.Log
import app.receipts.requests.ReceiptsListRequest2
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
import com.cynorix.mobile.android.receipts.apiclient.ReceiptsListRequest
import com.cynorix.mobile.android.receipts.model.Receipts
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import logging.LogLevel
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.time.Instant
import kotlinx.coroutines.CancellationException

/**
 * Fetches the receipts list through DorleFen and maps every outcome to SuccessResult or
 * ErrorResult with a NetworkError.
 */
class LegacyReceiptsFetch(private val receiptListRequest: ReceiptsListRequest) {

    /**
     * Returns SuccessResult with possibly null Receipts, or ErrorResult whose NetworkError is null
     * when no error body could be parsed. Coroutine cancellation is rethrown, not returned.
     */
    suspend operator fun invoke(): ApiResult<Receipts, NetworkError> {
            val dorleFen = DorleFen
            val request: AirlineRequest = ReceiptsListRequest2(receiptListRequest)
            // The logger may be null, so all logging below is null-safe, and client creation falls
            // back to a new AirlineLogger.
            val logger = dorleFen.domains[request.domainIdentifier.value]
            logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel.InfoLevel())
            request.cachePolicy

            // This path returns before a client exists, so nothing has to be closed and the
            // failures map is not touched.
            if (request.enableAPIBrownout == true) {
                val exception = BrownoutException("${request.endpoint} is not available due to Brownout.")
                logger?.let { (it.logError(exception)) }

                val brownoutResponse = AirlineResponse(
                    HttpStatusCode.ServiceUnavailable,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                // Only the parsed errorBody reaches the result, not the status code. If parsing
                // fails, parseJson gives null and the result is ErrorResult(null).
                return ErrorResult<NetworkError>(
                    parseJson(brownoutResponse.tag, brownoutResponse.errorBody, NetworkError::class.java))
            }

            val client = dorleFen.createHttpClient(request, logger ?: AirlineLogger())
            // The same key is used to read, clear and raise the failure count, so every backoff
            // decision for this request goes through one map entry.
            val cacheKey = dorleFen.getCacheKey(logger, request)

            return try {
                // Do we need to back off?
                if (request.enableBackoff) {
                    // Have we tripped the backoff threshold?
                    val backoffState: BackoffState? = dorleFen.failures.get(cacheKey)
                    // The request is skipped only when a state is recorded and DorleFen still
                    // judges it inside the retry window. The thrown BackoffException is caught
                    // below and is not counted as a new failure.
                    if (backoffState != null && dorleFen.isInRetryBackoff(backoffState))
                    {
                        logger?.log("${dorleFen.buildCacheKey(logger, request)} will be backed off.", LogLevel.InfoLevel())
                        throw BackoffException()
                    }
                }

                // Make the request.
                val responseCall: HttpResponse = when (request.contentType) {
                    ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(client, request, logger)

                    // For these content types the request must be an UploadAirlineRequest.
                    // Otherwise the ClassCastException falls into the Throwable catch and gives
                    // ErrorResult(null).
                    ContentType.PDF, ContentType.JPEG, ContentType.PNG -> dorleFen.createHttpResponseForUpload(client, (request as UploadAirlineRequest))

                    else -> {
                        var response = dorleFen.createHttpResponse(client, request, logger)
                        val httpResponseHandler: CallbackResponseHandler? = request.callbackResponseHandler
                        httpResponseHandler?.let {
                            // Keep handing the response over while the server answers 202 Accepted
                            while (response.status.value == 202) {
                                // Each call returns the next response, so the loop ends only once
                                // the handler yields a status other than 202.
                                response = it.handleResponse(client, response, request, logger)
                            }
                        }
                        response
                    }
                }

                // Parse that response.
                val status = responseCall.status
                // Reading the body as a String can throw. That is caught below like any request
                // failure.
                val body: String = responseCall.body()
                val httpResponse: AirlineResponse = AirlineResponse(status, body)
                // Success, reset failure count to 0.
                if (request.enableBackoff) {
                    // The entry is removed, not set to zero, so the next failure starts again at a
                    // count of 1.
                    dorleFen.failures.remove(cacheKey)
                }

                // Return the parsed request.
                val receipts: Receipts? = httpResponse.body?.let {
                    if (Receipts::class == ResponseBody::class) {
                        val mediaType: MediaType? = httpResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                        it.toResponseBody(mediaType) as Receipts
                    } else {
                        parseJson(httpResponse.tag, it, Receipts::class.java)
                    }
                }

                // A null or unparseable body still gives a SuccessResult, carrying null.
                SuccessResult<Receipts>(receipts)
            } catch (e: Throwable) {
                // Cancellation must propagate so the coroutine stops; the finally block still
                // closes the client.
                if (e is CancellationException) throw e
                // Manage our failure counts
                if (request.enableBackoff && e !is BackoffException) {
                    // Ignore backoff exceptions as it won't increase the backoff from the date it was created. Manage non-backoff failure counts here
                    val currentFailureCount: Int = dorleFen.failures.get(cacheKey)?.failureCount ?: 0
                    // For example, a stored count of 2 becomes a new state with count 3, stamped
                    // with the current time.
                    val newState: BackoffState = BackoffState(currentFailureCount + 1, Instant.now())
                    dorleFen.failures.put(cacheKey, newState)
                    logger?.log("${dorleFen.buildCacheKey(logger, request)}  is being monitored for backoff. It has failed ${newState.failureCount} times.", LogLevel.InfoLevel())
                }

                logger?.log("There was an exception receiving DorleFen response. Throwing an error: $e", LogLevel.ErrorLevel())

                var exception: ErrorResult<NetworkError>

                if (e is BackoffException) {
                    // The count is only read here, for the log message; the backoff path leaves it
                    // unchanged.
                    val failureCount: Int = dorleFen.failures.get(cacheKey)?.failureCount ?: 0
                    logger?.logError(BackoffException("URL: ${dorleFen.buildCacheKey(logger, request)}, FailureCount: ${failureCount}"))

                    // return unavailable exception
                    val backoffResponse =
                        AirlineResponse(
                            HttpStatusCode.TooEarly,
                            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                        )

                    // TooEarly is set on the response, but as in the brownout case only the parsed
                    // error body ends up in the result.
                    exception = ErrorResult<NetworkError>(
                        parseJson(backoffResponse.tag, backoffResponse.errorBody, NetworkError::class.java)
                    )
                } else if (e is AirlineException) {
                    val airlineException: AirlineException = e
                    val errorResponse =
                        AirlineResponse(
                            airlineException.httpErrorCode,
                            errorBody = airlineException.httpErrorBody,
                            headers = airlineException.responseHeaders
                        )
                    // The NetworkError comes from the exception's HTTP error body. It is null when
                    // that body is absent or not valid JSON.
                    exception = ErrorResult<NetworkError>(
                        parseJson(errorResponse.tag, errorResponse.errorBody, NetworkError::class.java)
                    )
                } else {
                    // Any other failure, such as a parsing or cast error, yields an ErrorResult
                    // without a NetworkError.
                    exception = ErrorResult<NetworkError>(null)
                }
                exception
            } finally {
                logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
                // Runs after success, after every caught failure and after rethrown cancellation,
                // so each client created above is closed once.
                client.close()
            }
    }

    /**
     * Returns null for null input and also when Gson throws. The error is logged under the given
     * tag, so callers never see parsing exceptions.
     */
    private fun <T> parseJson(tag: String?, json: String?, clazz: Class<T>): T? {
        return if (json == null) {
            null
        } else try {
            GsonFactory.createGson().fromJson(json, clazz)
        } catch (e: Exception) {
            Log.e(tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
            null
        }
    }
}
