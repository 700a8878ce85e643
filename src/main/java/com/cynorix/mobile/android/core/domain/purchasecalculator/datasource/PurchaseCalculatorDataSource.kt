/*
 * Requests the eligible forms of payment for a transaction through the shared DorleFen object and
 * converts the outcome into an ApiResult. The call runs on the IO dispatcher and goes through a
 * fixed order: brownout check, HTTP client creation, backoff check, content-type-specific request,
 * body parsing and cleanup. DorleFen holds the state shared between calls: per-domain loggers, and
 * a failures map keyed by cache key that records how many times an endpoint has failed. Failures
 * are recorded in that map and cleared on success, so a later call to the same endpoint can be
 * refused early.
 */
package com.cynorix.mobile.android.core.domain.purchasecalculator.datasource

import android.util.Log
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.gson.GsonFactory
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.core.domain.purchasecalculator.request.PurchaseCalculatorEligibleFopAirlineRequest
import com.cynorix.mobile.android.core.domain.purchasecalculator.request.PurchaseCalculatorEligibleFopRequest
import com.cynorix.mobile.android.core.domain.purchasecalculator.response.PurchaseCalculatorEligibleFopResponse
import com.cynorix.mobile.android.core.domain.purchasecalculator.response.PurchaseCalculatorErrorResponse
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import typeinfo.TypeInfos
import typeinfo.TypeReference
import java.lang.reflect.ParameterizedType
import java.time.Instant
import kotlin.reflect.typeOf
import kotlinx.coroutines.CancellationException
import logging.LogLevel

/**
 * Fetches the eligible forms of payment for a purchase through DorleFen, applying brownout and
 * backoff rules before any network call.
 */
