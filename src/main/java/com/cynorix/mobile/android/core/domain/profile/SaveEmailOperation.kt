/*
 * Sends an add-or-edit email request through the shared DorleFen network layer and turns the
 * outcome into an ApiResult holding either an AddEmailResponse or an EmailError. The single invoke
 * method checks for a brownout first, then reads a failures map shared through DorleFen to decide
 * whether to back off. If it goes ahead, it sends the request by content type and parses the body.
 * A failure raises the shared failure count and is mapped to an ErrorResult, and the HTTP client
 * created for the call is closed in a finally block whatever the outcome.
 */
package com.cynorix.mobile.android.core.domain.profile

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.core.domain.profile.model.AddEmailResponse
import com.cynorix.mobile.android.core.domain.profile.model.EmailError
import com.cynorix.mobile.android.core.domain.profile.request.AddEditEmailAirlineRequest
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import logging.LogLevel
import java.time.Instant
import kotlinx.coroutines.CancellationException

/**
 * Holds one request and runs it each time the instance is invoked; all settings, such as brownout,
 * backoff, content type and domain, come from that request.
 */
internal class SaveEmailOperation(private val addEditEmailAirlineRequest: AddEditEmailAirlineRequest) {
        /**
         * Suspends while the request runs; CancellationException is rethrown, and other failures
         * are returned as an ErrorResult.
         */
        suspend operator fun invoke(): ApiResult<AddEmailResponse, EmailError> {
                val dorleFen = DorleFen
                // The logger is looked up by the domain identifier's value and may be null, in
                // which case every logging call below is skipped.
                val logger = dorleFen.domains[addEditEmailAirlineRequest.domainIdentifier.value]
                logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel.Info())
                addEditEmailAirlineRequest.cachePolicy

                // A brownout returns a canned 503 error right away, before any client is created
                // or backoff state is read or changed.
                if (addEditEmailAirlineRequest.enableAPIBrownout) {
                    logger?.let {
                        val brownoutError = """${addEditEmailAirlineRequest.endpoint} is not available due to Brownout."""
                        it.logException(BrownoutException(brownoutError))
                    }
                    return ErrorResult(
                        AirlineResponse(
                            HttpStatusCode.ServiceUnavailable,
                            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                        ).parseErrorBody<EmailError>()
                    )
                }

                // A fresh AirlineLogger is passed only to the client when no domain logger exists;
                // the log calls in this method still use the nullable logger.
                val httpClient = dorleFen.createHttpClient(addEditEmailAirlineRequest, logger ?: AirlineLogger())
                // Every branch of the try and of the catch assigns this before the return.
                lateinit var errorResult: ApiResult<AddEmailResponse, EmailError>
                // This key indexes the failure state shared in DorleFen.failures, so calls that
                // build the same key share one failure count.
                val failuresKey = dorleFen.buildCacheKey(logger, addEditEmailAirlineRequest)

