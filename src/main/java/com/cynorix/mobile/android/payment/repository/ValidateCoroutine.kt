/*
 * Sends a 3-D Secure card validation request through DorleFen and turns the outcome into an
 * ApiResult of JwtValidationResponse or PurchaseError. If brownout is enabled, it returns a fixed
 * 503 error at once. Otherwise it checks a shared failures map, keyed by cache key, and skips the
 * call while that key is in retry backoff. It sends the request in the style its content type
 * needs, reads the body as text and parses it with Gson. Failures raise the backoff count and
 * become PurchaseError where an error body exists, and the client is closed in a finally block
 * once created.
 */
package com.cynorix.mobile.android.payment.repository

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
import com.cynorix.mobile.android.booking.model.custom.PurchaseError
import com.cynorix.mobile.android.payment.emv3ds.model.JwtValidationResponse
import com.cynorix.mobile.android.payment.emv3ds.model.PaymentCardValidationRequest
import io.ktor.http.HttpStatusCode
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.time.Instant
import kotlin.reflect.typeOf
import logging.LogLevel
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import app.dorlefen.payment.ThreeDsValidateRequest
import io.ktor.util.reflect.TypeInfo
import kotlinx.coroutines.CancellationException
import typeinfo.TypeInfos

/**
 * A SuccessResult can carry null data when the body is absent or fails to parse, and an
 * ErrorResult can carry a null error, so callers must handle null on both branches.
 */
