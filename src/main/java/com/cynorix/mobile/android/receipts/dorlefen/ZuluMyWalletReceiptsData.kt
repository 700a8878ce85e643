/*
 * Builds a GET request from a ReceiptsListRequest, sends it through the shared DorleFen client and
 * turns the reply into a success or error result. A brownout flag stops the call before any client
 * exists. Otherwise a per-request backoff record in DorleFen.failures, keyed by the cache key, can
 * skip the network entirely. Each caught failure except a backoff skip or a cancellation adds one
 * to that record, and each successful response removes it. The HTTP client is always closed in the
 * finally block.
 */
package com.cynorix.mobile.android.receipts.dorlefen

import android.util.Log
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.gson.GsonFactory
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.android.receipts.apiclient.ReceiptsListRequest
import com.cynorix.mobile.android.receipts.model.Receipts
import com.cynorix.mobile.services.bean.ErrorResponse
import io.ktor.client.call.body
import logging.LogLevel2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import app.receipts.requests.BodyRequest
import kotlinx.coroutines.CancellationException

/**
 * Fetches receipts and maps every outcome to an ApiResult, including brownout, backoff, HTTP
 * errors and other exceptions. It returns instead of throwing for every error the catch block
 * handles, except coroutine cancellation, which is rethrown.
 */
