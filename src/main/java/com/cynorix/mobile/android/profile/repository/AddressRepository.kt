/*
 * Formats saved profile addresses into display text and sends form-of-payment address updates
 * through the shared DorleFen client, turning each outcome into an ApiResult.
 * getBillingAddressText picks the address that matches a billing id and passes it to
 * formatAddress, which joins the address lines with newlines and spaces. legacyManageFOPAddress
 * and manageFOPAddress run the same pipeline on the IO dispatcher and differ in the request they
 * build. Each call checks for brownout, checks backoff in DorleFen.failures under the request's
 * cache key, sends with a sender chosen by content type, parses the body with Gson and closes its
 * own HTTP client. Failures are written to the shared failure map, so later calls for the same key
 * can be backed off before any network traffic.
 */
package com.cynorix.mobile.android.profile.repository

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
import com.cynorix.mobile.android.profile.model.FOPAddressError
import com.cynorix.mobile.android.profile.model.FOPAddressRequest
import com.cynorix.mobile.android.profile.model.FOPAddressResponse
import com.cynorix.mobile.android.profile.model.LegacyFOPAddressRequest
import com.cynorix.mobile.android.profile.model.LegacyManageProfileRequest2
import com.cynorix.mobile.android.profile.model.ManageProfileRequest2
import com.cynorix.mobile.services.bean.profile.AddressProfile
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Holds no state of its own. Backoff counts, domains and domains all come from
 * DorleFen.
 */
class AddressRepository() {

    /**
     * Appends the string only when it is non-null, so a missing address line adds nothing. The
     * literal separators passed in are never null and are therefore always appended.
     */
    private fun appendIfNotNull(stringBuilder: StringBuilder, string: String?) {
        string?.let {
            stringBuilder.append(it)
        }
    }

    /**
     * Returns null when the list is null or empty, or when no address has the given id. Otherwise
     * the first address whose id equals billingAddressId is rendered through formatAddress.
     */
    fun getBillingAddressText(
        addressList: List<AddressProfile>?,
        billingAddressId: String?
    ): String? {
        return addressList?.takeIf { it.isNotEmpty() }?.let {
            it.find { address -> address.id == billingAddressId }?.let { address ->
                formatAddress(address)
            }
        }
    }

    fun formatAddress(address: AddressProfile): String {
        val addressToDisplay = StringBuilder().apply {
            appendIfNotNull(this, address.addressLine1)
            // This newline is written even when addressLine1 is null, so the text then begins with
            // a line break. With every line null the result is a newline followed by two spaces.
            appendIfNotNull(this, "\n")
            appendIfNotNull(this, address.addressLine2)
            address.addressLine2?.let {
                appendIfNotNull(this, "\n")
            }
            appendIfNotNull(this, address.addressLine4)
            // This space is unconditional. When addressLine7 and addressLine5 are both null, it is
            // the single gap between addressLine4 and addressLine8.
            appendIfNotNull(this, " ")
            appendIfNotNull(this, address.addressLine7)
            address.addressLine7?.let {
                appendIfNotNull(this, " ")
            }
            appendIfNotNull(this, address.addressLine5)
            address.addressLine5?.let {
                appendIfNotNull(this, " ")
            }
            appendIfNotNull(this, address.addressLine8)
            appendIfNotNull(this, " ")
            appendIfNotNull(this, address.addressLine9)
        }
        return addressToDisplay.toString()
    }

