/*
 * Sends one trip-requirement file upload through the DorleFen client and turns each outcome into
 * an ApiResult. A request object built from the arguments drives the flow: its brownout flag
 * returns a canned 503 error at once, its backoff flag gates the call on a failure record shared
 * by cache key, and its content type picks which DorleFen response builder runs. A completed call
 * clears that failure record, while a thrown failure raises its count, except for backoff refusals
 * and cancellation. Error bodies are parsed into NetworkError with Gson, and the HTTP client is
 * closed in a finally block on every path after it is created.
 */
package com.cynorix.mobile.android.core.domain.triprequirements

import android.util.Log
import com.cynorix.mobile.dorlefen.DorleFen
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
import com.cynorix.mobile.android.core.domain.triprequirements.request.GovernmentFormBinaryUploadRequest
import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import logging.LogLevel
import typeinfo.TypeInfos
import java.io.File
import java.time.Instant
import kotlin.reflect.typeOf
import kotlinx.coroutines.CancellationException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Uploads the file and maps every outcome to an ApiResult: SuccessResult with the parsed body, or
 * ErrorResult with a NetworkError, or with null when the error body is missing or cannot be
 * parsed. Only a CancellationException is rethrown.
 */
suspend fun uploadTripRequirement(
    uploadUrl: String,
    file: File,
    contentType: ContentType,
    passengerResourceId: String,
    requirementResourceId: String,
    tripId: String,
    email: String,
    clientId: String
): ApiResult<String, NetworkError> {
    val dorleFen = DorleFen
    val request = GovernmentFormBinaryUploadRequest(uploadUrl, file, contentType, passengerResourceId, requirementResourceId, tripId, email, clientId)
    // The logger is null when the request's domain is not registered, so every log call uses a
    // safe call and client creation falls back to a new AirlineLogger.
    val requestLogger = dorleFen.domains[request.domainIdentifier.value]
    requestLogger?.log("DorleFen initialized with domain: ${requestLogger.domain}", LogLevel.InfoLevel())
    request.cachePolicy
    // Brownout returns before the client is created, so nothing needs closing and the backoff
    // record is neither read nor updated.
    if (request.enableAPIBrownout) {
        requestLogger?.logException(BrownoutException("${request.endpoint} is not available due to Brownout."))
        val airlineResponse = AirlineResponse(HttpStatusCode.ServiceUnavailable, errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}")
        // The canned JSON body is parsed into NetworkError; if Gson throws, the error is logged
        // and ErrorResult carries null.
        val apiResult: NetworkError? = airlineResponse.errorBody?.let { body ->
            try {
                GsonFactory.createGson().fromJson(body, NetworkError::class.java)
            } catch (e: Exception) {
                Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                null
            }
        }
        return ErrorResult(apiResult)
    }
    // The client is created outside the try, so the finally block can close it after every return
    // and rethrow below.
    val client: HttpClient = dorleFen.createHttpClient(request, requestLogger ?: AirlineLogger())
    // This key selects the failure record in dorleFen.failures, so backoff state is shared by
    // every call that builds the same key.
    val cacheKey: String = dorleFen.getCacheKey(requestLogger, request)
    try {
        if (request.enableBackoff) {
            val failureState = dorleFen.failures[cacheKey]
            // Refusing here sends control to the catch without contacting the server, and the
            // refusal is not counted as a new failure.
            if (failureState != null && dorleFen.isInRetryBackoff(failureState)) {
                requestLogger?.log("${dorleFen.buildCacheKey(requestLogger, request)} will be backed off.", LogLevel.InfoLevel())
                throw BackoffException()
            }
        }
        // PNG, JPEG and PDF go to the binary upload builder, form-encoded requests go to their own
        // builder, and all other types go to the generic builder, which is the only path that can
        // poll through the callback handler.
        val response: HttpResponse = when (request.contentType) {
            ContentType.FORM_URL_ENCODED -> {
                dorleFen.createHttpResponseForFormUrlEncoded(client, request, requestLogger)
            }
            ContentType.PNG,
            ContentType.JPEG,
            ContentType.PDF -> {
                dorleFen.createHttpResponseForUpload(client, request)
            }
            else -> {
                var currentResponse = dorleFen.createHttpResponse(client, request, requestLogger)
                request.callbackResponseHandler?.let { handler ->
                    // Keep handing the response to the callback handler while the server answers 202 Accepted.
                    while (currentResponse.status.value == 202) {
                        currentResponse = handler.handleResponse(client, currentResponse, request, requestLogger)
                    }
                }
                currentResponse
            }
        }
        // If the body comes back null, the cast to String throws, and the catch treats that like
        // any other failure.
        val responseText: String = response.call.bodyNullable(TypeInfos.createTypeInfo(String::class.java, String::class, typeOf<String>())) as String
        val airlineResponse = AirlineResponse(response.status, responseText)
        if (request.enableBackoff) {
            // Any response that gets this far resets the backoff record, so the next failure for
            // this key starts counting from one again.
            dorleFen.failures.remove(cacheKey)
        }
        val apiResult: String? = airlineResponse.body?.let { body ->
            if (String::class == ResponseBody::class) {
                body.toResponseBody(airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()) as String
            } else {
                // A Gson parse failure yields SuccessResult(null), not an ErrorResult, so callers
                // must handle a null success value.
                try {
                    GsonFactory.createGson().fromJson(body, String::class.java)
                } catch (e: Exception) {
                    Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                    null
                }
            }
        }
        return SuccessResult(apiResult)
    } catch (exception: Throwable) {
        // Rethrowing before the backoff update lets coroutine cancellation propagate and keeps it
        // from counting as a failure.
        if (exception is CancellationException) throw exception
        if (request.enableBackoff && exception !is BackoffException) {
            // With no record the new count is 0 + 1 = 1; with a record at 2 it becomes 3, stamped
            // with the current time for the backoff check.
            val currentFailure = dorleFen.failures[cacheKey]?.failureCount ?: 0
            val updatedState: BackoffState = BackoffState(
                currentFailure + 1,
                Instant.now()
            )
            dorleFen.failures[cacheKey] = updatedState
            requestLogger?.log(
                "${dorleFen.buildCacheKey(requestLogger, request)}  is being monitored for backoff. It has failed ${updatedState.failureCount} times.",
                LogLevel.InfoLevel()
            )
        }
        requestLogger?.log("There was an exception receiving DorleFen response. Throwing an error: ${exception}", LogLevel.ErrorLevel())
        when (exception) {
            is BackoffException -> {
                // Because backoff refusals skip the increment above, this logs the count that
                // caused the refusal.
                val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
                requestLogger?.logException(BackoffException("URL: ${dorleFen.buildCacheKey(requestLogger, request)}, FailureCount: $failureCount"))
                val errorResponse = AirlineResponse(HttpStatusCode.TooEarly, errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}")
                val apiResult: NetworkError? = errorResponse.errorBody?.let { body ->
                    try {
                        GsonFactory.createGson().fromJson(body, NetworkError::class.java)
                    } catch (e: Exception) {
                        Log.e(errorResponse.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                        null
                    }
                }
                return ErrorResult(apiResult)
            }
            is AirlineException -> {
                // The exception's status, error body and headers are wrapped so the body can be
                // parsed like a normal error response; a missing body gives ErrorResult(null).
                val errorResponse = AirlineResponse(exception.httpErrorCode, errorBody = exception.httpErrorBody, headers = exception.responseHeaders)
                val apiResult: NetworkError? = errorResponse.errorBody?.let { body ->
                    try {
                        GsonFactory.createGson().fromJson(body, NetworkError::class.java)
                    } catch (e: Exception) {
                        Log.e(errorResponse.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                        null
                    }
                }
                return ErrorResult(apiResult)
            }
            else -> {
                // Any other throwable, such as an I/O failure or the cast above, ends as
                // ErrorResult(null) with no error details, though it still raised the backoff
                // count when backoff is enabled.
                return ErrorResult(null)
            }
        }
    } finally {
        // This runs after the returns in both try and catch and after a rethrown cancellation, so
        // the client is released on every exit.
        requestLogger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
        client.close()
    }
}
