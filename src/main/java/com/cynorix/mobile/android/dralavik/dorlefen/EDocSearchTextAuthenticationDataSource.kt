/*
 * Sends an EDocSearchByContactRequest through the shared DorleFen object on the IO dispatcher and
 * always hands back an ApiResult instead of throwing, except for coroutine cancellation. Both
 * methods take the same path: build a request config, look up the domain logger, stop early under
 * brownout, open an HTTP client, check backoff, send by content type, read the body as a String
 * and parse it with Gson into EDocSearchByContactResponse. The failures map on DorleFen is state
 * shared across calls and keyed per request; a success removes the entry and each counted failure
 * raises it by one. The client is closed in a finally block, and two private extensions turn
 * AirlineResponse text into a model or a NetworkError.
 */
package com.cynorix.mobile.android.dralavik.dorlefen

import android.util.Log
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
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.services.bean.dralavik.EDocSearchByContactRequest
import com.cynorix.mobile.services.bean.dralavik.EDocSearchByContactResponse
import io.ktor.client.statement.HttpResponse
import io.ktor.util.reflect.typeInfoImpl
import io.ktor.http.HttpStatusCode
import java.lang.reflect.ParameterizedType
import java.time.Instant
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import com.cynorix.mobile.dorlefen.gson.GsonFactory
import kotlinx.coroutines.CancellationException

class EDocSearchTextAuthenticationDataSource {

