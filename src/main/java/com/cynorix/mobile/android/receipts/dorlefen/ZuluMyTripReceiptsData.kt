/*
 * Builds a receipt-details request from a first name, last name and PNR, sends it through the
 * shared DorleFen object, and turns the reply into a SuccessResult holding parsed
 * FlightReceiptDetails or an ErrorResult holding a parsed ErrorResponse. Control first checks the
 * brownout flag and returns a canned error without any network call. Next it checks the shared
 * failures map to skip requests that are still in retry backoff, then sends the request according
 * to its content type. Each failure raises a per-cache-key counter in that shared map and a
 * success clears it, so one call's outcome affects later calls with the same key.
 */
package com.cynorix.mobile.android.receipts.dorlefen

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
import com.cynorix.mobile.dorlefen.models.QueryItem
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.dorlefen.utility.HttpMethod
import com.cynorix.mobile.android.core.domain.receipts.request.MyTripReceiptDetailsRequest
import com.cynorix.mobile.android.receipts.model.FlightReceiptDetails
import com.cynorix.mobile.services.bean.ErrorResponse
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import logging.LogLevel.ErrorLevel
import logging.LogLevel.InfoLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import app.receipts.requests.BodyRequest
import io.ktor.client.call.body
import java.time.Instant
import kotlinx.coroutines.CancellationException

object ZuluMyTripReceiptsDataKt {

