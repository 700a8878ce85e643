/*
 * Fetches the next page of wallet receipts through the DorleFen HTTP layer and wraps the outcome
 * in an ApiResult. A request is built from the query parameters of the NextReceiptsListRequest
 * URL. The call then either stops early because of brownout or backoff, or is sent through a path
 * chosen by content type. A response body is parsed with Gson into Receipts, and failures become
 * an ErrorResult whose NetworkError is parsed from an error body. Backoff state lives in
 * DorleFen.failures under a per-request cache key: it is removed on success and its count is
 * raised on other failures.
 */
package com.cynorix.mobile.android.receipts.dorlefen

import android.util.Log
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.QueryItem
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.dorlefen.utility.HttpMethod
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.receipts.apiclient.NextReceiptsListRequest
import com.cynorix.mobile.android.receipts.model.Receipts
import app.receipts.requests.BodyRequest
import io.ktor.http.HttpStatusCode
import io.ktor.util.reflect.typeInfo
import logging.LogLevel2
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.time.Instant
import com.cynorix.mobile.dorlefen.gson.GsonFactory
import kotlinx.coroutines.CancellationException

/**
 * Returns SuccessResult2 with null data when the body is missing or Gson cannot parse it, so
 * callers must handle a success without data. Coroutine cancellation propagates instead of being
 * wrapped.
 */
