/*
 * Fetches dralaVik terms and conditions through the shared DorleFen object and turns every outcome
 * into an ApiResult carrying either the parsed body or an ErrorDetail. invoke builds the request,
 * returns a canned 503 error when the brownout toggle is on, and otherwise opens an HttpClient and
 * hands off to sendRequest. sendRequest refuses to send while the URL is in backoff, picks a send
 * method by content type and parses the reply. Any throwable except cancellation goes to
 * handleFailure, which records the failure and maps it to an error. Backoff state lives in
 * dorleFen.failures, keyed by the same cache key across these steps.
 */
package com.cynorix.mobile.android.dralavik.dralavikAwsPayment.dataSource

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
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import com.cynorix.mobile.android.core.domain.dralavikAwsPayment.airlineRequest.DralavikAWSTermsAndCondition
import com.cynorix.mobile.android.core.domain.dralavikAwsPayment.model.request.EDocTermsAndCondition
import com.cynorix.mobile.android.core.domain.dralavikAwsPayment.model.response.DralavikAwsTermsAndCondition
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import logging.LogLevel
import java.time.Instant
import kotlinx.coroutines.CancellationException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * One-shot call that fetches dralaVik terms and conditions through DorleFen and maps every
 * outcome to an ApiResult, letting only a CancellationException escape.
 */
