/*
 * Sends two passenger-information calls through the DorleFen networking object and turns each
 * outcome into an ApiResult, then into Rx streams. Each private suspend method builds its airline
 * request and returns a fixed 503 error at once when the request is browned out. Otherwise it
 * opens an HTTP client, picks a send path by content type, reads the body as a string and parses
 * it with Gson into the response model. Failures update the shared failures map reached through
 * DorleFen, keyed per cache key, and a key still in its retry backoff is refused before any
 * network call. Errors are mapped to PurchaseError through parsePurchaseError, and the public
 * wrappers hand the result to Rx via rxSingle.
 */
package com.cynorix.mobile.android.booking.passengerinformation.services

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
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException
import com.cynorix.mobile.android.booking.legacy.checkout.services.SavePassengerInfoAirlineRequest
import com.cynorix.mobile.android.booking.legacy.checkout.services.ValidateSkyMilesAndAgeAirlineRequest
import com.cynorix.mobile.android.booking.model.custom.PurchaseError
import com.cynorix.mobile.android.booking.passengerinformation.services.model.SavePassengersRequestModel
import com.cynorix.mobile.android.booking.passengerinformation.services.model.SavePassengersResponseModel
import com.cynorix.mobile.android.booking.passengerinformation.services.model.ValidateAgeAndSkyMilesRequestModel
import com.cynorix.mobile.android.booking.passengerinformation.services.model.ValidateAgeAndSkyMilesResponseModel
import com.cynorix.mobile.android.core.domain.utils.convertRxSingleToObservable
import io.ktor.http.HttpStatusCode
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext
import logging.AirlineLogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import typeinfo.TypeReference
import typeinfo.createTypeInfo
import java.lang.reflect.ParameterizedType
import java.time.Instant
import kotlin.reflect.typeOf
import kotlinx.coroutines.CancellationException

/**
 * Holds no state of its own; the backoff records, domain loggers and HTTP helpers come from the
 * DorleFen receiver, so two instances of this class see the same backoff records.
 */
class PassengerInfoDatasource {

