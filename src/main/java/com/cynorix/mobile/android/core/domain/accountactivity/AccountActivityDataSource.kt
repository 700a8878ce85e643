/*
 * Fetches account activity through the DorleFen networking layer on the IO dispatcher and wraps
 * the outcome in an ApiResult. A request object built from the toggle and filter codes supplies
 * the domain, content type and the brownout and backoff flags that steer the call. A brownout
 * returns a canned 503 error before any client exists. Otherwise a client is created, backoff is
 * checked against the DorleFen failure map by cache key, and the response is fetched and parsed
 * with Gson. Failures are recorded in that map and mapped to an ErrorResult, and the client is
 * closed in a finally block whether the call succeeds or fails.
 */
package com.cynorix.mobile.android.core.domain.accountactivity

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
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.accountactivity.response.AccountActivityModel
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Holds no state of its own; everything shared between calls, such as loggers and failure history,
 * lives on DorleFen.
 */
class AccountActivityDataSource {

    /**
     * Returns SuccessResult with a possibly null model, or ErrorResult with a possibly null
     * NetworkError; only coroutine cancellation escapes as an exception.
     */
    suspend fun getAccountActivity(accountActivityFilterToggle: Boolean, filterCodes: String?): ApiResult<AccountActivityModel, out NetworkError> =
        withContext(Dispatchers.IO) {
            // DorleFen is used as a singleton, so its domains and failures maps are shared by
            // every call made through it.
            val dorleFen = DorleFen
            val accountActivityAirlineRequest = AccountActivityAirlineRequest(accountActivityFilterToggle, filterCodes)
            // The logger is looked up by the request's domain and may be absent, so every log call
            // below is null-safe.
            val logger: AirlineLogger? =
                dorleFen.domains[accountActivityAirlineRequest.domainIdentifier.value]
            logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel.InfoLevel())

            accountActivityAirlineRequest.cachePolicy

