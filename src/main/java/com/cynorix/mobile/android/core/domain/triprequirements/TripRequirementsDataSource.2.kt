package com.cynorix.mobile.android.core.domain.triprequirements

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.core.domain.triprequirements.request.PostRequirementFormAirlineRequest
import com.cynorix.mobile.android.core.domain.triprequirements.request.RequirementFormRequest
import com.cynorix.mobile.android.core.domain.triprequirements.response.RequirementsResponse
import com.cynorix.mobile.android.core.domain.triprequirements.response.TripRequirementError
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.lang.reflect.ParameterizedType
import java.time.Instant
import logging.LogLevel
import typeinfo.TypeReference
import typeinfo.createTypeInfo
import kotlin.reflect.typeOf

/**
 * Sends a requirement form through DorleFen and turns every outcome into an ApiResult. Errors
 * come back as ErrorResult and are not rethrown.
 */
class TripRequirementsDataSource {
    suspend fun submitRequirement(
        requirementFormRequest: RequirementFormRequest,
        requirementResourceId: String
    ):
        ApiResult<RequirementsResponse, TripRequirementError> {
        val comms = DorleFen
        val airlineRequest = PostRequirementFormAirlineRequest(requirementFormRequest, requirementResourceId)
        // The logger is null when the domain key is not registered, so every log call is optional.
        val logger = comms.domains[airlineRequest.domainIdentifier.key]
        logger?.log("DorleFen initialized with domain: " + logger.domain, LogLevel.InfoLevel())
        airlineRequest.cachePolicy
        // Brownout fails fast with the same 503-style error body as backoff, before any client is
        // created or request is sent.
        if (airlineRequest.enableAPIBrownout) {
            logger?.recordException(BrownoutException(airlineRequest.endpoint + " is not available due to Brownout."))
            val errorBody =
                "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            val errorAirlineResponse = AirlineResponse(
                httpStatusCode = HttpStatusCode.ServiceUnavailable,
                httpErrorBody = errorBody
            ).deserializeError<TripRequirementError>()
            return ErrorResult(errorAirlineResponse)
        }
        // The client still needs a logger, so a new AirlineLogger is used when none is registered.
        val httpClient = comms.createHttpClient(airlineRequest, logger ?: AirlineLogger())
        val cacheKey = comms.getCacheKey(logger, airlineRequest)
        var airlineResponse: AirlineResponse? = null
        var err: Throwable? = null
        var result: ApiResult<RequirementsResponse, TripRequirementError>? = null
        try {
            if (airlineRequest.enableBackoff) {
                val failState = comms.failures[cacheKey]
                // The request is refused only while a failure record exists and isInRetryBackoff
                // says its wait has not passed. A request with no record always goes out.
                if (failState != null && comms.isInRetryBackoff(failState)) {
                    logger?.log(
                        comms.buildCacheKey(logger, airlineRequest) + " will be backed off.",
                        LogLevel.InfoLevel()
                    )
                    throw BackoffException()
                }
            }
            val response: HttpResponse = when (airlineRequest.contentType) {
                ContentType.FORM_URL_ENCODED -> comms.createHttpResponseForFormUrlEncoded(
                    httpClient,
                    airlineRequest,
                    logger
                )
                // Upload content types expect an UploadAirlineRequest. Any other request class
                // fails the cast and ends as ErrorResult(null).
                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> comms.createHttpResponseForUpload(
                    httpClient,
                    airlineRequest as UploadAirlineRequest
                )
                else -> {
                    var innerHttpResponse = comms.createHttpResponse(httpClient, airlineRequest, logger)
                    val callbackResponseHandler = airlineRequest.callbackResponseHandler
                    if (callbackResponseHandler != null) {
                        // Keep handing the response to the callback handler while the server answers 202
                        while (innerHttpResponse.g()
                                .e0() == 202
                        ) innerHttpResponse = callbackResponseHandler.handleResponse(
                            httpClient,
                            innerHttpResponse,
                            airlineRequest,
                            logger
                        )
                    }
                    innerHttpResponse
                }
            }
            // The anonymous subclass keeps String as its generic argument, so the generic
            // superclass gives the Java Type used to read the body.
            val superType = object : TypeReference<String>() {}.javaClass.genericSuperclass!!
            val type = (superType as ParameterizedType).actualTypeArguments.first()!!
            val json =
                response.a()
                    .m(createTypeInfo(type, String::class, typeOf<String>())) as String
            airlineResponse = AirlineResponse(
                httpStatusCode = response.g(),
                responseBody = json
            )
            // The failure record is cleared before deserializing. If deserializing then throws,
            // the error path finds no record and starts the count again at 1.
            if (airlineRequest.enableBackoff) comms.failures.remove(cacheKey)
            val data = airlineResponse.deserialize<RequirementsResponse>()
            result = SuccessResult(data)
        } catch (t: Throwable) {
            err = t
        }
        // The finally closes the client on every path once it exists, even if deserializing an
        // error body throws. The brownout return above never creates a client.
        try {
            if (err != null) {
                if (airlineRequest.enableBackoff) {
                    // A call refused by backoff is not counted. Otherwise each refused call would
                    // raise the count and reset the timestamp, so the key could stay backed off
                    // indefinitely.
                    if (err !is BackoffException) {
                        val failState = comms.failures[cacheKey]
                        // Example: a key with failureCount 2 fails again and is stored as
                        // BackoffState(3, now).
                        val count = (failState?.failureCount ?: 0)
                        val newState = BackoffState(
                            count + 1, Instant.now()
                        )
                        comms.failures[cacheKey] = newState
                        logger?.log(
                            comms.buildCacheKey(logger, airlineRequest) + "  is being monitored for backoff. It has failed " + newState
                                .failureCount + " times.", LogLevel.InfoLevel()
                        )
                    }
                }
                logger?.log(
                    "There was an exception receiving DorleFen response. Throwing an error: " + err,
                    LogLevel.ErrorLevel()
                )
                if (err is BackoffException) {
                    val failState = comms.failures[cacheKey]
                    val count = if (failState != null) failState.failureCount else 0
                    logger?.recordException(
                        BackoffException(
                            "URL: " + comms.buildCacheKey(logger, airlineRequest) + ", FailureCount: " + count
                        )
                    )
                    airlineResponse = AirlineResponse(
                        httpStatusCode = HttpStatusCode.TooManyRequests,
                        httpErrorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    )
                    val data = airlineResponse.deserializeError<TripRequirementError>()
                    result = ErrorResult(data)
                } else if (err is AirlineException) {
                    val err1 = err as AirlineException
                    val airlineResponseErr = AirlineResponse(
                        httpStatusCode = err1.httpErrorCode,
                        httpErrorBody = err1.httpErrorBody,
                        httpErrorHeaders = err1.responseHeaders
                    )
                    val data = airlineResponseErr.deserializeError<TripRequirementError>()
                    result = ErrorResult(data)
                } else {
                    // Exceptions that are neither BackoffException nor AirlineException carry no
                    // error body, so the result holds null.
                    result = ErrorResult(null)
                }
            }
        } finally {
            logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
            httpClient.close()
        }
        // Every path sets result before this line: success sets it in the first try, and each
        // error branch sets it in the second.
        return result!!
    }

}
