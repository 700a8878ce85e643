/*
 * Builds a GraphQL getConfigValues mutation for one conversation, wraps it in a DorleFen request
 * and sends it on the IO dispatcher, returning the parsed body or an error result. The request's
 * flags pick the path: a brownout flag returns a canned 503 error without any network call, and a
 * backoff flag makes the call read and update the shared DorleFen.failures map keyed by the
 * request's cache key. Network calls go through a client created per call and closed in the
 * finally block, whichever branch returns. Failures other than cancellation become ErrorResult
 * values.
 */
package com.cynorix.mobile.android.core.domain.concierge.datasource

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
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.concierge.ConciergeConfigValuesAirlineRequest
import com.cynorix.mobile.android.core.domain.concierge.request.ConciergeConfigValuesRequest
import com.cynorix.mobile.android.core.domain.concierge.request.ConfigVariables
import com.cynorix.mobile.android.core.domain.concierge.response.ConciergeConfigValuesResponse
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel
import java.time.Instant
import kotlinx.coroutines.CancellationException

/**
 * Fetches concierge config values over DorleFen and turns every outcome (brownout, backoff,
 * HTTP success, failure) into an ApiResult instead of throwing. Only cancellation is rethrown.
 */
class ConciergeDataSourceRetrieveConfigValues {