            // A brownout skips the network entirely and builds its error from a fixed JSON body;
            // if that parse fails, model stays null and ErrorResult(null) is returned.
            if (accountActivityAirlineRequest.enableAPIBrownout) {
                logger?.logException(BrownoutException(accountActivityAirlineRequest.endpoint + " is not available due to Brownout."))
                val mockNetworkResponse = AirlineResponse(
                    statusCode = HttpStatusCode.ServiceUnavailable,
                    errorBody = """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}""",
                )
                var model: NetworkError? = null
                mockNetworkResponse.errorBody?.let {
                    try {
                        model = GsonFactory.createGson().fromJson(it, NetworkError::class.java)
                    } catch (e: Exception) {
                        Log.e(mockNetworkResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                    }
                }
                return@withContext ErrorResult(model)
            }

            // Without a domain logger the client still receives a fresh AirlineLogger, but this
            // method's own logging is skipped because logger stays null.
            val client = dorleFen.createHttpClient(accountActivityAirlineRequest, logger ?: AirlineLogger())
            // The same key is used to check, clear and record backoff state, so all three refer to
            // one entry in DorleFen.failures.
            val key = dorleFen.getCacheKey(logger, accountActivityAirlineRequest)

            // Every path through the inner try assigns result, except a rethrown cancellation,
            // which leaves the method instead of reaching the return.
            var result: ApiResult<AccountActivityModel, out NetworkError>
            try {
                // The inner try turns failures into results, while the outer try only exists so
                // the finally block closes the client.
                try {
                    if (accountActivityAirlineRequest.enableBackoff) {
                        val backoffState = dorleFen.failures[key]
                        // Backoff applies only when a failure was already recorded and
                        // isInRetryBackoff reports it as active; the thrown BackoffException is
                        // handled by the catch below.
                        if (null != backoffState && dorleFen.isInRetryBackoff(backoffState)) {
                            logger?.log("${dorleFen.buildCacheKey(logger, accountActivityAirlineRequest)} will be backed off.", LogLevel.InfoLevel())
                            throw BackoffException()
                        }
                    }

                    val urlResponse = when (accountActivityAirlineRequest.contentType) {
                        ContentType.FORM_URL_ENCODED ->
                            dorleFen.createHttpResponseForFormUrlEncoded(client, accountActivityAirlineRequest, logger)
                        ContentType.PNG, ContentType.JPEG, ContentType.PDF ->
                            dorleFen.createHttpResponseForUpload(client, accountActivityAirlineRequest as UploadAirlineRequest)
                        else -> {
                            // A 202 Accepted means the result is not ready yet, so without a
                            // callback handler the 202 response itself is used.
                            var finalResponse = dorleFen.createHttpResponse(client, accountActivityAirlineRequest, logger)
                            // Keep polling through the callback handler while the server answers 202 Accepted
                            accountActivityAirlineRequest.callbackResponseHandler?.let { callbackHandler ->
                                while (finalResponse.status.value == 202) {
                                    finalResponse =
                                        callbackHandler.handleResponse(client, finalResponse, accountActivityAirlineRequest, logger)
                                }
                            }
                            finalResponse
                        }
                    }

                    // The body is read fully as a String before parsing, so the raw text is
                    // available to either branch below.
                    val response = AirlineResponse(
                        statusCode = urlResponse.status,
                        body = urlResponse.body<String>(),
                    )

                    // Reaching this point counts as a completed call, so the failure history for
                    // this key is dropped and the next call is not backed off.
                    if (accountActivityAirlineRequest.enableBackoff) {
                        dorleFen.failures.remove(key)
                    }

                    var model: AccountActivityModel? = null
                    response.body?.let {
                        if (AccountActivityModel::class == ResponseBody::class) {
                            // Raw bodies are handed back as a ResponseBody instead of being parsed
                            model = it.toResponseBody(
                                response.headers?.get("content-type")?.toMediaTypeOrNull()
                            ) as AccountActivityModel
                        } else {
                            // A parse failure is only logged; the call still ends as a success,
                            // just with a null model.
                            try {
                                model = GsonFactory.createGson().fromJson(
                                    it,
                                    AccountActivityModel::class.java
                                )
                            } catch (e: Exception) {
                                Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                                model = null
                            }
                        }
                    }
                    // The model is also null when the response had no body.
                    result = SuccessResult(model)
                } catch (exception: Throwable) {
                    // Cancellation is rethrown so the coroutine can stop rather than report an
                    // error result, and the finally block still closes the client.
                    if (exception is CancellationException) throw exception
                    // Example: with no stored state the count starts at 0 and 1 is stored with the
                    // current time; the next failure stores 2. BackoffException is excluded, so
                    // being backed off neither raises the count nor resets the timestamp.
                    if (accountActivityAirlineRequest.enableBackoff && exception !is BackoffException) {
                        val backoffState = dorleFen.failures[key]
                        val failureCount = backoffState?.failureCount ?: 0
                        val backedOffState = BackoffState(failureCount.plus(1), Instant.now())
                        dorleFen.failures[key] = backedOffState
                        logger?.log(
                            "${dorleFen.buildCacheKey(
                                logger,
                                accountActivityAirlineRequest
                            )}  is being monitored for backoff. It has failed ${backedOffState.failureCount} times.",
                            LogLevel.InfoLevel()
                        )
                    }

                    logger?.log(
                        "There was an exception receiving DorleFen response. Throwing an error: $exception",
                        LogLevel.ErrorLevel()
                    )

                    // BackoffException and AirlineException produce parsed error bodies; any other
                    // throwable becomes ErrorResult(null).
                    result = when (exception) {
                        is BackoffException -> {
                            // The count is read only for the log message and is unchanged here,
                            // since backoff exceptions are not counted above.
                            val backoffState = dorleFen.failures[key]
                            val failureCount = backoffState?.failureCount ?: 0
                            logger?.logException(BackoffException("URL: " + dorleFen.buildCacheKey(logger, accountActivityAirlineRequest) + ", FailureCount: $failureCount"))
                            // The TooEarly status and the body's 503 code differ, but only the
                            // parsed body reaches the ErrorResult.
                            val mockNetworkResponse = AirlineResponse(
                                statusCode = HttpStatusCode.TooEarly,
                                errorBody = """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}""",
                            )
                            var model: NetworkError? = null
                            mockNetworkResponse.errorBody?.let {
                                try {
                                    model = GsonFactory.createGson()
                                        .fromJson(it, NetworkError::class.java)
                                } catch (e: Exception) {
                                    Log.e(mockNetworkResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                                }
                            }
                            ErrorResult(model)
                        }
                        is AirlineException -> {
                            // The server's status, body and headers come from the exception; only
                            // the body is parsed, and a missing or unparseable body gives
                            // ErrorResult(null).
                            val errorResponse = AirlineResponse(
                                statusCode = exception.httpErrorCode,
                                errorBody = exception.httpErrorBody,
                                headers = exception.responseHeaders,
                            )
                            var model: NetworkError? = null
                            errorResponse.errorBody?.let {
                                try {
                                    model = GsonFactory.createGson().fromJson(it, NetworkError::class.java)
                                } catch (e: Exception) {
                                    Log.e(errorResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                                }
                            }
                            ErrorResult(model)
                        }
                        else -> ErrorResult(null)
                    }
                }
            } finally {
                logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
                // Closing here releases the per-call client after success, error or cancellation
                // alike.
                client.close()
            }
            // result was set by the inner try or its catch before the finally block ran.
            return@withContext result
        }
}
