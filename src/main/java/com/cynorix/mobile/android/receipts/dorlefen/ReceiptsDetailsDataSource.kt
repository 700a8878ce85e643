/*
 * Fetches receipt details over HTTP through the shared DorleFen object and hands the outcome to
 * RxJava callers. The suspend method builds a request from the URI's path and a single query pair.
 * It returns a canned 503 error at once when the request is browned out. Otherwise it optionally
 * refuses calls still in retry backoff, picks a send routine by content type, and polls a callback
 * handler while the server answers 202. It maps the outcome to a SuccessResult or ErrorResult and
 * closes the HTTP client. Failure counts live in the DorleFen failures map under a per-request
 * cache key, so backoff state carries across calls. fetchReceiptDetails wraps that result in a
 * Single and converts it to an Observable.
 */
package com.cynorix.mobile.android.receipts.dorlefen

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
import com.cynorix.mobile.dorlefen.models.QueryItem
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException
import com.cynorix.mobile.android.core.domain.utils.convertRxSingleToObservable
import com.cynorix.mobile.services.bean.ErrorResponse
import app.receipts.requests.ShimPathRequest
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import io.reactivex.Observable
import io.reactivex.Single
import java.net.URI
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.rxSingle
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import logging.LogLevel

/**
 * Keeps no fields of its own; all shared state, such as loggers, failure counts and cache keys,
 * comes from DorleFen.
 */
class ReceiptsDetailsDataSource {

