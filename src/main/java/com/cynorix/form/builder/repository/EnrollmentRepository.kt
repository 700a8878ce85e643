/*
 * Runs one enrollment call through the shared DorleFen networking object and maps what comes back
 * into an ApiResult of EnrollmentResponse or LoyaltyError. The request is wrapped in an
 * EnrollmentRequestSpec. If brownout is enabled, the call ends with a fixed 503 error before any
 * client exists. Otherwise a client is created, backoff state for the request's cache key is
 * checked, the call is sent according to content type, and the body is parsed with Gson. Failure
 * counts live in DorleFen.failures under that key: a success clears the entry, a non-backoff
 * failure raises it, and a later call with the same key may be refused without touching the
 * network.
 */
package com.cynorix.form.builder.repository

import android.util.Log
import com.cynorix.form.builder.model.EnrollmentRequest
import com.cynorix.form.builder.model.EnrollmentResponse
import com.cynorix.form.builder.model.LoyaltyApi
import com.cynorix.form.builder.model.LoyaltyError
import com.cynorix.form.builder.network.EnrollmentRequestSpec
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
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.ktor.util.reflect.typeInfo
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import com.cynorix.mobile.dorlefen.gson.GsonFactory

/**
 * The class has no fields of its own; all state that persists between calls sits on DorleFen.
 */
class EnrollmentRepository {

    /**
     * Sends the enrollment request on the IO dispatcher. All outcomes other than cancellation come
     * back as an ApiResult rather than a thrown exception.
     */
    suspend fun getEnrollmentData(
        enrollmentRequest: EnrollmentRequest,
        loyaltyApi: LoyaltyApi
    ): ApiResult<EnrollmentResponse, LoyaltyError> = withContext(Dispatchers.IO) {
        val airlineRequest = EnrollmentRequestSpec(
            enrollmentRequest,
            loyaltyApi
        )

        val dorleFen = DorleFen
        // The logger is looked up by domain identifier and may be null, so every log call uses a
        // safe call and client creation falls back to a new AirlineLogger.
        val logger = dorleFen.domains[airlineRequest.domainIdentifier.value]
        logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel.InfoLevel())

        val expireTime = airlineRequest.cachePolicy

        // Brownout returns before the client is created, so nothing needs closing and no failure
        // is recorded for the key.
        if (airlineRequest.enableAPIBrownout) {
            logger?.logException(
                BrownoutException("${airlineRequest.endpoint} is not available due to Brownout.")
            )
            val errorResponseEntity =
                """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}"""
            val airlineResponse = AirlineResponse(
                HttpStatusCode.ServiceUnavailable,
                errorBody = errorResponseEntity
            )

            // Parsing the canned body gives a LoyaltyError; if Gson throws, the error is logged
            // and the result becomes ErrorResult(null).
            val failedError = airlineResponse.errorBody?.let { entity ->
                try {
                    GsonFactory.createGson().fromJson(entity, LoyaltyError::class.java)
                } catch (ex: Exception) {
                    Log.e(
                        airlineResponse.tag,
                        "There was an exception parsing GSON Model. Message:\t" + ex.message
                    )
                    null
                }
            }

            return@withContext ErrorResult(failedError)
        }

        // The client is created only after the brownout check and is closed in the finally block,
        // whichever way the try below ends.
        val client = dorleFen.createHttpClient(
            airlineRequest,
            logger ?: AirlineLogger()
        )

        // The key indexes the failures map on the shared DorleFen instance, so backoff state
        // persists across calls that build the same key.
        val entry = dorleFen.getCacheKey(logger, airlineRequest)