    /**
     * Returns SuccessResult for any response that comes back, holding the parsed
     * FOPAddressResponse or null when the body is missing or unparsable. Returns ErrorResult,
     * holding a parsed FOPAddressError or null, for brownout, backoff, an AirlineException or any
     * other throwable. Cancellation is the one failure that is rethrown rather than wrapped.
     */
    suspend fun legacyManageFOPAddress(fopAddressRequest: LegacyFOPAddressRequest): ApiResult<FOPAddressResponse, FOPAddressError> =
        withContext(Dispatchers.IO) {
            // DorleFen is referenced as a singleton, so its domains and failures maps are shared
            // by every call of both request methods.
            val dorleFen = DorleFen
            val airlineRequest: AirlineRequest = LegacyManageProfileRequest2(fopAddressRequest)
            // The logger registered for the request's domain may be null. Every logging call below
            // is null-safe, and the HTTP client falls back to a fresh AirlineLogger.
            val dorleFen2Logger = dorleFen.domains[airlineRequest.domainIdentifier.value]

            dorleFen2Logger?.log(
                "DorleFen initialized with domain: ${dorleFen2Logger.domain}",
                LogLevel2.InfoLevel()
            )

            airlineRequest.cachePolicy

            // Brownout short-circuits before any client is created, so there is nothing to close
            // and no backoff bookkeeping. The caller gets an ErrorResult built from a fixed 503
            // error body.
            if (airlineRequest.enableAPIBrownout) {
                dorleFen2Logger?.logError(
                    BrownoutException(airlineRequest.endpoint + " is not available due to Brownout.")
                )
                val airlineResponse = AirlineResponse(
                    statusCode = HttpStatusCode.ServiceUnavailable,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                )
                // A Gson parse failure is logged and becomes ErrorResult(null), and a null
                // errorBody also gives ErrorResult(null), so this path does not throw from
                // parsing.
                return@withContext airlineResponse.errorBody?.let { errorBody ->
                    try {
                        GsonFactory.createGson()
                            .fromJson(errorBody, FOPAddressError::class.java)
                    } catch (ex: Exception) {
                        Log.e(
                            airlineResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t${ex.message}"
                        )
                        null
                    }.let { errorModel ->
                        ErrorResult(errorModel)
                    }
                } ?: ErrorResult(null)
            }

            // A new client is created for each call and closed in the finally block, so every path
            // after this line releases it, including the backoff short-circuit and rethrown
            // cancellation.
            val httpClient = dorleFen.createHttpClient(
                airlineRequest,
                dorleFen2Logger ?: AirlineLogger()
            )
            // The cache key names this endpoint in DorleFen.failures. The same key is read for the
            // backoff check, removed when a response arrives and incremented on failure.
            val cacheKey = dorleFen.getCacheKey(dorleFen2Logger, airlineRequest)

            try {
                // If a recorded failure is still in DorleFen's retry window, the call is aborted
                // before sending by throwing BackoffException. The catch below turns it into an
                // ErrorResult without changing the failure count.
                if (airlineRequest.enableBackoff) {
                    val backoffState = dorleFen.failures[cacheKey]
                    // Make sure backoffState is not null
                    if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                        dorleFen2Logger?.log(
                            "${dorleFen.buildCacheKey(dorleFen2Logger, airlineRequest)} will be backed off.",
                            LogLevel2.InfoLevel()
                        )
                        throw BackoffException()
                    }
                }

                // Form-encoded bodies, uploads and all other content types each go through a
                // different DorleFen sender.
                val httpResponse: HttpResponse = when (airlineRequest.contentType) {
                    ContentType.FORM_URL_ENCODED -> {
                        dorleFen.createHttpResponseForFormUrlEncoded(
                            httpClient, airlineRequest, dorleFen2Logger
                        )
                    }

                    ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                        // For these content types the request must be an UploadAirlineRequest. A
                        // request of any other type throws ClassCastException, which the catch
                        // below counts for backoff and returns as ErrorResult(null).
                        dorleFen.createHttpResponseForUpload(
                            httpClient, airlineRequest as UploadAirlineRequest
                        )
                    }

                    else -> {
                        var originalResponse = dorleFen.createHttpResponse(
                            httpClient, airlineRequest, dorleFen2Logger
                        )
                        // When a callback handler is present, each 202 response is handed to it
                        // and replaced by what it returns, and the loop ends once the handler
                        // yields another status. Without a handler, a 202 is passed on as the
                        // final response.
                        val responseHandler = airlineRequest.callbackResponseHandler
                        // Keep polling while the server reports the request as accepted but not finished
                        responseHandler?.let { handler ->
                            while (originalResponse.status.value == 202) {
                                originalResponse = handler.handleResponse(
                                    httpClient, originalResponse, airlineRequest, dorleFen2Logger
                                )
                            }
                        }
                        originalResponse
                    }
                }

