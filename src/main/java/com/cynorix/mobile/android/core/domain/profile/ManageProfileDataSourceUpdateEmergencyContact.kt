/*
 * Sends one emergency-contact update through the DorleFen networking layer and turns the outcome
 * into an ApiResult carrying either an EmergencyContactResponse or a NetworkError. invoke picks
 * the request shape, and execute runs it through several stages: a brownout short-circuit, a
 * backoff check against DorleFen's shared failures map, dispatch by content type with polling on
 * 202, and body parsing. Failures are recorded in that map under the request's cache key and
 * cleared again once a response comes back. errorResult and parseBody convert JSON text with Gson,
 * logging and yielding null on bad input. Once created, each HttpClient is closed in execute's
 * finally block.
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
import com.cynorix.mobile.android.core.domain.profile.request.LegacyEmergencyContactRequest
import com.cynorix.mobile.android.core.domain.profile.request.LegacyManageProfileRequest
import com.cynorix.mobile.android.core.domain.profile.request.UpdateEmergencyContactRequest
import com.cynorix.mobile.android.core.domain.profile.response.EmergencyContactResponse
import com.cynorix.mobile.android.core.domain.utils.getRequestInfo
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Both request objects are held, but each invoke call sends only the one chosen by
 * isZuluManageProfile.
 */
