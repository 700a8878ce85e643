/*
 * Turns the IROP airline calls into Rx streams. Each public Observable method runs a suspend
 * request on Dispatchers.IO inside rxSingle and subscribes on the injected scheduler. The accept,
 * keep-original and select calls go through top-level block functions, which read the brownout and
 * load-testing toggles from this datasource's togglesManager. alternateItinerary runs the DorleFen
 * steps inline instead: brownout short-circuit, client creation, backoff check, request, parsing,
 * then closing the client. Its backoff entries live in the shared DorleFen.failures map under the
 * request's cache key, so one call's failures decide whether a later call with the same key is
 * skipped.
 */
package com.cynorix.mobile.android.core.domain.aclirop

import android.util.Log
import androidx.annotation.VisibleForTesting
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.aclirop.request.AlternateItinerariesRequest
import com.cynorix.mobile.android.core.domain.aclirop.request.IropRequestBody
import com.cynorix.mobile.android.core.domain.aclirop.response.IropProtectionError
import com.cynorix.mobile.android.core.domain.aclirop.response.IropProtectionResponse
import com.cynorix.mobile.android.core.domain.utils.convertRxSingleWrappedObservableToObservable
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.DorleFen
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
import com.cynorix.mobile.trips.irop.domain.IropAlternateItineraries
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext
import logging.LogLevel.ErrorLevel
import logging.LogLevel.InfoLevel
import okhttp3.ResponseBody
import toggles.FeatureFlagChecker

/**
 * Exposes the IROP network calls as Rx Observables. Each ErrorResult becomes an
 * Rx2DorleFenException on the error channel, and each SuccessResult2 becomes a single emitted
 * item.
 */