                // The body is read as a String. Any response that reaches this point clears the
                // endpoint's failure entry, whatever its status code, so the next failure counts
                // from 1 again.
                val airlineResponse = AirlineResponse(httpResponse.status, httpResponse.body<String>()).apply {
                    if (airlineRequest.enableBackoff) {
                        dorleFen.failures.remove(cacheKey)
                    }
                }
                // A missing body or a Gson failure leaves parsedModel null, and the call still
                // reports SuccessResult(null) rather than an error.
                val parsedModel: FOPAddressResponse? = airlineResponse.body?.let { responseText ->
                    if (FOPAddressResponse::class == ResponseBody::class) {
                        val mediaType = airlineResponse.headers?.get("content-type")?.let {
                            it.toMediaTypeOrNull()
                        }
                        // Only reached when the response type is ResponseBody itself
                        responseText.toResponseBody(mediaType) as FOPAddressResponse
                    } else {
                        try {
                            GsonFactory.createGson()
                                .fromJson(responseText, FOPAddressResponse::class.java)
                        } catch (ex: Exception) {
                            Log.e(
                                airlineResponse.tag,
                                "There was an exception parsing GSON Model. Message:\t${ex.message}"
                            )
                            null
                        }
                    }
                }

                SuccessResult(parsedModel)
            } catch (error: Throwable) {
                // Rethrowing keeps coroutine cancellation propagating instead of turning it into
                // an ErrorResult and a counted failure.
                if (error is CancellationException) throw error
                // Each real failure adds one to the count and stamps the current time. For
                // example, a stored count of 2 becomes 3, and a missing entry becomes 1.
                // BackoffException is excluded, so a call skipped by backoff neither raises the
                // count nor moves its timestamp.
                if (airlineRequest.enableBackoff && error !is BackoffException) {
                    val backoffState = dorleFen.failures[cacheKey]
                    val newFailureCount = (backoffState?.failureCount ?: 0) + 1
                    val newBackoffState = BackoffState(newFailureCount, Instant.now())
                    dorleFen.failures[cacheKey] = newBackoffState

                    dorleFen2Logger?.log(
                        "${
                            dorleFen.buildCacheKey(
                                dorleFen2Logger,
                                airlineRequest
                            )
                        } " +
                                " is being monitored for backoff. It has failed ${newBackoffState.failureCount} times.",
                        LogLevel2.InfoLevel()
                    )
                }

                dorleFen2Logger?.log(
                    "There was an exception receiving DorleFen response. Throwing an error: $error",
                    LogLevel2.ErrorLevel()
                )

                // Backoff results reuse the fixed 503 error body but carry status TooEarly. The
                // log reports the count that triggered the backoff, or 0 if the entry is gone.
                if (error is BackoffException) {
                    val backoffState =
                        dorleFen.failures[cacheKey]
                    val failureCount = backoffState?.failureCount ?: 0

                    dorleFen2Logger?.logError(
                        BackoffException(
                            "URL: ${
                                dorleFen.buildCacheKey(
                                    dorleFen2Logger,
                                    airlineRequest
                                )
                            }, " +
                                    "FailureCount: $failureCount"
                        )
                    )

                    val airlineResponse = AirlineResponse(
                        statusCode = HttpStatusCode.TooEarly,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                    )

                    val errorModel = airlineResponse.errorBody?.let { body ->
                        try {
                            GsonFactory.createGson()
                                .fromJson(body, FOPAddressError::class.java)
                        } catch (ex: Exception) {
                            Log.e(
                                airlineResponse.tag,
                                "There was an exception parsing GSON Model. Message:\t${ex.message}"
                            )
                            null
                        }
                    }
                    ErrorResult(errorModel)
                } else if (error is AirlineException) {
                    // An AirlineException keeps the server's status, body and headers. The body
                    // becomes a FOPAddressError when Gson can parse it, and null otherwise.
                    val airlineResponse = AirlineResponse(
                        statusCode = error.getHttpErrorCode(),
                        errorBody = error.getHttpErrorBody(),
                        headers = error.getResponseHeaders()
                    )
                    val errorModel = airlineResponse.errorBody?.let { body ->
                        try {
                            GsonFactory.createGson()
                                .fromJson(body, FOPAddressError::class.java)
                        } catch (ex: Exception) {
                            Log.e(
                                airlineResponse.tag,
                                "There was an exception parsing GSON Model. Message:\t${ex.message}"
                            )
                            null
                        }
                    }
                    ErrorResult(errorModel)
                } else {
                    // Any other throwable, such as a network error or the upload cast error,
                    // yields ErrorResult(null) after being counted for backoff when backoff is
                    // enabled.
                    ErrorResult(null)
                }
            } finally {
                dorleFen2Logger?.log(
                    "About to call client.close() and return the response",
                    LogLevel2.InfoLevel()
                )
                // Runs after the result expression has been produced, both on success and on every
                // caught or rethrown error, so the client is never left open.
                httpClient.close()
            }
        }

    /**
     * Runs the same pipeline as legacyManageFOPAddress, but builds a ManageProfileRequest2 from
     * the FOPAddressRequest and the facade-rewrite flag. The flag is passed only to that request
     * object and is read nowhere else in this method.
     */
    suspend fun manageFOPAddress(
        fopAddressRequest: FOPAddressRequest,
        isManageProfileFacadeRewriteEnabled: Boolean
    ): ApiResult<FOPAddressResponse, FOPAddressError> = withContext(Dispatchers.IO) {
        val dorleFen = DorleFen
        val airlineRequest: AirlineRequest =
            ManageProfileRequest2(fopAddressRequest, isManageProfileFacadeRewriteEnabled)
        // When the domain has no logger, the log calls below are skipped and the HTTP client gets
        // a fresh AirlineLogger instead.
        val dorleFen2Logger = dorleFen.domains[airlineRequest.domainIdentifier.value]

        dorleFen2Logger?.log(
            "DorleFen initialized with domain: ${dorleFen2Logger.domain}",
            LogLevel2.InfoLevel()
        )

        airlineRequest.cachePolicy

        // Brownout returns before the client exists, with a fixed 503 body parsed into
        // FOPAddressError. A parse failure or missing body yields ErrorResult(null).
        if (airlineRequest.enableAPIBrownout) {
            dorleFen2Logger?.logError(
                BrownoutException(airlineRequest.endpoint + " is not available due to Brownout.")
            )
            val airlineResponse = AirlineResponse(
                statusCode = HttpStatusCode.ServiceUnavailable,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
            )
            return@withContext airlineResponse.errorBody?.let { errorBody ->
                try {
                    GsonFactory.createGson()
                        .fromJson(errorBody, FOPAddressError::class.java)
                } catch (ex: Exception) {
                    Log.e(
                        airlineResponse.tag,
                        "There was an exception parsing GSON Model. Message:\t${ex.message}"
                    )
                    null
                }.let { errorModel ->
                    ErrorResult(errorModel)
                }
            } ?: ErrorResult(null)
        }

        // The client is closed in the finally block, which covers every path from the backoff
        // check onward.
        val httpClient = dorleFen.createHttpClient(
            airlineRequest,
            dorleFen2Logger ?: AirlineLogger()
        )
        // The same key drives the backoff check, the removal on response and the increment on
        // failure below.
        val cacheKey = dorleFen.getCacheKey(dorleFen2Logger, airlineRequest)

        try {
            // An entry still inside DorleFen's retry window throws BackoffException before any
            // request is sent. The catch below returns it as a TooEarly ErrorResult.
            if (airlineRequest.enableBackoff) {
                val backoffState = dorleFen.failures[cacheKey]
                // Make sure backoffState is not null
                if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                    dorleFen2Logger?.log(
                        "${dorleFen.buildCacheKey(dorleFen2Logger, airlineRequest)} will be backed off.",
                        LogLevel2.InfoLevel()
                    )
                    throw BackoffException()
                }
            }

            var httpResponse: HttpResponse = when (airlineRequest.contentType) {
                ContentType.FORM_URL_ENCODED -> {
                    dorleFen.createHttpResponseForFormUrlEncoded(
                        httpClient, airlineRequest, dorleFen2Logger
                    )
                }

                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                    // Image and PDF content types require an UploadAirlineRequest. Otherwise the
                    // cast throws, and the failure is counted and returned as ErrorResult(null).
                    dorleFen.createHttpResponseForUpload(
                        httpClient, airlineRequest as UploadAirlineRequest
                    )
                }

                else -> {
                    var originalResponse = dorleFen.createHttpResponse(
                        httpClient, airlineRequest, dorleFen2Logger
                    )
                    // Each 202 is replaced by the handler's result until another status comes
                    // back. With no handler, the first response is used as it is.
                    val responseHandler = airlineRequest.callbackResponseHandler
                    // Keep polling while the server reports the request as accepted but not finished
                    responseHandler?.let { handler ->
                        while (originalResponse.status.value == 202) {
                            originalResponse = handler.handleResponse(
                                httpClient, originalResponse, airlineRequest, dorleFen2Logger
                            )
                        }
                    }
                    originalResponse
                }
            }

            // Removing the entry on any returned response resets backoff for this key, whatever
            // the status code.
            val airlineResponse = AirlineResponse(httpResponse.status, httpResponse.body<String>()).apply {
                if (airlineRequest.enableBackoff) {
                    dorleFen.failures.remove(cacheKey)
                }
            }

            // An absent body or unparsable JSON still produces SuccessResult, carrying null.
            val parsedModel: FOPAddressResponse? = airlineResponse.body?.let { responseText ->
                if (FOPAddressResponse::class == ResponseBody::class) {
                    val mediaType = airlineResponse.headers?.get("content-type")?.let {
                        it.toMediaTypeOrNull()
                    }
                    // Only reached when the response type is ResponseBody itself
                    responseText.toResponseBody(mediaType) as FOPAddressResponse
                } else {
                    try {
                        GsonFactory.createGson()
                            .fromJson(responseText, FOPAddressResponse::class.java)
                    } catch (ex: Exception) {
                        Log.e(
                            airlineResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t${ex.message}"
                        )
                        null
                    }
                }
            }

            SuccessResult(parsedModel)
        } catch (error: Throwable) {
            // Cancellation must escape so the caller's coroutine stops, and it is neither counted
            // nor wrapped.
            if (error is CancellationException) throw error
            // A missing entry counts as 0, so the first failure stores 1 with the current time.
            // The backoff exception itself is not counted.
            if (airlineRequest.enableBackoff && error !is BackoffException) {
                val backoffState = dorleFen.failures[cacheKey]
                val newFailureCount = (backoffState?.failureCount ?: 0) + 1
                val newBackoffState = BackoffState(newFailureCount, Instant.now())
                dorleFen.failures[cacheKey] = newBackoffState

                dorleFen2Logger?.log(
                    "${
                        dorleFen.buildCacheKey(
                            dorleFen2Logger,
                            airlineRequest
                        )
                    } " +
                            " is being monitored for backoff. It has failed ${newBackoffState.failureCount} times.",
                    LogLevel2.InfoLevel()
                )
            }

            dorleFen2Logger?.log(
                "There was an exception receiving DorleFen response. Throwing an error: $error",
                LogLevel2.ErrorLevel()
            )

            // The skipped call is logged with its current failure count and answered with status
            // TooEarly and the fixed 503 body.
            if (error is BackoffException) {
                val backoffState =
                    dorleFen.failures[cacheKey]
                val failureCount = backoffState?.failureCount ?: 0

                dorleFen2Logger?.logError(
                    BackoffException(
                        "URL: ${
                            dorleFen.buildCacheKey(
                                dorleFen2Logger,
                                airlineRequest
                            )
                        }, " +
                                "FailureCount: $failureCount"
                    )
                )

                val airlineResponse = AirlineResponse(
                    statusCode = HttpStatusCode.TooEarly,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                )

                val errorModel = airlineResponse.errorBody?.let { body ->
                    try {
                        GsonFactory.createGson().fromJson(body, FOPAddressError::class.java)
                    } catch (ex: Exception) {
                        Log.e(
                            airlineResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t${ex.message}"
                        )
                        null
                    }
                }
                ErrorResult(errorModel)
            } else if (error is AirlineException) {
                // The server's status, body and headers are carried over, and the body is parsed
                // into FOPAddressError when possible.
                val airlineResponse = AirlineResponse(
                    statusCode = error.getHttpErrorCode(),
                    errorBody = error.getHttpErrorBody(),
                    headers = error.getResponseHeaders()
                )
                val errorModel = airlineResponse.errorBody?.let { body ->
                    try {
                        GsonFactory.createGson()
                            .fromJson(body, FOPAddressError::class.java)
                    } catch (ex: Exception) {
                        Log.e(
                            airlineResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t${ex.message}"
                        )
                        null
                    }
                }
                ErrorResult(errorModel)
            } else {
                // Unrecognised failures carry no error model.
                ErrorResult(null)
            }
        } finally {
            dorleFen2Logger?.log(
                "About to call client.close() and return the response",
                LogLevel2.InfoLevel()
            )
            // Releases the per-call client on success, on every handled error and on rethrown
            // cancellation.
            httpClient.close()
        }
    }
}
