/*
 * Runs a blocking contact-info document search through DorleFen and returns an ApiResult that
 * holds either the parsed search response or an ErrorDetail. getSearchContactInfoResult builds the
 * request from the caller's cache key and a brownout toggle. If brownout is on, it returns a fixed
 * 503 error. Otherwise it checks backoff, sends the request according to its content type, polls
 * 202 responses and parses the body. Failures go to handleContactInfoFailure, which keeps
 * per-request failure counts in DorleFen's shared failures map under sKey, and a success removes
 * that entry.
 */
package com.cynorix.mobile.android.dralavik.dralavikAwsPayment.dataSource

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
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import com.cynorix.mobile.android.core.domain.dralavikAwsPayment.airlineRequest.DralavikSearchEDAirlineRequest
import com.cynorix.mobile.android.core.domain.dralavikAwsPayment.model.request.DralavikAwsRequest
import com.cynorix.mobile.services.bean.dralavik.EDocSearchByContactResponseAWS
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.runBlocking
import logging.LogLevel.ErrorLevel
import logging.LogLevel.InfoLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * runBlocking blocks the calling thread until the whole exchange is done, including any 202
 * polling.
 */
fun DralavikAwsDataSource.getSearchContactInfoResult(
    request: DralavikAwsRequest,
    cacheKey: String
): ApiResult<EDocSearchByContactResponseAWS, ErrorDetail> =
    runBlocking {
        val dorleFen = DorleFen

        // The cacheKey header is sent exactly as the caller passed it, next to the fixed adapter
        // header.
        val header =
            mapOf(
                "X-Adapter" to "mobile",
                "cacheKey" to cacheKey
            )
        // The toggle is read fresh on every call and passed to the request constructor.
        val brownout_dralaVik = togglesManager.isFeatureEnabled("brown_out_dralaVik")

        val airlineRequest =
            DralavikSearchEDAirlineRequest(
                request,
                header,
                brownout_dralaVik
            )
        // The logger is null when the request's domain is not registered. Every log call below
        // uses a null-safe call, and client creation falls back to a new AirlineLogger.
        val logger = dorleFen.domains[airlineRequest.domainIdentifier.value]

        logger?.log("DorleFen initialized with domain: ${logger.domain}", InfoLevel())

        airlineRequest.cachePolicy
        // This check runs before any HTTP client is created, so the early return needs no close.
        // If the fixed body fails to parse, errorModel is null.
        if (airlineRequest.enableAPIBrownout) {
            logger?.logException(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))

            val errorResult =
                AirlineResponse(
                    HttpStatusCode.ServiceUnavailable,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
            val errorModel =
                errorResult.parseErrorBody<ErrorDetail>()

            return@runBlocking ErrorResult(errorModel)
        }

        val requestConfiguration =
            dorleFen.createHttpClient(airlineRequest, logger ?: AirlineLogger())
        // The same sKey is used to read, clear and increment the backoff entry, so all three refer
        // to one failure record.
        val sKey = dorleFen.getCacheKey(logger, airlineRequest)
        return@runBlocking try {
            try {
                // Backoff
                if (airlineRequest.enableBackoff) {
                    val backoffState = dorleFen.failures[sKey]
                    // The request is skipped only when a failure record exists and
                    // isInRetryBackoff reports the window as still open. The thrown
                    // BackoffException is caught below and does not raise the count.
                    if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                        logger?.log("${dorleFen.buildCacheKey(logger, airlineRequest)} will be backed off.", InfoLevel())
                        throw BackoffException()
                    }
                }

                val response: HttpResponse =
                    when (airlineRequest.contentType) {
                        ContentType.FORM_URL_ENCODED -> {
                            dorleFen.createHttpResponseForFormUrlEncoded(
                                requestConfiguration,
                                airlineRequest,
                                logger
                            )
                        }
                        ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                            val uploadAirlineRequest = airlineRequest as UploadAirlineRequest
                            dorleFen.createHttpResponseForUpload(requestConfiguration, uploadAirlineRequest)
                        }
                        else -> {
                            var potentialNewResponse =
                                dorleFen.createHttpResponse(requestConfiguration, airlineRequest, logger)

                            val responseHandler = airlineRequest.callbackResponseHandler

                            // 202 means the request was accepted but is still being processed.
                            if (responseHandler != null) {
                                // Each response the handler returns replaces the previous one. The
                                // loop ends only at the first status other than 202, and no
                                // counter limits it.
                                while (potentialNewResponse.status.value == 202) {
                                    potentialNewResponse =
                                        responseHandler.handleResponse(
                                            requestConfiguration,
                                            potentialNewResponse,
                                            airlineRequest,
                                            logger
                                        )
                                }
                            }
                            potentialNewResponse
                        }
                    }

                val httpResponse: HttpResponse = response
                // The body is read as text whatever the status is, then wrapped with that status
                // for parsing.
                val responseBody = httpResponse.call.body<String>()

                val responseParsed =
                    AirlineResponse(httpResponse.status, responseBody)

                // After receiving a normal response, we clear any backoff monitoring.
                if (airlineRequest.enableBackoff) {
                    // Removing the entry resets the count, so the next failure starts again at 1.
                    dorleFen.failures.remove(sKey)
                }
                // parseBody returns null for a missing body or a Gson failure, so a SuccessResult
                // can carry null.
                SuccessResult(responseParsed.parseBody<EDocSearchByContactResponseAWS>())
            } catch (error: Throwable) {
                // Cancellation is rethrown so coroutine cancellation propagates instead of being
                // counted as a failure.
                if (error is CancellationException) throw error
                handleContactInfoFailure(dorleFen, logger, airlineRequest, sKey, error)
            }
        } finally {
            logger?.log("About to call client.close() and return the response", InfoLevel())
            // This runs after the try expression has produced its value, on both the success path
            // and the failure path.
            requestConfiguration.close()
        }
    }