internal suspend fun PaymentDataSource.validateCoroutine(
    validationRequest: PaymentCardValidationRequest,
    airlineCode: String,
    checkoutId: String
): ApiResult<JwtValidationResponse, PurchaseError> {
    val airlineRequest = ThreeDsValidateRequest(
        validationRequest,
        airlineCode,
        checkoutId,
        environmentsManager
    )
    val dorleFenManager = DorleFen
    // The logger may be null when no domain matches, so every log call is null-safe and client
    // creation falls back to a new AirlineLogger.
    val logger = dorleFenManager.domains[airlineRequest.domainIdentifier.value]
    logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel.InfoLevel())
    //call the cache policy check.
    val cachePolicy = airlineRequest.cachePolicy
    // Returns null when there is no error body, and also when Gson throws, because the exception
    // is only logged; callers never see a parse failure as an exception.
    fun parseError(httpResponse: AirlineResponse): PurchaseError? {
        val responseJson = httpResponse.errorBody ?: return null
        var errorResult: PurchaseError? = null
        try {
            errorResult =
                GsonFactory.createGson().fromJson(responseJson, PurchaseError::class.java)
        } catch (exception: Exception) {
            Log.e(
                httpResponse.tag,
                "There was an exception parsing GSON Model. Message:\t${exception.message}"
            )
        }
        return errorResult
    }

    // Check if an API is in Brownout state
    if (airlineRequest.enableAPIBrownout) {
        // This return comes before the client is created, so nothing needs closing; the fixed body
        // goes through parseError like a real server error.
        logger?.logException(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
        val fallbackResponse = AirlineResponse(
            HttpStatusCode.ServiceUnavailable,
            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
        )
        return ErrorResult(parseError(fallbackResponse))
    }

    val client = dorleFenManager.createHttpClient(airlineRequest, logger ?: AirlineLogger())
    // This key links the request to its entry in the shared failures map, which is read for
    // backoff, cleared on success and raised on failure below.
    val cacheKey: String = dorleFenManager.getCacheKey(logger, airlineRequest);

    try {
        if (airlineRequest.enableBackoff) {
            val backoffState = dorleFenManager.failures[cacheKey]
            if (backoffState != null && dorleFenManager.isInRetryBackoff(backoffState)) {
                logger?.log(
                    "${dorleFenManager.buildCacheKey(logger, airlineRequest)} will be backed off.",
                    LogLevel.InfoLevel()
                )
                // Thrown inside the try so that the catch block builds the TooEarly error; the
                // catch skips raising the failure count for this exception.
                throw BackoffException()
            }
        }
        // the request style depends on the content type of the request
        val fuelResponse = when (airlineRequest.contentType) {
            ContentType.FORM_URL_ENCODED -> dorleFenManager.createHttpResponseForFormUrlEncoded(client, airlineRequest, logger)
            ContentType.PNG, ContentType.JPEG, ContentType.PDF -> dorleFenManager.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)
            else -> {
                var fuelCoResponse = dorleFenManager.createHttpResponse(client, airlineRequest, logger)
                val callbackResponseHandler = airlineRequest.callbackResponseHandler
                if (callbackResponseHandler != null) {
                    // keep asking the handler while the server answers 202 Accepted
                    while (fuelCoResponse.status.value == 202) {
                        // The loop ends only when the handler returns a response whose status is
                        // not 202.
                        fuelCoResponse = callbackResponseHandler.handleResponse(
                            client,
                            fuelCoResponse,
                            airlineRequest,
                            logger
                        )
                    }
                }
                fuelCoResponse
            }
        }
        val statusCode = fuelResponse.status
        // resolve the reified String type from the generic superclass of an anonymous token
        val typeToken = ValidateStringToken()
        val superType = typeToken::class.java.genericSuperclass!!
        val type: Type = (superType as ParameterizedType).actualTypeArguments.first()!!
        val typeInfo: TypeInfo = TypeInfos.createTypeInfo(
            type,
            String::class,
            typeOf<String>()
        )
        // A null body fails the non-null cast, and the catch block handles it like any other
        // failure.
        val responseText = fuelResponse.call.bodyNullable(typeInfo) as String
        val airlineResponse = AirlineResponse(statusCode, responseText)
        if (airlineRequest.enableBackoff) {
            // Clearing the entry on success means the next failure starts counting again from 1.
            dorleFenManager.failures.remove(cacheKey)
        }
        fun createModelFromResponse(airlineResponse: AirlineResponse): JwtValidationResponse? {
            val body = airlineResponse.body ?: return null
            var t_response: JwtValidationResponse? = null
            if (JwtValidationResponse::class == ResponseBody::class) {
                val contentType: MediaType? =
                    airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                val responseBody = body.toResponseBody(contentType)
                t_response = responseBody as JwtValidationResponse
            } else {
                // If parsing fails, the exception is logged and t_response stays null, so the
                // caller still gets a SuccessResult with null data.
                try {
                    t_response = GsonFactory.createGson()
                        .fromJson(body, JwtValidationResponse::class.java)
                } catch (exception: Exception) {
                    Log.e(
                        airlineResponse.tag,
                        "There was an exception parsing GSON Model. Message:\t${exception.message}"
                    )
                }
            }
            return t_response
        }
        val restResponse = createModelFromResponse(airlineResponse)
        return SuccessResult<JwtValidationResponse>(data = restResponse)
    } catch (exception: Throwable) {
        // Rethrowing keeps coroutine cancellation moving up the call chain instead of turning it
        // into an ErrorResult or counting it as a failure.
        if (exception is CancellationException) throw exception
        if (airlineRequest.enableBackoff && exception !is BackoffException) {
            // For example, with no entry the count becomes 0 + 1 = 1; after a third failure in a
            // row it becomes 3, and failureTime is reset to now each time.
            val previousFailureCount = dorleFenManager.failures[cacheKey]?.failureCount ?: 0
            val backoffState = BackoffState(
                failureCount = previousFailureCount + 1,
                failureTime = Instant.now()
            )
            dorleFenManager.failures[cacheKey] = backoffState
            logger?.log(
                "${dorleFenManager.buildCacheKey(logger, airlineRequest)}  is being monitored for backoff. It has failed ${backoffState.failureCount} times.",
                LogLevel.InfoLevel()
            )
        }
        logger?.log(
            "There was an exception receiving DorleFen response. Throwing an error: $exception",
            LogLevel.ErrorLevel()
        )
        when (exception) {
            is BackoffException -> {
                // This count is read only for the log message; a missing entry is reported as 0.
                val failureCount: Int =
                    dorleFenManager.failures[cacheKey]?.failureCount ?: 0
                logger?.logException(
                    BackoffException("URL: ${dorleFenManager.buildCacheKey(logger, airlineRequest)}, FailureCount: $failureCount")
                )

                // The status here is TooEarly, but the body matches the brownout body; parseError
                // reads only the body, so the caller gets the same PurchaseError in both cases.
                val errorResponse = AirlineResponse(
                    HttpStatusCode.TooEarly,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                return ErrorResult(error = parseError(errorResponse))

            }
            is AirlineException -> {
                // The server's status, error body and headers come from the exception, so the
                // caller gets the PurchaseError the server sent, if it parses.
                val errorResponse = AirlineResponse(
                    statusCode = exception.httpErrorCode,
                    errorBody = exception.httpErrorBody,
                    headers = exception.responseHeaders
                )
                return ErrorResult(error = parseError(errorResponse))
            }
        }
        // Any other throwable, including a failed cast or a body that is not a String, ends here
        // with no error detail.
        return ErrorResult(error = null)
    } finally {
        logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
        // The finally block runs after any return value in the try or catch blocks has been
        // computed, so the client closes on success, on an error result and on a rethrown
        // cancellation.
        client.close()
    }
}
