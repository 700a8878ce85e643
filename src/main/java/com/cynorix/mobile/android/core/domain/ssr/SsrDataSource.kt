/*
 * Fetches the available SSRs and sends SSR changes. Each call wraps the domain request in a
 * DorleFen airline request, sends it on a fresh HTTP client on the IO dispatcher, and turns the
 * String body into typed models with Gson. Both public methods run the same sequence: brownout
 * check, client creation, backoff check, dispatch by content type, body read, then recording or
 * clearing failures. The failure counts live in `DorleFen.failures`, which is shared across calls
 * and keyed by cache key. Because `parseJson` returns null on absent or malformed JSON, success
 * and error results can both carry null.
 */
package com.cynorix.mobile.android.core.domain.ssr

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
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.core.domain.ssr.request.GetAvailableSSRRequest
import com.cynorix.mobile.android.core.domain.ssr.request.ManageSSRRequest
import com.cynorix.mobile.android.core.domain.ssr.response.GetAvailableSSRResponse
import com.cynorix.mobile.android.core.domain.ssr.response.ManageSSRResult
import com.cynorix.mobile.android.core.domain.ssr.response.SSRErrorResponse
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.lang.reflect.ParameterizedType
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel
import toggles.FeatureFlagChecker
import io.ktor.util.reflect.TypeInfo
import typeinfo.TypeInfos
import typeinfo.TypeReference
import kotlin.reflect.typeOf
import kotlinx.coroutines.CancellationException

/**
 * Sends SSR requests through DorleFen and turns every outcome into an ApiResult, except a
 * CancellationException, which is rethrown. The brownout flag stops the call before it is sent.
 * Backoff skips the call while recent failures are stored for this request's key.
 */
class SsrDataSource(private val togglesManager: FeatureFlagChecker) {

    /**
     * Returns `SuccessResult2` with the parsed body when a response arrives without an exception.
     * Brownout, backoff and `AirlineException` become `ErrorResult` with a parsed
     * `SSRErrorResponse`. Any other throwable becomes `ErrorResult(null)`, except cancellation.
     */
    suspend fun getAvailableSsr(request: GetAvailableSSRRequest): ApiResult<GetAvailableSSRResponse, SSRErrorResponse> {
        // Network I/O and Gson parsing run on `Dispatchers.IO`, so callers may invoke this from
        // the main thread.
        return withContext(Dispatchers.IO) {
            val dorleFen = DorleFen
            // The toggle is read on every call, so flipping `brown_out_ssr` affects the next
            // request without rebuilding this class.
            val airlineRequest = GetAvailableSSRAirlineRequest(request, togglesManager.isFeatureEnabled("brown_out_ssr"))
            // The logger can be null when the domain is not registered; every log call below then
            // becomes a no-op through `?.`.
            val logger: AirlineLogger? = dorleFen.domains[airlineRequest.domainIdentifier.value]
            logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel.Info())

            val cachePolicy = airlineRequest.cachePolicy
            // This returns before any client exists, so nothing needs closing on the brownout
            // path.
            if (airlineRequest.enableAPIBrownout == true) {
                logger?.logError(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
                // The fixed 503 body is parsed into the same `SSRErrorResponse` type a server
                // error would produce, so callers handle brownout like any other error.
                val ssrErrorResponse = AirlineResponse(HttpStatusCode.ServiceUnavailable, errorBody =
                    "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}")
                return@withContext ErrorResult(error = parseJson<SSRErrorResponse>(
                    ssrErrorResponse, ssrErrorResponse.errorBody, SSRErrorResponse::class.java))
            }
            // A new client is made per call and closed in the `finally` below. A fresh
            // `AirlineLogger` stands in here only when the domain logger is missing.
            val client = dorleFen.createHttpClient(airlineRequest, logger ?: AirlineLogger())
            // The key is computed once so the backoff check, the failure increment and the success
            // removal all touch the same entry.
            val cacheKey = dorleFen.getCacheKey(logger, airlineRequest)
            return@withContext try {
                if (airlineRequest.enableBackoff == true) {
                    val backoffState: BackoffState? = dorleFen.failures[cacheKey]
                    // A stored failure alone does not block the call; `isInRetryBackoff` decides
                    // from the stored count and timestamp whether the window is still open.
                    if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                        logger?.log("${dorleFen.buildCacheKey(logger, airlineRequest)} will be backed off.", LogLevel.Info())
                        // The throw happens inside `try`, so the `catch` maps it to an error
                        // result and `finally` still closes the client.
                        throw BackoffException()
                    }
                }

                // The content type picks the DorleFen send routine: form-encoded, file upload, or
                // the default request.
                val response: HttpResponse = when(airlineRequest.contentType) {
                    ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest, logger)
                    ContentType.PNG, ContentType.JPEG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)
                    else -> {
                        var resultResponse = dorleFen.createHttpResponse(client, airlineRequest, logger)
                        airlineRequest.callbackResponseHandler?.let {
                            // While the server answers 202, the handler gets the latest response
                            // and its result replaces it. The loop only ends when the handler
                            // returns another status. Without a handler, a 202 passes through as
                            // the final response.
                            while (resultResponse.status.value == 202) {
                                resultResponse = it.handleResponse(client, resultResponse, airlineRequest, logger)
                            }
                        }
                        resultResponse
                    }
                }

