/*
 * Runs one checkout retrieve-all call through the DorleFen singleton and wraps the outcome in an
 * ApiResult of CheckoutResponseModel or PurchaseError. A request config is built first. When
 * brownout is enabled the function returns a fixed 503 error before any client exists. Otherwise
 * it creates a client and checks the shared instance.failures backoff map under a
 * domain-plus-cache key. It then sends the request by content type, reads the body and parses it
 * with Gson. Failures add to that same map entry and become ErrorResults. The client is closed in
 * the finally block on every path after its creation.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services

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
import com.cynorix.mobile.android.booking.checkout.services.model.CartRequestPayload
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutResponseModel
import com.cynorix.mobile.android.booking.model.custom.PurchaseError
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import logging.LogLevel
import java.time.Instant
import kotlinx.coroutines.CancellationException

/**
 * A missing or unparseable body still gives a SuccessResult holding null. Exceptions that are not
 * AirlineException or BackoffException give an ErrorResult holding null.
 */
suspend fun retrieveAllCheckout(
    cacheKey: String,
    cartRequestPayload: CartRequestPayload,
    enableAPIBrownout: Boolean
): ApiResult<CheckoutResponseModel?, PurchaseError> {
    val instance = DorleFen
    val requestConfig = RetrieveAllAirlineRequest(cacheKey, cartRequestPayload, enableAPIBrownout)
    // The logger lookup can be null, so every log call uses a safe call. Client creation at the
    // line below falls back to a new AirlineLogger.
    val logger = instance.domains[requestConfig.domainIdentifier.value]
    logger?.log(
        "DorleFen initialized with domain: ${logger.domain}",
        LogLevel.InfoLevel()
    )

    requestConfig.cachePolicy

    // This check sits before client creation and outside the try, so this early return has no
    // client to close and no backoff bookkeeping.
    if (requestConfig.enableAPIBrownout) {
        logger?.logException(BrownoutException("${requestConfig.endpoint} is not available due to Brownout."))

        // The error body is a fixed JSON string that is parsed into a PurchaseError. If Gson
        // throws, the parse failure is logged and the ErrorResult holds null.
        return ErrorResult(
            AirlineResponse(HttpStatusCode.ServiceUnavailable,
                null,
                "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            ).let {
                if(it.errorBody!=null){
                   try {
                       it.errorBody
                           ?.let { errorBody ->
                               GsonFactory.createGson()
                                   .fromJson(errorBody, PurchaseError::class.java)
                           }
                   }catch (e: Exception) {
                       Log.e(it.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                       null
                   }
                }else null
            })
    }

    val client = instance.createHttpClient(request = requestConfig, logger = logger ?: AirlineLogger())

    // This key is used to read, clear and increment the backoff entry, so all three steps share
    // one failure record per domain and cache key.
    val domainWithCacheKey = instance.getCacheKey(logger, requestConfig)

    try {
        if (requestConfig.enableBackoff) {
            val backoffState = instance.failures[domainWithCacheKey]
            // Throwing here sends control to the catch block, which does not count a
            // BackoffException as a new failure. The counter therefore stays the same while the
            // call is blocked.
            if (backoffState != null && instance.isInRetryBackoff(backoffState)) {
                logger?.log("${instance.buildCacheKey(logger, requestConfig)} will be backed off.", LogLevel.InfoLevel())
                throw BackoffException()
            }
        }

        var response:HttpResponse
        // The request path is chosen by content type. PNG, JPEG and PDF uploads need requestConfig
        // to be an UploadAirlineRequest for the cast to succeed.
        if(requestConfig.contentType== ContentType.FORM_URL_ENCODED){
            response = instance.createHttpResponseForFormUrlEncoded(client, requestConfig, logger)
        }else if(requestConfig.contentType == ContentType.PNG || requestConfig.contentType == ContentType.JPEG || requestConfig.contentType == ContentType.PDF){
            response = instance.createHttpResponseForUpload(client, requestConfig as UploadAirlineRequest)
        }else{
            response = instance.createHttpResponse(client, requestConfig, logger)
            val callbackResult = requestConfig.callbackResponseHandler
            if (callbackResult != null) {
                // hand accepted (202) responses to the callback handler until a final response arrives
                while (response.status.value == 202) {
                    // Each call replaces response, so the loop ends only when the handler returns
                    // a status other than 202. The callback path runs only for the default
                    // content-type branch.
                    response = callbackResult.handleResponse(client, response, requestConfig, logger)
                }
            }
        }

        val status = response.status
        // The body is read before the failure entry is cleared. If reading throws, the catch block
        // still counts the attempt as a failure.
        val body:String = response.body()

        // clear failure count on success
        if (requestConfig.enableBackoff) {
            // Removing the entry resets the count, so the next failure after a success records
            // failureCount 1.
            instance.failures.remove(domainWithCacheKey)
        }

        val airlineResponse = AirlineResponse(status,body)

        var result:CheckoutResponseModel? = null

        // A null body skips parsing, and SuccessResult(null) is returned.
        airlineResponse.body?.let { responseBody ->
            if (CheckoutResponseModel::class == ResponseBody::class) {
                val contentType: MediaType? = airlineResponse.headers?.get("content-type")?.let {
                    it.toMediaTypeOrNull()
                }

                result = responseBody.toResponseBody(contentType) as CheckoutResponseModel
            }else{
                // A Gson error is logged and turned into a null result rather than an ErrorResult.
                try {
                    result = GsonFactory.createGson().fromJson(
                        responseBody,
                        CheckoutResponseModel::class.java
                    )
                } catch (e: Exception) {
                    Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                     result = null
                }
            }
        }

        return SuccessResult(result)

    } catch (e: Throwable) {
        // Cancellation is rethrown before any bookkeeping, so a cancelled coroutine is never
        // counted toward backoff. The finally block still closes the client.
        if (e is CancellationException) throw e
        if (requestConfig.enableBackoff && e !is BackoffException) {
            val failureCount = instance.failures[domainWithCacheKey]?.failureCount ?: 0
            // For example, a stored failureCount of 2 becomes a BackoffState of 3 stamped with the
            // current instant. A missing entry starts at 0 and becomes 1.
            val updatedBackoffState = BackoffState(failureCount + 1, Instant.now())
            instance.failures[domainWithCacheKey] = updatedBackoffState
            logger?.log("${instance.buildCacheKey(logger, requestConfig)}  is being monitored for backoff. It has failed ${updatedBackoffState.failureCount} times.", LogLevel.InfoLevel())
        }

        logger?.log("There was an exception receiving DorleFen response. Throwing an error: $e", LogLevel.ErrorLevel())

        // Because the increment was skipped for BackoffException, the count logged here is the
        // stored value. The response uses TooEarly as its status with the same fixed error JSON as
        // the brownout path.
        if (e is BackoffException) {
            val failureCount = instance.failures[domainWithCacheKey]?.failureCount ?: 0
            logger?.logException(BackoffException("URL: ${instance.buildCacheKey(logger, requestConfig)}, FailureCount: $failureCount"))

            return ErrorResult(
                AirlineResponse(HttpStatusCode.TooEarly,
                    null,
                    "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                ).let {
                    if(it.errorBody!=null){
                        try {
                            it.errorBody
                                ?.let { errorBody ->
                                    GsonFactory.createGson()
                                        .fromJson(errorBody, PurchaseError::class.java)
                                }
                        }catch (e: Exception) {
                            Log.e(it.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                            null
                        }
                    }else null
                })
        }

        // Other throwables carry no HTTP code or body, so no PurchaseError can be built.
        if (e !is AirlineException) {
            return ErrorResult(null)
        }

        return ErrorResult(
           AirlineResponse(e.httpErrorCode,null, e.httpErrorBody,e.responseHeaders).let {
               if(it.errorBody!=null){
                   try {
                       it.errorBody?.let { errorBody ->
                           GsonFactory.createGson().fromJson(errorBody, PurchaseError::class.java)
                       }
                   }catch (e: Exception) {
                       Log.e(it.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                       null
                   }
               }else null
           }
       )
    } finally {
        logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
        // This runs after every return or throw inside the try, including the rethrown
        // cancellation.
        client.close()
    }
}
