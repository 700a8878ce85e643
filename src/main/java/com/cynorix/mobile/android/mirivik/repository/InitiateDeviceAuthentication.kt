/*
 * Makes one device-authentication request through the shared DorleFen object and turns the outcome
 * into an ApiResult of AuthorizationResponse or DeviceAuthenticationError. If brownout is enabled,
 * it returns a canned 503 error without touching the network. Otherwise it builds a client and
 * cache key and may skip the call while that key is in retry backoff. It then picks a send path by
 * content type, reads the body as text and parses it with Gson through parseBody. Failures update
 * the shared failures map under the cache key, a success removes the entry, and the finally block
 * closes the client once the try is entered.
 */
package com.cynorix.mobile.android.mirivik.repository

import android.util.Log
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.CallbackResponseHandler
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
import com.cynorix.mobile.android.basemodule.commons.models.AuthorizationResponse
import com.cynorix.mobile.android.basemodule.commons.models.DeviceAuthenticationError
import com.cynorix.mobile.android.basemodule.network.models.InitiateAuthenticationRequest
import com.google.gson.Gson
import io.ktor.client.HttpClient
import io.ktor.http.HttpStatusCode
import logging.LogLevel2
import typeinfo.TypeInfos
import java.lang.reflect.ParameterizedType
import java.time.Instant
import kotlin.reflect.typeOf
import kotlinx.coroutines.CancellationException