        try {
            if (airlineRequest.enableBackoff) {
                // See if requests are being backing off
                val failures = dorleFen.failures[entry]
                // The endpoint is backing off
                if (failures != null && dorleFen.isInRetryBackoff(failures)) {
                    logger?.log(
                        "${dorleFen.buildCacheKey(logger, airlineRequest)} will be backed off.",
                        LogLevel.InfoLevel()
                    )
                    // This is thrown inside the try, so the catch turns it into a TooEarly error
                    // result, and the check at the top of the catch keeps it from raising the
                    // failure count.
                    throw BackoffException()
                }
            }
            val httpResponse: HttpResponse = when (airlineRequest.contentType) {
                ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(
                    client,
                    airlineRequest,
                    logger
                )
                // Upload content types require the request to be an UploadAirlineRequest; if it is
                // not, the cast throws, and the catch treats that as an ordinary counted failure
                // with ErrorResult(null).
                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(
                    client,
                    airlineRequest as UploadAirlineRequest
                )
                else -> {
                    var initialResponse =
                        dorleFen.createHttpResponse(client, airlineRequest, logger)
                    // Without a handler the first response is used as is. With one, each handler
                    // call returns the next response, and polling stops at the first status other
                    // than 202.
                    airlineRequest.callbackResponseHandler?.let { handler ->
                        // Keep handing the response over while the server answers 202 (still processing)
                        while (initialResponse.status.value == 202) {
                            initialResponse = handler.handleResponse(
                                client,
                                initialResponse,
                                airlineRequest,
                                logger
                            )
                        }
                    }
                    initialResponse
                }
            }

            val status = httpResponse.status
            // The body is read before the failure entry is cleared, so an error while reading it
            // still counts toward backoff.
            val entity: String = httpResponse.call.body(typeInfo<String>()) as String

            val airlineResponse = AirlineResponse(status, entity)
            if (airlineRequest.enableBackoff) {
                // Any response that gets this far, whatever its status, resets the key's failure
                // history.
                dorleFen.failures.remove(entry)
            }

            // A missing body, or one Gson cannot parse, still produces SuccessResult, just with a
            // null payload.
            val responseBody: EnrollmentResponse? = airlineResponse.body?.let { string ->
                if (EnrollmentResponse::class == ResponseBody::class) {
                    return@let string.toResponseBody(
                        airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                    ) as EnrollmentResponse
                }
                try {
                    GsonFactory.createGson().fromJson(string, EnrollmentResponse::class.java)
                } catch (ex: Exception) {
                    Log.e(
                        airlineResponse.tag,
                        "There was an exception parsing GSON Model. Message:\t" + ex.message
                    )
                    null
                }
            }

            SuccessResult(responseBody)
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so the coroutine cancels normally; it is neither counted as
            // a failure nor turned into an ErrorResult.
            if (throwable is CancellationException) throw throwable
            if (airlineRequest.enableBackoff && throwable !is BackoffException) {
                // The count grows by one from the stored value and the timestamp is reset. For
                // example, no entry gives BackoffState(1, now), and an entry with 2 gives
                // BackoffState(3, now).
                var failures = dorleFen.failures[entry]
                val failureCount = failures?.failureCount ?: 0
                failures = BackoffState(failureCount + 1, Instant.now())
                dorleFen.failures[entry] = failures
                logger?.log(
                    "${dorleFen.buildCacheKey(logger, airlineRequest)}  is being monitored for backoff. It has failed ${failures.failureCount} times.",
                    LogLevel.InfoLevel()
                )
            }

            logger?.log(
                "There was an exception receiving DorleFen response. Throwing an error: " + throwable,
                LogLevel.ErrorLevel()
            )

            // Each throwable picks the shape of the error result: backoff gets a fixed TooEarly
            // body, AirlineException keeps the server's error body, and anything else yields a
            // null error.
            when (throwable) {
                is BackoffException -> {
                    // The stored count is only read here for the log message; a refused call
                    // leaves it unchanged.
                    var failures = dorleFen.failures[entry]
                    val failureCount = failures?.failureCount ?: 0
                    logger?.logException(
                        BackoffException(
                            "URL: ${dorleFen.buildCacheKey(
                                logger,
                                airlineRequest
                            )}, FailureCount: $failureCount"
                        )
                    )
                    val errorResponseEntity =
                        """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}"""
                    // The status is TooEarly rather than ServiceUnavailable, but the body text
                    // matches the brownout case.
                    val airlineResponse = AirlineResponse(
                        HttpStatusCode.TooEarly,
                        errorBody = errorResponseEntity
                    )

                    val failedError = airlineResponse.errorBody?.let { entity ->
                        try {
                            GsonFactory.createGson().fromJson(entity, LoyaltyError::class.java)
                        } catch (ex: Exception) {
                            Log.e(
                                airlineResponse.tag,
                                "There was an exception parsing GSON Model. Message:\t" + ex.message
                            )
                            null
                        }
                    }

                    ErrorResult(failedError)
                }
                is AirlineException -> {
                    // The exception carries the HTTP code, error body and headers of the failed
                    // response, so the LoyaltyError comes from what the server actually sent.
                    val airlineResponse = AirlineResponse(
                        throwable.httpErrorCode,
                        errorBody = throwable.httpErrorBody,
                        headers = throwable.responseHeaders
                    )
                    val failedError = airlineResponse.errorBody?.let { entity ->
                        try {
                            GsonFactory.createGson().fromJson(entity, LoyaltyError::class.java)
                        } catch (ex: Exception) {
                            Log.e(
                                airlineResponse.tag,
                                "There was an exception parsing GSON Model. Message:\t" + ex.message
                            )
                            null
                        }
                    }

                    ErrorResult(failedError)
                }
                else -> {
                    // Other throwables carry no error body, so the caller gets an ErrorResult with
                    // no detail.
                    ErrorResult(null)
                }
            }

        } finally {
            logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
            // This runs on every path that reaches the try, including rethrown cancellation, so
            // each created client is released.
            client.close()
        }
    }
}
