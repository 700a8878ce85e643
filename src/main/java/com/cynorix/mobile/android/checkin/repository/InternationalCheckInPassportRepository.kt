/*
 * Fetches travel documents for check-in and turns every completed call or caught failure into an
 * ApiResult. getTravelDocuments builds a TravelDocumentRequest and checks its brownout flag, then
 * its backoff record in the shared DorleFen.failures map, which is keyed by cache key. It then
 * sends the request along one of three paths chosen by content type and parses the body into
 * OCIResponseWrapper. Failures raise the failure count in that same map, and errors are parsed
 * into NetworkError by the two Gson helpers at the end. Coroutine cancellation is the one outcome
 * that is rethrown rather than wrapped.
 */
package com.cynorix.mobile.android.checkin.repository

import android.util.Log
import app.travel.TravelDocumentRequest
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
import com.cynorix.mobile.android.checkin.GetTravelDocumentsRequest
import com.cynorix.mobile.android.checkin.model.OCIResponseWrapper
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import logging.LogLevel
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches travel documents through the shared DorleFen instance on the IO dispatcher. Every
 * outcome becomes a SuccessResult or an ErrorResult.
 */
class InternationalCheckInPassportRepository {
    suspend fun getTravelDocuments(getTravelDocumentsRequest: GetTravelDocumentsRequest): ApiResult<OCIResponseWrapper, out NetworkError> {
        return withContext(Dispatchers.IO) {
            val dorleFen: DorleFen = DorleFen
            val airlineRequest: AirlineRequest = TravelDocumentRequest(getTravelDocumentsRequest)
            // The logger is looked up by the request's domain identifier; when no entry exists it
            // is null, and every later logger?. call is skipped.
            val logger: AirlineLogger? = dorleFen.domains[airlineRequest.domainIdentifier.value] as AirlineLogger?
            logger?.log(
                "DorleFen initialized with domain: " + (if (logger != null) logger.domain else null),
                LogLevel.InfoLevel()
            )
            val cachePolicy = airlineRequest.cachePolicy
            // A browned-out endpoint is answered locally without any network call
            if (airlineRequest.enableAPIBrownout) {
                // This branch returns before the HTTP client is created, so there is nothing to
                // close. The synthetic 503 body goes through the same error parser as real server
                // errors, so callers get a NetworkError of the usual shape.
                logger?.logException(BrownoutException(airlineRequest.endpoint + " is not available due to Brownout."))
                val brownoutResponseHeaders: AirlineResponse =
                    AirlineResponse(
                        HttpStatusCode.ServiceUnavailable,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"${"Sorry, the app is having technical difficulties. Please try again."}\"}"
                    )

                val error = parseGsonErrorBodyFromResponse<NetworkError>(brownoutResponseHeaders)
                return@withContext ErrorResult(error)
            }
            // The client is created only after the brownout check. It is closed in the finally
            // block of the try below.
            val client = dorleFen.createHttpClient(airlineRequest, logger ?: AirlineLogger())
            val cacheKey: String = dorleFen.getCacheKey(logger, airlineRequest)
            try {
                if (airlineRequest.enableBackoff) {
                    // A stored record exists only after an earlier failure. If isInRetryBackoff
                    // says that record is still in its window, the BackoffException thrown here
                    // skips the network call and is turned into an error by the catch block.
                    val backoffState: BackoffState? = dorleFen.failures[cacheKey]
                    if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                        logger?.log(
                            dorleFen.buildCacheKey(logger, airlineRequest) + " will be backed off.",
                            LogLevel.InfoLevel()
                        )
                        throw BackoffException()
                    }
                }

                val response: HttpResponse = when (airlineRequest.contentType) {
                    ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest, logger)
                    // Requests with PNG, JPEG or PDF content type must be UploadAirlineRequest
                    // instances. Any other type fails the cast, and the catch block then counts it
                    // as an ordinary failure.
                    ContentType.PNG, ContentType.JPEG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)
                    else -> {
                        // With a callback handler set, each 202 response is passed to the handler
                        // and replaced by what it returns until the status is not 202. Without a
                        // handler, a 202 is returned as it stands.
                        var handledResponse: HttpResponse = dorleFen.createHttpResponse(client, airlineRequest, logger)
                        // Keep handing the response to the callback handler while the server answers 202 Accepted
                        airlineRequest.callbackResponseHandler?.let { handler ->
                            while (handledResponse.status.value == 202) { handledResponse = handler.handleResponse(client, handledResponse, airlineRequest, logger) }
                        }
                        handledResponse
                    }
                }
                // The status is stored in the stub but not checked here, so any response that the
                // calls above return is wrapped in SuccessResult.
                val statusCode = response.status
                var airlineResponseDomainStub = AirlineResponse(
                    statusCode,
                    response.body<String>()
                )
                // Clearing the record after a success means the next call starts with no backoff
                // history.
                if (airlineRequest.enableBackoff) dorleFen.failures.remove(cacheKey)
                // The payload can be null when the body is missing or Gson cannot parse it.
                return@withContext SuccessResult(
                    parseGsonBodyFromResponse<OCIResponseWrapper>(airlineResponseDomainStub)
                )
            } catch (exception: Throwable) {
                // Cancellation is rethrown before any bookkeeping, so it neither counts as a
                // failure nor becomes an ErrorResult.
                if (exception is CancellationException) throw exception
                if (airlineRequest.enableBackoff && !(exception is BackoffException)) {
                    val backoffState = dorleFen.failures[cacheKey]
                    // With no stored record the count becomes 1; a record at 2 becomes 3. The new
                    // timestamp is what isInRetryBackoff will compare against on the next call.
                    val newFailureCount: Int = (backoffState?.failureCount ?: 0) + 1
                    val newBackoffState =
                        BackoffState(newFailureCount, Instant.now())
                    dorleFen.failures.put(cacheKey, newBackoffState)
                    logger?.log(
                        (dorleFen.buildCacheKey(
                            logger,
                            airlineRequest
                        ) + "  is being monitored for backoff. It has failed "
                                + newBackoffState.failureCount.toString() + " times."), LogLevel.InfoLevel()
                    )
                }
                logger?.log(
                    "There was an exception receiving DorleFen response. Throwing an error: $exception",
                    LogLevel.ErrorLevel()
                )
                // A backoff rejection is excluded from the counting above, so the count logged
                // here is the one already stored. The error uses status TooEarly while its body
                // carries errorCode 503.
                if (exception is BackoffException) {
                    val backoffStateForError = dorleFen.failures[cacheKey]
                    val failureCount = backoffStateForError?.failureCount ?: 0
                    logger?.logException(BackoffException("URL: " + dorleFen.buildCacheKey(logger, airlineRequest) + ", FailureCount: " + failureCount.toString()))
                    val brownoutResponseHeaders: AirlineResponse =
                        AirlineResponse(
                            HttpStatusCode.TooEarly,
                            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"${"Sorry, the app is having technical difficulties. Please try again."}\"}"
                        )
                    val errorValue = parseGsonErrorBodyFromResponse<NetworkError>(brownoutResponseHeaders)
                    return@withContext ErrorResult(errorValue)
                }
                if (exception is AirlineException) {
                    // AirlineException carries the server's status, error body and headers, and
                    // these are rebuilt into a response so the error body can be parsed.
                    val responseHeaders = exception.responseHeaders
                    val errorBody = AirlineResponse(
                        exception.httpErrorCode,
                        errorBody = exception.httpErrorBody,
                        headers = responseHeaders,
                    )
                    val errorValue = parseGsonErrorBodyFromResponse<NetworkError>(errorBody)
                    return@withContext ErrorResult(errorValue)
                }

                // Any other throwable ends in an ErrorResult with no NetworkError attached.
                ErrorResult(null)
            } finally {
                logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
                // The finally block runs on every path once the client exists, including the early
                // returns and the rethrown cancellation.
                client.close()
            }
        }
    }

    // Turns the response body into T, handing it back as a raw ResponseBody when T asks for one
    private inline fun <reified T> parseGsonBodyFromResponse(response: AirlineResponse): T? {
        // A null body gives null before any type check.
        val body = response.body ?: return null
        if (T::class == ResponseBody::class) {
            // For a ResponseBody target the raw text is wrapped with the content-type header's
            // media type, or with no media type when that header is absent or cannot be parsed.
            val contentType = response.headers?.get("content-type")?.toMediaTypeOrNull()
            return body.toResponseBody(contentType) as T
        }
        return try {
            // Gson failures are logged under the response's tag and yield null, not an exception.
            GsonFactory.createGson().fromJson(body, T::class.java)
        } catch (e: Exception) {
            Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
            null
        }
    }

    /**
     * Error-body counterpart of the parser above. It reads errorBody instead of body and has no
     * ResponseBody branch, so a missing error body or a parse failure gives null.
     */
    private inline fun <reified T> parseGsonErrorBodyFromResponse(response: AirlineResponse): T? {
        val errorBody = response.errorBody ?: return null
        return try {
            GsonFactory.createGson().fromJson(errorBody, T::class.java)
        } catch (e: Exception) {
            Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
            null
        }
    }
}
