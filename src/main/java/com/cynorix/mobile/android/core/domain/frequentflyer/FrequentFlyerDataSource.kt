/*
 * Sends one frequent-flyer request through the shared DorleFen object and turns every outcome into
 * an ApiResult with a parsed body or an error body. Control runs in this order: wrap the request,
 * look up its domain, return early on brownout, build the HTTP client and cache key, check
 * backoff, send by content type, then parse the String body with Gson. The only shared state
 * touched is dorleFen.failures, keyed by the cache key. It is cleared when a call succeeds and its
 * count goes up when a call fails. The client created here is closed in the finally block.
 */
package com.cynorix.mobile.android.core.domain.frequentflyer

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
import com.cynorix.mobile.android.core.domain.frequentflyer.request.FrequentFlyerRequest
import com.cynorix.mobile.android.core.domain.frequentflyer.response.FrequentFlyerErrorResponse
import com.cynorix.mobile.android.core.domain.frequentflyer.response.FrequentFlyerResponse
import io.ktor.http.HttpStatusCode
import io.ktor.util.reflect.typeInfo
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Has no fields of its own, so any state that lasts between calls lives on DorleFen.
 */
class FrequentFlyerDataSource {

    /**
     * Runs on the IO dispatcher. Anything thrown inside the try below, except cancellation, comes
     * back as an ErrorResult rather than propagating; a brownout returns an ErrorResult before any
     * client is built.
     */
    suspend fun fetchFrequentFlyerRequest(request: FrequentFlyerRequest): ApiResult<FrequentFlyerResponse, FrequentFlyerErrorResponse> =
        withContext(Dispatchers.IO) {
            val dorleFen = DorleFen

            // Every flag read below comes from this wrapper: brownout, backoff, content type,
            // endpoint and callback handler.
            val urlRequest = ManageFFAirlineRequest(request)

            // The lookup may give null. Every log call then uses ?. and is skipped, and the client
            // is built with a new AirlineLogger instead.
            val domainObject = dorleFen.domains[urlRequest.domainIdentifier.value]

            domainObject?.apply {
                log("DorleFen initialized with domain: ${this.domain}", LogLevel2.InfoLevel())
            }

            urlRequest.cachePolicy

            var response: AirlineResponse?
            val cacheKey: String
            var failureCount = 0

            urlRequest.enableAPIBrownout.let {
                if (it) {
                    domainObject?.logException(BrownoutException("${urlRequest.endpoint} is not available due to Brownout."))

                    // A 503 response is built here without a network call. Because this happens
                    // before the client is created, there is nothing to close on this path.
                    val airlineResponse = AirlineResponse(
                        HttpStatusCode.ServiceUnavailable,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    )

                    // Parse and handle the response
                    return@withContext ErrorResult(airlineResponse.errorBody
                        ?.let {
                            try {
                                // If the fixed body fails to parse, the lambda yields null, so the
                                // caller gets ErrorResult(null).
                                GsonFactory.createGson().fromJson(it, FrequentFlyerErrorResponse::class.java)
                            } catch (e: Exception) {
                                Log.e(
                                    airlineResponse.tag,
                                    "There was an exception parsing GSON Model. Message:\t${e.message}"
                                )
                                null
                            }
                        })
                }
            }

            // From here on, every return inside the try passes through the finally block, which
            // closes this client.
            val client = dorleFen.createHttpClient(urlRequest, domainObject  ?: AirlineLogger())

            // The same key is used to read, remove and update the failure entry, so all three act
            // on the same endpoint's backoff state.
            cacheKey = dorleFen.getCacheKey(domainObject, urlRequest)

            try {
                if (urlRequest.enableBackoff){
                    // isInRetryBackoff decides whether the stored failure is still recent enough
                    // to skip the call. Throwing BackoffException sends control to the catch
                    // block, which does not count it as a new failure.
                    var failure = dorleFen.failures[cacheKey]

                    if (failure != null && dorleFen.isInRetryBackoff(failure)
                    ) {
                        domainObject?.log(
                            "${dorleFen.buildCacheKey(
                                domainObject,
                                urlRequest
                            )} will be backed off.",
                            LogLevel2.InfoLevel()
                        )
                        throw BackoffException()
                    }
                }

                // A PNG, JPEG or PDF content type needs the request to be an UploadAirlineRequest.
                // Otherwise the cast throws, and the error lands in the catch block as
                // ErrorResult(null).
                val clientResponse = when (urlRequest.contentType) {
                    ContentType.FORM_URL_ENCODED ->
                        dorleFen.createHttpResponseForFormUrlEncoded(client, urlRequest, domainObject)
                    ContentType.PNG, ContentType.JPEG, ContentType.PDF ->
                        dorleFen.createHttpResponseForUpload(client, urlRequest as UploadAirlineRequest)
                    else -> {
                        var httpResponse = dorleFen.createHttpResponse(client, urlRequest, domainObject)
                        urlRequest.callbackResponseHandler?.run {
                            // Keep polling while the server answers 202 Accepted
                            while (httpResponse.status.value == 202) {
                                httpResponse = this.handleResponse(
                                    client,
                                    httpResponse,
                                    urlRequest,
                                    domainObject
                                )
                            }
                        }
                        httpResponse
                    }
                }

