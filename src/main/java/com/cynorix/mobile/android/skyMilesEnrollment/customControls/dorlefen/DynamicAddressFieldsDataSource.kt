/*
 * Fetches dynamic address fields through the DorleFen client and wraps the outcome in an
 * ApiResult, with an Rx wrapper on top. getAddressFieldsAWSData builds the airline request and
 * checks brownout and then backoff. It then sends the call in the form its content type selects
 * and parses the body with Gson. Failures are tracked per cache key in the shared
 * DorleFen.failures map: a success removes the entry, and each failure other than a backoff raises
 * the count. getAddressFieldsViaRXSingle calls the suspend method and maps its result into an
 * Observable.
 */
package com.cynorix.mobile.android.skyMilesEnrollment.customControls.dorlefen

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
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.addressfields.AddressFieldsAWSAirlineRequest
import com.cynorix.mobile.android.core.domain.addressfields.request.AddressFieldsRequest
import com.cynorix.mobile.android.core.domain.utils.convertRxSingleToObservable
import com.cynorix.mobile.android.skyMilesEnrollment.model.DynamicAddressResponse
import io.ktor.http.HttpStatusCode
import io.ktor.util.reflect.typeInfo
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.time.Instant
import kotlinx.coroutines.CancellationException

/**
 * Has no fields, so each call builds its own request and HTTP client. The only state shared
 * between calls is the failures map on the DorleFen object.
 */
class DynamicAddressFieldsDataSource {
    /**
     * Runs on the IO dispatcher and reports every failure but cancellation (rethrown) as an
     * ErrorResult instead of throwing.
     * Brownout and backoff give the parsed fixed error body, AirlineException gives its parsed
     * body, and any other throwable gives ErrorResult(null).
     */
    suspend fun getAddressFieldsAWSData(addressRequest: AddressFieldsRequest): ApiResult<DynamicAddressResponse, NetworkError> = withContext(Dispatchers.IO){
        // The wrapper supplies everything read below: domain identifier, endpoint, brownout and
        // backoff flags, content type and callback handler.
        val dynamicAddressFieldsRequest: AirlineRequest = AddressFieldsAWSAirlineRequest(addressRequest)
        val airlineInstance = DorleFen
        // The logger is looked up by the request's domain and may be null, so every log call is
        // null-safe. Client creation falls back to a fresh AirlineLogger.
        val logger = airlineInstance.domains[dynamicAddressFieldsRequest.domainIdentifier.value]
        logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel.InfoLevel())

        val cachePolicy = dynamicAddressFieldsRequest.cachePolicy
        val isBrownedOut = dynamicAddressFieldsRequest.enableAPIBrownout
        // Brownout is checked before a client exists, so this path makes no network call, needs no
        // close and leaves the failure record untouched.
        if (isBrownedOut) {
            val message = "${dynamicAddressFieldsRequest.endpoint} is not available due to Brownout."
            logger?.logException(BrownoutException(message))
            // A fixed 503 body is parsed into NetworkError so callers get the same shape as a
            // server error. If parsing fails, the result is ErrorResult(null).
            val response = AirlineResponse(
                HttpStatusCode.ServiceUnavailable, errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}")
            val errorResponse: NetworkError? = response.errorBody?.let {
                try {
                    GsonFactory.createGson().fromJson(response.errorBody, NetworkError::class.java)
                } catch (e: Exception) {
                    Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                    null
                }
            }
            return@withContext ErrorResult(errorResponse)
        }
        // The client is created only after the brownout return, and the finally block closes it on
        // every exit from the try, including the early returns in the catch.
        val client = airlineInstance.createHttpClient(dynamicAddressFieldsRequest, logger ?: AirlineLogger())
        // This one key is used for the backoff lookup, the removal on success and the update on
        // failure, so all three touch the same map entry.
        val cacheKey = airlineInstance.getCacheKey(logger, dynamicAddressFieldsRequest)

        try {
            // Throw BackoffException while backoff is enabled and the endpoint is still backed off.
            if (dynamicAddressFieldsRequest.enableBackoff) {
                val failureBackoffState = airlineInstance.failures[cacheKey]
                // DorleFen.isInRetryBackoff decides from the stored BackoffState whether the wait
                // is still running. Throwing sends control to the catch, whose BackoffException
                // branch leaves the count as it is.
                if (failureBackoffState != null && airlineInstance.isInRetryBackoff(failureBackoffState)) {
                    logger?.log(
                        "${
                            airlineInstance.buildCacheKey(
                                logger,
                                dynamicAddressFieldsRequest
                            )
                        } will be backed off.",
                        LogLevel.InfoLevel()
                    )
                    throw BackoffException()
                }
            }

            // Make network call
            val networkResponse = when (dynamicAddressFieldsRequest.contentType) {
                ContentType.FORM_URL_ENCODED ->
                    airlineInstance.createHttpResponseForFormUrlEncoded(
                        client,dynamicAddressFieldsRequest,logger
                    )
                // If the request is not an UploadAirlineRequest, this cast throws inside the try.
                // It then ends as ErrorResult(null) and is recorded as a failure when backoff is
                // on.
                ContentType.PNG, ContentType.JPEG, ContentType.PDF ->
                    airlineInstance.createHttpResponseForUpload(
                        client, dynamicAddressFieldsRequest as UploadAirlineRequest
                    )
                else -> {
                    var response = airlineInstance.createHttpResponse(
                        client, dynamicAddressFieldsRequest, logger
                    )
                    // Hand accepted (202) responses to the callback handler until a final response arrives
                    val callbackResponseHandler = dynamicAddressFieldsRequest.callbackResponseHandler
                    if (callbackResponseHandler != null) {
                        // The loop runs only while the handler keeps returning 202, and each
                        // handler result replaces the response. Without a handler, a 202 goes
                        // straight on to be parsed as a success.
                        while (response.status.value == 202) {
                            response = callbackResponseHandler.handleResponse(
                                client, response, dynamicAddressFieldsRequest, logger
                            )
                        }
                    }
                    response
                }
            }

