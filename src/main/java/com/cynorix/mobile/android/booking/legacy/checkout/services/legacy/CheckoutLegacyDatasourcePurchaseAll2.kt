/*
 * Performs one purchase-all checkout call through the DorleFen networking layer and turns the
 * outcome into an ApiResult. invoke builds a PurchaseAllAirlineRequest from the constructor
 * values. If brownout is enabled, it returns a fixed 503 error straight away; otherwise it checks
 * the per-request backoff state in DorleFen.failures before sending. The response body is read as
 * text, parsed with Gson into PurchaseAllResponse and returned as SuccessResult2, while thrown
 * failures are counted in the shared failures map and mapped through parseError into
 * PurchaseError. The HTTP client made for the call is closed in the finally block on every path
 * after it is created.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.legacy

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
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.booking.checkout.services.model.PurchaseAllRequest
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllResponse
import com.cynorix.mobile.android.booking.model.custom.PurchaseError
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.ktor.util.reflect.typeInfo
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.time.Instant
import kotlinx.coroutines.CancellationException

/**
 * Holds the inputs for one purchase-all call; each invoke builds a new request and a new HTTP
 * client from them, so repeated invocations repeat the whole flow, including the backoff check.
 */
class CheckoutLegacyDatasourcePurchaseAll2(
    private val cacheKey: String,
    private val pageName: String,
    private val checkoutPageName: String,
    private val tripLinkUserId: String?,
    private val purchaseAllRequest: PurchaseAllRequest,
) {
    /**
     * Returns SuccessResult2 whenever a response body is read, even if the status is an error code
     * or the body fails to parse, in which case the payload is null; ErrorResult covers brownout,
     * backoff and thrown exceptions.
     */
    suspend operator fun invoke(): ApiResult<PurchaseAllResponse, PurchaseError> {

        val dorleFen = DorleFen
        val airlineRequest: AirlineRequest =
            PurchaseAllAirlineRequest(
                cacheKey,
                pageName,
                checkoutPageName,
                tripLinkUserId,
                purchaseAllRequest,
            )
        // The logger is looked up by the request's domain identifier and may be null, so every log
        // call below uses a safe call.
        val logger = dorleFen.domains[airlineRequest.domainIdentifier.value]

        logger?.log(
            "DorleFen initialized with domain: " + logger.domain,
            LogLevel.InfoLevel(),
        )

        airlineRequest.cachePolicy

        //Resolve Brownout Flag
        if (airlineRequest.enableAPIBrownout) {
            logger?.logException(
                BrownoutException(
                    airlineRequest.endpoint + " is not available due to Brownout.",
                ),
            )
            val errorResponse =
                AirlineResponse(
                    HttpStatusCode.ServiceUnavailable,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                )

            // The fixed body goes through parseError so callers get the same PurchaseError shape
            // as for a server error.
            return ErrorResult(parseError(errorResponse))
        }

        // When no domain logger exists, a fresh AirlineLogger is passed so client creation still
        // gets one.
        val client = dorleFen.createHttpClient(airlineRequest, logger ?: AirlineLogger())
        // This key ties the request to its entry in the shared failures map; the same key is used
        // below for the lookup, the reset and the increment.
        val backOffCacheKey =
            dorleFen.getCacheKey(
                logger,
                airlineRequest,
            )

        try {
            //Check for retry failures
            if (airlineRequest.enableBackoff) {
                val state = dorleFen.failures.get(backOffCacheKey)
                if (state != null) {
                    // Only an existing entry can trigger backoff; with no recorded failures the
                    // request always goes out.
                    if (dorleFen.isInRetryBackoff(state)) {
                        logger?.log(
                            dorleFen.buildCacheKey(
                                logger,
                                airlineRequest,
                            ) + " will be backed off.",
                            LogLevel.InfoLevel(),
                        )
                        // Thrown inside the try so that the catch below turns it into a TooEarly
                        // error without counting it as a new failure.
                        throw BackoffException()
                    }
                }
            }

            val response =
                when (airlineRequest.contentType) {
                    ContentType.FORM_URL_ENCODED -> {
                        dorleFen.createHttpResponseForFormUrlEncoded(
                            client,
                            airlineRequest,
                            logger,
                        )
                    }

                    ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                        dorleFen.createHttpResponseForUpload(
                            client,
                            airlineRequest as UploadAirlineRequest,
                        )
                    }

                    else -> {
                        val airlineResponse =
                            dorleFen.createHttpResponse(client, airlineRequest, logger)
                        val responseHandler = airlineRequest.callbackResponseHandler
                        if (responseHandler != null) {
                            // Keep handing 202 (Accepted) responses back to the handler until a final one arrives
                            var tempHttpResponse = airlineResponse
                            // A response with status 202 is handed back to the handler, which
                            // returns the next response; the loop ends on the first non-202 status
                            // or on a null response.
                            while (tempHttpResponse?.status?.value == 202) {
                                tempHttpResponse =
                                    responseHandler.handleResponse(
                                        client,
                                        tempHttpResponse,
                                        airlineRequest,
                                        logger,
                                    )
                            }

                            tempHttpResponse as HttpResponse
                        } else {
                            airlineResponse
                        }
                    }
                }

            // Read the full response body as text
            val content =
                response.call.bodyNullable(
                    typeInfo<String>(),
                ) as String
            // Built only from the status and the text body; headers are not copied here.
            val airlineResponse =
                AirlineResponse(
                    response.status,
                    content,
                )

            // Full content received => reset the failures
            if (airlineRequest.enableBackoff) {
                // Any fully read body counts as success for backoff, whatever the HTTP status, so
                // the failure count starts again from one on the next error.
                dorleFen.failures.remove(backOffCacheKey)
            }

            val finalResponse: PurchaseAllResponse? =
                if (airlineResponse.body != null) {
                    if (PurchaseAllResponse::class == ResponseBody::class) {
                        // Hand back the raw body with the response's content type
                        val headers = airlineResponse.headers
                        val contentType =
                            headers?.get("content-type")
                                ?.toMediaTypeOrNull()
                        airlineResponse.body!!.toResponseBody(contentType) as PurchaseAllResponse
                    } else {
                        // Gson parse failures are logged under the response tag and yield a null
                        // payload rather than an error result.
                        try {
                            if (airlineResponse.body != null) {
                                val gson = GsonFactory.createGson()
                                gson.fromJson(
                                    airlineResponse.body,
                                    PurchaseAllResponse::class.java,
                                )
                            } else {
                                null
                            }
                        } catch (ex: Exception) {
                            Log.e(
                                airlineResponse.tag,
                                "There was an exception parsing GSON Model. Message:\t" + ex.message,
                            )
                            null
                        }
                    }
                } else {
                    null
                }
            return SuccessResult2(finalResponse)
        } catch (ex: Throwable) {
            // Cancellation is rethrown first so a cancelled coroutine is neither recorded as a
            // backoff failure nor turned into a result; the finally block still closes the client.
            if (ex is CancellationException) throw ex
            // Example: an entry with failureCount 2 is replaced by BackoffState(3, now), and with
            // no entry the new count is 1; this state is what the backoff check above reads on the
            // next call.
            if (airlineRequest.enableBackoff && ex !is BackoffException) {
                //Lets start keeping track of how many failures the cache has now.
                val previousFailures = dorleFen.failures.get(backOffCacheKey)
                var numberOfFailures = 0
                if (previousFailures != null) {
                    numberOfFailures = previousFailures.failureCount
                }

                val updatedFailureCount = BackoffState(numberOfFailures + 1, Instant.now())
                dorleFen.failures.put(
                    backOffCacheKey,
                    updatedFailureCount,
                )
                logger?.log(
                    dorleFen.buildCacheKey(logger, airlineRequest) + "  is being monitored for backoff. It has failed " + updatedFailureCount.failureCount + " times.",
                    LogLevel.InfoLevel(),
                )
            }

            logger?.log(
                "There was an exception receiving DorleFen response. Throwing an error: $ex",
                LogLevel.ErrorLevel(),
            )

            // The count is read only for the logged message and is not changed, since this
            // exception was excluded from counting above.
            if (ex is BackoffException) {
                val previousFailures = dorleFen.failures.get(backOffCacheKey)
                var numberOfFailures = 0
                if (previousFailures != null) {
                    numberOfFailures = previousFailures.failureCount
                }
                logger?.logException(
                    BackoffException(
                        "URL: " +
                            dorleFen.buildCacheKey(
                                logger,
                                airlineRequest,
                            ) + ", FailureCount: " + numberOfFailures,
                    ),
                )
                val errorResponse =
                    AirlineResponse(
                        HttpStatusCode.TooEarly,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                    )

                // The TooEarly status sets backoff apart from brownout, though both carry the same
                // fixed body, and parseError reads only the body.
                return ErrorResult(parseError(errorResponse))
            } else if (ex is AirlineException) {
                // Status, body and headers come from the exception, so the server's own error JSON
                // is what gets parsed into PurchaseError.
                val airlineResponse =
                    AirlineResponse(
                        ex.getHttpErrorCode(),
                        errorBody = ex.getHttpErrorBody(),
                        headers = ex.getResponseHeaders(),
                    )
                return ErrorResult(parseError(airlineResponse))
            } else {
                // Any other exception yields an error with no PurchaseError payload.
                return ErrorResult(null)
            }
        } finally {
            logger?.log(
                "About to call client.close() and return the response",
                LogLevel.InfoLevel(),
            )
            // Runs on every path once the client exists, including returns from the catch and
            // rethrown cancellation.
            client.close()
        }
    }

    /**
     * Turns the response's error JSON into PurchaseError; a null body gives null, and malformed
     * JSON is logged under the response tag and also gives null, so callers must handle a null
     * error.
     */
    private fun parseError(response: AirlineResponse): PurchaseError? {
        val json: String? = response.errorBody
        if (json == null) {
            return null
        }
        try {
            val gson = GsonFactory.createGson()
            return gson.fromJson(json, PurchaseError::class.java)
        } catch (ex: Exception) {
            Log.e(
                response.tag,
                "There was an exception parsing GSON Model. Message:\t" + ex.message,
            )
            return null
        }
    }
}
