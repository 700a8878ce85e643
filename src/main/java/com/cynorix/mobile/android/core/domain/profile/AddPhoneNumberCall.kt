/*
 * Adds a phone number to a user profile through the DorleFen networking layer and turns the
 * outcome into an ApiResult of PhoneNumberResponse or NetworkError. The one entry point, invoke,
 * picks one of two request shapes by a flag and answers at once with a built-in 503 error when the
 * request is browned out. Otherwise it creates a client, checks per-key backoff state kept in
 * DorleFen's shared failures map, sends the call by content type and parses the body. Failures
 * update that shared map and are turned into NetworkError values by parseNetworkError. Both parse
 * helpers use a Gson from GsonFactory and return null instead of throwing when parsing fails.
 */
package com.cynorix.mobile.android.core.domain.profile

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
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.profile.request.LegacyManageProfileRequest
import com.cynorix.mobile.android.core.domain.profile.request.ManageProfileRequest
import com.cynorix.mobile.android.core.domain.profile.request.PhoneNumberRequest
import com.cynorix.mobile.android.core.domain.profile.response.PhoneNumberResponse
import com.cynorix.mobile.android.core.domain.utils.getRequestInfo
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Holds both request shapes: phoneNumberRequest feeds the legacy request, while phoneRequest and
 * isManageProfileFacadeRewriteEnabled feed the Zulu request. isZuluManageProfile decides which one
 * is sent.
 */
