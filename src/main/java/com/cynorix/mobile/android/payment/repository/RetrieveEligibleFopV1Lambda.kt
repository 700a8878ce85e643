/*
 * Fetches the eligible forms of payment for a cart through the shared DorleFen client and wraps
 * the outcome as a success or purchase-error result. The invoke method builds a request and
 * returns a canned error right away when brownout is on. It also skips the network call while
 * DorleFen's shared failures map says the cache key is in retry backoff. Otherwise it sends the
 * request by content type, and a non-null callback handler keeps being asked for a new response
 * while the status is 202. Failures increase a per-key count in that shared map and a success
 * removes the entry; the two private helpers turn bodies into models with Gson.
 */
package com.cynorix.mobile.android.payment.repository

import android.util.Log
import app.dorlefen.payment.RetrieveEligibleFopRequest
import logging.LogLevel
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
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.RetrieveEligibleFormOfPaymentResponse
import com.cynorix.mobile.android.booking.model.custom.PurchaseError
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Holds the inputs for one request; the constructor cacheKey is only passed into the request,
 * because invoke declares a local cacheKey that shadows it for all backoff bookkeeping.
 */
internal class RetrieveEligibleFopV1Lambda(
    private val cacheKey: String, 
    private val cartId: String, 
    private val skyMilesNumber: String?, 
    private val isConcur: Boolean, 
    private val source: PaymentDataSource
) {
    suspend operator fun invoke(): ApiResult<RetrieveEligibleFormOfPaymentResponse, PurchaseError> {
        val dorleFen = DorleFen
        // The isConcur flag is sent as "Y" when true and as null otherwise.
        val requestContainer = RetrieveEligibleFopRequest(cacheKey, cartId, skyMilesNumber, if (isConcur) "Y" else null,
            source.environmentsManager
        )
        // A domain with no entry leaves the logger null, so every later log call is skipped
        // through the safe call.
        val logger = dorleFen.domains[requestContainer.domainIdentifier.value] as AirlineLogger?
        logger?.let { l ->
            l.log("DorleFen initialized with domain: ${l.domain}", LogLevel.InfoLevel())
        }
        @Suppress("UNUSED_VARIABLE") val cachePolicy = requestContainer.cachePolicy
        // This check comes before the client is created, so the brownout path has nothing to close
        // and never touches the failure count.
        if (requestContainer.enableAPIBrownout) {
            logger?.logException(BrownoutException("${requestContainer.endpoint} is not available due to Brownout."))
            val response = AirlineResponse(
                HttpStatusCode.ServiceUnavailable,
                null, "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having " +
                        "technical difficulties. Please try again.\"}",
                null
            
                )
            // The error body is always set here, so the result carries the parsed PurchaseError,
            // or null if Gson cannot parse it.
            return ErrorResult(
                response.errorBody?.let { errorBody -> handleApiError<PurchaseError>(
                    responseTag = response.tag,
                    errorBody = errorBody
                )
                })
        }
        // A fresh AirlineLogger is used only for the client; the local logger stays null for the
        // rest of the method.
        val client = dorleFen.createHttpClient(requestContainer, logger ?: AirlineLogger())
        // This key indexes DorleFen.failures, so every request that resolves to the same key
        // shares one failure count.
        val cacheKey = dorleFen.getCacheKey(logger, requestContainer)
        try {
            if (requestContainer.enableBackoff) {
                val currentState = dorleFen.failures[cacheKey]
                // A key with no stored state has never failed and is not backed off; the thrown
                // BackoffException is excluded from failure counting in the catch block.
                if (currentState?.let { rs -> dorleFen.isInRetryBackoff(rs) } == true) {
                    logger?.log(
                        "${dorleFen.buildCacheKey(logger, requestContainer)} will be backed off.",
                        LogLevel.InfoLevel()
                    )
                    throw BackoffException()
                }
            }

            val response = when (requestContainer.contentType) {
                ContentType.FORM_URL_ENCODED ->
                    dorleFen.createHttpResponseForFormUrlEncoded(client, requestContainer, logger)
                ContentType.PNG, ContentType.JPEG, ContentType.PDF ->
                    dorleFen.createHttpResponseForUpload(client, requestContainer as UploadAirlineRequest)
                else -> {
                    val initResponse = dorleFen.createHttpResponse(client, requestContainer, logger)
                    val callbackResponseHandler = requestContainer.callbackResponseHandler
                    if (callbackResponseHandler != null) {
                        var callbackResponse = initResponse
                        // Each handler call receives the previous response, and the loop keeps
                        // going for as long as the handler returns status 202.
                        while (callbackResponse.status.value == 202) {
                            callbackResponse = callbackResponseHandler.handleResponse(
                                client,
                                callbackResponse,
                                requestContainer,
                                logger
                            )
                        }
                        callbackResponse
                    } else
                        initResponse
                }
            }
            // unpackage the response to a AirlineResponse
            val body = response.call.body<String>()
            val airlineResponse = AirlineResponse(response.status, body)
            if (requestContainer.enableBackoff) {
                // Removing the entry resets the count, so the next failure for this key is
                // recorded as 1 again.
                dorleFen.failures.remove(cacheKey)
            }
            // The success result can still wrap null when the body is null or fails to parse.
            return    SuccessResult(
                   airlineResponse.body?.let { rs -> parseResponse<RetrieveEligibleFormOfPaymentResponse>( responseTag = airlineResponse.tag,
                        responseBody = rs,
                        responseHeaders = airlineResponse.headers
                    
                        ) }
                
                
                ) 
        } catch (e: Throwable) {
            // Cancellation is rethrown before any bookkeeping, so a cancelled coroutine neither
            // counts as a failure nor becomes an ErrorResult.
            if (e is CancellationException) throw e
            if (requestContainer.enableBackoff && e !is BackoffException) {
                val existingState: BackoffState? = dorleFen.failures[cacheKey]
                // For example, a stored count of 2 becomes 3 stamped with the current time, and a
                // key with no entry starts at 1.
                val failureCount = if (existingState != null) (existingState.failureCount) else 0
                val updatedState = BackoffState(failureCount.inc(), Instant.now())
                dorleFen.failures[cacheKey] = updatedState
                logger?.log(
                    "${dorleFen.buildCacheKey(logger, requestContainer)}  is being monitored for backoff. It has failed ${updatedState.failureCount} times.",
                    LogLevel.InfoLevel()
                )
            }
            logger?.log("There was an exception receiving DorleFen response. Throwing an error: $e", LogLevel.ErrorLevel())
            // A backoff, an AirlineException and any other throwable each map to their own
            // ErrorResult; only the last carries a null error.
            return      if (e is BackoffException) {

                // The count read here is the one that triggered the backoff, since backoff
                // exceptions were not counted above.
                val backoffState: BackoffState? = dorleFen.failures[cacheKey]
                val failureCount = if (backoffState != null) (backoffState.failureCount) else 0
                logger?.let {l ->
                    l.logException(BackoffException("URL: ${dorleFen.buildCacheKey(l, requestContainer)}, FailureCount: $failureCount"))
                }
                
                // The status is TooEarly while the body text reuses the 503 error message.
                val response = AirlineResponse(
                    HttpStatusCode.TooEarly,
                    null, "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having " +
                            "technical difficulties. Please try again.\"}",
                    null
                
                    )
                ErrorResult(
                    response.errorBody?.let { errorBody -> handleApiError<PurchaseError>( responseTag = response.tag,

                                errorBody = errorBody
                            
                    ) }
                )
              } else if (e is AirlineException) {
                // The exception's own status, body and headers are rebuilt into a response so the
                // server's error body is parsed as a PurchaseError.
                val response = AirlineResponse(
                    e.httpErrorCode,
                    null,
                    e.httpErrorBody,
                    e.responseHeaders
                
                    )
                ErrorResult(
                    response.errorBody?.let { errorBody -> handleApiError<PurchaseError>( responseTag = response.tag,

                                errorBody = errorBody
                            
                    ) }
                )
            } else ErrorResult(null)
          } finally {
            logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
            // This runs after the return value is built, on every exit from the try block,
            // including the rethrown cancellation.
            client.close()
        }
    }
}