                // The body is read as a String whatever the status is. Any response that gets this
                // far without throwing becomes a SuccessResult2.
                response = AirlineResponse(
                    clientResponse.status,
                    clientResponse.call.body(typeInfo<String>()) as String
                )

                // Removing the entry resets the count, so the next failure is stored as count 1.
                if (urlRequest.enableBackoff) {
                    //reset the failure counter
                    dorleFen.failures.remove(cacheKey)
                }

                return@withContext   SuccessResult2(response.body?.let {
                    // The class literals are compared, so this branch runs only when the response
                    // type is ResponseBody itself. In every other case the body goes through Gson.
                    if (FrequentFlyerResponse::class == ResponseBody::class) {
                        it.toResponseBody(
                            response.headers?.get("content-type")?.toMediaTypeOrNull()
                        ) as FrequentFlyerResponse
                    } else {
                        try {
                            GsonFactory.createGson().fromJson(it, FrequentFlyerResponse::class.java)
                        } catch (e: Exception) {
                            Log.e(
                                response.tag,
                                "There was an exception parsing GSON Model. Message:\t${e.message}"
                            )
                            // A parse failure, like a null body, gives SuccessResult2(null).
                            null
                        }
                    }
                })

            } catch (ex: Throwable) {
                // Cancellation must be rethrown before any other handling. Otherwise it would be
                // recorded as a failure and returned as an ErrorResult.
                if (ex is CancellationException) throw ex
                // For example, a stored count of 2 becomes BackoffState(3, now), and a missing
                // entry becomes count 1. BackoffException is left out so that a skipped call does
                // not refresh its own backoff timestamp.
                if (urlRequest.enableBackoff && ex !is BackoffException){
                    failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0

                    val now = Instant.now()

                    dorleFen.failures[cacheKey] =
                        BackoffState(failureCount + 1, now)
                    domainObject?.log(
                        "${dorleFen.buildCacheKey(
                            domainObject,
                            urlRequest
                        )}  is being monitored for backoff. It has failed ${failureCount + 1} times.",
                        LogLevel2.InfoLevel()
                    )
                }

                domainObject?.log(
                    "There was an exception receiving DorleFen response. Throwing an error: $ex",
                    LogLevel2.ErrorLevel()
                )

                // When a call is backed off, failureCount is read only for the logged message. The
                // caller gets a 425 TooEarly response that carries the same 503 error body as the
                // brownout path.
                if (ex is BackoffException){
                    failureCount =
                        dorleFen.failures[cacheKey]?.failureCount ?: 0

                    domainObject?.logException(
                        BackoffException(
                            "URL: ${dorleFen.buildCacheKey(
                                domainObject,
                                urlRequest
                            )}, FailureCount: $failureCount"
                        )
                    )

                    response =  AirlineResponse(
                        HttpStatusCode.TooEarly,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    )

                    // Parse and handle the response
                    return@withContext ErrorResult(response.errorBody
                        ?.let { response?.let {
                                errorResponse ->
                            try {
                                GsonFactory.createGson().fromJson(it, FrequentFlyerErrorResponse::class.java)
                            } catch (e: Exception) {
                                Log.e(
                                    errorResponse.tag,
                                    "There was an exception parsing GSON Model. Message:\t${e.message}"
                                )
                                null
                            }
                        } })
                }

                // Only an AirlineException carries a status, error body and headers to parse. Any
                // other throwable gives ErrorResult(null).
                return@withContext   ErrorResult(if(ex is AirlineException){
                    response = AirlineResponse(
                        ex.httpErrorCode,
                        errorBody = ex.httpErrorBody,
                        headers = ex.responseHeaders
                    )
                    response?.errorBody
                        ?.let { response?.let {
                            errorResponse ->
                            try {
                                GsonFactory.createGson().fromJson(it, FrequentFlyerErrorResponse::class.java)
                            } catch (e: Exception) {
                                Log.e(
                                    errorResponse.tag,
                                    "There was an exception parsing GSON Model. Message:\t${e.message}"
                                )
                                null
                            }
                        } }
                } else null)
            } finally {
                // This runs after the return value has been computed, on success, on error and on
                // rethrown cancellation.
                domainObject?.log("About to call client.close() and return the response", LogLevel2.InfoLevel())
                client.close()
            }
        }
}
