/*
 * Fetches inspirational shop offers for an origin on the IO dispatcher through DorleFen, in a
 * fixed order: cache read, brownout short-circuit, backoff check, HTTP call, cache write. Failures
 * are counted per domain cache key in DorleFen's shared failures map, and later calls read that
 * map for backoff decisions. Once the HTTP client exists, failures come back as an ErrorResult
 * rather than being thrown, except coroutine cancellation.
 */
package com.cynorix.mobile.android.core.domain.travelinfo

import android.content.Context
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.travelinfo.response.InspirationSearchResponse
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.CacheWrapper
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel

/**
 * Value is in seconds, so 2700 / 60 = 45 minutes. Passed as cacheExpiry, it selects the default
 * cache behavior with a 2700-second TTL.
 */
const val INSPIRATION_REQUEST_CACHE_DEFAULT_VALIDITY = 2700 // 45 Minutes

class TravelInfoDataSource {

    /**
     * With the default cacheExpiry of 0 the request busts the cache, so callers pass a positive
     * value to reuse cached offers.
     */
    suspend fun getInspirationalShopOffers(origin: String,
                                           context: Context? = null,
                                           cacheExpiry: Int = "0".toInt(),
                                           requestTimeOut: Long? = null): ApiResult<InspirationSearchResponse, NetworkError>{
       return withContext(Dispatchers.IO) {
            //create the request object
            val inspirationSearchRequest: AirlineRequest = InspirationalOffersAirlineRequest(origin, cacheExpiry, requestTimeOut)

            // Get select logging functionality.
            val logger: AirlineLogger? = DorleFen.domains[inspirationSearchRequest.domainIdentifier.value]
            logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel.Info())

            // The request always sets a cache policy, so the cache is consulted whenever a context
            // is passed. A hit is wrapped as a 200 OK response so it parses like a network body,
            // and it skips brownout and backoff entirely.
            if (inspirationSearchRequest.cachePolicy != null && context != null) {
                val cachedString = DorleFen.readCache(context, inspirationSearchRequest, null)
                if (cachedString != null) {
                    val airlineResponse = AirlineResponse(
                            HttpStatusCode.OK,
                            cachedString
                    )
                    val cachedInspirationResponse = airlineResponse.parseBody<InspirationSearchResponse>()
                    return@withContext SuccessResult(cachedInspirationResponse)
                }
            }

            // Short-circuit when the API is in brownout mode.
            if (inspirationSearchRequest.enableAPIBrownout) {
                logger?.logException(BrownoutException("${inspirationSearchRequest.endpoint} is not available due to Brownout."))
                // The brownout error is built locally as a 503 body and parsed through the same
                // NetworkError path as server errors.
                val appBrownoutAirlineResponse = AirlineResponse(
                        HttpStatusCode.ServiceUnavailable,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                val errorResponse = appBrownoutAirlineResponse.parseErrorBody<NetworkError>()
                return@withContext ErrorResult(errorResponse)
            }

            // The client is created before the try so that the finally block can close it on every
            // exit path.
            val httpClient = DorleFen.createHttpClient(inspirationSearchRequest, logger?: AirlineLogger())
            // This key indexes DorleFen.failures and is read, incremented and cleared below, so
            // calls producing the same key share one failure count.
            val domainCacheKey: String = DorleFen.getCacheKey(logger, inspirationSearchRequest)
            try {

                if (inspirationSearchRequest.enableBackoff) {
                    val backoffState: BackoffState? = DorleFen.failures[domainCacheKey]
                    // Throwing instead of returning sends the backed-off call through the catch
                    // block, where it is not counted as a failure and becomes a TooEarly error.
                    if (backoffState != null && DorleFen.isInRetryBackoff(backoffState)) {
                        logger?.log(DorleFen.buildCacheKey(logger, inspirationSearchRequest) + " will be backed off.", LogLevel.Info())
                        throw BackoffException()
                    }
                }

                // The branch follows the content type the request inherits. The default branch
                // keeps calling the callback handler until the status is no longer 202.
                val httpResponse: HttpResponse = when (inspirationSearchRequest.contentType) {
                    ContentType.FORM_URL_ENCODED -> {
                        DorleFen.createHttpResponseForFormUrlEncoded(httpClient, inspirationSearchRequest, logger)
                    }
                    ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                        DorleFen.createHttpResponseForUpload(httpClient, inspirationSearchRequest as UploadAirlineRequest)
                    }
                    else -> {
                        var response = DorleFen.createHttpResponse(httpClient, inspirationSearchRequest, logger)
                        inspirationSearchRequest.callbackResponseHandler?.let { callbackResponseHandler ->
                            while (response.status.value == 202) {
                                // Call the callback and use the returned HttpResponse for a repeated check on response code
                                response = callbackResponseHandler.handleResponse(httpClient, response, inspirationSearchRequest, logger)
                            }
                        }
                        response
                    }
                }

                val airlineResponse = AirlineResponse(
                        httpResponse.status,
                        httpResponse.body<String>()
                )
                // Cache writes also need a context, so a call without one neither reads nor writes
                // the cache.
                if (context != null) {
                    val cacheObject = CacheWrapper.CachedWrapper(inspirationSearchRequest, airlineResponse.parseBody<Any>(), context, null)
                    val content = airlineResponse.parseBody<Any>()
                    DorleFen.writeCache(cacheObject, inspirationSearchRequest, content, context, null)
                }
                // Success clears the failure history, so the next failure counts from 1 again.
                if (inspirationSearchRequest.enableBackoff) {
                    DorleFen.failures.remove(domainCacheKey)
                }

                val successReponse: InspirationSearchResponse? = airlineResponse.parseBody<InspirationSearchResponse>()
                val endResult = SuccessResult(successReponse)
                return@withContext endResult
             }
            catch (t: Throwable) {
                // Rethrowing cancellation first keeps it out of the failure count and out of
                // ErrorResult, so the caller is still cancelled.
                if (t is CancellationException) throw t
                if (inspirationSearchRequest.enableBackoff && t !is BackoffException) {
                    val backoffState = DorleFen.failures[domainCacheKey]
                    // Example: a stored count of 2 becomes 3, and a missing entry becomes 1; the
                    // new state records the current time.
                    var failureCount = backoffState?.failureCount ?: 0
                    failureCount++
                    val updatedBackoffState = BackoffState(failureCount, Instant.now())
                    DorleFen.failures[domainCacheKey] = updatedBackoffState
                    logger?.log(DorleFen.buildCacheKey(logger, inspirationSearchRequest) + "  is being monitored for backoff. It has failed " + updatedBackoffState.failureCount + " times.", LogLevel.Info())
                }
                logger?.log("There was an exception receiving DorleFen response. Throwing an error: $t", LogLevel.Error())

                when (t) {
                    is BackoffException -> {
                        // The count is read only for logging, and a backoff leaves the stored
                        // state unchanged.
                        var failureCount = 0
                        val backoffState = DorleFen.failures[domainCacheKey]

                        if (backoffState != null) {
                            failureCount =  backoffState.failureCount
                        }
                        logger?.logException(BackoffException("URL: ${DorleFen.buildCacheKey(logger, inspirationSearchRequest)}, FailureCount: $failureCount"))

                        val backoffAirlineResponse = AirlineResponse(
                                HttpStatusCode.TooEarly,
                                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}")
                        val backoffErrorResponse = backoffAirlineResponse.parseErrorBody<NetworkError>()
                        return@withContext ErrorResult(backoffErrorResponse)
                    }
                    is AirlineException -> {
                        // Server errors keep their status, body and headers in the parsed
                        // NetworkError.
                        val errorAirlineResponse = AirlineResponse(
                                t.httpErrorCode,
                                errorBody = t.httpErrorBody,
                                headers = t.responseHeaders)
                        val errorResponse = errorAirlineResponse.parseErrorBody<NetworkError>()
                        return@withContext ErrorResult(errorResponse)
                    }
                    else -> {
                        // Any other throwable yields an ErrorResult with no error, so callers must
                        // handle null.
                        return@withContext ErrorResult(null)
                    }
                }
            }
            finally {
                // Runs after every outcome inside the try, including a rethrown cancellation.
                logger?.log("About to call client.close() and return the response", LogLevel.Info())
                httpClient.close()
            }
        }
    }
}
