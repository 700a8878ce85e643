/*
 * Fetches the loyalty dashboard as an ApiResult by trying a cached copy first, then returning a
 * fixed error when brownout is on, and only then sending the HTTP request through DorleFen. The
 * invoke method drives that order, and parseJson turns each success or error body into a typed
 * model with Gson. Failure tracking lives in the shared DorleFen.failures map under the request's
 * cache key. A failure raises the count and stamps the time, a success removes the entry, and an
 * active backoff throws before any network call. The HTTP client is created per call and closed in
 * finally.
 */
package com.cynorix.mobile.android.mydelta.skymiles.repository

import android.content.Context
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
import com.cynorix.mobile.dorlefen.models.CacheWrapper
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.nextgenskymiles.request.LoyaltyDashboardRequest
import com.cynorix.mobile.android.core.domain.nextgenskymiles.response.LoyaltyDashboardResponse
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import java.time.Instant
import logging.LogLevel
import airline.LoyaltyDashboardAirlineRequest
import kotlinx.coroutines.CancellationException

/*
Loads the loyalty dashboard through DorleFen, applying the request's cache, brownout and backoff settings.
 */
class LoyaltyDashboardResponseLambda(
    private val loyaltyDashboardRequest: LoyaltyDashboardRequest,
    private val context: Context,
    private val skipCacheIfExists: Boolean,
    private val cacheNameSpace: String?
) {

    /**
     * The cache and brownout checks return before the client is created at the createHttpClient
     * call, so those early exits leave no client to close.
     */
    suspend operator fun invoke(): ApiResult<LoyaltyDashboardResponse, NetworkError> {
        val airlineRequest = LoyaltyDashboardAirlineRequest(loyaltyDashboardRequest, context, skipCacheIfExists)
        val dorleFen = DorleFen

        // The logger is looked up by the request's domain identifier and may be null, so every log
        // call uses a safe call and createHttpClient falls back to a new AirlineLogger.
        val logger = dorleFen.domains[airlineRequest.domainIdentifier.value]
        var errorResponse: AirlineResponse
        var successResponse: AirlineResponse
        var result: ApiResult<LoyaltyDashboardResponse, NetworkError>

        logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel.Debug())
        // Try to get cached response!
        val cacheResponse = airlineRequest.cachePolicy?.let {
            // The cache is read only when the request has a cache policy, and a null result from
            // readCache counts as a miss.
            context?.let {
                dorleFen.readCache(
                    it,
                    airlineRequest,
                    cacheNameSpace
                )
            }
        }
        if (cacheResponse != null) {
            successResponse = AirlineResponse(HttpStatusCode.OK, cacheResponse)
            // A cache hit is reported as OK and parsed, so a cached body that fails to parse
            // yields SuccessResult(null), not an error.
            result = SuccessResult(parseJson(successResponse.body, LoyaltyDashboardResponse::class.java, successResponse.tag))
            return result
        }
        // check if APIBrownout is enabled.
        if (airlineRequest.enableAPIBrownout) {
            logger?.logException(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
            // Brownout answers with ServiceUnavailable and a fixed JSON body parsed into
            // NetworkError, without touching the network or the failure counts.
            errorResponse = AirlineResponse(
                HttpStatusCode.ServiceUnavailable,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )
            result = ErrorResult(parseJson(errorResponse.errorBody, NetworkError::class.java, errorResponse.tag))
            return result
        }
        val client = dorleFen.createHttpClient(
            airlineRequest,
            logger ?: AirlineLogger()
        )
        // This key is used for all three operations on the failures map: reading for the backoff
        // check, removing on success and incrementing on failure.
        val cacheKey = dorleFen.getCacheKey(logger, airlineRequest)

        try {
            // If backoff is enabled for this request, then check if a backoff should apply
            if (airlineRequest.enableBackoff && (dorleFen.failures[cacheKey])?.let {
                    dorleFen.isInRetryBackoff(
                        it
                    )
                } == true) {
                logger?.log("${dorleFen.buildCacheKey(logger, airlineRequest)} will be backed off.", LogLevel.Debug())
                // Throwing inside the try sends the backoff through the catch, where it becomes a
                // TooEarly result, and through finally, which closes the client.
                throw BackoffException()
            }

            val httpResponse = when (airlineRequest.contentType) {
                ContentType.FORM_URL_ENCODED -> {
                    dorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest, logger)
                }
                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                    // For PNG, JPEG and PDF content types the request is cast to
                    // UploadAirlineRequest before upload.
                    dorleFen.createHttpResponseForUpload(
                        client,
                        airlineRequest as UploadAirlineRequest
                    )
                }
                else -> {
                    var response = dorleFen.createHttpResponse(client, airlineRequest, logger)
                    val callbackResponseHandler = airlineRequest.callbackResponseHandler
                    if (callbackResponseHandler != null) {
                        // While the status stays 202 and a handler exists, the handler is asked
                        // for the next response, and the loop ends only when it returns something
                        // other than 202.
                        while (response.status.value == 202) {
                            response = callbackResponseHandler
                                .handleResponse(client, response, airlineRequest, logger)
                        }
                    }
                    response
                }
            }
            // The status is stored but not checked here, so any response that gets this far is
            // treated as a success.
            successResponse = AirlineResponse(
                httpResponse.status,
                httpResponse.body<String>()
            )

            // The body is stored as a generic Gson tree rather than a LoyaltyDashboardResponse,
            // and a body that fails to parse is passed on as null.
            if (context != null) {
                // Store the received response for later cache reads
                val cache = CacheWrapper.CachedWrapper(
                    airlineRequest,
                    parseJson(successResponse.body, Any::class.java, successResponse.tag),
                    context,
                    cacheNameSpace
                )
                dorleFen.writeCache(
                    cache,
                    airlineRequest,
                    parseJson(successResponse.body, Any::class.java, successResponse.tag),
                    context,
                    cacheNameSpace
                )
            }
            if (airlineRequest.enableBackoff) {
                // Clearing the entry after a success means the next failure starts counting again
                // from 1.
                dorleFen.failures.remove(cacheKey)
            }
            result = SuccessResult(parseJson(successResponse.body, LoyaltyDashboardResponse::class.java, successResponse.tag))
        } catch (ex: Throwable) {
            // Cancellation is rethrown so the coroutine cancels normally, and finally still closes
            // the client.
            if (ex is CancellationException) throw ex
            // BackoffException is excluded so that a request refused during backoff does not raise
            // the count or refresh the timestamp.
            if (airlineRequest.enableBackoff && ex !is BackoffException) {
                val backoffState = dorleFen.failures[cacheKey]
                // With no entry the count becomes 1, and with an entry of 2 it becomes 3, stored
                // with the current time.
                val failureCount = (backoffState?.failureCount ?: 0) + 1
                val newBackoffState = BackoffState(failureCount, Instant.now())
                dorleFen.failures[cacheKey] = newBackoffState
                logger?.log(
                    "${dorleFen.buildCacheKey(logger, airlineRequest)}  is being monitored for backoff. It has failed ${newBackoffState.failureCount} times.",
                    LogLevel.Debug()
                )
            }
            logger?.log("There was an exception receiving DorleFen response. Throwing an error: $ex", LogLevel.Error())
            if (ex is BackoffException) {
                val backoffState = dorleFen.failures[cacheKey]
                // This reads the count unchanged, because the increment above is skipped for
                // BackoffException.
                val failureCount = backoffState?.failureCount ?: 0
                logger?.logException(BackoffException("URL: ${dorleFen.buildCacheKey(logger, airlineRequest)}, FailureCount: $failureCount"))
                errorResponse = AirlineResponse(
                    HttpStatusCode.TooEarly,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                result = ErrorResult(parseJson(errorResponse.errorBody, NetworkError::class.java, errorResponse.tag))
            } else if (ex is AirlineException) {
                // AirlineException carries the server's status, body and headers, and its error
                // body is parsed into NetworkError.
                errorResponse = AirlineResponse(ex.httpErrorCode, errorBody = ex.httpErrorBody, headers = ex.responseHeaders)
                result = ErrorResult(parseJson(errorResponse.errorBody, NetworkError::class.java, errorResponse.tag))
            } else {
                // Any other failure, such as a ClassCastException from the upload cast, yields an
                // ErrorResult with no error model, though it still counted toward backoff above.
                result = ErrorResult(null)
            }
        } finally {
            logger?.log("About to call client.close() and return the response", LogLevel.Debug())
            client.close()
        }
        return result
    }

    /**
     * A null body gives null without calling Gson, and a parse exception is logged under the
     * response tag and also gives null, so callers must handle a null model.
     */
    private fun <T> parseJson(bodyStr: String?, clazz: Class<T>, tag: String): T? {
        return try {
            bodyStr?.let { body -> GsonFactory.createGson().fromJson(body, clazz) }
        } catch (e: Exception) {
            Log.e(
                tag,
                "There was an exception parsing GSON Model. Message:\t${e.message}"
            )
            null
        }
    }
}

/** Loads the loyalty dashboard, from the cache when the request allows it. */
internal suspend fun fetchLoyaltyDashboardResponse(
    loyaltyDashboardRequest: LoyaltyDashboardRequest,
    context: Context,
    skipCacheIfExists: Boolean,
    cacheNameSpace: String?
): ApiResult<LoyaltyDashboardResponse, NetworkError> =
    LoyaltyDashboardResponseLambda(loyaltyDashboardRequest, context, skipCacheIfExists, cacheNameSpace)()
