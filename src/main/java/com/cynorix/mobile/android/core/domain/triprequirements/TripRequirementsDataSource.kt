/*
 * Wraps trip-requirement network calls (fetching requirements, getting an upload URL, uploading a
 * file and submitting forms) behind suspend methods that each switch to Dispatchers.IO and hand
 * off to a private helper. Most helpers forward to package-level functions or invokable classes,
 * but the emergency-contact and requirement-form submissions are built here directly against the
 * DorleFen object. Both of those follow the same path: build an airline request, look up a logger
 * by domain, return a canned 503 error when brownout is on, and check the shared DorleFen.failures
 * backoff map under the request's cache key. They then send by content type, keep passing 202
 * responses to a callback handler, parse the body into a RequirementsResponse and close the HTTP
 * client. Errors come back as an ErrorResult holding a parsed TripRequirementError, or null when
 * the failure is not an AirlineException or BackoffException.
 */
package com.cynorix.mobile.android.core.domain.triprequirements

import android.content.Context
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.triprequirements.request.CTCSubmitRequest
import com.cynorix.mobile.android.core.domain.triprequirements.request.EmergencyContactFormRequest
import com.cynorix.mobile.android.core.domain.triprequirements.request.EmergencyContactSubmitAirlineRequest
import com.cynorix.mobile.android.core.domain.triprequirements.request.GovernmentFormUploadUrlRequest
import com.cynorix.mobile.android.core.domain.triprequirements.request.PostRequirementFormAirlineRequest
import com.cynorix.mobile.android.core.domain.triprequirements.request.RequirementFormRequest
import com.cynorix.mobile.android.core.domain.triprequirements.request.RequirementsRequest
import com.cynorix.mobile.android.core.domain.triprequirements.request.ReturnOnwardDateSubmitRequest
import com.cynorix.mobile.android.core.domain.triprequirements.response.GovernmentFormUploadUrlResponse
import com.cynorix.mobile.android.core.domain.triprequirements.response.RequirementsResponse
import com.cynorix.mobile.android.core.domain.triprequirements.response.TripRequirementError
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
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.dorlefen.utility.ContentType
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.io.File
import java.lang.reflect.ParameterizedType
import java.time.Instant
import kotlin.reflect.typeOf
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel
import logging.LogLevel2
import typeinfo.TypeReference
import typeinfo.createTypeInfo

/**
 * The class holds no state of its own; all backoff bookkeeping lives in DorleFen.failures, so
 * every instance shares it.
 */
open class TripRequirementsDataSource() {

    suspend fun getGovernmentFormUploadUrl(
        requirementResourceId: String,
        uploadUrlRequest: GovernmentFormUploadUrlRequest
    ): ApiResult<GovernmentFormUploadUrlResponse, TripRequirementError> =
        withContext(Dispatchers.IO) {
            fetchGovernmentFormUploadUrl(uploadUrlRequest, requirementResourceId)
        }

    /**
     * The defaults mean a plain call busts the cache, has no brownout, is outside the check-in
     * window and has no Context.
     */
    suspend fun getRequirements(
        requirementsRequest: RequirementsRequest,
        cacheContext: Context? = null,
        bustCache: Boolean = true,
        brownOut: Boolean = false,
        isInCheckinWindow: Boolean = false
    ): ApiResult<RequirementsResponse, TripRequirementError> =
        withContext(Dispatchers.IO) {
            // The arguments are passed in a different order from this method's parameters
            // (cacheContext moves to the end), matching fetchRequirements' signature.
            fetchRequirements(
                requirementsRequest,
                bustCache,
                brownOut,
                isInCheckinWindow,
                cacheContext
            )
        }

    suspend fun submitCTCInfo(
        requirementResourceId: String,
        ctcSubmitRequest: CTCSubmitRequest
    ): ApiResult<RequirementsResponse, TripRequirementError> = withContext(Dispatchers.IO) {
        submitCtcInfoRequest(ctcSubmitRequest, requirementResourceId)
    }

    /**
     * This is the only open method, so a subclass can replace emergency-contact submission while
     * the other calls stay fixed.
     */
    open suspend fun submitEmergencyContact(
        requirementResourceId: String,
        emergencyContactFormRequest: EmergencyContactFormRequest
    ): ApiResult<RequirementsResponse, TripRequirementError> = withContext(Dispatchers.IO) {
        submitEmergencyContactRequest(requirementResourceId, emergencyContactFormRequest)
    }

    suspend fun submitRequirement(
        requirementResourceId: String,
        requirementFormRequest: RequirementFormRequest
    ): ApiResult<RequirementsResponse, TripRequirementError> = withContext(Dispatchers.IO) {
        submitRequirementRequest(requirementFormRequest, requirementResourceId)
    }

