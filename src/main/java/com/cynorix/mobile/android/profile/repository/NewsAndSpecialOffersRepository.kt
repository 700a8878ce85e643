/*
 * Sends a customer's news and special offers email preferences to the server and turns the reply
 * into an ApiResult. The public update method turns the Email into non-null strings, maps each
 * offer flag to "A" or "D", and builds one of two request shapes depending on isZuluEnabled; each
 * shape goes to its own private sender. Both senders run on Dispatchers.IO in the same order: look
 * up the logging domain, answer a brownout with a fixed error, refuse the call while the shared
 * DorleFen failures map says to back off, send by content type, then parse the body with Gson.
 * Failures update a backoff counter in that shared map, and the HTTP client is closed in a finally
 * block once it exists.
 */
package com.cynorix.mobile.android.profile.repository

import android.content.Context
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
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo
import com.cynorix.mobile.android.core.domain.profile.ManageProfileNewsAndSpecialOffersUpdateAirlineRequest
import com.cynorix.mobile.android.core.domain.profile.request.ContactInfoNewsAndSpecialOffer
import com.cynorix.mobile.android.core.domain.profile.request.EmailNewsAndSpecialOffer
import com.cynorix.mobile.android.core.domain.profile.request.NewsAndSpecialOffersRequest
import com.cynorix.mobile.android.core.domain.profile.request.NewsAndSpecialOffersUpdateNotificationsRequest
import com.cynorix.mobile.android.core.domain.profile.request.ReasonForContactNewsAndSpecialOffer
import com.cynorix.mobile.android.profile.model.ContactInfoNewsAndSpecialOffers
import com.cynorix.mobile.android.profile.model.EmailNewsAndSpecialOffers
import com.cynorix.mobile.android.profile.model.ManageNewsAndSpecialOffersRequest
import com.cynorix.mobile.android.profile.model.NewsAndSpecialOffersResponse
import com.cynorix.mobile.android.profile.model.NewsAndSpecialOffersUpdateRequest
import com.cynorix.mobile.android.profile.model.ReasonsForContactNewsAndSpecialOffers
import com.cynorix.mobile.android.profile.model.UpdateNotificationsRequest
import com.cynorix.mobile.services.bean.profile.Email
import com.cynorix.mobile.services.bean.profile.EventCodeType
import info.AppInfo2
import info.DeviceInfoProvider
import logging.LogLevel
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.ktor.util.reflect.typeInfo
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Has no fields of its own. The only state it touches is DorleFen's domains and failures maps, so
 * two calls with the same cache key see each other's backoff counts, whichever sender made them.
 */
class NewsAndSpecialOffersRepository {

    /**
     * Each map entry becomes one reason: the key is the reason code, the flag picks the offer code
     * ("A" for true, "D" for false), and the event code is always EventCodeType.PR. For example
     * {"K1" to true, "K2" to false} gives two reasons with offer codes "A" then "D", in the map's
     * iteration order. An empty map gives an empty list.
     */
    private fun mapReasonsForContact(offersList: Map<String, Boolean>): List<ReasonsForContactNewsAndSpecialOffers> {
        return offersList.map { (key, value) ->
            ReasonsForContactNewsAndSpecialOffers(
                offerCode = if (value) "A" else "D",
                eventCode = EventCodeType.PR.value(),
                reasonCode = key
            )
        }
    }

    /**
     * Same mapping as mapReasonsForContact, but into the model used by the Zulu request: the key
     * goes to interestCode and the flag to actionCode ("A" for true, "D" for false).
     */
    private fun mapReasonForContact(offersList: Map<String, Boolean>): List<ReasonForContactNewsAndSpecialOffer> {
        return offersList.map { (key, value) ->
            ReasonForContactNewsAndSpecialOffer(
                actionCode = if (value) "A" else "D",
                eventCode = EventCodeType.PR.value(),
                interestCode = key
            )
        }
    }