class PurchaseCalculatorDataSource {
    /**
     * Returns SuccessResult with the parsed response, or null if the body is missing or
     * unparseable. Otherwise returns ErrorResult with the parsed error model, or null if that
     * parse fails or the error is not an AirlineException. Coroutine cancellation is rethrown, not
     * wrapped.
     */
    suspend fun eligibleFop(
        transactionId: String,
        body: PurchaseCalculatorEligibleFopRequest
    ): ApiResult<PurchaseCalculatorEligibleFopResponse, PurchaseCalculatorErrorResponse> =
        withContext(Dispatchers.IO) {
            // DorleFen is referenced, not constructed, so its domains and failures state is shared
            // with every other call that uses it.
            val dorleFen = DorleFen
            val airlineRequest = PurchaseCalculatorEligibleFopAirlineRequest(transactionId, body)

            // The logger may be null when no entry matches the request's domain identifier; every
            // later log call is null-safe for that reason.
            val log = dorleFen.domains[airlineRequest.domainIdentifier.value]
            log?.log("DorleFen initialized with domain: ${log.domain}", LogLevel.Info())

            // Caching/Brownout
            val cacheRead = airlineRequest.cachePolicy
            // Brownout returns before the client is created, so this path makes no network call
            // and needs no client.close().
            if (airlineRequest.enableAPIBrownout) {
                log?.logError(
                    BrownoutException("${airlineRequest.endpoint} is not available due to Brownout.")
                )

                // The error body is a fixed JSON string, so the brownout path always yields the
                // same error model regardless of endpoint.
                val airlineResponse = AirlineResponse(
                    statusCode = HttpStatusCode.ServiceUnavailable,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is " +
                            "having technical difficulties. Please try again.\"}"
                )
                // If Gson cannot map the JSON, the exception is logged and the result becomes
                // ErrorResult(null) instead of failing the call.
                return@withContext ErrorResult(
                    try {
                        airlineResponse.errorBody?.let {
                            GsonFactory.createGson()
                                .fromJson(
                                    it,
                                    PurchaseCalculatorErrorResponse::class.java
                                )
                        }
                    } catch (exception: Exception) {
                        Log.e(
                            airlineResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t${exception.message}"
                        )
                        null
                    }
                )
            }

            // Without a domain logger, a fresh AirlineLogger is passed so the client always has
            // one. The finally block closes this client on every path that follows.
            val client = dorleFen.createHttpClient(airlineRequest, log ?: AirlineLogger())
            // The key is computed once, before the try, so the backoff check, the success clear
            // and the failure record all use the same entry in the failures map.
            val cacheKey = dorleFen.getCacheKey(log, airlineRequest)
            try {
                if (airlineRequest.enableBackoff) {
                    // Back-off functionality
                    val backoffLog = dorleFen.failures[cacheKey]
                    // The key has no failures entry until a failure has been recorded, so with no
                    // entry inRetryBackoff is null and the request proceeds.
                    val inRetryBackoff = backoffLog?.let { dorleFen.isInRetryBackoff(backoffLog) }
                    if (inRetryBackoff == true) {
                        log?.log("${
                            dorleFen.buildCacheKey(
                                log,
                                airlineRequest
                            )
                        } will be backed off.", LogLevel.Info())
                        // The exception is thrown inside the try on purpose, so it reaches the
                        // catch. There it is excluded from the failure count and becomes a
                        // TooEarly ErrorResult.
                        throw (BackoffException())
                    }
                }

                // Form-encoded and upload requests skip the 202 polling below. Only the default
                // branch hands 202 responses to the callback handler.
                val response = when (airlineRequest.contentType) {
                    ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(
                        client,
                        airlineRequest,
                        log
                    )
                    // The cast only succeeds if the request object is an UploadAirlineRequest.
                    // Otherwise a ClassCastException reaches the catch and ends as
                    // ErrorResult(null).
                    ContentType.PNG, ContentType.JPEG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(
                        client,
                        airlineRequest as UploadAirlineRequest
                    )
                    else -> {
                        var httpResponse = dorleFen.createHttpResponse(client, airlineRequest, log)

                        // Keep handing the response to the callback handler while the server answers 202 Accepted
                        airlineRequest.callbackResponseHandler?.apply {
                            // Without a callback handler, a 202 response is read as the final
                            // response. With one, the loop stops only when the handler returns a
                            // non-202 status.
                            while (httpResponse.status.value == 202) {
                                httpResponse =
                                    this.handleResponse(client, httpResponse, airlineRequest, log)
                            }
                        }
                        httpResponse
                    }
                }

                // The anonymous TypeReference subclass keeps String as its generic superclass
                // argument. That Type, with String's KClass and KType, builds the type info that
                // asks the call to read the body as a String.
                val responseBody = response.call
                    .body(
                        (object : TypeReference<String>() {}).javaClass.genericSuperclass!!
                            .let { it as ParameterizedType }
                            .actualTypeArguments.first()
                            .let {
                                TypeInfos.createTypeInfo(
                                    it,
                                    String::class,
                                    typeOf<String>()
                                )
                            }
                    ) as String

                val airlineResponse = AirlineResponse(
                    statusCode = response.status,
                    body = responseBody
                )

                // A successful round trip deletes the failures entry, so the next failure for this
                // key starts counting from 1 again.
                if (airlineRequest.enableBackoff) {
                    dorleFen.failures.remove(cacheKey)
                }

                // A null body gives a null result, and a Gson parse failure is logged and also
                // gives null. Both still come back as a SuccessResult.
                val result: PurchaseCalculatorEligibleFopResponse? = airlineResponse.body?.let {
                    when (PurchaseCalculatorEligibleFopResponse::class) {
                        ResponseBody::class -> it.toResponseBody(
                            airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                        )

                        else ->
                            try {
                                GsonFactory.createGson()
                                    .fromJson(
                                        airlineResponse.body,
                                        PurchaseCalculatorEligibleFopResponse::class.java
                                    )
                            } catch (exception: Exception) {
                                Log.e(
                                    airlineResponse.tag,
                                    "There was an exception parsing GSON Model. Message:\t${exception.message}"
                                )
                                null
                            }
                    } as PurchaseCalculatorEligibleFopResponse?
                }

                return@withContext SuccessResult(result)
            } catch (error: Throwable) {
                // Cancellation is rethrown before the backoff bookkeeping, so a cancelled
                // coroutine is never counted as an endpoint failure.
                if (error is CancellationException) throw error
                // Only real failures grow the count. For example, an entry with failureCount 2
                // becomes 3, stamped with the current time. A first failure with no entry stores
                // 1.
                if (airlineRequest.enableBackoff && error !is BackoffException) {
                    // Configure backoff if an error is thrown. Utilized next time client makes a call to this endpoint
                    val logBackoff = dorleFen.failures[cacheKey]
                    val countBackoff = logBackoff?.failureCount ?: 0
                    val backoffState = BackoffState(countBackoff + 1, Instant.now())
                    dorleFen.failures[cacheKey] = backoffState

                    log?.log(
                        "${
                            dorleFen.buildCacheKey(
                                log,
                                airlineRequest
                            )
                        }  is being monitored for backoff." +
                                " It has failed ${backoffState.failureCount} times.",
                        LogLevel.Info()
                    )
                }

                // Every caught error, including a backoff refusal, is logged at Error level before
                // being mapped to a result.
                log?.log(
                    "There was an exception receiving DorleFen response. " +
                            "Throwing an error: $error", LogLevel.Error()
                )
                when (error) {
                    // Return an error response if the API is throttled due to failure count
                    is BackoffException -> {
                        // Because backoff refusals skip the increment above, this logs the count
                        // that was already stored, unchanged by this call.
                        log?.logError(
                            BackoffException(
                                "URL: ${
                                    dorleFen.buildCacheKey(
                                        log,
                                        airlineRequest
                                    )
                                }, FailureCount: ${dorleFen.failures[cacheKey]?.failureCount ?: 0}"
                            )
                        )

                        // Backoff uses status TooEarly but the same fixed 503-style error body as
                        // brownout, so callers get an identical error model from both paths.
                        val airlineResponse = AirlineResponse(
                            statusCode = HttpStatusCode.TooEarly,
                            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is " +
                                    "having technical difficulties. Please try again.\"}",
                        )
                        return@withContext ErrorResult(
                            try {
                                airlineResponse.errorBody?.let {
                                    GsonFactory.createGson()
                                        .fromJson(
                                            it,
                                            PurchaseCalculatorErrorResponse::class.java
                                        )
                                }
                            } catch (exception: Exception) {
                                Log.e(
                                    airlineResponse.tag,
                                    "There was an exception parsing GSON Model. Message:\t${exception.message}"
                                )
                                null
                            }
                        )
                    }
                    is AirlineException -> {
                        // The status, body and headers come from the AirlineException itself, so
                        // the parsed error model reflects what the server sent.
                        val airlineResponse = AirlineResponse(
                            statusCode = (error).httpErrorCode,
                            errorBody = (error).httpErrorBody,
                            headers = (error).responseHeaders,
                        )
                        return@withContext ErrorResult(
                            try {
                                airlineResponse.errorBody?.let {
                                    GsonFactory.createGson()
                                        .fromJson(
                                            it,
                                            PurchaseCalculatorErrorResponse::class.java
                                        )
                                }
                            } catch (exception: Exception) {
                                Log.e(
                                    airlineResponse.tag,
                                    "There was an exception parsing GSON Model. Message:\t${exception.message}"
                                )
                                null
                            }
                        )
                    }
                    else -> return@withContext ErrorResult(null)
                }
            } finally {
                // This block runs after any return from within the try and after the rethrown
                // cancellation, so the client created above is closed on every path that reaches
                // the try.
                log?.log("About to call client.close() and return the response", LogLevel.Info())
                client.close()
            }
        }
}
