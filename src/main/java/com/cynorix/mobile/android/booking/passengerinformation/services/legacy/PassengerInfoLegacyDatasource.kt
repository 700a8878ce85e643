/*
 * Sends two passenger requests through the shared DorleFen networking object, a passenger save and
 * a validateAgeAndSkyMiles check, and hands each result to callers as an RxJava Observable. Each
 * public Rx method runs its private suspend function on Dispatchers.IO. That function builds the
 * airline request, looks up a domain logger and returns early on brownout. It then checks and
 * updates DorleFen's failures map for backoff, sends the request and closes the client. Each
 * outcome becomes an ApiResult: a parsed response model on success, or a PurchaseError, possibly
 * null, on failure. The private AirlineResponse extensions at the end do all Gson parsing and turn
 * a missing body or a parse failure into null.
 */
package com.cynorix.mobile.android.booking.passengerinformation.services.legacy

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
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException
import com.cynorix.mobile.android.booking.legacy.checkout.services.legacy.SavePassengerInfoAirlineRequest
import com.cynorix.mobile.android.booking.legacy.checkout.services.legacy.ValidateSkyMilesAndAgeAirlineRequest
import com.cynorix.mobile.android.booking.model.custom.PurchaseError
import com.cynorix.mobile.android.booking.passengerinformation.services.model.SavePassengersRequestModel
import com.cynorix.mobile.android.booking.passengerinformation.services.model.SavePassengersResponseModel
import com.cynorix.mobile.android.booking.passengerinformation.services.model.ValidateAgeAndSkyMilesRequestModel
import com.cynorix.mobile.android.booking.passengerinformation.services.model.ValidateAgeAndSkyMilesResponseModel
import com.cynorix.mobile.android.core.domain.utils.convertRxSingleToObservable
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.reactivex.Observable
import io.reactivex.Single
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext
import logging.LogLevel.ErrorLevel
import logging.LogLevel.InfoLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Abstract Layer for passenger info that Takes input and triggers operation
 * on the related Datasources such as Legacy (DorleFen)
 */
class PassengerInfoLegacyDatasource {

    /**
     * Note, remote datasource
     * Rx Interface to interact with savePassengers Service
     *
     * @operation coroutine rx wrap
     * @receives savePassengersRequestModel
     * @return SavePassengersResponseModel
     */
    fun savePassengersViaRxSignal(
        cacheKey: String,
        savePassengersRequestModel: SavePassengersRequestModel
    ): Observable<SavePassengersResponseModel> {
        // Failures come out of the stream as Rx2DorleFenException wrapping the parsed
        // PurchaseError, which may be null. Success carries the parsed model; a missing model
        // fails the stream, since a Single cannot carry null.
        return rxSingle(Dispatchers.IO) {
                // A SuccessResult becomes Single.just of its data and an ErrorResult becomes
                // Single.error, so the coroutine's value is itself a Single; the returned
                // Observable comes from convertRxSingleToObservable applied to the outer Single
                // that rxSingle builds.
                when (
                    val result: ApiResult<SavePassengersResponseModel, PurchaseError> =
                        savePassengers(cacheKey, savePassengersRequestModel)
                    ) {
                    is SuccessResult -> Single.just(
                        result.data!!
                    )
                    is ErrorResult -> Single.error(
                        Rx2DorleFenException(result.error)
                    )
                }
            }.convertRxSingleToObservable()
    }

    /**
     * Note, remote datasource
     * Rx Interface to interact with validateAgeAndSkyMiles Service
     *
     * @operation coroutine rx wrap
     * @receives validateAgeAndSkyMilesRequestModel
     * @return ValidateAgeAndSkyMilesResponseModel
     */
    fun validateAgeAndSkyMilesViaRxSingle(
        cacheKey: String,
        validateAgeAndSkyMilesRequestModel: ValidateAgeAndSkyMilesRequestModel
    ): Observable<ValidateAgeAndSkyMilesResponseModel> {
        // Mirrors savePassengersViaRxSignal, except that validateAgeAndSkyMiles takes the request
        // model first and the cache key second.
        return rxSingle(Dispatchers.IO) {
                when (
                    val result: ApiResult<ValidateAgeAndSkyMilesResponseModel, PurchaseError> =
                        validateAgeAndSkyMiles(validateAgeAndSkyMilesRequestModel, cacheKey)
                    ) {
                    is SuccessResult -> Single.just(
                        result.data!!
                    )
                    is ErrorResult -> Single.error(
                        Rx2DorleFenException(result.error)
                    )
                }
            }.convertRxSingleToObservable()
    }