// Parses an error body with the shared Gson instance; logs and yields null when parsing fails.
private inline fun <reified T> handleApiError(responseTag: String?, errorBody: String): T? =
    try {
        // A failed parse is logged under the response tag instead of being thrown, so callers
        // receive null.
        GsonFactory.createGson().fromJson(errorBody, T::class.java)
    } catch (e: Exception) {
        Log.e(responseTag, "There was an exception parsing GSON Model. Message:\t${e.message}")
        null
    }

// Parses a successful body; a ResponseBody target receives the raw text with the response's content type.
private inline fun <reified T> parseResponse(
    responseTag: String?,
    responseBody: String,
    responseHeaders: Map<String, String>?
): T? =
    if (T::class == ResponseBody::class) {
        // The header is looked up only under the lowercase key "content-type"; if it is missing or
        // unparsable, the body is built with a null media type.
        responseBody.toResponseBody(responseHeaders?.get("content-type")?.toMediaTypeOrNull()) as T
    } else {
        try {
            // For any other target, including RetrieveEligibleFormOfPaymentResponse, Gson maps the
            // JSON fields, and a parse error yields null after logging.
            GsonFactory.createGson().fromJson(responseBody, T::class.java)
        } catch (e: Exception) {
            Log.e(responseTag, "There was an exception parsing GSON Model. Message:\t${e.message}")
            null
        }
    }