    /**
     * Posts the passenger list and returns SuccessResult with the parsed model, or ErrorResult
     * holding a PurchaseError that may be null. The cacheKey parameter only goes into
     * SavePassengerInfoAirlineRequest; the backoff bookkeeping below uses a separate key from
     * getCacheKey. The whole body runs on Dispatchers.IO, so callers on any dispatcher may await
     * it.
     */
    private suspend fun savePassengers(
        cacheKey: String,
        savePassengersRequestModel: SavePassengersRequestModel
    ): ApiResult<SavePassengersResponseModel, PurchaseError> =
        withContext(Dispatchers.IO) {
            // run makes DorleFen the receiver, which is how domains, failures, createHttpClient,
            // getCacheKey and the other helpers below are reached without a qualifier.
            DorleFen.run {
                val request: AirlineRequest =
                SavePassengerInfoAirlineRequest(cacheKey, savePassengersRequestModel)
                // The logger for this request's domain may be absent; every later log call is a
                // safe call, so an unknown domain silences logging but does not stop the request.
                domains[request.domainIdentifier.value].let { logger ->
                    logger?.log(
                        "DorleFen initialized with domain: ${logger.domain}",
                        AirlineLogLevel.Info()
                    )
                    request.cachePolicy
                    // A browned-out endpoint is refused before a client is built, so nothing needs
                    // closing on this path and the backoff counters are left untouched.
                    if (request.enableAPIBrownout == true) {
                        logger?.logError(
                            BrownoutException("${request.endpoint} is not available due to Brownout.")
                        )
                        // return@withContext leaves the whole IO block; the fixed JSON body is run
                        // through parsePurchaseError so callers get the same PurchaseError shape
                        // as from a server error, under status 503.
                        return@withContext ErrorResult(
                            parsePurchaseError(
                                AirlineResponse(
                                    HttpStatusCode.ServiceUnavailable,
                                    errorBody = """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}"""
                                )
                            )
                        )
                    }
                    // The client still needs a logger when the domain has none, so a default
                    // AirlineLogger is handed in; the finally block below closes this client on
                    // every exit from the try.
                    val client = createHttpClient(request, logger ?: AirlineLogger())
                    // This key, built from the logger and request, indexes the failures map for
                    // both the backoff check and the failure count.
                    val cacheKey = getCacheKey(logger, request)
                    val result = try {
                        // Backoff applies only when the request opts in and the key already has a
                        // BackoffState that isInRetryBackoff still treats as cooling down; a key
                        // with no record is never backed off.
                        if (request.enableBackoff == true &&
                            failures[cacheKey]?.let { isInRetryBackoff(it) } == true
                        ) {
                            logger?.log(
                                "${buildCacheKey(logger, request)} will be backed off.",
                                AirlineLogLevel.Info()
                            )
                            // Thrown inside the try so the catch below turns it into the TooEarly
                            // error and the finally still closes the client; the catch does not
                            // count it as a new failure.
                            throw BackoffException()
                        } else {
                            // The content type picks the send helper; every branch yields a ktor
                            // response that the following let reads.
                            when (request.contentType) {
                                ContentType.FORM_URL_ENCODED -> createHttpResponseForFormUrlEncoded(
                                    client,
                                    request,
                                    logger
                                )
                                // Upload types require the request to be an UploadAirlineRequest,
                                // since this cast is not checked at compile time.
                                ContentType.PNG -> createHttpResponseForUpload(client, request as UploadAirlineRequest)
                                ContentType.JPEG -> createHttpResponseForUpload(client, request as UploadAirlineRequest)
                                ContentType.PDF -> createHttpResponseForUpload(client, request as UploadAirlineRequest)
                                else -> createHttpResponse(client, request, logger = logger).let {
                                    // Only the generic path supports a callback handler for
                                    // accepted-but-pending responses.
                                    val handler = request.callbackResponseHandler
                                    if (handler != null) {
                                        var response = it
                                        // A 202 means the server has accepted but not finished, so
                                        // the handler is called again with the latest response
                                        // until it returns any other status; without a handler a
                                        // 202 is passed on and parsed like any other status.
                                        while (response.status.value == 202) {
                                            response = handler.handleResponse(
                                                client,
                                                response,
                                                request,
                                                logger
                                            )
                                        }
                                        response
                                    } else {
                                        it
                                    }
                                }
                            }.let { response ->
                                val responseStatus = response.status

                                // An anonymous subclass keeps String as its generic superclass
                                // argument at runtime, so reading actualTypeArguments yields the
                                // java.lang.String type.
                                val base = object : TypeReference<String>() {}
                                val superType = base::class.java.genericSuperclass!!
                                val typ = (superType as ParameterizedType).actualTypeArguments.first()!!
                                // The Java type, Kotlin class and KType together form the ktor
                                // TypeInfo that tells bodyNullable to decode the body as a String.
                                val typeInfo = createTypeInfo(typ, String::class, typeOf<String>())

                                // get response body from ktor client
                                val responseBody = response.call.bodyNullable(typeInfo) as String

                                // A received response clears the failure record, resetting the
                                // count to zero; this happens before Gson parsing, so a body that
                                // fails to parse still counts as a success for backoff.
                                if (request.enableBackoff == true) {
                                    failures.remove(cacheKey)
                                }
                                val airlineResponse =
                                    AirlineResponse(
                                        responseStatus,
                                        responseBody
                                    )

                                // A null body skips parsing, and the final let then wraps null in
                                // SuccessResult.
                                airlineResponse.body?.let { body ->
                                    // check if the class is what we want and not the children classes
                                    if (SavePassengersResponseModel::class == ResponseBody::class) {
                                        // convert this to a response body
                                        val mediaType = airlineResponse.headers?.get("content-type")?.let{
                                            it.toMediaTypeOrNull()
                                        }
                                        // This branch handles a target type of ResponseBody: the
                                        // raw string is wrapped with the media type from the
                                        // content-type header, or with none if that header is
                                        // absent.
                                        return@let body.toResponseBody(mediaType) as SavePassengersResponseModel
                                    } else {
                                        // check if the casting would work
                                        try {
                                            // Any other model type is decoded from the JSON string
                                            // with the Gson instance from GsonFactory.
                                            return@let GsonFactory.createGson().fromJson(
                                                body,
                                                SavePassengersResponseModel::class.java)
                                        } catch (e: Exception) {
                                            Log.e(
                                                airlineResponse.tag,
                                                "There was an exception parsing GSON Model. Message:\t${e.message}"
                                            )
                                            // A parse error is logged under the response tag and
                                            // becomes null data, so the caller still receives
                                            // SuccessResult, not ErrorResult.
                                            return@let null
                                        }
                                    }
                                }.let { data -> SuccessResult(data) }
                            }
                        }
                    } catch (exception: Throwable) {
                        // Coroutine cancellation is rethrown before any bookkeeping, so it is
                        // neither counted as a failure nor turned into an ErrorResult.
                        if (exception is CancellationException) throw exception
                        // Every other failure, except a refusal from backoff itself, raises the
                        // count for this key when backoff is enabled.
                        if (request.enableBackoff == true &&
                            exception !is BackoffException
                        ) {
                            // The count starts from zero when no record exists: a first failure
                            // stores BackoffState(1, now), a second stores 2 with a new timestamp,
                            // so the timestamp marks the latest failure.
                            failures[cacheKey] = (failures[cacheKey]?.failureCount ?: 0).let {
                                BackoffState(it + 1, Instant.now())
                            }.also {
                                logger?.log(
                                    "${buildCacheKey(logger, request)} " +
                                            " is being monitored for backoff. It has " +
                                            "failed ${it.failureCount} times.",
                                    AirlineLogLevel.Info()
                                )
                            }
                        }
                        // Logged for every exception that reaches this point, including backoff
                        // refusals, before it is mapped to a result; nothing past the cancellation
                        // check is rethrown.
                        logger?.log(
                            "There was an exception receiving DorleFen " +
                                "response. Throwing an error: $exception",
                            AirlineLogLevel.Error()
                        )
                        // Three outcomes: a backoff refusal, an AirlineException carrying the HTTP
                        // error details, or any other throwable, which gives an ErrorResult with
                        // no PurchaseError.
                        when (exception) {
                            is BackoffException -> {
                                // Reads the count left by earlier failures, since a refusal does
                                // not change it; the fallback 0 applies only when no record is
                                // found.
                                val failureCount = failures[cacheKey]?.failureCount ?: 0
                                logger?.logError(
                                    BackoffException(
                                        "URL: ${buildCacheKey(logger, request)}, FailureCount: $failureCount"
                                    )
                                )
                                // Uses the same fixed body as the brownout path but TooEarly
                                // instead of ServiceUnavailable; parsePurchaseError reads only the
                                // error body, so the resulting PurchaseError is the same for both.
                                ErrorResult(
                                    parsePurchaseError(
                                        AirlineResponse(
                                            HttpStatusCode.TooEarly,
                                            errorBody = """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}"""
                                        )
                                    )
                                )
                            }
                            is AirlineException -> ErrorResult(
                                parsePurchaseError(
                                    AirlineResponse(
                                        exception.httpErrorCode,
                                        errorBody = exception.httpErrorBody,
                                        headers = exception.responseHeaders
                                    )
                                )
                            )
                            else -> ErrorResult(null)
                        }
                    } finally {
                        logger?.log("About to call client.close() and return the response", AirlineLogLevel.Info())
                        // Runs after success, after every caught failure and on cancellation
                        // alike, so the client opened above never outlives this call.
                        client.close()
                    }
                    // result is the value of the try or the catch; the finally block does not
                    // change it.
                    result
                }
            }
        }

