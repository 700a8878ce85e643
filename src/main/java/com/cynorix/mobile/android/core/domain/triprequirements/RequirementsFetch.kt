/*
 * Fetches trip requirements for one confirmation number through the shared DorleFen object and
 * wraps the outcome as an ApiResult of RequirementsResponse or TripRequirementError. A call first
 * tries the on-device cache. If brownout is enabled, it returns a canned error. Otherwise it
 * builds an HTTP client, checks retry backoff and sends the request in the form its content type
 * asks for. A successful body is written back to the cache and parsed with Gson. A failure updates
 * the DorleFen failures map that later calls read for backoff, and the client is closed in a
 * finally block once the request attempt has started.
 */
package com.cynorix.mobile.android.core.domain.triprequirements

import android.content.Context
import android.util.Log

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
import com.cynorix.mobile.dorlefen.models.CacheWrapper
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.core.domain.triprequirements.request.GetRequirementsAirlineRequest
import com.cynorix.mobile.android.core.domain.triprequirements.request.RequirementsRequest
import com.cynorix.mobile.android.core.domain.triprequirements.response.RequirementsResponse
import com.cynorix.mobile.android.core.domain.triprequirements.response.TripRequirementError

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode

import java.time.Instant
import kotlinx.coroutines.CancellationException

import logging.LogLevel

/**
 * Holds one request's settings. bustCache, brownOut and isInCheckinWindow reach the network layer
 * only through GetRequirementsAirlineRequest, and a null cacheContext turns off both the cache
 * read and the cache write.
 */