                try {
                    var httpResponse: HttpResponse
                    // A call that is still inside its retry window throws BackoffException, so no
                    // request is sent and the catch maps it to a 425 TooEarly error.
                    if (addEditEmailAirlineRequest.enableBackoff) {
                        dorleFen.failures[failuresKey]?.let { backoffState ->
                            if (dorleFen.isInRetryBackoff(backoffState)) {
                                logger?.log("""${dorleFen.buildCacheKey(
                                    logger,
                                    addEditEmailAirlineRequest
                                )} will be backed off.""", LogLevel.Info())
                                throw BackoffException()
                            }
                        }
                    }

                    when (addEditEmailAirlineRequest.contentType) {
                        ContentType.FORM_URL_ENCODED ->
                            httpResponse = dorleFen.createHttpResponseForFormUrlEncoded(httpClient, addEditEmailAirlineRequest, logger)
                        ContentType.PNG, ContentType.JPEG, ContentType.PDF ->
                            httpResponse = dorleFen.createHttpResponseForUpload(httpClient, (addEditEmailAirlineRequest as UploadAirlineRequest))
                        else -> {
                            httpResponse = dorleFen.createHttpResponse(httpClient, addEditEmailAirlineRequest, logger)

                            // A callback handler is only consulted for the default content types,
                            // not for form or upload requests.
                            var handler = addEditEmailAirlineRequest.callbackResponseHandler

                            if (handler != null) {
                                // Keep handing the response back while the server answers 202 Accepted
                                while (httpResponse.status.value == 202) {
                                    // The loop ends only when the handler returns a response whose
                                    // status is not 202.
                                    httpResponse = handler.handleResponse(httpClient, httpResponse, addEditEmailAirlineRequest, logger)
                                }
                            }
                        }
                    }

                    val statusCode = httpResponse.status
                    val airlineResponse = AirlineResponse(statusCode, httpResponse.body<String>())
                    // A successful response clears the failure entry, so the next failure starts
                    // counting from 1 again.
                    if (addEditEmailAirlineRequest.enableBackoff) dorleFen.failures.remove(failuresKey)
                    // Despite the variable's name, this branch stores a SuccessResult.
                    errorResult = SuccessResult(airlineResponse.parseBody<AddEmailResponse>())
                } catch (ex: Throwable) {
                    // Cancellation is rethrown before any backoff bookkeeping, so it is not
                    // counted as a failure; the finally block still closes the client.
                    if (ex is CancellationException) throw ex
                    // BackoffException is excluded so that a skipped call does not raise the
                    // count; only real attempts that fail are counted.
                    if (addEditEmailAirlineRequest.enableBackoff && ex !is BackoffException) {
                        //before we backoff, increase our failure count
                        val currentFailureCount = dorleFen.failures[failuresKey]?.failureCount ?: 0
                        // For example, with no entry the count becomes 0 + 1 = 1, and an entry
                        // holding 2 becomes 3; the timestamp is reset to now.
                        val updatedBackoffState = BackoffState(currentFailureCount + 1, Instant.now())
                        dorleFen.failures[failuresKey] = updatedBackoffState
                        logger?.log("""${dorleFen.buildCacheKey(logger, addEditEmailAirlineRequest)}  is being monitored for backoff. It has failed ${
                            updatedBackoffState.failureCount
                        } times.""", LogLevel.Info())
                    }
                    logger?.log("There was an exception receiving DorleFen response. Throwing an error: $ex", LogLevel.Error())

                    when(ex) {
                        is BackoffException -> {
                            // Because the increment was skipped for BackoffException, this reads
                            // the count left by earlier real failures.
                            val failureCount = dorleFen.failures[failuresKey]?.failureCount ?: 0
                            logger?.let {
                                val requestUrl = dorleFen.buildCacheKey(logger, addEditEmailAirlineRequest)
                                val error = """URL: $requestUrl, FailureCount: $failureCount"""
                                it.logException(BackoffException(error))
                            }
                            // The status here is 425 TooEarly, while the error body carries code
                            // 503.
                            errorResult = ErrorResult(
                                AirlineResponse(
                                    HttpStatusCode.TooEarly,
                                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                                ).parseErrorBody<EmailError>()
                            )
                        }
                        is AirlineException -> {
                            // The server's status, body and headers are taken from the exception,
                            // so the EmailError reflects what the server actually sent.
                            errorResult = ErrorResult(
                                AirlineResponse(
                                    ex.httpErrorCode,
                                    errorBody = ex.httpErrorBody,
                                    headers = ex.responseHeaders
                                ).parseErrorBody<EmailError>()
                            )
                        }
                        else -> {
                            // Any other exception yields an ErrorResult carrying null, so callers
                            // get no parsed error details.
                            errorResult = ErrorResult(null)
                        }
                    }
                } finally {
                    logger?.log("About to call client.close() and return the response", LogLevel.Info())
                    // This runs on success, on a mapped failure and on a rethrown cancellation
                    // alike.
                    httpClient.close()
                }

                return errorResult
        }
}