class ManageProfileDataSourceUpdateEmergencyContact(
    private val emergencyContactRequest: LegacyEmergencyContactRequest,
    private val isZuluManageProfile: Boolean,
    private val updateEmergencyContactRequest: UpdateEmergencyContactRequest,
    private val isManageProfileFacadeRewriteEnabled: Boolean
) {

    suspend fun invoke(): ApiResult<EmergencyContactResponse, NetworkError> {
        // Wraps the legacy contact payload together with the request info from getRequestInfo.
        val legacyRequest = LegacyManageProfileRequest(
            requestInfo = getRequestInfo(),
            emergencyContactRequest = emergencyContactRequest
        )
        val dorleFen = DorleFen
        // The newer request also receives the facade-rewrite flag, while the legacy path gets only
        // the wrapped payload.
        val request = if (isZuluManageProfile) {
            ManageProfileEmergencyContactAirlineRequest(
                updateEmergencyContactRequest,
                isManageProfileFacadeRewriteEnabled
            )
        } else {
            LegacyManageProfileAirlineRequest(legacyRequest)
        }

        return execute(dorleFen, request)
    }

    private suspend fun execute(
        dorleFen: DorleFen,
        request: AirlineRequest
    ): ApiResult<EmergencyContactResponse, NetworkError> {
        // The logger is looked up by the request's domain identifier and may be null, which is why
        // every later logging call is null-guarded.
        val airlineLogger = dorleFen.domains[request.domainIdentifier.value]?.apply {
            log("DorleFen initialized with domain: $domain", LogLevel.InfoLevel())
        }

        request.cachePolicy

        // A brownout returns a 503 ServiceUnavailable error before any client is created or any
        // backoff state is read or written.
        if (request.enableAPIBrownout) {
            airlineLogger?.logException(BrownoutException("${request.endpoint} is not available due to Brownout."))
            return ErrorResult(
                errorResult(
                    httpStatusCode = HttpStatusCode.ServiceUnavailable,
                    body = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
            )
        }

        val httpClient: HttpClient = dorleFen.createHttpClient(request, airlineLogger ?: AirlineLogger())
        // This key ties the request to its entry in DorleFen.failures, which keeps failure counts
        // across calls.
        val cacheKey = dorleFen.getCacheKey(airlineLogger, request)

        try {
            if (request.enableBackoff) {
                val backoffState = dorleFen.failures[cacheKey]
                // While a recorded failure is still inside its retry window, the request is not
                // sent; the thrown BackoffException is turned into a TooEarly result below.
                if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                    if (airlineLogger != null) {
                        val message = "${dorleFen.buildCacheKey(airlineLogger, request)} will be backed off."
                        airlineLogger.log(message, LogLevel.InfoLevel())
                    }
                    throw BackoffException()
                }
            }

            val httpResponse: HttpResponse = when (request.contentType) {
                // These content types assume the request is an UploadAirlineRequest; if the cast
                // fails, the error lands in the catch block and becomes ErrorResult(null).
                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(
                    httpClient,
                    request as UploadAirlineRequest
                )

                ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(
                    httpClient,
                    request,
                    airlineLogger
                )

                else -> {
                    var pendingResponse: HttpResponse = dorleFen.createHttpResponse(httpClient, request, airlineLogger)
                    // Keep handing the response to the callback handler while the server answers 202 Accepted.
                    request.callbackResponseHandler?.let { handler ->
                        while (pendingResponse.status.value == 202) {
                            // The loop ends only when the handler returns a non-202 response;
                            // without a handler, a 202 is used as is.
                            pendingResponse = handler.handleResponse(httpClient, pendingResponse, request, airlineLogger)
                        }
                    }
                    pendingResponse
                }
            }

            val httpStatusCode = httpResponse.status
            // The status is copied into AirlineResponse, but parseBody works from the text alone.
            val responseText = httpResponse.body<String>()
            val response = AirlineResponse(
                statusCode = httpStatusCode,
                body = responseText
            )

            if (request.enableBackoff) {
                // Any completed response clears the failure history, so the next call is not
                // backed off.
                dorleFen.failures.remove(cacheKey)
            }

            val emergencyContactResponse = parseBody(response)

            return SuccessResult(emergencyContactResponse)
        } catch (exception: Throwable) {
            // Cancellation is rethrown so the coroutine stops instead of reporting an ErrorResult;
            // finally still closes the client.
            if (exception is CancellationException) throw exception
            // Backoff exceptions are excluded, so skipped calls do not lengthen their own backoff.
            if (request.enableBackoff && exception !is BackoffException) {
                // The count grows from the stored entry, for example none gives 1 and a stored 2
                // gives 3, and the current time marks when this failure happened.
                val backoffState = BackoffState(
                    (dorleFen.failures[cacheKey]?.failureCount ?: 0) + 1,
                    Instant.now()
                )
                dorleFen.failures[cacheKey] = backoffState

                if (airlineLogger != null) {
                    val message =
                        "${dorleFen.buildCacheKey(airlineLogger, request)}  is being monitored for backoff. It has failed ${backoffState.failureCount} times."
                    airlineLogger.log(message, LogLevel.InfoLevel())
                }
            }

            airlineLogger?.log("There was an exception receiving DorleFen response. Throwing an error: $exception", LogLevel.ErrorLevel())

            return when (exception) {
                is BackoffException -> {
                    // Because backoff skips do not update the map, this is the count left by
                    // earlier real failures.
                    val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
                    if (airlineLogger != null) {
                        airlineLogger.logException(
                            BackoffException(
                                "URL: ${dorleFen.buildCacheKey(airlineLogger, request)}, FailureCount: $failureCount"
                            )
                        )
                    }
                    // The status is TooEarly even though the body text carries a 503 error code.
                    ErrorResult(
                        errorResult(
                            httpStatusCode = HttpStatusCode.TooEarly,
                            body = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                        )
                    )
                }
                is AirlineException -> ErrorResult(
                    errorResult(
                        httpStatusCode = exception.httpErrorCode,
                        body = exception.httpErrorBody,
                        headers = exception.responseHeaders
                    )
                )
                else -> ErrorResult(null)
            }
        } finally {
            airlineLogger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
            // Placed in finally so the client is released on success, on every error result and on
            // rethrown cancellation.
            httpClient.close()
        }
    }

    private fun errorResult(
        httpStatusCode: HttpStatusCode,
        body: String?,
        headers: Map<String, String>? = null
    ): NetworkError? {
        val response = AirlineResponse(
            statusCode = httpStatusCode,
            errorBody = body,
            headers = headers
        )

        // A null body gives a null NetworkError, and malformed JSON is logged and also gives null,
        // so ErrorResult can hold null.
        return response.errorBody?.let {
            try {
                GsonFactory.createGson().fromJson(it, NetworkError::class.java)
            } catch (exception: Exception) {
                Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t${exception.message}")
                null
            }
        }
    }

    private fun parseBody(response: AirlineResponse): EmergencyContactResponse? {
        // A missing body yields null, which execute still wraps in SuccessResult.
        val text = response.body ?: return null

        return if (EmergencyContactResponse::class == ResponseBody::class) {
            val contentType = response.headers?.get("content-type")?.toMediaTypeOrNull()
            text.toResponseBody(contentType) as EmergencyContactResponse
        } else {
            try {
                // A parse failure is logged and returns null rather than throwing, so execute
                // reports SuccessResult(null) instead of an error.
                GsonFactory.createGson().fromJson(text, EmergencyContactResponse::class.java)
            } catch (exception: Exception) {
                Log.e(
                    response.tag,
                    "There was an exception parsing GSON Model. Message:\t${exception.message}"
                )
                null
            }
        }
    }
}