class RequirementsFetch(
    private val requirementsRequest: RequirementsRequest,
    private val bustCache: Boolean,
    private val brownOut: Boolean,
    private val isInCheckinWindow: Boolean,
    private val cacheContext: Context?
) {

    /**
     * Returns a SuccessResult whose parsed body may be null, or an ErrorResult holding a parsed
     * error or null. Inside the request step, every Throwable except CancellationException becomes
     * an ErrorResult rather than being thrown.
     */
    suspend operator fun invoke(
    ): ApiResult<RequirementsResponse, TripRequirementError> {
        val dorleFen = DorleFen
        val request = GetRequirementsAirlineRequest(
            requirementsRequest,
            bustCache, brownOut, isInCheckinWindow
        )

        val context = cacheContext
        val confirmationNum = requirementsRequest.confirmationNumber
        // The logger is looked up by the request's domain identifier and may be null, so every log
        // call below is null-safe and the client falls back to a fresh AirlineLogger.
        val loggerToUse = dorleFen.domains[request.domainIdentifier.value]

        /**
         * Logs the domain the comms are initialized with.
         */
        loggerToUse?.log(
            "DorleFen initialized with domain: ${loggerToUse.domain}",
            LogLevel.InfoLevel()
        )

        // The cache is read only when the request has a cache policy and a Context exists. A
        // non-null hit returns from invoke right away, before the brownout and backoff checks, so
        // a cached answer is served even during brownout.
        if (request.cachePolicy != null && context != null)
            dorleFen.readCache(
                context,
                request,
                confirmationNum
            )?.also {
                val response = AirlineResponse(
                    statusCode = HttpStatusCode.OK,
                    body = it
                )
                return SuccessResult(
                    parseGson<RequirementsResponse>(
                        rawBody = response.body,
                        tag = response.tag
                    )
                )
            }

        // Brownout answers with a local error body without creating a client or touching the
        // failures map, so it never counts toward backoff.
        if (request.enableAPIBrownout) {
            loggerToUse?.apply {
                logException(
                    BrownoutException("${request.endpoint} is not available due to Brownout.")
                )
            }

            val errorResponse = AirlineResponse(
                statusCode = HttpStatusCode.ServiceUnavailable,
                errorBody =
                    """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}"""
            )
            return ErrorResult(
                parseGson<TripRequirementError>(
                    rawBody = errorResponse.errorBody,
                    tag = errorResponse.tag
                )
            )
        }

        // Built before the try so the finally block can close it. The fallback logger means client
        // creation does not depend on a domain entry existing.
        val client = dorleFen.createHttpClient(
            request,
            loggerToUse ?: AirlineLogger()
        )

        // The same key indexes dorleFen.failures for the backoff check, for the reset on success
        // and for the failure count in the catch block.
        val cacheKey = dorleFen.getCacheKey(loggerToUse, request)

        return try {
            // Check if the request should be backed off.
            if (request.enableBackoff) {
                val backoffState = dorleFen.failures[cacheKey]
                if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                    loggerToUse?.apply {
                        log(
                            "${dorleFen.buildCacheKey(
                                this,
                                request
                            )} will be backed off.",
                            LogLevel.InfoLevel()
                        )
                    }
                    // Thrown inside the try so it lands in the catch below, which skips raising
                    // the count for it and maps it to a TooEarly error.
                    throw BackoffException()
                }
            }

            // Form-encoded requests and PNG, JPEG or PDF uploads use dedicated senders. Everything
            // else goes through the generic sender, and that branch alone follows 202 responses.
            val response: HttpResponse = when (request.contentType) {
                ContentType.FORM_URL_ENCODED -> {
                    dorleFen.createHttpResponseForFormUrlEncoded(
                        client,
                        request,
                        loggerToUse
                    )
                }

                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                    dorleFen.createHttpResponseForUpload(
                        client,
                        request as UploadAirlineRequest
                    )
                }

                else -> {
                    var tempResponse =
                        dorleFen.createHttpResponse(client, request, loggerToUse)
                    val responseHandler = request.callbackResponseHandler
                    // The handler keeps following up while the server answers 202 Accepted.
                    if (responseHandler != null)
                        // The loop ends only when the handler returns a status other than 202.
                        // With no handler, the first response is used as is, even when it is 202.
                        while (tempResponse.status.value == 202) {
                            tempResponse = responseHandler.handleResponse(
                                client,
                                tempResponse,
                                request,
                                loggerToUse
                            )
                        }
                    tempResponse
                }
            }


            // No status check follows: whatever response the sender returns is read as text,
            // cached and parsed as a RequirementsResponse.
            val parsedResponse = AirlineResponse(
                statusCode = response.status,
                body = response.body<String>()
            )

            // Caching depends only on a Context being present, not on cachePolicy. The body is
            // parsed as a generic Any for storage, with the confirmation number as subdirectory.
            if (context != null) {
                dorleFen.writeCache(
                    cacheWrapper = CacheWrapper.CachedWrapper(
                        request,
                        parseGson<Any>(
                            rawBody = parsedResponse.body,
                            tag = parsedResponse.tag
                        ),
                        context,
                        confirmationNum
                    ),
                    request = request,
                    responseModel = parseGson<Any>(
                        rawBody = parsedResponse.body,
                        tag = parsedResponse.tag
                    ),
                    context = context,
                    subdirectory = confirmationNum
                )
            }

            //Remove from failure monitoring after a successful response.
            if (request.enableBackoff)
                // Removing the entry resets the count, so the next failure starts over at 1.
                dorleFen.failures.remove(cacheKey)
            val desResponse = parseGson<RequirementsResponse>(
                rawBody = parsedResponse.body,
                tag = parsedResponse.tag
            )
            SuccessResult(desResponse)
        } catch (e: Throwable) {
            // Rethrowing keeps coroutine cancellation working, and the finally block still closes
            // the client.
            if (e is CancellationException) throw e
            // Every other failure, including AirlineException, raises the count by one and stamps
            // the current time. BackoffException is excluded, so a call refused by backoff leaves
            // the stored state unchanged.
            if (request.enableBackoff && e !is BackoffException) {
                val backoffState = dorleFen.failures[cacheKey]
                // Example: with no entry this reads 0 and stores 1. A second failure reads 1 and
                // stores 2.
                val failureCount = backoffState?.failureCount ?: 0

                val newState = BackoffState(
                    failureCount = failureCount + 1,
                    failureTime = Instant.now()
                )
                dorleFen.failures[cacheKey] = newState
                loggerToUse?.log(
                    "${
                        dorleFen.buildCacheKey(
                            loggerToUse,
                            request
                        )
                    }  is being monitored for backoff. It has failed ${newState.failureCount} times.",
                    LogLevel.InfoLevel()
                )
            }

            loggerToUse?.log(
                "There was an exception receiving DorleFen response. Throwing an error: $e",
                LogLevel.ErrorLevel()
            )

            val exception: ApiResult<RequirementsResponse, TripRequirementError> = when (e) {
                is BackoffException -> {
                    // The count read here is the one left by the failure that started the backoff,
                    // since this path did not change it.
                    val backoffState = dorleFen.failures[cacheKey]
                    val failureCount = backoffState?.failureCount ?: 0
                    loggerToUse?.apply {
                        logException(
                            BackoffException("URL: ${dorleFen.buildCacheKey(this, request)}, FailureCount: $failureCount")
                        )
                    }

                    val errorResponse = AirlineResponse(
                        statusCode = HttpStatusCode.TooEarly,
                        errorBody =
                            """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}"""
                    )

                    ErrorResult(
                        parseGson<TripRequirementError>(
                            rawBody = errorResponse.errorBody,
                            tag = errorResponse.tag
                        )
                    )
                }
                is AirlineException -> {
                    // The status, body and headers from the exception are carried over, but only
                    // the body is parsed into TripRequirementError.
                    val errorResponse = AirlineResponse(
                        statusCode = e.httpErrorCode,
                        errorBody = e.httpErrorBody,
                        headers = e.responseHeaders
                    )
                    ErrorResult(
                        parseGson<TripRequirementError>(
                            rawBody = errorResponse.errorBody,
                            tag = errorResponse.tag
                        )
                    )
                }
                else -> {
                    // Any other throwable yields an ErrorResult with no payload, so callers cannot
                    // tell these failures apart from the result alone.
                    ErrorResult(null)
                }
            }
            exception
        } finally {
            loggerToUse?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
            // Runs after both the success return and the error return. A new client is created for
            // each call and closed here.
            client.close()
        }
    }

    /**
     * Reified T lets one helper parse into any model class. A null body or a Gson failure yields
     * null, and the failure is logged under tag through Android Log, so callers must accept a null
     * payload inside both SuccessResult and ErrorResult.
     */
    private inline fun <reified T : Any> parseGson(rawBody: String?, tag: String): T? {
        return rawBody?.let { body ->
            try {
                GsonFactory.createGson().fromJson(body, T::class.java)
            } catch (e: Exception) {
                Log.e(tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                // Swallowing the exception means a malformed body surfaces as a null payload
                // rather than as a failure of invoke.
                null
            }
        }
    }
}