internal class AddPhoneNumberCall(
    private val phoneNumberRequest: PhoneNumberRequest,
    private val isZuluManageProfile: Boolean,
    private val phoneRequest: ManageProfileRequest,
    private val isManageProfileFacadeRewriteEnabled: Boolean
) {

    suspend operator fun invoke(): ApiResult<PhoneNumberResponse, NetworkError?> {
        // The legacy request is built on every call, even when the Zulu branch below ignores it.
        val manageProfileRequest = LegacyManageProfileRequest(
            requestInfo = getRequestInfo(),
            phoneNumberRequest = phoneNumberRequest
        )

        val dorleFen = DorleFen
        val airlineRequest: AirlineRequest

        if (isZuluManageProfile) {
            airlineRequest = ManageProfileAirlineRequest(
                manageProfileRequest = phoneRequest,
                isManageProfileFacadeRewriteEnabled = isManageProfileFacadeRewriteEnabled
            )
        } else {
            airlineRequest = LegacyManageProfileAirlineRequest(legacyManageProfileRequest = manageProfileRequest)
        }

        // The logger is looked up by the request's domain identifier and may be null, so every log
        // call is null-safe and createHttpClient gets a fresh AirlineLogger in its place.
        val logger = dorleFen.domains[airlineRequest.domainIdentifier.value]
        logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel.InfoLevel())

        airlineRequest.cachePolicy

        // This return comes before any client is created, so nothing needs closing; the
        // NetworkError is parsed from the fixed JSON body below.
        if (airlineRequest.enableAPIBrownout) {
            logger?.logException(
                BrownoutException("${airlineRequest.endpoint} is not available due to Brownout.")
            )
            val response = AirlineResponse(
                statusCode = HttpStatusCode.ServiceUnavailable,
                body = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )
            val error = parseNetworkError(response)
            return ErrorResult<NetworkError>(error)
        }

        val httpClient = dorleFen.createHttpClient(airlineRequest, logger ?: AirlineLogger())
        // The cache key identifies this request in dorleFen.failures, which lives on DorleFen and
        // so carries backoff state across calls.
        val cacheKey = dorleFen.getCacheKey(logger, airlineRequest)

        try {
            // When a failure is already recorded and isInRetryBackoff says so, throwing
            // BackoffException skips the network. The catch block turns it into a TooEarly error
            // without raising the failure count.
            if (airlineRequest.enableBackoff) {
                val backoffState = dorleFen.failures[cacheKey]
                if (backoffState != null) {
                    val isInRetryBackoff = dorleFen.isInRetryBackoff(backoffState)
                    if (isInRetryBackoff) {
                        logger?.log(
                            "${dorleFen.buildCacheKey(
                                logger,
                                airlineRequest
                            )} will be backed off.",
                            LogLevel.InfoLevel()
                        )
                        throw BackoffException()
                    }
                }
            }

            var response: HttpResponse
            // The content type chooses how the request is sent: form-encoded, file upload, or the
            // default path that also supports callback polling.
            when (airlineRequest.contentType) {
                ContentType.FORM_URL_ENCODED -> {
                    response = dorleFen.createHttpResponseForFormUrlEncoded(
                        httpClient,
                        airlineRequest,
                        logger
                    )
                }

                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                    // If the request is not an UploadAirlineRequest, this cast throws
                    // ClassCastException, which the catch block treats as an unknown failure and
                    // also counts toward backoff.
                    airlineRequest as UploadAirlineRequest
                    response = dorleFen.createHttpResponseForUpload(
                        request = airlineRequest,
                        client = httpClient
                    )
                }

                else -> {
                    response = dorleFen.createHttpResponse(
                        httpClient,
                        airlineRequest,
                        logger
                    )

                    airlineRequest.callbackResponseHandler?.let {
                        // Keep handing the response back while the server reports it as accepted
                        while (response.status.value == 202) {
                            // Each pass replaces response with the handler's result, so the loop
                            // ends only once that result's status is not 202.
                            response = it.handleResponse(httpClient, response, airlineRequest, logger)
                        }
                    }
                }
            }

            // The status is not checked here; any response that reaches this point becomes a
            // SuccessResult, with the body read as a String.
            val airlineResponse = AirlineResponse(
                statusCode = response.status,
                body = response.body<String>()
            )

            // Clearing the entry after a success means the next failure for this key starts
            // counting from 1 again.
            if (airlineRequest.enableBackoff) {
                dorleFen.failures.remove(cacheKey)
            }

            // data is null when the body is null or fails to parse as PhoneNumberResponse.
            val result = SuccessResult<PhoneNumberResponse>(
                data = toModel<PhoneNumberResponse>(airlineResponse)
            )

            return result

        } catch (exception: Throwable) {
            // Rethrowing cancellation lets coroutine cancellation pass through instead of being
            // turned into an ErrorResult.
            if (exception is CancellationException) throw exception
            var errorResult: ErrorResult<NetworkError>

            // BackoffException is left out so that calls refused by backoff do not lengthen it.
            // Other failures bump the count and reset the timestamp: a stored count of 2 becomes 3
            // with Instant.now().
            if (airlineRequest.enableBackoff && exception !is BackoffException) {
                var backoffState = dorleFen.failures[cacheKey]
                val count = backoffState?.failureCount?.plus(1) ?: 1
                backoffState = BackoffState(count, Instant.now())
                dorleFen.failures[cacheKey] = backoffState
                logger?.log(
                    "${dorleFen.buildCacheKey(
                        logger,
                        airlineRequest
                    )}  is being monitored for backoff. It has failed ${backoffState.failureCount} times.",
                    LogLevel.InfoLevel()
                )
            }

            logger?.log("There was an exception receiving DorleFen response. Throwing an error: $exception", LogLevel.ErrorLevel())

            when (exception) {
                is BackoffException -> {
                    // failureCount falls back to 0 when there is no stored state for the key.
                    val backoffState = dorleFen.failures[cacheKey]
                    val failureCount = backoffState?.failureCount ?: 0
                    logger?.logException(
                        BackoffException("URL: ${dorleFen.buildCacheKey(logger, airlineRequest)}, FailureCount: $failureCount")
                    )
                    val airlineResponse = AirlineResponse(
                        statusCode = HttpStatusCode.TooEarly,
                        body = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    )
                    val networkError = parseNetworkError(airlineResponse)
                    errorResult = ErrorResult<NetworkError>(networkError)
                }

                is AirlineException -> {
                    // The exception's status code, body and headers are copied into a response so
                    // the error body can be parsed the same way as a real reply.
                    val airlineResponse = AirlineResponse(
                        statusCode = exception.httpErrorCode,
                        body = exception.httpErrorBody,
                        headers = exception.responseHeaders
                    )
                    val networkError = parseNetworkError(airlineResponse)
                    errorResult = ErrorResult<NetworkError>(networkError)
                }

                else -> {
                    // Any other throwable, such as a parse or cast failure, yields an ErrorResult
                    // with a null error.
                    errorResult = ErrorResult<NetworkError>(null)
                }
            }

            return errorResult
        } finally {
            logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
            // Runs on success, on every error return and on rethrown cancellation, so the client
            // is released on any path that enters the try.
            httpClient.close()
        }
    }

    /**
     * Returns null for a missing body, hands back a ResponseBody without parsing when T is
     * ResponseBody, and otherwise parses JSON into T.
     */
    private inline fun <reified T : Any> toModel(response: AirlineResponse): T? {
        val stringBody = response.body

        if (stringBody == null) {
            return null
        }

        // A raw response body is handed back as it came, without parsing
        if (T::class == ResponseBody::class) {
            // When the header is missing or cannot be parsed as a media type, contentType is null.
            val contentType = response.headers?.get("content-type")?.toMediaTypeOrNull()
            return stringBody.toResponseBody(contentType) as T
        }

        return try {
            // A parse failure is logged under the response tag, and null is returned instead of
            // the exception being passed up.
            GsonFactory.createGson().fromJson(stringBody, T::class.java)
        } catch (e: Exception) {
            Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
            null
        }
    }

    /**
     * Parses the body as NetworkError. It returns null when the body is null or parsing throws, so
     * callers may wrap a null error.
     */
    private fun parseNetworkError(response: AirlineResponse): NetworkError? {
        var networkError: NetworkError? = null
        val body = response.body

        if (body == null) {
            return networkError
        }

        try {
            val gson = GsonFactory.createGson()
            networkError = gson.fromJson(body, NetworkError::class.java)
        } catch (e: Exception) {
            Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
        }

        return networkError
    }
}