    /**
     * Sends the Zulu-branch request. The facade flag only goes into the airline request wrapper.
     * Outcomes: brownout or backoff give ErrorResult with a NetworkError parsed from a fixed JSON
     * body; a received reply gives SuccessResult2, whose data is null if the body was null or
     * unparsable; an AirlineException gives ErrorResult with its parsed error body; any other
     * throwable inside the try gives ErrorResult(null). Only CancellationException is rethrown
     * from the catch.
     */
    private suspend fun sendNewsAndSpecialOffersRequest(
        newsAndSpecialOffersRequest: NewsAndSpecialOffersRequest,
        isManageProfileFacadeRewriteEnabled: Boolean
    ): ApiResult<NewsAndSpecialOffersResponse, NetworkError> {
        // The lambda's value is the method's result, which is why every exit uses
        // return@withContext; the network call and Gson parsing run on the IO dispatcher rather
        // than on the caller's dispatcher.
        return withContext(Dispatchers.IO) {
            val dorleFen: DorleFen = DorleFen
            val airlineRequest = ManageProfileNewsAndSpecialOffersUpdateAirlineRequest(
                newsAndSpecialOffersRequest,
                isManageProfileFacadeRewriteEnabled
            )

            // If a domain is provided, get the corresponding domain to use when logging
            val domain = dorleFen.domains[airlineRequest.domainIdentifier.value]
            // domain is null when DorleFen has no entry for this request's domain identifier.
            // Every later log call then uses ?. and is skipped, and the HTTP client gets a new
            // AirlineLogger instead.
            if (domain != null) {
                domain.log(
                    "DorleFen initialized with domain: " + domain.domain,
                    LogLevel.InfoLevel()
                )
            }

            // The cache policy is read, but no cached response is used
            airlineRequest.cachePolicy

            //Check if Brownout is on
            if (airlineRequest.enableAPIBrownout) {
                // Brownout returns before any client is created, so there is nothing to close, no
                // request is sent and the failures map is not touched.
                domain?.logException(
                    BrownoutException(
                        airlineRequest.endpoint + " is not available due to Brownout."
                    )
                )
                // The error body is a fixed JSON string with errorCode "503" that is parsed into
                // NetworkError just below.
                val brownResponse = AirlineResponse(
                    statusCode = HttpStatusCode.ServiceUnavailable,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                // A Gson failure is logged under the response's tag and yields null instead of
                // propagating, so the caller still receives an ErrorResult, just without a
                // NetworkError.
                val parsedBody: com.cynorix.mobile.android.basemodule.network.models.NetworkError? = if (brownResponse.errorBody != null) {
                    try {
                        GsonFactory.createGson().fromJson(
                            brownResponse.errorBody,
                            com.cynorix.mobile.android.basemodule.network.models.NetworkError::class.java
                        )
                    } catch (exception: Exception) {
                        Log.e(
                            brownResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t" + exception.message
                        )
                        null
                    }
                } else {
                    null
                }
                return@withContext ErrorResult<com.cynorix.mobile.android.basemodule.network.models.NetworkError>(parsedBody)
            }

            // Send the initial request
            val client = dorleFen.createHttpClient(request = airlineRequest, logger = domain ?: AirlineLogger())
            // This key names the request in dorleFen.failures; the backoff check, the reset on
            // success and the increment on failure all use it, so they must agree for the count to
            // work.
            val cacheKey = dorleFen.getCacheKey(domain, airlineRequest)
            try {
                //Check if should backoff
                if (airlineRequest.enableBackoff) {
                    // When a failure is on record and isInRetryBackoff returns true, nothing is
                    // sent: BackoffException is thrown and the catch below turns it into an error
                    // result without counting another failure.
                    val currentState = dorleFen.failures[cacheKey]
                    if (currentState != null && dorleFen.isInRetryBackoff(currentState)) {
                        domain?.log(
                            dorleFen.buildCacheKey(domain, airlineRequest)
                                    + " will be backed off.",
                            LogLevel.InfoLevel()
                        )
                        throw BackoffException()
                    }
                }

                // The send path is chosen by content type: form-encoded, file upload for PNG, JPEG
                // and PDF, or the default path for every other type.
                var airlineHttpResponse: HttpResponse
                when (airlineRequest.contentType) {
                    ContentType.FORM_URL_ENCODED -> {
                        airlineHttpResponse = dorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest, domain)
                    }
                    ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                        // The upload path needs the request to be an UploadAirlineRequest; any
                        // other type throws ClassCastException, which falls into the generic catch
                        // branch and, with backoff enabled, is counted as a failure.
                        airlineHttpResponse = dorleFen.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)
                    }
                    else -> {
                        airlineHttpResponse = dorleFen.createHttpResponse(client, airlineRequest, domain)

                        // Check for a callback response handler...
                        val callback = airlineRequest.callbackResponseHandler
                        // Only the default path uses the callback handler. Each 202 reply is
                        // handed back to it once more; for example replies 202, 202, 200 mean two
                        // handler calls, and the 200 continues below.
                        if (callback != null) {

                            // Keep handing the response to the callback handler while the status is 202
                            while (airlineHttpResponse.status.value == 202) {
                                airlineHttpResponse = callback.handleResponse(client, airlineHttpResponse, airlineRequest, domain)
                            }
                        }
                    }
                }
                // The body is read as a String from the final response. Its status is stored but
                // not checked here, so any response that reaches this line continues on the
                // success path.
                val response = AirlineResponse(statusCode = airlineHttpResponse.status, body = airlineHttpResponse.call.body(typeInfo<String>()) as String)

                // Restore backoff values when successful
                if (airlineRequest.enableBackoff) {
                    // Removing the entry resets the count, so the next failure after a success
                    // starts again at 1.
                    dorleFen.failures.remove(cacheKey)
                }

                // A null body gives null data. Otherwise the ResponseBody branch wraps the raw
                // text with the reply's content type, and every other type is parsed by Gson.
                val parsedBody: NewsAndSpecialOffersResponse? = if (response.body != null) {
                    if (NewsAndSpecialOffersResponse::class == ResponseBody::class) {
                        val headers = response.headers
                        val mediaType = headers?.get("content-type")?.toMediaTypeOrNull()

                        @Suppress("UNCHECKED_CAST")
                        response.body.toResponseBody(mediaType) as NewsAndSpecialOffersResponse
                    } else {
                        try {
                            // A malformed body is logged and gives null data, so SuccessResult2
                            // can carry null even though a reply arrived.
                            GsonFactory.createGson().fromJson(response.body, NewsAndSpecialOffersResponse::class.java)
                        } catch (exception: Exception) {
                            Log.e(
                                response.tag,
                                "There was an exception parsing GSON Model. Message:\t" + exception.message
                            )
                            null
                        }
                    }
                } else {
                    null
                }

                return@withContext SuccessResult2(data = parsedBody)
            } catch (error: Throwable) {
                // Rethrowing first lets coroutine cancellation propagate normally; without it a
                // cancelled call would be counted as a backoff failure and reported as an
                // ErrorResult.
                if (error is CancellationException) throw error
                // If there was a failure and this request should be monitored with the Backoff service, record the failure
                if (airlineRequest.enableBackoff && error !is BackoffException) {
                    // The count grows by one from whatever is stored: no entry gives 0 + 1 = 1, a
                    // stored 2 gives 3, each stamped with Instant.now(). BackoffException is
                    // excluded above, so refused calls do not add to the count.
                    val currentState = dorleFen.failures[cacheKey]
                    val failureCount = currentState?.failureCount ?: 0
                    val backoffState = BackoffState(failureCount + 1, Instant.now())
                    dorleFen.failures.put(cacheKey, backoffState)
                    domain?.log(
                        dorleFen.buildCacheKey(domain, airlineRequest)
                                + "  is being monitored for backoff. It has failed "
                                + backoffState.failureCount
                                + " times.", LogLevel.InfoLevel()
                    )
                }

                domain?.log("There was an exception receiving DorleFen response. Throwing an error: $error", LogLevel.ErrorLevel())
                // For a refused call the logged count is the stored one, unchanged by this
                // attempt. The result is built from a TooEarly response carrying the same fixed
                // JSON body as the brownout case.
                if (error is BackoffException) {
                    val currentState = dorleFen.failures[cacheKey]
                    val failureCount = currentState?.failureCount ?: 0
                    domain?.logException(
                        BackoffException(
                            "URL: " + dorleFen.buildCacheKey(domain, airlineRequest)
                                    + ", FailureCount: " + failureCount
                        )
                    )
                    val backoffResponse = AirlineResponse(
                        statusCode = HttpStatusCode.TooEarly,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    )
                    val parsedBody: com.cynorix.mobile.android.basemodule.network.models.NetworkError? = if (backoffResponse.errorBody != null) {
                        try {
                            GsonFactory.createGson().fromJson(
                                backoffResponse.errorBody,
                                com.cynorix.mobile.android.basemodule.network.models.NetworkError::class.java
                            )
                        } catch (exception: Exception) {
                            Log.e(
                                backoffResponse.tag,
                                "There was an exception parsing GSON Model. Message:\t" + exception.message
                            )
                            null
                        }
                    } else {
                        null
                    }
                    return@withContext ErrorResult(parsedBody)
                } else if (error is AirlineException) {
                    // The exception supplies the HTTP status, error body and headers. Only the
                    // body is parsed; a null or unparsable body gives ErrorResult(null).
                    val failureResponse = AirlineResponse(
                        statusCode = error.getHttpErrorCode(),
                        errorBody = error.getHttpErrorBody(),
                        headers = error.getResponseHeaders()
                    )
                    val parsedBody: com.cynorix.mobile.android.basemodule.network.models.NetworkError? = if (failureResponse.errorBody != null) {
                        try {
                            GsonFactory.createGson().fromJson(
                                failureResponse.errorBody,
                                com.cynorix.mobile.android.basemodule.network.models.NetworkError::class.java
                            )
                        } catch (exception: Exception) {
                            Log.e(
                                failureResponse.tag,
                                "There was an exception parsing GSON Model. Message:\t" + exception.message
                            )
                            null
                        }
                    } else {
                        null
                    }
                    return@withContext ErrorResult(parsedBody)
                } else {
                    // Any other throwable from sending or reading the body gives an ErrorResult
                    // with no NetworkError; with backoff enabled it has already been counted
                    // above.
                    return@withContext ErrorResult<com.cynorix.mobile.android.basemodule.network.models.NetworkError>(null)
                }
            } finally {
                domain?.log(
                    "About to call client.close() and return the response", LogLevel.InfoLevel()
                )
                // Runs after every return in try and catch and after a rethrown cancellation, so
                // the client created before the try is closed whatever the outcome.
                client.close()
            }
        }
    }

    /**
     * Sends the non-Zulu request wrapped in ManageNewsAndSpecialOffersRequest. It takes the same
     * steps as sendNewsAndSpecialOffersRequest and writes to the same DorleFen failures map, but
     * its code is separate, so a change to the steps in one sender is not picked up by the other.
     */
    private suspend fun sendNewsAndSpecialOffersUpdateRequest(
        newsAndSpecialOffersUpdateRequest: NewsAndSpecialOffersUpdateRequest
    ): ApiResult<NewsAndSpecialOffersResponse, NetworkError> {
        // The IO dispatcher runs the whole call, and the lambda's value becomes the result, hence
        // the return@withContext labels.
        return withContext(Dispatchers.IO) {
            val dorleFen: DorleFen = DorleFen
            val airlineRequest = ManageNewsAndSpecialOffersRequest(newsAndSpecialOffersUpdateRequest)

            // If a domain is provided, get the corresponding domain to use when logging
            val domain = dorleFen.domains[airlineRequest.domainIdentifier.value]
            // Logging below is skipped when no domain is registered for this request's identifier;
            // the client then falls back to a new AirlineLogger.
            if (domain != null) {
                domain.log(
                    "DorleFen initialized with domain: " + domain.domain,
                    LogLevel.InfoLevel()
                )
            }

            // The cache policy is read, but no cached response is used
            airlineRequest.cachePolicy

            //Check if Brownout is on
            if (airlineRequest.enableAPIBrownout) {
                // A brownout ends the call here, before the client exists, so no finally block
                // runs and no failure is recorded.
                domain?.logException(
                    BrownoutException(
                        airlineRequest.endpoint + " is not available due to Brownout."
                    )
                )
                val brownResponse = AirlineResponse(
                    statusCode = HttpStatusCode.ServiceUnavailable,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                // The fixed brownout body is parsed into NetworkError; a Gson failure is logged
                // and gives ErrorResult(null).
                val parsedBody: com.cynorix.mobile.android.basemodule.network.models.NetworkError? = if (brownResponse.errorBody != null) {
                    try {
                        GsonFactory.createGson().fromJson(
                            brownResponse.errorBody,
                            com.cynorix.mobile.android.basemodule.network.models.NetworkError::class.java
                        )
                    } catch (exception: java.lang.Exception) {
                        Log.e(
                            brownResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t" + exception.message
                        )
                        null
                    }
                } else {
                    null
                }
                return@withContext ErrorResult<com.cynorix.mobile.android.basemodule.network.models.NetworkError>(parsedBody)
            }

            // Send the initial request
            val client = dorleFen.createHttpClient(request = airlineRequest, logger = domain ?: AirlineLogger())
            // Same key for the backoff check, the reset after a reply and the increment after a
            // failure.
            val cacheKey = dorleFen.getCacheKey(domain, airlineRequest)
            try {
                //Check if should backoff
                if (airlineRequest.enableBackoff) {
                    // A stored failure that isInRetryBackoff still reports as active stops the
                    // call before sending by throwing BackoffException.
                    val currentState = dorleFen.failures[cacheKey]
                    if (currentState != null && dorleFen.isInRetryBackoff(currentState)) {
                        domain?.log(
                            dorleFen.buildCacheKey(domain, airlineRequest)
                                    + " will be backed off.",
                            LogLevel.InfoLevel()
                        )
                        throw BackoffException()
                    }
                }

                var airlineHttpResponse: HttpResponse
                // Form-encoded and upload content types use their own DorleFen senders; every
                // other type goes through createHttpResponse and the optional callback handler.
                when (airlineRequest.contentType) {
                    ContentType.FORM_URL_ENCODED -> {
                        airlineHttpResponse = dorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest, domain)
                    }
                    ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                        // Requires an UploadAirlineRequest; otherwise the cast throws and the
                        // generic error branch below returns ErrorResult(null).
                        airlineHttpResponse = dorleFen.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)
                    }
                    else -> {
                        airlineHttpResponse = dorleFen.createHttpResponse(client, airlineRequest, domain)

                        // Check for a callback response handler...
                        val callback = airlineRequest.callbackResponseHandler
                        // While replies keep the 202 status, each one goes back to the callback
                        // handler, and only the first non-202 reply continues.
                        if (callback != null) {

                            // Keep handing the response to the callback handler while the status is 202
                            while (airlineHttpResponse.status.value == 202) {
                                airlineHttpResponse = callback.handleResponse(client, airlineHttpResponse, airlineRequest, domain)
                            }
                        }
                    }
                }
                // The final reply's body is read as a String; its status is not checked before the
                // success path.
                val response = AirlineResponse(statusCode = airlineHttpResponse.status, body = airlineHttpResponse.call.body(typeInfo<String>()) as String)


                // A completed reply clears the stored failure state for this key, so later calls
                // are no longer backed off.
                if (airlineRequest.enableBackoff) {
                    dorleFen.failures.remove(cacheKey)
                }

                // Null body gives null data; otherwise the body is either wrapped as a
                // ResponseBody with the reply's content type or parsed by Gson.
                val parsedBody: NewsAndSpecialOffersResponse? = if (response.body != null) {
                    if (NewsAndSpecialOffersResponse::class == ResponseBody::class) {
                        val headers = response.headers
                        val mediaType = headers?.get("content-type")?.toMediaTypeOrNull()

                        @Suppress("UNCHECKED_CAST")
                        response.body.toResponseBody(mediaType) as NewsAndSpecialOffersResponse
                    } else {
                        try {
                            // A Gson failure is logged and the result is still SuccessResult2,
                            // with null data.
                            GsonFactory.createGson().fromJson(response.body, NewsAndSpecialOffersResponse::class.java)
                        } catch (exception: Exception) {
                            Log.e(
                                response.tag,
                                "There was an exception parsing GSON Model. Message:\t" + exception.message
                            )
                            null
                        }
                    }
                } else {
                    null
                }

                return@withContext SuccessResult2(data = parsedBody)
            } catch (error: Throwable) {
                // Cancellation must escape before the backoff bookkeeping, or a cancelled call
                // would raise the failure count.
                if (error is CancellationException) throw error
                if (airlineRequest.enableBackoff && error !is BackoffException) {
                    val currentState = dorleFen.failures[cacheKey]
                    // Adds one to the stored count, so a third failure in a row stores 3 with the
                    // current time.
                    val failureCount = currentState?.failureCount ?: 0
                    val backoffState = BackoffState(failureCount + 1, Instant.now())
                    dorleFen.failures.put(cacheKey, backoffState)
                    domain?.log(
                        dorleFen.buildCacheKey(domain, airlineRequest)
                                + "  is being monitored for backoff. It has failed "
                                + backoffState.failureCount
                                + " times.", LogLevel.InfoLevel()
                    )
                }

                domain?.log("There was an exception receiving DorleFen response. Throwing an error: $error", LogLevel.ErrorLevel())
                // The if-else is the returned value: backoff, AirlineException and any other error
                // each build their own ErrorResult.
                return@withContext if (error is BackoffException) {
                    val currentState = dorleFen.failures[cacheKey]
                    val failureCount = currentState?.failureCount ?: 0
                    domain?.logException(
                        BackoffException(
                            "URL: " + dorleFen.buildCacheKey(domain, airlineRequest)
                                    + ", FailureCount: " + failureCount
                        )
                    )
                    val backoffResponse = AirlineResponse(
                        statusCode = HttpStatusCode.TooEarly,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    )
                    val parsedBody: com.cynorix.mobile.android.basemodule.network.models.NetworkError? = if (backoffResponse.errorBody != null) {
                        try {
                            GsonFactory.createGson().fromJson(
                                backoffResponse.errorBody,
                                com.cynorix.mobile.android.basemodule.network.models.NetworkError::class.java
                            )
                        } catch (exception: Exception) {
                            Log.e(
                                backoffResponse.tag,
                                "There was an exception parsing GSON Model. Message:\t" + exception.message
                            )
                            null
                        }
                    } else {
                        null
                    }
                    ErrorResult<com.cynorix.mobile.android.basemodule.network.models.NetworkError>(parsedBody)
                } else if (error is AirlineException) {
                    // Status, body and headers come from the exception; only the body is parsed
                    // into NetworkError.
                    val failureResponse = AirlineResponse(
                        statusCode = error.getHttpErrorCode(),
                        errorBody = error.getHttpErrorBody(),
                        headers = error.getResponseHeaders()
                    )
                    val parsedBody: com.cynorix.mobile.android.basemodule.network.models.NetworkError? = if (failureResponse.errorBody != null) {
                        try {
                            GsonFactory.createGson().fromJson(
                                failureResponse.errorBody,
                                com.cynorix.mobile.android.basemodule.network.models.NetworkError::class.java
                            )
                        } catch (exception: Exception) {
                            Log.e(
                                failureResponse.tag,
                                "There was an exception parsing GSON Model. Message:\t" + exception.message
                            )
                            null
                        }
                    } else {
                        null
                    }
                    ErrorResult<com.cynorix.mobile.android.basemodule.network.models.NetworkError>(parsedBody)
                } else {
                    // Errors of any other kind carry no NetworkError.
                    ErrorResult<com.cynorix.mobile.android.basemodule.network.models.NetworkError>(null)
                }
            } finally {
                domain?.log(
                    "About to call client.close() and return the response", LogLevel.InfoLevel()
                )
                // Closes the client on every path that reached the try, including early returns
                // and rethrown cancellation.
                client.close()
            }
        }
    }

    /**
     * Replaces each nullable Email field, and the contact info id and type, with an empty string
     * so the request models get non-null values; isPrimaryAddress is passed through unchanged.
     * isZuluEnabled picks both the request shape and the sender. context is used only in the
     * non-Zulu branch, for RequestInfo, and isManageProfileFacadeRewriteEnabled only in the Zulu
     * branch.
     */
    suspend fun updateNewsAndSpecialOffers(
        email: Email,
        skymilesNumber: String,
        offersList: Map<String, Boolean>,
        isZuluEnabled: Boolean,
        isManageProfileFacadeRewriteEnabled: Boolean,
        context: Context
    ): ApiResult<NewsAndSpecialOffersResponse, NetworkError> {
        val emailId = email.id ?: ""
        val emailType = email.type ?: ""
        val emailAddressValue = email.emailAddress ?: ""
        val emailLocationCode = email.emailLocationCode ?: ""
        val emailFormatType = email.emailFormatType ?: ""
        val isPrimaryAddress = email.isPrimaryAddress
        val contactTypeValue = email.contactInfo.type ?: ""
        val contactIdValue = email.contactInfo.id ?: ""

        // In both branches enableMarketing is always "Y"; the opt-in or opt-out of each offer is
        // carried only by the "A" or "D" codes from offersList.
        return if (isZuluEnabled) {
            // The email is sent as valid (invalidEmailFlag false), wrapped as the single element of
            // channels.
            val newsAndOffers = NewsAndSpecialOffersUpdateNotificationsRequest(
                channels = listOf(
                    EmailNewsAndSpecialOffer(
                        emailAddress = emailAddressValue,
                        emailFormatType = emailFormatType,
                        emailLocationCode = emailLocationCode,
                        id = emailId,
                        invalidEmailFlag = false,
                        isPrimaryAddress = isPrimaryAddress,
                        type = emailType,
                        contactInfo = ContactInfoNewsAndSpecialOffer(
                            id = contactIdValue,
                            type = contactTypeValue,
                            reasonsForContact = mapReasonForContact(offersList)
                        )
                    )
                ),
                enableMarketing = "Y",
                skymilesNumber = skymilesNumber
            )
            // The sender's result is returned unchanged, so the caller sees its ErrorResult or
            // SuccessResult2 directly.
            sendNewsAndSpecialOffersRequest(
                NewsAndSpecialOffersRequest(
                    updateNotificationsRequest = newsAndOffers
                ),
                isManageProfileFacadeRewriteEnabled = isManageProfileFacadeRewriteEnabled
            )
        } else {
            // RequestInfo is built from app and device info on every call, which is why this
            // branch needs context.
            val requestInfo = RequestInfo.create(
                AppInfo2.get(context),
                DeviceInfoProvider.get()
            )

            // No invalid-email flag is sent; the contact info type comes from email.contactInfo.
            val newsAndOffers = UpdateNotificationsRequest(
                enableMarketing = "Y",
                skyMilesNumber = skymilesNumber,
                channel = EmailNewsAndSpecialOffers(
                    id = emailId,
                    type = emailType,
                    emailAddress = emailAddressValue,
                    isPrimaryAddress = isPrimaryAddress,
                    emailLocationCode = emailLocationCode,
                    emailFormatType = emailFormatType,
                    invalidEmailFlag = null,
                    contactInfo = ContactInfoNewsAndSpecialOffers(
                        reasonsForContact = mapReasonsForContact(offersList),
                        id = contactIdValue,
                        type = contactTypeValue
                    )
                )
            )
            // The request info and notifications body travel together; reasons come from
            // mapReasonsForContact, so the codes land in offerCode and reasonCode rather than
            // actionCode and interestCode.
            sendNewsAndSpecialOffersUpdateRequest(
                NewsAndSpecialOffersUpdateRequest(
                    requestInfo = requestInfo,
                    updateNotificationsRequest = newsAndOffers
                )
            )
        }
    }


    /**
     * Named companion with no members in this class; code can refer to it as
     * NewsAndSpecialOffersRepository.Factory.
     */
    companion object Factory
}
