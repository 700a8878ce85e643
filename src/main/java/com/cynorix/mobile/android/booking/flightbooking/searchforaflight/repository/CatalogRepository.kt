/*
 * Fetches the flight catalog on the IO dispatcher through DorleFen and wraps the outcome in an
 * ApiResult: parsed CatalogResponseModel data on success, an ErrorDetail (or null) on failure. A
 * CatalogAirlineRequest supplies the domain, brownout flag, backoff flag, content type and
 * optional response handler that steer the call. Backoff state lives in DorleFen.failures under
 * one cache key. Failures raise its counter with a timestamp, a success removes the entry, and a
 * live backoff stops the call before any request is sent. A fresh HTTP client is created per call
 * and closed in the finally block.
 */
package com.cynorix.mobile.android.booking.flightbooking.searchforaflight.repository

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
import com.cynorix.mobile.android.booking.flightbooking.catalog.model.CatalogResponseModel
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request.CatalogAirlineRequest
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import logging.LogLevel
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

class CatalogRepository {
    suspend fun getCatalogResponse(): ApiResult<CatalogResponseModel, ErrorDetail> = withContext(Dispatchers.IO) {
        val dorleFen = DorleFen
        val request = CatalogAirlineRequest()
            // The domain logger may be null, so later logging uses safe calls and createHttpClient
            // falls back to a new AirlineLogger.
            val logger = dorleFen.domains[request.domainIdentifier.value]
            logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel.Info())
            request.cachePolicy
            // Brownout returns before the client is created, so there is nothing to close. A fixed
            // 503 body is parsed into ErrorDetail, so callers see the same error shape as a server
            // error.
            if (request.enableAPIBrownout) {
                if (logger != null) {
                    logger.logException(BrownoutException(""+request.endpoint + " is not available due to Brownout."))
                }
                val output = AirlineResponse(
                    HttpStatusCode.ServiceUnavailable,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                // If the Gson parse throws, the error is logged and the ErrorResult carries a null
                // error.
                val errorResponse = output.errorBody?.let {
                    try {
                        GsonFactory.createGson().fromJson(it, ErrorDetail::class.java)
                    } catch (e: Exception) {
                        Log.e(output.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                        null
                    }
                }
                return@withContext ErrorResult(error=errorResponse)
            }

            val client = dorleFen.createHttpClient(request, logger?:AirlineLogger())

            // The same key is used to check, clear and increment the backoff entry, so all three
            // must see an identical request.
            val cacheKey = dorleFen.buildCacheKey(logger,request)
            // Declared var because the 202 loop below can replace the response.
            var response: HttpResponse

            try {
                // if enable backoff
                if (request.enableBackoff) {
                    val backoff = dorleFen.failures[cacheKey]
                    // Blocks only when an entry exists and isInRetryBackoff still holds for it.
                    // The thrown BackoffException reaches the catch, which reports TooEarly and
                    // skips counting it as a new failure.
                    if (backoff != null && dorleFen.isInRetryBackoff(backoff)) {
                        logger?.log(dorleFen.buildCacheKey(logger, request) + " will be backed off.", LogLevel.Info())
                        throw BackoffException()
                    }

                }
                when (request.contentType) {
                    ContentType.FORM_URL_ENCODED -> {
                        response = dorleFen.createHttpResponseForFormUrlEncoded(client, request, logger)
                    }
                    ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                        response = dorleFen.createHttpResponseForUpload(client, request as UploadAirlineRequest)
                    }
                    else -> {
                        response = dorleFen.createHttpResponse(client, request, logger)
                        val responseHandler = request.callbackResponseHandler
                        // Without a handler, a 202 response falls through and is treated like any
                        // other successful response.
                        responseHandler?.run {
                            // Keep handing the response over while the server answers 202 Accepted.
                            while (response.status.value == 202) {
                                response = handleResponse(client, response, request, logger)
                            }
                        }
                    }
                }

                // The body is read as text whatever the status, so any response that did not throw
                // ends up as a SuccessResult.
                val output = AirlineResponse(
                    response.status,
                    response.body<String>()
                )

                // Removing the entry resets the count, so the next failure starts again at one.
                if (request.enableBackoff) {
                    dorleFen.failures.remove(cacheKey)
                }
                // A null body, or JSON that fails to parse, gives a SuccessResult whose data is
                // null.
                val data: CatalogResponseModel? = output.body?.let {
                    if (CatalogResponseModel::class == ResponseBody::class) {
                        it.toResponseBody(output.headers?.get("content-type")?.toMediaTypeOrNull()) as CatalogResponseModel
                    } else {
                        try {
                            GsonFactory.createGson().fromJson(it, CatalogResponseModel::class.java)
                        } catch (e: Exception) {
                            Log.e(output.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                            null
                        }
                    }
                }
                return@withContext SuccessResult(data = data)
            } catch (exception: Throwable) {
                // Cancellation is rethrown before any counting, so a cancelled coroutine neither
                // becomes an ErrorResult nor raises the backoff count.
                if (exception is CancellationException) throw exception
                // Count the failure so the endpoint can be backed off.
                if (request.enableBackoff && ((exception is BackoffException) == false)) {
                    // Example: with no entry the count reads 0 and BackoffState(1, now) is stored.
                    // The next failure stores 2 with a new timestamp.
                    var backoffState = dorleFen.failures[cacheKey]
                    val failureCount = backoffState?.failureCount ?: 0
                    backoffState = BackoffState(failureCount + 1, Instant.now())
                    dorleFen.failures[cacheKey] = backoffState
                    logger?.log(dorleFen.buildCacheKey(logger, request) + "  is being monitored for backoff. It has failed " + backoffState.failureCount + " times.", LogLevel.Info())
                }
                logger?.log( "There was an exception receiving DorleFen response. Throwing an error: " + exception, LogLevel.Error() )

                // A backoff rejection logs the current count without raising it and answers
                // TooEarly with the same fixed 503 body.
                if (exception is BackoffException) {
                    val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
                    logger?.logException(BackoffException("URL: " + dorleFen.buildCacheKey(logger, request) + ", FailureCount: " + failureCount))
                    val output = AirlineResponse(
                        HttpStatusCode.TooEarly,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    )
                    val errorResponse = output.errorBody?.let {
                        try {
                            GsonFactory.createGson().fromJson(it, ErrorDetail::class.java)
                        } catch (e: Exception) {
                            Log.e(output.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                            null
                        }
                    }
                    return@withContext ErrorResult(error=errorResponse)
                }
                // Errors other than AirlineException carry no server body, so the result holds a
                // null error.
                if (exception !is AirlineException) {
                    return@withContext ErrorResult(error=null)
                }
                // Carries the server's status, body and headers. Only the body is parsed into
                // ErrorDetail, giving null on unparseable JSON.
                val output = AirlineResponse(
                    exception.httpErrorCode,
                    errorBody = exception.httpErrorBody,
                    headers = exception.responseHeaders
                )
                val error = output.errorBody?.let {
                    try {
                        GsonFactory.createGson().fromJson(it, ErrorDetail::class.java)
                    } catch (e: Exception) {
                        Log.e(output.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                        null
                    }
                }
                return@withContext ErrorResult(error=error)
            } finally {
                // Runs after the return value is computed on the success, error, backoff and
                // rethrown-cancellation paths, so the client is closed once the response has been
                // read.
                logger?.log("About to call client.close() and return the response", LogLevel.Info())
                client.close()
            }

    }
    }
