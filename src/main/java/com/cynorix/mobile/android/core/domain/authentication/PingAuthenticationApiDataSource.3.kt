package com.cynorix.mobile.android.core.domain.authentication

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
import com.cynorix.mobile.android.core.domain.authentication.model.PingError
import com.cynorix.mobile.android.core.domain.authentication.response.PingAuthenticationApiResponse
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import java.time.Instant
import logging.LogLevel

class PingAuthenticationApiDataSource {

    suspend fun cancelAuthentication(
        flowID: String
    ): ApiResult<PingAuthenticationApiResponse, PingError> {
        val sdk = DorleFen
        val airlineRequest: AirlineRequest = AuthenticationActionsAirlineRequest(flowID, "cancelAuthentication")
        // The logger is null when no domain is registered under this request's key, so every log
        // call below is null-safe.
        val logger = sdk.getDomains()[airlineRequest.getDomainIdentifier().getKey()]
        logger?.log("DorleFen initialized with domain: ${logger.getDomain()}", LogLevel.InfoLevel())

        airlineRequest.getCachePolicy()
        // A brownout returns before any client is created, so no network call is made and there is
        // nothing to close; the caller gets the canned 503 body parsed into a PingError.
        if (airlineRequest.getEnableAPIBrownout()) {
            logger?.reportException(BrownoutException(airlineRequest.getEndpoint() + " is not available due to Brownout."))
            val errorResponse = AirlineResponse(
                HttpStatusCode.Companion.O(),
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )
            // If the body is missing or fails to parse, the result is an ErrorResult with a null
            // body rather than a thrown exception.
            val modelObject: PingError? = errorResponse.getErrorBody()?.let { json ->
                try {
                    val gson = GsonFactory.createGson()
                    gson.fromJson(json, PingError::class.java)
                } catch (e: Exception) {
                    Log.e(
                        errorResponse.getTag(),
                        "There was an exception parsing GSON Model. Message:\t${e.message}"
                    )
                    null
                }
            }
            return ErrorResult(httpErrorBody = modelObject)
        }
        // From here on, every path, including the returns inside the catch block, passes through
        // the finally block that closes this client.
        val client = sdk.createHttpClient(airlineRequest,
            logger ?: AirlineLogger())
        val cacheKey = sdk.getCacheKey(logger, airlineRequest)
        return try {
            // The backoff check throws inside the try, so the catch block builds the backed-off
            // error result below.
            if (airlineRequest.getEnableBackoff()) {
                val backoff = sdk.getFailures()[cacheKey]
                if (backoff != null
                    && sdk.isInRetryBackoff(backoff)){
                    logger?.log("${sdk.buildCacheKey(logger, airlineRequest)} will be backed off.", LogLevel.InfoLevel())
                    throw BackoffException()
                }
            }
            val response = when(airlineRequest.getContentType()){
                ContentType.FORM_URL_ENCODED -> sdk.createHttpResponseForFormUrlEncoded(client, airlineRequest, logger)
                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                    sdk.createHttpResponseForUpload(
                        client,
                        airlineRequest as UploadAirlineRequest
                    )
                }
                else -> {
                    var callbackResponse = sdk.createHttpResponse(client, airlineRequest, logger)
                    val handler = airlineRequest.getCallbackResponseHandler()
                    if (handler != null) {
                        // Hand the response back to the request's handler as long as the server answers 202
                        while (callbackResponse.status.value == 202) {
                            callbackResponse = handler.handleResponse(client, callbackResponse, airlineRequest, logger)
                        }
                    }
                    callbackResponse
                }
            }
            // The body is read before the failure entry is cleared, so a failure while reading it
            // still counts toward backoff.
            val strJSON = response.body<String>()
            val airlineResponse = AirlineResponse(response.status, strJSON)
            if (airlineRequest.getEnableBackoff()) {
                sdk.getFailures().remove(cacheKey)
            }
            // A missing or unparseable body still yields SuccessResult2, with a null model.
            val modelObject: PingAuthenticationApiResponse? = airlineResponse.getBody()?.let { json ->
                try {
                    val gson = com.cynorix.mobile.dorlefen.gson.GsonFactory.createGson()
                    gson.fromJson(json, PingAuthenticationApiResponse::class.java)
                } catch (e: Exception) {
                    Log.e(
                        airlineResponse.getTag(),
                        "There was an exception parsing GSON Model. Message:\t${e.message}"
                    )
                    null
                }
            }
            val apiResult = SuccessResult2(modelObject)
            apiResult
        } catch (error: Throwable) {
            // A BackoffException is excluded so that a backed-off call does not raise its own
            // failure count.
            if (airlineRequest.getEnableBackoff() && error !is BackoffException) {
                // With no earlier entry the count starts at 0, so the first failure stores 1, the
                // next stores 2, and so on, each stamped with the current time.
                val failureCount = sdk.getFailures()[cacheKey]?.getFailureCount() ?: 0
                val newBackoff = BackoffState(failureCount + 1, Instant.now())
                sdk.getFailures()[cacheKey] = newBackoff
                logger?.log("${sdk.buildCacheKey(logger, airlineRequest)}  is being monitored for backoff. It has failed ${newBackoff.getFailureCount()} times.", LogLevel.InfoLevel())
            }
            logger?.log(
                "There was an exception receiving DorleFen response. Throwing an error: ${error}",
                LogLevel.ErrorLevel()
            )
            // The endpoint is backed off: report it and return the canned error body.
            if (error is BackoffException) {
                // The count is only read here, not incremented, so the report shows the failures
                // that caused the backoff.
                val failureCount = sdk.getFailures()[cacheKey]?.getFailureCount() ?: 0
                logger?.reportException(BackoffException("URL: ${sdk.buildCacheKey(logger, airlineRequest)}, FailureCount: $failureCount"))
                val errorResponse = AirlineResponse(
                    HttpStatusCode.Companion.S(),
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                val modelObject: PingError? = errorResponse.getErrorBody()?.let { json ->
                    try {
                        val gson = GsonFactory.createGson()
                        gson.fromJson(json, PingError::class.java)
                    } catch (e: Exception) {
                        Log.e(
                            errorResponse.getTag(),
                            "There was an exception parsing GSON Model. Message:\t${e.message}"
                        )
                        null
                    }
                }
                return ErrorResult(httpErrorBody = modelObject)
            }

            // Only an AirlineException carries an error body that can be parsed into a PingError.
            if (error !is AirlineException) {
                // Any other throwable, such as a timeout or a cast failure, yields an ErrorResult
                // with a null body.
                return ErrorResult(httpErrorBody = null)
            }
            val errorResponse = AirlineResponse(
                error.getHttpErrorCode(),
                errorBody = error.getHttpErrorBody(),
                headers = error.getResponseHeaders()
            )
            val modelObject: PingError? = errorResponse.getErrorBody()?.let { json ->
                try {
                    val gson = com.cynorix.mobile.dorlefen.gson.GsonFactory.createGson()
                    gson.fromJson(json, PingError::class.java)
                } catch (e: Exception) {
                    Log.e(
                        errorResponse.getTag(),
                        "There was an exception parsing GSON Model. Message:\t${e.message}"
                    )
                    null
                }
            }
            val apiResult = ErrorResult(httpErrorBody = modelObject)
            apiResult
        } finally {
            logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
            // Runs after the return value of the try or catch block has been computed, so closing
            // the client cannot affect the result.
            client.close()
        }
    }
}
