/*
 * Sends one request that starts a password-change authentication with the given code challenge and
 * turns the outcome into an ApiResult holding either a parsed PingAuthenticationApiResponse or a
 * PingError. Control passes through a brownout short-circuit, then a backoff check against failure
 * state shared in DorleFen, then a send path chosen by content type, then body parsing. Thrown
 * failures update that shared backoff state and are mapped to error results by exception type. The
 * HTTP client created for the call is closed in the finally block once the try is entered.
 */
package com.cynorix.mobile.android.core.domain.profile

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
import com.cynorix.mobile.android.core.domain.authentication.InitiateAuthenticationAirlineRequest
import com.cynorix.mobile.android.core.domain.authentication.MfaAction
import com.cynorix.mobile.android.core.domain.authentication.model.PingError
import com.cynorix.mobile.android.core.domain.authentication.response.PingAuthenticationApiResponse
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.ktor.util.reflect.TypeInfo
import io.ktor.util.reflect.typeInfo
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.time.Instant
import kotlinx.coroutines.CancellationException

/**
 * Holds only the code challenge; each invoke builds a fresh request, logger lookup and client, so
 * repeated calls share state only through DorleFen's failure map.
 */
class InitialOauthRequest(
    private val codeChallenge: String
) {

    /**
     * Returns SuccessResult for any response that does not throw, with a null value when the body
     * is absent or cannot be parsed, and ErrorResult for brownout, backoff and thrown failures.
     */
    suspend operator fun invoke(): ApiResult<PingAuthenticationApiResponse, PingError> {
        val dorleFen = DorleFen
        // The action is fixed to ChangePassword; only the code challenge varies between instances.
        val airlineRequest = InitiateAuthenticationAirlineRequest(MfaAction.ChangePassword, codeChallenge)

        // Retrieve a stored airlineLogger based on a service name, if any.
        val airlineLogger = dorleFen.domains[airlineRequest.domainIdentifier.value]

        // Log passed in domain
        airlineLogger?.log(
            "DorleFen initialized with domain: " + airlineLogger.domain,
            LogLevel.Info()
        )

        // Read cache policy
        airlineRequest.cachePolicy

        // Check brownout
        if (airlineRequest.enableAPIBrownout) {
            // Brownout returns before any HTTP client is created, so no request is sent and
            // nothing needs closing.
            airlineLogger?.logException(BrownoutException(airlineRequest.endpoint + " is not available due to Brownout."))
            val response = AirlineResponse(
                HttpStatusCode.ServiceUnavailable,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )
            // The canned 503 body is parsed into PingError; if Gson throws, the error is logged
            // and ErrorResult carries null.
            val body = response.errorBody?.let {
                try {
                    GsonFactory.createGson().fromJson(it, PingError::class.java)
                } catch (e: Exception) {
                    Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                    null
                }
            }
            return ErrorResult(body)
        }

        // Create httpClient for passed in domain name
        val httpClient = dorleFen.createHttpClient(airlineRequest, airlineLogger ?: AirlineLogger())
        // The cache key is computed outside the try so the catch block can read and update the
        // failure entry for this request.
        val cacheKey = dorleFen.getCacheKey(airlineLogger, airlineRequest)
        return try {

            // Check if backoff is enabled and if the limit has been reached.
            if (airlineRequest.enableBackoff) {
                val state = dorleFen.failures[cacheKey]
                // When a recorded failure is still inside its retry window, throwing
                // BackoffException skips the network call; the catch below turns it into a
                // TooEarly result without raising the failure count.
                if (state != null && dorleFen.isInRetryBackoff(state)) {
                    airlineLogger?.log(dorleFen.buildCacheKey(airlineLogger, airlineRequest) + " will be backed off.", LogLevel.Info())
                    throw BackoffException()
                }
            }

            // FORM_URL_ENCODED, the upload types and everything else each use a different DorleFen
            // send method; only the last path runs the 202 callback loop.
            val unCheckedHttpResponse: HttpResponse = when (airlineRequest.contentType) {
                ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(httpClient, airlineRequest, airlineLogger)
                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                    // This cast throws ClassCastException for a request that is not an
                    // UploadAirlineRequest, which the catch block treats as a generic failure
                    // returning ErrorResult(null).
                    val uploadAirlineRequest: UploadAirlineRequest = airlineRequest as UploadAirlineRequest
                    dorleFen.createHttpResponseForUpload(httpClient, uploadAirlineRequest)
                }
                else -> {
                    var response = dorleFen.createHttpResponse(httpClient, airlineRequest, airlineLogger)

                    // Retrieve callback response handler, if any.
                    val localCallbackResponseHandler = airlineRequest.callbackResponseHandler

                    // Keep handing accepted (202) responses to the callback response handler.
                    while (localCallbackResponseHandler != null && response.status.value == 202) {
                        // The loop ends only when the handler returns a response whose status is
                        // not 202, and that final response is the one used below.
                        response = localCallbackResponseHandler.handleResponse(httpClient, response, airlineRequest, airlineLogger) as HttpResponse
                    }

                    response
                }
            }

            val value: HttpResponse = unCheckedHttpResponse
            val statusCode = value.status
            val typeInfo: TypeInfo = typeInfo<String>()
            // The body is read as a String whatever the status code, so a 4xx or 5xx that does not
            // throw still reaches the success path.
            val airlineResponse = AirlineResponse(statusCode, value.call.bodyNullable(typeInfo) as String)

            if (airlineRequest.enableBackoff) {
                // Any response that arrives without throwing clears the failure entry, so the next
                // call starts with no backoff.
                dorleFen.failures.remove(cacheKey)
            }

            val responseBody = airlineResponse.body
            val result: PingAuthenticationApiResponse? = if (responseBody != null) {
                // Raw response bodies are handed over as an okhttp ResponseBody.
                if (PingAuthenticationApiResponse::class.equals(ResponseBody::class)) {
                    responseBody.toResponseBody(
                        airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                    ) as PingAuthenticationApiResponse
                } else {
                    // A body that fails to parse is logged and becomes null, yet the call still
                    // returns SuccessResult.
                    try {
                        GsonFactory.createGson().fromJson(responseBody, PingAuthenticationApiResponse::class.java)
                    } catch (e: Exception) {
                        Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                        null
                    }
                }
            } else {
                null
            }
            SuccessResult(result)

        } catch (exception: Throwable) {
            // Cancellation is rethrown before the backoff bookkeeping, so a cancelled coroutine is
            // neither counted as a failure nor converted into an ErrorResult; finally still closes
            // the client.
            if (exception is CancellationException) throw exception
            // For example, an entry with failureCount 2 becomes 3 with the current time, and a
            // missing entry becomes 1; BackoffException is excluded so being backed off does not
            // extend the count.
            if (airlineRequest.enableBackoff && exception !is BackoffException) {
                val state = dorleFen.failures[cacheKey]
                val failureCount = state?.failureCount ?: 0

                // Increase the failure count for this request.
                val updatedState = BackoffState(failureCount + 1, Instant.now())
                dorleFen.failures.set(cacheKey, updatedState)

                // Record the amount of times this has occurred.
                airlineLogger?.log("${dorleFen.buildCacheKey(airlineLogger, airlineRequest)}  is being monitored for backoff. It has failed ${updatedState.failureCount} times.", LogLevel.Info())
            }

            airlineLogger?.log("There was an exception receiving DorleFen response. Throwing an error: $exception", LogLevel.Error())

            // The logged failure count is read from the existing entry, which the backoff path
            // never changes.
            if (exception is BackoffException) {
                val state = dorleFen.failures[cacheKey]
                val failureCount: Int = state?.failureCount ?: 0
                airlineLogger?.logException(BackoffException("URL: ${dorleFen.buildCacheKey(airlineLogger, airlineRequest)}, FailureCount: $failureCount"))
                // If within the backoff period, send back the error ourselves.
                val response = AirlineResponse(
                    HttpStatusCode.TooEarly,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                val body = response.errorBody?.let {
                    try {
                        GsonFactory.createGson().fromJson(it, PingError::class.java)
                    } catch (e: Exception) {
                        Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                        null
                    }
                }
                ErrorResult(body)
            } else if (exception is AirlineException) {
                // AirlineException carries the server's status, body and headers, and its body is
                // parsed into PingError the same way, falling back to null on a parse error.
                val response = AirlineResponse(
                    exception.httpErrorCode,
                    errorBody = exception.httpErrorBody,
                    headers = exception.responseHeaders
                )
                val body = response.errorBody?.let {
                    try {
                        GsonFactory.createGson().fromJson(it, PingError::class.java)
                    } catch (e: Exception) {
                        Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                        null
                    }
                }
                ErrorResult(body)
            } else {
                // Any other throwable, including network errors and the upload cast failure,
                // yields an ErrorResult with no body.
                ErrorResult(null)
            }

        } finally {
            airlineLogger?.log("About to call client.close() and return the response", LogLevel.Info())
            // Runs after every return or throw from the try, including rethrown cancellation, so
            // each created client is closed once.
            httpClient.close()
        }
    }
}