class IropApiDatasource(
    val togglesManager: FeatureFlagChecker,
    private val scheduler: Scheduler = AndroidSchedulers.mainThread()
) {

    /**
     * Moves the network block onto the IO pool rather than the caller's dispatcher. Tests can
     * await the raw ApiResult here without going through Rx.
     */
    @VisibleForTesting
    suspend fun launchAcceptProtectionRequest(requestBody: IropRequestBody) =
        withContext(Dispatchers.IO) {
            // The qualified this passes the datasource, not the CoroutineScope receiver of
            // withContext, so the block can read togglesManager from it.
            launchAcceptProtectionRequestBlock(requestBody, this@IropApiDatasource)
        }

    @VisibleForTesting
    suspend fun launchKeepOriginalFlightRequest(requestBody: IropRequestBody) =
        withContext(Dispatchers.IO) {
            launchKeepOriginalFlightRequestBlock(requestBody, this@IropApiDatasource)
        }

    @VisibleForTesting
    suspend fun launchAcceptFlightRequest(requestBody: IropRequestBody) =
        withContext(Dispatchers.IO) {
            launchAcceptFlightRequestBlock(requestBody, this@IropApiDatasource)
        }

    @VisibleForTesting
    suspend fun selectAlternateItinerary(payload: String?): ApiResult<IropProtectionResponse, IropProtectionError> =
        withContext(Dispatchers.IO) {
            selectAlternateItineraryBlock(payload, this@IropApiDatasource)
        }

    /**
     * rxSingle emits one inner Observable, either just or error, and flatMap unwraps it.
     * Subscribers then see either one item followed by completion or the Rx2DorleFenException
     * itself, never a nested Observable. The coroutine runs on Dispatchers.IO whatever scheduler
     * subscribeOn is given.
     */
    fun selectItinerary(payload: String?): Observable<ResponseBody> = rxSingle(Dispatchers.IO) {
        when (val result = selectAlternateItinerary(payload)) {
            is SuccessResult2 -> Observable.just(result.data)
            is ErrorResult -> Observable.error(Rx2DorleFenException(result.error))
        }
    }.toObservable()
        .subscribeOn(scheduler)
        .flatMap { it }

    /**
     * Returns the parsed IropAlternateItineraries, or an ErrorResult whose NetworkError is null
     * when the body can't be parsed or the failure is neither an AirlineException nor a
     * BackoffException.
     */
    @VisibleForTesting
    suspend fun alternateItinerary(request: AlternateItinerariesRequest): ApiResult<IropAlternateItineraries?, NetworkError?> =
        withContext(Dispatchers.IO) {
        val client = DorleFen
        // Both toggles are read on every call, so a flag change applies from the next request on.
        val enableAPIBrownout = togglesManager.isFeatureEnabled("brown_out_mytrips_irop")
        val enableLoadTesting = togglesManager.isFeatureEnabled("load_testing_header")
        val airlineRequest = AlternateItinerariesAirlineRequest(
            enableAPIBrownout,
            request,
            enableLoadTesting
        )

        // When no logger is registered for this domain, logger is null. Every logger?. call below
        // is then skipped, and the HTTP client gets a fresh AirlineLogger instead.
        val logger = client.domains[airlineRequest.domainIdentifier.value]?.also {
            it.log(
                "DorleFen initialized with domain: ${it.domain}",
                InfoLevel()
            )
        }
        val cachePolicy = airlineRequest.cachePolicy

        val enableAPIBrownout2 = airlineRequest.enableAPIBrownout
        // Brownout returns before any HTTP client is created, so there is nothing to close on this
        // path. The canned body is parsed into a NetworkError so callers get the same error shape
        // as from a server error.
        if (enableAPIBrownout2) {
            logger?.logException(
                BrownoutException("${airlineRequest.endpoint} is not available due to Brownout.")
            )
            val errorResult = AirlineResponse(
                HttpStatusCode.ServiceUnavailable,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )
            return@withContext ErrorResult(
                parseGson(
                    errorResult.errorBody,
                    NetworkError::class.java,
                    errorResult.tag
                )
            )
        }

        val httpClient: HttpClient = client.createHttpClient(
            airlineRequest,
            logger ?: AirlineLogger()
        )
        // The same key is used for the backoff check, for clearing the entry on success and for
        // counting failures in the catch.
        val cacheKey = client.getCacheKey(logger, airlineRequest)
        var result: ApiResult<IropAlternateItineraries?, NetworkError?>

        try {
            val enableBackoff = airlineRequest.enableBackoff
            // If earlier failures put this key into retry backoff, the throw sends control to the
            // catch below without contacting the server. That catch returns a canned error and
            // does not raise the failure count.
            if (enableBackoff) {
                val backoffState = client.failures[cacheKey]
                backoffState?.let {
                    if (client.isInRetryBackoff(it)) {
                        logger?.log(
                            "${client.buildCacheKey(logger, airlineRequest)} will be backed off.",
                            InfoLevel()
                        )
                        throw BackoffException()
                    }
                }
            }

            // Form-encoded and upload content types use their own DorleFen request builders; every
            // other type goes through the JSON path, which can poll.
            val response: HttpResponse =
                when (airlineRequest.contentType) {
                    ContentType.FORM_URL_ENCODED -> client.createHttpResponseForFormUrlEncoded(
                        httpClient,
                        airlineRequest,
                        logger
                    )

                    ContentType.PNG, ContentType.JPEG, ContentType.PDF -> client.createHttpResponseForUpload(
                        httpClient,
                        airlineRequest as UploadAirlineRequest
                    )

                    else -> {
                        var jsonResponse = client.createHttpResponse(
                            httpClient,
                            airlineRequest,
                            logger
                        )
                        // keep polling while the server answers 202 Accepted
                        airlineRequest.callbackResponseHandler?.apply {
                            // Each 202 response is passed to the callback handler, and the
                            // response it returns replaces jsonResponse. The loop ends at the
                            // first status other than 202. With no handler set, a 202 is returned
                            // as is.
                            while (jsonResponse.status.value == 202) {
                                jsonResponse =
                                    this.handleResponse(httpClient, jsonResponse, airlineRequest, logger)
                            }
                        }
                        jsonResponse
                    }
                }
            // The whole body is read as a String before parsing. The AirlineResponse also supplies
            // the tag that parseGson logs under.
            val responseBody = AirlineResponse(
                statusCode = response.status,
                body = response.call.body<String>()
            )
            val enableBackoff2 = airlineRequest.enableBackoff
            if (enableBackoff2) {
                //clear failures for this service so they don't carry over to next call
                client.failures.remove(cacheKey)
            }

            // parseGson yields null for a null body or a Gson failure, so a success can still
            // carry null data.
            result = SuccessResult2(
                parseGson(
                    responseBody.body,
                    IropAlternateItineraries::class.java,
                    responseBody.tag
                )
            )
        } catch (t: Throwable) {
            // Cancellation is rethrown first, so a cancelled coroutine is neither counted as a
            // backoff failure nor turned into an ErrorResult.
            if (t is CancellationException) throw t
            try {
                val enableBackoff3 = airlineRequest.enableBackoff
                if (enableBackoff3) {
                    // A call skipped by backoff never reached the server, so it must not raise the
                    // count that keeps it in backoff.
                    if (t !is BackoffException) {
                        //handle failed count based on failures
                        val failureCount = client.failures[cacheKey]?.failureCount ?: 0

                        // Example: with no stored entry the count starts at 0, so the first
                        // failure stores BackoffState(1, now). A second failure reads 1 and stores
                        // 2 with a new timestamp.
                        val backoffState = BackoffState(
                            failureCount + 1,
                            Instant.now()
                        )

                        client.failures.put(cacheKey, backoffState)

                        logger?.log(
                            "${client.buildCacheKey(logger, airlineRequest)} " +
                                    " is being monitored for backoff. " +
                                    "It has failed ${backoffState.failureCount} times.",
                            InfoLevel()
                        )
                    }
                }

                logger?.log(
                    "There was an exception receiving DorleFen response. Throwing an error: $t",
                    ErrorLevel()
                )

                // A skipped call is answered locally with TooEarly and the same canned body as
                // brownout. The logged FailureCount is the stored count, or 0 if the entry is
                // gone.
                if (t is BackoffException) {
                    val backoffState = client.failures[cacheKey]
                    val failureCount = backoffState?.failureCount ?: 0
                    if (logger != null) {
                        val backoffException =
                            BackoffException(
                                message = "URL: ${
                                    client.buildCacheKey(
                                        logger,
                                        airlineRequest
                                    )
                                }, FailureCount: $failureCount"
                            )
                        logger.logException(backoffException)
                    }
                    val errorResult = AirlineResponse(
                        HttpStatusCode.TooEarly,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    )
                    val errorBody = parseGson(
                        errorResult.errorBody,
                        NetworkError::class.java,
                        errorResult.tag
                    )

                    result = ErrorResult(errorBody)
                } else if (t is AirlineException) {
                    val errorResult = AirlineResponse(
                        statusCode = t.httpErrorCode,
                        errorBody = t.httpErrorBody,
                        headers = t.responseHeaders
                    )
                    val errorBody = parseGson(
                        errorResult.errorBody,
                        NetworkError::class.java,
                        errorResult.tag
                    )

                    result = ErrorResult(errorBody)
                } else {
                    // Any throwable that is not an AirlineException or BackoffException gives a
                    // null error. Callers then wrap that null in Rx2DorleFenException.
                    result = ErrorResult(null)
                }
            } finally {
                logger?.log(
                    "About to call client.close() and return the response",
                    InfoLevel()
                )
                // Runs on every failure path, even if logging or parsing in the try above throws.
                httpClient.close()
            }

            // Returning here means the failure path never reaches the close below, so each call
            // closes the client once.
            return@withContext result
        }
        logger?.log(
            "About to call client.close() and return the response",
            InfoLevel()
        )
        // Only the success path reaches this close.
        httpClient.close()
        return@withContext result
    }

    /**
     * Same result mapping as the other methods, but unwrapping and scheduling are handed to
     * convertRxSingleWrappedObservableToObservable with the injected scheduler. Because of data!!,
     * a success holding null data ends the stream with a NullPointerException instead of emitting
     * an item.
     */
    fun fetchSuggestedFlights(request: AlternateItinerariesRequest): Observable<IropAlternateItineraries> =
        rxSingle(Dispatchers.IO) {
            when (val result = alternateItinerary(request)) {
                is SuccessResult2 -> Observable.just(result.data!!)
                is ErrorResult -> Observable.error(Rx2DorleFenException(result.error))
            }
        }.convertRxSingleWrappedObservableToObservable(scheduler)

    /**
     * Runs the accept-protection block on IO and unwraps it with flatMap, so an ErrorResult
     * reaches onError as an Rx2DorleFenException.
     */
    fun acceptProtection(requestBody: IropRequestBody): Observable<ResponseBody> =
        rxSingle(Dispatchers.IO) {
            when (val result = launchAcceptProtectionRequest(requestBody)) {
                is SuccessResult2 -> Observable.just(result.data)
                is ErrorResult -> Observable.error(Rx2DorleFenException(result.error))
            }
        }.toObservable()
            .subscribeOn(scheduler)
            .flatMap { it }

    /**
     * Same pipeline as acceptProtection; only the launch call differs.
     */
    fun keepOriginalFlight(requestBody: IropRequestBody): Observable<ResponseBody> =
        rxSingle(Dispatchers.IO) {
            when (val result = launchKeepOriginalFlightRequest(requestBody)) {
                is SuccessResult2 -> Observable.just(result.data)
                is ErrorResult -> Observable.error(Rx2DorleFenException(result.error))
            }
        }.toObservable()
            .subscribeOn(scheduler)
            .flatMap { it }

    /**
     * Same pipeline again, using the accept-flight launch call.
     */
    fun acceptFlight(requestBody: IropRequestBody): Observable<ResponseBody> =
        rxSingle(Dispatchers.IO) {
            when (val result = launchAcceptFlightRequest(requestBody)) {
                is SuccessResult2 -> Observable.just(result.data)
                is ErrorResult -> Observable.error(Rx2DorleFenException(result.error))
            }
        }.toObservable()
            .subscribeOn(scheduler)
            .flatMap { it }

    /**
     * A null json returns null without parsing. Any exception from Gson is logged under the given
     * tag and also returns null, so parse failures never reach callers as exceptions. A new Gson
     * instance is created for each parse.
     */
    private fun <T> parseGson(json: String?, clazz: Class<T>, tag: String): T? =
        json?.let {
            try {
                GsonFactory.createGson().fromJson(it, clazz)
            } catch (e: Exception) {
                Log.e(tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                null
            }
        }
}

