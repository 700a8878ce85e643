/*
 * Builds and sends the complimentary-upgrade requests for the manage and process flows, and turns
 * every outcome into an ApiResult carrying either the parsed response or a NetworkError. The two
 * long methods follow one pipeline in a fixed order. They build request info and the airline
 * request, pick a logger by domain and stop early on brownout. Then they open a client, apply the
 * backoff gate, send by content type, read the body as text and parse it with Gson, and close the
 * client in finally. The shared state is DorleFen's failures map, keyed per request: failed calls
 * raise the count stored for their key, a success removes the entry, and a stored entry can block
 * later calls before any network traffic. The other two public methods only switch to
 * Dispatchers.IO and delegate.
 */
package com.cynorix.mobile.android.core.domain.complimentaryupgrade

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
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo
import com.cynorix.mobile.android.core.domain.checkin.complimentaryupgrade.request.Passenger
import com.cynorix.mobile.android.core.domain.checkin.complimentaryupgrade.request.SegmentInfo
import com.cynorix.mobile.android.core.domain.complimentaryupgrade.checkin.ProcessComplimentaryUpgradeAirlineRequest
import com.cynorix.mobile.android.core.domain.complimentaryupgrade.checkin.request.ComplimentaryUpgradeRequest
import com.cynorix.mobile.android.core.domain.complimentaryupgrade.checkin.request.ProcessComplimentaryUpgradeRequest
import com.cynorix.mobile.android.core.domain.complimentaryupgrade.checkin.request.ProcessComplimentaryUpgradeRequestInfo
import com.cynorix.mobile.android.core.domain.complimentaryupgrade.checkin.request.UpgradeSegmentRequest
import com.cynorix.mobile.android.core.domain.complimentaryupgrade.checkin.response.ProcessComplimentaryUpgradeResponse
import com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.ManageComplimentaryUpgradeAirlineRequest
import com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.request.ManageComplimentaryUpgradeNewRequest
import com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.request.ManageComplimentaryUpgradeRequest
import com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.request.ManageComplimentaryUpgradeRequestFlightList
import com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.response.ManageComplimentaryUpgradeResponse
import com.cynorix.mobile.android.core.domain.utils.getRequestInfo
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Runs the complimentary-upgrade calls through DorleFen on Dispatchers.IO. Every outcome is
 * returned as an ApiResult with a NetworkError, never thrown, except errors raised before the
 * inner try.
 */
class ComplimentaryUpgradeDataSource {

    /**
     * Switches to Dispatchers.IO and passes both arguments unchanged to
     * fetchManageComplimentaryUpgradeFromNetwork. Here the brownout flag comes from the caller,
     * whereas manageComplimentaryUpgrade reads its brownout flag from the airline request it
     * builds.
     */
    suspend fun fetchManageComplimentaryUpgrade(
        request: ManageComplimentaryUpgradeNewRequest,
        enableAPIBrownout: Boolean
    ): ApiResult<ManageComplimentaryUpgradeResponse, NetworkError> {
        return withContext(Dispatchers.IO) {
            fetchManageComplimentaryUpgradeFromNetwork(request, enableAPIBrownout)
        }
    }

    /**
     * Takes the common RequestInfo from getRequestInfo and overwrites its deviceType with the
     * screen density range. Because also returns its receiver, the caller gets that same mutated
     * object, not a new one.
     */
    private fun getManageComplimentaryUpgradeRequestInfo(screenDensityRange: String): RequestInfo {
        return getRequestInfo().also {
            it.deviceType = screenDensityRange
        }
    }

