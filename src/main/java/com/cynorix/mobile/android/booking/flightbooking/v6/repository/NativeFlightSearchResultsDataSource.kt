/*
 * Runs a flight search, started from either a shop request or a deep-link reference and payload,
 * and returns it as an ApiResult of NativeSearchResultsResponse or ErrorDetail. Both public entry
 * points switch to the IO dispatcher, set the brownout flag on a
 * NativeFlightSearchResultsAirlineRequest and hand it to one private extension, search. That
 * extension returns a fixed 503 error when brownout is on. Otherwise it checks the shared DorleFen
 * failure map for backoff, sends the request according to its content type, and parses the body
 * with Gson. Failures update that failure map under the request's cache key and become ErrorResult
 * values, while coroutine cancellation is rethrown.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.repository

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
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request.ShopRequest
import com.cynorix.mobile.android.booking.flightbooking.v6.interfaces.FlightSearchResultsDataSource
import com.cynorix.mobile.android.booking.legacy.flightsearch.model.NativeFlightSearchResultsAirlineRequest
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.NativeSearchResultsResponse
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import typeinfo.TypeInfos
import typeinfo.TypeReference
import logging.LogLevel
import kotlin.reflect.typeOf
import kotlinx.coroutines.CancellationException

/**
 * Holds no state of its own, so backoff history is shared only through DorleFen.failures across
 * every request that yields the same cache key.
 */
class NativeFlightSearchResultsDataSource : FlightSearchResultsDataSource {

    override suspend fun initiateFlightSearch(
        shopRequest: ShopRequest,
        enableApiBrownOut: Boolean,
    ): ApiResult<NativeSearchResultsResponse, ErrorDetail> {
        // The request is built and sent on the IO dispatcher, so callers on the main dispatcher
        // get the result without running the network work there.
        return withContext(Dispatchers.IO) {
            NativeFlightSearchResultsAirlineRequest(shopRequest).apply {
                // The flag must be set before search runs, because search reads it first and skips
                // the network entirely when it is true.
                enableAPIBrownout = enableApiBrownOut
            }.search()
        }
    }

    override suspend fun initiateFlightSearchFromDeepLink(
        hyperTextReference: String,
        payload: String,
        enableApiBrownOut: Boolean,
    ): ApiResult<NativeSearchResultsResponse, ErrorDetail> {
        return withContext(Dispatchers.IO) {
            // The deep-link request is built from the raw reference and payload instead of a
            // ShopRequest, then goes through the same search path.
            NativeFlightSearchResultsAirlineRequest(
                hyperTextReference,
                payload
            ).apply {
                enableAPIBrownout = enableApiBrownOut
            }.search()
        }
    }

    /**
     * Gives a SuccessResult whose value is null when the body is absent or fails to parse. On
     * failure it gives an ErrorResult, whose ErrorDetail is null for exceptions other than backoff
     * or AirlineException.
     */
    private suspend fun AirlineRequest.search(): ApiResult<NativeSearchResultsResponse, ErrorDetail> {
        val dorleFen = DorleFen

        // The domain lookup can miss, so every later log call goes through ?. and logging is
        // skipped when no logger exists.
        val logger = dorleFen.domains[domainIdentifier.value]
        logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel.Info())

        var airlineResponse: AirlineResponse? = null
        var errorResult: ApiResult<NativeSearchResultsResponse, ErrorDetail>
        cachePolicy