    /**
     * Follows the same steps as savePassengers with its own request and response types. The
     * parameter order here is model then cacheKey, the reverse of the public wrapper, which swaps
     * them when calling.
     */
    private suspend fun validateAgeAndSkyMiles(
        validateAgeAndSkyMilesRequestModel: ValidateAgeAndSkyMilesRequestModel,
        cacheKey: String
    ): ApiResult<ValidateAgeAndSkyMilesResponseModel, PurchaseError> = withContext (Dispatchers.IO) {
        DorleFen.run {
            val request: AirlineRequest =
                ValidateSkyMilesAndAgeAirlineRequest(validateAgeAndSkyMilesRequestModel, cacheKey)
            domains[request.domainIdentifier.value].let { logger ->
                logger?.log(
                    "DorleFen initialized with domain: ${logger.domain}",
                    AirlineLogLevel.Info()
                )
                request.cachePolicy
                // Brownout short-circuits with the fixed 503 error before any client exists,
                // leaving the backoff record untouched.
                if (request.enableAPIBrownout == true) {
                    logger?.logError(
                        BrownoutException("${request.endpoint} is not available due to Brownout.")
                    )
                    return@withContext ErrorResult(
                        parsePurchaseError(
                            AirlineResponse(
                                HttpStatusCode.ServiceUnavailable,
                                errorBody = """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}"""
                            )
                       )
                    )
                }
                val client = createHttpClient(request, logger ?: AirlineLogger())
                val cacheKey = getCacheKey(logger, request)
                val result = try {
                    // The shared failures map is keyed by getCacheKey, so this check sees failures
                    // from any earlier call, from either method, that produced the same key.
                    if (request.enableBackoff == true &&
                        failures[cacheKey]?.let { isInRetryBackoff(it) } == true
                    ) {
                        logger?.log(
                            "${buildCacheKey(logger, request)} will be backed off.",
                            AirlineLogLevel.Info()
                        )
                        throw BackoffException()
                    } else {
                        when (request.contentType) {
                            ContentType.FORM_URL_ENCODED -> createHttpResponseForFormUrlEncoded(
                                client,
                                request,
                                logger
                            )
                            ContentType.PNG -> createHttpResponseForUpload(client, request as UploadAirlineRequest)
                            ContentType.JPEG -> createHttpResponseForUpload(client, request as UploadAirlineRequest)
                            ContentType.PDF -> createHttpResponseForUpload(client, request as UploadAirlineRequest)
                            else -> createHttpResponse(client, request, logger = logger).let {
                                val handler = request.callbackResponseHandler
                                if (handler != null) {
                                    var response = it
                                    // Polls through the handler until it returns a status other
                                    // than 202.
                                    while (response.status.value == 202) {
                                        response = handler.handleResponse(
                                            client,
                                            response,
                                            request,
                                            logger
                                        )
                                    }
                                    response
                                } else {
                                    it
                                }
                            }
                        }.let { response ->
                            val responseStatus = response.status

                            // Builds the String TypeInfo the same way as savePassengers, through
                            // the generic superclass of an anonymous TypeReference.
                            val base = object : TypeReference<String>() {}
                            val superType = base::class.java.genericSuperclass!!
                            val typ = (superType as ParameterizedType).actualTypeArguments.first()!!
                            val typeInfo = createTypeInfo(typ, String::class, typeOf<String>())

                            // get response body from ktor client
                            val responseBody = response.call.bodyNullable(typeInfo) as String

                            // Success clears the failure record before the body is parsed, so a
                            // later parse error does not count toward backoff.
                            if (request.enableBackoff == true) {
                                failures.remove(cacheKey)
                            }
                            val airlineResponse =
                                AirlineResponse(
                                    responseStatus,
                                    responseBody
                                )

                            airlineResponse.body?.let { body ->
                                // check if the class is what we want and not the children classes
                                if (ValidateAgeAndSkyMilesResponseModel::class == ResponseBody::class) {
                                    // convert this to a response body
                                    val mediaType = airlineResponse.headers?.get("content-type")?.let{
                                        it.toMediaTypeOrNull()
                                    }
                                    return@let body.toResponseBody(mediaType) as ValidateAgeAndSkyMilesResponseModel
                                } else {
                                    // check if the casting would work
                                    try {
                                        return@let GsonFactory.createGson().fromJson(
                                            body,
                                            ValidateAgeAndSkyMilesResponseModel::class.java)
                                    } catch (e: Exception) {
                                        Log.e(
                                            airlineResponse.tag,
                                            "There was an exception parsing GSON Model. Message:\t${e.message}"
                                        )
                                        // A Gson error yields SuccessResult(null) rather than
                                        // ErrorResult.
                                        return@let null
                                    }
                                }
                            }.let { data -> SuccessResult(data) }
                        }
                    }
                } catch (exception: Throwable) {
                    // Cancellation escapes before the failure count or the error mapping can see
                    // it.
                    if (exception is CancellationException) throw exception
                    if (request.enableBackoff == true &&
                        exception !is BackoffException
                    ) {
                        // For example, a third consecutive failure reads count 2 and stores
                        // BackoffState(3, now).
                        failures[cacheKey] = (failures[cacheKey]?.failureCount ?: 0).let {
                            BackoffState(it + 1, Instant.now())
                        }.also {
                            logger?.log(
                                "${buildCacheKey(logger, request)} " +
                                        " is being monitored for backoff. It has " +
                                        "failed ${it.failureCount} times.",
                                AirlineLogLevel.Info()
                            )
                        }
                    }
                    logger?.log(
                        "There was an exception receiving DorleFen " +
                                "response. Throwing an error: $exception",
                        AirlineLogLevel.Error()
                    )
                    when (exception) {
                        is BackoffException -> {
                            val failureCount = failures[cacheKey]?.failureCount ?: 0
                            logger?.logError(
                                BackoffException(
                                    "URL: ${buildCacheKey(logger, request)}, FailureCount: $failureCount"
                                )
                            )
                            // A backoff refusal maps to TooEarly with the same fixed body as the
                            // brownout path.
                            ErrorResult(
                                parsePurchaseError(
                                    AirlineResponse(
                                        HttpStatusCode.TooEarly,
                                        errorBody = """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}"""
                                    )
                                )
                            )
                        }
                        is AirlineException -> ErrorResult(
                            parsePurchaseError(
                                AirlineResponse(
                                    exception.httpErrorCode,
                                    errorBody = exception.httpErrorBody,
                                    headers = exception.responseHeaders
                                )
                            )
                        )
                        else -> ErrorResult(null)
                    }
                } finally {
                    logger?.log("About to call client.close() and return the response", AirlineLogLevel.Info())
                    // Closed on every exit from the try, including the backoff refusal thrown
                    // above.
                    client.close()
                }
                result
            }
        }
    }

