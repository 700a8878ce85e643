/*
 * Runs the "setupMfa" authentication action for one flow ID through the shared DorleFen client and
 * turns the outcome into an ApiResult that holds either a parsed PingAuthenticationApiResponse or
 * a PingError. execute builds the request config and looks up a logger for its domain. A brownout
 * returns early; otherwise it creates an HTTP client, checks the backoff state kept in
 * DorleFen.failures under a cache key, and sends the request in the way that suits the content
 * type. Successes clear that state and failures raise its count, errors become PingError values
 * through parsePingError, and the client is closed in finally on every path after it is created.
 */
package com.cynorix.mobile.android.core.domain.authentication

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
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.core.domain.authentication.model.PingError
import com.cynorix.mobile.android.core.domain.authentication.response.PingAuthenticationApiResponse
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import logging.LogLevel2
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.time.Instant
import kotlinx.coroutines.CancellationException

/**
 * The flow ID is passed into the request config and is the only state the instance holds.
 */
internal class SetupMfa(private val flowID: String) {
    suspend fun execute(): ApiResult<PingAuthenticationApiResponse, PingError> {
        val localVarDorleFen = DorleFen
        val localVarModuleConfig =
            AuthenticationActionsAirlineRequest(flowID, "setupMfa")
        val localVarLogger =
            localVarDorleFen.domains[localVarModuleConfig.domainIdentifier.value]
        localVarLogger?.log(
            "DorleFen initialized with domain: " + localVarLogger.domain,
            LogLevel2.InfoLevel()
        )

        localVarModuleConfig.cachePolicy

        // A brownout returns a 503 error before any client is created, so nothing needs closing
        // and the backoff state is left as it is.
        if (localVarModuleConfig.enableAPIBrownout) {
            localVarLogger?.logException(
                BrownoutException(
                    localVarModuleConfig.endpoint
                            + " is not available due to Brownout."
                )
            )
            return ErrorResult(
                AirlineResponse(
                    HttpStatusCode.ServiceUnavailable,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                ).parsePingError()
            )
        }
        val localVarClient =
            localVarDorleFen.createHttpClient(
                localVarModuleConfig,
                localVarLogger ?: AirlineLogger()
            )
        // The same key is used to read the failure state, clear it after a success and raise its
        // count after a failure.
        val localVarKey = localVarDorleFen.getCacheKey(localVarLogger, localVarModuleConfig)
        try {
            // If a stored state is still inside its retry window, the request is not sent. The
            // BackoffException is caught below and becomes a TooEarly error without adding to the
            // failure count.
            if (localVarModuleConfig.enableBackoff) {
                val localVarState = localVarDorleFen.failures[localVarKey]
                if (localVarState != null && localVarDorleFen.isInRetryBackoff(localVarState)) {
                    localVarLogger?.log(
                        "${
                            localVarDorleFen.buildCacheKey(
                                localVarLogger,
                                localVarModuleConfig
                            )
                        } will be backed off.", LogLevel2.InfoLevel()
                    )
                    throw BackoffException()
                }
            }
            val localVarHttpResponse: HttpResponse = when (localVarModuleConfig.contentType) {
                ContentType.FORM_URL_ENCODED ->
                    localVarDorleFen.createHttpResponseForFormUrlEncoded(
                        localVarClient,
                        localVarModuleConfig,
                        localVarLogger
                    )

                ContentType.PNG, ContentType.JPEG, ContentType.PDF ->
                    localVarDorleFen.createHttpResponseForUpload(
                        localVarClient,
                        localVarModuleConfig as UploadAirlineRequest
                    )

                else -> {
                    var newResponse = localVarDorleFen.createHttpResponse(
                        localVarClient,
                        localVarModuleConfig,
                        localVarLogger
                    )
                    // Without a callback handler, the first response is used as it is, even when
                    // its status is 202.
                    localVarModuleConfig.callbackResponseHandler?.let { localVarHandler ->
                        // Keep handing the response to the callback handler while the server answers 202
                        while (newResponse.status.value == 202) {
                            newResponse = localVarHandler.handleResponse(
                                localVarClient,
                                newResponse,
                                localVarModuleConfig,
                                localVarLogger
                            )
                        }
                    }
                    newResponse
                }
            }

            val localVarAirlineResponse =
                AirlineResponse(localVarHttpResponse.status, localVarHttpResponse.body<String>())
            if (localVarModuleConfig.enableBackoff) {
                // Any call that gets this far with a response clears the failure record, so the
                // next call to this key is not backed off.
                localVarDorleFen.failures.remove(localVarKey)
            }
            val localVarBody = localVarAirlineResponse.body
            val localVarResult: PingAuthenticationApiResponse? = if (localVarBody != null) {
                // The class comparison picks raw passthrough only when the target type is
                // ResponseBody; the body is then wrapped with the media type from its content-type
                // header.
                if (PingAuthenticationApiResponse::class == ResponseBody::class) {
                    val localVarMediaType: MediaType? =
                        localVarAirlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                    localVarBody.toResponseBody(localVarMediaType) as PingAuthenticationApiResponse
                } else {
                    // A Gson parse failure is logged and gives null, so SuccessResult2 can carry
                    // null even when the body was not empty.
                    try {
                        GsonFactory.createGson()
                            .fromJson(localVarBody, PingAuthenticationApiResponse::class.java)
                    } catch (e: Exception) {
                        Log.e(
                            localVarAirlineResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t" + e.message
                        )
                        null
                    }
                }
            } else {
                null
            }
            return SuccessResult2(localVarResult)
        } catch (e: Throwable) {
            // Cancellation is rethrown so coroutine cancellation spreads and is not counted as a
            // backoff failure or turned into an ErrorResult.
            if (e is CancellationException) throw e
            if (localVarModuleConfig.enableBackoff && e !is BackoffException) {
                // With no stored state the count starts at 0, so the first failure stores 1 and
                // the next stores 2, each stamped with the current time.
                val localVarFailureCount: Int =
                    localVarDorleFen.failures[localVarKey]?.failureCount ?: 0
                val newState = BackoffState(localVarFailureCount + 1, Instant.now())
                val localVarFailures = localVarDorleFen.failures
                localVarFailures[localVarKey] = newState

                localVarLogger?.log(
                    localVarDorleFen.buildCacheKey(
                        localVarLogger,
                        localVarModuleConfig
                    ) + "  is being monitored for backoff. It has failed " + newState.failureCount + " times.",
                    LogLevel2.InfoLevel()
                )
            }
            localVarLogger?.log(
                "There was an exception receiving DorleFen response. Throwing an error: $e",
                LogLevel2.ErrorLevel()
            )

            // Each throwable maps to a result: backoff becomes TooEarly, an AirlineException keeps
            // its HTTP code, body and headers, and anything else becomes ErrorResult(null).
            return when (e) {
                is BackoffException -> {

                    // A BackoffException skipped the increment above, so this reads the stored
                    // count, or 0 if there is none.
                    val retryCount: Int =
                        localVarDorleFen.failures[localVarKey]?.failureCount ?: 0

                    localVarLogger?.logException(BackoffException("URL: " + localVarDorleFen.buildCacheKey(localVarLogger, localVarModuleConfig) + ", FailureCount: " + retryCount))
                    // The error body is the same one the brownout path uses; only the status
                    // differs.
                    ErrorResult(
                        AirlineResponse(
                            HttpStatusCode.TooEarly,
                            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                        ).parsePingError()
                    )
                }

                is AirlineException -> {

                    ErrorResult(
                        AirlineResponse(
                            e.httpErrorCode,
                            errorBody = e.httpErrorBody,
                            headers = e.responseHeaders
                        ).parsePingError()
                    )
                }

                else -> ErrorResult(null)
            }
        } finally {
            localVarLogger?.log("About to call client.close() and return the response", LogLevel2.InfoLevel())
            // This runs after both returns and the rethrow, so the client from createHttpClient is
            // closed whether the call succeeded, failed or was cancelled.
            localVarClient.close()
        }
    }

    /**
     * A missing error body gives null. A body Gson cannot parse is logged under the response tag
     * and also gives null, so an ErrorResult may carry a null PingError.
     */
    private fun AirlineResponse.parsePingError(): PingError? {
        val localVarErrorBody = errorBody ?: return null
        return try {
            GsonFactory.createGson().fromJson(localVarErrorBody, PingError::class.java)
        } catch (e: Exception) {
            Log.e(tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
            null
        }
    }
}