            // Process network response
            val airlineResponse: com.cynorix.mobile.dorlefen.models.AirlineResponse = com.cynorix.mobile.dorlefen.models.AirlineResponse (
                networkResponse.status,
                networkResponse.call.body(typeInfo<String>()) as String
            )
            // Remove the failure record after a successful response
            if (dynamicAddressFieldsRequest.enableBackoff) {
                // The entry is removed only after the body was read, so an exception while reading
                // the body still counts as a failure.
                airlineInstance.failures.remove(cacheKey)
            }
            // A null body gives SuccessResult(null). A Gson parse error also gives
            // SuccessResult(null), not an ErrorResult, so success does not guarantee data.
            val successModel: DynamicAddressResponse? = airlineResponse.body?.let {
                if (DynamicAddressResponse::class == ResponseBody::class) {
                    val contentType = airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                    it.toResponseBody(contentType) as DynamicAddressResponse
                } else {
                    try {
                        GsonFactory.createGson()
                            .fromJson(airlineResponse.body, DynamicAddressResponse::class.java)
                    } catch (e: Exception) {
                        Log.e(
                            airlineResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t${e.message}"
                        )
                        null
                    }
                }
            }
            SuccessResult(successModel)
        } catch (e: Throwable) {
            // Cancellation is rethrown before the backoff bookkeeping, so a cancelled call is
            // never counted as a failure and never mapped to an ErrorResult.
            if (e is CancellationException) throw e
            // Update / add cache item after receiving error response.
            if (dynamicAddressFieldsRequest.enableBackoff && e !is BackoffException) {
                // Example: with no entry the count starts at 0 and 1 is stored with the current
                // time. A third failure in a row stores 3, again with the current time.
                var failureCount = airlineInstance.failures[cacheKey]?.failureCount ?: 0
                val backoffState = BackoffState(failureCount + 1, Instant.now())
                airlineInstance.failures[cacheKey] = backoffState
                logger?.log(
                    "${
                        airlineInstance.buildCacheKey(
                            logger,
                            dynamicAddressFieldsRequest
                        )
                    } " +
                            " is being monitored for backoff. " +
                            "It has failed ${backoffState.failureCount} times.", LogLevel.InfoLevel()
                )
            }
            // Determine the appropriate error result
            logger?.log("There was an exception receiving DorleFen response. Throwing an error: $e",
                LogLevel.ErrorLevel())
            if (e is BackoffException) {
                // The count is read only for the log message; this branch does not change it.
                val failureCount = airlineInstance.failures[cacheKey]?.failureCount ?: 0

                logger?.logException(BackoffException("URL: ${
                    airlineInstance.buildCacheKey(
                        logger,
                        dynamicAddressFieldsRequest
                    )
                }, FailureCount: $failureCount"))
                // The status is TooEarly while the body carries errorCode 503. Callers see only
                // the parsed NetworkError, because the status is not passed into the ErrorResult.
                val response = com.cynorix.mobile.dorlefen.models.AirlineResponse(
                    HttpStatusCode.TooEarly, errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                val errorResponse: NetworkError? = response.errorBody?.let {
                    try {
                        GsonFactory.createGson().fromJson(response.errorBody, NetworkError::class.java)
                    } catch (e: Exception) {
                        Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                        null
                    }
                }
                return@withContext ErrorResult(errorResponse)
            }
            if (e is AirlineException) {
                // Code, body and headers come from the exception. When the exception has no body,
                // the errorBody let is skipped and the result is ErrorResult(null).
                val response = com.cynorix.mobile.dorlefen.models.AirlineResponse(
                    e.httpErrorCode, errorBody = e.httpErrorBody, headers = e.responseHeaders
                )
                val errorResponse: NetworkError? = response.errorBody?.let {
                    try {
                        GsonFactory.createGson().fromJson(response.errorBody, NetworkError::class.java)
                    } catch (e: Exception) {
                        Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                        null
                    }
                }
                return@withContext ErrorResult(errorResponse)
            }
            // Any other throwable, such as an I/O error or the upload cast failure, ends here with
            // no NetworkError.
            ErrorResult(null)
        } finally {
            logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
            // Runs after the success return, after each error return and when cancellation is
            // rethrown, so the client never outlives the call.
            client.close()
        }
    }

     /**
      * Maps the ApiResult onto Rx. SuccessResult becomes the emitted value, and ErrorResult
      * becomes an Rx2DorleFenException carrying its possibly null NetworkError.
      */
     fun getAddressFieldsViaRXSingle(dynamicAddressRequest: AddressFieldsRequest): Observable<DynamicAddressResponse> {
        // rxSingle runs this block on the IO dispatcher each time it is subscribed, so every
        // subscription repeats the network call and the backoff bookkeeping.
        val single = rxSingle(Dispatchers.IO) {

             val response = getAddressFieldsAWSData(dynamicAddressRequest)
            // The when covers SuccessResult and ErrorResult. The error path wraps a NetworkError
            // that may be null, so subscribers must handle an exception with no error details.
            when (response) {
                is SuccessResult -> Single.just(response.data)
                is ErrorResult -> Single.error<DynamicAddressResponse>(Rx2DorleFenException(response.error))
            }
        }
        return single.convertRxSingleToObservable()
    }
}