    /**
     * Posts a receipt-details request and maps every outcome to an ApiResult; it throws only on
     * cancellation, since all other errors become an ErrorResult.
     */
    suspend fun zuluMyTripReceiptsData(firstName: String, lastName: String, pnr: String, isShimRewriteReceipts: Boolean): ApiResult<FlightReceiptDetails, ErrorResponse> {
        // The three strings go into the request unchecked; BodyRequest then wraps it as a POST
        // with no query items, passing the shim flag through.
        val request = MyTripReceiptDetailsRequest(firstName, lastName, pnr)
        val dorleFen = DorleFen
        val airlineRequest = BodyRequest(
            request,
            HttpMethod.POST,
            emptyList<QueryItem>(),
            isShimRewriteReceipts
        )
        // The logger is looked up by domain identifier and may be null, so every log call below
        // uses a safe call.
        val airlineLogger = dorleFen.domains[airlineRequest.domainIdentifier.value]
        airlineLogger?.log("DorleFen initialized with domain: " + airlineLogger.domain, InfoLevel())
        airlineRequest.cachePolicy

        // The brownout path returns before a client exists, so the finally block below never runs
        // for it.
        if (airlineRequest.enableAPIBrownout) {
            airlineLogger?.logException(BrownoutException(airlineRequest.endpoint + " is not available due to Brownout."))
            val error = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. " +
                    "Please try again.\"}"
            val airlineResponse = AirlineResponse(
                statusCode = HttpStatusCode.ServiceUnavailable,
                errorBody = error
            )

            // If the canned JSON fails to parse, the bean stays null and the caller gets
            // ErrorResult(null).
            var errorResponseBean: ErrorResponse? = null
            try {
                airlineResponse.errorBody?.let {
                    errorResponseBean = GsonFactory.createGson().fromJson(it, ErrorResponse::class.java)
                }
            } catch (e: Exception) {
                Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
            }
            return ErrorResult(errorResponseBean)
        }

        // createHttpClient takes a non-null logger, so a default AirlineLogger stands in when the
        // domain lookup failed; getCacheKey still receives the nullable one.
        val loggerNotNull = airlineLogger ?: AirlineLogger()
        val client = dorleFen.createHttpClient(airlineRequest, loggerNotNull)
        // The key is computed once and reused for every read, write and removal on the failures
        // map, so the backoff check and the failure update always address the same entry.
        val cacheKey = dorleFen.getCacheKey(airlineLogger, airlineRequest)
        return try {
            var backoffState: BackoffState?
            if (airlineRequest.enableBackoff) {
                backoffState = dorleFen.failures[cacheKey]
                // A blocked request throws BackoffException into the catch below. That catch skips
                // the counter increment for this exception type, so waiting out a backoff never
                // lengthens it.
                if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                    airlineLogger?.log(dorleFen.buildCacheKey(airlineLogger, airlineRequest) + " will be backed off.", InfoLevel())
                    throw BackoffException()
                }
            }

            val response: HttpResponse = when (airlineRequest.contentType) {
                ContentType.FORM_URL_ENCODED -> {
                    dorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest, airlineLogger)
                }
                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                    // Upload content types need the request to be an UploadAirlineRequest. A
                    // failed cast reaches the catch as a generic Throwable and ends in
                    // ErrorResult(null).
                    dorleFen.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)
                }
                else -> {
                    var tempResponse = dorleFen.createHttpResponse(client, airlineRequest, airlineLogger)
                    // Keep polling while the server answers 202 Accepted
                    airlineRequest.callbackResponseHandler?.apply {
                        // The loop ends only when the handler returns a status other than 202.
                        // Without a handler, the first response is used as is, even if it is 202.
                        while (tempResponse.status.value == 202) {
                            tempResponse = handleResponse(client, tempResponse, airlineRequest, airlineLogger)
                        }
                    }
                    tempResponse
                }
            }
            // The status is not checked here: any response that reaches this line without an
            // exception is reported as a SuccessResult.
            val airlineResponse = AirlineResponse(
                statusCode = response.status,
                body = response.body<String>()
            )

            if (airlineRequest.enableBackoff) {
                // Removing the entry resets the failure history, so the next failure for this key
                // starts counting again at 1.
                dorleFen.failures.remove(cacheKey)
            }
            SuccessResult(
                airlineResponse.body?.let {
                    var retValue: FlightReceiptDetails? = null
                    when (FlightReceiptDetails::class) {
                        ResponseBody::class -> {
                            retValue = airlineResponse.body!!.toResponseBody(
                                airlineResponse.headers?.get("content-type")?.let { contentType ->
                                    contentType.toMediaTypeOrNull()
                                }
                            ) as FlightReceiptDetails
                        }
                        else -> {
                            // A Gson parse failure is only logged, so the caller gets
                            // SuccessResult(null). A null body also gives SuccessResult(null).
                            try {
                                airlineResponse.body?.let {
                                    retValue = GsonFactory.createGson().fromJson(it, FlightReceiptDetails::class.java)
                                }
                            } catch (e: Exception) {
                                Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                            }
                        }
                    }
                    retValue
                }
            )
        } catch (e: Throwable) {
            // Rethrowing cancellation lets coroutine cancellation propagate instead of being
            // turned into an ErrorResult.
            if (e is CancellationException) throw e
            /*
             * If we get an exception, and the request is not just being backed off, add the failure to backoff queue.
             */
            if (airlineRequest.enableBackoff && e !is BackoffException) {
                dorleFen.failures[cacheKey].let {
                    // For example, with no earlier state the count becomes 0 + 1 = 1; with a
                    // stored count of 2 it becomes 3. The timestamp is always reset to now, and
                    // isInRetryBackoff reads this stored state.
                    val failureCount = (it?.failureCount ?: 0) + 1
                    val newBackoffState = BackoffState(failureCount, Instant.now())

                    dorleFen.failures[cacheKey] = newBackoffState
                    airlineLogger?.log(dorleFen.buildCacheKey(airlineLogger, airlineRequest) +
                        "  is being monitored for backoff. It has failed " + newBackoffState.failureCount + " times.", InfoLevel())
                }
            }
            airlineLogger?.log("There was an exception receiving DorleFen response. Throwing an error: $e", ErrorLevel())
            when (e) {
                is BackoffException -> {
                    // The current failure count is only read here for the log message and is not
                    // changed.
                    dorleFen.failures[cacheKey].let {
                        val failureCount = it?.failureCount ?: 0
                        airlineLogger?.logException(BackoffException("URL: " + dorleFen.buildCacheKey(airlineLogger, airlineRequest) + ", FailureCount: " + failureCount))
                        val error = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. " +
                                "Please try again.\"}"
                        // The caller gets the same canned body as the brownout path but with
                        // status TooEarly, so the status code is the only difference between the
                        // two.
                        val airlineResponse = AirlineResponse(
                            statusCode = HttpStatusCode.TooEarly,
                            errorBody = error
                        )
                        var errorResponseBean: ErrorResponse? = null
                        try {
                            airlineResponse.errorBody?.let {
                                errorResponseBean = GsonFactory.createGson().fromJson(it, ErrorResponse::class.java)
                            }
                        } catch (e: Exception) {
                            Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                        }
                        ErrorResult(errorResponseBean)
                    }
                }
                is AirlineException -> {
                    // The server's status, error body and headers come from the exception, and
                    // only the body is parsed into the ErrorResponse given to the caller.
                    val airlineResponse = AirlineResponse(
                        statusCode = e.httpErrorCode,
                        errorBody = e.httpErrorBody,
                        headers = e.responseHeaders
                    )

                    var errorResponseBean: ErrorResponse? = null
                    try {
                        airlineResponse.errorBody?.let {
                            errorResponseBean = GsonFactory.createGson().fromJson(it, ErrorResponse::class.java)
                        }
                    } catch (e: Exception) {
                        Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                    }
                    ErrorResult(errorResponseBean)
                }
                else -> ErrorResult(null)
            }
        } finally {
            airlineLogger?.log("About to call client.close() and return the response", InfoLevel())
            // The finally block runs after the result is computed, so the per-call client is
            // closed on success, on every ErrorResult and on rethrown cancellation.
            client.close()
        }
    }
}