suspend fun getMyWalletNextReceipts(nextReceiptsListRequest: NextReceiptsListRequest,
                                    isShimRewriteReceipts: Boolean):
        ApiResult<Receipts, NetworkError> {
    val dorleFen = DorleFen
    // A null URL string leaves url null, and the request then carries no query items. A malformed
    // string makes toHttpUrl throw here, outside the try below, so that exception reaches the
    // caller unwrapped.
    val url = nextReceiptsListRequest.urlWithEndpoint()?.toHttpUrl()
    val bodyRequest = BodyRequest(nextReceiptsListRequest,
        HttpMethod.GET,
        url?.queryParameterNames?.map {
            QueryItem(
                it,
                url.queryParameter(it)
            )
        } ?: emptyList(),
        isShimRewriteReceipts
    ) as AirlineRequest
    return bodyRequest.let { request ->
        val logger = dorleFen.domains[request.domainIdentifier.value] as AirlineLogger?
        logger?.log(
            message = "DorleFen initialized with domain: ${logger.domain}",
            logLevel = LogLevel2.InfoLevel()
        )
        val cachePolicy = request.cachePolicy

        // On brownout, report it and answer with an error result without calling the service
        if (request.enableAPIBrownout) {
            logger?.logException(
                BrownoutException("${request.endpoint} is not available due to Brownout.")
            )
            // The brownout path builds its error from a fixed JSON body, so the error carries
            // the same message every time.
            val airlineResponse = AirlineResponse(
                HttpStatusCode.ServiceUnavailable,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )
            // return@let leaves the let block, and that block's value is what the function
            // returns. If the fixed body fails to parse, the error inside the result is null.
            return@let ErrorResult<NetworkError>(
                error = airlineResponse.errorBody?.let {
                    try {
                        GsonFactory.createGson().fromJson(it, NetworkError::class.java)
                    } catch (ex: Exception) {
                        Log.e(
                            airlineResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t${ex.message}"
                        )
                        null
                    }
                }
            )
        }
        // The client is created only after the brownout check, so a brownout opens no client. When
        // the domain has no logger, a fresh AirlineLogger is passed in its place.
        val client = dorleFen.createHttpClient(request, logger ?: AirlineLogger())
        // The cache key is computed before the try block so that the catch and finally blocks can
        // use the same key.
        val cacheKey = dorleFen.getCacheKey(logger, request)
        try {
            if (request.enableBackoff) {
                val backoffState = dorleFen.failures[cacheKey]
                // Backoff applies only when this key has a recorded failure and isInRetryBackoff
                // reports that it is still inside its retry window. The BackoffException thrown
                // next is caught below and turned into an error result without adding to the
                // count.
                if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                    logger?.log(
                        "${dorleFen.buildCacheKey(logger, request)} will be backed off.",
                        logLevel = LogLevel2.InfoLevel()
                    )
                    throw BackoffException()
                }
            }

            // Form-encoded requests, uploads (PNG, JPEG and PDF) and all other content types each
            // go through their own DorleFen helper.
            val httpResponse = when (request.contentType) {
                ContentType.FORM_URL_ENCODED -> {
                    dorleFen.createHttpResponseForFormUrlEncoded(client, request, logger)
                }

                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                    dorleFen.createHttpResponseForUpload(
                        client,
                        request as UploadAirlineRequest
                    )
                }

                else -> {
                    var httpResponse = dorleFen.createHttpResponse(client, request, logger)
                    // Keep handing the response to the callback handler while the service answers 202 Accepted
                    request.callbackResponseHandler?.let {
                        // Without a callback handler, a 202 response is taken as the final
                        // response. With one, the loop ends only when the handler returns a status
                        // other than 202.
                        while (httpResponse.status.value == 202) {
                            httpResponse = it.handleResponse(
                                client,
                                httpResponse,
                                request,
                                logger
                            )
                        }
                    }
                    httpResponse
                }
            }

            val responseCode = httpResponse.status
            val stringTypeInfo =
                typeInfo<String>()
            // The whole body is read as text before any parsing, so its size is bounded only by
            // what the server sends.
            val responseText = httpResponse.call.bodyNullable(stringTypeInfo) as String
            val airlineResponse = AirlineResponse(responseCode, responseText)

            if (request.enableBackoff) {
                // Reaching this line means no exception was thrown. The stored failure state for
                // this key is therefore dropped, and the next call is not backed off.
                dorleFen.failures.remove(cacheKey)
            }

            return@let SuccessResult2(
                data = airlineResponse.body?.let {
                    if (Receipts::class == ResponseBody::class) {
                        it.toResponseBody(
                            airlineResponse.headers?.get("content-type")
                                ?.toMediaTypeOrNull()
                        ) as Receipts
                    } else {
                        airlineResponse.body?.let {
                            try {
                                // A parse failure is logged and produces null data, but the result
                                // is still a SuccessResult2.
                                GsonFactory.createGson().fromJson(it, Receipts::class.java)
                            } catch (ex: Exception) {
                                Log.e(
                                    airlineResponse.tag,
                                    "There was an exception parsing GSON Model. Message:\t${ex.message}"
                                )
                                null
                            }
                        }
                    }
                }
            )
        } catch (ex: Throwable) {
            // Rethrowing cancellation keeps it from being counted as a backoff failure or turned
            // into an ErrorResult.
            if (ex is CancellationException) throw ex
            if (request.enableBackoff && ex !is BackoffException) {
                // The count grows by one and is stored with the current time. For example, a key
                // with 2 earlier failures now holds a count of 3, and a key with no entry starts
                // at 1.
                val previousFailures = dorleFen.failures[cacheKey]?.failureCount ?: 0
                val backoffState = BackoffState(previousFailures + 1, Instant.now())
                dorleFen.failures[cacheKey] = backoffState
                logger?.log(
                    "${dorleFen.buildCacheKey(logger, request)}  is being monitored for backoff. It has failed " + backoffState.failureCount + " times.",
                    logLevel = LogLevel2.InfoLevel()
                )
            }
            logger?.log(
                "There was an exception receiving DorleFen response. Throwing an error: $ex",
                logLevel = LogLevel2.ErrorLevel()
            )
            // The caught throwable is mapped to a result. Backoff gives a fixed TooEarly error,
            // AirlineException gives an error parsed from its body, and any other throwable gives
            // an ErrorResult whose error is null.
            return@let when (ex) {
                is BackoffException -> {
                    // This reads the stored count without changing it, because backoff exceptions
                    // were excluded from counting above.
                    val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
                    logger?.logException(
                        BackoffException("URL: ${dorleFen.buildCacheKey(logger, request)}, FailureCount: $failureCount")
                    )
                    // The HTTP status is TooEarly, but the body is the same fixed JSON used for
                    // brownout, so the parsed NetworkError matches the brownout case.
                    val airlineResponse = AirlineResponse(
                        HttpStatusCode.TooEarly,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    )
                    ErrorResult<NetworkError>(
                        error = airlineResponse.errorBody?.let {
                            try {
                                GsonFactory.createGson().fromJson(it, NetworkError::class.java)
                            } catch (ex: Exception) {
                                Log.e(
                                    airlineResponse.tag,
                                    "There was an exception parsing GSON Model. Message:\t${ex.message}"
                                )
                                null
                            }
                        }
                    )

                }

                is AirlineException -> {
                    // The server's status, error body and headers are copied into an
                    // AirlineResponse. A missing or unparsable error body leaves the NetworkError
                    // null.
                    val httpErrorCode = ex.httpErrorCode
                    val httpErrorBody = ex.httpErrorBody
                    val responseHeaders = ex.responseHeaders
                    val airlineResponse = AirlineResponse(
                        httpErrorCode,
                        errorBody = httpErrorBody,
                        headers = responseHeaders
                    )
                    ErrorResult<NetworkError>(
                        error = airlineResponse.errorBody?.let {
                            try {
                                GsonFactory.createGson().fromJson(it, NetworkError::class.java)
                            } catch (ex: Exception) {
                                Log.e(
                                    airlineResponse.tag,
                                    "There was an exception parsing GSON Model. Message:\t${ex.message}"
                                )
                                null
                            }
                        }
                    )
                }

                else -> ErrorResult<NetworkError>(null)
            }
        } finally {
            logger?.log(
                "About to call client.close() and return the response",
                logLevel = LogLevel2.InfoLevel()
            )
            // Runs on the success, error and backoff paths alike, after the result has been built,
            // so every client created above is closed before the function returns.
            client.close()
        }
    }
}
