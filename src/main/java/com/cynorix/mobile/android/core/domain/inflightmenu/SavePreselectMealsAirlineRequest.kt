/*
 * Sends a list of pre-selected meal entries to the airline backend and turns the outcome into an
 * ApiResult holding either a parsed SavePreSelectMealResponse or a NetworkError. The request
 * object supplies its own domain, endpoint and body, and getResult runs the whole exchange through
 * DorleFen on the IO dispatcher. The steps run in order: a brownout check that returns a canned
 * 503 error, a backoff check, a send chosen by content type, optional polling while the status is
 * 202, and then parsing. Failures other than backoff raise a per-key count in the shared
 * DorleFen.failures map, and a success removes that entry, so later calls with the same key see
 * this state. The HTTP client is created only after the brownout check, and the finally block
 * closes it on every path after that.
 */
package com.cynorix.mobile.android.core.domain.inflightmenu

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.inflightmenu.request.SavePreSelectMealRequestBody
import com.cynorix.mobile.android.core.domain.inflightmenu.response.SavePreSelectMealResponse
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel
import java.time.Instant
import kotlinx.coroutines.CancellationException

/**
 * Binds a fixed domain identifier and endpoint to the given payload, which becomes the request
 * body as passed.
 */
class SavePreselectMealsAirlineRequest(payload: List<SavePreSelectMealRequestBody>) : AirlineRequest {

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("v3")

    override val endpoint: String = "trips/meal/addPassengerMeal"

    override val body: List<SavePreSelectMealRequestBody> = payload