    /**
     * Note, remote datasource
     * Validate the passenger age and SkyMiles number, parse the response body and if there is
     * an error parse the error body
     *
     * @return ApiResult<ValidateAgeAndSkyMilesResponseModel, PurchaseError>
     */
    private suspend fun validateAgeAndSkyMiles(
        validateAgeAndSkyMilesRequestModel: ValidateAgeAndSkyMilesRequestModel,
        cacheKey: String
    ): ApiResult<ValidateAgeAndSkyMilesResponseModel, PurchaseError> {
        // withContext returns the value of the block's last expression, so the try/catch
        // expression below is the function's result, while the brownout branch leaves early
        // through return@withContext.
        return withContext(Dispatchers.IO) {
            // DorleFen is used here as a single object rather than an instance, so the domains and
            // failures maps read and written below are shared across calls, not scoped to this
            // datasource.
            val comms = DorleFen
            // The model comes first and the cache key second here, the reverse of the
            // SavePassengerInfoAirlineRequest constructor below.
            val airlineRequest = ValidateSkyMilesAndAgeAirlineRequest(
                validateAgeAndSkyMilesRequestModel,
                cacheKey
            )
            // The logger is looked up by the request's domain identifier and may be null; every
            // logger?. call below is then skipped, and createHttpClient receives a new default
            // AirlineLogger instead.
            val logger: AirlineLogger? =
                comms.domains[airlineRequest.domainIdentifier.value]
            logger?.log(
                "DorleFen initialized with domain: ${logger.domain}",
                InfoLevel()
            )
            val cachePolicy = airlineRequest.cachePolicy
            // A request flagged for brownout never reaches the network: it logs a
            // BrownoutException and returns a ServiceUnavailable ErrorResult, without creating an
            // HttpClient, so nothing needs closing.
            if (airlineRequest.enableAPIBrownout) {
                logger?.logException(
                    BrownoutException("${airlineRequest.endpoint} is not available due to Brownout.")
                )
                // The fixed error body is run through parseErrorJson like a real server error, so
                // callers get a PurchaseError built from that JSON rather than a null.
                return@withContext ErrorResult(
                    AirlineResponse(
                        HttpStatusCode.ServiceUnavailable,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    )
                        .parseErrorJson(
                            PurchaseError::class.java
                        )
                )
            }
            // The client is created just before the try, so the finally block closes it on every
            // path from here on, including backoff rejection and cancellation.
            val client: HttpClient = comms.createHttpClient(
                airlineRequest,
                logger ?: AirlineLogger()
            )
            // The backoff map is keyed by this value from DorleFen, not by the cacheKey
            // argument, which only goes into the request object.
            val cacheKey: String = comms.getCacheKey(logger, airlineRequest)
            try {
                // Handle backoff if it is enabled for this airlineRequest
                if (airlineRequest.enableBackoff) {
                    // Backoff is consulted only when the request enables it; an entry holds a
                    // failure count and the time of the last failure, and isInRetryBackoff decides
                    // from that state whether this call must wait.
                    val backoffState: BackoffState? = comms.failures[cacheKey]

                    // Throw a BackoffException to end processing the current request
                    if (backoffState != null && comms.isInRetryBackoff(backoffState)) {
                        logger?.log(
                            "${comms.buildCacheKey(
                                logger,
                                airlineRequest
                            )} will be backed off.",
                            InfoLevel()
                        )
                        // Throwing inside the try sends control to the catch below, which skips
                        // the failure-count update for BackoffException and maps it to a TooEarly
                        // ErrorResult; finally still closes the client.
                        throw BackoffException()
                    }
                }
                // contentType picks the DorleFen send helper: form-encoded bodies and PNG, JPEG or
                // PDF uploads each have their own, and every other type goes through
                // createHttpResponse.
                var response: HttpResponse = when (airlineRequest.contentType) {
                    ContentType.FORM_URL_ENCODED -> {
                        comms.createHttpResponseForFormUrlEncoded(
                            client,
                            airlineRequest,
                            logger
                        )
                    }

                    ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                        // The upload branch relies on the request object also being an
                        // UploadAirlineRequest; if it is not, the cast throws and the generic
                        // catch branch returns an ErrorResult with a null PurchaseError.
                        comms.createHttpResponseForUpload(
                            client,
                            airlineRequest as UploadAirlineRequest
                        )
                    }

                    else -> {
                        // Only this default branch polls. While a callbackResponseHandler exists
                        // and the latest status is 202, the handler supplies the next response;
                        // for example, 202, 202, 200 ends after two handler calls and leaves the
                        // 200 response for parsing.
                        var response: HttpResponse = comms.createHttpResponse(
                            client,
                            airlineRequest,
                            logger
                        )

                        // Repeat requests to the checked service on receiving 202
                        airlineRequest.callbackResponseHandler?.let { callbackResponseHandler ->
                            while (response.status.value == 202) {
                                // The handler gets the previous response and the same client,
                                // which stays open until the finally block.
                                response = callbackResponseHandler.handleResponse(
                                    client,
                                    response,
                                    airlineRequest,
                                    logger
                                )
                            }
                        }
                        response
                    }
                }
                // The body is read as a String whatever the status; the status is kept in the
                // AirlineResponse, but parseJson reads only the body.
                val airlineResponse = AirlineResponse(response.status, response.body<String>())