    /**
     * Turns the error JSON of a response into PurchaseError; returns null when there is no error
     * body or when Gson throws, the latter logged under the response tag.
     */
    private fun parsePurchaseError(response: AirlineResponse): PurchaseError? =
        response.errorBody?.let {
            try {
                GsonFactory.createGson().fromJson(
                    it,
                    PurchaseError::class.java
                )
            } catch (e: Exception) {
                Log.e(
                    response.tag,
                    "There was an exception parsing GSON Model. Message:\t${e.message}"
                )
                null
            }
        }


    /**
     * The coroutine produces a Single, either just(data) or an error wrapping the PurchaseError in
     * Rx2DorleFenException, which convertRxSingleToObservable then converts.
     */
    fun savePassengersViaRxSignal(cacheKey: String, savePassengersRequestModel: SavePassengersRequestModel) =
        rxSingle(Dispatchers.IO) {
                    // rxSingle already runs on IO and savePassengers switches to IO again itself;
                    // the outer Single emits the inner Single once the call returns.
                    savePassengers(cacheKey, savePassengersRequestModel).let {
                        when(it) {
                            is SuccessResult -> Single.just(it.data!!)
                            is ErrorResult -> Single.error(
                                Rx2DorleFenException(it.error)
                            )
                        }
                    }
                }.convertRxSingleToObservable()

    /**
     * Takes cacheKey first but passes it second to validateAgeAndSkyMiles, whose parameter order
     * is reversed.
     */
    fun validateAgeAndSkyMilesViaRxSingle(cacheKey: String, validateAgeAndSkyMilesRequestModel: ValidateAgeAndSkyMilesRequestModel) =
        rxSingle(Dispatchers.IO) {
            // Same mapping as savePassengersViaRxSignal: success data goes into Single.just, and
            // an ErrorResult into Single.error with Rx2DorleFenException carrying the
            // PurchaseError, which may be null.
            validateAgeAndSkyMiles(validateAgeAndSkyMilesRequestModel, cacheKey).let {
                when(it) {
                    is SuccessResult -> Single.just(it.data!!)
                    is ErrorResult -> Single.error(
                        Rx2DorleFenException(it.error)
                    )
                }
            }
        }.convertRxSingleToObservable()
}