    suspend fun getResult(): ApiResult<SavePreSelectMealResponse, NetworkError> {

        return withContext(Dispatchers.IO) {

            val request: AirlineRequest = this@SavePreselectMealsAirlineRequest
            // Null when no logger is registered for the "v3" domain; every later log call uses ?.
            // and is then skipped, and client creation below falls back to a fresh AirlineLogger.
            val domainLogger: AirlineLogger? = DorleFen.domains[request.domainIdentifier.value]

            domainLogger?.log(
                "DorleFen initialized with domain: ${domainLogger.domain}",
                LogLevel.InfoLevel(),
            )

            val cachePolicy = request.cachePolicy

            // Check if API Brownout is enabled for this request and return an error result if it is.
            if (request.enableAPIBrownout) {
                domainLogger?.logException(BrownoutException("${request.endpoint} is not available due to Brownout."))
                // The brownout path returns before any client exists, so nothing needs closing.
                // The caller gets the canned body parsed as NetworkError, as if the server had
                // answered 503.
                val mockHttpResponse = AirlineResponse(
                    statusCode = HttpStatusCode.ServiceUnavailable,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                )

                return@withContext ErrorResult(
                    mockHttpResponse.parseErrorBody<NetworkError>(),
                )

            }

            val client = DorleFen.createHttpClient(request, domainLogger ?: AirlineLogger())
            // The same key is read, set and removed in the failures map below, so all calls that
            // produce this key share one failure count.
            val cacheKey: String = DorleFen.getCacheKey(domainLogger, request)
            try {
                // Check back off
                if (request.enableBackoff) {
                    val failureCount = DorleFen.failures[cacheKey]

                    // An existing BackoffState is judged by DorleFen.isInRetryBackoff. A missing
                    // entry, meaning no failure recorded since the last success, always lets the
                    // request proceed.
                    if (failureCount != null && DorleFen.isInRetryBackoff(failureCount)) {
                        domainLogger?.log(
                            "${DorleFen.buildCacheKey(
                                domainLogger,
                                request,
                            )} will be backed off.",
                            LogLevel.InfoLevel(),
                        )
                        // Jumps straight to the catch block, where backoff is excluded from the
                        // failure increment and becomes a TooEarly error result.
                        throw BackoffException()
                    }
                }
                // proceed with request

                val response: HttpResponse =
                    when (request.contentType) {
                        ContentType.FORM_URL_ENCODED -> DorleFen.createHttpResponseForFormUrlEncoded(
                            client,
                            request,
                            domainLogger,
                        )

                        ContentType.PNG, ContentType.JPEG, ContentType.PDF -> DorleFen.createHttpResponseForUpload(
                            client,
                            request as UploadAirlineRequest,
                        )

                        else -> {
                            // Polling has no count or delay here. It ends only when the handler
                            // returns a status other than 202, and each loop pass does one handler
                            // call.
                            var callbackResponse = DorleFen.createHttpResponse(
                                client,
                                request,
                                domainLogger,
                            )
                            // If an optional CallbackResponseHandler is provided, we'll use it to handle the callback.
                            request.callbackResponseHandler?.let { callbackResponseHandler ->
                                // wait for the completion of the request.
                                while (callbackResponse.status.value == 202) {
                                    // 202 Accepted: the request isn't complete yet, so the handler provides the next response.
                                    callbackResponse = callbackResponseHandler.handleResponse(client, callbackResponse, request, domainLogger)
                                }
                            }

                            // return the final response so the request can be completed.
                            callbackResponse
                        }
                    }

                // The body is read fully as text before parsing, so the AirlineResponse holds the
                // raw string alongside the status.
                val rawResponseBody: String = response.body()
                val airlineResponse =
                    AirlineResponse(
                        statusCode = response.status,
                        body = rawResponseBody,
                    )

                // Remove since it succeeded
                if (request.enableBackoff) {
                    // Clearing the entry resets backoff, so the next failure for this key starts
                    // again at a count of 1.
                    DorleFen.failures.remove(cacheKey)
                }

                // Parse the response body DTO.
                SuccessResult(airlineResponse.parseBody<SavePreSelectMealResponse>())
            } catch (exception: Throwable) {
                // Cancellation is rethrown so coroutine cancellation propagates instead of turning
                // into an ErrorResult, and the finally block still closes the client.
                if (exception is CancellationException) throw exception
                // keep track of failures to deal with backoff
                if (request.enableBackoff && !(exception is BackoffException)) {
                    // Worked example: a stored count of 2 gives a new BackoffState of 3 stamped
                    // with the current time, and a missing entry gives 0, which becomes 1.
                    val failureCount: Int = DorleFen.failures[cacheKey]?.failureCount ?: 0
                    // failureState has a count of +1, is used to log the failure below and
                    // goes in as the new value for the failures cache
                    val failureState =
                        BackoffState(
                            failureCount + 1,
                            Instant.now(),
                        )
                    // update status in failures cache
                    DorleFen.failures[cacheKey] = failureState
                    // log failures
                    domainLogger?.log(
                        "${DorleFen.buildCacheKey(
                            domainLogger,
                            request,
                        )}  is being monitored for backoff. It has failed ${failureState.failureCount} times.",
                        LogLevel.InfoLevel(),
                    )
                }

                // This error log runs for every caught failure except cancellation, including
                // backoff rejections.
                domainLogger?.log(
                    "There was an exception receiving DorleFen response. Throwing an error: $exception",
                    LogLevel.ErrorLevel(),
                )

                // The value of this when becomes the result of withContext and so of getResult.
                when (exception) {
                    // check if back-off exception
                    is BackoffException -> {
                        // Backoff does not raise the count, so this reads the value that triggered
                        // the rejection, for the log only.
                        val failureCount: Int = DorleFen.failures[cacheKey]?.failureCount ?: 0
                        // log exception indicating that it hit back-off condition for this request
                        domainLogger?.logException(BackoffException("URL: ${DorleFen.buildCacheKey(domainLogger, request)}, FailureCount: $failureCount"))
                        // The canned error body is the same text as in the brownout case, but the
                        // status is TooEarly rather than ServiceUnavailable.
                        val mockHttpResponse =
                            AirlineResponse(
                                statusCode = HttpStatusCode.TooEarly,
                                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                            )
                        ErrorResult(mockHttpResponse.parseErrorBody<NetworkError>())

                    }
                    // check if airline exception
                    is AirlineException -> {
                        // The server's status, error body and headers are copied from the
                        // exception so parseErrorBody reads the real error. Any other throwable
                        // falls to ErrorResult(null), which carries no error details.
                        val errorResponse =
                            AirlineResponse(
                                statusCode = exception.httpErrorCode,
                                errorBody = exception.httpErrorBody,
                                headers = exception.responseHeaders,
                            )

                        ErrorResult(errorResponse.parseErrorBody<NetworkError>())
                    }
                    // generic exception
                    else -> ErrorResult(null)
                }
            } finally {
                domainLogger?.log(
                    "About to call client.close() and return the response",
                    LogLevel.InfoLevel(),
                )
                // This runs after success, error results and rethrown cancellation alike, so each
                // client created for a call is closed before the result leaves withContext.
                client.close()
            }
        }
    }
}