public suspend fun getZuluMyWalletReceiptsData(receiptsListRequest: ReceiptsListRequest, isShimRewriteReceipts: Boolean): com.cynorix.mobile.dorlefen.models.ApiResult<com.cynorix.mobile.android.receipts.model.Receipts, com.cynorix.mobile.services.bean.ErrorResponse> {
    // All shared state read below, the domain loggers and the failure records, is reached through
    // this one reference.
    val __dorleFen = DorleFen
    val airlineRequest: com.cynorix.mobile.dorlefen.AirlineRequest = BodyRequest(
        receiptsListRequest,
        com.cynorix.mobile.dorlefen.utility.HttpMethod.GET,
        listOfNotNull(receiptsListRequest.queryParams.takeUnless { it.keys.isEmpty() }?.run { com.cynorix.mobile.dorlefen.models.QueryItem(keys.first(), values.firstOrNull()) }),
        isShimRewriteReceipts,
    )
    // The logger is null when no domain is registered for this identifier, so every later log call
    // uses a safe call.
    val logger = __dorleFen.domains[airlineRequest.domainIdentifier.value]
    logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel2.InfoLevel())
    airlineRequest.cachePolicy
    // Brownout returns before the client is created, so nothing is sent and nothing needs closing.
    // The result is an ErrorResult parsed from a fixed 503 JSON body.
    if(airlineRequest.enableAPIBrownout) {
        logger?.logException(com.cynorix.mobile.dorlefen.exception.BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
        val __airlineException = com.cynorix.mobile.dorlefen.models.AirlineResponse(statusCode = io.ktor.http.HttpStatusCode.ServiceUnavailable, errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}")
        val errorJson = __airlineException.errorBody
        // If Gson fails to parse the body, the error is logged and the result is ErrorResult(null)
        // instead of a thrown exception.
        val errorResponse = if(errorJson != null) {
            try {
                GsonFactory.createGson().fromJson(errorJson, ErrorResponse::class.java)
            } catch(parseException: Exception) {
                Log.e(__airlineException.tag, "There was an exception parsing GSON Model. Message:\t${parseException.message}")
                null
            }
        } else {
            null
        }
        return com.cynorix.mobile.dorlefen.models.ErrorResult(errorResponse)
    }
    // A fresh AirlineLogger stands in for the client's logger when no domain logger exists. The
    // log calls in this function still skip in that case.
    val client = __dorleFen.createHttpClient(request = airlineRequest, logger = logger ?: AirlineLogger())
    // The key is computed outside the try block so the catch and finally blocks can use the same
    // backoff record.
    val cacheKey = __dorleFen.getCacheKey(logger = logger, request = airlineRequest)
    return try {
        if(airlineRequest.enableBackoff) {
            val backoffState = __dorleFen.failures[cacheKey]
            // The BackoffException is thrown inside the try block so it reaches the shared catch
            // handling. That handling leaves the failure count unchanged and returns a 425
            // TooEarly error result.
            if(backoffState != null && __dorleFen.isInRetryBackoff(failure = backoffState)) {
                logger?.log("${__dorleFen.buildCacheKey(requestDomain = logger, airlineRequest = airlineRequest)} will be backed off.", LogLevel2.InfoLevel())
                throw com.cynorix.mobile.dorlefen.exception.BackoffException()
            }
        }
        val response = when(airlineRequest.contentType) {
            com.cynorix.mobile.dorlefen.utility.ContentType.FORM_URL_ENCODED -> __dorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest, logger)
            // The image and PDF branch requires the request to be an UploadAirlineRequest. Any
            // other request fails the cast, and the catch block then returns ErrorResult(null).
            com.cynorix.mobile.dorlefen.utility.ContentType.PNG, com.cynorix.mobile.dorlefen.utility.ContentType.JPEG, com.cynorix.mobile.dorlefen.utility.ContentType.PDF -> __dorleFen.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)
            else -> {
                var response = __dorleFen.createHttpResponse(client, airlineRequest, logger)
                val callback = airlineRequest.callbackResponseHandler
                if(callback != null) {
                    // Keep handing the response back while the server answers 202 Accepted
                    while(response.status.value == 202) {
                        // The callback must eventually return a status other than 202, or this
                        // loop never ends.
                        response = callback.handleResponse(client, response, airlineRequest, logger)
                    }
                }
                response
            }
        }
        // Reading the body as a String can throw. Such an error lands in the catch block and
        // counts as a failure.
        val __airlineException = com.cynorix.mobile.dorlefen.models.AirlineResponse(statusCode = response.status, body = response.body<String>())
        if(airlineRequest.enableBackoff) {
            // Any received response clears the failure record, even if parsing it fails below, so
            // the next failure starts counting from 1 again.
            __dorleFen.failures.remove(cacheKey)
        }
        val responseText = __airlineException.body
        val receipts: Receipts? = if(responseText != null) {
            if(Receipts::class == ResponseBody::class) {
                // A raw body type is handed back without JSON parsing
                responseText.toResponseBody(__airlineException.headers?.get("content-type")?.toMediaTypeOrNull()) as Receipts
            } else {
                try {
                    GsonFactory.createGson().fromJson(responseText, Receipts::class.java)
                } catch(parseException: Exception) {
                    Log.e(__airlineException.tag, "There was an exception parsing GSON Model. Message:\t${parseException.message}")
                    null
                }
            }
        } else {
            null
        }
        // A success is returned even when the body is absent or could not be parsed; in both cases
        // the payload is null.
        com.cynorix.mobile.dorlefen.models.SuccessResult2(receipts)
    } catch(e: Throwable) {
        // Cancellation is rethrown before the backoff accounting, so a cancelled call is never
        // recorded as a failure.
        if (e is CancellationException) throw e
        if(airlineRequest.enableBackoff && e !is com.cynorix.mobile.dorlefen.exception.BackoffException) {
            // With no record the count becomes 1; a record holding 2 becomes 3. The current time
            // is stored with it for later isInRetryBackoff checks.
            val failureCount = (__dorleFen.failures[cacheKey]?.failureCount ?: 0) + 1
            val state = com.cynorix.mobile.dorlefen.models.BackoffState(failureCount, java.time.Instant.now())
            __dorleFen.failures[cacheKey] = state
            logger?.log("${__dorleFen.buildCacheKey(requestDomain = logger, airlineRequest = airlineRequest)}  is being monitored for backoff. It has failed ${state.failureCount} times.", LogLevel2.InfoLevel())
        }
        logger?.log("There was an exception receiving DorleFen response. Throwing an error: $e", LogLevel2.ErrorLevel())
        when(e) {
            is com.cynorix.mobile.dorlefen.exception.BackoffException -> {
                // This is the count that triggered the skip. It was not incremented above, because
                // backoff skips are excluded from counting.
                val failureCount = __dorleFen.failures[cacheKey]?.failureCount ?: 0
                logger?.let {
                    val exception = com.cynorix.mobile.dorlefen.exception.BackoffException("URL: ${__dorleFen.buildCacheKey(requestDomain = it, airlineRequest = airlineRequest)}, FailureCount: $failureCount")
                    it.logException(exception)
                }
                // The error body is the same fixed text used for brownout, so callers parse the
                // same ErrorResponse whether the call was skipped or browned out.
                val backoffResponse = com.cynorix.mobile.dorlefen.models.AirlineResponse(statusCode = io.ktor.http.HttpStatusCode.TooEarly, errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}")
                val errorJson = backoffResponse.errorBody
                ErrorResult(
                    if(errorJson != null) {
                        try {
                            GsonFactory.createGson().fromJson(errorJson, ErrorResponse::class.java)
                        } catch(parseException: Exception) {
                            Log.e(backoffResponse.tag, "There was an exception parsing GSON Model. Message:\t${parseException.message}")
                            null
                        }
                    } else {
                        null
                    }
                )
            }
            is com.cynorix.mobile.dorlefen.models.AirlineException -> {
                // The server's status, error body and headers are carried over. The body is parsed
                // into ErrorResponse, giving null when it is absent or unparsable.
                val exceptionResponse = AirlineResponse(statusCode = e.httpErrorCode, errorBody = e.httpErrorBody, headers = e.responseHeaders)
                val errorJson = exceptionResponse.errorBody
                ErrorResult(
                    if(errorJson != null) {
                        try {
                            GsonFactory.createGson().fromJson(errorJson, ErrorResponse::class.java)
                        } catch(parseException: Exception) {
                            Log.e(exceptionResponse.tag, "There was an exception parsing GSON Model. Message:\t${parseException.message}")
                            null
                        }
                    } else {
                        null
                    }
                )
            }
            else -> {
                // Any other throwable, such as a failed cast or a failed body read, gives an error
                // result with no payload.
                ErrorResult(null)
            }
        }
    } finally {
        logger?.log("About to call client.close() and return the response", LogLevel2.InfoLevel())
        // The finally block runs on every exit from the try and catch blocks, including a rethrown
        // cancellation, so the client created above is always closed.
        client.close()
    }
}