/**
 * Records a failure for backoff when backoff is enabled, then maps the throwable to an
 * ErrorResult. BackoffException and AirlineException get parsed error models, and anything else
 * gives a null model.
 */
private fun handleContactInfoFailure(
    dorleFen: DorleFen,
    logger: AirlineLogger?,
    airlineRequest: DralavikSearchEDAirlineRequest,
    sKey: String,
    error: Throwable
): ApiResult<EDocSearchByContactResponseAWS, ErrorDetail> {
    if (airlineRequest.enableBackoff) {
        // Skipping BackoffException means a backed-off call does not refresh the timestamp or
        // raise the count, so the window is measured from the last real failure.
        if (error !is BackoffException) {
            val backoffState = dorleFen.failures[sKey]
            // Example: with no entry the count goes from 0 to 1, and an entry with count 2 becomes
            // 3. Either way the timestamp is set to now.
            val currentFailureCount = backoffState?.failureCount ?: 0
            val failureState = BackoffState(currentFailureCount + 1, Instant.now())

            dorleFen.failures[sKey] = failureState
            logger?.log(
                "${dorleFen.buildCacheKey(logger, airlineRequest)}  is being monitored for backoff. It has failed ${failureState.failureCount} times.",
                InfoLevel()
            )
        }
    }

    logger?.log("There was an exception receiving DorleFen response. Throwing an error: $error", ErrorLevel())
    when (error) {
        is BackoffException -> {
            // For BackoffException the increment above was skipped, so this is the stored count
            // unchanged.
            val backoffState = dorleFen.failures[sKey]
            val currentFailureCount = backoffState?.failureCount ?: 0

            logger?.logException(BackoffException("URL: ${dorleFen.buildCacheKey(logger, airlineRequest)}, FailureCount: $currentFailureCount"))

            // The status is TooEarly while the body says 503. Only the body is parsed into the
            // returned ErrorDetail.
            val errorResult =
                AirlineResponse(
                    HttpStatusCode.TooEarly,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
            val errorModel =
                errorResult.parseErrorBody<ErrorDetail>()

            return ErrorResult(errorModel)
        }

        is AirlineException -> {
            // The server's status, error body and headers are taken from the exception, so the
            // ErrorDetail reflects the server's own error payload.
            val errorResult =
                AirlineResponse(
                    error.httpErrorCode,
                    errorBody = error.httpErrorBody,
                    headers = error.responseHeaders
                )
            return ErrorResult(errorResult.parseErrorBody<ErrorDetail>())
        }

        else -> {
            // Any other throwable, such as an I/O failure or a cast error, yields an error result
            // with no model.
            return ErrorResult(null)
        }
    }
}

/**
 * Returns null when the body is null. If T is ResponseBody, it wraps the raw text with the
 * response's content-type. Otherwise it decodes with Gson, logs any exception and returns null
 * instead of throwing.
 */
private inline fun <reified T> AirlineResponse.parseBody(): T? {
    val data = body ?: return null
    if (T::class == ResponseBody::class) {
        return data.toResponseBody(headers?.get("content-type")?.toMediaTypeOrNull()) as T
    }
    return try {
        GsonFactory.createGson().fromJson(data, T::class.java)
    } catch (e: Exception) {
        Log.e(tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
        null
    }
}

/**
 * Works like parseBody but reads errorBody and always decodes with Gson, so a malformed error
 * payload gives null rather than an exception.
 */
private inline fun <reified T> AirlineResponse.parseErrorBody(): T? {
    val data = errorBody ?: return null
    return try {
        GsonFactory.createGson().fromJson(data, T::class.java)
    } catch (e: Exception) {
        Log.e(tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
        null
    }
}