    /**
     * Retrieves the config values for the given conversation.
     * @param conversationId The conversation whose config values are requested.
     * @return The response object.
     */
    suspend fun retrieveConfigValues(conversationId: String): ApiResult<ConciergeConfigValuesResponse, NetworkError> =
        withContext(Dispatchers.IO) {
            // The ${'$'} escapes keep GraphQL's $conversationId variable literal instead of
            // triggering Kotlin string interpolation, and trimIndent strips the source indentation
            // before sending.
            val query = """
                mutation MyMutation(${'$'}conversationId: String!) {
                  getConfigValues(conversationId: ${'$'}conversationId) {
                    conversationId
                    data {
                      error
                      recommendations {
                        text
                      }
                      sequenceId
                      state
                      messageId
                      configValues {
                        key
                        values
                      }
                    }
                  }
                }
            """.trimIndent().trim()
            // The conversation id travels only through the variables object and is never spliced
            // into the query text.
            val variables = ConfigVariables(conversationId = conversationId)
            val request = ConciergeConfigValuesAirlineRequest(
                body = ConciergeConfigValuesRequest(
                    query = query,
                    variables = variables
                ))

            // The logger is looked up by the request's domain identifier and may be null, so every
            // later log call is null-safe, while the HTTP client falls back to a fresh
            // AirlineLogger.
            val logger = DorleFen.domains[request.domainIdentifier.value]
            logger?.log("DorleFen initialized with domain: " + logger.domain, LogLevel.InfoLevel())

            val airlineResponse: ApiResult<ConciergeConfigValuesResponse, NetworkError>
            val cachePolicy = request.cachePolicy

            // With brownout enabled no client is created and nothing is sent; the caller gets a
            // ServiceUnavailable error parsed from the fixed 503 body.
            airlineResponse = if (request.enableAPIBrownout) {
                logger?.logException(BrownoutException(request.endpoint + " is not available due to Brownout."))

                ErrorResult(
                    AirlineResponse(
                        HttpStatusCode.ServiceUnavailable,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    ).parseErrorBody()
                )
            } else {
                val client = DorleFen.createHttpClient(request, logger ?: AirlineLogger())
                // This key indexes the shared failures map, so the pre-call check, the reset on
                // success and the count increase on failure all touch the same entry.
                val cacheKey = DorleFen.getCacheKey(logger, request)

                try {
                    if (request.enableBackoff) {
                        val backoffState = DorleFen.failures[cacheKey]
                        // A recorded failure only blocks the call while isInRetryBackoff reports
                        // the window as still open; throwing here skips the request and lands in
                        // the catch block's backoff branch.
                        if (backoffState != null && DorleFen.isInRetryBackoff(backoffState)) {
                            logger?.log(
                                DorleFen.buildCacheKey(logger, request) + " will be backed off.", LogLevel.InfoLevel()
                            )
                            throw BackoffException()
                        }
                    }

                    // The content type selects the DorleFen sender: form-encoded, file upload for
                    // PNG, JPEG and PDF, or the default sender for everything else.
                    val httpResponse: HttpResponse = when (request.contentType) {
                        ContentType.FORM_URL_ENCODED -> DorleFen.createHttpResponseForFormUrlEncoded(
                            client,
                            request,
                            logger
                        )

                        ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                            // Upload content types require the request to be an
                            // UploadAirlineRequest; if it is not, the cast throws, and the catch
                            // block turns that into ErrorResult(null).
                            DorleFen.createHttpResponseForUpload(
                                client,
                                request as UploadAirlineRequest
                            )
                        }

                        else -> {
                            var response = DorleFen.createHttpResponse(
                                client,
                                request,
                                logger
                            )
                            val callbackResponseHandler = request.callbackResponseHandler
                            if (callbackResponseHandler != null) {
                                // Keep handing the response to the handler while the server answers 202 Accepted.
                                while (response.status.value == 202) {
                                    // Each handler call yields the next response, and the loop
                                    // ends only once a status other than 202 comes back.
                                    response = callbackResponseHandler.handleResponse(client, response, request, logger)
                                }
                            }
                            response
                        }
                    }

                    val statusCode = httpResponse.status
                    // The status is not checked here; whatever response arrives is read as text
                    // and handed to parseBody.
                    val bodyRawText: String = httpResponse.body()

                    val airlineResponse1 = AirlineResponse(
                        statusCode = statusCode,
                        body = bodyRawText
                    )
                    // A completed round trip clears the failure record, so the next call starts
                    // with no backoff.
                    if (request.enableBackoff) {
                        DorleFen.failures.remove(cacheKey)
                    }

                    SuccessResult(airlineResponse1.parseBody())
                } catch (t: Throwable) {
                    // Cancellation is rethrown so coroutine cancellation still propagates instead
                    // of being reported as a network error.
                    if (t is CancellationException) throw t
                    // A BackoffException comes from the pre-check rather than a real failure, so
                    // it does not raise the count. Example: an entry with failureCount 2 becomes
                    // BackoffState(3, now); with no entry the count starts at 0 and becomes 1.
                    if (request.enableBackoff && t !is BackoffException) {
                        val failure = DorleFen.failures[cacheKey]
                        var count = 0
                        if (failure != null) {
                            count = failure.failureCount
                        }
                        count++
                        val now = Instant.now()
                        val newFailure = BackoffState(count, now)
                        DorleFen.failures[cacheKey] = newFailure
                        logger?.log(
                            DorleFen.buildCacheKey(logger, request) + "  is being monitored for backoff. It has failed " + newFailure.failureCount + " times.",
                            LogLevel.InfoLevel()
                        )
                    }

                    logger?.log(
                        "There was an exception receiving DorleFen response. Throwing an error: $t",
                        LogLevel.ErrorLevel()
                    )
                    // Backed-off calls report TooEarly as the status while reusing the brownout
                    // path's 503 error text; the logged count is read back from the map and is
                    // unchanged by this call.
                    if (t is BackoffException) {
                        val cache = DorleFen.failures[cacheKey]
                        var count = 0
                        if (cache != null) {
                            count = cache.failureCount
                        }

                        logger?.logException(BackoffException("URL: " + DorleFen.buildCacheKey(logger, request) + ", FailureCount: " + count))
                        val errorBody =
                            "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                        ErrorResult(
                            AirlineResponse(
                                statusCode = HttpStatusCode.TooEarly,
                                errorBody = errorBody
                            ).parseErrorBody()
                        )

                    } else {
                        // An AirlineException carries the server's status, body and headers, so
                        // the error is parsed from those; any other throwable yields an
                        // ErrorResult with no payload.
                        if (t is AirlineException) {
                            ErrorResult(
                                AirlineResponse(
                                    statusCode = t.httpErrorCode,
                                    errorBody = t.httpErrorBody,
                                    headers = t.responseHeaders
                                ).parseErrorBody()
                            )
                        } else {
                            ErrorResult(null)
                        }
                    }
                } finally {
                    // This runs on every exit from the try, including the rethrown cancellation,
                    // so the per-call client is closed in each case.
                    logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
                    client.close()
                }
            }

            val dataReceived = airlineResponse

            dataReceived
        }
}
