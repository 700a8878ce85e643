/*
 * Sends a complimentary upgrade preference update over HTTP on the IO dispatcher and folds every
 * outcome into an ApiResult. Each public method builds its own request object and looks up a
 * logger for the request's domain. It then stops early on brownout, stops early on backoff, or
 * sends the request and parses the JSON body into ManageProfileResponse. Both methods share the
 * DorleFen failures map, keyed by the request's cache key: with backoff enabled, an error calls
 * recordFailure, a success removes the key, and a later call checks the entry before sending. Each
 * call creates its own HTTP client and closes it in a finally block, and all JSON decoding goes
 * through parseJson, which returns null instead of throwing.
 */
package com.cynorix.mobile.android.mydelta.repository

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
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.mydelta.profile.complementaryupgrade.ComplimentaryUpgradeProfileApiRequest
import com.cynorix.mobile.android.mydelta.profile.complementaryupgrade.LegacyComplimentaryUpgradeProfileApiRequest
import com.cynorix.mobile.android.mydelta.profile.complementaryupgrade.ManageProfileResponse
import com.cynorix.mobile.android.mydelta.profile.complementaryupgrade.models.ComplimentaryUpgradeProfileRequest
import com.cynorix.mobile.android.mydelta.profile.complementaryupgrade.models.LegacyComplimentaryUpgradeProfileRequest
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel

/**
 * Sends complimentary upgrade preference updates through DorleFen and turns every outcome into
 * an ApiResult, so callers never see an exception from the request itself.
 */
class ProfilePreferenceUpgradeRepository {

    /**
     * Outcomes: brownout or backoff gives a canned 503 NetworkError, an AirlineException gives the
     * server's error body, any other throwable except cancellation gives ErrorResult(null), and
     * success gives the parsed ManageProfileResponse.
     */
    suspend fun legacyUpdateComplimentaryProfileUpgradeResponse(
        updatedCabinUpgradePreferencesRequest: LegacyComplimentaryUpgradeProfileRequest
    ): ApiResult<ManageProfileResponse, NetworkError> = withContext(Dispatchers.IO) {
        val dorleFen = DorleFen
        val request = LegacyComplimentaryUpgradeProfileApiRequest(updatedCabinUpgradePreferencesRequest)

        // The logger is null when domains has no entry for this identifier. Every log call below
        // is then skipped through ?., and client creation falls back to a fresh AirlineLogger.
        val logger: AirlineLogger? = dorleFen.domains[request.domainIdentifier.value]
        logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel.InfoLevel())
        request.cachePolicy

