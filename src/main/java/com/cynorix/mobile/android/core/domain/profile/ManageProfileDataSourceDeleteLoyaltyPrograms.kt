/*
 * Sends one loyalty-programs delete request through DorleFen and turns every outcome except
 * coroutine cancellation into an ApiResult. invoke builds the request and short-circuits on
 * brownout or an active backoff. Otherwise it performs the HTTP call chosen by content type and
 * parses the body into a LoyaltyProgramResponse with Gson. parseNetworkError turns the error body
 * of every failure into a NetworkError. Backoff state is shared through DorleFen.failures under
 * one key: a completed call removes the entry, and each failure other than a backoff raises its
 * count.
 */
package com.cynorix.mobile.android.core.domain.profile

import android.util.Log
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.AirlineRequest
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
import com.cynorix.mobile.android.core.domain.profile.request.LoyaltyProgramsDeleteRequest
import com.cynorix.mobile.android.core.domain.profile.response.LoyaltyProgramResponse
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import typeinfo.TypeInfos
import kotlin.reflect.typeOf
import kotlinx.coroutines.CancellationException

/**
 * Runs one loyalty-programs delete through DorleFen. Failures raised inside the try block come
 * back as ErrorResult rather than being thrown.
 */
internal class ManageProfileDataSourceDeleteLoyaltyPrograms(
    private val loyaltyProgramsDeleteRequest: LoyaltyProgramsDeleteRequest,
    private val isManageProfileFacadeRewriteEnabled: Boolean,
) {
    /**
     * Brownout returns before any client exists. After the client is created, every path runs
     * through try/catch/finally, so the client is closed exactly once. A success may carry a null
     * body.
     */
    suspend operator fun invoke(): ApiResult<LoyaltyProgramResponse, NetworkError> {
        val request: AirlineRequest =
            LoyaltyProgramsAirlineDeleteRequest(loyaltyProgramsDeleteRequest, isManageProfileFacadeRewriteEnabled)
        // The lookup can miss, so every log call is guarded, and the client gets a fresh
        // AirlineLogger instead.
        val logger = DorleFen.domains[request.domainIdentifier.value]
        if (logger != null) {
            logger.log("DorleFen initialized with domain: " + logger.domain, LogLevel.Info())
        }
        request.cachePolicy
        // During a brownout the service is not called; a canned 503 error is returned instead
        if (request.enableAPIBrownout) {
            if (logger != null) {
                logger.logException(BrownoutException(request.endpoint + " is not available due to Brownout."))
            }
            val brownoutResponse = AirlineResponse(
                statusCode = HttpStatusCode.ServiceUnavailable,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
            )
            // Only errorBody is parsed, so the returned NetworkError comes from this canned JSON
            // with errorCode "503".
            return ErrorResult(parseNetworkError(brownoutResponse))
        }
        val client = DorleFen.createHttpClient(request, logger ?: AirlineLogger())
        // The key is computed once and reused for the lookup, the removal and the increment, so
        // all three touch the same failures entry.
        val backoffKey = DorleFen.getCacheKey(logger, request)
        return try {
            if (request.enableBackoff) {
                val backoffState = DorleFen.failures[backoffKey]
                // Backoff applies only when a state already exists and DorleFen still considers it
                // inside its retry window. The BackoffException thrown here is caught below and is
                // deliberately not counted as a new failure.
                if (backoffState != null && DorleFen.isInRetryBackoff(backoffState)) {
                    if (logger != null) {
                        logger.log(DorleFen.buildCacheKey(logger, request) + " will be backed off.", LogLevel.Info())
                    }
                    throw BackoffException()
                }
            }
            val httpResponse: HttpResponse = when (request.contentType) {
                ContentType.FORM_URL_ENCODED -> DorleFen.createHttpResponseForFormUrlEncoded(client, request, logger)
                // If the request is not an UploadAirlineRequest, this cast throws, and the catch
                // block returns ErrorResult(null).
                ContentType.PNG, ContentType.JPEG, ContentType.PDF ->
                    DorleFen.createHttpResponseForUpload(client, request as UploadAirlineRequest)
                else -> {
                    var response = DorleFen.createHttpResponse(client, request, logger)
                    val handler = request.callbackResponseHandler
                    if (handler != null) {
                        // Keep handing the response to the callback handler while the server answers 202 Accepted
                        while (response.status.value == 202) {
                            response = handler.handleResponse(client, response, request, logger)
                        }
                    }
                    response
                }
            }
            val status = httpResponse.status
            val responseText = httpResponse.call.bodyNullable(
                TypeInfos.create(String::class.java, String::class, typeOf<String>()),
            ) as String
            val airlineResponse = AirlineResponse(statusCode = status, body = responseText)
            // Any response that gets this far clears the backoff entry, because the HTTP status
            // itself is not checked here.
            if (request.enableBackoff) {
                DorleFen.failures.remove(backoffKey)
            }
            val responseBody = airlineResponse.body
            val loyaltyProgramResponse: LoyaltyProgramResponse? = if (responseBody != null) {
                if (LoyaltyProgramResponse::class == ResponseBody::class) {
                    val mediaType = airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                    responseBody.toResponseBody(mediaType) as LoyaltyProgramResponse
                } else {
                    try {
                        // If Gson fails, the error is logged and the body becomes null. The caller
                        // then gets SuccessResult(null), not an ErrorResult.
                        GsonFactory.createGson().fromJson(responseBody, LoyaltyProgramResponse::class.java)
                    } catch (e: Exception) {
                        Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                        null
                    }
                }
            } else {
                null
            }
            SuccessResult(loyaltyProgramResponse)
        } catch (e: Throwable) {
            // Cancellation is rethrown, so it propagates instead of becoming an ErrorResult. The
            // finally block still closes the client.
            if (e is CancellationException) throw e
            // Count the failure so that repeated failures of this request get backed off
            if (request.enableBackoff && e !is BackoffException) {
                // For example, with no entry the count starts at 0 and 1 is stored. The next
                // failure stores 2, with the timestamp refreshed each time.
                val failureCount = DorleFen.failures[backoffKey]?.failureCount ?: 0
                val now = Instant.now()
                val backoffState = BackoffState(failureCount + 1, now)
                DorleFen.failures[backoffKey] = backoffState
                if (logger != null) {
                    logger.log(
                        DorleFen.buildCacheKey(logger, request) + "  is being monitored for backoff. It has failed " +
                            backoffState.failureCount + " times.",
                        LogLevel.Info(),
                    )
                }
            }
            if (logger != null) {
                logger.log("There was an exception receiving DorleFen response. Throwing an error: $e", LogLevel.Error())
            }
            if (e is BackoffException) {
                // This only reads the count for logging. A backoff rejection never changes it.
                val failureCount = DorleFen.failures[backoffKey]?.failureCount ?: 0
                if (logger != null) {
                    logger.logException(
                        BackoffException("URL: " + DorleFen.buildCacheKey(logger, request) + ", FailureCount: " + failureCount),
                    )
                }
                // The status is 425 while the body says 503. Only the body is parsed, so the
                // caller sees the same NetworkError as for a brownout.
                val backoffResponse = AirlineResponse(
                    statusCode = HttpStatusCode.TooEarly,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                )
                ErrorResult(parseNetworkError(backoffResponse))
            } else if (e is AirlineException) {
                // The status, body and headers come from the AirlineException, so the server's own
                // error body is what gets parsed.
                val errorResponse = AirlineResponse(
                    statusCode = e.httpErrorCode,
                    errorBody = e.httpErrorBody,
                    headers = e.responseHeaders,
                )
                ErrorResult(parseNetworkError(errorResponse))
            } else {
                // Any other throwable, including parse or cast failures inside the try block,
                // yields an ErrorResult with no NetworkError.
                ErrorResult(null)
            }
        } finally {
            if (logger != null) {
                logger.log("About to call client.close() and return the response", LogLevel.Info())
            }
            // This runs on success, on error results and on a rethrown cancellation, so no path
            // leaves the client open.
            client.close()
        }
    }

    private fun parseNetworkError(response: AirlineResponse): NetworkError? {
        // A missing error body returns null at once. Malformed JSON is logged and also returns
        // null.
        val errorBody = response.errorBody ?: return null
        return try {
            GsonFactory.createGson().fromJson(errorBody, NetworkError::class.java)
        } catch (e: Exception) {
            Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
            null
        }
    }
}
