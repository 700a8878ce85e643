package com.cynorix.mobile.android.core.domain.concierge.datasource

import android.util.Log
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.AirlineUploadRequest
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
import com.cynorix.mobile.android.core.domain.concierge.ConciergeConnectionInitializeAirlineRequest
import com.cynorix.mobile.android.core.domain.concierge.response.ConciergeConnectionInitializeResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.time.Instant
import logging.LogLevel

internal suspend fun startConnectionInitializeRequest(request: ConciergeConnectionInitializeAirlineRequest): ApiResult<
ConciergeConnectionInitializeResponse,
NetworkError> {
    // The logger is null when the domain is not registered. Every log call is null-safe, and the
    // client falls back to a fresh AirlineLogger.
    val logger = DorleFen.instance.getDomains()[request.domainIdentifier.value]
    logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel.InfoLevel())

    val cachePolicy = request.cachePolicy

    // Brownout returns before a client is created, so nothing is sent and nothing needs closing.
    // The caller gets the canned 503 error.
    if (request.enableAPIBrownout) {
        logger?.logException(BrownoutException("${request.endpoint} is not available due to Brownout."))

        val errorResponse = AirlineResponse(
            status = HttpStatusCode.ServiceUnavailable,
            httpErrorBody = """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}"""
        )

        return ErrorResult(
            errorResponse.httpErrorBody?.let {
                try {
                    GsonFactory.createGson().fromJson(it, NetworkError::class.java)
                } catch (exception: Exception) {
                    Log.e(errorResponse.tag, "There was an exception parsing GSON Model. Message:\t${exception.message}")
                    null
                }
            }
        )
    }

    val client: HttpClient = DorleFen.instance.createHttpClient(request, logger ?: AirlineLogger())
    val cacheKey = DorleFen.instance.getCacheKey(logger, request)
    return try {
        if (request.enableBackoff) {
            // This runs before any request is sent. When the stored failure is still in its retry
            // backoff, throwing here sends control to the catch, which returns a canned 503 error.
            DorleFen.instance.getFailures()[cacheKey]?.let { failure ->
                if (DorleFen.instance.isInRetryBackoff(failure)) {
                    logger?.log("${DorleFen.instance.buildCacheKey(logger, request)} will be backed off.", LogLevel.InfoLevel())
                    throw BackoffException()
                }
            }
        }

        val response: HttpResponse = when (request.contentType) {
            ContentType.FORM_URL_ENCODED ->
                DorleFen.instance.createHttpResponseForFormUrlEncoded(client, request, logger)
            ContentType.PNG, ContentType.JPEG, ContentType.PDF ->
                DorleFen.instance.createHttpResponseForUpload(client, request as AirlineUploadRequest)
            else -> {
                var httpResponse = DorleFen.instance.createHttpResponse(client, request, logger)
                // Only requests that are neither form-encoded nor uploads reach the handler.
                // Without a handler, a 202 is returned as it is. With one, the loop ends only when
                // the handler returns a status other than 202.
                request.callbackResponseHandler
                    ?.let { responseHandler ->
                        // 202 Accepted: keep polling through the handler until a final response arrives
                        while (httpResponse.status.value == 202) {
                            httpResponse = responseHandler.handleResponse(client, httpResponse, request, logger)
                        }
                    }
                httpResponse
            }
        }

        // The body is read here as a String because the finally block closes the client on every
        // path.
        val mappedResponse = AirlineResponse(
            status = response.status,
            responseBody = response.call.body<String>()
        )

        // success result
        if (request.enableBackoff) {
            // Any success removes the failure record, so the next failure starts counting from 1
            // again.
            DorleFen.instance.getFailures().remove(cacheKey)
        }

        // A null body or JSON that fails to parse gives SuccessResult(null), not an error.
        SuccessResult(mappedResponse.responseBody?.let {
            when (ConciergeConnectionInitializeResponse::class) {
                ResponseBody::class -> {
                    val contentType: MediaType? = mappedResponse.responseHeaders?.get("content-type")?.toMediaTypeOrNull()
                    it.toResponseBody(contentType) as ConciergeConnectionInitializeResponse
                }
                else -> {
                    try {
                        GsonFactory.createGson().fromJson(it, ConciergeConnectionInitializeResponse::class.java)
                    } catch (exception: Exception) {
                        Log.e(
                            mappedResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t${exception.message}"
                        )
                        null
                    }
                }
            }
        })
    } catch (ex: Throwable) {
        // A BackoffException comes from the backoff check itself, not from the network, so it must
        // not raise the failure count. Otherwise every blocked call would add to the count.
        if (request.enableBackoff && ex !is BackoffException) {
            val prevValue = DorleFen.instance.getFailures()[cacheKey]
            // With no earlier entry the count starts at 1, and a failure at count 2 stores 3. The
            // timestamp is reset to now on every failure.
            val currValue = BackoffState((prevValue?.failureCount ?: 0) + 1, Instant.now())
            DorleFen.instance.getFailures()[cacheKey] = currValue
            logger?.log(
                "${DorleFen.instance.buildCacheKey(logger, request)}  is being monitored for backoff. It has failed ${currValue.failureCount} times.",
                LogLevel.InfoLevel()
            )
        }

        logger?.log("There was an exception receiving DorleFen response. Throwing an error: $ex", LogLevel.ErrorLevel())

        when (ex) {
            is BackoffException -> {
                // The count falls back to 0 if no failure entry exists for this key.
                val failureCount = DorleFen.instance.getFailures()[cacheKey]?.failureCount ?: 0
                logger?.logException(BackoffException("URL: ${DorleFen.instance.buildCacheKey(logger, request)}, FailureCount: $failureCount"))
                val errorResponse = AirlineResponse(
                    status = HttpStatusCode.S,
                    httpErrorBody = """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}"""
                )

                ErrorResult(
                    errorResponse.httpErrorBody?.let {
                        try {
                            GsonFactory.createGson().fromJson(it, NetworkError::class.java)
                        } catch (exception: Exception) {
                            Log.e(errorResponse.tag, "There was an exception parsing GSON Model. Message:\t${exception.message}")
                            null
                        }
                    }
                )
            }

            is AirlineException -> {
                // http error result
                val errorResponse = AirlineResponse(
                    status = ex.httpErrorCode,
                    httpErrorBody = ex.httpErrorBody,
                    responseHeaders = ex.responseHeaders
                )

                ErrorResult(
                    errorResponse.httpErrorBody?.let {
                        try {
                            GsonFactory.createGson().fromJson(it, NetworkError::class.java)
                        } catch (exception: Exception) {
                            Log.e(errorResponse.tag, "There was an exception parsing GSON Model. Message:\t${exception.message}")
                            null
                        }
                    }
                )
            }
            else -> {
                // application error result
                ErrorResult(null)
            }
        }
    } finally {
        logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
        // This runs after success, error and backoff alike, but not after the brownout return,
        // which never created a client.
        client.close()
    }
}
