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
import com.cynorix.mobile.android.core.domain.authentication.request.OtpRequest
import com.cynorix.mobile.android.core.domain.authentication.response.PingAuthenticationApiResponse
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel
import java.time.Instant

class PingAuthenticationApiDataSource {

    /**
     * Calls OTP action
     */
    suspend fun activateSmsDevice(flowID: String, activateSmsDeviceRequest: OtpRequest): ApiResult<PingAuthenticationApiResponse, PingError> = withContext(Dispatchers.IO) {
        val dorleFen = DorleFen
        val request = AuthenticationActionsAirlineRequest(flowID, "activateSmsDevice", activateSmsDeviceRequest)
        // The domain may be absent. Logging is then skipped, and the client gets a default
        // AirlineLogger.
        val domain = dorleFen.domains[request.domainIdentifier.key] // Fetches the domain from DorleFen
        domain?.log("DorleFen initialized with domain: ${domain.domainName}", LogLevel.InfoLevel())

        request.cachePolicy

        // When brownout is on, a fixed 503-style error body is returned and no HTTP client is
        // created.
        if(request.enableAPIBrownout) {
            domain?.logError(BrownoutException("${request.endpoint} is not available due to Brownout."))
            return@withContext ErrorResult(
                    AirlineResponse(
                            statusCode = HttpStatusCode.O(),
                            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}").parseErrorInto<PingError>())
        }

        val client = dorleFen.createHttpClient(
                request = request,
                logger = domain ?: AirlineLogger())

        val cacheKey = dorleFen.getCacheKey(domain, request)

        try {
            // Sends a request to the backend service using the composed
            // AirlineRequest
            if (request.enableBackoff) {
                // The stored failure state decides whether this call is skipped. Throwing here
                // goes to the catch below without touching the network.
                dorleFen.failures[cacheKey]?.let {
                    if (dorleFen.isInRetryBackoff(it)) {
                        domain?.log("${dorleFen.buildCacheKey(domain, request)} will be backed off.", LogLevel.InfoLevel())
                        throw BackoffException()
                    }
                }
            }
            val response = when (request.contentType) {
                ContentType.FORM_URL_ENCODED -> {
                    dorleFen.createHttpResponseForFormUrlEncoded(client, request = request, logger = domain)
                }
                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                    dorleFen.createHttpResponseForUpload(client, request = request as UploadAirlineRequest)
                }
                else -> {
                    val initialResponse = dorleFen.createHttpResponse(client, request = request, logger = domain)
                    val callbackResponseHandler = request.callbackResponseHandler
                    if (callbackResponseHandler != null) {
                        var response = initialResponse
                        // Keeps polling while the backend answers 202 Accepted
                        while (response.status.value == 202) {
                            // Each handled response replaces the previous one. The loop ends on
                            // the first status other than 202.
                            response = callbackResponseHandler.handleResponse(client, response, request = request, logger = domain)
                        }
                        response
                    } else {
                        initialResponse
                    }
                }
            }

            val airlineResponse = AirlineResponse(
                    statusCode = response.status,
                    responseBody = response.call.body<String>() as String)
            if (request.enableBackoff) {
                // Any successful response clears the failure history for this key, so the next
                // call is never backed off.
                dorleFen.failures.remove(cacheKey)
            }
            return@withContext SuccessResult(airlineResponse.parseInto<PingAuthenticationApiResponse>())

        } catch (t: Throwable) {
            // A BackoffException means no request was sent, so it is not counted. Only real
            // failures raise the count and restart its timestamp.
            if (request.enableBackoff && t !is BackoffException) {
                val count = dorleFen.failures[cacheKey]?.count ?: 0
                // Each real failure adds one and stamps the current time. With two failures
                // stored, this stores a count of 3 at Instant.now().
                val state = BackoffState(count + 1, Instant.now())
                dorleFen.failures[cacheKey] = state
                domain?.log("${dorleFen.buildCacheKey(domain, request)}  is being monitored for backoff. It has failed ${state.count} times.", LogLevel.InfoLevel())
            }
            domain?.log("There was an exception receiving DorleFen response. Throwing an error: $t", LogLevel.ErrorLevel())

            return@withContext when (t) {
                is BackoffException -> {
                    // The count is read as stored, because the increment above is skipped for
                    // backoff.
                    val failureCount = dorleFen.failures[cacheKey]?.count ?: 0
                    domain?.logError(BackoffException("URL: ${dorleFen.buildCacheKey(domain, request)}, FailureCount: $failureCount"))
                    ErrorResult(AirlineResponse(
                            statusCode = HttpStatusCode.S(),
                            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}").parseErrorInto<PingError>())
                }
                is AirlineException -> {
                    ErrorResult(AirlineResponse(
                            statusCode = t.httpErrorCode,
                            errorBody = t.httpErrorBody,
                            responseHeaders = t.responseHeaders).parseErrorInto<PingError>())
                }
                else -> {
                    // Throwables that are not AirlineException produce an error result with no
                    // response body.
                    ErrorResult(null)
                }
            }
        } finally {
            domain?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
            // This runs on every path after the client is created, including backoff and error
            // results. The brownout return happens before any client exists.
            client.close()
        }
    }
}