    suspend fun submitReturnOnwardDate(
        requirementResourceId: String,
        returnOnwardDateSubmitRequest: ReturnOnwardDateSubmitRequest
    ): ApiResult<RequirementsResponse, TripRequirementError> = withContext(Dispatchers.IO) {
        submitReturnOnwardDateRequest(returnOnwardDateSubmitRequest, requirementResourceId)
    }

    suspend fun upload(
        uploadUrl: String,
        file: File,
        contentType: ContentType,
        passengerResourceId: String,
        tripId: String,
        requirementResourceId: String,
        email: String,
        clientId: String
    ): ApiResult<String, NetworkError> = withContext(Dispatchers.IO) {
        // requirementResourceId is passed before tripId here, the reverse of this method's own
        // parameter order, because uploadFile declares them in that order and the arguments are
        // positional.
        uploadFile(
            uploadUrl,
            file,
            contentType,
            passengerResourceId,
            requirementResourceId,
            tripId,
            email,
            clientId
        )
    }

    /**
     * A BackoffException thrown on purpose, a real failure and a success each take a different
     * route through the catch, and the finally closes the client on every path, including the
     * early returns inside the catch.
     */
    private suspend fun submitEmergencyContactRequest(
        requirementResourceId: String,
        emergencyContactFormRequest: EmergencyContactFormRequest
    ): ApiResult<RequirementsResponse, TripRequirementError> {
        val dorleFen = DorleFen

        val requirementSubmitRequest = EmergencyContactSubmitAirlineRequest(
            requirementResourceId,
            emergencyContactFormRequest
        )

        // The logger is looked up by the request's domain identifier and may be null, which is why
        // every log call is null-safe and a fresh AirlineLogger is given to the client instead.
        val logger = dorleFen.domains[requirementSubmitRequest.domainIdentifier.value]
        logger?.log(
            "DorleFen initialized with domain: " + logger.domain,
            LogLevel2.InfoLevel()
        )

        requirementSubmitRequest.cachePolicy
        // With brownout enabled, the method returns before any client is created, so nothing needs
        // closing and the backoff map is left unchanged.
        if (requirementSubmitRequest.enableAPIBrownout) {
            logger?.logError(BrownoutException(requirementSubmitRequest.endpoint + " is not available due to Brownout."))

            val errorResponse = AirlineResponse(
                HttpStatusCode.ServiceUnavailable,
                null,
                "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                null
            )

            // The 503 JSON body is parsed through the same error path as server errors, so callers
            // receive an ordinary TripRequirementError.
            return ErrorResult(
                errorResponse.parseErrorBody<TripRequirementError>()
            )
        }
        val client = dorleFen.createHttpClient(requirementSubmitRequest, logger ?: AirlineLogger())
        // The key is computed once, so the backoff lookup, the removal on success and the update
        // on failure all use the same entry.
        val requestCacheKey = dorleFen.getCacheKey(logger, requirementSubmitRequest)

        return try {
            val handleBackoffState = requirementSubmitRequest.enableBackoff
            if(handleBackoffState) {
                // The backoff check runs before any request is sent; throwing BackoffException
                // jumps straight to the catch, where it is reported but not counted as a new
                // failure.
                val cachedBackoffInfo = dorleFen.failures[requestCacheKey]
                cachedBackoffInfo?.let {
                    if(dorleFen.isInRetryBackoff(it)) {
                        logger?.log(dorleFen.buildCacheKey(logger, requirementSubmitRequest) + " will be backed off.", LogLevel2.InfoLevel())
                        throw BackoffException()
                    }
                }
            }

            // FORM_URL_ENCODED and the upload types (PNG, JPEG, PDF) use dedicated senders; every
            // other content type uses the general sender and may poll through the callback
            // handler.
            val requirementSubmitResponse = when (requirementSubmitRequest.contentType) {
                ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(
                    client,
                    requirementSubmitRequest,
                    logger
                )

                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(
                    client,
                    requirementSubmitRequest as UploadAirlineRequest
                )

                else -> {
                    val rawResponse = dorleFen.createHttpResponse(
                        client,
                        requirementSubmitRequest,
                        logger
                    )
                    // Without a callback handler the first response is used as it is, even if its
                    // status is 202.
                    requirementSubmitRequest.callbackResponseHandler?.let {
                        var csrHttpResponse = rawResponse
                        // Keep handing the response to the callback handler while the server answers 202 Accepted
                        while (csrHttpResponse.status.value == 202) {
                            csrHttpResponse = it.handleResponse(client, csrHttpResponse, requirementSubmitRequest, logger)
                        }

                        csrHttpResponse
                    } ?: rawResponse
                }
            }

            // The body is read as a String inside the try, before the finally closes the client.
            val airlineProfileBaseResponse = AirlineResponse(
                requirementSubmitResponse.status,
                requirementSubmitResponse.body<String>()
            )
            // A success clears the failure record, so the next failure for this key starts
            // counting again at 1.
            if(requirementSubmitRequest.enableBackoff) {
                dorleFen.failures.remove(requestCacheKey)
            }

            SuccessResult2(airlineProfileBaseResponse.parseBody<RequirementsResponse>())
        } catch (error: Throwable) {
            // Cancellation is rethrown so coroutine cancellation still propagates instead of
            // turning into an ErrorResult; the finally still closes the client.
            if (error is CancellationException) throw error
            // Let request that was submitted without backoff enabled to go through cleanly without setting backoff object
            if(requirementSubmitRequest.enableBackoff && error !is BackoffException) {
                val cachedBackoffInfo: BackoffState? = dorleFen.failures[requestCacheKey]
                // With no stored state the count goes from 0 to 1; with a stored count of 2, the
                // new state records 3 and the current instant as failedOn.
                var failureCount = cachedBackoffInfo?.failureCount?: 0
                val failedOn = Instant.now()

                val backoffState = BackoffState(
                    ++failureCount,
                    failedOn
                )

                dorleFen.failures[requestCacheKey] = backoffState
                logger?.log(dorleFen.buildCacheKey(logger, requirementSubmitRequest) + "  is being monitored for backoff. It has failed " + backoffState.failureCount + " times.", LogLevel2.InfoLevel())
            }

            logger?.log("There was an exception receiving DorleFen response. Throwing an error: $error", LogLevel2.ErrorLevel())
            // BackoffException maps to HTTP 425 Too Early with a canned body, AirlineException
            // keeps the server's status, body and headers, and anything else gives
            // ErrorResult(null), so callers must handle a null error.
            return if(error is BackoffException) {
                val cachedBackoffInfo = dorleFen.failures[requestCacheKey]
                // The count read here is the existing one, because backoff rejections skip the
                // increment above.
                val count = cachedBackoffInfo?.failureCount ?: 0
                logger?.logError(BackoffException("URL: " + dorleFen.buildCacheKey(logger, requirementSubmitRequest) + ", FailureCount: $count"))
                val backoffError = AirlineResponse(
                    HttpStatusCode.TooEarly,
                    null,
                    "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                    null
                )
                ErrorResult(backoffError.parseErrorBody<TripRequirementError>())
            } else if(error is AirlineException) {
                val missionFlightsError = AirlineResponse(
                    error.httpErrorCode,
                    null,
                    error.httpErrorBody,
                    error.responseHeaders
                )

                ErrorResult(missionFlightsError.parseErrorBody<TripRequirementError>())
            } else {
                ErrorResult(null)
            }
        } finally {
            logger?.log("About to call client.close() and return the response", LogLevel2.InfoLevel())
            client.close()
        }
    }