        // Brownout is checked before any client is created, so this early return has nothing to
        // close and never touches the failures map.
        if (request.enableAPIBrownout) {
            logger?.logError(
                BrownoutException("${request.endpoint} is not available due to Brownout.")
            )
            // The caller's NetworkError is decoded from this fixed JSON, not from any server
            // reply.
            val error =
                AirlineResponse(
                    HttpStatusCode.ServiceUnavailable,
                    null,
                    "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
            // return@withContext leaves only the withContext block, whose value becomes the
            // method's result.
            return@withContext ErrorResult(
                parseJson(
                    error.errorBody,
                    error.tag,
                    NetworkError::class.java
                )
            )
        }

        val client = dorleFen.createHttpClient(request, logger ?: AirlineLogger())
        // The cache key names this endpoint in the shared failures map. The same key is read for
        // backoff, removed on success and passed to recordFailure on error.
        val cacheKey = dorleFen.getCacheKey(logger, request)

        try {
            // Throwing inside the try, instead of returning, sends the backoff case through the
            // same catch and finally, so the client created above is still closed.
            if (request.enableBackoff) {
                val failureInfo = dorleFen.failures[cacheKey]
                if (failureInfo != null && dorleFen.isInRetryBackoff(failureInfo)) {
                    logger?.log(
                        "${dorleFen.buildCacheKey(logger, request)} will be backed off.",
                        LogLevel.InfoLevel()
                    )
                    throw BackoffException()
                }
            }

            // Form-encoded and file-upload content types each have their own sender. Every other
            // type goes through createHttpResponse and the optional 202 loop.
            val httpResponse = when (request.contentType) {
                ContentType.FORM_URL_ENCODED ->
                    dorleFen.createHttpResponseForFormUrlEncoded(client, request, logger)
                // If the cast fails, the exception reaches the catch as an ordinary throwable and
                // the result is ErrorResult(null).
                ContentType.PNG, ContentType.JPEG, ContentType.PDF ->
                    dorleFen.createHttpResponseForUpload(
                        client,
                        request as UploadAirlineRequest
                    )
                else -> {
                    var resp = dorleFen.createHttpResponse(client, request, logger)
                    val callbackResponseHandler = request.callbackResponseHandler
                    if (callbackResponseHandler != null) {
                        // Keep handing the response back while the server answers 202 Accepted
                        while (resp.status.value == 202) {
                            // Example: replies of 202, 202, then 200 call handleResponse twice and
                            // leave resp holding the 200. Without a handler, a 202 is returned as
                            // it is.
                            resp =
                                callbackResponseHandler.handleResponse(client, resp, request, logger)
                        }
                    }
                    resp
                }
            }

            // The body is read as text before finally closes the client. The status is not checked
            // here, so any response that gets this far becomes a SuccessResult.
            val result = httpResponse.call.body<String>()
            val success = AirlineResponse(
                httpResponse.status,
                result
            )

            if (request.enableBackoff) {
                // A successful call clears this key's failure entry, so earlier failures are no
                // longer counted for the next call.
                dorleFen.failures.remove(cacheKey)
            }
            // If the body fails to parse, parseJson logs the error and returns null, which gives
            // SuccessResult(null).
            SuccessResult(
                parseJson(success.body, success.tag, ManageProfileResponse::class.java)
            )
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so coroutine cancellation keeps propagating. The finally
            // block still closes the client.
            if (throwable is CancellationException) throw throwable
            // A backoff rejection is not passed to recordFailure. Only throwables from building,
            // sending or reading the request are recorded; parse errors never get here because
            // parseJson catches them.
            if (request.enableBackoff && throwable !is BackoffException) {
                val potentialFailureInfo = dorleFen.recordFailure(cacheKey)
                logger?.log(
                    "${dorleFen.buildCacheKey(logger, request)}  is being monitored for backoff. It has failed ${potentialFailureInfo.failureCount} times.",
                    LogLevel.InfoLevel()
                )
            }
            logger?.log(
                "There was an exception receiving DorleFen response. Throwing an error: $throwable",
                LogLevel.ErrorLevel()
            )
            when (throwable) {
                is BackoffException -> {
                    // failureCount falls back to 0 if the entry was removed after the check at the
                    // top of the try.
                    val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
                    logger?.logError(
                        BackoffException("URL: ${dorleFen.buildCacheKey(logger, request)}, FailureCount: $failureCount")
                    )
                    // The body is the same fixed JSON as in the brownout case, so callers get the
                    // same NetworkError for both. Only the status given to AirlineResponse
                    // differs.
                    val error =
                        AirlineResponse(
                            HttpStatusCode.TooEarly,
                            null,
                            "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                        )
                    ErrorResult(
                        parseJson(
                            error.errorBody,
                            error.tag,
                            NetworkError::class.java
                        )
                    )
                }
                is AirlineException -> {
                    // The status, error body and headers come from the exception. If that body is
                    // null or can't be parsed, the result is ErrorResult(null).
                    val error = AirlineResponse(
                        throwable.httpErrorCode,
                        null,
                        throwable.httpErrorBody,
                        throwable.responseHeaders
                    )
                    ErrorResult(
                        parseJson(
                            error.errorBody,
                            error.tag,
                            NetworkError::class.java
                        )
                    )
                }
                else -> {
                    // Any other throwable gives ErrorResult(null), so the caller gets no
                    // NetworkError details.
                    ErrorResult(null)
                }
            }
        } finally {
            logger?.log(
                "About to call client.close() and return the response",
                LogLevel.InfoLevel()
            )
            // This runs on every path after the client was created: success, each error branch and
            // rethrown cancellation.
            client.close()
        }
    }

    /**
     * Follows the same steps and result mapping as the legacy method. Only the request differs: it
     * is built from the newer request model plus the facade rewrite flag, which is passed to the
     * request object unchanged.
     */
    suspend fun updateComplimentaryProfileUpgradeResponse(
        updatedCabinUpgradePreferencesRequest: ComplimentaryUpgradeProfileRequest,
        isManageProfileFacadeRewriteEnabled: Boolean
    ): ApiResult<ManageProfileResponse, NetworkError> = withContext(Dispatchers.IO) {
        val dorleFen = DorleFen
        val request = ComplimentaryUpgradeProfileApiRequest(
            updatedCabinUpgradePreferencesRequest,
            isManageProfileFacadeRewriteEnabled
        )

        val logger: AirlineLogger? = dorleFen.domains[request.domainIdentifier.value]
        logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel.InfoLevel())
        request.cachePolicy

        // Here too, brownout returns before a client exists, so no close or failure record is
        // needed.
        if (request.enableAPIBrownout) {
            logger?.logError(
                BrownoutException("${request.endpoint} is not available due to Brownout.")
            )
            val error =
                AirlineResponse(
                    HttpStatusCode.ServiceUnavailable,
                    null,
                    "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
            return@withContext ErrorResult(
                parseJson(
                    error.errorBody,
                    error.tag,
                    NetworkError::class.java
                )
            )
        }

        // The client is created only after the brownout check, so the finally below closes every
        // client this method makes.
        val client = dorleFen.createHttpClient(request, logger ?: AirlineLogger())
        val cacheKey = dorleFen.getCacheKey(logger, request)

        try {
            if (request.enableBackoff) {
                val failureInfo = dorleFen.failures[cacheKey]
                if (failureInfo != null && dorleFen.isInRetryBackoff(failureInfo)) {
                    logger?.log(
                        "${dorleFen.buildCacheKey(logger, request)} will be backed off.",
                        LogLevel.InfoLevel()
                    )
                    // This exception is caught below, where it skips recordFailure and becomes the
                    // TooEarly error result.
                    throw BackoffException()
                }
            }

            val httpResponse = when (request.contentType) {
                ContentType.FORM_URL_ENCODED ->
                    dorleFen.createHttpResponseForFormUrlEncoded(client, request, logger)
                ContentType.PNG, ContentType.JPEG, ContentType.PDF ->
                    dorleFen.createHttpResponseForUpload(
                        client,
                        request as UploadAirlineRequest
                    )
                else -> {
                    var resp = dorleFen.createHttpResponse(client, request, logger)
                    val callbackResponseHandler = request.callbackResponseHandler
                    if (callbackResponseHandler != null) {
                        // Keep handing the response back while the server answers 202 Accepted
                        while (resp.status.value == 202) {
                            resp =
                                callbackResponseHandler.handleResponse(client, resp, request, logger)
                        }
                    }
                    resp
                }
            }

            val result = httpResponse.call.body<String>()
            val success = AirlineResponse(
                httpResponse.status,
                result
            )

            if (request.enableBackoff) {
                dorleFen.failures.remove(cacheKey)
            }
            SuccessResult(
                parseJson(success.body, success.tag, ManageProfileResponse::class.java)
            )
        } catch (throwable: Throwable) {
            // Rethrown for the same reason as in the legacy method; the finally still runs.
            if (throwable is CancellationException) throw throwable
            if (request.enableBackoff && throwable !is BackoffException) {
                val potentialFailureInfo = dorleFen.recordFailure(cacheKey)
                logger?.log(
                    "${dorleFen.buildCacheKey(logger, request)}  is being monitored for backoff. It has failed ${potentialFailureInfo.failureCount} times.",
                    LogLevel.InfoLevel()
                )
            }
            logger?.log(
                "There was an exception receiving DorleFen response. Throwing an error: $throwable",
                LogLevel.ErrorLevel()
            )
            when (throwable) {
                is BackoffException -> {
                    // Uses 0 when the key is no longer in failures.
                    val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
                    logger?.logError(
                        BackoffException("URL: ${dorleFen.buildCacheKey(logger, request)}, FailureCount: $failureCount")
                    )
                    val error =
                        AirlineResponse(
                            HttpStatusCode.TooEarly,
                            null,
                            "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                        )
                    ErrorResult(
                        parseJson(
                            error.errorBody,
                            error.tag,
                            NetworkError::class.java
                        )
                    )
                }
                is AirlineException -> {
                    val error = AirlineResponse(
                        throwable.httpErrorCode,
                        null,
                        throwable.httpErrorBody,
                        throwable.responseHeaders
                    )
                    ErrorResult(
                        parseJson(
                            error.errorBody,
                            error.tag,
                            NetworkError::class.java
                        )
                    )
                }
                else -> {
                    ErrorResult(null)
                }
            }
        } finally {
            logger?.log(
                "About to call client.close() and return the response",
                LogLevel.InfoLevel()
            )
            // Closing here, and not after the try, also covers the BackoffException and
            // AirlineException branches.
            client.close()
        }
    }

    /**
     * Decodes json into clazz with a Gson from GsonFactory. Null json gives null without logging,
     * and any Exception during parsing is logged under tag and also gives null, so callers cannot
     * tell the two cases apart.
     */
    private fun <T> parseJson(json: String?, tag: String, clazz: Class<T>?): T? {
        return try {
            json?.let {
                GsonFactory.createGson().fromJson(it, clazz)
            }
        } catch (ex: Exception) {
            // tag comes from the AirlineResponse being parsed, so the log entry is filed under
            // that response's tag.
            Log.e(tag, "There was an exception parsing GSON Model. Message:\t${ex.message}")
            null
        }
    }
}