        // This returns before any client is created, so the finally block below never runs on this
        // path.
        if (enableAPIBrownout) {
            logger?.logError(BrownoutException("$endpoint is not available due to Brownout."))
            val errorResp = AirlineResponse(
                HttpStatusCode.ServiceUnavailable,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )
            return ErrorResult(
                parseJson(
                    errorResp.errorBody, ErrorDetail::class.java, errorResp.tag
                )
            )
        }
        // A fresh AirlineLogger stands in when the domain has none, because creating the client
        // needs a non-null logger.
        val client = dorleFen.createHttpClient(this, logger ?: AirlineLogger())
        val cacheKey = dorleFen.getCacheKey(logger, this)
        return try {
            // When the cache key's recorded failures are still within the retry backoff,
            // BackoffException is thrown before any network call. The catch block then turns it
            // into a TooEarly error.
            if (enableBackoff) {
                dorleFen.failures[cacheKey]?.let { state ->
                    if (dorleFen.isInRetryBackoff(state)) {
                        logger?.log(
                            dorleFen.buildCacheKey(logger, this) + " will be backed off.",
                            LogLevel.Info()
                        )
                        throw BackoffException()
                    }
                }
            }
            // Upload content types cast the request to UploadAirlineRequest. A request of another
            // type throws ClassCastException there, which the catch block maps to
            // ErrorResult(null).
            val response: HttpResponse = when (contentType) {
                ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(
                    client, this, logger
                )

                ContentType.JPEG, ContentType.PNG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(
                    client, this as UploadAirlineRequest
                )

                else -> {
                    var res = dorleFen.createHttpResponse(client, this, logger)
                    // Hand 202 (Accepted) responses back to the request's callback handler until a final response arrives
                    val handler = callbackResponseHandler
                    if (handler != null) {
                        // Each handler result is checked again, so polling ends only when a status
                        // other than 202 comes back.
                        while (res.status.value == 202) {
                            res =
                                handler.handleResponse(client, res, this, logger)
                        }
                    }
                    res
                }
            }
            val bodyStatus = response.status
            val call = response.call
            // Resolve the reflected String type for the body's type info
            val type: Type = object : TypeReference<String>() {}.javaClass.genericSuperclass
            val actualType: Type = (type as ParameterizedType).actualTypeArguments.first()

            val kType =
                TypeInfos.createTypeInfo(actualType, String::class, typeOf<String>())
            val responseText = call.bodyNullable(kType) as String

            airlineResponse = AirlineResponse(bodyStatus, responseText)

            // A successful response clears the failure record, so a later failure starts counting
            // again from one.
            if (enableBackoff) dorleFen.failures.remove(cacheKey)

            // A null body gives SuccessResult(null) rather than an error.
            val result: NativeSearchResultsResponse? = if (airlineResponse.body != null) {
                if (NativeSearchResultsResponse::class == ResponseBody::class) {
                    val mediaType =
                        airlineResponse.headers?.get("content-type")
                            ?.toMediaTypeOrNull()
                    airlineResponse.body!!.toResponseBody(mediaType) as NativeSearchResultsResponse
                } else {
                    parseJson(
                        airlineResponse.body,
                        NativeSearchResultsResponse::class.java, airlineResponse.tag
                    )
                }
            } else {
                null
            }
            return SuccessResult(result)
        } catch (exception: Throwable) {
            // Cancellation is rethrown before anything else, so a cancelled search is neither
            // recorded as a backoff failure nor turned into an error result.
            if (exception is CancellationException) throw exception
            // Each failure raises the count by one and stamps the current time. For example, a
            // stored count of 2 becomes 3. A BackoffException is excluded so that a call refused
            // by backoff does not extend its own backoff.
            if (enableBackoff && exception !is BackoffException) {
                val badUrlState: BackoffState? = dorleFen.failures[cacheKey]
                val failureCount = (badUrlState?.failureCount ?: 0)
                val backoffState = BackoffState(failureCount + 1, Instant.now())
                dorleFen.failures[cacheKey] = backoffState
                logger?.log(
                    "${
                        dorleFen.buildCacheKey(
                            logger, this
                        )
                    }  is being monitored for backoff. It has failed ${backoffState.failureCount} times.",
                    LogLevel.Info()
                )
            }
            logger?.log(
                "There was an exception receiving DorleFen response. Throwing an error: " + exception,
                LogLevel.Error()
            )

            // Backoff refusals report TooEarly with the same fixed error body as brownout, while
            // an AirlineException carries its own status, body and headers into the parsed
            // ErrorDetail.
            if (exception is BackoffException) {
                val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
                logger?.logError(
                    BackoffException(
                        "URL: " + dorleFen.buildCacheKey(
                            logger, this
                        ) + ", FailureCount: $failureCount"
                    )
                )
                val errorResp = AirlineResponse(
                    HttpStatusCode.TooEarly,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                errorResult =
                    ErrorResult(
                        parseJson(errorResp.errorBody, ErrorDetail::class.java, errorResp.tag)
                    )
            } else if (exception is AirlineException) {
                val ex: AirlineException = exception
                airlineResponse = AirlineResponse(
                    ex.httpErrorCode, errorBody = ex.httpErrorBody, headers = ex.responseHeaders
                )
                errorResult =
                    ErrorResult(
                        parseJson(
                            airlineResponse.errorBody, ErrorDetail::class.java, airlineResponse.tag
                        )
                    )
            } else {
                // Any other throwable carries no error body, so the result holds no detail.
                errorResult = ErrorResult(null)
            }
            return errorResult
        } finally {
            // Once the client exists, the finally block closes it on every exit, including
            // success, mapped errors and rethrown cancellation.
            logger?.log("About to call client.close() and return the response", LogLevel.Info())
            client.close()
        }
    }

    /**
     * This method will parse the JSON string and return the object of the passed class type
     */
    private fun <T> parseJson(json: String?, clazz: Class<T>, tag: String): T? {
        // Any parsing exception is caught and logged under the given tag, and null is returned. A
        // malformed body therefore becomes a null value inside the result instead of escaping to
        // the caller.
        return if (json == null) {
            null
        } else {
            try {
                val gson = GsonFactory.createGson()
                gson.fromJson(json, clazz)
            } catch (e: Exception) {
                Log.e(tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                null
            }
        }
    }

}
