/*
 * Sends a payment-details request through the DorleFen client and turns every outcome into an
 * ApiResult, then parses response text with Gson. The main function first checks a brownout flag
 * and, if set, returns a canned 503 error without touching the network. Otherwise it builds an
 * HTTP client, checks a shared failures map keyed by cache key for backoff, and picks a send path
 * by content type. It clears that map's entry on success and bumps it on failure. parseSuccessBody
 * and parseErrorBody turn an AirlineResponse's text into the requested type, yielding null when
 * the text is missing or fails to parse.
 */
package com.cynorix.mobile.android.payment.repository

import android.util.Log
import app.dorlefen.payment.resolveDomainIdentifier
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
import com.cynorix.mobile.android.payment.model.request.PaymentDetailsRequest
import com.cynorix.mobile.android.payment.model.response.PaymentDetailsResponse
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import paymentdetails.PaymentDetailsApiRequest

/**
 * Failures inside the try come back as ErrorResult instead of being thrown. The error body is read
 * as E: the profile wallet reads PaymentDetailsError, the booking flows ErrorDetail.
 */
internal suspend inline fun <reified E : Any> PaymentDataSource.addPaymentDetailsForProfileBlock(
    request: PaymentDetailsRequest,
    airlineConfigHeaders: Map<String, String>

) : ApiResult<PaymentDetailsResponse, E> {
    val client = DorleFen
    val airlineRequest =
        PaymentDetailsApiRequest(request, airlineConfigHeaders, resolveDomainIdentifier(environmentsManager),
            environmentsManager)
    // The logger is null when the request's domain has no registered entry; every later use is
    // null-guarded, and client creation falls back to a fresh AirlineLogger.
    val logger: AirlineLogger? = client.domains[airlineRequest.domainIdentifier.value]
    if (logger != null) {
        logger.log("DorleFen initialized with domain: " + logger.domain, LogLevel.Info())
    }
    val cachePolicy = airlineRequest.cachePolicy
    // Brownout returns before any HTTP client exists, so nothing needs closing. The canned body is
    // parsed as E, and if E cannot take that JSON the result is ErrorResult(null).
    if (airlineRequest.enableAPIBrownout) {
        logger?.logException(BrownoutException(airlineRequest.endpoint + " is not available due to Brownout."))
        val response = AirlineResponse(
            statusCode = HttpStatusCode.ServiceUnavailable,
            body = null,
            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
            )
        return ErrorResult(com.cynorix.mobile.android.payment.repository.parseErrorBody<E>(response))
    }

    val httpClient = client.createHttpClient(airlineRequest, logger ?: AirlineLogger())
    // This key is the entry read, cleared and updated in client.failures below, so all three steps
    // must use the same request.
    val cacheKey = client.getCacheKey(logger, airlineRequest)

    try {
        // BackoffException is thrown inside the try so the catch turns it into a TooEarly error.
        // The catch's counter update excludes it, so a blocked call does not add to its own
        // failure count.
        if (airlineRequest.enableBackoff) {
            val backoffState = client.failures[cacheKey]
            if (backoffState != null &&
                client.isInRetryBackoff(backoffState)
            ) {
                if (logger != null) {
                    logger.log(
                        client.buildCacheKey(
                            logger,
                            airlineRequest
                        ) + " will be backed off.", LogLevel.Info()
                    )
                }
                throw BackoffException()
            }
        }

        val response = when (airlineRequest.contentType) {
            ContentType.FORM_URL_ENCODED -> {
                client.createHttpResponseForFormUrlEncoded(
                    client = httpClient,
                    request = airlineRequest,
                    logger = logger
                )
            }
            // Upload types need the request to be an UploadAirlineRequest. Otherwise the cast
            // throws, which lands in the generic catch branch as ErrorResult(null) and counts as a
            // failure when backoff is on.
            ContentType.JPEG, ContentType.PNG, ContentType.PDF -> {
                client.createHttpResponseForUpload(
                    httpClient,
                    airlineRequest as UploadAirlineRequest
                )
            }
            else -> {
                var airlineResponse =
                    client.createHttpResponse(httpClient, airlineRequest, logger)
                val responseHandler = airlineRequest.callbackResponseHandler
                responseHandler?.let {
                    // Keep polling while the server answers 202 Accepted
                    while (airlineResponse.status.value == 202) {
                        airlineResponse =
                            responseHandler.handleResponse(
                                httpClient,
                                airlineResponse,
                                airlineRequest, logger
                            )
                    }
                }
                airlineResponse
            }
        }

        // The status is not checked. Any response that arrives without an exception becomes
        // SuccessResult2, and a body Gson cannot parse gives SuccessResult2(null).
        val airlineResponse = AirlineResponse(
            statusCode = response.status,
            body = response.body<String>()
        )
        // Clearing the entry after a success means the next failure starts counting from 1 again.
        if (airlineRequest.enableBackoff) {
            client.failures.remove(cacheKey)
        }
        return SuccessResult2(com.cynorix.mobile.android.payment.repository.parseSuccessBody<PaymentDetailsResponse>(airlineResponse))
    } catch (ex: Throwable) {
        // Cancellation is rethrown so coroutine cancellation propagates; it is neither logged as
        // an error nor counted toward backoff.
        if (ex is CancellationException) throw ex
        if (airlineRequest.enableBackoff && ex !is BackoffException) {
            val backoffState = client.failures[cacheKey]
            // With no entry the count becomes 1. If a stored count is 2, it becomes 3, stamped
            // with the current time that isInRetryBackoff later checks.
            val failureCount = (backoffState?.failureCount ?: 0) + 1
            client.failures[cacheKey] =
                BackoffState(
                    failureCount = failureCount,
                    failureTime = Instant.now()
                )
            if (logger != null) {
                logger.log(
                    client.buildCacheKey(
                        logger,
                        airlineRequest
                    ) + "  is being monitored for backoff. It has failed $failureCount times.", LogLevel.Info()
                )
            }
        }
        logger?.log("There was an exception receiving DorleFen response. Throwing an error: $ex", LogLevel.Error())
        // The BackoffException branch returns directly. AirlineException keeps the server's
        // status, error body and headers for parsing as E. Any other throwable yields an
        // ErrorResult with no error model.
        return when (ex) {
            is BackoffException -> {
                //this url needs to be backoffed
                val backoffState = client.failures[cacheKey]
                // The count is only read here for the log message; it is not incremented.
                val failureCount = backoffState?.failureCount ?: 0
                if (logger != null) {
                    logger.logException(BackoffException("URL: " + client.buildCacheKey(logger, airlineRequest) + ", FailureCount: $failureCount"))
                }
                val response = AirlineResponse(
                    statusCode = HttpStatusCode.TooEarly,
                    body = null,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                )
                return ErrorResult(com.cynorix.mobile.android.payment.repository.parseErrorBody<E>(response))
            }
            is AirlineException -> {
                val airlineResponse = AirlineResponse(
                    statusCode = ex.httpErrorCode,
                    errorBody = ex.httpErrorBody,
                    headers = ex.responseHeaders
                )
                ErrorResult(com.cynorix.mobile.android.payment.repository.parseErrorBody<E>(airlineResponse))
            }
            else -> {
                ErrorResult(null)
            }
        }
    } finally {
        logger?.log("About to call client.close() and return the response", LogLevel.Info())
        // This finally runs after every return or rethrow from the try, including cancellation, so
        // the client is closed on each of those paths.
        httpClient.close()
    }
}

