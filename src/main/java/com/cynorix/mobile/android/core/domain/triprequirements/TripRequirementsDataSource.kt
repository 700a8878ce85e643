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
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.core.domain.triprequirements.request.EmergencyContactFormRequest
import com.cynorix.mobile.android.core.domain.triprequirements.request.EmergencyContactSubmitAirlineRequest
import com.cynorix.mobile.android.core.domain.triprequirements.response.RequirementsResponse
import com.cynorix.mobile.android.core.domain.triprequirements.response.TripRequirementError
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import java.time.Instant
import logging.LogLevel2

open class TripRequirementsDataSource() {
    open suspend fun submitEmergencyContact(
        requirementResourceId: String,
        emergencyContactFormRequest: EmergencyContactFormRequest
    ): ApiResult<RequirementsResponse, TripRequirementError> {
        val dorleFen = DorleFen.instance

        val requirementSubmitRequest = EmergencyContactSubmitAirlineRequest(
            requirementResourceId,
            emergencyContactFormRequest
        )

        val logger = dorleFen.domains[requirementSubmitRequest.getDomainIdentifier().domain()]
        logger?.log(
            "DorleFen initialized with domain: " + logger.domainName(),
            LogLevel2.InfoLevel()
        )

        requirementSubmitRequest.cachePolicy
        // Brownout returns before the client is created, so there is nothing to close and no
        // backoff state is touched.
        if (requirementSubmitRequest.enableAPIBrownout) {
            logger?.logError(BrownoutException(requirementSubmitRequest.endpoint + " is not available due to Brownout."))

            val errorResponse = AirlineResponse(
                HttpStatusCode.ServiceUnavailable,
                null,
                "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                null
            )

            return ErrorResult(
                errorResponse.getErrorBodyAs(
                    TripRequirementError::class.java
                )
            )
        }
        val client = dorleFen.createHttpClient(requirementSubmitRequest, logger ?: AirlineLogger())
        // This key links backoff records to this request across calls.
        val requestCacheKey = dorleFen.getCacheKey(logger, requirementSubmitRequest)

        return try {
            val handleBackoffState = requirementSubmitRequest.enableBackoff
            if(handleBackoffState) {
                // Requests are held back only when an earlier failure was recorded under this key
                // and isInRetryBackoff rejects it. A first attempt always goes out.
                val cachedBackoffInfo = dorleFen.getFailures()[requestCacheKey]
                cachedBackoffInfo?.let {
                    if(dorleFen.isInRetryBackoff(it)) {
                        logger?.log(dorleFen.buildCacheKey(logger, requirementSubmitRequest) + " will be backed off.", LogLevel2.InfoLevel())
                        // The catch block turns this into an error result without counting it as a
                        // new failure.
                        throw BackoffException()
                    }
                }
            }

            val requirementSubmitResponse = when (requirementSubmitRequest.getContentType()) {
                ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(
                    client,
                    requirementSubmitRequest,
                    logger
                )

                // The cast throws ClassCastException for any other request type. The catch counts
                // that as a failure and returns ErrorResult(null).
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
                    requirementSubmitRequest.callbackResponseHandler?.let {
                        var csrHttpResponse = rawResponse
                        // Keep handing the response to the callback handler while the server answers 202 Accepted
                        while (csrHttpResponse.status.value == 202) {
                            // The loop ends only when the handler returns a status other than 202.
                            csrHttpResponse = it.handleResponse(client, csrHttpResponse, requirementSubmitRequest, logger)
                        }

                        csrHttpResponse
                    } ?: rawResponse
                }
            }

            val airlineProfileBaseResponse = AirlineResponse(
                requirementSubmitResponse.status,
                requirementSubmitResponse.body<String>()
            )
            // A success drops the failure record, so the next failure starts counting again at 1.
            // The record is removed before the body is parsed, so a parse failure on the next line
            // stores a count of 1.
            if(requirementSubmitRequest.enableBackoff) {
                dorleFen.getFailures().remove(requestCacheKey)
            }

            SuccessResult2(airlineProfileBaseResponse.getBodyAs<RequirementsResponse>())
        } catch (error: Throwable) {
            // Let request that was submitted without backoff enabled to go through cleanly without setting backoff object
            if(requirementSubmitRequest.enableBackoff && error !is BackoffException) {
                // Each failure bumps the stored count and restarts its clock. With no record the
                // count becomes 1; with a stored count of 2 it becomes 3, stamped with the current
                // instant.
                val cachedBackoffInfo: BackoffState? = dorleFen.getFailures()[requestCacheKey]
                var failureCount = cachedBackoffInfo?.count()?: 0
                val failedOn = Instant.now()

                val backoffState = BackoffState(
                    ++failureCount,
                    failedOn
                )

                dorleFen.getFailures()[requestCacheKey] = backoffState
                logger?.log(dorleFen.buildCacheKey(logger, requirementSubmitRequest) + "  is being monitored for backoff. It has failed " + backoffState.count() + " times.", LogLevel2.InfoLevel())
            }

            logger?.log("There was an exception receiving DorleFen response. Throwing an error: $error", LogLevel2.ErrorLevel())
            // A BackoffException means the call was never sent, so this branch reports a generic
            // error without raising the failure count.
            return if(error is BackoffException) {
                val cachedBackoffInfo = dorleFen.getFailures()[requestCacheKey]
                val count = cachedBackoffInfo?.count() ?: 0
                logger?.logError(BackoffException("URL: " + dorleFen.buildCacheKey(logger, requirementSubmitRequest) + ", FailureCount: $count"))
                val backoffError = AirlineResponse(
                    HttpStatusCode.TooManyRequests,
                    null,
                    "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                    null
                )
                ErrorResult(backoffError.getErrorBodyAs(TripRequirementError::class.java))
            } else if(error is AirlineException) {
                // The server's status, body and headers are kept so its error payload can be read
                // as TripRequirementError.
                val missionFlightsError = AirlineResponse(
                    error.httpErrorCode,
                    null,
                    error.httpErrorBody,
                    error.responseHeaders
                )

                ErrorResult(missionFlightsError.getErrorBodyAs(TripRequirementError::class.java))
            } else {
                // Any other throwable yields an error result with no body.
                ErrorResult(null)
            }
        } finally {
            logger?.log("About to call client.close() and return the response", LogLevel2.InfoLevel())
            // This runs on every path once the client exists: success, backoff and errors alike.
            client.close()
        }
    }
}
