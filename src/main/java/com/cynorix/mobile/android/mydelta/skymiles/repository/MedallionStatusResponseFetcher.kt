/*
 * Loads a medallion status response through DorleFen and converts every outcome into an ApiResult
 * carrying either the parsed response or a NetworkError. A call goes through a cache read, a
 * brownout short-circuit, a backoff check, and then an HTTP call whose form depends on the
 * request's content type, with 202 replies polled through a callback handler. Successful bodies
 * are written back to the cache. Failures are counted per cache key in the shared DorleFen
 * failures map, which later calls read to decide whether to back off. The HTTP client is created
 * once per call and closed in the finally block.
 */
package com.cynorix.mobile.android.mydelta.skymiles.repository

import airline.NextGenMedallionStatusAirlineRequest
import android.content.Context
import android.util.Log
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
import com.cynorix.mobile.dorlefen.models.CacheWrapper
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.nextgenskymiles.request.NextGenMedallionStatusRequest
import com.cynorix.mobile.android.core.domain.nextgenskymiles.response.NextGenMedallionStatusResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Holds one request's inputs so that invoke can run the whole fetch; the top-level
 * fetchMedallionStatusResponse creates one instance per call and invokes it once.
 */
private class MedallionStatusResponseFetcher(
    private val nextGenMedallionStatusRequest: NextGenMedallionStatusRequest,
    private val context: Context,
    private val skipCacheIfExists: Boolean,
    private val cacheNameSpace: String?
) {

    /**
     * The steps run in a fixed order: a cache hit or a brownout returns before any HTTP client
     * exists, so neither path touches the backoff counters or needs closing.
     */
    suspend operator fun invoke(): ApiResult<NextGenMedallionStatusResponse, NetworkError> {
        val comms = DorleFen
        val airlineRequest: AirlineRequest = NextGenMedallionStatusAirlineRequest(
            this.nextGenMedallionStatusRequest,
            this.context,
            this.skipCacheIfExists
        )
        // The logger is looked up by the request's domain identifier and may be null, so every
        // later log call is guarded and the client falls back to a fresh AirlineLogger.
        val logger = comms.domains[airlineRequest.domainIdentifier.value]
        if (logger != null) {
            logger.log(
                "DorleFen initialized with domain: " + logger.domain,
                LogLevel.InfoLevel()
            )
        }
        // A cache read happens only when the request has a cache policy; a hit is wrapped as an OK
        // response and parsed, so a cached entry that fails to parse yields a SuccessResult
        // holding null.
        if (airlineRequest.cachePolicy != null && this.context != null) {
            val cacheResult =
                comms.readCache(this.context, airlineRequest, cacheNameSpace)
            if (cacheResult != null) {
                val airlineResponse: AirlineResponse = AirlineResponse(
                    HttpStatusCode.OK,
                    cacheResult
                )
                return SuccessResult(
                    airlineResponse.parseBody<NextGenMedallionStatusResponse>()
                )
            }
        }
        // A brownout returns a fixed 503 JSON error body parsed into NetworkError, without any
        // network call and without recording a failure.
        if (airlineRequest.enableAPIBrownout) {
            if (logger != null) {
                logger.logError(
                    BrownoutException(
                        airlineRequest.endpoint + " is not available due to Brownout."
                    )
                )
            }
            val airlineResponse2: AirlineResponse = AirlineResponse(
                HttpStatusCode.ServiceUnavailable,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )
            return ErrorResult(
                airlineResponse2.parseErrorBody<NetworkError>()
            )
        }
        // From here on, every exit path, including a return from inside the catch, runs the
        // finally block that closes this client.
        val httpClient: HttpClient = comms.createHttpClient(airlineRequest, logger ?: AirlineLogger())
        // This key indexes comms.failures, so the backoff check, the reset on success and the
        // failure count all share the same entry for this request.
        val buildCacheKey: String = comms.getCacheKey(logger, airlineRequest)
        try {
            // An active backoff is signalled by throwing BackoffException, so the catch block can
            // turn it into a TooEarly error without counting it as a new failure.
            if (airlineRequest.enableBackoff) {
                val backoffState: BackoffState? = comms.failures[buildCacheKey]
                if (backoffState != null && comms.isInRetryBackoff(backoffState)) {
                    if (logger != null) {
                        logger.log(
                            comms.buildCacheKey(logger, airlineRequest) + " will be backed off.",
                            LogLevel.InfoLevel()
                        )
                    }
                    throw BackoffException()
                }
            }
            // The content type selects the transport: form-encoded, upload for PNG, JPEG or PDF,
            // and a plain request otherwise.
            val contentType: ContentType = airlineRequest.contentType
            val response: HttpResponse =
                if ((contentType == ContentType.FORM_URL_ENCODED)) {
                    comms.createHttpResponseForFormUrlEncoded(
                        httpClient,
                        airlineRequest,
                        logger
                    )
                } else {
                    if ((contentType == ContentType.PNG ||
                                contentType == ContentType.JPEG) ||
                        (contentType == ContentType.PDF)
                    ) {
                        // The upload path requires the request to be an UploadAirlineRequest; if
                        // the cast fails, the exception reaches the catch block, is counted as a
                        // failure when backoff is on, and returns ErrorResult(null).
                        comms.createHttpResponseForUpload(
                            httpClient,
                            (airlineRequest as UploadAirlineRequest)
                        )
                    } else {
                        var httpResponse: HttpResponse =
                            comms.createHttpResponse(
                                httpClient,
                                airlineRequest,
                                logger
                            )
                        val handler: CallbackResponseHandler? =
                            airlineRequest.callbackResponseHandler
                        if (handler != null) {
                            // 202 responses are passed to the callback handler until a different status arrives
                            while (httpResponse.status.value == 202) {
                                // Each handler call supplies the next response. The shown code
                                // sets no limit on the number of rounds, so the loop ends only
                                // when the status is something other than 202.
                                httpResponse = handler.handleResponse(
                                    httpClient,
                                    httpResponse,
                                    airlineRequest,
                                    logger
                                )
                            }
                        }
                        httpResponse
                    }
                }
            // The body is read as text whatever the status, so any non-throwing response is
            // treated as a success from here on.
            val status: HttpStatusCode = response.status
            val bodyAsText = response.call.body<String>()
            val airlineResponse = AirlineResponse(status, bodyAsText)
            // The cache receives the body parsed as a generic Any, separately from the typed parse
            // below.
            if (this.context != null) {
                comms.writeCache(
                    CacheWrapper.CachedWrapper(
                        airlineRequest,
                        airlineResponse.parseBody<Any>(),
                        this.context,
                        cacheNameSpace
                    ),
                    airlineRequest,
                    airlineResponse.parseBody<Any>(),
                    this.context,
                    cacheNameSpace
                )
            }
            // A success removes the failure record, so the next failure for this key starts
            // counting again from one.
            if (airlineRequest.enableBackoff) {
                comms.failures.remove(buildCacheKey)
            }
            // parseBody returns null when Gson fails, so a SuccessResult can carry a null body.
            val buildSuccessResult = SuccessResult(
                airlineResponse.parseBody<NextGenMedallionStatusResponse>()
            )
            return buildSuccessResult
        } catch (e: Throwable) {
            // Cancellation is rethrown rather than mapped to an ErrorResult, so coroutine
            // cancellation still propagates; the finally block still closes the client.
            if (e is CancellationException) throw e
            // Each real failure replaces the state with a count one higher and the current time.
            // For example, a stored count of 2 becomes 3, and a key with no entry becomes 1.
            // Backoff rejections are skipped so they do not extend the backoff.
            if (airlineRequest.enableBackoff && e !is BackoffException) {
                val previousState: BackoffState? = comms.failures[buildCacheKey]
                val failureCount = previousState?.failureCount ?: 0
                val now = Instant.now()
                val newState = BackoffState(failureCount + 1, now)
                comms.failures[buildCacheKey] = newState
                if (logger != null) {
                    logger.log(
                        comms.buildCacheKey(logger, airlineRequest) + "  is being monitored for backoff. It has failed " +
                                newState.failureCount + " times.",
                        LogLevel.InfoLevel()
                    )
                }
            }
            if (logger != null) {
                logger.log(
                    "There was an exception receiving DorleFen response. Throwing an error: " + e,
                    LogLevel.ErrorLevel()
                )
            }
            // A backoff rejection returns status TooEarly with the same fixed JSON error body used
            // for brownout; the logged count is the one stored in the map, or 0 if no entry
            // exists.
            if (e is BackoffException) {
                val currentState: BackoffState? = comms.failures[buildCacheKey]
                val failureCount = currentState?.failureCount ?: 0
                if (logger != null) {
                    logger.logError(
                        BackoffException(
                            "URL: " + comms.buildCacheKey(logger, airlineRequest) + ", FailureCount: " + failureCount
                        )
                    )
                }
                val backoffResponse = AirlineResponse(
                    HttpStatusCode.TooEarly,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                return ErrorResult(backoffResponse.parseErrorBody<NetworkError>())
            }
            // Exceptions other than AirlineException carry no HTTP details, so they produce an
            // ErrorResult with a null error.
            if (e !is AirlineException) {
                return ErrorResult(null)
            }
            // An AirlineException supplies the status, error body and headers, which are rebuilt
            // into a response so its error body can be parsed as NetworkError.
            val errorResponse = AirlineResponse(
                e.httpErrorCode,
                errorBody = e.httpErrorBody,
                headers = e.responseHeaders
            )
            return ErrorResult(errorResponse.parseErrorBody<NetworkError>())
        } finally {
            if (logger != null) {
                logger.log(
                    "About to call client.close() and return the response",
                    LogLevel.InfoLevel()
                )
            }
            httpClient.close()
        }
    }
}

// Builds the typed body: a raw ResponseBody when that type is asked for, otherwise a Gson model.
private inline fun <reified T> AirlineResponse.parseBody(): T? {
    // A missing body yields null for every requested type, including ResponseBody.
    if (this.body == null) {
        return null
    }
    // When a ResponseBody is requested, the raw text is wrapped as-is, using the response's
    // content-type header as the media type. A missing header, or one OkHttp cannot parse, gives a
    // null media type.
    if (T::class == ResponseBody::class) {
        val mediaType = this.headers?.get("content-type")?.toMediaTypeOrNull()
        return this.body!!.toResponseBody(mediaType) as T
    }
    val text = this.body ?: return null
    // Any Gson exception is logged under the response's tag and turned into null instead of being
    // thrown, so the caller never sees a parse exception.
    return try {
        GsonFactory.createGson().fromJson(text, T::class.java)
    } catch (e: Exception) {
        Log.e(this.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
        null
    }
}

/**
 * Reads errorBody rather than body, so responses built only with a body parse to null here. For
 * example, the brownout JSON is set as errorBody and therefore parses into a NetworkError.
 */
private inline fun <reified E> AirlineResponse.parseErrorBody(): E? {
    val text = this.errorBody ?: return null
    return try {
        GsonFactory.createGson().fromJson(text, E::class.java)
    } catch (e: Exception) {
        Log.e(this.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
        null
    }
}

/** Loads the member's medallion status, from the cache when the request allows it. */
internal suspend fun fetchMedallionStatusResponse(
    nextGenMedallionStatusRequest: NextGenMedallionStatusRequest,
    context: Context,
    skipCacheIfExists: Boolean,
    cacheNameSpace: String?
): ApiResult<NextGenMedallionStatusResponse, NetworkError> =
    MedallionStatusResponseFetcher(nextGenMedallionStatusRequest, context, skipCacheIfExists, cacheNameSpace)()