suspend fun initiateDeviceAuthentication(): ApiResult<AuthorizationResponse, DeviceAuthenticationError> {
    val dorleFen: DorleFen = DorleFen
    val airlineRequest: AirlineRequest = InitiateAuthenticationRequest()
    // The logger comes from the domains map by the request's domain identifier and may be null;
    // every log call is then skipped, and createHttpClient gets a fresh AirlineLogger instead.
    val logger: AirlineLogger? = dorleFen.domains[airlineRequest.domainIdentifier.value]
    logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel2.InfoLevel())
    airlineRequest.cachePolicy

    if (airlineRequest.enableAPIBrownout) {
        logger?.logError(
            BrownoutException(
                "${airlineRequest.endpoint} is not available due to Brownout."
            )
        )
        // The canned body goes through the same parsing as real server errors, so callers see one
        // error shape; no client is created on this path.
        val errorResponse = AirlineResponse(
            statusCode = HttpStatusCode.ServiceUnavailable,
            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
        )
        return ErrorResult(
            parseBody(
                errorResponse,
                errorResponse.errorBody,
                DeviceAuthenticationError::class.java
            )
        )
    }

    val httpClient: HttpClient = dorleFen.createHttpClient(
        airlineRequest,
        logger ?: AirlineLogger()
    )
    // This one key is used to read the failure record before the call, remove it on success and
    // write it on failure.
    val cacheKey = dorleFen.getCacheKey(logger, airlineRequest)

    val result: ApiResult<AuthorizationResponse, DeviceAuthenticationError> = try {
        // Skip the call while the endpoint is still in retry backoff
        if (airlineRequest.enableBackoff) {
            val cachedData: BackoffState? = dorleFen.failures[cacheKey]
            // The call is skipped only when a record exists and isInRetryBackoff accepts it; the
            // thrown BackoffException is excluded from raising the failure count in the catch
            // block.
            if (cachedData != null && dorleFen.isInRetryBackoff(cachedData)) {
                logger?.log(
                    "${dorleFen.buildCacheKey(logger, airlineRequest)} will be backed off.",
                    LogLevel2.InfoLevel()
                )
                throw BackoffException()
            }
        }
        val httpResponse = when (airlineRequest.contentType) {
            ContentType.FORM_URL_ENCODED -> {
                dorleFen.createHttpResponseForFormUrlEncoded(
                    httpClient,
                    airlineRequest,
                    logger
                )
            }

            ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                // These content types need the request to be an UploadAirlineRequest for the
                // upload path.
                dorleFen.createHttpResponseForUpload(
                    httpClient,
                    airlineRequest as UploadAirlineRequest
                )
            }

            else -> {
                // Keep handing the response to the callback handler while the server answers 202
                val response = dorleFen.createHttpResponse(httpClient, airlineRequest, logger)
                val callbackResponseHandler: CallbackResponseHandler? = airlineRequest.callbackResponseHandler
                if (callbackResponseHandler != null) {
                    var finalResponse = response
                    // Each round passes the latest response back to the handler, so the loop ends
                    // only when the handler returns a status other than 202.
                    while (finalResponse.status.value == 202) {
                        finalResponse = callbackResponseHandler.handleResponse(
                            httpClient,
                            finalResponse,
                            airlineRequest,
                            logger
                        )
                    }
                    finalResponse
                } else {
                    response
                }
            }
        }
        val successType = InitiateDeviceAuthenticationType::class.java
        // The first type argument of InitiateDeviceAuthenticationType's generic superclass,
        // together with String, builds the TypeInfo for reading the body as text. A missing or
        // non-parameterized superclass throws here and ends in ErrorResult(null).
        val superclass = successType.genericSuperclass!! as ParameterizedType
        val arguments = superclass.actualTypeArguments
        val responseType = arguments.first()
        val typeInfo = TypeInfos.createTypeInfo(responseType, String::class, typeOf<String>())
        val textResponse = httpResponse.call.body(typeInfo) as String
        val airlineResponse =
            AirlineResponse(
                statusCode = httpResponse.status,
                body = textResponse,
            )
        // Remove from failure cache if applicable
        if (airlineRequest.enableBackoff) {
            // Clearing the record after a success means the next failure starts counting again
            // from 1.
            dorleFen.failures.remove(cacheKey)
        }
        // A null body, or one that fails to parse, gives SuccessResult(null) rather than an error.
        val typedResult = airlineResponse.body?.let {
            parseBody(airlineResponse, it, AuthorizationResponse::class.java)
        }
        SuccessResult(typedResult)
    } catch (throwable: Throwable) {
        // Cancellation is rethrown so coroutine cancellation still propagates instead of becoming
        // an ErrorResult; the finally block still closes the client.
        if (throwable is CancellationException) throw throwable
        if (airlineRequest.enableBackoff && throwable !is BackoffException) {
            // Add to failure cache if applicable
            val backoffState = dorleFen.failures[cacheKey]
            // Each failure adds one to the stored count and stamps the current time: a stored
            // count of 2 becomes 3, and with no record the count starts at 1.
            val failedTimes: BackoffState = BackoffState(
                (backoffState?.failureCount ?: 0) + 1,
                Instant.now()
            )
            dorleFen.failures[cacheKey] = failedTimes
            logger?.log(
                "${
                    dorleFen.buildCacheKey(
                        logger,
                        airlineRequest
                    )
                }  is being monitored for backoff. It has failed ${failedTimes.failureCount} times.",
                LogLevel2.InfoLevel()
            )
        }
        logger?.log(
            "There was an exception receiving DorleFen response. Throwing an error: $throwable",
            LogLevel2.ErrorLevel()
        )
        // A skipped call logs the current failure count and returns a TooEarly status whose body
        // still carries the 503 error text.
        if (throwable is BackoffException) {
            val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
            logger?.let {
                throwable.let {
                    logger.logError(
                        BackoffException(
                            "URL: ${
                                dorleFen.buildCacheKey(
                                    logger,
                                    airlineRequest
                                )
                            }, FailureCount: $failureCount"
                        )
                    )
                }
            }
            throwable.let {

                val backoffErrorResponse = AirlineResponse(
                    statusCode = HttpStatusCode.TooEarly,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                ErrorResult(
                    parseBody(
                        airlineResponse = backoffErrorResponse,
                        rawBody = backoffErrorResponse.errorBody,
                        clazz = DeviceAuthenticationError::class.java
                    )
                )
            }
        } else if (throwable is AirlineException) {
            // The exception carries the server's status, body and headers, so the error model is
            // parsed from the real response.
            val errorResponse = AirlineResponse(
                statusCode = throwable.httpErrorCode,
                errorBody = throwable.httpErrorBody,
                headers = throwable.responseHeaders
            )
            ErrorResult(
                parseBody(
                    errorResponse,
                    errorResponse.errorBody,
                    DeviceAuthenticationError::class.java
                )
            )
        } else {
            // Any other exception gives an error result with no parsed error model.
            ErrorResult(null)
        }
    } finally {
        logger?.log("About to call client.close() and return the response", LogLevel2.InfoLevel())
        // The close runs after the result or exception is settled, on both the success and failure
        // paths.
        httpClient.close()
    }
    return result
}

/**
 * Parses rawBody into clazz with a Gson instance from GsonFactory. A null rawBody returns null
 * without parsing; a parse exception is logged under the response's tag and also yields null, so
 * callers never see the exception.
 */
private fun <T> parseBody(airlineResponse: AirlineResponse, rawBody: String?, clazz: Class<T>): T? {
    var parsedModel: T? = null
    if (rawBody != null) {
        try {
            val gson: Gson = GsonFactory.createGson()
            parsedModel = gson.fromJson(rawBody, clazz)
        } catch (e: Exception) {
            Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
        }
    }
    return parsedModel
}