                // The status code is not inspected here, so any response reaching this line is
                // parsed as the success type.
                val airlineResponse = AirlineResponse(response.status,
                    response.call.body(stringTypeInfo()) as String)

                // A success removes the failure record, so a later failure starts counting again
                // from 1.
                if(airlineRequest.enableBackoff == true) {
                    dorleFen.failures.remove(cacheKey)
                }
                return@withContext SuccessResult2(parseJson(airlineResponse, airlineResponse.body,
                    GetAvailableSSRResponse::class.java))
            } catch (e: Throwable) {
                // The catch-all would otherwise swallow coroutine cancellation; rethrowing lets
                // the cancelled caller stop normally.
                if (e is CancellationException) throw e
                // A skipped call is not counted. Otherwise each attempt during the window would
                // raise the count and reset the timestamp. Example: no entry gives `BackoffState(0
                // + 1, now)`; a stored count of 2 becomes 3 with a new timestamp.
                if (airlineRequest.enableBackoff == true && e !is BackoffException) {
                    val backoffFailures = dorleFen.failures
                    val backoffState = BackoffState((backoffFailures[cacheKey]?.failureCount ?: 0) + 1, Instant.now())
                    backoffFailures[cacheKey] = backoffState
                    logger?.log(dorleFen.buildCacheKey(logger, airlineRequest)
                            + "  is being monitored for backoff. It has failed "
                            + backoffState.failureCount
                            + " times.", LogLevel.Info()
                    )
                }

                // This runs for every failure, backoff skips included.
                logger?.log("There was an exception receiving DorleFen response. Throwing an error: $e", LogLevel.Error())

                // The `when` has no `else`, so throwables other than these two fall through to
                // `ErrorResult(null)`.
                when(e) {
                    is BackoffException -> {
                        // Reports the stored count, which the skip left unchanged; 0 is used if
                        // the entry is absent.
                        val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
                        logger?.logError(BackoffException("URL: " + dorleFen.buildCacheKey(logger,
                            airlineRequest) + ", FailureCount: " + failureCount))
                        // The `TooEarly` status separates backoff from brownout's
                        // `ServiceUnavailable`, though the body text is identical.
                        val ssrErrorResponse = AirlineResponse(HttpStatusCode.TooEarly, errorBody =
                            "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}")
                        return@withContext ErrorResult(error = parseJson(ssrErrorResponse,
                            ssrErrorResponse.errorBody, SSRErrorResponse::class.java))
                    }

                    is AirlineException -> {
                        // The server's status, headers and error body are carried over. The error
                        // is null if the body is missing or not valid `SSRErrorResponse` JSON.
                        val airlineResponse = AirlineResponse(e.httpErrorCode, headers = e.responseHeaders, errorBody = e.httpErrorBody)
                        return@withContext ErrorResult(error = parseJson(airlineResponse, airlineResponse.errorBody,
                            SSRErrorResponse::class.java))
                    }
                }

                // Covers failures with no parseable payload, such as exceptions thrown while
                // building or sending the request.
                return@withContext ErrorResult(null)
            } finally {
                // Runs after every return inside `try`, including the backoff and error returns,
                // so each created client is closed exactly once.
                logger?.log("About to call client.close() and return the response", LogLevel.Info())
                client.close()
            }
        }
    }

    /**
     * Send Manage SSR Request and return ManageSSRResult
     */
    suspend fun sendManageSSRRequest(manageSSRRequest: ManageSSRRequest): ApiResult<ManageSSRResult, SSRErrorResponse> {
        // Repeats `getAvailableSsr` step for step, differing only in the request wrapper and the
        // `ManageSSRResult` success type. Behaviour changes to one path need the same edit here to
        // keep the two aligned.
        return withContext(Dispatchers.IO) {
            val dorleFen = DorleFen
            // Reads the same `brown_out_ssr` toggle as the fetch, so one flag browns out both SSR
            // calls.
            val airlineRequest = ManageSSRAirlineRequest(manageSSRRequest, togglesManager.isFeatureEnabled("brown_out_ssr"))
            val logger: AirlineLogger? = dorleFen.domains[airlineRequest.domainIdentifier.value]
            logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel.Info())

            val cachePolicy = airlineRequest.cachePolicy
            if (airlineRequest.enableAPIBrownout == true) {
                logger?.logError(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
                val ssrErrorResponse = AirlineResponse(HttpStatusCode.ServiceUnavailable, errorBody =
                "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}")
                return@withContext ErrorResult(error = parseJson<SSRErrorResponse>(
                    ssrErrorResponse, ssrErrorResponse.errorBody, SSRErrorResponse::class.java))
            }
            val client = dorleFen.createHttpClient(airlineRequest, logger ?: AirlineLogger())
            val cacheKey = dorleFen.getCacheKey(logger, airlineRequest)
            return@withContext try {
                // Backoff state sits in the same shared failures map as the fetch, under this
                // request's own cache key.
                if (airlineRequest.enableBackoff == true) {
                    val backoffState: BackoffState? = dorleFen.failures[cacheKey]
                    if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                        logger?.log("${dorleFen.buildCacheKey(logger, airlineRequest)} will be backed off.", LogLevel.Info())
                        throw BackoffException()
                    }
                }

                val response: HttpResponse = when(airlineRequest.contentType) {
                    ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest, logger)
                    ContentType.PNG, ContentType.JPEG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)
                    else -> {
                        var resultResponse = dorleFen.createHttpResponse(client, airlineRequest, logger)
                        airlineRequest.callbackResponseHandler?.let {
                            while (resultResponse.status.value == 202) {
                                resultResponse = it.handleResponse(client, resultResponse, airlineRequest, logger)
                            }
                        }
                        resultResponse
                    }
                }

                val airlineResponse = AirlineResponse(response.status,
                    response.call.body(stringTypeInfo()) as String)

                if(airlineRequest.enableBackoff == true) {
                    dorleFen.failures.remove(cacheKey)
                }
                return@withContext SuccessResult2(parseJson(airlineResponse, airlineResponse.body,
                    ManageSSRResult::class.java))
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                // As in the fetch path, backoff skips do not bump the count; other failures add 1
                // and restamp the entry.
                if (airlineRequest.enableBackoff == true && e !is BackoffException) {
                    val backoffFailures = dorleFen.failures
                    val backoffState = BackoffState((backoffFailures[cacheKey]?.failureCount ?: 0) + 1, Instant.now())
                    backoffFailures[cacheKey] = backoffState
                    logger?.log(dorleFen.buildCacheKey(logger, airlineRequest)
                            + "  is being monitored for backoff. It has failed "
                            + backoffState.failureCount
                            + " times.", LogLevel.Info()
                    )
                }

                logger?.log("There was an exception receiving DorleFen response. Throwing an error: $e", LogLevel.Error())

                when(e) {
                    is BackoffException -> {
                        val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
                        logger?.logError(BackoffException("URL: " + dorleFen.buildCacheKey(logger,
                            airlineRequest) + ", FailureCount: " + failureCount))
                        val ssrErrorResponse = AirlineResponse(HttpStatusCode.TooEarly, errorBody =
                        "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}")
                        return@withContext ErrorResult(error = parseJson(ssrErrorResponse,
                            ssrErrorResponse.errorBody, SSRErrorResponse::class.java))
                    }

                    is AirlineException -> {
                        val airlineResponse = AirlineResponse(e.httpErrorCode, headers = e.responseHeaders, errorBody = e.httpErrorBody)
                        return@withContext ErrorResult(error = parseJson(airlineResponse, airlineResponse.errorBody,
                            SSRErrorResponse::class.java))
                    }
                }

                return@withContext ErrorResult(null)
            } finally {
                logger?.log("About to call client.close() and return the response", LogLevel.Info())
                client.close()
            }
        }
    }

    // Type info used to read the response body as a String
    private fun stringTypeInfo(): TypeInfo {
        // The anonymous subclass keeps `String` in its generic superclass, where reflection can
        // read it despite erasure.
        val classType = object : TypeReference<String>() {}
        val superClass = classType::class.java.genericSuperclass as ParameterizedType
        val actualTypeArguments = superClass.actualTypeArguments
        // Ktor's `TypeInfo` takes the Java type, the KClass and the KType together; all three
        // describe `String` here.
        return TypeInfos.createTypeInfo(
            actualTypeArguments.first(),
            String::class,
            typeOf<String>()
        )
    }

    /**
     * Returns null when `json` is null or Gson throws. The error is logged under the response's
     * tag, which is the only use of `airlineResponse`.
     */
    private fun <T> parseJson(airlineResponse: AirlineResponse, json: String?, myClass: Class<T>): T? {
        var returnValue: T? = null

        if (json != null) {
            try {
                // A fresh Gson instance is built for each parse.
                returnValue = GsonFactory.createGson().fromJson(json, myClass)
            } catch (e: Exception) {
                Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
            }
        }
        return returnValue
    }
}