    //region OTPResponse
    suspend fun getDralaVikOTPResponse(
        authenticationCode: String,
        cacheKey: String,
        enableAPIBrownout: Boolean,
    ): ApiResult<EDocSearchByContactResponse, NetworkError?> =
        withContext(Dispatchers.IO) {
            // Shared DorleFen instance
            val dorleFen = DorleFen

            // The caller's authenticationCode is the only value in the request body; cacheKey and
            // the brownout flag go on the config, which also supplies the endpoint, content type,
            // backoff flag, domain and callback handler that are read below.
            val nonNullRequest = TriggerAuthenticationRequestConfig(
                body = EDocSearchByContactRequest(
                    authenticationCode,
                ),
                cacheKey = cacheKey,
                enableAPIBrownout = enableAPIBrownout,
            )
            // May be null when no logger is registered for the config's domain; every later log
            // call uses ?. so a missing logger turns off logging without changing the result.
            val logger = dorleFen.domains[nonNullRequest.domainIdentifier.value]

            logger?.log(
                "DorleFen initialized with domain: ${logger.domain}",
                LogLevel.InfoLevel()
            )

            // The cache policy is read but not acted on here
            nonNullRequest.cachePolicy

            // Requests under brownout fail without going to the network
            if (nonNullRequest.enableAPIBrownout) {
                logger?.logError(
                    BrownoutException("${nonNullRequest.endpoint} is not available due to Brownout.")
                )
                val airlineResponse = AirlineResponse(
                    statusCode = HttpStatusCode.ServiceUnavailable,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties." +
                            " Please try again.\"}"
                )
                // Returning before createHttpClient means no client exists yet, so nothing needs
                // closing on this path. The 503 status does not reach the caller, because
                // toNetworkError decodes only errorBody into the NetworkError.
                return@withContext ErrorResult(airlineResponse.toNetworkError())
            }

            // Falls back to a new AirlineLogger when the domain has none, so the client always
            // gets a logger even while the log calls in this method are skipped.
            val client = dorleFen.createHttpClient(
                nonNullRequest,
                logger ?: AirlineLogger(),
            )
            // One key serves the backoff check, the clear on success and the failure count, so all
            // three touch the same record in dorleFen.failures.
            val key = dorleFen.getCacheKey(logger, nonNullRequest)

            // The outer try only pairs the client with the finally; the inner try turns every
            // throwable but a CancellationException, which it rethrows, into an ApiResult.
            try {
                val apiResult: ApiResult<EDocSearchByContactResponse, NetworkError?> = try {
                    // Skip the call while the endpoint is backed off
                    if (nonNullRequest.enableBackoff) {
                        // Only an existing record can block the call; with no entry for key the
                        // request goes ahead. isInRetryBackoff decides from the stored
                        // BackoffState whether the wait is still running.
                        dorleFen.failures[key]?.let { failureInfo ->
                            if (dorleFen.isInRetryBackoff(failureInfo)) {
                                logger?.log(
                                    "${dorleFen.buildCacheKey(logger, nonNullRequest)} will be " +
                                            "backed off.", LogLevel.InfoLevel()
                                )
                                // Thrown rather than returned so the catch below builds the
                                // backoff result, and the catch skips counting it as a new
                                // failure.
                                throw BackoffException()
                            }
                        }
                    }

                    // Three send paths chosen by the config's content type: form-encoded, file
                    // upload for PNG, JPEG or PDF, and a default path for everything else, which
                    // is the only one that follows 202 responses.
                    val httpResponse: HttpResponse = when (nonNullRequest.contentType) {
                        ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(
                            client,
                            nonNullRequest,
                            logger,
                        )

                        // The cast requires that a config with an upload content type is an
                        // UploadAirlineRequest; if it is not, the ClassCastException lands in the
                        // catch and becomes ErrorResult(null).
                        ContentType.PNG, ContentType.JPEG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(
                            client,
                            nonNullRequest as UploadAirlineRequest
                        )

                        else -> {
                            var response = dorleFen.createHttpResponse(
                                client,
                                nonNullRequest,
                                logger,
                            )

                            // Let the callback handler follow up while the server answers 202 Accepted
                            nonNullRequest.callbackResponseHandler?.let { responseHandler ->
                                while (response.status.value == 202) {
                                    // Each round passes the latest response back to the handler;
                                    // the loop ends only when the handler returns a status other
                                    // than 202, and without a handler a 202 response is returned
                                    // as is.
                                    response = responseHandler.handleResponse(
                                        client,
                                        response,
                                        nonNullRequest,
                                        logger
                                    )
                                }
                            }

                            response
                        }
                    }

                    val statusCode = httpResponse.status
                    // The java Type comes from the type argument of OtpResponseStringType's
                    // TypeReference<String> superclass, which is String, so Ktor gets the Type,
                    // KClass and KType it needs to read the whole body as text; the cast back to
                    // String matches that request.
                    val responseValue = httpResponse.call.body(
                        typeInfoImpl(
                            (OtpResponseStringType().javaClass.genericSuperclass!! as ParameterizedType)
                                .actualTypeArguments.first()!!,
                            String::class,
                            typeOf<String>()
                        )
                    ) as String

                    // Initialize an AirlineResponse from the unwrapped Ktor response
                    val airlineResponse = AirlineResponse(
                        statusCode = statusCode,
                        body = responseValue,
                    )

                    // A successful response clears the failure record of this request
                    if (nonNullRequest.enableBackoff) dorleFen.failures.remove(key)

                    // Any status that reaches this line counts as success, since statusCode is
                    // stored but never checked. parseModel returns null when the body is null or
                    // Gson fails, so a SuccessResult can hold null after the failure record has
                    // already been removed.
                    SuccessResult(airlineResponse.parseModel<EDocSearchByContactResponse>())
                }
                catch (ex: Throwable) {
                    // Rethrown so cancellation reaches the coroutine instead of turning into an
                    // error result; the finally block still closes the client.
                    if (ex is CancellationException) throw ex
                    if (nonNullRequest.enableBackoff && ex !is BackoffException) {
                        // Counts every other failure. With no record the count goes from 0 to 1,
                        // and a record at 2 becomes 3.
                        val failureCount = dorleFen.failures[key]?.failureCount ?: 0
                        val backoffState = BackoffState(failureCount = failureCount + 1, failureTime = Instant.now())
                        // Replaces the old state under the same key the backoff check reads, and
                        // resets failureTime to now on each failure.
                        dorleFen.failures[key] = backoffState

                        logger?.log(
                            "${dorleFen.buildCacheKey(logger, nonNullRequest)}  is being monitored " +
                                    "for backoff. It has failed ${backoffState.failureCount} times.",
                            LogLevel.InfoLevel()
                        )
                    }

                    logger?.log(
                        "There was an exception receiving DorleFen response. Throwing " +
                                "an error: $ex", LogLevel.ErrorLevel()
                    )

                    // Three outcomes follow: a backoff skip, an AirlineException with server
                    // details, and any other throwable, which yields ErrorResult(null) with no
                    // detail beyond the log line above. For a skip, errorCount comes from the
                    // unchanged record, since the counting step skips BackoffException.
                    if (ex is BackoffException) {
                        val errorCount = dorleFen.failures[key]?.failureCount ?: 0
                        if (logger != null) {
                            val backoffException =
                                BackoffException("URL: ${dorleFen.buildCacheKey(logger, nonNullRequest)}, FailureCount: $errorCount")

                            logger.logError(backoffException)
                        }
                        // TooEarly is set here, but as with brownout only the errorBody JSON
                        // reaches the NetworkError.
                        val airlineResponse = AirlineResponse(
                            statusCode = HttpStatusCode.TooEarly,
                            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                        )
                        ErrorResult(airlineResponse.toNetworkError())
                    } else if (ex is AirlineException) {
                        // The server's status, body and headers are copied from the exception;
                        // only the body is decoded, giving null when it is absent or unparseable.
                        val airlineResponse = AirlineResponse(
                            statusCode = ex.httpErrorCode,
                            errorBody = ex.httpErrorBody,
                            headers = ex.responseHeaders
                        )
                        ErrorResult(airlineResponse.toNetworkError())
                    } else ErrorResult(null)
                }

                // The inner try is an expression, so apiResult holds whichever branch ran and is
                // returned from withContext once finally has closed the client.
                apiResult
            } finally {
                logger?.log(
                    "About to call client.close() and return the response",
                    LogLevel.InfoLevel()
                )

                // Always close the client, also when handling a failure throws
                client.close()
            }
        }