    /**
     * It follows the same brownout, backoff and 202-polling rules as the emergency-contact
     * submission, but it collects the outcome in err and result and maps errors in a second try,
     * so the client is closed in that try's finally.
     */
    private suspend fun submitRequirementRequest(
        requirementFormRequest: RequirementFormRequest,
        requirementResourceId: String
    ):
        ApiResult<RequirementsResponse, TripRequirementError> {
        val comms = DorleFen
        val airlineRequest = PostRequirementFormAirlineRequest(requirementFormRequest, requirementResourceId)
        val logger = comms.domains[airlineRequest.domainIdentifier.value]
        logger?.log("DorleFen initialized with domain: " + logger.domain, LogLevel.InfoLevel())
        airlineRequest.cachePolicy
        if (airlineRequest.enableAPIBrownout) {
            logger?.logException(BrownoutException(airlineRequest.endpoint + " is not available due to Brownout."))
            val errorBody =
                "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            val errorAirlineResponse = AirlineResponse(
                statusCode = HttpStatusCode.ServiceUnavailable,
                errorBody = errorBody
            ).parseErrorBody<TripRequirementError>()
            return ErrorResult(errorAirlineResponse)
        }
        val httpClient = comms.createHttpClient(airlineRequest, logger ?: AirlineLogger())
        val cacheKey = comms.getCacheKey(logger, airlineRequest)
        // These locals carry the outcome from the first try to the second; on every path that
        // reaches the return, either result is set in the first try or err is set and one branch
        // of the second try sets result.
        var airlineResponse: AirlineResponse? = null
        var err: Throwable? = null
        var result: ApiResult<RequirementsResponse, TripRequirementError>? = null
        try {
            if (airlineRequest.enableBackoff) {
                val failState = comms.failures[cacheKey]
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
                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> comms.createHttpResponseForUpload(
                    httpClient,
                    airlineRequest as UploadAirlineRequest
                )
                else -> {
                    var innerHttpResponse = comms.createHttpResponse(httpClient, airlineRequest, logger)
                    val callbackResponseHandler = airlineRequest.callbackResponseHandler
                    if (callbackResponseHandler != null) {
                        // Keep handing the response to the callback handler while the server answers 202
                        while (innerHttpResponse.status
                                .value == 202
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
            // The anonymous TypeReference subclass captures String as its generic type argument,
            // so the reflected Type can be passed to createTypeInfo for reading the body.
            val superType = object : TypeReference<String>() {}.javaClass.genericSuperclass!!
            val type = (superType as ParameterizedType).actualTypeArguments.first()!!
            // A null body fails the cast to String and is handled like any other error in the
            // catch below.
            val json =
                response.call
                    .bodyNullable(createTypeInfo(type, String::class, typeOf<String>())) as String
            airlineResponse = AirlineResponse(
                statusCode = response.status,
                body = json
            )
            // The failure entry is removed before parsing, so a parse error afterwards still
            // records a failure starting from a count of 1.
            if (airlineRequest.enableBackoff) comms.failures.remove(cacheKey)
            val data = airlineResponse.parseBody<RequirementsResponse>()
            result = SuccessResult(data)
        } catch (t: Throwable) {
            // Every Throwable is captured here instead of rethrown, and the second try decides
            // what to return from it.
            err = t
        }
        try {
            if (err != null) {
                if (airlineRequest.enableBackoff) {
                    if (err !is BackoffException) {
                        val failState = comms.failures[cacheKey]
                        val count = (failState?.failureCount ?: 0)
                        // Worked example: a stored count of 4 becomes 5 with the current time; a
                        // missing entry becomes 1.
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
                    logger?.logException(
                        BackoffException(
                            "URL: " + comms.buildCacheKey(logger, airlineRequest) + ", FailureCount: " + count
                        )
                    )
                    // The canned body says errorCode 503 even though the status is 425 Too Early,
                    // so parsed errors look the same whether the cause was brownout or backoff.
                    airlineResponse = AirlineResponse(
                        statusCode = HttpStatusCode.TooEarly,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    )
                    val data = airlineResponse.parseErrorBody<TripRequirementError>()
                    result = ErrorResult(data)
                } else if (err is AirlineException) {
                    val err1 = err as AirlineException
                    val airlineResponseErr = AirlineResponse(
                        statusCode = err1.httpErrorCode,
                        errorBody = err1.httpErrorBody,
                        headers = err1.responseHeaders
                    )
                    val data = airlineResponseErr.parseErrorBody<TripRequirementError>()
                    result = ErrorResult(data)
                } else {
                    result = ErrorResult(null)
                }
            }
        } finally {
            logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
            httpClient.close()
        }
        // The non-null assertion depends on result being set on every path above.
        return result!!
    }


    /**
     * The fully qualified name selects the package-level function instead of this class's
     * same-named member, and the arguments are passed in that function's order.
     */
    private suspend fun fetchGovernmentFormUploadUrl(
        uploadUrlRequest: GovernmentFormUploadUrlRequest,
        requirementResourceId: String
    ) = com.cynorix.mobile.android.core.domain.triprequirements.getGovernmentFormUploadUrl(uploadUrlRequest, requirementResourceId)

    /**
     * A RequirementsFetch is built with the request flags and then run at once through its invoke
     * operator.
     */
    private suspend fun fetchRequirements(
        requirementsRequest: RequirementsRequest,
        bustCache: Boolean,
        brownOut: Boolean,
        isInCheckinWindow: Boolean,
        cacheContext: Context?
    ) = RequirementsFetch(requirementsRequest, bustCache, brownOut, isInCheckinWindow, cacheContext)()

    /**
     * The submission object is built and invoked in one expression; it keeps no state in this
     * class between calls.
     */
    private suspend fun submitCtcInfoRequest(ctcSubmitRequest: CTCSubmitRequest, requirementResourceId: String) =
        TripRequirementsDataSourceSubmitCTCInfo2(ctcSubmitRequest, requirementResourceId)()

    /**
     * Qualifying the name makes this call the package-level submitReturnOnwardDate, not the public
     * member of the same name.
     */
    private suspend fun submitReturnOnwardDateRequest(
        returnOnwardDateSubmitRequest: ReturnOnwardDateSubmitRequest,
        requirementResourceId: String
    ) = com.cynorix.mobile.android.core.domain.triprequirements.submitReturnOnwardDate(returnOnwardDateSubmitRequest, requirementResourceId)

    /**
     * Forwards to uploadTripRequirement with the arguments in the same order as this method's
     * parameters, with requirementResourceId before tripId.
     */
    private suspend fun uploadFile(
        uploadUrl: String,
        file: File,
        contentType: ContentType,
        passengerResourceId: String,
        requirementResourceId: String,
        tripId: String,
        email: String,
        clientId: String
    ) = uploadTripRequirement(uploadUrl, file, contentType, passengerResourceId, requirementResourceId, tripId, email, clientId)

}
