package com.cynorix.mobile.android.core.domain.authentication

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
import com.cynorix.mobile.android.core.domain.authentication.model.PingError
import com.cynorix.mobile.android.core.domain.authentication.response.PingAuthenticationApiResponse
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.time.Instant
import logging.LogLevel

class PingAuthenticationApiDataSource {

    /**
     * Cancels a device pairing process.
     *
     * @param flowID identifier of the pairing flow to cancel
     * @return the parsed [PingAuthenticationApiResponse] on success, or a [PingError] on failure
     */

    suspend fun cancelDevicePairing(
            flowID: String
    ): ApiResult<PingAuthenticationApiResponse, PingError> {
        val dorleFen = DorleFen.instance
        val airlineRequest = AuthenticationActionsAirlineRequest(
                flowId = flowID,
                requestType = "cancelDevicePairing"
        )
        val logger = dorleFen.domains[airlineRequest.getDomainIdentifier().value]
        logger?.log(
                "DorleFen initialized with domain: " + logger.getDomain(),
                LogLevel.Info()
        )
        val cachePolicy = airlineRequest.getCachePolicy()

        // A brownout returns a canned error before any client is created or the failures map is
        // touched.
        if (airlineRequest.getEnableAPIBrownout()) {
            logger?.logException(BrownoutException("${airlineRequest.getEndpoint()} is not available due to Brownout."))
            val apiResponse = AirlineResponse(
                    HttpStatusCode.O(),
                    apiError = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )

            return ErrorResult(apiError = apiResponse.errorModel())
        }
        val httpClient =
                dorleFen.createHttpClient(airlineRequest, logger ?: AirlineLogger())
        var httpResponse: HttpResponse? = null
        // The key is built before the try so that both the success path and the catch block read
        // and write the same entry in the failures map.
        val key: String = dorleFen.buildCacheKey(logger, airlineRequest)
        try {
            // When backoff is on and this key is in its retry window, no request is made. The
            // thrown BackoffException is caught below and turned into a 503-style error.
            if (airlineRequest.getEnableBackoff()) {
                val failureCount = dorleFen.failures[key]
                if (failureCount != null && dorleFen.isInRetryBackoff(failureCount)) {
                    logger?.log(
                            "${dorleFen.buildUrl(
                                    logger,
                                    airlineRequest
                            )} will be backed off.",
                            LogLevel.Info()
                    )
                    throw BackoffException()
                }
            }
            httpResponse = when (airlineRequest.getContentType()) {
                ContentType.FORM_URL_ENCODED -> {
                    dorleFen.createHttpResponseForFormUrlEncoded(httpClient, airlineRequest, logger)
                }
                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                    // The cast throws if the request is not an UploadAirlineRequest; the catch
                    // below handles that like any other failure.
                    dorleFen.createHttpResponseForUpload(httpClient, airlineRequest as UploadAirlineRequest)
                }
                else -> {
                    var response = dorleFen.createHttpResponse(httpClient, airlineRequest, logger)

                    // Handle any Callback Responses that are required: keep handing the response
                    // to the handler while the server answers 202 Accepted.
                    airlineRequest.getCallbackResponseHandler()?.let { responseHandler ->
                        while (response.status.value == 202) {
                            response = responseHandler.handleResponse(
                                    client = httpClient,
                                    response = response,
                                    airlineRequest = airlineRequest,
                                    logger = logger
                            )
                        }
                    }
                    response
                }
            }

            val body: String = httpResponse.body()

            val airlineResponse = AirlineResponse(
                    httpResponse.status,
                    body
            )

            // A success clears the stored failures, so the next call for this key is not backed
            // off.
            if (airlineRequest.getEnableBackoff()) {
                dorleFen.failures.remove(key)
            }

            // An empty body still gives a SuccessResult, with a null model.
            val responseModel: PingAuthenticationApiResponse? = if (airlineResponse.body != null) {
                if (PingAuthenticationApiResponse::class == ResponseBody::class) {
                    airlineResponse.body?.toResponseBody(
                            airlineResponse.headers
                                    ?.get("content-type")?.toMediaTypeOrNull()
                    ) as PingAuthenticationApiResponse
                } else {
                    airlineResponse.successModel()
                }
            } else {
                null
            }
            return SuccessResult(responseModel)
        } catch (exception: Throwable) {
            // Only real failures raise the count: a BackoffException means no request was sent, so
            // counting it would lengthen the backoff on its own. The count starts at 1 for a new
            // key, else it is the stored count plus one (3 becomes 4).
            if (airlineRequest.getEnableBackoff() && exception !is BackoffException) {
                val airlineFailures = dorleFen.failures

                val newFailureCount =
                        airlineFailures[key]?.let { it.failureCount.plus(1) } ?: 1

                val newLastFailure = Instant.now()
                val newFailureValue = BackoffState(
                        newFailureCount,
                        newLastFailure
                )

                airlineFailures[key] = newFailureValue
                logger?.log(
                        "${
                            dorleFen.buildUrl(
                                    logger,
                                    airlineRequest
                            )
                        }  is being monitored for backoff. It has failed ${newFailureValue.failureCount} times.",
                        LogLevel.Info()
                )
            }
            logger?.log(
                    "There was an exception receiving DorleFen response. Throwing an error: $exception",
                    LogLevel.Error()
            )
            // A backoff gives the canned error and logs the stored count, or 0 if none. Other
            // non-AirlineException errors carry no detail. An AirlineException keeps its status,
            // body and headers.
            return if (exception is BackoffException) {
                val airlineFailures = dorleFen.failures
                val backoffState = airlineFailures[key]
                val count = backoffState?.failureCount ?: 0
                logger?.logException(BackoffException("URL: ${dorleFen.buildUrl(logger, airlineRequest)}, FailureCount: $count"))

                val apiResponse = AirlineResponse(
                        HttpStatusCode.S(),
                        apiError = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )


                ErrorResult(
                        apiError = apiResponse.errorModel(),
                )
            } else if (exception !is AirlineException) {
                ErrorResult(
                        apiError = null
                )
            } else {
                val httpErrorCode = exception.httpErrorCode
                val httpErrorBody = exception.httpErrorBody
                val responseHeaders = exception.responseHeaders


                val airlineResponse = AirlineResponse(
                        httpErrorCode,
                        apiError = httpErrorBody,
                        headers = responseHeaders
                )

                ErrorResult(
                        apiError = airlineResponse.errorModel(),
                )
            }
        } finally {
            logger?.log("About to call client.close() and return the response", LogLevel.Info())
            // This runs on every exit from the try, including its returns, so the client is always
            // closed. The brownout return comes before the client exists.
            httpClient.close()
        }
    }


}
