/*
 * Sends one "initiatePasswordChange" authentication action for a flow ID through the DorleFen
 * client and turns the outcome into an ApiResult holding either a Gson-parsed
 * PingAuthenticationApiResponse or a parsed PingError. Control runs from a brownout check to
 * creating a client, then a backoff check, then a request dispatched by content type, then reading
 * the body as a String and parsing it. DorleFen.failures is shared across calls and keyed by the
 * cache key. A success removes the entry, and any failure other than a backoff adds one to its
 * count. The HTTP client is closed in a finally block once it has been created.
 */
package com.cynorix.mobile.android.core.domain.profile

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
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.core.domain.authentication.AuthenticationActionsAirlineRequest
import com.cynorix.mobile.android.core.domain.authentication.model.PingError
import com.cynorix.mobile.android.core.domain.authentication.response.PingAuthenticationApiResponse
import io.ktor.http.HttpStatusCode
import logging.LogLevel2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import typeinfo.TypeInfos
import java.time.Instant
import kotlin.reflect.typeOf
import kotlinx.coroutines.CancellationException

/**
 * flowID becomes the first argument of each AuthenticationActionsAirlineRequest this class builds.
 */
class InitiatePasswordChange(
    private val flowID: String
) {
    /**
     * Returns SuccessResult2 when a response arrives without an exception, even if parsing gives
     * null, and ErrorResult otherwise. Coroutine cancellation is rethrown instead of being
     * wrapped.
     */
    suspend fun initiatePasswordChange(): ApiResult<PingAuthenticationApiResponse, PingError> {
        return DorleFen.run {
            val request = AuthenticationActionsAirlineRequest(flowID, "initiatePasswordChange")
            // The logger is null when no domain is registered for the request. All logging is then
            // skipped, and createHttpClient gets a fresh AirlineLogger instead.
            val logger = DorleFen.domains[request.domainIdentifier.value]
            logger?.log(
                "DorleFen initialized with domain: ${logger.domain}",
                LogLevel2.InfoLevel()
            )
            request.cachePolicy

            // A brownout returns before any client is created, so there is nothing to close. The
            // canned 503 body is parsed into the returned PingError.
            if (request.enableAPIBrownout) {
                logger?.run { logException(BrownoutException("${request.endpoint} is not available due to Brownout.")) }
                return@run ErrorResult(
                    parsePingError(
                        AirlineResponse(
                            statusCode = HttpStatusCode.ServiceUnavailable,
                            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                        )
                    )
                )
            }

            val requestClient = createHttpClient(
                request = request,
                logger = logger ?: AirlineLogger()
            )

            // This key looks up the request's entry in the shared DorleFen.failures map, both here
            // and in the catch block.
            val cacheKey = getCacheKey(logger = logger, request = request)

            try {
                if (request.enableBackoff) {
                    val state = DorleFen.failures[cacheKey]
                    // Throwing here sends control straight into the catch block. That block leaves
                    // the failure count unchanged for a BackoffException and maps it to a 425 Too
                    // Early response.
                    if (state != null && isInRetryBackoff(state)) {
                        logger?.run {
                            log(
                                "${
                                    buildCacheKey(
                                        logger,
                                        request
                                    )
                                } will be backed off.",
                                LogLevel2.InfoLevel()
                            )
                        }
                        throw BackoffException()
                    }
                }

                // Form bodies, file uploads (PNG, JPEG, PDF) and all other content types each use
                // their own response builder. Only the last branch supports 202 polling.
                val httpResponse = when (request.contentType) {
                    ContentType.FORM_URL_ENCODED -> {
                        createHttpResponseForFormUrlEncoded(requestClient, request, logger)
                    }
                    ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                        createHttpResponseForUpload(requestClient, request as UploadAirlineRequest)
                    }
                    else -> {
                        var httpResponse = createHttpResponse(requestClient, request, logger)
                        val callBackHandler = request.callbackResponseHandler
                        // 202 Accepted: keep handing the response to the callback handler until it settles
                        callBackHandler?.run {
                            // This only runs when a callback handler is set. It keeps passing the
                            // latest response to handleResponse until the status is no longer 202.
                            while (httpResponse.status.value == 202) {
                                httpResponse = handleResponse(requestClient, httpResponse, request, logger)
                            }
                        }
                        httpResponse
                    }
                }

                // The HTTP status is not checked here. Any response that reached this point,
                // whatever its code, is treated as a success and its body is parsed.
                val airlineResponse = AirlineResponse(
                    statusCode = httpResponse.status,
                    body = httpResponse.call.bodyNullable(
                        TypeInfos.createTypeInfo(
                            String::class.java,
                            String::class,
                            typeOf<String>()
                        )
                    ) as String
                )
                // Clearing the entry resets the failure count, so the next call to this endpoint
                // is not backed off.
                if (request.enableBackoff) DorleFen.failures.remove(cacheKey)

                SuccessResult2(parseAuthResponse(airlineResponse))

            } catch (e: Throwable) {
                // This is rethrown before any backoff bookkeeping, so cancellation never counts as
                // a failure and still passes through the finally block.
                if (e is CancellationException) throw e
                if (
                    request.enableBackoff && e !is BackoffException
                ) {
                    val failures = DorleFen.failures[cacheKey]
                    // With no earlier entry the count becomes 1. An entry holding 2 becomes 3, and
                    // its failureTime is reset to now.
                    val oldState = failures?.failureCount ?: 0
                    val nextState = BackoffState(
                        failureCount = oldState + 1,
                        failureTime = Instant.now()
                    )
                    DorleFen.failures[cacheKey] = nextState
                    logger?.run {
                        log(
                            "${
                                buildCacheKey(
                                    logger,
                                    request
                                )
                            }  is being monitored for backoff. It has failed ${nextState.failureCount} times.",
                            LogLevel2.InfoLevel()
                        )
                    }
                }
                logger?.run {
                    log(
                        "There was an exception receiving DorleFen response. Throwing an error: $e",
                        LogLevel2.ErrorLevel()
                    )
                }
                // Exceptions other than BackoffException and AirlineException map to null.
                // parsePingError then returns null, so the result is ErrorResult(null).
                val errorResponse = when (e) {
                    is BackoffException -> {
                        val failureCount = DorleFen.failures[cacheKey]?.failureCount ?: 0
                        logger?.run { logException(BackoffException("URL: ${buildCacheKey(logger, request)}, FailureCount: $failureCount")) }

                        AirlineResponse(
                            statusCode = HttpStatusCode.TooEarly,
                            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                        )
                    }
                    is AirlineException -> {
                        // The server's own status, error body and headers are kept, so the
                        // PingError reflects what the server actually returned.
                        AirlineResponse(
                            statusCode = e.httpErrorCode,
                            errorBody = e.httpErrorBody,
                            headers = e.responseHeaders
                        )
                    }
                    else -> null
                }
                ErrorResult(parsePingError(errorResponse))
            } finally {
                logger?.run { log("About to call client.close() and return the response", LogLevel2.InfoLevel()) }
                // This runs on success, on error and on a rethrown cancellation, so every client
                // created above is closed.
                requestClient.close()
            }
        }
    }

    /**
     * Returns null when there is no response or no errorBody. Malformed JSON is logged and also
     * gives null rather than throwing.
     */
    private fun parsePingError(response: AirlineResponse?): PingError? =
        response?.run {
            errorBody?.run {
                try {
                    GsonFactory.createGson().fromJson(
                        this,
                        PingError::class.java
                    )
                } catch (e: Exception) {
                    Log.e(tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                    null
                }
            }
        }

    /**
     * If the target type is ResponseBody, the raw string is wrapped using the media type from the
     * content-type header. Otherwise Gson parses it, and a parse failure is logged and returns
     * null.
     */
    private fun parseAuthResponse(response: AirlineResponse?): PingAuthenticationApiResponse? =
        response?.body?.let { data ->
            if (PingAuthenticationApiResponse::class == ResponseBody::class) {
                data.toResponseBody(
                    response.headers?.get("content-type")?.toMediaTypeOrNull()
                ) as PingAuthenticationApiResponse
            } else {
                try {
                    GsonFactory.createGson().fromJson(
                        data,
                        PingAuthenticationApiResponse::class.java
                    )
                } catch (e: Exception) {
                    Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                    null
                }
            }
        }
}