    /**
     * Same flow as getDralaVikOTPResponse, but the request body always carries "TEXT" and the
     * caller's smsToken goes into SmsTokenAuthRequestConfig.
     */
    suspend fun getDralaVikTextAuthenticationResponse(
        smsToken: String,
        cacheKey: String,
        enableAPIBrownout: Boolean,
    ): ApiResult<EDocSearchByContactResponse, NetworkError?> =
        withContext(Dispatchers.IO) {
            // Shared DorleFen instance
            val dorleFen = DorleFen

            // Unlike the first method, the caller's value goes on the config instead of the body,
            // so the body is the same for every call and only the config differs.
            val nonNullRequest = SmsTokenAuthRequestConfig(
                body = EDocSearchByContactRequest(
                    "TEXT",
                ),
                cacheKey = cacheKey,
                smsToken = smsToken,
                enableAPIBrownout = enableAPIBrownout,
            )
            // Same domain lookup as above; a null logger again only turns off logging.
            val logger = dorleFen.domains[nonNullRequest.domainIdentifier.value]

            logger?.log(
                "DorleFen initialized with domain: ${logger.domain}",
                LogLevel.InfoLevel()
            )

            // The cache policy is read but not acted on here
            nonNullRequest.cachePolicy

            // Requests under brownout fail without going to the network
            if (nonNullRequest.enableAPIBrownout) {
                logger?.logError(
                    BrownoutException("${nonNullRequest.endpoint} is not available due to Brownout.")
                )
                val airlineResponse = AirlineResponse(
                    statusCode = HttpStatusCode.ServiceUnavailable,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties." +
                            " Please try again.\"}"
                )
                // Same early exit as the first method: no client is opened, and toNetworkError
                // drops the 503 status.
                return@withContext ErrorResult(airlineResponse.toNetworkError())
            }

            val client = dorleFen.createHttpClient(
                nonNullRequest,
                logger ?: AirlineLogger(),
            )
            // As in the first method, this one key serves the backoff check, the clear on success
            // and the failure count.
            val key = dorleFen.getCacheKey(logger, nonNullRequest)

            try {
                val apiResult: ApiResult<EDocSearchByContactResponse, NetworkError?> = try {
                    // Skip the call while the endpoint is backed off
                    if (nonNullRequest.enableBackoff) {
                        // A record left by an earlier failure blocks this call while
                        // isInRetryBackoff holds.
                        dorleFen.failures[key]?.let { failureInfo ->
                            if (dorleFen.isInRetryBackoff(failureInfo)) {
                                logger?.log(
                                    "${dorleFen.buildCacheKey(logger, nonNullRequest)} will be " +
                                            "backed off.", LogLevel.InfoLevel()
                                )
                                throw BackoffException()
                            }
                        }
                    }

                    val httpResponse: HttpResponse = when (nonNullRequest.contentType) {
                        ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(
                            client,
                            nonNullRequest,
                            logger,
                        )

                        // Same cast as above; a config that is not an UploadAirlineRequest ends as
                        // ErrorResult(null).
                        ContentType.PNG, ContentType.JPEG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(
                            client,
                            nonNullRequest as UploadAirlineRequest
                        )

                        else -> {
                            var response = dorleFen.createHttpResponse(
                                client,
                                nonNullRequest,
                                logger,
                            )

                            // Let the callback handler follow up while the server answers 202 Accepted
                            nonNullRequest.callbackResponseHandler?.let { responseHandler ->
                                while (response.status.value == 202) {
                                    // Follows 202 responses until the handler returns another
                                    // status.
                                    response = responseHandler.handleResponse(
                                        client,
                                        response,
                                        nonNullRequest,
                                        logger
                                    )
                                }
                            }

                            response
                        }
                    }

                    val statusCode = httpResponse.status
                    // Reads the body as text through TextAuthResponseStringType, whose type
                    // argument is String just like OtpResponseStringType's.
                    val responseValue = httpResponse.call.body(
                        typeInfoImpl(
                            (TextAuthResponseStringType().javaClass.genericSuperclass!! as ParameterizedType)
                                .actualTypeArguments.first()!!,
                            String::class,
                            typeOf<String>()
                        )
                    ) as String

                    // Initialize an AirlineResponse from the unwrapped Ktor response
                    val airlineResponse = AirlineResponse(
                        statusCode = statusCode,
                        body = responseValue,
                    )

                    // A successful response clears the failure record of this request
                    if (nonNullRequest.enableBackoff) dorleFen.failures.remove(key)

                    // Still a success when parseModel yields null.
                    SuccessResult(airlineResponse.parseModel<EDocSearchByContactResponse>())
                }
                catch (ex: Throwable) {
                    // Cancellation passes through, and finally still closes the client.
                    if (ex is CancellationException) throw ex
                    if (nonNullRequest.enableBackoff && ex !is BackoffException) {
                        val failureCount = dorleFen.failures[key]?.failureCount ?: 0
                        // Raises the count by one and stamps the time, so a first failure stores
                        // count 1.
                        val backoffState = BackoffState(failureCount = failureCount + 1, failureTime = Instant.now())
                        dorleFen.failures[key] = backoffState

                        logger?.log(
                            "${dorleFen.buildCacheKey(logger, nonNullRequest)}  is being monitored " +
                                    "for backoff. It has failed ${backoffState.failureCount} times.",
                            LogLevel.InfoLevel()
                        )
                    }

                    logger?.log(
                        "There was an exception receiving DorleFen response. Throwing " +
                                "an error: $ex", LogLevel.ErrorLevel()
                    )

                    // A backoff skip, an AirlineException, or ErrorResult(null) for anything else,
                    // exactly as in the first method.
                    if (ex is BackoffException) {
                        val errorCount = dorleFen.failures[key]?.failureCount ?: 0
                        if (logger != null) {
                            val backoffException =
                                BackoffException("URL: ${dorleFen.buildCacheKey(logger, nonNullRequest)}, FailureCount: $errorCount")

                            logger.logError(backoffException)
                        }
                        val airlineResponse = AirlineResponse(
                            statusCode = HttpStatusCode.TooEarly,
                            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                        )
                        ErrorResult(airlineResponse.toNetworkError())
                    } else if (ex is AirlineException) {
                        val airlineResponse = AirlineResponse(
                            statusCode = ex.httpErrorCode,
                            errorBody = ex.httpErrorBody,
                            headers = ex.responseHeaders
                        )
                        ErrorResult(airlineResponse.toNetworkError())
                    } else ErrorResult(null)
                }

                // Returned after finally closes the client.
                apiResult
            } finally {
                logger?.log(
                    "About to call client.close() and return the response",
                    LogLevel.InfoLevel()
                )

                // Always close the client, also when handling a failure throws
                client.close()
            }
        }
}