                // Clear failure state
                if (airlineRequest.enableBackoff) {
                    // Any response that gets this far removes the key's failure entry, so the next
                    // failure starts counting from one again.
                    comms.failures.remove(cacheKey)
                }
                // Parsing problems do not produce an ErrorResult: a null body or a Gson failure
                // yields SuccessResult with null data.
                val data = airlineResponse.parseJson(
                    ValidateAgeAndSkyMilesResponseModel::class.java
                )
                SuccessResult(data)
            } catch (throwable: Throwable) {
                // Cancellation is rethrown before any bookkeeping, so a cancelled coroutine is
                // neither counted as a failure nor turned into an error result; the client is
                // still closed in finally.
                if (throwable is CancellationException) throw throwable
                // Update the failure state
                if (airlineRequest.enableBackoff &&
                    throwable !is BackoffException
                ) {
                    // The count grows by one per real failure: with no entry it starts at 0 and is
                    // stored as 1, the next failure stores 2, and each store stamps Instant.now()
                    // as the failure time.
                    val failureCount = comms.failures[cacheKey]?.failureCount ?: 0
                    val state: BackoffState =
                        BackoffState(failureCount + 1, Instant.now())
                    comms.failures[cacheKey] = state
                    logger?.log(
                        "${comms.buildCacheKey(
                            logger,
                            airlineRequest
                        )}  is being monitored for backoff. It has failed " +
                            "${state.failureCount} times.",
                        InfoLevel()
                    )
                }
                logger?.log(
                    "There was an exception receiving DorleFen response." +
                        " Throwing an error: $throwable",
                    ErrorLevel()
                )
                // Three outcomes: a backoff rejection gets a fixed TooEarly error, an
                // AirlineException keeps its HTTP code, body and headers, and any other throwable
                // yields an ErrorResult with no PurchaseError.
                when (throwable) {
                    is BackoffException -> {
                        // Backoff rejections are not counted, so this reads the count left by
                        // earlier failures, only for the logged message.
                        val failureCount = comms.failures[cacheKey]?.failureCount ?: 0
                        logger?.logException(
                            BackoffException(
                                "URL: ${comms.buildCacheKey(
                                    logger,
                                    airlineRequest
                                )}, FailureCount: $failureCount"
                            )
                        )
                        // This uses the same fixed body as the brownout case under a different
                        // status; parseErrorJson reads only errorBody, so the resulting
                        // PurchaseError is the same in both cases.
                        ErrorResult(
                            AirlineResponse(
                                HttpStatusCode.TooEarly,
                                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                            ).parseErrorJson(
                                PurchaseError::class.java
                            )
                        )
                    }

                    is AirlineException -> {
                        // The PurchaseError comes from the exception's error body; when that body
                        // is null or does not parse as PurchaseError, the ErrorResult carries
                        // null.
                        ErrorResult(
                            AirlineResponse(
                                throwable.httpErrorCode,
                                errorBody = throwable.httpErrorBody,
                                headers = throwable.responseHeaders
                            ).parseErrorJson(
                                PurchaseError::class.java
                            )
                        )
                    }

                    else -> {
                        // The typed local gives ErrorResult an explicit null of type
                        // PurchaseError.
                        val purchaseError: PurchaseError? = null
                        ErrorResult(purchaseError)
                    }
                }
            } finally {
                logger?.log(
                    "About to call client.close() and return the response",
                    InfoLevel()
                )
                // Runs after every outcome once the client exists, whether success, error result
                // or rethrown cancellation, so each call creates and closes its own HttpClient.
                client.close()
            }
        }
    }

    /**
     * Note, remote datasource
     * Save the passengers, parse the response body and if there is an error parse the
     * error body
     *
     * @return ApiResult<SavePassengersResponseModel, PurchaseError>
     */
    private suspend fun savePassengers(
        cacheKey: String,
        savePassengersRequestModel: SavePassengersRequestModel
    ): ApiResult<SavePassengersResponseModel, PurchaseError> {
        // Follows validateAgeAndSkyMiles step for step; only the request class, the argument order
        // and the model parsed at the end differ, so a change to the shared flow has to be made in
        // both functions.
        return withContext(Dispatchers.IO) {
            val comms = DorleFen
            // The cache key comes first here, the reverse of the
            // ValidateSkyMilesAndAgeAirlineRequest constructor.
            val airlineRequest = SavePassengerInfoAirlineRequest(
                cacheKey,
                savePassengersRequestModel
            )
            val logger: AirlineLogger? =
                comms.domains[airlineRequest.domainIdentifier.value]
            logger?.log(
                "DorleFen initialized with domain: ${logger.domain}",
                InfoLevel()
            )
            val cachePolicy = airlineRequest.cachePolicy
            // Whether this call is skipped for brownout or throttled by backoff is decided by
            // flags on SavePassengerInfoAirlineRequest itself.
            if (airlineRequest.enableAPIBrownout) {
                logger?.logException(
                    BrownoutException("${airlineRequest.endpoint} is not available due to Brownout.")
                )
                return@withContext ErrorResult(
                    AirlineResponse(
                        HttpStatusCode.ServiceUnavailable,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    )
                        .parseErrorJson(
                            PurchaseError::class.java
                        )
                )
            }
            val client: HttpClient = comms.createHttpClient(
                airlineRequest,
                logger ?: AirlineLogger()
            )
            val cacheKey: String = comms.getCacheKey(logger, airlineRequest)
            try {
                // Handle backoff if it is enabled for this airlineRequest
                if (airlineRequest.enableBackoff) {
                    val backoffState: BackoffState? = comms.failures[cacheKey]

                    // Throw a BackoffException to end processing the current request
                    if (backoffState != null && comms.isInRetryBackoff(backoffState)) {
                        logger?.log(
                            "${comms.buildCacheKey(
                                logger,
                                airlineRequest
                            )} will be backed off.",
                            InfoLevel()
                        )
                        throw BackoffException()
                    }
                }
                var response: HttpResponse = when (airlineRequest.contentType) {
                    ContentType.FORM_URL_ENCODED -> {
                        comms.createHttpResponseForFormUrlEncoded(
                            client,
                            airlineRequest,
                            logger
                        )
                    }

                    ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                        comms.createHttpResponseForUpload(
                            client,
                            airlineRequest as UploadAirlineRequest
                        )
                    }

                    else -> {
                        var response: HttpResponse = comms.createHttpResponse(
                            client,
                            airlineRequest,
                            logger
                        )

                        // Repeat requests to the checked service on receiving 202
                        airlineRequest.callbackResponseHandler?.let { callbackResponseHandler ->
                            while (response.status.value == 202) {
                                response = callbackResponseHandler.handleResponse(
                                    client,
                                    response,
                                    airlineRequest,
                                    logger
                                )
                            }
                        }
                        response
                    }
                }
                val airlineResponse = AirlineResponse(response.status, response.body<String>())

                // Clear failure state
                if (airlineRequest.enableBackoff) {
                    // The backoff entry is removed before the body is parsed, so a save whose
                    // SavePassengersResponseModel fails to parse still resets the failure count.
                    comms.failures.remove(cacheKey)
                }
                val data = airlineResponse.parseJson(
                    SavePassengersResponseModel::class.java
                )
                SuccessResult(data)
            } catch (throwable: Throwable) {
                if (throwable is CancellationException) throw throwable
                // Update the failure state
                if (airlineRequest.enableBackoff &&
                    throwable !is BackoffException
                ) {
                    val failureCount = comms.failures[cacheKey]?.failureCount ?: 0
                    val state: BackoffState =
                        BackoffState(failureCount + 1, Instant.now())
                    comms.failures[cacheKey] = state
                    logger?.log(
                        "${comms.buildCacheKey(
                            logger,
                            airlineRequest
                        )}  is being monitored for backoff. It has failed " +
                            "${state.failureCount} times.",
                        InfoLevel()
                    )
                }
                logger?.log(
                    "There was an exception receiving DorleFen response." +
                        " Throwing an error: $throwable",
                    ErrorLevel()
                )
                when (throwable) {
                    is BackoffException -> {
                        val failureCount = comms.failures[cacheKey]?.failureCount ?: 0
                        logger?.logException(
                            BackoffException(
                                "URL: ${comms.buildCacheKey(
                                    logger,
                                    airlineRequest
                                )}, FailureCount: $failureCount"
                            )
                        )
                        ErrorResult(
                            AirlineResponse(
                                HttpStatusCode.TooEarly,
                                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                            ).parseErrorJson(
                                PurchaseError::class.java
                            )
                        )
                    }

                    is AirlineException -> {
                        ErrorResult(
                            AirlineResponse(
                                throwable.httpErrorCode,
                                errorBody = throwable.httpErrorBody,
                                headers = throwable.responseHeaders
                            ).parseErrorJson(
                                PurchaseError::class.java
                            )
                        )
                    }

                    else -> {
                        val purchaseError: PurchaseError? = null
                        ErrorResult(purchaseError)
                    }
                }
            } finally {
                logger?.log(
                    "About to call client.close() and return the response",
                    InfoLevel()
                )
                client.close()
            }
        }
    }

    /**
     * Returns null when the response has no body; when ResponseBody is requested, it wraps the raw
     * text with the media type from the content-type header instead of running Gson.
     */
    private fun <T> AirlineResponse.parseJson(clazz: Class<T>): T? {
        val json = body ?: return null
        // A raw ResponseBody is passed through without Gson parsing
        if (clazz == ResponseBody::class.java) {
            // The header is looked up under the lowercase name "content-type"; a missing or
            // unparseable header leaves mediaType null, which toResponseBody accepts.
            val mediaType = headers?.get("content-type")?.toMediaTypeOrNull()
            @Suppress("UNCHECKED_CAST")
            return json.toResponseBody(mediaType) as T
        }
        return fromJsonOrNull(json, clazz)
    }

    /**
     * Works like parseJson but reads errorBody, which the brownout, backoff and AirlineException
     * branches fill, and has no ResponseBody shortcut.
     */
    private fun <T> AirlineResponse.parseErrorJson(clazz: Class<T>): T? {
        val json = errorBody ?: return null
        return fromJsonOrNull(json, clazz)
    }

    /**
     * Any exception thrown while parsing, including malformed JSON, is logged with its message and
     * turned into null, so callers cannot tell a parse failure from an absent body.
     */
    private fun <T> AirlineResponse.fromJsonOrNull(json: String, clazz: Class<T>): T? {
        return try {
            GsonFactory.createGson().fromJson(json, clazz)
        } catch (e: Exception) {
            Log.e(tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
            null
        }
    }
}
