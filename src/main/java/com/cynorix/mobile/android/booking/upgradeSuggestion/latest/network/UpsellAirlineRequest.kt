/*
 * Sends an upsell request through the DorleFen client and turns the outcome into an ApiResult of
 * FlexFareUpsellResponseModel or NetworkError. getResult runs on the IO dispatcher. A brownout
 * flag returns a 503 error before any client exists. Otherwise it builds a per-call HTTP client,
 * and a backoff check keyed by cache key may refuse the call. The response is then fetched,
 * repeating while a callback handler sees 202, and its body is parsed. Failures update the shared
 * DorleFen failures map so later calls with the same key can be backed off, and a success clears
 * that entry.
 */
package com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network

import com.cynorix.mobile.dorlefen.gson.GsonFactory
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
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response.FlexFareUpsellResponseModel
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel

/**
 * enableAPIBrownout, enableBackoff, cachePolicy and callbackResponseHandler are not declared here
 * and come from AirlineRequest.
 */
internal class UpsellAirlineRequest(href: String, payload: String, domainName: String) :
    AirlineRequest {
    override val domainIdentifier = DomainIdentifier(domainName)
    /**
     * Only one leading slash is removed, so "/offers" becomes "offers" while "//offers" becomes
     * "/offers".
     */
    override val endpoint: String = href.removePrefix("/")
    override val body: String = payload
    /**
     * TEXT sends getResult into the else branch of its content-type switch, the plain
     * createHttpResponse path.
     */
    override val contentType: ContentType
        get() = ContentType.TEXT

    suspend fun getResult(): ApiResult<FlexFareUpsellResponseModel, NetworkError> {
        // Client setup and network work run on the IO dispatcher, and the caller suspends until
        // the result is built.
        return withContext(Dispatchers.IO) {
            DorleFen.run {
                // Loggers are looked up by the constructor's domain name. When none is registered,
                // logger is null, every logger?. call is skipped, and createHttpClient receives a
                // fresh AirlineLogger.
                val logger = domains[domainIdentifier.value]
                logger?.log(
                    "DorleFen initialized with domain: ${logger.domain}",
                    LogLevel.Info()
                )
                val cachePolicy = this@UpsellAirlineRequest.cachePolicy

            // This returns before the HTTP client is created, so nothing needs closing and no
            // failure is recorded for backoff.
            if (this@UpsellAirlineRequest.enableAPIBrownout) {
                logger?.logException(BrownoutException("$endpoint is not available due to Brownout."))
                val brownOutResponse = AirlineResponse(
                    HttpStatusCode.ServiceUnavailable,
                    null,
                    "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                // Only the fixed JSON body above is parsed into NetworkError; the status is not
                // read by getErrorModel.
                return@withContext ErrorResult(brownOutResponse.getErrorModel<NetworkError>())
            }

            val httpClient = this.createHttpClient(this@UpsellAirlineRequest, logger ?: AirlineLogger())
            // Requests that produce the same cache key share one entry in the failures map, so
            // they share backoff state.
            val cacheKey = this.getCacheKey(logger, this@UpsellAirlineRequest)
            try {
                if (this@UpsellAirlineRequest.enableBackoff) {
                    val state = failures[cacheKey]
                    // A backed-off request throws without contacting the server. The catch block
                    // maps it to a TooEarly result and leaves the failure count unchanged.
                    if (state != null && this.isInRetryBackoff(state)) {
                        logger?.log(
                            "${this.buildCacheKey(logger, this@UpsellAirlineRequest)} will be backed off.",
                            LogLevel.Info()
                        )
                        throw BackoffException()
                    }
                }
                val httpResponse = when (this@UpsellAirlineRequest.contentType) {
                    ContentType.FORM_URL_ENCODED -> this.createHttpResponseForFormUrlEncoded(
                        httpClient, this@UpsellAirlineRequest, logger
                    )

                    ContentType.PNG,
                    ContentType.JPEG,
                    ContentType.PDF -> this.createHttpResponseForUpload(
                        httpClient, this@UpsellAirlineRequest as UploadAirlineRequest
                    )

                    else -> {
                        var response = this.createHttpResponse(
                            httpClient, this@UpsellAirlineRequest, logger
                        )
                        val callbackResponseHandler = this@UpsellAirlineRequest.callbackResponseHandler
                        if (callbackResponseHandler != null) {
                            // Each 202 response goes to the handler, and the returned response is
                            // tested again, so the loop ends only on a non-202 status. Without a
                            // handler, a 202 is parsed like any other response.
                            while (response.status.value // response has a status code of 202 so make another request
                                    == 202
                            ) {
                                response = callbackResponseHandler.handleResponse(
                                    httpClient,
                                    response,
                                    this@UpsellAirlineRequest,
                                    logger
                                )
                            }
                        }
                        response
                    }
                }
                val responseBody = httpResponse.body<String>()
                val airlineResponse = AirlineResponse(
                    httpResponse.status,
                    responseBody
                )
                // Reaching this point clears the key's failure history, so the next call finds no
                // state and skips the backoff check.
                if (this@UpsellAirlineRequest.enableBackoff) {
                    this.failures.remove(cacheKey);
                }
                return@withContext SuccessResult(airlineResponse.getSuccessBody<FlexFareUpsellResponseModel>())
            } catch (error: Throwable) {
                // Cancellation is rethrown so coroutine cancellation propagates instead of turning
                // into an ErrorResult.
                if (error is CancellationException) throw error
                if (this@UpsellAirlineRequest.enableBackoff && error !is BackoffException) {
                    val state = this.failures[cacheKey]
                    // The count grows from the stored value: with no entry it becomes 1, and after
                    // three recorded failures it becomes 4. The timestamp is refreshed each time.
                    val failureCount = state?.failureCount ?: 0
                    val failure = BackoffState(failureCount = failureCount + 1, Instant.now())
                    this.failures[cacheKey] = failure
                    logger?.log(
                        "${this.buildCacheKey(logger, this@UpsellAirlineRequest)}  is being monitored for backoff. It has failed ${failure.failureCount} times.",
                        LogLevel.Info()
                    )
                }

                logger?.log(
                    "There was an exception receiving DorleFen response. Throwing an error: $error",
                    LogLevel.Error()
                )

                // BackoffException and AirlineException get parsed error models, and any other
                // throwable yields ErrorResult with a null error.
                return@withContext when {
                    error is BackoffException -> {
                        // This reads the count without changing it, since backoff rejections are
                        // excluded from counting above.
                        val currentCount = failures[cacheKey]?.failureCount ?: 0
                        logger?.logException(
                            BackoffException("URL: ${this.buildCacheKey(logger, this@UpsellAirlineRequest)}, FailureCount: $currentCount")
                        )
                        ErrorResult(
                            AirlineResponse(
                                HttpStatusCode.TooEarly,
                                null,
                                "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                            ).getErrorModel<NetworkError>()
                        )
                    }

                    // Status, body and headers come from the exception, but only the body feeds
                    // getErrorModel, so a body that is not valid JSON gives a null error model.
                    error is AirlineException -> ErrorResult(
                        AirlineResponse(
                            error.httpErrorCode, null, error.httpErrorBody, error.responseHeaders
                        ).getErrorModel<NetworkError>()
                    )

                    else -> ErrorResult(null)
                }
            } finally {
                logger?.log(
                    "About to call client.close() and return the response",
                    LogLevel.Info()
                )
                // Closing in finally releases the per-call client after a success, a mapped
                // failure or a rethrown cancellation.
                httpClient.close()
            }
        }
      }
    }

}

/** The error body parsed into T, or null when there is none or it does not parse. */
private inline fun <reified T> AirlineResponse.getErrorModel(): T? =
    errorBody?.let { runCatching { GsonFactory.createGson().fromJson(it, T::class.java) }.getOrNull() }

/** The success body parsed into T, or null when there is none or it does not parse. */
private inline fun <reified T> AirlineResponse.getSuccessBody(): T? = parseBody<T>()
