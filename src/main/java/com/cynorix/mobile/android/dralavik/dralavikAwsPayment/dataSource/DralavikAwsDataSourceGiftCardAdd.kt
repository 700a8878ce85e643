/*
 * Sends a gift card add request through the DorleFen client and turns the outcome into an
 * ApiResult. A request config is built from the request, the headers and a feature toggle, and it
 * decides what happens next. Brownout returns a fixed 503 error before any network work starts.
 * Otherwise a cache key into DorleFen's shared failures map gates the call through backoff, and
 * the response is fetched according to content type and parsed on success. Failures update that
 * shared failure count before they become error results, and the finally block closes the HTTP
 * client.
 */
package com.cynorix.mobile.android.dralavik.dralavikAwsPayment.dataSource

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
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import com.cynorix.mobile.android.dralavik.dorlefen.GiftCardRemoveRequestConfig
import com.cynorix.mobile.services.bean.dralavik.DralavikGiftCardAddResponse
import com.cynorix.mobile.services.bean.dralavik.DralavikGiftCardRemoveRequest
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel

internal suspend fun DralavikAwsDataSource.fetchGiftCardAdd(
    request: DralavikGiftCardRemoveRequest,
    header: Map<String, String>
): ApiResult<DralavikGiftCardAddResponse, ErrorDetail> {
    val dorleFen = DorleFen
    // The toggle is read on every call and handed to the config.
    val requestConfig = GiftCardRemoveRequestConfig(request, header, togglesManager.isFeatureEnabled("brown_out_dralaVik"))

    // The lookup can return null when no logger is registered for the domain, so every later log
    // call is null-safe and the HTTP client gets a fresh AirlineLogger instead.
    val airlineLogger = dorleFen.domains[requestConfig.domainIdentifier.value]

    // log that DorleFen is initialized
    airlineLogger?.log("DorleFen initialized with domain: ${airlineLogger.domain}", LogLevel.InfoLevel())

    val cachePolicy = requestConfig.cachePolicy

    // if brownout we are unavailable
    if(requestConfig.enableAPIBrownout) {
        airlineLogger?.let {
            val errorMessage = "${requestConfig.endpoint} is not available due to Brownout."
            it.logException(
                BrownoutException(errorMessage)
            )
        }

        val response = AirlineResponse(
            statusCode = HttpStatusCode.ServiceUnavailable,
            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
        )
        // This returns before the HTTP client is created, so this path has nothing to close.
        return ErrorResult<ErrorDetail>(response.parseErrorBody<ErrorDetail>())
    }

    val httpClient = dorleFen.createHttpClient(requestConfig, airlineLogger ?: AirlineLogger())
    // The key indexes dorleFen.failures, which outlives this call, so failure counts build up
    // across calls that map to the same key.
    val cacheKey = dorleFen.getCacheKey(airlineLogger, requestConfig)

    return try {
        if (requestConfig.enableBackoff) {
            dorleFen.failures[cacheKey]?.let {
                // A recorded failure that is still inside its retry window skips the network
                // entirely. The thrown BackoffException is turned into a TooEarly error below.
                if (dorleFen.isInRetryBackoff(it)) {
                    airlineLogger?.log(
                        "${dorleFen.buildCacheKey(airlineLogger, requestConfig)} will be backed off.",
                        LogLevel.InfoLevel()
                    )
                    throw BackoffException()
                }
            }
        }

        val response: HttpResponse = when (requestConfig.contentType) {
            ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(
                httpClient,
                requestConfig,
                airlineLogger
            )
            ContentType.PNG,
            ContentType.JPEG,
            ContentType.PDF -> dorleFen.createHttpResponseForUpload(
                httpClient,
                requestConfig as UploadAirlineRequest
            )
            else -> {
                var res = dorleFen.createHttpResponse(httpClient, requestConfig, airlineLogger)
                requestConfig.callbackResponseHandler?.let { handler ->
                    // keep handing the response over while the server answers 202 Accepted
                    while (res.status.value == 202) {
                        res = handler.handleResponse(httpClient, res, requestConfig, airlineLogger)
                    }
                }
                res
            }
        }

        val airlineResponse = AirlineResponse(
            statusCode = response.status,
            body = response.body<String>()
        )

        if (requestConfig.enableBackoff) {
            // A success clears the record, so the next failure starts counting from 1 again.
            dorleFen.failures.remove(cacheKey)
        }

        SuccessResult(airlineResponse.parseBody<DralavikGiftCardAddResponse>())
    } catch (ex: Throwable) {
        // Cancellation is rethrown so that coroutine cancellation propagates and is never counted
        // as a failure.
        if (ex is CancellationException) throw ex
        var failureCount = 0
        // Example: a key whose stored failureCount is 2 fails again and is stored as
        // BackoffState(3, now). Backed-off calls are excluded, so they neither raise the count nor
        // move its timestamp.
        if (requestConfig.enableBackoff && ex !is BackoffException) {
            val failures = dorleFen.failures[cacheKey]
            failureCount = (failures?.failureCount ?: 0) + 1
            dorleFen.failures[cacheKey] = BackoffState(failureCount, Instant.now())
            airlineLogger?.log(
                "${dorleFen.buildCacheKey(
                    airlineLogger,
                    requestConfig
                )}  is being monitored for backoff. It has failed $failureCount times.",
                LogLevel.InfoLevel()
            )
        }
        airlineLogger?.log(
            "There was an exception receiving DorleFen response. Throwing an error: $ex",
            LogLevel.ErrorLevel()
        )
        if (ex is BackoffException) {
            val failures = dorleFen.failures[cacheKey]
            // The stored count is read without incrementing it and is used only in the logged
            // message.
            failureCount = failures?.failureCount ?: 0
            airlineLogger?.logException(
                BackoffException("URL: ${dorleFen.buildCacheKey(airlineLogger, requestConfig)}, FailureCount: $failureCount")
            )

            // The status is TooEarly, but the error body uses the same 503 JSON as brownout.
            val response = AirlineResponse(
                statusCode = HttpStatusCode.TooEarly,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )
            return ErrorResult<ErrorDetail>(response.parseErrorBody<ErrorDetail>())
        }

        // AirlineException carries the status, headers and raw error body, and these are parsed
        // into ErrorDetail. Any other throwable ends in ErrorResult(null).
        if (ex is AirlineException) {
            val errorResponse = AirlineResponse(
                statusCode = ex.httpErrorCode,
                headers = ex.responseHeaders,
                errorBody = ex.httpErrorBody
            )
            return ErrorResult(errorResponse.parseErrorBody<ErrorDetail>())
        }
        return ErrorResult(null)
    } finally {
        airlineLogger?.log(
            "About to call client.close() and return the response",
            LogLevel.InfoLevel()
        )
        // This runs on success and on every return inside the catch block.
        httpClient.close()
    }
}
