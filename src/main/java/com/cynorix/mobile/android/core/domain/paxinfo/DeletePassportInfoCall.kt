/*
 * Sends a delete-passport request wrapped in a pax-info envelope and turns the outcome into an
 * ApiResult of either a parsed PaxInfoResponse or a NetworkError. The call checks for a brownout
 * and answers with an enforced 503 error, then builds an HTTP client. It consults the shared
 * DorleFen.failures map, keyed by the request's cache key, to skip calls still in backoff. After
 * sending, it either clears that failure record on success or increments it on failure. The client
 * is closed in a finally block on every path after it is created.
 */
package com.cynorix.mobile.android.core.domain.paxinfo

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
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.paxinfo.request.DeletePassportRequest
import com.cynorix.mobile.android.core.domain.paxinfo.request.PaxInfoRequest
import com.cynorix.mobile.android.core.domain.paxinfo.response.PaxInfoResponse
import com.cynorix.mobile.android.core.domain.utils.getRequestInfo
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlin.reflect.typeOf
import kotlinx.coroutines.CancellationException
import logging.LogLevel
import typeinfo.TypeInfos

/**
 * Sends the delete passport request through DorleFen, reading the raw body as a string
 * before it is parsed into a [PaxInfoResponse].
 */
internal class DeletePassportInfoCall(
    private val deletePassportInfoRequest: DeletePassportRequest,
) {
    suspend operator fun invoke(): ApiResult<PaxInfoResponse, NetworkError> {
        // The caller's DeletePassportRequest becomes the body of a PaxInfoRequest, alongside the
        // request info from getRequestInfo(), and that is wrapped again for DorleFen.
        val airlineRequest =
            ManagePaxInfoAirlineRequest(
                PaxInfoRequest(
                    requestInfo = getRequestInfo(),
                    body = deletePassportInfoRequest,
                ),
            )

        // The logger is null when no domain is registered for this identifier, so every later log
        // call is null-safe and client creation falls back to a fresh AirlineLogger.
        val domainLogger =
            DorleFen.domains[airlineRequest.domainIdentifier.value]?.apply {
                log("DorleFen initialized with domain: ${this.domain}", LogLevel.InfoLevel())
            }

        airlineRequest.cachePolicy

        val client =
            airlineRequest.run {
                if (enableAPIBrownout) {
                    domainLogger?.logException(BrownoutException("$endpoint is not available due to Brownout."))

                    val enforcedErrorResponse =
                        AirlineResponse(
                            statusCode = HttpStatusCode.ServiceUnavailable,
                            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                        )

                    // Because run is inline, this return leaves invoke itself, so no client is
                    // built and no cache key or backoff state is touched during a brownout.
                    return ErrorResult(enforcedErrorResponse.parseErrorBody<NetworkError>())
                }

                DorleFen.createHttpClient(airlineRequest, domainLogger ?: AirlineLogger())
            }

        // This key indexes DorleFen.failures both for the backoff check before sending and for the
        // update after success or failure.
        val cacheKey = DorleFen.getCacheKey(domainLogger, airlineRequest)

        try {
            if (airlineRequest.enableBackoff) {
                // Nothing is checked when there is no failure record for this key, so a first call
                // or one after a success always goes out.
                DorleFen.failures[cacheKey]?.let { backoffState ->
                    if (DorleFen.isInRetryBackoff(backoffState)) {
                        domainLogger?.log(
                            "${
                                DorleFen.buildCacheKey(
                                    domainLogger,
                                    airlineRequest,
                                )
                            } will be backed off.",
                            LogLevel.InfoLevel(),
                        )
                        // The throw jumps to the catch block, which deliberately does not count it
                        // as a new failure, and then to the finally block, which still closes the
                        // client.
                        throw BackoffException()
                    }
                }
            }

            val airlineResponse =
                client.run {
                    val response =
                        when (airlineRequest.contentType) {
                            // The content type picks how the request is sent, and all three
                            // branches yield a response whose body is read the same way below.
                            ContentType.FORM_URL_ENCODED ->
                                DorleFen.createHttpResponseForFormUrlEncoded(
                                    this,
                                    airlineRequest,
                                    domainLogger,
                                )

                            // If the request is not an UploadAirlineRequest, the cast throws, and
                            // the catch block turns that into ErrorResult(null).
                            ContentType.JPEG, ContentType.PNG, ContentType.PDF ->
                                DorleFen.createHttpResponseForUpload(
                                    this,
                                    airlineRequest as UploadAirlineRequest,
                                )

                            else ->
                                DorleFen.createHttpResponse(
                                    this,
                                    airlineRequest,
                                    domainLogger,
                                ).let { result ->
                                    val handler = airlineRequest.callbackResponseHandler

                                    if (handler != null) {
                                        // Each handler call receives the latest response and
                                        // returns the next one, and only a status other than 202
                                        // ends the loop.
                                        var callbackReceivedResponse = result
                                        // Keep polling the callback handler while the server answers 202 Accepted
                                        while (callbackReceivedResponse.status.value == 202) {
                                            callbackReceivedResponse =
                                                handler.handleResponse(
                                                    this,
                                                    callbackReceivedResponse,
                                                    airlineRequest,
                                                    domainLogger,
                                                )
                                        }

                                        return@let callbackReceivedResponse
                                    }

                                    return@let result
                                }
                        }

                    // The body is read as a raw String. A null body makes the cast throw, and the
                    // catch block maps that to ErrorResult(null).
                    val assembledJson =
                        response.call.bodyNullable(
                            TypeInfos.createTypeInfo(
                                String::class.java,
                                String::class,
                                typeOf<String>(),
                            ),
                        ) as String

                    AirlineResponse(
                        statusCode = response.status,
                        body = assembledJson,
                    )
                }

            // A success removes the failure record, so the next failure for this key starts
            // counting again from 1.
            if (airlineRequest.enableBackoff) {
                DorleFen.failures.remove(cacheKey)
            }

            // A body that fails to parse throws inside the try and is mapped like any other error
            // below.
            return SuccessResult2(airlineResponse.parseBody<PaxInfoResponse>())
        } catch (throwable: Throwable) {
            // Cancellation is rethrown untouched, so it is neither recorded as a backoff failure
            // nor turned into an ErrorResult. The finally block still closes the client.
            if (throwable is CancellationException) throw throwable
            // Each real failure bumps the count stored under the cache key and stamps the current
            // time. For example, an existing count of 2 becomes 3, and with no record it becomes
            // 1.
            if (airlineRequest.enableBackoff && throwable !is BackoffException) {
                val existingBackoffState = DorleFen.failures[cacheKey]
                val backoffState =
                    BackoffState(
                        failureCount =
                            if (existingBackoffState == null) {
                                1
                            } else {
                                existingBackoffState.failureCount + 1
                            },
                        failureTime = Instant.now(),
                    )
                DorleFen.failures[cacheKey] = backoffState

                domainLogger?.log(
                    "${
                        DorleFen.buildCacheKey(
                            domainLogger,
                            airlineRequest,
                        )
                    }  is being monitored for backoff. It has failed ${
                        backoffState.failureCount
                    } times.",
                    LogLevel.InfoLevel(),
                )
            }

            domainLogger?.log(
                "There was an exception receiving DorleFen response. Throwing an error: $throwable",
                LogLevel.ErrorLevel(),
            )

            when (throwable) {
                is BackoffException ->
                    {
                        // A missing record is reported as a count of 0.
                        val failureCount = DorleFen.failures[cacheKey]?.failureCount ?: 0
                        domainLogger?.logException(
                            BackoffException(
                                "URL: ${
                                    DorleFen.buildCacheKey(
                                        domainLogger,
                                        airlineRequest,
                                    )
                                }, FailureCount: $failureCount",
                            ),
                        )

                        // The enforced error uses status TooEarly, and its fixed JSON body is
                        // parsed into a NetworkError just as a brownout's is.
                        val enforcedBackoffResponse =
                            AirlineResponse(
                                statusCode = HttpStatusCode.TooEarly,
                                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                            )

                        return ErrorResult(enforcedBackoffResponse.parseErrorBody<NetworkError>())
                    }

                is AirlineException -> {
                    // The status code, body and headers carried by the exception are rebuilt into
                    // a response so its error body can be parsed as a NetworkError.
                    val airlineResponse =
                        AirlineResponse(
                            statusCode = throwable.httpErrorCode,
                            errorBody = throwable.httpErrorBody,
                            headers = throwable.responseHeaders,
                        )

                    return ErrorResult(airlineResponse.parseErrorBody<NetworkError>())
                }

                else -> {
                    // Any other throwable, such as a cast or parse failure, yields an error result
                    // with no NetworkError.
                    return ErrorResult(null)
                }
            }
        } finally {
            domainLogger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
            // This is reached after every return or throw in the try, so the client is never left
            // open once it has been created.
            client.close()
        }
    }
}
