/*
 * Fetches address-field data through the DorleFen HTTP layer and turns the outcome into an
 * ApiResult holding either a parsed AddressFieldsResponse or a NetworkError. Both public calls
 * move to the IO dispatcher and pass a differently wrapped request into one private pipeline. That
 * pipeline checks brownout and backoff, sends the request according to its content type, and
 * parses either the body or the error. Backoff state is read from and written to DorleFen.failures
 * under the request's cache key, so a failed call changes how later calls with the same key
 * behave. The HTTP client is created once per call and closed in the finally block.
 */
package com.cynorix.mobile.android.core.domain.addressfields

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
import com.cynorix.mobile.android.core.domain.addressfields.request.AddressFieldsRequest
import com.cynorix.mobile.android.core.domain.addressfields.response.AddressFieldsResponse
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

class AddressFieldsDataSource {
    suspend fun getAddressFields(addressRequest: AddressFieldsRequest): ApiResult<AddressFieldsResponse, NetworkError> =
        withContext(Dispatchers.IO) {
            fetchAddressFields(AddressFieldsAirlineRequest(addressRequest))
        }

    /**
     * Differs from getAddressFields only in the request wrapper, so any difference in endpoint or
     * domain comes from AddressFieldsAWSAirlineRequest.
     */
    suspend fun getAddressFieldsAWSData(addressRequest: AddressFieldsRequest): ApiResult<AddressFieldsResponse, NetworkError> =
        withContext(Dispatchers.IO) {
            fetchAddressFields(AddressFieldsAWSAirlineRequest(addressRequest))
        }

    /**
     * Runs in a fixed order: domain logger lookup, brownout check, client creation, backoff check,
     * send, parse. On success the key's failure record is cleared; on failure it is updated.
     */
    private suspend fun fetchAddressFields(request: AirlineRequest): ApiResult<AddressFieldsResponse, NetworkError> {
        val dorleFen = DorleFen
        // The logger is null when no domain is registered for the request's identifier; later
        // logging is then skipped and the client gets a default AirlineLogger.
        val log = dorleFen.domains[request.domainIdentifier.value]?.also { log ->
            log.log("DorleFen initialized with domain: " + log.domain, LogLevel.InfoLevel())
        }

        // The cache policy is read but caching is not applied yet.
        request.cachePolicy

        // Brownout returns before any client is created, so there is nothing to close on this
        // path. The canned 503 JSON is parsed into the NetworkError.
        if (request.enableAPIBrownout) {
            log?.logException(BrownoutException("${request.endpoint} is not available due to Brownout."))
            return ErrorResult(
                parseNetworkError(
                    AirlineResponse(
                        HttpStatusCode.ServiceUnavailable,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    )
                )
            )
        }

        // Created outside the try block so that the finally block can always reach it and close
        // it.
        val client = dorleFen.createHttpClient(request, log ?: AirlineLogger())
        val cacheKey = dorleFen.getCacheKey(log, request)
        try {
            // A key with a recorded failure that is still inside its retry window is not sent at
            // all. The thrown BackoffException is turned into an error in the catch block without
            // counting as a new failure.
            if (request.enableBackoff) {
                val state = dorleFen.failures[cacheKey]
                if (state != null && dorleFen.isInRetryBackoff(state)) {
                    log?.log(
                        "${dorleFen.buildCacheKey(log, request)} will be backed off.",
                        LogLevel.InfoLevel()
                    )
                    throw BackoffException()
                }
            }
            val response: HttpResponse = when (request.contentType) {
                ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(client, request, log)
                ContentType.PNG, ContentType.JPEG, ContentType.PDF ->
                    dorleFen.createHttpResponseForUpload(client, request as UploadAirlineRequest)
                else -> {
                    var response = dorleFen.createHttpResponse(client, request, log)
                    request.callbackResponseHandler?.let { handler ->
                        // 202 Accepted: the handler follows up until the final response arrives
                        while (response.status.value == 202) {
                            // Each pass replaces the response, so the loop exits on the first
                            // status other than 202 that the handler returns.
                            response = handler.handleResponse(client, response, request, log)
                        }
                    }
                    response
                }
            }
            // The body is read as a String here, before the finally block closes the client.
            val airlineResponse = AirlineResponse(response.status, response.body<String>())
            if (request.enableBackoff) {
                // Clearing the record means the next failure for this key starts counting again
                // from 1.
                dorleFen.failures.remove(cacheKey)
            }
            // Parsing can yield null, so a success result may carry a null response.
            return SuccessResult(parseAddressFieldsResponse(airlineResponse))
        }
        catch (t: Throwable) {
            // Rethrowing keeps coroutine cancellation from being reported as a network error.
            if (t is CancellationException) throw t
            // Only real failures raise the count. For example, a stored count of 2 becomes 3,
            // stamped with the current time, while backoff rejections leave the count unchanged.
            if (request.enableBackoff && t !is BackoffException) {
                val failureCount = dorleFen.failures[cacheKey]?.failureCount?: 0
                val entry = BackoffState(failureCount + 1, Instant.now())
                dorleFen.failures[cacheKey] = entry
                log?.log(
                    "${dorleFen.buildCacheKey(log, request)}  is being monitored for backoff. It has failed " + entry.failureCount
                        .toString() + " times.", LogLevel.InfoLevel()
                )
            }
            log?.log("There was an exception receiving DorleFen response. Throwing an error: $t", LogLevel.ErrorLevel())
            // Backoff rejections map to 425 Too Early with the same canned body. The logged count
            // is the stored one, which was not increased.
            if (t is BackoffException) {
                val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
                log?.logException(BackoffException("URL: " + dorleFen.buildCacheKey(log, request) + ", FailureCount: $failureCount"))
                return ErrorResult(
                    parseNetworkError(
                        AirlineResponse(
                            HttpStatusCode.TooEarly,
                            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                        )
                    )
                )
            }
            // An AirlineException supplies its status, error body and headers for parsing; any
            // other throwable gives an ErrorResult with a null error.
            return if(t is AirlineException) {
                ErrorResult(
                    parseNetworkError(
                        AirlineResponse(t.httpErrorCode, errorBody = t.httpErrorBody, headers = t.responseHeaders)
                    )
                )
            } else {
                ErrorResult(null)
            }
        } finally {
            log?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
            client.close()
        }
    }

    /**
     * Returns null when the body is missing or Gson cannot map it; the failure is logged under the
     * response's tag.
     */
    private fun parseAddressFieldsResponse(response: AirlineResponse): AddressFieldsResponse? {
        val body = response.body ?: return null
        // Raw bodies are only passed through when the expected type is ResponseBody itself
        if (AddressFieldsResponse::class == ResponseBody::class) {
            val mediaType = response.headers?.get("content-type")?.toMediaTypeOrNull()
            return body.toResponseBody(mediaType) as AddressFieldsResponse
        }
        return try {
            GsonFactory.createGson().fromJson(body, AddressFieldsResponse::class.java)
        } catch (e: Exception) {
            Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
            null
        }
    }

    /**
     * Returns null when there is no error body or the JSON does not parse, so an ErrorResult can
     * carry a null error.
     */
    private fun parseNetworkError(response: AirlineResponse): NetworkError? {
        val errorBody = response.errorBody ?: return null
        return try {
            GsonFactory.createGson().fromJson(errorBody, NetworkError::class.java)
        } catch (e: Exception) {
            Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
            null
        }
    }
}