/**
 * Decodes errorBody as NetworkError JSON. A null errorBody gives null without calling Gson, and a
 * parse failure is logged and also gives null, so status code and headers never reach the result.
 */
private fun AirlineResponse.toNetworkError(): NetworkError? = errorBody?.let {
    try {
        GsonFactory.createGson().fromJson(
            it,
            NetworkError::class.java
        )
    } catch (ex: Exception) {
        // Logs with the response's tag so the parse failure is visible even though the caller only
        // sees null.
        Log.e(
            this.tag, "There was an exception parsing GSON Model. Message:\t${ex.message}"
        )
        null
    }
}

// Turns the text body into the requested model: a raw ResponseBody, or a model parsed with Gson
private inline fun <reified T> AirlineResponse.parseModel(): T? {
    // A missing body yields null for any T, before the type check.
    val text = body ?: return null
    // T is reified, so its class can be compared at runtime; for ResponseBody the raw text is
    // wrapped without Gson.
    return if (T::class == ResponseBody::class) {
        // The media type comes from the content-type header when present; with no headers or an
        // unparseable value it is null.
        text.toResponseBody(headers?.get("content-type")?.toMediaTypeOrNull()) as T
    } else {
        try {
            // Gson builds T from the JSON text; a body whose fields do not match T can still
            // parse, leaving those fields unset instead of failing.
            GsonFactory.createGson().fromJson(text, T::class.java)
        } catch (ex: Exception) {
            Log.e(
                this.tag, "There was an exception parsing GSON Model. Message:\t${ex.message}"
            )
            // Null here means the caller's SuccessResult holds no model.
            null
        }
    }
}
