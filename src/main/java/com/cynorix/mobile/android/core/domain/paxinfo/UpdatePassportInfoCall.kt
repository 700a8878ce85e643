/*
 * Sends one passport update as an airline request and turns every outcome into an ApiResult
 * instead of throwing. When brownout is on, it returns a fixed 503 error before any network work.
 * Otherwise it creates an HTTP client and checks the shared DorleFen.failures map, keyed by the
 * request's cache key, to decide whether to back off. It then sends the request by content type
 * and parses the text body with Gson. Failures raise the backoff counter in that map and are
 * mapped to ErrorResult, cancellation is rethrown, and the client is closed in finally once it
 * exists.
 */
package com.cynorix.mobile.android.core.domain.paxinfo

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
import com.cynorix.mobile.android.core.domain.paxinfo.request.UpdatePassportInfoRequest
import com.cynorix.mobile.android.core.domain.paxinfo.response.UpdatePassportResponse
import com.google.gson.Gson
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlin.reflect.typeOf
import kotlinx.coroutines.CancellationException
import logging.LogLevel
import typeinfo.TypeInfos
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Sends one passport update through DorleFen and wraps the outcome in an ApiResult; errors
 * come back as ErrorResult rather than being thrown.
 */
public class UpdatePassportInfoCall(
    private val updatePassportRequest: UpdatePassportInfoRequest
) {

    /**
     * Being an operator, this runs as call(); a SuccessResult can still hold null when the body is
     * missing or Gson cannot parse it.
     */
    public suspend operator fun invoke(): ApiResult<UpdatePassportResponse?, NetworkError> {
        val dorleFen = DorleFen
        val airlineRequest = UpdatePassportAirlineRequest(updatePassportRequest)
        // The domain may be absent, so every log call uses a safe call and the client falls back
        // to a fresh AirlineLogger.
        val domain = dorleFen.domains[airlineRequest.domainIdentifier.value]
        domain?.log("DorleFen initialized with domain: " + domain.domain, LogLevel.Info())

        airlineRequest.cachePolicy
        val enableBrownout: Boolean = airlineRequest.enableAPIBrownout
        // Brownout is checked before a client exists, so this early return has nothing to close
        // and leaves backoff state untouched.
        if (enableBrownout) {
            domain?.logException(BrownoutException(airlineRequest.endpoint + " is not available due to Brownout."))
            val errorResponse = AirlineResponse(
                statusCode = HttpStatusCode.ServiceUnavailable,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )

            // The fixed JSON is parsed like a real server error; if Gson fails, the ErrorResult
            // carries null instead of a NetworkError.
            var errorResult: NetworkError? = null
            errorResponse.errorBody?.let { responseBody ->
                try {
                    val gson: Gson = GsonFactory.createGson()
                    errorResult =  gson.fromJson(responseBody, NetworkError::class.java)
                } catch (e: Exception) {
                    Log.e(errorResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                    errorResult = null
                }
            }
            return ErrorResult(errorResult)
        }

        // The client is created outside the try so the finally block below can close it on every
        // later path, including the early backoff throw.
        val httpClient = dorleFen.createHttpClient(airlineRequest, domain ?: AirlineLogger())
        // This key is the slot in the shared failures map that is read before sending, cleared on
        // success and updated on failure.
        val cacheKey = dorleFen.getCacheKey(domain, airlineRequest)

        try {
            val enableBackoff: Boolean = airlineRequest.enableBackoff

            if (enableBackoff) {
                val backoffState = dorleFen.failures[cacheKey]
                // A stored failure only blocks the call while isInRetryBackoff reports the window
                // is still open; throwing jumps to the catch without sending anything.
                if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                    domain?.log(dorleFen.buildCacheKey(domain, airlineRequest) + " will be backed off.", LogLevel.Info())
                    throw BackoffException()
                }
            }

            val contentType: ContentType = airlineRequest.contentType
            // Form bodies, file uploads and everything else each go through a different DorleFen
            // builder, chosen by the request's content type.
            val httpResponse = when (contentType) {
                ContentType.FORM_URL_ENCODED -> {
                    dorleFen.createHttpResponseForFormUrlEncoded(httpClient, airlineRequest, domain)
                }

                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                    dorleFen.createHttpResponseForUpload(httpClient, airlineRequest as UploadAirlineRequest)
                }

                else -> {
                    // With no callback handler, a 202 response is returned as it stands and
                    // treated like any other status.
                    var res = dorleFen.createHttpResponse(httpClient, airlineRequest, domain)
                    airlineRequest.callbackResponseHandler?.let { callbackResponseHandler ->
                        // Keep handing the response to the callback handler while the server answers 202 Accepted.
                        while (res.status.value == 202) {
                            res = callbackResponseHandler.handleResponse(httpClient, res, airlineRequest, domain)
                        }
                    }
                    res
                }
            }

            val status = httpResponse.status
            // The body is read whole as text, and the status is not checked here, so any response
            // that did not throw counts as success.
            val body = httpResponse.call.bodyNullable(TypeInfos.create(String::class.java, String::class, typeOf<String>())) as String
            val airlineResponse = AirlineResponse(statusCode = status, body = body)

            // A success wipes the failure record, so the next failure starts counting again from
            // 1.
            if (airlineRequest.enableBackoff) {
                dorleFen.failures.remove(cacheKey)
            }

            var responseResult: UpdatePassportResponse? = null
            airlineResponse.body?.let { responseBody ->
                responseResult = if (UpdatePassportResponse::class == ResponseBody::class) {
                    val mediaType: MediaType? = airlineResponse.headers?.let { headers: Map<String, String> ->
                        headers["content-type"]?.let { contentType: String -> contentType.toMediaTypeOrNull() }
                    }
                    responseBody.toResponseBody(mediaType) as UpdatePassportResponse
                } else {
                    try {
                        val gson: Gson = GsonFactory.createGson()
                        gson.fromJson(responseBody, UpdatePassportResponse::class.java)
                    } catch (e: Exception) {
                        Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                        null
                    }
                }
            }
            return SuccessResult(responseResult)
        } catch (th: Throwable) {
            // Cancellation is rethrown so coroutine cancellation propagates and is never counted
            // as a backoff failure.
            if (th is CancellationException) throw th
            // The counter goes up by one and is stamped with the current time, e.g. a stored count
            // of 2 becomes 3, and no entry becomes 1. A BackoffException is left out so that being
            // backed off does not extend its own window.
            if (airlineRequest.enableBackoff && th !is BackoffException) {
                val failureCount: BackoffState? = dorleFen.failures[cacheKey]
                val backoffState = BackoffState(
                    (if (failureCount != null) failureCount.failureCount else 0) + 1,
                    Instant.now()
                )
                dorleFen.failures[cacheKey] = backoffState
                domain?.log(dorleFen.buildCacheKey(domain, airlineRequest) + "  is being monitored for backoff. It has failed " + backoffState.failureCount + " times.", LogLevel.Info())
            }
            domain?.log("There was an exception receiving DorleFen response. Throwing an error: $th", LogLevel.Error())

            return when (th) {
                is BackoffException -> {
                    // The count is read again only to put it in the logged exception; for a
                    // backed-off call it is the unchanged stored value.
                    val failureCount: BackoffState? = dorleFen.failures[cacheKey]
                    val count = if (failureCount != null) failureCount.failureCount else 0
                    domain?.logException(
                        BackoffException("URL: " + dorleFen.buildCacheKey(domain, airlineRequest) + ", FailureCount: " + count)
                    )
                    // The status is TooEarly, but the body is the same fixed 503 JSON as brownout,
                    // so callers see an identical NetworkError.
                    val errorResponse = AirlineResponse(
                        statusCode = HttpStatusCode.TooEarly,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    )
                    var errorResult: NetworkError? = null
                    errorResponse.errorBody?.let { responseBody ->
                        try {
                            val gson: Gson = GsonFactory.createGson()
                            errorResult = gson.fromJson(responseBody, NetworkError::class.java)
                        } catch (e: Exception) {
                            Log.e(errorResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                            errorResult = null
                        }
                    }
                    ErrorResult(errorResult)
                }

                is AirlineException -> {
                    // An AirlineException carries the server's status, error body and headers. Its
                    // body is parsed into NetworkError, giving null if it is absent or not valid
                    // JSON.
                    val errorResponse = AirlineResponse(
                        statusCode = th.httpErrorCode,
                        errorBody = th.httpErrorBody,
                        headers = th.responseHeaders
                    )
                    var errorResult: NetworkError? = null
                    errorResponse.errorBody?.let { responseBody: String ->
                        try {
                            val gson: Gson = GsonFactory.createGson()
                            errorResult = gson.fromJson(responseBody, NetworkError::class.java)
                        } catch (e: Exception) {
                            Log.e(errorResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                            errorResult = null
                        }
                    }
                    ErrorResult(errorResult)
                }

                else -> {
                    // Any other throwable, such as a transport or parsing error, ends up as an
                    // ErrorResult with no NetworkError attached.
                    ErrorResult(error = null)
                }
            }
        } finally {
            // This runs after the return value is computed on both the success and error paths, so
            // the client is closed before the caller receives the result.
            domain?.log("About to call client.close() and return the response", LogLevel.Info())
            httpClient.close()
        }
    }
}