    /**
     * Sends a manage request built from a confirmation number, a passenger name and a flight list,
     * and maps every result, success or failure, to an ApiResult.
     */
    suspend fun manageComplimentaryUpgrade(
        screenDensityRange: String,
        confirmationNumber: String,
        passengerFirstName: String,
        passengerLastName: String,
        flightList: List<ManageComplimentaryUpgradeRequestFlightList>
    ): ApiResult<ManageComplimentaryUpgradeResponse, NetworkError> {
        return withContext(Dispatchers.IO) {
            DorleFen.run {

                val requestInfo = getManageComplimentaryUpgradeRequestInfo(screenDensityRange)
                // Arguments are positional and follow a different order from this method's
                // parameters, so first name, last name and confirmation number must stay in
                // exactly this order or the strings would land in the wrong fields.
                val complimentaryUpgradeRequest = ManageComplimentaryUpgradeRequest(requestInfo, flightList, passengerFirstName, passengerLastName, confirmationNumber)

                val airlineRequest = ManageComplimentaryUpgradeAirlineRequest(complimentaryUpgradeRequest)
                // The domain identifier selects the logger from domains. When no logger is
                // registered for that domain, logger is null and every logger?. call below is
                // skipped without notice.
                val domainName = airlineRequest.domainIdentifier.value

                // find out domain

                val logger = domains[domainName]

                logger?.log(
                    "DorleFen initialized with domain: ${logger.domain}",
                    LogLevel.InfoLevel(),
                )

                val cachePolicy = airlineRequest.cachePolicy
                val enableAPIBrownout = airlineRequest.enableAPIBrownout
                // When brownout is set, the method returns before createHttpClient. No client is
                // opened, the finally block below never runs for this path, and the failures map
                // is not touched.
                if (enableAPIBrownout) {

                    logger?.logException(
                        BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."),
                    )

                    // The error response is built locally with 503 ServiceUnavailable and a fixed
                    // JSON body. Only that body is parsed into NetworkError, so the HTTP status
                    // itself never reaches the caller.
                    val airlineResponse = AirlineResponse(
                        HttpStatusCode.ServiceUnavailable,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                    )

                    val json = airlineResponse.errorBody
                    val networkError =
                        json?.let {
                            // If Gson cannot parse the body, the exception is logged and
                            // networkError becomes null, so the caller receives ErrorResult(null).
                            try {
                                GsonFactory.createGson().fromJson(json, NetworkError::class.java)
                            } catch (exception: Exception) {
                                Log.e(
                                    airlineResponse.tag,
                                    "There was an exception parsing GSON Model. Message:\t${exception.message}",
                                )
                                null
                            }
                        }

                    return@withContext ErrorResult(networkError)
                }

                // The client receives a fresh AirlineLogger when no domain logger exists. It
                // therefore always has a logger, even though this method's own log calls are
                // skipped in that case.
                val client = createHttpClient(airlineRequest, logger ?: AirlineLogger())

                // key names this request in the shared failures map. The same key is used below to
                // read, clear and increment the failure state, so all three act on one entry;
                // buildCacheKey is used only to build log text.
                val key = getCacheKey(logger, airlineRequest)

                // The outer try exists so that client.close() in finally runs after every later
                // path, including the rethrown CancellationException.
                try {
                    val response: ApiResult<ManageComplimentaryUpgradeResponse, NetworkError> =
                        try {
                            // Backoff gate: with no entry in failures the request goes ahead. With
                            // an entry, isInRetryBackoff decides from the stored BackoffState
                            // whether to skip the network call. The thrown BackoffException is
                            // caught below and turned into an ErrorResult without being counted as
                            // a new failure.
                            if (airlineRequest.enableBackoff) {
                                val failureCount = failures[key]

                                if (failureCount != null) {
                                    if (isInRetryBackoff(failureCount)) {
                                        logger?.log(
                                            "${buildCacheKey(logger, airlineRequest)} will be backed off.",
                                            LogLevel.InfoLevel(),
                                        )
                                        throw BackoffException()
                                    }
                                }
                            }

                            var airlineResponse =
                                when (airlineRequest.contentType) {
                                    // Form-encoded requests go through their own builder, and the
                                    // callback follow-up below does not apply to them.
                                    ContentType.FORM_URL_ENCODED -> {
                                        createHttpResponseForFormUrlEncoded(client, airlineRequest, logger)
                                    }
                                    ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                                        // This branch requires an UploadAirlineRequest. A request
                                        // of any other type throws ClassCastException here, which
                                        // the catch maps to ErrorResult(null) and, with backoff
                                        // on, counts as a failure.
                                        createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)
                                    }
                                    else -> {
                                        var response = createHttpResponse(client, airlineRequest, logger)
                                        val callbackHandler = airlineRequest.callbackResponseHandler
                                        if (callbackHandler != null) {
                                            // let the handler follow up while the server answers 202 Accepted
                                            while (response.status.value == 202) {
                                                // Each handleResponse result replaces response, so
                                                // the next status check sees the handler's latest
                                                // answer. Without a handler, a 202 response is
                                                // passed on and read like any other status.
                                                response = callbackHandler.handleResponse(client, response, airlineRequest, logger)
                                            }
                                        }

                                        response
                                    }
                                }

                            // The body is read once as a String and paired with the final status.
                            // Reaching this line means nothing was thrown, so for backoff purposes
                            // the call counts as a success whatever that status is.
                            val airlineResponseSuccess =
                                AirlineResponse(
                                    airlineResponse.status,
                                    airlineResponse.body<String>(),
                                )

                            if (airlineRequest.enableBackoff) {
                                // Removing the key resets backoff for this request. For example,
                                // after three recorded failures one success clears the entry, and
                                // the next failure stores a count of 1 again.
                                failures.remove(key)
                            }
                            // A null body, or a body Gson cannot parse into the response class,
                            // yields SuccessResult(null) rather than an error, so callers must
                            // handle a null value on success.
                            SuccessResult(
                                airlineResponseSuccess.body?.let { body ->
                                    if (ManageComplimentaryUpgradeResponse::class == ResponseBody::class) {
                                        body.toResponseBody(
                                            airlineResponseSuccess.headers?.get("content-type")?.let {
                                                contentType -> contentType.toMediaTypeOrNull()
                                            },
                                        ) as ManageComplimentaryUpgradeResponse
                                    } else {
                                        try {
                                            GsonFactory.createGson()
                                                .fromJson(
                                                    body,
                                                    ManageComplimentaryUpgradeResponse::class.java,
                                                )
                                        } catch (exception: Exception) {
                                            Log.e(
                                                airlineResponseSuccess.tag,
                                                "There was an exception parsing GSON Model. Message:\t${exception.message}",
                                            )
                                            null
                                        }
                                    }
                                },
                            )
                        } catch (throwable: Throwable) {
                            // Cancellation is rethrown before any bookkeeping. A cancelled
                            // coroutine therefore stops instead of returning a result, never
                            // raises the failure count, and still closes the client in finally.
                            if (throwable is CancellationException) throw throwable
                            if (airlineRequest.enableBackoff) {

                                // With no entry the count starts at 0, so the first failure stores
                                // 1 with the current Instant, the second stores 2, and so on; the
                                // timestamp is refreshed on each failure. BackoffException is
                                // excluded so that a skipped call does not extend its own backoff.
                                if (throwable !is BackoffException) {
                                    val failureCount = failures[key]?.failureCount ?: 0
                                    val failureState =
                                        BackoffState(
                                            failureCount + 1,
                                            Instant.now(),
                                        )

                                    failures[key] = failureState

                                    logger?.log(
                                        "${buildCacheKey(logger, airlineRequest)} " +
                                            " is being monitored for backoff. It has failed ${failureState.failureCount} times.",
                                        LogLevel.InfoLevel(),
                                    )
                                }
                            }

                            // Logged at error level for every throwable that reaches here, backoff
                            // skips included, before the throwable is mapped to a result.
                            logger?.log(
                                "There was an exception receiving DorleFen response. Throwing an error: $throwable",
                                LogLevel.ErrorLevel(),
                            )

                            when (throwable) {
                                is BackoffException -> {
                                    // The count logged is the stored one, which this skip leaves
                                    // unchanged.
                                    val failureCount = failures[key]?.failureCount ?: 0
                                    logger?.logException(
                                        BackoffException("URL: ${buildCacheKey(logger, airlineRequest)}, FailureCount: $failureCount"),
                                    )

                                    // A backoff skip is reported as 425 TooEarly with the same
                                    // fixed JSON body as a brownout. As with brownout, only the
                                    // parsed body reaches the caller.
                                    val airlineResponse =
                                        AirlineResponse(
                                            HttpStatusCode.TooEarly,
                                            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                                        )

                                    val json = airlineResponse.errorBody
                                    val networkError =
                                        json?.let {
                                            try {
                                                GsonFactory.createGson().fromJson(json, NetworkError::class.java)
                                            } catch (exception: Exception) {
                                                Log.e(
                                                    airlineResponse.tag,
                                                    "There was an exception parsing GSON Model. Message:\t${exception.message}",
                                                )
                                                null
                                            }
                                        }
                                    ErrorResult(networkError)
                                }
                                is AirlineException -> {
                                    // An AirlineException carries the server's status, error body
                                    // and headers. The body is parsed into NetworkError, so the
                                    // server's error JSON reaches the caller, while a null or
                                    // unparseable body gives ErrorResult(null).
                                    val networkResponse =
                                        AirlineResponse(
                                            throwable.httpErrorCode,
                                            errorBody = throwable.httpErrorBody,
                                            headers = throwable.responseHeaders,
                                        )

                                    val networkError =
                                        networkResponse.errorBody?.let { json ->
                                            try {
                                                GsonFactory.createGson().fromJson(json, NetworkError::class.java)
                                            } catch (exception: Exception) {
                                                Log.e(
                                                    networkResponse.tag,
                                                    "There was an exception parsing GSON Model. Message:\t${exception.message}",
                                                )
                                                null
                                            }
                                        }
                                    ErrorResult(networkError)
                                }

                                else -> {
                                    // Any other throwable, such as the ClassCastException from the
                                    // upload cast, gives ErrorResult(null), and the caller gets no
                                    // error detail.
                                    ErrorResult(null)
                                }
                            }
                        }

                    response
                } finally {
                    logger?.log(
                        "About to call client.close() and return the response",
                        LogLevel.InfoLevel(),
                    )
                    // The body was already read into a String and parsed above, so closing the
                    // client here leaves the returned result intact.
                    client.close()
                }
            }
        }
    }

    /**
     * Runs the same pipeline against the process endpoint. The transactionId argument goes into
     * the ComplimentaryUpgradeRequest body and is separate from the transactionId that
     * getProcessComplimentaryUpgradeRequestInfo copies from the common request info.
     */
    suspend fun processComplimentaryUpgrade(screenDensityRange: String, transactionId: String, upgradeSegmentList: List<UpgradeSegmentRequest>)
    : ApiResult<ProcessComplimentaryUpgradeResponse, NetworkError> {
        return withContext(Dispatchers.IO) {
            DorleFen.run {

                val requestInfo = getProcessComplimentaryUpgradeRequestInfo(screenDensityRange)
                val complimentaryUpgradeRequest = ComplimentaryUpgradeRequest(transactionId, upgradeSegmentList)
                // The request info and the upgrade body are nested into a single
                // ProcessComplimentaryUpgradeRequest, which the airline request then wraps.
                val processComplimentaryUpgradeRequest = ProcessComplimentaryUpgradeRequest(requestInfo, complimentaryUpgradeRequest)

                val airlineRequest = ProcessComplimentaryUpgradeAirlineRequest(processComplimentaryUpgradeRequest)
                val domainName = airlineRequest.domainIdentifier.value

                // find out domain

                val logger = domains[domainName]

                logger?.log(
                    "DorleFen initialized with domain: ${logger.domain}",
                    LogLevel.InfoLevel(),
                )

                val cachePolicy = airlineRequest.cachePolicy
                val enableAPIBrownout = airlineRequest.enableAPIBrownout
                // As in the manage call, this check comes before the client and cache key are
                // created, so a brownout returns without opening a client or reading the failures
                // map.
                if (enableAPIBrownout) {

                    logger?.logException(
                        BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."),
                    )

                    val airlineResponse = AirlineResponse(
                        HttpStatusCode.ServiceUnavailable,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                    )

                    val json = airlineResponse.errorBody
                    val networkError =
                        json?.let {
                            try {
                                GsonFactory.createGson().fromJson(json, NetworkError::class.java)
                            } catch (exception: Exception) {
                                Log.e(
                                    airlineResponse.tag,
                                    "There was an exception parsing GSON Model. Message:\t${exception.message}",
                                )
                                null
                            }
                        }

                    return@withContext ErrorResult(networkError)
                }

                val client = createHttpClient(airlineRequest, logger ?: AirlineLogger())

                val key = getCacheKey(logger, airlineRequest)

                try {
                    val response: ApiResult<ProcessComplimentaryUpgradeResponse, NetworkError> =
                        try {
                            // Process calls read the same failures map as manage calls; only the
                            // key from getCacheKey keeps their failure counts apart.
                            if (airlineRequest.enableBackoff) {
                                val failureCount = failures[key]

                                if (failureCount != null) {
                                    if (isInRetryBackoff(failureCount)) {
                                        logger?.log(
                                            "${buildCacheKey(logger, airlineRequest)} will be backed off.",
                                            LogLevel.InfoLevel(),
                                        )
                                        throw BackoffException()
                                    }
                                }
                            }

                            var airlineResponse =
                                when (airlineRequest.contentType) {
                                    ContentType.FORM_URL_ENCODED -> {
                                        createHttpResponseForFormUrlEncoded(client, airlineRequest, logger)
                                    }
                                    ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                                        createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)
                                    }
                                    else -> {
                                        // Default JSON path: the first response may be replaced
                                        // repeatedly by the callback handler, and only the final
                                        // one is read below.
                                        var response = createHttpResponse(client, airlineRequest, logger)
                                        val callbackHandler = airlineRequest.callbackResponseHandler
                                        if (callbackHandler != null) {
                                            // let the handler follow up while the server answers 202 Accepted
                                            while (response.status.value == 202) {
                                                response = callbackHandler.handleResponse(client, response, airlineRequest, logger)
                                            }
                                        }

                                        response
                                    }
                                }

                            val airlineResponseSuccess =
                                AirlineResponse(
                                    airlineResponse.status,
                                    airlineResponse.body<String>(),
                                )

                            if (airlineRequest.enableBackoff) {
                                // A successful process call clears only its own key; entries
                                // recorded for other requests stay in place.
                                failures.remove(key)
                            }

                            // The body string is parsed into ProcessComplimentaryUpgradeResponse.
                            // On a parse failure, the error is logged and the result is a success
                            // holding null.
                            SuccessResult(
                                airlineResponseSuccess.body?.let { body ->
                                    if (ProcessComplimentaryUpgradeResponse::class == ResponseBody::class) {
                                        body.toResponseBody(
                                            airlineResponseSuccess.headers?.get("content-type")?.let {
                                                    contentType -> contentType.toMediaTypeOrNull()
                                            },
                                        ) as ProcessComplimentaryUpgradeResponse
                                    } else {
                                        try {
                                            GsonFactory.createGson()
                                                .fromJson(
                                                    body,
                                                    ProcessComplimentaryUpgradeResponse::class.java,
                                                )
                                        } catch (exception: Exception) {
                                            Log.e(
                                                airlineResponseSuccess.tag,
                                                "There was an exception parsing GSON Model. Message:\t${exception.message}",
                                            )
                                            null
                                        }
                                    }
                                },
                            )
                        } catch (throwable: Throwable) {
                            if (throwable is CancellationException) throw throwable
                            if (airlineRequest.enableBackoff) {

                                if (throwable !is BackoffException) {
                                    // If the entry already holds a count of 4, this failure stores
                                    // 5 with a new timestamp, and isInRetryBackoff reads that
                                    // state on the next call with this key.
                                    val failureCount = failures[key]?.failureCount ?: 0
                                    val failureState =
                                        BackoffState(
                                            failureCount + 1,
                                            Instant.now(),
                                        )

                                    failures[key] = failureState

                                    logger?.log(
                                        "${buildCacheKey(logger, airlineRequest)} " +
                                            " is being monitored for backoff. It has failed ${failureState.failureCount} times.",
                                        LogLevel.InfoLevel(),
                                    )
                                }
                            }

                            logger?.log(
                                "There was an exception receiving DorleFen response. Throwing an error: $throwable",
                                LogLevel.ErrorLevel(),
                            )

                            when (throwable) {
                                is BackoffException -> {
                                    // Reads the stored count only for the log entry; the skip
                                    // itself leaves the count unchanged.
                                    val failureCount = failures[key]?.failureCount ?: 0
                                    logger?.logException(
                                        BackoffException("URL: ${buildCacheKey(logger, airlineRequest)}, FailureCount: $failureCount"),
                                    )

                                    val airlineResponse =
                                        AirlineResponse(
                                            HttpStatusCode.TooEarly,
                                            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                                        )

                                    val json = airlineResponse.errorBody
                                    val networkError =
                                        json?.let {
                                            try {
                                                GsonFactory.createGson().fromJson(json, NetworkError::class.java)
                                            } catch (exception: Exception) {
                                                Log.e(
                                                    airlineResponse.tag,
                                                    "There was an exception parsing GSON Model. Message:\t${exception.message}",
                                                )
                                                null
                                            }
                                        }
                                    ErrorResult(networkError)
                                }
                                is AirlineException -> {
                                    // The server's status and headers are kept in networkResponse,
                                    // but only the parsed error body is placed in the ErrorResult.
                                    val networkResponse =
                                        AirlineResponse(
                                            throwable.httpErrorCode,
                                            errorBody = throwable.httpErrorBody,
                                            headers = throwable.responseHeaders,
                                        )

                                    val networkError =
                                        networkResponse.errorBody?.let { json ->
                                            try {
                                                GsonFactory.createGson().fromJson(json, NetworkError::class.java)
                                            } catch (exception: Exception) {
                                                Log.e(
                                                    networkResponse.tag,
                                                    "There was an exception parsing GSON Model. Message:\t${exception.message}",
                                                )
                                                null
                                            }
                                        }
                                    ErrorResult(networkError)
                                }

                                else -> {
                                    ErrorResult(null)
                                }
                            }
                        }

                    response
                } finally {
                    logger?.log(
                        "About to call client.close() and return the response",
                        LogLevel.InfoLevel(),
                    )
                    // Runs after every path that opened the client, whether the call succeeded,
                    // failed or was cancelled.
                    client.close()
                }
            }
        }
    }

    /**
     * Copies each field of the common RequestInfo into the process-specific type, replacing only
     * deviceType with the screen density range. Inside run, transactionId and the other names
     * resolve to properties of the RequestInfo receiver, not to arguments of
     * processComplimentaryUpgrade.
     */
    private fun getProcessComplimentaryUpgradeRequestInfo(screenDensityRange: String): ProcessComplimentaryUpgradeRequestInfo {
        return getRequestInfo().run {
            ProcessComplimentaryUpgradeRequestInfo(
                applicationVersion = applicationVersion,
                channel = channel,
                deviceType = screenDensityRange,
                deviceName = deviceName,
                appId = appId,
                channelId = channelId,
                transactionId = transactionId,
                osName = osName,
                osVersion = osVersion
            )
        }
    }

    /**
     * Overload keyed by record locator: it switches to Dispatchers.IO and passes all six arguments
     * unchanged to processComplimentaryUpgradeForRecordLocator, without using the request building
     * of the other processComplimentaryUpgrade overload.
     */
    suspend fun processComplimentaryUpgrade(recordLocatorId: String, isCorporateBooking: Boolean, employeeCobusIndicator: Boolean,
                                            crewIndicator: Boolean, passengers: List<Passenger>, segmentInfoList: List<SegmentInfo>)
    : ApiResult<ProcessComplimentaryUpgradeResponse, NetworkError> {
        return withContext(Dispatchers.IO) {
            processComplimentaryUpgradeForRecordLocator(recordLocatorId, isCorporateBooking, employeeCobusIndicator, crewIndicator, passengers, segmentInfoList)
        }
    }
}