/**
 * Sends the keep-original-flight request through DorleFen, applying the
 * brownout and load-testing toggles to the request.
 */
internal suspend fun launchKeepOriginalFlightRequestBlock(
    requestBody: IropRequestBody,
    datasource: IropApiDatasource,
): ApiResult<ResponseBody, NetworkError> =
    DorleFen.makeRequest<ResponseBody, NetworkError>(
        KeepOriginalFlightAirlineRequest(
            requestBody,
            datasource.togglesManager.isFeatureEnabled("brown_out_mytrips_irop"),
            datasource.togglesManager.isFeatureEnabled("load_testing_header")
        )
    )

/**
 * Builds the accept-protection call object with the datasource and invokes it at once through its
 * invoke operator.
 */
internal suspend fun launchAcceptProtectionRequestBlock(requestBody: IropRequestBody, datasource: IropApiDatasource) =
    AcceptProtectionRequestCall(requestBody, datasource)()

/**
 * Builds the accept-flight call object and invokes it immediately, the same way as the
 * accept-protection block.
 */
internal suspend fun launchAcceptFlightRequestBlock(requestBody: IropRequestBody, datasource: IropApiDatasource) =
    IropApiDatasourceLaunchAcceptFlightRequest2(requestBody, datasource)()

/** Sends the chosen alternate itinerary (the payload, already serialized) with the same toggles. */
internal suspend fun selectAlternateItineraryBlock(
    payload: String?,
    datasource: IropApiDatasource,
): ApiResult<IropProtectionResponse, IropProtectionError> =
    DorleFen.makeRequest<IropProtectionResponse, IropProtectionError>(
        SelectAlternateItineraryAirlineRequest(
            payload.orEmpty(),
            datasource.togglesManager.isFeatureEnabled("brown_out_mytrips_irop"),
            datasource.togglesManager.isFeatureEnabled("load_testing_header")
        )
    )