/**
 * A null body returns null at once. When T is ResponseBody, the raw text is wrapped without Gson,
 * using the content-type header's media type if one is present. Otherwise Gson decodes the text,
 * and any exception is logged under the response tag and turned into null.
 */
inline fun <reified T : Any> parseSuccessBody(response: AirlineResponse): T? {
    val responseText =
        response.body ?: run { return null }
    return if (T::class == ResponseBody::class) {
        // If [T] is ResponseBody
        response.headers?.get("content-type")?.let {
            responseText.toResponseBody(it.toMediaTypeOrNull()) as T
        } ?: responseText.toResponseBody() as T
    } else try {
        GsonFactory.createGson().fromJson(responseText, T::class.java)
    } catch (e: Exception) {
        Log.e(
            response.tag,
            "There was an exception parsing GSON Model. Message:\t" + e.message
        )
        null
    }
}

/**
 * Works like the JSON path of parseSuccessBody but reads errorBody, so a response with only a
 * success body gives null. There is no ResponseBody special case.
 */
inline fun <reified X : Any> parseErrorBody(response: AirlineResponse): X? {
    val responseText =
        response.errorBody ?: run { return null }
    return try {
        GsonFactory.createGson().fromJson(responseText, X::class.java)
    } catch (e: Exception) {
        Log.e(
            response.tag,
            "There was an exception parsing GSON Model. Message:\t" + e.message
        )
        null
    }
}