    /**
     * Throwables raised while sending or parsing come back as ErrorResult values rather than
     * propagating, except coroutine cancellation, which is rethrown.
     */
    private suspend fun getReceiptsDetailsData(
        uri: URI
    ): ApiResult<Any, ErrorResponse> {
        return withContext(Dispatchers.IO) {
            // Only the first "=" splits the query: "id=42" gives the pair ("42", "id"), and
            // "a=1&b=2" gives ("1&b=2", "a"), so first holds the value and second the name.
            val params = uri.query.substringAfter("=") to uri.query.substringBefore("=")
            val dorleFen = DorleFen
            // The query item is built as (name, value), which is why params is read in reverse
            // order here.
            val request: AirlineRequest = ShimPathRequest(uri.path, mutableListOf(QueryItem(params.second, params.first)))

            // The domain may have no registered logger, so every later log call goes through a
            // null-safe call.
            val loggerRegistry = dorleFen.domains[request.domainIdentifier.value]
            loggerRegistry?.log("DorleFen initialized with domain: ${loggerRegistry.domain}", LogLevel.InfoLevel())

            // The cache policy is read but not applied here
            request.cachePolicy
            // This check runs before the HTTP client is created, so the early return leaves
            // nothing to close.
            if (request.enableAPIBrownout) {
                loggerRegistry?.logException(BrownoutException("${request.endpoint} is not available due to Brownout."))
                // Simulates a failed request while the API is browned out
                val airlineResponse = AirlineResponse(
                    HttpStatusCode.ServiceUnavailable,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                )
                // The error payload is parsed from the canned JSON. If Gson fails, the exception
                // is logged and the ErrorResult carries null.
                return@withContext ErrorResult<ErrorResponse>(
                    airlineResponse.errorBody?.let {
                        try {
                            GsonFactory.createGson().fromJson(it, ErrorResponse::class.java)
                        } catch (e: Exception) {
                            Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                            null
                        }
                    }
                        )
            }

            // Falls back to a default logger when none is registered for the domain
            val client =
                dorleFen.createHttpClient(request, loggerRegistry ?: AirlineLogger())
            // One key is used both to check backoff and to record or clear failures, so repeated
            // calls for the same request share one BackoffState.
            val cacheKey = dorleFen.getCacheKey(loggerRegistry, request)
            val response: ApiResult<Any, ErrorResponse> =
                try {
                    if (request.enableBackoff) {
                        // A missing entry means no recorded failures, so the request goes ahead.
                        val currentFailureCount = dorleFen.failures[cacheKey]
                        if (currentFailureCount != null && dorleFen.isInRetryBackoff(currentFailureCount)) {
                            loggerRegistry?.log("${dorleFen.buildCacheKey(loggerRegistry, request)} will be backed off.", LogLevel.InfoLevel())
                            // Thrown into the catch below, where BackoffException is excluded from
                            // the failure increment, so a refused call does not extend its own
                            // backoff.
                            throw BackoffException()
                        }
                    }

                    val resp = when (request.contentType) {
                        ContentType.FORM_URL_ENCODED -> {
                            // Form-encoded requests get the logger; the upload branch below is not
                            // given one.
                            dorleFen.createHttpResponseForFormUrlEncoded(client, request, loggerRegistry)
                        }

                        ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                            // The cast requires upload content types to come from an
                            // UploadAirlineRequest. A failed cast is caught like any other
                            // Throwable and ends as ErrorResult(null).
                            dorleFen.createHttpResponseForUpload(
                                client,
                                request as UploadAirlineRequest
                            )
                        }


                        else -> {
                            val responseDocument = dorleFen.createHttpResponse(client, request, loggerRegistry)

                            // Keep handing the response to the callback handler while it reports 202 Accepted
                            val resp = request.callbackResponseHandler?.run {
                                var result = responseDocument
                                // Each pass feeds the latest response back to handleResponse and
                                // stops at the first status other than 202. With no handler, a 202
                                // is returned as is.
                                while (result.status.value == 202) {
                                    result = handleResponse(client, result, request, loggerRegistry)
                                }
                                result
                            } ?: run {
                                responseDocument
                            }
                            resp
                        }
                    }

                    // Collect the typed payload
                    val code = resp.status
                    // The body is read as a String here, inside the try, before the finally block
                    // closes the client.
                    val text = resp.body<String>()
                    val airlineResponse =
                        AirlineResponse(
                            statusCode = code,
                            body = text,
                    )

                    // Success paths
                    if (request.enableBackoff) {
                        // A success clears the failure record, so the next failure starts counting
                        // again from 1.
                        dorleFen.failures.remove(cacheKey)
                    }
                    // A null body gives SuccessResult(null). A body that Gson cannot parse is
                    // logged and also yields null data rather than an error.
                    SuccessResult(
                        airlineResponse.body?.let { body ->
                            if (Any::class == ResponseBody::class) {
                                // Build the media type from the response's content-type header
                                val mediaType = airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()

                                body.toResponseBody(mediaType) as Any
                            } else {
                                try {
                                    GsonFactory.createGson().fromJson(body, Any::class.java)
                                } catch (e: Exception) {
                                    Log.e(
                                        airlineResponse.tag,
                                        "There was an exception parsing GSON Model. Message:\t${e.message}",
                                    )
                                    null
                                }
                            }
                        }
                    )
                } catch (e: Throwable) {
                    // Rethrowing keeps structured cancellation working. The finally block still
                    // closes the client on the way out.
                    if (e is CancellationException) throw e
                    if (request.enableBackoff && e !is BackoffException) {
                        // With no entry the count becomes 1. An entry with failureCount 2 is
                        // replaced by one with 3, stamped with the current time for
                        // isInRetryBackoff to judge.
                        val currentFailureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
                        val backoffState = BackoffState(
                            currentFailureCount + 1,
                            Instant.now()
                        )
                        dorleFen.failures[cacheKey] = backoffState
                        loggerRegistry?.log(
                            "${dorleFen.buildCacheKey(loggerRegistry, request)}  is being " +
                                    "monitored for backoff. It has failed ${backoffState.failureCount} times.",
                            LogLevel.InfoLevel(),
                        )
                    }

                    // Every caught Throwable that reaches here, including backoff refusals, is
                    // logged at error level before being mapped.
                    loggerRegistry?.log(
                        "There was an exception receiving DorleFen response. Throwing an error: $e",
                        LogLevel.ErrorLevel(),
                    )

                    when (e) {
                        is BackoffException -> {
                            // This reads the stored count unchanged, because backoff refusals skip
                            // the increment above.
                            val currentFailureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
                            loggerRegistry?.logException(
                                BackoffException(
                                    "URL: ${
                                        dorleFen.buildCacheKey(
                                            loggerRegistry,
                                            request
                                        )
                                    }, FailureCount: $currentFailureCount"
                                )
                            )

                            // The TooEarly status is placed on the AirlineResponse, but only the
                            // parsed error body is passed on in the ErrorResult.
                            val response = AirlineResponse(
                                HttpStatusCode.TooEarly,
                                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                            )
                            ErrorResult<ErrorResponse>(
                                response.errorBody?.let { json ->
                                    try {
                                        GsonFactory.createGson().fromJson(json, ErrorResponse::class.java)
                                    } catch (ex: Exception) {
                                        Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t${ex.message}")
                                        null
                                    }
                                }
                                )
                        }

                        is AirlineException -> {
                            // AirlineException carries the server's status, body and headers, so
                            // the caller sees the server's own error payload when it parses.
                            val response = AirlineResponse(
                                statusCode = e.httpErrorCode,
                                errorBody = e.httpErrorBody,
                                headers = e.responseHeaders,
                            )
                            ErrorResult<ErrorResponse>(
                                response.errorBody?.let { json ->
                                    try {
                                        GsonFactory.createGson().fromJson(json, ErrorResponse::class.java)
                                    } catch (ex: Exception) {
                                        Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t${ex.message}")
                                        null
                                    }
                                }
                            )
                        }

                        else -> {
                            // Any other failure, such as a transport error or the failed cast
                            // above, gives an ErrorResult whose error is null.
                            ErrorResult<ErrorResponse>(null)
                        }
                    }
                } finally {
                    loggerRegistry?.log("About to call client.close() and return the response", LogLevel.InfoLevel())

                    // Runs after a successful send, after any handled error and on cancellation,
                    // so each call that passes the brownout check closes its client.
                    client.close()
                }
            response
        }
    }

    fun fetchReceiptDetails(
        uri: URI
    ): Observable<ResponseBodyHolder> {
        // The coroutine's value is itself a Single: Single.just for success, or Single.error
        // wrapping the possibly null ErrorResponse in Rx2DorleFenException. The outer Single is
        // then given to convertRxSingleToObservable.
        return rxSingle<Single<ResponseBodyHolder>>(Dispatchers.IO) {
            when (val response = getReceiptsDetailsData(uri)) {
                is SuccessResult -> Single.just(ResponseBodyHolder(response.data))
                is ErrorResult -> Single.error(Rx2DorleFenException(response.error))
            }

        }.convertRxSingleToObservable()
    }
}