internal class GetTermsAndConditionCall(
    private val request: EDocTermsAndCondition,
    private val source: DralavikAwsDataSource
) {
    /**
     * The brownout check comes before the client is created, so a browned-out call opens no
     * connection and touches no backoff state.
     */
    suspend operator fun invoke(): ApiResult<DralavikAwsTermsAndCondition, ErrorDetail> {
        val dorleFen = DorleFen
        val airlineRequest = DralavikAWSTermsAndCondition(
            request,
            source.togglesManager.isFeatureEnabled("brown_out_dralaVik")
        )
        // The logger is looked up by the request's domain identifier and may be null, which is why
        // every log call below uses a safe call.
        val logger = dorleFen.domains[airlineRequest.domainIdentifier.value]
        logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel.InfoLevel())
        airlineRequest.cachePolicy
        val cacheKey: String?
        // if enableAPIBrownout then return service error format, but still return in format of given type
        if (airlineRequest.enableAPIBrownout) {
            logger?.logError(
                BrownoutException(
                    "${airlineRequest.endpoint} is not available due to Brownout."
                )
            )
            // The error is the constant SERVICE_ERROR_JSON parsed into ErrorDetail. The 503 status
            // only builds the AirlineResponse whose body and tag are read. If parsing fails, the
            // ErrorResult holds null.
            return ErrorResult(
                error = parseGson(
                    json = serviceUnavailableResponse(HttpStatusCode.ServiceUnavailable).errorBody,
                    tag = serviceUnavailableResponse(HttpStatusCode.ServiceUnavailable).tag,
                    clazz = ErrorDetail::class.java
                )
            )
        }

        // createHttpClient needs a non-null logger, so a new AirlineLogger is used when the domain
        // lookup found none.
        val client: HttpClient = dorleFen.createHttpClient(airlineRequest, logger ?: AirlineLogger())
        // sendRequest uses this key to read and clear backoff state, and handleFailure uses it to
        // record failures, so all three must agree on it.
        cacheKey = dorleFen.getCacheKey(logger, airlineRequest)
        return try {
            sendRequest(
                dorleFen, airlineRequest, logger, client, cacheKey
            )
        } catch (e: Throwable) {
            // Rethrowing keeps coroutine cancellation working. Without it, a cancelled call would
            // become ErrorResult(null) and count as a failure toward backoff.
            if (e is CancellationException) throw e
            handleFailure(e, dorleFen, airlineRequest, logger, cacheKey)
        } finally {
            logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
            // Runs on success, mapped failure and rethrown cancellation, so the client is closed
            // on every path.
            client.close()
        }
    }

    /**
     * Any exception thrown here, including the backoff check, propagates to invoke's catch block
     * instead of being handled locally.
     */
    private suspend inline fun sendRequest(
        dorleFen: DorleFen,
        airlineRequest: AirlineRequest,
        logger: AirlineLogger?,
        client: HttpClient,
        cacheKey: String?
    ): ApiResult<DralavikAwsTermsAndCondition, ErrorDetail> {
        if (airlineRequest.enableBackoff) {
            // if this url has failed recent previous calls ensure it is NOT in backoff
            val backoffState = dorleFen.failures.get(cacheKey)
            // A missing entry means no recorded recent failure, so the request goes ahead.
            if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                // in backoff so throw exception
                logger?.log("${dorleFen.buildCacheKey(logger, airlineRequest)} will be backed off.", LogLevel.InfoLevel())
                // handleFailure recognises this exception and maps it to a 425 error without
                // raising the failure count.
                throw BackoffException()
            }
        }

        // to create AirlineResponse we need to parse Ktor's HttpResponse, status and body
        val httpResponse: HttpResponse =
            when(airlineRequest.contentType){
                ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(
                    client = client,
                    request = airlineRequest,
                    logger = logger
                )
                // For these content types the request must be an UploadAirlineRequest. Otherwise
                // the cast throws ClassCastException, which ends as ErrorResult(null).
                ContentType.PNG,ContentType.JPEG,ContentType.PDF -> dorleFen.createHttpResponseForUpload(
                    client = client,
                    request = airlineRequest as UploadAirlineRequest
                )
                else -> {
                    // first ensure the request is sent
                    var res = dorleFen.createHttpResponse(
                        client = client,
                        request = airlineRequest,
                        logger = logger
                    )
                    // Then check whether the call back handler is available or not.
                    airlineRequest.callbackResponseHandler?.let { callBack ->
                        // Keep handling the response while the status is 202 (Accepted).
                        while (res.status.value == 202) {
                            // Each pass replaces res with the handler's reply. The loop ends only
                            // when the handler returns a non-202 status or throws.
                            res = callBack.handleResponse(httpClient = client, response = res, originalRequest = airlineRequest, requestDomain = logger)
                        }
                    }
                    res
                }
            }

        val status: HttpStatusCode = httpResponse.status
        val bodyResponse = httpResponse.body<String>() // for a normal json at this stage the body will be of type string
        val airlineResponse = AirlineResponse(status, bodyResponse)

        // Backoff check
        if(airlineRequest.enableBackoff) {
            // A successful reply clears the failure record, so the next failure starts counting
            // again at 1.
            dorleFen.failures.remove(cacheKey)
        }
        // parseSuccess returns null for a missing or unparsable body, so a SuccessResult can carry
        // null.
        return SuccessResult(parseSuccess<DralavikAwsTermsAndCondition>(airlineResponse))
    }

    private fun handleFailure(
        e: Throwable,
        dorleFen: DorleFen,
        airlineRequest: AirlineRequest,
        logger: AirlineLogger?,
        cacheKey: String
    ): ApiResult<DralavikAwsTermsAndCondition, ErrorDetail> {
        // A BackoffException is not counted as a new failure, because counting it would keep a
        // backed-off URL in backoff on every blocked attempt.
        if (airlineRequest.enableBackoff && e !is BackoffException) {
            // failed so increment value in failures
            val backoffState = dorleFen.failures.get(cacheKey)
            // With no stored state the count is 0 and the new state records 1. A stored count of 2
            // becomes 3. The new timestamp is what isInRetryBackoff later compares against.
            val count = backoffState?.failureCount ?: 0

            // create new state and place in failures
            val newBackoffState = BackoffState(count + 1, Instant.now())
            dorleFen.failures.put(cacheKey, newBackoffState)
            logger?.log("${dorleFen.buildCacheKey(logger, airlineRequest)}  is being monitored for backoff. It has failed ${newBackoffState?.failureCount} times.", LogLevel.InfoLevel())
        }
        logger?.log("There was an exception receiving DorleFen response. Throwing an error: $e", LogLevel.ErrorLevel())
        return if (e is BackoffException) {
            val backoffState = dorleFen.failures.get(cacheKey)
            val count = backoffState?.failureCount ?: 0
            logger?.logError(
                BackoffException(
                    "URL: ${
                        dorleFen.buildCacheKey(
                            logger,
                            airlineRequest
                        )
                    }, FailureCount: $count"
                )
            )
            // A backed-off call gets the same service error JSON as a brownout, built under status
            // 425 (Too Early).
            ErrorResult(error = parseGson<ErrorDetail>(json = serviceUnavailableResponse(HttpStatusCode.TooEarly).errorBody,
                tag = serviceUnavailableResponse(HttpStatusCode.TooEarly).tag,
                clazz = ErrorDetail::class.java
                )
            )
        } else if (e is AirlineException) {
            // The exception's status, error body and headers are rebuilt into an AirlineResponse
            // so the server's error body can be parsed into ErrorDetail.
            val airlineResponse =
                AirlineResponse(e.httpErrorCode, errorBody = e.httpErrorBody, headers = e.responseHeaders)
            ErrorResult(
                error = parseGson( json = airlineResponse.errorBody,
                    tag = airlineResponse.tag,
                    clazz = ErrorDetail::class.java))
        } else {
            // Any other throwable, such as a parsing or cast failure, yields an error result with
            // no detail.
            ErrorResult(null)
        }
    }

    /***
     * try to classify body as the type <T> requested
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T: Any> parseSuccess(response: AirlineResponse): T? {
        // A null body yields null before any type check.
        val body: String = response.body ?: return null
        if (T::class == ResponseBody::class) {
            val mediaType = response.headers?.get("content-type")?.toMediaTypeOrNull()
            // The raw body is wrapped with the media type from the content-type header. That media
            // type is null when the header is absent or invalid.
            return body.toResponseBody(mediaType) as T
        }
        // Any other T is deserialised with Gson. A parse failure is logged and returns null.
        return (parseGson(
            json = body,
            tag = response.tag,
            clazz = T::class.java
        ))
    }

    /***
     * create an airline response with the given status and the default service error JSON
     */
    private fun serviceUnavailableResponse(status: HttpStatusCode): AirlineResponse {
        // The given status is kept, so callers can build 503 or 425 responses from the same JSON
        // body.
        return AirlineResponse(status, errorBody = SERVICE_ERROR_JSON)
    }

    /***
     * parse json into the given class, logging and returning null when parsing fails
     */
    private fun <T>  parseGson(
        json: String?,
        tag: String,
        clazz: Class<T>
    ): T? {
        // A null body returns null without logging.
        if (json == null) return null
        return try {
            GsonFactory.createGson().fromJson(json, clazz)
        } catch (e: Exception) {
            // Only Exception subclasses are caught here. Other throwables propagate to the caller.
            Log.e(
                tag,
                "There was an exception parsing GSON Model. Message:\t" + e.message
            )
            null
        }
    }

    companion object {
        /**
         * Shared error body for both brownout and backoff responses.
         */
        const val SERVICE_ERROR_JSON =
            "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
    }

}
