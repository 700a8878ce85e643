/*
 * Sends one add-address request through the DorleFen networking layer and turns the outcome into
 * an ApiResult of AddressesResponse or NetworkError. invoke builds either the manage-profile
 * request or the legacy wrapper around the address. It then applies a brownout short-circuit and a
 * per-endpoint backoff check, kept in airline.failures under the request's cache key. It
 * dispatches by content type, polling while the server answers 202, and parses the body with Gson.
 * Failures become ErrorResult carrying a parsed NetworkError where one exists, and the HTTP client
 * is closed in the finally block.
 */
package com.cynorix.mobile.android.core.domain.profile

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
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.profile.request.AddressRequest
import com.cynorix.mobile.android.core.domain.profile.request.LegacyManageProfileRequest
import com.cynorix.mobile.android.core.domain.profile.request.ManageProfileRequest
import com.cynorix.mobile.android.core.domain.profile.response.AddressesResponse
import com.cynorix.mobile.android.core.domain.utils.getRequestInfo
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import logging.LogLevel

/**
 * Holds the inputs for one add-address call; isZuluManageProfile decides which of the two request
 * shapes is sent, and isManageProfileFacadeRewriteEnabled is passed only to the manage-profile
 * shape.
 */
internal class AddAddressRequestCall (
    private val addressRequest: AddressRequest,
    private val isZuluManageProfile: Boolean,
    private val manageProfileRequest: ManageProfileRequest,
    private val isManageProfileFacadeRewriteEnabled: Boolean
) {
    /**
     * Inside the try block, every failure except coroutine cancellation ends as an ErrorResult
     * rather than an exception.
     */
    suspend operator fun invoke(): ApiResult<AddressesResponse, NetworkError> {

        val sessionableRequest = getRequestInfo();
        // Built on every call, even when isZuluManageProfile is true and the legacy request goes
        // unused.
        val legacyManageProfileRequest =  LegacyManageProfileRequest(sessionableRequest,addressRequest);
        val airline = DorleFen
        val airlineRequest = when {
            isZuluManageProfile -> ManageProfileAirlineRequest(
                manageProfileRequest = manageProfileRequest,
                isManageProfileFacadeRewriteEnabled = isManageProfileFacadeRewriteEnabled
            )
            else -> LegacyManageProfileAirlineRequest(legacyManageProfileRequest)
        }

        // domain is null when no domain is registered for the identifier; every domain log call
        // below is then skipped by the safe call, and client creation falls back to a fresh
        // AirlineLogger.
        val domain = airline.domains.get(airlineRequest.domainIdentifier.value);
        domain?.log("DorleFen initialized with domain: " + domain.domain, LogLevel.InfoLevel());

        val cachePolicy = airlineRequest.cachePolicy;

        // The brownout check runs before the client is created, so this early return has nothing
        // to close; it yields ErrorResult holding the NetworkError parsed from the canned JSON
        // with errorCode 503.
        if (airlineRequest.enableAPIBrownout) {
            domain?.logError(BrownoutException(airlineRequest.endpoint + " is not available due to Brownout."));
            val responseObject = AirlineResponse(HttpStatusCode.ServiceUnavailable, null, "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}", null);
            val networkErrorResponse = parseError(responseObject)
            return ErrorResult(networkErrorResponse)
        }

        val client = airline.createHttpClient(airlineRequest, (domain ?: AirlineLogger()));
        // The same key is used to read, clear and record backoff state, so all three act on one
        // entry per endpoint.
        val cacheKey = airline.getCacheKey(domain, airlineRequest);

        return try {
            if (airlineRequest.enableBackoff) {
                val backoffState = airline.failures.get(cacheKey);
                // Throwing here routes into the catch block, which turns a BackoffException into
                // an error result without raising the failure count.
                if (backoffState != null && airline.isInRetryBackoff(backoffState)) {
                    domain?.log(airline.buildCacheKey(domain, airlineRequest) + " will be backed off.", LogLevel.InfoLevel());
                    throw BackoffException();
                }
            }
            // Upload content types require the request to be an UploadAirlineRequest; if it is
            // not, the cast throws and the call ends as ErrorResult(null), counted as a backoff
            // failure.
            val response: HttpResponse = when (airlineRequest.contentType) {
                ContentType.FORM_URL_ENCODED -> {

                    airline.createHttpResponseForFormUrlEncoded(client, airlineRequest, domain);
                }
                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                    airline.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest);
                }

                else -> {
                    var fetchResponse: HttpResponse = airline.createHttpResponse(client, airlineRequest, domain);
                    val callbackResponseHandler = airlineRequest.callbackResponseHandler
                    // The loop ends only when handleResponse returns a status other than 202; for
                    // example, the answers 202, 202, 200 lead to two handler calls, and the 200
                    // response is the one used.
                    if (callbackResponseHandler !== null) {
                        // Keep polling while the server answers 202 Accepted
                        while (fetchResponse.status.value == HTTP_ACCEPTED) {
                            fetchResponse = callbackResponseHandler.handleResponse(client,
                                fetchResponse,
                                airlineRequest,
                                domain);
                        }
                    }
                    fetchResponse
                }
            }

            val responseBodyAsString = response.body<String>()
            val fetchResponse  = AirlineResponse(response.status, responseBodyAsString)
            if (airlineRequest.enableBackoff) {
                // Reaching this point clears the failure record for the key, so the next call
                // after a success starts from a count of zero.
                airline.failures.remove(cacheKey)
            }
            // A null body gives SuccessResult2(null), and a body Gson cannot parse also becomes
            // null through parseBody instead of an error.
            val body =  fetchResponse.body?.let {
                    bodyString ->
                val klass = AddressesResponse::class.java
                if (klass == ResponseBody::class.java) {
                    val contentType = fetchResponse.headers?.get("content-type");
                    val mediaType = if (contentType !== null) contentType.toMediaTypeOrNull() else null;
                    bodyString.toResponseBody(mediaType) as AddressesResponse;
                } else {
                    parseBody(fetchResponse, bodyString, klass);
                }
            };
            SuccessResult2(body)
        } catch (ex: Throwable) {
            // Since Throwable is caught, cancellation would otherwise be counted for backoff and
            // hidden from the caller as an ErrorResult.
            if (ex is CancellationException) throw ex
            if (airlineRequest.enableBackoff && ex !is BackoffException) {
                val backoffState = airline.failures.get(cacheKey);
                // Counts consecutive failures: with no stored state the count becomes 1, and a
                // stored count of 2 becomes 3; the timestamp is what isInRetryBackoff later judges
                // against.
                val failureCount = (backoffState?.failureCount ?: 0) + 1;
                val newBackoffState = BackoffState(failureCount, Instant.now());
                airline.failures.put(cacheKey, newBackoffState)
                domain?.log(airline.buildCacheKey(domain, airlineRequest) + "  is being monitored for backoff. It has failed " + newBackoffState.failureCount + " times.", LogLevel.InfoLevel());
            }
            domain?.log("There was an exception receiving DorleFen response. Throwing an error: " + ex, LogLevel.ErrorLevel());
            if (ex is BackoffException) {
                val backoffState = airline.failures.get(cacheKey)
                var failureCount = backoffState?.failureCount ?: 0
                domain?.logError(BackoffException("URL: " + airline.buildCacheKey(domain, airlineRequest) + ", FailureCount: " + failureCount))

                // Uses the same canned JSON as the brownout path but with status 425 Too Early;
                // the caller receives the NetworkError parsed from that JSON.
                val responseObject = AirlineResponse(HttpStatusCode.TooEarly, null, "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}", null);
                val networkErrorResponse = parseError(responseObject)
                ErrorResult(networkErrorResponse)
            } else if (ex is AirlineException) {
                // Rebuilds a response from the exception's code, body and headers so that
                // parseError can read the server's error body.
                val sessionableResponse = AirlineResponse(
                    ex.httpErrorCode,
                    null,
                    ex.httpErrorBody,
                    ex.responseHeaders
                );

                val networkErrorResponse = parseError(sessionableResponse)
                ErrorResult(
                    networkErrorResponse
                )
            }else{
                // Any other exception gives an error result with no NetworkError detail.
                ErrorResult(null)
            }
        } finally {
            domain?.log("About to call client.close() and return the response", LogLevel.InfoLevel());
            // Runs on every path after client creation: success, error result and rethrown
            // cancellation.
            client.close();
        }
    }

    /**
     * Returns null when the response has no errorBody or when that body fails to parse.
     */
    private fun parseError(
        response: AirlineResponse
    ): NetworkError? {

        return response.errorBody
            ?.let { parseBody(response, it, NetworkError::class.java) }
    }
    /**
     * Parse failures are logged under response.tag and turned into null, so callers never see a
     * Gson exception.
     */
    private fun <T> parseBody(response: AirlineResponse, body: String, klass: Class<T>): T? {
        return try {
            val gson = GsonFactory.createGson();
            gson.fromJson(body, klass);
        } catch (ex: Exception) {
            Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t"
                    + ex.message)
            null
        }
    }
    private companion object {
        private const val HTTP_ACCEPTED = 202
    }

}
